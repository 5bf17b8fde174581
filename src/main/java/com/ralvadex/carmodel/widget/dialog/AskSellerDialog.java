/*
 * Shows a bottom-sheet dialog that lists a car series' dealers and sales consultants, fetched page
 * by page from CarDealerModel and rendered through a MultiTypeAdapter. show() sizes the window and
 * starts a page-1 request. Results return through the RequestCallback methods, keyed by refreshTag
 * or loadDataTag, and are wrapped as vendor and seller item beans in the items list. A refresh
 * result arrives as a CacheResult, so a disk copy can be shown before the remote one; pageIndex
 * and hasCachedData carry state between these callbacks. Item clicks go through itemClickListener
 * to phone-call, tracking and chat actions, and the touch overrides can swallow presses while
 * DialogTouchUtil reports interception.
 */
package com.ralvadex.carmodel.widget.dialog;

import presenter.ParamKeys;
import presenter.RequestCallback;
import common.RequestConstants;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.ListUtil;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarSellerViewBinder;
import com.ralvadex.carmodel.adapter.multi_type_adapter.SellerClickListener;
import com.ralvadex.carmodel.adapter.multi_type_adapter.VendorViewBinder;
import com.ralvadex.carmodel.bean.CarModelSellerResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerVendersBean;
import com.ralvadex.carmodel.model.CarDealerModel;
import com.ralvadex.carmodel.utils.CityDefaults;
import com.ralvadex.carmodel.utils.DialogTouchUtil;
import com.ralvadex.carmodel.utils.LoginHelper;
import com.ralvadex.carmodel.utils.RequestParams;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.TrackValueUtil;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.SpaceItemDecoration;
import com.ralvadex.clues.view.dialog.ConsultDialog;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StrUtil;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

/**
 * The dialog itself handles request callbacks, close-button clicks, loading retries and load-more,
 * so one instance is the target of every listener it registers.
 */
@NBSInstrumented
public class AskSellerDialog extends Dialog implements RequestCallback, View.OnClickListener, Loading.ReloadListener, OnLoadmoreListener {
    private static final String TAG = "AskSellerDialog";

    /**
     * Both tags are final strings set to constants, which lets them serve as case labels in the
     * callback switches. Refresh requests page 1, and load-more requests the later pages.
     */
    public final String refreshTag = "S_TAG_REFRESH";
    public final String loadDataTag = "S_TAG_LOAD_DATA";

    private Activity activity;
    private View contentView;
    private FrameLayout contentFrame;
    private BPRefreshLayout refreshLayout;
    private Loading loading;
    private RecyclerView recyclerView;

    private String vendorId;
    private String serialId;

    /**
     * Set once a non-empty disk-cached refresh result has been shown. After that, an empty remote
     * result or a refresh failure leaves the cached list on screen instead of switching to the
     * empty or error state.
     */
    private boolean hasCachedData;
    private String cityId;
    /**
     * Page to request next. Refresh resets it to 1, a successful refresh sets it to 2, and each
     * non-empty load-more page adds 1, so after a refresh and two non-empty load-mores it is 4.
     */
    private int pageIndex;
    private int pageCount;
    /**
     * Backing list for the adapter. Refresh results clear it, and load-more results append to it.
     */
    private Items items = new Items();
    private CarDealerModel dealerModel;
    private String requestKey = RequestConstants.SELLER_REQUEST_KEY;
    /**
     * Sent as the tracking source and handed to the call and chat helpers. It stays empty unless
     * setSourceTag is called before items are clicked.
     */
    private String sourceTag = "";// 来源

    /**
     * Value 3 turns off load-more and sets the filter flag to 1. Value 2 makes a chat pass carId
     * as its user type. The value is also sent as the "type" request parameter.
     */
    private int sellerType;
    private String carId;
    private MultiTypeAdapter adapter;

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Vendor-scoped variant: it fixes sellerType to 3, takes the city from CityDefaults and leaves
     * carId null.
     */
    public AskSellerDialog(@NonNull Activity activity, String vendorId, String seriesId) {
        super(activity, R.style.libadapter_bottom_dialog);
        this.dealerModel = CarDealerModel.getsInstance();
        this.vendorId = vendorId;
        this.serialId = seriesId;
        this.activity = activity;
        this.cityId = CityDefaults.getCityId();
        this.sellerType = 3;
        initView();
    }

    /**
     * Car-scoped variant: the caller picks the type and the city, and vendorId stays null. Each
     * constructor sets sellerType before calling initView, because bindViews reads it.
     */
    public AskSellerDialog(@NonNull Activity activity, String carId, String cityId, int type, String seriesId) {
        super(activity, R.style.libadapter_bottom_dialog);
        this.dealerModel = CarDealerModel.getsInstance();
        this.sellerType = type;
        this.serialId = seriesId;
        this.carId = carId;
        this.cityId = cityId;
        this.activity = activity;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_view_ask_seller_dialog, null, false);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        bindViews();
    }

    private void bindViews() {
        contentView.findViewById(R.id.carmodel_close).setOnClickListener(this);
        contentFrame = contentView.findViewById(R.id.carmodel_content);
        refreshLayout = contentView.findViewById(R.id.carmodel_refresh);
        refreshLayout.init();
        // Load-more is enabled first, and the sellerType branch below then overrides it. Any type
        // other than 3 keeps it enabled.
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setEnableRefresh(false);
        if (sellerType == 1) {
            refreshLayout.setEnableLoadmore(true);
        } else if (sellerType == 2) {
            refreshLayout.setEnableLoadmore(true);
        } else if (sellerType == 3) {
            refreshLayout.setEnableLoadmore(false);
        }
        // The loading overlay covers contentFrame and calls reload on this dialog when the user
        // retries.
        loading = Loading.create(getContext(), contentFrame);
        loading.setLoadingListener(this);
        recyclerView = contentView.findViewById(R.id.carmodel_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int padding = (int) getContext().getResources().getDimension(R.dimen.x16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(padding, 0, padding, 0);
        recyclerView.addItemDecoration(spaceItemDecoration);
        // getAdapter builds the adapter lazily with itemClickListener. That field initializer has
        // already run when the constructor body calls initView, so the listener is not null here.
        recyclerView.setAdapter(getAdapter());
        getAdapter().setItems(items);
    }

    /**
     * Starts again from page 1. The response comes back to onRequestSuccess or onRequestFail under
     * refreshTag.
     */
    private void refreshData() {
        pageIndex = 1;
        dealerModel.getSellerList(activity, refreshTag, buildRequestParams().build(), this, requestKey);
    }

    /**
     * Builds a new parameter set from the current fields on each call, so pageIndex must already
     * hold the wanted page. The page size is fixed at 20.
     */
    private RequestParams buildRequestParams() {
        RequestParams params = new RequestParams();
        params.put("vendorId", vendorId);
        params.put("cityId", cityId);
        params.put("carId", carId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        params.put("serialId", serialId);
        params.put("type", sellerType);
        // The filter flag is 1 only for the vendor-scoped type 3 and 0 for every other type.
        if (sellerType == 3) {
            params.put(ParamKeys.FILTER_FLAG, 1);
        } else {
            params.put(ParamKeys.FILTER_FLAG, 0);
        }
        return params;
    }

    /**
     * Requests the current pageIndex without resetting it. Unlike refreshData it passes no
     * activity, and its result arrives under loadDataTag as a bare response bean rather than a
     * CacheResult.
     */
    private void loadMore() {
        dealerModel.getSellerList(loadDataTag, buildRequestParams().build(), this, requestKey);
    }

    private MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            // Two item classes map to two binders that share one click listener, so each item
            // placed in items must be one of these classes.
            adapter.register(MultiTypeCarSellerBean.class, new CarSellerViewBinder(getContext(), itemClickListener));
            adapter.register(MultiTypeCarSellerVendersBean.class, new VendorViewBinder(getContext(), itemClickListener));
        }
        return adapter;
    }

    @Override
    public void onRequestStart(String tag) {
        // Neither tag does anything at request start; loading-state changes happen only in the
        // success and failure callbacks.
        switch (tag) {
            case refreshTag: {

            }
            break;
            case loadDataTag: {

            }
            break;

            default: {

            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case refreshTag: {
                // The loader is marked successful before parsing, so an empty outcome in
                // handleRefreshResult can then switch it to EMPTY.
                loading.setStatus(Loading.Status.SUCCESS);
                handleRefreshResult(data);
            }
            break;

            case loadDataTag: {
                // Stops the footer spinner first, so it ends even when the page turns out empty.
                refreshLayout.finishLoadmore();
                CarModelSellerResponseBean sellerBean = (CarModelSellerResponseBean) data;
                List<CarModelSellCommonSellerBean> beans = sellerBean.getList();
                List<CarModelSellerResponseBean.VendorBean> vendorBeans = sellerBean.getVendorList();
                // An empty page with nothing listed yet shows the empty state. Otherwise the empty
                // page marks load-more finished, so no further pages are requested.
                if (ListUtil.isEmpty(beans) && ListUtil.isEmpty(vendorBeans)) {
                    if (getAdapter().getItems().size() == 0) {
                        loading.setStatus(Loading.Status.EMPTY, "暂无销售顾问", "");
                    } else {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    return;
                }
                addItems(beans, vendorBeans);
                getAdapter().notifyDataSetChanged();
                // pageIndex advances only after a non-empty page, so an empty or failed load-more
                // asks for the same page again next time.
                pageIndex++;
            }
            break;

            default: {

            }
        }
    }

    /**
     * Unwraps CacheResult, then HttpResult, then CarModelSellerResponseBean. Only status 1 with a
     * response bean changes the list, and ResultFrom tells whether the data came from the disk
     * cache or the network.
     */
    private void handleRefreshResult(Object data) {
        CacheResult todosResult = (CacheResult) data;
        ResultFrom resultFrom = todosResult.getResultFrom();
        Object realData = todosResult.getData();
        // A missing payload, or one that is not an HttpResult, shows the empty state.
        if (realData == null || !(realData instanceof HttpResult)) {
            loading.setStatus(Loading.Status.EMPTY, "暂无销售顾问", "");
            return;
        }
        HttpResult result = (HttpResult) realData;
        if (1 == result.status) {
            Object responseData = result.data;
            if (responseData == null || !(responseData instanceof CarModelSellerResponseBean)) {
                return;
            }
            CarModelSellerResponseBean businessBean = (CarModelSellerResponseBean) responseData;
            List<CarModelSellCommonSellerBean> beans2 = businessBean.getList();
            List<CarModelSellerResponseBean.VendorBean> vendorBeans = businessBean.getVendorList();
            switch (resultFrom) {
                // A non-empty cached page replaces the list and records hasCachedData, so a later
                // empty or failed remote refresh keeps it visible.
                case Disk:
                    if (ListUtil.isEmpty(beans2) && ListUtil.isEmpty(vendorBeans)) {
                        loading.setStatus(Loading.Status.EMPTY, "暂无销售顾问", "");
                        return;
                    }
                    items.clear();
                    addItems(beans2, vendorBeans);
                    getAdapter().notifyDataSetChanged();
                    // The next load-more asks for page 2.
                    pageIndex = 2;
                    hasCachedData = true;
                    break;

                // An empty remote page shows the empty state only when no cached page was shown. A
                // non-empty one replaces whatever the cache put on screen.
                case Remote:
                    if (ListUtil.isEmpty(beans2) && ListUtil.isEmpty(vendorBeans)) {
                        if (!hasCachedData) {
                            loading.setStatus(Loading.Status.EMPTY, "暂无销售顾问", "");
                        }
                        return;
                    }
                    items.clear();
                    addItems(beans2, vendorBeans);
                    getAdapter().notifyDataSetChanged();
                    pageIndex = 2;
                    break;

                default: {

                }
            }
        }

    }

    /**
     * Appends without clearing: vendor entries come first, then seller entries, each wrapped in
     * the item class the adapter binds. A null or empty list adds nothing.
     */
    private void addItems(List<CarModelSellCommonSellerBean> beans, List<CarModelSellerResponseBean.VendorBean> vendorBeans) {
        if (!ListUtil.isEmpty(vendorBeans)) {
            for (int i = 0; i < vendorBeans.size(); i++) {
                MultiTypeCarSellerVendersBean multiTypeCarSellerBean = new MultiTypeCarSellerVendersBean();
                multiTypeCarSellerBean.setBean(vendorBeans.get(i));
                items.add(multiTypeCarSellerBean);
            }
        }

        if (!ListUtil.isEmpty(beans)) {
            for (int i = 0; i < beans.size(); i++) {
                MultiTypeCarSellerBean multiTypeCarSellerBean = new MultiTypeCarSellerBean();
                multiTypeCarSellerBean.setBean(beans.get(i));
                items.add(multiTypeCarSellerBean);
            }

        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // A refresh failure shows the error view, which offers reload, only when no cached list is
        // shown. A load-more failure just stops the footer and leaves pageIndex unchanged.
        switch (tag) {
            case refreshTag: {
                if (!hasCachedData) {
                    loading.setStatus(Loading.Status.ERROR);
                }
            }
            break;

            case loadDataTag: {
                refreshLayout.finishLoadmore();
            }
            break;

            default: {

            }
        }
    }

    @Override
    public boolean canReceive() {
        // Reports whether callbacks can be taken by whether the dialog is currently showing.
        return isShowing();
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the handling; only the close button is
        // acted on.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.carmodel_close) {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void show() {
        // Sets the window layout before showing, then requests page 1 on each show. If super.show
        // throws, the exception is swallowed and no request is made.
        applyWindowLayout();
        try {
            super.show();
            refreshData();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Sets the width to the screen width and the height to a fixed dimension on the window's
     * attributes, and anchors the window to the bottom.
     */
    private void applyWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ResourceUtils.getScreenWidth();
        params.height = (int) getContext().getResources().getDimension(R.dimen.x460);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions thrown while dismissing are swallowed.
            super.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * Only the ERROR state triggers a new page-1 request; other statuses are ignored.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.ERROR) {
            refreshData();
        }
    }

    /**
     * Dispatches on the item type reported by the binders. Each case checks the object's class
     * before casting, so a mismatched object is ignored.
     */
    SellerClickListener itemClickListener = new SellerClickListener() {
        @Override
        public void onItemClick(int itemType, Object object, View view, int position) {
            switch (itemType) {
                // Both types send a "tonghua" click event with sourceTag as its source, then start
                // a phone call to the seller through ConsultDialog.
                case 920:
                case 20190821:
                    if (object instanceof CarModelSellCommonSellerBean) {
                        new EventTracker.Builder()
                                .setType(Eventor.Type.CLICK)
                                .setModule("car_model")
                                .setSerialId(TrackValueUtil.safeValue(serialId))
                                .setName("tonghua")
                                .setSource(sourceTag)
                                .build()
                                .send();
                        ConsultDialog consultDialog = new ConsultDialog();
                        consultDialog.setSerialId(serialId);
                        consultDialog.callSeller(activity,
                                ((CarModelSellCommonSellerBean) object).getScId(),
                                ((CarModelSellCommonSellerBean) object).getVendorId(),
                                ((CarModelSellCommonSellerBean) object).getScMobile(),
                                carId,
                                Eventor.getPageTitle(),
                                sourceTag, Eventor.getPreviousPage());
                    }
                    break;

                // Opens an in-app chat with the seller after the login and id checks in clickIM.
                case 921:

                    clickIM(view, object, itemType);
                    break;

                //400电话
                case 923:
                    // Calls the vendor's tel400 number through ConsultDialog after sending a
                    // "400dianhua" click event.
                    if (object instanceof CarModelSellerResponseBean.VendorBean) {
                        new EventTracker.Builder()
                                .setType(Eventor.Type.CLICK)
                                .setModule("car_model")
                                .setSerialId(TrackValueUtil.safeValue(serialId))
                                .setName("400dianhua")
                                .setSource(sourceTag)
                                .build()
                                .send();
                        ConsultDialog consultDialog = new ConsultDialog();
                        consultDialog.setSerialId(serialId);
                        consultDialog.callVendor(activity,
                                ((CarModelSellerResponseBean.VendorBean) object).id,
                                1,
                                ((CarModelSellerResponseBean.VendorBean) object).tel400,
                                carId,
                                Eventor.getPageTitle(),
                                sourceTag, Eventor.getPreviousPage());
                    }
                    break;


                // Places the same seller call as the first case, but the tracking event's source
                // is fixed to "touxiang"; the call itself still gets sourceTag.
                case 929:
                    if (object instanceof CarModelSellCommonSellerBean) {
                        new EventTracker.Builder()
                                .setType(Eventor.Type.CLICK)
                                .setModule("car_model")
                                .setSerialId(TrackValueUtil.safeValue(serialId))
                                .setName("tonghua")
                                .setSource("touxiang")
                                .build()
                                .send();
                        ConsultDialog consultDialog = new ConsultDialog();
                        consultDialog.setSerialId(serialId);
                        consultDialog.callSeller(activity,
                                ((CarModelSellCommonSellerBean) object).getScId(),
                                ((CarModelSellCommonSellerBean) object).getVendorId(),
                                ((CarModelSellCommonSellerBean) object).getScMobile(),
                                carId,
                                Eventor.getPageTitle(),
                                sourceTag, Eventor.getPreviousPage());
                    }
                    break;


                default:
                    break;
            }
        }
    };

    /**
     * 点击IM
     */
    private void clickIM(View view, Object bean, int type) {
        // Needs a seller bean. A logged-out user is sent to log in and no chat opens, so the user
        // must tap again after logging in.
        if (bean == null || !(bean instanceof CarModelSellCommonSellerBean)) {
            return;
        }
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.login(this.activity);
            return;
        }

        // An empty IM user id shows a toast and stops before any tracking or chat.
        if (StrUtil.isEmpty(((CarModelSellCommonSellerBean) bean).getImUserId())) {
            ToastUtils.show("聊天Id为空");
            return;
        }
        String imUserId = ((CarModelSellCommonSellerBean) bean).getImUserId();
        String scId = ((CarModelSellCommonSellerBean) bean).getScId();
        String scName = ((CarModelSellCommonSellerBean) bean).getScName();
        String scMobile = ((CarModelSellCommonSellerBean) bean).getScMobile();
        String vendorId = ((CarModelSellCommonSellerBean) bean).getVendorId();
        String shop = ((CarModelSellCommonSellerBean) bean).getShop();
        String salerAvatar = ((CarModelSellCommonSellerBean) bean).getSalerAvatar();
        String popular = ((CarModelSellCommonSellerBean) bean).getPopular();
        // The "weiliao" event records the IM user id as its target.
        new EventTracker.Builder()
                .setSerialId(TrackValueUtil.safeValue(serialId))
                .setType(Eventor.Type.CLICK)
                .setName("weiliao")
                .setTargetId(TrackValueUtil.safeValue(imUserId))
                .setSource(sourceTag)
                .build()
                .send();
        String userType = "";
        // Only type 2 passes carId as the user type.
        if (sellerType == 2) {
            userType = carId;
        }
        // Each string from the bean passes through TrackValueUtil.safeValue before it is handed to
        // startChat.
        LoginHelper.startChat(this.activity,
                TrackValueUtil.safeValue(imUserId),
                TrackValueUtil.safeValue(scId),
                TrackValueUtil.safeValue(scName),
                TrackValueUtil.safeValue(scMobile), TrackValueUtil.safeValue(vendorId), TrackValueUtil.safeValue(shop), TrackValueUtil.safeValue(salerAvatar),
                TrackValueUtil.safeValue(popular), "", userType, TrackValueUtil.safeValue(serialId));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // While DialogTouchUtil reports interception, each ACTION_DOWN is consumed here
            // because shouldBlockTouch returns false, so the dialog's views never get the press.
            // Other actions, the non-intercepting case and any exception thrown by the check all
            // fall back to default dispatch.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (DialogTouchUtil.isIntercepting()) {
                    if (!shouldBlockTouch()) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return super.dispatchTouchEvent(ev);

    }

    private boolean shouldBlockTouch() {
        // Returns false, so the checks in both touch methods consume the press whenever
        // interception is active.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Applies the same ACTION_DOWN rule to touches that no child view handled.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (DialogTouchUtil.isIntercepting()) {
                    if (!shouldBlockTouch()) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return super.onTouchEvent(event);
    }
}
