/*
 * Base for the user home page's tab lists: a recycler view inside a refresh layout, plus an empty
 * view. Loading starts in lazyToInit, not initData. It reads "userid", installs the subclass
 * adapter and calls onRefresh directly, because the pull gesture is turned off. Subclasses supply
 * createAdapter and the refresh and load-more handlers, then end each load with one of the finish
 * methods. A scroll listener asks the host activity to expand its app bar when the list comes back
 * to the top.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.widget.EmptyRecyclerView;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public abstract class UserTabBaseFragment extends NewBaseFragment implements
        OnLoadmoreListener, OnRefreshListener {
    protected EmptyRecyclerView recyclerView;
    protected YCRefreshLayout refreshLayout;
    protected View emptyView;
    protected int userId;
    protected boolean hasLoaded = false;
    protected boolean noMoreData = false;
    private TextView emptyText;
    private UserHomePageFragment2.AppBarExpandCallback scrollCallback;

    @Override
    protected void initView() {
        recyclerView = (EmptyRecyclerView) findViewById(R.id.rv_base_refresh);
        refreshLayout = (YCRefreshLayout) findViewById(R.id.srl_base_refresh);
        emptyView = findViewById(R.id.layout_empty_view);
        emptyText = (TextView) findViewById(R.id.tv_empty_content);
        recyclerView.addOnScrollListener(new TabScrollListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RefreshLayoutBinder.bind(refreshLayout, this, this);
        // Pull-to-refresh is off, so refreshing happens only through the direct onRefresh call in
        // lazyToInit.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130969476, container, false);
    }

    @Override
    protected void initData() {
    }

    /**
     * Subclasses must call super. getArguments() must not be null. A missing "userid" gives -1 and
     * the error text; a valid id shows the loading text in the empty view and then starts the
     * first load.
     */
    @CallSuper
    @Override
    public void lazyToInit() {
        userId = getArguments().getInt("userid", -1);
        if (userId > 0) {
            recyclerView.setAdapter(createAdapter());
            showEmpty(getString(2131362757));
            onRefresh(refreshLayout);
        } else {
            showEmpty(getString(2131362251));
        }
    }

    /**
     * The callback is kept only when the host activity implements the interface; otherwise scroll
     * expansion does nothing. onDetach drops it again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof UserHomePageFragment2.AppBarExpandCallback) {
            scrollCallback = (UserHomePageFragment2.AppBarExpandCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        scrollCallback = null;
    }

    /**
     * lastDy holds the last vertical scroll delta, and a negative value means movement toward the
     * top. The app bar expands when the list has reached the top and is idle with lastDy below
     * -10, or settling with lastDy below -5. Example: a fling that last reported dy -12 and then
     * idles at the top expands once and resets lastDy to 0.
     */
    public class TabScrollListener extends RecyclerView.OnScrollListener {
        int lastDy = 0;

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)
                    && lastDy < -10) {
                //expand it
                if (scrollCallback != null) {
                    scrollCallback.onExpandChanged(true);
                }
                lastDy = 0;
            }

            if (newState == RecyclerView.SCROLL_STATE_SETTLING && !recyclerView.canScrollVertically(-1)
                    && lastDy < -5) {
                //expand it
                if (scrollCallback != null) {
                    scrollCallback.onExpandChanged(true);
                }
                lastDy = 0;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastDy = dy;
        }
    }

    /**
     * Sets the message and hands the empty view to the recycler each time.
     */
    protected void showEmpty(String tip) {
        emptyText.setText(tip);
        recyclerView.setEmptyView(emptyView);
    }

    public static void reportClick(String userId, String key) {
        AnalyticsTracker.trackEvent("click", ResourceUtils.toMap(
                "page", "homepage",
                "id", userId,
                "column", key,
                "viewtype", "flow"
        ));
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected void markLoaded() {
        hasLoaded = true;
        noMoreData = false;
    }

    /**
     * Makes noMoreData the opposite of hasLoaded: true only when nothing has loaded yet.
     */
    protected void updateNoMoreState() {
        if (hasLoaded) {
            noMoreData = false;
        } else {
            noMoreData = true;
        }
    }

    protected boolean hasNoMoreData() {
        return noMoreData;
    }

    /**
     * autoLoad sets auto load-more and enable sets whether load-more is allowed at all.
     */
    protected void setLoadMoreEnabled(boolean autoLoad, boolean enable) {
        refreshLayout.setEnableAutoLoadmore(autoLoad);
        refreshLayout.setEnableLoadmore(enable);
    }

    protected void finishLoadWithMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        setLoadMoreEnabled(false, true);
    }

    protected void finishLoadNoMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        setLoadMoreEnabled(false, false);
    }

    /**
     * Load-more always stays enabled here, while auto-loading follows the more flag; the other two
     * finish methods always turn auto-load off.
     */
    protected void finishLoad(boolean more) {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        setLoadMoreEnabled(more, true);
    }
}
