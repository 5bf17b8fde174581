/*
 * Shows a list of hot topic videos under a header that holds an auto-scrolling banner of up to
 * three activities with page dots, plus a floating publish button. The activity implements the
 * topic presenter's view contract: the presenter's results arrive through showActivities,
 * showTopicVideos, appendTopicVideos, setRefreshing and setLoadingMore, which fill the banner and
 * list adapter and set the Loading overlay's status. Pull-to-refresh calls loadData, which
 * restarts the presenter, and load-more calls presenter.loadMoreTopics. The activity also listens
 * on the event bus for upload results, shows or hides the publish button by scroll direction, and
 * reports lifecycle steps to a tracing agent.
 */
package com.ralvadex.shortvideo.activity;

import presenter.ActivityAnalytics;
import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.HotTopicContract;
import presenter.HotTopicPresenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.lazyviewpager.LazyFragmentPagerAdapter;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.adapter.ActivityVideoBannerAdapter;
import com.ralvadex.shortvideo.adapter.TopicVideoAdapter;
import com.ralvadex.shortvideo.base.InteractionActivity;
import com.ralvadex.interaction.model.ActivityData;
import com.ralvadex.interaction.model.PublishVideoState;
import com.ralvadex.interaction.model.TopicVideo;
import com.ralvadex.shortvideo.record.RecordActivity;
import com.ralvadex.carmodel.widget.AutoScrollViewPager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class HotActivity extends InteractionActivity implements HotTopicContract.TopicListView, LazyFragmentPagerAdapter.LazyPage, OnLoadmoreListener, OnRefreshListener {
    /**
     * showActivities trims longer activity lists to this many banner pages.
     */
    private static final int MAX_BANNERS = 3;
    @BindView(R.id.fab_publish)
    ImageView mIvPublish;
    @BindView(R.id.rv_topic)
    RecyclerView mRvTopic;
    @BindView(R.id.container_smart)
    BPRefreshLayout mYcRefreshLayout;
    private AutoScrollViewPager bannerPager;
    private ActivityVideoBannerAdapter bannerAdapter;
    private TopicVideoAdapter topicAdapter;
    private HotTopicPresenter presenter;
    private ArrayList<ImageView> dotViews;
    private Loading loading;
    /**
     * Records whether the publish button is in its shown position, so setViewVisible animates only
     * on a change. It starts true because the button starts in place.
     */
    private boolean publishVisible = true;
    /**
     * Kept so the previous dot listener can be removed before a new one is added on each banner
     * refresh.
     */
    private ViewPager.OnPageChangeListener dotsListener;
    /**
     * Dot row inside the banner header; initViews finds it and initDots refills it.
     */
    LinearLayout dotsLayout;
    public NBSTraceUnit traceUnit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);

        setContentView(R.layout.shortvideo_activity_hot_activity);
        initViews();

        presenter = new HotTopicPresenter(this);
        presenter.showLoading();
        ActivityAnalytics.trackPageView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        titleStyle().defaultStyle().setTitle("热门活动").attachView(mIvPublish);

        // Both pull-to-refresh and load-more are routed to this activity.
        mYcRefreshLayout.init();
        mYcRefreshLayout.setOnRefreshListener(this);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableLoadmore(true);

        //加载
        ViewGroup mLoadingContainer = (ViewGroup) findViewById(R.id.hot_loading_content);
        loading = Loading.create(this, mLoadingContainer);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loadData();
                loading.setStatus(Loading.Status.START);
            }
        });

        // The banner header is inflated here, given explicit params, captured for its dot row and
        // added as the adapter's header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.shortvideo_view_activity_video_banner, null);
        // The header is inflated without a parent, so it gets no layout params from its XML root.
        RecyclerView.LayoutParams headerParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        dotsLayout = (LinearLayout) headerView.findViewById(R.id.ll_dots);
        headerView.setLayoutParams(headerParams);

        topicAdapter = new TopicVideoAdapter(this, R.layout.shortvideo_publish_adapter_topic_video);
        // The header takes an adapter position, and hasMoreData subtracts one from the item count
        // for it.
        topicAdapter.addHeaderView(headerView);

        mRvTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvTopic.setAdapter(topicAdapter);
        mRvTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means the list is scrolling toward later items, which hides the button;
                // zero or negative shows it. For example, dy = 12 hides and dy = -5 shows.
                setPublishVisible(dy <= 0);
            }
        });

        initBanner(headerView);
    }

    public void setPublishVisible(boolean visible) {
        setViewVisible(mIvPublish, visible);
    }

    /**
     * Animates only when the requested state differs from publishVisible, so repeated hides while
     * scrolling start one animation. The flag is shared whatever view is passed.
     */
    public void setViewVisible(View view, boolean visible) {
        if (visible && !publishVisible) {
            animateShow(view);
            publishVisible = true;
        } else if (!visible && publishVisible) {
            animateHide(view);
            publishVisible = false;
        }
    }

    private void animateHide(View view) {
        // Slides the view 118 dp down from its rest position over 300 ms; animateShow runs the
        // same path in reverse.
        Animator animator = ObjectAnimator.ofFloat(view, "translationY", 0, DensityUtils2.dp2px(118));
        animator.setDuration(300);
        animator.start();
    }

    private void animateShow(View view) {
        Animator animator = ObjectAnimator.ofFloat(view, "translationY", DensityUtils2.dp2px(118), 0);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Delivered on the main thread while registered (onCreate to onDestroy). Only events whose
     * source is 0 are handled: status 0 shows the success toast, status 1 shows a retry hint, and
     * any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResultEvent(PublishVideoState publishVideoState) {
        if (publishVideoState.getFrom() !=0) {
            return;
        }
        if (publishVideoState.getmStatus() == 0) {
            showPublishSuccess();
        } else if (publishVideoState.getmStatus() == 1) {
            ToastUtils.show(getString(R.string.publish_video_again_tpis));
        }
    }


    private void showPublishSuccess() {
        // A toast with a custom inflated view, centred on screen for the long duration.
        Toast toast = new Toast(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        toast.setView(inflater.inflate(R.layout.shortvideo_toast_publish_video_success, null));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void initBanner(View bannerView) {
        bannerPager = (AutoScrollViewPager) bannerView.findViewById(R.id.banner_view);

        bannerAdapter = new ActivityVideoBannerAdapter();
        // The adapter loops, and the pager stays hidden (GONE) until setRefreshing(true) makes it
        // visible.
        bannerAdapter.setInfiniteLoop(true);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setVisibility(View.GONE);

        // Page margin is positive 20 dp on Lollipop and later and negative 10 dp below that, which
        // draws neighbouring pages closer together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bannerPager.setPageMargin(DensityUtils2.dp2px(20));
        } else {
            bannerPager.setPageMargin(-DensityUtils2.dp2px(10));
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no network, the refresh spinner is closed at once and a toast is shown instead of
        // loading.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (mYcRefreshLayout != null) {
                mYcRefreshLayout.finishRefresh();
            }
            ToastUtils.show(R.string.interaction_no_netconnect);
        } else {
            loadData();
        }
    }

    /**
     * Calls the presenter's onStop then onStart, in that order, to restart its loading.
     */
    public void loadData() {
        presenter.onStop();
        presenter.onStart();
    }

    @Override
    public void showActivities(List<ActivityData> allActivityList) {
        // An empty list returns early and leaves any earlier banner as it was.
        if (CollectionUtils.isEmpty(allActivityList)) return;

        List<ActivityData> activities = allActivityList;
        // subList is a view of the first three entries; for example, 5 activities give 3 pages.
        if (allActivityList.size() > MAX_BANNERS) {
            activities = allActivityList.subList(0, MAX_BANNERS);
        }

        int bannerCount = activities.size();
        bannerAdapter.setActivityList(activities);
        // The adapter is set again so the pager rebuilds its pages from the new list.
        bannerPager.setAdapter(bannerAdapter);
        int currPos = 100;
        // Starts near position 100 on a multiple of the page count, so position % bannerCount is 0
        // and the first page matches the first dot. For example, 3 pages give 100 - 1 = 99, and 2
        // pages give 100.
        bannerPager.setCurrentItem(currPos - currPos % bannerCount);
        initDots(bannerCount);
        // With one page there is no auto-scroll and no dot listener, and the single dot stays in
        // the normal style.
        if (bannerCount <= 1) {
            return;
        }

        // Auto-scroll advances every 5000 ms.
        bannerPager.setInterval(5000);
        bannerPager.start();
        // Removing the old listener first keeps repeated refreshes from stacking listeners.
        bannerPager.removeOnPageChangeListener(dotsListener);
        bannerPager.addOnPageChangeListener(dotsListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Maps the looping page position back to a dot index; with 3 dots, position 100
                // selects dot 1.
                position = position % dotViews.size();
                for (int i = 0; i < dotViews.size(); i++) {
                    ImageView dotView = dotViews.get(i);
                    if (i == position) {
                        dotViews.get(position).setBackgroundResource(R.drawable.shortvideo_shape_dot_selected_bg);
                    } else {
                        dotView.setBackgroundResource(R.drawable.shortvideo_shape_dot_normal_bg);
                    }

                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initDots(int bannerCount) {
        // Rebuilds the dot list and row from scratch on every call.
        dotViews = new ArrayList<>();
        dotsLayout.removeAllViews();

        LinearLayout.LayoutParams slideParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        slideParams.gravity = Gravity.CENTER_VERTICAL;

        for (int i = 0; i < bannerCount; i++) {
            ImageView dotView = new ImageView(this);

            // The first dot is selected and keeps default params only when there are several dots.
            // With 3 dots: dot 0 selected, dots 1 and 2 normal with an 8 dp left margin. With 1
            // dot it is normal with the margin.
            if (i == 0 && bannerCount != 1) {
                dotView.setBackgroundResource(R.drawable.shortvideo_shape_dot_selected_bg);
            } else {
                // One params object is shared by all margined dots, so they all use the same
                // margins.
                slideParams.setMargins(DensityUtils2.dp2px(8), 0, 0, 0);
                dotView.setLayoutParams(slideParams);
                dotView.setBackgroundResource(R.drawable.shortvideo_shape_dot_normal_bg);
            }

            dotsLayout.addView(dotView);
            dotViews.add(dotView);
        }
    }

    @Override
    public boolean isRefreshing() {
        // Returns true while the banner adapter reports no pages.
        return bannerAdapter.getCount() <= 0;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // true shows the banner pager and false hides it.
        bannerPager.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        // The overlay is set to SUCCESS when refreshing is true or hasMoreData() is false. With
        // refreshing false and hasMoreData() true, the overlay status is left unchanged.
        if (refreshing || !hasMoreData() && !refreshing) {
            if (loading != null)
                loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void showTopicVideos(List<TopicVideo> data, int type) {
        // Handles only type 1 and always replaces the list. A page smaller than topicAmount also
        // marks the end of the data. Timing is recorded as success even when nothing is shown.
        if (data != null) {
            if (type == 1) {
                if (data.size() < HotTopicPresenter.topicAmount) {
                    mYcRefreshLayout.finishLoadmoreWithNoMoreData();
                    topicAdapter.replaceAll(data);
                } else {
                    topicAdapter.replaceAll(data);
                }
            }
        }
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void appendTopicVideos(List<TopicVideo> data, int type, boolean isPublish) {
        // Handles only type 2. isPublish replaces the list and otherwise the page is appended. A
        // page smaller than topicAmount marks the end of the data.
        if (data != null) {
            if (type == 2) {
                if (data.size() < HotTopicPresenter.topicAmount) {
                    mYcRefreshLayout.finishLoadmoreWithNoMoreData();
                    if (isPublish) {
                        topicAdapter.replaceAll(data);
                    } else {
                        topicAdapter.addAll(data);
                    }
                } else {
                    if (isPublish) {
                        topicAdapter.replaceAll(data);
                    } else {
                        topicAdapter.addAll(data);
                    }
                }
            }
        }
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void showError() {
        // Reached only through HotTopicPresenter.showLoading (onCreate): shows START and loads.
        loading.setStatus(Loading.Status.START);
        loadData();
    }

    @Override
    public void showEmptyState() {
        // Closes both the refresh and load-more indicators without changing the list.
        mYcRefreshLayout.finishRefresh();
        mYcRefreshLayout.finishLoadmore();
    }


    @Override
    public boolean hasMoreData() {
        // True when the adapter holds nothing beyond the header; for example, a count of 1 gives
        // 0, which returns true.
        return topicAdapter.getItemCount() - 1 <= 0;
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        // true puts the overlay into ERROR with a network-error message and a retry button, whose
        // reload listener calls loadData. false sets SUCCESS. Error timing is recorded in both
        // cases.
        if (loadingMore) {
            loading.setStatus(Loading.Status.ERROR, DensityUtils2.getString(R.string.interaction_network_error),
                    DensityUtils2.getString(R.string.interaction_error_btn_retry));
        } else {
            loading.setStatus(Loading.Status.SUCCESS);
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMoreTopics();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        if (bannerPager != null) {
            bannerPager.stop();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }


    public static void start(Context context) {
        // Opens this screen with a plain explicit intent.
        context.startActivity(new Intent(context, HotActivity.class));
    }

    @OnClick(R.id.fab_publish)
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        RecordActivity.startRecordSimple(this,0);
        ActivityAnalytics.trackPublishClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean isActive() {
        // Reports the view as active until the activity starts finishing.
        return !isFinishing();
    }

    /**
     * The remaining lifecycle overrides only wrap the superclass calls in the tracing agent's
     * begin and end hooks, so the super call must stay between them.
     */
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
