/*
 * Platforms a device registration can report; the single constant is sent with every submission.
 */
package com.calnenia.poker.training.solverplus.users;

public enum Platform {

    ANDROID_GOOGLE

}
