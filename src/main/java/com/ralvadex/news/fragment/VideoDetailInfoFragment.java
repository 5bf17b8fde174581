/*
 * Shows the scrollable detail list that sits under the video player of a parent
 * VideoDetailFragment, and relays what the user does in that list back to the parent. The parent
 * pushes content in through onDataLoaded, onCacheLoaded, showEmptyState and showErrorState. Clicks
 * inside list items come back through a NewsDetailHelper, which calls this fragment's listener
 * methods. Those methods update videoId and videoType, keep the helper's content id and type in
 * step with them, and ask the parent to load the chosen video. onViewCreated must resolve the
 * arguments before initLoading builds the adapter and helper, because the helper is created with
 * the final videoType. EventBus follow and program-subscription events patch the listed items in
 * place, and the subscription runs from onCreate or onViewCreated until onDestroyView.
 */
package com.ralvadex.news.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ralvadex.funcanim.AnimationOverlay;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.ProgramDetailActivity;
import com.ralvadex.news.adapter.BaseNewsDetailAdapter;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.CpFinishEvent;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.VideoDetailCacheBean;
import com.ralvadex.news.model.VideoDetailModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.event.FocusEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.itemmodel.ForumItemModel;
import com.ralvadex.news.model.itemmodel.HisVideoModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.model.itemmodel.NewsStarLevelModel;
import com.ralvadex.news.model.itemmodel.NewsTopicModel;
import com.ralvadex.news.model.itemmodel.PariseAndShareModel;
import com.ralvadex.news.model.itemmodel.VideoDetailDescribeBean;
import com.ralvadex.news.model.itemmodel.VideoDetailInstruct;
import com.ralvadex.news.untils.AnimationHelper;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.itemdecoration.VideoDetailRecomItemDecoration;
import com.ralvadex.news.widget.newsdetial.DetailTopicView;
import com.ralvadex.news.widget.newsdetial.DetialInstructView;
import com.ralvadex.news.widget.newsdetial.ForumItemView;
import com.ralvadex.news.widget.newsdetial.HisVideoItemView;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.ralvadex.news.widget.newsdetial.ProgramItemView;
import com.ralvadex.news.widget.newsdetial.RelevanRecommCarView;
import com.ralvadex.news.widget.video.VideoDetailTitleView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情 详情Fragment
 */

@NBSInstrumented
public class VideoDetailInfoFragment extends BaseNewsFragment implements NewsDetailHelper.ListRefreshListener,NewsDetailHelper.PraiseListener, NewsDetailHelper.EventTracker, NewsDetailHelper.StarLevelListener, NewsDetailHelper.CommentPageListener, NewsDetailHelper.RefreshCallback, NewsDetailHelper.ItemCountListener {

    public NBSTraceUnit traceUnit;
    /**
     * Id of the video now shown. The related-video, latest-video and play handlers replace it and
     * push the new value into newsDetailHelper.
     */
    private String videoId;
    /**
     * May be rewritten by applyVideoModel and normalizeVideoType, and is replaced again whenever
     * the user switches video from the list.
     */
    private int videoType;
    /**
     * Read from the "type" argument. A value of 1 forces videoType to 37 and dtype to "car_video",
     * and the same value is handed to the helper through setPosition.
     */
    private int clickType;
    /**
     * Compared with 1102 in onEvent and with 1002 in onStarLevelFailed, where it decides between
     * finishing the activity and opening another screen.
     */
    private int from;
    /**
     * Praise and program-subscription state. setDynamicModel ignores null, so once a model is set
     * it can only be replaced by another non-null one.
     */
    private NewsDynamicModel dynamicModel;
    /**
     * Created on the first praise animation and reused for the ones after it.
     */
    private AnimationOverlay animOverlay;
    /**
     * Created in setupRecyclerView. Several public methods use it without a null check, so they
     * may only run after onViewCreated.
     */
    private BaseNewsDetailAdapter adapter;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.fl_container)
    FrameLayout mFlContainer;
    /**
     * Set to null once content arrives, so later showLoading calls do nothing; the reload listener
     * creates a fresh one when needed.
     */
    private Loading loadingView;
    /**
     * Only the model-based newInstance supplies it. A non-zero value makes onEvent post a
     * CpFinishEvent carrying it.
     */
    private long longTime;
    /**
     * Taken from getParentFragment in initLoading. Most calls that drive playback go through it
     * and are skipped while it is null.
     */
    private VideoDetailFragment parentVideoFragment;
    private LoadMoreListener loadMoreListener;

    private int mode;
    private VideoDetailModel videoModel;

    /**
     * The lint suppression covers this Integer-keyed HashMap, which Android lint would otherwise
     * flag in favour of SparseArray.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Boolean> visibilityMap = new HashMap<Integer, Boolean>();
    /**
     * Held here until onCommentPageLoad hands it to the adapter.
     */
    private List<NewsRecommend> recommendList;
    private NewsDetailHelper newsDetailHelper;
    /**
     * When true, onResume rebinds item 0 with the "refresh" payload and then clears the flag, so
     * the rebind happens once per set.
     */
    private boolean needRefresh;
    /**
     * The two-span grid from createLayoutManager. The scroll listener reports exposures only while
     * this is non-null.
     */
    private GridLayoutManager gridLayoutManager;
    private int pendingPosition;
    private boolean isLoading;
    private Unbinder unbinder;
    /**
     * Starts from the "userid" argument, and is replaced by the model author's uid when a model is
     * given. onStarLevelFailed compares against it.
     */
    private int userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The NBS begin and end calls bracket the inflation so the instrumentation can time view
        // creation; inflateAndBind comes from the base fragment.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.VideoDetailInfoFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_video_detail_info, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.VideoDetailInfoFragment");
        return view;
    }

    /**
     * 当Fragment对用户的可见性发生变化时就会调用此方法
     *
     * @param isVisibleToUser （true:看见; false:看不见）
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, which is why refreshRecommendCar checks for a
        // null RecyclerView and a null layout manager.
        if (isVisibleToUser) {
            refreshRecommendCar();
        }

    }

    /**
     * Builds the fragment from a bare video id. readArguments takes clickType from the "type"
     * entry, so the type argument is what decides the car-video mode.
     */
    public static VideoDetailInfoFragment newInstance(String id, int from, int videoType, int clickType, float startSeek, int userId, int type) {
        VideoDetailInfoFragment fragment = new VideoDetailInfoFragment();
        Bundle args = new Bundle();
        args.putString("videoId", id);
        args.putInt("from", from);
        args.putInt("videoType", videoType);
        args.putInt("clickType", clickType);
        args.putFloat("videoSeek", startSeek);
        args.putInt("userid", userId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the whole model as a Serializable. readArguments then leaves videoId null and
     * videoType and userId at 0 until applyVideoModel copies them from the model.
     */
    public static VideoDetailInfoFragment newInstance(VideoDetailModel videoModel, int clickType, float startSeek, int from, long longTime, int type) {
        VideoDetailInfoFragment fragment = new VideoDetailInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("video_model", videoModel);
        args.putInt("clickType", clickType);
        args.putFloat("videoSeek", startSeek);
        args.putInt("from", from);
        args.putLong("longTime", longTime);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);
        // This registration covers the first view. onDestroyView unregisters, so onViewCreated
        // registers again when a new view is built without onCreate running again.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setVisible(true);
        // The order matters. Arguments come first, then the model overrides id, type and user,
        // then the type is normalized. Only then does initLoading create the helper, and
        // fillStatisticsData computes dtype from the final values.
        readArguments(getArguments());
        applyVideoModel();
        normalizeVideoType();
        initLoading();
        // Runs after initLoading, because parentVideoFragment is only assigned there.
        refreshParentFragment();
        fillStatisticsData();
        setupListeners();
        // Uses the same argument, 2, that onPraiseUpdated passes to AnimationHelper.play.
        AnimationHelper.init(2);
    }

    private void setupListeners() {
        // Replaces the classic footer's view with an empty FrameLayout, so the load-more gesture
        // still works without showing the footer's text.
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()){

            FrameLayout footerView;

            @NonNull
            @Override
            public View getView() {
                // Created lazily so that every getView call returns the same instance.
                if (footerView == null) {
                    footerView = new FrameLayout(getActivity());
                }
                return footerView;
            }

            @Override
            public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
                super.onInitialized(kernel, height, maxDragHeight);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Ends the load-more state itself, with a 100 ms delay, before delegating. The real
            // data later arrives through onDataLoaded, which calls finishLoadMore as well.
            refreshlayout.finishLoadmore(100,true);
            if (null!=loadMoreListener) {
                loadMoreListener.onLoadMore();
            }
        });

        // Exposure is reported only when scrolling settles into SCROLL_STATE_IDLE, once for every
        // position from first to last visible.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //车款曝光曝光需要
                if (gridLayoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any exception thrown while reporting is printed instead of being allowed to
                    // escape the scroll callback.
                    try {
                        int firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                        int lastViewPosition = gridLayoutManager.findLastVisibleItemPosition();
                        onItemsVisible(firstPosition, lastViewPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Finds the first visible item with view type 27 and refreshes the view tagged with
     * RelevanRecommCarView's simple name, then stops. The cast works because GridLayoutManager
     * extends LinearLayoutManager.
     */
    private void refreshRecommendCar() {
        if (mRecyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (manager==null){
                    return;
            }
            int start = manager.findFirstVisibleItemPosition();
            int end = manager.findLastVisibleItemPosition();
            List<INewDetailData> dataList = adapter.getAllItems();
            for (int index = start; index <= end; index++) {
                // When nothing is laid out, findFirstVisibleItemPosition returns -1. For example,
                // start = -1 and end = -1 makes the loop run once and return at once.
                if (index < 0 || CollectionUtils.isEmpty(dataList) || index >= dataList.size()) {
                    return;
                }
                // 相关推荐车款
                if (dataList.get(index).getViewType() == 27) {
                    if (mRecyclerView!=null) {
                        // findViewWithTag returns only the first matching view, so at most one
                        // card is refreshed per call.
                        View view = mRecyclerView.findViewWithTag(RelevanRecommCarView.class.getSimpleName());
                        if (view instanceof RelevanRecommCarView) {
                            ((RelevanRecommCarView) view).refresh();
                        }
                    }

                    break;
                }

            }
        }
    }

    /**
     * 当item可见时进行数据上报
     *
     * @param start
     * @param end
     */
    private void onItemsVisible(int start, int end) {
        // Each visible position is sent by view type to the matching card's own exposure method.
        // The card is found by tag, not by position, so the first tagged instance is the one that
        // reports. Items that match no branch are reported directly: NewsRecommend through
        // reportRecommend, and anything else through reportRelevantCard with 2. This method keeps
        // no record of what it already reported, so each time scrolling settles every visible item
        // is reported again.
        for (int index = start; index <= end; index++) {
            List<INewDetailData> dataList = adapter.getItems();
            // Returns rather than continuing, so one out-of-range index ends the pass. The list is
            // fetched again on each iteration.
            if (index < 0 || index >= dataList.size()) {
                return;
            }
            INewDetailData data = dataList.get(index);
            if (data.getViewType() == HisVideoModel.VIEW_TYPE) {//历史视频
                if (mRecyclerView != null) {
                    View view=mRecyclerView.findViewWithTag("HisVideoItemView");
                    if (view instanceof HisVideoItemView){
                        ((HisVideoItemView) view).reportExposure();
                    }
                }
            } else if (data.getViewType() == 23) {//专题
                if (mRecyclerView != null) {
                    View view=mRecyclerView.findViewWithTag("ProgramItemView");
                    if (view instanceof ProgramItemView){
                        ((ProgramItemView) view).reportExposure();
                    }
                }
            } else if (data.getViewType() == 27) {//相关推荐车款
                if (mRecyclerView != null) {
                    View view=mRecyclerView.findViewWithTag(RelevanRecommCarView.class.getSimpleName());
                    if (view instanceof RelevanRecommCarView){
                        ((RelevanRecommCarView) view).reportExposure();
                    }
                }

            } else if (data.getViewType() == VideoDetailInstruct.VIEW_TYPE && mRecyclerView != null) {
                View view=mRecyclerView.findViewWithTag("DetialInstructView");
                if (view instanceof DetialInstructView){
                    ((DetialInstructView) view).reportExposure();
                }
            }
            else if (data.getViewType() == NewsTopicModel.VIEW_TYPE && mRecyclerView != null) {
                View view=mRecyclerView.findViewWithTag("DetailTopicView");
                if (view instanceof DetailTopicView){
                    ((DetailTopicView) view).reportExposure();
                }
            }

            else if(data.getViewType() == ForumItemModel.VIEW_TYPE){
                if (mRecyclerView != null) {
                    View view=mRecyclerView.findViewWithTag("ForumItemView");
                    if (view instanceof ForumItemView){
                        ((ForumItemView) view).trackVisibleItems();
                    }
                }
            }
            else if(data.getViewType() == 7){
                if (mRecyclerView != null) {
                    View view=mRecyclerView.findViewWithTag(VideoDetailTitleView.class.getSimpleName());

                    if (view instanceof VideoDetailTitleView){
                        ((VideoDetailTitleView) view).refresh();
                    }
                }

            }
            else if (data instanceof NewsRecommend) {
                NewsAnalytics2.reportRecommend((NewsRecommend) data, videoType, videoId);
            }else{
                NewsAnalytics2.reportRelevantCard(data, 2);
            }
        }
    }


    private void refreshParentFragment() {
        if (parentVideoFragment != null) {
            // Asks the parent to reload its video whenever this fragment builds a new view.
            parentVideoFragment.reloadVideo();
        }
    }

    private void readArguments(Bundle args) {
        if (args != null) {
            // Bundle.getInt and getLong return 0 for missing keys, which is why the fields stay 0
            // under the model-based factory.
            videoId = args.getString("videoId");
            videoType = args.getInt("videoType");
            userId = args.getInt("userid");
            clickType = args.getInt("type");
            from = args.getInt("from");
            longTime = args.getLong("longTime");
            videoModel = (VideoDetailModel) args.getSerializable("video_model");
        }
    }

    private void applyVideoModel() {
        if (videoModel != null) {
            videoId = videoModel.videoId;
            // Changes the model object in place, so after this the argument model itself carries 4
            // instead of 45.
            if (videoModel.videoType == 45) {
                videoModel.videoType = 4;
            }
            videoType = videoModel.videoType;
            if (videoModel.user != null) {
                userId = videoModel.user.uid;
            }
        }
    }

    private void normalizeVideoType() {
        // Applies the same 45-to-4 mapping for the id-based path. clickType 1 then overrides the
        // result, so type 45 with clickType 1 ends as 37.
        if (videoType == 45) {
            videoType = 4;
        }
        if (clickType == 1) {
            videoType = 37;
        }
    }

    private void fillStatisticsData() {
        String dtype = getDtype();
        // mapData belongs to the base fragment. With clickType 1 it receives dtype "car_video";
        // otherwise it gets NewsTypeNames' name for videoType, with the current videoId as pid.
        mapData.put("dtype", dtype);
        mapData.put("pid", videoId);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.VideoDetailInfoFragment");

        super.onResume();
        if (needRefresh) {
            if (adapter != null) {
                // The "refresh" payload lets the adapter do a partial rebind of the first item
                // instead of a full rebind.
                adapter.notifyItemChanged(0, "refresh");
            }
            needRefresh = false;
        }
        if (newsDetailHelper != null) {
            newsDetailHelper.showSoftInput(getActivity());
        }
        // Refreshes the related card again when returning to this screen, using the same
        // visible-range lookup as setUserVisibleHint.
        refreshRecommendCar();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.VideoDetailInfoFragment");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view, because the subscriber methods touch the adapter
        // and views that belong to the view's lifetime.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadVideo(String id, int videoType) {
        // Only stores the id and type. The event handlers below also push these values into
        // newsDetailHelper.
        this.videoId = id;
        this.videoType = videoType;
    }

    private void initLoading() {
        // The cast throws ClassCastException if the parent is some other Fragment type. A null
        // parent gives null, and every use of the field checks for that.
        parentVideoFragment = (VideoDetailFragment) getParentFragment();
        setupRecyclerView();
        loadingView = Loading.create(getParentActivity(), mFlContainer, true);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // The retry asks the parent to load again, then shows the loading state. It first
                // recreates loadingView if an earlier success set it to null.
                loadParentData();
                if (loadingView == null) {
                    loadingView = Loading.create(getParentActivity(), mFlContainer, true);
                }
                loadingView.setStatus(Loading.Status.START);
            }
        });

    }



    private void loadParentData() {
        if (parentVideoFragment != null) {
            // Same delegation as updateParentVideo: the parent's two-argument loadVideo with the
            // current id and type.
            parentVideoFragment.loadVideo(videoId, videoType);
        }
    }

    private void updateParentVideo(String videoId, int videoType) {
        if (parentVideoFragment != null) {
            parentVideoFragment.loadVideo(videoId, videoType);
        }
    }


    private void setupRecyclerView() {
        mRefreshLayout.init();
        // Pull-to-refresh is off and load-more fires only on a manual drag, because auto load-more
        // is disabled.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRecyclerView.setFocusableInTouchMode(false);
        gridLayoutManager = createLayoutManager();
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BaseNewsDetailAdapter();
        // The helper gets videoType at this point, which is why the argument resolution in
        // onViewCreated has to come first.
        newsDetailHelper = new NewsDetailHelper(1, videoType);
        newsDetailHelper.setPraiseListener(this);

        newsDetailHelper.setEventTracker(this);

        newsDetailHelper.setRefreshCallback(this);
        newsDetailHelper.setCommentPageListener(this);
        newsDetailHelper.setItemCountListener(this);
        newsDetailHelper.setStarLevelListener(this);
        // The helper is handed this fragment as every listener. contentId and pageSource both
        // start as videoId, and the event handlers keep all three values matched to the current
        // video.
        newsDetailHelper.setPosition(clickType);
        newsDetailHelper.setContentId(videoId);
        newsDetailHelper.setPageSource(videoId);
        newsDetailHelper.setContentType(videoType);
        newsDetailHelper.setListRefreshListener(this);
        newsDetailHelper.setFragment(this);


        newsDetailHelper.setShareListener(new NewsDetailHelper.ShareListener() {
            @Override
            public void onShare() {
                if(null!=parentVideoFragment) {
                    parentVideoFragment.shareVideo();
                }
            }

        });

        adapter.setListener(newsDetailHelper);
        adapter.setDetailMode(1);


        mRecyclerView.setAdapter(adapter);
        // A null animator removes the default change animation, so partial updates such as the one
        // in onResume redraw in place.
        mRecyclerView.setItemAnimator(null);


    }

    public void showLoading() {
        if (loadingView != null) {
            // Has no effect after the first content arrives, because loadingView is set to null
            // then.
            loadingView.setStatus(Loading.Status.START);
        }
    }

    public boolean hasData() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public boolean isActivityAlive() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }


    public void showEmptyState() {
        // Shown only while the list is empty, so content already listed, such as cached items, is
        // not covered.
        if (adapter.getItemCount() == 0) {
            LoadingUtils.showEmpty(loadingView);
        }
    }

    public void showErrorState() {
        // Like showEmptyState, the error state is shown only while the adapter has no items.
        if (adapter.getItemCount() == 0) {
            LoadingUtils.showError(loadingView);
        }
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void endUiTiming(boolean isDataExist) {
        // Maps the boolean onto the API status that the base fragment's UI-timing statistic
        // expects.
        startStatisticUiTime(isDataExist ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    public void onDataLoaded(List<INewDetailData> list) {
        // Closes the loading view for good, ends any load-more, replaces every item and returns
        // the list to the top.
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            loadingView = null;
        }
        finishLoadMore();
        adapter.replaceItems(list);
        hideSoftKeyboardOffset();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            loadingView = null;
        }
    }

    public void setRecommendList(List<NewsRecommend> list) {
        // Stored only. The adapter receives it in onCommentPageLoad.
        recommendList = list;
    }

    /**
     * 列表滚动回顶部
     */
    private void hideSoftKeyboardOffset() {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    public void setDynamicModel(NewsDynamicModel newsDynamicModel) {
        // A null argument keeps the earlier model rather than clearing it.
        if (newsDynamicModel == null) {
            return;
        }

        this.dynamicModel = newsDynamicModel;
    }

    public void onCacheLoaded(VideoDetailCacheBean bean, int position) {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            loadingView = null;
        }
        finishLoadMore();
        // Uses setItems, not replaceItems. A null or empty cache leaves the current list as it is,
        // though loading and load-more are still closed.
        if (bean != null && !CollectionUtils.isEmpty(bean.list)) {
            adapter.setItems(bean.list);
        }
    }

    private void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * 事件: 播放相关视频
     *
     */
    @Override
    public void onEventWithParams(String id, int type, int listType, Map<String, String> kvs) {
        // The previous id and type are captured before they are overwritten, so the tracking call
        // can record both where the user came from and where they went.
        String currentId = videoId;
        int currentType = videoType;
        videoId = id;
        videoType = type;
        updateParentVideo(id, type);
        if (newsDetailHelper != null) {
            newsDetailHelper.setContentType(videoType);
            newsDetailHelper.setContentId(videoId);
            newsDetailHelper.setPageSource(videoId);
        }
        NewsAnalytics.trackRelatedVideo(id, type, currentId, currentType, listType, kvs);
    }

    @Override
    public void onVideoEvent(String id, int type) {
        if (parentVideoFragment != null) {
            videoId = id;
            videoType = type;
            // Sets the presenter flag before asking the parent to load with false;
            // onCommentPageLoad clears the same flag. The fields change only when a parent exists,
            // but the tracking call below always runs.
            parentVideoFragment.applyPresenterFlag(true);
            parentVideoFragment.loadVideo(id, type, false);
                if (newsDetailHelper != null) {
                    newsDetailHelper.setContentType(videoType);
                    newsDetailHelper.setContentId(videoId);
                    newsDetailHelper.setPageSource(videoId);
                }
        }
        NewsAnalytics.trackLatestVideo(id, type);
    }

    @Override
    public void onPlayEvent(String id, int type) {
        if (parentVideoFragment != null) {
            // Tapping the video that is already shown does nothing, so it is not reloaded.
            if(TextUtils.equals(videoId,id)){
                return;
            }
            videoId = id;
            videoType = type;
            parentVideoFragment.loadVideo(id, type,true);
            if (newsDetailHelper != null) {
                newsDetailHelper.setContentType(videoType);
                newsDetailHelper.setContentId(videoId);
                newsDetailHelper.setPageSource(videoId);
            }
        }
    }

    @Override
    public void onEvent(String expertId) {
        // With from 1102 the activity closes, and first posts a CpFinishEvent if longTime is
        // non-zero. Otherwise it opens the program page; the string concatenation turns a null id
        // into "null".
        if (from == 1102) {
            if (longTime != 0) {
                EventBus.getDefault().post(new CpFinishEvent(longTime));
            }
            getParentActivity().finish();
        } else {
            ProgramDetailActivity.start(getParentActivity(), "" + expertId);
        }
    }

    @Override
    public void onPraiseCountChanged(int praiseCount, int currentId) {
        // Broadcasts the new count together with the current videoId so other screens can match
        // it.
        EventBus.getDefault().post(new NewsEvent.NewsPraiseChangeEvent(praiseCount, videoId, currentId));
    }

    @Override
    public void onPraiseUpdated(boolean OK, String contentId, int praiseCount, int type, PariseModel model) {
        // Skipped once the fragment is detached. The adapter's own praise row is updated only for
        // video types 2 and 4.
        if (isAdded()) {
            if (OK) {
                if (videoType == 2 || videoType == 4) {
                    adapter.updateParise(praiseCount, model);
                }
                if (dynamicModel != null && model != null) {
                    dynamicModel.voteUp = model.voteUp;
                    dynamicModel.ups = model.ups;
                    // The animation plays only for type 1 and only when the updated state is
                    // voted-up, so removing a praise shows no animation.
                    if (type == 1 && dynamicModel.voteUp) {
                        if (animOverlay == null) {
                            animOverlay = new AnimationOverlay(getParentActivity(), (ViewGroup) getParentActivity().getWindow().getDecorView());
                        }
                        AnimationHelper helper = new AnimationHelper();
                        helper.play(animOverlay, 2);
                    }
                    // The parent reference is taken again here, then both the player controller
                    // and the parent get the new praise state.
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof VideoDetailFragment) {
                        parentVideoFragment = (VideoDetailFragment) parentFragment;
                        YCStandardVideoController controller = parentVideoFragment.controller;
                        if (controller != null) {
                            controller.setPraiseState(dynamicModel.voteUp);
                        }
                        parentVideoFragment.setPraiseState(dynamicModel.voteUp, dynamicModel.ups);
                    }
                }
            }
        }
    }

    public int findPraiseIndex() {
        // Returns the index of the first PariseAndShareModel, or -1 when there is no dynamicModel
        // or no such item. For example, a list of [title, praise, recommend] gives 1.
        if (dynamicModel != null) {
            List<INewDetailData> dataList;
            if ((dataList = adapter.getItems()) != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    INewDetailData data = dataList.get(i);
                    if (data instanceof PariseAndShareModel) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        VideoDetailModel model = getParentVideoModel();
        // Ignored until the parent has loaded a model that has an author, and both adapter updates
        // target position 0. Events with from 1 update the video's follow row; all others update
        // the author follow state.
        if (event == null || model == null || model.user == null) {
            return;
        }
        if (event.from == 1) {
            adapter.updateVideoFollow(0, event.state, true, event.isClick, event.userList, event.from, event.userId);
        } else {
            adapter.updateAuthorFollowState(0, event.state, true, event.isClick, event.userList, event.userId);
            if (!CollectionUtils.isEmpty(event.userList)) {
                // A new Handler here is bound to the main looper, because the subscription runs on
                // ThreadMode.MAIN. The 500 ms delay comes before the title view is refreshed for a
                // non-empty user list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshTitleView();
                    }
                }, 500);
            }
        }
    }

    private void refreshTitleView() {
        if (mRecyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int start = manager.findFirstVisibleItemPosition();
            int end = manager.findLastVisibleItemPosition();
            // Stops at the first visible VideoDetailDescribeBean whose tagged VideoDetailTitleView
            // is found. If the tagged view is missing, it goes on to the later positions.
            for (int index = start; index <= end; index++) {
                List<INewDetailData> dataList = adapter.getItems();
                if (index < 0 || dataList == null || index >= dataList.size()) {
                    return;
                }
                INewDetailData data = dataList.get(index);
                if (data instanceof VideoDetailDescribeBean) {
                    View view =mRecyclerView.findViewWithTag( VideoDetailTitleView.class.getSimpleName());
                    if (view instanceof VideoDetailTitleView){
                        ((VideoDetailTitleView) view).refresh();
                        return;
                    }
                }
            }
        }

    }

    private int getListHeight() {
        if (mRecyclerView != null) {
            // getHeight is 0 before the first layout. The 300 dp fallback is used only when the
            // RecyclerView is null.
            return mRecyclerView.getHeight();
        }
        return DensityUtils2.dp2px(300.0f);
    }

    /**
     * 更新评分星级
     *
     * @param starLevelFooterBean
     * @param position
     */
    public void updateStarLevel(StarLevelFooterBean starLevelFooterBean, int position) {
        // The row is updated before the rating dialog opens, so the list already shows the new
        // state behind the dialog.
        if (starLevelFooterBean != null) {
            adapter.updateStarLevel(position, starLevelFooterBean);
            newsDetailHelper.showStarLevelDialog(getParentActivity(), starLevelFooterBean, position);
        }

    }

    @Override
    public void onCommentPageLoad() {
        if (adapter != null) {
            // Recommendations stored through setRecommendList are put into the list only at this
            // point.
            adapter.replaceNewsRecommend(recommendList);
        }
        if (parentVideoFragment != null) {
            parentVideoFragment.applyPresenterFlag(false);
        }
        NewsAnalytics.trackRelatedMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusProgramChangeEvent(FocusEvent.FocusProgramEvent event) {
        // Program state is copied into dynamicModel whatever the program id is. The adapter row
        // changes only when the event's program id matches the program of the parent's model.
        if (event == null || !isActivityAlive()) {
            return;
        }
        if (dynamicModel != null) {
            dynamicModel.programSubscribed = event.mType;
        }
        VideoDetailModel model = getParentVideoModel();
        if (adapter != null && model != null && model.program != null) {
            if (TextUtils.equals(model.program.id, event.mProgramId)) {
                adapter.setProgramBeanSubscribed(event.mPosition, event.mType);
            }
        }
    }

    @Override
    public void onItemCountChanged(int count) {
        if (parentVideoFragment != null) {
            // Passes the helper's item count to the parent presenter.
            parentVideoFragment.applyPresenterMode(count);
        }
    }

    @Override
    public void onStarLevelSubmitted(StarLevelFooterBean starLevelFooterBean, int position) {
        if (starLevelFooterBean != null) {

            // A result whose bean id is not the current video, for example one that arrives after
            // the user switched video, is dropped.
            if(!TextUtils.equals(videoId,starLevelFooterBean.id)){
               return;
            }
            adapter.updateStarLevel(position, starLevelFooterBean);
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof VideoDetailFragment) {
                ((VideoDetailFragment) parentFragment).showStarFooter(starLevelFooterBean);
            }
        }

    }

    public void setStarCount(int starCount) {
        if (adapter != null) {
            int position = -1;
            List<INewDetailData> items = adapter.getItems();
            StarLevelFooterBean starLevelBean=null;
            if (!CollectionUtils.isEmpty(items)) {
                INewDetailData data = null;
                for (int i = 0; i < items.size(); i++) {
                    // Uses the first NewsStarLevelModel found. Stamping its bean with the current
                    // videoId lets onStarLevelSubmitted accept the result, and both counts are set
                    // to the chosen value before rating.
                    data = items.get(i);
                    if (data instanceof NewsStarLevelModel) {
                        starLevelBean=((NewsStarLevelModel) data).starlevel;
                        starLevelBean.id=videoId;
                        position=i;
                        break;
                    }
                }

            }
            if (newsDetailHelper != null&&starLevelBean!=null) {
                starLevelBean.starCount=starCount;
                starLevelBean.starDialogCount=starCount;
                newsDetailHelper.rateStarLevel(getContext(), starLevelBean, position);
            }
        }
    }

    @Override
    public void onStarLevelFailed(int userId) {
        // Finishes the activity when the user is the one this screen was opened for and from is
        // 1002; otherwise opens that user's personal homepage.
        if (this.userId == userId && from==1002) {
            getActivity().finish();
        } else {
            NewsRouter.openPersonalHomepage(getActivity(), 0, userId);
        }

    }

    public void setPendingPosition(int position) {
        pendingPosition = position;
    }

    private String getDtype() {
        String dtype;
        // clickType 1 wins over videoType, matching the override in normalizeVideoType.
        if (clickType == 1) {
            dtype = "car_video";
        } else {
            dtype = NewsTypeNames.typeName(videoType);
        }
        return dtype;
    }

    public NewsDynamicModel getDynamicModel() {
        return dynamicModel;
    }

    public VideoDetailModel getParentVideoModel() {
        // Null before initLoading runs, or when there is no parent; the EventBus handlers return
        // early in that case.
        if (parentVideoFragment != null) {
            return parentVideoFragment.getVideoDetail();
        }
        return null;
    }

    /**
     * Called after the footer's load-more gesture, once the layout has already been told to
     * finish.
     */
    public interface LoadMoreListener{

        void onLoadMore();

    }

    public interface ActionCallback {
        void onActionRequested();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onRefreshRequested() {
    }
    @Override
    public void onListRefreshRequested( ) {
      if(null!=adapter) {
          // Clears the video-user list at position 0; the raw cast is what lets null be passed to
          // the adapter method.
          adapter.setVideoUsers(0, (List) null);
      }
    }

    protected GridLayoutManager createLayoutManager() {
        // Uses two spans. Items of view type 15 take one span each, so two of them sit side by
        // side, while every other item takes both spans and fills the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getParentActivity(), 2);
        // The decoration is added each time this runs; setupRecyclerView calls it once per view.
        mRecyclerView.addItemDecoration(new VideoDetailRecomItemDecoration(getContext()));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 推荐视频占半行
                if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems()) && adapter.getItems().get(position).getViewType() == 15) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void onPause() {
        // The NBS calls bracket the lifecycle step so the instrumentation can record when the
        // fragment pauses and starts.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());

        super.onPause();

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.VideoDetailInfoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.VideoDetailInfoFragment");

    }

}
