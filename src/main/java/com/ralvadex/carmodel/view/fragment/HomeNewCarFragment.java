/*
 * Shows a scrolling home list of new cars. A RecyclerView's adapter is wrapped with three header
 * views: a main header whose sections are inflated from ViewStubs on demand, an ad header and a
 * filter header. Paged car items follow the headers. lazyLoad shows a loading overlay and asks the
 * presenter for header data, and onRequestSuccess and onRequestFail route each result by its
 * string tag. A remote header result requests page 1 of the car list, load-more appends later
 * pages, and pageIndex holds the next page to ask for. Filter tabs, popups and label removals all
 * change the shared config list and then call reloadCarList. Header handling uses the views built
 * in setupRecyclerView, so it relies on onViewReady having run first.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.FiltratePresenter;
import presenter.PresenterObserver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.CarModelIndexFragment;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.CarItemListener;
import com.ralvadex.carmodel.adapter.HomeCarListAdapter;
import com.ralvadex.carmodel.adapter.SelectedLabelsAdapter;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.bean.CarSelectConditionListBean;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.inc.TrackCallback;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.utils.CarModelBrandGuide;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.HomeHeaderParser;
import com.ralvadex.carmodel.utils.LocalCarModelStore;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.activity.HomeCarDeatilActivity;
import com.ralvadex.carmodel.widget.home.AdView;
import com.ralvadex.carmodel.widget.home.BuyBrandListView;
import com.ralvadex.carmodel.widget.home.DeserveBuyView;
import com.ralvadex.carmodel.widget.home.FavoriteView;
import com.ralvadex.carmodel.widget.home.OppositionsView;
import com.ralvadex.carmodel.widget.home.RankView;
import com.ralvadex.carmodel.widget.home.SelCarIconView;
import com.ralvadex.carmodel.widget.home.ToolBoxView;
import com.ralvadex.carmodel.widget.popupwindow.FiltrateLevelPopupWindow;
import com.ralvadex.carmodel.widget.popupwindow.FiltrateOrderPopupWindow;
import com.ralvadex.carmodel.widget.popupwindow.FiltratePricePopupWindow;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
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
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Home 新车list
 */
@NBSInstrumented
public class HomeNewCarFragment extends BaseLazyFragment<FiltratePresenter> implements PopupWindow
        .OnDismissListener, RadioGroup.OnCheckedChangeListener, SelectedLabelsAdapter
        .OnLabelClickListener, Loading.LoadingListener, OnRefreshLoadmoreListener {
    /**
     * Result code checked in onActivityResult; any screen that finishes with it makes the list
     * reload from page 1.
     */
    public static final int RESULT_FILTER_REFRESH = 1111;
    public static final int RESULT_SECONDARY = 2222;
    public NBSTraceUnit _nbs_trace;
    /**
     * The three tags route presenter callbacks. They are final fields with literal initializers,
     * which makes them constant variables, and that is what lets them be case labels in the
     * switches below.
     */
    private final String headerTag = "S_TAG_HEADER_DATA";
    private final String carListTag = "S_TAG_CAR_LIST_DATA";
    private final String carListMoreTag = "S_TAG_CAR_LIST_DATA_MORE";
    @BindView(R2.id.rv_carmodelhome_list)
    RecyclerView mRecyclerview;
    /**
     * Filter bar pinned above the list, outside the RecyclerView. The scroll listener shows it
     * once the in-list filter header reaches the top, and popups use it as their anchor while it
     * is visible.
     */
    @BindView(R2.id.ll_filtrate)
    LinearLayout mLlFiltrate;
    /**
     * Fallback anchor for popups while the pinned filter bar is hidden.
     */
    @BindView(R2.id.view_top_display)
    View mTopView;
    /**
     * Dimming overlay. It fades in while a filter popup opens and fades out on dismiss.
     */
    @BindView(R2.id.view_shade)
    View mViewShade;
    @BindView(R2.id.home_content)
    RelativeLayout mHomeContent;
    /**
     * Pinned labels row. It shares labelsAdapter with the labels row inside the filter header, so
     * both show the same selections.
     */
    @BindView(R2.id.labels_recycler_view)
    RecyclerView mFiltrateLabels;
    @BindView(R2.id.carmodel_home_refresh_view)
    BPRefreshLayout mRefreshView;
    private LinearLayoutManager layoutManager;
    /**
     * List of items for carListAdapter. Page 1 clears and refills it in place, later pages append
     * to it, and headerWrapper is notified after each change.
     */
    List<CarItemBean> carItems = new ArrayList<>();
    private HomeCarListAdapter carListAdapter;
    private HeaderAndFooterWrapper headerWrapper;
    /**
     * A page with fewer items than this marks the end of the data. For example, 13 items on page 1
     * turns load-more into the no-more-data state.
     */
    private final int pageSize = 20;
    /**
     * Next page to request. A first-page load uses 1, a successful page 1 sets it to 2, and each
     * later page response adds one. For example, page 1 returns 20 items, so this becomes 2;
     * load-more asks for page 2, and its response makes it 3.
     */
    private int pageIndex = 1;
    private Loading loading;
    /**
     * Most recently parsed header. Null means no header has ever loaded, and only then do failures
     * replace the screen with the error and retry view.
     */
    HomeHeaderBean headerBean = null;
    private View headerView;
    private View adHeaderView;
    private View filterHeaderView;
    private FiltrateOrderPopupWindow orderPopup;
    private FiltratePricePopupWindow pricePopup;
    private FiltrateLevelPopupWindow levelPopup;
    private LayoutInflater layoutInflater;
    /**
     * Header heights, refreshed on every layout. While both are zero the scroll listener leaves
     * the pinned bar alone.
     */
    private int headerViewHeight;
    private int adHeaderViewHeight;
    private Unbinder unbinder;
    private static final int ANIMATION_DURATION = 200;
    private static final String ALPHA_PROPERTY = "alpha";
    @BindView(R2.id.cb_order)
    CheckBox mCbOrder;
    @BindView(R2.id.rg_filtrate)
    RadioGroup mRgFiltrate;
    private SelectedLabelsAdapter labelsAdapter;
    @BindView(R2.id.rb_brand)
    RadioButton mRbBrand;
    @BindView(R2.id.rb_price)
    RadioButton mRbPrice;
    @BindView(R2.id.rb_level)
    RadioButton mRbLevel;
    @BindView(R2.id.rb_config)
    RadioButton mRbConfig;
    /**
     * Set when scrollToItem targets a position below the visible range. PendingScrollListener
     * reads it on the next scroll callback to finish the alignment.
     */
    private boolean scrollToPending = false;
    private int pendingScrollPosition;
    private List<ConfigBean> configBeans;
    private FavoriteView favoriteView;
    private long createTimeMillis;
    private ViewStub rankViewStub;
    private SelCarIconView selCarIconView;
    private OppositionsView oppositionsView;
    private ViewStub toolBoxViewStub;

    private ViewStub deserveBuyViewStub;
    private ViewStub brandViewStub;
    private ViewStub oppositionsViewStub;
    private ViewStub reduceViewStub;
    private List<HomeHeaderBean.OppositionsBean> oppositionsList;
    private ViewStub advertViewStub;
    private RecyclerView labelsRecyclerView;
    private LinearLayout filtrateLayout;
    /**
     * Set by reloadCarList and cleared when a first-page list result arrives.
     */
    private boolean isFiltering = false;
    private FrameLayout contentFrame;
    /**
     * Receives the search hint text. It may be null, and setSearchHint checks for that.
     */
    private CarModelIndexFragment parentFragment;

    /**
     * Both this and getPresenter return a new FiltratePresenter on each call.
     */
    @Override
    public FiltratePresenter createPresenter() {
        return createPresenter11();
    }

    @Override
    public Object getPresenter() {
        return createPresenter11();
    }

    /**
     * Sets the page title from the FragmentEvent value keyed by this class's simple name.
     */
    public HomeNewCarFragment() {
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
        setParentFragmentSelected(false);
    }

    public void setParentFragment(CarModelIndexFragment fragment) {
        parentFragment = fragment;
    }

    public FiltratePresenter createPresenter11() {
        return new FiltratePresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tracing begin and end calls bracket super.onCreate. createTimeMillis holds thread
        // CPU time, not wall-clock time.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        createTimeMillis = SystemClock.currentThreadTimeMillis();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeNewCarFragment",
                container);
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view. The bind call fills the @BindView fields, and onDestroy releases them through
        // unbinder.
        View view = inflater.inflate(R.layout.carmodel_fragment_home_new_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        layoutInflater = LayoutInflater.from(getActivity());
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeNewCarFragment");
        return view;
    }

    /**
     * setupRecyclerView builds the adapter and the header views that later header results fill.
     * setupRefresh starts with both refresh and load-more disabled until data arrives.
     */
    @Override
    public void onViewReady() {
        setupRecyclerView();
        setupRefresh();
        setupFilterListeners();
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void lazyLoad() {
        // The overlay covers mHomeContent, and its retry action calls reload through the listener
        // set here.
        loading = Loading.create(activity, mHomeContent);
        loading.setStatus(Loading.Status.START);
        loading.setLoadingListener(this);
        requestHeaderData();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setNestedScrollingEnabled(true);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setFocusable(false);
        // This single listener aligns items after a deferred scroll. setupLayoutListeners adds a
        // second listener with addOnScrollListener, and both receive every scroll.
        mRecyclerview.setOnScrollListener(new PendingScrollListener());
        carListAdapter = new HomeCarListAdapter(getActivity(), 2);
        carListAdapter.setItems(carItems);
        carListAdapter.setOnItemClickListener(new CarItemListener() {
            @Override
            public void onClick(View view, int position, CarItemBean bean) {
                // The position is reported one-based. For example, the first item, at position 0,
                // is tracked as "1".
                EventTracker.trackItemClick("chexing", bean.getSerialId() + "", "dibuxuanche",
                        (position + 1) + "");
                Intent intent = CarModelIntroduceActivity.buildIntent(activity,
                        bean.getSerialId() + "", bean.getSerialName());
                activity.startActivity(intent);
            }

            // Opens the detail screen, passing the selected ids and names as the "carids" and
            // "carname" extras.
            @Override
            public void onFilterChanged(String carIds, String carNames) {
                Intent intent = new Intent(getActivity(), HomeCarDeatilActivity.class);
                intent.putExtra("carids", carIds);
                intent.putExtra("carname", carNames);
                startActivity(intent);
            }
        });

        // The empty-state height is the display height in pixels minus the y150 dimension, so an
        // empty result still fills most of the screen below the headers.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        carListAdapter.setEmptyHeight((int) (height - getActivity().getResources().getDimension
                (R.dimen.y150)));
        // The wrapper must exist before initHeaderViews, because that method adds the three
        // headers to it.
        headerWrapper = new HeaderAndFooterWrapper(carListAdapter);
        initHeaderViews();

        mRecyclerview.setAdapter(headerWrapper);

        // Runs after initHeaderViews, since its listeners use headerView and adHeaderView.
        setupLayoutListeners();
    }

    /**
     * Brings the given adapter position to the top of the list. Positions at or above the first
     * visible one use scrollToPosition directly. A visible position scrolls by its child's top
     * offset. A position further down is scrolled into view first, and PendingScrollListener pulls
     * it to the top afterwards. For example, with positions 0 to 5 visible, position 2 is child
     * index 2, and scrolling by its top aligns it.
     */
    private void scrollToItem(int position) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (position <= firstVisibleItemPosition) {
            mRecyclerview.scrollToPosition(position);
        } else if (position <= lastVisibleItemPosition) {
            // The child index is the position minus the first visible position, because
            // RecyclerView children are laid out in adapter order.
            View child = mRecyclerview.getChildAt(position - firstVisibleItemPosition);
            int top = child.getTop();
            mRecyclerview.scrollBy(0, top);
        } else {
            mRecyclerview.scrollToPosition(position);
            pendingScrollPosition = position;
            scrollToPending = true;
        }
    }

    /**
     * Runs once per scrollToItem that deferred. It clears the flag first, then aligns the target
     * only if its child is attached, and otherwise leaves the position where scrollToPosition put
     * it.
     */
    class PendingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollToPending) {
                scrollToPending = false;
                int position = pendingScrollPosition;
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int index = position - firstVisibleItem;
                if (index >= 0 && index < mRecyclerview.getChildCount()) {
                    int top = mRecyclerview.getChildAt(index).getTop();
                    mRecyclerview.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * 初始化头部View
     */
    private void initHeaderViews() {
        headerView = layoutInflater.inflate(R.layout.carmodel_home_newcar_list_header,
                mRecyclerview, false);
        adHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newcar_list_header_adview,
                mRecyclerview, false);
        filterHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newcar_list_header_filt_view,
                mRecyclerview, false);
        selCarIconView = (SelCarIconView) headerView.findViewById(R.id.carmodel_home_newcar_selcar);
        setupSelCarIcon();
        favoriteView = (FavoriteView) headerView.findViewById(R.id.carmodel_home_favorite);
        // The section stubs stay uninflated until their header data arrives; the show methods
        // below inflate them.
        oppositionsViewStub = (ViewStub) headerView.findViewById(R.id.viewstub_oppositions_view);
        rankViewStub = (ViewStub) headerView.findViewById(R.id.viewstub_rank);
        deserveBuyViewStub = (ViewStub) headerView.findViewById(R.id.viewstub_deserve_buy);
        brandViewStub = (ViewStub) headerView.findViewById(R.id.viewstub_brand);
        reduceViewStub = (ViewStub) headerView.findViewById(R.id.viewstub_reduce);
        toolBoxViewStub = (ViewStub) headerView.findViewById(R.id.viewstub_tool_box);
        advertViewStub = (ViewStub) adHeaderView.findViewById(R.id.viewstub_imageview_advert);
        filtrateLayout = (LinearLayout) filterHeaderView.findViewById(R.id.carmodel_home_newcar_filtrate);
        labelsRecyclerView = (RecyclerView) filterHeaderView.findViewById(R.id.carmodel_home_labels);
        setupFilterTabs();
        setupLabels();
        headerWrapper.addHeaderView(headerView);
        headerWrapper.addHeaderView(adHeaderView);
        headerWrapper.addHeaderView(filterHeaderView);
    }

    //头部查车图标
    private void setupSelCarIcon() {
        selCarIconView.setClickListeners(this, 1);
    }

    /**
     * 设置筛选头
     */
    private void setupFilterTabs() {
        filtrateLayout.findViewById(R.id.rb_item_brand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRbBrand.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filtrateLayout.findViewById(R.id.rb_item_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRbPrice.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filtrateLayout.findViewById(R.id.rb_item_level).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRbLevel.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filtrateLayout.findViewById(R.id.rb_item_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRbConfig.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filtrateLayout.findViewById(R.id.cb_item_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The checkbox listener fires only when the state changes, so tapping while order
                // is already checked does nothing.
                mCbOrder.setChecked(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 设置首页整车筛选项
     */
    private void setupLabels() {
        // The config list comes from the CarParamManager singleton and is shared with the popups.
        // Label removals and popups change its selection flags, and the price popup is given entry
        // 1.
        configBeans = CarParamManager.getInstance().secondConfigList;
        //标签已选车型list
        labelsAdapter = new SelectedLabelsAdapter(activity, configBeans);
        labelsAdapter.setOnLabelClickListener(this);
        labelsRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false));
        labelsRecyclerView.setAdapter(labelsAdapter);
        mFiltrateLabels.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false));
        mFiltrateLabels.setAdapter(labelsAdapter);
    }

    /**
     * 设置布局事件监听
     */
    private void setupLayoutListeners() {
        headerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                headerViewHeight = headerView.getHeight();
            }
        });
        adHeaderView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                adHeaderViewHeight = adHeaderView.getHeight();
            }
        });

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if ((headerViewHeight + adHeaderViewHeight) == 0) {
                    return;
                }
                // With three headers, the pinned bar shows once the first visible position is
                // greater than 1, that is, when the filter header at position 2 or any car item is
                // at the top. For example, first visible 2 shows it and first visible 1 hides it.
                int itemCount = headerWrapper.getHeadersCount();
                if (firstVisibleItem > (itemCount - 2)) {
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
     * Pull-to-refresh is turned on after a header loads successfully. Load-more is turned on only
     * after a full first page arrives.
     */
    private void setupRefresh() {
        mRefreshView.init();
        mRefreshView.setEnableRefresh(false);
        mRefreshView.setEnableLoadmore(false);
        mRefreshView.setOnRefreshLoadmoreListener(this);
    }

    private void setupFilterListeners() {
        mRgFiltrate.setOnCheckedChangeListener(this);

        // Only checking the box acts. It aligns the filter header, opens the order popup and
        // unchecks the four tabs. Unchecking comes later, through onDismiss or a tab change.
        mCbOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    scrollToItem(2);
                    EventTracker.trackClick("paixu");
                    showOrderPopup();
                    mRbBrand.setChecked(false);
                    mRbPrice.setChecked(false);
                    mRbLevel.setChecked(false);
                    mRbConfig.setChecked(false);
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestHeaderData() {
        presenter.loadHomeNewCarHeader(headerTag);
    }


    /**
     * Every tag first ends any running refresh and dismisses the blocking dialog shown by
     * reloadCarList.
     */
    @Override
    public void onRequestSuccess(String sTag, Object data) {
        mRefreshView.finishRefresh();
        LoadingDialog.dismiss(activity);
        switch (sTag) {
            case headerTag:
                handleHeaderResult(data);
                break;
            case carListTag:
                if (isFiltering) {
                    isFiltering = false;
                }
                CarSelectConditionListBean bean = (CarSelectConditionListBean) data;
                // A null body or list returns without touching carItems, pageIndex or the
                // load-more state.
                if (bean == null || bean.resList == null) {
                    return;
                }
                // Page 1 has just been loaded, so the next load-more asks for page 2.
                pageIndex = 2;
                carItems.clear();
                carItems.addAll(bean.resList);
                // An empty or short page ends load-more in the no-more-data state after a 1000 ms
                // delay. Only a full page of 20 turns load-more on and clears that state.
                if (bean.resList.isEmpty()) {
                    mRefreshView.finishLoadmore(1000, true, true);
                } else if (bean.resList.size() < pageSize) {
                    mRefreshView.finishLoadmore(1000, true, true);
                } else {
                    mRefreshView.setEnableLoadmore(true);
                    mRefreshView.finishLoadmore();
                    mRefreshView.resetNoMoreData();
                }
                headerWrapper.notifyDataSetChanged();
                break;
            case carListMoreTag:
                CarSelectConditionListBean morePage = (CarSelectConditionListBean) data;
                // A null page is treated as the end of the data, and pageIndex stays unchanged.
                if (morePage == null || morePage.resList == null) {
                    mRefreshView.finishLoadmore(1000, true, true);
                    break;
                }
                // pageIndex advances before the size checks, so an empty page still moves it
                // forward.
                pageIndex++;
                carItems.addAll(morePage.resList);
                if (morePage.resList.isEmpty()) {
                    mRefreshView.finishLoadmore(1000, true, true);
                } else if (morePage.resList.size() < pageSize) {
                    mRefreshView.finishLoadmore(1000, true, true);
                } else {
                    mRefreshView.finishLoadmore();
                    mRefreshView.resetNoMoreData();
                }
                headerWrapper.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Only header and load-more failures have branches. A failed first-page list request just ends
     * the refresh and dismisses the dialog.
     */
    @Override
    public void onRequestFail(String sTag, Throwable e) {
        mRefreshView.finishRefresh();
        LoadingDialog.dismiss(activity);
        switch (sTag) {
            case headerTag:
                // With no header ever loaded, the whole screen shows the error and retry view.
                // Otherwise the old content stays and refresh stays available.
                if (headerBean == null) {
                    mRefreshView.setEnableRefresh(false);
                    loading.setStatus(Loading.Status.ERROR, "网络加载失败，请重试", "重新加载");
                } else {
                    mRefreshView.setEnableRefresh(true);
                    loading.setStatus(Loading.Status.SUCCESS);
                }
                break;
            // Ends the load-more spinner and shows a toast. pageIndex is left as it was, so the
            // next pull retries the same page.
            case carListMoreTag:
                mRefreshView.finishLoadmore();
                ToastUtils.show("暂无更多");
                break;
        }
    }

    /**
     * 返回请求头数据处理
     */
    private void handleHeaderResult(Object data) {
        CacheResult cacheResult = (CacheResult) data;
        ResultFrom resultFrom = cacheResult.getFrom();
        Object resultData = cacheResult.getData();
        if (resultData != null && resultData instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) resultData;
            // A status other than 1 returns without loading the list; the retry view appears only
            // if no header has ever been parsed.
            if (HttpResult.SUCC_STATE != httpResult.status) {
                if (headerBean == null) {
                    mRefreshView.setEnableRefresh(false);
                    loading.setStatus(Loading.Status.ERROR, "网络加载失败，请重试", "重新加载");
                }
                return;
            }
            // The header is parsed and shown only when the payload is a String. Other payloads
            // still pass the status check and reach the source switch.
            if (null != httpResult.data && httpResult.data instanceof String) {
                headerBean = HomeHeaderParser.parse((String) httpResult.data);
                loading.setStatus(Loading.Status.SUCCESS);
                mRefreshView.setEnableRefresh(true);
                handleHeaderData(headerBean);
            }
            // Only a Remote result starts the page 1 list request. A result from any other source
            // updates the header without requesting the car list.
            switch (resultFrom) {
                case Remote:
                    pageIndex = 1;
                    presenter.
                            loadSelectList(carListTag, pageIndex, pageSize, 2, "");
                    break;
            }
        } else {
            mRefreshView.setEnableRefresh(false);
            loading.setStatus(Loading.Status.ERROR, "网络加载失败，请重试", "重新加载");
        }
    }

    /**
     * Each section inflates its own stub when its data is present, and the ad request runs after
     * them.
     */
    private void handleHeaderData(HomeHeaderBean bean) {
        showOppositions(bean);
        showRank(bean.getTabList());
        showDeserveBuy(bean.getWorthToBuy());
        showBuyBrand(bean.getHotMaster());
        showToolBox(bean);
        requestAd();
    }

    /**
     * 请求广告信息
     */
    private void requestAd() {
        // Shows the first ad only when the code equals 2000, the list is non-empty and its first
        // entry is non-null. Failures are only logged.
        AdLoader.loadAds(new AdCallback() {
            @Override
            public void onAdLoaded(int code, List<AdBean> list) {
                if (code == 2000 && list != null && !list.isEmpty()) {
                    if (list.get(0) != null) {
                        showAdvert(list.get(0));
                    }
                }
            }

            @Override
            public void onAdFailed(int code, String reason) {
                YLog.e("zhangsan", reason);
            }
        }, new int[]{32824});

    }

    /**
     * 展示广告
     */
    private void showAdvert(AdBean adBean) {
        if (adBean == null) {
            return;
        }
        // A ViewStub has a parent only until it is inflated, because inflating replaces it. Later
        // calls skip inflate and reuse the inflated view, found by id.
        if (advertViewStub.getParent() != null) {
            advertViewStub.inflate(); // load lazy,只加载一次
        }
        ((AdView) adHeaderView.findViewById(R.id.carmodel_fl_advert_view)).setAdvert(adBean);
    }

    /**
     * 展示工具箱
     */
    private void showToolBox(HomeHeaderBean bean) {
        // A null or empty box leaves the section uninflated. The view receives the whole header
        // bean.
        if (null == bean.getTreasureBox() || bean.getTreasureBox().isEmpty()) {
            return;
        }

        if (toolBoxViewStub.getParent() != null) {
            toolBoxViewStub.inflate(); // load lazy,只加载一次
        }
        ((ToolBoxView) headerView.findViewById(R.id.carmodel_ll_home_tool_box))
                .setDataToView(bean);
    }

    /**
     * 展示大牌榜
     */
    private void showBuyBrand(final List<HomeHeaderBean.HotMasterBean> brands) {
        // Only null skips the section; an empty list still inflates it and is passed on.
        if (brands == null) {
            return;
        }
        if (brandViewStub.getParent() != null) {
            brandViewStub.inflate(); // load lazy,只加载一次
        }
        ((BuyBrandListView) headerView.findViewById(R.id.carmodel_home_buybrand)).setBrands(brands, 1);
    }

    /**
     * 展示排行榜
     */
    private void showRank(List<HomeHeaderBean.TabListBean> rankLists) {
        // Only null skips the section; an empty list is still handed to RankView.
        if (rankLists == null) {
            return;
        }
        if (rankViewStub.getParent() != null) {
            rankViewStub.inflate(); // load lazy,只加载一次
        }
        ((RankView) headerView.findViewById(R.id.carmodel_home_rank_view)).setDataToView
                (rankLists);
    }

    /**
     * 展示车型PK
     */
    private void showOppositions(HomeHeaderBean headerBean) {
        if (headerBean == null) {
            oppositionsView.setVisibility(View.GONE);
            return;
        }
        if (oppositionsViewStub.getParent() != null) {
            oppositionsViewStub.inflate(); // load lazy,只加载一次
        }
        oppositionsView = (OppositionsView) headerView.findViewById(R.id.carmodel_oppositions_view);
        oppositionsList = headerBean.getOppositions();
        if (null == oppositionsList || oppositionsList.isEmpty()) {
            oppositionsView.setVisibility(View.GONE);
            return;
        }
        // Both callbacks hand the list to the view, so it is filled whether or not the ad loads. A
        // loaded ad with at least one picture URL is appended as one extra entry.
        AdLoader.loadAds(new AdCallback() {
            @Override
            public void onAdLoaded(int code, List<AdBean> list) {
                if (code == 2000 && list != null && !list.isEmpty()) {
                    if (list.get(0) != null && list.get(0).getPicUrls() != null
                            && list.get(0).getPicUrls().length > 0) {
                        AdBean adBean = list.get(0);
                        oppositionsList.add(new HomeHeaderBean.OppositionsBean(adBean
                                .getPicUrls()[0], adBean.getUrl()));
                    }
                }
                oppositionsView.setDataToView(oppositionsList);
            }

            @Override
            public void onAdFailed(int code, String reason) {
                oppositionsView.setDataToView(oppositionsList);
            }
        }, new int[]{32817});
    }

    /**
     * 展示值得购买
     */
    private void showDeserveBuy(List<HomeHeaderBean.WorthToBuyBean> worth2BuyList) {
        // Only null skips the section. The view's mode values are set before binding the list.
        if (worth2BuyList == null) {
            return;
        }
        if (deserveBuyViewStub.getParent() != null) {
            deserveBuyViewStub.inflate(); // load lazy,只加载一次
        }
        DeserveBuyView deserveBuyView = (DeserveBuyView) headerView.findViewById(R.id.carmodel_home_deserve_buy);
        deserveBuyView.setWhereType(1);
        deserveBuyView.setUIType(0);
        deserveBuyView.bindWorthToBuy(worth2BuyList, 2);
        deserveBuyView.setIndex(0);
    }

    /**
     * pageIndex already holds the next page, because the first-page handler set it to 2 and each
     * later page response increments it.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter
                .loadSelectList(carListMoreTag, pageIndex, pageSize, 2, "");
    }

    /**
     * Reloads the header, and a remote header result in turn reloads list page 1. Also refreshes
     * the search hint.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestHeaderData();
        requestFilterAdTitle();
    }

    private void requestFilterAdTitle() {
        // Every path calls setSearchHint, using an empty string when there is no list, no ad or no
        // title, so an old hint is always replaced. For example, an ad whose title is empty gives
        // "".
        AdLoader.loadAd(new AdCallback() {
            @Override
            public void onAdLoaded(int code, List<AdBean> list) {
                if (null != list && !list.isEmpty()) {
                    AdBean adBean = list.get(0);
                    if (adBean == null) {
                        setSearchHint("");
                    } else {
                        String text = adBean.getTitle();
                        if (StringUtils.isEmpty(text)) {
                            setSearchHint("");
                        } else {
                            setSearchHint(text);
                        }
                    }
                } else {
                    setSearchHint("");
                }
            }

            @Override
            public void onAdFailed(int code, String reason) {
                setSearchHint("");
            }
        }, 37717);
    }

    /**
     * 设置搜索关键字
     */
    public void setSearchHint(String text) {
        // The hint is committed to CacheManager under its key and then forwarded to the parent
        // fragment if one was set.
        CacheManager.getInstance().putString("sp_search_hint_key", text);
        CacheManager.getInstance().commit();
        if (null != parentFragment) {
            parentFragment.showSearchHint(text);
        }
    }


    /**
     * Any tab change first unchecks the order box. Each branch acts only when its button is
     * checked, and clearCheck reports -1, which matches no branch. Brand and config go through the
     * presenter with this fragment, while price and level open popups here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mCbOrder.isChecked()) {
            mCbOrder.setChecked(false);
        }
        if (checkedId == R.id.rb_brand) {
            if (mRbBrand.isChecked()) {
                EventTracker.trackClick("pinpai");
                scrollToItem(2);
                presenter.openBrandFiltrate(activity, this, 2);
            }
        } else if (checkedId == R.id.rb_price) {
            if (mRbPrice.isChecked()) {
                EventTracker.trackClick("jiage");
                scrollToItem(2);
                showPricePopup();
            }
        } else if (checkedId == R.id.rb_level) {
            if (mRbLevel.isChecked()) {
                EventTracker.trackClick("jibie");
                scrollToItem(2);
                showLevelPopup();
            }
        } else if (checkedId == R.id.rb_config) {
            if (mRbConfig.isChecked()) {
                EventTracker.trackClick("peizhi");
                scrollToItem(2);
                presenter.openConfigFiltrate(activity, this, 2);
            }
        }
    }

    /**
     * Each popup is created once and then reused; dismissal calls onDismiss, and a filter change
     * reloads the list. The popup anchors to the pinned bar when it is visible and to the top view
     * otherwise.
     */
    private void showOrderPopup() {
        if (orderPopup == null) {
            orderPopup = new FiltrateOrderPopupWindow(activity, 2);
            orderPopup.setOnDismissListener(this);
            orderPopup.setOnFilterChangeListener(new FiltrateLevelPopupWindow.OnFilterChangeListener() {
                @Override
                public void onChanged() {
                    reloadCarList();
                }
            });
        }
        if (mLlFiltrate.getVisibility() == View.VISIBLE) {
            orderPopup.showAsDropDown(mLlFiltrate);
        } else {
            orderPopup.showAsDropDown(mTopView);
        }
        showShadow();
    }

    private void showPricePopup() {
        if (pricePopup == null) {
            pricePopup = new FiltratePricePopupWindow(activity,
                    2);
            pricePopup.setOnDismissListener(this);
            pricePopup.setLevelCallback(new FiltrateLevelPopupWindow.OnFilterChangeListener() {
                @Override
                public void onChanged() {
                    reloadCarList();
                }
            });
        }
        if (mLlFiltrate.getVisibility() == View.VISIBLE) {
            // Entry 1 of the shared config list is the one given to the price popup, so
            // configBeans needs at least two entries.
            pricePopup.showWithConfig(mLlFiltrate, configBeans.get(1));
        } else {
            pricePopup.showWithConfig(mTopView, configBeans.get(1));
        }
        showShadow();
    }


    private void showLevelPopup() {
        if (levelPopup == null) {
            levelPopup = new FiltrateLevelPopupWindow(activity, 2);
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
        showShadow();
    }

    /**
     * The overlay is made visible when the fade starts from alpha 0. hideShadow sets it GONE only
     * after it fades back to 0.
     */
    private void showShadow() {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mViewShade,
                ALPHA_PROPERTY, 0, 1).setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mViewShade.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private void hideShadow() {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mViewShade, ALPHA_PROPERTY, 1, 0).setDuration(ANIMATION_DURATION);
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
    public void showed() {
        // Sets a white title background when the fragment is shown.
        setTitleBack(getResources().getColor(R.color.carmodel_c_FFFFFF), true);
    }

    /**
     * Removes one selected label by walking the shared config list: group, then option, then
     * detail. A subDetailPosition of -1 clears the detail itself; any other value clears that
     * sub-detail. For example, (1, 0, 3, -1) clears detail 3 of option 0 in group 1. Each index
     * must be within its list's range.
     */
    @Override
    public void onClick(int groupPosition, int optionPosition, int detailPosition, int
            subDetailPosition) {
        ConfigBean configBean = configBeans.get(groupPosition);
        if (configBean != null) {
            List<ConfigBean.CarOptionBean> optionBeans = configBean.optionList;
            if (optionBeans != null) {
                ConfigBean.CarOptionBean optionBean = optionBeans.get(optionPosition);
                if (optionBean != null) {
                    List<ConfigBean.CarOptionDetailBean> optionDetailBeans = optionBean
                            .optionDetailBeans;
                    if (optionDetailBeans != null) {
                        ConfigBean.CarOptionDetailBean optionDetailBean = optionDetailBeans
                                .get(detailPosition);
                        if (optionDetailBean != null) {
                            if (subDetailPosition != -1 && optionDetailBean.detailList != null) {
                                optionDetailBean.detailList.get(subDetailPosition).isSetelect =
                                        false;
                            } else {
                                optionDetailBean.isSetelect = false;
                            }
                        }
                    }
                }
            }
        }

        // Group 1 also clears the second-to-last detail of the same option.
        if (groupPosition == 1 && configBean != null) {
            List<ConfigBean.CarOptionBean> optionBeans = configBean.optionList;
            if (optionBeans != null) {
                ConfigBean.CarOptionBean optionBean = optionBeans.get(optionPosition);
                if (optionBean != null) {
                    List<ConfigBean.CarOptionDetailBean> optionDetailBeans = optionBean
                            .optionDetailBeans;
                    if (optionDetailBeans != null) {
                        ConfigBean.CarOptionDetailBean optionDetailBean = optionDetailBeans.get(optionBean
                                .optionDetailBeans.size() - 2);
                        if (optionDetailBean != null) {
                            optionDetailBean.isSetelect = false;
                        }
                    }
                }
            }
        }

        reloadCarList();
    }

    /**
     * Updates both label rows from the config list, restarts at page 1 with a blocking dialog and
     * brings the filter header to the top. It uses carListTag, so the result replaces the list
     * rather than appending to it.
     */
    private void reloadCarList() {
        labelsAdapter.updateConfigLabels(configBeans);
        pageIndex = 1;
        LoadingDialog.show(activity, "");
        isFiltering = true;
        scrollToItem(2);
        presenter
                .loadSelectList(carListTag, pageIndex, pageSize, 2, "");
    }


    /**
     * Any popup dismissal clears the tab selection and the order box and fades the overlay out.
     */
    @Override
    public void onDismiss() {
        mRgFiltrate.clearCheck();
        mCbOrder.setChecked(false);
        hideShadow();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeNewCarFragment");
        super.onResume();
        // Clears the tab selection so no tab stays checked when a filter screen is left. Restarts
        // the carousel auto-scroll that onPause stops.
        mRgFiltrate.clearCheck();
        if (oppositionsView != null) {
            oppositionsView.startAutoScroll();
        }
        // Browsing tracks are reloaded into favoriteView on every resume.
        loadTrackData();
        SystemClock.currentThreadTimeMillis();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment" +
                ".HomeNewCarFragment");
    }

    /**
     * 加载本地浏览轨迹信息
     */
    private void loadTrackData() {
        // Only onTrackData is used; it fills the favorites section with the loaded tracks.
        LocalCarModelStore.loadFootTracks(getContext(), new TrackCallback() {
            @Override
            public void onTrackStart() {

            }

            @Override
            public void onTrackEnd() {

            }

            @Override
            public void onTrackData(ArrayList<CarModelTrackBeen> beens) {
                favoriteView.setDataToView(beens);
            }
        });

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (oppositionsView != null) {
            oppositionsView.stopAutoScroll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any returning screen that sets RESULT_FILTER_REFRESH
        // reloads the list, whatever its requestCode.
        if (resultCode == RESULT_FILTER_REFRESH) {
            reloadCarList();
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeNewCarFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewCarFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and drops the loading overlay.
        unbinder.unbind();
        loading = null;
    }

    @Override
    public void reload(Loading.Status status) {
        loading.setStatus(Loading.Status.START);
        requestHeaderData();
    }

    /**
     * 展示查车品牌等新手指引蒙层
     */
    public void showBrandGuide() {
        if (headerView == null) {return;}
        if (CacheManager.getInstance
                (CarModelBundle.class).getBoolean("CAR_MODEL_CarModelSelectCarByBrand", true)) {
            io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .compose(SchedulerUtils.applySchedulers())
                    .subscribe(new PresenterObserver () {
                        @Override
                        public void handleSuccess(Object o) {
                            // The timer emits a single Long, which is passed on but not used by
                            // showGuideIfVisible.
                            showGuideIfVisible((Long) o);
                        }

                        public void showGuideIfVisible(Long o) {
                            if (selCarIconView != null && selCarIconView.getVisibility() == View.VISIBLE &&
                                    favoriteView != null && favoriteView.getVisibility() == View.VISIBLE) {
                                LinearLayout linearLayout = selCarIconView.getLlBrand();
                                if (linearLayout != null) {
                                    CarModelBrandGuide.showGuide(activity, linearLayout,
                                            "CarModelSelectCarByBrand");
                                }
                            }
                        }

                        @Override
                        public void handleError(Throwable e) {

                        }
                    });

        }
    }
}
