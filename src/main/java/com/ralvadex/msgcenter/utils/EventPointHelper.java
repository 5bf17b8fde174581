/*
 * Analytics tracking helpers that build parameter maps and hand them to Eventor. Most methods wrap
 * the Eventor call in a try/catch that logs failures through Logger, so tracking errors do not
 * reach the UI caller. The click helpers fill "ctitle", plus "reftitle", "crgn" or "cpos", and
 * send a CLICK event. The content helpers fill "cttitle" and send a CONTENT event. The push
 * helpers reuse these with fixed titles.
 */
package com.ralvadex.msgcenter.utils;

import android.support.annotation.Nullable;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.msgcenter.model.UserMessagesModel;

import java.util.HashMap;
import java.util.List;

/**
 * 统一埋点事件入口
 */
public class EventPointHelper {

    private static final String TAG = "EventPoint";

    /**
     * 发送事件，直接提供 HashMap
     */
    public void sendEvent(Eventor.Type type, HashMap<String, Object> param) {
        // Any exception from Eventor is logged under TAG and swallowed, so the caller always
        // returns normally.
        try {
            Eventor.track(type, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败==addBuridePointFail==" + e);
        }
    }

    /**
     * 发送事件，直接提供 HashMap
     */
    public void sendEventWithRef(Eventor.Type type, HashMap<String, Object> param, @Nullable String refTitle) {
        try {
            // refTitle is @Nullable and is passed through unchanged; Eventor.trackWithRef receives
            // it as a separate argument, not as a map entry.
            Eventor.trackWithRef(type, param, refTitle);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败==addBuridePointFail==" + e);
        }
    }

    /**
     * 埋点  点击相关事件
     *
     * @param ctitle 点击标题
     */
    public static void trackClick(String ctitle) {
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("ctitle", ctitle);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败==addBuridePointFail==" + e);
        }
    }

    /**
     * 埋点  点击相关事件
     *
     * @param ctitle 点击标题
     */
    public static void trackClickWithRef(String ctitle, String refTitle) {
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("ctitle", ctitle);
            param.put("reftitle", refTitle);
            // Unlike sendEventWithRef, the ref title is sent here as the "reftitle" map entry
            // through plain Eventor.track.
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败==addBuridePointFail==" + e);
        }
    }

    /**
     * 埋点  页面属性事件
     *
     * @param pfromType 页面属性
     */
    public static void trackPfromType(String pfromType) {
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("pfrom_type", pfromType);
            // This stores page-level parameters through Eventor.setPageParams instead of sending
            // an event.
            Eventor.setPageParams(param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败==addBuridePointFail==" + e);
        }
    }

    /**
     * 埋点  区域点击事件
     *
     * @param ctitle 标题
     * @param crgn   区域
     */
    public static void trackClickRegion(String ctitle, String crgn) {
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("ctitle", ctitle);
            param.put("crgn", crgn);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败==addBuridePointFail==" + e);
        }
    }

    /**
     * 推送打开事件：展示通知栏
     */
    public static void trackPushOpen() {
        // There is no try/catch here, so any exception from Eventor.track propagates to the
        // caller.
        HashMap<String, Object> param = new HashMap<>();
        param.put("cttitle", "pushdakaitongzhilan");
        Eventor.track(Eventor.Type.CONTENT, param);
    }

    /**
     * 推送点击事件：通知栏去开启事件
     */
    public static void trackPushOpenEvent() {
        // Delegates to trackClick, so a failure is logged there rather than thrown.
        EventPointHelper.trackClick("dakaipushtongzhi");
    }

    /**
     * 推送关闭事件：通知刷点击关闭事件
     */
    public static void trackPushCloseEvent() {
        EventPointHelper.trackClick("dakaipushtongzhiguanbi");
    }

    /**
     * 埋点 内容访问事件
     */
    public static void trackContent(String pfromType) {
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("cttitle", pfromType);
            Eventor.track(Eventor.Type.CONTENT, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败==addBuridePointFail==" + e);
        }
    }

    /**
     * 点击位置埋点
     */
    public static void trackClickPos(String ctitle, int cpos) {
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("ctitle", ctitle);
            param.put("cpos", cpos);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败==addBuridePointFail==" + e);
        }
    }

    /**
     * 群发消息内容埋点，位置从 1 开始计
     */
    public static void trackGroupMessages(List<UserMessagesModel> messagesModelList, int fPos, int lPos) {
        try {
            // A null or empty list sends nothing.
            if (CollectionUtils.isEmpty(messagesModelList)) {
                return;
            }
            // The range is inclusive and must satisfy 0 <= fPos and lPos < size. If fPos > lPos,
            // the loop runs zero times.
            if (fPos < 0 || messagesModelList.size() <= lPos) {
                return;
            }
            // Example: with size 5, fPos 1 and lPos 3, three events are sent with ctpos 2, 3 and
            // 4. A null element throws inside the try, which stops the remaining events.
            for (int i = fPos; i <= lPos; i++) {
                UserMessagesModel messagesModel = messagesModelList.get(i);
                HashMap<String, Object> param = new HashMap<>();
                param.put("cttitle", "qunfaxiaoxi");
                // The list index is 0-based and the reported position is 1-based.
                param.put("ctpos", i + 1);
                param.put("ctid", messagesModel.userMsgId);
                Eventor.track(Eventor.Type.CONTENT, param);
            }
        } catch (Exception e) {
            // Failures here go to printStackTrace rather than Logger.
            e.printStackTrace();
        }
    }
}
