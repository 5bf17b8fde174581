/*
 * Pages through a list of hot users using the presenter and adapter from the base class. pageIndex
 * holds the next page to request. An initial load or a pull-down resets it to 1, and a non-empty
 * result delivered to showUserList or appendUserList advances it. A pull-up then fetches the
 * following page.
 */
package com.drarono.autoeasy.module.news.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.Collection;
import java.util.List;

/**
 * 热门列表
 */
public class HotListFragment extends BaseFocusListFragment {
    private int pageIndex = 1;

    public static HotListFragment newInstance() {
        return new HotListFragment();
    }

    @Override
    protected void lazyLoadData() {
        pageIndex = 1;
        presenter.loadHotUsers(pageIndex);
    }

    @Override
    protected void refreshView() {
        if (adapter != null){
            adapter.setList(adapter.getList());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        presenter.loadHotUsers(pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Uses the already advanced index. For example, after page 1 returns users, pageIndex is 2
        // and this requests page 2.
        presenter.loadHotUsers(pageIndex);
    }

    @Override
    public void showUserList(List<UserMsg> dataList) {
        super.showUserList(dataList);
        // An empty or null result leaves the index unchanged, so the next pull-up asks for the
        // same page again.
        if (!CollectionUtils.isEmpty((Collection) dataList)) {
            pageIndex++;
        }
    }

    @Override
    public void appendUserList(List<UserMsg> dataList) {
        super.appendUserList(dataList);
        if (!CollectionUtils.isEmpty((Collection) dataList)) {
            pageIndex++;
        }
    }

    @Override
    public int getPageType() {
        return 15;
    }
}
