package com.ralvadex.libcommon.task;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarono.library.ylog.YLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Reads every response body on the way through and looks for task fields in it. The response
 * itself is always returned unchanged.
 */
public class TaskInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        BufferedSource source = body.source();
        // Pulls the whole body into the source buffer so it can be copied below. The body stream
        // is not consumed.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        MediaType contentType = body.contentType();
        // The default charset is used when the body has no content type, or when the declared
        // charset is not supported.
        Charset charset = Charset.defaultCharset();
        if (contentType != null) {
            try {
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // A null charset skips parsing but still returns the response.
        if (charset == null) {
            return response;
        }

        // The buffer is read through a clone, so the original bytes stay in place for whoever
        // consumes the body later.
        String content = buffer.clone().readString(charset);

        // Parsing is posted out of the interceptor chain, so this work does not hold up returning
        // the response.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                parseTaskResponse(content);
            }
        });
        return response;
    }

    /**
     * 处理content中的任务相关字段
     * 解析失败不影响原有功能，捕获异常，不告警
     *
     * @param content http请求返回的字符串
     */
    private void parseTaskResponse(String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<HttpResult<TaskResult>>() {
        }.getType();
        // Any body may pass through here, not only task responses, so a parse failure is only
        // logged.
        try {
            HttpResult<TaskResult> userResult = gson.fromJson(content, type);
            if (userResult == null) {
                return;
            }
            if (!userResult.isSuccess()) {
                return;
            }
            // Tasks are handed on only for a successful result whose data and tasks list are both
            // present.
            if (userResult.data == null || userResult.data.tasks == null) {
                return;
            }
            for (Task task : userResult.data.tasks) {
                org.greenrobot.eventbus.EventBus.getDefault().post(task);
            }
        } catch (Exception e) {
            YLog.e(e.getMessage());
        }
    }
}
