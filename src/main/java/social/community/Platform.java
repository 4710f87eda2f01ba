/*
 * Target operating systems that a CommunityLink can be tagged with.
 */
package social.community;

public enum Platform {
    iOS,
    ANDROID;
}
