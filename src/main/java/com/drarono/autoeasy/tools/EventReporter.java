package com.drarono.autoeasy.tools;

import android.text.TextUtils;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

/**
 *  事件上报中心
 *
 */
public class EventReporter {
    public static final String CLICK_CATEGORY = "k_c_a";
    private static final String TITLE_KEY = "ctitle";
    private static final String REGION_KEY = "crgn";

    @SuppressWarnings("WeakerAccess")
    public static void reportSkipLoginGuide() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(TITLE_KEY, "tiaoguo");
        params.put(REGION_KEY, "yindaodenglu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    @SuppressWarnings("WeakerAccess")
    public static void reportRankingShortcutLaunch() {
        reportClick("paihangbangkuaijiezhuomianqidongapp");
    }

    @SuppressWarnings("WeakerAccess")
    public static void reportConditionShortcutLaunch() {
        reportClick("tiaojianxuanchekuaijiezhuomianqidongapp");
    }

    @SuppressWarnings("WeakerAccess")
    public static void reportPushCloseToggle(boolean isNews) {
        reportClick(isNews ? "zixunchangzhutonglanguanbi" : "changzhupushguanbi");
    }

    @SuppressWarnings("WeakerAccess")
    public static void reportPushOpenToggle(boolean isNews) {
        reportClick(isNews ? "zixunchangzhutonglan" : "changzhupush");
    }

    private static void reportClick(String ctitle) {
        reportClick(ctitle, "");
    }

    private static void reportClick(String ctitle, String crgn) {
        HashMap<String, Object> clickParams = new HashMap<>();
        clickParams.put(TITLE_KEY, ctitle);
        if (!TextUtils.isEmpty(crgn)) {
            clickParams.put(REGION_KEY, crgn);
        }
        Eventor.onEvent(Eventor.Type.CLICK, clickParams);
    }

    @SuppressWarnings("WeakerAccess")
    public static void reportCostTime(long costTime, int pageId) {
        HashMap<String, Object> reportMap = new HashMap<>();
        reportMap.put("ptitle", pageId);
        reportMap.put("ttype", 8);
        reportMap.put("ui_rtime", costTime);

        Eventor.onEvent(Eventor.Type.COSTTIME, reportMap);
    }


    public static void reportSearchClick() {
        reportClick("jinrusousuo", "xiaogongju");
    }

    //常驻通栏关闭
    public static void reportResidentNewsClose() {
        reportClick("zixunchangzhutonglanguanbi");
    }

    public static void reportImageDownload(String noteId, String type, int pos) {
        HashMap<String, Object> clickParams = new HashMap<>(6);
        clickParams.put(TITLE_KEY, "xiazaitupian");
        clickParams.put("refid", noteId);
        clickParams.put("reftype", type);
        clickParams.put("cpos", pos + 1);
        Eventor.onEvent(Eventor.Type.CLICK, clickParams);
    }
}
