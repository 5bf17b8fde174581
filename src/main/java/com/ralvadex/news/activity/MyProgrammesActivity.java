/*
 * Shows the user's subscribed programmes in a two-column grid and pages through them with a
 * ProgramListPresenter. The activity is the presenter's view. It asks for page 1 on creation, on
 * pull-to-refresh, on reload from the loading view and when a FocusProgramEvent arrives over
 * EventBus, and it asks for the current page on load-more. The presenter answers through
 * showPrograms, showTopPrograms, showMorePrograms, setRefreshing and setLoadingState, which fill
 * the adapter and turn the loading view and the pull gestures on or off. The page field is shared
 * state: only setRefreshing advances it, and every full reload resets it to 1.
 */
package com.ralvadex.news.activity;

import presenter.ProgramLikeContract;
import presenter.ProgramListPresenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.MyProgrammesAdapter;
import com.ralvadex.news.model.ProgramLikeBean;
import com.ralvadex.news.model.event.FocusEvent;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.widget.comm.FixedGridLayoutManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MyProgrammesActivity extends BPBaseActivity
        implements ProgramLikeContract.ProgramLikeView, OnRefreshLoadmoreListener {

    public NBSTraceUnit nbsTraceUnit;
    /**
     * ButterKnife.bind fills these view fields, so they stay null until onCreate has set the
     * content view and bound it.
     */
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R2.id.smart_container)
    BPRefreshLayout mSmartContainer;
    @BindView(R2.id.fl_root)
    FrameLayout mFlRoot;
    private MyProgrammesAdapter adapter;
    /**
     * Next page to request. It starts at 1, setRefreshing increments it when the presenter reports
     * more data, and it is reset to 1 before any full reload; e.g. page 1 loads with hasMore true,
     * page becomes 2, and the next load-more asks for page 2.
     */
    private int page = 1;
    private ProgramLikeContract.ProgramLikePresenter presenter;
    private Loading loading;
    private FixedGridLayoutManager layoutManager;
    @BindView(R2.id.loading_layout)
    LinearLayout mLoadingLayout;

    /**
     * Starts this screen with no extras; everything it shows comes from the presenter.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, MyProgrammesActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_subscribed_programmes);
        // Binding must come after setContentView so the bound ids exist in the inflated layout,
        // and before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        // Stays registered until onDestroy, so focus events can arrive while the screen is
        // stopped; the handler checks isActive before reloading.
        EventBus.getDefault().register(this);
        initViews();
        loadPrograms();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        titleStyle().defaultStyle().setTitle("我订阅的节目");
        mSmartContainer.init();
        mSmartContainer.setOnRefreshLoadmoreListener(this);
        // Both pull gestures start disabled. showTopPrograms and setRefreshing turn refresh on,
        // and setRefreshing turns load-more on only when more pages exist.
        mSmartContainer.setEnableRefresh(false);
        mSmartContainer.setEnableLoadmore(false);
        //禁止回弹效果
        mSmartContainer.setEnableOverScrollBounce(false);
        mSmartContainer.setEnableOverScrollDrag(false);
        adapter = new MyProgrammesAdapter(this);
        layoutManager = new FixedGridLayoutManager(this, 2);
        // Items whose adapter view type is -1 span both columns; every other item takes one of the
        // two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                //类型为-1的条目占满一行
                if (adapter.getItemViewType(position) == -1) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        // Only single-span items get horizontal offsets: the left column gets 20dp on the left,
        // the right column 6dp left and 20dp right. The pair sits 20dp from each edge with a 6dp
        // gap, and full-width items get none.
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanSize = lp.getSpanSize();
                int spanIndex = lp.getSpanIndex();
                if (spanSize == 1) {
                    if (spanIndex == 0) {
                        outRect.left = DensityUtils2.dp2px(20.0F);
                    } else {
                        outRect.left = DensityUtils2.dp2px(6.0F);
                        outRect.right = DensityUtils2.dp2px(20.0F);
                    }
                }
            }
        });
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
    }

    private void loadPrograms() {
        presenter = new ProgramListPresenter(this);
        // Initial request for page 1. The flag pair (true, true) is used only here and on reload;
        // refresh and focus events pass (true, false), and load-more passes (false, false).
        presenter.likeProgram(page, true, true);
        // The loading view wraps mLoadingLayout and starts in START. Its reload callback restarts
        // from page 1 with the same flags as the first request.
        loading = Loading.create(MyProgrammesActivity.this, mLoadingLayout);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                page = 1;
                loading.setStatus(Loading.Status.START);
                presenter.likeProgram(page, true, true);
            }
        });
        loading.setStatus(Loading.Status.START);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the current page, which setRefreshing has already moved past the last loaded
        // one.
        presenter.likeProgram(page, false, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to page 1 so a pull-to-refresh reloads from the start.
        page = 1;
        presenter.likeProgram(page, true, false);
    }


    @Override
    public boolean isActive() {
        // The view counts as usable until the activity starts finishing; the focus-event handler
        // checks this before it reloads.
        return !isFinishing();
    }

    @Override
    public void showPrograms(List<ProgramLikeBean> programLikeBeans) {
        loading.setStatus(Loading.Status.SUCCESS);
        adapter.setProgrammes(programLikeBeans);
    }

    @Override
    public void showMorePrograms(List<ProgramLikeBean> programLikeBeans) {
        // Unlike showPrograms and showTopPrograms, this leaves the loading view's status and the
        // refresh switch as they are.
        adapter.setProgrammes(programLikeBeans);
    }

    @Override
    public void showTopPrograms(List<ProgramLikeBean> programLikeBeans) {
        loading.setStatus(Loading.Status.SUCCESS);
        // Pull-to-refresh becomes available once a first result is shown.
        mSmartContainer.setEnableRefresh(true);
        adapter.setProgrammes(programLikeBeans);
    }

    @Override
    public void setRefreshing(boolean hasMore) {
        // Ends whichever refresh or load-more animation is running before the gestures change.
        // With more data the page advances and load-more reopens; otherwise load-more is marked
        // finished, so no further page is requested.
        hideRefreshing();
        mSmartContainer.setEnableRefresh(true);
        if (hasMore) {
            page++;
            mSmartContainer.setEnableLoadmore(true);
            mSmartContainer.setLoadmoreFinished(false);
        } else {
            mSmartContainer.setLoadmoreFinished(true);
        }
    }


    @Override
    public void setLoadingState(boolean isRefreh, boolean loadSuccess) {

        if (loadSuccess) {
            if (!isRefreh) {
                adapter.clearProgrammes();
                loading.setStatus(Loading.Status.EMPTY, "没有订阅的节目!", "");
                mSmartContainer.setEnableRefresh(false);
            } else if (CollectionUtils.isEmpty(adapter.getProgrammes())) {
                LoadingUtils.showEmpty(loading);
            }
        } else {
            if (CollectionUtils.isEmpty(adapter.getProgrammes())) {
                loading.setStatus(Loading.Status.ERROR, "没有订阅的节目!", "");
                mSmartContainer.setEnableRefresh(false);
            }
        }
    }

    private void hideRefreshing() {
        // Skips the calls when the bound view is not set. Both finishes use zero delay, so either
        // gesture stops at once.
        if (mSmartContainer != null) {
            mSmartContainer.finishRefresh(0);
            mSmartContainer.finishLoadmore(0);
        }

    }

    /**
     * Delivered on the main thread, so it can touch the views and page directly. Any focus change
     * reloads from page 1, but only while the activity is not finishing and after loadPrograms has
     * created the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusProgramChangeEvent(FocusEvent.FocusProgramEvent event) {
        if (event != null && isActive()) {
            if (presenter != null) {
                page = 1;
                presenter.likeProgram(page, true, false);
            }
        }
    }
    /**
     * The key and lifecycle overrides below only wrap the superclass calls with tracing hooks and
     * add no logic of their own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
          super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
         super.onStop();
    }
}
