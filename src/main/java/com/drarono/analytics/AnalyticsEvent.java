package com.drarono.analytics;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One recorded event as it is sent: its type (name), time, page and parameters.
 */
public class AnalyticsEvent implements Serializable {

    public String type;
    public long time;
    public String page;
    public HashMap<String, Object> params;
}
