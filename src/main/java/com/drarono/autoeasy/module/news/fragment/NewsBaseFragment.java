/*
 * Base class for the news list tabs: it inflates a shared layout holding a pull-to-refresh list
 * and an empty view, and binds itself as the refresh and load-more listener. It also stays
 * registered with EventBus while its view exists. Subclasses supply the adapter and presenter in
 * their own initViews after calling super, plus the tab index and the two tab-event handlers. Tab
 * events reach those handlers only while the page is visible, its view is created and no refresh
 * is running.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;

import de.greenrobot.event.EventBus;

public abstract class NewsBaseFragment extends BaseLazyFragment implements OnRefreshListener, OnRefreshLoadmoreListener {
    protected View     emptyView;
    protected YCRefreshLayout refreshLayout;
    protected RecyclerView    recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected FrameLayout     contentFrame;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // onCreateView can run again after onDestroyView, so the check keeps the fragment from being
    // registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
    }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
    // Unregistering before the view is torn down stops events from reaching handlers that touch
    // views which no longer exist.
    if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
    }
        super.onDestroyView();
    }

    @Override
    @LayoutRes
    protected int getLayoutResId() {
        // Every subclass shares this layout, so it must contain recyclerView, refreshLayout,
        // frame_content and pvEmpty with a txtEmpty child, because initViews casts each of them.
        return R.layout.fragment_news_base;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (YCRefreshLayout) findViewById(R.id.refreshLayout);
        emptyView = findViewById(R.id.pvEmpty);
        // The empty view always shows the server-exception message, so an empty list reads as a
        // failed load.
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.txtEmpty);
        tvEmpty.setText(R.string.server_exception_tips);
        contentFrame = (FrameLayout) findViewById(R.id.frame_content);
        // This fragment serves as both the refresh and the load-more listener, so subclasses get
        // pull and scroll-end callbacks through onRefresh and onLoadmore.
        RefreshLayoutBinder.bind(refreshLayout, this, this);
        // The manager is kept in a field so subclasses can ask it for visible positions later.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Runs after the base views are bound but before an overriding subclass initViews
        // continues past super, so subclass adapters are not set yet at this point.
        onLazyInit();
    }

    // Hook for subclasses, called once the views are set up.
    protected void onLazyInit() {

    }

    // Hook for subclasses, called when a tab event arrives while this page is not shown.
    protected void onTabHidden() {

    }

    /**
     * Compared with NewsTabEvent.currentTabIndex; a page that returns -1 handles only events whose
     * index is also -1.
     */
    protected abstract int getTabIndex();

    protected abstract void handleNewsTabEvent(NewsEvent.NewsTabEvent event);

    // ---------------------------------------------------
    // ---------------- handle events -------------------------
    // ---------------------------------------------------

    protected abstract void handleTabEvent(NewsEvent.TabEvent event);

    /**
     * Hidden or not-yet-created pages get onTabHidden. Visible pages get handleTabEvent only when
     * the refresh layout exists and is idle, so an event arriving mid-refresh is dropped.
     */
    public void onEvent(NewsEvent.TabEvent event) {
    if (!visibleToUser || !viewCreated) {
        onTabHidden();
    } else if (refreshLayout != null && !refreshLayout.isRefreshing()) {
        handleTabEvent(event);
    }
    }

    /**
     * Unlike TabEvent, a NewsTabEvent that fails any of these checks is ignored with no hook
     * called.
     */
    public void onEvent(NewsEvent.NewsTabEvent event) {
    if (visibleToUser && viewCreated && event.currentTabIndex == getTabIndex() && refreshLayout != null && !refreshLayout
            .isRefreshing()) {
        handleNewsTabEvent(event);
    }
    }

}
