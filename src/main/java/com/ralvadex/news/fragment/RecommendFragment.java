/*
 * Shows the recommended-news feed in a RecyclerView with pull-to-refresh and load-more, and acts
 * as the view for a RecommendPresenter. The presenter is created on the first loadData call,
 * either on first visibility or when the tab is shown with an empty list. It then calls back into
 * onNewsLoaded, showNewsList, appendNewsList and the error and tip methods, which update the
 * adapter, the loading overlay and the count tip. A scroll listener pauses and resumes image
 * loading, reports item exposure, releases list video and sets hollow-ad clipping. The
 * infoFlowPosition and insertBarPosition offsets are shared with the NewsItemListener so exposure
 * and item events use the same position mapping.
 */
package com.ralvadex.news.fragment;

import presenter.ConfigManager;
import common.OrientationHelper;
import common.RecommendContract;
import common.RecommendPresenter;
import common.RecommendRepository;
import common.SimpleConsumer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.NewsIndexFragment;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.TopAdActivity;
import com.ralvadex.news.adapter.NewsRecommendListAdapter;
import com.ralvadex.news.analytics.NewsExposeAnalytics;
import com.ralvadex.news.analytics.NewsFragmentEvent;
import com.ralvadex.news.base.BaseTabFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsCarModelData;
import com.ralvadex.news.model.NewsResConfig;
import com.ralvadex.news.model.RecommendModel;
import com.ralvadex.news.model.event.CityChangeEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.event.UpdateInquiry;
import com.ralvadex.news.untils.CityNavigator;
import com.ralvadex.news.untils.ItemExposeHelper;
import com.ralvadex.news.untils.LiveStatusHelper;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.UserInfoHelper;
import com.ralvadex.news.widget.NewsRefreshLayout;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.ItemHollowAdView;
import com.ralvadex.news.widget.item.ItemVideoInstruct;
import com.ralvadex.news.widget.item.ItemViewCarModel;
import com.ralvadex.news.widget.item.ItemViewVoice;
import com.ralvadex.news.widget.item.NewsItemListener;
import com.ralvadex.news.widget.item.NewsItemView;
import com.ralvadex.news.widget.item.NewsViewHolder;
import com.ralvadex.news.widget.recommend.RecommendBannerView;
import com.ralvadex.news.widget.view.HollowAdImageView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 资讯-推荐
 */
@NBSInstrumented
public class RecommendFragment extends BaseTabFragment implements RecommendContract.NewsListView, NewsItemListener.OnNewsChangedListener,
        NewsItemListener.OnInteractionCountListener, NewsItemListener.OnInteractionStatusListener, NewsItemListener.OnVoicePlayListener,
        NewsItemListener.OnEntryClickListener, OnLoadmoreListener {
    /**
     * Created in initView and bound to the recycler; it stays null until then, so every use checks
     * for null.
     */
    public ItemExposeHelper exposeHelper;
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.root_layout)
    FrameLayout mRootLayout;
    @BindView(R2.id.srfl_refresh)
    NewsRefreshLayout mRefreshLayout;
    @BindView(R2.id.rv_news)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_refresh_count)
    TextView mRecommendCountTv;
    /**
     * Updated only in onConfigurationChanged; while true, autoPlayVideo returns at once.
     */
    private boolean landscape;
    /**
     * Recomputed from each full load in onNewsLoaded and passed to both itemEventHelper and
     * NewsTools.getEventPosition, so reported positions agree.
     */
    private int infoFlowPosition;
    /**
     * Set from each full load, then reset to 0 once a further page is appended.
     */
    private int insertBarPosition;
    /**
     * Created on the first loadData call and reused by every later refresh, load-more and city
     * change.
     */
    private RecommendPresenter presenter;
    private NewsRecommendListAdapter adapter;
    private NewsIndexFragment indexFragment;
    private LinearLayoutManager layoutManager;
    /**
     * Overlay drawn over mRootLayout. onNewsLoaded sets it to null, so later error paths recreate
     * it only where they explicitly do so.
     */
    private Loading loadingView;
    /**
     * One-shot flag set by scrollToTopAndRefresh and cleared by the next onRefresh, which then
     * uses refresh type 4.
     */
    private boolean scrollToTopRefresh;
    /**
     * One-shot flag set by onTabReselected. It takes precedence over scrollToTopRefresh in
     * onRefresh, which uses type 5 and clears it.
     */
    private boolean reselected;
    /**
     * Set by every onRefresh, even one with no network, and never cleared here. After the first
     * pull, every count tip is shown.
     */
    private boolean refreshStarted;
    /**
     * One-shot flag stored by showRecommendTip and cleared when showRecommendCountTip displays a
     * tip.
     */
    private boolean showRecommendCount;
    /**
     * Last value passed to setUserVisibleHint; onHiddenChanged restarts the banner only when this
     * is also true.
     */
    private boolean visibleToUser = false;
    /**
     * Adapter position of the banner row as reported by the presenter; -1 means there is no
     * banner, and start/stop do nothing.
     */
    private int bannerPosition = -1;
    private NewsItemListener itemEventHelper;

    public RecommendFragment() {
        // The page title is looked up by the class's simple name, so renaming the class changes
        // the key used.
        setPtitle(NewsFragmentEvent.getValueByKey(this.getClass().getSimpleName()));
    }

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session calls bracket inflation so the monitoring library times view creation under
        // this class name.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.news.fragment.RecommendFragment", container);
        View view = inflateRootView(R.layout.news_fragment_newlist, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.news.fragment.RecommendFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so bus events are
        // delivered only while the view exists.
        initFragment();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFirstVisible() {
        // The first time the fragment becomes visible, the presenter is created and starts
        // loading.
        loadData();
    }

    @Override
    protected void onTabShown() {
        // A null adapter means the views are not set up yet, and nothing happens. An empty list
        // triggers a fresh load. Otherwise exposure is re-reported and car-model rows are
        // refreshed 200 ms later on a new Handler bound to the calling thread's looper.
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                loadData();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (exposeHelper != null) {
                            exposeHelper.reportVisible();
                        }
                        reportExposure();
                        refreshCarModelItems();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            startBanner();
        } else {
            stopBanner();
            stopVideoIfNotPlaying();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && visibleToUser) {
            startBanner();
        }
        if (hidden) {
            stopBanner();
            refreshVisibleVoiceItems();
            stopVideoIfNotPlaying();
        }
    }

    /**
     * findViewByPosition returns a view only when the banner row is currently laid out. The banner
     * starts only if that row's root view is itself a RecommendBannerView.
     */
    private void startBanner() {
        if (layoutManager != null && bannerPosition != -1) {
            View view = layoutManager.findViewByPosition(bannerPosition);
            if (view != null && view instanceof RecommendBannerView) {
                ((RecommendBannerView) view).start();
            }
        }
    }

    /**
     * Mirrors startBanner: it acts only when the banner row is laid out and is a
     * RecommendBannerView.
     */
    private void stopBanner() {
        if (layoutManager != null && bannerPosition != -1) {
            View view = layoutManager.findViewByPosition(bannerPosition);
            if (view != null && view instanceof RecommendBannerView) {
                ((RecommendBannerView) view).stop();
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // The parent fragment is cast without a check, so this fragment must be hosted inside a
        // NewsIndexFragment.
        indexFragment = (NewsIndexFragment) getParentFragment();
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRefreshLayout.setupRefresh();
        mRefreshLayout.setOnLoadmoreListener(this);
        // Load-more starts disabled on the refresh layout; auto load-more applies only once
        // load-more has been enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setEnableAutoLoadMore(true);

        // The adapter survives view recreation, so an existing list is reattached rather than
        // rebuilt.
        if (adapter == null) {
            adapter = new NewsRecommendListAdapter();
        }
        // One listener object forwards every item callback (counts, status, voice, entry, removal)
        // back into this fragment; 1001 is passed as given.
        itemEventHelper = new NewsItemListener(1001);
        itemEventHelper.setInteractionCountListener(this);
        itemEventHelper.setInteractionStatusListener(this);
        itemEventHelper.setVoicePlayListener(this);
        itemEventHelper.setEntryClickListener(this);
        itemEventHelper.setNewsChangedListener(this);
        adapter.setItemListener(itemEventHelper);

        mRecyclerView.setAdapter(adapter);
        exposeHelper = new ItemExposeHelper(mRecyclerView, ItemExposeHelper.ExposeType.NEWS);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while dragging or settling and resumed when the list
                // goes idle.
                updateImageLoading(newState);
                // Exposure reporting and the video visibility check run only once scrolling stops,
                // not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The parent is told the scroll direction on each scroll step: a positive dy sets
                // scroll-down to true, and zero or negative sets it to false.
                indexFragment.setScrollDown(dy > 0);
                if (exposeHelper != null) {
                    // The helper receives the current item list before every exposure pass, so
                    // appended or replaced items are covered.
                    exposeHelper.setItems(adapter.getItems());
                    exposeHelper.exposeItems(adapter.getItems());
                }
                updateHollowAds();
            }
        });
        // Live status is switched on only when the config value is exactly "1"; nothing here
        // switches it off.
        if (TextUtils.equals("1", ConfigManager.getValue("news_live_status"))) {
            LiveStatusHelper.getInstance().setLiveEnabled(true);
        }
    }

    /**
     * Walks the visible positions from first to last and reports each News item at the position
     * NewsTools.getEventPosition derives from the two offsets. With an empty list, the first
     * position is -1, which fails the range check and returns at once, so nothing is reported. A
     * visible item of view type 45 stops playback in the view tagged "ItemVideoInstruct".
     * Exceptions are caught and printed.
     */
    private void reportExposure() {
        try {
            if (layoutManager != null && null != adapter) {
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                for (int pos = firstVisiblePosition; pos <= lastVisiblePosition; pos++) {
                    List<INewsData> list = adapter.getItems();
                    if (pos >= 0 && null != list && pos < list.size()) {
                        INewsData item = list.get(pos);
                        if (item instanceof News) {
                            int eventPosition = NewsTools.getEventPosition(pos, infoFlowPosition, insertBarPosition);
                            NewsExposeAnalytics.reportExpose((News) item, eventPosition);
                        }
                        if (item.getViewType() == 45 && null != mRecyclerView) {
                            View view = mRecyclerView.findViewWithTag("ItemVideoInstruct");
                            if (view instanceof ItemVideoInstruct) {
                                ((ItemVideoInstruct) view).stopPlay();
                            }
                        }
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The presenter is built only once. Each call creates a new overlay before start() and
     * installs a reload handler on it.
     */
    private void loadData() {
        if (presenter == null) {
            presenter = new RecommendPresenter(this, new RecommendRepository(), getParentActivity());
        }
        loadingView = Loading.create(getParentActivity(), mRootLayout);
        presenter.start();

        loadingView.setLoadingListener(new Loading.OnReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                // onNewsLoaded may have nulled the field, so the reload handler recreates the
                // overlay before setting START and asking the presenter to refresh.
                if (loadingView == null) {
                    loadingView = Loading.create(getParentActivity(), mRootLayout);
                }
                loadingView.setStatus(Loading.Status.START);
                presenter.refresh();
            }
        });
    }

    /**
     * For each visible holder whose item is an ItemHollowAdView, the ad image's clip range runs
     * from the corner view's top in recycler coordinates to the recycler's height. For example, an
     * ad row at top 300 with its corner view at 20 inside it, in an 1800-high list, gets the range
     * 320 to 1800. Both child ids must exist in that layout.
     */
    private void updateHollowAds() {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof NewsViewHolder) {
                NewsItemView itemView = ((NewsViewHolder) holder).newsItemView;
                if (itemView.getView() instanceof ItemHollowAdView) {
                    ItemHollowAdView adView = (ItemHollowAdView) itemView.getView();
                    HollowAdImageView adImage = (HollowAdImageView) adView.findViewById(R.id.itemHollowAdImage);
                    View cornerView = adView.findViewById(R.id.itemHollowAdCornerView);
                    adImage.setClipRange(adView.getTop() + cornerView.getTop(), mRecyclerView.getHeight());
                }
            }
        }
    }

    /**
     * Resumes the image loader only when idle and pauses it during dragging and settling;
     * exceptions from the loader are printed and ignored.
     */
    private void updateImageLoading(int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    if (getParentActivity() != null) {
                        ImageLoader.resume(getParentActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case RecyclerView.SCROLL_STATE_DRAGGING:
                try {
                    ImageLoader.pause(getParentActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                try {
                    if (getParentActivity() != null) {
                        ImageLoader.pause(getParentActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Called by the presenter once it knows where the banner sits; start and stop look up that
     * exact position.
     */
    @Override
    public void setBannerPosition(int bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Always stops the parent's refresh indicator. The overlay changes only when the list is
     * empty: it shows the no-data message if the network is up, otherwise the error state.
     */
    @Override
    public void showLoadError() {
        if (indexFragment != null) {
            indexFragment.setRefreshing(false);
        }
        if (adapter.getItemCount() == 0) {
            if (loadingView == null) {
                loadingView = Loading.create(getParentActivity(), mRootLayout);
            }
            if (NetworkUtils.isNetworkAvailable()) {
                loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.news_no_data), "");
            } else {
                loadingView.setStatus(Loading.Status.ERROR);
            }
        }
    }

    @Override
    public void reportUiLoadResult(boolean success) {
        startStatisticUiTime(success ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    /**
     * Unlike showLoadError, this changes an existing overlay only and does not create one.
     */
    @Override
    public void showNetworkError() {
        if (indexFragment != null) {
            indexFragment.setRefreshing(false);
        }
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    /**
     * Picks the refresh type: 5 after a tab reselect, otherwise 4 after scrollToTopAndRefresh,
     * otherwise 1; each flag is consumed once. For example, reselecting the tab sets reselected,
     * so the next pull calls loadNews with type 5. Without a network, the refresh is finished at
     * once, the overlay is set to success and a toast is shown.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        int refreshType = 1;
        refreshStarted = true;
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh();
            if (null != loadingView) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.news_live_net_error1);
        } else if (presenter != null) {
            if (reselected) {
                refreshType = 5;
                reselected = false;
            } else if (scrollToTopRefresh) {
                refreshType = 4;
                scrollToTopRefresh = false;
            }
            presenter.loadNews(false, false, refreshType);
        }
    }

    /**
     * Only scrolls to the top and records the flag; the load itself happens when the refresh
     * layout calls onRefresh.
     */
    @Override
    public void scrollToTopAndRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        scrollToTopRefresh = true;
    }

    @Override
    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * A null or empty list is ignored, so existing content is not wiped. Otherwise the adapter is
     * reattached and the news is set with the true flag.
     */
    @Override
    public void showNewsList(List<INewsData> newsList) {
        if (!CollectionUtils.isEmpty(newsList)) {
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
            mRecyclerView.setAdapter(adapter);
            adapter.setNews(newsList, true);
        }
    }


    @Override
    public void showLoadingStart() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.START);
        }
    }

    /**
     * Posted to the UI thread, which lets the presenter call it from any thread. The tip is shown
     * fully opaque, and showCount is stored for the next count tip.
     */
    @Override
    public void showRecommendTip(final boolean showCount) {
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecommendCountTv.setText("正在为你推荐");
                mRecommendCountTv.setVisibility(View.VISIBLE);
                mRecommendCountTv.setAlpha(1.0f);
                showRecommendCount = showCount;
            }
        });
    }

    /**
     * The order matters: the overlay is marked success, the exposure helper is reset before the
     * new data is set so the new items can be reported again, and the overlay reference is
     * dropped. The offsets are then recomputed from the new data and pushed to the item listener,
     * and visible items are reported 500 ms later.
     */
    @Override
    public void onNewsLoaded(List<INewsData> data) {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
        if (indexFragment != null) {
            indexFragment.setRefreshing(true);
        }
        mRecyclerView.setAdapter(adapter);
        refreshVisibleVoiceItems();
        if (exposeHelper != null) {
            exposeHelper.reset();
        }
        loadingView = null;
        adapter.setNews(data, false);
        indexFragment.onDataLoaded();
        infoFlowPosition = NewsTools.processInfoFlowEventPosition(data);
        insertBarPosition = NewsTools.processRefreshInsertBarPosition(data);
        itemEventHelper.setPosition(infoFlowPosition);
        itemEventHelper.setInsertBarPosition(insertBarPosition);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exposeHelper != null) {
                    exposeHelper.reportVisible();
                }
                reportExposure();
            }
        }, 500);
    }

    /**
     * Ends the load-more animation at once and appends the page. The insert-bar offset is set to 0
     * because it only applies to a freshly loaded list.
     */
    @Override
    public void appendNewsList(List<INewsData> newsList) {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadMore(0);
        }
        if (newsList != null) {
            adapter.addNews(newsList);
        }
        insertBarPosition = 0;
        if (itemEventHelper != null) {
            itemEventHelper.setInsertBarPosition(insertBarPosition);
        }
    }

    /**
     * Shown only after a pull refresh or after a tip that requested the count. A count of 0 uses
     * the no-results string; any other count is formatted into news_recommend_count, so 8 gives
     * that string with 8. The text is set to 0.9 alpha, then fades to 0 over 1 s after a 1 s
     * delay.
     */
    @Override
    public void showRecommendCountTip(final int count) {
        if (refreshStarted || showRecommendCount) {
            showRecommendCount = false;
            getParentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String content = count == 0 ? getString(R.string.news_recommend_none) : getString(R.string.news_recommend_count, count);
                    mRecommendCountTv.setText(content);
                    mRecommendCountTv.setAlpha(0.9f);
                    mRecommendCountTv.animate().setStartDelay(1000).alpha(0.0f).setDuration(1000).start();
                }
            });
        }
    }

    /**
     * Delivered on the main thread; removes the adapter's interaction item when an activity
     * expires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpireEvent(NewsEvent.ActivityExpireEvent event) {
        if (event != null && adapter != null) {
            adapter.removeInteractionItem();
        }
    }

    /**
     * A full rebind lets car-model rows pick up the updated inquiry state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarModelInquiryUpdate(UpdateInquiry event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same full rebind as onCarModelInquiryUpdate, triggered by a successful inquiry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpireEvent(NewsEvent.InquirySuccessEvent event) {
        if (event != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        // Voice rows are rebound before pausing so their shown play state is refreshed when
        // leaving the screen.
        refreshVisibleVoiceItems();
        super.onPause();

    }

    /**
     * Only attached children are checked, not the whole list. Each ItemViewVoice child is rebound
     * at its adapter position.
     */
    public void refreshVisibleVoiceItems() {
        if (isActive() && mRecyclerView != null) {
            int itemCount = mRecyclerView.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                View view = mRecyclerView.getChildAt(i);
                int position = mRecyclerView.getChildAdapterPosition(view);
                if (view instanceof ItemViewVoice) {
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.news.fragment.RecommendFragment");
        // Exposure is re-reported and car-model rows refreshed before the super call; the whole
        // list is rebound after it.
        if (null != exposeHelper) {
            exposeHelper.reportVisible();
        }
        refreshCarModelItems();
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralvadex.news.fragment.RecommendFragment");
    }

    /**
     * Refreshes each visible NewsCarModelData row whose holder root is an ItemViewCarModel. If a
     * car-model position has no holder, the whole pass stops there. Exceptions are printed and
     * ignored.
     */
    private void refreshCarModelItems() {
        try {
            if (mRecyclerView != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                List<INewsData> list = adapter.getItems();

                for (int i = first; i <= last; i++) {
                    if (!CollectionUtils.isEmpty(list) && i >= 0 && i < list.size()) {
                        INewsData item = list.get(i);
                        if (item instanceof NewsCarModelData) {
                            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
                            if (holder == null) {
                                return;
                            }
                            if (holder.itemView instanceof ItemViewCarModel) {
                                ((ItemViewCarModel) holder.itemView).refresh(true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape forces landscape orientation only when list video is not full screen; any
        // other orientation forces portrait.
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (landscape && !ListVideoPlayManager.getInstance().isFullScreen()) {
            OrientationHelper.setLandscape(getParentActivity());
        }

        if (!landscape) {
            OrientationHelper.setPortrait(getParentActivity());
        }
    }

    /**
     * Never starts playback; it only decides whether to release the playing video. Attached
     * children are scanned for a pic_root whose tag equals the playing position. If found, the
     * video is released when the visible rect's top is at or below -height or above height. For
     * example, with a height of 400, a top of -450 releases and a top of 100 keeps it. If no such
     * child is attached, the video is released.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        if (landscape || !isAdded()
                || ListVideoPlayManager.getInstance().isFullScreen()
                || recyclerView == null) {
            return;
        }

        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        int visibleCount = last - first + 1;
        boolean find = false;
        for (int i = 0; i < visibleCount; i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }

            ViewGroup picRoot = (ViewGroup) view.findViewById(R.id.pic_root);
            if (picRoot == null) {
                continue;
            }

            Rect rect = new Rect();
            picRoot.getLocalVisibleRect(rect);
            int height = picRoot.getHeight();
            Object tag = picRoot.getTag();
            // Children without a tag, or tagged with another position, are skipped; the tag is
            // unboxed as an int.
            if (tag == null || ListVideoPlayManager.getInstance().getPlayingPosition() != (int) tag) {
                continue;
            }
            find = true;
            if (rect.top <= -height || rect.top > height) {
                ListVideoPlayManager.getInstance().release();
            }
            break;
        }

        if (!find) {
            ListVideoPlayManager.getInstance().release();
        }
    }

    /**
     * Forwards to the refresh layout if the view exists.
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshEnabled(enabled);
        }
    }

    /**
     * Hands the presenter's interaction list to the adapter as given.
     */
    @Override
    public void showInteractions(List<RecommendModel.RecommendInteraction> interactions) {
        adapter.setInteractions(interactions);
    }

    /**
     * Status changes go to adapter.updateSupport with both indexes; the add flag is not passed on.
     * Ignored once detached.
     */
    @Override
    public void onInteractionStatusUpdated(boolean add, int adIndex, int dataIndex) {
        if (isActive()) {
            adapter.updateSupport(adIndex, dataIndex);
        }
    }

    /**
     * Count changes go to adapter.toggleFollow, which receives the add flag and both indexes.
     * Ignored once detached.
     */
    @Override
    public void onInteractionCountUpdated(boolean add, int adIndex, int dataIndex) {
        if (isActive()) {
            adapter.toggleFollow(add, adIndex, dataIndex);
        }
    }

    /**
     * Without a network, it finishes load-more, sets the overlay to success and shows a toast.
     * When the adapter reports hasMoreData, the no-more-data state is reset, content scrolling on
     * load is turned off and refreshNews runs a type-1 load; otherwise the presenter loads the
     * next page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.finishLoadmore();
            if (null != loadingView) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.news_live_net_error1);
        } else {
            if (adapter.hasMoreData()) {
                mRefreshLayout.resetNoMoreData();
                refreshLayout.setEnableScrollContentWhenLoaded(false);
                refreshNews(refreshLayout);
            } else {
                presenter.loadMore();
            }
        }
    }

    /**
     * Same no-network handling as onRefresh, but always uses refresh type 1.
     */
    public void refreshNews(final RefreshLayout refreshLayout) {
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh();
            if (null != loadingView) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.news_live_net_error1);
        } else {
            presenter.loadNews(false, false, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCity(CityChangeEvent event) {
        //城市改变时重新拉取资讯数据
        if (isActive()) {
            // Reloads with refresh type 0 while the fragment is attached.
            presenter.loadNews(false, false, 0);
        }
    }

    /**
     * Has no thread mode, so it runs on the posting thread. Only the first News whose id matches
     * gets the new comment count.
     */
    @Subscribe
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        if (!isActive()) {
            return;
        }
        String newsId = event.newsId;
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            List<INewsData> list = adapter.getItems();
            int length = list.size();
            for (int i = 0; i < length; i++) {
                INewsData item = list.get(i);
                if (item instanceof News) {
                    News news = (News) item;
                    if (TextUtils.equals(newsId, news.id)) {
                        adapter.updateCommentCount(event.count, i);
                        break;
                    }
                }
            }
        }

    }

    /**
     * A logged-in user is sent to the parent's tab 4. Otherwise the login flow is started, and its
     * result and error are both ignored by the two empty consumers.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onEntryClick() {
        UserInfoHelper userHelper = UserInfoHelper.getInstance();
        if (userHelper.isLogin()) {
            ((NewsIndexFragment) getParentFragment()).tab(4);
        } else {
            Observable<Intent> observable = CityNavigator.startLoginForResult(getParentActivity());
            if (observable != null) {
                observable.O00000Oo(new SimpleConsumer() {
                    @Override
                    public void accept(Object data) throws Exception {
                    }
                }, new SimpleConsumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                    }
                });
            }
        }
    }

    /**
     * Ad type "1" opens TopAdActivity and "3" opens the web view at adUrl. The slide-down
     * transition is applied for any non-null ad, whatever its type.
     */
    @Override
    public void onTopAdClick(NewsResConfig.TopAdBean topAd) {
        if (null != topAd) {
            String adType = topAd.adType;
            if ("1".equals(adType)) {
                TopAdActivity.launch(getParentActivity(), topAd);
            } else if ("3".equals(adType)) {
                BPWebViewActivity.launch(getParentActivity(), topAd.adUrl);
            }
            getParentActivity().overridePendingTransition(R.anim.slide_down_enter, R.anim.slide_down_exit);
        }
    }

    /**
     * 刷新除 dataIndex 之外、状态不为 0 的可见语音条目
     */
    @Override
    public void onVoicePlayStateChanged(int dataIndex, int oldVoiceState, int newVoiceState) {
        if (isActive() && mRecyclerView != null) {
            int itemCount = mRecyclerView.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                View view = mRecyclerView.getChildAt(i);
                int position = mRecyclerView.getChildAdapterPosition(view);
                if (view instanceof ItemViewVoice) {
                    // The "refresh" payload requests a partial rebind rather than a full one.
                    if (dataIndex != position && ((ItemViewVoice) view).getState() != 0) {
                        adapter.notifyItemChanged(position, "refresh");
                    }
                }
            }
        }
    }

    /**
     * Moves the adapter to its next interaction, passing 1, while attached.
     */
    @Override
    public void onAdRefresh() {
        if (isActive()) {
            adapter.showNextInteraction(1);
        }
    }

    /**
     * Clears the adapter's items only while the fragment is attached.
     */
    @Override
    public void resetAdapterState() {
        if (isActive()) {
            adapter.clearItems();
        }
    }

    @Override
    public void onNewsChanged(News news) {
        // The playing video is released before its row may be removed. The news is then removed
        // from both the adapter and the presenter, so their lists stay in step.
        ListVideoPlayManager.getInstance().release();
        if (null != adapter) {
            adapter.removeNews(news);
        }
        if (null != presenter) {
            presenter.removeNews(news);
        }
    }

    /**
     * Flags the next onRefresh to use type 5, then lets the parent handle the reselect.
     */
    @Override
    public void onTabReselected() {
        if (isActive()) {
            reselected = true;
            indexFragment.onReSelected();
        }
    }


    /**
     * Full-screen playback is left running; any other list video is released.
     */
    private void stopVideoIfNotPlaying() {
        if (!ListVideoPlayManager.getInstance().isFullScreen()) {
            ListVideoPlayManager.getInstance().release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts the monitoring trace before the super call and closes the create session after
        // it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }


    @Override
    public void onStart() {
        // The monitoring session calls bracket super.onStart under this class name.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.news.fragment.RecommendFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.news.fragment.RecommendFragment");
    }
}
