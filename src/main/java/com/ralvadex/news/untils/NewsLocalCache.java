package com.ralvadex.news.untils;

/**
 * The cached answers of the detail pages opened by address, by that address. Saving null removes
 * the entry.
 */
public class NewsLocalCache {

    private static final String PREFIX = "news_url_detail_";
    private static final NewsLocalCache INSTANCE = new NewsLocalCache();

    private NewsLocalCache() {
    }

    public static NewsLocalCache getInstance() {
        return INSTANCE;
    }

    public String getCache(String url) {
        return CacheUtils.getInstance().getString(PREFIX + url);
    }

    public void saveCache(String url, String json) {
        CacheUtils.getInstance().putString(PREFIX + url, json);
    }
}
