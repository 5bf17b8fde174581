/*
 * Shows the car-series tab of the user's footprints as a single page of series. The presenter is
 * fed by a SerialDataSource. loadNextPage and setLoadMoreEnable do nothing, so only loadFirstPage,
 * start and reload reach the presenter. The fragment is its own item-click listener. A tap opens
 * the brand screen for that series and logs an analytics event. Ending a refresh is delayed by 200
 * ms through mHandler.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.user.contract.FootprintsSerialContract;
import com.drarono.autoeasy.module.user.adapter.SerialFootprintsAdapter;
import com.drarono.autoeasy.module.user.datasource.SerialDataSource;
import com.drarono.autoeasy.module.user.presenter.SerialFootprintsPresenter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.Serial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class MySerialFootprintsFragment extends AbsMyFootprintsFragment implements AdapterView.OnItemClickListener, FootprintsSerialContract.View2 {

    private SerialFootprintsAdapter adapter;

    /**
     * Set only through setPresenter or setPresenterImpl, not by the constructor, which drops the
     * presenter it creates.
     */
    private FootprintsSerialContract.Presenter presenter;

    @Override
    public void setPresenter(BasePresenter  presenter) {
        setPresenterImpl((FootprintsSerialContract.Presenter) presenter);
    }

    public static MySerialFootprintsFragment newInstance() {
        return new MySerialFootprintsFragment();
    }

    public MySerialFootprintsFragment() {
        // The presenter is built with this view and a data source made from the lazyLoad() value.
        new SerialFootprintsPresenter(this,new SerialDataSource(lazyLoad()));
    }

    @Override
    public int lazyLoad() {
        return 1;
    }

    @Override
    public void setupAdapter(ListView listView) {
        // The click listener is attached on every setup; the adapter is created only the first
        // time.
        listView.setOnItemClickListener(this);
        if(adapter==null){
            adapter = new SerialFootprintsAdapter(mActivity);
        }
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadFirstPage() {
        presenter.loadFirstPage();
    }

    @Override
    protected void loadNextPage() {
        //do nothing
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void setPresenterImpl(FootprintsSerialContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        if (isRefresh) {
            listView.setRefreshing();
        } else {
            // The refresh indicator is closed 200 ms later rather than at once, so a
            // setRefreshing(true) made inside that window is still followed by this completion.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 200);

        }
    }

    @Override
    public void showList(List<Serial> list) {
        // A null or empty result leaves the items already shown in place instead of clearing them.
        if(!CollectionUtils.isEmpty(list)){
            adapter.setList(list);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        //nothing
    }

    @Override
    public void setRefreshTime(long time) {
        listView.setRefreshTime(time);
    }

    @Override
    public void setLoadMoreVisible(boolean visible) {
        setEmptyViewShown(visible);
    }

    @Override
    protected void lazyInitData() {
        presenter.start();
    }

    @Override
    protected void lazyReload() {
        presenter.reload();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The trace enter and exit calls bracket the whole handler, so any early return added
        // between them must still reach onItemClickExit.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The item is fetched by position from the adapter the AdapterView reports, which may
        // differ from the field if the list wraps it.
        Serial serial = (Serial) adapterView.getAdapter().getItem(position);
        if(serial!=null){
            // The brand screen is opened with serialId and the alias name, and the analytics id
            // then comes from getSerialID().
            BrandActivity.start(mActivity, serial.serialId, serial.getAliasName());

            Map<String, Object> values = new HashMap<>();
            values.put("page", "my_footprints");
            values.put("column", "车型");
            values.put("viewtype", "flow");
            values.put("id", serial.getSerialID());
            AnalyticsTracker.trackEvent("click", values);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
