/*
 * Value object for one feedback record. The factories fill it and stamp the creation time as a
 * string of epoch milliseconds, and toJson turns it into the JSON that FeedbackReporter stores.
 */
package com.g.gysdk.feedback;

import com.g.gysdk.util.Logger;

import org.json.JSONObject;

public class FeedbackEvent {

    private String ts;
    private String appId;
    private String action;
    private String actionId;
    private String ext;

    public static FeedbackEvent create(String actionId, String appid, String ext) {
        // The three-argument form fixes action to "feedback".
        return create("feedback", actionId, appid, ext);
    }

    public static FeedbackEvent create(String action, String actionId, String appid, String ext) {
        FeedbackEvent event = new FeedbackEvent();
        event.setAction(action);
        event.setActionId(actionId);
        event.setAppId(appid);
        event.setExt(ext);
        event.setTs(String.valueOf(System.currentTimeMillis()));
        return event;
    }

    public String getTs() {
        return ts;
    }

    public void setAction(String action) {
        this.action = action;

    }

    /**
     * A null value makes JSONObject.put remove that key, so a report without extra text has no ext
     * entry. A put failure is logged, and the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            json.put("actionId", actionId);
            json.put("ext", ext);
            json.put("ts", ts);
            json.put("appid", appId);
        } catch (Exception ex) {
            Logger.info((Object) ex.toString());
        }
        return json;
    }


    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
