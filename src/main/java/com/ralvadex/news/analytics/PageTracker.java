package com.ralvadex.news.analytics;

/**
 * Page views of the news pages.
 */
public class PageTracker {

    private PageTracker() {
    }

    /** The view of a dynamic's detail page, with its id. */
    public static void trackDetailPage(String newsId) {
        AnalyticsTracker.getInstance()
                .setPageName("dongtaixiangqingye")
                .setContentId(newsId)
                .trackShow();
    }
}
