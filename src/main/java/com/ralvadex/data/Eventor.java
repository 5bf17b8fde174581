package com.ralvadex.data;

import android.content.Context;

import com.ralvadex.libcommon.tools.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The app's event tracker. It keeps the current page's parameters (ptitle, pfrom, pid, ptype,
 * ref, trace ...) and the page before it, which the getters read; events themselves are only
 * written to the debug log: no event is uploaded.
 */
public class Eventor {

    public enum Type {
        CLICK, CONTENT, VIEW, SC, PLAY, TLSC, SCT, COSTTIME, SR, SMID, POS, APPINFO
    }

    private static final Eventor INSTANCE = new Eventor();

    private static final HashMap<String, Object> page = new HashMap<>();
    private static final HashMap<String, Object> previousPage = new HashMap<>();
    private static final HashMap<String, Object> staticParams = new HashMap<>();
    private static final HashMap<String, Object> refParams = new HashMap<>();
    private static final Map<Type, HashMap<String, Object>> typeParams = new HashMap<>();
    private static final String sessionId = UUID.randomUUID().toString();
    private static long pageStart;
    private static long lastDuration;

    private final HashMap<String, Object> commonParams = new HashMap<>();

    public static Eventor getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appName, int appType, boolean debug, boolean upload, Object callback) {
    }

    public HashMap<String, Object> getCommonParams() {
        return commonParams;
    }

    // ---- events: written to the debug log only ----

    private static synchronized void event(Type type, Map<String, ?> params) {
        Logger.log("Eventor", type + " " + params);
    }

    public static void onEvent(Type type, Map<String, ?> params) {
        event(type, params);
    }

    public static void onEvent(Map<String, ?> params) {
        event(Type.CLICK, params);
    }

    public static void track(Type type, Map<String, ?> params) {
        event(type, params);
    }

    public static void track(Type type, Map<String, ?> params, String pageName) {
        event(type, params);
    }

    public static void track(Map<String, ?> params) {
        event(Type.CLICK, params);
    }

    public static void report(Type type, Map<String, ?> params) {
        event(type, params);
    }

    public static void report(Map<String, ?> params) {
        event(Type.CLICK, params);
    }

    public static void send(Type type, Map<String, ?> params) {
        event(type, params);
    }

    public static void send(Type type, Map<String, ?> params, String pageName) {
        event(type, params);
    }

    public static void sendEvent(Map<String, ?> params) {
        event(Type.CLICK, params);
    }

    public static void reportEvent(Type type, Map<String, ?> params) {
        event(type, params);
    }

    public static void trackEvent(Type type, Map<String, ?> params) {
        event(type, params);
    }

    public static void trackPlay(Type type, Map<String, ?> params) {
        event(type, params);
    }

    public static void reportImmediately(Type type, Map<String, ?> params) {
        event(type, params);
    }

    public static void trackWithRef(Type type, Map<String, ?> params, String refTitle) {
        event(type, params);
    }

    public static void sendPage(Type type, Map<String, ?> params, String pageName) {
        event(type, params);
    }

    public static void flush() {
    }

    // ---- page views: make the given parameters the current page ----

    public static synchronized void trackPageView(Map<String, ?> params) {
        setPageParams(params);
        event(Type.VIEW, params);
    }

    public static void onPageView(Map<String, ?> params) {
        trackPageView(params);
    }

    public static void trackPage(Map<String, ?> params) {
        trackPageView(params);
    }

    public static void trackView(Map<String, ?> params) {
        trackPageView(params);
    }

    public static void sendPageData(Map<String, ?> params) {
        trackPageView(params);
    }

    public static void reportStart(Map<String, ?> params) {
        trackPageView(params);
    }

    public static void reportPageParams(Map<String, ?> params) {
        trackPageView(params);
    }

    // ---- page parameters ----

    /**
     * Starts a new page with these parameters; the current one becomes the previous page.
     */
    public static synchronized void setPageParams(Map<String, ?> params) {
        if (params == null) return;
        long now = System.currentTimeMillis();
        if (pageStart > 0) lastDuration = now - pageStart;
        pageStart = now;
        previousPage.clear();
        previousPage.putAll(page);
        page.clear();
        page.putAll(params);
    }

    public static synchronized void putPageParams(Map<String, ?> params) {
        if (params != null) page.putAll(params);
    }

    public static void updateParams(Map<String, ?> params) {
        putPageParams(params);
    }

    public static void addParams(Map<String, ?> params) {
        putPageParams(params);
    }

    public static void putPageInfo(Map<String, ?> params) {
        putPageParams(params);
    }

    public static void setOtherParams(Map<String, ?> params) {
        putPageParams(params);
    }

    public static void setPageExtras(Map<String, ?> params) {
        putPageParams(params);
    }

    public static synchronized void setPageRef(Map<String, ?> params) {
        if (params != null) refParams.putAll(params);
    }

    public static void setRefParams(Map<String, ?> params) {
        setPageRef(params);
    }

    public static void putPageRefs(Map<String, ?> params) {
        setPageRef(params);
    }

    public static void addCommonParams(Map<String, ?> params) {
        if (params != null) INSTANCE.commonParams.putAll(params);
    }

    public static synchronized void putGlobalParams(Map<String, ?> params) {
        if (params != null) staticParams.putAll(params);
    }

    public static void setStaticParams(Map<String, ?> params) {
        putGlobalParams(params);
    }

    public static synchronized void putTypeParams(Type type, Map<String, ?> params) {
        if (params == null) return;
        HashMap<String, Object> map = typeParams.get(type);
        if (map == null) typeParams.put(type, map = new HashMap<>());
        map.putAll(params);
    }

    public static void setTypeParams(Type type, Map<String, ?> params) {
        putTypeParams(type, params);
    }

    // ---- getters ----

    private static synchronized String value(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String getPageTitle() {
        return value(page, "ptitle");
    }

    /**
     * The page the user came from: the pfrom parameter, else the previous page's title.
     */
    public static String getPageFrom() {
        String from = value(page, "pfrom");
        return from.isEmpty() ? value(previousPage, "ptitle") : from;
    }

    public static String getPreviousPage() {
        return value(previousPage, "ptitle");
    }

    public static String getPageId() {
        return value(page, "pid");
    }

    public static String getPreviousPageId() {
        return value(previousPage, "pid");
    }

    public static String getPageType() {
        return value(page, "ptype");
    }

    public static String getRefType() {
        return value(previousPage, "ptype");
    }

    public static String getPageRef() {
        return value(refParams, "ref");
    }

    public static String getTraceInfo() {
        return value(page, "trace");
    }

    public static String getTrackingId() {
        return value(page, "trackid");
    }

    public static String getCurrentPageExtra() {
        return value(page, "extra");
    }

    public static String getEventValue() {
        return value(page, "value");
    }

    public static String getStaticParams() {
        return value(staticParams, "static");
    }

    public static String getTrackParams() {
        return value(page, "track");
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static long getLastDuration() {
        return lastDuration;
    }
}
