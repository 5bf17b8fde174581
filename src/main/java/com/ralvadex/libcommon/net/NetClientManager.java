package com.ralvadex.libcommon.net;

import com.ralvadex.libcommon.net.model.FakeCookie;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Owns the one OkHttpClient that the app's requests share. It carries the interceptors given to
 * HttpClient.init, then those added with addInterceptor, and last ApiHost's rewrite. Adding an
 * interceptor after the client was built makes the next getClient build a new one. Cookies the
 * API sets are kept by name for the process and sent back with the requests they match.
 */
public class NetClientManager {

    private static final NetClientManager INSTANCE = new NetClientManager();

    private final List<Interceptor> interceptors = new ArrayList<>();
    private EventListener.Factory eventListenerFactory;
    private OkHttpClient client;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    private final CookieJar cookieJar = new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> received) {
            synchronized (cookies) {
                for (Cookie cookie : received) {
                    cookies.put(cookie.name(), cookie);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            synchronized (cookies) {
                for (Cookie cookie : cookies.values()) {
                    if (cookie.expiresAt() > now && cookie.matches(url)) list.add(cookie);
                }
            }
            return list;
        }
    };

    public static NetClientManager getInstance() {
        return INSTANCE;
    }

    synchronized void setInitInterceptors(Interceptor... initInterceptors) {
        interceptors.clear();
        if (initInterceptors != null) {
            for (Interceptor interceptor : initInterceptors) {
                if (interceptor != null) interceptors.add(interceptor);
            }
        }
        client = null;
    }

    synchronized void setEventListener(EventListener.Factory factory) {
        eventListenerFactory = factory;
        client = null;
    }

    /**
     * A new builder with the shared settings and interceptors, ApiHost's rewrite last.
     */
    public synchronized OkHttpClient.Builder getClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .cookieJar(cookieJar);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (eventListenerFactory != null) {
            builder.eventListenerFactory(eventListenerFactory);
        }
        builder.addInterceptor(ApiHost.interceptor());
        return builder;
    }

    private synchronized OkHttpClient sharedClient() {
        if (client == null) {
            client = getClientBuilder().build();
        }
        return client;
    }

    private synchronized void add(Interceptor interceptor) {
        if (interceptor == null) return;
        interceptors.add(interceptor);
        client = null;
    }

    /**
     * The cookies the API has set so far, by name.
     */
    public List<FakeCookie> getCookies() {
        List<FakeCookie> list = new ArrayList<>();
        synchronized (cookies) {
            for (Cookie cookie : cookies.values()) {
                list.add(new FakeCookie(cookie.name(), cookie.value()));
            }
        }
        return list;
    }

    public static OkHttpClient getClient() {
        return INSTANCE.sharedClient();
    }

    public static OkHttpClient getOkHttpClient() {
        return INSTANCE.sharedClient();
    }

    public static void addInterceptor(Interceptor interceptor) {
        INSTANCE.add(interceptor);
    }
}
