/*
 * Shows a car list under a two-row header: a first row whose brand, price-reduction and
 * worth-buying sections are inflated only once data arrives, and a row of filter tabs and labels.
 * onViewCreated builds the views and sends tagged header and price-reduction requests through the
 * presenter, and each reply comes back to onRequestSuccess or onRequestFail under the same tag. A
 * header reply that came from the network then requests page one of the car list, and load-more
 * asks for later pages using pageNumber and the last car's serial id. The filter row also exists
 * as a pinned bar outside the list, shown once the list scrolls past the first header row; taps on
 * the in-list copy are forwarded to the pinned controls. Filter choices live as flags inside the
 * shared configList, and every change ends in reloadList, which resends page one.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.FiltratePresenter;
import presenter.CollectionUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.CarModelIndexFragment;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.HomeCarListAdapter;
import com.ralvadex.carmodel.adapter.CarItemListener;
import com.ralvadex.carmodel.adapter.SelectedLabelsAdapter;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.bean.CarSelectConditionListBean;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.bean.HomeSaleAndReduceBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.utils.HomeHeaderParser;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.activity.HomeCarDeatilActivity;
import com.ralvadex.carmodel.widget.home.BuyBrandListView;
import com.ralvadex.carmodel.widget.home.DeserveBuyView;
import com.ralvadex.carmodel.widget.home.ReduceListView;
import com.ralvadex.carmodel.widget.popupwindow.FiltrateLevelPopupWindow;
import com.ralvadex.carmodel.widget.popupwindow.FiltrateOrderPopupWindow;
import com.ralvadex.carmodel.widget.popupwindow.FiltratePricePopupWindow;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 豪华品牌
 */
@NBSInstrumented
public class HomeLuxuryBrandFragment extends BaseLazyFragment implements PopupWindow.OnDismissListener,
        RadioGroup.OnCheckedChangeListener, SelectedLabelsAdapter.OnLabelClickListener, Loading.LoadingListener,
        OnRefreshLoadmoreListener {

    /**
     * onActivityResult compares this value with the result code, not the request code, so any
     * screen that finishes with this result code makes the list reload from page one.
     */
    public static final int REQUEST_CODE_REFRESH = 1111;
    public static final int REQUEST_CODE_ALT = 2222;
    /**
     * Length in milliseconds of both the shade fade-in and fade-out animations.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * Property name handed to ObjectAnimator, which animates it through the view's setAlpha
     * method.
     */
    private static final String ALPHA_PROPERTY = "alpha";
    /**
     * Pinned copy of the selected-labels row; it shares labelsAdapter with the in-list copy, so
     * both always show the same labels.
     */
    @BindView(R2.id.rv_labels) RecyclerView mFiltrateLabels;
    @BindView(R2.id.rb_brand) RadioButton mRbBrand;
    @BindView(R2.id.rb_price) RadioButton mRbPrice;
    @BindView(R2.id.rb_level) RadioButton mRbLevel;
    @BindView(R2.id.rb_config) RadioButton mRbConfig;
    @BindView(R2.id.rg_filtrate) RadioGroup mRgFiltrate;
    @BindView(R2.id.cb_order) CheckBox mCbOrder;
    /**
     * Pinned filter bar outside the list, made visible by the scroll listener once the list has
     * scrolled past the first header row; popups anchor below it while it is visible.
     */
    @BindView(R2.id.ll_filtrate) LinearLayout mLlFiltrate;
    @BindView(R2.id.rv_home_newcar_list) RecyclerView mRecyclerview;
    @BindView(R2.id.home_content) RelativeLayout mHomeContent;
    @BindView(R2.id.pr_refresh_view) BPRefreshLayout mRefreshView;
    /**
     * Dimming overlay faded in whenever a filter popup opens and faded out when any popup is
     * dismissed.
     */
    @BindView(R2.id.view_shade) View mViewShade;
    /**
     * Fallback anchor for popups while the pinned filter bar is hidden.
     */
    @BindView(R2.id.top_view) View mTopView;
    private Unbinder unbinder;
    /**
     * Starts as the first header row; setupHeaderListeners later replaces it with an inner layout
     * of that row, so every later findViewById on it searches only inside that layout.
     */
    private View headerView;
    private LayoutInflater layoutInflater;
    /**
     * Filter tabs inside the second header row; their clicks only forward to the pinned radio
     * buttons and checkbox.
     */
    private LinearLayout filterLayout;
    private RecyclerView labelsRecyclerView;
    private FiltrateOrderPopupWindow orderPopup;
    private FiltratePricePopupWindow pricePopup;
    private FiltrateLevelPopupWindow levelPopup;
    /**
     * Places the two header views before the car items, so adapter position 0 is the first header
     * row, 1 is the filter row and car items start at 2.
     */
    private HeaderAndFooterWrapper headerFooterWrapper;
    private HomeCarListAdapter carListAdapter;
    /**
     * Filter configuration taken from CarParamManager and shared with the labels adapter and the
     * price popup; selections are stored by flipping flags on these beans in place.
     */
    private List<ConfigBean> configList;
    private LinearLayoutManager layoutManager;
    /**
     * Stays 0 until the header's first layout pass, and the pin/unpin scroll listener ignores
     * scroll events until then.
     */
    private int headerHeight;
    private View filterHeaderView;
    private CarModelIndexFragment indexFragment;
    private Loading loadingView;
    private SelectedLabelsAdapter labelsAdapter;
    private ViewStub brandStub;
    private ViewStub reduceStub;
    private ViewStub deserveBuyStub;

    /**
     * 头部数据的key
     */
    private final String headerDataKey = "S_HEADER_DATA";

    /**
     * 降价list
     */
    private final String priceReduceKey = "S_PRICE_REDUCE_DATA";

    /**
     * 加载车辆list
     */
    private final String carListDataKey = "S_TAG_CARh_LIST_DATA";
    /**
     * 加载more
     */
    private final String carListMoreKey = "S_TAG_CAR_LIST_DATA_MORE";
    /**
     * carList
     */
    List<CarItemBean> carItems = new ArrayList<>();
    /**
     * header数据
     */
    HomeHeaderBean headerBean = null;

    /**
     * Number of cars asked for per page in both first-page and load-more requests.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Next page to request: reset to 1 before a first-page request, set to 2 once page one
     * arrives, and increased by one after each successful load-more. For example, page one loads
     * and this becomes 2, load-more asks for page 2, and on success it becomes 3.
     */
    private int pageNumber = 1;
    /**
     * Adapter position that PendingScrollListener should move to the top after a scrollToPosition
     * call that could not place it there.
     */
    private int scrollTargetPosition;

    /**
     * Set by scrollToFilterPosition when the target was below the visible range, and cleared by
     * PendingScrollListener on the next scroll event, which also does the top alignment.
     */
    private boolean pendingScroll = false;
    /**
     * Raised in reloadList before a filtered first-page request and lowered when that first page
     * arrives.
     */
    private boolean filterLoading = false;

    /**
     * Title comes from a FragmentEvent lookup keyed by this class's simple name; the
     * parent-selected flag starts false.
     */
    public HomeLuxuryBrandFragment() {
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
        setParentFragmentSelected(false);

    }

    public NBSTraceUnit traceUnit;

    /**
     * The page-tracing session starts before super.onCreate so that the base class's creation work
     * is included in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName()); //fragment 进入时打开页面跟踪。
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * Binds the annotated views with ButterKnife and keeps the Unbinder so onDestroy can release
     * them; the activity-based inflater is kept for the header rows built later in
     * initHeaderViews.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeLuxuryBrandFragment", container);
        View rootView = inflater.inflate(R.layout.carmodel_fragment_home_luxury_brand, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        layoutInflater = LayoutInflater.from(getActivity());
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeLuxuryBrandFragment");
        return rootView;
    }

    /**
     * Views must be built before loadData, because the request callbacks use mRefreshView,
     * loadingView and the header stubs.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    /**
     * Clearing the radio group when the page returns leaves no filter tab checked after a brand or
     * config screen closes. Clearing reports id -1 to onCheckedChanged, which matches no tab but
     * still unchecks the order box.
     */
    @Override
    public void onResume() {

        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeLuxuryBrandFragment");
        super.onResume();
        mRgFiltrate.clearCheck();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.HomeLuxuryBrandFragment");
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView and drops the loading view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        loadingView = null;
    }

    /**
     * The index fragment receives the ad and the search hint from loadAdSearchHint; it may stay
     * null, because every use of it is guarded.
     */
    public void setIndexFragment(CarModelIndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    /**
     * Every request in this class goes through this presenter with one of the tag keys, and the
     * reply is routed back to onRequestSuccess or onRequestFail under that same tag.
     */
    @SuppressWarnings("unchecked")
    @Override
    public FiltratePresenter createPresenter() {
        return new FiltratePresenter(this);
    }

    private void loadData() {
        requestHeaderAndReduceData();
    }

    /**
     * The list and its header rows are built first. The Loading view is created over mHomeContent
     * and given this fragment as its listener, so a retry from its error state calls reload.
     */
    private void initViews() {
        initRecyclerView();
        initRefreshLayout();
        initListeners();
        loadingView = Loading.create(activity, mHomeContent);
        loadingView.setLoadingListener(this);
    }

    /**
     * The order checkbox reacts only when it becomes checked. It scrolls the filter row to the top
     * and opens the order popup, then unchecks the four radio tabs so only the order control looks
     * active.
     */
    private void initListeners() {
        mRgFiltrate.setOnCheckedChangeListener(this);
        mCbOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                EventTracker.trackEvent("haohuaxuanchepaixu");
                // Position 1 is the filter header row (see headerFooterWrapper), so this brings
                // the filter tabs to the top of the list.
                scrollToFilterPosition(1);
                showOrderPopup();
                mRbBrand.setChecked(false);
                mRbPrice.setChecked(false);
                mRbLevel.setChecked(false);
                mRbConfig.setChecked(false);
            }
        });
    }

    /**
     * Sends the same header and price-reduction requests that loadData sends.
     */
    @Override
    public void onViewReady() {
        requestHeaderAndReduceData();
    }

    /**
     * Both requests carry the current city id, and their replies are told apart only by the tag
     * keys.
     */
    private void requestHeaderAndReduceData() {
        ((FiltratePresenter) presenter).loadHomeLuxuryHeader(headerDataKey, AppUtils.getCityId(activity));
        ((FiltratePresenter) presenter).loadPriceReduceList(priceReduceKey, AppUtils.getCityId(activity));
    }


    /**
     * The adapter is given carItems itself, so later changes to carItems appear after
     * headerFooterWrapper.notifyDataSetChanged. Two scroll listeners end up registered:
     * PendingScrollListener through setOnScrollListener here, and the pin/unpin listener through
     * addOnScrollListener in setupHeaderListeners.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setNestedScrollingEnabled(true);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setFocusable(false);
        mRecyclerview.setOnScrollListener(new PendingScrollListener());
        carListAdapter = new HomeCarListAdapter(getActivity(), 6);
        carListAdapter.setItems(carItems);
        carListAdapter.setOnItemClickListener(new CarItemListener() {
            // The tracking call sends position + 1, which turns the zero-based item index into a
            // one-based rank: the first car is sent as 1.
            @Override public void onClick(View view, int position, CarItemBean item) {
                EventTracker.trackClick("haohuaxuanchechexing", "" + item.getSerialId(),
                        "dibuxuanche", (position + 1) + "");
                activity.startActivity(CarModelIntroduceActivity.buildIntent(activity, "" + item.getSerialId(),
                        item.getSerialName()));
            }

            // The filter condition and its readable result are passed to the detail screen as the
            // "carids" and "carname" extras.
            @Override public void onFilterChanged(String filterCondition, String filterResult) {
                Intent intent = new Intent(getActivity(), HomeCarDeatilActivity.class);
                intent.putExtra("carids", filterCondition);
                intent.putExtra("carname", filterResult);
                startActivity(intent);
            }
        });
        // The value is read from the display height. The empty view's height is that height minus
        // the y150 dimension: a 1920-pixel display with a 300-pixel dimension gives 1620.
        int windowWidth = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        carListAdapter.setEmptyHeight((int) (windowWidth - getActivity().getResources().getDimension(R.dimen.y150)));
        // Headers are added in this order, which fixes the first header row at position 0 and the
        // filter row at position 1.
        headerFooterWrapper = new HeaderAndFooterWrapper(carListAdapter);
        initHeaderViews();
        headerFooterWrapper.addHeaderView(headerView);
        headerFooterWrapper.addHeaderView(filterHeaderView);
        mRecyclerview.setAdapter(headerFooterWrapper);
        // Must run after initHeaderViews, because it replaces headerView with the inner layout
        // found inside the inflated first row.
        setupHeaderListeners();
    }

    /**
     * Has three cases. If pos is at or above the first visible item, scrollToPosition puts it at
     * the top. If it is on screen, the list scrolls by its child's top offset: with first visible
     * 0 and the filter row's top at 640 px, it scrolls by 640. Otherwise scrollToPosition only
     * brings it into view, so a top alignment is left pending.
     */
    private void scrollToFilterPosition(int pos) {
        int firstItemPos = layoutManager.findFirstVisibleItemPosition();
        int lastItemPos = layoutManager.findLastVisibleItemPosition();
        if (pos <= firstItemPos) {
            mRecyclerview.scrollToPosition(pos);
        } else if (pos <= lastItemPos) {
            // Child views are indexed from the first visible item, so subtracting firstItemPos
            // turns the adapter position into a child index.
            View view = mRecyclerview.getChildAt(pos - firstItemPos);
            int top = view.getTop();
            mRecyclerview.scrollBy(0, top);
        } else {
            mRecyclerview.scrollToPosition(pos);
            scrollTargetPosition = pos;
            pendingScroll = true;
        }
    }

    /**
     * The three sections of the first header row start as ViewStubs and are inflated only when
     * their data arrives with at least one entry.
     */
    private void initHeaderViews() {
        headerView = layoutInflater.inflate(R.layout.carmodel_home_luxury_brand_list_header, mRecyclerview,
                false);
        filterHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newcar_list_header_filt_view,
                mRecyclerview, false);
        brandStub = headerView.findViewById(R.id.viewstub_brand);
        reduceStub = headerView.findViewById(R.id.viewstub_reduce);
        deserveBuyStub = headerView.findViewById(R.id.viewstub_deserve_buy);
        filterLayout = filterHeaderView.findViewById(R.id.carmodel_home_newcar_filtrate);
        labelsRecyclerView = filterHeaderView.findViewById(R.id.carmodel_home_labels);
        // Tab forwarding and the labels row are wired here, while the filter header is created,
        // and before either header is added to the list.
        bindFilterTabClicks();
        initLabels();
    }


    /**
     * One labels adapter is attached to two RecyclerViews, the in-list row and the pinned row, so
     * a single updateConfigLabels call in reloadList refreshes both.
     */
    private void initLabels() {
        configList = CarParamManager.getInstance().sixthConfigList;
        labelsAdapter = new SelectedLabelsAdapter(activity, configList);
        labelsAdapter.setOnLabelClickListener(this);
        labelsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        labelsRecyclerView.setAdapter(labelsAdapter);
        mFiltrateLabels.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mFiltrateLabels.setAdapter(labelsAdapter);
    }

    /**
     * Each in-list tab only checks the matching pinned control, so the pinned radio group and
     * order checkbox listeners handle taps from both copies in one place.
     */
    private void bindFilterTabClicks() {
        filterLayout.findViewById(R.id.rb_item_brand).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRbBrand.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filterLayout.findViewById(R.id.rb_item_price).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRbPrice.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filterLayout.findViewById(R.id.rb_item_level).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRbLevel.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filterLayout.findViewById(R.id.rb_item_config).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRbConfig.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filterLayout.findViewById(R.id.cb_item_order).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mCbOrder.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * After this reassignment the bind methods look up inflated stub contents through the inner
     * layout, so those sections must lie inside it.
     */
    private void setupHeaderListeners() {
        headerView = headerView.findViewById(R.id.carmodel_ll_home_newcar_header);
        headerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                // Recorded on every layout pass; the scroll listener below only checks whether it
                // is still 0.
                headerHeight = headerView.getHeight();

            }
        });
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int x, int y) {
                super.onScrolled(recyclerView, x, y);
                int pos = layoutManager.findFirstVisibleItemPosition();
                if (headerHeight == 0) {
                    return;
                }
                // With the two headers this threshold is 0: the pinned bar and labels appear when
                // the first visible position is 1 or more, meaning the first header row has
                // scrolled fully off, and they hide again at position 0.
                if (pos > headerFooterWrapper.getHeadersCount() - 2) {
                    mLlFiltrate.setVisibility(View.VISIBLE);
                    mFiltrateLabels.setVisibility(View.VISIBLE);
                } else {
                    mLlFiltrate.setVisibility(View.GONE);
                    mFiltrateLabels.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Pull-to-refresh and load-more start disabled. Refresh is turned on after a reply, and
     * load-more only after a non-empty first page of cars.
     */
    private void initRefreshLayout() {
        mRefreshView.init();
        mRefreshView.getFooterView().setRefreshFooterAllloaded("没有更多啦");
        mRefreshView.getHeaderView().setBackgroundColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_3b3b3b));
        mRefreshView.getHeaderView().getTitleTextView().setTextColor(
                DensityUtils2.getResources().getColor(R.color.carmodel_c_F4D099));
        mRefreshView.setEnableRefresh(false);
        mRefreshView.setEnableLoadmore(false);
        mRefreshView.setOnRefreshLoadmoreListener(this);
    }

    /**
     * The tag keys can be case labels because they are final String fields initialised with
     * constants. After the switch, every tag ends the refresh, turns refresh on and dismisses any
     * loading dialog.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case headerDataKey://头部
                handleHeaderResult(response);
                break;
            case carListDataKey:
                if (filterLoading) {
                    filterLoading = false;
                }
                CarSelectConditionListBean condition = (CarSelectConditionListBean) response;
                if (condition != null && condition.resList != null) {
                    // Page one has just arrived, so the next load-more asks for page 2, and
                    // clearing first replaces the old list instead of adding to it.
                    pageNumber = 2;
                    carItems.clear();
                    carItems.addAll(condition.resList);
                    if (CollectionUtils.isEmpty(condition.resList)) {
                        // An empty first page takes the same three-argument finish call used when
                        // a later page comes back empty, and load-more is not turned on.
                        mRefreshView.finishLoadmore(1000, true, true);
                    } else {
                        mRefreshView.setEnableLoadmore(true);
                        mRefreshView.finishLoadmore();
                        mRefreshView.resetNoMoreData();
                    }
                    headerFooterWrapper.notifyDataSetChanged();
                }
                break;
            // Later pages are appended to carItems, and pageNumber moves on only when the reply
            // has a list.
            case carListMoreKey://车列表

                CarSelectConditionListBean carSelectListBean = (CarSelectConditionListBean) response;
                if (carSelectListBean != null && carSelectListBean.resList != null) {
                    pageNumber += 1;
                    carItems.addAll(carSelectListBean.resList);
                    if (CollectionUtils.isEmpty(carSelectListBean.resList)) {
                        mRefreshView.finishLoadmore(1000, true, true);
                    } else {
                        mRefreshView.finishLoadmore();
                        mRefreshView.resetNoMoreData();
                    }
                    headerFooterWrapper.notifyDataSetChanged();
                } else {
                    // A missing reply or a missing list ends load-more through the same call used
                    // for an empty page.
                    mRefreshView.finishLoadmore(1000, true, true);
                }
                break;
            case priceReduceKey:
                // The price-reduction reply is a raw list cast without checks; a null reply leaves
                // the section as it is.
                List<HomeSaleAndReduceBean> saleAndReduceBeans = (List<HomeSaleAndReduceBean>) response;
                if (saleAndReduceBeans != null) {
                    bindReduceList(saleAndReduceBeans);
                }
                break;
        }
        // Runs for every tag, including those handled above, so the refresh indicator and loading
        // dialog end whichever request finished.
        mRefreshView.finishRefresh();
        mRefreshView.setEnableRefresh(true);
        LoadingDialog.dismiss(activity);
    }

    /**
     * A header failure shows the retry page only if no header has ever been parsed; otherwise the
     * loaded header stays and the loading view is set to success. A failed first-page car request
     * does nothing of its own, and a failed load-more ends the footer and shows a toast.
     */
    @Override
    public void onRequestFail(String tag, Throwable t) {
        switch (tag) {
            case headerDataKey:
                if (headerBean == null) {
                    loadingView.setStatus(Loading.Status.ERROR, "网络加载失败，请重试", "重新加载");
                } else {
                    loadingView.setStatus(Loading.Status.SUCCESS);
                }
                break;
            case carListDataKey:
                break;
            case carListMoreKey:
                mRefreshView.finishLoadmore();
                ToastUtils.show("暂无更多");
                break;

        }
        // These cleanup steps run after the switch for every tag.
        mRefreshView.finishRefresh();
        // Pull-to-refresh stays off only while a header failure has no header to show.
        mRefreshView.setEnableRefresh(!headerDataKey.equals(tag) || headerBean != null);
        // Dismisses any loading dialog that reloadList opened.
        LoadingDialog.dismiss(activity);
    }

    /**
     * The header reply is a CacheResult that may come from the cache or the network. Its
     * HttpResult body is parsed and shown whenever the status is success and the data is a String,
     * but page one of the car list is requested only for a network reply, so a cached header alone
     * does not load cars.
     */
    private void handleHeaderResult(Object response) {

        CacheResult result = (CacheResult) response;
        ResultFrom type = result.getFrom();
        Object resultObj = result.getData();

        if (resultObj instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) resultObj;
            if (HttpResult.SUCC_STATE == httpResult.status) {
                // If the successful body is not a String, the header is left unchanged, while a
                // network reply still triggers the car list request below.
                if (httpResult.data instanceof String) {
                    String bodyStr = (String) httpResult.data;
                    headerBean = HomeHeaderParser.parse(bodyStr);
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    mRefreshView.setEnableRefresh(true);
                    bindHeaderData(headerBean);
                }

                switch (type) {
                    case Remote:
                        // A fresh first page is requested with an empty last serial id, because
                        // the list is being loaded from its start.
                        pageNumber = 1;
                        ((FiltratePresenter) presenter).loadSelectList(carListDataKey, pageNumber, PAGE_SIZE, 6, "");
                        break;
                }
            }

        } else {
            // A reply whose data is not an HttpResult is treated as a failure: refresh is disabled
            // and the retry page is shown.
            mRefreshView.setEnableRefresh(false);
            loadingView.setStatus(Loading.Status.ERROR, "网络加载失败，请重试", "重新加载");
        }
    }

    /**
     * Fills two of the first row's sections from the parsed header; the price-reduction section is
     * filled separately from its own request.
     */
    private void bindHeaderData(HomeHeaderBean homeHeaderBean) {
        bindBuyBrandList(homeHeaderBean.getHotMaster());
        bindDeserveBuyList(homeHeaderBean.getWorthToBuy());
    }

    /**
     * 大师推荐
     */
    private void bindBuyBrandList(List<HomeHeaderBean.HotMasterBean> buyBrandList) {
        // A null or empty list returns early, leaving an already inflated section as it was.
        if (buyBrandList == null || buyBrandList.isEmpty()) {
            return;
        }
        // A ViewStub removes itself from its parent when inflated, so getParent() is non-null only
        // before the first inflate; later calls skip this and reuse the inflated view.
        if (brandStub.getParent() != null) {
            brandStub.inflate();
        }
        // Found through headerView, which by now is the inner header layout set in
        // setupHeaderListeners.
        BuyBrandListView buyBrandListView = headerView.findViewById(R.id.carmodel_home_buybrand);
        buyBrandListView.setBrands(buyBrandList, 5);
        buyBrandListView.setBackgroundDrawable(
                DensityUtils2.getResources().getDrawable(R.drawable.carmodel_tp_bg_shadow));
        buyBrandListView.findViewById(R.id.buy_brand_title).setVisibility(View.GONE);
    }

    /**
     * 降价list
     */
    private void bindReduceList(List<HomeSaleAndReduceBean> reduceList) {
        // Uses the same inflate-once ViewStub pattern as bindBuyBrandList, so repeated replies
        // only update the existing view.
        if (reduceList == null || reduceList.isEmpty()) {
            return;
        }
        if (reduceStub.getParent() != null) {
            reduceStub.inflate();
        }
        ReduceListView reduceListView = headerView.findViewById(R.id.carmodel_home_newcar_reducelist);
        reduceListView.setData(reduceList, 6, 2);
    }

    /**
     * 最值得买list
     */
    private void bindDeserveBuyList(List<HomeHeaderBean.WorthToBuyBean> deserveBuys) {
        // Uses the same inflate-once pattern; the setters on the view run before bindWorthToBuy is
        // handed the data.
        if (deserveBuys == null || deserveBuys.isEmpty()) {
            return;
        }
        if (deserveBuyStub.getParent() != null) {
            deserveBuyStub.inflate();
        }
        DeserveBuyView view = headerView.findViewById(R.id.carmodel_home_deserve_buy);
        view.setUIType(2);
        view.setIndex(2);
        view.setWhereType(5);
        view.bindWorthToBuy(deserveBuys, 6);
    }

    /**
     * Sends the current pageNumber and the last loaded car's serial id. pageNumber changes only on
     * a successful reply, so a failed load-more asks for the same page again.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        ((FiltratePresenter) presenter).loadSelectList(carListMoreKey, pageNumber, PAGE_SIZE, 6, getLastSerialId());
    }

    /**
     * Returns the last car's serial id as a string, or "" when the list is empty, as it is before
     * the first page arrives.
     */
    private String getLastSerialId() {

        if (!CollectionUtils.isEmpty(carItems)) {
            return "" + carItems.get(carItems.size() - 1).getSerialId();
        }
        return "";

    }

    /**
     * Pull-to-refresh resends the header and price-reduction requests. The car list then reloads
     * through handleHeaderResult when the network header arrives, and the ad-based search hint is
     * fetched again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestHeaderAndReduceData();
        loadAdSearchHint();
    }

    /**
     * Every outcome ends in saveSearchHint: an empty hint for a failure, an empty or null ad list,
     * a null first ad or an empty title, and the first ad's title otherwise. The index fragment
     * receives the ad before the title check, so it gets the ad even when the hint ends up empty.
     */
    private void loadAdSearchHint() {
        AdLoader.requestAd(new AdCallback() {
            @Override
            public void onSuccess(int type, List<AdBean> datas) {
                if (datas != null && !datas.isEmpty()) {
                    AdBean ad = datas.get(0);
                    if (ad == null) {
                        saveSearchHint("");
                        return;
                    }
                    if (indexFragment != null) {
                        indexFragment.setAdBean(ad);
                    }
                    String title = ad.getTitle();
                    if (StringUtils.isEmpty(title)) {
                        saveSearchHint("");
                        return;
                    }
                    saveSearchHint(title);
                } else {
                    saveSearchHint("");
                }
            }

            @Override
            public void onFailure(int type, String msg) {
                saveSearchHint("");
            }
        }, 37717);
    }

    /**
     * Stores the hint under a fixed cache key and commits it straight away, then passes it to the
     * index fragment if one is set.
     */
    public void saveSearchHint(String searchHint) {
        CacheManager.getInstance().putString("sp_search_hint_key", searchHint);
        CacheManager.getInstance().commit();
        if (indexFragment != null) {
            indexFragment.showSearchHint(searchHint);
        }
    }

    /**
     * Called when a selected label is removed. It walks configList from the option group to the
     * option to the detail, and clears the grandson entry's flag when grandsonSelectPosition is
     * not -1, or the detail's own flag otherwise. Each level is skipped if it is null.
     */
    @Override
    public void onClick(int optionIndex, int position, int childSelectPosition, int grandsonSelectPosition) {

        ConfigBean configBean = configList.get(optionIndex);
        if (configBean != null && configBean.optionList != null) {
            ConfigBean.CarOptionBean carOptionBean = configBean.optionList.get(position);
            if (carOptionBean != null && carOptionBean.optionDetailBeans != null) {
                ConfigBean.CarOptionDetailBean detailBean = carOptionBean.optionDetailBeans.get(childSelectPosition);
                if (detailBean != null) {
                    if (grandsonSelectPosition != -1 && detailBean.detailList != null) {
                        detailBean.detailList.get(grandsonSelectPosition).isSetelect = false;
                    } else {
                        detailBean.isSetelect = false;
                    }
                }
            }
        }
        // For option group 1 (the same entry the price popup receives), the detail second from the
        // end is then marked selected: with five details, index 3 is set. The list reloads
        // afterwards in every case.
        if (optionIndex == 1 && configBean != null
                && configBean.optionList != null) {
            ConfigBean.CarOptionBean carOptionBean = configBean.optionList.get(position);
            if (carOptionBean != null && carOptionBean.optionDetailBeans != null) {
                ConfigBean.CarOptionDetailBean detailBean = carOptionBean.optionDetailBeans.get(
                        carOptionBean.optionDetailBeans.size() - 2);
                if (detailBean != null) {
                    detailBean.isSetelect = true;
                }
            }
        }
        reloadList();
    }

    /**
     * Unchecks the order box first, so the order control and the radio tabs are never active
     * together. Each branch acts only if its button is really checked, and a clearCheck (id -1)
     * matches no branch. Brand and config open through the presenter, while price and level open
     * popups here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mCbOrder.isChecked()) {
            mCbOrder.setChecked(false);
        }
        if (checkedId == R.id.rb_brand) {
            if (mRbBrand.isChecked()) {
                EventTracker.trackEvent("haohuaxuanchepinpai");
                scrollToFilterPosition(1);
                ((FiltratePresenter) presenter).openBrandFiltrate(activity, this, 6);

            }
        } else if (checkedId == R.id.rb_price) {
            if (mRbPrice.isChecked()) {
                EventTracker.trackEvent("haohuaxuanchejiage");
                scrollToFilterPosition(1);
                showPricePopup();
            }
        } else if (checkedId == R.id.rb_level) {
            if (mRbLevel.isChecked()) {
                EventTracker.trackEvent("haohuaxuanchejibie");
                scrollToFilterPosition(1);
                showLevelPopup();
            }
        } else if (checkedId == R.id.rb_config) {
            if (mRbConfig.isChecked()) {
                EventTracker.trackEvent("haohuaxuanchepeizhi");
                scrollToFilterPosition(1);
                ((FiltratePresenter) presenter).openConfigFiltrate(activity, this, 6);
            }
        }
    }

    /**
     * The popup is built once, with this fragment as its dismiss listener and reloadList as its
     * change callback. It anchors under the pinned bar when that bar is visible and under the top
     * view otherwise, then the shade fades in.
     */
    private void showOrderPopup() {
        if (orderPopup == null) {
            orderPopup = new FiltrateOrderPopupWindow(activity, 6);
            orderPopup.setOnDismissListener(this);
            orderPopup.setOnFilterChangeListener(new FiltrateLevelPopupWindow.OnFilterChangeListener() {
                @Override
                public void onChanged() {
                    reloadList();
                }
            });
        }
        if (mLlFiltrate.getVisibility() == View.VISIBLE) {
            orderPopup.showAsDropDown(mLlFiltrate);
        } else {
            orderPopup.showAsDropDown(mTopView);
        }
        fadeInShade();
    }

    /**
     * Built once like the order popup. It is shown with configList.get(1), so configList needs at
     * least two entries here.
     */
    private void showPricePopup() {
        if (pricePopup == null) {
            pricePopup = new FiltratePricePopupWindow(activity, 6);
            pricePopup.setOnDismissListener(this);
            pricePopup.setLevelCallback(new FiltrateLevelPopupWindow.OnFilterChangeListener() {
                @Override
                public void onChanged() {
                    reloadList();
                }
            });
        }

        if (mLlFiltrate.getVisibility() == View.VISIBLE) {
            pricePopup.showWithConfig(mLlFiltrate, configList.get(1));
        } else {
            pricePopup.showWithConfig(mTopView, configList.get(1));
        }
        fadeInShade();
    }

    /**
     * Built and anchored the same way as the order popup, and a filter change reloads the list.
     */
    private void showLevelPopup() {
        if (levelPopup == null) {
            levelPopup = new FiltrateLevelPopupWindow(activity, 6);
            levelPopup.setOnDismissListener(this);
            levelPopup.setOnFilterChangeListener(new FiltrateLevelPopupWindow.OnFilterChangeListener() {
                @Override
                public void onChanged() {
                    reloadList();
                }
            });
        }
        if (mLlFiltrate.getVisibility() == View.VISIBLE) {
            levelPopup.showAsDropDown(mLlFiltrate);
        } else {
            levelPopup.showAsDropDown(mTopView);
        }
        fadeInShade();
    }

    /**
     * Refreshes both label rows from the changed configList and restarts at page 1. It opens a
     * loading dialog that the success and failure handlers dismiss, scrolls the filter row to the
     * top, and requests the first page with no last serial id.
     */
    private void reloadList() {
        labelsAdapter.updateConfigLabels(configList);
        pageNumber = 1;
        LoadingDialog.show(activity, "");
        filterLoading = true;
        scrollToFilterPosition(1);
        ((FiltratePresenter) presenter).loadSelectList(carListDataKey, pageNumber, PAGE_SIZE, 6, "");
    }

    /**
     * The shade is made visible when the animation starts, so the fade from alpha 0 to 1 can be
     * seen.
     */
    private void fadeInShade() {

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mViewShade, ALPHA_PROPERTY, 0, 1)
                .setDuration(ANIMATION_DURATION);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mViewShade.setVisibility(View.VISIBLE);
            }
        });
        alphaAnimator.start();
    }

    /**
     * The shade is set to GONE only after alpha has reached 0, so the whole fade-out is visible
     * before it is removed.
     */
    private void fadeOutShade() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mViewShade, ALPHA_PROPERTY, 1, 0)
                .setDuration(ANIMATION_DURATION);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                mViewShade.setVisibility(View.GONE);
            }
        });
        alphaAnimator.start();
    }

    /**
     * Shared dismiss handler for the order, price and level popups: it resets every filter control
     * and fades the shade out.
     */
    @Override
    public void onDismiss() {
        mRgFiltrate.clearCheck();
        mCbOrder.setChecked(false);
        fadeOutShade();
    }

    @Override
    public void showed() {
        // Sets the title bar background to the same dark colour used for the refresh header.
        setTitleBack(getResources().getColor(R.color.carmodel_c_3b3b3b), false);

    }

    /**
     * Reloads the list when another screen returns with the REQUEST_CODE_REFRESH value as its
     * result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUEST_CODE_REFRESH) {
            reloadList();
        }
    }

    /**
     * Called when the user retries from the Loading view's error state: it switches back to the
     * loading state and resends the header and price-reduction requests.
     */
    @Override
    public void reload(Loading.Status status) {
        loadingView.setStatus(Loading.Status.START);
        requestHeaderAndReduceData();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * 滚动结束后把目标位置的条目移到顶部
     */
    class PendingScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Consumes the pending flag on the first scroll event after it is set. The target adapter
         * position is turned into a child index: target 1 with first visible 0 gives child 1,
         * which scrolls by its top offset. If the target is not among the laid-out children,
         * nothing more happens.
         */
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (pendingScroll) {
                pendingScroll = false;
                int position = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
                if (0 <= position && position < mRecyclerview.getChildCount()) {
                    View targetView = mRecyclerview.getChildAt(position);
                    int top = targetView.getTop();
                    mRecyclerview.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * Always reports the parent fragment as not visible.
     */
    @Override
    public boolean isParentFragmentVisible() {
        return false;
    }

    /**
     * The tracing session is paused before super.onPause, with the fragment's current visibility.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onRequestStart(String tag) {
    }

    /**
     * The tracing session's start and end calls surround super.onStart.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeLuxuryBrandFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeLuxuryBrandFragment");
    }
}
