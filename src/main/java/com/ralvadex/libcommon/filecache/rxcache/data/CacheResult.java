package com.ralvadex.libcommon.filecache.rxcache.data;

/**
 * A value with its cache key and where it came from.
 */
public class CacheResult<T> {

    private ResultFrom from;
    private String key;
    private T data;

    public CacheResult() {
    }

    public CacheResult(ResultFrom from, String key, T data) {
        this.from = from;
        this.key = key;
        this.data = data;
    }

    public ResultFrom getFrom() {
        return from;
    }

    public ResultFrom getResultFrom() {
        return from;
    }

    public ResultFrom getSource() {
        return from;
    }

    public void setFrom(ResultFrom from) {
        this.from = from;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return data;
    }

    public T getValue() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CacheResult{from=" + from + ", key='" + key + "', data=" + data + '}';
    }
}
