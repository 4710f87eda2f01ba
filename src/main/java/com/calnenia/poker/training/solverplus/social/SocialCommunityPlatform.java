/*
 * Platforms a community entry can target; the service requests Android entries.
 */
package com.calnenia.poker.training.solverplus.social;

public enum SocialCommunityPlatform {
    iOS, ANDROID
}
