/*
 * Shows the video tab of the user's footprints through a VideoListAdapter, with paging driven by a
 * presenter over a VideoDataSource. Base-fragment hooks for the first page, the next page, start
 * and reload are forwarded to the presenter. The presenter's callbacks update the list, the
 * refresh indicator and the load-more state. The fragment handles its own item clicks. A tapped
 * VideoHomeModel is converted to a VideoModel, its source field is set, the local video detail
 * screen is opened, and the click is logged.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.db.model.VideoHomeModel;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.module.news.adapter.VideoListAdapter;
import com.drarono.autoeasy.module.news.source.VideoHomeConverter;
import com.drarono.autoeasy.module.user.contract.FootprintsVideoContract;
import com.drarono.autoeasy.module.user.datasource.VideoDataSource;
import com.drarono.autoeasy.module.user.presenter.VideoFootprintsPresenter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.VideoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class MyVideoFootprintsFragment extends AbsMyFootprintsFragment implements AdapterView.OnItemClickListener, FootprintsVideoContract.View2 {

    /**
     * Assigned only via setPresenter or setPresenterImpl; the presenter created in the constructor
     * must register itself before the first forwarded call.
     */
    private FootprintsVideoContract.Presenter presenter;

    private VideoListAdapter adapter;

    @Override
    public void setPresenter(BasePresenter presenter) {
        setPresenterImpl((FootprintsVideoContract.Presenter) presenter);
    }

    public static MyVideoFootprintsFragment newInstance() {
        return new MyVideoFootprintsFragment();
    }

    public MyVideoFootprintsFragment() {
        // The presenter is given this view and a data source built with the lazyLoad() value, and
        // its reference is not kept.
        new VideoFootprintsPresenter(this, new VideoDataSource(lazyLoad()));
    }

    @Override
    public int lazyLoad() {
        return 2;
    }

    @Override
    public void setupAdapter(ListView listView) {
        // The click listener is set on every setup, while the adapter is built only once and
        // reused.
        listView.setOnItemClickListener(this);
        if (adapter == null) {
            adapter = new VideoListAdapter(mActivity);
        }
        listView.setAdapter(adapter);
    }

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

    public void setPresenterImpl(FootprintsVideoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        if (isRefresh) {
            listView.setRefreshing();
        } else {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void showList(List<VideoHomeModel> list) {
        // A null or empty list keeps the videos already displayed rather than clearing them.
        if (!CollectionUtils.isEmpty(list)) {
            // The items are copied one by one into a new raw list, so the adapter receives its own
            // list rather than the presenter's.
            List tempList = new ArrayList();
            for (VideoHomeModel videoHomeModel : list) {
                tempList.add(videoHomeModel);
            }
            adapter.setData(tempList);
        }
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
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Object object = adapterView.getAdapter().getItem(position);
        // The instanceof test already rejects null, and any row that is not a VideoHomeModel is
        // ignored without opening anything.
        if (object != null && object instanceof VideoHomeModel) {
            VideoHomeModel videoHomeModel = (VideoHomeModel) object;
            VideoHomeConverter videoHomeConverter = new VideoHomeConverter();
            VideoModel videoModel = videoHomeConverter.toVideoModel(videoHomeModel);
            // from is overwritten on the converted model before it is handed to the detail screen,
            // so that screen sees this value whatever the converter set.
            videoModel.from = 31;
            VideoDetailLocalActivity.start(mActivity, videoModel, 4);
            trackVideoClick(videoModel, position);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Sends a "click" event tagged with this footprints column and the video's id; the index
     * argument is not included in the values.
     */
    private void trackVideoClick(VideoModel videoModel, int index) {
        Map<String, Object> values = new HashMap<>();
        values.put("page", "my_footprints");
        values.put("column", "视频");
        values.put("viewtype", "flow");
        values.put("id", videoModel.getVideoId());
        AnalyticsTracker.trackEvent("click", values);
    }

}
