/*
 * Shows a paged list of fuel stations with a banner carousel, a notice marquee, a today's-price
 * row, and sort and oil-grade filters, acting as the view for RefuelListPresenter. The presenter
 * comes from the inherited presenter field, cast on each use, and is called for list, coupon,
 * station detail and reminder requests. It can read the current oil code, sort type and page index
 * back through the getters here, and it pushes results into the view callbacks. Refresh and
 * load-more gestures and filter choices all go through requestFirstPage or requestNextPage.
 * onListLoaded then either replaces or appends the adapter's stations, depending on the request
 * tag. The oilPriceEnabled flag, set by onListAvailable and cleared by onEmptyData, gates both the
 * price row and the filter popups.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;
import presenter.BuriedPointTracker;
import presenter.CalendarHelper;
import presenter.CommonUtils;
import presenter.EventParamsBuilder2;
import presenter.RecyclerExposureTracker;
import presenter.RefuelListPresenter;
import presenter.TextFormatter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.ralvadex.carservice.adapter.CardImagePagerAdapter;
import com.ralvadex.carservice.adapter.RefueListAdapter;
import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.ralvadex.carservice.bean.RefuelDetailResponseBean;
import com.ralvadex.carservice.bean.RefuelExtraBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.RefuelListView;
import com.ralvadex.carmodel.widget.AutoScrollViewPager;
import com.ralvadex.carservice.widget.CarServiceOptionPopWindow;
import com.ralvadex.carservice.widget.DateUtils2;
import com.ralvadex.carservice.widget.FuelFliperView;
import com.ralvadex.carservice.widget.FuellistBtYouhuiquan;
import com.ralvadex.carservice.widget.LocationHintView;
import com.ralvadex.carservice.widget.TopNoticeFlipView;
import com.ralvadex.carservice.widget.dialog.BottomMultiBtnDialog;
import com.ralvadex.carservice.widget.dialog.DialogButton;
import com.ralvadex.carservice.widget.dialog.RefuelBottomCouponDialog;
import com.ralvadex.carservice.widget.dialog.RefuelBottomListDialog;
import com.ralvadex.carservice.widget.drawable.StateDrawableBuilder;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.YCDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@NBSInstrumented
public class RefuelListFragment extends CarServiceBaseFragment implements RecyclerExposureTracker.ItemVisibleListener, RefuelListView, OnRefreshLoadmoreListener {

    /**
     * Only matched in onRequestSuccess, whose branches do nothing.
     */
    public static final String POST_BANNER_TAG = "postBanner";
    /**
     * Tag for a first-page request; showLoading shows the full loading state only for this tag,
     * and onListLoaded replaces the list when it sees any other tag than the load-more one.
     */
    public static final String REQUEST_LIST_TAG = "S_TAG_REQUEST_LIST";
    /**
     * Tag for a next-page request; onListLoaded appends results and advances pageIndex only when
     * this tag comes back.
     */
    public static final String REQUEST_LIST_LOAD_MORE_TAG = "S_TAG_REQUEST_LIST_LOAD_MORE";
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled from the "button" argument by the generated ParamInjector and passed to the banner
     * adapter in setBanners.
     */
    @IntentParam(key = "button")
    public String button;
    @BindView(R2.id.carservice_banner)
    FrameLayout carserviceBanner;
    @BindView(R2.id.viewPager)
    AutoScrollViewPager mAutoScrollViewPager;
    @BindView(R2.id.banner_dot_layout)
    LinearLayout mBannerDotLayout;
    @BindView(R2.id.carservice_tv_area)
    TextView mTvArea;
    @BindView(R2.id.carservice_oil_code)
    TextView mOilCode;
    @BindView(R2.id.carservice_rcv_list)
    RecyclerView mRcvOilList;
    @BindView(R2.id.carservice_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.carservice_view_shadow)
    View mShadowView;
    @BindView(R2.id.carservice_fragment_content)
    FrameLayout mContent;
    @BindView(R2.id.carservice_image_refuel_activity)
    ImageView ivWhitePic;
    @BindView(R2.id.top_notice_view)
    FrameLayout noticeView;

    @BindView(R2.id.notice_flip_view)
    TopNoticeFlipView topNoticeFliperView;

    @BindView(R2.id.layout_today_price_oil_price)
    RelativeLayout oilPriceView;

    @BindView(R2.id.today_price_oil_price)
    FuelFliperView todayPriceOilPrice;

    @BindView(R2.id.view_root)
    ConstraintLayout viewRoot;

    /**
     * Created together with loading in ensureLoadingView, so it is non-null once getLoadingView or
     * getEmptyStateView has run.
     */
    protected LocationHintView emptyStateView;
    /**
     * Created on the first click of a station from supplier "25", then reused; its dismiss
     * listener cancels the presenter request.
     */
    protected YCDialog loadingDialog;
    // 0--距离 , 1--价格
    private int sortType = 0;
    /**
     * Must match the "#" form that the oil-grade popup derives from oilCodeLabels, e.g. "92号油"
     * becomes "92#".
     */
    private String oilCode = "92#";
    /**
     * Set to 0 before a first-page request, set to 1 after a first page arrives, and incremented
     * after each load-more page.
     */
    private int pageIndex = 0;
    private RefueListAdapter adapter;
    private CarServiceOptionPopWindow sortPopup;
    private CarServiceOptionPopWindow oilCodePopup;
    /**
     * Labels for the sort popup; position 0 maps to sortType 0 and position 1 to sortType 1, and
     * sortChecked marks which one is shown as chosen.
     */
    private String[] sortLabels = {"距离最近", "价格最低"};
    private boolean[] sortChecked = {true, false};
    /**
     * Labels for the oil-grade popup; the clicked position indexes this array and oilCodeChecked,
     * so both must keep the same four-entry order.
     */
    private String[] oilCodeLabels = {"92号油", "95号油", "0号油", "98号油"};
    private boolean[] oilCodeChecked = {true, false, false, false};
    private Loading loading;
    /**
     * Both calendar permissions are requested together, and the reminder event is only added when
     * every one of them is granted.
     */
    private String[] calendarPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /**
     * True only between onListAvailable and onEmptyData; while false, the price row stays hidden
     * and the tab clicks restyle the tabs without opening a popup.
     */
    private boolean oilPriceEnabled;
    /**
     * Gives the active filter tab its arrow, with separate default and selected images; the
     * inactive tab gets the plain unselect arrow instead.
     */
    private StateDrawableBuilder arrowDrawable = StateDrawableBuilder.create()
            .setDefaultDrawable(DensityUtils2.getDrawable(R.drawable.carservice_arrow_oil_select_down))
            .setSelectedDrawable(DensityUtils2.getDrawable(R.drawable.carservice_arrow_oil_select));

    /**
     * Each call builds a new presenter through createPresenter instead of returning the existing
     * presenter field.
     */
    public BasePresenter4 getPresenter() {
        return createPresenter();
    }

    public Object getPresenterObject() {
        return createPresenter();
    }

    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Starts with an empty arguments Bundle, so the injector finds no "button" value and the field
     * stays null.
     */
    public static RefuelListFragment newInstance() {
        Bundle bundle = new Bundle();
        RefuelListFragment fragment = new RefuelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ralvadex.carservice.view.activity.RefuelListFragment",container);
        View inflate = inflateView(inflater, R.layout.carservice_activity_refuel_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ralvadex.carservice.view.activity.RefuelListFragment");
        return inflate;
    }

    /**
     * initViews must run before requestInitialData, because the adapter and refresh layout it sets
     * up receive the presenter's results.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        requestInitialData();

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralvadex.carservice.view.activity.RefuelListFragment");
        super.onStart();
        ImageLoader.load("").setCornerRadius(DensityUtils2.dp2px(15.0F)).into(ivWhitePic);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralvadex.carservice.view.activity.RefuelListFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ralvadex.carservice.view.activity.RefuelListFragment");
        super.onResume();
        // Clears any tab highlight left from a popup that was open when the fragment paused.
        mTvArea.setSelected(false);
        mOilCode.setSelected(false);
        // Re-reports the rows already on screen so the exposure tracker counts them again after
        // the fragment comes back.
        RecyclerExposureTracker.getInstance().reportVisibleItems(mRcvOilList);
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.activity.RefuelListFragment");
    }

    private void requestInitialData() {
        ((RefuelListPresenter) presenter).loadInitialData();
    }

    //初始化列表控件
    private void initViews() {
        // Posted so the width is read after layout, when it is no longer 0.
        mAutoScrollViewPager.post(new Runnable() {
            @Override public void run() {
                ViewGroup.LayoutParams layoutParams = mAutoScrollViewPager.getLayoutParams();
                // The height is 26% of the width, e.g. a 1000 px wide pager becomes 260 px tall;
                // the placeholder image below uses the same ratio.
                layoutParams.height = (int) (mAutoScrollViewPager.getWidth() * 0.26f);
                mAutoScrollViewPager.setLayoutParams(layoutParams);
            }
        });
        this.ivWhitePic.post(new Runnable() {
            @Override public void run() {
                ViewGroup.LayoutParams layoutParams = ivWhitePic.getLayoutParams();
                layoutParams.height = (int) (ivWhitePic.getWidth() * 0.26f);
                ivWhitePic.setLayoutParams(layoutParams);
            }
        });
        mAutoScrollViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.x10));
        mAutoScrollViewPager.setOffscreenPageLimit(3);
        // Attaches the exposure tracker to the list, with this fragment as the listener, so
        // onItemVisible fires for rows shown on screen.
        RecyclerExposureTracker.getInstance().setLayoutFlags(false, true);
        RecyclerExposureTracker.getInstance().attachTo(mRcvOilList, this);
        mRcvOilList.setLayoutManager(new LinearLayoutManager(this.mContext));
        adapter = new RefueListAdapter(mContext);
        adapter.setOnStationClickListener(new RefueListAdapter.OnStationClickListener() {
            @Override
            public void onStationClick(RefueListResponseBean.ListBean bean, int position) {
                // Stations from supplier "25" need a detail request before opening a web page, so
                // they show a cancelable loading dialog; all other suppliers open
                // RefuelDetailActivity directly.
                if ("25".equals(bean.getSupplierId())) {
                    EventParamsBuilder2.create().withCtitle("xiaojuyouzhan").sendClick();
                    if (loadingDialog == null) {
                        loadingDialog = new YCDialog(RefuelListFragment.this.getActivity());
                        // Dismissing the dialog, by back press, outside touch or code, cancels the
                        // pending presenter request.
                        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                ((RefuelListPresenter) presenter).cancelRequest();
                            }
                        });
                    }
                    loadingDialog.setCancelable(true);
                    loadingDialog.setCanceledOnTouchOutside(true);
                    loadingDialog.setMessage("加载中");
                    // The presenter answers through onDetailLoaded or onNetworkError, and both
                    // close this dialog.
                    loadingDialog.show();
                    ((RefuelListPresenter) presenter).onStationClick(bean);
                } else {
                    getActivity().startActivity(RefuelDetailActivity.getStartIntent(getActivity(), bean.getSupplierId(), bean.getStationId(), bean.getOilCode(), bean.getStationName(), bean.getStationPic()));
                }

                // Sent for every station click in either branch, with a 1-based position, e.g.
                // adapter position 0 is sent as 1.
                EventParamsBuilder2.create().withCtitle("jiayouzhan")
                        .withPfromRgn(bean.getStationId())
                        .withRefid(bean.getSupplierId())
                        .withCpos(position + 1)
                        .sendClick();
            }
        });
        mRcvOilList.setAdapter(adapter);
        // Starts a refresh at once and registers this fragment for refresh and load-more
        // callbacks, which lead to requestFirstPage and requestNextPage.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setOnRefreshLoadmoreListener(this);
        }
    }

    /**
     * Lazily builds the loading overlay inside mContent on first use.
     */
    private Loading getLoadingView() {
        ensureLoadingView();
        return loading;
    }

    /**
     * Creates the overlay and its empty view as a pair, so both getters share the same instances.
     */
    private void ensureLoadingView() {
        if (loading == null) {
            loading = Loading.create(mContext, mContent);
            emptyStateView = new LocationHintView(mContext);
            loading.setEmptyView(emptyStateView);
        }
    }

    private LocationHintView getEmptyStateView() {
        ensureLoadingView();
        return emptyStateView;
    }

    /**
     * Does nothing for an empty list, leaving the banner area as it was; onBannerLoaded handles
     * hiding it.
     */
    private void setBanners(final List<RefuelExtraBean.Banner> contentBannerList) {
        if (CollectionUtils.isEmpty(contentBannerList)) {
            return;
        }
        int length = contentBannerList.size();
        mBannerDotLayout.setVisibility(View.VISIBLE);
        mAutoScrollViewPager.setVisibility(View.VISIBLE);
        final ArrayList<View> dots = createBannerDots(length);
        // The pager adapter is only set when the first banner is non-null; dots, the page listener
        // and scrolling are still set up either way.
        if (contentBannerList.get(0) != null) {
            CardImagePagerAdapter cardImagePagerAdapter = new CardImagePagerAdapter(mContext, contentBannerList, button).setLoop(true);
            mAutoScrollViewPager.setAdapter(cardImagePagerAdapter);
            // Starts near item 100 on an index that is a multiple of the banner count, so the
            // looping pager can scroll both ways and still open on the first banner, e.g. 3
            // banners give 100 - 1 = 99, and 99 % 3 = 0.
            mAutoScrollViewPager.setCurrentItem(100 - 100 % length);
        }
        mAutoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // A single banner yields no dots, so page changes then update nothing.
                if (!CollectionUtils.isEmpty(dots)) {
                    // Maps the looping pager position back to a banner index, e.g. position 100
                    // with 3 dots lights dot 1.
                    int index = position % dots.size();
                    for (int i = 0; i < dots.size(); i++) {
                        if (i == index) {
                            dots.get(index).setBackgroundResource(R.drawable.carservice_icon_banner_on);
                        } else {
                            dots.get(i).setBackgroundResource(R.drawable.carservice_icon_banner_off);
                        }
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Auto-scroll every 5 seconds only when there is more than one banner to rotate through.
        if (length > 1) {
            mAutoScrollViewPager.setInterval(5 * 1000);
            mAutoScrollViewPager.start();
        } else {
            mAutoScrollViewPager.stop();
        }

    }

    /**
     * Rebuilds the dot row from scratch; for fewer than two banners it leaves the row empty and
     * returns an empty list.
     */
    private ArrayList<View> createBannerDots(int size) {
        ArrayList<View> viewList = new ArrayList<>();
        mBannerDotLayout.removeAllViews();
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView bannerDot = new ImageView(mContext);
                // The first dot starts lit and has no margin; every later dot starts unlit, 6 dp
                // to the right of the one before.
                if (i == 0 && size != 1) {
                    bannerDot.setBackgroundResource(R.drawable.carservice_icon_banner_on);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(CommonUtils.dp2Px(6), 0, 0, 0);
                    bannerDot.setLayoutParams(params);
                    bannerDot.setBackgroundResource(R.drawable.carservice_icon_banner_off);
                }
                mBannerDotLayout.addView(bannerDot);
                viewList.add(bannerDot);
            }
        }
        return viewList;
    }

    /**
     * Resets pageIndex to 0 before the request, so getPageIndex reports the first page for this
     * call.
     */
    private void requestFirstPage() {
        pageIndex = 0;
        ((RefuelListPresenter) presenter).requestRefuelList(REQUEST_LIST_TAG, false);
    }

    /**
     * Leaves pageIndex unchanged here; onListLoaded increments it only after the page arrives.
     */
    private void requestNextPage() {
        ((RefuelListPresenter) presenter).loadRefuelList(REQUEST_LIST_LOAD_MORE_TAG, false);
    }

    /**
     * Binds the new presenter to this fragment as its view.
     */
    public RefuelListPresenter createPresenter() {
        return new RefuelListPresenter(this);
    }


    @Override
    public void onRequestStart(String tagId) {
    }

    /**
     * Both branches are empty, so a success reported here changes nothing on screen.
     */
    @Override
    public void onRequestSuccess(String tagId, Object response) {
        switch (tagId) {
            case POST_BANNER_TAG:
                break;
            default:
                break;
        }
    }

    /**
     * Shows the empty state with a fixed message and disables pull-to-refresh, so the user cannot
     * retry from this screen after a failure.
     */
    @Override
    public void onRequestFail(String tagId, Throwable throwable) {
        getLoadingView().setStatus(Loading.Status.EMPTY, "", "");
        getEmptyStateView().showMessage("这座城市油站的优惠活动正在筹备中~");
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnabled(false);
        }
    }


    @Override public void onRequestCancel(String tagId) {

    }


    /**
     * Only the first-page tag shows the loading overlay; load-more requests rely on the refresh
     * layout's own footer.
     */
    @Override public void showLoading(String parameter) {
        if (REQUEST_LIST_TAG.equals(parameter)) {
            getLoadingView().setStatus(Loading.Status.START, "加载中...", "");
        }
    }

    /**
     * Always switches the overlay to success and re-enables refresh, then branches on the tag:
     * load-more appends, and anything else replaces the list.
     */
    @Override public void onListLoaded(String parameter, RefueListResponseBean result) {
        getLoadingView().setStatus(Loading.Status.SUCCESS);
        mRcvOilList.setVisibility(View.VISIBLE);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnabled(true);
        }

        // The load-more branch ends the footer state from the page size: an empty page or fewer
        // than 20 items marks no more data, e.g. 15 rows stop further loading while 20 allow
        // another request.
        if (REQUEST_LIST_LOAD_MORE_TAG.equals(parameter)) {
            pageIndex++;
            if (mRefreshLayout != null) {
                if (CollectionUtils.isEmpty(result.getList())) {
                    mRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    if (result.getList().size() < 20) {
                        mRefreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadmore();
                    }
                }
            }
            // Nothing is appended if either list is null, but the footer state above has already
            // been ended.
            if (adapter.getStations() == null || result.getList() == null) {
                return;
            }
            // The old size is the insert position, e.g. 20 existing stations and 15 new ones
            // notify an insert at 20 with count 15.
            int start = adapter.getStations().size();
            //增量数据添加
            adapter.getStations().addAll(result.getList());
            try {
                // Only the inserted range is notified, so rows already shown keep their state; an
                // exception from the notify is printed and ignored.
                adapter.notifyItemRangeInserted(start,
                        result.getList().size());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The refresh branch clears any earlier no-more-data state, so load-more works again
            // after a new first page.
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.resetNoMoreData();
            }
            // Set to 1, not incremented, because a first page has just arrived.
            pageIndex = 1;
            adapter.setStations(result.getList());
            adapter.notifyDataSetChanged();
            // Reports the rows visible after the replace, since the list may not scroll to trigger
            // the tracker.
            RecyclerExposureTracker.getInstance().reportVisibleItems(mRcvOilList);
        }
    }

    @Override public void onRequestError(String parameter, Throwable t) {
        getLoadingView().setStatus(Loading.Status.EMPTY, "", "");
        getEmptyStateView().showMessage("这座城市油站的优惠活动正在筹备中~");
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnabled(false);
        }
    }

    @Override public String getOilCode() {
        return oilCode;
    }

    @Override public int getSortType() {
        return sortType;
    }

    @Override public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Sets the gate for the price row and filter popups, and shows the price row now only if price
     * or marquee data has already been tagged onto it.
     */
    @Override public void onListAvailable() {
        oilPriceEnabled = true;
        // The tag is set in showMarquee or showTodayPrice, so the row becomes visible whichever of
        // the two arrives first.
        if (!oilPriceView.isShown() && todayPriceOilPrice.getTag() != null) {
            oilPriceView.setVisibility(View.VISIBLE);
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnabled(true);
    }

    /**
     * Reuses the empty-data state and then replaces its prompt with the no-location message.
     */
    @Override public void showContent() {
        onEmptyData();
        getEmptyStateView().showNoLocationInfo();
    }

    /**
     * The close button and the action button each route to the static tracker or to
     * onFirstPopupJumpClick, and a missing jump path is passed on as blank text.
     */
    @Override public void showFirstPopup(RefuelExtraBean.FirstPopup popup) {
        DialogBuilder.newImageBuilder().setImageUrl(popup.imgUrl).setCloseListener(RefuelListFragment::onFirstPopupCloseClick).setText(TextFormatter.blankIfEmpty(popup.imgJumpPath)).setButtonListener(view -> onFirstPopupJumpClick(popup, view)).create(getParentActivity()).show();
    }

    static final void onFirstPopupCloseClick(View view) {
        BuriedPointTracker.track("shoudantanchuangguanbi");
    }

    /**
     * popupType 1 is tracked with one label and every other type with another, then the jump path
     * is routed even if blank.
     */
    final void onFirstPopupJumpClick(RefuelExtraBean.FirstPopup popup, View view) {
        if (popup.popupType == 1) {
            BuriedPointTracker.trackClick("shoudantanchuangtiaozhuan", "weijiayou");
        } else {
            BuriedPointTracker.trackClick("shoudantanchuangtiaozhuan", "yijiayou");
        }
        Router2.build(TextFormatter.blankIfEmpty(popup.imgJumpPath)).go(this);
    }

    /**
     * Builds one bottom-sheet button per select item; the whole popup is skipped if the list is
     * empty.
     */
    @Override public void showDetainPopup(final RefuelExtraBean.DetainPopup popup) {
        if (CollectionUtils.isEmpty(popup.selectList)) {
            return;
        }
        List<RefuelExtraBean.DetainPopup.SelectItem> selectList = popup.selectList;
        DialogButton[] buttons2 = new DialogButton[popup.selectList.size()];
        for (int i = 0; i < selectList.size(); i++) {
            final RefuelExtraBean.DetainPopup.SelectItem selectItem = selectList.get(i);
            // A single null item returns early, so the dialog is not shown at all.
            if (selectItem == null) {
                return;
            }

            final int index = i;
            buttons2[i] = new DialogButton() {
                @Override
                public String getText() {
                    return selectItem.text;
                }

                @Override
                public com.ralvadex.carservice.widget.dialog.DialogClickListener getClickListener() {
                    return new com.ralvadex.carservice.widget.dialog.DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            // An item with a second popup opens the reserve date list; otherwise
                            // it routes to its jump path, and an item with neither only closes the
                            // dialog.
                            if (selectItem.selectTwoPopup != null) {
                                BuriedPointTracker.track("tiaochutanchuangbuxuyao");
                                showReserveDatePicker(selectItem.selectTwoPopup, popup);
                            } else if (!TextUtils.isEmpty(selectItem.jumpPath)) {
                                // The tracking name depends only on whether this is the first
                                // button.
                                BuriedPointTracker.track(index == 0 ? "tiaochutanchuangjiayouyouhuitaishao" : "buzhidaozenmeyong");
                                Router2.build(selectItem.jumpPath).go(getContext());
                            }
                        }
                    };
                }
            };
        }
        // The close listener finishes the host activity.
        new BottomMultiBtnDialog.Builder()
                .buttons2(buttons2)
                .titleView2(DensityUtils2.inflate(getContext(), R.layout.carservice_detain_dialog_title, null), 0)
                .listener(this::onDetainCloseClick)
                .create(getParentActivity())
                .show();
    }

    /**
     * Tracks the close click, then ends the host activity, which also leaves this screen.
     */
    final void onDetainCloseClick(View view) {
        BuriedPointTracker.track("tiaochutanchuangguanbi");
        getParentActivity().finish();
    }

    /**
     * Acts only while the loading dialog is still showing; if the user has dismissed it, the late
     * result is dropped.
     */
    @Override public void onDetailLoaded(String xiaoJuUrl, RefuelDetailResponseBean refuelDetailResponseBean) {
        // Dismissing here also fires the dialog's dismiss listener, which calls cancelRequest on
        // the presenter.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            if (TextUtils.isEmpty(refuelDetailResponseBean.xiaoJuUrl)) {
                onNetworkError(new RuntimeException("xiaoju url is null"));
            } else {
                // A non-empty URL opens in the in-app web view; an empty one is reported as a
                // network error, which shows the toast.
                BPWebViewActivity.open(getActivity(), refuelDetailResponseBean.xiaoJuUrl);
            }
        }
    }

    /**
     * Closes a loading dialog that is still showing, so it does not outlive the fragment's
     * attachment to its activity.
     */
    @Override public void onDetach() {
        super.onDetach();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Used for station detail failures and for an empty detail URL: it closes any loading dialog,
     * then shows a toast.
     */
    @Override public void onNetworkError(Throwable reason) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.show("网络异常 请稍后重试");
    }

    /**
     * Shows a one-button notice whose text embeds the reserve date from the presenter.
     */
    @Override public void showReminderNotice(String reserveDateText) {
        DialogBuilder.newBuilder().setText("畅行将在" + reserveDateText + "提醒您加油").build().setButtons(new com.ralvadex.libcommon.widgets.dialog.DialogButton[]{new com.ralvadex.libcommon.widgets.dialog.DialogButton() {
            @Override
            public String text() {
                return "知道了";
            }
        }}).create(getParentActivity()).show();
    }

    /**
     * Shows the coupon list in a bottom dialog; reached after the floating coupon view asks the
     * presenter to load coupons.
     */
    @Override public void showCoupons(CouponInfo refuelCouponResponseBean) {
        showCouponDialog(refuelCouponResponseBean.getList());
    }

    /**
     * Hides the banner container when there are no banners; otherwise fills the carousel and hides
     * the placeholder image shown above it.
     */
    @Override public void onBannerLoaded(@Nullable List<RefuelExtraBean.Banner> bannerList) {
        if (carserviceBanner == null) {
            return;
        }
        if (bannerList == null || bannerList.isEmpty()) {
            carserviceBanner.setVisibility(View.GONE);
        } else {
            setBanners(bannerList);
            ivWhitePic.setVisibility(View.GONE);

        }
    }

    @Override public void showMarquee(RefuelExtraBean.MarqueeData list) {
        if (noticeView == null) {
            return;
        }
        if (list == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(list.textList)) {
            noticeView.setVisibility(View.VISIBLE);

            // The time value is multiplied by 1000 before it is passed on, e.g. 5 becomes 5000.
            topNoticeFliperView.setData(list.textList, list.datetime * 1000);
            // Tags the price view with the marquee data so onListAvailable can show the price row
            // even before any price data arrives.
            todayPriceOilPrice.setTag(list);
        }
    }


    /**
     * The price data is always set and tagged, but the row is shown here only if the list is
     * already available.
     */
    @Override public void showTodayPrice(RefuelExtraBean.OilPriceToDay restriction) {
        if (oilPriceView == null) {
            return;
        }
        if (oilPriceEnabled) {
            oilPriceView.setVisibility(View.VISIBLE);
        }
        todayPriceOilPrice.setData(restriction.oilPriceList, restriction.time * 1000);
        todayPriceOilPrice.setTag(restriction);
    }

    /**
     * Adds a floating coupon view to the root layout, 40 dp above its bottom; nothing is added
     * when the popup is null, not meant to be shown, or the fragment has no activity.
     */
    @Override public void showCouponPopup(final RefuelExtraBean.CouponPopup couponPopup) {
        if (couponPopup == null || !couponPopup.isView || getActivity() == null) {
            return;
        }
        FuellistBtYouhuiquan youhuiquan = new FuellistBtYouhuiquan(getContext());
        youhuiquan.setData(couponPopup, new FuellistBtYouhuiquan.CouponPopupListener() {
            @Override public void onClose(FuellistBtYouhuiquan view) {
                EventParamsBuilder2.create().withCtitle("youhuiquanfuchuangguanbi").sendClick();
                // Closing removes the floating view from the root, so it appears again only after
                // another showCouponPopup call.
                viewRoot.removeView(view);
            }

            @Override public void onLoadCoupons(FuellistBtYouhuiquan view) {
                BuriedPointTracker.track("youhuiquankuaiugoqidibutiao");
                // Coupon results come back through showCoupons, which opens the bottom coupon
                // dialog.
                List<Integer> statusList = new ArrayList<>();
                statusList.add(1);
                ((RefuelListPresenter) presenter).loadCoupons(1, 20, 1, statusList);
            }
        });
        // Full width and wrap height, anchored to the bottom of view_root.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomToBottom = R.id.view_root;
        layoutParams.bottomMargin = DensityUtils2.dp2px(40.0F);
        viewRoot.addView(youhuiquan, layoutParams);
    }


    /**
     * Clears the list gate, so the tab clicks no longer open popups, then shows the location
     * prompt and disables refresh, load-more and the layout itself.
     */
    @Override public void onEmptyData() {
        oilPriceEnabled = false;
        getLoadingView().setStatus(Loading.Status.EMPTY, "", "");
        getEmptyStateView().showEnableLocationPrompt();
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Called by the presenter to end the footer animation without changing the no-more-data state.
     */
    @Override public void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * One handler for the two filter tabs and the back button; each tab restyles itself as active
     * and the other tab as inactive before deciding whether to open its popup.
     */
    @OnClick({R2.id.carservice_tv_area, R2.id.carservice_oil_code, R2.id.carservice_iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.carservice_tv_area) {//排序方式 两项: 距离最近 , 价格最低
            EventorUtils.pointClickCtitle("julizuijin");
            // Only one popup may be open at a time, so the oil-grade popup is closed first.
            if (oilCodePopup != null && oilCodePopup.isShowing())
                oilCodePopup.dismiss();
            mTvArea.setSelected(!mTvArea.isSelected());
            mTvArea.setTextColor(DensityUtils2.getColor(R.color.carservice_c_222222));
            mTvArea.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvArea.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable.build(), null);
            mOilCode.setTextColor(DensityUtils2.getColor(R.color.carservice_c_646464));
            mOilCode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mOilCode.setCompoundDrawablesWithIntrinsicBounds(null, null, DensityUtils2.getDrawable(R.drawable.carservice_arrow_oil_unselect), null);
            mOilCode.setSelected(false);
            // The tab is restyled even when the list is not available, but no popup opens then.
            if (!oilPriceEnabled) {
                return;
            }
            // A new popup is built on every click; type 0 marks it as the sort popup for its item
            // callback.
            sortPopup = new CarServiceOptionPopWindow(mContext,
                    0);
            // Position 0 picks sort by distance and any other position sort by price; either
            // choice reloads from the first page.
            sortPopup.setOnItemClickListener((type, position) -> {
                if (type == 0) {
                    if (position == 0) {
                        sortType = 0;
                        sortChecked = new boolean[]{true, false};
                        mTvArea.setText("距离最近");
                    } else {
                        sortType = 1;
                        sortChecked = new boolean[]{false, true};
                        mTvArea.setText("价格最低");
                    }
                }
                sortPopup.dismiss();
                requestFirstPage();
            });
            // Dismissal by any route clears the tab highlight and hides the shadow behind the
            // popup.
            sortPopup.setOnDismissListener(() -> {
                mTvArea.setSelected(false);
                mShadowView.setVisibility(View.GONE);
            });
            sortPopup.setItems(sortLabels, sortChecked);
            sortPopup.showAsDropDown(view);
            mShadowView.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.carservice_oil_code) {//油款型号选择 , 4 项 92号 95号 0号 98号 都可选
            EventorUtils.pointClickCtitle("youhaoxuanze");
            if (sortPopup != null && sortPopup.isShowing()) {
                sortPopup.dismiss();
            }
            // Mirrors the sort branch with the roles of the two tabs swapped.
            mOilCode.setSelected(!mOilCode.isSelected());
            mOilCode.setTextColor(DensityUtils2.getColor(R.color.carservice_c_222222));
            mOilCode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mOilCode.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable.build(), null);
            mTvArea.setTextColor(DensityUtils2.getColor(R.color.carservice_c_646464));
            mTvArea.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvArea.setCompoundDrawablesWithIntrinsicBounds(null, null, DensityUtils2.getDrawable(R.drawable.carservice_arrow_oil_unselect), null);
            mTvArea.setSelected(false);
            if (!oilPriceEnabled) {
                return;
            }
            oilCodePopup = new CarServiceOptionPopWindow(mContext,
                    1);
            oilCodePopup.setOnItemClickListener((type, position) -> {
                if (type == 1) {
                    // The label becomes the oil code by replacing its suffix, e.g. "95号油" gives
                    // "95#"; an empty label would leave oilCode unchanged.
                    if (!TextUtils.isEmpty(oilCodeLabels[position])) {
                        oilCode = oilCodeLabels[position].replace("号油", "#");
                        mOilCode.setText(oilCodeLabels[position]);
                    }
                    // The checked flags are rebuilt so exactly the clicked position is marked for
                    // the next time the popup opens.
                    oilCodeChecked = new boolean[]{false, false, false, false};
                    oilCodeChecked[position] = true;
                }

                oilCodePopup.dismiss();
                requestFirstPage();
            });
            oilCodePopup.setOnDismissListener(() -> {
                mOilCode.setSelected(false);
                mShadowView.setVisibility(View.GONE);
            });
            oilCodePopup.setItems(oilCodeLabels, oilCodeChecked);
            oilCodePopup.showAsDropDown(view);
            mShadowView.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.carservice_iv_back) {
            // If the presenter shows a detain popup, the back click stops here; the popup's close
            // button finishes the activity instead.
            if (isRequesting()) {
                return;
            }
            getParentActivity().finish();
        }
    }

    /**
     * Returns true only when a presenter exists and it reports that it showed the detain popup.
     */
    public boolean isRequesting() {
        return presenter != null && ((RefuelListPresenter) presenter).showDetainPopupIfNeeded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        requestNextPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestFirstPage();
    }

    /**
     * Reports a row as seen for tracking; an index outside the current list throws, and the
     * exception is printed and ignored.
     */
    @Override public void onItemVisible(int index) {
        try {
            RefueListResponseBean.ListBean listBean = adapter.getStations().get(index);
            EventParamsBuilder2.create().withCttitle("jiayouzhan")
                    .withRefid(listBean.getSupplierId())
                    .withPfromRgn(listBean.getStationId())
                    .sendContent();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Turns the date options into a bottom list; it returns without showing anything if there are
     * none.
     */
    private void showReserveDatePicker(RefuelExtraBean.DetainPopup.SelectItem.SelectDate selectDate, final RefuelExtraBean.DetainPopup popup) {
        if (CollectionUtils.isEmpty(selectDate.selectData)) {
            return;
        }
        final List<RefuelExtraBean.DetainPopup.SelectItem.SelectDate.SelectData> selectData;
        selectData = selectDate.selectData;
        String[] items = new String[selectData.size()];
        for (int i = 0; i < selectData.size(); i++) {
            items[i] = selectData.get(i).content;
        }

        new RefuelBottomListDialog.ListDialogBuilder()
                .setItems(items)
                .setMessage(selectDate.title)
                .setTitle(selectDate.subtitle)
                .setBackListener(view -> onDetainRetry(popup, view))
                .setKeyListener((di, i, event) -> {
                    // Back on key release goes back to the detain popup and consumes the event;
                    // other keys are left to the dialog.
                    if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        showDetainPopup(popup);
                        di.dismiss();
                        return true;
                    }
                    return false;
                })
                .setItemClickListener((view, i) -> {
                    BuriedPointTracker.trackClick("yuyuejiayouriqi", selectData.get(i).content);
                    // Only on Huawei devices does a date choice go through the calendar permission
                    // flow; elsewhere it subscribes straight away with no calendar event.
                    if (Build.MANUFACTURER.equalsIgnoreCase("Huawei")) {
                        requestCalendarAndRemind(selectData.get(i).reserveDate);
                    } else {
                        ((RefuelListPresenter) presenter).subscribeDetain(selectData.get(i).reserveDate);
                    }
                })
                .create(getParentActivity())
                .show();
    }

    /**
     * The back control in the date list reopens the detain popup.
     */
    final void onDetainRetry(RefuelExtraBean.DetainPopup popup, View view) {
        showDetainPopup(popup);
    }

    /**
     * Shows the coupons in a bottom dialog hosted by the parent activity.
     */
    private void showCouponDialog(List<CouponInfo.ListBean> couponInfoEntities) {
        new RefuelBottomCouponDialog.CouponDialogBuilder()
                .setCoupons(couponInfoEntities)
                .create(getParentActivity())
                .show();
    }

    /**
     * Subscribes on every path: permission already held, granted, or denied. Only the calendar
     * event depends on the permissions.
     */
    private void requestCalendarAndRemind(final String date) {
        if (PermissionRequester.of(getParentActivity()).hasPermissions(calendarPermissions)) {
            showRefuelReminderDialog(date);
            ((RefuelListPresenter) presenter).subscribeDetain(date);
            return;
        }

        // A partial grant still subscribes but adds no calendar event, since all requested
        // permissions must be in the granted list.
        PermissionRequester.of(getParentActivity()).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionGranted) {
                if (!CollectionUtils.isEmpty(permissionGranted) &&
                        permissionGranted.size() == calendarPermissions.length &&
                        permissionGranted.containsAll(Arrays.asList(calendarPermissions))) {
                    EventorUtils.pointClickCtitle("yunxuhuoqurili");
                    showRefuelReminderDialog(date);
                }
                ((RefuelListPresenter) presenter).subscribeDetain(date);
            }

            @Override
            public void onDenied(List<String> permissionDenied) {
                // Denial is tracked and the subscription still goes ahead.
                EventorUtils.pointClickCtitle("jujuehuoqurili");
                ((RefuelListPresenter) presenter).subscribeDetain(date);
            }
        }, calendarPermissions);
    }

    private void showRefuelReminderDialog(String date) {
        // The event time is the given date at 18:00, formatted as "%s 18:00" before parsing, so
        // the date string must be in the form the parser expects.
        CalendarHelper.addEvent(getParentActivity(), "加油提醒：一箱油最高优惠70块，快打开畅行APP加油吧！", "实际优惠价以畅行APP显示价格为准\nhttps://lkme.cc/APP_ID/LINK_ID", DateUtils2.parseChineseDateTime(String.format("%s 18:00", date)), 2);
    }

    /**
     * The trace starts before super.onCreate so the fragment's own creation is included in the
     * trace.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Reports the pause and the current visibility to the instrumentation session before the
     * normal pause.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

}
