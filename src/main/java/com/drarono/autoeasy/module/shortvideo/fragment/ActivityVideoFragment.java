/*
 * Shows a pull-to-refresh list of topic videos whose header holds a banner of up to three
 * activities. onActivityCreated builds the views and then creates and starts an
 * ActivityVideoPresenter with this fragment. The ActivityVideoContract.View2 methods take banner
 * and topic data and switch refresh, banner and empty states. A pull to refresh reloads both
 * lists. While registered on RxBus, a tab event scrolls to the top and starts a refresh. Show and
 * hide changes report to Analytics4.
 */
package com.drarono.autoeasy.module.shortvideo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fxmaxlove.xzr.rxbus.RxBus;
import com.fxmaxlove.xzr.rxbus.annotation.RxSubscribe;
import com.fxmaxlove.xzr.rxbus.util.EventThread;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.analytics.Analytics4;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.HeaderRecyclerAdapter;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.shortvideo.adapter.BannerAdapter;
import com.drarono.autoeasy.module.shortvideo.adapter.TopicVideoAdapter;
import com.drarono.autoeasy.module.shortvideo.contract.ActivityVideoContract;
import com.drarono.autoeasy.module.shortvideo.presenter.ActivityVideoPresenter;
import com.drarono.autoeasy.module.shortvideo.model.ActivityData;
import com.drarono.autoeasy.module.shortvideo.model.TopicVideo;
import com.drarono.autoeasy.module.shortvideo.view.BannerListeners;
import com.drarono.autoeasy.module.shortvideo.view.BannerView;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.lazyviewpager.LazyPager;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import java.util.List;

public class ActivityVideoFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener, ActivityVideoContract.View2, LazyPager.LazyPage
{
    /**
     * Upper bound on banner items; showActivities trims to the same count of 3.
     */
    private static final int MAX_BANNER_COUNT = 3;
    /**
     * These fields are set by ActivityVideoFragment_ViewBinding, which is why they are not
     * private.
     */
    @BindView(2131755389)
    YCRefreshLayout mYcRefreshLayout;
    @BindView(2131756815)
    RecyclerView mRvTopic;
    @BindView(2131755480)
    View mEmptyView;
    private ActivityVideoPresenter presenter;
    private BannerView bannerView;
    private HeaderRecyclerAdapter topicHeaderAdapter;
    private BannerAdapter bannerAdapter;
    private TopicVideoAdapter topicVideoAdapter;
    /**
     * Time in milliseconds when the page was last shown; it stays 0 until then, which
     * onHiddenChanged checks.
     */
    private long lastShownTime;
    /**
     * Becomes true only after views and presenter exist; onEvent ignores tab events until then.
     */
    private boolean isInitialized;
    
    public ActivityVideoFragment() {
        this.isInitialized = false;
    }
    
    /**
     * The cast fails with ClassCastException for a presenter of another type.
     */
    public void setPresenter(final BasePresenter basePresenter) {
        this.attachPresenter((ActivityVideoContract.Presenter)basePresenter);
    }
    
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView, so events reach the
        // fragment only while its view exists.
        RxBus.getDefault().register(this);
        return this.bindView(R.layout.video_fragment_cv_subpage, inflater, container);
    }
    
    public void onDestroyView() {
        RxBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    
    public static ActivityVideoFragment newInstance() {
        return new ActivityVideoFragment();
    }
    
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and adapters are built before the presenter is started, so the View2 methods have
        // bannerView and the adapters to work on.
        this.initViews();
        (this.presenter = new ActivityVideoPresenter(this)).start();
        this.isInitialized = true;
    }
    
    private void initViews() {
        // This fragment listens for both refresh and load-more; load-more is switched off on the
        // next line, so only refresh is used.
        RefreshLayoutBinder.bind(this.mYcRefreshLayout, this, this);
        this.mYcRefreshLayout.setEnableLoadmore(false);
        final TextView tvNoNetwork = (TextView)this.mEmptyView.findViewById(R.id.tv_no_network);
        tvNoNetwork.setText(R.string.no_network_tip);
        final View headerView = LayoutInflater.from(this.mActivity).inflate(R.layout.video_activity_banner_layout, null);
        // Full width and wrap-content height, so the banner header spans the list.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        this.topicVideoAdapter = new TopicVideoAdapter();
        // The topic adapter is wrapped so the banner sits as a header row; data changes are
        // therefore reported to topicHeaderAdapter.
        this.topicHeaderAdapter = new HeaderRecyclerAdapter(this.topicVideoAdapter);
        this.topicHeaderAdapter.addHeaderView(headerView);
        this.mRvTopic.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        this.mRvTopic.setAdapter(this.topicHeaderAdapter);
        this.bannerView = (BannerView)headerView.findViewById(R.id.banner_view);
        this.bannerAdapter = new BannerAdapter();
        this.bannerView.setAdapter(this.bannerAdapter);
        this.bannerAdapter.setOnItemClickListener(new BannerListeners.OnBannerItemClickListener() {
            @Override
            public void onClick(final int position) {
                // The position indexes the banner adapter's current data; the item's urlschema is
                // opened through Router2 and its id is logged.
                final ActivityData activityData = (ActivityData)ActivityVideoFragment.this.bannerAdapter.getData().get(position);
                Router2.build(activityData.urlschema).go(ActivityVideoFragment.this);
                Analytics4.trackActivityBannerClick(activityData.id);
            }
        });
        // The banner stays hidden until setBannerVisible(true) is called.
        this.bannerView.setVisibility(View.GONE);
    }
    
    public void onResume() {
        super.onResume();
        // A hidden fragment can still resume, so only a visible one is counted as shown.
        if (!this.isHidden()) {
            this.lastShownTime = System.currentTimeMillis();
            Analytics4.trackActivityVideoShown();
        }
    }
    
    public void onPause() {
        super.onPause();
        if (!this.isHidden()) {
            final long now = System.currentTimeMillis();
            final long showTime = now - this.lastShownTime;
        }
    }
    
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Skips the case where the page was never shown and lastShownTime is still 0.
            if (this.lastShownTime > 0L) {
                final long now = System.currentTimeMillis();
                final long showTime = now - this.lastShownTime;
            }
        }
        else {
            this.lastShownTime = System.currentTimeMillis();
            Analytics4.trackActivityVideoShown();
        }
    }
    
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // A pull refreshes both the banner activities and the topic videos.
        this.presenter.loadActivities();
        this.presenter.loadTopicVideos();
    }
    
    @Override
    public boolean isActive() {
        // Counts as active only while attached to an activity.
        return this.isAdded();
    }
    
    public void attachPresenter(final ActivityVideoContract.Presenter presenter) {
    }
    
    @Override
    public void showActivities(final List<ActivityData> activityDatas) {
        List<ActivityData> limitActivities = activityDatas;
        // With 5 activities only the first 3 are kept; subList is a view over the passed list.
        if (activityDatas.size() > 3) {
            limitActivities = activityDatas.subList(0, 3);
        }
        this.bannerAdapter.setData(limitActivities);
        this.bannerView.setAdapter(this.bannerAdapter);
    }
    
    @Override
    public boolean isBannerEmpty() {
        return this.bannerAdapter.getCount() <= 0;
    }
    
    @Override
    public void setBannerVisible(final boolean visible) {
        this.bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The banner lives in a header row, so the wrapping adapter is told the list changed after
        // the visibility changes.
        this.topicHeaderAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void showTopicVideos(final List<TopicVideo> topicVideos) {
        this.topicVideoAdapter.setData(topicVideos);
        this.topicHeaderAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void startRefresh() {
        this.mYcRefreshLayout.autoRefresh();
    }
    
    @Override
    public void stopRefresh() {
        this.mYcRefreshLayout.finishRefresh();
    }
    
    @Override
    public boolean isTopicEmpty() {
        // Counts only topic items, not the header, so a shown banner does not make the list
        // non-empty.
        return this.topicVideoAdapter.getItemCount() <= 0;
    }
    
    @Override
    public void setEmptyViewVisible(final boolean visible) {
        this.mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
    }
    
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also counts a show when the pager makes this page visible.
        if (isVisibleToUser) {
            Analytics4.trackActivityVideoShown();
        }
    }
    
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onEvent(final CheyouEvent.TabEvent event) {
        // Tab events are dropped when this is not the visible page or before onActivityCreated has
        // finished.
        if (!this.getUserVisibleHint() || !this.isInitialized) {
            return;
        }
        // Jumps to the top first, then starts the refresh layout's refresh.
        ResourceUtils.scrollToPosition(0, this.mRvTopic);
        this.startRefresh();
    }
}
