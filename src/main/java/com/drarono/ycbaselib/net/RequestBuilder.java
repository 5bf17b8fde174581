package com.drarono.ycbaselib.net;

import com.drarono.ycbaselib.net.netwrok.NetParams;

import java.util.Map;

/**
 * Describes one request: method, url, parameters and how its answer is stored. GET sends the
 * parameters in the query, POST as a form (multipart when files are attached).
 */
public class RequestBuilder {

    public static final String GET = "GET";
    public static final String POST = "POST";

    private String method;
    private String url;
    private NetParams params;
    private long cacheTime;
    private CacheMethod cacheMethod;
    private String cacheKey;

    private RequestBuilder(String method) {
        this.method = method;
    }

    // ------------------------------------------------------------------ factories

    public static RequestBuilder get() {
        return new RequestBuilder(GET);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(POST);
    }

    // ------------------------------------------------------------------ url and parameters

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** Replaces the parameters; null clears them. */
    public RequestBuilder params(NetParams params) {
        this.params = params;
        return this;
    }

    public RequestBuilder param(String key, Object value) {
        if (params == null) {
            params = new NetParams();
        }
        params.put(key, value);
        return this;
    }

    // ------------------------------------------------------------------ response store

    /**
     * Stores the answer under key (the full url when key is null); time is how long a stored
     * answer is used without asking the network (CUN_WITH_TIME), in milliseconds.
     */
    public RequestBuilder cache(long time, CacheMethod method, String key) {
        this.cacheTime = time;
        this.cacheMethod = method;
        this.cacheKey = key;
        return this;
    }

    // ------------------------------------------------------------------ read by the client

    public String getMethod() {
        return params != null && params.hasFiles() ? POST : method;
    }

    public String getUrl() {
        return url;
    }

    public NetParams getParams() {
        return params;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public CacheMethod getCacheMethod() {
        return cacheMethod;
    }

    public String getCacheKey() {
        return cacheKey != null ? cacheKey : getFullUrl();
    }

    /** The url with the parameters in its query, as a GET sends it. */
    public String getFullUrl() {
        if (url == null || params == null || params.getParams().isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + params.getParamString();
    }

    Map<String, String> getParamMap() {
        return params == null ? null : params.getParams();
    }

    @Override
    public String toString() {
        return getMethod() + " " + getFullUrl();
    }
}
