/*
 * Hosts the personal-center welfare screen: a list of welfare centers under a sign-in header, with
 * pull-to-refresh, a loading overlay and a title bar that tints on scroll. onCreateView registers
 * the fragment on the event bus and builds the presenter, list and header before the first
 * request. requestData asks the presenter for sign-in data when the user is logged in, and only
 * for banners otherwise. The presenter answers through the WelfareContract.SignView callbacks
 * below, which feed the adapter and header. signViewData, activeBean and totalSignDays are shared
 * between those callbacks and the click handlers, so which dialogs appear depends on which
 * callbacks have already arrived.
 */
package com.ralvadex.personalcenter.fragemnt;

import presenter.ClickTracker;
import presenter.LoginStateEvent;
import presenter.SignPresenter;
import presenter.WelfareContract;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.WelfareCenterAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.SignData;
import com.ralvadex.personalcenter.model.SignDrawActiveBean;
import com.ralvadex.personalcenter.model.SignViewData;
import com.ralvadex.personalcenter.model.WelfareCenter;
import com.ralvadex.personalcenter.model.WelfareCover;
import com.ralvadex.personalcenter.model.WelfareItem;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.ClassTracker;
import com.ralvadex.personalcenter.tools.DialogFactory;
import com.ralvadex.personalcenter.tools.EventBusUtils;
import com.ralvadex.personalcenter.view.TaskItemView;
import com.ralvadex.personalcenter.view.WelfareCenterHeader;
import com.ralvadex.personalcenter.widgets.WrapContentLinearLayoutManager;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter2;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RobCoinFragment extends BasePersonCenterFragment implements WelfareContract.SignView, OnRefreshListener {

    public NBSTraceUnit traceUnit;
    @BindView(R2.id.fl_root)
    ConstraintLayout mRootView;
    @BindView(R2.id.view_title)
    View mTitleView;
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_loading)
    FrameLayout flLoading;
    private SignPresenter presenter;
    private WelfareCenterAdapter adapter;
    private Loading loading;
    private WelfareCenterHeader header;
    private boolean isDataLoaded;
    /**
     * Copied from whichever sign data arrived last; the value 1 selects the first-day tracking
     * labels, and the value is also passed as the draw dialog's style.
     */
    private int totalSignDays;
    /**
     * Null until showSignView receives data; showSignData returns early while it is null, and both
     * draw callbacks write the activity state into it.
     */
    private SignViewData signViewData;
    /**
     * Latest draw activity from showSignDraw; while it is null, onDrawClick does nothing and no
     * activity fields are copied into signViewData.
     */
    private SignDrawActiveBean activeBean;

    public RobCoinFragment() {
        setPtitle("qiangchebi");
        setVisible(true);
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        // Tracing start and end calls bracket the superclass call.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        ClassTracker.track(getClass());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.RobCoinFragment", container);
        View inflate = inflateView(inflater, R.layout.personcenter_fragment_rob_coin, container, false);
        // Registered here and unregistered in onDestroyView, so subscriber methods only receive
        // events while the view exists.
        EventBusUtils.register(this);
        // init touches mRecyclerView, mRefreshLayout and flLoading, so it must follow inflation.
        init();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.RobCoinFragment");
        return inflate;
    }

    /**
     * Order matters: the presenter must exist before initListViews hands it to the header, the
     * header must exist before setSignedFromArguments writes to it, and the adapter must exist
     * before loadData reads its data.
     */
    private void init() {
        presenter = new SignPresenter(this);
        Log.d("fetchData", "init");
        initListViews();
        setSignedFromArguments();
        loadData();
        ClickTracker.trackCustomClick("fulizhongxinye");
    }

    /**
     * Without arguments the header keeps its default signed state; a missing "isSigned" key reads
     * as false.
     */
    private void setSignedFromArguments() {
        if (getArguments() == null) return;
        boolean isSigned = getArguments().getBoolean("isSigned");
        header.setIsSigned(isSigned);
    }

    /**
     * Load-more is turned off, so only pull-down refresh reaches onRefresh, and the header is
     * added as an adapter header row, which shifts every task row by getHeaderCount().
     */
    private void initListViews() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getParentActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        mRefreshLayout.init();
        mRefreshLayout.getHeaderView().setBackgroundColor(DensityUtils2.getColor(R.color.personcenter_transparent));
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(this);
        loading = Loading.create(this.getParentActivity(), flLoading);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(final Loading.Status status) {
                // Retry reloads whatever status the overlay was showing.
                loadData();
            }
        });
        // Starts with no data, so loadData's empty check is true on the first load.
        adapter = new WelfareCenterAdapter(this.getParentActivity(), null);
        header = new WelfareCenterHeader(getParentActivity());
        header.setPresenter(presenter);
        ((SuperAdapter2) adapter).addHeaderView(header);
        mRecyclerView.setAdapter(adapter);
        // Keeps up to ten off-screen rows ready without rebinding them.
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // tint the title bar once the list is scrolled away from the top
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                // canScrollUp is false only when the list sits at its very top, so the bar is
                // transparent there and uses the 3377ff color anywhere below.
                mTitleView.setBackgroundColor(DensityUtils2.getColor(canScrollUp ? R.color.personcenter_color_3377ff : R.color.personcenter_transparent));
            }
        });
    }

    /**
     * Runs on the main thread for each reward event and returns while header is null, that is,
     * before initListViews has run. Example: with one header row and prizeType 2, adapter position
     * 3 is redrawn, then the header's coin count is updated with prizeCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetItemCoinDone(TaskItemView.RewardInfo rewardInfo) {
        if (header == null) return;
        int prizeType = rewardInfo.prizeType;
        // prizeType is the task row's data index; the header comes before it.
        adapter.notifyItemChanged(adapter.getHeaderCount() + prizeType);
        header.updateCoinNum(rewardInfo.prizeCount);
    }

    /**
     * Sticky, so the last login event posted before registration is still delivered; every login
     * change re-runs requestData, which switches between sign-in data and banners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginStateChanged(LoginStateEvent event) {
        this.requestData();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showSignData(SignData signData) {
        // Sign results are dropped until showSignView has supplied signViewData, which they then
        // update in place.
        if (signData == null || signViewData == null) return;
        totalSignDays = signData.totalSignDays;
        // For a signed account with at most two total sign days the presenter is told to close;
        // totalSignDays 2 with signed 1 triggers it, while 3 does not.
        if (signData.totalSignDays <= 2 && signData.signed == 1) {
            presenter.onSignClose();
        }
        if (signData.showSignDialog()) {
            showContinuousSignDialog(signData.continuousDays, signData.rewardCoin, signData.willRewardCoin);
        }
        signViewData.signSuccess(signData.totalSignDays, signData.continuousDays, signData.rewardCoin, signData.willRewardCoin);
        // Copies the known draw activity onto the view data so the header shows it with the new
        // sign counts.
        if (activeBean != null) {
            signViewData.activeState = activeBean.status;
            signViewData.activeUrl = activeBean.schema;
            signViewData.activeIcon = activeBean.icon;
        }
        header.setSignViewData(signViewData);
        // Asks for the draw activity state only after the header has been repainted.
        presenter.onSignDraw();
    }

    /**
     * Logs the check-in, then shows a dialog whose title and content embed signedDays, rewardCoin
     * and willRewardCoin, with the coin amounts inside a red font tag. Touching outside does not
     * dismiss it, and its confirm goes to RobCoinOuterClickListener. getContext() must be an
     * Activity here because of the cast.
     */
    private void showContinuousSignDialog(int signedDays, int rewardCoin, int willRewardCoin) {
        ClickTracker.trackCheckInSuccessContent(signedDays);
        DialogFactory.newSignBuilder()
                .setTitle("已连续签到" + signedDays + "天，获得<font color='#FE4B3B'>" + rewardCoin + "</font>车币")
                .setContent("明日签到可再获得<font color='#FE4B3B'>" + willRewardCoin + "</font>车币")
                .setCancelableOnTouchOutside(false)
                .setConfirmListener(new RobCoinOuterClickListener(this))
                .create((Activity) getContext())
                .show();
    }

    /**
     * Shows the draw dialog only when an activity is known, the presenter allows it for the
     * current totalSignDays, and the activity status is 1 or 2; any other status does nothing.
     */
    final void onDrawClick(View view) {
        if (activeBean == null) return;
        if (presenter.shouldShowActiveDialog(totalSignDays)) {
            if (activeBean.status == 1 || activeBean.status == 2) {
                showDrawDialog();
            }
        }
    }

    /**
     * totalSignDays 1 picks the first tracking label and any other value picks the second; the
     * activity's timeAfter and toastImg set the dialog's duration and image.
     */
    private void showDrawDialog() {
        if (totalSignDays == 1) {
            ClickTracker.trackTitleContent("shourichoujianghuodongtanchuang");
        } else {
            ClickTracker.trackTitleContent("cirichoujianghuodongtanchuagn");
        }
        DialogFactory.newSignActiveBuilder().setDuration(activeBean.timeAfter)
                .setImageUrl(activeBean.toastImg)
                .setStyle(totalSignDays)
                .setConfirmListener(new RobCoinInnerClickListener(this))
                .setCancelListener(new RobCoinCenterClickListener(this))
                .build((Activity) getContext())
                .show();
    }

    /**
     * Only records a tracking event, labelled by whether totalSignDays is 1.
     */
    final void onCloseClick(View view) {
        if (totalSignDays == 1) {
            ClickTracker.trackTitleAndRegion("guanbi", "shourichoujianghuodongtanchuang");
        } else {
            ClickTracker.trackTitleAndRegion("guanbi", "cirichoujianghuodongtanchuagn");
        }
    }

    /**
     * Records the click, then routes to the activity's schema from the current context.
     */
    final void onDetailClick(View v) {
        if (totalSignDays == 1) {
            ClickTracker.trackTitleAndRegion("chakanxiangqing", "shourichoujianghuodongtanchuang");
        } else {
            ClickTracker.trackTitleAndRegion("chakanxiangqing", "cirichoujianghuodongtanchuagn");
        }
        Router2.build(activeBean.schema)
                .go(getContext());
    }

    @OnClick(R2.id.iv_back)
    public void onClickBack(View v) {
        // getActivity() is null once the fragment is detached, so the click is then ignored.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The START overlay appears only while loading still exists and the list is empty, so once a
     * success has nulled loading, later loads run without it.
     */
    public void loadData() {
        if (loading != null && CollectionUtils.isEmpty(adapter.getData())) {
            loading.setStatus(Loading.Status.START);
        }
        requestData();
    }

    /**
     * Logged-out users get banners only; sign data is requested only after login.
     */
    public void requestData() {
        if (AppRouter.isLoggedIn()) {
            presenter.onSignRefresh();
        } else {
            presenter.loadBanners();
        }
    }

    @Override
    public void hideNoData() {
        header.setSignPrizeOpen(false);
    }

    @Override
    public void setVisible2(boolean visible) {
        header.setSignViewEnable(visible);
    }

    @Override
    public void showCover(WelfareCover cover) {
        if (header != null) {
            header.getSingView().setCover(cover);
        }
    }

    @Override
    public void showItems(List<WelfareItem> items) {
        if (header != null) {
            header.getSingView().setWelfareItems(items);
        }
    }

    @Override
    public void showSignDraw(SignDrawActiveBean signDrawBean) {
        activeBean = signDrawBean;
        if (activeBean != null) {
            signViewData.activeState = activeBean.status;
            signViewData.activeUrl = activeBean.schema;
            signViewData.activeIcon = activeBean.icon;
        }
        if (signViewData.toastStatus == 3) {
            if (activeBean != null && presenter.shouldShowActiveDialog(totalSignDays)) {
                if (activeBean.status == 1 || activeBean.status == 2) {
                    showDrawDialog();
                }
            }
        }
        header.setSignViewData(signViewData);
    }

    @Override
    public void onRefresh6() {
        // Reports failure, which leaves the overlay on its empty state with a retry prompt.
        this.setLoading(false);
    }

    /**
     * An empty list marks the header's sign prize section inactive.
     */
    @Override
    public void showCenters(List<WelfareCenter> centers) {
        setAdapterData(centers);
        header.setSignPrizeActive(!CollectionUtils.isEmpty(centers));
    }

    private void setAdapterData(List<WelfareCenter> centers) {
        adapter.setData(centers);
    }

    /**
     * Always ends the pull-to-refresh animation first, even when the overlay is gone. On success
     * the overlay is set to SUCCESS and then dropped, so later setLoading and onError calls leave
     * it alone. On failure it shows the no-data text with a retry prompt, and tapping retry
     * reaches loadData.
     */
    @Override
    public void setLoading(boolean isSuccess) {
        mRefreshLayout.finishRefresh();
        if (loading == null) return;
        if (isSuccess) {
            loading.setStatus(Loading.Status.SUCCESS);
            loading = null;
        } else {
            loading.setStatus(Loading.Status.EMPTY, DensityUtils2.getString
                    (R.string.personcenter_no_data_tips), DensityUtils2.getString(R.string.personcenter_click_to_retry));
        }
    }

    @Override
    public void showSignView(SignViewData signViewData) {
        // Runs before the null check, so even null data ends the loading overlay.
        setLoading(true);

        if (signViewData == null) return;
        this.signViewData = signViewData;

        totalSignDays = signViewData.totalSignDays;
        // Only data with isFromNet true can close the presenter or pop the sign dialog; any other
        // data just repaints the header.
        if (signViewData.isFromNet() && signViewData.totalSignDays <= 2 && signViewData.signed == 1) {
            presenter.onSignClose();
        }
        if (signViewData.isFromNet() && signViewData.showSignDialog()) {
            showContinuousSignDialog(signViewData.continuousDays, signViewData.rewardCoin, signViewData.willRewardCoin);
        }
        if (activeBean != null) {
            this.signViewData.activeState = activeBean.status;
            this.signViewData.activeUrl = activeBean.schema;
            this.signViewData.activeIcon = activeBean.icon;
        }

        header.setSignViewData(signViewData);
    }

    @Override
    public void onError() {
        // Has no effect once a success has dropped the overlay.
        if (loading == null) return;
        loading.setStatus(Loading.Status.ERROR);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.RobCoinFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.RobCoinFragment");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down refresh re-requests without showing the overlay; setLoading later ends the
        // refresh animation.
        requestData();
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void onPause() {
        // Pause is reported together with whether the fragment is visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // Session start and end hooks bracket super.onStart.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.RobCoinFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.RobCoinFragment");
    }

}
