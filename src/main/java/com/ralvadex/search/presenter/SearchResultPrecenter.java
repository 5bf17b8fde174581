package com.ralvadex.search.presenter;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import presenter.SearchApi2;

/**
 * The result searches: which kind of result a request asks for.
 */
public final class SearchResultPrecenter {

    private SearchResultPrecenter() {
    }

    /**
     * One of SearchApi2's TYPE_ constants: all, series, car, news, forum, video, user, ask.
     */
    @IntDef({SearchApi2.TYPE_ALL, SearchApi2.TYPE_SERIAL, SearchApi2.TYPE_CAR, SearchApi2.TYPE_NEWS,
            SearchApi2.TYPE_FORUM, SearchApi2.TYPE_VIDEO, SearchApi2.TYPE_USER, SearchApi2.TYPE_ASK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetSearchType {
    }
}
