/*
 * Loads the recommended-author list page by page through the presenter inherited from
 * BaseFocusListFragment, starting as soon as the activity is created. pageNum is reset to 1 on the
 * first load and on pull-down, and it advances only after a non-empty result.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.Collection;
import java.util.List;

/**
 * Description 作者推荐的列表
 */

public class RecommendFocusFragment extends BaseFocusListFragment {
    /**
     * Next page to request from the presenter.
     */
    private int pageNum;

    @Override
    protected void lazyReload() {
    }

    @Override
    public int lazyLoad() {
        return 19;
    }

    /**
     * 提供懒加载单个fragment后初始化启动加载
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads right away here rather than waiting for a lazy-load trigger.
        lazyInitData();
    }

    @Override
    protected void lazyInitData() {
        pageNum = 1;
        presenter.loadRecommendFocusList(pageNum);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        presenter.loadRecommendFocusList(pageNum);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Reuses pageNum, so after an empty result the same page is requested again.
        presenter.loadRecommendFocusList(pageNum);
    }


    @Override
    public void onDataLoaded(List<UserMsg> list) {
        super.onDataLoaded(list);
        if(!CollectionUtils.isEmpty((Collection<?>) list))
            pageNum ++;
    }

    @Override
    public void onMoreDataLoaded(List<UserMsg> list) {
        super.onMoreDataLoaded(list);
        if(!CollectionUtils.isEmpty((Collection<?>) list))
            pageNum ++;
    }
    public static Fragment newInstance() {
        return new RecommendFocusFragment() ;
    }
}
