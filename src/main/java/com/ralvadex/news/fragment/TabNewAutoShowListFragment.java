package com.ralvadex.news.fragment;

import presenter.AutoShowContract;
import presenter.NewAutoShowPresenter;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.NewsIndexFragment;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.NewAutoShowAdapter;
import com.ralvadex.news.analytics.EventTracker;
import com.ralvadex.news.analytics.NewsFragmentEvent;
import com.ralvadex.news.analytics.NewsTypeConverter;
import com.ralvadex.news.base.BaseTabFragment;
import com.ralvadex.news.model.autoshow.AutoShowEventBanner;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.widget.NewsRefreshLayout;
import com.ralvadex.news.widget.autoshow.AutoShowItemViewFactory;
import com.ralvadex.news.widget.autoshow.ItemAutoAdRightImage;
import com.ralvadex.news.widget.autoshow.ItemAutoAdTripleImage;
import com.ralvadex.news.widget.autoshow.ItemViewAutoBannerStyle;
import com.ralvadex.news.widget.autoshow.ItemViewAutoCarModel;
import com.ralvadex.news.widget.autoshow.ItemViewAutoImageAd;
import com.ralvadex.news.widget.autoshow.ItemViewAutoSmallVideoCard;
import com.ralvadex.news.widget.autoshow.ItemViewAutoSmallVideoColumn;
import com.ralvadex.news.widget.autoshow.ItemViewAutoVideo;
import com.ralvadex.news.widget.autoshow.ItemViewAutoWordAd;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two-column staggered feed loaded through AutoShowPresenter. It reports exposure of visible ads
 * and modules after loads, on resume and when scrolling stops.
 */
@NBSInstrumented
public class TabNewAutoShowListFragment extends BaseTabFragment implements AutoShowContract.AutoShowView, Loading.ReloadListener, OnLoadmoreListener {
    private NewAutoShowPresenter mPresenter;
    @BindView(2131492945)
    FrameLayout mRootLayout;
    @BindView(2131493451)
    NewsRefreshLayout mRefreshLayout;
    @BindView(2131493450)
    RecyclerView mRecyclerView;
    private Loading mLoading;
    private NewAutoShowAdapter<IAutoShowData> mAdapter;
    private AutoShowListener mDataProvider;
    private StaggeredGridLayoutManager mLayoutManager;
    private NewsIndexFragment mParentFragment;

    public static TabNewAutoShowListFragment newInstance() {
        return new TabNewAutoShowListFragment();
    }

    /**
     * The news page's auto show tab: its value goes along as the "id" argument.
     */
    public static TabNewAutoShowListFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        TabNewAutoShowListFragment fragment = new TabNewAutoShowListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public TabNewAutoShowListFragment() {
        // The page title is looked up by this class's simple name, so renaming the class changes
        // the lookup key.
        setPtitle(NewsFragmentEvent.getValueByKey(getClass().getSimpleName()));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.TabNewAutoShowListFragment", viewGroup);
        View view = inflateAndBind(R.layout.news_fragment_new_autoshow, layoutInflater, viewGroup);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.TabNewAutoShowListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        markViewCreated();
        // Unregistered in onDestroyView, so focus-change events arrive only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        // This cast requires the parent to be a NewsIndexFragment; any other parent type throws
        // ClassCastException. A null parent is allowed, and the parent calls below check for it.
        this.mParentFragment = (NewsIndexFragment) getParentFragment();
        this.mLoading = Loading.create(getContext(), this.mRootLayout);
        this.mLoading.setLoadingListener(this);
        this.mRefreshLayout.setupRefresh();
        this.mRefreshLayout.setOnLoadmoreListener(this);
        this.mRefreshLayout.setEnableRefresh(false);
        this.mRefreshLayout.setEnableLoadmore(true);
        this.mRefreshLayout.setEnableAutoLoadmore(false);
        this.mRefreshLayout.setEnablePureScrollMode(false);
        // The adapter and provider are created once per fragment instance and reused when the view
        // is recreated.
        if (this.mAdapter == null) {
            this.mAdapter = new NewAutoShowAdapter<>();
        }
        if (this.mDataProvider == null) {
            this.mDataProvider = new AutoShowListener() {

                @Override // com.ralvadex.news.widget.item.AutoShowListener
                public List<? extends IAutoShowData> getDataList() {
                    // Returns the base provider's list only while no adapter exists.
                    return TabNewAutoShowListFragment.this.mAdapter != null ? TabNewAutoShowListFragment.this.mAdapter.getData() : super.getDataList();
                }
            };
        }
        this.mAdapter.setItemListener(this.mDataProvider);
        // Two spans, vertical orientation (1).
        this.mLayoutManager = new StaggeredGridLayoutManager(2, 1);
        this.mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Offsets are converted to pixels once per decoration. At density 3.0, 20dp is 60px
            // and 6dp is 18px.
            private int outerSpace = DisplayUtils.dp2px(TabNewAutoShowListFragment.this.getContext(), 20.0f);
            private int innerSpace = DisplayUtils.dp2px(TabNewAutoShowListFragment.this.getContext(), 6.0f);

            @Override // android.support.v7.widget.RecyclerView.ItemDecoration
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);
                // Only these two item types get side gaps; every other item keeps the default
                // offsets.
                if ((view instanceof ItemViewAutoVideo) || (view instanceof ItemViewAutoSmallVideoCard)) {
                    // Left column gets the wide gap on its outer side, right column on its right side
                    int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    if (spanIndex % 2 == 0) {
                        rect.set(this.outerSpace, 0, this.innerSpace, 0);
                    } else {
                        rect.set(this.innerSpace, 0, this.outerSpace, 0);
                    }
                }
            }
        });
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override // android.support.v7.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override // android.support.v7.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported once per finished scroll rather than per scrolled pixel,
                // and only for non-ad modules.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    TabNewAutoShowListFragment.this.reportScrollExposure();
                }
            }
        });
        RecyclerView.ItemAnimator itemAnimator = this.mRecyclerView.getItemAnimator();
        if (itemAnimator != null && (itemAnimator instanceof DefaultItemAnimator)) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    private void reportScrollExposure() {
        checkItemExposure(false, true);
    }

    /**
     * Walks the visible positions and reports them: ad items when {@code adExposure} is set,
     * the other modules when {@code itemExposure} is set.
     */
    private void checkItemExposure(boolean adExposure, boolean itemExposure) {
        int position;
        int lastPosition;
        // Does nothing when the views are unbound or the list is detached, for example when a
        // delayed check fires after the view is gone.
        if (this.mRecyclerView != null && this.mLayoutManager != null && this.mAdapter != null && this.mRecyclerView.isAttachedToWindow()) {
            // Each span reports its own first and last visible position; passing null lets the
            // layout manager allocate the arrays.
            int[] firstPositions = this.mLayoutManager.findFirstVisibleItemPositions((int[]) null);
            int[] lastPositions = this.mLayoutManager.findLastVisibleItemPositions((int[]) null);
            if (firstPositions != null && firstPositions.length > 0) {
                // The walk starts at span 0's first visible position; -1 means nothing is visible.
                position = firstPositions[0];
            } else {
                position = -1;
            }
            if (lastPositions == null || lastPositions.length <= 0) {
                lastPosition = -1;
            } else {
                // The end is the largest last position across spans, because either span can reach
                // further down. For example, last positions {7, 9} give 9.
                int maxPosition = -1;
                for (int index = 0; index < lastPositions.length; index++) {
                    if (maxPosition < lastPositions[index]) {
                        maxPosition = lastPositions[index];
                    }
                }
                lastPosition = maxPosition;
            }
            // With a start of -1 the loop returns at once. With an end of -1 and a start of 0 or
            // more, it never runs.
            while (position <= lastPosition) {
                List<IAutoShowData> dataList = this.mAdapter.getData();
                // Ends the whole walk, not just this item, once the index leaves the data, for
                // example when the list shrank after layout.
                if (position < 0 || dataList == null || position >= dataList.size()) {
                    return;
                }
                IAutoShowData iAutoShowData = dataList.get(position);
                // Most ad types notify the view at this exact position. The word ad instead looks
                // its view up by tag.
                if (adExposure && iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_BANNER) {
                    View itemView = this.mLayoutManager.findViewByPosition(position);
                    if (itemView != null && (itemView instanceof ItemViewAutoBannerStyle)) {
                        ((ItemViewAutoBannerStyle) itemView).onExposure();
                    }
                }
                if (adExposure && iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_WORD_AD) {
                    // findViewWithTag returns the first matching view in the tree, so only one
                    // word-ad view is notified per match.
                    View wordAdView = this.mRecyclerView.findViewWithTag("ItemViewAutoWordAd");
                    if (wordAdView != null && (wordAdView instanceof ItemViewAutoWordAd)) {
                        ((ItemViewAutoWordAd) wordAdView).onExposure();
                    }
                }
                if (adExposure && iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_IMAGE_AD) {
                    View itemView = this.mLayoutManager.findViewByPosition(position);
                    if (itemView != null && (itemView instanceof ItemViewAutoImageAd)) {
                        ((ItemViewAutoImageAd) itemView).onExposure();
                    }
                }
                if (adExposure && iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_AD_TRIPLE_IMAGE) {
                    View itemView = this.mLayoutManager.findViewByPosition(position);
                    if (itemView != null && (itemView instanceof ItemAutoAdTripleImage)) {
                        ((ItemAutoAdTripleImage) itemView).onExposure(position);
                    }
                }
                if (adExposure && iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_AD_RIGHT_IMAGE) {
                    View itemView = this.mLayoutManager.findViewByPosition(position);
                    if (itemView != null && (itemView instanceof ItemAutoAdRightImage)) {
                        ((ItemAutoAdRightImage) itemView).onExposure(position);
                    }
                }
                // Non-ad modules either notify their own view or report directly through
                // EventTracker.
                if (itemExposure) {
                    if (iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_CAR_MODEL) {
                        View carModelView = this.mRecyclerView.findViewWithTag("ItemViewAutoCarModel");
                        if (carModelView instanceof ItemViewAutoCarModel) {
                            ((ItemViewAutoCarModel) carModelView).onExposure();
                        }
                    }
                    if (iAutoShowData.getViewType() == 4) {
                        EventTracker.create().title("zhinengzhanting").send();
                    }
                    if (iAutoShowData.getViewType() == 9) {
                        EventTracker.create().title("vrmokuai").setPosition(1).send();
                    }
                    if ((iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_ARTICLE_1 || iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_ARTICLE_3) && (iAutoShowData instanceof AutoShowNews)) {
                        AutoShowNews autoShowNews = (AutoShowNews) iAutoShowData;
                        // Reported positions are 1-based: model position 0 is sent as 1.
                        EventTracker.create().setId(autoShowNews.id).setCrgn(autoShowNews.crgn).setType(NewsTypeConverter.convert(autoShowNews.type)).title(autoShowNews.cttitle).setPosition(autoShowNews.position + 1).send();
                    }
                    if (iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_SMALL_VIDEO_COLUMN) {
                        View smallVideoColumnView = this.mRecyclerView.findViewWithTag("ItemViewAutoSmallVideoColumn");
                        if (smallVideoColumnView instanceof ItemViewAutoSmallVideoColumn) {
                            ((ItemViewAutoSmallVideoColumn) smallVideoColumnView).onExposure();
                        }
                    }
                    if (iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_SMALL_VIDEO) {
                        View itemView = this.mLayoutManager.findViewByPosition(position);
                        if (itemView instanceof ItemViewAutoSmallVideoCard) {
                            ((ItemViewAutoSmallVideoCard) itemView).onExposure();
                        }
                    }
                    if (iAutoShowData.getViewType() == 10 && (iAutoShowData instanceof AutoShowEventBanner)) {
                        AutoShowEventBanner autoShowEventBanner = (AutoShowEventBanner) iAutoShowData;
                        // Also reported 1-based, as position + 1.
                        EventTracker.create().title("chezhanhuodong").setPosition(autoShowEventBanner == null ? 0 : autoShowEventBanner.position + 1).send();
                    }
                    if (iAutoShowData.getViewType() == AutoShowItemViewFactory.TYPE_VIDEO) {
                        View itemView = this.mLayoutManager.findViewByPosition(position);
                        if (itemView instanceof ItemViewAutoVideo) {
                            ((ItemViewAutoVideo) itemView).onExposure();
                        }
                    }
                }
                position++;
            }
        }
    }

    @Override
    protected void loadData() {
        initPresenter();
    }

    private void initPresenter() {
        this.mPresenter = new NewAutoShowPresenter(this);
        // Each call builds a new presenter and starts a fresh load.
        this.mPresenter.loadData();
    }

    @Override
    protected void refreshData() {
        if (this.mAdapter == null) {
            return;
        }
        // An empty adapter with a presenter means nothing has loaded yet, so it shows loading and
        // fetches again. Otherwise it only re-reports exposure.
        if (this.mAdapter.getItemCount() == 0 && this.mPresenter != null) {
            showLoading();
            this.mPresenter.refresh();
            return;
        }
        // The delayed runnable is not cancelled on teardown; the guard at the top of
        // checkItemExposure covers a detached or unbound list.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                TabNewAutoShowListFragment.this.checkItemExposure(true, true);
            }
        }, 500);
    }

    @Override
    public void reload(Loading.Status status) {
        // Without a presenter, reload does nothing.
        if (this.mPresenter != null) {
            showLoading();
            this.mPresenter.refresh();
        }
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String str) {
        if (this.mPresenter != null) {
            this.mPresenter.refresh();
        }
    }

    @Override
    public void onTabLoad() {
        if (this.mRecyclerView != null) {
            this.mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (this.mPresenter != null) {
            this.mPresenter.loadMore();
        }
    }

    @Override
    public void onDataLoaded(@NonNull List<IAutoShowData> list) {
        hideLoading();
        // Both calls set the parent's tab-loaded flag to true.
        notifyParentDataReady();
        this.mRefreshLayout.setLoadmoreFinished(false);
        this.mRefreshLayout.setEnableLoadmore(true);
        setParentDataReady(true);
        // Replaces the whole list, unlike appendData in onMoreDataLoaded.
        this.mAdapter.setData(list);
        // Exposure is read 500 ms after setData, not in the same call, so visible positions are
        // taken from a laid-out list.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                TabNewAutoShowListFragment.this.checkItemExposure(true, true);
            }
        }, 500);
    }

    protected void notifyParentDataReady() {
        if (this.mParentFragment != null) {
            this.mParentFragment.finishRefreshing(true);
        }
    }

    private void setParentDataReady(boolean loaded) {
        if (this.mParentFragment != null) {
            this.mParentFragment.finishRefreshing(loaded);
        }
    }

    protected void finishLoading() {
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onMoreDataLoaded(@NonNull List<IAutoShowData> list) {
        finishLoading();
        if (this.mRefreshLayout != null) {
            // Items are appended only while the refresh layout is bound.
            this.mAdapter.appendData(list);
        }
    }

    @Override
    public void onLoadFailed() {
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.finishLoadmore();
            this.mRefreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onEmptyData() {
        hideLoading();
        // An empty result marks the parent tab as not loaded.
        setParentDataReady(false);
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.finishRefresh();
            this.mRefreshLayout.finishLoadmore();
        }
        // The empty view appears only when nothing is shown, so an empty refresh keeps items
        // already on screen.
        if (this.mAdapter.getItemCount() == 0) {
            LoadingUtils.showEmpty(this.mLoading);
        }
    }

    @Override
    public void showLoading() {
        if (this.mLoading != null) {
            this.mLoading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void hideLoading() {
        if (this.mLoading != null) {
            this.mLoading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void onStatisticResult(boolean success) {
        // Success maps to API_SUCCESS; anything else maps to API_ERROR.
        startStatisticUiTime(success ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        if (enabled) {
            // The refresh layout receives the inverse of enabled.
            this.mRefreshLayout.setLoadmoreFinished(false);
        } else {
            this.mRefreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent newsFocusChangeEvent) {
        // A null event or a missing adapter is ignored.
        if (newsFocusChangeEvent != null && this.mAdapter != null) {
            this.mAdapter.updateFollowType(newsFocusChangeEvent.userId, newsFocusChangeEvent.state);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.TabNewAutoShowListFragment");
        super.onResume();
        // On resume only ads are re-reported, and only while the tab is visible. Module exposure
        // comes from scrolling and loads.
        if (this.isUserVisible) {
            checkItemExposure(true, false);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralvadex.news.fragment.TabNewAutoShowListFragment");
    }

    public void onResumeRefresh() {
        // Runs the base resume logic and ad exposure without the tracing session calls that
        // onResume wraps around them.
        super.onResume();
        if (this.isUserVisible) {
            checkItemExposure(true, false);
        }
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle bundle) {
        // The tracing calls bracket each lifecycle super call; keep each super call between its
        // begin and end calls.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.TabNewAutoShowListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.TabNewAutoShowListFragment");
    }
}
