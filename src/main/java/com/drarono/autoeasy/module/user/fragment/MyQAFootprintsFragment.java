/*
 * Shows the question-and-answer tab of the user's footprints as a list of forum posts, fed by a
 * presenter that loads pages from a QADataSource. The base fragment calls lazyInitData,
 * lazyReload, loadFirstPage and loadNextPage, and each call is forwarded to the presenter. The
 * presenter answers through showList, setRefreshing and the load-more setters. showList also
 * starts a CheyouTabDataLoader on its first call and feeds it every later list, and onDestroy
 * shuts that loader down. A click through to a post's detail is sent as an analytics event.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.widget.ListView;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.adapter.ForumItemAdapter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.loader.CheyouTabDataLoader;
import com.drarono.autoeasy.module.user.contract.FootprintsQAContract;
import com.drarono.autoeasy.module.user.datasource.QADataSource;
import com.drarono.autoeasy.module.user.presenter.QAFootprintsPresenter;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQAFootprintsFragment extends AbsMyFootprintsFragment implements FootprintsQAContract.View2 {

    /**
     * Assigned only through setPresenter or setPresenterImpl; the constructor does not keep the
     * presenter it creates, so every forwarding method needs that presenter to have called
     * setPresenter on this view first.
     */
    private FootprintsQAContract.Presenter presenter;

    private ForumItemAdapter adapter;

    /**
     * Stays null until the first showList; after that the same loader is kept so later lists
     * update it instead of starting a second one.
     */
    private CheyouTabDataLoader pageHelper;

    @Override
    public void setPresenter(BasePresenter presenter) {
        setPresenterImpl((FootprintsQAContract.Presenter) presenter);
    }

    public MyQAFootprintsFragment(){
        // The presenter receives this view and a data source built with the value from lazyLoad();
        // the returned reference is dropped.
        new QAFootprintsPresenter(this,new QADataSource(lazyLoad()));
    }

    public static MyQAFootprintsFragment newInstance(){
        return new MyQAFootprintsFragment();
    }

    @Override
    public int lazyLoad() {
        // The constructor also passes this value to the data source, so changing it changes how
        // that source is built.
        return 6;
    }

    @Override
    public void setupAdapter(ListView listView) {
        // Created once and reused if the list view is set up again, so an existing adapter and its
        // data survive the rebind.
        if(adapter==null){
            adapter = new ForumItemAdapter(this,eventStatistics,42);
        }
        listView.setAdapter(adapter);
    }

    /**
     * Sends a "click" event for a post's detail, tagged with this footprints column and the post
     * id; the position argument is not recorded.
     */
    private ForumItemBaseMVP.ForumItemEventStatistics eventStatistics = new ForumItemBaseMVP.ForumItemEventStatistics() {
        @Override
        public void goDetail(int id, int position) {
            Map<String, Object> values = new HashMap<>();
            values.put("page", "my_footprints");
            values.put("column", "问答");
            values.put("viewtype", "flow");
            values.put("id", id);
            AnalyticsTracker.trackEvent("click", values);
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

    public void setPresenterImpl(FootprintsQAContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        // true shows the pull-to-refresh indicator and false ends it.
        if(isRefresh){
            listView.setRefreshing();
        }else{
            listView.onRefreshComplete();
        }
    }

    @Override
    public void showList(List<CheyouList> list) {
        // The new list is drawn at once, and the same list is then handed to the loader so its
        // later changes also redraw through onDataChanged.
        adapter.setData(list);
        adapter.notifyDataSetChanged();

        // Only the first call builds and starts the loader; every call, including the first, then
        // passes the current list to updateList.
        if (pageHelper == null) {
            pageHelper = new CheyouTabDataLoader(list, new CheyouTabListeners.DataChangeListener() {
                @Override
                public void onDataChanged() {
                    adapter.notifyDataSetChanged();
                }
            });
            pageHelper.start();
        }
        pageHelper.updateList(list);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pageHelper is still null if no list ever arrived, so there is nothing to stop.
        if(pageHelper!=null){
            pageHelper.destroy();
        }
    }
}
