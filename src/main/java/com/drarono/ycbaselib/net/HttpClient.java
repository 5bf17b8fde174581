package com.drarono.ycbaselib.net;

import android.os.SystemClock;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.drarono.ycbaselib.model.network.NRI;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.net.exception.CIOException;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.ralvadex.libcommon.net.ApiHost;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.drarono.ycbaselib.net.adapter2.ResponseAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs the app's api requests with OkHttp: blocking (execute(builder)) or on a worker thread
 * with a NetCallback, using the response store as the request asks (see CacheMethod). Cookies
 * the servers set are kept for the session.
 */
public class HttpClient {

    private static final String TAG = "HttpClient";

    /** What the app is told about the requests. */
    public interface Callback {
        /** An answer said the session is gone (status 401). */
        void onLoginRequired();

        /** A successful answer whose data is an NRI (it may carry task rewards). */
        void onRequest(NRI nri, String url, boolean switchSecure, boolean switchOpen);

        /** An answer with a failure status; statistics holds that status. */
        void onApiException(CApiException exception, int[] statistics);

        /** A request that got no usable answer. */
        void onRequestError(Throwable exception, String baseUrl);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static volatile HttpClient sInstance;

    private Context context;
    private boolean debug;
    private String channelId;
    private Callback callback;
    private OkHttpClient okHttpClient;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    private HttpClient() {
        okHttpClient = newClientBuilder().build();
    }

    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    public static void init(Context context, boolean debug, String channelId, Callback callback) {
        HttpClient client = getInstance();
        client.context = context.getApplicationContext();
        client.debug = debug;
        client.channelId = channelId;
        client.callback = callback;
    }

    /** Adds OkHttp's http cache in the app's cache folder (10 MB). */
    public static void initCache() {
        HttpClient client = getInstance();
        if (client.context != null) {
            client.okHttpClient = client.newClientBuilder()
                    .cache(new Cache(new File(client.context.getCacheDir(), "http"), 10L * 1024 * 1024))
                    .build();
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** All cookies the servers have set in this session. */
    public List<Cookie> getCookies() {
        List<Cookie> all = new ArrayList<>();
        synchronized (cookies) {
            for (List<Cookie> list : cookies.values()) {
                all.addAll(list);
            }
        }
        return all;
    }

    private OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                        synchronized (cookies) {
                            List<Cookie> host = cookies.get(url.host());
                            if (host == null) {
                                host = new ArrayList<>();
                                cookies.put(url.host(), host);
                            }
                            for (Cookie c : list) {
                                for (int i = host.size() - 1; i >= 0; i--) {
                                    if (host.get(i).name().equals(c.name())) {
                                        host.remove(i);
                                    }
                                }
                                host.add(c);
                            }
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> out = new ArrayList<>();
                        synchronized (cookies) {
                            long now = System.currentTimeMillis();
                            for (List<Cookie> list : cookies.values()) {
                                for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
                                    Cookie c = it.next();
                                    if (c.expiresAt() < now) {
                                        it.remove();
                                    } else if (c.matches(url)) {
                                        out.add(c);
                                    }
                                }
                            }
                        }
                        return out;
                    }
                })
                .addInterceptor(ApiHost.interceptor());
    }

    // ------------------------------------------------------------------ blocking

    /** Runs the request on the calling thread; null when no answer came. */
    public static NetworkResponse execute(RequestBuilder builder) {
        try {
            return getInstance().perform(builder);
        } catch (Exception e) {
            Log.w(TAG, "execute " + builder, e);
            getInstance().reportError(e, builder.getUrl());
            return null;
        }
    }

    private NetworkResponse perform(RequestBuilder builder) throws IOException {
        long start = SystemClock.elapsedRealtime();
        return ResponseAdapter.adapt(okHttpClient.newCall(toRequest(builder)).execute(), start);
    }

    private Request toRequest(RequestBuilder builder) {
        if (TextUtils.isEmpty(builder.getUrl())) {
            throw new CIOException("no url").setReqBody(builder);
        }
        Request.Builder request = new Request.Builder();
        NetParams params = builder.getParams();
        if (RequestBuilder.POST.equals(builder.getMethod())) {
            request.url(builder.getUrl());
            if (params != null && params.hasFiles()) {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
                for (Map.Entry<String, NetParams.FilePart> e : params.getFiles().entrySet()) {
                    NetParams.FilePart part = e.getValue();
                    body.addFormDataPart(e.getKey(), part.file.getName(),
                            RequestBody.create(MediaType.parse(part.contentType == null ? "application/octet-stream" : part.contentType), part.file));
                }
                request.post(body.build());
            } else {
                FormBody.Builder body = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                        body.add(e.getKey(), e.getValue());
                    }
                }
                request.post(body.build());
            }
        } else {
            request.url(builder.getFullUrl());
        }
        return request.build();
    }

    // ------------------------------------------------------------------ with a callback

    public static void execute(RequestBuilder builder, NetCallback<?> callback) {
        getInstance().enqueueRequest(builder, callback);
    }

    private void enqueueRequest(final RequestBuilder builder, NetCallback<?> callback) {
        final NetCallback<?> target = callback != null ? callback : new NetCallback<Object>();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                handle(builder, target);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void handle(RequestBuilder builder, NetCallback callback) {
        CacheMethod cacheMethod = builder.getCacheMethod();
        String cacheKey = builder.getCacheKey();
        Context store = context;
        NetworkResponse raw = null;
        boolean fromCache = false;

        if (cacheMethod == CacheMethod.CUN_WITH_TIME && store != null
                && !HttpRequester.isExpired(store, cacheKey, builder.getCacheTime())) {
            raw = cached(store, cacheKey);
            fromCache = raw != null;
        }
        Throwable failure = null;
        if (raw == null) {
            try {
                NetworkResponse net = perform(builder);
                if (net.statusCode < 200 || net.statusCode >= 300) {
                    throw new CIOException("http " + net.statusCode).setReqBody(builder);
                }
                raw = net;
            } catch (Exception e) {
                raw = cacheMethod != null && store != null ? cached(store, cacheKey) : null;
                fromCache = raw != null;
                if (raw == null) {
                    failure = e instanceof CIOException ? e : new CIOException(e).setReqBody(builder);
                    reportError(e, builder.getUrl());
                }
            }
        }

        NetResponse response;
        if (raw != null) {
            response = callback.parseNetworkResponse(raw);
            response.fromCache = fromCache;
            if (response.error == null && cacheMethod != null && store != null && !fromCache
                    && response.body != null) {
                HttpRequester.saveCache(store, cacheKey, response.body);
            }
        } else {
            response = new NetResponse();
            response.error = failure;
        }
        report(builder, callback, response);
        callback.onAfterParseResponse(response);
        callback.postToMainThread(response);
    }

    /** The stored answer text as a response, null when there is none. */
    private static NetworkResponse cached(Context store, String key) {
        String text = HttpRequester.getCache(store, key);
        if (text == null) {
            return null;
        }
        try {
            return new NetworkResponse(200, text.getBytes("UTF-8"), null);
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /** Tells the app about the answer and shows the request's messages. */
    private void report(RequestBuilder builder, NetCallback<?> netCallback, NetResponse<?> response) {
        final HttpParamsBuilder em = netCallback.getEm();
        if (response.error == null) {
            Object data = response.data instanceof NetResult ? ((NetResult<?>) response.data).data : response.data;
            if (callback != null && data instanceof NRI) {
                callback.onRequest((NRI) data, builder.getUrl(), true, true);
            }
            if (em != null) {
                toast(em.successMsg);
            }
            return;
        }
        if (response.error instanceof CApiException) {
            CApiException api = (CApiException) response.error;
            if (callback != null) {
                if (api.code == CApiException.COOLIE_LOST) {
                    callback.onLoginRequired();
                }
                callback.onApiException(api, new int[]{api.code});
            }
            if (em != null && !em.isSilent(api.code)) {
                toast(em.errorMsg);
            }
        } else if (em != null) {
            toast(em.errorMsg);
        }
    }

    private void reportError(Throwable e, String url) {
        if (callback != null) {
            callback.onRequestError(e, url);
        }
    }

    private void toast(final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
