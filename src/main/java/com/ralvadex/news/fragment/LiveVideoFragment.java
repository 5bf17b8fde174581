/*
 * Shows a paged news list of live video entries, built on ServiceNewsFragment with its own list
 * configuration and a presenter backed by FootprintApi. The page number sent with each request is
 * kept in currentPage.
 */
package com.ralvadex.news.fragment;

import presenter.FootprintApi;
import presenter.NewsListContract2;
import presenter.NewsPagePresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 直播视频流
 */

public class LiveVideoFragment extends ServiceNewsFragment {

    private static final String PAGE_TITLE = "zujizhibogye";

    private int     currentPage     = 1;

    public LiveVideoFragment() {
        setPtitle(PAGE_TITLE);
    }

    public static Fragment prepareData() {
        return new LiveVideoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected NewsItemActions createListConfig() {
        listConfig = new NewsItemActions(1110);
        listConfig.setChannelName("zuji");
        listConfig.setExtraInfo("yichehao");
        return listConfig;
    }

    @Override
    protected NewsListContract2.NewsListPresenter createPresenter() {
        presenter = new NewsPagePresenter(new FootprintApi(), this, 1);
        return presenter;
    }

    /**
     * Refresh starts again from page 1 before the base class reloads.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPage = 1;
        super.onRefresh(refreshlayout);
    }

    /**
     * When hasMore is set, the page goes back to 1 and the list reloads through refreshData.
     * Otherwise the base class handles load more.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (hasMore) {
            currentPage = 1;
            refreshData();
        } else {
            super.onLoadmore(refreshlayout);
        }
    }

    /**
     * Example: an empty result during load more moves currentPage from 1 to 2 and keeps load more
     * open. A non-empty result marks load more finished.
     */
    @Override
    public void onLoadStateChanged(boolean isEmpty, boolean isLoadMore) {
        if (isEmpty) {
            if (isLoadMore) {
                ++currentPage;
            }
            mBPRefreshLayout.setLoadmoreFinished(false);
        } else {
            mBPRefreshLayout.setLoadmoreFinished(true);
        }
    }

    /**
     * Each request carries only currentPage.
     */
    @Override
    protected ParamsBuilder createDataRequest() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("currentPage", currentPage);
        return builder;
    }
}
