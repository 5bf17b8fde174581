/*
 * Lists nearby car-wash dealers in a pull-to-refresh list and acts as the view side of
 * CarWashDealerContract. The contract presenter arrives through setPresenter and must be set
 * before onActivityCreated, which calls presenter.start(). A separate CarWashDealerPresenter is
 * built here and is started on every pull-down refresh. The presenter drives the screen back
 * through the view methods: loadDealers forwards coordinates to it, and it answers with
 * showDealers, finishRefresh, setRefreshTime, setEndLoadEnabled and the empty views. Item clicks
 * go to the presenter, which calls openDealerDetail to open the detail page.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.model.CarWashDealerModel;
import com.drarono.autoeasy.module.usecar.CarWashDealerDetailActivity;
import com.drarono.autoeasy.module.usecar.adapter.CarWashDealerAdapter;
import com.drarono.autoeasy.module.usecar.contract.CarWashDealerContract;
import com.drarono.autoeasy.module.usecar.model.CarWashDealerLocation;
import com.drarono.autoeasy.module.usecar.presenter.CarWashDealerPresenter;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.GenericUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.changeskin.SkinManager;

import java.util.List;

/**
 * 附近洗车网点
 */
@NBSInstrumented
public class CarWashDealerListFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, CarWashDealerContract.View {

    /**
     * Injected through setPresenter; loadDealers, loadMore and item clicks all go through it.
     */
    private CarWashDealerContract.Presenter presenter;
    private EndLoadListView listView;
    private CarWashDealerAdapter adapter;

    /**
     * Built in onActivityCreated and released in onDestroy; getLocation and startRefresh use it,
     * so they throw NullPointerException if called before onActivityCreated.
     */
    private CarWashDealerPresenter locationPresenter;

    public static CarWashDealerListFragment newInstance() {
        Bundle args = new Bundle();
        CarWashDealerListFragment fragment = new CarWashDealerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.usecar_carwash_location_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = (EndLoadListView) findViewById(R.id.list_view);
        // Only the pull-down gesture is enabled; loading at the end is switched through
        // setEndLoadEnabled.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        listView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.text_color_5));

        ListView refreshableView = listView.getRefreshableView();
        refreshableView.setOnItemClickListener(this);
        // Converts 8 dp to pixels for the top padding, e.g. 16 px on a screen density of 2.0.
        refreshableView.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), 0, 0);

        adapter = new CarWashDealerAdapter();
        listView.setAdapter(adapter);

        locationPresenter = new CarWashDealerPresenter(this);
        // Needs setPresenter to have run already, since presenter is assigned nowhere else in this
        // class.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationPresenter != null) {
            locationPresenter.destroy();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        startRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadMore(); //加载更多
    }

    @Override
    public void startRefresh() {
        // A refresh restarts the location presenter rather than the list presenter, and the header
        // is shown while it works.
        locationPresenter.start();
        listView.setRefreshing();
    }

    @Override
    public void showEmptyView() {
        // Same layout as showNoData; both set a newly inflated view as the list's empty view.
        View emptyView = View.inflate(mActivity, R.layout.usecar_carwash_dealers_none, null);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void loadDealers(double lon, double lat, String city, String brand, String series) {
        presenter.loadDealers(lon, lat, city, brand, series);
    }

    @Override
    public void showNoData() {
        View emptyView = View.inflate(mActivity, R.layout.usecar_carwash_dealers_none, null);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void finishRefresh() {
        listView.onRefreshComplete();
    }

    @Override
    public void setRefreshTime(long time) {
        listView.setRefreshTime(time);
    }

    @Override
    public void showDealers(List<CarWashDealerModel> dealers) {
        adapter.setList(dealers);
    }

    @Override
    public void setEndLoadEnabled(boolean enable) {
        listView.setEndLoadEnable(enable);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        CarWashDealerModel model = (CarWashDealerModel) parent.getItemAtPosition(position);
        // The event is recorded for every click, before the null check on the item.
        EventTracker.onEvent(mActivity, "YC-carwash-Storelist");
        if (model != null) {
            presenter.onDealerClick(model);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void openDealerDetail(CarWashDealerModel model) {
        CarWashDealerDetailActivity.start(mActivity, model);
    }

    public CarWashDealerLocation getLocation() {
        return locationPresenter.getLocation();
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still attached before touching its views.
        return isAdded();
    }

    @Override
    public void setPresenter(CarWashDealerContract.Presenter presenter) {
        // Rejects a null presenter through checkNotNull instead of storing it.
        this.presenter = GenericUtils.checkNotNull(presenter);
    }
}
