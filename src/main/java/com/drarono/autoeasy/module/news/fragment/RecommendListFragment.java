/*
 * Loads the recommended list page by page through the inherited presenter. pageNum restarts at 1
 * on the first lazy load and on pull-down, and it advances only when a page returns rows, so a
 * pull-up after an empty page repeats that page.
 */
package com.drarono.autoeasy.module.news.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.Collection;
import java.util.List;

/**
 * 推荐列表，懒加载
 */
public class RecommendListFragment extends BaseFocusListFragment {

    /**
     * 访问服务器的页数，没有数据也不会自增长
     */
    private int pageNum = 1;

    public static RecommendListFragment newInstance() {
        return new RecommendListFragment();
    }

    @Override
    protected void lazyInitData() {
        pageNum = 1;
        presenter.loadRecommendList(pageNum);
    }

    @Override
    protected void lazyReload() {
        // Hands the adapter its own current list again, rebinding the rows without a new request.
        if (adapter != null) {
            adapter.setDataList(adapter.getDataList());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        presenter.loadRecommendList(pageNum);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Sends the page after the last non-empty one received.
        presenter.loadRecommendList(pageNum);
    }

    @Override
    public void onDataLoaded(List<UserMsg> list) {
        super.onDataLoaded(list);
        if (!CollectionUtils.isEmpty((Collection<?>) list))
            pageNum++;
    }

    @Override
    public void onMoreDataLoaded(List<UserMsg> list) {
        super.onMoreDataLoaded(list);
        if (!CollectionUtils.isEmpty((Collection<?>) list))
            pageNum++;
    }

    @Override
    public int lazyLoad() {
        return 14;
    }

}
