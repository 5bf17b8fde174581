/*
 * Shows one sorted list of car dealers inside a header-scrolling page and reports dealer exposures
 * and row clicks as tracking events. The arguments fix the ids and the sort order. onRefresh
 * builds the views and then starts a first-page request through the presenter, which answers
 * through onRequestSuccess and onRequestFail keyed by the refresh or load-more tag. A first-page
 * reply arrives as a CacheResult, so a disk-cached list and a network list are handled separately,
 * with hasData carrying over from the disk reply. Scroll stops and serial-id updates trigger
 * exposure tracking of the visible rows, and itemClickListener turns row actions into navigation.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarDealerListPresenter;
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
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarDealerDraronoAdapter;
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
import com.ralvadex.carmodel.view.activity.CarDealerDetailActivity;
import com.ralvadex.carmodel.view.activity.CarStyleDetailActivity;
import com.ralvadex.carmodel.widget.dialog.AskSellerDialogActivity;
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

import io.reactivex.disposables.Disposable;

/**
 * Exposes its RecyclerView to the header scroll helper, receives retry presses from the loading
 * view, and receives load-more from the refresh layout.
 */
public class CarDealerItemListFragment extends CarModelIntroduceBaseFragment implements
        HeaderScrollHelper.ScrollableViewProvider, Loading.LoadingListener,
        OnLoadmoreListener {


    private static final String TAG = "CarStyleItemListFragmen";
    /**
     * Tag for a first-page request; the switches below can use it as a case label because a final
     * String set from a literal is a constant.
     */
    public final String tagRefreshData = "S_TAG_REFRESH_DATA";
    /**
     * Tag for a next-page request started by load-more.
     */
    public final String tagLoadData = "S_TAG_LOAD_DATA";
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    //recommend,优质经销商;reduceprice,降价最多;nearest,最近
    private String pageTag = "";
    private String carId = "";
    private Loading loading;
    private BPRefreshLayout refreshLayout;
    private String serialId;
    private String capitalId;
    /**
     * Sort code sent with every request: 1 for recommend, 2 for reduceprice, 4 for nearest; it
     * stays 1 for a missing or unknown pageTag.
     */
    private int sortType = 1;
    /**
     * Set only by a disk-cached first page: true when that list had rows. It is passed on with the
     * remote reply and keeps a failed refresh from showing the error screen.
     */
    private boolean hasData;
    /**
     * Recorded from the response flag on the recommend tab; flag 1 gives true.
     */
    private boolean recommendFlag;
    private String extraParam;
    private Disposable disposable;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return presenter;
    }

    /**
     * Packs the four ids into the arguments that onCreate reads back; getString's default there
     * turns missing or null values into empty strings.
     */
    public static CarDealerItemListFragment newInstance(String pageTag,String carId,String serialId,String capitalId) {
            Bundle args = new Bundle();
            CarDealerItemListFragment fragment = new CarDealerItemListFragment();
            args.putString("pageTag", pageTag);
            args.putString("carId", carId);
            args.putString("serialId", serialId);
            args.putString("capitalId", capitalId);
            fragment.setArguments(args);
            return fragment;
    }

    /**
     * Returns the text stored in cityName by loadCityThenData's callback; it is empty until that
     * callback runs.
     */
    public String isUserVisible() {
        return cityName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fields are filled before super.onCreate is called. With no arguments, pageTag and carId
        // stay empty, serialId and capitalId stay null, and sortType stays 1.
        Bundle arguments = getArguments();
        if (arguments != null) {
            serialId = arguments.getString("serialId", "");
            carId = arguments.getString("carId", "");
            pageTag = arguments.getString("pageTag", "");
            capitalId = arguments.getString("capitalId","");
            // The tag match ignores case here, while trackExposure and handleResponse use exact
            // equals.
            if ("recommend".equalsIgnoreCase(pageTag)) {
                sortType = 1;
            } else if ("reduceprice".equalsIgnoreCase(pageTag)) {
                sortType = 2;
            } else if ("nearest".equalsIgnoreCase(pageTag)) {
                sortType = 4;
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.carmodel_fragment_car_style_dealer_list;
    }


    /**
     * Builds the list views first, so the reply callbacks find refreshLayout and loading set, then
     * loads the huadan text and page one.
     */
    @Override
    public void onRefresh() {
        setupViews();
        loadCityThenData();
    }

    @Override
    public void onTabSelected2(int code) {
        // Only tab code 1004 reloads; any other code is ignored.
        if (code == 1004) {
            loadCityThenData();
        }
    }

    /**
     * Makes the stubbed content visible, then wires the refresh layout, the list and the loading
     * view. It has to run before any request, because the reply handlers use loading and
     * refreshLayout.
     */
    private void setupViews() {
        ((ViewStub) contentView.findViewById(R.id.carmodel_view_sub)).setVisibility(View
                .VISIBLE);
        refreshLayout = (BPRefreshLayout) contentView.findViewById(R.id.carmodel_refresh);
        refreshLayout.init();
        // Pull-to-refresh is off; only load-more at the bottom is on, and it calls onLoadmore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);
        recyclerView = (RecyclerView) contentView.findViewById(R.id
                .carmodel_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // The adapter is given the presenter's own item list, so trackExposure reads the same list
        // the adapter shows.
        getAdapter().setItems(((CarDealerListPresenter) presenter).getDealerItems());
        // The x20 dimension is converted to whole pixels; the int cast drops any fraction.
        int space = (int) DensityUtils2.getResources().getDimension(R.dimen.x20);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(space,0 ,space
        ,0);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposures are sent only once scrolling has settled, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackExposure();
                }
            }
        });
        // The loading view covers the container and calls reload when its retry button is pressed.
        loading = Loading.create(activity, (ViewGroup) contentView.findViewById(R.id
                .carmodel_container));
        loading.setLoadingListener(this);
    }

    /**
     * Sends one exposure per visible row with its 1-based position. For example, with rows 3 to 5
     * on screen on the recommend tab, it sends positions 4, 5 and 6 under tag tuijian. Any
     * exception is printed and ends the pass.
     */
    private void trackExposure() {
        try {
            // Holds the first visible position; the next value is the last visible one, partly
            // shown rows included.
            int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
            int lastCompleteVisibleItemPosition = ((LinearLayoutManager) recyclerView
                    .getLayoutManager())
                    .findLastVisibleItemPosition();
            int length = lastCompleteVisibleItemPosition - lastVisiblePosition;
            // Both lookups return RecyclerView.NO_POSITION (-1) when nothing is laid out; this
            // check skips that case.
            if (length < 0 || lastVisiblePosition < 0) {
                return;
            }
            for (int i = lastVisiblePosition; i <= lastCompleteVisibleItemPosition; i++) {
                // Positions at or past the end of the presenter's list are skipped.
                if (i < ((CarDealerListPresenter) presenter).getDealerItems().size()) {
                    // The tag depends only on pageTag: tuijian, jiangjiazuiduo or fujin, and empty
                    // for any other value.
                    String tag = "";
                    if ("recommend".equals(pageTag)) {
                        tag = "tuijian";
                    } else if ("reduceprice".equals(pageTag)) {
                        tag = "jiangjiazuiduo";
                    } else if ("nearest".equals(pageTag)) {
                        tag = "fujin";
                    }
                    MultiTypeCarStyleDraroNoDealerBean o = (MultiTypeCarStyleDraroNoDealerBean)
                            ((CarDealerListPresenter) presenter).getDealerItems().get(i);
                    if (o != null)
                        EventTracker.trackExposure(o.getBean().getDealerId(), "dealer", tag,
                                "" + (i + 1), carId, "car_model");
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

    /**
     * The huadan text load and the first-page request start together; the request does not wait
     * for the text. The loader's disposable goes to the presenter through addDisposable.
     */
    private void loadCityThenData() {
        ((CarDealerListPresenter) presenter).addDisposable(HuadanTextLoader.getInstance()
                .loadHuadanText(city -> cityName = city));
        requestData();
    }

    /**
     * Resets paging to page one and asks for the list with cache under the refresh tag, so the
     * reply comes back as a CacheResult for handleResponse.
     */
    private void requestData() {
        ((CarDealerListPresenter) presenter).setPageIndex(1);
        ((CarDealerListPresenter) presenter).loadVendorListWithCache(tagRefreshData,
                ((CarDealerListPresenter) presenter).getPageIndex(),
                carId, capitalId, sortType);
    }

    /**
     * Created on first use, so setupViews and the presenter calls share one adapter. The dealer
     * bean and the empty-dealer bean each get their own row binder, and both binders report clicks
     * to itemClickListener.
     */
    private MultiTypeAdapter getAdapter() {
        if (null == adapter) {
            adapter = new MultiTypeAdapter();
            //平台经销商
            adapter.register(MultiTypeCarStyleDraroNoDealerBean.class, new CarDealerDraronoAdapter
                    (activity, itemClickListener, this));
            adapter.register(MultiTypeEmptyDealerBean.class, new EmptyDealerAdapter(activity,
                    itemClickListener));
        }
        return adapter;
    }


    /**
     * createPresenter delegates here; the presenter is constructed with this fragment.
     */
    public CarDealerListPresenter newPresenter() {
        return new CarDealerListPresenter(this);
    }


    @Override
    public void onRequestStart(String tag) {
        switch (tag) {
            case tagRefreshData:

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case tagRefreshData:
                // The loading cover is set to success before parsing, so a reply that
                // handleResponse drops (a non-success status or an unexpected type) still leaves
                // the success state.
                loading.setStatus(Loading.Status.SUCCESS);
                handleResponse(data);
                break;
            case tagLoadData:
                CarSerialVendorListResponseBean carSerialVendorListResponse =
                        (CarSerialVendorListResponseBean) data;
                ((CarDealerListPresenter) presenter).renderVendorList(refreshLayout, loading,
                        carSerialVendorListResponse, false, getAdapter());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable ex) {
        switch (tag) {
            case tagRefreshData:
                // The error screen with a retry button appears only when no cached rows were
                // shown; otherwise the cached list stays visible.
                if (!hasData) {
                    loading.setStatus(Loading.Status.ERROR, "请求失败", "重试");
                }
                break;
            case tagLoadData:
                // Ends the load-more spinner so another scroll to the bottom can try again.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }
            default:
                break;
        }
    }

    /**
     * Unwraps CacheResult, then HttpResult, then the vendor list bean, and returns silently on a
     * non-success status or a type mismatch. For example, a disk reply with 3 dealers sets hasData
     * true and appends them; a later remote reply is then rendered with hasData true.
     */
    private void handleResponse(Object data) {
        CacheResult cacheResult = (CacheResult) data;
        ResultFrom from = cacheResult.getFrom();
        Object localData = cacheResult.getData();
        if (localData instanceof HttpResult) {
            HttpResult result = (HttpResult) localData;
            if (HttpResult.SUCC_STATE != result.status) {
                return;
            }
            Object remoteData = result.data;
            if (!(remoteData instanceof CarSerialVendorListResponseBean)) return;
            CarSerialVendorListResponseBean carSerialVendorListResponse =
                    (CarSerialVendorListResponseBean) remoteData;
            switch (from) {
                case Disk:
                    // On the recommend tab the flag drives the host activity: flag 0 shows the
                    // dealer tab layout, any other value passes false, and flag 1 sets
                    // recommendFlag.
                    if ("recommend".equals(pageTag)) {
                        if (activity instanceof CarStyleDetailActivity) {
                            ((CarStyleDetailActivity) activity).setDealerTabLayoutVisible(carSerialVendorListResponse.getFlag() == 0);
                        }
                        recommendFlag = carSerialVendorListResponse.getFlag() == 1;
                    }
                    // Only the disk reply decides hasData; an empty list counts as no data.
                    if (CollectionUtils.isEmpty(carSerialVendorListResponse.getList())) {
                        hasData = false;
                    } else {
                        hasData = true;
                    }
                    ((CarDealerListPresenter) presenter).appendVendorItems(refreshLayout, loading,
                            carSerialVendorListResponse, true, getAdapter());
                    break;
                case Remote:
                    if ("recommend".equals(pageTag)) {
                        if (activity instanceof CarStyleDetailActivity) {
                            ((CarStyleDetailActivity) activity).setDealerTabLayoutVisible(carSerialVendorListResponse.getFlag() == 0);
                        }
                        recommendFlag = carSerialVendorListResponse.getFlag() == 1;
                    }
                    ((CarDealerListPresenter) presenter).renderVendorListOptional(refreshLayout, loading,
                            carSerialVendorListResponse, true, getAdapter(), hasData);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the list for the header scroll helper; it is null until setupViews has run.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }


    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.ERROR) {
            requestData();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        requestLoadMore();
    }

    /**
     * Asks for the presenter's current page index under the load tag. This fragment never advances
     * the index itself; only requestData resets it to 1.
     */
    private void requestLoadMore() {
        ((CarDealerListPresenter) presenter).loadVendorList(tagLoadData,
                ((CarDealerListPresenter) presenter).getPageIndex(),
                carId, capitalId, sortType);
    }

    /**
     * Maps row action codes: 1 ask seller, 2 lowest-price query, 3 dealer detail, 4 call-centre
     * phone, 5 label toggle, 1022 city picker. Codes 1 to 4 also send a click event.
     */
    ItemClickCallback itemClickListener = new ItemClickCallback() {
        @Override
        public void onItemClick(int type, Object bean, View v, int position) {
            switch (type) {
                case 1:
                    if (bean instanceof CarModelCommonVendorBean) {
                        CarModelCommonVendorBean item = (CarModelCommonVendorBean) bean;
                        String dealerId = item.getVendorId();
                        String salerId = item.getSerialId();
                        // This carId comes from the row and hides the fragment's carId field
                        // within this case.
                        String carId = item.getCarId();
                        // The click is tracked before the id check, so it is sent even when the
                        // dialog does not open.
                        EventTracker.trackClick("zixunxiaoshou", "liebiao", "" + (position + 1),
                                carId, "car_style", "");
                        // The seller dialog needs both the vendor id and the serial id; if either
                        // is empty, nothing opens.
                        if (TextUtils.isEmpty(dealerId) || TextUtils.isEmpty(salerId)) return;
                        Intent intent = AskSellerDialogActivity.buildIntentForVendor(activity,
                                dealerId, salerId);
                        startActivity(intent);
                    }
                    break;

                case 2:
                    // 获取底价
                    if (bean instanceof CarModelCommonVendorBean) {
                        CarModelCommonVendorBean carModelDealerCheckPriceBean =
                                (CarModelCommonVendorBean) bean;
                        String dealerId = carModelDealerCheckPriceBean.getDealerId();
                        String atn = carModelDealerCheckPriceBean.getCarId();
                        // Both the dealer id and the row's car id must be non-empty. The event
                        // source and the picker source then depend on whether the user is logged
                        // in.
                        if (!StringUtils.isEmpty(dealerId) && !StringUtils.isEmpty(atn)) {
                            if (ModuleRouter.isLoggedIn()) {
                                new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setAction
                                        ("xundijia")
                                        .setSource
                                                ("jingxiaoshangliebiaodenglu")
                                        .setSerialId
                                                (serialId).setModule("car_model").build().send();
                                CityPickerIntents.openCityPicker(activity, serialId, atn, dealerId,
                                        "xundijia", StringUtils2.nullToEmpty(Eventor
                                                .getPageTitle()),
                                        "jingxiaoshangliebiaodenglu");
                            } else {
                                new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setAction
                                        ("xundijia")
                                        .setSource
                                                ("jingxiaoshangliebiao")
                                        .setSerialId
                                                (serialId).setModule("car_model").build().send();
                                CityPickerIntents.openCityPicker(activity, serialId, atn, dealerId,
                                        "xundijia", StringUtils2.nullToEmpty(Eventor
                                                .getPageTitle()),
                                        "jingxiaoshangliebiao");
                            }
                        }
                    }
                    break;
                case 3: {
                    // A row without a dealer id does nothing. Otherwise dealerId is parsed with
                    // Integer.valueOf, so it must be decimal digits within int range.
                    String dealerId = ((CarModelCommonVendorBean) bean).getDealerId();
                    String salerId = ((CarModelCommonVendorBean) bean).getSerialId();
                    if (TextUtils.isEmpty(dealerId)){
                        return;
                    }
                    new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setAction("")
                            .setSource("tuijian")
                            .setSerialId(salerId).setModule("car_model")
                            .setPosition("" + (position + 1))
                            .setDealerId(dealerId).setTargetType
                            ("dealer").build().send();
                    // Uses the fragment's capitalId and carId, not values from the row.
                    Intent intent = CarDealerDetailActivity.buildIntent(getHostActivity(), 2,
                            capitalId, carId, Integer.valueOf(dealerId), StringUtils2.nullToEmpty(salerId), 2);
                    startActivity(intent);
                    break;
                }

                case 4:
                    if (bean instanceof CarModelCommonVendorBean) {
                        String salerId = ((CarModelCommonVendorBean) bean).getSerialId();

                        new EventTracker.EventBuilder()
                                .setType(Eventor.Type.CLICK)
                                .setAction("400dianhua")
                                .setSource("liebiao")
                                .setSerialId(salerId)
                                .setModule("car_model").build().send();

                        // The call goes through the router's service path. carId here is the
                        // fragment's field, and null ids and a null number are sent as empty
                        // strings.
                        Router.callMethod()
                                .setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("callPhone")
                                .addMethodParams("key_activity", activity)
                                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(salerId))
                                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                                .addMethodParams("key_type", 1)
                                .addMethodParams("key_id", StringUtils2.nullToEmpty(((CarModelCommonVendorBean) bean).getDealerId()))
                                .addMethodParams("key_salerId", "")
                                .addMethodParams("key_phone", StringUtils2.nullToEmpty(((CarModelCommonVendorBean) bean).getCallCenterNumber()))
                                .addMethodParams("key_pfrom", StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn", StringUtils2.nullToEmpty("liebiao"))
                                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(Eventor.getPageTitle()))
                                .execute();
                    }
                    break;

                case 5:
                    if (bean instanceof CarModelCommonVendorBean) {
                        CarModelCommonVendorBean carModelDealerCheckPriceBean =
                                (CarModelCommonVendorBean) bean;
                        // Only a label of type 1 changes; after setShowStatus only the clicked row
                        // is redrawn.
                        if (carModelDealerCheckPriceBean.label != null && carModelDealerCheckPriceBean.label.type == 1) {
                            carModelDealerCheckPriceBean.label.setShowStatus();
                            adapter.notifyItemChanged(position);
                        }
                    }
                    break;

                case 1022:
                    // the host activity receives the picker result (request code 11)
                    activity.startActivityForResult(CityPickerIntents.buildIntent(activity,
                            "", "S_CAR_STYLE_PARAMS_KEY", 0), 11);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Holds the huadan text from loadCityThenData's callback; it starts empty.
     */
    private String cityName = "";


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns pageTag, not the serialId field.
     */
    @Override
    public String getSerialId() {
        return pageTag;
    }

    /**
     * While this tab is visible to the user, a new serial id also re-sends exposures for the rows
     * on screen; any error is swallowed.
     */
    @Override
    public void setSerialId(String serialId) {
        super.setSerialId(serialId);
        try {
            if (getUserVisibleHint()) {
                trackExposure();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The call-button text loaded from the huadan config (kept in cityName), shown on the dealer
     * rows; empty until it has loaded.
     */
    public String getPhoneNumber() {
        return cityName;
    }
}
