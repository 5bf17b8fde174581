/*
 * Shows the personal-center page: a navigation bar, a pull-to-refresh list on a five-column grid,
 * and a full-page loading view. The constructor builds a PersonalCenterPresenter over this
 * fragment. onCreateView inflates and wires the views, then asks the presenter for user info,
 * orders and activities. The presenter answers through the ViewCallback methods, and each one
 * hands its data to the PersonalCenterAdapter. Pull-to-refresh and the loading view's retry both
 * go through refreshData, and the loading view is dropped once the first user card arrives.
 */
package com.ralvadex.personalcenter;

import common.PersonalCenterContract;
import common.PersonalCenterTracker;
import presenter.PersonalCenterPresenter;
import common.ScanHelper;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.UrlDispatcher;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.activity.SettingActivity;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.database.model.OwnCar;
import com.ralvadex.personalcenter.database.model.UserInfo;
import com.ralvadex.personalcenter.database.model.UserInfoCard;
import com.ralvadex.personalcenter.model.ActivityArea;
import com.ralvadex.personalcenter.model.MoBean;
import com.ralvadex.personalcenter.model.MyOrder;
import com.ralvadex.personalcenter.model.ProductItem;
import com.ralvadex.personalcenter.model.SuggerBeanItem;
import com.ralvadex.personalcenter.tools.FragmentTracker;
import com.ralvadex.personalcenter.tools.LoginHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.router.Router;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PersonalCenterIndexFragment1 extends BasePersonCenterFragment implements PersonalCenterContract.ViewCallback {

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.view_navigation)
    BPNavigationView mNavigation;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.ll_root)
    ViewGroup mRoot;

    private UserAccountService accountService;
    private PersonalCenterAdapter adapter;
    private PersonalCenterPresenter presenter;

    /**
     * Non-null only until the first user card is shown; showUserInfoCard clears it, so the
     * full-page loading state appears only for the first load.
     */
    private Loading loadingView;
    /**
     * Set once the layout has been inflated in onCreateView.
     */
    private boolean viewReady;

    /**
     * The presenter is created here with this fragment as its callback, so it exists before any
     * lifecycle method runs.
     */
    public PersonalCenterIndexFragment1() {
        setParentFragmentSelected(false);
        presenter = new PersonalCenterPresenter(this);
    }

    /**
     * Shared by the first load, pull-to-refresh and the loading view's retry. The showLoadingView
     * flag is passed to the presenter unchanged.
     */
    private void refreshData(boolean showLoadingView) {
        if (presenter == null) {
            return;
        }
        // After the first successful card, loadingView is null and this step is skipped, so a
        // later refresh leaves the page content in place.
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.START);
        }
        presenter.loadUserInfo(showLoadingView);
        // Ends the pull-to-refresh header as soon as loadUserInfo returns, without waiting for its
        // callbacks. It is skipped when no loading view is requested.
        if (mRefreshLayout != null && showLoadingView) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Fragment(Activity)页面显示时调用
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment1");
        super.onResume();
        // Lets the presenter react each time the page comes back to the front.
        if (presenter != null) {
            presenter.onPageResume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment1");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        FragmentTracker.trackCreate(getClass());
        super.onCreate(savedInstanceState);
        // Parameters are injected and the login state is refreshed in onCreate, before any view or
        // request exists.
        Router.injectParams(this);
        LoginHelper.refreshLoginState();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment1", container);
        // The manager is prepared before the layout is inflated and any data is requested.
        PersonalCenterManager.getInstance().prepare();

        ViewGroup view = (ViewGroup) inflateLayout(inflater, R.layout.personcenter_fragment_index,container, false);
        accountService = UserService.getAccountService();
        this.viewReady = true;
        // initViews must run before loadData, because presenter callbacks write to the adapter and
        // the loading view that it creates. The bound view fields must also be set by this point.
        initViews();
        loadData();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment1");
        return view;
    }

    /**
     * Starts the three independent loads: user info with the loading view, then orders, then
     * activities.
     */
    private void loadData() {
        refreshData(true);
        presenter.loadOrders();
        presenter.loadActivities();
    }

    private void initViews() {
        // Top padding equal to the status-bar height is added only when the host is a
        // BPBaseActivity.
        if (getActivity() instanceof BPBaseActivity) {
        	int statusHei = ResourceUtils.getStatusBarHeight();
        	mRoot.setPadding(0, statusHei, 0, 0);
        }
        // The loading view is created first, so the START status in refreshData has a target on
        // the first load.
        initLoading();
        initNavigation();
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mRefreshLayout.init();
        mRefreshLayout.getHeaderView().setBackgroundColor(
                ResourceUtils.getColor(R.color.personcenter_color_f8));
        // Load-more is off, so the only gesture is pull-down refresh.
        mRefreshLayout.setEnableLoadmore(false);
        // A pull reloads orders and activities, then user info through refreshData, which also
        // closes the header.
        mRefreshLayout.setOnRefreshListener(layout -> {

            if (presenter != null) {
                presenter.loadOrders();
                presenter.loadActivities();
                refreshData(true);
            }
        });
    }

    private void initLoading() {
        loadingView = Loading.create(getParentActivity(), mRoot);
        // A retry from the loading view repeats the user-info load with the loading view shown.
        loadingView.setLoadingListener(status -> refreshData(true));
    }

    private void initRecyclerView() {
        // Five columns; how many of them each row type spans is left to the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PersonalCenterAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showUserInfoCard(UserInfoCard userInfoCard) {
        adapter.setUserInfoCard(userInfoCard);
        // Marks the load successful and drops the loading view. For example, the first card
        // switches it to SUCCESS and nulls it, so a later pull-to-refresh no longer sets START.
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            loadingView = null;
        }
    }

    @Override
    public void showOwnCars(List<OwnCar> data) {
        adapter.setOwnCars(data);
    }

    @Override
    public void showEmptyProducts() {
        // An empty list is passed instead of null, so the adapter always gets a list.
        adapter.setProducts(new ArrayList<>());
    }

    @Override
    public void showProducts(List<ProductItem> data) {
        adapter.setProducts(data);
    }

    @Override
    public void showSuggestions(List<SuggerBeanItem> data) {
        adapter.setSuggestions(data);
    }

    /**
     * On failure the suggestions section is cleared with an empty list rather than keeping old
     * entries.
     */
    @Override
    public void onSuggestionsFailed(Throwable throwable) {
        adapter.setSuggestions(new ArrayList<>());
    }

    @Override
    public void showMoreSuggestions(List<SuggerBeanItem> data) {
        adapter.setMoreSuggestions(data);
    }

    @Override
    public void onMoreSuggestionsFailed(Throwable throwable) {
        adapter.setMoreSuggestions(new ArrayList<>());
    }

    @Override
    public void onLoadFailed(Throwable throwable) {

    }

    /**
     * Builds a card from the login data held by LoginHelper, with member type 1 for members and 0
     * otherwise. It goes through showUserInfoCard, so it also ends the loading view. When no one
     * is logged in, nothing changes.
     */
    @Override
    public void showLocalUserInfo() {
        if (LoginHelper.isLoggedIn()) {
            UserInfoCard userInfoCard = new UserInfoCard();
            UserInfo userInfo = new UserInfo();
            userInfo.setShowName(LoginHelper.getShowName());
            userInfo.setAvatarPath(LoginHelper.getAvatarPath());
            userInfo.setBigVType(LoginHelper.getBigVType());
            userInfo.setMemberType(LoginHelper.isMember() ? 1 : 0);
            userInfoCard.setUserInfo(userInfo);
            showUserInfoCard(userInfoCard);
        }
    }

    @Override
    public void showActivityAreas(List<ActivityArea.ActivityArray> activityArrays) {
        adapter.setActivityAreas(activityArrays);
    }

    @Override
    public void onFollowStatus(boolean isFollowed) {}

    @Override
    public void onUrlLoaded(String url) {}

    /**
     * Either list may be null, and both are passed to the adapter as they arrive.
     */
    @Override
    public void showOrders(@javax.annotation.Nullable ArrayList<MyOrder.OrderItem> staging,
                           @javax.annotation.Nullable ArrayList<MyOrder.OrderItem> wait) {
        adapter.setOrders(staging, wait);
    }

    @Override
    public void showSuperscript(MoBean mSuperscriptModel) {

    }

    /**
     * The presenter can check this before calling back, so nothing is drawn into a fragment that
     * is no longer attached.
     */
    @Override
    public boolean isViewActive() {
        return isAdded();
    }

    /**
     * Three icons are set in order: message, setting and scan. Each listener is built over this
     * fragment.
     */
    private void initNavigation() {
        mNavigation.withBackgroundColor(R.color.personcenter_color_f8)
                .withFirstIcon(R.drawable.personcenter_navigation_msg_white)
                .withFirstClickListener(new MessageClickListener(this))
                .withSecondIcon(R.drawable.personcenter_navigation_setting)
                .withSecondClickListener(new SettingClickListener(this))
                .withThirdIcon(R.drawable.personcenter_navigation_scan)
                .withThirdClickListener(new ScanClickListener(this));
    }

    // Opens the user page, logging in first when needed
    final void onLoginClick(View v) {
        if (LoginHelper.isLoggedIn()) {
            LoginHelper.openUserCenter(getActivity());
        } else {
            // The intent passed to the login callback is ignored; a successful login simply opens
            // the user center.
            LoginHelper.login(getActivity(), intent -> { LoginHelper.openUserCenter(getActivity()); });
        }
    }

    final void onSettingClick(View view) {
        PersonalCenterTracker.trackSettingClick();
        SettingActivity.start(getParentActivity());
    }

    /**
     * The scan click is tracked before the scan starts. The subscription's Disposable is not kept,
     * so the scan result is handled even if the page has changed.
     */
    final void onScanClick(View view) {
        PersonalCenterTracker.trackScanClick();
        ScanHelper.scan(getParentActivity()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object s) {
                 // The emitted item must be an Intent; any other type fails this cast.
                 handleResult((Intent)s);
            }

            public void handleResult(Intent intent) {
                // The scanned text is read from the "result" extra and passed as is to
                // UrlDispatcher, which decides where it leads.
                final String result = intent.getStringExtra("result");
                UrlDispatcher.dispatch(getParentActivity(),result);
            }

            @Override
            public void onError(Throwable e) {
              // A scan error is only printed, and the page does not change.
              e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment1");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.PersonalCenterIndexFragment1");
    }
}
