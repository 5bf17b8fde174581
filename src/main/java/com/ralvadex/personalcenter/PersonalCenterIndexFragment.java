/*
 * Personal center home screen: a two-column staggered RecyclerView whose single header view holds
 * the member, car, card, collection, service and footer views, with mall items below it. The
 * presenter is created in the constructor and calls back into the view-contract methods here
 * (showUserInfoCard, showMallList, showCouponCount and others), while EventBus subscribers
 * registered in onCreateView react to login, sign-in, collection, car and draft-box events.
 * initViews starts a first load, and tryLoadWhenSelected runs the fuller load only once both
 * layoutReady and selected are true. Scrolling recomputes the navigation bar height, between 70dp
 * and 44dp, and whether the cover view is shown.
 */
package com.ralvadex.personalcenter;

import presenter.AlienPopupHelper;
import presenter.CodeHolder;
import presenter.CollectionManager;
import presenter.ClickTracker;
import presenter.HomeContract2;
import presenter.LoginStateEvent;
import presenter.NameValue;
import presenter.OngoingNotificationManager;
import presenter.PersonalCenterPresenter;
import presenter.QaNavigator;
import presenter.RedPointManager;
import presenter.SplitIntPair;
import presenter.TextValue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.BadgeHelper;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.activity.SettingActivity;
import com.ralvadex.personalcenter.adapter.PersonalCenterTabAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.database.model.OwnCar;
import com.ralvadex.personalcenter.database.model.UserInfo;
import com.ralvadex.personalcenter.database.model.UserInfoCard;
import com.ralvadex.personalcenter.model.Activiti;
import com.ralvadex.personalcenter.model.MallInfo;
import com.ralvadex.personalcenter.model.MoCarInfo;
import com.ralvadex.personalcenter.model.SuggerBeanItem;
import com.ralvadex.personalcenter.model.UserEvent;
import com.ralvadex.personalcenter.model.WalletBanner;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.DraftBoxManager;
import com.ralvadex.personalcenter.tools.EventBusUtils;
import com.ralvadex.personalcenter.tools.PreferenceHelper;
import com.ralvadex.personalcenter.tools.TextFormatUtils;
import com.ralvadex.personalcenter.view.CenterFootFunctionView;
import com.ralvadex.personalcenter.view.CollectionView;
import com.ralvadex.personalcenter.view.MemberView;
import com.ralvadex.personalcenter.view.MoCardView;
import com.ralvadex.personalcenter.view.MyCarView;
import com.ralvadex.personalcenter.view.ServiceView;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心 首页
 */
@NBSInstrumented
public class PersonalCenterIndexFragment extends BasePersonCenterFragment implements HomeContract2.HomeView, ServiceView.ServiceListener {

    private static final String TAG = "PersonalCenter";
    @BindView(R.id.id_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.nav_title)
    BPNavigationView mNavigation;
    @BindView(R.id.id_refresh_srcollview)
    BPRefreshLayout mRefreshLayout;
    /**
     * Root layout that receives the host activity's status view at index 0 in setupStatusBar.
     */
    @BindView(R.id.ll_personal_center)
    ViewGroup mRoot;

    //cars
    MyCarView myCarView;
    CollectionView collectionView;
    MemberView memberView;
    CenterFootFunctionView footFunctionView;
    ServiceView serviceView;
    MoCardView moCardView;
    /**
     * 占位View
     */
    @BindView(R.id.view_cover)
    View mViewCover;
    /**
     * Latest name received through a TextValue event, pushed straight to memberView.
     */
    private String memberName = "";

    //最大的高度，（收起控制的最大距离）
    private int expandedHeight = DensityUtils2.dp2px(70) + DensityUtils2.getStatusBarHeight();
    //最小的高度（粘性导航最小高度）
    private int collapsedHeight = DensityUtils2.dp2px(44) + DensityUtils2.getStatusBarHeight();

    /**
     * Created in the constructor with this fragment as its view, so it already exists in onCreate,
     * before any view is built.
     */
    private PersonalCenterPresenter presenter;

    /**
     * Lets onResume skip the order, coupon and card reloads on the first resume, because initViews
     * and tryLoadWhenSelected already start loading then.
     */
    private boolean firstResume = true;
    /**
     * Loading overlay from initViews; hideLoading or showUserInfoCard set it to null after the
     * first success or error, so later loadData calls no longer show the START state.
     */
    private Loading loading;
    /**
     * Mirrors the "SHOW_LOGIN_DIALOG" preference, which showLoginGiftDialog sets to true; while
     * false and logged out, tryLoadWhenSelected asks the presenter for the login dialog URL.
     */
    private boolean showLoginDialog;//是否显示过登录框

    private PersonalCenterTabAdapter tabAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private ViewGroup tabHeader;
    private View mallView;
    /**
     * Idle handler added to the main looper in tryLoadWhenSelected and removed in onDestroyView if
     * it has not run yet.
     */
    private IdleLoader idleLoader;
    /**
     * Set on the first visible hint and cleared in onUnselected; together with layoutReady it
     * gates tryLoadWhenSelected.
     */
    private boolean selected;
    /**
     * True once onCreateView finishes; IdleLoader clears it, so the mall list reload and the idle
     * collection dialog in tryLoadWhenSelected happen only until that handler has run.
     */
    private boolean viewCreated;
    private BadgeHelper badgeHelper;
    /**
     * Set at the end of initViews, after the adapter, listeners and loading overlay exist.
     */
    private boolean layoutReady;
    private ViewGroup contentView;
    private View statusView;

    public PersonalCenterIndexFragment() {
        presenter = new PersonalCenterPresenter(this);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Creation starts the car notification, requests red point data through the presenter and
        // injects router parameters before any view exists.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        OngoingNotificationManager.getInstance().startCarNotification();
        RedPointManager.getInstance().requestRedPoint(presenter);
        Router.injectParams(this);
        AppRouter.initEloginConfig();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment", container);
        // The DAO session is initialized before the layout and header views are set up.
        PersonalCenterManager.getInstance().initDaoSession();
        contentView = (ViewGroup) inflateView(inflater, R.layout.personcenter_personal_fragment_index, container, false);
        // setupStatusBar and initViews use bound fields such as mRoot and mRecyclerView, so they
        // run only after inflation.
        setupStatusBar();
        initViews();
        initBadge();
        // Set after initViews, so the tryLoadWhenSelected call inside initViews sees false on a
        // first creation and skips the mall list reload and the idle loader in that call.
        viewCreated = true;
        // Registration comes after initViews because EventBus hands sticky events to the sticky
        // subscribers right away, and those use memberView, collectionView and badgeHelper;
        // onDestroyView unregisters.
        EventBusUtils.register(this);
        ViewGroup rootView = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment");
        return rootView;
    }

    public void setupStatusBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The root consumes system window insets so it does not pad itself; the status bar
                // space comes from the activity's status view added below instead.
                ViewCompat.setOnApplyWindowInsetsListener(mRoot, (v, insets) -> insets.consumeSystemWindowInsets());
            }
            statusView = ((BPBaseActivity) getActivity()).getStatusView();
            // The status view is inserted only when the activity, root and status view are all
            // present; any exception in this method is swallowed.
            if (getActivity() instanceof BPBaseActivity && mRoot != null && statusView != null) {
                mRoot.addView(statusView, 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCarChanged(CollectionManager.CarVerifyResult result) throws JSONException {
        // A null car means verification failed: API errors show the "msg" field of the "data"
        // object in the raw error JSON, and anything else shows the fixed message.
        if (result.getOwnCar() == null) {
            Throwable error = result.getError();
            if (error instanceof YCCallAdapter.APIRuntimeError) {
                // Parsing the raw error string can throw JSONException, which this method
                // declares.
                JSONObject json = (JSONObject) NBSJSONObjectInstrumentation.init(((YCCallAdapter.APIRuntimeError) error).getOriginJsonString()).opt("data");
                ToastUtils.show(json != null ? json.optString("msg") : "添加爱车失败");
            } else {
                ToastUtils.show("添加爱车失败");
            }
        } else {
            // A verified car is added first in the car list.
            myCarView.addCarFirst(result.getOwnCar());
        }
    }

    /**
     * 刷新收藏数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshCollections(NameValue nameValue) {
        // NameValue events also reach onLoginStateChanged(NameValue), so each subscriber acts only
        // on its own names and ignores the rest.
        final String name = nameValue.getName();
        if ("collection_reduce".equals(name)) {
            memberView.adjustCount(false);
        } else if ("collection_add".equals(name)) {
            memberView.adjustCount(true);
        }
    }

    //刷新签到状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(UserEvent event) {
        // Only event code 10 is handled: the member view switches to the signed style.
        if (event.eventCode == 10) {
            memberView.showSignStyle(true);
            presenter.setLoading(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(PersonalCenterBundle.ProfileRefreshEvent event) {
        presenter.setLoading(true);
    }

    // 用户信息更改后
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPersonalDataChanged(PersonalCenterBundle.LogoutEvent2 event) {
        // This sticky event triggers a full reload with ad refresh.
        loadData(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginStateChanged(LoginStateEvent d) {
        // On a login change the red point is requested again, replay is re-enabled, the dialog
        // flag is reread and all data reloaded; when logged out the card view is reset with an
        // empty MoCarInfo.
        RedPointManager.getInstance().requestRedPoint(presenter);
        memberView.enableReplay();
        loadLoginDialogFlag();
        loadData(true, true);
        if (!AppRouter.isLoggedIn()) {
            showMoCarInfo(new MoCarInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginStateChanged(SplitIntPair d) {
        // A positive first value shows a numbered badge with that count; otherwise a type 0 badge
        // 8dp in size is used with the second value, e.g. (3, 0) shows 3 and (0, 5) passes 5 to
        // the smaller badge.
        if (d.getFirstInt() > 0) {
            badgeHelper.setBadgeType(1);
            badgeHelper.setBadgeMargins(DensityUtils2.dp2px(12), 0, 0, DensityUtils2.dp2px(12));
            badgeHelper.setBadgeNumber(d.getFirstInt());
        } else {
            badgeHelper.setBadgeType(0);
            badgeHelper.setBadgeMargins(DensityUtils2.dp2px(14), 0, 0, DensityUtils2.dp2px(8));
            badgeHelper.setBadgeSize(DensityUtils2.dp2px(8), DensityUtils2.dp2px(8));
            badgeHelper.setBadgeNumber(d.getSecondInt());
        }

        // The badge is bound to the navigation's first action view on every event, with the
        // margins set just above.
        badgeHelper.bindToTargetView(mNavigation.firstActionView);
    }

    private void setupNavigation() {
        // The bar is transparent so the header shows through, and it has no back navigation.
        mNavigation.setBackgroundColorRes(R.color.personcenter_transparent);
        mNavigation.setNavigationEnabled(false);
        // The right icon opens messages, the menu icon settings and the third action the scanner.
        mNavigation
                .setRightClickListener(this::onMessageClick)
                .setMenuClickListener(this::onSettingClick)
                .setThirdActionListener(this::onScanClick);
        mNavigation
                .setRightIcon(R.drawable.personcenter_navigation_msg_black)
                .setMenuIcon(R.drawable.personcenter_navigation_setting_black)
                .setThirdActionIcon(R.drawable.personcenter_navigation_scan_black);
    }

    final void onMessageClick(View v) {

        ClickTracker.trackMessageClick();
        // When logged out, the login dialog is shown and the message list opens from its result
        // callback.
        if (AppRouter.isLoggedIn()) {
            AppRouter.openMsgList((Activity) getContext());
        } else {
            AppRouter.showGoLoginDialogForResult((Activity) getContext(), intent -> AppRouter.openMsgList((Activity) getContext()));
        }
    }

    final void onSettingClick(View v) {

        ClickTracker.trackSettingsClick();
        SettingActivity.start(getContext());
    }

    final void onScanClick(View v) {

        ClickTracker.trackScanClick();
        // The scanned text from the "result" extra is opened as a web view address; scan errors
        // are only printed.
        QaNavigator.scanQrCode((Activity) getContext())
                .subscribe(new Observer<Intent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Intent intent) {
                        String content = intent.getStringExtra("result");
                        AppRouter.openWebView(getContext(), content);
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.view_cover})
    public void onClick(View view) {
        // Only the instrumentation enter and exit hooks run here; the click has no other effect.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @NonNull
    private void initBadge() {
        //需要设置ViewGroup不剪辑view，否则view超出部分不会显示
        mNavigation.setClipChildren(false);
        // Created once per view; onLoginStateChanged(SplitIntPair) changes its type, margins and
        // number and binds it.
        badgeHelper = new BadgeHelper(getContext())
                .setBadgeType(1)
                .setBadgeOverlap(true)
                .setBadgeMargins(DensityUtils2.dp2px(12), 0, 0, DensityUtils2.dp2px(12))
                .create();
    }

    /**
     * Reread on resume, on login changes and before each selected load, so a dialog shown
     * elsewhere is seen.
     */
    private void loadLoginDialogFlag() {
        //登录验证登录信息是否弹窗登录过
        showLoginDialog = PreferenceHelper.getBoolean("SHOW_LOGIN_DIALOG", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMemberName(TextValue value) {
        memberName = value.getText();
        memberView.setUserName(memberName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginStateChanged(NameValue nameValue) {
        final String name = nameValue.getName();
        // "protrait" sets the header text from the value, which must be a String;
        // "UPDATE_DRAFT_BOX" reloads the draft count.
        if ("protrait".equals(name)) {
            memberView.setHeaderText((String) nameValue.getValue());
        } else if ("UPDATE_DRAFT_BOX".equals(name)) {
            refreshDraftBox();
        }
    }

    private void refreshDraftBox() {
        // Draft count is read from the shared draft box manager each time.
        collectionView.setDraftNum(DraftBoxManager.getInstance().getDraftCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetDefaultCar(CodeHolder codeHolder) {
        myCarView.setDefaultCar(codeHolder.code);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment");
        super.onResume();
        loadLoginDialogFlag();
        // Order count, coupon count and card info are reloaded on every resume except the first.
        if (presenter != null && !firstResume) {
            presenter.loadOrderCount();
            presenter.loadCouponCount(false);
            presenter.loadMoCarInfo();
        }
        if (memberView != null) {
            // Posted so memberView has been laid out before its margins are read.
            memberView.post(() -> updateHeaderScroll());
        }
        Logger.log("getUserInfoCard", "mPresenter != null && !firstResume: " + (presenter != null && !firstResume));
        firstResume = false;
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.PersonalCenterIndexFragment");
    }

    private void initViews() {

        setupNavigation();
        //add header for tatol
        tabHeader = (ViewGroup) DensityUtils2.inflate(getActivity(), R.layout.personcenter_tab_header, null);
        bindViews(tabHeader);
        //end add header for tatol
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        final int itemSpace = DensityUtils2.dp2px(9);
        final int headerSpace = DensityUtils2.dp2px(20);
        // The header gets no offsets; items get a 9dp top gap, and the left column 20dp left and
        // 9dp right while the right column gets 20dp right and 0 left, giving 20dp screen edges
        // and a 9dp gutter.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (view != tabHeader) {
                    int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    outRect.top = itemSpace;
                    if (column == 0) {
                        outRect.left = headerSpace;
                        outRect.right = itemSpace;
                    } else {
                        outRect.right = headerSpace;
                        outRect.left = 0;
                    }
                }
            }
        });
        tabAdapter = new PersonalCenterTabAdapter(getActivity());
        mRecyclerView.setAdapter(tabAdapter);
        ((SuperAdapter2) tabAdapter).addHeaderView(tabHeader);

        ViewGroup.LayoutParams hp = tabHeader.getLayoutParams();
        // The header is forced to the full screen width so it is not confined to one column.
        hp.width = DensityUtils2.getScreenWidth();
        tabHeader.setLayoutParams(hp);

        tabAdapter.setOnItemClickListener((view1, viewType, position) -> {
            if (position == 0) {//header
                return;
            }
            // Rejects positions past the data, e.g. with 4 items position 5 gives size 4 <= 4 and
            // returns.
            if (tabAdapter == null
                    || CollectionUtils.isEmpty(tabAdapter.getData())
                    || tabAdapter.getData().size() <= position - 1) {
                return;
            }
            // Position 3 with the header gives index 2, and tracking reports index + 1, so 3.
            int index = position - (tabAdapter.hasHeaderView() ? 1 : 0);
            MallInfo info = tabAdapter.getData().get(index);
            // Mall items are tracked with a presale or normal tag and open product detail; other
            // items track the info flow and follow their target URL, behind a login guide when the
            // item needs login.
            if (MallInfo.isMallType(viewType)) {
                if (info.isPresale()) {
                    ClickTracker.trackCarProductClick(info.id, "yushoushangcheng", index + 1);
                } else {
                    ClickTracker.trackCarProductClick(info.id, "putongshangcheng", index + 1);
                }
                AppRouter.openProductDetail(getActivity(), String.valueOf(info.id));
            } else {
                ClickTracker.trackInfoFlowClick(info.button, index + 1);

                if (info.isResNeedLogin()) {
                    AppRouter.loginGuideForResult(getActivity(), integer -> {
                        Router2.build(info.getResTargetUrl()).go(getActivity());
                    });
                } else {
                    Router2.build(info.getResTargetUrl()).go(getActivity());
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Decorations and span assignments are invalidated on every state change so
                // offsets are recomputed when items move between columns.
                recyclerView.invalidateItemDecorations();
                layoutManager.invalidateSpanAssignments();
                // Images load and visible malls are tracked only when scrolling stops; loading is
                // paused while moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleMalls();
                    ImageLoader.resume(getActivity());
                } else {
                    ImageLoader.pause(getActivity());
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll step recomputes the navigation height and cover.
                updateHeaderScroll();
            }
        });

        mRefreshLayout.init();
        // Pull to refresh reloads all data and the first mall page; load more calls loadData with
        // refresh false and loads the next mall page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (presenter != null) {
                loadData(true, true);
                presenter.loadMallList(true, true);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (presenter != null) {
                loadData(false, true);
                presenter.loadMallList(false, true);
            }
        });
        // Overlay over contentView; its retry reloads all data.
        loading = Loading.create(getParentActivity(), contentView);
        loading.setLoadingListener(status -> loadData(true, true));
        // The first load skips the ad refresh, then the first mall page is requested before
        // layoutReady allows tryLoadWhenSelected to run.
        loadData(true, false);
        presenter.loadMallList(true, false);
        layoutReady = true;
        tryLoadWhenSelected();
    }

    /**
     * Logged in: scrollDis = expandedHeight - focus margin and height = 70dp - scrollDis clamped
     * to 44..70dp; with a 24dp status bar, a margin of 94dp gives 70dp and 60dp gives 36dp,
     * clamped to 44dp. Logged out, the height stays 44dp.
     */
    private void updateHeaderScroll() {
        if (AppRouter.isLoggedIn()) {

            int headerMarginTop = memberView.getFocusTopMargin();
            int scrollDis = expandedHeight - headerMarginTop;
            // naviBarHeight 最大高度，最小高度
            int naviBarHeight = DensityUtils2.dp2px(70) - scrollDis;
            // 导航栏最大高度和最小高度限制
            if (naviBarHeight >= DensityUtils2.dp2px(70)) {
                naviBarHeight = DensityUtils2.dp2px(70);
            } else if (naviBarHeight <= DensityUtils2.dp2px(44)) {
                naviBarHeight = DensityUtils2.dp2px(44);
            }
            // The member view scroll is updated only while the focus margin is not negative.
            if (headerMarginTop >= 0) {
                memberView.setScroll(scrollDis);
            }
            setNavigationHeight(naviBarHeight, scrollDis);
        } else {
            setNavigationHeight(DensityUtils2.dp2px(44), collapsedHeight - memberView.getUnLoginMargin());
        }
    }

    /**
     * Start is the first visible position of column 0 and end the larger last visible position of
     * both columns; e.g. first [0,1], last [5,6] and one header give data items 0 to 5.
     */
    private void trackVisibleMalls() {
        int[] startItemPositions = new int[2];
        int[] endItemPositions = new int[2];
        layoutManager.findFirstVisibleItemPositions(startItemPositions);
        layoutManager.findLastVisibleItemPositions(endItemPositions);
        int start = startItemPositions[0];
        int end = Math.max(endItemPositions[0], endItemPositions[1]);
        if (tabAdapter == null || CollectionUtils.isEmpty(tabAdapter.getData())) {
            return;
        }
        int header = tabAdapter.hasHeaderView() ? 1 : 0;
        start = Math.max(start - header, 0);
        end = end - header;
        // Nothing is tracked if the range is empty or runs past the data list.
        if (start > end || end > tabAdapter.getData().size() - 1) {
            return;
        }
        for (int i = start; i <= end; i++) {
            ClickTracker.trackMallInfoClick(tabAdapter.getData().get(i), i);
        }
    }

    private void bindViews(ViewGroup headerView) {

        moCardView = (MoCardView) headerView.findViewById(R.id.mocard_view);
        myCarView = (MyCarView) headerView.findViewById(R.id.view_my_car);
        collectionView = (CollectionView) headerView.findViewById(R.id.view_collection);

        memberView = (MemberView) headerView.findViewById(R.id.member_view);
        // Initial height is 70dp when logged in and 44dp when not, with no scroll.
        setNavigationHeight(DensityUtils2.dp2px(AppRouter.isLoggedIn() ? 70 : 44), 0);
        serviceView = (ServiceView) headerView.findViewById(R.id.view_service);
        // This fragment serves as the service view's listener, handling onViolationCheck.
        serviceView.setServiceInterface(this);
        footFunctionView = (CenterFootFunctionView) headerView.findViewById(R.id.foot_View);
        mallView = headerView.findViewById(R.id.ll_mall);
        refreshDraftBox();
        headerView.findViewById(R.id.tv_coin_mall).setOnClickListener(this::onCoinMallClick);
    }

    final void onCoinMallClick(View v) {
        ClickTracker.trackChebiShopButtonClick();
        AppRouter.openMall(getActivity());
    }


    /**
     * The alpha argument receives a scroll distance: logged in, the cover shows once it reaches
     * MemberView.SCROLL_THRESHOLD; logged out, once it is above 0.
     */
    private void setNavigationHeight(int navigationHeight, int alpha) {
        if (mNavigation == null) {
            return;
        }
        ViewGroup.LayoutParams naviParams = mNavigation.getLayoutParams();
        naviParams.height = navigationHeight;
        mNavigation.setLayoutParams(naviParams);
        if (AppRouter.isLoggedIn()) {
            mViewCover.setVisibility(alpha < MemberView.SCROLL_THRESHOLD ? View.GONE : View.VISIBLE);
        } else {
            mViewCover.setVisibility(alpha <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void loadData(boolean refresh, boolean refreshAd) {
        if (presenter != null) {
            if (loading != null) {
                // The START state shows only while the overlay still exists.
                loading.setStatus(Loading.Status.START);
            }
            presenter.refresh(refresh, refreshAd);
            // finishRefresh runs as soon as presenter.refresh returns, not when its data arrives.
            if (mRefreshLayout != null && refresh) {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showUserInfoCard(UserInfoCard card) {
        // The overlay is dismissed once, on the first card, and the header is recomputed after
        // layout.
        bindUserInfo(card);
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
            loading = null;
        }
        memberView.post(() -> updateHeaderScroll());
    }

    private void bindUserInfo(UserInfoCard card) {
        // The login state is updated even when the card has no user; then the live entry is turned
        // off and member data is left unchanged.
        memberView.updateLoginState();
        UserInfo userInfo = card.getUserInfo();
        if (userInfo == null) {
            if (footFunctionView != null) {
                footFunctionView.setEnableLive(false);
            }
            return;
        }
        memberView.setData(card);
        if (footFunctionView != null) {
            footFunctionView.setEnableLive(userInfo.isLiveAnchor());
        }
    }

    @Override
    public void showOwnCars(List<OwnCar> cars, boolean showAdd) {
        // A null or empty list becomes a new empty list so the car view always gets a list.
        List<OwnCar> carList = CollectionUtils.isEmpty(cars) ? new ArrayList<>() : cars;
        myCarView.loadCars(carList, showAdd);
    }

    public boolean isLoggedIn() {
        return AppRouter.isLoggedIn();
    }

    @Override
    public void showServices(List<SuggerBeanItem> items) {
        // The service view shows only when services load and hides on error.
        serviceView.setVisibility(View.VISIBLE);
        serviceView.setData(items);
    }

    @Override
    public void onServicesError(Throwable e) {
        serviceView.setVisibility(View.GONE);
    }

    @Override
    public void onUserInfoCardError(Throwable e) {
        hideLoading();
    }

    private void hideLoading() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
            loading = null;
        }
    }

    @Override
    public void showLocalUserInfo() {
        if (AppRouter.isLoggedIn()) {
            UserInfoCard userInfoCard = new UserInfoCard();
            UserInfo info = new UserInfo();
            info.setShowName(AppRouter.getUserNickname());
            info.setAvatarPath(AppRouter.getUserAvatar());
            info.setBigVType(AppRouter.getBigVType());
            info.setMemberType(AppRouter.isGoldVip() ? 1 : 0);
            userInfoCard.setUserInfo(info);
            bindUserInfo(userInfoCard);
        }
    }

    @Override
    public void showSignState(boolean state) {
        memberView.showSignStyle(state);
    }

    @Override
    public void showOrderNum(int num) {
        collectionView.setOrderNum(num);
    }

    @Override
    public void showMoCarInfo(MoCarInfo mocard) {
        // The card view and the member view's VIP flag change together, only once the card view is
        // bound.
        if (moCardView != null) {
            moCardView.setData(mocard);
            memberView.setIsMoCardVip(mocard.isMoCar());
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the idle handler keeps it from showing the collection dialog after the view is
        // gone.
        if (idleLoader != null) {
            Looper.myQueue().removeIdleHandler(idleLoader);
        }
        if (presenter != null) {
            presenter.onLoadMore();
        }
        // Paired with the registration in onCreateView.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    public void onSelected() {
        RedPointManager.getInstance().dismissRedPoint();
        setParentFragmentSelected(true);
        super.onSelected();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint after an unselect triggers a load; repeated visible hints
        // are ignored while selected is true.
        if (!isVisibleToUser) return;
        if (selected) return;
        selected = true;
        tryLoadWhenSelected();
    }

    private void tryLoadWhenSelected() {

        Logger.log("getUserInfoCard", "checkSelectSafely isSelected: " + selected + " : " + layoutReady);
        if (selected && layoutReady) {
            //登录验证登录信息是否弹窗登录过
            loadLoginDialogFlag();
            loadData(true, true);
            if (viewCreated) {
                presenter.loadMallList(true, true);
            }
            boolean isLoggedIn = AppRouter.isLoggedIn();
            // Logged in with a bound view and the idle loader not yet run: the collection dialog
            // waits for an idle main queue. Logged in otherwise, or logged out after the gift
            // dialog was shown, the popup helper runs; logged out before it, the dialog URL is
            // requested.
            if (isLoggedIn || showLoginDialog) {
                if (viewCreated && isLoggedIn) {
                    idleLoader = new IdleLoader();
                    Looper.myQueue().addIdleHandler(idleLoader);
                } else {
                    AlienPopupHelper.create().loadAndShowPopup(getActivity());
                }
            } else {
                if (presenter != null) {
                    presenter.loadLoginDialogUrl();
                }
            }
            if (presenter != null) {
                presenter.onRefresh();
            }
            // Visible malls are tracked right after loading starts, from whatever the list
            // currently shows.
            trackVisibleMalls();
        }
    }

    @Override
    public void showLoginGiftDialog(String resIcon) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // The gift image is 295x236dp, stretched to fit, and is the whole dialog content besides
        // the login button.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.load(resIcon).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(imageView);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils2.dp2px(295), DensityUtils2.dp2px(236)));
        ClickTracker.trackPersonalLoginDialogContent();
        DialogBuilder.create().setContentView(imageView)
                .setButton(new DialogButton() {
                    @Override
                    public String text() {
                        return "登陆领取";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                ClickTracker.trackLoginPromptClick();
                                AppRouter.goLoginGuide(activity);
                                dialog.dismiss();
                            }
                        };
                    }
                })
                .build(activity).show();
        // The image's parent exists only after the dialog is built and shown; it is treated as a
        // FrameLayout with margin params and its top margin is cleared.
        ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) ((ViewGroup) imageView.getParent()).getLayoutParams();
        dialogParams.topMargin = 0;
        ((FrameLayout) imageView.getParent()).setLayoutParams(dialogParams);
        // Storing the flag means the gift dialog request is not made again on later selected
        // loads.
        PreferenceHelper.putBoolean("SHOW_LOGIN_DIALOG", true);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onUnselected() {
        setParentFragmentSelected(false);
        super.onUnselected();
        // Cleared after the base call so the next visible hint reloads.
        selected = false;
    }

    @Override
    public void onViolationCheck() {
        if (presenter == null) return;
        if (AppRouter.isLoggedIn()) {
            // The violation route is added to the presenter, directly when logged in or after a
            // login guide succeeds.
            presenter.add(AppRouter.skipViolationCandy(getParentActivity()));
        } else {
            AppRouter.loginGuideForResult(getParentActivity(), integer -> {
                presenter.add(AppRouter.skipViolationCandy(getParentActivity()));
            });
        }
    }

    @Override
    public void onRefreshFinished() {
        // Ends both the first load overlay and the pull refresh.
        hideLoading();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreFinished() {
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMallList(List<MallInfo> mallInfoList) {
        // The mall section header hides when the list is null or empty.
        mallView.setVisibility(CollectionUtils.isEmpty(mallInfoList) ? View.GONE : View.VISIBLE);
        tabAdapter.setData(mallInfoList);
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void appendMallList(List<MallInfo> list) {
        tabAdapter.addData(list);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        mRefreshLayout.setEnableLoadmore(enable);
    }

    @Override
    public void showCouponCount(int number, boolean needLogin) {
        // Counts that need login go to the global red point; others mark the coupon entry in the
        // collection view.
        if (needLogin) {
            RedPointManager.getInstance().updateRedPointCount(number);
        } else {
            collectionView.setCouponRedPoint(number);
        }
    }

    @Override
    public void goELogin() {
        // Opens the e-login route with source 3 appended as a query parameter.
        Router2.build("ralvadex.yicheapp://draronoApp/user/elogin".concat(String.format("?source=%d", 3))).go(getContext());
    }

    @Override
    public String getLastMallId() {
        // Returns the formatted id of the last mall item, or "" when the list is empty or its last
        // item is null.
        if (tabAdapter != null
                && !CollectionUtils.isEmpty(tabAdapter.getData())
                && tabAdapter.getData().get(tabAdapter.getData().size() - 1) != null) {
            List<MallInfo> mallInfoList = tabAdapter.getData();
            return TextFormatUtils.format(String.valueOf(mallInfoList.get(mallInfoList.size() - 1).id));
        }
        return "";
    }

    @Override
    public void showActivities(List<Activiti> AllActiviti) {

    }

    @Override
    public void showWalletBanners(List<WalletBanner.Banner> bannerList) {
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment");
    }

    @Override
    public void showed() {

    }

    /**
     * Runs once when the main queue goes idle, since queueIdle returns false; it shows the
     * collection dialog and clears viewCreated so later selected loads skip it.
     */
    class IdleLoader implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            CollectionManager.getInstance().showCollectionDialog(getParentActivity());
            viewCreated = false;
            return false;
        }
    }

}
