/*
 * Sends news-item clicks to analytics. A view that implements NewsItemEventListener is given a
 * MyOnItemClickEvent holding the source, position, news id and type; the click is reported through
 * Analytics2.trackNewsClick when the view invokes that object. The four-argument overload builds
 * the same object and reports at once.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.view.View;

import com.drarono.analytics.Analytics2;
import com.drarono.ycbaselib.datebase.model.HeadNews;

/**
 * <p/>
 * 新闻点击事件
 */

public class NewsItemEvent {

    public interface OnNewsItemClickEventListener {
        void onNewsItemClick();
    }

    public interface NewsItemEventListener {
        void setOnNewsItemClickEventListener(OnNewsItemClickEventListener onNewsItemClickEventListener);
    }

    /**
     * Views that do not implement NewsItemEventListener are skipped silently; for views that do,
     * headNews must not be null.
     */
    public static void onItemClickEvent(View view, final int from, final int position, HeadNews headNews) {
        if (view instanceof NewsItemEventListener) {
            ((NewsItemEventListener) view).setOnNewsItemClickEventListener(new MyOnItemClickEvent(from, position, headNews.getNewsId(), headNews.getType()));
        }
    }

    /**
     * 直接触发新闻点击事件
     */
    public static void onItemClickEvent(int from, int position, String newsId, String type) {
        new MyOnItemClickEvent(from, position, newsId, type).onNewsItemClick();
    }

    /**
     * Immutable snapshot of one click's data, so a later report still uses the values from when it
     * was created.
     */
    public static class MyOnItemClickEvent implements OnNewsItemClickEventListener {

        private final int source;
        private final int mPosition;
        private final String mNewsId;
        private final String mNewsType;

        public MyOnItemClickEvent(int source, int position, String newsId, String newsType) {
            this.source = source;
            this.mPosition = position;
            this.mNewsId = newsId;
            this.mNewsType = newsType;
        }

        @Override
        public void onNewsItemClick() {
            // The position is sent one-based, so the first row (position 0) is reported as 1.
            Analytics2.trackNewsClick(mNewsId, mPosition + 1, mNewsType, source);
        }
    }
}
