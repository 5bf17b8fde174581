/*
 * Shows a paged list of forums that match a search word, filtered by the time, sort and forum
 * values passed in through the Intent. onCreate wires the title, the loading overlay, a
 * load-more-only refresh layout and the recycler, then reads the extras and asks the presenter for
 * page 1, handing itself in as the callback. The presenter answers through onRequestStart,
 * onRequestSuccess and onRequestFail. The shared `page` field ties these together: loadPage stores
 * the page being asked for, a successful response advances it, and onLoadmore asks for whatever it
 * holds. Full-screen loading, error and start states appear only while `page` is 1, so later pages
 * never cover the list.
 */
package com.ralvadex.search.activity;

import presenter.SearchApi2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchForumMoreAdapter;
import com.ralvadex.search.bean.ForumMoreBean;
import com.ralvadex.search.common.BaseSearchActivity;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.superadapter.ItemClickListener2;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.widget.NoLastDividerDecoration;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * 搜索更多论坛
 */
@NBSInstrumented
public class SearchForumMoreActivity extends BaseSearchActivity<SearchApi2> implements Loading.LoadingListener, OnLoadmoreListener {

    public NBSTraceUnit traceUnit;
    private ViewGroup container;
    private Loading loading;
    private RecyclerView recyclerView;
    private SearchForumMoreAdapter adapter;
    /**
     * Sent as the page size of every request and compared with each response's size to decide
     * whether more pages remain.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Page number of the next request; it starts at 1 and is raised by one only after a page
     * arrives successfully.
     */
    private int page = 1;

    private String searchWord;
    private String forumId;
    private String timeType;
    private String sortType;
    private BPRefreshLayout refreshLayout;

    /**
     * Does nothing when activity is null; the four extras use the keys that readIntentExtras reads
     * back, and any of them may be null.
     */
    public static void start(Activity activity,String searchWord, String timeType, String forumId, String sortType){
        if(activity==null){
            return;
        }

        Intent intent = new Intent(activity, SearchForumMoreActivity.class);
        intent.putExtra("searchWord", searchWord);
        intent.putExtra("timeType", timeType);
        intent.putExtra("forumId", forumId);
        intent.putExtra("sortType", sortType);

        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_forum_more);
        getWindow().setBackgroundDrawable(null);
        container = findViewById(R.id.fl_container);
        refreshLayout = findViewById(R.id.search_container_smart);
        recyclerView = findViewById(R.id.search_rv_forum_more);
        // The views must be found first, because these setup methods call into the fields assigned
        // just above.
        initTitle();
        initLoading();
        initRefresh();
        initRecycler();

        // Extras are read before the first request, since loadPage sends searchWord, timeType,
        // sortType and forumId to the presenter.
        readIntentExtras();
        loadPage(1);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public SearchApi2 createPresenter() {
        return new SearchApi2();
    }

    private void initTitle() {
        titleStyle().defaultStyle()
            .setTitle("更多论坛");
    }

    /**
     * 加载某页
     */
    private void loadPage(int page) {
        // With no presenter nothing is requested and `page` keeps its old value.
        if (presenter == null) {
            return;
        }
        // Stored before the request so that showStatus and onRequestSuccess, which run as
        // callbacks, know which page the response belongs to.
        this.page = page;

        presenter.queryRelatedForum(searchWord, this.page,timeType, sortType, forumId, PAGE_SIZE,this);
        // Any first-page load, including a reload, returns the list to its top.
        if (this.page == 1) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 从跳转到该页面的页面接收参数，并赋变量
     */
    private void readIntentExtras() {
        searchWord = getIntent().getStringExtra("searchWord");
        timeType = getIntent().getStringExtra("timeType");
        forumId = getIntent().getStringExtra("forumId");
        sortType = getIntent().getStringExtra("sortType");
    }

    private void initRecycler(){

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //赋adapter
        adapter = new SearchForumMoreAdapter(this);
        //赋分割线
        NoLastDividerDecoration decoration = new NoLastDividerDecoration(this,
            0,
            1,
            DensityUtils2.getColor(R.color.search_c_E6E6E6),
            1,
            DensityUtils2.dp2px(20.0F),
            DensityUtils2.dp2px(20.0F)
        );
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(adapter);
        // Items that are null are ignored; otherwise the item is treated as a ForumMoreBean.Forum,
        // its 1-based position (position + 1) is tracked, and its id is parsed with
        // Integer.parseInt, so forum.id must hold numeric text.
        adapter.setOnItemClickListener((ItemClickListener2) (view, viewType, position) -> {
            if(adapter==null||adapter.getItem(position)==null){
                return ;
            }
            ForumMoreBean.Forum forum = (ForumMoreBean.Forum) adapter.getItem(position);
            SearchEventTracker.trackSearchCard("luntan", searchWord, "luntan",
                forum.id, DTypeEnum.getValueByKey(10007), position + 1, "search");
            SearchRouter.openForumDetail(this, Integer.parseInt(forum.id), forum.forumName);
        });

    }


    private void initRefresh(){
        refreshLayout.init();
        // Only pulling up to load more is enabled, so every request after the first comes from
        // onLoadmore.
        refreshLayout.setEnableRefresh(false); // 设置不能下拉刷新
        refreshLayout.setOnLoadmoreListener(this); // 设置监听，以实现上拉加载的逻辑
    }

    private void initLoading(){
        // The loading overlay is created over the fl_container view and reports retry taps to
        // reload.
        loading = Loading.create(this,container);
        loading.setLoadingListener(this);
    }

    @Override
    public void onRequestStart(String requestTag) {
        showStatus(Loading.Status.START);
    }

    /**
     * 封装一层状态状态，只有在第一页时候才展示
     *
     * @param status 要展示的状态
     */
    private void showStatus(Loading.Status status) {
        // On later pages the overlay is left alone, so a load-more start or failure leaves the
        // items already shown visible.
        if (loading != null && page == 1) {
            loading.setStatus(status);
        }
    }

    @Override
    public void onRequestSuccess(String requestTag, Object data) {
        // 只处理更多论坛列表请求的结果
        if (!requestTag.equals("0021")) {
            return;
        }
        ForumMoreBean result = (ForumMoreBean) data;
        // A null result shows the empty state whatever page was requested.
        if (result == null) {
            showEmpty();
            return;
        }
        // An empty or null list on page 1 means no matches at all; on later pages the code falls
        // through to the checks below.
        if (CollectionUtils.isEmpty(result.forumList) && page == 1) {
            showEmpty();
            return;
        }
        // A null list on a later page ends loading without touching the adapter; because 0 is
        // below PAGE_SIZE, load-more is switched off.
        if (result.forumList == null) {
            finishLoad(0);
            return;
        }
        // Page 1 replaces any earlier items, as after a reload, while later pages are appended.
        if (page == 1) {
            adapter.replaceAll(result.forumList);
        } else {
            adapter.addAll(result.forumList);
        }
        // Example: page 1 returns 20 forums, so `page` becomes 2 and finishLoad(20) keeps
        // load-more on; if page 2 returns 7, `page` becomes 3 and load-more stops. An empty but
        // non-null later list still raises `page` and stops load-more.
        page++;
        finishLoad(result.forumList.size());

    }

    /**
     * 数据返回，结束加载状态
     *
     * @param listSize 所得列表的大小
     */
    private void finishLoad(int listSize) {
        if (refreshLayout!=null) {
            refreshLayout.finishLoadmore();
            if (listSize < PAGE_SIZE) { // 当这次请求得到的 list 个数小于每页的最大个数，那么就说明没有更多数据了，销毁“上拉加载”
                refreshLayout.finishLoadmoreWithNoMoreData();
            }
        }
        if (loading != null) {
            // The overlay is set to SUCCESS after every page, not just the first.
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    private void showEmpty() {
        if (loading != null) {
            // The empty message quotes the search word taken from the Intent.
            loading.setStatus(Loading.Status.EMPTY, "未找到\"" + searchWord + "\"相关论坛", null);
        }
    }

    @Override
    public void onRequestFail(String requestTag, Throwable throwable) {
        // The load-more spinner is stopped, but `page` is not advanced, so the next pull-up asks
        // for the same page again.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        showStatus(Loading.Status.ERROR);
    }

    /**
     * 点击重新加载时回调
     */
    @Override
    public void reload(Loading.Status status) {
        // A retry always starts again from page 1, replacing the list once it succeeds.
        showStatus(Loading.Status.START);
        loadPage(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // After a success `page` already points at the next page, and after a failure at the one
        // that failed.
        loadPage(page);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides below only wrap the super call in NBS instrumentation
        // begin and end calls and add no behaviour of their own.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
