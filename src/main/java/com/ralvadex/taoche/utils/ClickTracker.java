package com.ralvadex.taoche.utils;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

/**
 * Clicks and exposures of the used-car screens' operation slots: an exposure (CONTENT event) and
 * a click (CLICK event) named by their ids, each sent on its own.
 */
public class ClickTracker {
    private String exposureId;
    private String clickId;
    private String location;

    public static ClickTracker getInstance() {
        return new ClickTracker();
    }

    public ClickTracker setExposureId(String id) {
        exposureId = id;
        return this;
    }

    public ClickTracker setClickId(String id) {
        clickId = id;
        return this;
    }

    public ClickTracker setLocation(String location) {
        this.location = location;
        return this;
    }

    public void sendExposure() {
        send(Eventor.Type.CONTENT, exposureId);
    }

    public void sendClick() {
        send(Eventor.Type.CLICK, clickId);
    }

    /** Sends what was set: the exposure, then the click. */
    public void send() {
        if (exposureId != null) {
            sendExposure();
        }
        if (clickId != null) {
            sendClick();
        }
    }

    private void send(Eventor.Type type, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", id);
        if (location != null) {
            params.put("crgn", location);
        }
        Eventor.onEvent(type, params);
    }
}
