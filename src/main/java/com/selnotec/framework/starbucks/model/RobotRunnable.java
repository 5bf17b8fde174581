/*
 * Posts content as a text-message JSON to ROBOT_URL on whatever thread runs it, using one shared
 * OkHttp client that is built lazily. Empty or null content skips the request. Any exception while
 * building or sending is printed and swallowed, and the response is discarded.
 */
package com.selnotec.framework.starbucks.model;

import android.text.TextUtils;

import com.selnotec.framework.starbucks.services.NetServices;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * @Description: 企业微信机器人异步实现
 **/
@Deprecated
@NBSInstrumented
public class RobotRunnable implements Runnable {

    private static final String ROBOT_URL = "https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_WEBHOOK_KEY";
    private final static MediaType mediaType = MediaType.parse("application/json");
    private final String content;

    public RobotRunnable(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        if(TextUtils.isEmpty(content)){
            return;
        }
        try {

            JSONObject jsonObject = new JSONObject();
            // The body has the shape {"msgtype":"text","text":{"content":content}}.
            jsonObject.put("msgtype", "text");
            JSONObject tetxObject = new JSONObject();
            tetxObject.put("content", content);
            jsonObject.put("text", tetxObject);

            RequestBody body = RequestBody.create(mediaType, NBSJSONObjectInstrumentation.toString(jsonObject));
            Request request = new Request.Builder()
                    .url(ROBOT_URL)
                    .post(body)
                    .build();
            // The response is closed right away so its connection is released, and its status is
            // not checked.
            getClient().newCall(request).execute().close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * volatile lets the double-checked init in getClient publish a fully built client to other
     * threads.
     */
    private static volatile OkHttpClient sClent;

    static OkHttpClient getClient() {
        if (sClent == null) {
            // The lock is NetServices.class, so this init competes with any other code that
            // synchronizes on that class.
            synchronized (NetServices.class) {
                if (sClent == null) {
                    // Connect and read each give up after 10 seconds.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS);
                    sClent = NBSOkHttp3Instrumentation.builderInit(builder);
                }
            }
        }
        return sClent;
    }
}
