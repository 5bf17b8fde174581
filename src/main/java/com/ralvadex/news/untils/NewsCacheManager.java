package com.ralvadex.news.untils;

/**
 * The cached answers of the article detail, by news id: the regular detail and the detail opened
 * from other sources (sourceType 2) are kept apart. Saving null removes the entry.
 */
public class NewsCacheManager {

    private static final String DETAIL = "news_detail_";
    private static final String OTHER_DETAIL = "news_other_detail_";
    private static final NewsCacheManager INSTANCE = new NewsCacheManager();

    private NewsCacheManager() {
    }

    public static NewsCacheManager getInstance() {
        return INSTANCE;
    }

    public String getDetailCache(String newsId) {
        return CacheUtils.getInstance().getString(DETAIL + newsId);
    }

    public void saveDetailCache(String newsId, String json) {
        CacheUtils.getInstance().putString(DETAIL + newsId, json);
    }

    public String getOtherDetailCache(String newsId) {
        return CacheUtils.getInstance().getString(OTHER_DETAIL + newsId);
    }

    public void saveOtherDetailCache(String newsId, String json) {
        CacheUtils.getInstance().putString(OTHER_DETAIL + newsId, json);
    }
}
