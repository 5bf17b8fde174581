/*
 * Shows forum search results for the current keyword in a pull-to-refresh list and opens a forum's
 * home screen when a row is tapped. The parent search tab calls restoreState with the keyword and
 * the first page it already fetched. refreshList shows that pending page once; otherwise it
 * triggers an automatic pull-down when the adapter's keyword is stale or the list is empty. The
 * pull callbacks request page `page` through loadForums, whose callback passes the result to
 * showSearchResult or showLoadError. Each successful non-empty page advances the shared `page`
 * counter from the base class.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.adapter.ForumSearchCommunityAdapter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车友-社区搜索结果列表View
 */

@NBSInstrumented
public class ForumSearchCommunityListFragment extends ForumSearchListFragment implements AdapterView.OnItemClickListener{

    /**
     * Holds the rows on screen and the keyword they were loaded for; refreshList compares that
     * keyword with `keyword` to decide whether to reload.
     */
    private ForumSearchCommunityAdapter adapter;
    private List<ForumList> pendingList;
    /**
     * Holds only the most recently received page, not the accumulated rows, so canLoadMore judges
     * the last page alone.
     */
    private List<ForumList> communityList;
    /**
     * A first page fetched by the parent before this tab loaded; refreshList shows it once and
     * then clears it, so later refreshes go to the network.
     */
    private CheyouHomeController.ShequParseCommunitySearch pendingSearch;

    public static ForumSearchCommunityListFragment newInstance() {
        return new ForumSearchCommunityListFragment();
    }

    @Override
    public void initViews(View v) {
        // super must run first because it assigns pullListView and listView, which the next lines
        // use.
        super.initViews(v);
        communityList = new ArrayList<>();
        adapter = new ForumSearchCommunityAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected ForumSearchType getSearchType() {
        return ForumSearchType.TYPE_SHEQU;
    }

    @Override
    protected String getEmptyHint() {
        return ResourceUtils.getString(R.string.cheyou_forum_search_none);
    }

    @Override
    protected void loadIfVisible() {
        // Both onCreateView and onVisible call this, so the load happens on whichever of the two
        // events comes last.
        if (isViewCreated && isVisibleToUser) {
            refreshList(true);
        }
    }

    @Override
    protected void refreshList(boolean deleteOld) {
        // A hidden tab does nothing here; the work is redone when setUserVisibleHint makes it
        // visible and onVisible calls loadIfVisible.
        if (!isVisibleToUser) {
            return;
        }
        if (!TextUtils.isEmpty(this.keyword) && pendingSearch != null) {
            // The pending result is the first page, so page is reset to 1 and page > 1 is false,
            // which makes showSearchResult replace the list rather than append.
            page = 1;
            showSearchResult(pendingSearch, page > 1);
            pendingSearch = null;
        } else {
            // adapter的keyword和传入的关键词不一致
            if (!TextUtils.equals(adapter.getKeyword(), this.keyword)) {
                // Pull-from-start mode is set before autoRefresh so the refresh arrives as
                // onPullDownToRefresh, which resets page to 1 for the new keyword.
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pullListView.autoRefresh();
            } else if (TextUtils.equals(adapter.getKeyword(), this.keyword) && adapter.getCount() == 0) {
                // Same keyword but no rows, e.g. after an empty or failed first load, so the
                // search is retried.
                pullListView.autoRefresh();
            }
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The item is read through the adapter attached to the list, so the position is
        // interpreted the same way the list used it.
        ForumList item = (ForumList) parent.getAdapter().getItem(position);
        CheyouForumHomeActivity.start(mActivity, item.getForumId(), item.getForumName());
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page makes the request ask for page 1, and showSearchResult then treats the
        // result as a fresh list.
        page = 1;
        loadForums(this.keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up keeps page, which showSearchResult already advanced past the last page received.
        loadForums(this.keyword);
    }

    private void loadForums(String keyword) {
        // Whether the result counts as a load-more is decided from page when the callback runs;
        // after one successful page, page is 2, so page > 1 marks an append.
        CheyouHomeController.getSearchForumList(keyword, page, PAGE_SIZE, new NetCallback(this) {
            @Override
            public void onSuccess(Object o) {
                handleSearch((CheyouHomeController.ShequParseCommunitySearch) o);
            }

            public void handleSearch(CheyouHomeController.ShequParseCommunitySearch search) {
                super.onSuccess(search);
                // A null parse result is handled like a network error.
                if (search != null) {
                    showSearchResult(search, page > 1);
                } else {
                    showLoadError(page > 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                showLoadError(page > 1);
            }
        });
    }

    public void showSearchResult(CheyouHomeController.ShequParseCommunitySearch search, boolean isPullup) {
        // The refresh indicator is stopped first, whatever the outcome.
        pullListView.onRefreshComplete();
        adapter.setKeyword(this.keyword);
        if (search != null) {
            if (!CollectionUtils.isEmpty(search.list)) {
                adapter.setWords(search.words);
                communityList = search.list;
                // First page: replace the rows, scroll to the top and disable pull gestures;
                // further pages then come only through end-load, which canLoadMore switches on or
                // off.
                if (!isPullup) {
                    pullListView.setRefreshTime(System.currentTimeMillis());
                    adapter.setList(communityList);
                    listView.setAdapter(adapter);
                    listView.setSelection(0);
                    pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    adapter.updateMoreDataList(communityList);
                }
                // page advances only after a non-empty page, so a failed or empty request asks for
                // the same page again next time.
                page++;
                // With PAGE_SIZE 20, a page of 20 rows keeps end-load enabled, and a page of 7
                // switches it off.
                pullListView.setEndLoadEnable(canLoadMore(communityList));
            } else {
                // 列表为空
                if (!isPullup) {
                    // 刷新时
                    adapter.clear();
                    ResourceUtils.showEmptyView(listView, getEmptyHint());
                    // After an empty first page, pull-from-start is turned back on so the user can
                    // retry by pulling down.
                    pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // 加载更多时
                    pullListView.setEndLoadEnable(false);
                }
            }
        } else {
            // A null result follows the same paths as an empty list.
            if (!isPullup) {
                adapter.clear();
                ResourceUtils.showEmptyView(listView, getEmptyHint());
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullListView.setEndLoadEnable(false);
            }
        }
    }

    public void showLoadError(boolean isPullup) {
        pullListView.onRefreshComplete();
        ToastUtil.show(ResourceUtils.getString(R.string.em_ucenter_net_exception));
        // Only a failed first page swaps the list for the empty hint; a failed load-more keeps the
        // rows already shown.
        if (!isPullup) {
            ResourceUtils.showEmptyView(listView, getEmptyHint());
        }
    }

    private boolean canLoadMore(List<ForumList> l) {
        // An empty list returns true; otherwise only a full page (size equal to PAGE_SIZE)
        // suggests that another page exists.
        return CollectionUtils.isEmpty(l) ? true : (l.size() == PAGE_SIZE);
    }

    /**
     * Called by the parent search screen once its first-page request finishes. If this tab is
     * hidden, refreshList returns early and the pending result stays stored until the tab becomes
     * visible.
     */
    public void restoreState(String keyword, CheyouHomeController.ShequParseCommunitySearch pendingSearch, List<ForumList> forumList) {
        setKeyword(keyword);
        setPendingSearch(pendingSearch);
        setPendingList(forumList);
        refreshList(isVisibleToUser);
    }

    private void setPendingList(List<ForumList> l) {
        this.pendingList = l;
    }

    private void setPendingSearch(CheyouHomeController.ShequParseCommunitySearch search) {
        this.pendingSearch = search;
    }
}
