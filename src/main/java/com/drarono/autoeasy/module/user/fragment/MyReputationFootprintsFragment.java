/*
 * Shows the reputation-review tab of the user's footprints in a KouBeiDetailAdapter, with a
 * presenter loading pages from a ReputationDataSource. Lifecycle and paging hooks from the base
 * fragment are forwarded to the presenter. The presenter pushes results back through showList,
 * setRefreshing and the load-more setters. Taps on a review are only logged as analytics events,
 * and long presses do nothing.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.widget.ListView;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.inteface.ItemClickListener;
import com.drarono.autoeasy.module.cartype.adapter.KouBeiDetailAdapter;
import com.drarono.autoeasy.module.user.contract.FootprintsReputationContract;
import com.drarono.autoeasy.module.user.datasource.ReputationDataSource;
import com.drarono.autoeasy.module.user.presenter.ReputationFootprintsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReputationFootprintsFragment extends AbsMyFootprintsFragment implements FootprintsReputationContract.View2 {

    /**
     * Set only through setPresenter or setPresenterImpl; the presenter made in the constructor
     * must hand itself back that way before any forwarding call runs.
     */
    private FootprintsReputationContract.Presenter presenter;

    private KouBeiDetailAdapter adapter;

    @Override
    public void setPresenter(BasePresenter presenter) {
        setPresenterImpl((FootprintsReputationContract.Presenter) presenter);
    }

    public static MyReputationFootprintsFragment newInstance(){
        return new MyReputationFootprintsFragment();
    }

    public MyReputationFootprintsFragment(){
        // Builds the presenter around this view and a data source made with the lazyLoad() value;
        // the reference itself is not kept.
        new ReputationFootprintsPresenter(this,new ReputationDataSource(lazyLoad()));
    }

    @Override
    public int lazyLoad() {
        return 7;
    }

    @Override
    public void setupAdapter(ListView listView) {
        // Kept across repeated setupAdapter calls so the current list is not lost when the list
        // view is rebound.
        if(adapter == null){
            adapter = new KouBeiDetailAdapter(mActivity,true,itemClickListener);
        }
        listView.setAdapter(adapter);
    }

    /**
     * Sends a "click" event with the review topic's id; nothing is sent if the item or its
     * topicInfo is null.
     */
    private ItemClickListener<KouBeiDetail> itemClickListener = new ItemClickListener<KouBeiDetail>() {
        @Override
        public void onItemClick(KouBeiDetail item) {
            if(item!=null&&item.topicInfo!=null){
                Map<String, Object> values = new HashMap<>();
                values.put("page", "my_footprints");
                values.put("column", "口碑");
                values.put("viewtype", "flow");
                values.put("id", item.topicInfo.getId());
                AnalyticsTracker.trackEvent("click", values);
            }
        }

        @Override
        public void onItemLongClick(KouBeiDetail item) {

        }
    };

    @Override
    protected void loadFirstPage() {
        presenter.loadFirstPage();
    }

    @Override
    protected void loadNextPage() {
        presenter.loadNextPage();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void setPresenterImpl(FootprintsReputationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        // true starts the pull-to-refresh indicator and false completes it.
        if(isRefresh){
            listView.setRefreshing();
        }else{
            listView.onRefreshComplete();
        }
    }

    @Override
    public void showList(List<KouBeiDetail> list) {
        // Nothing is checked here: the list goes straight to the adapter and replaces what it
        // showed.
        adapter.setList(list);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        listView.setLoadMoreEnable(enable);
    }

    @Override
    public void setRefreshTime(long time) {
        listView.setRefreshTime(time);
    }

    @Override
    public void setLoadMoreVisible(boolean visible) {
        // The presenter's load-more visibility flag switches the empty view.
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
}
