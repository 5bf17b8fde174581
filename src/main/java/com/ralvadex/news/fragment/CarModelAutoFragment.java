/*
 * Shows a paged feed of car-model news and video items in a RecyclerView and bridges a
 * CarModelAutoPresenter to the screen. The presenter pushes results back through the NewsFeedView
 * callbacks, and the fragment turns them into adapter updates, load-more footer states and
 * loading, empty or error panels. Item clicks, plays and like or follow changes arrive through the
 * NewsItemActions listeners. Inline video goes through VideoAutoPlayHelper and the shared
 * PlayerManager singleton, which is released whenever the page is hidden, loses visibility, opens
 * a detail screen or drops its view. initViews must run before loadData, because it creates the
 * presenter and the Loading panel that the callbacks use.
 */
package com.ralvadex.news.fragment;

import presenter.CarModelAutoPresenter;
import presenter.NewsFeedContract;
import presenter.PlayerManager;
import presenter.ScreenOrientationHelper;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.data.DataManager;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.StatusBarUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.adapter.TabCommonAdapter;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ItemExposeHelper;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.VideoAutoPlayHelper;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.AdItemBinder;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single instance serves as the presenter's view, the Loading retry listener, the item action,
 * callback and play listener, and the load-more listener.
 */
@NBSInstrumented
public class CarModelAutoFragment extends BaseNewsFragment implements
        NewsFeedContract.NewsFeedView,
        Loading.LoadingListener,
        NewsItemActions.NewsActionListener,
        NewsItemActions.ActionCallback,
        NewsItemActions.PlayListener,
        OnLoadmoreListener {

    /**
     * The stub is inflated once in initViews. After that, setVisibility on the stub is forwarded
     * by ViewStub to the inflated layout, which is how the empty panel is shown and hidden.
     */
    @BindView(R2.id.emptyViewStub)
    ViewStub mEmptyViewStub;
    @BindView(R2.id.news_pick_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mRefreshLayout;
    private FrameLayout emptyContainer;
    /**
     * Stays null if the inflated layout has no empty container. showLoading and hideLoading then
     * create it lazily.
     */
    private Loading loading;
    private String serialId;
    private CarModelAutoPresenter presenter;
    private TabCommonAdapter adapter;
    private NewsItemActions videoListView;
    /**
     * Page type reported with each tab-switch analytics event.
     */
    private int pageType = 2;
    private String currentCityId;
    private String cityId;
    private ItemExposeHelper exposeHelper;
    private boolean isLandscape;
    private boolean visibleToUser;
    private VideoAutoPlayHelper videoPlayerHelper;
    private int lastPosition;
    /**
     * Adapter position of the item last passed to onPlayNews. It is reset to 0 when an item is
     * removed in onNewsAction.
     */
    private int playPosition;
    /**
     * Argument key. When its value is true, initViews skips the first load and the owner must call
     * loadData itself.
     */
    private static final String CACHE_CONTROL_KEY = "cacheControl";
    private boolean useCache;

    public CarModelAutoFragment() {
        // required public constructor
    }


    /**
     * Use with useCache true when the host decides when loading starts, for example when the tab
     * is first shown.
     */
    public static CarModelAutoFragment newInstance(String serialId, boolean useCache) {
        CarModelAutoFragment fragment = new CarModelAutoFragment();
        Bundle args = new Bundle();
        args.putString("serialId", serialId);
        args.putBoolean(CACHE_CONTROL_KEY,useCache);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * With no cache flag, getBoolean falls back to false, so a fragment made here loads as soon as
     * its view is set up.
     */
    public static CarModelAutoFragment newInstance(String serialId) {
        CarModelAutoFragment fragment = new CarModelAutoFragment();
        Bundle args = new Bundle();
        args.putString("serialId", serialId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Begin and End trace calls bracket the inflation, so the measured span covers only
        // the layout work.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ralvadex.news.fragment.CarModelAutoFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_carmodel_auto,inflater,container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ralvadex.news.fragment.CarModelAutoFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
        // The guard matters because EventBus throws if a subscriber registers twice. The view can
        // be recreated while the fragment lives on, and unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The helper is created after initViews. The scroll listener reads the field only when
        // scrolling stops, so it is set by the time it is used.
        videoPlayerHelper = new VideoAutoPlayHelper(getContext(),true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews(View view) {
        // Arguments must be present. Both factory methods set them, while the bare constructor
        // does not.
        serialId = getArguments().getString("serialId");
        presenter = new CarModelAutoPresenter(this, serialId);
        // A ViewStub can be inflated only once. This works because each new view brings a fresh
        // stub.
        mEmptyViewStub.inflate();
        emptyContainer = (FrameLayout) view.findViewById(R.id.carmodel_fl_empty_container);
        if (emptyContainer != null) {
            loading = Loading.create(getContext(), emptyContainer);
            loading.setLoadingListener(this);
        }
        // Configures the action handler that every item shares. It carries the channel, series id
        // and car-model mode to the items and routes their callbacks back to this fragment.
        videoListView = new NewsItemActions(1006);
        videoListView.setChannelName("chexingshipin");
        videoListView.setSeriesId(serialId);
        videoListView.setExtraInfo("car_model");
        videoListView.setCarModelMode(true);
        videoListView.setPlayListener(this);
        videoListView.setActionCallback(this);
        mRefreshLayout.init();
        // Pull-to-refresh is off. Only the bottom load-more gesture is active, and it is handled
        // by onLoadmore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(this);
        adapter = new TabCommonAdapter();
        adapter.setActions(videoListView);
        // reportExposure casts the layout manager to LinearLayoutManager. A replacement must
        // extend it, or exposure reporting fails quietly inside that method's catch.
        FixedLinearLayoutManager manager = new FixedLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new NewsItemDecoration());
        mRecyclerView.setAdapter(adapter);
        exposeHelper = new ItemExposeHelper(mRecyclerView, ItemExposeHelper.ExposeType.CAR_MODEL);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Autoplay and exposure run once when scrolling settles, not on every scrolled
                // frame.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    videoPlayerHelper.autoPlayInRecycler(recyclerView, newState);
                    reportExposure();
                }
            }
        });

        useCache = getArguments().getBoolean(CACHE_CONTROL_KEY, false);
        // without cache control the data is loaded right away
        if(!useCache){
            loadData();
        }
    }





    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible again counts as a tab switch and re-reports the items now on screen.
        if (!hidden) {
            NewsAnalytics.trackTabSwitch(pageType, serialId);
            reportExposure();
        }
        if (hidden) {
            // Hiding the page stops any inline video, so it does not keep playing in the
            // background.
            if (!PlayerManager.getInstance().isReleased()) {
                PlayerManager.getInstance().release();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            // Landscape is forced only while a player is active. Rotating with no video leaves the
            // activity alone.
            if (!PlayerManager.getInstance().isReleased()) {
                ScreenOrientationHelper.setLandscape(getParentActivity());
            }
        }
        if (!isLandscape) {
            try {
                ScreenOrientationHelper.setPortrait(getParentActivity());
                // The status bar is restored in a posted message, so it runs after the portrait
                // switch has been applied. Any failure is printed and ignored.
                NewsBundle.mMsgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        StatusBarUtils.restoreStatusBar(getParentActivity());
                    }
                });
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            // Losing visibility releases the player, and gaining it re-reports exposed ads.
            stopPlayerIfIdle();
        } else {
            if (exposeHelper != null) {
                exposeHelper.reportExposedAds();
            }
        }
    }







    /**
     * Public entry so a host can trigger exposure reporting, for example after switching tabs.
     */
    public void trackExposure() {
        reportExposure();
    }






    /**
     * Releases the player rather than pausing it, so playback cannot resume from the same point.
     */
    public void pausePlayer() {
        stopPlayerIfIdle();
    }

    /**
     * Reports each visible News item with a 1-based position. For example, if the first visible
     * position is 3 and the last is 5, items 3 to 5 are reported as 4 to 6. Non-News rows such as
     * ads are skipped but still count toward positions. When nothing is visible both positions are
     * -1, get(-1) throws, and the catch absorbs it.
     */
    private void reportExposure() {
        try {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                INewsData data = adapter.getItems().get(i);
                if (data instanceof News) {
                    News news = (News) data;
                    NewsAnalytics2.reportCarNews(news, i + 1, serialId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Releases only when a player is live, so repeated calls are harmless.
     */
    private void stopPlayerIfIdle() {
        if (!PlayerManager.getInstance().isReleased()) {
            PlayerManager.getInstance().release();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // Pausing the video, rather than releasing it, leaves the player in place while the
        // fragment is paused.
        PlayerManager.getInstance().pauseVideo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike the other paths, this releases the player without checking, because the views it
        // drew into are gone.
        PlayerManager.getInstance().release();
        if (presenter != null) {
            presenter.likeNews();
        }
    }

    /**
     * Shows the loading state first, then asks the presenter for a fresh first page. It does
     * nothing before initViews has created the presenter.
     */
    public void loadData() {
        if (loading != null) {
            loading.setStatus(Loading.Status.START, "加载中...", "");
        }
        if (presenter != null) {
            presenter.refreshNews();
        }
    }

    @Override
    public void showNews(@NonNull List<INewsData> items) {
        // The load-more footer is updated first, so an empty page also marks paging as finished.
        updateLoadmoreState(items);
        // The empty panel appears only when both the new list and the adapter are empty. An empty
        // result while items are already shown goes to the else branch and replaces the list with
        // the empty one.
        if (CollectionUtils.isEmpty(items) && adapter.getItemCount() == 0) {
            if (mEmptyViewStub != null) {
                mEmptyViewStub.setVisibility(View.VISIBLE);
                PageStateHelper.showEmpty(loading, "暂无内容");
            }

        } else {
            if (mEmptyViewStub != null) {
                mEmptyViewStub.setVisibility(View.GONE);
            }
            loading.setStatus(Loading.Status.SUCCESS);
            adapter.setItems(items);
        }

    }

    /**
     * An empty or null page means no further pages, and any content means the footer may load
     * again.
     */
    private void updateLoadmoreState(List<INewsData> items) {
        if (CollectionUtils.isEmpty(items)) {
            mRefreshLayout.setLoadmoreFinished(true);
        } else {
            mRefreshLayout.setLoadmoreFinished(false);
        }
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ralvadex.news.fragment.CarModelAutoFragment");
        super.onResume();
        // The city ids are re-read on every resume, so a city changed elsewhere is picked up when
        // the page returns.
        currentCityId = DataManager.getInstance().currentCityId;
        cityId = DataManager.getInstance().cityId;
        // Ads are re-reported only when the page is actually showing.
        if (!isHidden()) {
            if (exposeHelper != null) {
                exposeHelper.reportExposedAds();
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.CarModelAutoFragment");
    }


    /**
     * Same guarded release as stopPlayerIfIdle, exposed for the host.
     */
    public void stopPlayer() {
        if (!PlayerManager.getInstance().isReleased()) {
            PlayerManager.getInstance().release();
        }
    }





    @Override
    public void showMoreNews(List<INewsData> data) {
        // The footer spinner is ended before the adapter gets the new list.
        mRefreshLayout.finishLoadmore();
        adapter.setItems(data);
    }

    /**
     * Despite its name, this ends the load-more spinner and, when the list is empty, shows the
     * error state in the empty panel. It creates the Loading panel with a retry listener if
     * needed. When items are already shown, nothing else changes.
     */
    @Override
    public void showLoading() {
        mRefreshLayout.finishLoadmore();
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                mEmptyViewStub.setVisibility(View.VISIBLE);
                if (loading == null) {
                    loading = Loading.create(getParentActivity(), emptyContainer);
                    loading.setLoadingListener(this);
                }
                LoadingUtils.showError(loading);
            }
        } else {
            if (loading != null) {
                LoadingUtils.showError(loading);
            }
        }
    }

    @Override
    public void showEmpty() {
        if (mEmptyViewStub != null) {
            mEmptyViewStub.setVisibility(View.VISIBLE);
            PageStateHelper.showEmpty(loading, "暂无内容");
        }
    }

    /**
     * An empty or null list is ignored, so existing content stays. Otherwise it hides the empty
     * panel, reattaches the adapter and hands it the newest items with the more flag set.
     */
    @Override
    public void showTopNews(List<INewsData> newest) {
        if (!CollectionUtils.isEmpty(newest)) {
            if (mEmptyViewStub != null) {
                mEmptyViewStub.setVisibility(View.GONE);
            }
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            mRecyclerView.setAdapter(adapter);
            adapter.setItemsWithMore(newest, true);
        }
    }


    /**
     * true ends the current load-more normally. false ends it and marks that no more data exists,
     * which disables the footer.
     */
    @Override
    public void setRefreshing(boolean status) {
        if (status) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void onActionDone() {

    }

    public void onActionCancel() {

    }

    @Override
    public void hideLoading() {
        // Shows the loading state in the empty panel, creating the Loading panel if it does not
        // exist yet.
        if (mEmptyViewStub != null) {
            mEmptyViewStub.setVisibility(View.VISIBLE);
        }
        if (loading == null) {
            loading = Loading.create(getContext(), emptyContainer);
        }
        loading.setStatus(Loading.Status.START, "加载中...", "");
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view updates once the fragment is detached.
        return isAdded();
    }

    /**
     * Called when the user retries from the Loading panel. It relies on loading and presenter
     * having been set, which holds because this listener is attached only where both exist.
     */
    @Override
    public void reload(Loading.Status status) {
        if (mEmptyViewStub != null) {
            mEmptyViewStub.setVisibility(View.VISIBLE);
        }
        loading.setStatus(Loading.Status.START, "加载中...", "");
        presenter.loadNews();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With no network, only a toast is shown and the presenter is not asked for more.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show("没有网络连接");
        } else {
            if (presenter != null) {
                // The presenter's answer comes back through showMoreNews or setRefreshing.
                presenter.loadMoreNews();
            }
        }
    }

    @Override
    public void onPlayNews(News news, ViewGroup coverContainer, boolean continuePlay, int position) {
        // The item is converted into a player model and played inside its own cover container at
        // that adapter position.
        playPosition = position;
        YCPlayerModel playerModel = NewsTools.transToYCPlayerModel(news);
        if (videoPlayerHelper != null)
            videoPlayerHelper.play(coverContainer, playerModel, position);
    }

    @Override
    public void onPlayNewsView(News data, ImageView icon, int position) {
        // The inline player is released first, so it does not keep playing under the detail
        // screen.
        PlayerManager.getInstance().release();
        VideoDetailActivity.startFromNews(getParentActivity(), icon, data, position);
    }

    @Override
    public void onNewsAction(News data) {
        List<INewsData> items = adapter.getItems();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // indexOf finds the item by equals. The player is released before the row is removed, so
        // no video stays bound to a removed view, and playPosition returns to 0.
        int index = items.indexOf(data);
        PlayerManager.getInstance().release();
        adapter.removeItem(index);
        playPosition = 0;
        if (presenter != null) {
            presenter.openNews(data);
        }
    }


    @Override
    public void onSupportChanged(boolean newState, int count, int position) {
        // Results can arrive after the fragment is detached. The isAdded guard drops those
        // updates.
        if (isAdded()) {
            adapter.changeSupport(count, position);
        }
    }

    @Override
    public void onFollowChanged(boolean newState, int count, int position) {
        if (isAdded()) {
            adapter.onFollowResult(newState, count, position);
        }
    }


    /**
     * Delivered on the main thread, so adapter changes are safe to make here. The list is scanned
     * for the first News whose id matches, and only that row is updated. For example, a news item
     * at index 2 gets the event's state and count, and the loop stops. An empty or missing adapter
     * ends it early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseChangeEvent(NewsEvent.NewsPraiseChangeEvent event) {
        String id = event.newsId;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        List<INewsData> models = adapter.getItems();
        int count = models.size();
        for (int i = 0; i < count; i++) {
            INewsData model = models.get(i);
            if (!(model instanceof News)) {
                continue;
            }
            if (TextUtils.equals(id, ((News) model).id)) {
                adapter.updateSupportState(event.state, i, event.count);
                return;
            }
        }
    }

    /**
     * Same scan as onPraiseChangeEvent, but it updates only the comment count of the first
     * matching row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        String id = event.newsId;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        List<INewsData> models = adapter.getItems();
        int count = models.size();
        for (int i = 0; i < count; i++) {
            INewsData model = models.get(i);
            if (!(model instanceof News)) {
                continue;
            }
            if (TextUtils.equals(id, ((News) model).id)) {
                adapter.updateCommentCount(event.count, i);
                return;
            }
        }
    }








    @Override
    public void onPlayAd(AdBean adModel, ViewGroup coverContainer, int count) {
        // Ad binding is handed to AdItemBinder, with this fragment passed as the owner.
        AdItemBinder.bindAd(this, adModel, coverContainer, count);
    }



    public NBSTraceUnit traceUnit14;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the session covers the whole creation step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    @Override
    public void onStart() {
        // The session-start and start-end calls bracket super.onStart, so the start phase is
        // measured.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralvadex.news.fragment.CarModelAutoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralvadex.news.fragment.CarModelAutoFragment");
    }

}
