/*
 * Shows a map of dealers with a draggable bottom sheet listing one dealer's details, and acts as
 * the view that a DealerMapPresenter reports back to through onRequestStart, onRequestSuccess and
 * onRequestFail, keyed by request tag. onCreate maps the routed ids, validates them, builds the
 * list, sheet and map, and requests the vendor list. A successful list can chain to a dealer
 * detail request, then a red packet request, and then binding, which may schedule a timed
 * ask-price popup. Marker taps, map taps and sheet state changes keep the presenter's selected
 * index and the map camera in step. finish() can be held back once a day to show an exit dialog
 * chosen from app config and cached counters.
 */
package com.ralvadex.carmodel.view.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.ApiUrls5;
import presenter.CityLocator;
import presenter.DealerMapPresenter;
import presenter.ParamKeys3;
import presenter.PresenterObserver;
import presenter.QaNavigator;
import presenter.StringUtils2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.ralvadex.carmodel.CarModelConfig;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.BlankLengthAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarPromotionAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarSerialDealerDetailHeaderAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarStyleDealerDetailHeaderAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CommonTitleHeight70Adapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.adapter.multi_type_adapter.RecommendCardSortItemAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.RedPacketAdapter2;
import com.ralvadex.carmodel.adapter.multi_type_adapter.SellerAdapter;
import com.ralvadex.carmodel.bean.CarDealerDetailWithRedPacketResponseBean;
import com.ralvadex.carmodel.bean.DealerExitDialogBean;
import com.ralvadex.carmodel.bean.LogoBean;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBlankLengthBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBuyDraroNoDealerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCommonTitleHeight70TextBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypePromotionItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRecommendCardSortBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.model.CarPriceModel;
import com.ralvadex.carmodel.utils.BaiduMapUtils;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.HuadanTextLoader;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.widget.CarBottomSheetBehavior;
import com.ralvadex.carmodel.widget.dialog.AskSellerDialogActivity;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.SpaceItemDecoration;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.library.ylog.YLog;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;
import com.drarono.router.service.ServiceBuilder;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own click, map-click, marker-click, red packet and loading-retry listener.
 * Every presenter call casts the inherited presenter field to DealerMapPresenter.
 */
@ActivityRouter(path = "xuanche.dealerdetail", desc = "经销商详情")
@NBSInstrumented
public class CarDealerDetailActivity extends BaseCarModelActivity
        implements View.OnClickListener,
        BaiduMap.OnMapClickListener,
        BaiduMap.OnMarkerClickListener,
        RedPacketAdapter2.RedPacketClickListener,
        Loading.LoadingListener{

    /**
     * Tag for one dealer's detail request. A success here always leads to a RED_PACKET_TAG request
     * before anything is bound.
     */
    private static final String DETAIL_DATA_TAG = "S_TAG_DETAIL_DATA";
    /**
     * Tag for the red packet request. Both its success and its failure end in bindDetailData, so
     * the detail is shown even when no red packet arrives.
     */
    private static final String RED_PACKET_TAG = "S_TAG_RED_PACKET";

    /**
     * @param type     1车系页，2车款页
     * @param cityId
     * @param entityId type为1时为车系id，type为2时为车款id
     * @param dealerId 默认传0即可
     * @param serialId 车系id
     */
    public static Intent buildIntent(Context context, int type, String cityId, String entityId, int dealerId, String serialId) {
        Intent intent = new Intent(context, CarDealerDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cityId", cityId);
        intent.putExtra("id", entityId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    /**
     * Same as the overload above plus "source". Only a source of 2 lets showAskPriceDialog
     * schedule the timed popup.
     */
    public static Intent buildIntent(Context context, int type, String cityId, String entityId, int dealerId, String serialId, int source) {
        Intent intent = new Intent(context, CarDealerDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cityId", cityId);
        intent.putExtra("id", entityId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("serialId", serialId);
        intent.putExtra("source", source);

        return intent;
    }

    /**
     * A dealerId equal to this means no dealer was picked. validateParams then lets the sheet
     * hide, and onRequestSuccess skips the automatic detail request.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * Here dealerId is a String extra, which the injector parses with Integer.parseInt, so "123"
     * becomes 123. specId is stored under "masterId", which type 3 uses as the id for detail
     * requests.
     */
    public static Intent buildIntent(Context context, int type, String cityId, String entityId, String dealerId, String serialId, String specId) {
        Intent intent = new Intent(context, CarDealerDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cityId", cityId);
        intent.putExtra("id", entityId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("serialId", serialId);
        intent.putExtra("masterId", specId);
        return intent;
    }

    @BindView(R.id.carmodel_mapview)
    TextureMapView mMapView;
    @BindView(R.id.carmodel_coordinatorlayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.carmodel_dealer_detail_content_rlv)
    RecyclerView mContentRlv;
    @BindView(R.id.carmodel_tip_map_view)
    TextView mTipView;
    @BindView(R.id.carmodel_top_content)
    RelativeLayout mTopContent;
    @BindView(R.id.carmodel_container)
    RelativeLayout mContainer;
    @BindView(R.id.carmodel_title_share)
    ImageView carmodelTitleShare;
    /**
     * Final and initialised with a literal, so it is a compile-time constant and can serve as a
     * case label in the tag switches below.
     */
    public final String allDataTag = "S_TAG_ALL_DATA";
    public final String masterLogoTag = "S_GET_MASTERLOGO";
    /**
     * Tag passed to submitInquiry. Success and failure both close the popup and show the same
     * toast.
     */
    private final String inquiryAddTag = "TAG_INQUIRY_ADD";
    @IntentParam(key = "cityId")
    String cityId;
    @IntentParam(key = "dealerId")
    int dealerId;
    @IntentParam(key = "type")
    int type;
    /**
     * type为1的时候对应为车系id;type为2的时候对应为车款id
     */
    @IntentParam(key = "id")
    String entityId;
    @IntentParam(key = "serialId")
    String serialId;
    @IntentParam(key = "masterId")
    String masterId;
    @IntentParam(key = "source")
    int source;
    /**
     * Filled from entityId only when type is 2, otherwise it stays empty.
     */
    String carId = "";
    private BaiduMap baiduMap;
    private UiSettings uiSettings;

    /**
     * Set by initBottomSheet. onSlide fades the top content only for slide offsets at or above
     * this value.
     */
    private double alphaThreshold;
    private MultiTypeAdapter adapter;
    private CarBottomSheetBehavior<RecyclerView> bottomSheetBehavior;
    private LinearLayoutManager layoutManager;
    /**
     * True when no dealer was passed in. The sheet then stays hideable, and the close button
     * collapses the sheet before closing the page.
     */
    private boolean hideDealerPanel = false;
    private com.ralvadex.carmodel.adapter.multi_type_adapter.CarSerialDealerDetailHeaderAdapter dealerAdapter;

    private TextView callPhoneText;
    private CarStyleDealerDetailHeaderAdapter buyDraroNoDealerAdapter;
    private RedPacketAdapter2 redPacketAdapter;
    /**
     * 详情信息
     */
    private CarDealerDetailWithRedPacketResponseBean detailData;
    public LinearLayout bottomAskPriceLayout;
    /**
     * Pixel offset computed in initBottomSheet and used by both map-move methods, so the selected
     * dealer stays clear of the sheet.
     */
    private int markerPadding;
    /**
     * 退出弹窗类型 1--询价弹窗  2--团购弹窗
     */
    private int shownType;
    /**
     * 已经弹窗的经销商数量
     */
    private int dealerShownCount;
    /**
     * 列表条目点击回调
     */
    private ItemClickCallback itemClickListener;

    private CarDealerDetailActivity.ExitCallback exitCallback;
    /**
     * Once true, finish goes straight to the platform finish. It is set when the exit check says
     * no dialog, and when an exit dialog is dismissed.
     */
    private boolean exitDone;
    private io.reactivex.disposables.Disposable appConfigDisposable;
    /**
     * Built once in showAskPricePopup and reused. onDestroy dismisses it.
     */
    private PopupWindow pop;
    private CarPriceModel priceModel;
    private String savedMobile;
    private String savedUserName;
    /**
     * Text and delay for the top ask-price popup, taken from the "draronoCar" app config. A time of
     * 0 or less keeps 5.
     */
    String imToastText = "";
    int imToastTime = 5;//默认5秒
    /**
     * Set when the top popup is shown. From then on, finish skips the exit-dialog check for this
     * page.
     */
    private boolean askPriceShown = false;
    /**
     * Time of the last accepted header phone click (case 24), used to drop repeats within 3
     * seconds.
     */
    private long lastClickTime;
    private Loading loading;

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    public NBSTraceUnit traceUnit;

    /**
     * Copied from the loaded dealer's "special" value. Only "1" makes finish run the exit-dialog
     * check.
     */
    private String specialTag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_dealer_detail);
        HashMap<String, Object> pageInfo = new HashMap<>();
        pageInfo.put("refid", serialId);
        pageInfo.put("dtype", "dealer");
        pageInfo.put("reftype", "car_model");
        pageInfo.put("pid", dealerId);
        Eventor.setPageParams(pageInfo);
        unbinder = ButterKnife.bind(this);
        priceModel = CarPriceModel.getsInstance();
        // Example: type 1 with id "100" makes serialId "100". Type 2 with id "200" makes carId
        // "200" and leaves serialId as passed.
        if (type == 1) {
            serialId = entityId;
        } else if (type == 2) {
            carId = entityId;
        }
        initClickHandler();
        if (validateParams()) {
            initViews();
            requestAllData();
        } else {
            // finish() is overridden, but specialTag is still null here, so it falls through to
            // the platform finish without any exit check.
            finish();
        }
        // The submitInquiry call in the popup passes savedUserName as name and savedMobile as
        // mobile.
        savedMobile = ModuleRouter.getCluesSaveMobile(this);
        savedUserName = ModuleRouter.getCluesSaveUserName(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Subscription to the config read that starts the popup timer. It is disposed in onDestroy.
     */
    private io.reactivex.disposables.Disposable askPriceDisposable;

    /**
     * 延时弹窗
     * @param seller
     */
    private void showAskPriceDialog(final CarModelSellCommonSellerBean seller) {
       //是否展示过底部弹窗，如果是，则不再展示
        boolean isShowedAsk = DateUtils.isToday(CacheManager.getInstance().getLong(new StringBuilder().append("ask_price_show_conditions").append(AppUtils.getDeviceId(this)).toString(),0L));
        boolean loggedIn = ModuleRouter.isLoggedIn();

        if(seller!=null && !isShowedAsk && loggedIn && 2 ==source){
            //获取yichecar的延迟时间和提示文字
            askPriceDisposable = AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class)
                    .subscribe(new Consumer<ResDraroNoCarBean>() {
                        @Override
                        public void accept(ResDraroNoCarBean resDraroNoCarBean) throws Exception {
                            ResDraroNoCarBean.ImToast imToast =resDraroNoCarBean.imtoast;
                            imToastText = imToast.text;
                            // The configured delay is used unless it is 0 or negative. For
                            // example, 8 gives 8 seconds, while 0 or -1 gives 5.
                            if(imToast.time <=0){
                                imToastTime = 5;
                            }else {
                                imToastTime = imToast.time;
                            }
                            scheduleAskPriceDialog(imToastTime,seller);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {

                        }
                    });
        }

    }

    /**
     * The timer runs on the io scheduler and delivers on the main thread. Its disposable goes to
     * the presenter so that the presenter can cancel it along with its other work.
     */
    private void scheduleAskPriceDialog(int imToastTime,final CarModelSellCommonSellerBean seller) {

        Observable.timer(imToastTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> ((DealerMapPresenter) presenter).addDisposable(d))
                .subscribe(new PresenterObserver<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        // Observable.timer emits a single 0L, so the cast to Long is always valid.
                        onTimerTick((Long)o);
                    }

                    public void onTimerTick(Long aLong) {
                        //是否展示过底部弹窗，如果是，则不再展示
                        boolean isShowedTwice = DateUtils.isToday(CacheManager.getInstance().getLong(
                                new StringBuilder().append("ask_price_show_conditions").append(AppUtils.getDeviceId(CarDealerDetailActivity.this)).toString(), 0L));
                        if (!isShowedTwice) {
                            showAskPricePopup(seller);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {

                    }
                });
    }

    /**
     * 展示顶部询价弹窗
     */
    private void showAskPricePopup(CarModelSellCommonSellerBean seller) {
        // The popup view and its two buttons are created only on the first call. Later calls reuse
        // the same window.
        if (pop == null) {
            seller.getScName();
            String toSalerAvatar = seller.getSalerAvatar();
            View contentView = View.inflate(this, R.layout.carmodel_pop_transcation_view, null);
            //底部展示价格询问窗口

            contentView.findViewById(R.id.carmodel_click_no).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    EventTracker.track("zanbu", StringUtils2.nullToEmpty("" + dealerId), "dealer", "");
                    if (pop != null && pop.isShowing()) {
                        pop.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            contentView.findViewById(R.id.carmodel_click_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    EventTracker.track("lijixunjia", StringUtils2.nullToEmpty(serialId), "car_model", "im");
                    // Inquiry type 1, platform 6 and page 1. savedUserName and savedMobile go to
                    // name and mobile in that order.
                    submitInquiry(inquiryAddTag, 1, carId, serialId, ServerConfig.getCityId(), savedUserName, savedMobile, "" + dealerId, StringUtils2.nullToEmpty("lijixunjia"),
                            StringUtils2.nullToEmpty("jingxiaoshangxiangqing"), StringUtils2.nullToEmpty("im"), StringUtils2.nullToEmpty(Eventor.getPageFrom()), "", 0, 6, 1);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            TextView tvContent = (TextView) contentView.findViewById(R.id.carmodel_im_text);
            tvContent.setText(StringUtils2.nullToEmpty(imToastText));
            ImageView headView = (ImageView) contentView.findViewById(R.id.carmodel_head_view);
            ImageLoader.load(ImageUrlUtils.getImageUrl(toSalerAvatar, ImageUrlUtils.AVATAR_SIZE)).setCircleCrop(true).into(headView);

            // Created focusable and touchable outside, so a tap elsewhere dismisses it.
            pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pop.setOutsideTouchable(true);
            pop.setTouchable(true);
        }

        // Calling this while the popup is visible closes it instead of showing it again.
        if (pop.isShowing()) {
            pop.dismiss();
        } else {
            // Marks the page so that finish will no longer run the exit-dialog check.
            askPriceShown = true;
            pop.showAtLocation(mContainer, Gravity.TOP, 0, 0);
            HashMap<String, Object> typeMap = new HashMap<>();
            typeMap.put("cttitle", "imtanchuang");
            typeMap.put("refid", serialId);
            typeMap.put("reftype", "dealer");
            typeMap.put("pfrom", "imtanchuang");
            Eventor.track(Eventor.Type.CONTENT, typeMap);
            // Stores today's timestamp under the shared key. This blocks a second popup and any
            // exit dialog until the day changes.
            CacheManager.getInstance().putLong(new StringBuilder().append("ask_price_show_conditions").append(AppUtils.getDeviceId(this)).toString(), System.currentTimeMillis());

            //弹窗5秒之后自动消失
            Observable.timer(5L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PresenterObserver<Object>() {
                        @Override
                        public void handleSuccess(Object o) {
                            onTimerTick((Long) o);
                        }

                        public void onTimerTick(Long aLong) {
                            if (pop != null && pop.isShowing()) {
                                pop.dismiss();
                            }
                        }

                        @Override
                        public void handleError(Throwable e) {

                        }
                    });
        }
    }
    /**
     * 提交询价
     */
    public void submitInquiry(String tag, int inquiryType, String carId, String csId, String cityId, String name, String mobile, String dealerIds, String extra1, String extra2, String extra3, String extra4,
                        String code, int questionAnswer, int platformId, int isWholeName) {
        // Zero platformId and inquiryType fall back to 6 and 1, so (type 0, platform 0) sends (1,
        // 6). isWholeName is sent as "page". name and mobile are sent only after
        // CryptoUtils.encrypt. The reply comes back through onRequestSuccess or onRequestFail
        // under the given tag.
        StringParams params = new StringParams();
        params.put("platFormId", platformId == 0 ? 6 : platformId);
        params.put(ParamKeys3.PARAM_TYPE, inquiryType == 0 ? 1 : inquiryType);
        params.put("cityId", cityId);
        params.put("csId", csId);
        params.put("carId", carId);
        params.put("page", isWholeName);
        params.put("mobile", CryptoUtils.encrypt(mobile, "YOUR_ENCRYPTION_KEY"));
        params.put("name", CryptoUtils.encrypt(name, "YOUR_ENCRYPTION_KEY"));
        params.put("dealerIds", dealerIds);
        params.put(ParamKeys3.PARAM_EXTRA_1, extra1);
        params.put(ParamKeys3.PARAM_EXTRA_2, extra2);
        params.put(ParamKeys3.PARAM_EXTRA_3, extra3);
        params.put(ParamKeys3.PARAM_EXTRA_4, extra4);
        params.put("longitude", CityLocator.getLongitudeCity());
        params.put("latitude", CityLocator.getLatitudeCity());
        // Cached location city id, empty when none is stored.
        params.put(ParamKeys3.PARAM_LOCATION_CITY_ID, CacheManager.getInstance().getString("location_city_id", ""));
        params.put("code", code);
        params.put(ParamKeys3.PARAM_SOURCETYPE, 2);
        String locationCityId = CityLocator.getLocationCityIdOrBlank();
        // Set to 1 when CityLocator reports a non-empty location city, otherwise 0.
        params.put(ParamKeys3.PARAM_HASLOCATION, !TextUtils.isEmpty(locationCityId) ? 1 : 0);
        priceModel.inquiryAddNew(tag, params.getParams(), this);

    }

    /**
     * Builds the single callback handed to the seller, promotion and header adapters. It must run
     * before getDealerAdapter, which passes the field's current value into the adapters, so
     * onCreate calls it before initViews.
     */
    private void initClickHandler() {
        itemClickListener = (clickType, tag, clickedView, position) -> {
            switch (clickType) {
                case 0:
                    // Opens a web page whose address is CarModelConfig.label followed by the
                    // current dealerId.
                    WebViewLauncher.open(this, CarModelConfig.label + dealerId);
                    new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setEvent("yingyezhizhao").setRefId(String.valueOf(dealerId)).setRefType("dealer").build().send();
                    break;
                case 21:
                    if (tag instanceof CarModelCommonVendorBean) {
                        EventTracker.track("zixunxiaoshou");
                        CarModelCommonVendorBean sellerVendor = (CarModelCommonVendorBean) tag;
                        // Opens the ask-seller dialog for the clicked vendor's dealer and series.
                        startActivity(AskSellerDialogActivity.buildIntentForVendor(this, sellerVendor.getDealerId(), sellerVendor.getSerialId()));
                    }
                    break;
                case 22:
                    if (tag instanceof CarModelCommonVendorBean) {
                        CarModelCommonVendorBean vendorBean = (CarModelCommonVendorBean) tag;
                        EventTracker.track("xundijia", StringUtils2.nullToEmpty(vendorBean.getSerialId()), "car_model", "");
                        // Sends the page's serialId together with the clicked vendor's car and
                        // dealer ids.
                        startActivity(PriceAskRouter.createPriceAskWithDealerIntent(this, serialId, StringUtils2.nullToEmpty(vendorBean.getCarId()), StringUtils2.nullToEmpty(vendorBean.getDealerId())
                                , "xundijia", StringUtils2.nullToEmpty(Eventor.getPageTitle()), ""));
                    }
                    break;
                case 950:
                    if (tag instanceof CarModelCommonVendorBean) {
                        CarModelCommonVendorBean clickedVendor = (CarModelCommonVendorBean) tag;
                        double mapLat = clickedVendor.getMapLat();
                        double mapLng = clickedVendor.getMapLng();
                        String dealerName = clickedVendor.getDealerName();
                        EventTracker.track("daohang");
                        // Opens an external navigation chooser at the vendor's coordinates, with
                        // its name as the label.
                        ExternalMapDialog mapDialog = new ExternalMapDialog(this, mapLat, mapLng, StringUtils2.nullToEmpty(dealerName));
                        mapDialog.show();
                    }
                    break;
                case 921:
                    if (tag instanceof CarModelSellCommonSellerBean) {
                        String tempSerialId = "";
                        CarModelCommonVendorBean vendor = ((DealerMapPresenter) presenter).getSelectedVendor();
                        if (vendor != null) {
                            tempSerialId = vendor.getSerialId();
                        }

                        // A logged-out user is sent to the login guide and no chat opens. An empty
                        // IM user id only shows a toast.
                        if (!ModuleRouter.isLoggedIn()) {
                            ModuleRouter.goLoginGuide(this);
                            break;
                        }

                        CarModelSellCommonSellerBean chatBean = (CarModelSellCommonSellerBean) tag;
                        if (StringUtils.isEmpty(chatBean.getImUserId())) {
                            ToastUtils.show("聊天Id为空");
                            break;
                        }

                        //微聊
                        String toImUserId = chatBean.getImUserId();
                        String toSalerId = chatBean.getScId();
                        String toSalerName = chatBean.getScName();
                        String toSalerPhone = chatBean.getScMobile();
                        String toVendorId = chatBean.getVendorId();
                        String toScShop = chatBean.getShop();
                        String toSalerAvatar = chatBean.getSalerAvatar();
                        String toSalerStr = chatBean.getPopular();
                        //微聊
                        String chatCarId = "";
                        String chatSerialId = "";
                        // Chat ids depend on type: 1 sends only serialId, 2 sends carId and
                        // serialId, and 3 prefers the selected vendor's series, falling back to
                        // serialId. Any other type sends both ids empty.
                        if (type == 1) {
                            chatSerialId = serialId;
                        } else if (type == 2) {
                            chatCarId = carId;
                            chatSerialId = serialId;
                        } else if (type == 3) {
                            if (vendor != null && !TextUtils.isEmpty(vendor.getSerialId())) {
                                chatSerialId = vendor.getSerialId();
                            } else {
                                chatSerialId = serialId;
                            }
                        }
                        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setEvent("weiliao").setRefId(chatSerialId).setUserId(toImUserId).build().send();

                        ModuleRouter.openSalerChat(this, StringUtils2.nullToEmpty(toImUserId),
                                StringUtils2.nullToEmpty(toSalerId),
                                StringUtils2.nullToEmpty(toSalerName),
                                StringUtils2.nullToEmpty(toSalerPhone),
                                StringUtils2.nullToEmpty(toVendorId),
                                StringUtils2.nullToEmpty(toScShop),
                                StringUtils2.nullToEmpty(toSalerAvatar),
                                StringUtils2.nullToEmpty(toSalerStr),
                                "",
                                StringUtils2.nullToEmpty(chatCarId),
                                StringUtils2.nullToEmpty(chatSerialId),
                                ""
                        );
                    }
                    break;
                case 24:
                    if (tag instanceof CarModelCommonVendorBean) {
                        //有经销商时调用经销商电话，3秒内不重复拨打
                        long now = System.currentTimeMillis();
                        // Drops repeats within 3 seconds. A click at 1000 ms is accepted, one at
                        // 3500 ms is dropped (2500 < 3000), and one at 4100 ms is accepted.
                        if (now - lastClickTime < 3000L) {
                            break;
                        } else {
                            lastClickTime = now;
                        }
                        EventTracker.track("400dianhua", serialId, "car_model","toubu");
                        // Calls the "callPhone" method of the clues service with key_type 1, the
                        // dealer id and the dealer's call-center number, with an empty salesperson
                        // id.
                        ServiceBuilder.MethodParamsBuilder paramsBuilder = Router.callMethod()
                                .setServicePath("ralvadex://draronoApp/clues.core")
                                .setMethodValue("callPhone")
                                .addMethodParams("key_activity",this)
                                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                                .addMethodParams("key_type", 1);
                        CarModelCommonVendorBean vendor = (CarModelCommonVendorBean) tag;
                        paramsBuilder.addMethodParams("key_id", StringUtils2.nullToEmpty(vendor.getDealerId()))
                                .addMethodParams("key_salerId","")
                                .addMethodParams("key_phone", StringUtils2.nullToEmpty(vendor.getCallCenterNumber()))
                                .addMethodParams("key_pfrom", StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn",StringUtils2.nullToEmpty("toubu"))
                                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(Eventor.getPageTitle()))
                                .execute();
                    }

                    break;
                case 920:
                    if (tag instanceof CarModelSellCommonSellerBean) {
                        EventTracker.trackEvent("tonghua", serialId);
                        // Salesperson call: key_type 2, with the seller's vendor id, salesperson
                        // id and mobile instead of the dealer's call-center number.
                        ServiceBuilder.MethodParamsBuilder paramsBuilder = Router.callMethod()
                                .setServicePath("ralvadex://draronoApp/clues.core")
                                .setMethodValue("callPhone")
                                .addMethodParams("key_activity",this)
                                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                                .addMethodParams("key_type", 2);
                        CarModelSellCommonSellerBean bean = (CarModelSellCommonSellerBean) tag;
                        paramsBuilder.addMethodParams("key_id", StringUtils2.nullToEmpty(bean.getVendorId()))
                                .addMethodParams("key_salerId", bean.getScId())
                                .addMethodParams("key_phone", StringUtils2.nullToEmpty(bean.getScMobile()))
                                .addMethodParams("key_pfrom", StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn",StringUtils2.nullToEmpty(""))
                                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(Eventor.getPageTitle()))
                                .execute();
                    }
                    break;
                case 20190620:
                    if (tag instanceof CarModelCommonVendorBean) {
                        CarModelCommonVendorBean vendor = (CarModelCommonVendorBean) tag;
                        EventTracker.track("yuyueshijia", StringUtils2.nullToEmpty(vendor.getSerialId()), "car_model");
                        // Test-drive ids depend on type: 1 uses the vendor's car with the page
                        // series, 2 uses the page's carId, and 3 uses the vendor's own series and
                        // car. Any other type opens nothing.
                        if (type == 1) {//车系页跳转，用车系id
                            startActivity(PriceAskRouter.createOrderDriverDialogIntent(this, serialId, StringUtils2.nullToEmpty(vendor.getCarId()), "yuyueshijia", StringUtils2.nullToEmpty(Eventor.getPageTitle()), "", vendor.getDealerId()));
                        }else if(type==2){
                            startActivity(PriceAskRouter.createOrderDriverDialogIntent(this, serialId, carId, "yuyueshijia", StringUtils2.nullToEmpty(Eventor.getPageTitle()), "", vendor.getDealerId()));
                        } else if (type == 3) {
                            startActivity(PriceAskRouter.createOrderDriverDialogIntent(this, StringUtils2.nullToEmpty(vendor.getSerialId()), StringUtils2.nullToEmpty(vendor.getCarId()), "yuyueshijia", StringUtils2.nullToEmpty(Eventor.getPageTitle()), "", vendor.getDealerId()));
                        }
                    }
                    break;
                case 23:
                case 20190820:
                case 20190821:
                    // All three codes ignore the clicked tag and call the dealer selected in the
                    // presenter. No call starts when no dealer is selected.
                    EventTracker.trackEvent("400dianhua", "cuxiaoxinxi", serialId, "car_model");
                    CarModelCommonVendorBean vendor = ((DealerMapPresenter) presenter).getSelectedVendor();
                    if(vendor!=null){
                        Router.callMethod()
                                .setServicePath("ralvadex://draronoApp/clues.core")
                                .setMethodValue("callPhone")
                                .addMethodParams("key_activity",this)
                                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                                .addMethodParams("key_type",1)
                                .addMethodParams("key_id", StringUtils2.nullToEmpty(vendor.getDealerId()))
                                .addMethodParams("key_salerId","")
                                .addMethodParams("key_phone",StringUtils2.nullToEmpty(vendor.getCallCenterNumber()))
                                .addMethodParams("key_pfrom", StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn",StringUtils2.nullToEmpty("cuxiaoxinxi"))
                                .addMethodParams("key_ptitle",StringUtils2.nullToEmpty(Eventor.getPageTitle()))
                                .execute();
                    }

                    break;
                default:
                    break;
            }

        };
    }

    private void checkDealerExitCondition(final CarDealerDetailActivity.ExitCallback callback) {
        // Every check for a dealer above 0 raises that dealer's visit counter for today. A dialog
        // is approved only when config shown is 1 or 2, the user is logged in, nothing was shown
        // today, the counter exactly equals num, and fewer than total dealers have shown one; a
        // negative total means no limit. With num 3, the third exit today approves and the fourth
        // does not, since the count 4 ≠ 3.
        if (dealerId > 0) {
            // dealerId + getTodayKey() is int-plus-String concatenation. The key is therefore the
            // prefix, the dealer id and the day digits, followed by the device id, giving each
            // dealer its own counter per day.
            long showCount = CacheManager.getInstance().getLong(new StringBuilder().append("ASK_PRICE_SHOW_CONDITIONS_NUM").append(dealerId + getTodayKey()).append(AppUtils.getDeviceId(this)).toString(), 0L);
            CacheManager.getInstance().putLong(new StringBuilder().append("ASK_PRICE_SHOW_CONDITIONS_NUM").append(dealerId + getTodayKey()).append(AppUtils.getDeviceId(this)).toString(), showCount + 1L);

            appConfigDisposable = AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class)
                    .subscribe(new Consumer<ResDraroNoCarBean>() {
                        @Override
                        public void accept(ResDraroNoCarBean resDraroNoCarBean) throws Exception {
                            //经销商页面退出弹窗 展示的条件
                            // 1、dealerwindow中shown值为1或2
                            // 2、num值表示今天此经销商访问达到num次时，触发退出时弹窗
                            // 3、一天只能弹一次，弹过则该天不再弹
                            // 4、总共弹几家经销商由dealerwindow中total控制
                            DealerExitDialogBean dialogBean = null;
                            dialogBean = resDraroNoCarBean.dealerWindow;

                            int total = dialogBean.total;
                            int num = dialogBean.num;
                            shownType = dialogBean.shown;
                            //是否弹窗
                            boolean shouldShown = false;
                            if (((1 == shownType || 2 == shownType) && ModuleRouter.isLoggedIn())) {
                                long lastShownTime = CacheManager.getInstance().getLong(new StringBuilder()
                                        .append("ask_price_show_conditions")
                                        .append(AppUtils.getDeviceId(CarDealerDetailActivity.this))
                                        .toString(), 0L);
                                if (!DateUtils.isToday(lastShownTime)) {
                                    if (num == CacheManager.getInstance().getLong(new StringBuilder()
                                            .append("ASK_PRICE_SHOW_CONDITIONS_NUM")
                                            .append(dealerId + getTodayKey())
                                            .append(AppUtils.getDeviceId(CarDealerDetailActivity.this))
                                            .toString(), 0L)) {
                                        dealerShownCount = CacheManager.getInstance().getInt(new StringBuilder()
                                                .append("ASK_PRICE_SHOW_CONDITIONS_NUM_DEALER")
                                                .append(AppUtils.getDeviceId(CarDealerDetailActivity.this))
                                                .toString(), 0);
                                        // Example: with total 2, a stored count of 1 approves and
                                        // a count of 2 does not.
                                        if (total < 0 || dealerShownCount < total) {
                                            shouldShown = true;
                                        }
                                    }
                                }
                            }
                            if (shouldShown) {
                                if (callback != null) {
                                    callback.onExitCheck(true);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onExitCheck(false);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // If the config cannot be loaded, the check reports no dialog, and
                            // finish then closes the page normally.
                            if (callback != null) {
                                callback.onExitCheck(false);
                            }
                        }
                    });
        } else {
            // A dealer id of 0 or less never gets a dialog and never touches the counters.
            if (callback != null) {
                callback.onExitCheck(false);
            }
        }
    }

    /**
     * Concatenates the year, the 1-based month and the day of month as plain digits with no
     * separators. It is used only to separate visit counters by day.
     */
    private String getTodayKey() {
        Calendar ca = Calendar.getInstance();
        //获取年月日
        int year=ca.get(Calendar.YEAR);      //获取年
        int month=ca.get(Calendar.MONTH) + 1;   //获取月份，0表示1月份
        int day=ca.get(Calendar.DAY_OF_MONTH);    //获取当前天数

        return "" + year + month + day;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // The map view receives the activity's resume, pause and destroy calls, which the map view
        // needs in order to manage its rendering.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels both config subscriptions and closes the popup before unbinding the views bound
        // in onCreate.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (appConfigDisposable != null) {
            appConfigDisposable.dispose();
        }
        if (askPriceDisposable!=null){
            askPriceDisposable.dispose();
        }
        CarModelUtils.dismissPopup(pop);
        unbinder.unbind();
    }

    private Unbinder unbinder;

    /**
     * 参数校验
     *
     * @return true 校验成功，false 校验失败
     */
    private boolean validateParams() {
        // Rejects type 0 or below, and a request where serialId, carId and masterId are all empty.
        // For example, type 3 with only masterId "88" passes, while type 1 with an empty id fails
        // with a toast.
        if (type <= 0 || (TextUtils.isEmpty(serialId) && TextUtils.isEmpty(carId) && TextUtils.isEmpty(masterId))) {
            ToastUtils.show("信息不完整");
            return false;
        }
        // With a dealer passed in, the map tip is hidden. With none, the sheet stays hideable so
        // that the map can be browsed.
        if (dealerId == DEFAULT_INT) {
            hideDealerPanel = true;
        } else {
            hideDealerPanel = false;
            getTipView().setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(cityId)) {
            cityId = ServerConfig.getCityId();
        }
        return true;
    }

    /**
     * Falls back to findViewById when binding left the field null, then keeps the result for later
     * calls.
     */
    private TextView getTipView() {
        if (mTipView != null)
            return mTipView;
        mTipView = (TextView) findViewById(R.id.carmodel_tip_map_view);
        return mTipView;
    }

    /**
     * 初始化views
     */
    private void initViews() {
        // The adapter is given the presenter's item list, so the presenter fills the list and the
        // adapter only renders it. initBottomSheet must run before setSheetState, because
        // setSheetState does nothing while the behavior is null.
        layoutManager = new LinearLayoutManager(this);
        mContentRlv.setLayoutManager(layoutManager);
        float interval = getResources().getDimension(R.dimen.x20);
        SpaceItemDecoration decoration = new SpaceItemDecoration((int) interval, 0, (int) interval, 0);
        getDealerAdapter().setItems(((DealerMapPresenter) presenter).getItems());
        mContentRlv.setAdapter(getDealerAdapter());
        mContentRlv.addItemDecoration(decoration);

        mContentRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Promotion impressions are logged only when scrolling stops, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems();
                }
            }
        });
        initBottomSheet((int) getResources().getDimension(R.dimen.x170));
        bottomSheetBehavior.setHideable(true);
        // The sheet starts in state 6. It stays there until a detail binds or the user drags it.
        setSheetState(6);
        bottomSheetBehavior.addBottomSheetCallback(new CarBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // States 1 and 2 change neither the background nor the presenter. Only states
                // where the sheet comes to rest are handled.
                if (newState == 1 || newState == 2) {
                    return;
                }
                // Only state 3 uses the square-cornered background. Every other resting state uses
                // the one with round top corners.
                if (newState == 3) {
                    if (mContentRlv != null) {
                        mContentRlv.setBackgroundResource(R.drawable.carmodel_shap_c_ffffff);
                    }
                } else if (mContentRlv != null) {
                    mContentRlv.setBackgroundResource(R.drawable.carmodel_shap_c_ffffff_top_round_16);
                }
                onSheetStateChanged(newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (slideOffset >= alphaThreshold) {
                    // Maps offsets from the threshold up to 1 onto an alpha from 0 to 1. With a
                    // threshold of 0.7, an offset of 0.85 gives 1 - 0.15/0.3 = 0.5, and an offset
                    // of 1 gives 1.
                    float delta = 1f - (float) ((1f - slideOffset) / (1 - alphaThreshold));
                    if (mTopContent != null) {
                        mTopContent.setAlpha(delta);
                    }
                }
            }
        });
        //获取地图控制器
        baiduMap = mMapView.getMap();
        // The map view is created here with no saved state, so map position is not restored after
        // recreation.
        mMapView.onCreate(this, null);
        //获取地图的UI设置
        uiSettings = baiduMap.getUiSettings();
        //设置地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //设置全部手势
        uiSettings.setAllGesturesEnabled(true);
        // 隐藏比例尺、缩放按钮
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // 是否显示指南针
        uiSettings.setCompassEnabled(false);
        //设置地图内边距
        baiduMap.setPadding(20, 0, 0, 60);

        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);

        loading = Loading.create(this, (ViewGroup) findViewById(R.id.carmodel_coordinatorlayout));
        loading.setLoadingListener(this);
        findViewById(R.id.carmodel_close).setOnClickListener(this);

        bottomAskPriceLayout = (LinearLayout) findViewById(R.id.carmodel_bottom_ask_price_content);

        callPhoneText = (TextView) findViewById(R.id.carmodel_call_phone);
        callPhoneLayout = (LinearLayout) findViewById(R.id.carmodel_call_phone_ll);
        callPhoneLayout.setOnClickListener(this);

        ((DealerMapPresenter) presenter).addDisposable(HuadanTextLoader.getInstance().loadHuadanText(phone -> {
            if (dealerAdapter != null) {
                dealerAdapter.setPhoneNumber(phone);
            }
            if (buyDraroNoDealerAdapter != null) {
                buyDraroNoDealerAdapter.setPhoneNumber(phone);
            }
            callPhoneText.setText(phone);
        }));

        TextView bottomAskPrice = (TextView) findViewById(R.id.carmodel_ask_price);
        bottomAskPrice.setText(PriceAskRouter.getBottomPriceText());
        bottomAskPrice.setOnClickListener(this);
    }

    private LinearLayout callPhoneLayout;

    /**
     * 开始请求数据
     */
    private void requestAllData() {
        ((DealerMapPresenter) presenter).loadVendorList(allDataTag, serialId, carId, cityId, type, masterId);
    }

    /**
     * getPresenter returns the result of this method, which is a new DealerMapPresenter on each
     * call.
     */
    public DealerMapPresenter createPresenter() {
        return new DealerMapPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        switch (tag) {
            case allDataTag:
                // The top content is made opaque while the vendor list loads. It goes fully
                // transparent on success and opaque again on failure.
                if (mTopContent != null) {
                    mTopContent.setAlpha(1f);
                }
                loading.setStatus(Loading.Status.START);
                break;
            case DETAIL_DATA_TAG:
                // A detail request puts the sheet back into state 6 until the new detail is bound.
                setSheetState(6);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case allDataTag:
                loading.setStatus(Loading.Status.SUCCESS);
                if (mTopContent != null) {
                    mTopContent.setAlpha(0f);
                }
                //加载经销商列表数据成功
                ((DealerMapPresenter) presenter).onVendorListLoaded(this, loading, data, mMapView, dealerId, type, mTopContent);
                //如果点击某个经销商过来的则自动加载经销商信息
                if (dealerId != DEFAULT_INT) {
                    String idForDetail = "";
                    if (type == 1) {
                        idForDetail = serialId;
                    } else if (type == 2) {
                        idForDetail = carId;
                    } else if (type == 3) {
                        idForDetail = masterId;
                    }
                    ((DealerMapPresenter) presenter).loadDealerDetail(DETAIL_DATA_TAG, cityId, idForDetail, "" + dealerId, type);
                } else {
                    setSheetState(6);
                }
                break;
            case DETAIL_DATA_TAG://查询该车系经销商详情获取成功
                detailData = (CarDealerDetailWithRedPacketResponseBean) data;
                if (detailData != null && detailData.getVendor() != null) {
                    if (!TextUtils.isEmpty(detailData.getVendor().getSerialId())) {
                        // The dealer's own series replaces serialId when it is non-empty. The red
                        // packet request, events and calls that follow then use that series.
                        this.serialId = detailData.getVendor().getSerialId();
                    }
                    specialTag = detailData.getVendor().getSpecial();
                }
                ((DealerMapPresenter) presenter).loadRedPacket(RED_PACKET_TAG, serialId);
                initShareButton();
                break;
            case RED_PACKET_TAG://红包
                MultiTypeRedPacketBean redPacketBean = (MultiTypeRedPacketBean) data;
                // detailData comes from the preceding DETAIL_DATA_TAG success, because the red
                // packet request is only started from there.
                detailData.setRedPacketBean(redPacketBean);
                bindDetailData(detailData);
                break;
            case inquiryAddTag:
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
                ToastUtils.show("销售顾问将为您服务");
                break;
            case masterLogoTag:
                if (data != null && data instanceof LogoBean) {
                    LogoBean logoBean = (LogoBean) data;
                    String logo = logoBean.logo;
                }
                break;
            default:
                break;
        }
    }


    private void initShareButton() {
        // The share button appears only after a detail has loaded. It shares the loaded vendor's
        // name and a link built from its dealer id.
        carmodelTitleShare.setVisibility(View.VISIBLE);
        carmodelTitleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (detailData != null && detailData.getVendor() != null) {
                    CarModelCommonVendorBean vendorBean = detailData.getVendor();
                    String dealerName = vendorBean.getDealerName();
                    dealerName = StringUtils2.nullToEmpty(dealerName);
                    // This local String shadows the int field. The statistics below reach the
                    // field through CarDealerDetailActivity.this.dealerId.
                    String dealerId = vendorBean.getDealerId();
                    QaNavigator.dialogShare()
                            .title(dealerName)
                            .imgUrl("")
                            .content(StringUtils2.nullToEmpty("诚邀您到店试驾，优惠多多等你拿。"))
                            .link(StringUtils2.nullToEmpty("https://dealer.example/" + dealerId))
                            .staticsInfo(new StaticsInfo("" + CarDealerDetailActivity.this.dealerId, "dealer"))
                            .excute(CarDealerDetailActivity.this);
                    EventTracker.trackEvent("fenxiang", "", "" + CarDealerDetailActivity.this.dealerId, "dealer");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 用城市id替换链接中的默认城市
     *
     * @param city cityId
     * @return
     */
    public String fillCityInUrl(String city) {
        // String.replace swaps every "_9_" in the base URL. A city of "201" turns each "_9_" into
        // "_201_", and an empty city returns the base unchanged.
        String baseUrl = ApiUrls5.defaultBrandLogoUrl;
        if (!TextUtils.isEmpty(city)) {
            baseUrl = baseUrl.replace("_9_", "_" + city + "_");
        }
        return baseUrl;
    }

    /**
     * 绑定详情数据
     */
    public void bindDetailData(CarDealerDetailWithRedPacketResponseBean data) {
        // Binds the held detailData. Sheet target 5 is used once any marker was tapped, and 4 is
        // used for a dealer passed in at launch.
        if (markerSelected) {
            ((DealerMapPresenter) presenter).bindDealerDetail(detailData, getDealerAdapter(), bottomSheetBehavior, 5);
        } else {
            ((DealerMapPresenter) presenter).bindDealerDetail(detailData, getDealerAdapter(), bottomSheetBehavior, 4);
        }

        // With a dealer shown, the sheet can no longer be hidden by dragging. setSheetState(6)
        // makes it hideable again.
        if (!hideDealerPanel) {
            bottomSheetBehavior.setHideable(false);
        }
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        if (detailData != null) {
            List<CarModelSellCommonSellerBean> sellersList = detailData.getSales();
            if (sellersList != null && !sellersList.isEmpty()) {
                // Only the first salesperson in the list is offered to the timed ask-price popup,
                // and an empty list schedules nothing.
                showAskPriceDialog(sellersList.get(0));
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case allDataTag:
                if (mTopContent != null) {
                    mTopContent.setAlpha(1f);
                }
                // A list failure shows the error state, whose retry calls reload and requests
                // everything again.
                loading.setStatus(Loading.Status.ERROR, "暂无经销商数据", "");
                break;
            case DETAIL_DATA_TAG:
                // A failed marker tap shows a toast and opens the list in state 5 if there are
                // vendors. A failed initial load falls back to state 6.
                if (markerSelected) {
                    ToastUtils.show("获取经销商信息失败");
                    if (!((DealerMapPresenter) presenter).getItems().isEmpty()) {
                        setSheetState(5);
                    }
                } else {
                    setSheetState(6);
                }
                break;
            case RED_PACKET_TAG:
                // A missing red packet still binds the detail that was loaded.
                bindDetailData(detailData);
                break;
            case inquiryAddTag:
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
                ToastUtils.show("销售顾问将为您服务");
                break;
            default:
                break;
        }
    }

    /**
     * Built once on first use, so itemClickListener and the presenter's title must exist by then.
     * Type 2 gets the style header and other types the series header, both registered for
     * MultiTypeBuyDraroNoDealerBean.
     */
    private MultiTypeAdapter getDealerAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(MultiTypeCommonTitleHeight70TextBean.class, new CommonTitleHeight70Adapter(this));
            redPacketAdapter = new RedPacketAdapter2(this, ((DealerMapPresenter) presenter).title);
            redPacketAdapter.setListener(this);
            adapter.register(MultiTypeRedPacketBean.class, redPacketAdapter);

            adapter.register(MultiTypeRecommendCardSortBean.class, new RecommendCardSortItemAdapter(this));
            // The click callback is passed in at creation. serialId is also passed as the value it
            // has now, so the promotion adapter does not see later series changes.
            adapter.register(MultiTypeCarSellerBean.class, new SellerAdapter(this, itemClickListener));
            adapter.register(MultiTypePromotionItemBean.class, new CarPromotionAdapter(this, serialId, itemClickListener));
            adapter.register(MultiTypeBlankLengthBean.class, new BlankLengthAdapter(this));
            if (type == 2) {
                buyDraroNoDealerAdapter = new CarStyleDealerDetailHeaderAdapter(this, CarModelConfig.enabled, itemClickListener);
                adapter.register(MultiTypeBuyDraroNoDealerBean.class, buyDraroNoDealerAdapter);
            } else {
                dealerAdapter = new CarSerialDealerDetailHeaderAdapter(this, CarModelConfig.enabled, itemClickListener);
                adapter.register(MultiTypeBuyDraroNoDealerBean.class, dealerAdapter);
            }
        }
        return adapter;
    }

    @Override
    public void reload(Loading.Status state) {
        // Retry requests all data again. An empty state closes the page.
        if (state == Loading.Status.ERROR) {
            requestAllData();
        } else if (state == Loading.Status.EMPTY) {
            finish();
        }
    }

    /**
     * Stays true after the first marker tap. It selects sheet target 5 in bindDetailData and the
     * toast path in onRequestFail.
     */
    private boolean markerSelected;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // When the sheet is in state 4, a tap on a marker only moves the sheet to state 5. Another
        // tap is needed to select that dealer.
        if (bottomSheetBehavior.getState() == 4) {
            setSheetState(5);
            return false;
        }
        // 获取到在addoverlay 时传递过来的bun对象
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            // get ex data from extrainfo
            CarModelCommonVendorBean clickedVendor = (CarModelCommonVendorBean)
                    bundle.getSerializable("extra_data");
            if (clickedVendor != null) {
                String dealerId = clickedVendor.getDealerId();
                // Markers whose vendor has no dealer id are ignored.
                if (TextUtils.isEmpty(dealerId)) {
                    return false;
                }
                //点击坐标点时改变坐标点icon
                //恢复上个选中坐标点
                ((DealerMapPresenter) presenter).refreshSelectedIcon();
                ((DealerMapPresenter) presenter).setSelectedMarker(marker);
                ((DealerMapPresenter) presenter).setSelectedIcon(marker.getIcon());
                //更换当前点击坐标点
                marker.setIcon(((DealerMapPresenter) presenter).buildMarkerIcon(CarDealerDetailActivity.this, clickedVendor, type));
                EventTracker.track("zuobiaodian");
                BaiduMapUtils.moveMapTo(new LatLng(clickedVendor.getMapLat(), clickedVendor.getMapLng()), baiduMap);
                // The tapped dealer becomes the page's dealerId, so later calls, events and the
                // exit check all use it.
                this.dealerId = Integer.valueOf(dealerId);
                markerSelected = true;
                //根据当前车系来调用
                String idForDetail = "";
                if (type == 1) {
                    idForDetail = serialId;
                } else if (type == 2) {
                    idForDetail = carId;
                } else if (type == 3) {
                    idForDetail = masterId;
                }
                ((DealerMapPresenter) presenter).loadDealerDetail(DETAIL_DATA_TAG, cityId, idForDetail, dealerId, type);
            }
        }
        // Every path returns false, so the map keeps handling the tap as well.
        return false;
    }

    public void moveMapToVendorTop() {
        // Does nothing when no vendor is selected or either coordinate is 0. Otherwise it centres
        // the dealer shifted by markerPadding, while moveMapToVendorBottom shifts it the other
        // way.
        CarModelCommonVendorBean clickedVendor = ((DealerMapPresenter) presenter).getSelectedVendor();
        if (clickedVendor == null) {
            return;
        }
        double mapLat = clickedVendor.getMapLat();
        double mapLng = clickedVendor.getMapLng();
        if (mapLat == 0 || mapLng == 0) {
            return;
        }
        LatLng position = new LatLng(mapLat, mapLng);
        BaiduMapUtils.moveMapToWithOffset(markerPadding, position, baiduMap);
    }

    public void moveMapToVendorBottom() {
        CarModelCommonVendorBean clickedVendor = ((DealerMapPresenter) presenter).getSelectedVendor();
        if (clickedVendor == null) {
            return;
        }
        double mapLat = clickedVendor.getMapLat();
        double mapLng = clickedVendor.getMapLng();
        if (mapLat == 0 || mapLng == 0) {
            return;
        }
        LatLng position = new LatLng(mapLat, mapLng);
        BaiduMapUtils.moveMapToWithReverseOffset(markerPadding, position, baiduMap);
    }

    /**
     * Does nothing until initBottomSheet has created the behavior. It then runs the same
     * follow-up, onSheetStateChanged, as the sheet's own callback.
     */
    public void setSheetState(int state) {
        if (bottomSheetBehavior == null) {
            return;
        }
        if (!hideDealerPanel) {
            // bindDetailData made the sheet non-hideable, so it must be made hideable again before
            // it can move to state 6.
            if (state == 6) {
                bottomSheetBehavior.setHideable(true);
            }
        }
        bottomSheetBehavior.setState(state);
        onSheetStateChanged(state);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == R.id.carmodel_close) {
            // With hideDealerPanel true, the first press moves the sheet to state 6 and the next
            // press, with selected index 6, closes the page. With a dealer passed in, the page
            // always closes.
            if (((DealerMapPresenter) presenter).getSelectedIndex() == 6) {
                finish();
            } else if (hideDealerPanel) {
                setSheetState(6);
            } else {
                finish();
            }
        } else if (viewId == R.id.carmodel_call_phone_ll) {
            //底部电话咨询
            EventTracker.trackEvent("400dianhua", "difu", serialId, "car_model");
            CarModelCommonVendorBean selectedVendor = ((DealerMapPresenter) presenter).getSelectedVendor();
            // The instrumentation exit call must still pair with the enter call before this early
            // return.
            if (selectedVendor == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Bottom call button: key_type 1 with the selected dealer's call-center number and
            // area "difu".
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("callPhone")
                    .addMethodParams("key_activity",this)
                    .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                    .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                    .addMethodParams("key_type",1)
                    .addMethodParams("key_id", StringUtils2.nullToEmpty(selectedVendor.getDealerId()))
                    .addMethodParams("key_salerId","")
                    .addMethodParams("key_phone",StringUtils2.nullToEmpty(selectedVendor.getCallCenterNumber()))
                    .addMethodParams("key_pfrom", StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                    .addMethodParams("key_crgn",StringUtils2.nullToEmpty("difu"))
                    .addMethodParams("key_ptitle",StringUtils2.nullToEmpty(Eventor.getPageTitle()))
                     .execute();
        } else if (viewId == R.id.carmodel_ask_price) {
            // The bottom ask-price button uses the selected vendor's own series, car and dealer
            // ids.
            CarModelCommonVendorBean bean = ((DealerMapPresenter) presenter).getSelectedVendor();
            if (bean == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            EventTracker.trackEvent("xundijia", "difu", serialId, "car_model");
            startActivity(PriceAskRouter.createPriceAskWithDealerIntent(this,
                    StringUtils2.nullToEmpty(bean.getSerialId()),
                    StringUtils2.nullToEmpty(bean.getCarId()),
                    StringUtils2.nullToEmpty(bean.getDealerId()),
                    "xundijia",
                    StringUtils2.nullToEmpty(Eventor.getPageTitle()),
                    "difu"));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onSheetStateChanged(int newState) {
        YLog.d("newState", "滑动状态：" + newState);
        int selectedIndex = ((DealerMapPresenter) presenter).getSelectedIndex();
        // The presenter keeps the last state as its selected index. Moving from 5 to 4 shifts the
        // map one way, and entering 5 shifts it the other way.
        if (selectedIndex != newState) {
            if (selectedIndex == 5 && newState == 4) {
                ((DealerMapPresenter) presenter).setSelectedIndex(newState);
                moveMapToVendorTop();
            } else if (newState == 5) {
                ((DealerMapPresenter) presenter).setSelectedIndex(newState);
                moveMapToVendorBottom();
            } else {
                ((DealerMapPresenter) presenter).setSelectedIndex(newState);
            }
      }
        //处理item展开收起
        if (getDealerAdapter().getItems().size() > 0 && getDealerAdapter().getItems().get(0) instanceof MultiTypeBuyDraroNoDealerBean) {
            if (newState == 5) {
                getDealerAdapter().notifyItemChanged(0, true);
            } else {
                 getDealerAdapter().notifyItemChanged(0, false);
            }
        }
        notifyPresenterState(newState);
    }

    private void notifyPresenterState(int newState) {
        ((DealerMapPresenter) presenter).animateViewVisibility(newState);

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A map tap with the sheet in state 4 moves the sheet to state 5.
        if (bottomSheetBehavior.getState() == 4) {
            setSheetState(5);
        }
    }

    private void trackVisibleItems() {
        // Logs each promotion row that is visible. For first 2 and last 4, rows 2, 3 and 4 are
        // checked. Rows past the presenter's item count are skipped, and any exception is
        // swallowed so logging never disturbs scrolling.
        try {
            //埋点
            int firstVisibleItem = ((LinearLayoutManager) mContentRlv.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleItem = ((LinearLayoutManager) mContentRlv.getLayoutManager()).findLastVisibleItemPosition();
            int visibleCount = lastVisibleItem - firstVisibleItem;
            if (visibleCount >= 0 && firstVisibleItem >= 0) {
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    if (i < ((DealerMapPresenter) presenter).getItems().size()) {
                        if (((DealerMapPresenter) presenter).getItems().get(i) instanceof MultiTypePromotionItemBean) {
                            MultiTypePromotionItemBean multiTypePromotionItemBean = (MultiTypePromotionItemBean) ((DealerMapPresenter) presenter)
                                    .getItems().get(i);
                            if (multiTypePromotionItemBean != null) {
                                EventTracker.trackEvent("" + multiTypePromotionItemBean.getBean().getNewsId(), "promote_news", "jingxiaoshang",
                                        "" + multiTypePromotionItemBean.getcPos(), serialId, "car_model");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void initBottomSheet(int peekHeight) {
        // alphaThreshold is 1 minus the top content's share of the space left by the peek and nav
        // bar. For example, 252 / (2000 - 340 - 88) = 0.1603, formatted to "0.160", gives 0.84.
        // The catch covers locales whose decimal separator makes Double.valueOf fail, using 0.685
        // instead.
        int navHeight = DensityUtils2.dp2px(44.0F);
        int topContentHeight = DensityUtils2.dp2px(126.0F);
        int screenHeight = DensityUtils2.getScreenHeight();
        int statusHeight = DensityUtils2.getStatusBarHeight();
        int realScreenHeight = DensityUtils2.getScreenHeight() - peekHeight - DensityUtils2.getStatusBarHeight();
        int visibleHeight = screenHeight - statusHeight;
        DecimalFormat df = new DecimalFormat("0.000");
        String format = df.format((double) topContentHeight / (visibleHeight - peekHeight - navHeight));
        try {
            alphaThreshold = 1.0 - Double.valueOf(format);
        } catch (Exception e) {
            alphaThreshold = 0.685;
        }
        // Example at 2 px per dp: (2000 - 90) / 2 - 170 = 785 px.
        markerPadding = (visibleHeight - DensityUtils2.dp2px(45.0F)) / 2 - DensityUtils2.dp2px(85.0F);
        bottomSheetBehavior = CarBottomSheetBehavior.from(mContentRlv);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        // The sheet may grow to the screen height less the peek and the status bar.
        bottomSheetBehavior.setMaxHeight(realScreenHeight);
    }

    public void setExitCallback(CarDealerDetailActivity.ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    @Override
    public void finish() {
        // The order matters. A shown popup or a completed exit check closes at once. A "1" special
        // dealer runs the asynchronous check. A refusal sets exitDone and calls finish again,
        // which then takes the exitDone branch.
        if(askPriceShown){
            super.finish();
        }else if (exitDone) {
            super.finish();
        } else if("1".equals(specialTag)){
            checkDealerExitCondition(new ExitCallback() {
                @Override
                public void onExitCheck(boolean shouldExitShow) {
                    if (shouldExitShow) {
                        if(1 == shownType){
                            showAskPriceExitDialog();
                        }else if(2 == shownType){
                            showMarketExitDialog();
                        }
                        // Showing a dialog records today's time, blocking the popup and further
                        // exit dialogs today, and adds this dealer to the shown count. The page
                        // stays open until the dialog is dismissed.
                        CacheManager.getInstance().putLong("ask_price_show_conditions" + AppUtils.getDeviceId(CarDealerDetailActivity.this), System.currentTimeMillis());
                        CacheManager.getInstance().putInt("ASK_PRICE_SHOW_CONDITIONS_NUM_DEALER" + AppUtils.getDeviceId(CarDealerDetailActivity.this), dealerShownCount + 1);
                    } else {
                        exitDone = true;
                        finish();
                    }
                }
            });
        }else {
            super.finish();
        }
    }

    /**
     * 团购退出
     */
    private void showMarketExitDialog() {
        // The clues service returns the dialog, and dismissing it sets exitDone and closes the
        // page. With no selected vendor nothing is shown, and the page stays open.
        CarModelCommonVendorBean selectedVendor = ((DealerMapPresenter) presenter).getSelectedVendor();
        if(selectedVendor!=null){
            Dialog dialog = (Dialog) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openAskMarketExitDialog")
                    .addMethodParams("key_activity",this)
                    .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                    .addMethodParams("key_carId", StringUtils2.nullToEmpty(selectedVendor.getCarId()))
                    .addMethodParams("key_dealerId",StringUtils2.nullToEmpty(selectedVendor.getDealerId()))
                    .addMethodParams("key_phone",StringUtils2.nullToEmpty(selectedVendor.getCallCenterNumber()))
                    .execute();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    exitDone = true;
                    CarDealerDetailActivity.this.finish();
                }
            });
            DensityUtils2.showDialog(dialog);
        }

    }

    /**
     * 显示询价退出Dialog
     */
    private void showAskPriceExitDialog(){
        // Same flow as showMarketExitDialog, but calls the ask-price exit dialog method of the
        // service.
        CarModelCommonVendorBean selectedVendor = ((DealerMapPresenter) presenter).getSelectedVendor();
        if(selectedVendor!=null){
            Dialog dialog = (Dialog) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openAskPriceDealerDetailExitDialog")
                    .addMethodParams("key_activity",this)
                    .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                    .addMethodParams("key_carId", StringUtils2.nullToEmpty(selectedVendor.getCarId()))
                    .addMethodParams("key_dealerId",StringUtils2.nullToEmpty(selectedVendor.getDealerId()))
                    .addMethodParams("key_phone",StringUtils2.nullToEmpty(selectedVendor.getCallCenterNumber()))
                    .execute();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    exitDone = true;
                    CarDealerDetailActivity.this.finish();
                }
            });
            DensityUtils2.showDialog(dialog);
        }

    }

    @Override
    public void onClick(final MultiTypeRedPacketBean redPacketBean) {
        // A logged-out user first sees the login dialog, and the red packet opens only if it
        // reports a result. The click event is sent at once in both cases.
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> intentObservable = ModuleRouter.showGoLoginDialogResult(this);
            if (intentObservable != null) {
                intentObservable.subscribe(new PresenterObserver<Intent>() {
                    @Override
                    public void handleSuccess(Intent intent) {
                        onIntentReady(intent);
                    }

                    public void onIntentReady(Intent intent) {
                        onRedPacketClick(redPacketBean);
                    }

                    @Override
                    public void handleError(Throwable e) {

                    }
                });
            }
        } else {
            onRedPacketClick(redPacketBean);
        }
        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setDealerId(String.valueOf(dealerId)).setEvent("lingquhongbao").build().send();
    }

    /**
     * 红包点击
     * @param redPacketBean
     */
    private void onRedPacketClick(MultiTypeRedPacketBean redPacketBean) {
        // The clues service builds the red packet intent from the packet's series, id and type,
        // and it is started directly.
        Intent commitRedPacketIntent = (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openCommitRedPacketActivity")
                .addMethodParams("key_activity",this)
                .addMethodParams("key_serialId",StringUtils2.nullToEmpty(String.valueOf(redPacketBean.getSerialId())))
                .addMethodParams("key_activeId",StringUtils2.nullToEmpty(redPacketBean.getId()))
                .addMethodParams("key_activeType",redPacketBean.getType()+"")
                .addMethodParams("key_pId", StringUtils2.nullToEmpty(""))
                .execute();
        startActivity(commitRedPacketIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Taps on map points of interest are ignored.
     */
    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Receives a single answer per exit check, whether an exit dialog should be shown. Config
     * errors and dealer ids of 0 or less answer false.
     */
    interface ExitCallback {
        void onExitCheck(boolean shouldExitShow);
    }
}
