/*
 * Shows user search results for the current keyword in a pull-to-refresh list, and opens a user's
 * personal page when a row is tapped. loadUsers fetches pages of 20 through
 * CheyouHomeController.getSearchUserList and routes each reply to showSearchResult or showError.
 * page counts from 1 and advances only after a non-empty page. restoreState can supply a ready
 * result that refreshList shows once in place of a network load.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController.ShequParseUserSearch;
import com.drarono.autoeasy.model.UserFollow;
import com.drarono.autoeasy.module.cheyou.adapter.ForumUserAdapter;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用户搜索结果列表
 */
@NBSInstrumented
public class ForumSearchUserListFragment extends ForumSearchListFragment implements
        AdapterView.OnItemClickListener {
    private ForumUserAdapter adapter;

    /**
     * Holds only the most recent page received, not the whole list; showSearchResult replaces it
     * on each non-empty page.
     */
    private List<UserFollow> userList;
    private List<UserFollow> cachedList;
    private ShequParseUserSearch cachedSearch;

    public static ForumSearchUserListFragment newInstance() {
        return new ForumSearchUserListFragment();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        userList = new ArrayList<>();
        adapter = new ForumUserAdapter(mActivity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected ForumSearchType getSearchType() {
        return ForumSearchType.TYPE_USER;
    }

    @Override
    protected String getEmptyHint() {
        return ResourceUtils.getString(2131363386);
    }

    @Override
    protected void loadIfVisible() {
        if (isViewCreated && isVisibleToUser) {
            refreshList(true);
        }
    }

    @Override
    protected void refreshList(boolean isVisibleToUser) {
        // Same decision as the topic search tab: a restored result is shown once as page 1 and
        // then dropped, and a changed keyword or an empty adapter triggers a pull-down. Only
        // cachedSearch is cleared here.
        if (this.isVisibleToUser) {
            if (!TextUtils.isEmpty(keyword) && cachedSearch != null) {
                page = 1;
                showSearchResult(cachedSearch, page > 1);
                cachedSearch = null;
            } else if (!TextUtils.equals(adapter.getKeyword(), keyword)) {
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pullListView.autoRefresh();
            } else if (TextUtils.equals(adapter.getKeyword(), keyword) && adapter.getCount() == 0) {
                pullListView.autoRefresh();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The trace enter and exit calls bracket the handler; a null item opens nothing.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Object item = parent.getItemAtPosition(position);
        if (item != null) {
            UserFollow user = (UserFollow) item;
            PersonalCenterActivity.start(mActivity, user.user);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loadUsers(keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadUsers(keyword);
    }


    private void loadUsers(final String keyword) {
        // page is read when the reply comes back, so page > 1 marks a load-more. Each call asks
        // for 20 users.
        CheyouHomeController.getSearchUserList(keyword, page, 20, new NetCallback<ShequParseUserSearch>(this) {
            @Override
            public void onSuccess(ShequParseUserSearch data) {
                handleSearch(data);
            }

            public void handleSearch(ShequParseUserSearch container) {
                // A null container counts as a failure and goes to showError rather than to an
                // empty list.
                super.onSuccess(container);
                if (container != null) {
                    showSearchResult(container, page > 1);
                } else {
                    showError(page > 1);
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                showError(page > 1);
            }
        });
    }

    /**
     * Here the refresh time is set only for a first page, and a null reply is handled the same as
     * an empty list.
     */
    public void showSearchResult(ShequParseUserSearch searchUser, boolean isLoadMore) {
        pullListView.onRefreshComplete();
        adapter.setKeyword(keyword);
        if (searchUser != null) {
            if (!CollectionUtils.isEmpty(searchUser.list)) {
                adapter.setWords(searchUser.words);
                userList = searchUser.list;
                if (!isLoadMore) {
                    pullListView.setRefreshTime(System.currentTimeMillis());
                    adapter.setList(userList);
                    listView.setAdapter(adapter);
                    listView.setSelection(0);
                    pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    adapter.updateMoreDataList(userList);
                }
                page++;
                // Decided after page has advanced, from the page just received.
                pullListView.setEndLoadEnable(hasListData(userList));
            } else {
                // clear
                if (!isLoadMore) {
                    adapter.clear();
                    ResourceUtils.showEmptyView(listView, getEmptyHint());
                    pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    pullListView.setEndLoadEnable(false);
                }
            }
        } else {
            if (!isLoadMore) {
                adapter.clear();
                ResourceUtils.showEmptyView(listView, getEmptyHint());
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullListView.setEndLoadEnable(false);
            }
        }
    }

    public void showError(boolean isLoadMore) {
        pullListView.onRefreshComplete();
        ToastUtil.show(ResourceUtils.getString(2131363712));
        if (!isLoadMore) {
            ResourceUtils.showEmptyView(listView, getEmptyHint());
        }
    }


    private boolean hasListData(List<UserFollow> tempList) {
        // showSearchResult calls this only with a non-empty list, so end loading stays on only for
        // a full page: 0x14 is 20, the size loadUsers requests. A page of 13 users turns it off; a
        // page of 20 keeps it on, since more may follow.
        return CollectionUtils.isEmpty(tempList) || tempList.size() == 0x14;
    }

    /**
     * 用于Tab恢复
     */
    public void restoreState(String keyword, ShequParseUserSearch search, List<UserFollow> itemList) {
        // Caches first, then refreshList, which shows the restored result only if the tab is
        // visible.
        setKeyword(keyword);
        setSearchCache(search);
        setListCache(itemList);
        refreshList(isVisibleToUser);
    }


    private void setListCache(List<UserFollow> userFollows) {
        this.cachedList = userFollows;
    }

    private void setSearchCache(ShequParseUserSearch search) {
        this.cachedSearch = search;
    }
}
