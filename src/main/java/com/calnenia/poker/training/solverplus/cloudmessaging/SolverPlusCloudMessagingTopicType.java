/*
 * Maps a free-form topic string to one of three fixed messaging topics by substring match, or to
 * null when nothing matches.
 */
package com.calnenia.poker.training.solverplus.cloudmessaging;

import org.apache.commons.lang3.StringUtils;

public enum SolverPlusCloudMessagingTopicType {
    LOYALTY_DISCOUNTS("loyalty_discounts"),
    SOLVER_TV_LIVE("solver_tv_live"),
    GENERAL("general");

    private String topicKey;

    SolverPlusCloudMessagingTopicType(final String topicKey) {
        this.topicKey = topicKey;
    }

    /**
     * Null or blank input returns null. Otherwise the trimmed text is checked against each key in
     * declaration order, and the first key it contains wins, so "news_general_v2" yields GENERAL.
     */
    public static SolverPlusCloudMessagingTopicType valueOfSafely(final String value) {
        if (StringUtils.isNotBlank(value)) {
            String trimmed = value.trim();
            for (SolverPlusCloudMessagingTopicType type : SolverPlusCloudMessagingTopicType.values()) {
                if (trimmed.contains(type.getTopicKey())) {
                    return type;
                }
            }
        }
        return null;
    }

    public String getTopicKey() {
        return topicKey;
    }

}
