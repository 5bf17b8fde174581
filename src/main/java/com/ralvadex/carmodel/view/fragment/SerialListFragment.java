/*
 * Shows the car series list for one master: onCreateView binds the views, reads the arguments and
 * asks the SerialListPresenter for brand data, and the presenter answers through onRequestStart,
 * onRequestSuccess and onRequestFail, each matched by request key. Disk-cached, remote and
 * local-database results all go to showBrandData. It flattens brands into series, groups them by
 * first level and fills the hot-series header, the level selector and the RecyclerView adapter.
 * The presenter's loaded flag is shared state: a forced display sets it, and a failure shows the
 * retry screen only while it is still false. reload issues the request again after an error.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.SerialListPresenter;
import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.SerialListAdapter;
import com.ralvadex.carmodel.bean.CarBrandIntroductionBean;
import com.ralvadex.carmodel.bean.database.BrandsBean;
import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.widget.seriallist.HotSerialView;
import com.ralvadex.carmodel.widget.seriallist.SerialLevelView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Fragment listing the series of one master; it also handles retry taps from its Loading overlay.
 */
@NBSInstrumented
public class SerialListFragment extends BaseCarModelFragment implements
        Loading.LoadingListener {
    /**
     * Request key for the brand call; all three request callbacks compare incoming keys to it
     * ignoring case.
     */
    public static final String TAG_GET_BRAND_DATA = "S_TAG_GET_BRAND_DATA";
    public static final String TYPE_FIRST = "1";
    public static final String TYPE_SECOND = "2";

    /**
     * Filled by readArguments; sent to the presenter with null turned into empty, and passed to
     * the hot-series view.
     */
    String masterId;
    String masterName;
    /**
     * Stored in the arguments under the key "en".
     */
    int energyType;//能源类目
    /**
     * Forwarded with the request; a value of 9 also lets database results get placeholder hot
     * series in onRequestSuccess.
     */
    int saleStatus;
    public NBSTraceUnit traceUnit;
    /**
     * Reused buffer for the preview slice of a forced display; it is cleared before each refill.
     */
    List<SerialListBean> displayedSerials = new ArrayList<>();
    @BindView(R2.id.carmodel_content)
    FrameLayout mContentView;
    @BindView(R2.id.carmodel_recycler_veiw)
    RecyclerView mRecyclerView;
    @BindView(R2.id.carmodel_hot_brands)
    HotSerialView mHotSerialView;
    @BindView(R2.id.carmodel_slv)
    SerialLevelView mSerialLevelView;
    @BindView(R2.id.bar_layout)
    AppBarLayout mAppBarLayout;
    private View rootView;
    private LayoutInflater layoutInflater;
    private Unbinder unbinder;
    private SerialListAdapter adapter;
    private Loading loadingView;
    /**
     * Series lists keyed by first level, in the order the presenter returns them; the level
     * listener reads lists from here, and each showBrandData replaces the map.
     */
    private LinkedHashMap<String, List<SerialListBean>> serialGroups;
    /**
     * Mode 1 hides the level selector and tags series clicks as "tingshou"; any other value shows
     * the selector. Visibility is decided when data is shown, while click tracking reads the value
     * at click time.
     */
    private int displayMode = 0;
    private SerialListFragment.OnStateListener onStateListener;
    private LinearLayoutManager layoutManager;
    /**
     * Count of series shown first in a forced display while the network is available; with 10
     * series and 6 here, only items 0 to 5 are shown.
     */
    public int previewCount = 6;

    @SuppressLint("ValidFragment")
    public SerialListFragment() {}

    /**
     * Stores the four values under the keys readArguments reads back.
     */
    public static SerialListFragment newInstance(String masterId,
                                                 String masterName, int energyType, int saleStatus) {
        SerialListFragment fragment = new SerialListFragment();
        Bundle args = new Bundle();
        args.putString("masterId", masterId);
        args.putString("masterName", masterName);
        args.putInt("en", energyType);
        args.putInt("saleStatus", saleStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every use of presenter in this class casts it to SerialListPresenter, so this has to keep
     * returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createBrandDataHelper();
    }

    public void setOnStateListener(SerialListFragment.OnStateListener listener) {
        onStateListener = listener;
    }

    /**
     * Order matters: views are bound before initViews uses them, and arguments are read before
     * requestBrandData sends masterId, energyType and saleStatus. The NBS begin and end calls
     * bracket the work for tracing.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.SerialListFragment", container);
        rootView = inflater.inflate(R.layout.carmodel_fragment_serial_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        layoutInflater = LayoutInflater.from(activity);
        readArguments();
        initViews();
        requestBrandData();
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.SerialListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Releases the ButterKnife bindings, which nulls the bound view fields; the binding throws
     * IllegalStateException if unbind runs twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Builds a new presenter on every call rather than returning the stored field.
     */
    @Override
    public Object getPresenter() {
        return createBrandDataHelper();
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public SerialListPresenter createBrandDataHelper() {
        return new SerialListPresenter(this);
    }

    /**
     * Needs the arguments bundle that newInstance sets; with the bare constructor getArguments()
     * is null and this throws.
     */
    private void readArguments() {
        masterId = getArguments().getString("masterId");
        masterName = getArguments().getString("masterName");
        energyType = getArguments().getInt("en");
        saleStatus = getArguments().getInt("saleStatus");
    }

    /**
     * The Loading overlay covers mContentView and reports retries to this fragment; the adapter is
     * attached later, by initAdapter, once data exists.
     */
    private void initViews() {
        loadingView = Loading.create(activity, mContentView);
        loadingView.setLoadingListener(this);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Creates and attaches the adapter once; later calls keep it, and only its data changes.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new SerialListAdapter(activity, null);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Starts the brand load under TAG_GET_BRAND_DATA with the ids, energy type, sale status and
     * app version name; results come back through the request callbacks below.
     */
    private void requestBrandData() {
        ((SerialListPresenter) presenter).loadBrandIntroduction(TAG_GET_BRAND_DATA, StringUtils2.nullToEmpty(masterId),
                StringUtils2.nullToEmpty(masterId), energyType, saleStatus, AppUtils.getVersionName(activity),
                this);
    }

    /**
     * Clears the loaded flag when the brand request starts, so a failure before any data arrives
     * shows the error screen.
     */
    @Override
    public void onRequestStart(String key) {
        if (TAG_GET_BRAND_DATA.equalsIgnoreCase(key)) {
            ((SerialListPresenter) presenter).setLoaded(false);
        }
    }

    /**
     * Disk-cached data is shown with isForce true: it marks the data loaded and is not saved
     * again. Remote data is shown with isForce false, so it is saved locally. Results from other
     * sources, or without a CarBrandIntroductionBean inside, are ignored.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(String key, Object result) {
        if (TAG_GET_BRAND_DATA.equalsIgnoreCase(key)) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            if (result instanceof CacheResult && ((CacheResult) result).getFrom() == ResultFrom.Disk) {
                HttpResult<CarBrandIntroductionBean> httpResult = (HttpResult<CarBrandIntroductionBean>)
                        ((CacheResult) result).getData();
                if (httpResult != null && httpResult.data instanceof CarBrandIntroductionBean) {
                    CarBrandIntroductionBean response = httpResult.data;
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    showBrandData(response, true);
                }
            } else if (result instanceof CacheResult && ((CacheResult) result).getFrom() == ResultFrom.Remote) {
                HttpResult<CarBrandIntroductionBean> httpResult = (HttpResult<CarBrandIntroductionBean>)
                        ((CacheResult) result).getData();
                if (httpResult != null && httpResult.data instanceof CarBrandIntroductionBean) {
                    CarBrandIntroductionBean response = httpResult.data;
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    showBrandData(response, false);
                }
            } else if (result == null) {
                if (!((SerialListPresenter) presenter).isLoaded()) {
                    loadingView.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                }
            }
        } else if ("S_DB_BrandIntroduction".equalsIgnoreCase(key)) {
            if (result instanceof List && ((List) result).size() > 0) {
                ((SerialListPresenter) presenter).setLoaded(true);
                loadingView.setStatus(Loading.Status.SUCCESS);
                // Wraps the stored brands in a bean so showBrandData handles them like a network
                // response.
                CarBrandIntroductionBean data = new CarBrandIntroductionBean();
                // Only when saleStatus is 9 and the presenter reports many series are placeholder
                // hot series set; otherwise hot brands stay unset.
                if ((saleStatus == 9) && ((SerialListPresenter) presenter).hasManySerials((List<BrandsBean>) result)) {
                    data.setHotBrands(((SerialListPresenter) presenter).getPlaceholderSerials((List<BrandsBean>) result));
                }
                data.setBrands((List<BrandsBean>) result);
                showBrandData(data, true);
            }
        }

    }

    /**
     * Failures show the retry screen only if no cached or database data was shown since the
     * request started.
     */
    @Override
    public void onRequestFail(String key, Throwable throwable) {
        if (TAG_GET_BRAND_DATA.equalsIgnoreCase(key)) {
            if (!((SerialListPresenter) presenter).isLoaded()) {
                loadingView.setStatus(Loading.Status.ERROR, "网络错误", "重试");
            }
        }
    }

    /**
     * isForce marks data read from disk or the database: it sets the loaded flag, allows the
     * preview slice and skips saving.
     */
    private void showBrandData(CarBrandIntroductionBean result, boolean isForce) {
        if (isForce) {
            ((SerialListPresenter) presenter).setLoaded(true);
        }
        List<BrandsBean> brandList = result.getBrands();
        if (CollectionUtils.isEmpty((Collection<?>) brandList)) {
            loadingView.setStatus(Loading.Status.EMPTY, "暂无车型信息", "");
            return;
        }
        // Flattening and grouping can still come back empty when brands exist, for example brands
        // without series; the check below shows the empty state then.
        List<SerialListBean> serialList = ((SerialListPresenter) presenter).flattenSerials(brandList);
        serialGroups = ((SerialListPresenter) presenter).groupSerialsByFirstLevel(serialList);
        if (serialList == null
                || serialList.isEmpty()
                || serialGroups == null
                || serialGroups.isEmpty()) {
            loadingView.setStatus(Loading.Status.EMPTY, "暂无车型信息", "");
        } else {
            // The hot-series header is bound again on every display, with result.getHotBrands()
            // and masterId.
            mHotSerialView.bindData(result.getHotBrands(), masterId);
            initAdapter();
            if (displayMode == 1) {
                mSerialLevelView.setVisibility(View.GONE);
            } else {
                mSerialLevelView.setDataToView(serialGroups);
                // Choosing a level shows that group's list in the adapter, then reports a click
                // event.
                mSerialLevelView.setListener(level -> {
                    if (adapter != null && serialGroups != null) {
                        adapter.setData(serialGroups.get(level));
                        adapter.notifyDataSetChanged();
                    }
                    new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setTitle("jibie").build().report();
                });
            }
            if (adapter != null) {
                // The preview applies only to a forced display with the network available. With 10
                // series and previewCount 6, six are shown; with 4 series, all four are shown. A
                // remote display always shows the full list.
                if (isForce && NetworkUtils.isNetworkAvailable()) {
                    //前n个数据展示
                    if (serialList.size() >= previewCount) {
                        // Clearing first keeps repeated forced displays from piling up entries.
                        displayedSerials.clear();
                        for (int i = 0; i < previewCount; i++) {
                            displayedSerials.add(serialList.get(i));
                        }
                        adapter.setData(displayedSerials);
                    } else {
                        adapter.setData(serialList);
                    }
                } else {
                    adapter.setData(serialList);
                }
                adapter.notifyDataSetChanged();
                // Mode 1 sends two tracking events, with rank position + 1, so the first row is
                // rank 1; other modes send one. Then it opens the series introduction screen with
                // the clicked item's fields.
                adapter.setOnCarClickListener((position, item) -> {
                    SerialListBean car = (SerialListBean) item;
                    if (displayMode == 1) {
                        EventTracker.trackClick("tingshou", car.getSerialId() + "", "car_model");
                        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setObjectId(car.getSerialId() + "")
                                .setCategory("tingshou").setRank(String.valueOf(position + 1)).setModule("car_model").build().report();
                    } else {
                        EventTracker.trackSerialClick(car.getSerialId() + "", "car_model");
                    }
                    startActivity(CarModelIntroduceActivity.buildIntentWithTable(activity, car.getSerialId() + "", car.getSerialName(),
                            car.localPriceRange, car.carOwnerPrice, car.summaryModelTagsDynamic, car.dealerCountUnit, car.getSubsidizedReferPrice()
                            , car.getTable()));
                });
            }

            // Only remote data (isForce false) is written; forced data was read from local
            // storage.
            if (!isForce) {
                ((SerialListPresenter) presenter).saveBrands(brandList); // 本地存一份数据
            }
        }
    }


    /**
     * Only the ERROR state retries; the overlay goes to START after the request is sent.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.ERROR) {
            requestBrandData();
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.START);
            }
        }
    }

    /**
     * The NBS tracing calls wrap each lifecycle step for instrumentation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.SerialListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.SerialListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.SerialListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.SerialListFragment");
    }

    /**
     * Callback taking whether the shown data came from cache; it is registered through
     * setOnStateListener.
     */
    public interface OnStateListener {
        void onStateChanged(boolean isCacheData);
    }

}
