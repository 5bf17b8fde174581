/*
 * Sends its text as a webhook message. run wraps the content in a JSON object with msgtype text
 * and posts it with a shared OkHttpClient, discarding the response. Empty or null content sends
 * nothing, and any failure is only printed, so callers get no result.
 */
package com.selnotec.framework.starbucks;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 描述说明：企业微信机器人
 */

public class RobotRunnable implements Runnable {

    private final String content;
    /**
     * Built once, lazily, by getClient using double-checked locking; it is volatile so other
     * threads see the finished client.
     */
    private static volatile OkHttpClient sClent;
    private static final String ROBOT_URL = "https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_WEBHOOK_KEY";

    public RobotRunnable(String content) {
        this.content = content;
    }

    @Override
    public void run() {

        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject textObj = new JSONObject();
            textObj.put("msgtype","text");
            JSONObject contentObj = new JSONObject();
            contentObj.put("content",content);
            textObj.put("text",contentObj);
            MediaType JSON = MediaType.parse("application/json");
            RequestBody requestBody = RequestBody.create(JSON, textObj.toString());
            Request request = new Request.Builder().url(ROBOT_URL)
                    .post(requestBody).build();
            Response response = getClient().newCall(request).execute();
            // Closed to release the connection; the status and body are never read.
            response.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    static OkHttpClient getClient() {

        if (sClent == null) {
            // The lock is the NetTools class object, so it also excludes any code that
            // synchronizes on that class.
            synchronized (NetTools.class) {
                if (sClent == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();

                    builder.connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS);
                    sClent = builder.build();
                }
            }
        }
        return sClent;
    }
}
