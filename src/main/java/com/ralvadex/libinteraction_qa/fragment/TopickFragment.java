/*
 * Runs a question-topic page: a collapsing header shows the topic's cover, title and description,
 * and may add a linked car, the first related live stream or a reward countdown, above a paged
 * question list. onActivityCreated builds the presenter, reads the arguments, builds the views and
 * then requests the first page. The presenter answers through showData, showDataWithFlag,
 * showError and showMessage, keyed by flag strings. Item clicks, the ask button and share use the
 * header bean kept from that first response. The static defaultType is shared by all instances and
 * only sets the title the constructor picks.
 */
package com.ralvadex.libinteraction_qa.fragment;

import presenter.AskTopicListPresenterImpl;
import presenter.QaListContract;
import presenter.QaNavigator;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.utils.ImageUrlUtils;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.StatusBarUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCRefreshHeader;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.R2;
import com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity;
import com.ralvadex.libinteraction_qa.activity.SaveAnswerActivity;
import com.ralvadex.libinteraction_qa.activity.SaveQuestionActivity;
import com.ralvadex.libinteraction_qa.adapter.QAListAdapter;
import com.ralvadex.libinteraction_qa.model.AskTopickCarBean;
import com.ralvadex.libinteraction_qa.model.AskTopickStateBean;
import com.ralvadex.libinteraction_qa.model.AskTopictTitleBean;
import com.ralvadex.libinteraction_qa.model.AskUserTopick;
import com.ralvadex.libinteraction_qa.model.LiveBean;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionInfo;
import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.ralvadex.libinteraction_qa.utils.UrlUtils;
import com.ralvadex.libinteraction_qa.view.TextMostLineUtil;
import com.ralvadex.interaction.forum.views.AppBarStateChangedListener;
import com.ralvadex.news.untils.CropTransformation;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.Role;
import com.drarono.viewmodel.user.model.Roles;
import com.drarono.viewmodel.user.model.User;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户问题话题页
 */
public class TopickFragment extends BaseInteractionFragment<AskTopicListPresenterImpl> implements
        QaListContract.QaListView,
        Loading.LoadingListener,
        QAListAdapter.OnQaItemClickListener, OnLoadmoreListener {
    /**
     * Argument key for the topic id. The value must parse as a long, because requestTopicList and
     * onLoadmore pass it to Long.parseLong.
     */
    public static String topicIdKey = "topicId";
    /**
     * Flag for the first-page request. showData and showError match it with equals.
     */
    public static final String tagTopicListKey = "tagtopicklist";
    /**
     * Prefix of the per-item answer-state flag. The full flag is this key, a comma and the adapter
     * position, so handlers match it with contains and read the position from the text after the
     * comma.
     */
    public static final String tagAnswerStateKey = "taganserstate";
    /**
     * Flag for load-more pages, handled by showDataWithFlag and showError.
     */
    public static final String tagMoreTopickKey = "tagmoretopick";
    /**
     * Null when the fragment has no arguments, which skips the first request. It becomes "-1" when
     * the arguments give an empty id.
     */
    private String topicId;
    /**
     * Page mode. "0" is the normal question topic and "1" the reward topic. It chooses the adapter
     * mode, whether the ask button shows, the header footer and the share-title prefix.
     */
    private String fromType = "0";
    private int pageNumber;
    /**
     * Written by newInstance just before the constructor runs and cleared by onDestroyView, so it
     * only holds the type of the most recently created instance.
     */
    private static String defaultType = "0";
    //refresh
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mYcRefreshLayout;

    //app bar layout
    @BindView(R2.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R2.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R2.id.navigation_view)
    BPNavigationView mNavigationView;
    @BindView(R2.id.ll_topic)
    LinearLayout mLlTopic;
    //recycleview
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in setupViews. Data callbacks and item clicks index into its item list by adapter
     * position.
     */
    private QAListAdapter adapter;
    /**
     * Shows start, success, error and empty states inside the empty-footer container. It is
     * created at the end of setupViews, so requestTopicList must not run before that.
     */
    private Loading loadingView;
    private LinearLayoutManager layoutManager;

    //中间头部分
    @BindView(R2.id.iv_head_content)
    ImageView ivHeadContent;
    @BindView(R2.id.tv_head_content)
    TextView tvHeadContent;
    @BindView(R2.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R2.id.reward_time)
    TextView rewardTime;
    @BindView(R2.id.iv_car_image)
    ImageView ivCarImage;
    @BindView(R2.id.tv_car_name)
    TextView tvCarName;
    //直播部分
    @BindView(R2.id.interaction_qa_live_header_iv)
    ImageView interactionQaLiveHeaderIv;
    @BindView(R2.id.tv_live_user_name)
    TextView tvLiveUserName;
    @BindView(R2.id.iv_live_addv)
    ImageView ivLiveAddv;
    @BindView(R2.id.iv_live_car_image)
    ImageView ivLiveCarImage;
    @BindView(R2.id.tv_live_middle_padding)
    TextView tvLiveMiddlePadding;
    @BindView(R2.id.tv_live_state)
    TextView tvLiveState;
    @BindView(R2.id.tv_live_people)
    TextView tvLivePeople;
    @BindView(R2.id.tv_live_content)
    TextView tvLiveContent;
    /**
     * Car footer. It is shown only by bindCarInfo and hidden when the response has no topic.
     */
    @BindView(R2.id.rl_footer)
    RelativeLayout rlFooter;
    //直播头部分
    @BindView(R2.id.rl_live_footer)
    RelativeLayout rlLiveFooter;
    @BindView(R2.id.rl_live_image_footer)
    RelativeLayout rlLiveImageFooter;
    //提问按钮
    @BindView(R2.id.iv_ask_repley)
    ImageView ivAskRepley;


    /**
     * Set by bindCarInfo only for "0" topics that have a car. The car footer click and the ask
     * button pass its serial id and name on.
     */
    private AskTopickCarBean carBean;
    /**
     * Header bean from the first response. share and the ask button do nothing while it is null.
     */
    private AskTopictTitleBean titleBean;
    private String titleText;

    /**
     * Container that loadingView draws its states into.
     */
    @BindView(R2.id.interaction_qa_empty_footer)
    LinearLayout interactionQaEmptyFooter;

    /**
     * The title chosen here depends on whatever newInstance last stored in the shared static.
     */
    public TopickFragment() {
        // The initial page title comes from the static defaultType; onCreate sets it again from the arguments.
        setPtitleFor(defaultType);
    }

    /** "0" and "1" each set a title. Any other value, including the "" left by onDestroyView, sets none. */
    private void setPtitleFor(String type) {
        if ("0".equals(type)) {
            setPtitle("wentihuatiye");
        } else if ("1".equals(type)) {
            setPtitle("xuanshanghuatiye");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_topick_detail_activity;
    }

    /**
     * Re-picks the title from this instance's own "from" argument before super.onCreate. A missing
     * bundle or key passes null, which sets no title and leaves the constructor's choice in place.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        setPtitleFor(args != null ? args.getString("from") : null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order of the steps below matters. The presenter must exist before any request,
        // fromType must be read before setupViews picks the adapter mode, and setupViews creates
        // loadingView, which requestTopicList uses.
        super.onActivityCreated(savedInstanceState);
        setVisible(true);
        // Despite its name, this creates a new presenter bound to this view.
        clearSelection();
        initArguments();
        setupViews();
        setupScrollListeners();
        requestTopicIfPresent();
    }

    /**
     * Stores type in the shared static before constructing, so the constructor's title matches
     * this instance; onCreate then applies it again from the "from" argument.
     */
    public static TopickFragment newInstance(Context context, String topicId, String type) {
        defaultType = type;
        TopickFragment fragment = new TopickFragment();
        Bundle args = new Bundle();
        args.putString(topicIdKey, topicId);
        args.putString("from", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clearing both values means a later constructor call sets no title until newInstance runs
     * again. fromType is read back from the arguments when the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fromType = "";
        defaultType = "";
    }

    /**
     * With no bundle, topicId stays null and fromType keeps its current value.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            topicId = bundle.getString(topicIdKey);
            fromType = bundle.getString("from");
            if (StringUtils.isEmpty(fromType)) {
                fromType = "0";
            }
            // An empty id becomes "-1", so a request is still made, for topic -1.
            if (StringUtils.isEmpty(topicId)) {
                topicId = "-1";
            }
        }
    }

    private void initLoading() {
        loadingView = Loading.create(getParentActivity(), interactionQaEmptyFooter);
        loadingView.setLoadingListener(this);
    }

    /**
     * The app-bar listener changes the title bar as the header collapses. The RecyclerView
     * listener only forwards to the superclass.
     */
    private void setupScrollListeners() {
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangedListener() {
            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Collapsed hides the title bar; every other state shows it fully.
                if (state == State.COLLAPSED) {
                    mFlTitle.setAlpha(0);
                } else if (state == State.EXPANDED) {
                    mFlTitle.setAlpha(1);
                } else {
                    mFlTitle.setAlpha(1);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                super.onOffsetChanged(appBarLayout, offset);
                //回收的时候
                if (mYcRefreshLayout == null) {
                    // Returns without touching any view once the bound views have been cleared.
                    return;
                }
                // A zero offset means the header is fully open, so the white back and share icons
                // and a transparent bar are used.
                if (offset >= 0) {
                    applyExpandedStyle();
                } else {
                    applyCollapsedStyle();
                    // Fades the title bar in with scroll depth. For example, offset -150 with a
                    // total scroll range of 300 gives alpha 150 / 300 = 0.5.
                    mFlTitle.setAlpha(-offset * 1.0f / appBarLayout.getTotalScrollRange());
                }

            }

            @Override
            protected void onVerticalOffset(int firstVisibleItemPosition) {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    // 应用图片下拉偏移状态样式
    private void applyExpandedStyle() {
        // Same icons and background that setupViews applies at start, so the page opens in the
        // expanded style.
        mNavigationView.setLeftIcon(R.drawable.interaction_qa_icon_nav_back).setRightIcon(R.drawable.interaction_qa_icon_share_white);
        mFlTitle.setBackgroundResource(R.color.transparent);
        setStatusBarTint(true);
    }

    // 应用取消图片下拉偏移状态样式
    private void applyCollapsedStyle() {
        mNavigationView.setLeftIcon(R.drawable.interaction_base_ic_black_back).setRightIcon(R.drawable.interaction_qa_icon_share_black);
        mFlTitle.setBackgroundResource(R.color.white);
        setStatusBarTint(false);

    }

    /**
     * Passes the flag to StatusBarUtils.setLightMode for the host activity. The expanded style
     * passes true and the collapsed style false.
     */
    public void setStatusBarTint(boolean whiteStatusBar) {
        // API level 21 exactly is skipped, so the status bar there keeps its existing mode.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setLightMode(getParentActivity(), whiteStatusBar);
        }
    }

    /**
     * Skips the request only when there are no arguments; an empty id in the arguments has already
     * become "-1".
     */
    private void requestTopicIfPresent() {
        if (!StringUtils.isEmpty(topicId)) {
            requestTopicList();
        }
    }

    /**
     * Also used as the retry path from reload. It shows the start state first, then asks for 15
     * items under the first-page flag.
     */
    public void requestTopicList() {
        loadingView.setStatus(Loading.Status.START);
        if (!StringUtils.isEmpty(topicId)) {
            presenter.requestList(tagTopicListKey, Long.parseLong(topicId), 15, fromType);
        }
    }

    /**
     * Builds the list and the adapter, picks the mode from fromType, wires the share button,
     * applies the expanded style and creates loadingView last.
     */
    private void setupViews() {
        layoutManager = new LinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new QAListAdapter(getParentActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setDisplayTypeWithActivity(1, getParentActivity());
        adapter.setOnQaItemClickListener(this);
        // Mode 5 with the ask button for "0", mode 6 without it for "1". Any other value leaves
        // the adapter's default mode and the button's layout visibility.
        if ("0".equals(fromType)) {
            adapter.setMode(5);
            ivAskRepley.setVisibility(View.VISIBLE);
        } else if ("1".equals(fromType)) {
            adapter.setMode(6);
            ivAskRepley.setVisibility(View.GONE);
        }
        setupRefreshLayout();
        mNavigationView.reset().setBackgroundColorRes(R.color.transparent)
                .setLeftIcon(R.drawable.interaction_qa_icon_nav_back)
                .setRightIcon(R.drawable.interaction_qa_icon_share_white)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        share();//点击分享
                        // Reports the share click with category "putong" for an empty or "0" type
                        // and "xuanshang" for anything else. An empty topic id is sent as "".
                        new EventTracker.EventBuilder()
                                .action("fenxiang")
                                .topicId(StringUtils.isEmpty(topicId) ? "" : topicId)
                                .module("wentihuati")
                                .category(StringUtils.isEmpty(fromType) ? "putong" : (fromType.equals("0") ? "putong" : "xuanshang"))
                                .setType(Eventor.Type.CLICK)
                                .build().send();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        applyExpandedStyle();
        //初始化loading 控制加载显示
        initLoading();
    }

    /**
     * Pull-to-refresh is turned off. Only load-more is used, and it starts closed until a full
     * first page arrives.
     */
    private void setupRefreshLayout() {
        mYcRefreshLayout.init();
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mYcRefreshLayout.setEnableOverScrollDrag(true);
        // Load-more stays closed until showData or showDataWithFlag receives a full page.
        mYcRefreshLayout.setLoadmoreFinished(true);
        ((YCRefreshHeader) mYcRefreshLayout.getRefreshHeader()).setBackgroundColor(DensityUtils2.getColor(R.color.transparent));


        // On API 19 and above the bar is pushed below the status bar, and the topic block is
        // pulled up by the same height so the cover still reaches the top of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNavigationView.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils2.getStatusBarHeight(), 0, 0);
            mNavigationView.setLayoutParams(layoutParams);

            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mLlTopic.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin - DensityUtils2.getStatusBarHeight(), params.rightMargin, params.bottomMargin);
            mLlTopic.setLayoutParams(params);
        }
    }

    /**
     * Handles load-more pages. A page with fewer items than PAGE_SIZE is shown and ends paging; a
     * full page is shown and keeps paging open. A page larger than PAGE_SIZE matches no branch and
     * is not added.
     */
    @Override
    public void showDataWithFlag(Object data, String flag, boolean refresh) {
        if (flag.equals(tagMoreTopickKey)) {
            if (data instanceof AskTopickStateBean) {
                ArrayList<SummaryQA> list = ((AskTopickStateBean) data).list;
                // 更新数据后，一定调用 finishLoadmore 方法结束加载
                // 通过 setLoadmoreFinished(true/false); 来决定是否打开加载
                mYcRefreshLayout.finishLoadmore();
                // A null list ends paging without changing the items. finishLoadmore(0, true,
                // true) finishes with no delay, marks the load successful and sets no more data.
                if (list == null) {
                    mYcRefreshLayout.finishLoadmore(0, true, true);
                } else if (list != null && list.size() < AskTopicListPresenterImpl.PAGE_SIZE) {//没有更多数据
                    if (refresh) {
                        adapter.resetItems(list);
                    } else {
                        adapter.addItems(list);
                    }
                    adapter.notifyDataSetChanged();
                    mYcRefreshLayout.finishLoadmore(0, true, true);
                } else if (list != null && list.size() == AskTopicListPresenterImpl.PAGE_SIZE) {
                    if (refresh) {
                        adapter.resetItems(list);
                    } else {
                        adapter.addItems(list);
                    }
                    adapter.notifyDataSetChanged();
                    mYcRefreshLayout.setLoadmoreFinished(false);
                }
            }
        }

    }

    /**
     * Handles the first page and the per-item answer-state checks started by item clicks.
     */
    @Override
    public void showData(Object data, String flag) {
        if (flag.equals(tagTopicListKey)) {
            if (data instanceof AskTopickStateBean) {
                AskTopickStateBean bean = (AskTopickStateBean) data;
                ArrayList<SummaryQA> list = bean.list;
                // The header is bound before the list, whatever the list holds.
                bindTopicHeader(bean.topic, bean);
                // An empty or missing list is replaced by one placeholder item with type 0, and
                // paging is closed.
                if (list == null || list.size() == 0) {//没有数据
                    ArrayList<SummaryQA> newList = new ArrayList<>();
                    SummaryQA emptyBean = new SummaryQA();
                    emptyBean.type = 0;
                    newList.add(emptyBean);
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    adapter.resetItems(newList);
                    adapter.notifyDataSetChanged();
                    mYcRefreshLayout.setLoadmoreFinished(true);
                } else if (list != null && list.size() < AskTopicListPresenterImpl.PAGE_SIZE) {
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    adapter.resetItems(list);
                    adapter.notifyDataSetChanged();
                    mYcRefreshLayout.setLoadmoreFinished(true);
                } else if (list != null && list.size() == AskTopicListPresenterImpl.PAGE_SIZE) {
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    adapter.resetItems(list);
                    adapter.notifyDataSetChanged();
                    mYcRefreshLayout.setLoadmoreFinished(false);
                }
            }
        } else if (flag.contains(tagAnswerStateKey)) {
            showLoading(false);
            // The answer-state flag has the form key,position. For example, "taganserstate,3"
            // splits into two parts and part 1 gives position 3.
            String[] split = flag.split(",");
            if (data instanceof AskUserTopick) {
                AskUserTopick bean = (AskUserTopick) data;
                int pos = Integer.parseInt(split[1]);
                SummaryQA summaryQA = (SummaryQA) adapter.getItems().get(pos);
                // The item's stored state is overwritten only when the server says the question is
                // answered. Otherwise the answer screen opens.
                if (bean.isAnswered) {
                    summaryQA.question.info.isAnswered = bean.isAnswered;
                    adapter.notifyItemChanged(pos);
                } else {
                    // The question id must parse as an int, or Integer.parseInt throws here.
                    startAnswerActivity(Integer.parseInt(summaryQA.question.info.questionId), summaryQA.question.info.title, pos);
                }
            }
        }
    }

    /**
     * bean1 supplies the live list and must not be null when bean is not null.
     */
    public void bindTopicHeader(AskTopictTitleBean bean, AskTopickStateBean bean1) {
        // With no topic, both footers are hidden and the rest of the header keeps its current
        // content.
        if (bean == null) {
            rlFooter.setVisibility(View.GONE);
            rlLiveFooter.setVisibility(View.GONE);
            return;
        }
        this.titleBean = bean;
        TextMostLineUtil.addTopcikTitle(tvHeadTitle, TextSanitizer.sanitize(bean.title));
        tvHeadContent.setText(TextSanitizer.sanitize(bean.describe));
        // The cover is cropped from the bottom to the full screen width by the x360 dimension
        // height.
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        float screenHeight = DensityUtils2.getDimension(R.dimen.x360);
        ImageLoader
                .load(bean.coverImage)
                .setTransformation(new CropTransformation((int) screenWidth, (int) screenHeight, CropTransformation.CropType.BOTTOM))
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(ivHeadContent);

        this.titleText = TextSanitizer.sanitize(bean.title);

        // A "0" topic hides the countdown and shows the live footer. With a car, the live footer
        // gets its middle padding and the car footer is filled in.
        if ("0".equals(fromType)) {
            rewardTime.setVisibility(View.GONE);
            if (bean.car != null) {//有车
                bindLiveFooter(true, bean1.liveList, bean);
                bindCarInfo(bean.car);
            } else {//没车
                bindLiveFooter(false, bean1.liveList, bean);
            }
        } else if ("1".equals(fromType) && bean.remainTime > 0) {
            rlLiveFooter.setVisibility(View.GONE);
            rewardTime.setVisibility(View.VISIBLE);
            rewardTime.setText("悬赏剩余时间  " + bean.remainTime + "天");
        } else {
            rlLiveFooter.setVisibility(View.GONE);
            rewardTime.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most one live stream, the first in the list, and only when the topic's relationLive
     * is 1.
     */
    private void bindLiveFooter(boolean isShow, List<LiveBean> listLives, AskTopictTitleBean titleBean) {
        //判断是否有直播数据
        if (CollectionUtils.isEmpty(listLives) || titleBean.relationLive != 1) {
            // Hidden for an empty or null list, or when relationLive is not 1.
            rlLiveFooter.setVisibility(View.GONE);
            return;
        } else {
            rlLiveFooter.setVisibility(View.VISIBLE);
            if (isShow) {
                tvLiveMiddlePadding.setVisibility(View.VISIBLE);
            } else {
                tvLiveMiddlePadding.setVisibility(View.GONE);
            }
            //有数据显示赋值
            final LiveBean liveBean = listLives.get(0);//只取第一个
            bindLiveItem(liveBean);
            if (liveBean.user != null) {
                bindUserInfo(liveBean.user);
            }
            //监听
            rlLiveFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Records the click with the live id before the live detail opens.
                    new EventTracker.EventBuilder()
                            .liveId("" + liveBean.id)
                            .section("huatijianjie")
                            .index("1")
                            .contentType("live")
                            .build()
                            .send();
                    ModuleRouter.openLiveDetail(getParentActivity(), 0, liveBean.id);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    //直播内容
    private void bindLiveItem(LiveBean liveBean) {
        // The cover comes from the first cover image. The same corner radius is applied in both
        // branches.
        if (!CollectionUtils.isEmpty(liveBean.coverImgs)) {
            ImageLoader.load(liveBean.coverImgs.get(0)).setCornerRadius((int) getResources().getDimension(R.dimen.x8)).into(ivLiveCarImage);
        } else {
            ImageLoader.load("").setCornerRadius((int) getResources().getDimension(R.dimen.x8)).into(ivLiveCarImage);
        }
        if (liveBean.title != null) {
            tvLiveContent.setVisibility(View.VISIBLE);
            tvLiveContent.setText(liveBean.title);
        } else {
            tvLiveContent.setVisibility(View.INVISIBLE);
        }

        //logo状态设置
        tvLiveState.setVisibility(View.VISIBLE);
        // Status 1 shows a preview badge with the start time, status 2 shows a live badge with the
        // viewer count, and 3 and 4 show a badge with no count. Any other status hides both the
        // badge and the count.
        if (liveBean.status == 1) {
            tvLivePeople.setVisibility(View.VISIBLE);
            tvLiveState.setBackground(getResources().getDrawable(R.drawable.interaction_qa_live_blue));
            tvLiveState.setText("预告");
            tvLivePeople.setText(liveBean.beginTime + "开始");
        } else if (liveBean.status == 2) {
            tvLivePeople.setVisibility(View.VISIBLE);
            tvLiveState.setBackground(getResources().getDrawable(R.drawable.interaction_qa_live_red));
            tvLiveState.setText("直播中");
            tvLivePeople.setText(formatVisitCount(liveBean.visitCount) + "观众");
        } else if (liveBean.status == 3) {
            tvLiveState.setBackground(getResources().getDrawable(R.drawable.interaction_qa_live_24e2ff));
            tvLiveState.setText("转码中");
            tvLivePeople.setVisibility(View.GONE);
        } else if (liveBean.status == 4) {
            tvLiveState.setBackground(getResources().getDrawable(R.drawable.interaction_qa_live_24e2ff));
            tvLiveState.setText("回放");
            tvLivePeople.setVisibility(View.GONE);
        } else {
            tvLiveState.setVisibility(View.GONE);
            tvLivePeople.setVisibility(View.GONE);
        }
    }

    //格式化观看人数
    private String formatVisitCount(int number) {
        // Numbers above 9999 are shown in units of ten thousand with at most one decimal digit,
        // truncated and not rounded. For example, 12345 gives pre 1 and next 2345, and 2345 / 1000
        // = 2, so the result is "1.2万". 10500 gives next 500, which is not above 999, so the
        // result is "1万". 9999 is returned as "9999".
        int wan = 10000;
        int res = number;
        String visit;
        if (res > 9999) {
            int pre = res / wan;
            int next = res % wan;
            if (next > 999) {
                next = next / 1000;
                visit = pre + "." + next + "万";
            } else {
                visit = pre + "万";
            }
        } else {
            visit = number + "";
        }
        return visit;
    }

    //user 信息
    private void bindUserInfo(User user) {
        // Loads a round avatar, sets the display name and picks at most one badge.
        TextView liveUserName = tvLiveUserName;
        ImageView ivLiveAdd = ivLiveAddv;
        ImageView headIv = interactionQaLiveHeaderIv;
        ImageLoader.load(UrlUtils.fixUrl(user.avatarpath)).setCircleCrop(true).into(headIv);
        liveUserName.setText(user.showname);

        // Roles are checked in a fixed order, and the first with state 1 picks the badge. No
        // roles, or none with state 1, hides the badge.
        Roles roles = user.roles;
        if (roles != null) {
            Role yicheauthor = roles.yicheauthor;
            if (yicheauthor != null && yicheauthor.state == 1) {
                ivLiveAdd.setVisibility(View.VISIBLE);
                ivLiveAdd.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo_high);
            } else if (roles.organization != null && roles.organization.state == 1) {
                ivLiveAdd.setVisibility(View.VISIBLE);
                ivLiveAdd.setImageResource(R.drawable.interaction_base_user_blue_vip_icon_high);
            } else if (roles.yicheaccount != null && roles.yicheaccount.state == 1) {
                ivLiveAdd.setVisibility(View.VISIBLE);
                ivLiveAdd.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon_high);
            } else {
                ivLiveAdd.setVisibility(View.GONE);
            }
        } else {
            ivLiveAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the car footer and keeps the bean for the footer click and the ask button.
     */
    public void bindCarInfo(final AskTopickCarBean bean) {
        this.carBean = bean;
        rlFooter.setVisibility(View.VISIBLE);
        tvCarName.setText(bean.serialName);
        // The "{0}" placeholder in the image URL is replaced with "4".
        ImageLoader.load(ImageUrlUtils.replaceImageSize(bean.whiteImg, "{0}", "4")).into(ivCarImage);
    }

    /**
     * Errors on the first page show the error state only while the list is still empty. Load-more
     * errors just end the load, and answer-state errors dismiss the progress dialog.
     */
    @Override
    public void showError(String tag) {
        if (tag.equals(tagTopicListKey)) {
            mYcRefreshLayout.finishLoadmore();//error后设置关闭下拉上拉
            if (adapter == null || adapter.getItems() == null || adapter.getItems().size() == 0) {//第一次加载，显示错误
                loadingView.setStatus(Loading.Status.ERROR);
            }
        } else if (tag.equals(tagMoreTopickKey)) {
            mYcRefreshLayout.finishLoadmore();//error后设置关闭下拉上拉
        } else if (tag.contains(tagAnswerStateKey)) {
            showLoading(false);
        }
    }

    /**
     * An empty response on the first page shows the empty state only when nothing has been listed
     * yet.
     */
    @Override
    public void showMessage(String tag) {
        if (tag.equals(tagTopicListKey)) {
            if (adapter == null || adapter.getItems() == null || adapter.getItems().size() == 0)//第一次加载没有数据，展示无数据"暂无数据"
                loadingView.setStatus(Loading.Status.EMPTY, "暂无数据", "");
        }
    }

    /**
     * True only while the host activity exists, is not finishing and the fragment is attached.
     */
    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    /**
     * Replaces the presenter with a new one bound to this view. onActivityCreated calls it before
     * any request.
     */
    @Override
    public void clearSelection() {
        presenter = new AskTopicListPresenterImpl(this);
    }

    /**
     * Retry callback from loadingView. It recreates the loading view if needed and then repeats
     * the first-page request.
     */
    @Override
    public void reload(Loading.Status status) {
        if (loadingView == null) {
            loadingView = Loading.create(getParentActivity(), interactionQaEmptyFooter);
        }
        requestTopicList();
    }

    /**
     * The view-contract loading hooks do nothing here. Progress uses showLoading(boolean) instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * position is captured when the screen launches, and the item at that index is marked answered
     * when a result arrives.
     */
    private void startAnswerActivity(int questionId, String title, final int position) {
        Intent intent = new Intent(getParentActivity(), SaveAnswerActivity.class);
        intent.putExtra("questionId", "" + questionId);
        intent.putExtra("questionTitle", TextSanitizer.sanitize(title));
        Observable<Intent> request = ActivityLauncher.startForResult(getParentActivity(), intent);
        // If the launcher returns no observable, nothing waits for a result.
        if (request == null) {
            return;
        }
        request.subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((Intent) o);
            }

            public void handleResult(Intent result) {
                // Any non-null result counts as answered, with no check of its contents.
                if (result != null && presenter != null) {
                    ((SummaryQA) adapter.getItems().get(position)).question.info.isAnswered = true;
                    adapter.notifyItemChanged(position);

                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The decision depends on whether the item is answered, whether the user is logged in and the
     * view type. View type 0 never opens a login prompt and is ignored while logged out.
     */
    @Override
    public void onItemClick(final int position, final SummaryQA mQa, int mViewType) {
        final Question question = mQa.question;
        if (question == null)
            return;
        QuestionInfo info = question.info;
        if (info == null)
            return;
        if (info.isAnswered) {
            // A status of -1 makes the click do nothing.
            if (info.veryfyStatus == -1) {//未审核
            } else {//已回答点击
                if (ModuleRouter.isLoggedIn()) {//登录
                    // View type 0 re-checks the answer state through the presenter. That result
                    // goes to showData and may open the answer screen. Other view types open the
                    // question detail.
                    if (mViewType == 0) {
                        if (!StringUtils.isEmpty(question.info.questionId))
                            presenter.loadAskUserTopic(tagAnswerStateKey + "," + position, Integer.parseInt(question.info.questionId));
                    } else {
                        Intent intent = QuestionDetailActivity.createIntent(getParentActivity(), question.info.questionId, 1, mQa.question, mQa.answer);
                        startActivity(intent);
                    }
                } else {//未登录
                    if (mViewType == 0) {
                        return;
                    } else {
                        // Other view types prompt for login, then open the detail once login
                        // returns a result.
                        Observable<Intent> result = ModuleRouter.showGoLoginDialogResult(getParentActivity());
                        if (result == null) {
                            return;
                        }
                        result.subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Object o) {
                                handleResult((Intent) o);
                            }

                            // After login returns, the question detail opens, as it does for
                            // a logged-in click.
                            public void handleResult(Intent result) {
                                Intent intent = QuestionDetailActivity.createIntent(getParentActivity(), question.info.questionId, 1, mQa.question, mQa.answer);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                }
            }
        } else {//未回答
            // An unanswered question is checked with the server before answering. The progress
            // dialog stays until showData or showError dismisses it.
            if (ModuleRouter.isLoggedIn()) {//登录
                if (!StringUtils.isEmpty(question.info.questionId)) {
                    showLoading(true);
                    presenter.loadAskUserTopic(tagAnswerStateKey + "," + position, Integer.parseInt(question.info.questionId));
                }
            } else {
                if (mViewType == 0) {
                    return;
                }
                Observable<Intent> result = ModuleRouter.showGoLoginDialogResult(getParentActivity());
                if (result == null) {
                    return;
                }
                result.subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Intent) o);
                    }

                    // After login, the same answer-state check as the logged-in path runs.
                    public void handleResult(Intent result) {
                        if (!StringUtils.isEmpty(question.info.questionId)) {
                            showLoading(true);
                            presenter.loadAskUserTopic(tagAnswerStateKey + "," + position, Integer.parseInt(question.info.questionId));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }


    /**
     * 分享
     */
    public void share() {
        // Nothing is shared until a topic has loaded with a share link.
        ShareRequest request = QaNavigator.dialogShare();
        if (titleBean == null || StringUtils.isEmpty(titleBean.shareUrl)) {
            return;
        }
        String url = titleBean.shareUrl;
        String imgUrl = "";
        if (!StringUtils.isEmpty(titleBean.coverImage)) {
            imgUrl = ImageUrlUtils.buildThirdSizedUrl(getParentActivity(), titleBean.coverImage);
        }

        // The title gets the prefix "【问答】" for an empty or "0" type and "【悬赏】" for "1", and no
        // prefix for any other type. For example, type "1" and title "X" give "【悬赏】X". An empty
        // sanitized title leaves the whole title empty, with no prefix.
        StringBuilder titleB = new StringBuilder();
        String title = TextSanitizer.sanitize(titleBean.title);
        if (!StringUtils.isEmpty(title)) {
            if (!StringUtils.isEmpty(fromType) && !fromType.equals("0")) {
                if (fromType.equals("1")) {
                    titleB.append("【悬赏】");
                }
            } else {
                titleB.append("【问答】");
            }
            titleB.append(title);
        }
        String content = "";
        if (!StringUtils.isEmpty(titleBean.describe)) {
            content = TextSanitizer.sanitize(titleBean.describe);
        }
        // Share statistics carry the topic id, which may be null when there were no arguments.
        StaticsInfo staticsInfo = new StaticsInfo(topicId, "wentihuati");
        request.title(titleB.toString())
                .content(content)
                .link(url)
                .imgUrl(imgUrl)
                .staticsInfo(staticsInfo)
                .excute(getParentActivity());
    }

    /**
     * 显示加载
     */
    public void showLoading(boolean show) {
        // Shows or dismisses the modal progress dialog on the host activity. The answer-state
        // paths use this for their progress.
        if (show) {
            LoadingDialog.show(getParentActivity(), "加载中...");
        } else {
            LoadingDialog.dismiss(getParentActivity());
        }
    }

    /**
     * Requests the next 15 items under the load-more flag. The results arrive in showDataWithFlag,
     * and paging is reopened only after a full page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null && !StringUtils.isEmpty(topicId)) {
            presenter.requestMore(tagMoreTopickKey, Long.parseLong(topicId), 15, fromType);
        }
    }

    /**
     * The car footer opens the car's introduce screen only once carBean is set. The ask button
     * needs the loaded topic.
     */
    @OnClick({R2.id.rl_footer, R2.id.iv_ask_repley})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_footer) {
            if (carBean != null && getParentActivity() != null) {
                ModuleRouter.openIntroduceActivity(getParentActivity(), carBean.serialId + "", carBean.serialName + "", "", "CarModel_Question");
            }
        } else if (id == R.id.iv_ask_repley) {
            // The ask click is recorded before the topic check, so it is reported even when
            // nothing opens.
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CLICK)
                    .action("wendatiwen")
                    .build()
                    .send();
            if (titleBean == null) {
                return;
            }
            // A known car pre-fills the question's car, and otherwise the car fields are passed
            // empty. The topic id and sanitized title are always passed.
            if (ModuleRouter.isLoggedIn()) {
                if (this.carBean != null) {
                    SaveQuestionActivity.startByTopic(getParentActivity(), carBean.serialId + "", carBean.serialName, titleBean.id + "", TextSanitizer.sanitize(titleBean.title));
                } else {
                    SaveQuestionActivity.startByTopic(getParentActivity(), "", "", titleBean.id + "", TextSanitizer.sanitize(titleBean.title));
                }
            } else {
                // When logged out, a login prompt appears. Its result runs the same start, reading
                // carBean only at that point.
                Observable<Intent> result = ModuleRouter.showGoLoginDialogResult(getParentActivity());
                if (result == null) {
                    return;
                }
                result.subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Intent) o);
                    }

                    public void handleResult(Intent result) {
                        if (TopickFragment.this.carBean != null) {
                            SaveQuestionActivity.startByTopic(getParentActivity(), carBean.serialId + "", carBean.serialName, titleBean.id + "", TextSanitizer.sanitize(titleBean.title));
                        } else {
                            SaveQuestionActivity.startByTopic(getParentActivity(), "", "", titleBean.id + "", TextSanitizer.sanitize(titleBean.title));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }
}
