/*
 * Shows a scrolling car list under five stacked header views, with filter tabs, selected-filter
 * labels, ads and paged loading. Once the view exists it requests the header data and a
 * price-reduction list. The header response fills the header sections through lazily inflated view
 * stubs and, when it came from the network rather than the cache, starts the first page of the car
 * list. Every filter change, whether from a tab popup, a removed label or a returning activity,
 * goes through reloadCarList, which restarts paging at page 1 and scrolls the filter header to the
 * top. A pinned copy of the filter bar and labels appears once the in-list filter header reaches
 * the top, and ad exposures are reported when scrolling stops or the fragment resumes.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.ApiUrls5;
import presenter.FiltratePresenter;
import presenter.GsonProvider2;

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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.CarModelIndexFragment;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.CarItemListener;
import com.ralvadex.carmodel.adapter.HomeCarListAdapter;
import com.ralvadex.carmodel.adapter.SelectedLabelsAdapter;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.bean.CarSelectConditionListBean;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.bean.HomeFearureBean;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.bean.HomePriceReduceBean;
import com.ralvadex.carmodel.bean.HomeSaleAndReduceBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.utils.HomeHeaderParser;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.activity.HomeCarDeatilActivity;
import com.ralvadex.carmodel.widget.home.BuyBrandListView;
import com.ralvadex.carmodel.widget.home.ConditionsView;
import com.ralvadex.carmodel.widget.home.DeserveBuyView;
import com.ralvadex.carmodel.widget.home.FeaturedCarView;
import com.ralvadex.carmodel.widget.home.IconView;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for popup dismissal, the pinned filter tabs, label removal, the error-page
 * retry and pull-to-refresh or load-more, so most user actions land in methods of this class, and
 * all request responses arrive in onRequestSuccess or onRequestFail by key.
 */
@NBSInstrumented
public class HomeNewEnergyFragment extends BaseLazyFragment implements PopupWindow.OnDismissListener, RadioGroup.OnCheckedChangeListener, SelectedLabelsAdapter.OnLabelClickListener, Loading.LoadingListener, OnRefreshLoadmoreListener {

    /**
     * Result code checked in onActivityResult; an activity returning it makes the car list reload
     * with the current filters.
     */
    public static final int RESULT_FILTER_CHANGED = 1111;
    public static final int RESULT_CODE_REFRESH = 2222;
    public NBSTraceUnit _nbs_trace;
    /**
     * Pinned filter bar buttons bound by ButterKnife; the matching buttons in the list's own
     * filter header forward their clicks to these in bindFiltrateItemClicks, so one set of
     * listeners serves both bars.
     */
    @BindView(R2.id.rb_brand)
    RadioButton mRbBrand;
    @BindView(R2.id.rb_price)
    RadioButton mRbPrice;
    @BindView(R2.id.rb_level)
    RadioButton mRbLevel;
    @BindView(R2.id.rb_config)
    RadioButton mRbConfig;
    @BindView(R2.id.cb_order)
    CheckBox mCbOrder;
    @BindView(R2.id.rg_filtrate)
    RadioGroup mRgFiltrate;
    /**
     * Dimming view faded in while a filter popup is open and faded out again on dismiss.
     */
    @BindView(R2.id.view_shade)
    View mViewShade;
    @BindView(R2.id.home_content)
    RelativeLayout mHomeContent;
    /**
     * Pinned copy of the filter bar, shown over the list only once the list's own filter header
     * scrolls to the top; popups anchor below it while it is visible.
     */
    @BindView(R2.id.ll_filtrate)
    LinearLayout mLlFiltrate;
    @BindView(R2.id.filtrate_labels)
    RecyclerView mFiltrateLabels;
    @BindView(R2.id.refresh_view)
    BPRefreshLayout mRefreshView;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Fallback popup anchor, used when the pinned filter bar is hidden.
     */
    @BindView(R2.id.top_view)
    View mTopView;
    /**
     * Request keys that route responses in onRequestSuccess and onRequestFail; they stay final
     * with literal values because switch cases use them. The two car-list keys separate a first
     * page, which replaces the rows, from a later page, which appends.
     */
    private final String headerDataKey = "S_HEADER_DATA";
    private final String priceReduceDataKey = "S_PRICE_REDUCE_DATA";
    private final String tagCarListDataKey = "S_TAG_CAR_LIST_DATA";
    private final String tagCarListMoreDataKey = "S_TAG_CAR_LIST_DATA_MORE";
    /**
     * Car list rows; cleared and refilled on a first-page response, appended to on a later page,
     * and followed each time by a notify on the header wrapper.
     */
    List<CarItemBean> carItems = new ArrayList<>();
    private static final String PROPERTY_ALPHA = "alpha";
    private static final int ANIMATION_DURATION = 200;
    private Unbinder unbinder;
    private LayoutInflater layoutInflater;
    private View listHeaderView, featuredCarHeaderView, deserveBuyHeaderView, reduceListHeaderView, filtrateHeaderView;
    /**
     * Header heights kept current by layout listeners; their sum is only used to skip the pinning
     * check until some header has been laid out.
     */
    private int listHeaderHeight, featuredCarHeaderHeight, deserveBuyHeaderHeight, reduceListHeaderHeight;
    private HeaderAndFooterWrapper headerWrapper;
    private LinearLayoutManager layoutManager;
    private HomeCarListAdapter carListAdapter;
    private ViewStub brandViewStub, conditionsViewStub, oppositionsViewStub, deserveBuyViewStub, reduceViewStub;
    private LinearLayout filtrateLayout;
    private RecyclerView labelsRecyclerView;
    private Loading loading;

    private FeaturedCarView featuredCarView;//车系推荐
    private FiltrateOrderPopupWindow orderPopup;
    private FiltratePricePopupWindow pricePopup;
    private FiltrateLevelPopupWindow levelPopup;
    private List<HomeFearureBean> featureCarList;
    private SelectedLabelsAdapter selectedLabelsAdapter;
    private List<ConfigBean> configList;
    private String searchHint;
    private CarModelIndexFragment indexFragment;
    private DeserveBuyView deserveBuyView;

    /**
     * Page size sent with every car-list request; a response with fewer than 20 rows is taken as
     * the last page.
     */
    private final int pageSize = 20;
    /**
     * Next page to request on load-more: reset to 1 before each first-page request, set to 2 when
     * that page succeeds and incremented after each later page.
     */
    private int pageNumber = 1;
    /**
     * Stays null until a header response parses; showHeaderFailure uses it to choose between the
     * full error page and keeping the older content.
     */
    HomeHeaderBean headerBean = null;
    /**
     * Adapter position to align to the top once a scrollToPosition jump completes; pendingScroll
     * marks that PendingScrollListener still has to do that alignment.
     */
    private int scrollTargetPosition;
    private boolean pendingScroll = false;
    /**
     * Set while a filter-driven first page is in flight and cleared when that page succeeds.
     */
    private boolean filtrateRequesting = false;
    private long lastRefreshTime;

    /**
     * Sets the page title from FragmentEvent using the simple class name, and starts with the
     * parent fragment marked as not selected.
     */
    public HomeNewEnergyFragment() {
        setPtitle(FragmentEvent.getValueByKey(this.getClass().getSimpleName()));
        setParentFragmentSelected(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing instrumentation brackets the call to super; the same pattern repeats in the
        // other lifecycle methods below.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * Every cast of presenter to FiltratePresenter in this class matches the type built here by
     * newRequester.
     */
    @Override
    public BasePresenter createPresenter() {
        return newRequester();
    }

    @Override
    public Object getPresenter() {
        return newRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewEnergyFragment", container);
        // Binds the @BindView fields to this inflated view; the returned Unbinder is released in
        // onDestroy.
        View v = inflater.inflate(R.layout.carmodel_fragment_home_new_energy, container, false);
        unbinder = ButterKnife.bind(this, v);
        layoutInflater = LayoutInflater.from(getActivity());
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewEnergyFragment");
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initViews runs before initData because the adapter, header views and Loading used by
        // response handling are all created there.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewEnergyFragment");
        super.onResume();
        // Clears any checked filter tab on return, for example after the brand or config filter
        // screen, so the tab shows unselected and tapping it again registers as a change.
        mRgFiltrate.clearCheck();
        // Reports ad exposures on resume only while visible and when
        // CarModelIndexFragment.currentTab is 1.
        if (getVisible() && CarModelIndexFragment.currentTab == 1) {
            reportAdExposure();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.HomeNewEnergyFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
        loading = null;
    }

    public void setIndexFragment(CarModelIndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    public FiltratePresenter newRequester() {
        return new FiltratePresenter(this);
    }

    private void initViews() {
        initRecyclerView();
        initRefreshLayout();
        setListeners();
        // Loading overlays mHomeContent and calls reload on this fragment when its retry action is
        // used.
        loading = Loading.create(activity, mHomeContent);
        loading.setLoadingListener(this);
    }

    private void initData() {
        // Starts the header and price-reduce requests; the car list follows only after a network
        // header response.
        requestHeaderData();
    }

    private void setListeners() {
        //筛选
        mRgFiltrate.setOnCheckedChangeListener(this);
        //排序
        mCbOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning the order box on reacts: it scrolls the filter header to the top,
                // opens the order popup and unchecks every filter tab so a single control is
                // active. Unchecking it does nothing here.
                if (isChecked) {
                    EventTracker.track("xuanchepaixu");
                    scrollToIndex(4);
                    showOrderPopup();
                    mRbBrand.setChecked(false);
                    mRbPrice.setChecked(false);
                    mRbLevel.setChecked(false);
                    mRbConfig.setChecked(false);
                }
            }
        });

    }

    @Override
    public void onViewReady() {
        // Requests the header again when the base class reports the view ready, in addition to the
        // request made from onViewCreated.
        requestHeaderData();
    }

    private void requestHeaderData() {
        // Issues two independent requests, each answered in onRequestSuccess under its own key.
        FiltratePresenter filtratePresenter = (FiltratePresenter) this.presenter;
        filtratePresenter.loadHomeNewEnergyHeader(headerDataKey, AppUtils.getContext(activity));
        //价格降低信息
        filtratePresenter.loadPriceReduceList(priceReduceDataKey, ApiUrls5.EN_PRICE_REDUCE_LIST_URL, AppUtils.getContext(activity));
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setNestedScrollingEnabled(true);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setFocusable(false);
        // This listener finishes the deferred alignment started by scrollToIndex; the ad-reporting
        // and pinning listeners are added separately with addOnScrollListener.
        mRecyclerview.setOnScrollListener(new PendingScrollListener());
        carListAdapter = new HomeCarListAdapter(getActivity(), 4);
        carListAdapter.setItems(carItems);
        // Row taps open the model introduction page; onFilterChanged instead opens
        // HomeCarDeatilActivity with the given ids and names as extras.
        carListAdapter.setOnItemClickListener(new CarItemListener() {
            @Override
            public void onClick(View view, int position, CarItemBean item) {
                // position + 1 reports a 1-based rank, so the first row sends "1".
                EventTracker.trackCarClick("xuanchechexing", item.getSerialId() + "", "dibuxuanche", position + 1 + "");
                activity.startActivity(CarModelIntroduceActivity.buildIntent(activity, item.getSerialId() + "", item.getSerialName()));
            }

            @Override
            public void onFilterChanged(String carIds, String carNames) {
                Intent intent = new Intent(getActivity(), HomeCarDeatilActivity.class);
                intent.putExtra("carids", carIds);
                intent.putExtra("carname", carNames);
                startActivity(intent);
            }
        });
        //空页面高度设置
        int h = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // Gives the empty view the window height minus the y150 dimension, so an empty result
        // still fills most of the screen. Example: a 1920 px window with a 150 px dimension gives
        // 1770.
        carListAdapter.setEmptyHeight((int) (h - getActivity().getResources().getDimension(R.dimen.y150)));
        // Wraps the car adapter so the five header views sit above the rows; positions 0 to 4 are
        // headers and car rows start at 5.
        headerWrapper = new HeaderAndFooterWrapper(carListAdapter);
        initHeaderViews();
        mRecyclerview.setAdapter(headerWrapper);
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, checks which headers are on screen and reports their ad
                // exposures.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    reportAdIfVisible(true);
                }
            }

        });
        addLayoutListeners();
    }

    /**
     * Brings the adapter item at index to the top of the list; every caller passes 4, the filter
     * header.
     */
    private void scrollToIndex(int index) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Target at or above the first visible item: scrollToPosition alone leaves it at the top
        // edge.
        if (index <= first) {
            mRecyclerview.scrollToPosition(index);
        } else if (index <= last) {
            int top = mRecyclerview.getChildAt(index - first).getTop();
            mRecyclerview.scrollBy(0, top);
        } else {
            mRecyclerview.scrollToPosition(index);
            scrollTargetPosition = index;
            pendingScroll = true;
        }
    }

    /**
     * Inflates the five headers without attaching them and adds them in a fixed order: list
     * header, featured cars, worth-to-buy, price reduce, filter bar. scrollToIndex(4), the pinning
     * check and the position ranges in reportAdExposure all depend on this order.
     */
    private void initHeaderViews() {
        listHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newenergy_list_header, mRecyclerview, false);
        featuredCarHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newenergy_header_featurecar, mRecyclerview, false);
        deserveBuyHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newenergy_header_deservebuy, mRecyclerview, false);
        reduceListHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newenergy_header_reduce_list, mRecyclerview, false);
        filtrateHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newcar_list_header_filt_view, mRecyclerview, false);
        // Sections inside the headers are ViewStubs, inflated only when their data first arrives.
        brandViewStub = (ViewStub) listHeaderView.findViewById(R.id.viewstub_brand);
        conditionsViewStub = (ViewStub) listHeaderView.findViewById(R.id.viewstub_conditions);
        oppositionsViewStub = (ViewStub) listHeaderView.findViewById(R.id.viewstub_oppositions);
        reduceViewStub = (ViewStub) reduceListHeaderView.findViewById(R.id.viewstub_reduce);
        deserveBuyViewStub = (ViewStub) deserveBuyHeaderView.findViewById(R.id.viewstub_deserve_buy);
        filtrateLayout = (LinearLayout) filtrateHeaderView.findViewById(R.id.carmodel_home_newcar_filtrate);
        labelsRecyclerView = (RecyclerView) filtrateHeaderView.findViewById(R.id.carmodel_home_labels);
        featuredCarView = (FeaturedCarView) featuredCarHeaderView.findViewById(R.id.carmodel_home_newcar_featured);
        // Must run after the filter header is inflated, since both read views from it.
        bindFiltrateItemClicks();
        initLabels();
        headerWrapper.addHeaderView(listHeaderView);
        headerWrapper.addHeaderView(featuredCarHeaderView);
        headerWrapper.addHeaderView(deserveBuyHeaderView);
        headerWrapper.addHeaderView(reduceListHeaderView);
        headerWrapper.addHeaderView(filtrateHeaderView);
    }


    /**
     * Labels come from the shared mainConfigList in CarParamManager; one SelectedLabelsAdapter
     * drives both the in-list labels and the pinned copy, so an update shows in both places.
     */
    private void initLabels() {
        configList = CarParamManager.getInstance().mainConfigList;
        selectedLabelsAdapter = new SelectedLabelsAdapter(activity, configList);
        selectedLabelsAdapter.setOnLabelClickListener(this);
        labelsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        labelsRecyclerView.setAdapter(selectedLabelsAdapter);
        mFiltrateLabels.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mFiltrateLabels.setAdapter(selectedLabelsAdapter);
    }

    /**
     * Each button in the in-list filter header only checks the matching pinned control, so the
     * pinned listeners do all the work.
     */
    private void bindFiltrateItemClicks() {
        filtrateLayout.findViewById(R.id.rb_item_brand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mRbBrand.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filtrateLayout.findViewById(R.id.rb_item_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mRbPrice.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filtrateLayout.findViewById(R.id.rb_item_level).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mRbLevel.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filtrateLayout.findViewById(R.id.rb_item_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mRbConfig.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filtrateLayout.findViewById(R.id.cb_item_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mCbOrder.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Layout listeners keep each header's height current for the scroll check added below.
     */
    private void addLayoutListeners() {
        listHeaderView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                listHeaderHeight = listHeaderView.getHeight();
            }
        });
        featuredCarHeaderView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                featuredCarHeaderHeight = featuredCarHeaderView.getHeight();
            }
        });

        deserveBuyHeaderView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                deserveBuyHeaderHeight = deserveBuyHeaderView.getHeight();
            }
        });
        reduceListHeaderView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                reduceListHeaderHeight = reduceListHeaderView.getHeight();
            }
        });
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int totalHeight = listHeaderHeight + deserveBuyHeaderHeight + featuredCarHeaderHeight + reduceListHeaderHeight;
                // A zero sum means no header has been laid out yet, so the pinned bar's visibility
                // is left alone.
                if (totalHeight == 0) {
                    return;
                }
                //最后一个header是筛选
                if (firstVisibleItem > headerWrapper.getHeadersCount() - 2) {
                    // With five headers, getHeadersCount() - 2 is 3, so the pinned bar shows once
                    // the first visible item is the filter header at 4 or a car row, and hides
                    // while any earlier header leads.
                    mLlFiltrate.setVisibility(View.VISIBLE);
                    mFiltrateLabels.setVisibility(View.VISIBLE);
                } else {
                    mLlFiltrate.setVisibility(View.GONE);
                    mFiltrateLabels.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initRefreshLayout() {
        mRefreshView.init();
        mRefreshView.getFooterView().setRefreshFooterAllloaded("没有更多啦");
        mRefreshView.getHeaderView().setBackgroundColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_18CCBA));
        mRefreshView.setEnableRefresh(false); //先关闭刷新----等待头部数据返回之后开启
        // Load-more stays off until a first page comes back full.
        mRefreshView.setEnableLoadmore(false);
        mRefreshView.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onRequestSuccess(String requestKey, Object result) {
        // Every response ends the pull-to-refresh animation and the loading dialog, whichever
        // request it answers.
        mRefreshView.finishRefresh();
        LoadingDialog.dismiss(activity);
        switch (requestKey) {
            case headerDataKey:
                handleCacheResult(result);
                break;
            case tagCarListDataKey:
                if (filtrateRequesting) {
                    filtrateRequesting = false;
                }
                // A null bean or null list leaves the rows and paging state as they were.
                CarSelectConditionListBean itemListBean = (CarSelectConditionListBean) result;
                if (itemListBean != null && itemListBean.resList != null) {
                    // The next load-more asks for page 2.
                    pageNumber = 2;
                    carItems.clear();
                    carItems.addAll(itemListBean.resList);
                    // An empty or short first page, under 20 rows, ends load-more as the last
                    // page; only a full page enables load-more and clears any earlier no-more-data
                    // state. Example: 20 rows turns paging on, 7 rows does not.
                    if (itemListBean.resList.isEmpty()) {
                        mRefreshView.finishLoadmore(1000, true, true);
                    } else if (itemListBean.resList.size() < 20) {
                        mRefreshView.finishLoadmore(1000, true, true);
                    } else {
                        mRefreshView.setEnableLoadmore(true);
                        mRefreshView.finishLoadmore();
                        mRefreshView.resetNoMoreData();
                    }
                    headerWrapper.notifyDataSetChanged();
                }
                break;
            case tagCarListMoreDataKey:
                CarSelectConditionListBean itemListMoreBean = (CarSelectConditionListBean) result;
                if (itemListMoreBean != null && itemListMoreBean.resList != null) {
                    // Counts this page as loaded: after page 2 arrives, the next request is for
                    // page 3.
                    pageNumber++;
                    carItems.addAll(itemListMoreBean.resList);
                    // Same last-page rule as the first page: an empty page or one under 20 rows
                    // ends load-more.
                    if (itemListMoreBean.resList.isEmpty()) {
                        mRefreshView.finishLoadmore(1000, true, true);
                    } else if (itemListMoreBean.resList.size() < 20) {
                        mRefreshView.finishLoadmore(1000, true, true);
                    } else {
                        mRefreshView.finishLoadmore();
                        mRefreshView.resetNoMoreData();
                    }
                    headerWrapper.notifyDataSetChanged();
                } else {
                    // A missing result is handled like an empty page and ends load-more.
                    mRefreshView.finishLoadmore(1000, true, true);
                }
                break;
            case priceReduceDataKey:
                HomePriceReduceBean reduceBean = (HomePriceReduceBean) result;
                // A non-empty list fills the price-reduce header; a null or empty one leaves it as
                // it was.
                if (reduceBean != null) {
                    bindPriceReduce(reduceBean.getPriceReduceList());
                }
                break;
        }
    }

    @Override
    public void onRequestStart(String requestKey) {
    }

    @Override
    public void onRequestFail(String requestKey, Throwable e) {
        // Failures also end refresh and the dialog; only header and later-page failures get their
        // own handling, so other keys just stop the spinners.
        mRefreshView.finishRefresh();
        LoadingDialog.dismiss(activity);
        switch (requestKey) {
            case headerDataKey:
                showHeaderFailure();
                break;
            case tagCarListMoreDataKey:
                // A failed later page leaves pageNumber unchanged, so the next load-more asks for
                // the same page again.
                mRefreshView.finishLoadmore();
                ToastUtils.show("暂无更多");
                break;
        }
    }

    /**
     * Without any parsed header, shows the full error page with retry and keeps pull-to-refresh
     * off; with an older header, keeps the existing content and allows refresh.
     */
    private void showHeaderFailure() {
        if (headerBean == null) {
            mRefreshView.setEnableRefresh(false);
            loading.setStatus(Loading.Status.ERROR, "网络加载失败，请重试", "重新加载");
        } else {
            mRefreshView.setEnableRefresh(true);
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }


    /**
     * Header responses are CacheResults carrying their source and an HttpResult whose data is the
     * raw header string.
     */
    private void handleCacheResult(Object result) {
        CacheResult response = (CacheResult) result;
        ResultFrom from = response.getFrom();
        Object res = response.getResult();
        // A missing or non-HttpResult payload always shows the error page, even when an older
        // header is on screen.
        if (res == null || !(res instanceof HttpResult)) {//暂无数据
            mRefreshView.setEnableRefresh(false);
            loading.setStatus(Loading.Status.ERROR, "网络加载失败，请重试", "重新加载");
            return;
        }
        HttpResult httpResult = (HttpResult) res;
        // 只需要处理status=1的数据
        if (HttpResult.SUCC_STATE != httpResult.status) {
            // A non-success status keeps the older content if any header was parsed before.
            showHeaderFailure();
            return;
        }
        Object resData = httpResult.data;
        // Only a String payload is parsed and bound; any other type skips binding but still
        // reaches the switch below.
        if (resData != null && resData instanceof String) {
            headerBean = HomeHeaderParser.parse((String) resData);
            loading.setStatus(Loading.Status.SUCCESS);
            mRefreshView.setEnableRefresh(true);
            bindHeaderData(headerBean);
        }
        // Only a network response starts the car list from page 1; a cached response binds the
        // header without requesting rows.
        switch (from) {
            case Remote:
                pageNumber = 1;
                FiltratePresenter filtratePresenter = (FiltratePresenter) presenter;
                filtratePresenter.loadSelectList(tagCarListDataKey, pageNumber, pageSize, 4, "");
                break;
            default:
                break;
        }
    }

    /**
     * Binds the four header-driven sections; the featured cars come from ads rather than from the
     * header itself.
     */
    private void bindHeaderData(HomeHeaderBean headerBean) {
        bindBuyBrand(headerBean.getHotMaster());
        bindConditions(headerBean.getSelectConditions());
        bindOppositions(headerBean.getOppositions());
        bindWorthToBuy(headerBean.getWorthToBuy());
        loadAdFeatureCars();
    }

    private void loadAdFeatureCars() {
        if (featuredCarView != null) {
            if (featureCarList == null) {//避免重复创建
                featureCarList = new ArrayList();
            } else {
                featureCarList.clear();
            }
            // Requests three placements in one call; the callback sorts the results into fixed
            // slots by pid.
            AdLoader.loadAds(new AdCallback() {
                @Override
                public void onSuccess(int code, List<AdBean> list) {
                    // One slot per requested placement id, in request order, so the featured cards
                    // keep their positions whatever order the ads arrive in.
                    AdBean[] adBeans = new AdBean[3];
                    for (int adIndex = 0; adIndex < list.size(); adIndex++) {
                        AdBean adBean = list.get(adIndex);
                        if (adBean == null) {
                            continue;
                        }
                        if (adBean.getPid() == 37822) {
                            adBeans[0] = adBean;
                        }
                        if (adBean.getPid() == 37829) {
                            adBeans[1] = adBean;
                        }
                        if (adBean.getPid() == 37836) {
                            adBeans[2] = adBean;
                        }
                    }
                    // Cleared again because this callback rebuilds the whole list.
                    featureCarList.clear();
                    for (AdBean adBean : adBeans) {//保证帅选顺序请求的分别是三个广告位
                        // A missing ad leaves an empty bean in its slot. Example: if only the
                        // second placement returns, the list becomes empty, ad, empty.
                        HomeFearureBean fearureBean = new HomeFearureBean();
                        if (adBean == null) {  //填位置
                            featureCarList.add(fearureBean);
                        } else {
                            fearureBean.setSerialId(String.valueOf(adBean.getSerialId()));
                            fearureBean.setSerialName(adBean.getTitle());
                            String[] picUrls = adBean.getPicUrls();
                            // Uses the first picture URL, or an empty string when the ad has none.
                            fearureBean.setIamge(picUrls != null && picUrls.length > 0 ? picUrls[0] : "");
                            fearureBean.setUrl(adBean.getExposureTp());
                            // Marks the entry as an ad and keeps its AdBean so reportAdExposure
                            // can send the exposure later.
                            fearureBean.setAd(true);
                            fearureBean.setAdBean(adBean);
                            featureCarList.add(fearureBean);
                        }
                    }
                    featuredCarView.setData(featureCarList);
                }

                @Override
                public void onError(int code, String reason) {
                    // On error the view gets null instead of a list.
                    featuredCarView.setData(null);
                }
            }, 37822, 37829, 37836);
        }
    }

    /**
     * Each bind method returns early on null or empty data, leaving its stub uninflated or its
     * earlier content unchanged.
     */
    private void bindBuyBrand(List<HomeHeaderBean.HotMasterBean> hotMasterBeans) {
        if (hotMasterBeans == null || hotMasterBeans.isEmpty()) {
            return;
        }
        // A ViewStub leaves its parent once inflated, so this inflates on the first bind only and
        // later refreshes reuse the inflated view.
        if (brandViewStub.getParent() != null) {
            brandViewStub.inflate();
        }
        BuyBrandListView buyBrandListView = (BuyBrandListView) listHeaderView.findViewById(R.id.carmodel_home_buybrand);
        buyBrandListView.setBrands(hotMasterBeans, 3);
        buyBrandListView.setBackgroundDrawable(DensityUtils2.getResources().getDrawable(R.drawable.carmodel_tp_bg_shadow));
        View buyBrandTitle = buyBrandListView.findViewById(R.id.buy_brand_title);
        // Hides the section title inside the brand list view.
        buyBrandTitle.setVisibility(View.GONE);
    }

    private void bindConditions(List<HomeHeaderBean.SelectConditionsBean> selectConditionsBeanList) {
        if (selectConditionsBeanList == null || selectConditionsBeanList.isEmpty()) {
            return;
        }
        if (conditionsViewStub.getParent() != null) {
            conditionsViewStub.inflate();
        }
        ConditionsView conditionsView = (ConditionsView) listHeaderView.findViewById(R.id.carmodel_home_conditions_buy);
        conditionsView.setDataToView(selectConditionsBeanList);
    }

    private void bindOppositions(List<HomeHeaderBean.OppositionsBean> oppositionsBeanList) {
        if (oppositionsBeanList == null || oppositionsBeanList.isEmpty()) {
            return;
        }
        if (oppositionsViewStub.getParent() != null) {
            oppositionsViewStub.inflate();
        }
        IconView iconView = (IconView) listHeaderView.findViewById(R.id.carmodel_home_new_energy_icon);
        iconView.setDataToView(oppositionsBeanList);
    }

    private void bindPriceReduce(List<HomeHeaderBean.PriceReduceListBean> priceReduceListBeans) {
        if (priceReduceListBeans == null || priceReduceListBeans.isEmpty()) {
            return;
        }
        if (reduceViewStub.getParent() != null) {
            reduceViewStub.inflate();
        }
        ReduceListView reduceListView = (ReduceListView) reduceListHeaderView.findViewById(R.id.carmodel_home_newcar_reducelist);
        List<HomeSaleAndReduceBean> reduceBeanList = new ArrayList<>();
        Gson mGson = GsonProvider2.getGson();
        Gson jsonGson = GsonProvider2.getGson();
        // Converts the header's price-reduce beans into ListBeanX items by serialising them with
        // Gson and parsing the string back, so fields carry across by their serialised names.
        String jsonString = NBSGsonInstrumentation.toJson(jsonGson, priceReduceListBeans);
        Type type = new TypeToken<List<HomeSaleAndReduceBean.ListBeanX>>() {
        }.getType();
        List<HomeSaleAndReduceBean.ListBeanX> priceReduceList = (List<HomeSaleAndReduceBean.ListBeanX>) NBSGsonInstrumentation.fromJson(mGson, jsonString, type);
        // Wraps the converted list in a single HomeSaleAndReduceBean with flag 1 before handing it
        // to ReduceListView.
        HomeSaleAndReduceBean bean = new HomeSaleAndReduceBean();
        bean.setList(priceReduceList);
        bean.setFlag(1);
        reduceBeanList.add(bean);
        reduceListView.setData(reduceBeanList, 4, 1);
    }

    private void bindWorthToBuy(List<HomeHeaderBean.WorthToBuyBean> worthToBuyBeans) {
        if (worthToBuyBeans == null || worthToBuyBeans.isEmpty()) {
            return;
        }
        if (deserveBuyViewStub.getParent() != null) {
            deserveBuyViewStub.inflate();
        }
        // Kept in a field so reportAdExposure can report this view's ads later.
        deserveBuyView = (DeserveBuyView) deserveBuyHeaderView.findViewById(R.id.carmodel_home_deserve_buy);
        deserveBuyView.setUIType(1);
        deserveBuyView.setIndex(1);
        deserveBuyView.setWhereType(3);
        deserveBuyView.bindWorthToBuy(worthToBuyBeans, 4);
        // Three independent ad requests, one per slot of the view; each uses only the first ad,
        // and an empty result or an error leaves that slot untouched.
        AdLoader.loadAds(new AdCallback() {
            @Override
            public void onSuccess(int code, List<AdBean> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                AdBean adBean = list.get(0);
                deserveBuyView.setLeftAdData(adBean);
            }

            @Override
            public void onError(int code, String reason) {
            }
        }, 37843);
        AdLoader.loadAds(new AdCallback() {
            @Override
            public void onSuccess(int code, List<AdBean> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                AdBean adBean = list.get(0);
                deserveBuyView.setRightTopAdData(adBean);
            }

            @Override
            public void onError(int code, String reason) {

            }
        }, 38774);
        AdLoader.loadAds(new AdCallback() {
            @Override
            public void onSuccess(int code, List<AdBean> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                AdBean adBean = list.get(0);
                deserveBuyView.setRightButtomAdData(adBean);
            }

            @Override
            public void onError(int code, String reason) {

            }
        }, 38781);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests pageNumber, the next page set by the last successful response, under the append
        // key.
        FiltratePresenter filtratePresenter = (FiltratePresenter) presenter;
        filtratePresenter.loadSelectList(tagCarListMoreDataKey, pageNumber, pageSize, 4, "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the header and price-reduce data and the banner; the car list
        // reloads once the network header arrives.
        requestHeaderData();
        reloadBanner();
    }

    /**
     * The first banner ad's title becomes the search hint; a missing ad, a null entry, an empty
     * title or an error all store an empty hint instead.
     */
    private void reloadBanner() {
        AdLoader.loadBannerAd(new AdCallback() {
            @Override
            public void onSuccess(int code, List<AdBean> list) {
                if (list != null && !list.isEmpty()) {
                    AdBean adBean = list.get(0);
                    if (adBean == null) {
                        saveSearchHint("");
                    } else {
                        if (indexFragment != null) {
                            // Non-null ads are also passed to the index fragment when one has been
                            // set.
                            indexFragment.setAdBean(adBean);
                        }
                        String searchTitle = adBean.getTitle();
                        if (StringUtils.isEmpty(searchTitle)) {
                            saveSearchHint("");
                        } else {
                            saveSearchHint(searchTitle);
                        }
                    }
                } else {
                    //  没有广告则存""
                    saveSearchHint("");
                }
            }

            @Override
            public void onError(int code, String reason) {
                //失败也存""
                saveSearchHint("");
            }
        }, 37717);
    }

    /**
     * Persists the hint under sp_search_hint_key and flushes right away, then shows it on the
     * index fragment if one has been set.
     */
    public void saveSearchHint(String searchTitle) {
        CacheManager.getInstance().put("sp_search_hint_key", searchTitle);
        CacheManager.getInstance().flush();
        if (indexFragment != null) {
            indexFragment.showSearchHint(searchTitle);
        }
    }

    @Override
    public void onClick(int filterType, int optionType, int typePosition, int detailPosition) {
        ConfigBean configBean = configList.get(filterType);
        if (configBean != null) {
            List<ConfigBean.CarOptionBean> optionList = configBean.optionList;
            if (optionList != null) {
                ConfigBean.CarOptionBean optionBean = optionList.get(optionType);
                if (optionBean != null) {
                    List<ConfigBean.CarOptionDetailBean> optionDetailBeans = optionBean.optionDetailBeans;
                    if (optionDetailBeans != null) {
                        ConfigBean.CarOptionDetailBean detailBean = optionDetailBeans.get(typePosition);
                        if (detailBean != null) {
                            if (detailPosition != -1 && detailBean.detailList != null) {
                                detailBean.detailList.get(detailPosition).isSetelect = false;
                            } else {
                                detailBean.isSetelect = false;
                            }
                        }
                    }
                }
            }
        }
        if (filterType == 1) {//删除价格标签后重新选中倒数第二项
            if (configBean != null) {
                List<ConfigBean.CarOptionBean> optionList = configBean.optionList;
                if (optionList != null) {
                    ConfigBean.CarOptionBean optionBean = optionList.get(optionType);
                    if (optionBean != null) {
                        List<ConfigBean.CarOptionDetailBean> optionDetailBeans = optionBean.optionDetailBeans;
                        if (optionDetailBeans != null) {
                            // Example: with six detail entries, size() - 2 selects index 4.
                            ConfigBean.CarOptionDetailBean noLimitDetailBean = optionDetailBeans.get(optionBean.optionDetailBeans.size() - 2);
                            if (noLimitDetailBean != null) {
                                noLimitDetailBean.isSetelect = true;
                            }
                        }
                    }
                }
            }
        }
        // Reloads even when no bean matched, so the list follows the current labels.
        reloadCarList();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Opening a filter tab closes the order box so only one control is active; a cleared group
        // reports checkedId -1, which matches no branch.
        if (mCbOrder.isChecked()) {
            mCbOrder.setChecked(false);
        }
        if (checkedId == R.id.rb_brand) {//品牌
            // The isChecked checks make only a button that is turning on open its filter.
            if (mRbBrand.isChecked()) {
                EventTracker.track("xuanchepinpai");
                scrollToIndex(4);
                FiltratePresenter filtratePresenter = (FiltratePresenter) this.presenter;
                // Brand and config filters are opened by the presenter rather than by a popup in
                // this class.
                filtratePresenter.openBrandFiltrate(activity, this, 4);
            }
        } else if (checkedId == R.id.rb_price) {//价格
            if (mRbPrice.isChecked()) {
                EventTracker.track("xuanchejiage");
                scrollToIndex(4);
                showPricePopup();
            }
        } else if (checkedId == R.id.rb_level) {//级别
            if (mRbLevel.isChecked()) {
                EventTracker.track("xuanchejibie");
                scrollToIndex(4);
                showLevelPopup();
            }
        } else if (checkedId == R.id.rb_config) {//配置
            if (mRbConfig.isChecked()) {
                EventTracker.track("xuanchepeizhi");
                scrollToIndex(4);
                FiltratePresenter filtratePresenter = (FiltratePresenter) this.presenter;
                filtratePresenter.openConfigFiltrate(activity, this, 4);
            }
        }
    }

    //排序
    private void showOrderPopup() {
        // Popups are built once and reused; each reloads the list when its filter changes and
        // reports its dismissal to onDismiss.
        if (orderPopup == null) {
            orderPopup = new FiltrateOrderPopupWindow(activity, 4);
            orderPopup.setOnDismissListener(this);
            orderPopup.setOnFilterChangeListener(new FiltrateLevelPopupWindow.OnFilterChangeListener() {
                @Override
                public void onChanged() {
                    reloadCarList();
                }
            });
        }
        // Anchors below the pinned bar when it shows, otherwise below mTopView.
        if (mLlFiltrate.getVisibility() == View.VISIBLE) {
            orderPopup.showAsDropDown(mLlFiltrate);
        } else {
            orderPopup.showAsDropDown(mTopView);
        }
        showShade();
    }

    //价格
    private void showPricePopup() {
        if (pricePopup == null) {
            pricePopup = new FiltratePricePopupWindow(activity, 4);
            pricePopup.setOnDismissListener(this);
            pricePopup.setLevelCallback(new FiltrateLevelPopupWindow.OnFilterChangeListener() {
                @Override
                public void onChanged() {
                    reloadCarList();
                }
            });
        }
        if (mLlFiltrate.getVisibility() == View.VISIBLE) {
            // Passes configList entry 1, the same index that onClick handles specially on label
            // removal.
            pricePopup.showWithConfig(mLlFiltrate, configList.get(1));
        } else {
            pricePopup.showWithConfig(mTopView, configList.get(1));
        }
        showShade();
    }

    //级别
    private void showLevelPopup() {
        if (levelPopup == null) {
            levelPopup = new FiltrateLevelPopupWindow(activity, 4);
            levelPopup.setOnDismissListener(this);
            levelPopup.setOnFilterChangeListener(new FiltrateLevelPopupWindow.OnFilterChangeListener() {
                @Override
                public void onChanged() {
                    reloadCarList();
                }
            });
        }
        if (mLlFiltrate.getVisibility() == View.VISIBLE) {
            levelPopup.showAsDropDown(mLlFiltrate);
        } else {
            levelPopup.showAsDropDown(mTopView);
        }
        showShade();
    }

    /**
     * Common path for every filter change: refresh the labels, show the dialog, align the filter
     * header to the top and request page 1 under the first-page key, which replaces the rows.
     */
    private void reloadCarList() {
        selectedLabelsAdapter.updateConfigLabels(configList);
        LoadingDialog.show(activity, "");
        filtrateRequesting = true;
        scrollToIndex(4);
        pageNumber = 1;
        FiltratePresenter filtratePresenter = (FiltratePresenter) presenter;
        filtratePresenter.loadSelectList(tagCarListDataKey, pageNumber, pageSize, 4, "");
    }

    private void showShade() {
        // Fades the shade in over 200 ms; it becomes visible when the animation starts so the fade
        // can be seen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewShade, PROPERTY_ALPHA, 0.0f, 1.0f).setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mViewShade.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private void hideShade() {
        // Fades the shade out and sets it GONE once the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewShade, PROPERTY_ALPHA, 1.0f, 0.0f).setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                mViewShade.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    @Override
    public void onDismiss() {
        // Any popup dismissal clears the tabs and the order box so the next tap registers as a
        // change, then fades the shade out.
        mRgFiltrate.clearCheck();
        mCbOrder.setChecked(false);
        hideShade();
    }

    @Override
    public void showed() {
        // Colours the title bar with the same colour used for the refresh header when the fragment
        // is shown.
        setTitleBack(getResources().getColor(R.color.carmodel_c_18CCBA), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FILTER_CHANGED triggers a reload; other result codes are ignored here.
        if (resultCode == RESULT_FILTER_CHANGED) {
            reloadCarList();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the error page: shows the loading state and requests the header again.
        loading.setStatus(Loading.Status.START);
        requestHeaderData();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean isParentFragmentVisible() {
        return false;
    }

    //  上报广告位
    public void reportAdIfVisible(boolean visibleToUser) {
        // Reports only when visibleToUser is true; the scroll listener always passes true.
        if (visibleToUser) {
            reportAdExposure();
        }
    }

    private void reportAdExposure() {
        if (layoutManager == null) {
            return;
        }
        // Uses the first completely visible position, which is -1 when no item is fully visible,
        // so that case falls into the first range below.
        int firstVisibleItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
        // Positions below 3 mean the featured header at position 1 is at or near the top, so every
        // ad-backed featured entry gets its exposure sent and tracked.
        if (firstVisibleItemIndex < 3) {
            if (featureCarList != null) {
                for (HomeFearureBean bean : featureCarList) {
                    if (bean != null && bean.getAdBean() != null) {
                        AdBean adBean = bean.getAdBean();
                        AdManager.getInstance().sendExposure(adBean);
                        EventTracker.trackExposure(adBean.getPid() + "", "ad_zhudache", "ad_default");
                    }
                }
            }
        }
        // Positions 1 to 4 cover the worth-to-buy header at position 2, so its view reports its
        // own ads.
        if (firstVisibleItemIndex > 0 && firstVisibleItemIndex < 5) {
            if (deserveBuyView != null) {
                deserveBuyView.reportAdExposure();
            }
        }
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewEnergyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewEnergyFragment");
    }

    /**
     * Finishes the second step of scrollToIndex after a scrollToPosition jump to a target that was
     * below the screen.
     */
    class PendingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Cleared first so the scrollBy below, which triggers onScrolled again, does not
            // repeat the alignment.
            if (pendingScroll) {
                pendingScroll = false;
                // Converts the adapter position to a child index; if the target is not among the
                // laid-out children, the alignment is dropped. Example: target 4 with first
                // visible 2 uses child 2.
                int local = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
                if (0 <= local && local < mRecyclerview.getChildCount()) {
                    int top = mRecyclerview.getChildAt(local).getTop();
                    mRecyclerview.scrollBy(0, top);
                }
            }
        }
    }
}
