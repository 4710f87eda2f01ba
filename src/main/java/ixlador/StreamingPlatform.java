/*
 * The streaming platforms; both payload parsing and preference read-back match these names
 * case-insensitively.
 */
package ixlador;

/**
 * A very basic list of which streaming platform this TV stream uses
 */
public enum StreamingPlatform {
    YOUTUBE,
    TWITCH,
    FACEBOOK
}
