package com.calnenia.poker.training.solverplus.users;

/**
 * Platform tag sent with each device registration; ANDROID_GOOGLE is its only constant.
 */
public enum UserDevicePlatform {
    ANDROID_GOOGLE,
    ;
}
