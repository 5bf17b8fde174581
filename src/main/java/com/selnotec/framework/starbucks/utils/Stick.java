/*
 * Extension hooks around a request and response that subclasses override. onCustom,
 * onRequestCustom and onResponseCustom do nothing or return true by default. Each package-private
 * wrapper calls its hook and catches any exception, so a failing hook never breaks the caller.
 */
package com.selnotec.framework.starbucks.utils;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>Description: 用于扩展自定义类型</p>
 */
public abstract class Stick {

    /**
     * No-op instance that keeps every default hook.
     */
    public static final Stick EMPTY = new Stick() {};

    void custom(Map<String, String> requset) {
        try {
            onCustom(requset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestCustom(Map<String, String> jsonRequest, Request request) {
        try {
            onRequestCustom(jsonRequest, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a hook exception, the text of the exception is put under "msg" in errs and false is
     * returned, so the response is treated as failed.
     */
    boolean responseCustom(Map<String, String> errs, Response response, boolean succeed) {
        try {
            return onResponseCustom(errs, response, succeed);
        } catch (Exception e) {
            e.printStackTrace();
            errs.put("msg", "" + e.toString());
            return false;
        }
    }

    /**
     * 自定义参数
     *
     * @param jsonRequest 自定义参数
     */
    public void onCustom(Map<String, String> jsonRequest) {
    }

    /**
     * 请求自定义回调
     * request 用于添加额外的请求参数
     */
    public void onRequestCustom(Map<String, String> jsonRequest, Request request) {
    }

    /**
     * 响应自定义回调
     *
     * @param callerMsg 回调上来的一些信息
     */
    public boolean onResponseCustom(Map<String, String> callerMsg, Response response, boolean requestSucceed) {
        return true;
    }

}
