/*
 * Lists the streaming platforms a schedule can name, with a lenient lookup from text.
 */
package com.calnenia.poker.training.solverplus.streaming;

public enum StreamingPlatformType {

    YOUTUBE, TWITCH, FACEBOOK;

    /**
     * Matches constant names ignoring case, so "youtube" gives YOUTUBE. Null or unknown input
     * returns null instead of throwing as valueOf would, and callers treat that null as an invalid
     * schedule.
     */
    public static StreamingPlatformType valueOfSafely(String name){
        for(StreamingPlatformType type: values()){
            if(type.name().equalsIgnoreCase(name)){
                return type;
            }
        }

        return null;

    }

}
