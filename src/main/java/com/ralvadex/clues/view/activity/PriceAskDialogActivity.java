/*
 * Shows a bottom-anchored price-inquiry form as a RecyclerView of typed items and submits it
 * through ClueInquiryPresenter. Launch extras fill the @IntentParam fields. onCreate shows a
 * placeholder list, then requestInquiryInfo fetches the server data and handleInfo rebuilds the
 * list from it. The adapter reports edits through adapterCallback, which sets fields such as
 * userName, phone, cityId and selectedSerialIds that submitInquiry later sends. Results arrive by
 * tag in onRequestSuccess/onRequestFail. A submit may pass through a verification-code dialog
 * before the success page opens, and closing may first offer an exit dialog.
 */
package com.ralvadex.clues.view.activity;

import io.reactivex.functions.Consumer;

import presenter.ClueCallback;
import presenter.ClueInquiryPresenter;
import presenter.PresenterObserver;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.adapter.CluesAdapter;
import com.ralvadex.clues.bean.CluesInfoBean;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.DealerSelectBean;
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.clues.bean.InquiryAddBean;
import com.ralvadex.clues.bean.MinPriceBean;
import com.ralvadex.clues.bean.RecommendCarListBean;
import com.ralvadex.clues.bean.DraroNoCarResBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesConfig;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.utils.KeyboardHelper;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.view.dialog.PriceAskTransactionExitDialog;
import com.ralvadex.clues.view.dialog.VerificationCodeDialog;
import com.ralvadex.clues.widget.WrapContentLinearLayoutManager;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Loading.LoadingListener so that a retry from the loading view calls reload(), which
 * repeats the full data request.
 */
@ActivityRouter(path = "xuanche.askpricedialog", name = "询价弹窗页面")
@NBSInstrumented
public class PriceAskDialogActivity extends BaseCluesActivity implements Loading.LoadingListener {
    /**
     * serialName and brandName are set only by onCarInfoChanged and are read only when the
     * transaction exit dialog is filled in close().
     */
    private String serialName;
    private String brandName;
    @IntentParam(value = "essayId")
    public String essayId;
    @IntentParam(value = "essayType")
    public String essayType;
    @IntentParam(value = "essayAuthor")
    public String essayAuthor;
    @BindView(2131492956)
    ImageView cluesIamgeviewClose;
    @BindView(2131493293)
    RelativeLayout cluesEmpty;
    @BindView(2131493064)
    RecyclerView cluesRlAskPriceDialog;
    @BindView(2131493077)
    View cluesRlRoot;
    /**
     * This one callback is handed to CluesAdapter by getAdapter(). List items report user edits
     * and clicks through it, and it writes the activity fields that submitInquiry and the
     * presenter calls read later. The values sent are therefore whatever the most recent callback
     * stored.
     */
    ClueCallback adapterCallback = new ClueCallback() {
        @Override
        public void onSelectDealer() {
            openDealerSelect();
        }

        @Override
        public void onUserNameChanged(String name) {
            userName = name;
        }

        @Override
        public void onPhoneChanged(EditText etPhone, String phone) {
            // A value containing "*" is a masked prefill, so the fixed ClueConstants.mobile
            // is stored in its place. Empty input or input without "*" is stored as typed.
            if (StringUtils.isEmpty(phone) || !phone.contains("*")) {
                PriceAskDialogActivity.this.phone = phone;
            } else {
                PriceAskDialogActivity.this.phone = ClueConstants.mobile;
            }
        }

        @Override
        public void onCityIdChanged(String cId) {
            cityId = cId;
        }

        @Override
        public void onCarInfoChanged(String serialName, String serialId, String carId, String serialName2,
                                     String brandName) {
            // The first argument is stored in cityName, which openSuccessPage, openDealerSelect
            // and the transaction exit dialog pass on later. The fourth argument goes to
            // serialName and the fifth to brandName.
            cityName = serialName;
            PriceAskDialogActivity.this.serialId = serialId;
            PriceAskDialogActivity.this.carId = carId;
            PriceAskDialogActivity.this.serialName = serialName2;
            PriceAskDialogActivity.this.brandName = brandName;
        }

        @Override
        public void onRefreshRequested(String reason) {
            // Every reason string triggers the same full reload. chooseCity sends "CITY" after it
            // has updated cityId through onCityIdChanged.
            requestInquiryInfo();
        }

        @Override
        public void onSubmit(boolean noDealerSelection) {
            // refTitle becomes "tongjiche" only when fillSerialIds has recorded at least one
            // checked recommended car; otherwise the click event is sent with an empty ref title.
            // The event goes out before submitInquiry validates the form, so it is recorded even
            // when the form is rejected.
            String refTitle = "";
            if (!StringUtils.isEmpty(selectedSerialIds)) {
                refTitle = "tongjiche";
            }
            new EventorUtils2.Builder()
                    .setRefTitle(refTitle)
                    .setPageFromPosition(pfromType)
                    .setPageFromRegion("1")
                    .setPageId("car_model")
                    .setContentRegion(ClueParams.encode(carRegion))
                    .setRefId(ClueParams.encode(serialId))
                    .setContentTitle("lijixunjia")
                    .setPageFromType("1")
                    .setEventType(Eventor.Type.CLICK)
                    .build()
                    .send();
            submitInquiry();
        }

        @Override
        public void onCanAskChanged(boolean canAsk) {
            PriceAskDialogActivity.this.canAsk = canAsk;
        }

        @Override
        public void onShowBrlPopup(String title, LinearLayout llBar, ImageView ivClose) {
            // Only one popup is kept at a time. The dismiss listener clears the field so the next
            // request can build a new popup, and onDestroy dismisses any popup still on screen.
            if (popupWindow == null) {
                popupWindow = CluesCommonUtils.showBrlPopup(PriceAskDialogActivity.this, llBar);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow = null;
                    }
                });
            }
        }

        @Override
        public void onOtherEvent() {

        }

        @Override
        public void onItemClick(int itemType, Object item, View view, int position) {

        }

        @Override
        public void onIgnored(String reason) {

        }

        @Override
        public void onIgnored() {

        }

        @Override
        public void onCityClick(TextView cityView) {

        }

        @Override
        public void onSerialFlagsChanged(boolean serial1Selected, boolean serial2Selected, boolean serial3Selected) {
            // selectedSerialIds is rebuilt from scratch on each toggle, so it matches the three
            // current flags.
            fillSerialIds(serial1Selected, serial2Selected, serial3Selected);
        }

    };
    @BindView(2131493013)
    LinearLayout cluesLlContent;
    @BindView(2131493134)
    TextView cluesTvCity;
    /**
     * shownCount and showExitDialog come from the remote config read in loadDraroNoData and keep 0
     * and false if that read fails. close() offers the transaction exit dialog only when
     * shownCount equals 2.
     */
    private int shownCount;
    boolean showExitDialog;
    private final String couponTag = "TAG_GET_COUPON_INFO";
    private final String inquiryAddTag = "TAG_INQUIRY_ADD";
    public static final String inquiryInfoTag = "TAG_GET_INQUIRY_INFO";
    public static final String yiPaiXunjia = "YiPaiXunjia";
    public static final String ychXunjia = "YCHXunjia";
    public static final int fromDialog = 1;
    private static final String serialMinPriceTag = "S_TAG_GET_SERIAL_MIN_PRICE";
    private final String dealerKey = "KEY_DEALER";
    private final String cityKeyValue = "KEY_CITY";
    private final int typeNormal = 1;
    private final int typeInquiry = 2;
    private final int typeThree = 3;


    @IntentParam(value = "serialId")
    String serialId;
    @IntentParam(value = "carId")
    String carId;
    @IntentParam(value = "dealerId")
    String dealerId = "";
    @IntentParam(value = "ctitle")
    String cTitle;
    @IntentParam(value = "ptitle")
    String pTitle;
    @IntentParam(value = "crgn")
    String carRegion;
    @IntentParam(value = "clueType")
    int clueType = 1;
    @IntentParam(value = "cityId")
    String cityId;
    @IntentParam(value = "platFormId")
    int platformId;
    @IntentParam(value = "source")
    int source;
    @IntentParam(value = "isOpenClue")
    public int isOpenClue;
    @IntentParam(value = "crId")
    String crId;
    @IntentParam(value = "otherParam")
    String otherParam;
    /**
     * Holds the dealers currently checked. collectSelected fills it from the server list and
     * onActivityResult replaces it with the picker's result. The DealerSelectBean item holds a
     * reference to this list, so after a replacement updateDealerItem must repoint the item.
     */
    List<GetVendorListBean> selectedDealers = new ArrayList<>();
    @IntentParam(value = "pfrom_type")
    String pfromType = "";
    /**
     * Coupon title from the last handleInfo. While it is non-empty, loadLizText does not refresh
     * the submit label, so the label keeps the coupon suffix.
     */
    private String activeTitle;
    String pId;
    private String dealerNames = "";
    String userName = "";
    /**
     * Set through onPhoneChanged and copied into the phone item each time the list is built; it
     * stays null until the adapter reports a value.
     */
    String phone;
    private boolean dealerHidden = false;
    private String cityName = "";
    /**
     * Set as soon as any successful submit response arrives. finish() reports a cancelled inquiry
     * only while this is still false.
     */
    private boolean inquired = false;

    private VerificationCodeDialog verificationDialog;

    private PopupWindow popupWindow;
    /**
     * Tab last used in the dealer picker. It is sent to the picker, restored from the picker's
     * result, and reset to 0 on every data reload.
     */
    private int tabIndex = 0;
    /**
     * Backing list for the adapter. buildItems and handleInfo fill it in display order, and
     * findCommitIndex and findDealerSelectIndex search it by item type.
     */
    private List<IBaseBean> items = new ArrayList<>();
    private List<GetVendorListBean> vendorList;
    private Disposable mainDisposable;
    private Disposable cacheDisposable;
    private CluesAdapter cluesAdapter;
    private GiftCouponBigBean giftCoupon;
    private String commitText;
    private Unbinder unbinder;
    private InputMethodManager inputMethodManager;
    private boolean canAsk = true;
    private String reducePrice;
    private Disposable draroNoDisposable;
    private List<RecommendCarListBean> recommendCars;
    private VerificationCodeDialog checkDialog;
    public String selectedSerialIds = "";
    /**
     * True only when resolveUserName fell back to the fixed default name. In that case
     * saveCarParams caches an empty name instead of the default.
     */
    private boolean useDefaultCall;
    private List<GetVendorListBean> dealerList;
    /**
     * Reference price from the serial min-price request, which is made only for source 1 or 102.
     * While it is empty, close() never offers the transaction exit dialog.
     */
    private String referPrice;
    private static final int requestCodeSuccess = 0x2D01;

    /**
     * The extra keys match the keys the param injector reads. With that injector, a String key
     * that is not put reads as null, while an int key that is not put leaves the field's
     * initializer, so clueType stays 1.
     */
    public static Intent createIntent(Context context, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        Intent intent = new Intent(context, PriceAskDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        return intent;
    }

    public static Intent createIntentFull(Context context, String serialId, String carId, String ctitle, String ptitle, String crgn, String dealerId, String essayId, String essayType) {
        Intent intent = new Intent(context, PriceAskDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("essayId", essayId);
        intent.putExtra("essayType", essayType);
        return intent;
    }

    /**
     * source is put as an int, so the injector takes its non-String branch. Only source 1 or 102
     * lets close() consider the exit dialogs.
     */
    public static Intent createIntentWithSource(Context context, String serialId, String carId, String ctitle, String ptitle, String crgn, int source) {
        Intent intent = new Intent(context, PriceAskDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        intent.putExtra("source", source);
        return intent;
    }

    public static Intent createIntentWithDealer(Context context, String serialId, String carId, String dealerId, String ctitle, String ptitle, String crgn) {
        Intent intent = new Intent(context, PriceAskDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        return intent;
    }

    public ClueInquiryPresenter createPresenter() {
        return new ClueInquiryPresenter(this);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public com.ralvadex.clues.common.CluesPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The window fills the screen with bottom gravity, so cluesRlRoot covers the whole window.
        // initListeners makes a tap on that root call close().
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.clues_activity_price_ask_dialog);

        // Views must be bound before initListeners and initRecycler run, because both use the
        // bound views.
        unbinder = ButterKnife.bind(this);

        // These are analytics page parameters. pfrom_id is added only when source is not 3 and
        // isOpenClue is 2, and that is also the one case where no page-view event is tracked here.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("refid", serialId);
        params.put("reftype", "car_model");
        params.put("pfrom_rgn", carRegion);
        params.put("pfrom_type", pfromType);

        if (source == 3) {
            EventorUtils2.trackViewPageTypeWithParams("xinbanyipaixunjiaye", serialId, "car_model", carRegion, pfromType, null);
        } else {
            if (2 == isOpenClue) {
                params.put("pfrom_id", "1");
            } else {
                EventorUtils2.trackViewPageTypeWithParams("yipaibanpingxunjiaye", serialId, "car_model", carRegion, pfromType, null);
            }
        }
        Eventor.setPageParams(params);

        if (CluesConfig.reportFromPos) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("pfrom_pos", "1");
            Eventor.send(Eventor.Type.CONTENT, map);
        }

        // initListeners must run before loadDraroNoData, because it sets dealerHidden, which
        // buildItems reads to decide whether to add a dealer item.
        initListeners();
        loadDraroNoData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initListeners() {
        // A dealerId passed at launch hides both the city picker and the dealer item. With an
        // empty dealerId the user chooses the city and the dealers.
        if (!StringUtils.isEmpty(dealerId)) {
            dealerHidden = true;
        } else {
            dealerHidden = false;
        }
        initRecycler();

        cluesRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PriceAskDialogActivity.this.close();
            }
        });

        cluesLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardHelper.hideKeyboard(PriceAskDialogActivity.this);
            }
        });

        if (!dealerHidden) {
            cluesTvCity.setVisibility(View.VISIBLE);
            // When dealers are shown, the city from the launch extras is replaced by the
            // provider's current city id.
            cityId = CityIdProvider.getCityId();
            // This local variable shadows the cityName field, so the field is not changed here.
            String cityName = CacheManager.getInstance().getString("cityname", "北京");
            cluesTvCity.setText(cityName);
            cluesTvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventorUtils2.trackClickRef("qiehuanchengshi", serialId);
                    chooseCity(cluesTvCity);
                }
            });
        } else {
            cluesTvCity.setVisibility(View.GONE);
        }
    }

    public void chooseCity(final TextView cityView) {
        // selectCity may return null, and then nothing happens. When a result arrives, the chosen
        // city's short name is shown and its id goes through adapterCallback, which sets cityId
        // and reloads all data.
        io.reactivex.Observable<Intent> cityResult = LoginHelper.selectCity(PriceAskDialogActivity.this, "询底价弹窗", "KEY_CITY");
        if (cityResult == null) {
            return;
        }
        cityResult.subscribe(new PresenterObserver<Intent>() {
            @Override
            public void handleSuccess(Intent data) {
                String cityJson = data.getStringExtra(cityKeyValue);
                // 当获取不到选择的城市时,直接不用往下执行
                if (cityJson == null) {
                    return;
                }
                Gson gson = GsonHolder.getGson();
                CommonCityBean commonCityBean = gson.fromJson(cityJson, CommonCityBean.class);
                if (commonCityBean == null) {
                    return;
                }
                // A null name or id is turned into an empty string, so setText and onCityIdChanged
                // never receive null.
                if (commonCityBean.shortName == null) {
                    commonCityBean.shortName = "";
                }
                cityView.setText(commonCityBean.shortName);
                if (commonCityBean.cityId == null) {
                    commonCityBean.cityId = "";
                }
                String cityId = commonCityBean.cityId;
                if (PriceAskDialogActivity.this.adapterCallback != null) {
                    PriceAskDialogActivity.this.adapterCallback.onCityIdChanged(cityId);
                    PriceAskDialogActivity.this.adapterCallback.onRefreshRequested("CITY");
                }
            }

            @Override
            public void handleError(Throwable throwable) {

            }
        });
    }

    private void initRecycler() {
        LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        cluesRlAskPriceDialog.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cluesRlAskPriceDialog.setAdapter(getAdapter());
        // Change animations are turned off so that updateItem calls on the commit item and the
        // dealer item redraw in place. The cast requires that the RecyclerView still uses its
        // DefaultItemAnimator.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) cluesRlAskPriceDialog.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    private void loadDraroNoData() {
        // buildItems shows a placeholder form at once, and handleInfo replaces it when
        // requestInquiryInfo's response arrives.
        buildItems();
        requestInquiryInfo();
        // Reads the same config object as loadLizText, but only for the exit-dialog switch and
        // shownCount. Errors are ignored, which leaves showExitDialog false and shownCount 0.
        cacheDisposable = AppConfigManager.getAppConfigAsync("draronoCar", DraroNoCarResBean.class)
                .subscribe(new Consumer<DraroNoCarResBean>() {
                    @Override
                    public void accept(DraroNoCarResBean draroNoCarTextBean) {
                        if (draroNoCarTextBean == null || draroNoCarTextBean.chekuanyetanchuang == null) {
                            return;
                        }
                        showExitDialog = draroNoCarTextBean.chekuanyetanchuang.isShow();
                        shownCount = draroNoCarTextBean.chekuanyetanchuang.getShown();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void loadLizText() {
        // Runs after each handleInfo. A non-empty lizText replaces commitText, and the next
        // handleInfo also uses it as the label. The commit item is refreshed now only when no
        // coupon title is set, so the coupon label is not overwritten.
        draroNoDisposable = AppConfigManager.getAppConfigAsync("draronoCar", DraroNoCarResBean.class)
                .subscribe(new Consumer<DraroNoCarResBean>() {
                    @Override
                    public void accept(DraroNoCarResBean draroNoCarTextBean) {
                        if (draroNoCarTextBean == null) {
                            return;
                        }
                        DraroNoCarResBean.LizText liz = draroNoCarTextBean.lizText;
                        if (liz != null && !StringUtils.isEmpty(liz.text)) {
                            commitText = liz.text;
                        }
                        if (StringUtils.isEmpty(activeTitle)) {
                            refreshCommitItem();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void refreshCommitItem() {
        int index = findCommitIndex();
        // findCommitIndex returns 0 when it finds no commit item. The commit item always comes
        // after the phone item, so 0 never marks a real match.
        if (index <= 0) {
            return;
        }
        CluesUserInfo userInfo = (CluesUserInfo) items.get(index);
        userInfo.commitText = commitText;
        items.set(index, userInfo);
        getAdapter().updateItem(index, userInfo);
    }

    /**
     * Fetches the form data under inquiryInfoTag, sending clueType as text (1 becomes "1"). The
     * reply arrives in onRequestSuccess or onRequestFail.
     */
    private void requestInquiryInfo() {
        ((ClueInquiryPresenter)presenter).submitInquiryBySource(serialId, carId, "", clueType + "", inquiryInfoTag, source,
                this);
        tabIndex = 0;
        if (1 == source || 102 == source) {
            // referPrice is cleared before the min-price request, so close() does not use the
            // previous price while that request is pending.
            referPrice = "";
            ((ClueInquiryPresenter)presenter).loadSerialMinPrice(serialMinPriceTag, serialId);
        }
    }

    /**
     * Builds the placeholder list with type ids 1, 2 (skipped when source is 3), 3, 5 (only when
     * dealers are shown), 7 for the submit button and 8. handleInfo rebuilds the list in the same
     * order.
     */
    private void buildItems() {

        GetCarInfoBean carPart = new GetCarInfoBean();
        carPart.type_id = 1;
        items.add(carPart);

        if (source != 3) {
            CluesUserInfo carModel = new CluesUserInfo();
            carModel.type_id = 2;
            carModel.serialId = serialId;
            items.add(carModel);
        }

        CluesUserInfo userInfo = new CluesUserInfo();
        userInfo.phone = phone;
        userInfo.serialId = serialId;
        userInfo.type_id = 3;
        items.add(userInfo);

        if (!dealerHidden) {
            DealerSelectBean dealerSelectBean = new DealerSelectBean();
            dealerSelectBean.mDealerSelectList = selectedDealers;
            dealerSelectBean.type_id = 5;
            if (2 == isOpenClue) {
                dealerSelectBean.hihtText = "暂无经销商";
            }
            dealerSelectBean.isOpenClue = isOpenClue;
            dealerSelectBean.from = 1;
            items.add(dealerSelectBean);
        }

        CluesUserInfo commitItem = new CluesUserInfo();
        commitItem.type_id = 7;
        commitItem.commitText = "立即询价";
        if (dealerHidden) {
            commitItem.showBottomCueText = false;
        } else {
            commitItem.showBottomCueText = true;
        }
        items.add(commitItem);

        CluesUserInfo lastUserInfo = new CluesUserInfo();
        lastUserInfo.type_id = 8;
        lastUserInfo.serialId = serialId;
        items.add(lastUserInfo);

        getAdapter().setItems(items);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        switch (tag) {
            // A result that is not a CluesInfoBean, null included, shows the empty view and leaves
            // the current list unchanged.
            case inquiryInfoTag:
                // 获取询价询问信息
                if (object instanceof CluesInfoBean) {
                    handleInfo((CluesInfoBean) object);
                    cluesEmpty.setVisibility(View.GONE);
                } else {
                    cluesEmpty.setVisibility(View.VISIBLE);
                }
                break;

            case inquiryAddTag:
                // 提交询问
                inquired = true;
                LoadingDialog.dismiss(this);
                final InquiryAddBean bean = (InquiryAddBean) object;
                // showCode 1 asks for a verification code. The first such reply opens
                // VerificationCodeDialog. A later reply that arrives while the dialog is still
                // open is treated as success: the dialog is dismissed and the success flow runs.
                if (bean != null && bean.getShowCode() == 1) {
                    final int codeType = bean.getCodeType();
                    if (verificationDialog == null) {
                        verificationDialog = new VerificationCodeDialog(PriceAskDialogActivity.this, phone, serialId,
                                codeType);
                        verificationDialog.show();
                        verificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                verificationDialog = null;
                            }
                        });
                        verificationDialog.setCodeListener(new VerificationCodeDialog.CodeInputListener() {
                            @Override
                            public void onCodeInput(String code) {
                                // Only a six-character code is sent. The resubmission passes the
                                // code and 2 where submitInquiry passes "" and 1. It reuses
                                // inquiryAddTag, so its reply comes back to this case.
                                if (!StringUtils.isEmpty(code) && code.length() == 6) {
                                    verificationDialog.showProgress();
                                    int hasLocal = hasLocalDealer(selectedDealers);
                                    ((ClueInquiryPresenter)presenter).addNewInquiryWithTracking(
                                            inquiryAddTag,
                                            clueType,
                                            carId,
                                            serialId,
                                            CityIdProvider.getCityId(),
                                            userName,
                                            phone,
                                            dealerId,
                                            dealerNames,
                                            ClueParams.encode(cTitle),
                                            ClueParams.encode(pTitle),
                                            ClueParams.encode(carRegion),
                                            ClueParams.encode(Eventor.getPageId()),
                                            code, 2,
                                            platformId,
                                            essayId,
                                            essayType,
                                            essayAuthor, source,
                                            crId, otherParam, hasLocal, selectedSerialIds);
                                }
                            }
                        });
                    } else {
                        verificationDialog.dismiss();
                        handleInquiryAdd(bean);
                    }

                } else {
                    // When no code is needed, any open dialog is closed first. The bean then goes
                    // to handleInquiryAdd, even when it is null.
                    if (verificationDialog != null) {
                        verificationDialog.dismiss();
                    }
                    handleInquiryAdd(bean);
                }
                break;
            case serialMinPriceTag:
                if (object instanceof MinPriceBean) {
                    MinPriceBean priceBean = (MinPriceBean) object;
                    // If the result is not a MinPriceBean, referPrice stays empty, and the
                    // transaction exit dialog cannot show.
                    referPrice = priceBean.referTotalPrice;
                }
                break;
        }
    }

    private void handleInfo(CluesInfoBean infoBean) {
        // The list and the selected dealers are rebuilt from scratch on every load, so checks made
        // earlier are lost after a city change or a reload.
        items.clear();
        selectedDealers.clear();
        if (infoBean != null) {
            CluesInfoBean.ReducePriceInfo reducePriceInfo = infoBean.getReducePriceInfo();
            GetCarInfoBean carPart = new GetCarInfoBean();
            carPart.setSerial(infoBean.getSerial());
            carPart.setBrand(infoBean.getBrand());
            carPart.setCar(infoBean.getCar());
            if (infoBean.getCar() != null) {
                // The server's car id replaces the launch carId. This new id is the one used by
                // later submits and by the dealer picker.
                carId = infoBean.getCar().getCarId() + "";
            }
            // With dealers hidden, no reduce price is kept, so close() never offers the style exit
            // dialog in that case.
            if (dealerHidden) {
                reducePrice = "";
            } else {
                reducePrice = reducePriceInfo != null ? reducePriceInfo.getReducePrice() : "";
                carPart.setReducePriceInfo(reducePriceInfo);
            }
            carPart.type_id = 1;
            items.add(carPart);
        }

        // When source is 3 there is no item 2, so userName is taken from the cache, the login or
        // the default rather than from user input.
        if (source != 3) {
            CluesUserInfo carModel = new CluesUserInfo();
            carModel.type_id = 2;
            carModel.serialId = serialId;
            carModel.name = userName;
            items.add(carModel);
        } else {
            userName = resolveUserName();
        }

        CluesUserInfo userInfo = new CluesUserInfo();
        userInfo.type_id = 3;
        userInfo.serialId = serialId;
        userInfo.phone = phone;
        items.add(userInfo);

        // setDealers also appends the dealer item, which places it after the phone item and before
        // the commit item.
        if (!dealerHidden && infoBean != null) {
            dealerList = infoBean.getDealerList();
            recommendCars = infoBean.getRecommendCarList();
            setDealers(dealerList);
        }

        CluesUserInfo commitItem = new CluesUserInfo();
        // 设置询价按钮的文字
        if (!StringUtils.isEmpty(commitText)) {
            commitItem.commitText = commitText;
        } else {
            commitItem.commitText = "立即询价";
        }
        if (infoBean != null) {
            giftCoupon = infoBean.getActive();
            if (giftCoupon != null) {
                int mokaCard = giftCoupon.mokaCopon;
                pId = giftCoupon.getpId();
                // mokaCopon 1 forces the plain label. Otherwise a non-empty coupon title is
                // appended, so title "A" gives "立即询价(A)". pId is kept in both cases for the
                // success page.
                if (1 == mokaCard) {
                    commitItem.commitText = "立即询价";
                } else {
                    activeTitle = giftCoupon.getTitle();
                    if (!StringUtils.isEmpty(activeTitle)) {
                        commitItem.commitText = "立即询价" + "(" + activeTitle + ")";
                    }
                }
            }
        }
        commitItem.type_id = 7;
        // 设置底部的文字
        if (dealerHidden) {
            commitItem.showBottomCueText = false;
        } else {
            commitItem.showBottomCueText = true;
        }
        // hideLine is set when the server returns recommended cars but no dealers.
        if (CollectionUtils.isEmpty(dealerList) && !CollectionUtils.isEmpty(recommendCars)) {
            commitItem.hideLine = true;
        }
        items.add(commitItem);

        CluesUserInfo lastUserInfo = new CluesUserInfo();
        lastUserInfo.type_id = 8;
        lastUserInfo.serialId = serialId;
        items.add(lastUserInfo);

        getAdapter().clear();
        getAdapter().setItems(items);

        // Called after the list exists, so that refreshCommitItem can find the commit item.
        loadLizText();

    }

    /**
     * Each branch first saves the name and phone, then opens the success page. The bean is passed
     * only when hasInquired is 1 and exactly six similar cars came back; otherwise null is passed.
     * For example, hasInquired 1 with five similar cars opens the page with null.
     */
    private void handleInquiryAdd(InquiryAddBean dataBean) {
        if (dataBean == null) {
            saveCarParams();
            openSuccessPage((InquiryAddBean) null, cityName, serialId);
        } else if (dataBean.getHasInquired() == 1) {
            if (dataBean.getSimilarCars() != null && dataBean.getSimilarCars().size() == 6) {
                saveCarParams();
                openSuccessPage(dataBean, cityName, serialId);
            } else {
                saveCarParams();
                openSuccessPage((InquiryAddBean) null, cityName, serialId);
            }
        } else {
            saveCarParams();
            openSuccessPage((InquiryAddBean) null, cityName, serialId);
        }
    }

    /**
     * The page is started for result with requestCodeSuccess, and onActivityResult closes this
     * dialog when that page returns.
     */
    private void openSuccessPage(InquiryAddBean inquiryAddBean, String cityName, String serialId) {
        Intent intent = PriceAskSuccessActivity.newIntent(this, inquiryAddBean, cityName, serialId,
                giftCoupon, 1, pId, userName, phone, ClueParams.encode(this.cTitle), ClueParams.encode(this.pTitle),
                ClueParams.encode(this.carRegion));
        startActivityForResult(intent, requestCodeSuccess);
    }

    /**
     * Looks first for the name cached by the last saveCarParams, then the login name, then a fixed
     * default. Only the default sets useDefaultCall.
     */
    private String resolveUserName() {
        String userName = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_CALL");
        if (TextUtils.isEmpty(userName)) {
            if (LoginHelper.isLoggedIn()) {
                userName = LoginHelper.getUserName();
            }
            if (TextUtils.isEmpty(userName)) {
                userName = "询价客户";
                useDefaultCall = true;
            }
        }
        return userName;
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        switch (tag) {
            case inquiryInfoTag:
                cluesEmpty.setVisibility(View.VISIBLE);
                break;
            case inquiryAddTag:
                // The loading dialog shown by submitInquiry is dismissed here. The error message
                // goes into the verification dialog if one is open, otherwise into a toast.
                LoadingDialog.dismiss(this);
                if (verificationDialog != null) {
                    verificationDialog.onSendFail(throwable.getMessage());
                } else {
                    ToastUtils.show(throwable.getMessage());
                }
                break;
        }
    }

    /**
     * dealerId is cleared so the launch value no longer applies. buildDealerNames rebuilds it from
     * selectedDealers before each submit.
     */
    private void setDealers(List<GetVendorListBean> vendorList) {
        this.vendorList = vendorList;
        this.dealerId = "";
        if (this.selectedDealers != null) {
            this.selectedDealers.clear();
        }
        replaceDealers(this.vendorList);
    }

    /**
     * The soft keyboard is hidden whenever the page leaves the foreground, for example when the
     * dealer picker opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("df,dialog:", "onPause");
        KeyboardHelper.hideKeyboard(this);
    }

    private void replaceDealers(List<GetVendorListBean> vendorList) {
        this.selectedDealers.clear();
        collectSelected(vendorList);
    }

    /**
     * Vendors with selected 1 form the server's preselection. The dealer item is appended even
     * when no vendor is selected, so a load with dealers shown always yields a dealer row.
     */
    private void collectSelected(List<GetVendorListBean> vendorList) {
        if (!CollectionUtils.isEmpty(vendorList)) {
            for (int i = 0; i < vendorList.size(); i++) {
                GetVendorListBean getVendorListBean = vendorList.get(i);
                if (getVendorListBean.selected == 1) {
                    this.selectedDealers.add(getVendorListBean);
                }
            }
        }
        addDealerItem();
    }

    // 存在 local 为 0 的经销商时返回 1,否则返回 0
    private int hasLocalDealer(List<GetVendorListBean> dealerListBeen) {
        if (!CollectionUtils.isEmpty(dealerListBeen)) {
            for (int i = 0; i < dealerListBeen.size(); i++) {
                if (dealerListBeen.get(i).local == 0) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * This appends rather than replaces, so it relies on handleInfo having cleared items first.
     */
    private void addDealerItem() {
        DealerSelectBean dealerSelectBean = new DealerSelectBean();
        dealerSelectBean.from = 1;
        dealerSelectBean.isOpenClue = isOpenClue;
        dealerSelectBean.hihtText = "暂无经销商";
        dealerSelectBean.mDealerSelectList = selectedDealers;
        dealerSelectBean.mRecommendCarList = recommendCars;
        dealerSelectBean.serialId = serialId;
        dealerSelectBean.type_id = 5;
        items.add(dealerSelectBean);
    }

    private void submitInquiry() {
        // With dealers hidden, the launch dealerId is sent as it is, and dealerNames keeps its
        // previous value.
        if (!dealerHidden) {
            buildDealerNames();
        }
        // When recommended cars exist, the form check also covers selectedSerialIds; otherwise it
        // checks only the name, the phone and canAsk. A failed check returns before the loading
        // dialog appears.
        if (!CollectionUtils.isEmpty(recommendCars)) {

            if (!CluesCommonUtils.validateFormWithCarModel(userName, phone, selectedSerialIds, canAsk)) {
                return;
            }
        } else {
            if (!CluesCommonUtils.validateNamePhonePrivacy(userName, phone, canAsk)) {
                return;
            }
        }
        int hasLocal = hasLocalDealer(selectedDealers);
        // The loading dialog is dismissed in onRequestSuccess or onRequestFail under
        // inquiryAddTag.
        LoadingDialog.show(PriceAskDialogActivity.this, "");
        ((ClueInquiryPresenter)presenter).addNewInquiryWithTracking(inquiryAddTag, clueType, carId,
                serialId,
                CityIdProvider.getCityId(), userName,
                phone, dealerId, dealerNames,
                ClueParams.encode(cTitle), ClueParams.encode(pTitle), ClueParams.encode(carRegion),
                ClueParams.encode(Eventor.getPageId()),
                "", 1, platformId, essayId, essayType, essayAuthor, source, crId, otherParam, hasLocal,
                selectedSerialIds);
    }

    /**
     * Stores the phone and name so that resolveUserName can prefill them later. commit() persists
     * both puts.
     */
    public void saveCarParams() {
        CacheManager cacheManager = CacheManager.getInstance(CluesBundle.class);
        cacheManager.put("CAR_CLUES_CAR_PARAMS_MOBILE", phone);
        if (useDefaultCall) {
            cacheManager.put("CAR_CLUES_CAR_PARAMS_CALL", "");
        } else {
            cacheManager.put("CAR_CLUES_CAR_PARAMS_CALL", userName);
        }
        cacheManager.commit();
    }


    // 按勾选状态拼接前三个推荐车型的 serialId
    private void fillSerialIds(boolean serial1Selected, boolean serial2Selected, boolean serial3Selected) {
        // With three recommended cars whose ids are 11, 12 and 13, and the first and third
        // checked, the result is "11_0,13_0". With fewer than three cars the string stays empty
        // whatever is checked.
        selectedSerialIds = "";
        if (CollectionUtils.isEmpty(recommendCars) || recommendCars.size() < 3) {
            return;
        }
        if (serial1Selected) {
            selectedSerialIds += recommendCars.get(0).serialId + "_0,";
        }
        if (serial2Selected) {
            selectedSerialIds += recommendCars.get(1).serialId + "_0,";
        }
        if (serial3Selected) {
            selectedSerialIds += recommendCars.get(2).serialId + "_0";
        }
    }

    /**
     * Both strings are rebuilt from selectedDealers on every submit, so a dealer removed in the
     * picker is not sent. An empty selection gives two empty strings.
     */
    private void buildDealerNames() {
        dealerId = "";
        dealerNames = "";
        for (GetVendorListBean getVendorListBean : selectedDealers) {
            // "" marks the first entry, so no separator comes before it. Ids 11 and 22 give
            // "11,22".
            dealerId = "".equals(dealerId) ? getVendorListBean.getId() + "" : (dealerId + "," +
                    getVendorListBean.getId());
            dealerNames = "".equals(dealerNames) ? getVendorListBean.getName() + "" :
                    (dealerNames + "," + getVendorListBean.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 3 is the dealer picker started in openDealerSelect.
            case 3:
                if (resultCode == RESULT_OK) {
                    String dealerJson = data.getStringExtra("KEY_DEALER");
                    this.tabIndex = data.getIntExtra("tabIndex", 0);
                    Gson gson = GsonHolder.getGson();
                    // The picker returns a new list, so updateDealerItem has to point the dealer
                    // item at it.
                    this.selectedDealers = gson.fromJson(dealerJson, new TypeToken<List<GetVendorListBean>>() {
                    }.getType());
                    updateDealerItem();
                    // autoCommit lets the picker submit straight away with the newly chosen
                    // dealers.
                    boolean autoCommit = data.getBooleanExtra("autoCommit", false);
                    if (autoCommit) {
                        submitInquiry();
                    }
                }
                break;
            // When the success page returns, with any result code, this dialog closes as well.
            case requestCodeSuccess:
                finish();
                break;
        }
    }

    /**
     * Returns without any change when there is no dealer item (index 0), as when dealers are
     * hidden.
     */
    private void updateDealerItem() {
        int index = findDealerSelectIndex();
        if (index <= 0) {
            return;
        }
        DealerSelectBean dealerSelectBean = (DealerSelectBean) items.get(index);
        dealerSelectBean.mDealerSelectList = selectedDealers;
        dealerSelectBean.hihtText = "暂无经销商";
        items.set(index, dealerSelectBean);
        getAdapter().updateItem(index, dealerSelectBean);
    }

    @Override
    public void reload(Loading.Status status) {
        requestInquiryInfo();
    }

    @OnClick(2131492956)
    public void close() {
        EventorUtils2.trackClickRef("guanbi", serialId);
        // Exit dialogs are considered only for source 1 or 102; every other source finishes at
        // once.
        if (1 == source || 102 == source) {
            boolean shouldShowExit = shouldShowExit(referPrice, serialId);
            // The transaction dialog needs shownCount 2 and a reference price. Otherwise the style
            // dialog from the router service is tried with reducePrice. Either dialog finishes the
            // page when dismissed and stores the current time, so isToday blocks a second dialog
            // on the same day.
            if (2 == shownCount && shouldShowExit) {
                PriceAskTransactionExitDialog priceAskTransactionExitDialog = new PriceAskTransactionExitDialog(this);
                priceAskTransactionExitDialog.bindExitInfo(serialId, cityName, carId, serialName, brandName,
                        referPrice, source);
                priceAskTransactionExitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                DensityUtils2.showDialog(priceAskTransactionExitDialog);
                // The key includes the app's version name, so after an update the dialog can show
                // again on the same day.
                CacheManager.getInstance().put(
                        "ask_price_show_conditions" + AppUtils.getVersionName(this),
                        System.currentTimeMillis());
            } else if (shouldShowExitWithId("1", reducePrice, serialId)) {
                Dialog dialog = (Dialog)Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/automodel.core")
                        .setMethodValue("getCarStyleExitDialog")
                        .addMethodParams("key_activity", PriceAskDialogActivity.this)
                        .addMethodParams("key_serialId", serialId)
                        .addMethodParams("key_carId", carId)
                        .addMethodParams("key_downPrice", reducePrice)
                        .addMethodParams("key_source", source)
                        .execute();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                DensityUtils2.showDialog(dialog);
                CacheManager.getInstance().put(
                        "ask_price_show_conditions" + AppUtils.getVersionName(this),
                        System.currentTimeMillis());
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Checks run in order: config switch, login, already shown today, then a non-empty serialId
     * and price. For example, switch on, logged in, last shown yesterday, serialId "12" and price
     * "9.98" give true. A missing timestamp reads as 0, which is not today.
     */
    private boolean shouldShowExit(String price, String serialId) {
        boolean shouldShowExitDialog = false;
        boolean isShown = DateUtils.isToday(CacheManager.getInstance()
                .getLong("ask_price_show_conditions" + AppUtils.getVersionName(this), 0L));
        if (!showExitDialog) {
            shouldShowExitDialog = false;
        } else if (!LoginHelper.isLoggedIn()) {
            shouldShowExitDialog = false;
        } else if (isShown) {
            shouldShowExitDialog = false;
        } else if (!TextUtils.isEmpty(serialId) && !TextUtils.isEmpty(price)) {
            shouldShowExitDialog = true;
        }
        return shouldShowExitDialog;
    }

    /**
     * Runs the same checks as shouldShowExit; close() calls it with reducePrice as the price.
     */
    public boolean shouldShowExitWithId(String carSource, String price, String serialId) {
        boolean shouldShowExitDialog = false;
        boolean isShown = DateUtils.isToday(CacheManager.getInstance()
                .getLong("ask_price_show_conditions" + AppUtils.getVersionName(this), 0L));
        if (!showExitDialog) {
            shouldShowExitDialog = false;
        } else if (!LoginHelper.isLoggedIn()) {
            shouldShowExitDialog = false;
        } else if (isShown) {
            shouldShowExitDialog = false;
        } else if (!TextUtils.isEmpty(serialId) && !TextUtils.isEmpty(price)) {
            shouldShowExitDialog = true;
        }
        return shouldShowExitDialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // Back goes through close(), so the exit dialogs and the cancellation report still apply.
        // Returning true stops the default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openDealerSelect() {
        new EventorUtils2.Builder()
                .setPageFromPosition(pfromType)
                .setRefId(ClueParams.encode(serialId))
                .setContentTitle("jingxiaoshangxuanze")
                .setEventType(Eventor.Type.CLICK)
                .build()
                .send();

        Gson gson = GsonHolder.getGson();
        // The current selection is sent as JSON so the picker can show it as checked. Either
        // picker returns through request code 3.
        String dealerJson = gson.toJson(selectedDealers);
        // source 2 opens the dialog-style picker with the cityId field. Other sources open the
        // full picker with the provider's city, clueType and isOpenClue.
        if (source == 2) {
            Intent intent = DealerSelectDialogActivity.createIntent(this, serialId, cityName, carId, cityId,
                    dealerKey, dealerJson, tabIndex, "立即询价", 2);
            startActivityForResult(intent, 3);
        } else {
            Intent intent = DealerSelectActivity.createIntentWithClueType(this, serialId, cityName, carId,
                    CityIdProvider.getCityId(), dealerKey, dealerJson, tabIndex, clueType, isOpenClue, "YiPaiXunjia");
            startActivityForResult(intent, 3);
        }
    }

    /**
     * The config subscriptions are disposed so their callbacks cannot update the list once the
     * views are unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mainDisposable != null) {
            mainDisposable.dispose();
        }
        if (draroNoDisposable != null && !draroNoDisposable.isDisposed()) {
            draroNoDisposable.dispose();
        }

        if (cacheDisposable != null && !cacheDisposable.isDisposed()) {
            cacheDisposable.dispose();
        }

        CluesCommonUtils.dismissPopup(popupWindow);
    }

    @Override
    public void finish() {
        // A logged-in user who leaves before any successful submit response is reported as a
        // cancelled inquiry. close(), back, the exit dialogs and the success return all end here.
        // overridePendingTransition(0, 0) removes the exit animation.
        if (!inquired && LoginHelper.isLoggedIn()) {
            CluesModel.getsInstance()
                    .recordCancellationOfInquiry(
                            "",
                            serialId,
                            null);
        }

        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Created lazily so that initRecycler and every list rebuild share one adapter wired to
     * adapterCallback.
     */
    public CluesAdapter getAdapter() {
        if (cluesAdapter == null) {
            cluesAdapter = new CluesAdapter(this, adapterCallback);
        }
        return cluesAdapter;
    }

    /**
     * Returns the position of the first DealerSelectBean, or 0 when there is none. Callers read 0
     * as absent, because position 0 never holds a dealer item.
     */
    public int findDealerSelectIndex() {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                IBaseBean o = items.get(i);
                if (o instanceof DealerSelectBean) {
                    return i;
                }
            }
        }
        return 0;
    }

    public int findCommitIndex() {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                IBaseBean o = items.get(i);
                if (o instanceof CluesUserInfo && ((CluesUserInfo) o).type_id == 7) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * These lifecycle overrides only wrap the superclass calls with tracing instrumentation hooks.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
}
