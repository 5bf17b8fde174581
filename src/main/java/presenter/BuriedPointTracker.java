package presenter;

import android.text.TextUtils;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

/**
 * 车服务 - 打点跟踪. Every event is a click event carrying the button name (ctitle) and, where given,
 * the region (crgn); empty values are left out of the map.
 */
public class BuriedPointTracker {

    private static void send(String title, String region) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(title)) params.put("ctitle", title);
        if (!TextUtils.isEmpty(region)) params.put("crgn", region);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void track(String title) {
        send(title, null);
    }

    public static void trackEvent(String title) {
        send(title, null);
    }

    public static void onEvent(String title) {
        send(title, null);
    }

    public static void trackClick(String title) {
        send(title, null);
    }

    public static void trackClick(String title, String region) {
        send(title, region);
    }

    /**
     * A tool click from the full-service list, with the id of the signed-in user (0 when signed out).
     */
    public static void trackClick(String title, int userId) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(title)) params.put("ctitle", title);
        params.put("uid", userId);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * A tool click on the add-car success page.
     */
    public static void onToolClick(String button) {
        send(button, null);
    }

    /**
     * 认证车主 entry on the add-car success page.
     */
    public static void onAuthenticationClick() {
        send("renzhengchezhurukou", null);
    }

    /**
     * 领取 on the coupon page.
     */
    public static void trackObtainClick() {
        send("lingqu", null);
    }

    /**
     * The question entry of a service page.
     */
    public static void trackQuestionEntry(String region) {
        send("wenda", region);
    }

    /**
     * Opening a refuel station's page: a view event with its supplier and station.
     */
    public static void trackPageEnter(String supplierId, String stationId) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(supplierId)) params.put("supplierid", supplierId);
        if (!TextUtils.isEmpty(stationId)) params.put("stationid", stationId);
        Eventor.onEvent(Eventor.Type.VIEW, params);
    }
}
