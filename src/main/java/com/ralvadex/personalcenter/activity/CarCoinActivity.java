package com.ralvadex.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.CarCoinAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.CarCoinInfo;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemDelegate;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import presenter.CarCoinContract;
import presenter.CarCoinPresenter;

/**
 * The car coin details ("user/coinsdetail"): the balance with the coins about to expire on top,
 * then the coin records, a page at a time.
 */
public class CarCoinActivity extends BasePersonalCenterActivity implements CarCoinContract.CarCoinView, OnRefreshLoadmoreListener {

    private static final int PAGE_SIZE = 20;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_RECORD = 2;

    private BPRefreshLayout refreshLayout;
    private TextView emptyView;
    private CarCoinAdapter adapter;
    private CarCoinPresenter presenter;
    private int pageIndex = 1;
    private boolean active;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CarCoinActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
        setContentView(R.layout.personcenter_activity_car_coin);
        titleStyle().defaultStyle().setTitle(getString(R.string.personcenter_car_coin_detail));
        refreshLayout = (BPRefreshLayout) findViewById(R.id.refresh_layout);
        emptyView = (TextView) findViewById(R.id.empty_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarCoinAdapter(this, new ItemDelegate<CarCoinInfo.RecordsBean>() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, CarCoinInfo.RecordsBean item) {
                return position == 0 ? TYPE_HEADER : TYPE_RECORD;
            }

            @Override
            public int getLayoutId(int viewType) {
                return viewType == TYPE_HEADER ? R.layout.personcenter_item_car_coin_header : R.layout.personcenter_item_car_coin_record;
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);
        emptyView.setOnClickListener(v -> loadPage(false));
        presenter = new CarCoinPresenter(this);
        loadPage(false);
    }

    /** Page 1 when not loadMore, else the next page. */
    private void loadPage(boolean loadMore) {
        if (!loadMore) {
            pageIndex = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        presenter.loadCarCoin(params, loadMore);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.resetNoMoreData();
        loadPage(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadPage(true);
    }

    @Override
    public void showCarCoinInfo(CarCoinInfo info, boolean append) {
        List<CarCoinInfo.RecordsBean> records = info.getRecords() == null ? new ArrayList<>() : info.getRecords();
        if (append) {
            adapter.addAll(records);
        } else {
            adapter.setCoinInfo(info.getCount(), info.getExpire_coins(), info.getExpire_time());
            List<CarCoinInfo.RecordsBean> rows = new ArrayList<>();
            rows.add(new CarCoinInfo.RecordsBean()); // the header's row
            rows.addAll(records);
            adapter.replaceAll(rows);
        }
        pageIndex++;
        if (records.size() < PAGE_SIZE) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /** Shown before the next page is asked for: nothing to show while the list has rows. */
    @Override
    public void showEmpty() {
        if (adapter.getData().isEmpty()) {
            emptyView.setText(R.string.personcenter_comm_downloading);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCoinError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void showLoading() {
        if (adapter.getData().isEmpty()) {
            emptyView.setText(R.string.personcenter_comm_downloading);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        if (!adapter.getData().isEmpty()) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetry() {
        if (adapter.getData().isEmpty()) {
            emptyView.setText(R.string.personcenter_load_failed_retry);
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            ToastUtils.show(getString(R.string.personcenter_load_failed_retry));
        }
    }

    @Override
    public void hideRetry() {
        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /** The page could not be fetched for want of a network. */
    @Override
    public void showNoMore() {
        refreshLayout.finishLoadmore();
        if (adapter.getData().isEmpty()) {
            emptyView.setText(R.string.personcenter_network_unavailable);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefreshDone() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public boolean isActive() {
        return active && !isFinishing();
    }

    @Override
    protected void onDestroy() {
        active = false;
        super.onDestroy();
    }
}
