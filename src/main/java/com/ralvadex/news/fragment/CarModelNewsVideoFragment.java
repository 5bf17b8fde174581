/*
 * Shows one car series' video news list for a sub-tab: a label-flow header row at index 0, then
 * news and ad rows that CarModelNewsPresenter loads for the selected table id. Every presenter
 * callback that carries a tableId is dropped unless it equals currentTableId, so late replies for
 * a label the user already left never reach the adapter. Inline playback runs through
 * VideoAutoPlayHelper and the PlayerManager singleton, and lifecycle hooks, the visibility hint,
 * scroll state and a call-state listener decide when it is paused, resumed or released.
 * onViewCreated must run initViews first: it reads the arguments, builds presenter, actions and
 * adapter, and registers with EventBus, which onDestroyView undoes.
 */
package com.ralvadex.news.fragment;

import presenter.CarModelNewsPresenter;
import presenter.NewsTabContract;
import presenter.PlayStateListener;
import presenter.PlayerManager;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.data.DataManager;
import com.ralvadex.lib.player.ycplayer.model.PlayResult;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.adapter.TabCommonAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.LiveAnalytics;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.itemmodel.ItemEmptyOrErrorModel;
import com.ralvadex.news.model.itemmodel.ItemLabelFlowModel;
import com.ralvadex.news.model.itemmodel.NewsItemLabelBean;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.RecyclerViewPositions;
import com.ralvadex.news.untils.VideoAutoPlayHelper;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.ItemLabelFlowView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车型页 视频资讯子tab 如：推荐、最新
 */
@NBSInstrumented
public class CarModelNewsVideoFragment extends BaseNewsFragment implements NewsTabContract.NewsTabView,
        NewsItemActions.ActionCallback, NewsItemActions.TextListener, NewsItemActions.StopListener,
        OnLoadmoreListener, NewsItemActions.PlayListener {

    public NBSTraceUnit traceUnit;
    private CarModelNewsPresenter newsPresenter;
    protected TabCommonAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    BPRefreshLayout mRefreshLayout;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Stays -1 until selectDefaultTab copies the first label's table id; onText changes it, and
     * every presenter callback is compared against it.
     */
    private int currentTableId = -1;
    private NewsItemActions newsItemActions;
    /**
     * Comes from the arguments or, when they are empty, from defaultLabels, so it is never empty;
     * selectDefaultTab reads index 0 and onText reads the tapped tab index.
     */
    private List<NewsItemLabelBean> labelBeans;
    private String serialId;
    private int channelId;
    private boolean initialized;
    private LinearSmoothScroller smoothScroller;
    private boolean viewDestroyed;
    /**
     * Set true once the label-flow header has reported its exposure or the user has switched
     * labels; showNews and showTabTitleFlag pass !exposed, so the header is normally reported only
     * for the first load.
     */
    private boolean exposed = false;
    private PhoneStateListener phoneStateListener;
    /**
     * onPause records whether a video was ready, and onResume restarts it only when this is still
     * true.
     */
    private boolean wasPlaying = false;  //视频是否播放状态
    /**
     * Set by onStop on mobile data; the next onResume then releases the player and clears
     * wasPlaying instead of resuming playback.
     */
    private boolean needRestart = false;
    /**
     * Mirrors setUserVisibleHint; reportExposure and reportVisibleItems report nothing while it is
     * false.
     */
    private boolean userVisible;
    private String cityId;
    private String cityName;
    /**
     * Value from NewsTools.processInfoFlowEventPosition over the current list; reportExposure
     * subtracts it from adapter indexes, so with an offset of 1 the row at index 1 is reported as
     * position 1.
     */
    private int positionOffset;
    private VideoAutoPlayHelper autoPlayHelper;

    /**
     * The argument keys "serialId", "id" and "newsItemLabelBean" are read back under the same
     * names in initViews, so both places must change together.
     */
    public static CarModelNewsVideoFragment newInstance(String serialId, int channelId,
            ArrayList<NewsItemLabelBean> newsItemLabelBean) {
        CarModelNewsVideoFragment fragment = new CarModelNewsVideoFragment();
        Bundle args = new Bundle();
        args.putString("serialId", serialId);
        args.putInt("id", channelId);
        args.putSerializable("newsItemLabelBean", newsItemLabelBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.news.fragment.CarModelNewsVideoFragment", container);
        // The bound recycler and refresh views are first used in initViews, which onViewCreated
        // calls after this returns.
        View view = inflateAndBind(R.layout.news_fragment_carmodel_sub_news, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.news.fragment.CarModelNewsVideoFragment");
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cached here and again in onResume; the city values go only into the play-result report
        // in onPlayResult.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            cityId = DataManager.getInstance().cityId;
            cityName = DataManager.getInstance().cityName;
        } else {
            // Releasing as soon as the tab loses visibility stops inline playback from carrying on
            // in a tab the user has left.
            PlayerManager.getInstance().release();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Created after initViews, so the scroll listener added there sees a null helper until
        // this line has run and skips autoplay in handleScrollState.
        autoPlayHelper = new VideoAutoPlayHelper(getContext(), true);
        // Reads the page extra stored under 1006, the same number createItemActions passes to
        // NewsItemActions, and uses it as the tracker's source page.
        String refer = NewsPageState.getInstance().getExtra(1006);
        autoPlayHelper.getAnalyticsTracker().setSourcePage(refer);
        autoPlayHelper.setPlayListener(new PlayStateListener() {
            @Override
            public void onModelChanged(YCPlayerModel model) {

            }

            @Override
            public void onPlayResult(PlayResult playResult, boolean isStartPlay) {
                // After each play result the player leaves full screen and the result is reported
                // with the cached city; off Wi-Fi the player is then released rather than kept
                // ready for the next item.
                PlayerManager.getInstance().exitFullScreen();
                //埋点
                LiveAnalytics.reportPlayResult(playResult, cityId, cityName);
                //如果不是在wifi，释放播放器
                if (!NetworkUtils.isWifi()) {
                    PlayerManager.getInstance().release();
                }
            }
        });
        registerPhoneStateListener();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.news.fragment.CarModelNewsVideoFragment");
        super.onResume();
        // This has to run before the wasPlaying check: it clears wasPlaying, so a video stopped on
        // mobile data in onStop is released and not restarted below.
        if (needRestart) {
            PlayerManager.getInstance().release();
            needRestart = false;
            wasPlaying = false;
        }
        cityId = DataManager.getInstance().cityId;
        cityName = DataManager.getInstance().cityName;

        // Resumes only when the tab is visible; without a network a tip is shown instead.
        // wasPlaying is cleared either way, so a single pause leads to at most one restart.
        if (wasPlaying && getUserVisibleHint()) {
            if (NetworkUtils.isNetworkAvailable()) {
                PlayerManager.getInstance().startVideo();
            } else {
                ImageUrlUtils.showNetworkTip((Context) this.getActivity());
            }
            wasPlaying = false;
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.CarModelNewsVideoFragment");
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // reportExposure(true) also lets the label-flow header report itself when the fragment is
        // shown again with items in the adapter.
        if (!isHidden() && adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            reportExposure(true);
        }
    }

    //取消监听来电
    private void unregisterPhoneListener() {
        // Uses the application context, as registerPhoneStateListener does, and LISTEN_NONE
        // detaches the listener that was registered there.
        TelephonyManager mgr = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        //视频准备完毕
        wasPlaying = PlayerManager.getInstance().isVideoReady();
        super.onPause();
        PlayerManager.getInstance().pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // On mobile data, unless the device-link page is active, the fragment marks itself for
            // release on the next onResume; any exception in these checks is only printed.
            boolean isMobileNet = DensityUtils2.isPlayingOnMobile(getContext());
            boolean isDevicePage = NewsTools.isToLinkDevicePage();
            // 如果在非wifi环境且不是连接车机的状态，释放播放器
            if (isMobileNet && !isDevicePage) {
                wasPlaying = false;
                needRestart = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注册来电监听
    protected void registerPhoneStateListener() {
        // Replays the lifecycle hooks: ringing calls onPause, which records wasPlaying and pauses
        // the video, and going idle calls onResume, which can restart it; the off-hook state is
        // ignored.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        onResume();
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        onPause();
                        break;
                    default:
                        break;
                }
            }
        };
        TelephonyManager mgr = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player, then detaches the call-state listener and the EventBus subscription
        // made in onViewCreated and initViews.
        PlayerManager.getInstance().release();
        if (newsPresenter != null) {
            newsPresenter.loadNews();
        }
        unregisterPhoneListener();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters: the arguments and labels come first, then the presenter, because
     * selectDefaultTab at the end returns at once when the presenter is null, and the item actions
     * must exist before the adapter is given them.
     */
    protected void initViews(View view) {
        serialId = getArguments().getString("serialId");
        channelId = getArguments().getInt("id");
        labelBeans = (List<NewsItemLabelBean>) getArguments().getSerializable("newsItemLabelBean");
        // Falling back to defaultLabels keeps labelBeans non-empty, which selectDefaultTab's
        // get(0) needs.
        if (CollectionUtils.isEmpty(labelBeans)) {
            labelBeans = defaultLabels();
        }
        newsPresenter = new CarModelNewsPresenter(this, serialId, channelId);
        EventBus.getDefault().register(this);
        newsItemActions = createItemActions();
        newsItemActions.setActionCallback(this);
        newsItemActions.setSeriesId(serialId);
        newsItemActions.setHeaderCount(channelId);
        newsItemActions.setSourceTag(serialId);
        newsItemActions.setExtraInfo("car_model");
        newsItemActions.setTextListener(this);
        newsItemActions.setStopListener(this);
        mRefreshLayout.init();
        // Pull-to-refresh is off; new pages arrive only through onLoadmore, and the presenter
        // answers through showMoreNews, showTabTitle or selectTab.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(this);//加载
        adapter = new TabCommonAdapter();
        adapter.setActions(newsItemActions);
        layoutManager = new FixedLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new NewsItemDecoration());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Each scroll-state change goes to the autoplay helper; when scrolling settles at
                // idle, the rows now visible are reported, header included.
                handleScrollState(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure(true);
                }
            }
        });
        // Set false here and not read again within this class.
        initialized = false;
        // Shows the loading placeholder and asks the presenter for the first label's news.
        selectDefaultTab();
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the distance between the box centre and the view centre, so the target
                // row ends up centred: view 100–300 (centre 200) in box 0–1000 (centre 500) gives
                // 500 − 200 = 300.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is about 0.21 ms, so 1000 px takes about
                // 208 ms, four times the LinearSmoothScroller default of 25f/densityDpi.
                return 100f / displayMetrics.densityDpi;
            }
        };
    }

    /**
     * Releases the player when the row it plays in has left the screen: it looks among the
     * attached children for the pic_root whose tag equals PlayerManager's current index.
     */
    private void checkVideoVisibility(RecyclerView recyclerView) {
        if (viewDestroyed || !isAdded() || PlayerManager.getInstance().isReleased()) {
            return;
        }
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            boolean check = false;
            int itemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
            // getChildAt(i) indexes the attached child views, not adapter positions, so the tag on
            // pic_root is what ties a view to the playing item.
            for (int i = 0; i < itemCount; i++) {
                View view = recyclerView.getChildAt(i);
                if (view != null) {
                    ViewGroup vw = (ViewGroup) view.findViewById(R.id.pic_root);
                    if (vw == null) {
                        continue;
                    }
                    Rect rect = new Rect();
                    vw.getLocalVisibleRect(rect);
                    int height = vw.getHeight();
                    Object tag = vw.getTag();
                    if (tag != null) {
                        int positionTag = (int) tag;
                        if (PlayerManager.getInstance().getCurrentIndex() == positionTag) {
                            check = true;
                            // The row counts as on screen while its local visible top lies in
                            // (-height, height]; with height 400, a top of 450 releases the
                            // player.
                            if (!(rect.top > -height && rect.top <= height)) {
                                PlayerManager.getInstance().release();
                            }
                            break;
                        }
                    }
                }
            }
            // If no attached row carries the playing index, that row has scrolled away, so the
            // player is released.
            if (!check) {
                PlayerManager.getInstance().release();
            }
        }
    }

    /**
     * Fallback labels used when the arguments carry none: table ids 599 and 50, shown in this
     * order.
     */
    private List<NewsItemLabelBean> defaultLabels() {
        List<NewsItemLabelBean> newsItemLabelBeans = new ArrayList<>();
        NewsItemLabelBean newsItemLabelBean = new NewsItemLabelBean();
        newsItemLabelBean.setShowName("推荐");
        newsItemLabelBean.setTableId(599);
        newsItemLabelBeans.add(newsItemLabelBean);

        NewsItemLabelBean newsItemLabelBean1 = new NewsItemLabelBean();
        newsItemLabelBean1.setShowName("最新");
        newsItemLabelBean1.setTableId(50);
        newsItemLabelBeans.add(newsItemLabelBean1);
        return newsItemLabelBeans;
    }

    /**
     * Does nothing before initViews has created the presenter; otherwise it selects the first
     * label exactly as onText does, minus the player release and analytics.
     */
    protected void selectDefaultTab() {
        if (newsPresenter != null) {
            currentTableId = labelBeans.get(0).getTableId();
            if (newsItemActions != null) {
                newsItemActions.setChannelName(NewsTypeNames.carSeriesName(channelId, currentTableId));
            }
            //Add loading
            showLoadingPlaceholder();
            newsPresenter.onTabSelected(currentTableId);
        }
    }

    //loadingview 或者 标签，tab切换
    private void showLoadingPlaceholder() {
        // Returns early when row 1 already shows a START loading item, so repeated label switches
        // don't rebuild the list.
        if (adapter == null) {
            return;
        }
        List<INewsData> items = adapter.getItems();
        if (items.size() > 1 && items.get(1) instanceof ItemEmptyOrErrorModel
                && ((ItemEmptyOrErrorModel) items.get(1)).getStatus() == Loading.Status.START) {
            return;
        }
        // Replaces the whole list with the label header plus a loading row, which keeps the header
        // at index 0 while the new label loads.
        List<INewsData> iNewsDatas = new ArrayList<>();
        ItemLabelFlowModel labelFlowModel = new ItemLabelFlowModel();
        labelFlowModel.setLabelBeans(labelBeans);
        labelFlowModel.setSerialId(serialId);
        iNewsDatas.add(labelFlowModel);
        iNewsDatas.add(new ItemEmptyOrErrorModel(getActivity().getResources().getString(R.string.news_car_model_data_loading), Loading.Status.START));
        adapter.setItems(iNewsDatas);
    }

    /**
     * Protected so subclasses can supply other actions; this fragment is registered as the play
     * listener so onPlayNews, onPlayAd and onPlayNewsView are called here.
     */
    protected NewsItemActions createItemActions() {
        NewsItemActions itemActions = new NewsItemActions(1006);
        itemActions.setPlayListener(this);
        return itemActions;
    }

    /**
     * 底部加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (newsPresenter != null) {
            if (mRecyclerView != null) {
                // Stops any fling before the page request.
                mRecyclerView.stopScroll(); //加载更多时候 取消滚动
            }
            newsPresenter.loadNewsPage(currentTableId);
        }
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is currently added to its activity.
        return isAdded();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onPlayNews(News news, ViewGroup vw, boolean isRecommendChange, int position) {
        // Converts the news into a player model and hands it with the row's container and position
        // to the autoplay helper.
        YCPlayerModel ycPlayerModel = NewsTools.transToYCPlayerModel(news);
        if (autoPlayHelper != null) {
            autoPlayHelper.play(vw, ycPlayerModel, position);
        }
    }

    @Override
    public void onPlayAd(AdBean adBean, ViewGroup vw, int position) {
        //播放广告
        if (adBean == null) {
            return;
        }
        // An ad video gets only its URL and the ad flag; the helper then plays it like a news
        // video.
        YCPlayerModel ycPlayerModel = new YCPlayerModel();
        ycPlayerModel.videoURL = adBean.getVideoUrl();
        ycPlayerModel.isAdVideo = true;
        if (autoPlayHelper != null) {
            autoPlayHelper.play(vw, ycPlayerModel, position);
        }
    }

    @Override
    public void onPlayNewsView(News news, ImageView mImageView, int position) {
        // The inline player is released before the detail activity opens with the tapped image and
        // position.
        PlayerManager.getInstance().release();
        VideoDetailActivity.startFromNews(getParentActivity(), mImageView, news, position);
    }

    private void handleScrollState(RecyclerView recyclerView, int newState) {
        // Skips autoplay when the fragment is detached; the helper picks what to play from the
        // recycler and the new state.
        if (viewDestroyed || !isAdded()) {
            return;
        }
        if (autoPlayHelper != null) {
            autoPlayHelper.autoPlayInRecycler(recyclerView, newState);
        }
    }

    /**
     * Scrolls to a row and plays it, and only on Wi-Fi; position 0 (the label header) and rows
     * whose view type is -1 are skipped.
     */
    private void playVideoAt(final int position) {
        if (!NetworkUtils.isWifi()) {
            return;
        }
        try {
            if (position > 0 && position < adapter.getItemCount()) {
                if (!CollectionUtils.isEmpty(adapter.items)
                        && adapter.items.get(position).getViewType() == -1) {
                    return;
                }
                //加载下一页
                if (adapter.getItemCount() - position == 2 && newsPresenter != null) {
                    newsPresenter.loadNewsPage(currentTableId);
                }
                if (getParentFragment() != null && getParentFragment().getView() != null) {
                    AppBarLayout appBar = (AppBarLayout) getParentFragment().getView().findViewById(R.id.indexAppBarLayout);
                    if (appBar != null) {
                        // Collapses the parent's app bar without animation before the smooth
                        // scroll centres the row.
                        appBar.setExpanded(false,false);
                    }
                }
                smoothScroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(smoothScroller);
                // Waits 250 ms before looking up the view holder and starting playback; any
                // exception, including a missing view holder, is caught and printed.
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  try {
                                                      News newsAt = adapter.getNewsAt(position);
                                                      RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
                                                      View itemView = viewHolder.itemView;
                                                      if (newsAt.adBean != null) {
                                                          // Type-3 ads play in place; any other ad moves on to
                                                          // the next position, which stops at the item count
                                                          // or when Wi-Fi is lost.
                                                          if (newsAt.adBean.getType() == 3) {
                                                              CardView pic_root = (itemView != null ? (CardView) itemView.findViewById(R.id.pic_root) : null);
                                                              newsItemActions.handleAdPlay(getContext(), newsAt.adBean, position, pic_root);
                                                          } else {
                                                              playVideoAt(position + 1);
                                                          }
                                                      } else {
                                                          ImageView iv_news_single = itemView == null ? null : (ImageView) itemView.findViewById(R.id.iv_news_single);
                                                          CardView pic_root = itemView == null ? null : (CardView) itemView.findViewById(R.id.pic_root);
                                                          if (iv_news_single != null) {
                                                              iv_news_single.setTag(false);
                                                          }
                                                          newsItemActions.handleNewsClick(getContext(), position, newsAt, iv_news_single, 0, pic_root);
                                                      }
                                                  } catch (Exception e) {
                                                      e.printStackTrace();
                                                  }
                                              }
                                          }
                        , 250);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关注状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        if (event == null) {
            return;
        }
        if (adapter != null) {
            // Events from source 4 replace the focused-user list; every other source only updates
            // the attention state for that user id.
            if (event.from == 4) {
                adapter.replaceFocusUser(event.userList, event.userId, event.state);
            } else {
                adapter.updateAttentionStatus(event.state, event.userId);
            }
        }
    }

    @Override
    public void onSupportChanged(boolean oldState, final int position, int count) {
        // Ignored while the fragment is detached.
        if (isAdded()) {
            adapter.changeSupport(position, count);
        }
    }

    /**
     * 标签切换回调
     */
    @Override
    public void onText(int tab, String labelName) {
        exposed = true;
        // The player is released and load-more re-enabled before the new label loads, since the
        // old label may have ended with no more data.
        PlayerManager.getInstance().release();
        mRefreshLayout.setLoadmoreFinished(false);
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        // currentTableId changes before the request, so replies still on their way for the old
        // label are dropped by the tableId checks.
        currentTableId = labelBeans.get(tab).getTableId();
        if (newsItemActions != null) {
            newsItemActions.setChannelName(NewsTypeNames.carSeriesName(channelId, currentTableId));
        }
        showLoadingPlaceholder();
        newsPresenter.onTabSelected(currentTableId);
        AnalyticsTracker.getInstance().setTabId(labelBeans.get(tab).getTableId()) //子标签ID
                .setEventName("sanjitab")
                .setSeriesId(serialId)//车系ID
                .setPageName("car_model")//子页面标志
                .send();
    }

    /**
     * 返回tableId值对应未改变
     */
    @Override
    public void showNews(List<INewsData> newsList, int tableId) {
        // Drops replies for a label that is no longer selected.
        if (tableId != currentTableId) {
            return;
        }
        // An empty result becomes a single EMPTY row and ends load-more, so the header still shows
        // above it.
        if (CollectionUtils.isEmpty(newsList)) {
            newsList = new ArrayList<>();
            newsList.add(new ItemEmptyOrErrorModel(getActivity().getResources().getString(R.string.news_no_data), Loading.Status.EMPTY));
            mRefreshLayout.setLoadmoreFinished(true);
        }
        // Adds the header at index 0 only when the presenter's list lacks one; this inserts into
        // the list it received.
        if (!(newsList.get(0) instanceof ItemLabelFlowModel)) {
            ItemLabelFlowModel labelFlowModel = new ItemLabelFlowModel();
            labelFlowModel.setLabelBeans(labelBeans);
            labelFlowModel.setSerialId(serialId);
            newsList.add(0, labelFlowModel);
        }
        adapter.setItems(newsList);
        if (newsItemActions != null) {
            positionOffset = NewsTools.processInfoFlowEventPosition(newsList);
            newsItemActions.setStartPosition(positionOffset);
        }
        // Exposure is read 500 ms after setItems, using whatever range is visible at that time;
        // the header is included only while exposed is false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(!exposed);
            }
        }, 500);
    }

    /**
     * 返回tableId值对应未改变
     */
    @Override
    public void showMoreNews(List<INewsData> newsList, int tableId) {
        if (tableId != currentTableId) {
            return;
        }
        mRefreshLayout.finishLoadmore();
        // Replaces the adapter contents with newsList rather than appending to it.
        adapter.setItems(newsList);
    }

    /**
     * 返回tableId值对应未改变
     */
    @Override
    public void showTabTitleFlag(String title, int tableId, boolean isSelect) {
        if (tableId != currentTableId) {
            return;
        }
        // Returns when isSelect is true; otherwise the list becomes the header plus an error row:
        // ERROR without a network, FAILURE when a network exists but loading failed.
        if (isSelect) {
            return;
        }
        List<INewsData> iNewsDatas = new ArrayList<>();
        ItemLabelFlowModel labelFlowModel = new ItemLabelFlowModel();
        labelFlowModel.setLabelBeans(labelBeans);
        labelFlowModel.setSerialId(serialId);
        iNewsDatas.add(labelFlowModel);
        if (!NetworkUtils.isNetworkAvailable()) {
            iNewsDatas.add(new ItemEmptyOrErrorModel(getActivity().getResources().getString(R.string.news_car_model_net_outer_space), Loading.Status.ERROR));
        } else {
            iNewsDatas.add(new ItemEmptyOrErrorModel(getActivity().getResources().getString(R.string.news_car_model_data_error_and_try), Loading.Status.FAILURE));
        }
        adapter.setItems(iNewsDatas);
        // Load-more is switched off until a later label switch or onStop2 re-enables it.
        mRefreshLayout.setLoadmoreFinished(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(!exposed);
            }
        }, 500);
    }

    @Override
    public void showTabTitle(String title, int tableId) {
        if (tableId != currentTableId) {
            return;
        }
        // A failed load-more only shows a toast and leaves the current rows as they are.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(getActivity().getResources().getString(R.string.news_car_model_no_net));
        } else {
            ToastUtils.show(getActivity().getResources().getString(R.string.news_car_model_data_error));
        }
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void selectTab(int tableId) {
        if (tableId != currentTableId) {
            return;
        }
        // Marks the list as ended so no further load-more is offered for this label.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    protected void reportExposure(boolean reportInfoFlow) {
        try {
            // Reports only while resumed and visible to the user.
            if (!isResumed() || !userVisible) {
                return;
            }

            if (layoutManager == null || adapter == null) {
                return;
            }
            // positions holds the first and last visible adapter positions; the loop stops at the
            // first index outside the adapter list.
            int[] positions = RecyclerViewPositions.getVisiblePositions(layoutManager);
            int f = positions[0];
            int l = positions[1];
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("key_ctrgn", NewsTypeNames.carSeriesName(channelId, currentTableId));
            List<INewsData> newsList;
            //从第一条新闻到最后
            for (int i = f; i <= l; i++) {
                int index = i;
                newsList = adapter.getItems();
                if (index < 0 || index >= newsList.size()) {
                    return;
                }
                INewsData iNewsData = newsList.get(index);
                if (iNewsData instanceof News) {
                    // News rows are reported with index − positionOffset + 1 and the series
                    // channel name in key_ctrgn.
                    NewsAnalytics2.reportNews((News) iNewsData, index - positionOffset + 1, extraMap);
                } else if (reportInfoFlow) {
                    // Non-news rows are reported only when reportInfoFlow is true, and only the
                    // label-flow view reports itself and sets exposed; a missing holder throws and
                    // the catch below ends the pass.
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(index);
                    View itemView = holder.itemView;
                    if (itemView instanceof ItemLabelFlowView) {
                        ((ItemLabelFlowView) itemView).reportExposure();
                        exposed = true;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onStop2() {
        // Reloads the current label from scratch: load-more is reset, the placeholder shown and
        // the first page requested.
        mRefreshLayout.setLoadmoreFinished(false);
        showLoadingPlaceholder();
        newsPresenter.onTabSelected(currentTableId);
    }

    @Override
    public void onUserVisibility(boolean isVisibleToUser) {
        super.onUserVisibility(isVisibleToUser);
        // When the fragment becomes visible with items already loaded, the visible rows are
        // reported, header included.
        if (isVisibleToUser && adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            reportExposure(true);
        }
    }

    @Override
    public void onTabChanged(int index) {
        super.onTabChanged(index);
        // Runs the idle-state autoplay pass again only while a video is ready, so that playback
        // follows the current tab.
        if (autoPlayHelper != null && mRecyclerView != null && PlayerManager.getInstance().isVideoReady()) {
            handleScrollState(mRecyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /**
     * 推荐 点赞或者取消点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseChangeEvent(NewsEvent.NewsPraiseChangeEvent event) {
        // Updates only the first row whose id matches the event; rows that are not News are
        // skipped.
        String newsId = event.newsId;
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            List<INewsData> items = adapter.getItems();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                INewsData iNewsData = items.get(i);
                if (iNewsData instanceof News
                        && TextUtils.equals(newsId, ((News) iNewsData).id)) {
                    adapter.updateSupportState(event.state, i, event.count);
                    break;
                }
            }
        }
    }

    /**
     * 推荐  评论列表 更新评论数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        // Like onPraiseChangeEvent, only the first matching News row gets the new comment count.
        String newsId = event.newsId;
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            List<INewsData> items = adapter.getItems();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                INewsData iNewsData = items.get(i);
                if (iNewsData instanceof News
                        && TextUtils.equals(newsId, ((News) iNewsData).id)) {
                    adapter.updateCommentCount(event.count, i);
                    break;
                }
            }
        }
    }

    /**
     * A variant of reportExposure with no extra map and no positionOffset: current reports the raw
     * index, otherwise index + 1; a negative range ends it early, and nothing here catches
     * exceptions.
     */
    public void reportVisibleItems(boolean current, boolean reportInfoFlow) {
        if (!isResumed() || !userVisible) {
            return;
        }
        if (layoutManager == null || adapter == null) {
            return;
        }
        int[] positions = RecyclerViewPositions.getVisiblePositions(layoutManager);
        int f = positions[0];
        int l = positions[1];
        if (f < 0 || l < 0) {
            return;
        }
        List<INewsData> newsList;
        //从第一条新闻到最后
        for (int i = f; i <= l; i++) {
            int index = i;
            newsList = adapter.getItems();
            if (index < 0 || index >= newsList.size()) {
                return;
            }
            INewsData iNewsData = newsList.get(index);
            if (iNewsData instanceof News) {
                News news = (News) iNewsData;
                if (current) {
                    NewsAnalytics2.reportNews(news, index, new HashMap<String, String>());
                } else {
                    NewsAnalytics2.reportNews(news, index + 1, new HashMap<String, String>());
                }
            } else if (reportInfoFlow) {
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(index);
                View itemView = holder.itemView;
                if (itemView instanceof ItemLabelFlowView) {
                    ((ItemLabelFlowView) itemView).reportExposure();
                    exposed = true;
                }
            }
        }
    }

    @Override
    public void onFollowChanged(boolean oldStatus, int index, int newFollowCount) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the fragment's creation falls inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());//应用性能管理
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        // The NBS session start and end calls wrap super.onStart so the start phase is measured.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralvadex.news.fragment.CarModelNewsVideoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralvadex.news.fragment.CarModelNewsVideoFragment");
    }
}
