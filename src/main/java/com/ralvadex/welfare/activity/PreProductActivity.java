/*
 * Shows a paged list of products in a RecyclerView inside a pull-to-refresh layout, with a Loading
 * overlay over the content frame for the loading, empty and error states. onCreate builds the
 * views, creates the presenter and asks it to refresh. The presenter then reports back through the
 * View2 callbacks, which fill or extend the adapter and stop the refresh indicators. Paging is
 * driven by lastProduct: showProducts remembers the last item of each non-empty batch, and
 * onLoadmore sends that item's id as the cursor for the next page. Lifecycle and input methods
 * wrap their super calls with tracing hooks.
 */
package com.ralvadex.welfare.activity;

import presenter.PreProductContract;
import presenter.PreProductPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.adapter.PreProductAdapter;
import com.ralvadex.welfare.model.PreProductModel;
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

@NBSInstrumented
public class PreProductActivity extends BaseRouterActivity implements PreProductContract.View2, Loading.LoadingListener, OnRefreshLoadmoreListener {
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.order_list_refresh_layout)
    BPRefreshLayout refreshLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private PreProductAdapter adapter;
    private Loading loading;
    /**
     * Paging cursor, set only by a non-empty batch in showProducts; while it is still null,
     * pulling to load more requests nothing.
     */
    private PreProductModel lastProduct;
    PreProductContract.Presenter presenter;
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_preproduct_list);
        // Views must exist before the presenter starts, because its callbacks use the adapter, the
        // refresh layout and the loading overlay.
        initViews();
        createPresenter();
        presenter.refresh();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Opens the screen with no extras; everything it shows comes from the presenter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PreProductActivity.class));
    }

    private void initViews() {
        titleStyle().showLeft()
                .setTitle("众筹专区")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        onBackPressed();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

        // The overlay covers flContent and routes its retry to reload through the listener set
        // next.
        loading = Loading.create(this, flContent);
        loading.setLoadingListener(this);

        refreshLayout.init();
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PreProductAdapter();
        rvGoodsList.setAdapter(adapter);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The next page continues after the id of the last shown product
        if (lastProduct != null) {
            presenter.loadProducts(lastProduct.getId());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh sends the largest int, "2147483647", as the cursor instead of a product id.
        // lastProduct is not cleared here: an empty refresh result leaves the previous cursor in
        // place.
        presenter.loadProducts(String.valueOf(Integer.MAX_VALUE));
    }

    @Override
    public boolean isActive() {
        // Reports false once finish has started, so callers can tell the screen is going away.
        return !isFinishing();
    }

    @Override
    public void createPresenter() {
        presenter = new PreProductPresenter(this);
    }

    @Override
    public void finishRefreshing() {
        // The same callback serves both gestures, so both indicators are stopped whichever one was
        // active.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showProducts(List<PreProductModel> products, boolean isRefresh) {
        // A refresh replaces the list, while any other batch is appended. For example, pages of 10
        // and then 5 give 15 rows, and lastProduct ends on the 15th.
        if (isRefresh) {
            adapter.setProducts(products);
        } else {
            adapter.appendProducts(products);
        }
        if (!CollectionUtils.isEmpty(products)) {
            lastProduct = products.get(products.size() - 1);
        }
    }

    @Override
    public void showEmpty() {
        loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
    }

    @Override
    public void finishLoadMore() {
        // Stops load-more at once as a success and marks that no more data is left; resetLoadMore
        // clears this mark.
        refreshLayout.finishLoadmore(0, true, true);
    }

    @Override
    public void showError() {
        loading.setStatus(Loading.Status.ERROR);
    }

    @Override
    public void showLoading() {
        loading.setStatus(Loading.Status.START, "加载中...", "");
    }

    @Override
    public void showContent() {
        loading.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void resetLoadMore() {
        refreshLayout.resetNoMoreData();
    }

    @Override
    public void onDestroy() {
        // Dropping the overlay reference here means no later callback can reach it through this
        // field.
        if (loading != null) {
            loading = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void reload(Loading.Status status) {
        // Every retry from the overlay does a full refresh, whatever status it was in.
        presenter.refresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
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
