/*
 * OkHttp interceptor that times each request passing through the chain and reports either the
 * response or the thrown exception to Collector. A request passes through untouched when
 * collection is off or Engine says its URL needs no statistics. The report is made after the
 * response arrives, and the time the report itself takes is measured separately and warned about
 * when it runs long.
 */
package com.selnotec.framework.starbucks.collection;

import android.os.SystemClock;
import android.util.Log;

import com.selnotec.framework.starbucks.Collector;
import com.selnotec.framework.starbucks.services.Engine;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MacchiattoInterceptor implements Interceptor {

    private static final String filterUrl = "log.app.example/statistics/EventAgent";


    @Override
    public Response intercept(Chain chain) throws IOException {
        //如果不开启  那么不进行统计
        if (!Engine.getInstance().enableCollected()) {
            return chain.proceed(chain.request());
        }
        Request request = chain.request();

        if (!Engine.getInstance().needStatistics(request.url())) {
            return chain.proceed(request);
        }

        final long startNs = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            // tookMs covers only chain.proceed; for example, a start of 0 ns and an end of
            // 250,000,000 ns gives 250 ms.
            final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            long startTime = SystemClock.uptimeMillis();
            Collector.netCollectionNoThrow(request, response, tookMs, chain);
            long cost = SystemClock.uptimeMillis() - startTime;
            // Warns when reporting took more than 40 ms, and only outside debug mode.
            if (cost > 40 && !Engine.getInstance().isDebug()) {
                Log.w("starbucks", "starbuck process cost too long  : cost: " + cost + "  url：" + ((request.url() == null) ? " na " : request.url().toString()));
            }
            return response;
        } catch (Exception e) {
            final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            Collector.netCollectionNoThrow(request, e, tookMs, chain);
            // The exception is rethrown after being recorded, so the caller still sees the
            // original failure.
            throw e;
        }
    }

    private boolean isMediaUrl(HttpUrl url) {
        String urlStr = url.toString();
        return urlStr.contains(".mp4") ||
                urlStr.contains(".avi") ||
                urlStr.contains(".wav") ||
                urlStr.contains(".mp3") ||
                urlStr.contains(".jpg") ||
                urlStr.contains(".png") ||
                urlStr.contains(".webp") ||
                urlStr.contains(".gif") ||
                urlStr.contains(".html") ||
                urlStr.contains(".pdf") ||
                urlStr.contains(".zip") ||
                urlStr.contains(".apk") ||
                urlStr.contains(".ipa") ||
                urlStr.contains(".log");
    }

}
