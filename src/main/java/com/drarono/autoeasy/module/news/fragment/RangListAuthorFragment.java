/*
 * Shows a paged ranking of authors in a pull-to-refresh list. Cached JSON for the rank-list URL is
 * parsed and shown first, then a refresh is started. Each network page arrives in
 * AuthorListCallback, which replaces the adapter rows on page 1 and hands later pages to
 * updateMoreDataList. The page field is shared by the refresh handlers, showList and the callback,
 * and it advances only after a non-empty page. FocusEvent posts update the matching row, and
 * tapping a row starts PersonalCenterActivity for that user.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.RangListController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.news.adapter.RankAuthorAdapter;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;

@NBSInstrumented
public class RangListAuthorFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    public EndLoadListView listView;
    public ListView refreshableListView;
    /**
     * Next page to request. It is set to 1 by a pull-down or by showing cached rows, and it is
     * incremented after each non-empty network page.
     */
    public int page;
    public static final int PAGE_SIZE = 20;
    /**
     * Holds only the latest batch (the cached list or the last page received), not every row the
     * adapter shows.
     */
    public List<UserMsg> userList;

    public RankAuthorAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_list_author, container, false);
    }

    /**
     * The isRegistered check keeps a recreated view from registering twice; unregistering happens
     * in onDestroy.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
        loadData();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void initViews() {
        listView = (EndLoadListView) findViewById(R.id.lv_authors);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshableListView = listView.getRefreshableView();
        refreshableListView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        adapter = new RankAuthorAdapter(getActivity(), "http://api.mobileapp.example/media/getmediainforanklist");
        refreshableListView.setAdapter(adapter);
    }

    /**
     * Cached rows are shown only when the cache parses to a non-empty list, and autoRefresh is
     * called either way.
     */
    public void loadData() {
        String json = HttpRequester.getCache(getActivity(), "http://api.mobileapp.example/media/getmediainforanklist");
        if (!TextUtils.isEmpty(json)) {
            ParsedResult parsedResult = ParsedResult.parse(json, new TypeReference<RangListController.RangList>() {
            });
            if (parsedResult != null && parsedResult.response != null && parsedResult.response.data != null) {
                userList = ((RangListController.RangList) parsedResult.response.data).list;
            }
            if (!CollectionUtils.isEmpty((Collection<?>) userList)) {
                showList(true);
            }

        }
        listView.autoRefresh();
    }




    public static RangListAuthorFragment newInstance() {
        return new RangListAuthorFragment();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        UserMsg news = (UserMsg) parent.getAdapter().getItem(position);
        if (news != null) {
            EventTracker.onEvent(mActivity, "toutiao-zimeiti-paihang-zuozheitem-click");
            PersonalCenterActivity.start(getActivity(), news);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * EventBus calls onEvent on the posting thread, so the update is posted to mHandler before the
     * adapter is touched.
     */
    public void onEvent(final CheyouEvent.FocusEvent event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateFollowState(event);
            }
        });
    }

    //更新我的关注状态
    private void updateFollowState(CheyouEvent.FocusEvent event) {
        // The guard checks userList, but the search walks the adapter rows and changes only the
        // first row with a matching userId. Example: fansCount 10 with followType 0 becomes 9, and
        // any other followType gives 11.
        if (CollectionUtils.isEmpty((Collection<?>) userList) || adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            if (((UserMsg) adapter.getItem(i)).userId == event.userID) {
                ((UserMsg) adapter.getItem(i)).followType = event.followType;
                if (event.followType == 0) {
                    ((UserMsg) adapter.getItem(i)).fansCount--;
                } else {
                    ((UserMsg) adapter.getItem(i)).fansCount++;
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);

    }

    public void requestData() {
        RangListController.rangListFromNetAuhtor(page, PAGE_SIZE, new AuthorListCallback());
    }

    private class AuthorListCallback extends NetCallback<RangListController.RangList> {
        @Override
        public void onSuccess(RangListController.RangList data) {
            handleResult(data);
        }

        /**
         * The adapter count is read before the new rows are applied. A null or empty list leaves
         * userList, end-load and page unchanged, so the next pull-up repeats that page. Example:
         * page 1 returns 20 rows, so the adapter is replaced, end-load turns on and page becomes
         * 2; page 2 then returns 7 rows, which go to updateMoreDataList, end-load turns off and
         * page becomes 3.
         */
        public void handleResult(RangListController.RangList data) {
            super.onSuccess(data);
            listView.onRefreshComplete();
            if (adapter != null && adapter.getCount() == 0) {
                ResourceUtils.showEmptyView(refreshableListView, ResourceUtils.getString(R.string.nodata_tip));
            }
            if (data != null && !CollectionUtils.isEmpty((Collection<?>) data.list)) {
                userList = data.list;
                // End-load is enabled only when the batch has exactly PAGE_SIZE rows; a shorter
                // batch is treated as the last page.
                listView.setEndLoadEnable(CollectionUtils.isEmpty((Collection<?>) userList) ? false : userList.size() == PAGE_SIZE ? true : false);
                if (page == 1)
                    listView.setRefreshTime(System.currentTimeMillis());
                showList(false);
                page++;
            }
        }

        /**
         * The empty view appears only when nothing is loaded yet. Its text names a network error
         * when no network is available and a load error otherwise.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            listView.onRefreshComplete();
            if (CollectionUtils.isEmpty((Collection<?>) userList)) {
                ResourceUtils.showEmptyView(refreshableListView, !NetworkUtils.isNetworkAvailable(mActivity) ? ResourceUtils.getString(R.string.networkerror) : ResourceUtils.getString(R.string.loaderror));
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the callback replace the list instead of appending to it.
        page = 1;
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData();
    }

    /**
     * isLocal true is the cache path: it forces page to 1 and sets end-load itself, while the
     * network path leaves both to handleResult.
     */
    public void showList(boolean isLocal) {
        if (!isLocal) {
            if (page == 1) {
                adapter.setList(userList);
            } else {
                adapter.updateMoreDataList(userList);
            }
        } else {
            page = 1;
            adapter.setList(userList);
            listView.setEndLoadEnable(CollectionUtils.isEmpty((Collection<?>) userList) ? false : userList.size() == PAGE_SIZE ? true : false);
        }
    }

    protected void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
