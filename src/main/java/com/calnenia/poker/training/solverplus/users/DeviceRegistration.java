/*
 * Plain holder for the user id, push token and platform that TokenSubmitter fills in and turns
 * into the JSON body of the device submission request.
 */
package com.calnenia.poker.training.solverplus.users;

public class DeviceRegistration {

    /**
     * Filled from the stored device id, not from a separate account id.
     */
    private String userId;
    private String pushNotificationToken;
    private Platform platform;

    public Platform getPlatform() {
        return platform;
    }

    public String getPushNotificationToken() {
        return pushNotificationToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public void setPushNotificationToken(String pushNotificationToken) {
        this.pushNotificationToken = pushNotificationToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
