/*
 * Reports scene events to a logging endpoint. Each send method builds a request from a log id, the
 * app id and uuid from LocationHelper, fixed channel, version and system values, and the given
 * scene type, then posts it and logs the outcome. sendScenePointWithParams also copies a video id
 * and a model id from a RequestParams supplied by the caller. Subclasses implement recordPoint and
 * recordPointWithParams. The send methods are package-private, so only classes in this package can
 * call them.
 */
package com.drarono.elita_lib.common.point;

import presenter.RequestCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.ralvadex.carmodel.utils.RequestParams;
import share.AppState;
import presenter.LocationHelper;
import share.LogUtils;
import share.DeviceIds;

import android.text.TextUtils;

import com.drarono.elita_lib.model.BaseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public abstract class ElitaAbstractBurialPoint {

    private static final String TAG = "ElitaAbstractBurialPoin";
    /**
     * Scene ids passed as the type argument and sent unchanged as senceId. The send methods do not
     * check a type against this list, so any non-empty string is sent.
     */
    public static final String TYPE_1001 = "1001";
    public static final String TYPE_1002 = "1002";
    public static final String TYPE_1004 = "1004";
    public static final String TYPE_1003 = "1003";
    public static final String TYPE_1005 = "1005";
    public static final String TYPE_2001 = "2001";
    public static final String TYPE_2002 = "2002";
    public static final String TYPE_2003 = "2003";
    public static final String TYPE_2005 = "2005";
    public static final String TYPE_2004 = "2004";
    public static final String TYPE_2006 = "2006";
    public static final String TYPE_2007 = "2007";
    public static final String TYPE_3004 = "3004";
    public static final String TYPE_3001 = "3001";
    public static final String TYPE_2008 = "2008";
    public static final String TYPE_3002 = "3002";
    public static final String TYPE_3003 = "3003";
    public static final String TYPE_3006 = "3006";
    public static final String TYPE_3005 = "3005";
    public static final String TYPE_4001 = "4001";
    public static final String TYPE_4002 = "4002";
    public static final String TYPE_4004 = "4004";
    public static final String TYPE_4003 = "4003";
    public static final String TYPE_4005 = "4005";
    public static final String TYPE_4006 = "4006";
    public static final String TYPE_6001 = "6001";
    public static final String TYPE_6002 = "6002";
    public static final String TYPE_6003 = "6003";
    public static final String TYPE_6006 = "6006";
    public static final String TYPE_6005 = "6005";
    public static final String TYPE_6007 = "6007";
    public static final String TYPE_7005 = "7005";
    public static final String TYPE_8001 = "8001";
    public static final String TYPE_7006 = "7006";
    public static final String TYPE_7007 = "7007";
    public static final String TYPE_9002 = "9002";
    public static final String TYPE_6004 = "6004";
    public static final String TYPE_4007 = "4007";
    public static final String TYPE_5004 = "5004";


    /**
     * SOURCE retention means the compiler discards this marker annotation, and it has no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BurialPointType {

    }

    void sendScenePoint(String type) {

        // TextUtils.isEmpty is true for both null and "", so in either case the method logs a
        // reminder and sends nothing.
        if (TextUtils.isEmpty(type)){
          LogUtils.log("please set BurialPointType one type");
            return;
        }

        RequestParams params = new RequestParams();

        params.put("logId", DeviceIds.createLogId());
        params.put("appId", LocationHelper.getInstance(AppState.getContext()).getAppId());
        params.put("uuid", LocationHelper.getInstance(AppState.getContext()).getUuid());
        params.put("channel", "3");
        params.put("senceId", type);
        params.put("version", "2.3.0");
        params.put("system", "android");

        LogUtils.logWithTag(TAG, "失败:" + params.getParams());


        // The response is only logged and passed on to the base callback, and nothing is returned
        // to the caller.
        HttpRequester.getInstance().post("http://ai.service.example/bot/circleController/scenePointLog", params, BaseModel
                .class, new RequestCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel obj) {
                LogUtils.logWithTag(TAG, "成功:" + obj.getErrorCode());
                super.onSuccess(obj);
            }

            @Override
            public void onFailure(Throwable ex) {
                LogUtils.logWithTag(TAG, "失败:" + ex.getMessage());
                super.onFailure(ex);
            }
        });
    }


    /**
     * Sends the same base fields as sendScenePoint plus two ids copied from paramss. A null
     * paramss sends only the base fields.
     */
    void sendScenePointWithParams(String type, RequestParams paramss) {
        if (TextUtils.isEmpty(type)){
            LogUtils.log("please set BurialPointType one type");
            return;
        }

        RequestParams params = new RequestParams();

        params.put("logId", DeviceIds.createLogId());
        params.put("appId", LocationHelper.getInstance(AppState.getContext()).getAppId());
        params.put("uuid", LocationHelper.getInstance(AppState.getContext()).getUuid());
        params.put("channel", "3");
        params.put("senceId", type);
        params.put("version", "2.3.0");
        params.put("system", "android");

        // A non-null paramss must hold both "videoid" and "modelid" as Integer values. A missing
        // key unboxes null and throws NullPointerException, any other type throws
        // ClassCastException, and all other entries are ignored.
        if (paramss != null) {
            HashMap<String, Object> map = paramss.getParams();
            int videoId = (Integer) map.get("videoid");
            int modelid = (Integer) map.get("modelid");
            params.put("videoid", videoId);
            params.put("modelid", modelid);
        }


        LogUtils.logWithTag(TAG, "失败:" + params.getParams());


        HttpRequester.getInstance().post("http://ai.service.example/bot/circleController/scenePointLog", params, BaseModel
                .class, new RequestCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel obj) {
                LogUtils.logWithTag(TAG, "成功:" + obj.getErrorCode());
                super.onSuccess(obj);
            }

            @Override
            public void onFailure(Throwable ex) {
                LogUtils.logWithTag(TAG, "失败:" + ex.getMessage());
                super.onFailure(ex);
            }
        });
    }

    /**
     * Entry points for subclasses, which can use the package-private send methods above to build
     * and post the request.
     */
    public abstract void recordPoint();

    public abstract void recordPointWithParams(RequestParams params);

}
