/*
 * Shows one car serial's summary page as a single RecyclerView list, whose rows come from a
 * SummarizePresenter. The fragment asks the presenter for merged data under string event tags, and
 * the presenter answers through onRequestStart, onRequestSuccess and onRequestFail, which pass
 * results back into it by tag. onRefresh must run findViews first: that reads serialId and the
 * other arguments, inflates the layout and registers with CarEventNotifier, and only then are the
 * init data and the remote config requested. Exposure events for the visible rows go out when
 * scrolling stops, when the fragment resumes and when it becomes visible to the user. Video
 * playback and its Lottie overlay are kept in the lottieView and videoTopImage fields, and
 * stopVideo clears them.
 */
package com.ralvadex.carmodel.view.fragment;

import io.reactivex.functions.Consumer;

import presenter.CollectionUtils;
import presenter.NetworkUtil;
import presenter.SummarizePresenter;
import presenter.CarEventNotifier;
import presenter.StringUtils2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.MultiTypeSummarizeAdapter;
import com.ralvadex.carmodel.bean.AdSerialCarBean;
import com.ralvadex.carmodel.bean.CarModelSummarizeBean;
import com.ralvadex.carmodel.bean.CarStyleSummaryBean;
import com.ralvadex.carmodel.bean.ResIOSAppStoreBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.Question;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.QuestionAndAnswerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeGuessYouLikeCarItemBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeLikeCarBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.widget.layoutmanager.WrapContentLinearLayoutManager;
import com.ralvadex.carmodel.utils.CompareAnimator;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.carmodel.utils.VideoPlayHelper;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.activity.CarStyleDetailActivity;
import com.ralvadex.carmodel.widget.FilletFrameLayout;
import com.ralvadex.carmodel.widget.introduce.IntroduceConstants;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;
import com.ralvadex.carmodel.widget.introduce.SummarizeCarListFilterView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.AdManager;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as its own click, filter, loading-reload and java.util.Observer listener, so each of those
 * callbacks below arrives on this one instance.
 */
@NBSInstrumented
public class CarModelSummarizeFragment extends CarModelIntroduceBaseFragment implements View.OnClickListener, SummarizeCarListFilterView.OnCarListFilterListener, Loading.LoadingListener, Observer {
    /**
     * When a started activity returns with 102, onActivityResult rebuilds the list, for either of
     * the two request codes below.
     */
    public static int RESULT_REFRESH = 102;
    public static int REQUEST_REFRESH = 1011;
    public static int REQUEST_CAR_STYLE_DETAIL = 1013;
    /**
     * Filled from the "serialId" argument in findViews, with "" when it is absent, and used by
     * every data request and most tracking events.
     */
    public String serialId;
    public String masterId;
    public SummarizeCarListFilterView filterView;
    /**
     * lastVisiblePosition, firstVisiblePosition and visibleItemCount are updated only in
     * onScrolled, so findVideoPosition and findVideoUrl scan the range as of the last scroll.
     */
    public int lastVisiblePosition;
    public int firstVisiblePosition;
    public int visibleItemCount;
    private static final String TAG = "CarModelSummarizeFragme";
    private RecyclerView recyclerView;
    private MultiTypeSummarizeAdapter adapter;
    private WrapContentLinearLayoutManager layoutManager;
    private Loading loading;
    private CompareAnimator anchorPopup;
    private ImageView pkRedPoint;
    private RelativeLayout container;
    private String whiteImageUrl;
    /**
     * Becomes true once a fresh CarModelSummarizeBean arrives, after which any CacheResult for the
     * same tags is ignored so cached data cannot replace it.
     */
    private boolean dataLoaded;
    private ImageView videoTopImage;
    private CarModelSummarizeBean summarizeBean;
    private String summaryText;
    /**
     * Holds the remote-config subscription so onDestroyView can dispose it.
     */
    private io.reactivex.disposables.Disposable requestDisposable;
    private LottieAnimationView lottieView;
    private String serialName;
    private NestedScrollView emptyScrollView;
    /**
     * Given to the adapter in getAdapter; rows report actions by integer type codes, and this
     * listener routes each known code.
     */
    IntroduceItemCallback itemClickListener = new IntroduceItemCallback() {
        @Override
        public void onItemAction(int type, Object data, View view, final int position) {
            // 1101 starts the compare animation from the clicked view, 1103 has the presenter drop
            // the row at that adapter position, and the others only forward a click report;
            // unknown codes fall through silently.
            switch (type) {
                case 1101:
                    showAnchorPopup(view);
                    break;
                case 1102:
                    ((SummarizePresenter) presenter).reportAppraiseClick(getHostActivity());
                    break;
                case 1103:
                    ((SummarizePresenter) presenter).removeItemAt(position);
                    break;
                case 1106:
                    ((SummarizePresenter) presenter).reportDealerClick(getHostActivity());
                    break;
                case 1108:
                    ((SummarizePresenter) presenter).reportQuestionClick(getHostActivity());
                    break;
            }
        }

        @Override
        public void onItemDetail(int type, String styleId, int position, String styleName, String priceRange, String price, String imageUrl, String pkParam) {
            // Only type 1107 opens the style detail; the reported rank is 1-based, so a row at
            // position 3 is sent as "4".
            if (1107 == type) {
                new EventTracker.EventBuilder()
                        .setEventType(Eventor.Type.CLICK)
                        .setCarId(styleId)
                        .setRank(position + 1 + "")
                        .setSerialId(serialId)
                        .setPageId("car_model")
                        .setContentType("car_style")
                        .build()
                        .report();
                Intent intent = CarStyleDetailActivity.newIntentFull(getHostActivity(), styleId, serialId, styleName, price, priceRange, imageUrl, pkParam);
                // Started for a result so that a RESULT_REFRESH return triggers the rebuild branch
                // in onActivityResult.
                startActivityForResult(intent, REQUEST_CAR_STYLE_DETAIL);
            }
        }

        @Override
        public void onItemText(int type, String id) {
            //空实现
        }
    };
    /**
     * Lottie asset played over a row while its video is starting in playVideoItem.
     */
    private String videoAnimationFile = "carmodel_kobei_video.json";

    /**
     * Builds a fresh presenter on every call rather than returning the one held in the presenter
     * field.
     */
    @Override
    public Object getPresenter() {
        return buildPresenter();
    }

    /**
     * Gives the presenter's first car id, or "" while no presenter exists yet.
     */
    public String isUserVisible() {
        if (presenter != null) {
            return ((SummarizePresenter) presenter).getFirstCarId();
        }
        return "";
    }

    /**
     * Packs the four strings into the arguments bundle; findViews reads them back with "" as the
     * default for each.
     */
    public static CarModelSummarizeFragment newInstance(String serialId, String masterId, String serialName, String whiteImageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putString("masterId", masterId);
        bundle.putString("serialName", serialName);
        bundle.putString("whiteImageUrl", whiteImageUrl);
        CarModelSummarizeFragment fragment = new CarModelSummarizeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Order matters: findViews sets serialId from the arguments before requestInitData sends it.
     */
    @Override
    public void onRefresh() {
        findViews();
        requestInitData();
        loadIosAppStore();
    }

    /**
     * Reads the "iOSAppStore" config asynchronously and copies its loan-shown flag into the static
     * PriceAskRouter.priceAskEnabled; a null bean leaves the flag as it was, and errors are
     * swallowed.
     */
    private void loadIosAppStore() {
        requestDisposable = AppConfigManager.getAppConfigAsync("iOSAppStore", ResIOSAppStoreBean.class)
                .subscribe((Consumer<ResIOSAppStoreBean>) bean -> {
                    if (bean == null) return;
                    PriceAskRouter.priceAskEnabled = bean.getiOSLoan().isShown();
                }, (Consumer<Throwable>) e -> {
                });
    }

    /**
     * Init load for the current city under "S_TAG_SUMMARIZE_INIT_DATA", passing true where the
     * city-change request below passes false.
     */
    private void requestInitData() {
        ((SummarizePresenter) presenter).loadMergedSummarize("S_TAG_SUMMARIZE_INIT_DATA", serialId, ServerConfig.getCityId(), this, true);
    }

    private void requestCityChangeData() {
        ((SummarizePresenter) presenter).loadMergedSummarize("S_TAG_SUMMARIZE_CITY_CHANGE", serialId, ServerConfig.getCityId(), this, false);
    }

    /**
     * Registers this fragment with CarEventNotifier, reads the arguments, and wires every view;
     * the views stay null until this runs.
     */
    private void findViews() {
        CarEventNotifier.getInstance().addObserver(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            serialId = bundle.getString("serialId", "");
            masterId = bundle.getString("masterId", "");
            whiteImageUrl = bundle.getString("whiteImageUrl", "");
            serialName = bundle.getString("serialName", "");
        }
        ((ViewStub) contentView.findViewById(R.id.carmodel_summarize_view_sub)).setVisibility(View.VISIBLE);
        container = (RelativeLayout) contentView.findViewById(R.id.carmodel_summarize_container);
        FrameLayout contentLayout = (FrameLayout) contentView.findViewById(R.id.carmodel_summarize_content);
        // getRecyclerView creates the list lazily and returns the same instance on later calls.
        contentLayout.addView(getRecyclerView());
        filterView = (SummarizeCarListFilterView) contentView.findViewById(R.id.carmodel_summarize_filter_view);
        filterView.setOnFilterListener(this);
        contentView.findViewById(R.id.carmodel_summarize_pk_content).setOnClickListener(this);
        pkRedPoint = (ImageView) contentView.findViewById(R.id.carmodel_summarize_iv_pk_red_point);
        emptyScrollView = (NestedScrollView) contentView.findViewById(R.id.carmodel_summarize_scroll_empty);
        // The loading view sits in the empty container, and its reload callback comes back to
        // reload below.
        loading = Loading.create(getHostActivity(), (ViewGroup) contentView.findViewById(R.id.carmodel_summarize_fl_empty_container));
        loading.setLoadingListener(CarModelSummarizeFragment.this);
    }

    /**
     * Only tab id 1004 is handled, and it reloads the summary for whatever city ServerConfig
     * reports now.
     */
    @Override
    public void onTabSelected2(int tabId) {
        switch (tabId) {
            case 1004:
                requestCityChangeData();
                break;
        }
    }

    /**
     * For the init tag the presenter is marked not ready, which lets onRequestFail tell apart a
     * failure that has cached data on screen from one that has nothing.
     */
    @Override
    public void onRequestStart(String event) {
        if ("S_TAG_SUMMARIZE_INIT_DATA".equalsIgnoreCase(event)) {
            ((SummarizePresenter) presenter).setReady(false);
            if (loading != null) {
            }
        }
    }

    /**
     * Any success first hides the empty view and marks loading as SUCCESS. Exact tags are checked
     * before the prefix branches, so other tags that start with "S_TAG_SUMMARIZE_INIT_DATA" or
     * "S_TAG_SUMMARIZE_CITY_CHANGE" reach onSummarizeDataLoaded as plain data.
     */
    @Override
    public void onRequestSuccess(String event, Object data) {
        if (loading != null) {
            hideEmptyView();
            loading.setStatus(Loading.Status.SUCCESS);
        }
        // This cache tag must be tested before the init tag and the prefix checks, since it also
        // starts with "S_TAG_SUMMARIZE_INIT_DATA".
        if ("S_TAG_SUMMARIZE_INIT_DATA_CAR_CACHE".equals(event)) {
            if (loading != null) {
                hideEmptyView();
                loading.setStatus(Loading.Status.SUCCESS);
            }
            // Cached data is shown and the presenter marked ready only until fresh data has
            // arrived; once dataLoaded is true, a late cache result does nothing.
            if (data instanceof CacheResult && !dataLoaded) {
                ((SummarizePresenter) presenter).setReady(true);
                ((SummarizePresenter) presenter).onSummarizeDataLoaded(event, ((CacheResult) data).getData(), serialId, serialName, whiteImageUrl, true);
            }
            // Fresh data is stored, the list is rebuilt, and then the presenter adds blank blocks
            // and ads, with false marking it as non-cached.
            if (data instanceof CarModelSummarizeBean) {
                dataLoaded = true;
                summarizeBean = (CarModelSummarizeBean) data;
                refresh();
                ((SummarizePresenter) presenter).addBlankBlockAndAds(event, summarizeBean, serialId, serialName, whiteImageUrl, false);
            }
        } else if ("S_TAG_SUMMARIZE_INIT_DATA".equalsIgnoreCase(event)) {
            if (loading != null) {
                hideEmptyView();
                loading.setStatus(Loading.Status.SUCCESS);
            }
            // Same cache-then-fresh handling as the cache tag above, applied to the plain init
            // tag.
            if (data instanceof CacheResult && !dataLoaded) {
                ((SummarizePresenter) presenter).setReady(true);
                ((SummarizePresenter) presenter).onSummarizeDataLoaded(event, ((CacheResult) data).getData(), serialId, serialName, whiteImageUrl, true);
            }
            if (data instanceof CarModelSummarizeBean) {
                dataLoaded = true;
                summarizeBean = (CarModelSummarizeBean) data;
                refresh();
                ((SummarizePresenter) presenter).addBlankBlockAndAds(event, summarizeBean, serialId, serialName, whiteImageUrl, false);
            }
        } else if ("S_TAG_SUMMARIZE_CITY_CHANGE".equals(event)) {
            // On a city change the cached bean goes straight to addBlankBlockAndAds with true,
            // again only before any fresh data; the fresh bean follows with false.
            if (data instanceof CacheResult && !dataLoaded) {
                ((SummarizePresenter) presenter).addBlankBlockAndAds(event, (CarModelSummarizeBean) ((CacheResult) data).getData(), serialId, serialName, whiteImageUrl, true);
            }
            if (data instanceof CarModelSummarizeBean) {
                dataLoaded = true;
                ((SummarizePresenter) presenter).addBlankBlockAndAds(event, (CarModelSummarizeBean) data, serialId, serialName, whiteImageUrl, false);
            }
        } else if (event != null && event.startsWith("S_TAG_SUMMARIZE_INIT_DATA")) {
            ((SummarizePresenter) presenter).onSummarizeDataLoaded(event, data, serialId, serialName, whiteImageUrl, false);
        } else if (event != null && event.startsWith("S_TAG_SUMMARIZE_CITY_CHANGE")) {
            ((SummarizePresenter) presenter).onSummarizeDataLoaded(event, data, serialId, serialName, whiteImageUrl, false);
        } else if ("S_TAG_GET_SERIAL_INFO".equalsIgnoreCase(event)) {
            // Only the first element of a non-empty list is used, cast to AdSerialCarBean; an
            // empty list or a non-list result is ignored.
            if (data instanceof List) {
                if (!((List) data).isEmpty()) {
                    AdSerialCarBean serialAdBean = (AdSerialCarBean) ((List) data).get(0);
                    ((SummarizePresenter) presenter).onSerialAdReceived(serialAdBean);
                }
            }
        }
    }


    /**
     * Every init tag, sub-requests included, goes through the ready check; a city-change failure
     * always shows the failure view.
     */
    @Override
    public void onRequestFail(String event, Throwable throwable) {
        if (event != null && event.startsWith("S_TAG_SUMMARIZE_INIT_DATA")) {
            // If a cache result already called setReady(true) and the network request then fails,
            // the cached list stays and no failure view appears.
            if (!((SummarizePresenter) presenter).isReady()) {
                if (loading != null) {
                    loading.setStatus(Loading.Status.FAILURE);
                    showEmptyView();
                }
            }
        } else if ("S_TAG_SUMMARIZE_CITY_CHANGE".equals(event)) {
            if (loading != null) {
                loading.setStatus(Loading.Status.FAILURE);
                showEmptyView();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_summarize;

    }

    /**
     * Each presenter is bound to this fragment as its view, which is how the request callbacks
     * above reach it.
     */
    public SummarizePresenter buildPresenter() {
        return new SummarizePresenter(this);
    }

    /**
     * Created once, with itemClickListener and the presenter's items; later presenter changes show
     * up only when the adapter is notified.
     */
    public MultiTypeSummarizeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeSummarizeAdapter(getActivity(), itemClickListener);
            adapter.setItems(((SummarizePresenter) presenter).getItems());
        }
        return adapter;
    }

    /**
     * The list is built once: it gets the shared layout manager and the adapter, and a scroll
     * listener that tracks offsets and the visible range and reports exposures when scrolling
     * stops.
     */
    public RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(getHostActivity());
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.setLayoutManager(getLinearLayoutManager());
            recyclerView.setAdapter(getAdapter());
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int lastScrollY = 0;
                int scrollDelta = 0;
                int scrollOffset = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // The offset at the moment scrolling stops becomes the base for the
                            // next scrollDelta.
                            lastScrollY = scrollOffset;
                            reportVisibleItems();
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The delta is taken before dy is added: with lastScrollY 100, scrollOffset
                    // 250 and dy 30, scrollDelta becomes 150 and scrollOffset 280.
                    scrollDelta = scrollOffset - lastScrollY;
                    scrollOffset += dy;
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // This is one less than the number of rows on screen: first 2 and last 5 give
                    // 3 while four rows show.
                    visibleItemCount = lastVisiblePosition - firstVisiblePosition;
                    if (VideoPlayHelper.getPlayingPosition() >= 0 && VideoPlayHelper.getPlayingPosition() >= firstVisiblePosition) {
                    }
                }
            });
        }
        return recyclerView;
    }

    /**
     * Returns the first position in the saved visible range whose item is a ConditionBeen with a
     * non-empty videoUrl and whose view is laid out, or -1; an empty item list skips every step.
     */
    public int findVideoPosition(RecyclerView.LayoutManager layoutManager) {
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            Items items = ((SummarizePresenter) presenter).getItems();
            if (CollectionUtils.isEmpty(items)) continue;
            if (i < items.size()) {
                Object data = items.get(i);
                if (layoutManager != null && layoutManager.findViewByPosition(i) != null) {
                    if (data instanceof ConditionBeen && !TextUtils.isEmpty(((ConditionBeen) data).videoUrl)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Applies the same scan as findVideoPosition but returns the URL, or "", so playVideoItem gets
     * a matching position and URL from the two calls.
     */
    public String findVideoUrl(RecyclerView.LayoutManager layoutManager) {
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            Items items = ((SummarizePresenter) presenter).getItems();
            if (CollectionUtils.isEmpty(items)) continue;
            if (i < items.size()) {
                Object data = items.get(i);
                if (layoutManager != null && layoutManager.findViewByPosition(i) != null) {
                    if (data instanceof ConditionBeen) {
                        String url = ((ConditionBeen) data).videoUrl;
                        if (!TextUtils.isEmpty(url)) {
                            return url;
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * If a video row is visible and nothing is playing, the previous overlay is cleared, the cover
     * image and looping Lottie animation are shown, and the video is started inside the row's
     * FilletFrameLayout; with no video row in range, playback stops.
     */
    private void playVideoItem(RecyclerView recyclerView) {
        // autoplay only on network type 4
        if (4 != NetworkUtil.getNetworkType(activity)) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int position = findVideoPosition(layoutManager);
        String url = findVideoUrl(layoutManager);
        if (position >= 0) {
            if (!VideoPlayHelper.isPlaying()) {
                // Clears the previous row's overlay references before they are replaced by the new
                // row's views.
                stopVideo();
                if (layoutManager.findViewByPosition(position) != null) {
                    View rootView = layoutManager.findViewByPosition(position);
                    if (rootView != null) {
                        FilletFrameLayout carVideoContainer = (FilletFrameLayout) rootView.findViewById(R.id.fl_image1);
                        lottieView = (LottieAnimationView) rootView.findViewById(R.id.lottie_anim_view);
                        videoTopImage = (ImageView) rootView.findViewById(R.id.iv_video_top);
                        // videoTopImage and lottieView are used without null checks, so the row
                        // layout must contain both ids.
                        videoTopImage.setVisibility(View.VISIBLE);
                        lottieView.setVisibility(View.VISIBLE);
                        lottieView.loop(true);
                        lottieView.setAnimation(videoAnimationFile);
                        lottieView.playAnimation();
                        if (carVideoContainer != null) {
                            VideoPlayHelper.playVideoInGroup(ListVideoPlayManager.VideoType.YC, carVideoContainer, url, position, ListVideoPlayManager.Position.CARTYPE);
                        }
                    }
                }
            }
        } else {
            stopVideo();
        }
    }

    /**
     * Stops the shared playback and hides and drops the overlay views; a second call finds them
     * null and only stops playback.
     */
    private void stopVideo() {
        VideoPlayHelper.stopPlayback();
        if (lottieView != null) {
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
            }
            lottieView.setVisibility(View.GONE);
            lottieView = null;
        }
        if (videoTopImage != null) {
            videoTopImage.setVisibility(View.GONE);
            videoTopImage = null;
        }
    }

    /**
     * The same instance is stored in the layoutManager field, which onScrolled reads for the
     * visible range.
     */
    private WrapContentLinearLayoutManager getLinearLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new WrapContentLinearLayoutManager(getHostActivity());
        }
        return layoutManager;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Both request codes rebuild only when the result is RESULT_REFRESH; the style-detail case
     * also rebinds every row, and does nothing when no adapter exists yet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_REFRESH == requestCode && RESULT_REFRESH == resultCode) {
            refresh();
        } else if (requestCode == REQUEST_CAR_STYLE_DETAIL && resultCode == RESULT_REFRESH) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                refresh();
            }
        }
    }

    /**
     * 显示车比车的popup
     */
    private void showAnchorPopup(View anchor) {
        // Window coordinates of the clicked view are the animation's starting point.
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The animator is built once and reused, and when an animation ends the host's compare
        // icon is made visible again.
        if (anchorPopup == null) {
            anchorPopup = new CompareAnimator();
            anchorPopup.setCallback(new CompareAnimator.Callback() {
                @Override
                public void onAnimationEnd() {
                    showParentView();
                }
            });
        }
        // The animation runs only inside CarModelIntroduceActivity and only when that activity has
        // a compare icon; otherwise the click has no effect.
        if (getParentActivity() instanceof CarModelIntroduceActivity && ((CarModelIntroduceActivity) getParentActivity()).getCompareIcon() != null) {
            anchorPopup.startAnimation(location, ((CarModelIntroduceActivity) getParentActivity()).getCompareIcon(), getHostActivity(), ((CarModelIntroduceActivity) getParentActivity()).getContainer(), 1);
        }
    }

    private void showParentView() {
        if (getParentActivity() instanceof CarModelIntroduceActivity && ((CarModelIntroduceActivity) getParentActivity()).getCompareIcon() != null)
            ((CarModelIntroduceActivity) getParentActivity()).getCompareIcon().setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the icon's layout space, unlike GONE.
     */
    private void hideParentView() {
        if (getParentActivity() instanceof CarModelIntroduceActivity && ((CarModelIntroduceActivity) getParentActivity()).getCompareIcon() != null)
            ((CarModelIntroduceActivity) getParentActivity()).getCompareIcon().setVisibility(View.INVISIBLE);
    }

    /**
     * Any running scroll is halted before the presenter inserts the styles for the chosen index,
     * and the click is then reported for the serial.
     */
    @Override
    public void onIndexSelected(int index) {
        getRecyclerView().stopScroll();
        ((SummarizePresenter) presenter).insertCarStyles(index, serialName, whiteImageUrl);
        EventTracker.reportClick("niankuan", StringUtils2.safeString(serialId));
    }

    /**
     * Only a FAILURE state retries: the empty view is hidden and the init request runs again.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.FAILURE) {
            hideEmptyView();
            requestInitData();
        }
    }

    /**
     * Asks the presenter to pass the stop-voice payload to the review rows when the fragment
     * pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            ((SummarizePresenter) presenter).refreshSection7(IntroduceConstants.RLV_STOP_REVIEW_VOICE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The voice-stop and voice-destroy constants go to the review rows as bind payloads.
        if (presenter != null) {
            ((SummarizePresenter) presenter).refreshSection7(IntroduceConstants.RLV_DESTROY_REVIEW_VOICE);
        }
        // Undoes the observer registration from findViews, stops any video and cancels the config
        // subscription.
        CarEventNotifier.getInstance().deleteObserver(this);
        stopVideo();
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }

    /**
     * getSerialId returns the fixed tag, so any id other than that tag stops the review voice; the
     * serialId field itself is not changed here.
     */
    @Override
    public void setSerialId(String serialId) {
        if (!getSerialId().equalsIgnoreCase(serialId)) {
            if (presenter != null) {
                ((SummarizePresenter) presenter).refreshSection7(IntroduceConstants.RLV_STOP_REVIEW_VOICE);
            }
        }
        "CarModel_Summarize".equals(serialId);
    }

    /**
     * Both toggles check for null because the scroll view exists only after findViews.
     */
    private void showEmptyView() {
        if (emptyScrollView != null) {
            emptyScrollView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (emptyScrollView != null) {
            emptyScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Exposures are sent each time the fragment becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportVisibleItems();
        }
    }

    /**
     * Every row is rebound on resume before exposures are reported.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) adapter.notifyDataSetChanged();
        reportVisibleItems();
    }

    /**
     * Reads the visible range fresh from the layout manager, so these locals can differ from the
     * fields set in onScrolled. Each visible item is matched by type and reported; any exception
     * is caught and printed, so reporting cannot interrupt the caller.
     */
    private void reportVisibleItems() {
        try {
            if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                return;
            }
            int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int visibleCount = lastVisiblePosition - firstVisiblePosition;
            // An empty list reports -1 positions, which stops the method here.
            if (visibleCount < 0 || firstVisiblePosition < 0) {
                return;
            }
            SummarizePresenter summarizePresenter = (SummarizePresenter) presenter;
            for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
                if (position < summarizePresenter.getItems().size()) {
                    if (summarizePresenter.getItems().get(position) instanceof MultiTypeSummarizeCarStyleItemBean) {
                        MultiTypeSummarizeCarStyleItemBean carStyleItemBean = (MultiTypeSummarizeCarStyleItemBean) summarizePresenter.getItems().get(position);
                        CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean saleStatusListBean = carStyleItemBean.getmSaleStatusListBean();
                        if (saleStatusListBean != null && !StringUtils.isEmpty(saleStatusListBean.serialId)) {
                            String dealerCount = saleStatusListBean.dealerCount;
                            int present = saleStatusListBean.present;
                            String presentText = saleStatusListBean.presentText;
                            // A non-empty dealerCount gives "2"; otherwise present equal to 1 with
                            // a non-empty presentText gives "3"; anything else gives "1".
                            String buttonType = !StringUtils.isEmpty(dealerCount) ? "2" : (present == 1 && !StringUtils.isEmpty(presentText) ? "3" : "1");
                            new EventTracker.EventBuilder()
                                    .setEventType(Eventor.Type.CONTENT)
                                    .setName("xundijia")
                                    .setModule("chekuanliebiao")
                                    .setSerialId(String.valueOf(saleStatusListBean.serialId))
                                    .setPageId("car_model")
                                    .setButtonType(buttonType)
                                    .setNode(carStyleItemBean.getPos() + 1 + "")//节点
                                    .build()
                                    .report();
                        }
                    }
                    if (summarizePresenter.getItems().get(position) instanceof ConditionBeen) {
                        ConditionBeen koubeiData = (ConditionBeen) summarizePresenter.getItems().get(position);
                        // Exposure for a review row, using its own cPos as the rank.
                        EventTracker.reportContentExposure(koubeiData.id, "koubei", "chexingzongshu", koubeiData.cPos + "", serialId, "car_model");
                    }
                    if (summarizePresenter.getItems().get(position) instanceof QuestionAndAnswerBean) {
                        QuestionAndAnswerBean questionAndAnswerBean = (QuestionAndAnswerBean) summarizePresenter.getItems().get(position);
                        if (questionAndAnswerBean != null) {
                            // getQuestionId turns a missing or non-positive question id into "".
                            EventTracker.reportContentExposure(getQuestionId(questionAndAnswerBean.question), "answer", "chexingzongshu", questionAndAnswerBean.pos + "", serialId, "car_model");
                        }
                    }
                    if (summarizePresenter.getItems().get(position) instanceof ForumBean) {
                        ForumBean forumBean = (ForumBean) summarizePresenter.getItems().get(position);
                        if (forumBean != null) {
                            new EventTracker.EventBuilder()
                                    .setEventType(Eventor.Type.CONTENT)
                                    .setContentId(String.valueOf(forumBean.getId()))
                                    .setContentType("post")
                                    .setModule("zongshuretie")
                                    .setRank(forumBean.pos + "")
                                    .build()
                                    .report();
                        }
                    }
                    if (summarizePresenter.getItems().get(position) instanceof MultiTypeSummarizeGuessYouLikeCarItemBean) {
                        MultiTypeSummarizeGuessYouLikeCarItemBean bean = (MultiTypeSummarizeGuessYouLikeCarItemBean) summarizePresenter.getItems().get(position);
                        if (bean != null) {
                            List<SummarizeLikeCarBean> summarizeLikeCarBeen = bean.getSummarizeLikeCarBeans();
                            if (summarizeLikeCarBeen != null && !summarizeLikeCarBeen.isEmpty()) {
                                // Each car in the row is reported with a 1-based rank, and entries
                                // flagged by isDraroNoAD also send an ad exposure.
                                for (int i = 0, size = summarizeLikeCarBeen.size(); i < size; i++) {
                                    SummarizeLikeCarBean serialBean = summarizeLikeCarBeen.get(i);
                                    if (serialBean.isDraroNoAD()) {
                                        AdManager.getInstance().sendExposure(serialBean.getDraronoAdBean());//车型总述猜你所想依车广告曝光
                                    }
                                    new EventTracker.EventBuilder()
                                            .setEventType(Eventor.Type.CONTENT)
                                            .setContentId(String.valueOf(serialBean.getSerialId()))
                                            .setContentType("car_model")
                                            .setModule("cainixihuan")
                                            .setRank(i + 1 + "")
                                            .build()
                                            .report();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An id of 57 becomes "57"; a null question or info, or an id of 0 or below, gives "".
     */
    private String getQuestionId(Question question) {
        return question != null && question.info != null && question.info.questionId > 0 ? (question.info.questionId + "") : "";
    }

    /**
     * Called by CarEventNotifier; only the string "KOBEI_VIDEO_COMPLETION" acts, stopping the
     * video and its overlay.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg != null && arg instanceof String && "KOBEI_VIDEO_COMPLETION".equals(arg.toString())) {
            stopVideo();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // The rebuild is left to the presenter, and nothing happens before one exists.
        if (presenter != null) {
            ((SummarizePresenter) presenter).refreshFromFirstContent();
        }

    }

    /**
     * Returns a fixed tag rather than the serialId field.
     */
    @Override
    public String getSerialId() {
        return "CarModel_Summarize";
    }

    /**
     * The car to start the compare page with: the serial's first car style, or "".
     */
    public String getCompareParam() {
        // Unlike isUserVisible, this casts presenter without a null check, so it must not be
        // called before a presenter exists.
        return ((SummarizePresenter) presenter).getFirstCarId();
    }
}
