/*
 * Mutable data holder for a promotion reported by the server. It records which app the promotion
 * applies to, its code and label, a duration and an expiration start time in epoch milliseconds,
 * and a status. PromotionService builds it from JSON through the no-argument constructor and
 * setters, and toString feeds that service's log line.
 */
package com.calnenia.poker.training.solverplus.promotions;

public class Promotion {

    private PromotionApp app;
    private String code;
    private String label;
    /**
     * Length of the promotion in milliseconds; this class does not check its range.
     */
    private long durationInMs;
    /**
     * Milliseconds since the Unix epoch; this class does not compare it with the current time.
     */
    private long startTimeExpirationInMsFromEpoch;
    private PromotionStatus status;

    /**
     * Needed so the JSON mapper can instantiate the object before populating fields.
     */
    public Promotion() {
    }

    /**
     * The parameter order differs from the field order: app comes last here, so positional callers
     * must match this signature.
     */
    public Promotion(String code, String label, long durationInMs, long startTimeExpirationInMsFromEpoch, PromotionStatus status, PromotionApp app) {
        this.app = app;
        this.code = code;
        this.label = label;
        this.durationInMs = durationInMs;
        this.startTimeExpirationInMsFromEpoch = startTimeExpirationInMsFromEpoch;
        this.status = status;
    }

    public PromotionApp getApp() {
        return app;
    }

    public void setApp(PromotionApp app) {
        this.app = app;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getDurationInMs() {
        return durationInMs;
    }

    public void setDurationInMs(long durationInMs) {
        this.durationInMs = durationInMs;
    }

    public long getStartTimeExpirationInMsFromEpoch() {
        return startTimeExpirationInMsFromEpoch;
    }

    public void setStartTimeExpirationInMsFromEpoch(long startTimeExpirationInMsFromEpoch) {
        this.startTimeExpirationInMsFromEpoch = startTimeExpirationInMsFromEpoch;
    }

    public PromotionStatus getStatus() {
        return status;
    }

    public void setStatus(PromotionStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints all six fields, quoting only the two strings. This is the form that appears in
        // promotion log output.
        return "{" +
                "code='" + code + '\'' +
                ", label='" + label + '\'' +
                ", durationInMs=" + durationInMs +
                ", startTimeExpirationInMsFromEpoch=" + startTimeExpirationInMsFromEpoch +
                ", status=" + status +
                ", app=" + app +
                '}';
    }
}
