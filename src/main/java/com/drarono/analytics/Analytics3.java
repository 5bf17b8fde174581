package com.drarono.analytics;

import com.drarono.autoeasy.model.SalesConsultant;

import java.util.HashMap;
import java.util.Map;

/**
 * The car-type (select car) events: series, inventory entry, ranking lists and sales
 * consultants. Each is recorded through AnalyticsTracker under the page "cartype".
 */
public class Analytics3 {

    private static final String PAGE = "cartype";

    public static final Analytics3 instance = new Analytics3();
    public static final Analytics3 analytics = instance;

    private Analytics3() {
    }

    private static void record(String event, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        AnalyticsTracker.record(event, PAGE, params);
    }

    // ------------------------------------------------------------------ series and lists

    /** The inventory (cars in stock) entry clicked. */
    public static void trackInventoryEntryClick() {
        record("inventory_entry_click");
    }

    /** A series followed (added to the favourites). */
    public static void trackSeriesFav(String serialId) {
        record("serial_follow", "serialid", serialId);
    }

    /** The pictures of a series opened from its header. */
    public static void trackPhotoClick(String masterId, String serialId) {
        record("serial_photo_click", "masterid", masterId, "serialid", serialId);
    }

    /** The used cars of a series opened from its header. */
    public static void trackUsedCarClick(String serialId) {
        record("serial_usedcar_click", "serialid", serialId);
    }

    /** A banner item of the select-car page clicked: its event id, title and position. */
    public static void sendEvent(int eventId, String title, int index) {
        record(String.valueOf(eventId), "title", title, "index", index);
    }

    /** A ranking list opened, by its unid. */
    public static void logEvent(int unid) {
        record("rank_list_click", "unid", unid);
    }

    /** The sales consultants page of a series: shown (with its source) and how long it stayed. */
    public static final class Track {
        private Track() {
        }

        public static void onPageShow(String serialId, int source) {
            record("consultants_show", "serialid", serialId, "source", source);
        }

        public static void onPageStay(long duration, String serialId) {
            record("consultants_stay", "serialid", serialId, "duration", duration);
        }
    }

    // ------------------------------------------------------------------ sales consultants

    /** A consultant clicked (page, action: which button). */
    public void trackConsultant(SalesConsultant consultant, int page, int action) {
        record("consultant_click", "scid", consultant == null ? 0 : consultant.SCId,
                "dealerid", consultant == null ? 0 : consultant.VendorId, "page", page, "action", action);
    }

    public void trackConsultantClick(SalesConsultant consultant, int page, int action) {
        trackConsultant(consultant, page, action);
    }

    public void trackConsultantId(int consultantId) {
        record("consultant_click", "scid", consultantId);
    }

    /** A consultant's phone called. */
    public void trackConsultantCall(SalesConsultant consultant) {
        record("consultant_call", "scid", consultant == null ? 0 : consultant.SCId,
                "dealerid", consultant == null ? 0 : consultant.VendorId);
    }

    public void trackCallConsultant(SalesConsultant consultant) {
        trackConsultantCall(consultant);
    }

    /** The consultants of a series shown on a page. */
    public void trackExposure(String serialId, int page) {
        record("consultant_exposure", "serialid", serialId, "page", page);
    }
}
