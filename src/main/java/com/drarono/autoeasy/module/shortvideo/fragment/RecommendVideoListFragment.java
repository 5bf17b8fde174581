/*
 * Shows a two-column staggered grid of recommended short videos that the user refreshes by pulling
 * and pages through with load-more, acting as the view side of a VideoListPresenter. Once the
 * activity exists, the fragment registers for location updates and then creates and starts the
 * presenter. Each refresh or load-more passes the latest cached latitude, longitude and city name
 * to it, and results come back through showVideos, showMoreVideos and the refresh-state methods.
 * An ad offered before the first page arrives waits in pendingAd until that page is set. RxBus
 * handlers show upload progress and publish results, and a tab event scrolls to the top and
 * refreshes.
 */
package com.drarono.autoeasy.module.shortvideo.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.fxmaxlove.xzr.rxbus.RxBus;
import com.fxmaxlove.xzr.rxbus.annotation.RxSubscribe;
import com.fxmaxlove.xzr.rxbus.util.EventThread;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.analytics.Analytics4;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.shortvideo.DetailActivity;
import com.drarono.autoeasy.module.shortvideo.adapter.VideoListAdapter;
import com.drarono.autoeasy.module.shortvideo.contract.ActivityVideoContract;
import com.drarono.autoeasy.module.shortvideo.manager.VideoListManager;
import com.drarono.autoeasy.module.shortvideo.presenter.VideoListPresenter;
import com.drarono.autoeasy.module.shortvideo.publish.PublishManager;
import com.drarono.autoeasy.module.shortvideo.model.PublishVideoState;
import com.drarono.autoeasy.module.shortvideo.model.UploadProgress;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;
import com.drarono.autoeasy.module.shortvideo.view.SpacingItemDecoration;
import com.drarono.autoeasy.module.shortvideo.widget.utils.CircleProgressBar;
import com.drarono.autoeasy.tool.LocationHelper;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.CommonDialog;
import com.drarono.ycbaselib.widgets.lazyviewpager.LazyLoadHelper;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import java.util.ArrayList;

/**
 * Implements both refresh listeners so RefreshLayoutBinder can route pull-to-refresh and load-more
 * here, and the location callback so the coordinates sent with later requests stay current.
 */
public class RecommendVideoListFragment extends BaseFragment implements OnRefreshListener,
    OnRefreshLoadmoreListener, AutoEasyApplication.LocationCallback, ActivityVideoContract.VideoView, LazyLoadHelper.LazyLoadListener {
    @BindView(R.id.progress_layout)
    View mLayoutProgress;
    @BindView(R.id.progress)
    CircleProgressBar mProgress;
    @BindView(R.id.recycler_view)
    RecyclerView mVideosRecycler;
    @BindView(R.id.yc_refresh_layout)
    YCRefreshLayout mYcRefreshLayout;
    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Latitude, longitude and cityName stay at 0, 0 and null until onLocationReceived runs, and
     * any request made before then sends those defaults.
     */
    private float latitude;
    private float longitude;
    private String cityName;
    private VideoListPresenter presenter;
    private VideoListAdapter adapter;
    private VideoListManager videoListManager;
    /**
     * Page last shown: showVideos sets it to 1 and showMoreVideos sets it to the presenter's
     * value. It is copied into the VideoList saved when an item is clicked.
     */
    private int currentPage;
    /**
     * Set at the end of onActivityCreated; the tab event checks it so a tap that arrives before
     * the views and presenter exist does nothing.
     */
    private boolean initialized = false;
    /**
     * True once the first page has been shown since the last refresh; insertAd uses it to choose
     * between inserting an ad now and parking it in pendingAd.
     */
    private boolean dataLoaded = false;
    /**
     * Holds at most one parked ad; a second ad arriving before the data replaces the first.
     */
    private VideoData pendingAd;

    /**
     * Time in milliseconds at which the page last became visible, set in onResume and
     * onHiddenChanged.
     */
    private long resumeTime;

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((ActivityVideoContract.Presenter) presenter);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the bus handlers, which touch
        // bound views, only run while the view exists.
        RxBus.getDefault().register(this);
        return bindView(R.layout.fragment_recommend_video_list, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // The callback is set before location starts so the first fix reaches this fragment; it is
        // removed again in onDestroy.
        AutoEasyApplication.getInstance().setLocationCallback(this);
        // Location is only requested when a network is available; otherwise the request parameters
        // keep their defaults.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            AutoEasyApplication.getInstance().startLocation();
        }
        videoListManager = VideoListManager.getInstance();
        // The presenter is created after initViews, so anything start() calls back on finds the
        // adapter and refresh layout already set up.
        presenter = new VideoListPresenter(this);
        presenter.start();
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not count as a page start here; onHiddenChanged covers the hide
        // and show transitions.
        if (!isHidden()) {
            resumeTime = System.currentTimeMillis();
            Analytics4.onPageStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            long duration = System.currentTimeMillis() - resumeTime;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            long duration = System.currentTimeMillis() - resumeTime;
        } else {
            resumeTime = System.currentTimeMillis();
            Analytics4.onPageStart();
        }
    }

    @Override
    public void onDestroyView() {
        RxBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initViews() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mVideosRecycler.setLayoutManager(layoutManager);
        // Three dp of spacing between grid cells, converted to pixels for the current screen
        // density.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(ResourceUtils.dp2px(3.0F));
        mVideosRecycler.addItemDecoration(spacingItemDecoration);
        adapter = new VideoListAdapter();
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only item views tagged with a VideoData respond; other views ignore the click.
                if (view.getTag() instanceof VideoData) {
                    VideoData videoData = (VideoData) view.getTag();
                    VideoList videoList = new VideoList();
                    // A snapshot of the adapter's list and the current page goes into the
                    // VideoListManager singleton before DetailActivity starts, and position
                    // indexes into that snapshot. The new ArrayList keeps later adapter changes
                    // out of the saved list.
                    videoList.setList(new ArrayList<>(adapter.getData()));
                    videoList.setCurrentPage(currentPage);
                    videoListManager.saveVideoList(videoList);
                    DetailActivity.start(getContext(), position, null);
                    // Ad clicks are reported to AdManager with the presenter's ad position;
                    // ordinary videos are reported to analytics instead.
                    if (videoData.isAd()) {
                        AdManager.getInstance().reportClick(VideoListPresenter.getAdPosition());
                    } else
                        Analytics4.onVideoClick(videoData);
                }
            }
        });
        mVideosRecycler.setAdapter(adapter);

        // Both refresh and load-more go to this fragment; load-more stays off until the presenter
        // turns it on through setLoadmoreEnabled.
        RefreshLayoutBinder.bind(mYcRefreshLayout, this, this);
        mYcRefreshLayout.setEnableLoadmore(false);

        TextView emptyText = (TextView) mEmptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.video_no_video);
    }

    public static RecommendVideoListFragment newInstance() {
        return new RecommendVideoListFragment();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void bindPresenter(ActivityVideoContract.Presenter presenter) {

    }

    @Override
    public void showVideos(VideoList videoList) {
        // A full list resets the page to 1 and replaces the adapter data. Any parked ad is
        // inserted afterwards, so setData cannot overwrite it.
        currentPage = 1;
        adapter.setData(videoList.getList());
        adapter.setVideoList(videoList);
        dataLoaded = true;
        if (pendingAd != null) {
            adapter.insertAd(pendingAd);
            pendingAd = null;
        }
    }

    @Override
    public void showMoreVideos(VideoList videoList, int currentPage) {
        // Takes the page number from the presenter and appends rather than replaces.
        this.currentPage = currentPage;
        adapter.appendData(videoList.getList());
        adapter.setVideoList(videoList);
    }

    @Override
    public void startRefresh() {
        mYcRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mYcRefreshLayout.finishRefresh();
    }

    @Override
    public void stopLoadmore() {
        mYcRefreshLayout.finishLoadmore();
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        mYcRefreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public boolean isEmpty() {
        // Counts every adapter item, so an inserted ad alone makes the list non-empty.
        return adapter.getItemCount() <= 0;
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void insertAd(VideoData video) {
        // Example: a refresh clears dataLoaded, an ad arrives before showVideos and is parked,
        // then showVideos inserts it. An ad arriving after showVideos is inserted at once.
        if (dataLoaded) {
            adapter.insertAd(video);
            pendingAd = null;
        } else {
            this.pendingAd = video;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more sends the same cached location values as the refresh did, unless a new fix has
        // arrived in between.
        presenter.loadNextPage(longitude, latitude, cityName);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // dataLoaded is cleared before the first page is requested, so any ad delivered during the
        // reload waits for the new list.
        dataLoaded = false;
        presenter.resetPage();
        presenter.loadFirstPage(longitude, latitude, cityName);
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onUploadProgress(UploadProgress uploadProgress) {
        // Only events whose from value is 0 are handled on this screen; others are ignored.
        if (uploadProgress.getFrom() == 0) {
            if (mLayoutProgress.getVisibility() == View.GONE) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            }
            long totalByte = uploadProgress.getTotalBytes();
            long uploadByte = uploadProgress.getUploadBytes();
            // Float math gives a percentage; for example, 512 of 2048 bytes gives 512 * 100 / 2048
            // = 25. The value 100 is not applied here, so the ring only fills when the publish
            // result arrives.
            int progress = (int) (uploadByte * 100.0F / totalByte);
            if (progress != 100) {
                mProgress.setProgress(progress);
            }
        }
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onPublishVideoState(PublishVideoState videoState) {
        // Status 0 fills the ring, hides the empty view, appends the published videos and shows a
        // toast. Status 1 offers a retry. For every status the progress layout is hidden and reset
        // to 0.
        if (videoState.getFrom() == 0) {
            if (videoState.getmStatus() == 0) {
                mProgress.setProgress(100);
                setEmptyVisible(false);
                adapter.appendData(videoState.getData());
                showPublishSuccessToast();
            } else if (videoState.getmStatus() == 1) {
                showRetryDialog();
            }
            mLayoutProgress.setVisibility(View.GONE);
            mProgress.setProgress(0);
        }
    }

    private void showPublishSuccessToast() {
        // A toast with a custom layout, centred on screen and shown for the long duration.
        Toast toast = new Toast(getActivity());
        View view = ResourceUtils.inflate(getActivity(), R.layout.toast_publish_success, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showRetryDialog() {
        // The dialog cannot be cancelled, so the user must choose retry or cancel, and both
        // choices go to the PublishManager singleton.
        ResourceUtils.showDialog(new CommonDialog.Builder(mActivity)
                .setMessage(getString(R.string.content_hava_send_failed))
                .setPositiveButton(getString(R.string.content_try_again), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PublishManager.getInstance().retryPublish();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancal_cap), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PublishManager.getInstance().cancelPublish();
                        dialog.dismiss();
                    }
                })
                .build());
    }

    @Override
    public void onDestroy() {
        // The callback is removed in onDestroy rather than onDestroyView, so location fixes still
        // update the fields while the view is torn down.
        AutoEasyApplication.getInstance().clearLocationCallback(this);
        super.onDestroy();
    }

    @Override
    public void onLocationReceived(float latitude, float longitude, String province, String city, BDLocation bdLocation) {
        this.latitude = latitude;
        this.longitude = longitude;
        // LocationHelper builds the city name sent with requests from the province and city.
        this.cityName = LocationHelper.getCityName(province, city);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible in a pager also counts as a page start for analytics.
        if (isVisibleToUser) {
            Analytics4.onPageStart();
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onEvent(CheyouEvent.TabEvent event) {
        // Acts only when this page is visible and initialized. It scrolls to the top, then
        // triggers autoRefresh, which reaches onRefresh.
        if (getUserVisibleHint() && initialized) {
            ResourceUtils.scrollToPosition(0, mVideosRecycler);
            startRefresh();
        }
    }
}
