package com.drarono.analytics;

import java.io.Serializable;
import java.util.List;

/**
 * A batch of events with the device they come from, as AnalyticsIntentService sends it.
 */
public class AnalyticsPayload implements Serializable {

    public String deviceId;
    public String channel;
    public String appVersion;
    public int userId;
    public String factory;
    public String model;
    public String osName;
    public String osVersion;
    public String carrierId;
    public double longitude;
    public double latitude;
    public int networkType;
    public String networkOperator;
    public String imei;
    public List<AnalyticsEvent> events;
}
