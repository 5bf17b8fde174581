/*
 * Shows one sort tab of a paged dealer list for a car (recommend, price cut or nearest) inside a
 * host screen with a scrolling header. onRefresh builds the views, then refreshData loads a button
 * text and asks the presenter for page 1 under refreshTag. The presenter reports back through
 * onRequestSuccess and onRequestFail with the same tag. Refresh replies arrive as a CacheResult
 * from disk or from the network, while load-more replies under loadTag are appended. The presenter
 * owns the data list and the page index, row clicks come back as action codes to
 * itemClickListener, and visible rows are reported as exposure events when scrolling stops or the
 * serial is set.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarStyleDealerPresenter;
import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarStyleDealerAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.EmptyDealerAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarStyleDraroNoDealerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeEmptyDealerBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.HuadanTextLoader;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.activity.CarDealerDetailActivity;
import com.ralvadex.carmodel.view.activity.CarStyleDetailActivity;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderScrollHelper;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.SpaceItemDecoration;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.router.Router;

import java.util.Collection;

import io.reactivex.disposables.Disposable;

/**
 * Implements ScrollableViewProvider so the header scroll helper can reach the list,
 * LoadingListener for the retry button on the loading overlay, and OnLoadmoreListener for paging
 * at the end of the list.
 */
public class CarStyleItemListFragment extends CarModelIntroduceBaseFragment implements HeaderScrollHelper.ScrollableViewProvider, Loading.LoadingListener, OnLoadmoreListener {

    private MultiTypeAdapter adapter;
    private BPRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Loading loadingView;
    /**
     * Set only in the disk-cache branch of handleResult: true when the cached list has rows. It
     * keeps a failed refresh from covering cached rows with the error overlay, and it is passed to
     * showDealerList for the remote reply.
     */
    private boolean hasMoreData;

    /**
     * Read from the arguments in onCreate; each one falls back to an empty string when its key is
     * missing.
     */
    private String serialId, carId, pageTag;
    private int source;
    /**
     * Set from the response flag on the recommend tab only; chooses the event name when a dealer
     * card is clicked.
     */
    private boolean isDraroNo;
    /**
     * Sent with each request and echoed back in the callbacks to tell a first-page refresh from a
     * next-page load. Because they are final with literal values they are constant expressions,
     * which the switch case labels below need in order to compile.
     */
    public final String refreshTag = "S_TAG_REFRESH_DATA";
    public final String loadTag = "S_TAG_LOAD_DATA";
    /**
     * Sort code sent to the server: 1 for recommend, 2 for reduceprice, 4 for nearest. An unknown
     * pageTag keeps the default of 1.
     */
    private int pageType = 1;
    private CarStyleItemListFragment.OnFirstDealerListener listener;
    private Disposable disposable;

    private static final String TAG = "CarStyleItemListFragmen";

    /**
     * Both presenter getters build a new CarStyleDealerPresenter on every call. The rest of the
     * class works through the base class's presenter field, cast to that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return getPendingIndexes();
    }

    @Override
    public Object getPresenter() {
        return getPendingIndexes();
    }

    /**
     * Arguments go through a Bundle so they survive fragment re-creation. This overload leaves out
     * source, so onCreate reads 0.
     */
    public static CarStyleItemListFragment newInstance(String pageTag, String carId, String serialId) {
        CarStyleItemListFragment fragment = new CarStyleItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageTag", pageTag);
        bundle.putString("carId", carId);
        bundle.putString("serialId", serialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CarStyleItemListFragment newInstance(String pageTag, String carId, String serialId, int source) {
        CarStyleItemListFragment fragment = new CarStyleItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageTag", pageTag);
        bundle.putString("carId", carId);
        bundle.putString("serialId", serialId);
        bundle.putInt("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the same loaded button text as getPhoneNumber, which is an empty string until the
     * loader callback has run.
     */
    public String isUserVisible() {
        return selectedCity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so these fields are already set when the base
        // class's onCreate runs. pageTag is matched ignoring case here.
        Bundle arguments = getArguments();
        if (arguments != null) {
            serialId = arguments.getString("serialId", "");
            carId = arguments.getString("carId", "");
            pageTag = arguments.getString("pageTag", "");
            source = arguments.getInt("source", 0);
            if ("recommend".equalsIgnoreCase(pageTag)) {
                pageType = 1;
            } else if ("reduceprice".equalsIgnoreCase(pageTag)) {
                pageType = 2;
            } else if ("nearest".equalsIgnoreCase(pageTag)) {
                pageType = 4;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_car_style_dealer_list;
    }

    @Override
    public void onRefresh() {
        // Views are built first because the replies to refreshData are shown through the refresh
        // layout, the loading overlay and the adapter created there.
        initListViews();
        refreshData();
    }

    @Override
    public void onTabSelected2(int position) {
        // Only position 1004 triggers a reload; every other position is ignored.
        if (position == 1004) {
            refreshData();
        }
    }

    private void initListViews() {
        ((ViewStub) contentView.findViewById(R.id.carmodel_view_sub)).setVisibility(View.VISIBLE);
        refreshLayout = (BPRefreshLayout) contentView.findViewById(R.id.carmodel_refresh);
        refreshLayout.init();
        // Pull-to-refresh is off; only load-more at the bottom is active, and it is handled by
        // onLoadmore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.carmodel_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // The adapter takes its items from the presenter's data list, which trackVisibleDealers
        // also indexes by adapter position.
        getAdapter().setItems(((CarStyleDealerPresenter) presenter).getDataList());
        int space = (int) DensityUtils2.getResources().getDimension(R.dimen.x20);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(space, 0, space, 0);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only when scrolling comes to rest, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleDealers();
                }
            }
        });
        // The overlay sits over the container; its retry button calls reload.
        loadingView = Loading.create(activity, (ViewGroup) contentView.findViewById(R.id.carmodel_container));
        loadingView.setLoadingListener(this);
    }

    // 上报当前可见经销商的曝光
    private void trackVisibleDealers() {
        try {
            int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // findFirstVisibleItemPosition gives -1 when nothing is laid out, so these checks
            // leave on that case and on a reversed range.
            if (last - first < 0) return;
            if (first < 0) return;
            for (int i = first; i <= last; i++) {
                // Visible positions beyond the end of the data list are skipped.
                if (i < ((CarStyleDealerPresenter) presenter).getDataList().size()) {
                    String sortType = "";
                    // sortType is matched against pageTag case-sensitively, unlike the pageType
                    // mapping in onCreate; an unmatched tag reports an empty string.
                    if ("recommend".equals(pageTag)) {
                        sortType = "tuijian";
                    } else if ("reduceprice".equals(pageTag)) {
                        sortType = "jiangjiazuiduo";
                    } else if ("nearest".equals(pageTag)) {
                        sortType = "fujin";
                    }
                    // Each visible item is cast to the dealer bean. Any other item type throws,
                    // and the catch below then ends the loop, so later rows in the range go
                    // unreported.
                    MultiTypeCarStyleDraroNoDealerBean carStyleDealer = (MultiTypeCarStyleDraroNoDealerBean) ((CarStyleDealerPresenter) presenter).getDataList().get(i);
                    if (null != carStyleDealer) {
                        // The position is one-based: with first=2 and last=4 the rows report "3",
                        // "4" and "5".
                        EventTracker.trackExposureEvent(carStyleDealer.getBean().getDealerId(), "dealer", sortType, "" + (i + 1), carId, "car_model");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void refreshData() {
        ((CarStyleDealerPresenter) presenter).addDisposable(HuadanTextLoader.getInstance().loadHuadanText(text -> selectedCity = text));
        reloadData();
    }

    /**
     * Resets paging to page 1 and issues a refresh request. The retry path also calls this
     * directly, so retrying does not reload the button text.
     */
    private void reloadData() {
        ((CarStyleDealerPresenter) presenter).setPageIndex(1);
        ((CarStyleDealerPresenter) presenter).requestDealerList(refreshTag, ((CarStyleDealerPresenter) presenter).getPageIndex(), carId, ServerConfig.getCityId(), pageType);
    }

    /**
     * Built lazily, once. Each bean class maps to its own item binder, so the list can mix dealer
     * rows with the empty-dealer row. itemClickListener is an instance field initializer, so it is
     * already set when this runs.
     */
    private MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(MultiTypeCarStyleDraroNoDealerBean.class, new CarStyleDealerAdapter(activity, itemClickListener, this, source));
            adapter.register(MultiTypeEmptyDealerBean.class, new EmptyDealerAdapter(activity, itemClickListener));
        }
        return adapter;
    }

    /**
     * Builds a new presenter with this fragment as its view.
     */
    public CarStyleDealerPresenter getPendingIndexes() {
        return new CarStyleDealerPresenter(this);
    }

    @Override
    public void onRequestStart(String TAG) {
        switch (TAG) {
            case refreshTag:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String TAG, Object object) {
        switch (TAG) {
            case refreshTag:
                // The overlay is set to success before handleResult checks the payload, so a reply
                // that fails those checks still clears it.
                loadingView.setStatus(Loading.Status.SUCCESS);
                handleResult(object);
                break;
            case loadTag:
                // A load-more reply arrives as the response bean itself, not wrapped in a
                // CacheResult.
                CarSerialVendorListResponseBean serialVendorListResponseBean = (CarSerialVendorListResponseBean) object;
                refreshLayout.finishLoadmore();
                // A page with rows is appended through the presenter (false means not a refresh).
                // A null or empty page finishes paging, so the footer stops offering more.
                if (serialVendorListResponseBean != null && serialVendorListResponseBean.getList() != null && !serialVendorListResponseBean.getList().isEmpty()) {
                    ((CarStyleDealerPresenter) presenter).showDealerList(refreshLayout, loadingView, serialVendorListResponseBean, false, getAdapter());
                } else {
                    ((CarStyleDealerPresenter) presenter).setPageIndex(((CarStyleDealerPresenter) presenter).getPageIndex() + 1);
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String TAG, Throwable e) {
        switch (TAG) {
            case refreshTag:
                // The error overlay with its retry button appears only when no cached rows were
                // shown, so a failed network refresh leaves the cached list on screen.
                if (!hasMoreData) {
                    loadingView.setStatus(Loading.Status.ERROR, "请求失败", "重试");
                }
                break;
            case loadTag:
                // refreshLayout is null until initListViews has run.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }
                break;
        }
    }

    public void setListener(CarStyleItemListFragment.OnFirstDealerListener listener) {
        this.listener = listener;
    }

    private void handleResult(Object object) {
        // Each guard returns without showing anything: the data must be an HttpResult with the
        // success status that carries a CarSerialVendorListResponseBean.
        CacheResult cacheResult = (CacheResult) object;
        ResultFrom resultFrom = cacheResult.getFrom();
        Object o = cacheResult.getData();
        if (!(o instanceof HttpResult)) return;
        HttpResult httpResult = (HttpResult) o;
        if (HttpResult.SUCC_STATE != httpResult.status) return;
        if (!(httpResult.data instanceof CarSerialVendorListResponseBean)) return;
        CarSerialVendorListResponseBean responseBean = (CarSerialVendorListResponseBean) httpResult.data;
        // A result is tagged Disk for cached data or Remote for the network reply. On the
        // recommend tab, both branches update the host's tab-layout visibility and isDraroNo.
        switch (resultFrom) {
            case Disk:
                // Only the recommend tab controls the host's tab layout: flag 0 shows it. Flag 1
                // sets isDraroNo, which switches the event name used when a dealer card is clicked.
                if ("recommend".equals(pageTag)) {
                    if (activity instanceof CarStyleDetailActivity) {
                        ((CarStyleDetailActivity) activity).setDealerTabLayoutVisible(responseBean.getFlag() == 0);
                    }
                    isDraroNo = responseBean.getFlag() == 1;
                }
                // Records whether the cache had rows; onRequestFail and the later Remote branch
                // both read this value.
                if (!CollectionUtils.isEmpty((Collection) responseBean.getList())) {
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }
                ((CarStyleDealerPresenter) presenter).showCachedDealerList(refreshLayout, loadingView, responseBean, true, getAdapter());
                break;
            case Remote:
                if ("recommend".equals(pageTag)) {
                    if (activity instanceof CarStyleDetailActivity) {
                        ((CarStyleDetailActivity) activity).setDealerTabLayoutVisible(responseBean.getFlag() == 0);
                    }
                    isDraroNo = (responseBean.getFlag() == 1);
                    // Only a network reply on the recommend tab passes its first dealer to the
                    // listener; cached data never does.
                    if (responseBean != null && !CollectionUtils.isEmpty((Collection) responseBean.getList())) {
                        CarModelCommonVendorBean carSerialVendorBean = responseBean.getList().get(0);
                        if (listener != null) {
                            listener.onFirstDealer(carSerialVendorBean);
                        }
                    }
                }
                ((CarStyleDealerPresenter) presenter).showDealerList(refreshLayout, loadingView, responseBean, true, getAdapter(), hasMoreData);
                break;
        }
    }

    @Override
    public View getScrollableView() {
        // Returns null until initListViews has run.
        return recyclerView;
    }

    @Override
    public void reload(Loading.Status state) {
        // Retry is offered only from the error state, and it reloads page 1 without reloading the
        // button text.
        if (state == Loading.Status.ERROR) {
            reloadData();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadMoreData();
    }

    /**
     * Requests the presenter's current page index together with its extra paging value; loadTag
     * routes the reply to the append branch of onRequestSuccess.
     */
    private void loadMoreData() {
        ((CarStyleDealerPresenter) presenter).requestDealerList(loadTag, ((CarStyleDealerPresenter) presenter).getPageIndex(), carId, ServerConfig.getCityId(), pageType, ((CarStyleDealerPresenter) presenter).getLoadMoreExtra());
    }

    /**
     * Receives the first dealer of a network reply on the recommend tab.
     */
    public interface OnFirstDealerListener {
        void onFirstDealer(CarModelCommonVendorBean bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the text delivered by the loader in refreshData; starts empty.
     */
    private String selectedCity = "";
    /**
     * Row clicks arrive as integer action codes from the item binders. Every case checks the bean
     * type before using it, except action 3.
     */
    ItemClickCallback itemClickListener = new ItemClickCallback() {
        @Override
        public void onItemClick(int action, Object dataBean, View view, int position) {
            switch (action) {
                case 1022:
                    // Started on the activity with request code 11, so the result goes to the
                    // activity's onActivityResult rather than to this fragment's.
                    activity.startActivityForResult(CityPickerIntents.buildIntent(activity, "", "S_CAR_STYLE_PARAMS_KEY", 0), 11);
                    break;
                case 1:
                    if (dataBean instanceof CarModelCommonVendorBean) {
                        CarModelCommonVendorBean serial = ((CarModelCommonVendorBean) dataBean);
                        // A call needs a default salesperson; without one the click does nothing.
                        if (null == serial.getDefaultSale()) return;
                        EventTracker.trackClickEvent("tonghua", "jingxiaoshangliebiao", serial.getSerialId(), "car_model");
                        // This local serialId shadows the field. The call uses the bean's serial,
                        // the salesperson's mobile and ids, and the carId field.
                        String serialId = serial.getSerialId();
                        String mPhone = serial.getDefaultSale().getScMobile();
                        String dealerId = serial.getDefaultSale().getVendorId();
                        String salerId = serial.getDefaultSale().getScId();
                        ModuleRouter.callPhone(activity, serialId, carId, dealerId, mPhone, "", Eventor.getPageTitle(), salerId, 2);
                    }
                    break;
                case 2:
                    if (dataBean instanceof CarModelCommonVendorBean) {
                        CarModelCommonVendorBean serial = ((CarModelCommonVendorBean) dataBean);
                        // dealerId and carId come from the bean, and this local carId shadows the
                        // field. If either is empty, the ask-price flow is cancelled.
                        String dealerId = serial.getDealerId();
                        String carId = serial.getCarId();
                        if (StringUtils.isEmpty(dealerId) || StringUtils.isEmpty(carId))
                            return;
                        // Login state changes only the region string in the event and in the
                        // picker call. relatedId uses the serialId field from the arguments, not
                        // the bean's serial.
                        if (ModuleRouter.isLoggedIn()) {
                            //询底价
                            new EventTracker.EventBuilder()
                                    .setEventType(Eventor.Type.CLICK)
                                    .setEventName("xundijia").setRegion("jingxiaoshangliebiaodenglu")
                                    .setRelatedId(serialId).setModule("car_model").build()
                                    .send();

                            //跳转询底价
                            CityPickerIntents.openCityPicker(activity, serialId,
                                    carId, dealerId,
                                    "xundijia", StringUtils2.nullToEmpty(Eventor.getPageTitle()),
                                    "jingxiaoshangliebiaodenglu");

                        } else {
                            //询底价
                            new EventTracker.EventBuilder()
                                    .setEventType(Eventor.Type.CLICK)
                                    .setEventName("xundijia").setRegion("jingxiaoshangliebiao")
                                    .setRelatedId(serialId).setModule("car_model").build()
                                    .send();
                            CityPickerIntents.openCityPicker(activity, serialId,
                                    carId, dealerId,
                                    "xundijia", StringUtils2.nullToEmpty(Eventor.getPageTitle()),
                                    "jingxiaoshangliebiao");
                        }
                    }
                    break;
                case 5:
                    if (dataBean instanceof CarModelCommonVendorBean) {
                        CarModelCommonVendorBean vendorBean = ((CarModelCommonVendorBean) dataBean);
                        // Only labels of type 1 respond. setShowStatus changes the label's display
                        // state, and notifyItemChanged redraws just that row.
                        if (vendorBean.label != null) {
                            if (vendorBean.label.type == 1) {
                                vendorBean.label.setShowStatus();
                                adapter.notifyItemChanged(position);
                                //点击优惠条件类型
                                new EventTracker.EventBuilder()
                                        .setEventType(Eventor.Type.CLICK)
                                        .setEventName("youhuitiaojianleixing").setModule("car_model")
                                        .setRelatedId(carId)
                                        .build().send();
                            }
                        }
                    }
                    break;
                case 3: {
                    // dealerId must not be empty, and Integer.valueOf below also needs it to be
                    // decimal digits or it throws NumberFormatException.
                    CarModelCommonVendorBean serial = (CarModelCommonVendorBean) dataBean;
                    String dealerId = serial.getDealerId();
                    String mySerialId = serial.getSerialId();
                    if (TextUtils.isEmpty(dealerId)) return;
                    String sortType = "";
                    if ("recommend".equals(pageTag)) {
                        sortType = "tuijian";
                    } else if ("reduceprice".equals(pageTag)) {
                        sortType = "jiangjiazuiduo";
                    } else if ("nearest".equals(pageTag)) {
                        sortType = "fujin";
                    }
                    // isDraroNo, set from the recommend tab's response flag, chooses between the
                    // two card event names.
                    String pageName = isDraroNo ? "yidichexingjingxiaoshangkapian" : "jingxiaoshangkapian";
                    new EventTracker.EventBuilder()
                            .setEventType(Eventor.Type.CLICK)
                            .setEventName(pageName).setRegion(sortType)
                            .setRelatedId(mySerialId)
                            .setModule("car_model")
                            .setObjectId(dealerId)
                            .setObjectType("dealer").build()
                            .send();
                    // carId here is the field from the arguments; the serial comes from the bean
                    // and falls back to an empty string.
                    Intent intent = CarDealerDetailActivity.buildIntent(getHostActivity(), 2, ServerConfig.getCityId(),
                            carId, Integer.valueOf(dealerId), StringUtils2.nullToEmpty(mySerialId), 2);
                    startActivity(intent);
                    break;
                }
                case 4:
                    if (dataBean instanceof CarModelCommonVendorBean) {
                        CarModelCommonVendorBean serial = (CarModelCommonVendorBean) dataBean;
                        String mSerialId = serial.getSerialId();
                        //点击400电话
                        new EventTracker.EventBuilder()
                                .setEventType(Eventor.Type.CLICK)
                                .setEventName("400dianhua").setRegion("liebiao")
                                .setRelatedId(mSerialId)
                                .setModule("car_model").build()
                                .send();
                        // The call is routed by service path and method name. key_salerId is left
                        // empty, and key_phone carries the bean's call-center number, with each
                        // text value falling back to an empty string.
                        Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("callPhone")
                                .addMethodParams("key_activity", activity)
                                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(mSerialId))
                                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                                .addMethodParams("key_type", 1)
                                .addMethodParams("key_id", StringUtils2.nullToEmpty(serial.getDealerId()))
                                .addMethodParams("key_salerId", "")
                                .addMethodParams("key_phone", StringUtils2.nullToEmpty(serial.getCallCenterNumber()))
                                .addMethodParams("key_pfrom", StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn", StringUtils2.nullToEmpty("liebiao"))
                                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(Eventor.getPageTitle()))
                                .execute();
                    }
                    break;
            }
        }
    };

    @Override
    public String getSerialId() {
        // Returns the tab's pageTag, not the serialId field.
        return pageTag;
    }

    @Override
    public void setSerialId(String serialId) {
        // After passing the value on, reports exposure for the visible rows if the fragment is
        // visible to the user; any exception thrown here is swallowed.
        super.setSerialId(serialId);
        try {
            if (getUserVisibleHint()) {
                trackVisibleDealers();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The call-button text loaded from the huadan config (kept in selectedCity), shown on the
     * dealer rows; empty until it has loaded.
     */
    public String getPhoneNumber() {
        return selectedCity;
    }
}
