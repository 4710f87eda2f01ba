/*
 * Lists push topics with the key searched for inside a message's type; declaration order settles
 * ties when several keys appear.
 */
package com.calnenia.poker.training.solverplus.cloudmessaging;

public enum CloudMessagingTopic {
    LOYALTY_DISCOUNTS("loyalty_discounts"),
    SOLVER_TV_LIVE("solver_tv_live"),
    GENERAL("general");

    private String topicKey;

    CloudMessagingTopic(String str) {
        this.topicKey = str;
    }

    public String getTopicKey() {
        return this.topicKey;
    }
}
