/*
 * Shows a scrollable list of car reviews in one of three modes, chosen by the source argument.
 * Source "1" is one user's own reviews, "4" is a browsing-history list with pull-to-refresh, and
 * any other value is the review page of one car series, with a rating header, a car-filter row,
 * tag filters, an ad and inline video autoplay. Requests go out through the presenter, and results
 * come back through the ReviewContract.ReviewListView callbacks, which reset or append to
 * dataList, a list the adapter shares. pageIndex, tagPos, tagId, cTagId, isCTag and carId are the
 * paging and filter state most requests read. Scroll events drive the sticky filter bar, video
 * autoplay, exposure tracking and ad exposure.
 */
package com.ralvadex.interaction_evaluation.fragment;

import presenter.CacheCallback;
import presenter.GsonHelper;
import com.drarono.viewmodel.user.model.User;
import presenter.EvaluationPresenter2;
import presenter.ReviewContract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.R2;
import com.ralvadex.interaction_evaluation.activity.CarAppraiseDetailActivity;
import com.ralvadex.interaction_evaluation.activity.CarAppraiseModelSortActivity;
import com.ralvadex.interaction_evaluation.activity.CarPublishAppraiseNewActivity;
import com.ralvadex.interaction_evaluation.adapter.EvaluationListAdapter;
import com.ralvadex.interaction_evaluation.bean.CarVideoBean;
import com.ralvadex.interaction_evaluation.bean.ChangeCityBean;
import com.ralvadex.interaction_evaluation.bean.ChooseCarBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeenComment;
import com.ralvadex.interaction_evaluation.bean.EmptyEvaluationBean;
import com.ralvadex.interaction_evaluation.bean.IEvaluationBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.MyKobeiAndKobeiList;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.MyKobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingResultBeen;
import com.ralvadex.interaction_evaluation.bean.TagBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.TagInfoBean;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.interaction_evaluation.bean.VideoPlayEnd;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.carmodel.utils.VideoPlayHelper;
import com.ralvadex.carmodel.widget.customview.AdViewContainer;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements its own click, adapter-item, loading-retry and refresh/load-more listener interfaces,
 * so every UI callback in the list lands on this one object and can read the shared paging and
 * filter fields directly.
 */
@NBSInstrumented
public class CarEvaluationFragment extends BaseInteractionFragment<EvaluationPresenter2> implements ReviewContract.ReviewListView, View.OnClickListener, EvaluationListAdapter.ItemActionListener, ItemClickListener, Loading.LoadingListener, OnRefreshLoadmoreListener {
    /**
     * Request type tags passed to the presenter. The same strings come back in the type argument
     * of onMessage, onKobeiListPage, onSuccessMessage and onFlagChanged, where they choose the
     * branch. Changing one value must keep both sides in step.
     */
    public static final String TAG_PERSONAL_MORE = "S_TAG_PRESONAL_MOER";
    public static final String TAG_PERSONAL_GET_DATA = "S_TAG_PRESONAL_GET_DATA";
    public static final String TAG_LOAD_MORE_HISTORY = "S_TAG_LOAD_MORE_HISTORY";
    public static final String TAG_GET_HISTORY = "S_TAG_GET_HISTORY";
    public static final String TAG_DELETE_FAVOURITE_CAR = "S_TAG_DELETE_FAVOURITE_CAR";
    public static final String TAG_SHARE_CAR = "S_TAG_SHARE_CAR";
    public static final String TAG_CAR_SUMMARY_GET_DATA = "S_CAR_SUMMARY_GET_DATA";
    public static final String TAG_CAR_SUMMARY_LOADMORE_DATA = "S_CAR_SUMMARY_LOADMOR_DATA";
    /**
     * Argument key for the cacheControl flag read in onCreate. When that flag is true,
     * onActivityCreated sends no initial request in any mode.
     */
    private static String KEY_CACHE_CONTROL = "keyCacheControl";
    /**
     * Bundle keys that the factory methods write and onCreate reads. The city id is stored by
     * newInstance, but onCreate does not read it back.
     */
    public static final String KEY_CITY_ID = "cityId";
    public static final String KEY_SERIAL_NAME = "serialName";
    public static final String KEY_SERIAL_ID = "serialId";
    public static final String KEY_SOURCE = "sSource";
    public static final String KEY_MASTER_ID = "master_id";
    public static final String KEY_HEADER_TYPE = "headerType";
    public static final String KEY_SKIP_LAZY = "skip_lazy";
    public static final String KEY_USER_ID = "userId";

    /**
     * Asset name loaded into the item's LottieAnimationView while autoPlayVideo is playing that
     * row's video.
     */
    private String animationFileName = "carmodel_kobei_video.json";


    public static String KEY_FILTER_TYPE = "filter_type";
    /**
     * View bindings. mChooseCarFl is the floating car-filter bar that the scroll listener shows or
     * hides over the list. mLoadingView is the container the Loading overlay is created in.
     */
    @BindView(R2.id.interaction_evaluation_fl_choose_car)
    FrameLayout mChooseCarFl;
    @BindView(R2.id.interaction_evaluation_choose_car_tv)
    TextView mChooseCarTv;
    @BindView(R2.id.interaction_evaluation_rv_container)
    RecyclerView mEvaluationRv;
    @BindView(R2.id.nest_view)
    NestedScrollView mLoadingView;
    @BindView(R2.id.interaction_evaluation_refresh_layout)
    BPRefreshLayout mRefreshView;
    /**
     * Views of the item whose video is currently autoplaying. releaseVideo hides them and sets
     * them to null, so a later release does not touch views that a recycled row now owns.
     */
    private LottieAnimationView lottieAnimView;
    private ImageView videoTopImage;

    /**
     * List shared with EvaluationListAdapter. In series mode, index 0 holds the RatingResultBeen
     * header and index 1 the ChooseCarBean filter row; review, video and placeholder rows follow.
     * initView replaces this instance, so the adapter and the fragment must keep pointing at the
     * same list.
     */
    private List<IEvaluationBean> dataList = new ArrayList<>();
    private EvaluationListAdapter adapter;
    private Loading loadingView;
    /**
     * One-based page counter. Most paths set it back to 1 on a refresh, a tag change or a car
     * change, and advance it after a page that came back with rows.
     */
    private int pageIndex = 1;
    /**
     * Page size used by tag requests. Some requests pass 20 or 10 as literals instead.
     */
    private int pageSize = 20;
    /**
     * Selected-tag state. tagPos 0 and 1 are special positions: 1 sends "111" in saveAppraise
     * calls and routes loadCarSummary through the custom-review request. Above 1, the tag ids and
     * the selectedTag bean are attached to requests.
     */
    private int tagId;
    private int cTagId;
    private int tagPos;
    /**
     * Height of the floating filter bar. It is re-read on each scroll-state change, because it is
     * only known after layout.
     */
    private int chooseCarHeight;
    private LinearLayoutManager layoutManager;
    /**
     * chooseCarIndex keeps the first visible position from the previous scroll event. chooseCarPos
     * keeps the position where the filter row was last found; both feed the sticky-bar decision in
     * onScrolled.
     */
    private int chooseCarPos;
    private int chooseCarIndex;
    /**
     * When true, requests use cTagId with tagId 0; otherwise they use tagId with cTagId 0.
     */
    private boolean isCTag;
    /**
     * Last tag clicked. When tagPos is above 1, it is turned into a TagInfoBean for saveAppraise
     * calls.
     */
    private TagBean selectedTag;
    private int carId;//当前选中车型id，汇总需要（全部车款时 为0）

    private String serialId, skipLazy, source, userId, serialName;
    /**
     * Static, so it is shared by every instance. The factories set it before calling the
     * constructor, which is why the constructor can read it when Bundle arguments are not yet
     * attached.
     */
    public static String currentSource;

    /**
     * Visible range recorded by onScrolled. findVideoPosition and findVideoUrl scan this range, so
     * they see the list as of the last scroll callback, not the current layout.
     */
    public int firstVisiblePos;
    public int lastVisiblePos;

    /**
     * Tag position before the latest tag click. onTagClick uses it to decide whether the filter
     * row needs refreshing.
     */
    private int lastTagPos;
    /**
     * Id of the last history item received. It is the cursor sent with TAG_LOAD_MORE_HISTORY; the
     * other load-more branches use a local lastId instead.
     */
    private String lastId;
    public int visibleCount;
    private boolean cacheControl;

    /**
     * adContainer is found lazily by getAdContainer and then kept. adExposed records that the
     * current appearance of the ad has been reported, so idle and visibility checks do not report
     * it twice.
     */
    private AdViewContainer adContainer;
    private boolean adExposed;


    /**
     * Reads the static currentSource rather than the arguments, because arguments are attached
     * only after construction. Source "4" sets a page title here.
     */
    public CarEvaluationFragment() {
        if ("4".equals(currentSource)) {
            setPtitle("zujikoubeiye");
        }
    }

    /**
     * @param cityId       city id
     * @param serialId     car model id
     * @param serialName   car serial name
     * @param skipLazy     "1" loads data immediately
     * @param source       car evaluation view source page（"1": personal home page, "4": history）
     * @param userId       personal home page user id
     * @param cacheControl if true, no data is requested on creation
     */
    public static CarEvaluationFragment newInstance(String cityId, String serialId, String serialName, String skipLazy,
                                                    String source, String userId, boolean cacheControl) {
        // The static is set before the constructor runs so that the constructor's title check sees
        // this call's source.
        currentSource = source;
        CarEvaluationFragment fragment = new CarEvaluationFragment();

        Bundle args = new Bundle();
        args.putString(KEY_SERIAL_ID, serialId);
        args.putString(KEY_CITY_ID, cityId);
        args.putString(KEY_SERIAL_NAME, serialName);
        args.putString(KEY_SKIP_LAZY, skipLazy);
        args.putString(KEY_SOURCE, source);//source：1为个人首页我的口碑跳转过来，
        args.putString(KEY_USER_ID, userId);
        args.putBoolean(KEY_CACHE_CONTROL, cacheControl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * create personal Evaluation instance
     * @param skipLazy "1" loads data immediately
     * @param source car evaluation view source page
     * @param userId user id
     * @return instance
     */
    public static CarEvaluationFragment newUserInstance(String skipLazy,
                                                        String source, String userId) {
        // Writes no serial id, city, serial name or cache flag. The instance therefore has a null
        // serialId and a false cacheControl, which marks personal-centre rows in the load
        // callbacks.
        currentSource = source;
        CarEvaluationFragment fragment = new CarEvaluationFragment();

        Bundle args = new Bundle();
        args.putString(KEY_SKIP_LAZY, skipLazy);
        args.putString(KEY_SOURCE, source);
        args.putString(KEY_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. City-change and video-end events reach
        // this instance only between the two calls.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Without arguments every field stays null. A null source falls through to the series-mode
        // branches throughout the class.
        if (bundle != null) {
            serialId = bundle.getString(KEY_SERIAL_ID);
            skipLazy = bundle.getString(KEY_SKIP_LAZY);
            source = bundle.getString(KEY_SOURCE);
            userId = bundle.getString(KEY_USER_ID);
            serialName = bundle.getString(KEY_SERIAL_NAME);
            cacheControl = bundle.getBoolean(KEY_CACHE_CONTROL, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_evaluation_fragment_car_evaluation;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Builds the presenter with the serialId read in onCreate. It must run before any load
        // call below, which all go through presenter.
        clearSelection();
        //初始化数据
        initView();
        initListeners();

        // Initial load by mode. Personal mode loads only when skipLazy is "1". History enables
        // both gestures and loads at once. Series mode with skipLazy "1" shows the spinner and
        // asks for the first page and the header.
        if (!cacheControl) {
            if ("1".equals(source)) {
                if ("1".equals(skipLazy)) {
                    loadingView.setStatus(Loading.Status.START);
                    presenter.onTextResult(TAG_PERSONAL_GET_DATA, "", userId);
                }
            } else if ("4".equals(source)) {
                mRefreshView.setEnableRefresh(true);
                mRefreshView.setEnableLoadmore(true);
                // If the cache key given here is not cached, autoRefresh runs the refresh path,
                // which reaches onRefresh; otherwise the first history page is requested directly.
                if (!RxCacheManager.getInstance().isCached("com.ralvadex.libinteraction_qa.fragment.qafragment_getSummaryQuestionList")) {
                    mRefreshView.autoRefresh();
                } else {
                    presenter.onItemMoved(TAG_GET_HISTORY, pageIndex, 20);
                }
                mRefreshView.setOnRefreshListener(this);
            } else if ("1".equals(skipLazy)) {
                loadingView.setStatus(Loading.Status.START);
                // carId is sent as a string only when positive, so an unselected car (0) becomes
                // "". toggle is called after saveAppraise.
                presenter.saveAppraise(pageIndex, serialId, carId > 0 ? carId + "" : "", false, true, "", "", null, null);
                presenter.toggle();
            }
        }
    }

    /**
     * init view click and scroll listeners
     */
    private void initListeners() {
        // Tapping the floating filter text reaches onClick, which opens the car picker.
        mChooseCarTv.setOnClickListener(this);
        mEvaluationRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // totalOffset sums every dy since the list was built. settledOffset snapshots it each
            // time scrolling stops.
            int settledOffset = 0;//上一次停止滑动时的偏移量
            int scrollDistance = 0;//正在滑动（上次停止滑动时的偏移量）的偏移
            private int totalOffset = 0;//初始状态为0// 从0开始算起

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-read on every state change, because the bar's height is zero until it has
                // been laid out.
                if (mChooseCarFl != null) {
                    chooseCarHeight = mChooseCarFl.getHeight();
                }
                switch (newState) {
                    // Only the idle state is handled. Video autoplay, exposure reporting and the
                    // ad check run once per settled scroll, not on every frame.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        settledOffset = totalOffset;//停止滑动的时候把值赋值给settledOffset
                        autoPlayVideo(recyclerView);
                        reportVisibleItems();
                        handleAdExposure(false, getAdContainer());
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // adExposed is cleared when layoutManager.findFirstCompletelyVisibleItemPosition() returns 1, so the next idle
                // or visibility check may send the ad exposure again.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 1) {
                    adExposed = false;
                }
                scrollDistance = totalOffset - settledOffset;//判断之前一直都是totalOffset=settledOffset所以scrollDistence最开始一直都是0
                totalOffset += dy;

                // Stored in fields for the video search and the sticky-bar logic; visibleCount is
                // one less than the number of visible rows.
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePos - firstVisiblePos;

                if (VideoPlayHelper.getPlayingPosition() >= 0) {
                    if (VideoPlayHelper.getPlayingPosition() >= firstVisiblePos) {

                    }
                }

                //取当前选中
                if (!"4".equals(source) && !"1".equals(source)) {
                    if (tagPos <= 1 && dataList != null && dataList.size() > 0) {
                        if (dataList.get(0) instanceof RatingResultBeen) {
                            // chooseCarIndex holds the previous first visible position and is
                            // bounded by layoutManager.findLastCompletelyVisibleItemPosition() before the lookup. When the
                            // ChooseCarBean row there is laid out, the bar shows once the row's
                            // top is within the bar's height of the list top.
                            if (chooseCarIndex >= 0 && chooseCarIndex < layoutManager.findLastCompletelyVisibleItemPosition()
                                    && dataList.get(chooseCarIndex) instanceof ChooseCarBean) {
                                View v = layoutManager.findViewByPosition(chooseCarIndex);
                                chooseCarPos = chooseCarIndex;
                                if (v != null) {
                                    if (v.getTop() <= chooseCarHeight) {
                                        mChooseCarFl.setVisibility(View.VISIBLE);
                                    } else {
                                        mChooseCarFl.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // Runs when the first visible row changes. With the filter row at
                            // index 1 and the list scrolled so that row 3 is first, 1 <= 3 shows
                            // the bar. Scrolled back so that row 0 is first, 1 > 0 hides it.
                            if (chooseCarIndex != firstVisiblePos) {
                                chooseCarIndex = firstVisiblePos;
                                if (chooseCarPos <= chooseCarIndex) {
                                    mChooseCarFl.setVisibility(View.VISIBLE);
                                } else {
                                    mChooseCarFl.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

            }

        });
    }

    /**
     * Skips an empty uid. Otherwise it stores the uid as the current user id and re-requests the
     * personal list, passing serialId, which is null for newUserInstance fragments.
     */
    public void reloadPersonalData(String uid) {
        if (dataList != null && !TextUtils.isEmpty(uid)) {
            this.userId = uid;
            presenter.onTextResult(TAG_PERSONAL_GET_DATA, serialId, uid);
        }
    }

    /**
     * Both guards matter because loadingView exists only after onActivityCreated. The request uses
     * the current pageIndex as it stands, without resetting it to 1.
     */
    public void reloadFirstPage() {
        if (presenter != null && loadingView != null) {
            loadingView.setStatus(Loading.Status.START);
            presenter.saveAppraise(pageIndex, serialId, carId > 0 ? carId + "" : "", false, true, "", "", null, null);
            presenter.toggle();
        }
    }

    /**
     * The adapter receives the fresh dataList by reference, so the in-place edits and notify calls
     * elsewhere stay consistent with it. Refresh and load-more start disabled; the mode setup and
     * the load results enable them later.
     */
    protected void initView() {
        layoutManager = new LinearLayoutManager(getParentActivity());
        mEvaluationRv.setLayoutManager(layoutManager);
        dataList = new ArrayList<>();
        adapter = new EvaluationListAdapter(getParentActivity(), serialId, dataList, source);
        adapter.setItemListener(this);
        adapter.setOnItemClickListener(this);
        mEvaluationRv.setAdapter(adapter);

        mRefreshView.init();
        mRefreshView.setEnableRefresh(false);//关闭下拉刷新
        mRefreshView.setEnableLoadmore(false);
        mRefreshView.setOnRefreshLoadmoreListener(this);
        mRefreshView.finishRefresh();
        mRefreshView.setEnableOverScrollBounce(false);//回弹效果
        mRefreshView.setEnableOverScrollDrag(false);

        // The overlay's retry actions come back through reload(Loading.Status).
        loadingView = Loading.create(getParentActivity(), mLoadingView);
        loadingView.setLoadingListener(this);
    }

    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        presenter = new EvaluationPresenter2(this, serialId);
    }

    @Override
    public void onRatingLoaded(RatingResultBeen ratingResultBean) {
        if (ratingResultBean != null) {
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
            if (!CollectionUtils.isEmpty(dataList)) {
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            List<TagBean> list = ratingResultBean.tagList;
            if (!CollectionUtils.isEmpty(list)) {
                pageIndex = 1;//评分数据成功，说明刷新了，则回首页
                tagId = list.get(0).tagId;
                tagPos = 0;
                cTagId = 0;
                isCTag = false;

                // The first tag's page request is sent before the header rows are added below; its
                // rows are meant to follow those rows.
                presenter.onTopicUpdated(TAG_CAR_SUMMARY_GET_DATA, serialId, tagId, cTagId, pageIndex, pageSize, getSelectedCarId(), "");

            }
            dataList.add(ratingResultBean);//第0个postion是口碑评分加标签相关的总体数据


            if (!"1".equals(source)) {
                ChooseCarBean carBean = new ChooseCarBean();
                carBean.carId = 0;//全部车款
                carBean.carName = "全部车款";
                carBean.isShow = false;
                dataList.add(carBean);
            }
            if (adapter != null) {
                adapter.setData5(dataList);
            }

            //车型口碑详情页--评分数据 加载完成后 请求广告
            presenter.loadAd("", serialId);
        } else {
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.ERROR);
            }
        }
    }

    @Override
    public void onLoadingStart() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
        TagInfoBean bean = null;
        if (tagPos != 0 && tagPos != 1 && selectedTag != null) {
            bean = new TagInfoBean();
            bean.name = "#" + selectedTag.tagName;
            bean.cTagString = selectedTag.cTagName;
            bean.cTagId = selectedTag.cTagId;
            bean.tagId = selectedTag.tagId;
        }
        presenter.saveAppraise(1, serialId, carId > 0 ? carId + "" : "", false, false, "", "", tagPos == 1 ? "111" : "", bean);

    }

    @Override
    public void onKobeiListLoaded(String type, KobeiListBean kobeiListBean) {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }

        if (kobeiListBean == null) {
            showEmptyState("加载失败，请重试", 1, true);
        } else {
            clearListKeepHeader();//先清空分类为占位的口碑item数据
            int startPos = dataList.size();
            List<ConditionBeen> list = kobeiListBean.list;
            // Removes from the incoming list any item already in dataList. list.size() below is
            // therefore the count left after removal, and removeCount is how many were dropped.
            int removeCount = removeDuplicates(dataList, list);

            if (!CollectionUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    ConditionBeen been = list.get(i);
                    if (been.informationType == 1) {
                        CarVideoBean carVideoBean = new CarVideoBean();
                        carVideoBean.title = been.title;
                        carVideoBean.videoDuration = been.videoDuration;
                        carVideoBean.videoImage = been.videoImage;
                        carVideoBean.videoId = been.videoId;
                        carVideoBean.videoType = been.videoType;

                        dataList.add(carVideoBean);
                    } else {
                        // Positions continue after the header rows. With startPos 2, the third
                        // item gets position 4 and cPos 3.
                        been.position = startPos + i;
                        been.type = 1;
                        been.cPos = i + 1;
                        been.source = source;
                        dataList.add(been);
                    }
                }
                if (presenter != null) {
                    ((EvaluationPresenter2) presenter).saveConditions(list);
                }
                // Each incoming item adds exactly one row, video or review, so the inserted range
                // equals list.size().
                adapter.notifyItemRangeInserted(startPos, list.size());

                //如果当前选择了分类，需要处理下
                updateChooseCarVisibility();

                if (list.size() + removeCount < 1) {
                    if (mRefreshView != null) {
                        mRefreshView.finishLoadmore(0, true, true);
                    }
                } else {
                    // A page with rows advances pageIndex and re-enables load-more. Empty pages
                    // end with a true last flag instead.
                    pageIndex++;
                    if (mRefreshView != null) {
                        mRefreshView.setEnableLoadmore(true);
                        mRefreshView.finishLoadmore(0, true, false);
                    }
                }
            } else {
                // An empty page leaves a "no reviews" placeholder (state 2) with no button.
                showEmptyState("暂时没有点评哦", 2, false);
                if (mRefreshView != null) {
                    mRefreshView.finishLoadmore(0, true, true);
                }
            }
        }
    }


    /**
     * Keeps the header rows and appends a single EmptyEvaluationBean. Call sites use state 1 with
     * a retry button for failures and state 2 without a button for no data.
     */
    private void showEmptyState(String tips, int state, boolean buttonShown) {
        //保留头部，追加占位bean
        clearListKeepHeader();
        if (dataList != null) {
            int startPos = dataList.size();
            EmptyEvaluationBean emptyBean = buildEmptyBean(tips, state, buttonShown);
            dataList.add(emptyBean);
            if (adapter != null) {
                adapter.setData5(dataList);
            }
        }
    }

    /**
     * 创建占位bean
     *
     * @param text              提示文字
     * @param state             类型
     * @param isShowRefreshView 是否显示按钮
     * @return bean
     */
    private EmptyEvaluationBean buildEmptyBean(String text, int state, boolean isShowRefreshView) {
        // The button label is fixed here; only the message, state and button visibility vary per
        // call.
        EmptyEvaluationBean emptyBean = new EmptyEvaluationBean();
        emptyBean.content = text;
        emptyBean.isShowButton = isShowRefreshView;
        emptyBean.buttonTips = "点击重试";
        emptyBean.state = state;
        return emptyBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        handleAdExposure(true, getAdContainer());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportVisibleItems();
            handleAdExposure(true, getAdContainer());
        }
    }

    @Override
    public void onLoadFailed(String type, Throwable t) {
        int tagId = 0;
        int cTagId = 0;
        TagInfoBean bean = null;
        if (tagPos != 0 && tagPos != 1) {
            tagId = this.tagId;
        }
        if (tagPos != 0 && tagPos != 1) {
            cTagId = this.cTagId;
        }
        if (tagPos != 0 && tagPos != 1 && selectedTag != null) {
            bean = new TagInfoBean();
            bean.name = "#" + selectedTag.tagName;
            bean.cTagString = selectedTag.cTagName;
            bean.cTagId = selectedTag.cTagId;
            bean.tagId = selectedTag.tagId;
        }
        if (presenter!=null){
            presenter.saveAppraise(pageIndex, serialId, carId > 0 ? carId + "" : "", false, false, formatCount(tagId), formatCount(cTagId), tagPos == 1 ? "111" : "", bean);

        }
    }

    @Override
    public void onMyKobeiLoaded(MyKobeiAndKobeiList bean) {
        MyKobeiListBean myKobeiListBean = bean.getMyKobeiListBean();
        KobeiListBean kobeiListBean = bean.getKobeiListBean();
        clearListKeepHeader();
        final int startPos = dataList.size();

        int mySubCount = 0;
        int kobeiSubCount = 0;

        int removeCount;
        if (myKobeiListBean != null) {
            int startPos1 = dataList.size();
            List<ConditionBeen> myKobeiList = myKobeiListBean.list;
            removeCount = removeDuplicates(dataList, myKobeiList);
            if (!CollectionUtils.isEmpty(myKobeiList)) {
                mySubCount = myKobeiList.size();
                for (int i = 0; i < myKobeiList.size(); i++) {
                    ConditionBeen been = myKobeiList.get(i);
                    // An empty serialId means the personal-centre case. from 2 makes
                    // openAppraiseDetail use the personal tracking label, with the logged-in
                    // user's id.
                    if (TextUtils.isEmpty(serialId)) {
                        been.from = 2;//个人中心我的口碑的情况，没有车型id
                        been.DraronoHaoId = ModuleRouter.getUserId() + "";
                    }
                    been.source = source;
                    been.position = startPos1 + i;
                    // Copying checkStatus into type routes clicks in onItemClick: 1 opens the
                    // detail page, 0 opens the pending-review view, 2 opens the publish screen.
                    been.type = been.checkStatus;
                    been.cPos = i + 1;
                    dataList.add(been);
                }
            }
        }

        // Positions for these rows start after the own-review rows, because kobeiStartPos is read
        // after those rows were added.
        if (kobeiListBean != null) {
            List<ConditionBeen> list = kobeiListBean.list;
            removeCount = removeDuplicates(dataList, list);
            int kobeiStartPos = dataList.size();
            if (!CollectionUtils.isEmpty(list)) {
                kobeiSubCount = list.size();
                for (int i = 0; i < list.size(); i++) {
                    ConditionBeen been = list.get(i);
                    if (been.informationType == 1) {
                        CarVideoBean carVideoBean = new CarVideoBean();
                        carVideoBean.title = been.title;
                        carVideoBean.videoDuration = been.videoDuration;
                        carVideoBean.videoImage = been.videoImage;
                        carVideoBean.videoId = been.videoId;
                        carVideoBean.videoType = been.videoType;

                        dataList.add(carVideoBean);
                    } else {
                        been.position = kobeiStartPos + i;
                        been.type = 1;
                        been.cPos = i + 1;
                        been.source = source;
                        dataList.add(been);
                    }
                }
                if (presenter != null) {
                    ((EvaluationPresenter2) presenter).saveConditions(list);
                }

                if (list.size() + removeCount < 1) {
                    if (mRefreshView != null) {
                        mRefreshView.finishLoadmore(0, true, true);
                    }
                } else {
                    pageIndex++;
                    if (mRefreshView != null) {
                        mRefreshView.setEnableLoadmore(true);
                        mRefreshView.finishLoadmore(0, true, false);
                    }
                }
            } else {
                if (mRefreshView != null) {
                    mRefreshView.finishLoadmore(0, true, true);
                }
            }

        } else {
            if (mRefreshView != null) {
                mRefreshView.finishLoadmore(0);
            }
        }

        updateChooseCarVisibility();

        if (adapter != null) {
            // The sizes are taken after duplicate removal, so the inserted range covers exactly
            // the rows added from both lists.
            int allCount = mySubCount + kobeiSubCount;
            if (allCount > 0) {
                adapter.notifyItemRangeInserted(startPos, allCount);
            } else {
                showEmptyState("暂时没有点评哦", 2, false);
            }
        }
    }

    @Override
    public void onLoadingFinish() {
        int cTagId = 0;
        int tagId = 0;
        TagInfoBean bean = null;
        if (tagPos != 0 && tagPos != 1) {
            tagId = this.tagId;
        }
        if (tagPos != 0 && tagPos != 1) {
            cTagId = this.cTagId;
        }
        if (tagPos != 0 && tagPos != 1 && selectedTag != null) {
            bean = new TagInfoBean();
            bean.name = "#" + selectedTag.tagName;
            bean.cTagString = selectedTag.cTagName;
            bean.cTagId = selectedTag.cTagId;
            bean.tagId = selectedTag.tagId;
        }

        if (presenter!=null){
            presenter.saveAppraise(pageIndex, serialId, carId > 0 ? carId + "" : "", false, false, formatCount(tagId), formatCount(cTagId), tagPos == 1 ? "111" : "", bean);
        }
    }

    @Override
    public void onKobeiListRefreshed(String type, KobeiListBean kobeiListBean) {
        List<ConditionBeen> list = kobeiListBean.list;
        int removeCount = removeDuplicates(dataList, list);
        int startPos = dataList.size();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ConditionBeen been = list.get(i);
                been.position = startPos + i;
                been.type = 1;
                been.cPos = i + 1;
                been.source = source;
                dataList.add(been);
            }

            if (presenter != null) {
                ((EvaluationPresenter2) presenter).saveConditions(list);
            }

            if (adapter != null) {
                adapter.notifyItemRangeInserted(startPos, list.size());
            }
            if (list.size() + removeCount < 1) {
                if (mRefreshView != null) {
                    mRefreshView.finishLoadmore(0, true, true);
                }
            } else {
                pageIndex++;
                if (mRefreshView != null) {
                    mRefreshView.setEnableLoadmore(true);
                    mRefreshView.finishLoadmore(0, true, false);
                }
            }
        } else {
            if (mRefreshView != null) {
                mRefreshView.finishLoadmore(0, true, true);
            }
        }
    }

    @Override
    public void onEmptyState() {
        if (mRefreshView != null) {
            mRefreshView.finishLoadmore(0, true, false);
        }
        int cTagId = 0;
        int tagId = 0;
        TagInfoBean bean = null;
        if (tagPos != 0 && tagPos != 1) {
            tagId = this.tagId;
        }
        if (tagPos != 0 && tagPos != 1) {
            cTagId = this.cTagId;
        }
        if (tagPos != 0 && tagPos != 1 && selectedTag != null) {
            bean = new TagInfoBean();
            bean.name = "#" + selectedTag.tagName;
            bean.cTagString = selectedTag.cTagName;
            bean.cTagId = selectedTag.cTagId;
            bean.tagId = selectedTag.tagId;
        }
        if (presenter!=null){
            presenter.saveAppraise(pageIndex, serialId, carId > 0 ? carId + "" : "", true, false, formatCount(tagId), formatCount(cTagId), tagPos == 1 ? "111" : "", bean);
        }
    }

    @Override
    public void onMyKobeiListLoaded(String type, MyKobeiListBean data) {

        if (data == null) {
            if (loadingView != null) {
//空数据时  刷新  响应登录态的变化
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    mRefreshView.finishLoadmore(0, true, true);
                } else {
                    dataList.clear();
                    loadingView.setStatus(Loading.Status.ERROR);
                }
            }
            ModuleRouter.onPersonalRefreshComplete("praiselist");
            return;
        }
        if (!CollectionUtils.isEmpty(dataList)) {
            dataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        List<ConditionBeen> list = data.list;
        if (!CollectionUtils.isEmpty(list)) {
            if (loadingView != null) {
                loadingView.setStatus(com.ralvadex.libcommon.widgets.loading.Loading.Status.SUCCESS);
            }
            for (int i = 0; i < list.size(); i++) {
                ConditionBeen been = list.get(i);
                if (TextUtils.isEmpty(serialId)) {
                    been.from = 2;//个人中心我的口碑的情况，没有车型id
                    been.DraronoHaoId = userId;
                }
                // Personal mode has no header rows, so positions start at 0.
                been.position = i;
                been.source = source;
                been.type = been.checkStatus;
                been.cPos = i + 1;
                dataList.add(been);
            }
            if (adapter != null) {
                adapter.setData5(dataList);
            }
            if (mRefreshView != null) {
                mRefreshView.setEnableLoadmore(true);
                mRefreshView.resetNoMoreData();//恢复非加载更多状态,结合setNoMoreData使用
            }

        } else {
            // Empty result: the owner of the page gets the empty state with the publish button
            // label, and other viewers get the text-only empty state. userId must be numeric here
            // because it goes through Integer.parseInt.
            mRefreshView.setLoadmoreFinished(false);
            if (!TextUtils.isEmpty(userId) && ModuleRouter.isCurrentUser(Integer.parseInt(userId))) {
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.EMPTY, "", "去发布");
                }
            } else {
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.EMPTY, "还没有点评内容，快去首页发布", "");

                }
            }

        }
        //个人主页的刷新，口碑列表响应了，只要可以刷新的个人主页才调用模块间的
        ModuleRouter.onPersonalRefreshComplete("praiselist");
    }

    @Override
    public void onMessage(String type) {
        finishLoadMore();
        if (type.equals(TAG_PERSONAL_GET_DATA)) {
            ModuleRouter.onPersonalRefreshComplete("praiselist");
            if (loadingView != null) {
                if (!CollectionUtils.isEmpty(dataList)) {
                    dataList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if(mRefreshView!=null){
                    mRefreshView.setLoadmoreFinished(false);
                }
                if (!TextUtils.isEmpty(userId) && ModuleRouter.isCurrentUser(Integer.parseInt(userId))) {
                    if (loadingView != null) {
                        loadingView.setStatus(Loading.Status.EMPTY, "", "去发布");
                    }
                } else {
                    if (loadingView != null) {
                        loadingView.setStatus(Loading.Status.EMPTY, "还没有点评内容，快去首页发布", "");

                    }
                }
            }
        } else if (type.equals(TAG_PERSONAL_MORE)) {
            if (mRefreshView != null) {
                mRefreshView.setLoadmoreFinished(true);
            }
        }
    }
    @Override
    public void onMyKobeiListRefreshed(String type, MyKobeiListBean data) {
        List<ConditionBeen> list = data.list;
        final int startPos = dataList.size();
        finishLoadMore();
        if (!CollectionUtils.isEmpty(list)) {
            int mySubCount = list.size();
            for (int i = 0; i < list.size(); i++) {
                ConditionBeen been = list.get(i);
                if (TextUtils.isEmpty(serialId)) {
                    been.from = 2;//个人中心我的口碑的情况，没有车型id
                    been.DraronoHaoId = userId;
                }
                been.position = i + startPos;
                been.source = source;
                been.type = been.checkStatus;
                been.cPos = i + 1 + startPos;
                dataList.add(been);

            }
            if (adapter != null) {
                adapter.notifyItemRangeInserted(startPos, mySubCount);
            }
            if (mRefreshView != null) {
                mRefreshView.setEnableLoadmore(true);
                mRefreshView.resetNoMoreData();//恢复非加载更多状态,结合setNoMoreData使用
                mRefreshView.finishLoadmore();

            }

        } else {
            if (mRefreshView != null) {
                mRefreshView.setLoadmoreFinished(true);

            }
        }
    }

    private void finishLoadMore() {
        if (mRefreshView != null) {
            mRefreshView.finishLoadmore();
        }
    }

    @Override
    public void onPersonalLoadError() {
        finishLoadMore();
        ModuleRouter.onPersonalRefreshComplete("praiselist");
        if (loadingView != null) {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            } else {
                loadingView.setStatus(com.ralvadex.libcommon.widgets.loading.Loading.Status.ERROR);
            }
        }

    }

    @Override
    public void onKobeiListPage(String type, int pageIndex, KobeiListBean kobeiListBean) {
        if (TAG_GET_HISTORY.equals(type)) {
            if (mRefreshView != null) {
                mRefreshView.finishRefresh();
            }

            if (!CollectionUtils.isEmpty(dataList)) {
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            List<ConditionBeen> list = kobeiListBean.list;
            if (!CollectionUtils.isEmpty(list)) {
                //个人中心用户足迹
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.SUCCESS);
                }
                dataList.clear();
                for (int i = 0; i < list.size(); i++) {
                    ConditionBeen been = list.get(i);
                    been.position = i;
                    been.type = 1;
                    been.cPos = i + 1;
                    been.isFromHistory = 1;
                    been.source = source;
                    // from 3 marks history rows, so openAppraiseDetail's tracking falls into its
                    // final branch.
                    been.from = 3;
                    dataList.add(been);
                }
                if (list.size() >= 1) {
                    lastId = list.get(list.size() - 1).id;
                    if (pageIndex == 1) {
                        this.pageIndex++;
                    }
                    if (mRefreshView != null) {
                        mRefreshView.setEnableLoadmore(true);
                        mRefreshView.finishLoadmore(0, true, false);
                    }
                } else {
                    if (mRefreshView != null) {
                        mRefreshView.finishLoadmore(0, true, true);
                    }
                }
                if (adapter != null) {
                    adapter.setData5(dataList);
                }
            } else {
                if (mRefreshView != null) {
                    mRefreshView.finishLoadmore(0, true, true);
                }
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.EMPTY, "暂无数据", "");
                }
            }

        } else if (TAG_LOAD_MORE_HISTORY.equals(type)) {
            List<ConditionBeen> list = kobeiListBean.list;
            // Appended history rows keep absolute cPos values: with 20 rows shown, the new rows
            // start at 21.
            int startPos = dataList.size();
            if (!CollectionUtils.isEmpty(list)) {
                int mySubCount = list.size();
                for (int i = 0; i < mySubCount; i++) {
                    ConditionBeen been = list.get(i);
                    been.position = startPos + i;
                    been.type = 1;
                    been.cPos = i + 1 + startPos;
                    been.isFromHistory = 1;
                    been.source = source;
                    dataList.add(been);
                }
                if (mySubCount >= 1) {
                    lastId = list.get(list.size() - 1).id;
                    if (pageIndex == 1) {
                        this.pageIndex++;
                    }
                    if (mRefreshView != null) {
                        mRefreshView.setEnableLoadmore(true);
                        mRefreshView.finishLoadmore(0, true, false);
                    }
                } else {
                    if (mRefreshView != null) {
                        mRefreshView.finishLoadmore(0, true, true);
                    }
                }
                if (adapter != null) {
                    adapter.notifyItemRangeInserted(startPos, mySubCount);
                }
            } else {
                if (mRefreshView != null) {
                    mRefreshView.finishLoadmore(0, true, true);
                }
            }
        }
    }

    @Override
    public void onSuccessMessage(String type) {
        if (TAG_GET_HISTORY.equals(type)) {
            if (loadingView != null) {
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    loadingView.setStatus(Loading.Status.SUCCESS);
                } else {
                    loadingView.setStatus(com.ralvadex.libcommon.widgets.loading.Loading.Status.ERROR);
                }
            }
            if (mRefreshView != null) {
                mRefreshView.finishRefresh();
                mRefreshView.finishLoadmore();
            }
        } else if (TAG_LOAD_MORE_HISTORY.equals(type)) {
            if (mRefreshView != null) {
                mRefreshView.finishRefresh();
                mRefreshView.finishLoadmore();
            }
        }
    }

    @Override
    public void onAdLoaded(String type, AdBean adBean) {
        if (CollectionUtils.isEmpty(dataList) || adBean == null) {
            return;
        }
        IEvaluationBean ratingResultBeen = dataList.get(0);
        if (ratingResultBeen instanceof RatingResultBeen) {
            ((RatingResultBeen) ratingResultBeen).adBean = adBean;
            if (adapter != null) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onRatingSubmit(int score, String ratingId, int carId, int requestTagStr) {
        if (presenter != null && !TextUtils.isEmpty(ratingId)) {
            presenter.onTimestampUpdated("tag",
                    Long.parseLong(ratingId), carId, requestTagStr);
        }
    }

    @Override
    public void onConditionSelected(int type, ConditionBeen conditionBeen) {
        openAppraiseDetail(true, conditionBeen);
    }

    @Override
    public void onTagClick(TagBean tagBean) {
        lastTagPos = tagPos;
        selectedTag = tagBean;
        tagPos = tagBean.pos;
        tagId = tagBean.tagId;
        cTagId = tagBean.cTagId;
        pageIndex = 1;
        isCTag = tagBean.isCTag;
        if (!CollectionUtils.isEmpty(dataList)) {
            IEvaluationBean ratingResultBeen = dataList.get(0);
            if (ratingResultBeen instanceof RatingResultBeen) {
                ((RatingResultBeen) ratingResultBeen).dataType = -1;
                // Writes back the same header object, which was already changed in place by the
                // cast above.
                dataList.set(0, (RatingResultBeen) ratingResultBeen);
            }
        }

        if (mRefreshView != null) {
            mRefreshView.setLoadmoreFinished(false);
        }
        loadCarSummary();

        if (mChooseCarFl != null) {
            mChooseCarFl.setVisibility(View.GONE);
        }
        if (lastTagPos > 1 || tagPos > 1) {
            updateChooseCarVisibility();
        }
    }

    @Override
    public void onRetry() {
        //选车型
        openModelSortPage();
    }

    @Override
    public void onPositionClick(int type) {
        if (type == 1) {
            //筛选车型
            if (presenter != null) {
                loadCarSummary();
            }
        } else if (type == 0) {
            //全部车款
            if (presenter != null) {
                loadCarSummary();
            }
        }
    }

    @Override
    public void onVideoClick(CarVideoBean carVideoBean) {
        ModuleRouter.openVideoDetail(getContext(), 0, carVideoBean.videoType,
                carVideoBean.videoType == 37 ? 1 : 0, carVideoBean.videoId, 0, !TextUtils.isEmpty(userId) ? Integer.parseInt(userId) : 0);

    }
    /**
     * 加载车型点评标签信息(车型概况)
     */
    private void loadCarSummary() {
        if (presenter == null) {
            return;
        }
        if (adapter != null) {
            adapter.setSelectedCondition(tagPos);
        }
        if (1 == tagPos) {
            //自定义点评
            if (ModuleRouter.isLoggedIn()) {
                presenter.onReviewSubmitted(serialId, tagId, 0, pageIndex, pageSize, getSelectedCarId(),
                        "" + ModuleRouter.getUserId(), "");
            } else {
                presenter.onTopicUpdated(TAG_CAR_SUMMARY_GET_DATA, serialId, tagId, 0, pageIndex, pageSize, getSelectedCarId(), "");
            }
        } else {
            if (isCTag) {
                presenter.onTopicUpdated(TAG_CAR_SUMMARY_GET_DATA, serialId, 0, cTagId, pageIndex, pageSize, getSelectedCarId(), "");
            } else {
                presenter.onTopicUpdated(TAG_CAR_SUMMARY_GET_DATA, serialId, tagId, 0, pageIndex, pageSize, getSelectedCarId(), "");
            }
        }

    }

    /**
     * 更新当前选择车型的显示
     */
    private void updateChooseCarVisibility() {
        if (!"1".equals(source) && !"4".equals(source)) {
            if (adapter != null && adapter.getData().size() >= 2) {
                IEvaluationBean evaluationBean = (IEvaluationBean) adapter.getData().get(1);
                if (evaluationBean instanceof ChooseCarBean) {
                    ((ChooseCarBean) evaluationBean).isShow = tagPos <= 1 && !isCTag && dataList.size() > 2
                            && !(dataList.get(2) instanceof EmptyEvaluationBean);
                    adapter.notifyItemChanged(1);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        if (dataList != null && dataList.size() > postion &&
                (dataList.get(postion) instanceof ConditionBeen)) {
            ConditionBeen conditionBeen = (ConditionBeen) dataList.get(postion);
            if (conditionBeen.type == 1) {
                //点评
                openAppraiseDetail(false, conditionBeen);
            } else if (conditionBeen.type == 0) {
                //待审核
                Intent intent = CarAppraiseDetailActivity.newIntent(getParentActivity(), false, conditionBeen.id);
                // from 0 maps to 1 and any other value to 0. openAppraiseDetail uses the same
                // mapping.
                intent.putExtra("from", conditionBeen.from == 0 ? 1 : 0);
                startActivity(intent);
            } else if (2 == conditionBeen.type) {
                //未通过审核
                if ("1".equals(source)) {
                    CarPublishAppraiseNewActivity.newIntent(getParentActivity(), conditionBeen.serialId, "", 0, conditionBeen.id);
                } else if (!"4".equals(source)) {
                    CarPublishAppraiseNewActivity.newIntent(getParentActivity(), conditionBeen.serialId, "", 0, conditionBeen.id);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, int postion) {
        return false;
    }

    /**
     * 打开车型选择页面
     */
    private void openModelSortPage() {
        // serialId must be numeric. A parse failure is swallowed and no picker opens, but the
        // filter click is still tracked. Request code 777 is matched in onActivityResult.
        try {
            startActivityForResult(CarAppraiseModelSortActivity.createIntent(getParentActivity(),
                    serialName, Integer.parseInt(serialId), carId), 777);
        } catch (Exception ignored) {
        }
        trackFilterClick();
    }

    /**
     * 获取当前选择车款ID，除最新最热，自定义口碑为全部，其余为筛选车型
     *
     * @return car id
     */
    private int getSelectedCarId() {
        return tagPos <= 1 ? carId : 0;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            if ("1".equals(source)) {
                String lastId = "";
                if (!CollectionUtils.isEmpty(dataList)) {
                    int count = dataList.size();
                    IEvaluationBean evaluationBean = dataList.get(count - 1);
                    if (evaluationBean instanceof ConditionBeen) {
                        lastId = ((ConditionBeen) evaluationBean).id;
                    }
                }
                presenter.loadMoreMyKobeiList(TAG_PERSONAL_MORE, serialId, userId, lastId);

            } else if ("4".equals(source)) {
                //历史足迹
                presenter.onCommentPosted(TAG_LOAD_MORE_HISTORY, pageIndex, 20, lastId);

            } else {
                String lastId = "";
                if (!CollectionUtils.isEmpty(dataList)) {
                    int count = dataList.size();
                    IEvaluationBean evaluationBean = dataList.get(count - 1);
                    if (evaluationBean instanceof ConditionBeen) {
                        lastId = ((ConditionBeen) evaluationBean).id;
                    }
                }

                presenter.onTopicRemoved(TAG_CAR_SUMMARY_LOADMORE_DATA, serialId, isCTag ? 0 : tagId, isCTag ? cTagId : tagId, pageIndex
                        , pageSize, getSelectedCarId(), lastId);
            }
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            pageIndex = 1;
            presenter.onItemMoved(TAG_GET_HISTORY, pageIndex, 20);
        }
    }

    /**
     * 刷新保留第一个评分第二个选择车型item
     */
    private void clearListKeepHeader() {
        if (adapter != null) {
            if (!CollectionUtils.isEmpty(dataList)) {
                if (dataList.size() > 1 && dataList.get(0) instanceof RatingResultBeen) {
                    int startPostion = 0;
                    if (dataList.get(1) instanceof ChooseCarBean) {
                        startPostion = 1;
                    }
                    for (int i = dataList.size() - 1; i > startPostion; i--) {
                        if (i < dataList.size()) {
                            dataList.remove(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * is current user
     *
     * @param uid user id
     * @return true if uid is the logged-in user
     */
    public boolean isCurrentUser(int uid) {
        return uid == ModuleRouter.getUserId();
    }

    @Override
    public void reload(Loading.Status status) {
        if (presenter != null) {
            if ("1".equals(source)) {
                if (status == com.ralvadex.libcommon.widgets.loading.Loading.Status.EMPTY) {
                    if (loadingView != null) {
                        loadingView.setStatus(Loading.Status.EMPTY, "", "去发布");
                    }
                    if (!TextUtils.isEmpty(userId) && isCurrentUser(Integer.parseInt(userId))) {
                        EventTracker.trackPublishClick(ModuleRouter.getUserId() + "");
                        CarPublishAppraiseNewActivity.newIntent(getParentActivity(), "", "", 0, "");
                    }

                } else if (status == com.ralvadex.libcommon.widgets.loading.Loading.Status.ERROR) {
                    pageIndex = 1;
                    presenter.onTextResult(TAG_PERSONAL_GET_DATA, serialId, userId);
                }
            } else if ("4".equals(source)) {
                pageIndex = 1;
                presenter.onItemMoved(TAG_GET_HISTORY, pageIndex, 20);
            } else {
                pageIndex = 1;
                loadingView.setStatus(Loading.Status.START);
                presenter.toggle();
            }
        }
    }

    @Override
    public void onScrollTop() {
        if (!"4".equals(source) && !"1".equals(source)) {//口碑
            showEmptyState("加载失败，请重试", 1, true);
            updateChooseCarVisibility();
            finishLoadMore();
        }
    }

    public void emptyAction() {

    }


    /**
     * 上报曝光数据
     */
    private void reportVisibleItems() {
        try {
            int firstItemPos = layoutManager.findFirstVisibleItemPosition();
            int lastItemPos = layoutManager.findLastVisibleItemPosition();
            if (lastItemPos - firstItemPos < 0 || firstItemPos < 0) {
                return;
            }
            for (int i = firstItemPos; i <= lastItemPos; i++) {
                if (i < dataList.size()) {
                    IEvaluationBean evaluationBean = dataList.get(i);
                    if (evaluationBean instanceof ConditionBeen) {
                        ConditionBeen conditionBeen = (ConditionBeen) evaluationBean;
                        if (conditionBeen != null) {
                            if ("4".equals(source)) {
                                EventTracker.trackExposure(conditionBeen.id,
                                        "koubei", "zuji", "" + (i + 1), userId, "yichehao");
                            } else if ("1".equals(source)) {
                                EventTracker.trackExposure(conditionBeen.id,
                                        "koubei", "gerendianping", "" + (i + 1), userId, "yichehao");
                            } else {
                                //车型页
                                EventTracker.trackExposure(conditionBeen.id,
                                        "koubei", "chexing", "" + (i + 1), conditionBeen.serialId, "car_model");
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 视频播放列表
     *
     * @param recyclerView list view
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        //非wifi环境下不自动播放视频
        if (4 != NetworkUtils.getNetworkType(getParentActivity())) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Both helpers apply the same scan, so the position and the URL refer to the same row.
        int position = findVideoPosition(layoutManager);
        final String videoUrl = findVideoUrl(layoutManager);
        if (position >= 0) {
            if (VideoPlayHelper.isPlaying()) {
                return;
            } else {
                releaseVideo();
            }

            if (layoutManager.findViewByPosition(position) != null) {
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {
                    FrameLayout container = (FrameLayout) itemView.findViewById(R.id.interaction_evaluation_fl_image1);
                    lottieAnimView = (LottieAnimationView) itemView.findViewById(R.id.interaction_evaluation_lottie_anim_view);
                    videoTopImage = (ImageView) itemView.findViewById(R.id.interaction_evaluation_iv_video_top);
                    if (videoTopImage != null) {
                        videoTopImage.setVisibility(View.VISIBLE);
                    }
                    if (lottieAnimView != null) {
                        lottieAnimView.setVisibility(View.VISIBLE);
                        lottieAnimView.loop(true);
                        lottieAnimView.setAnimation(animationFileName);
                        lottieAnimView.playAnimation();
                    }
                    if (container != null) {

                        VideoPlayHelper.playVideoInGroup(ListVideoPlayManager.VideoType.YC, container, videoUrl, position, ListVideoPlayManager.Position.CARTYPE);
                    }
                }
            }
        } else {
            releaseVideo();
        }
    }

    /**
     * 找到视频的位置
     *
     * @return -1表示不需要播放视频（即没有视频）
     */
    public int findVideoPosition(RecyclerView.LayoutManager layoutManager) {
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            if (!CollectionUtils.isEmpty(dataList) && i < dataList.size()) {
                Object object = dataList.get(i);
                if (layoutManager != null) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView != null) {
                        if (object instanceof ConditionBeen) {
                            if (!TextUtils.isEmpty(((ConditionBeen) object).videoUrl)) {
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Same scan as findVideoPosition, returning the URL instead of the index, or "" when none
     * matches.
     */
    public String findVideoUrl(RecyclerView.LayoutManager layoutManager) {
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            if (!CollectionUtils.isEmpty(dataList) && i < dataList.size()) {
                Object object = dataList.get(i);
                if (layoutManager != null) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView != null) {
                        if (object instanceof ConditionBeen) {
                            if (!TextUtils.isEmpty(((ConditionBeen) object).videoUrl)) {
                                return ((ConditionBeen) object).videoUrl;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 释放视频资源
     */
    private void releaseVideo() {
        VideoPlayHelper.stopPlayback();
        if (lottieAnimView != null) {
            if (lottieAnimView.isAnimating()) {
                lottieAnimView.cancelAnimation();
            }
            lottieAnimView.setVisibility(View.GONE);
            lottieAnimView = null;
        }
        if (videoTopImage != null) {
            videoTopImage.setVisibility(View.GONE);
            videoTopImage = null;
        }
    }

    @Subscribe
    public void onHandleGlobalEvent(ChangeCityBean changeCityBean) {
        presenter.loadAd("", serialId);
    }

    /**
     * 关闭视频播放
     *
     * @param videoPlayEnd event
     */
    @Subscribe
    public void onPlayEnd(VideoPlayEnd videoPlayEnd) {
        releaseVideo();
    }

    /**
     * Runs the non-scroll path, so the ad is reported only if it is not already counted and the
     * page is visible to the user.
     */
    public void refreshAdExposure() {
        handleAdExposure(false, getAdContainer());
    }

    /**
     * 广告曝光处理
     */
    private void handleAdExposure(boolean isScroll, AdViewContainer container) {
        if ("1".equals(source) || "4".equals(source)) {//个人中心不进行广告曝光
            return;
        }
        try {
            if (null == container || adapter == null) {
                return;
            }
            if (isScroll && !container.isOutOfScreen()) {
                if (dataList.get(0) instanceof RatingResultBeen && ((RatingResultBeen) dataList.get(0)).adBean != null) {
                    AdManager.getInstance().sendExposure(((RatingResultBeen) dataList.get(0)).adBean);
                    EventTracker.trackAdClick(((RatingResultBeen) dataList.get(0)).adBean.getCreativeId() + "",
                            "ad_wenzilian", "ad_default");
                }
                adExposed = true;
            }
            if (!adExposed) {
                if (!container.isOutOfScreen()) {
                    if (dataList.get(0) instanceof RatingResultBeen && ((RatingResultBeen) dataList.get(0)).adBean != null) {
                        if (this.getUserVisibleHint()) {
                            AdManager.getInstance().sendExposure(((RatingResultBeen) dataList.get(0)).adBean);
                            EventTracker.trackAdClick(((RatingResultBeen) dataList.get(0)).adBean.getCreativeId() + "",
                                    "ad_wenzilian", "ad_default");
                        }
                    }
                    adExposed = true;
                }
            } else {
                if (container.isOutOfScreen()) {
                    adExposed = false;
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Looks for the ad view inside row 0's view only when the header row is first and laid out,
     * and keeps the first one found. Until then it returns null, and handleAdExposure does
     * nothing.
     */
    private AdViewContainer getAdContainer() {
        if (adContainer == null) {
            try {
                if (!CollectionUtils.isEmpty(dataList) && dataList.get(0) instanceof RatingResultBeen && layoutManager != null) {
                    View view = layoutManager.findViewByPosition(0);
                    if (view != null) {
                        adContainer = (AdViewContainer) view.findViewById(R.id.interaction_evaluation_ll_intercept_ad);
                    }
                    return adContainer;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return adContainer;
        }
    }

    /**
     * @param priList 原有数据
     * @param subList 获取的数据
     * @return 重复的数量
     */
    public int removeDuplicates(List priList, List<ConditionBeen> subList) {
        int removeDuplicatesCount = 0;
        if (!CollectionUtils.isEmpty(priList)) {
            try {
                for (Iterator<ConditionBeen> it = subList.iterator(); it.hasNext();) {
                    ConditionBeen item = it.next();
                    boolean isDelete = priList.contains(item);
                    if (isDelete) {
                        it.remove();
                        removeDuplicatesCount++;
                    }
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
        return removeDuplicatesCount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseVideo();
    }

    @Override
    public void onLoginRequired() {
        if (mRefreshView != null) {
            mRefreshView.finishLoadmore();
        }
    }

    @Override
    public void onLoadMoreComplete() {
        if (mRefreshView != null) {
            mRefreshView.finishLoadmore(0, true, true);
        }
    }

    @Override
    public void onDataEmpty() {
        showEmptyState("暂时没有点评哦", 2, false);
        updateChooseCarVisibility();
        if (mRefreshView != null) {
            mRefreshView.finishLoadmore(0, true, true);
        }
    }

    @Override
    public void onDialogDismiss() {
        if (loadingView != null && (adapter == null || CollectionUtils.isEmpty(adapter.getData()))) {
            loadingView.setStatus(com.ralvadex.libcommon.widgets.loading.Loading.Status.EMPTY);
        }
    }

    @Override
    public void onNetworkError() {
        if (mRefreshView != null) {
            mRefreshView.finishLoadmore();
        }
    }

    @Override
    public void onFlagChanged(String type, boolean flag) {
        if (loadingView != null) {
            loadingView.setStatus(com.ralvadex.libcommon.widgets.loading.Loading.Status.SUCCESS);
        }
        if (type.equals(TAG_CAR_SUMMARY_GET_DATA)) {
            showEmptyState("暂时没有点评哦", 2, false);
            if (mRefreshView != null) {
                mRefreshView.finishLoadmore(0, true, true);
            }
        } else if (type.equals(TAG_CAR_SUMMARY_LOADMORE_DATA)) {
            if (mRefreshView != null) {
                mRefreshView.finishLoadmore(0, true, true);
            }
        }
    }

    @Override
    public void onConditionsLoaded(List<ConditionBeen> subList) {
        int removeCount = removeDuplicates(dataList, subList);
        int startPosition = dataList.size();
        if (!CollectionUtils.isEmpty(subList)) {
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
            int subCount = subList.size();
            for (int i = 0; i < subCount; i++) {
                ConditionBeen conditionBeen = subList.get(i);
                conditionBeen.position = startPosition + i;
                conditionBeen.type = 1;
                conditionBeen.cPos = i + 1;
                conditionBeen.source = source;
                dataList.add(conditionBeen);
            }
            if (removeCount + subCount >= 10) {
                pageIndex++;
                if (mRefreshView != null) {
                    mRefreshView.setEnableLoadmore(true);
                    mRefreshView.finishLoadmore();
                }
            } else {
                if (mRefreshView != null) {
                    mRefreshView.finishLoadmore(0, true, true);
                }
            }
            if (adapter != null) {
                adapter.notifyItemRangeInserted(startPosition, subCount);
            }
        }
    }

    /**
     * 返回列表响应
     *
     * @param refresh true刷新列表,false加载更多
     * @param subList 列表数据
     */
    @Override
    public void onConditionsLoadedWithState(boolean refresh, List<ConditionBeen> subList) {
        if (loadingView != null) {
            loadingView.setStatus(com.ralvadex.libcommon.widgets.loading.Loading.Status.SUCCESS);
        }
        if (refresh) {
            pageIndex = 1;
            clearListKeepHeader();//先清除缓存   保留header
        } else {
            pageIndex++;
        }
        int startPosition = dataList.size();
        if (!CollectionUtils.isEmpty(subList)) {
            int subCount = subList.size();
            int removeCount = removeDuplicates(dataList, subList);
            for (int i = 0; i < subCount; i++) {
                ConditionBeen conditionBeen = subList.get(i);
                conditionBeen.position = startPosition + i;
                conditionBeen.type = 1;
                conditionBeen.cPos = i + 1;
                dataList.add(conditionBeen);
            }
            if (adapter != null) {
                adapter.setData5(dataList);
            }
            if (removeCount + subCount >= 10) {
                if (mRefreshView != null) {
                    mRefreshView.setEnableLoadmore(true);
                    mRefreshView.finishLoadmore();
                }
            } else {
                if (mRefreshView != null) {
                    mRefreshView.finishLoadmore(0, true, true);
                }
            }
            if (adapter != null) {
                adapter.notifyItemRangeChanged(startPosition, subCount);
            }
        }
        updateChooseCarVisibility();
    }

    @Override
    public void onLoadSuccess() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    /**
     * int to string
     *
     * @param origin value
     * @return empty string for 0
     */
    private String formatCount(int origin) {
        return origin == 0 ? "" : "" + origin;
    }


    /**
     * 打开点评详情页
     *
     * @param isShowPublish passed to the detail page
     * @param conditionBeen item data
     */
    private void openAppraiseDetail(boolean isShowPublish, ConditionBeen conditionBeen) {
        // The tracking label depends on from: 1, 2 (using DraronoHaoId as the id), or any other
        // value. purchaseCityId is the only field converted, through parseIntSafe; the rest are
        // copied into the prestrainData extra.
        if (conditionBeen != null) {
            if (1 == conditionBeen.from) {
                EventTracker.trackClick(conditionBeen.id, "",
                        "chexingzongshu", "" + conditionBeen.cPos, conditionBeen.serialId, "koubei", "car_model");
            } else if (2 == conditionBeen.from) {
                EventTracker.trackClick(conditionBeen.id, "",
                        "gerendianping", "" + conditionBeen.cPos, conditionBeen.DraronoHaoId, "koubei", "yichehao");
            } else {
                EventTracker.trackClick(conditionBeen.id, "",
                        "chexing", "" + conditionBeen.cPos, conditionBeen.serialId, "koubei", "car_model");
            }

            // The fragment may be detached by the time of the click, so without an activity only
            // tracking runs.
            Activity activity = getParentActivity();
            if (activity != null) {
                Intent intent = CarAppraiseDetailActivity.newIntentWithSerial(getParentActivity(), isShowPublish, conditionBeen.id, conditionBeen.serialId);
                // Bundles the row's data as the prestrainData extra. The user is copied through a
                // Gson round trip, which converts it to the User type the payload declares.
                ConditionBeenComment commentModel = new ConditionBeenComment();
                TopicInfo tpModel = new TopicInfo();
                tpModel.checkStatus = conditionBeen.checkStatus;
                tpModel.serialId = conditionBeen.serialId;
                tpModel.purchasePrice = conditionBeen.purchasePrice;
                tpModel.fuelValue = conditionBeen.fuelValue;
                tpModel.purchaseCityId = CommonUtils.parseIntSafe(conditionBeen.purchaseCityId);
                tpModel.useTime = conditionBeen.useTime;
                tpModel.carType = conditionBeen.carType;
                tpModel.isDigest = conditionBeen.isDigest;
                tpModel.isRecommend = conditionBeen.isRecommend;
                tpModel.carName = conditionBeen.carName;
                tpModel.postCount = conditionBeen.postCount;// 评论数量
                tpModel.ding = conditionBeen.ding;// 点赞数量
                tpModel.isDing = conditionBeen.isDing;// 赞标记 0未点赞， 1点赞
                tpModel.rating = conditionBeen.rating;//评分
                tpModel.purchaseDate = conditionBeen.purchaseDate;
                tpModel.createTime = conditionBeen.createTime;
                tpModel.tagInfoList = conditionBeen.tagInfoList;
                tpModel.content = conditionBeen.content;
                tpModel.metaDuration = conditionBeen.metaDuration;
                tpModel.metaUrl = conditionBeen.metaUrl;
                tpModel.isAuthen = conditionBeen.isAuthen;
                tpModel.bigShot = conditionBeen.bigShot;

                commentModel.topicInfo = tpModel;
                commentModel.user = GsonHelper.fromJson(GsonHelper.toJson(conditionBeen.user), User.class);
                commentModel.title = conditionBeen.title;
                commentModel.topicImages = conditionBeen.topicImages;

                intent.putExtra("prestrainData", commentModel);
                // Same mapping as the pending-review path in onItemClick: from 0 becomes 1, any
                // other value 0.
                intent.putExtra("from", conditionBeen.from == 0 ? 1 : 0);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 777 && data != null) {
            //选择车型完成 刷新文字和数据
            carId = data.getIntExtra("carId", 0);
            String carName = data.getStringExtra("carName");
            if (adapter != null) {
                if (adapter.getData() != null && adapter.getData().size() > 1 && adapter.getData().get(1) instanceof ChooseCarBean) {
                    ((ChooseCarBean) adapter.getData().get(1)).carName = carName;
                    ((ChooseCarBean) adapter.getData().get(1)).carId = carId;
                    adapter.notifyItemChanged(1);
                    mChooseCarTv.setText(carName);

                }
            }
            pageIndex = 1;
            if (presenter != null) {
                presenter.onTopicUpdated(TAG_CAR_SUMMARY_GET_DATA, serialId, tagId, cTagId, pageIndex, 10, getSelectedCarId(), "");
            }
            if (mRefreshView != null) {
                mRefreshView.setLoadmoreFinished(false);
            }
        } else if (requestCode == 201 && resultCode == 202 && data != null) {
            //口碑发布完成 刷新数据
            boolean isSuccess = data.getBooleanExtra("publishSuccess", false);
            if (isSuccess) {
                if ("1".equals(source)) {
                    reloadPersonalData(userId);
                } else if (!"4".equals(source)) {
                    if (!CollectionUtils.isEmpty(dataList) && adapter != null) {
                        IEvaluationBean iEvaluationBean = dataList.get(0);
                        if (iEvaluationBean instanceof RatingResultBeen) {
                            ((RatingResultBeen) iEvaluationBean).dataType = 1;
                            dataList.set(0, (RatingResultBeen) iEvaluationBean);
                            adapter.notifyItemChanged(0);
                        }
                    }
                    // After publishing in series mode, the header is flagged with dataType 1, and
                    // page 1 is reloaded through the user-specific request when logged in or the
                    // general one otherwise.
                    pageIndex = 1;
                    if (ModuleRouter.isLoggedIn()) {
                        if (presenter != null) {
                            presenter.onReviewSubmitted(
                                    serialId, tagId, cTagId, pageIndex, 10, getSelectedCarId(),
                                    ModuleRouter.getUserId() + "", "");
                        }
                    } else {
                        if (presenter != null) {
                            presenter.onTopicUpdated(TAG_CAR_SUMMARY_GET_DATA, serialId, tagId, cTagId, pageIndex, 10, getSelectedCarId(), "");
                        }
                    }

                }
            }
        } else if (requestCode == 2001 && resultCode == 2002 && data != null) {
            //个人中心编辑口碑完成
            reloadPersonalData(userId);
        }

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int vid = v.getId();

        if (vid == R.id.interaction_evaluation_choose_car_tv) {
            //筛选车型
            openModelSortPage();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Sends the car-filter click event with the serial id; a null serialId is sent as the text
     * "null".
     */
    private void trackFilterClick() {
        new EventTracker.EventBuilder().setEventName("chekuanshaixuan").setSerialId("" + serialId).setPageType("car_model").build().send();
    }

    /**
     * Public hook so a host can trigger exposure reporting, for example after a tab switch.
     */
    public void reportExposure() {
        reportVisibleItems();
    }

    /**
     * When logged in it opens publishing at once. Otherwise it shows the login dialog and, on
     * success, checks login again before opening. Errors are ignored, and a null observable does
     * nothing.
     */
    public void openPublish() {
        if (ModuleRouter.isLoggedIn()) {
            CarPublishAppraiseNewActivity.newIntent(getParentActivity(), serialId, serialName, 0, "");
        } else {
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(getParentActivity());
            if (observable != null) {
                observable.subscribe(new CacheCallback() {
                    @Override
                    public void handleSuccess(Object o) {
                        handleIntent((Intent) o);
                    }

                    @Override
                    public void handleError(Throwable throwable) {

                    }

                    // The second login check keeps a dismissed or failed login from opening the
                    // publish screen.
                    public void handleIntent(Intent intent) {
                        if (ModuleRouter.isLoggedIn()) {
                            CarPublishAppraiseNewActivity.newIntent(getParentActivity(), serialId, serialName, 0, "");
                        }
                    }
                });
            }
        }
    }
}
