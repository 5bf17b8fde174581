/*
 * Shows a ranked list of media articles. A cached copy of the ranking response is displayed first,
 * then a refresh is always requested. Pages of PAGE_SIZE items are fetched through
 * RangListController, and ArticleCallback handles each reply. The shared pageIndex decides what
 * happens: a pull-down or the cached display resets it to 1, each non-empty reply advances it, and
 * updateList replaces the list on page 1 and appends on later pages. Tapping an article saves its
 * state locally, opens the screen for album or we-media items and records the click.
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
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.RangListController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.model.MySubMediaNewModel;
import com.drarono.autoeasy.module.news.AlbumBigPicActivity;
import com.drarono.autoeasy.module.news.WeMediaDetailActivity;
import com.drarono.autoeasy.module.news.adapter.ArticleAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.dao.FavStateDbManager;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 榜单文章列表
 */
@NBSInstrumented
public class RangListArticleFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Both the page size sent to the server and the size that keeps load-more enabled.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Item type codes compared in onItemClick to choose the detail screen.
     */
    public static final int TYPE_WE_MEDIA = 21;

    public static final int TYPE_ALBUM = 23;

    public EndLoadListView endLoadListView;

    public ListView listView;

    public ArticleAdapter adapter;

    public List<MySubMediaNewModel> dataList;

    /**
     * The next page to request. It is 0 until a pull-down or the cached display sets it to 1.
     */
    public int pageIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130969059, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews must run first, because loadData uses endLoadListView and the adapter.
        initViews();
        loadData();
    }

    public static RangListArticleFragment newInstance() {
        return new RangListArticleFragment();
    }

    public void initViews() {
        endLoadListView = (EndLoadListView) this.findViewById(R.id.refresh_list_view);
        // 设置下拉刷新
        endLoadListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = endLoadListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        endLoadListView.setOnRefreshListener(this);
        adapter = new ArticleAdapter();
        listView.setAdapter(adapter);
    }

    public void loadData() {
        // Returns the cached body of the ranking request, or empty when nothing is cached, in
        // which case only the network refresh below fills the list.
        String response = HttpRequester.getCache(getActivity(), "http://api.mobileapp.example/media/getmedianewsranklist");
        RangListController.RangListArticle rangListArticle;
        if (!TextUtils.isEmpty(response)) {
            ParsedResult parsedResult = ParsedResult.parse(response, new TypeReference<RangListController.RangListArticle>() {
            });
            // If parsing fails or any level is null, dataList keeps its previous value, and the
            // emptiness check below decides whether to show it.
            if (parsedResult != null && parsedResult.result != null && parsedResult.result.data != null) {
                rangListArticle = (RangListController.RangListArticle) parsedResult.result.data;
                dataList = rangListArticle.list;
            }
            if (!CollectionUtils.isEmpty(dataList)) {
                updateList(true);
            }
        }
        // Requested whether or not cached data was shown, so the cache is only a placeholder until
        // the network reply.
        endLoadListView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        MySubMediaNewModel planModel = (MySubMediaNewModel) parent.getAdapter().getItem(position);
        if (planModel != null) {
            EventTracker.onEvent(mActivity, "toutiao-zimeiti-paihang-wenzhangitem-click");
            // Saves the id, the type and a fixed source string; the adapter is refreshed right
            // after so rows are redrawn once the state is stored.
            FavStateDbManager.getInstance().save("" + planModel.newsId, "" + planModel.type, "13");
            adapter.notifyDataSetChanged();
            if (planModel.type == TYPE_ALBUM) {//专辑
                AlbumBigPicActivity.start(mActivity, "" + planModel.newsId, planModel.lastModify, 0, "" + planModel.commentCount, "from_newsalbum", 12, true);
            } else if (planModel.type == TYPE_WE_MEDIA) {//微媒体
                WeMediaDetailActivity.start(mActivity, "" + planModel.newsId, "" + planModel.commentCount, planModel.lastModify, 13, "" + planModel.type);
            }
            // Called for every non-null item, including types that open no screen.
            Analytics2.trackNewsClick("" + planModel.newsId, -1, "" + planModel.type, 13);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    public void requestArticles() {
        RangListController.rangListFromNetArticle(pageIndex, PAGE_SIZE, new ArticleCallback());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts from page 1, so updateList replaces the list instead of
        // appending to it.
        pageIndex = 1;
        requestArticles();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageIndex is not reset here; it already points to the page after the last one loaded.
        this.requestArticles();
    }

    /**
     * fromDb is true for cached data: it always replaces the list, resets paging to page 1 and
     * enables load-more only when exactly PAGE_SIZE items are cached. For network data, page 1
     * replaces the list and later pages are appended.
     */
    public void updateList(boolean fromDb) {
        if (!fromDb) {
            if (pageIndex == 1) {
                adapter.setList(dataList);
            } else {
                adapter.updateMoreDataList(dataList);
            }

        } else {// 本地数据直接展示
            pageIndex = 1;
            adapter.setList(dataList);
            endLoadListView.setEndLoadEnable(!CollectionUtils.isEmpty(dataList) && dataList.size() == PAGE_SIZE);
        }
    }

    protected void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles each page reply. A non-empty page updates dataList, load-more and the list, then
     * advances pageIndex. An empty or null result leaves all of them unchanged.
     */
    private class ArticleCallback extends NetCallback {

        @Override
        public void onSuccess(Object result) {
            handleArticles((RangListController.RangListArticle) result);
        }

        public void handleArticles(RangListController.RangListArticle result) {
            super.onSuccess(result);
            endLoadListView.onRefreshComplete();
            // The empty view is chosen before the new page is applied, so it appears when the
            // adapter was still empty as this reply arrived.
            if (adapter != null && adapter.getCount() == 0) {
                ResourceUtils.showEmptyView(listView, ResourceUtils.getString(2131363786));
            }

            if (result != null && !CollectionUtils.isEmpty(result.list)) {

                dataList = result.list;

                // Load-more stays enabled only after a full page.
                endLoadListView.setEndLoadEnable(!CollectionUtils.isEmpty(dataList) && dataList.size() >= PAGE_SIZE);

                // record the refresh time on the first page
                if (pageIndex == 1) {
                    endLoadListView.setRefreshTime(System.currentTimeMillis());
                }
                updateList(false);
                // Example: page 1 returns 20 items, so load-more stays on and pageIndex becomes 2.
                // Page 2 returns 7 items, so load-more turns off and pageIndex becomes 3.
                pageIndex++;
            }

        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            endLoadListView.onRefreshComplete();
            // An error shows the empty view only when no data has been loaded. The message depends
            // on whether the network is available.
            if (CollectionUtils.isEmpty(dataList)) {
                ResourceUtils.showEmptyView(listView, !NetworkUtils.isNetworkAvailable(mActivity) ? ResourceUtils.getString(2131363050) : ResourceUtils.getString(2131362439));
            }
        }
    }
}
