package com.ralvadex.libcommon.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The API setting. When the system property {@code autoeasy.api} holds an address
 * (e.g. http://127.0.0.1:8099), every request goes to that scheme, host and port, keeping its
 * path and query. Unset or empty, requests pass unchanged.
 */
public class ApiHost {

    public static final String PROPERTY = "autoeasy.api";

    private static HttpUrl target() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) return null;
        return HttpUrl.parse(value.trim());
    }

    private static HttpUrl rewrite(HttpUrl url, HttpUrl target) {
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl target = target();
                if (target == null) return chain.proceed(request);
                return chain.proceed(request.newBuilder().url(rewrite(request.url(), target)).build());
            }
        };
    }

    /**
     * The same rewrite on a URL string. A string that is not an http(s) URL is returned as is.
     */
    public static String rewrite(String url) {
        HttpUrl target = target();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (target == null || parsed == null) return url;
        return rewrite(parsed, target).toString();
    }
}
