/*
 * Shows a paged list of dealers for one car series in a RecyclerView, loading pages through a
 * DealerListPresenter and reporting card clicks and exposures to EventTracker. Setup runs from
 * initViews or loadLazyData: setupViews wires the list, the load-more footer and the Loading
 * overlay, then subscribeCityThenLoad requests page 1 tagged tagRefreshData. Presenter callbacks
 * return through onRequestStart, onRequestSuccess and onRequestFail, where the tag decides whether
 * a result replaces the list or appends a page. The presenter's item list is shared with the
 * adapter, and lastVendorId, taken from the last item of each response, is the cursor for the next
 * page.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.DealerListPresenter;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.BuyDraroNoDealerAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBuyDraroNoDealerBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.HuadanTextLoader;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.BaseWrapperFragment;
import com.ralvadex.carmodel.view.activity.CarDealerDetailActivity;
import com.ralvadex.carmodel.widget.dialog.AskSellerDialogActivity;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderScrollHelper;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.SpaceItemDecoration;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.ApiStatus;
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
 * Serves as the scrollable view provider for a header pager, the retry target of its Loading
 * overlay and the load-more listener of its refresh layout.
 */
public class CarBuyDealerListFragment extends BaseWrapperFragment implements HeaderScrollHelper
        .ScrollableViewProvider, Loading.LoadingListener, OnLoadmoreListener {
    private static final String TAG = "CarBuyDealerListFragmen";

    private RecyclerView recyclerView;
    FrameLayout   emptyContainer;
    private BPRefreshLayout refreshLayout;
    private ViewStub emptyStub;

    private Loading                          loading;
    private MultiTypeAdapter                 adapter;
    /**
     * Tags passed to the presenter and echoed back in the callbacks: tagRefreshData marks a page-1
     * load that replaces the list, and tagLoadData marks a later page that is appended.
     */
    public final  String                     tagLoadData        = "S_TAG_LOAD_DATA";
    public final  String                     tagRefreshData     = "S_TAG_REFRESH_DATA";
    private       String                     serialId           = "";
    /**
     * Vendor id of the last item in the most recent response, sent with load-more requests as the
     * paging cursor; it stays null until a response with a non-empty list arrives.
     */
    private       String                     lastVendorId;
    /**
     * Request kind sent with every load: 1 for tab 0 and 4 for tab 1.
     */
    private       int                        requestType;
    private       int                        tabIndex;
    /**
     * Set only at the end of setupViews, once the empty container is found, so a setup that
     * returned early is run again by loadLazyData and reloadData.
     */
    private       boolean                    initialized        = false;
    /**
     * True once a Disk result had a non-empty list; it stops a failed refresh from covering that
     * data with the failure state and is passed along with the network result.
     */
    private       boolean                    hasCachedData;
    CarBuyDealerListFragment.OnFlagChangeListener flagListener;
    /**
     * True when the last refresh result carried flag 1; it picks the click action name for dealer
     * cards.
     */
    private       boolean                    draroNoMode;
    private       Disposable                 disposable;

    /**
     * Starts with request kind 1, the value that tab 0 maps to.
     */
    public CarBuyDealerListFragment() {
        requestType = 1;
    }

    /**
     * Each presenter hook returns a new DealerListPresenter bound to this fragment.
     */
    @Override
    public BasePresenter createPresenter() {
        return newDataHelper();
    }

    @Override
    public Object getPresenter() {
        return newDataHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    /**
     * Packs the tab index, series id and city id into the arguments; initViews reads index and
     * serialId back.
     */
    public static CarBuyDealerListFragment newInstance(int index, String serialId, String
            cityId) {
        CarBuyDealerListFragment fragment = new CarBuyDealerListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("serialId", serialId);
        args.putString("cityId", cityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_car_buy_dealer_list;
    }

    /**
     * Does nothing until the fragment is attached and has a root view, builds the views if setup
     * never completed, then always starts a fresh page-1 load.
     */
    @Override
    public void loadLazyData() {
        if(!isAdded() || rootView == null){
            return;
        }
        if(!initialized){
            setupViews();
        }
        subscribeCityThenLoad();
    }

    /**
     * Registers a callback that stores the city id HuadanTextLoader delivers, keeping the
     * subscription with the presenter's disposables, then requests page 1 at once without waiting
     * for that callback.
     */
    private void subscribeCityThenLoad() {
        ((DealerListPresenter)presenter).addDisposable(HuadanTextLoader.getInstance().loadHuadanText(cityId -> {
            this.cityId = cityId;
        }));
        requestRefreshData();
    }

    /**
     * Clears the shown items and resets hasCachedData before reloading, so a failure on the new
     * load shows the failure state instead of the old dealers.
     */
    public void reloadData(String cacheCityId) {
        if(presenter!=null && ((DealerListPresenter)presenter).getItems()!=null) {
            ((DealerListPresenter)presenter).getItems().clear();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        hasCachedData = false;
        if(!isAdded() || rootView == null){
            return;
        }
        // Repeats full setup when the views were never fully built or the empty stub is missing;
        // otherwise it only puts the overlay into its loading state and requests page 1.
        if(!initialized || !isAdded() || rootView == null || emptyStub == null){
            setupViews();
            subscribeCityThenLoad();
            return;
        }
        loading.setStatus(Loading.Status.START);
        requestRefreshData();
    }

    /**
     * Resets the presenter's page counter to 1 and loads with tagRefreshData, using the city from
     * ServerConfig rather than the cityId field.
     */
    private void requestRefreshData() {
        ((DealerListPresenter)presenter).setPageIndex(1);
        ((DealerListPresenter)presenter).loadVendorList(tagRefreshData, ((DealerListPresenter)presenter).getPageIndex(),
                serialId, ServerConfig.getCityId(), requestType);
    }

    private void setupViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.carmodel_dealer_rlv);
        refreshLayout = (BPRefreshLayout) rootView.findViewById(R.id.carmodel_dealer_refresh);
        refreshLayout.init();
        // Pull-to-refresh is off and only load-more is on, so new pages come from onLoadmore,
        // while a full reload comes from reloadData or the Loading retry.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given the presenter's own item list, so changes the presenter makes
        // appear after a notify call without any copying.
        getAdapter().setItems(((DealerListPresenter)presenter).getItems());
        // Each item gets x20 of spacing on its left and right and none on its top or bottom.
        int space = (int) DensityUtils2.getResources().getDimension(R.dimen.x20);
        SpaceItemDecoration decoration = new SpaceItemDecoration(space, 0, space, 0);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only when scrolling stops, not on every scroll frame.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }
        });
        // A ViewStub can inflate only once, so on later setups inflate throws and the catch just
        // makes the already inflated view visible again.
        if(emptyStub == null){
            emptyStub = (ViewStub) rootView.findViewById(R.id.carmodel_dealer_stub_scroll_empty);
        }
        try {
            emptyStub.inflate();
        }catch (Exception e){
            emptyStub.setVisibility(View.VISIBLE);
        }

        // If the empty container is missing, setup stops before the Loading overlay exists and
        // initialized stays false.
        emptyContainer = (FrameLayout) rootView.findViewById(R.id.carmodel_dealer_fl_empty_container);
        if(emptyContainer == null){
            return;
        }
        loading = Loading.create(context, emptyContainer);
        loading.setLoadingListener(this);
        initialized = true;
    }

    /**
     * Reports exposure when the page is shown; any error, such as views not yet set up, is
     * ignored.
     */
    public void onUserVisible() {
        try {
            if(getUserVisibleHint()) {
                reportVisibleItems();
            }
        } catch (Exception e) {
        }

    }

    /**
     * 曝光经销商卡片
     */
    private void reportVisibleItems() {
        try {
            int firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // Returns when the layout manager reports no visible item (position -1) or a reversed
            // range.
            if((lastVisibleItemPosition - firstVisibleItemPosition) < 0 || firstVisibleItemPosition < 0) {
                return;
            }
            // Report positions are 1-based, so the item at index 2 is sent as "3"; indexes past
            // the presenter list are skipped, and only dealer card items are reported.
            for(int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                if(i < ((DealerListPresenter)presenter).getItems().size()) {
                    Object item = ((DealerListPresenter)presenter).getItems().get(i);
                    if(item instanceof MultiTypeBuyDraroNoDealerBean) {
                        MultiTypeBuyDraroNoDealerBean bean = (MultiTypeBuyDraroNoDealerBean) item;
                        EventTracker.trackExposure(bean.getBean().getDealerId(), "dealer", "jingxiaoshang", i + 1 + "", serialId, "car_model");
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Reads the series id and tab index, maps the tab to a request kind, builds the views and
     * starts the first load, then clears the base class's pending-load flag.
     */
    @Override
    protected void initViews() {
        serialId = getStringArgument("serialId");

        tabIndex = getArguments().getInt("index");
        // Tab 0 maps to kind 1 and tab 1 to kind 4; any other index keeps the constructor's 1.
        if(tabIndex == 0) {
            requestType = 1;
        } else if(tabIndex == 1) {
            requestType = 4;
        }
        setupViews();
        subscribeCityThenLoad();

        setLoadPending(false);
    }

    /**
     * Builds the adapter once and registers dealer card beans with BuyDraroNoDealerAdapter, which
     * sends clicks to itemListener.
     */
    private MultiTypeAdapter getAdapter() {
        if(adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(MultiTypeBuyDraroNoDealerBean.class, new
                    BuyDraroNoDealerAdapter(context, itemListener, this));
        }
        return adapter;
    }

    /**
     * Routes card clicks by flag, and each branch sends a click event before it acts; cases 1, 2
     * and 4 ignore objects that are not CarModelCommonVendorBean.
     */
    ItemClickCallback itemListener = new ItemClickCallback() {
        @Override
        public void onItemClick(int flag, Object object, View view, int position) {
            // Flag values 1 to 4 arrive from BuyDraroNoDealerAdapter clicks.
            switch(flag) {
                // contact the seller
                case 1:
                    if(object instanceof CarModelCommonVendorBean) {
                        EventTracker.trackClick("lianxixiaoshou", serialId);
                        CarModelCommonVendorBean bean = (CarModelCommonVendorBean) object;
                        String dealerId = bean.getDealerId();
                        String cartypeId = bean.getSerialId();
                        // The seller dialog opens only when both the dealer id and the series id
                        // are non-empty; otherwise only the click event is sent.
                        if(!StringUtils.isEmpty(dealerId) && !StringUtils.isEmpty(cartypeId)) {
                            Intent intent = AskSellerDialogActivity.buildIntentForVendor((Activity) context, dealerId, cartypeId);
                            startActivity(intent);
                        }
                    }
                    break;
                // ask for the lowest price
                case 2:
                    if(object instanceof CarModelCommonVendorBean) {
                        EventTracker.trackClick("xundijia", "jingxiaoshangliebiao", serialId);
                        CarModelCommonVendorBean bean = (CarModelCommonVendorBean) object;
                        String dealerId = bean.getDealerId();
                        String carId = bean.getCarId();
                        // The city picker opens with the series, car and dealer ids only when the
                        // dealer and car ids are both present.
                        if(!StringUtils.isEmpty(dealerId) && !StringUtils.isEmpty(carId)) {
                            CityPickerIntents.openCityPicker(context, serialId, carId, dealerId, "xundijia",
                                    StringUtils2.safeString(Eventor.getPageTitle()), "jingxiaoshangliebiao");
                        }
                    }
                    break;
                // open the dealer detail page
                case 3:
                    CarModelCommonVendorBean bean = (CarModelCommonVendorBean) object;
                    String dealerId = bean.getDealerId();
                    String carId = bean.getCarId();
                    // Without a dealer id the listener returns before any event is sent or any
                    // page is opened.
                    if(StringUtils.isEmpty(dealerId))
                        return;
                    // draroNoMode is true only when the last response flag was 1.
                    String action = draroNoMode ? "yidichexingjingxiaoshangkapian" : "jingxiaoshangkapian";
                    new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                            .action(action)
                            .category("jingxiaoshang")
                            .id(dealerId)
                            .serialId(serialId)
                            .module("car_model")
                            .targetType("dealer")
                            .build().send();
                    // The dealer id is parsed with Integer.valueOf, so it must be numeric text or
                    // a NumberFormatException is thrown; the series id is passed in two positions.
                    Intent intent = CarDealerDetailActivity.buildIntent(getContext(),
                            1, ServerConfig.getCityId(), serialId, Integer.valueOf(dealerId), serialId, 2);
                    startActivity(intent);
                    break;
                // call the dealer's service number
                case 4:
                    if(object instanceof CarModelCommonVendorBean) {
                        new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                                .action("400dianhua")
                                .category("jingxiaoshang")
                                .serialId(serialId)
                                .module("car_model")
                                .build().send();
                        CarModelCommonVendorBean bean_ = (CarModelCommonVendorBean) object;
                        String dealerId_ = bean_.getDealerId();
                        String phone_ = bean_.getCallCenterNumber();
                        // Calls the callPhone method of the router service with the activity, the
                        // ids, the call-center number and page info; each string goes through
                        // safeString, and the saler id is always empty.
                        Router.callMethod()
                                .setServicePath("ralvadex://draronoApp/clues.core")
                                .setMethodValue("callPhone")
                                .addMethodParams("key_activity", (Activity) context)
                                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                                .addMethodParams("key_carId", StringUtils2.safeString(bean_.getCarId()))
                                .addMethodParams("key_type", 1).addMethodParams("key_id", StringUtils2.safeString(dealerId_))
                                .addMethodParams("key_salerId", "")
                                .addMethodParams("key_phone", StringUtils2.safeString(phone_))
                                .addMethodParams("key_pfrom", StringUtils2.safeString(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn", StringUtils2.safeString("jingxiaoshang"))
                                .addMethodParams("key_ptitle", StringUtils2.safeString(Eventor.getPageTitle()))
                                .execute();
                    }
                    break;
            }

        }

    };
    /**
     * Filled by the HuadanTextLoader callback and exposed through getCityId; the loads in this
     * class read ServerConfig instead.
     */
    private String cityId = "";

    public String getCityId(){
        return cityId;
    }

    public DealerListPresenter newDataHelper() {
        return new DealerListPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // Only a refresh shows the loading overlay; load-more relies on the refresh layout's
        // footer.
        switch(tag) {
            case tagRefreshData:
                loading.setStatus(Loading.Status.START);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch(tag) {
            case tagRefreshData:
                loading.setStatus(Loading.Status.SUCCESS);
                handleRefreshResult(data);
                break;
            case tagLoadData:
                refreshLayout.finishLoadmore();
                CarSerialVendorListResponseBean carSerialVendorListResponseBean = (CarSerialVendorListResponseBean) data;
                // A page with fewer than 20 items counts as the last one: 12 items turns load-more
                // off, while exactly 20 or a null list leaves it on.
                if(carSerialVendorListResponseBean != null && carSerialVendorListResponseBean
                        .getList() != null && carSerialVendorListResponseBean.getList().size() < 20) {
                    if(refreshLayout != null) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                } else {
                    if(refreshLayout != null) {
                        refreshLayout.finishLoadmore();
                    }
                }
                // The cursor moves to the last item's vendor id; an empty or null list throws
                // inside the try and the previous cursor is kept.
                try {
                    lastVendorId = carSerialVendorListResponseBean.getList()
                            .get(carSerialVendorListResponseBean.getList().size() - 1)
                            .getVendorId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((DealerListPresenter)presenter).appendVendorList(loading,
                        (CarSerialVendorListResponseBean) data, false, getAdapter());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch(tag) {
            case tagRefreshData:
                // When cached dealers are already shown, a failed refresh keeps them and changes
                // nothing; otherwise the empty area becomes visible with the failure state, whose
                // retry calls reload.
                if(!hasCachedData) {
                    if(emptyStub != null) {
                        emptyStub.setVisibility(View.VISIBLE);
                    }
                    loading.setStatus(Loading.Status.FAILURE);
                }
                break;
            case tagLoadData:
                // A failed page only stops the footer spinner, so the next load-more sends the
                // same cursor again.
                refreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }

    /**
     * Unwraps a CacheResult from a refresh, which may come from Disk or Remote, and returns
     * silently unless its data is an HttpResult with SUCC_STATE holding a
     * CarSerialVendorListResponseBean.
     */
    private void handleRefreshResult(Object result) {
        CacheResult cacheResult = (CacheResult) result;
        ResultFrom resultFrom = cacheResult.getFrom();
        Object resultData = cacheResult.getData();
        if(resultData == null){
            return;
        }
        if(!(resultData instanceof HttpResult)){
            return;
        }
        HttpResult httpResult = (HttpResult) resultData;
        if(HttpResult.SUCC_STATE != httpResult.status){
            return;
        }
        Object data = httpResult.data;
        if(data!=null && data instanceof CarSerialVendorListResponseBean) {
            CarSerialVendorListResponseBean carSerialVendorListResponseBean =
                    (CarSerialVendorListResponseBean) data;
            try {
                lastVendorId = carSerialVendorListResponseBean.getList()
                        .get(carSerialVendorListResponseBean.getList().size() - 1).getVendorId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty list turns load-more off at once; a null or non-empty list leaves it on,
            // even when it is shorter than a page.
            if(carSerialVendorListResponseBean != null && carSerialVendorListResponseBean
                    .getList() != null && carSerialVendorListResponseBean
                    .getList().size() == 0) {
                if(refreshLayout != null) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            } else {
                if(refreshLayout != null) {
                    refreshLayout.finishLoadmore
                            ();
                }
            }
            switch(resultFrom) {
                case Disk:
                    if(flagListener!=null) {
                        // The listener gets true for flag 0, while draroNoMode is true only for flag
                        // 1, so other values make both false. draroNoMode updates only when a
                        // listener is set.
                        flagListener.onFlagChanged(carSerialVendorListResponseBean.getFlag() == 0);
                        draroNoMode = carSerialVendorListResponseBean.getFlag() == 1;
                    }
                    if(emptyStub != null) {
                        emptyStub.setVisibility(View.GONE);
                    }
                    // Only a non-empty cached list sets hasCachedData, so an empty cache still
                    // lets a later failure show the failure state.
                    if(carSerialVendorListResponseBean != null && !CollectionUtils.isEmpty
                            (carSerialVendorListResponseBean.getList())) {
                        hasCachedData = true;
                    }
                    ((DealerListPresenter)presenter).showVendorList(loading,
                            carSerialVendorListResponseBean, true, getAdapter());
                    break;
                case Remote:
                    if(flagListener!=null) {
                        flagListener.onFlagChanged(carSerialVendorListResponseBean.getFlag() == 0);
                        draroNoMode = carSerialVendorListResponseBean.getFlag() == 1;
                    }
                    // Only a network result records UI timing, with API_SUCCESS.
                    startStatisticUiTime(ApiStatus.API_SUCCESS);
                    if(emptyStub != null) {
                        emptyStub.setVisibility(View.GONE);
                    }
                    ((DealerListPresenter)presenter).showVendorListChecked(loading,
                            carSerialVendorListResponseBean, true, getAdapter(), hasCachedData);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        requestLoadMore();
    }

    /**
     * Sends the presenter's current page index together with lastVendorId as the cursor.
     */
    private void requestLoadMore() {
        ((DealerListPresenter)presenter).loadMoreVendorList(tagLoadData, ((DealerListPresenter)presenter).getPageIndex(), serialId,
                ServerConfig.getCityId(), requestType, lastVendorId);
    }

    /**
     * Retry hook of the Loading overlay created in setupViews; it always restarts from page 1.
     */
    @Override
    public void reload(Loading.Status status) {
        // The ERROR and FAILURE statuses trigger a new refresh.
        if(status == Loading.Status.ERROR || status == Loading.Status.FAILURE) {
            requestRefreshData();
        }

    }

    /**
     * Shows the empty area with the EMPTY status and its message, and needs setupViews to have
     * created emptyStub and loading first.
     */
    public void showEmptyState(){
        emptyStub.setVisibility(View.VISIBLE);
        loading.setStatus(Loading.Status.EMPTY, "该地区暂无经销商", "");
    }

    public void setFlagListener(OnFlagChangeListener flagListener) {
        this.flagListener = flagListener;
    }

    /**
     * Receives true when a refresh result's flag is 0 and false for any other flag, for both Disk
     * and Remote results.
     */
    public interface OnFlagChangeListener{
        void onFlagChanged(boolean mode);
    }
}
