/*
 * Shows a refreshable, pageable list of new car models, either for a year and month or for the
 * upcoming-cars view chosen by a boolean argument. lazyInitData reads the arguments, builds a
 * NewCarByMonthPresenterImpl and starts an auto refresh. Pull-down then calls presenter.start and
 * pull-up calls presenter.loadMore. The contract methods below are the view side: showModels fills
 * the adapter, setLoadmoreEnabled and finishLoading control the refresh layout, and
 * showEmptyMessage installs the empty view.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.adapter.NewCarByMonthAdapter;
import com.drarono.autoeasy.module.cartype.contract.NewCarByMonthContract;
import com.drarono.autoeasy.module.cartype.model.NewCarByMonthModel;
import com.drarono.autoeasy.module.cartype.presenter.NewCarByMonthPresenterImpl;
import com.drarono.autoeasy.widget.EmptyRecyclerView;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import java.util.List;

public class NewCarByMonthFragment extends BaseLazyFragment implements NewCarByMonthContract.NewCarByMonthView,
        OnLoadmoreListener, OnRefreshListener {

    /**
     * Argument keys that lazyInitData reads back.
     */
    public static final String YEAR_KEY = "year";
    public static final String MONTH_KEY = "month";
    public static final String COMING_KEY = "coming";
    private EmptyRecyclerView recyclerView;
    private NewCarByMonthAdapter adapter;
    private YCRefreshLayout refreshLayout;
    private LinearLayout emptyContainer;
    private TextView emptyText;

    /**
     * 是否为近期新车
     */
    private boolean isComing;
    private int year;
    private int month;
    /**
     * Created in lazyInitData or lazyReload. onLoadmore and onRefresh call it directly, so one of
     * those must have run first.
     */
    private NewCarByMonthPresenterImpl presenter;


    /**
     * Passes the base-class hook to attachPresenter. The presenter used for loading is the one
     * this fragment builds itself.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((NewCarByMonthContract.NewCarByMonthPresenter) presenter);
    }

    public void attachPresenter(NewCarByMonthContract.NewCarByMonthPresenter presenter) {

    }

    /**
     * 近期新车
     *
     * @param isComing true为近期新车，默认为false，即按月份画像
     */
    public static BaseFragment newComingInstance(boolean isComing) {
        // Sets only the coming flag, so year and month read back as 0 in lazyInitData.
        NewCarByMonthFragment fragment = new NewCarByMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(COMING_KEY, isComing);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BaseFragment newMonthInstance(int year, int month) {
        // Leaves the coming flag unset, so lazyInitData reads it as false.
        NewCarByMonthFragment fragment = new NewCarByMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(YEAR_KEY, year);
        bundle.putInt(MONTH_KEY, month);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frag_new_car_by_month;
    }

    @Override
    protected void initViews() {
        refreshLayout = (YCRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setReboundDuration(100);
        recyclerView = (EmptyRecyclerView) findViewById(R.id.rv);
        emptyContainer = (LinearLayout) findViewById(R.id.emptyContainer);
        emptyText = (TextView) findViewById(R.id.emptytext);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new NewCarByMonthAdapter();
        recyclerView.setAdapter(adapter);

        // Registers this fragment as both the load-more and the refresh listener.
        RefreshLayoutBinder.bind(refreshLayout, this, this);
    }

    @Override
    protected void lazyInitData() {
        Bundle bundle = getArguments();
        // Without arguments, nothing is built or loaded here; a later lazyReload would build a
        // presenter with year 0, month 0 and isComing false.
        if (bundle != null) {
            isComing = bundle.getBoolean(COMING_KEY, false);
            year = bundle.getInt(YEAR_KEY);
            month = bundle.getInt(MONTH_KEY);
            adapter.setPresale(isComing);
            presenter = new NewCarByMonthPresenterImpl(this, year, month, isComing);
            // Starts the refresh through the layout, which leads to onRefresh and presenter.start.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void lazyReload() {
        // An existing presenter reloads. Otherwise one is built from the current fields and
        // started directly, without the refresh animation that lazyInitData uses.
        if (presenter != null) {
            if (adapter != null) {
                adapter.setPresale(isComing);
            }
            presenter.reload();
        } else {
            presenter = new NewCarByMonthPresenterImpl(this, year, month, isComing);
            presenter.start();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.start();
    }

    @Override
    public void refreshData() {
        // Goes through the layout, so the reload shows the same pull animation as a user refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showModels(List<NewCarByMonthModel> modelList) {
        if (adapter != null) {
            adapter.setData(modelList);
        }
    }

    @Override
    public void setLoadmoreEnabled(boolean enable) {
        refreshLayout.setEnableLoadmore(enable);
    }

    @Override
    public void finishLoading() {
        // Finishes both refresh and load-more, whichever one was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void showEmptyMessage(String message) {
        // Sets the message, then registers the container as the recycler's empty view.
        emptyText.setText(message);
        recyclerView.setEmptyView(emptyContainer);
    }

    @Override
    public boolean isActive() {
        // Follows isAdded: false before the fragment is attached and after it is removed.
        return isAdded();
    }
}
