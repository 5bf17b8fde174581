package com.drarono.autoeasy.module.user.source;

import com.alibaba.fastjson.JSON;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.model.NetworkDiagnosticsResult;
import com.drarono.ycbaselib.net.adapter2.HttpClientHolder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络诊断仓库层: sends a diagnostics result (type "NetDiagnosis", os, dvid and the measured
 * values) as JSON to the log server's event agent, off the calling thread.
 */
public class DiagnosticsRepository {

    private static final String URL = "http://log.app.example/statistics/EventAgent";

    public void uploadResult(final NetworkDiagnosticsResult result) {
        if (result == null) {
            return;
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSON.toJSONString(result));
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = HttpClientHolder.getInstance()
                            .newCall(new Request.Builder().url(URL).post(body).build()).execute();
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
