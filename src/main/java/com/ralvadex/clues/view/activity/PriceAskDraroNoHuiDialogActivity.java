/*
 * Runs a full-window activity anchored to the bottom that collects a name, a phone number and
 * optional dealers for a car price inquiry, then submits them. Launch extras are injected into the
 * @IntentParam fields, and onCreate shows placeholder rows. The inquiry-info result then rebuilds
 * those rows with car data, preselected dealers and a commit label. The adapter reports edits and
 * clicks through adapterListener, which updates name, phone, serialId and carId and triggers
 * submission. The presenter answers through onRequestSuccess and onRequestFail, keyed by the TAG
 * constants; a submit may first require a verification code dialog, and it ends by opening the
 * success page and finishing.
 */
package com.ralvadex.clues.view.activity;

import io.reactivex.functions.Consumer;

import presenter.ClueCallback;
import presenter.ClueInquiryPresenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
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
import com.ralvadex.clues.R2;
import com.ralvadex.clues.adapter.CluesAdapter;
import com.ralvadex.clues.bean.CluesInfoBean;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.DealerSelectBean;
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.clues.bean.InquiryAddBean;
import com.ralvadex.clues.bean.DraroNoCarResBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesConfig;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.utils.CluesDataUtils;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.KeyboardHelper;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.view.dialog.VerificationCodeDialog;
import com.ralvadex.clues.widget.WrapContentLinearLayoutManager;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 易车询价弹窗页(底部弹出)
 */
@NBSInstrumented
@ActivityRouter(path = "xuanche/askPriceDiaogYCH", desc = "\u8be2\u5e95\u4ef7\u5f39\u7a97(\u6613\u8f66\u60e0)", group = "draronoApp")
public class PriceAskDraroNoHuiDialogActivity extends BaseCluesActivity implements Loading.LoadingListener {
    public static final int SIZE_465 = 465;
    public static final int SIZE_445 = 445;
    public static final int SIZE_520 = 520;
    public static final int SIZE_490 = 490;
    /**
     * Filled from the launch extras by the param injector; these key strings must match the ones
     * written in buildIntent and buildIntentWithDealer.
     */
    @IntentParam(key = "serialId")
    String                  serialId;
    @IntentParam(key = "ctitle")
    String                  carTitle;
    @IntentParam(key = "carId")
    String                  carId;
    @IntentParam(key = "ptitle")
    String                  priceTitle;
    @IntentParam(key = "crgn")
    String                  region;
    /**
     * Stays 0 when the extra is absent, because the injector only assigns after a successful read.
     */
    @IntentParam(key = "clueType")
    int                     clueType;
    @IntentParam(key = "platFormId")
    int                     platformId;
    @IntentParam(key = "cityId")
    String                  cityId;
    /**
     * Current phone input, set by onPhoneChanged; it is null until the rows report a value, and it
     * is sent with every submit and cached by saveCarParams.
     */
    String phone;
    public NBSTraceUnit _nbs_trace;

    private Loading                      loading;
    private List<GetVendorListBean>      vendorList;
    private InputMethodManager           inputMethodManager;
    private Disposable                   reloadDisposable;
    private VerificationCodeDialog       verificationDialog;
    private CluesAdapter                 adapter;
    private VerificationCodeDialog       verificationCodeDialog;
    /**
     * Active coupon from the last inquiry-info result, possibly null; it is passed on to the
     * success page.
     */
    private GiftCouponBigBean            couponBean;
    private Disposable                   couponDisposable;
    /**
     * Commit label from remote config, applied only when no coupon title is set.
     */
    private String                       carLizText;
    private String                       couponTitle;
    /**
     * Holds at most one popup at a time; its dismiss listener clears it, and onDestroy dismisses
     * it.
     */
    private PopupWindow                  popupWindow;
    private Unbinder                     unbinder;
    @BindView(R2.id.clues_empty)
    RelativeLayout cluesEmpty;
    @BindView(R2.id.clues_imageview_close)
    ImageView      cluesIamgeviewClose;
    @BindView(R2.id.clues_ll_content)
    LinearLayout   cluesLlContent;
    @BindView(R2.id.clues_rl_ask_price_dialog)
    RecyclerView   cluesRlAskPriceDialog;
    @BindView(R2.id.clues_rl_root)
    View           cluesRlRoot;
    /**
     * Tags passed to the presenter and matched in onRequestSuccess and onRequestFail, so the
     * inquiry-info load and a submit are handled separately.
     */
    private final String TAG_GET_INQUIRY_INFO_KEY = "TAG_GET_INQUIRY_INFO";
    private final String TAG_GET_COUPON_INFO_KEY  = "TAG_GET_COUPON_INFO";
    private final String TAG_PRICE_ASK_NEW_ADD_KEY = "TAG_PRICE_ASK_NEW_ADD";
    /**
     * Extra key under which the dealer picker returns the chosen dealers as JSON; it is handed to
     * the picker in openDealerSelect.
     */
    private final String KEY_DEALER_NAME          = "KEY_DEALER";
    /**
     * Request code that routes the picker result into onActivityResult.
     */
    private final int    DEALER_REQUEST_CODE      = 3;
    @IntentParam(key = "crdId")
    String crdId = "";
    @IntentParam(key = "pId")
    String pId = "";
    @IntentParam(key = "crId")
    String crId = "";
    @IntentParam(key = "dealerId")
    String dealerId = "";
    /**
     * Dealers to submit. The dealer row bean holds this same list object, so assigning a new list
     * to the field requires updateDealerItem to repoint the bean.
     */
    List<GetVendorListBean> selectedDealers = new ArrayList<>();
    String name = "";
    private String serialName = "";
    /**
     * Set on any successful submit response, so that finish skips recording a cancellation.
     */
    private boolean submitted;
    /**
     * Picker tab returned last time, sent back on the next openDealerSelect.
     */
    private int tabIndex = 0;
    private boolean autoSelectYoXuan = false;
    /**
     * Adapter rows in display order; rebuilt by populateItems and searched by findDealerItemIndex
     * and findCouponItemIndex.
     */
    private List<IBaseBean> items = new ArrayList<>();
    /**
     * Agreement checkbox state, checked by default and validated together with name and phone on
     * submit.
     */
    private boolean agreementChecked = true;
    /**
     * Comma-joined dealer ids and names built by joinDealerIds; the code-dialog resubmit reuses
     * them.
     */
    private String  dealerIds        = "";
    private String  dealerNames      = "";

    /**
     * Each call builds a new ClueInquiryPresenter, so initPresenter and getPresenterForView return
     * different instances.
     */
    @Override
    public CluesPresenter initPresenter() {
        return createPresenter();
    }

    public ClueInquiryPresenter createPresenter() {
        return new ClueInquiryPresenter(this);
    }

    @Override
    public Object getPresenterForView() {
        return createPresenter();
    }

    /**
     * Builds a launch Intent whose extra keys match the injector's; keys not put here, such as
     * dealerId and clueType, are left unset.
     */
    public static Intent buildIntent(Context mContext, String serialId, String carId, String carTitle, String priceTitle, String region, String crdId) {
        Intent intent = new Intent(mContext, PriceAskDraroNoHuiDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("ctitle", carTitle);
        intent.putExtra("ptitle", priceTitle);
        intent.putExtra("crgn", region);
        intent.putExtra("crdId", crdId);
        return intent;
    }

    /**
     * Same as buildIntent plus dealerId, which checkDealer uses to preselect the dealer with that
     * id.
     */
    public static Intent buildIntentWithDealer(Context mContext, String serialId, String carId,String dealerId, String carTitle, String priceTitle, String region, String crdId) {
        Intent intent = new Intent(mContext, PriceAskDraroNoHuiDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("ctitle", carTitle);
        intent.putExtra("ptitle", priceTitle);
        intent.putExtra("crgn", region);
        intent.putExtra("crdId", crdId);
        return intent;
    }


    /**
     * Override this method to load your layout and do anything else you need.
     *
     * @param savedInstanceState if the activity is being re-initialized after previously being shut down
     *                           then this Bundle contains the data it most recently supplied in
     *                           {@link #onSaveInstanceState}. <b>Note: Otherwise it is null.</b>
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends only after the content and data loading
        // are set up.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        // The window is pinned to the bottom and fills the screen, so the root view covers
        // everything outside the panel and receives outside taps.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setContentView(R.layout.clues_activity_price_ask_dialog);
        // Views must be bound before bindListeners and setupRecycler touch them.
        unbinder = ButterKnife.bind(this);

        CluesDataUtils.recordCarView(serialId, carId, region, "2");

        EventorUtils2.trackViewPageWithParams(
                "yichehuibanpingxunjiaye",
                serialId,
                "car_model",
                region,
                (HashMap) null);
        if (CluesConfig.reportFromPos) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("pfrom_pos", "1");
            Eventor.trackEvent(Eventor.Type.CONTENT, paramsMap);
        }
        // Listeners and the adapter are attached before loadData fills the rows and starts the
        // request.
        bindListeners();
        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindListeners() {
        setupRecycler();

        // 使得Activity像Dialog一样弹出来，点击非dialog区域(相当于点击activity)，可以finish掉这个Activity.
        cluesRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // 吞噬点击事件，防止点击dialog的时候将其关闭
        cluesLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                KeyboardHelper.hideKeyboard(PriceAskDraroNoHuiDialogActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        cluesRlAskPriceDialog.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cluesRlAskPriceDialog.setAdapter(getAdapter());
        ((DefaultItemAnimator) cluesRlAskPriceDialog.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void loadData() {
        // Placeholder rows appear at once; when requestInquiryInfo succeeds, populateItems
        // replaces them.
        buildInitialItems();
        requestInquiryInfo();
    }

    /**
     * Requests inquiry info for the current serialId and carId; also called from reload and from
     * the adapter, and answered under TAG_GET_INQUIRY_INFO_KEY.
     */
    private void requestInquiryInfo() {
        ((ClueInquiryPresenter)presenter).submitCouponInquiry(serialId,carId,crdId,crId,TAG_GET_INQUIRY_INFO_KEY,this);
    }

    /**
     * Builds placeholder rows with the same order and type_id tags that populateItems uses (1 car,
     * 2 name, 3 phone, 5 dealer, 7 commit, 8 protocol), so the index lookups behave the same
     * before and after the load.
     */
    private void buildInitialItems() {
        GetCarInfoBean carInfoBean = new GetCarInfoBean();
        carInfoBean.type_id = 1;
        items.add(carInfoBean);

        CluesUserInfo userNameBean = new CluesUserInfo();
        userNameBean.type_id = 2;
        userNameBean.serialId = serialId;
        items.add(userNameBean);

        CluesUserInfo userPhoneBean = new CluesUserInfo();
        userPhoneBean.phone = phone;
        userPhoneBean.serialId = serialId;
        userPhoneBean.type_id = 3;
        items.add(userPhoneBean);

        DealerSelectBean dealerSelectBean = new DealerSelectBean();
        dealerSelectBean.mDealerSelectList = selectedDealers;
        dealerSelectBean.showText = "可选推荐经销商";
        dealerSelectBean.from = 200;
        dealerSelectBean.type_id = 5;
        items.add(dealerSelectBean);

        CluesUserInfo commitBean = new CluesUserInfo();
        commitBean.type_id = 7;
        commitBean.commitText = "立即询价";
        commitBean.showBottomCueText = true;
        items.add(commitBean);

        CluesUserInfo bottomInquiryProtocolBean = new CluesUserInfo();
        bottomInquiryProtocolBean.type_id = 8;
        bottomInquiryProtocolBean.serialId = serialId;
        items.add(bottomInquiryProtocolBean);

        getAdapter().setItems(items);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Switching on the tag fields works because each is a final String initialized with a
        // literal, which makes it a compile-time constant.
        switch (tag) {
            case TAG_GET_INQUIRY_INFO_KEY:// 询价信息
                // A null or non-CluesInfoBean result shows the empty view and keeps the
                // placeholder rows.
                if (result != null && result instanceof CluesInfoBean) {
                    populateItems((CluesInfoBean) result);
                    cluesEmpty.setVisibility(View.GONE);

                } else {// 没有数据时显示空页面
                    cluesEmpty.setVisibility(View.VISIBLE);
                }
                break;
            case TAG_PRICE_ASK_NEW_ADD_KEY:
                // Set before any branch, so a later finish records no cancellation, even when the
                // code dialog is still open.
                submitted = true;
                LoadingDialog.dismiss(this);
                InquiryAddBean inquiryResult = (InquiryAddBean) result;

                // showCode 1 means a code is required. The first such response opens the dialog; a
                // second one while the dialog is open closes it and goes to the success page.
                if (inquiryResult != null && inquiryResult.getShowCode() == 1) {// 验证码
                    if (verificationCodeDialog == null) {
                        verificationCodeDialog = new VerificationCodeDialog(this, phone, serialId);
                        verificationCodeDialog.show();
                        verificationCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Cleared on dismiss, so a later code request opens a fresh
                                // dialog.
                                verificationCodeDialog = null;
                            }
                        });
                        verificationCodeDialog.setCodeListener(new VerificationCodeDialog
                                .CodeInputListener() {
                            @Override
                            public void onCodeInput(String code) {
                                // Only a six-character code resubmits. It sends the same fields as
                                // submitInquiry plus the code, with last argument 2 instead of 1.
                                if (!StringUtils.isEmpty(code) && code.length() == 6) {
                                    verificationCodeDialog.showProgress();
                                    ((ClueInquiryPresenter) presenter).addPriceAskWithDealers(TAG_PRICE_ASK_NEW_ADD_KEY,
                                            CityIdProvider.getCityId(), carId, serialId, dealerIds, dealerNames, name, phone, crdId,
                                            ClueParams.encode(carTitle), ClueParams.encode(priceTitle), ClueParams.encode(region),
                                            ClueParams.encode(Eventor.getTraceInfo()), LoginHelper.getUserId() + "", code, 2);
                                }
                            }
                        });
                    } else {
                        verificationCodeDialog.dismiss();
                        openSuccessPage();
                    }
                } else {
                    // Any other successful submit goes straight to the success page.
                    openSuccessPage();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Rebuilds every row from the result. Car, name and phone rows keep the typed values, dealers
     * are re-derived through setDealers, and the commit label depends on the coupon. Example: a
     * coupon with mokaCopon 0 and title T gives the base label followed by "(T)"; mokaCopon 1 or
     * an empty title keeps the base label.
     */
    private void populateItems(CluesInfoBean result) {
        items.clear();
        // Cleared in place rather than replaced, because the dealer row bean holds this same list.
        selectedDealers.clear();

        if (result != null) {
            GetCarInfoBean carInfoBean = new GetCarInfoBean();
            carInfoBean.setSerial(result.getSerial());
            carInfoBean.setBrand(result.getBrand());
            carInfoBean.setCar(result.getCar());
            carInfoBean.type_id = 1;
            items.add(carInfoBean);
        }

        CluesUserInfo userNameBean = new CluesUserInfo();
        userNameBean.type_id = 2;
        userNameBean.serialId = serialId;
        userNameBean.name = name;
        items.add(userNameBean);

        CluesUserInfo userPhoneBean = new CluesUserInfo();
        userPhoneBean.type_id = 3;
        userPhoneBean.serialId = serialId;
        userPhoneBean.phone = phone;
        items.add(userPhoneBean);

        // The dealer row is added only for a non-null result; addDealerItem appends it here,
        // between the phone and commit rows.
        if (result != null) {
            setDealers(result.getDealerList());
        }

        CluesUserInfo commitBean = new CluesUserInfo();
        commitBean.commitText = "立即询价";
        if (result != null) {
            couponBean = result.getActive();
            if (couponBean != null) {
                if (1 == couponBean.mokaCopon) {
                    commitBean.commitText = "立即询价";
                } else {
                    couponTitle = couponBean.getTitle();
                    if (!StringUtils.isEmpty(couponTitle)) {
                        commitBean.commitText = "立即询价" + "(" + couponTitle + ")";
                    }
                }
            }
        }

        commitBean.type_id = 7;
        commitBean.showBottomCueText = true;
        items.add(commitBean);

        CluesUserInfo bottomInquiryProtocolBean = new CluesUserInfo();
        bottomInquiryProtocolBean.type_id = 8;
        bottomInquiryProtocolBean.serialId = serialId;
        items.add(bottomInquiryProtocolBean);

        getAdapter().clear();
        getAdapter().setItems(items);

        // Fetched after the rows exist, because updateCommitText patches the commit row by its
        // index.
        requestCarInfo();
    }

    private void requestCarInfo() {
        // Subscribes to remote config. When no coupon title is set and the config has non-empty
        // text, that text replaces the commit label; errors are ignored and the label stays as it
        // was.
        couponDisposable = AppConfigManager.getAppConfigAsync("draronoCar", DraroNoCarResBean.class)
                .subscribe((Consumer<DraroNoCarResBean>) draroNoCarResBean -> {
                    if (draroNoCarResBean != null) {
                        DraroNoCarResBean.LizText carLizTextBean = draroNoCarResBean.lizText;
                        if (carLizTextBean != null && !StringUtils.isEmpty(carLizTextBean.text)) {
                            carLizText = carLizTextBean.text;
                        }
                        if (StringUtils.isEmpty(couponTitle) && !StringUtils.isEmpty(carLizText)) {
                            updateCommitText();
                        }
                    }
                }, (Consumer<Throwable>) throwable -> {

                });

    }

    private void updateCommitText() {
        int index = findCouponItemIndex();
        // Index 0 means not found; this is unambiguous because the name and phone rows always
        // precede the commit row.
        if (index > 0) {
            CluesUserInfo commitBean = (CluesUserInfo) items.get(index);
            commitBean.commitText = carLizText;
            items.set(index, commitBean);
            getAdapter().updateItem(index, commitBean);
        }

    }


    /**
     * Caches name and phone before opening the success page, which also finishes this activity.
     */
    private void openSuccessPage() {
        saveCarParams();
        startSuccessActivity(null, serialName, serialId);
    }

    /**
     * Stores the server dealer list, clears the previous ids, names and selections, then
     * re-derives the selections and appends the dealer row.
     */
    private void setDealers(List<GetVendorListBean> data) {
        vendorList = data;
        dealerIds = "";
        dealerNames = "";
        if (selectedDealers != null) {
            selectedDealers.clear();
        }

        applyDealers(vendorList);
    }

    private void applyDealers(List<GetVendorListBean> data) {
        selectedDealers.clear();
        checkDealer(data);
    }

    /**
     * Vendors with selected == 1, or whose id matches the passed dealerId, are preselected. The
     * dealer row is added even when the list is empty or null.
     */
    private void checkDealer(List<GetVendorListBean> data) {
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                GetVendorListBean getVendorListBean = data.get(i);
                if (getVendorListBean.selected == 1
                        || (!StringUtils.isEmpty(dealerId) && dealerId.equals(getVendorListBean.getId() + ""))) {
                    selectedDealers.add(getVendorListBean);
                }
            }
        }

        addDealerItem();
    }


    /**
     * Shares selectedDealers with the row bean instead of copying it, so in-place changes to the
     * list show up in the row.
     */
    private void addDealerItem() {
        DealerSelectBean dealerSelectBean = new DealerSelectBean();
        dealerSelectBean.mDealerSelectList = selectedDealers;
        dealerSelectBean.showText = "可选推荐经销商";
        dealerSelectBean.from = 200;
        dealerSelectBean.type_id = 5;
        items.add(dealerSelectBean);
    }

    /**
     * Opens the success page with a null bean, the coupon, the constant 2 and the encoded titles,
     * then finishes; finish skips the cancellation record only if submitted is set.
     */
    private void startSuccessActivity(InquiryAddBean bean, String addedSerialName, String addedSerialId) {
        startActivity(PriceAskSuccessActivity.newIntent(this, bean, addedSerialName, addedSerialId, couponBean, 2,pId,
                name, phone, ClueParams.encode(carTitle), ClueParams.encode(priceTitle), ClueParams.encode(region)));
        finish();
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        // An inquiry-info failure shows the empty view; a submit failure closes the loading dialog
        // and shows the error message as a toast.
        switch (tag) {
            case TAG_GET_INQUIRY_INFO_KEY:
                cluesEmpty.setVisibility(View.VISIBLE);
                break;
            case TAG_PRICE_ASK_NEW_ADD_KEY:
                LoadingDialog.dismiss(this);
                ToastUtils.show(error.getMessage());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("df,dialog:", "onPause");
        // The keyboard is hidden every time the activity pauses, for example when the dealer
        // picker opens.
        KeyboardHelper.hideKeyboard(this);
    }

    /**
     * Dealers are joined first, so dealerIds and dealerNames are current even when validation
     * fails. If validateNamePhonePrivacy rejects name, phone or the agreement flag, nothing is
     * sent and no loading dialog opens. Otherwise the request goes out with an empty code and last
     * argument 1.
     */
    private void submitInquiry() {
        joinDealerIds();
        if (!CluesCommonUtils.validateNamePhonePrivacy(name, phone, agreementChecked)) {
            return;
        }

        LoadingDialog.show(this, "");
        ((ClueInquiryPresenter) presenter).addPriceAskWithDealers(TAG_PRICE_ASK_NEW_ADD_KEY,
                CityIdProvider.getCityId(), carId, serialId, dealerIds, dealerNames, name, phone, crdId,
                ClueParams.encode(carTitle), ClueParams.encode(priceTitle), ClueParams.encode(region),
                ClueParams.encode(Eventor.getTraceInfo()), LoginHelper.getUserId() + "", "", 1);
    }

    /**
     * Builds comma-separated lists in selection order, joining name and address with no separator.
     * Example: dealers (id 5, name A, addr B) and (id 9, C, D) give "5,9" and "AB,CD"; no dealers
     * gives two empty strings.
     */
    private void joinDealerIds() {
        dealerIds = "";
        dealerNames = "";
        for (GetVendorListBean bean : selectedDealers) {
            if ("".equals(dealerIds)) {
                dealerIds = bean.getId() + "";
            } else {
                dealerIds = dealerIds + "," + bean.getId();
            }

            if ("".equals(dealerNames)) {
                dealerNames = bean.getName() + bean.getAddr();
            } else {
                dealerNames = dealerNames + "," + bean.getName() + bean.getAddr();
            }
        }
    }

    /**
     * Caches the current phone and name under fixed keys in the bundle's cache, then applies the
     * writes.
     */
    public void saveCarParams() {
        CacheManager cache = CacheManager.getInstance(CluesBundle.class);
        cache.put("CAR_CLUES_CAR_PARAMS_MOBILE", phone);
        cache.put("CAR_CLUES_CAR_PARAMS_CALL", name);
        cache.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DEALER_REQUEST_CODE:
                // A cancelled picker leaves the selections unchanged.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The picker returns the chosen dealers as JSON under KEY_DEALER_NAME, along with
                // its tab index and option flags.
                String dealer = data.getStringExtra(KEY_DEALER_NAME);
                tabIndex = data.getIntExtra("tabIndex", 0);
                autoSelectYoXuan = data.getBooleanExtra("selectYoXuan", false);
                Gson gson = GsonHolder.getGson();
                Type type = new TypeToken<List<GetVendorListBean>>() {
                }.getType();
                // Assigns a new list to selectedDealers, so the dealer row still holds the old one
                // until updateDealerItem repoints it.
                selectedDealers = (List<GetVendorListBean>) (!(gson instanceof Gson) ? gson.fromJson(dealer, type)
                        : NBSGsonInstrumentation.fromJson(gson, dealer, type));
                updateDealerItem();

                // With autoCommit set, the picker's choice is submitted at once, using the current
                // name and phone.
                boolean autoCommit = data.getBooleanExtra("autoCommit", false);
                if (autoCommit) {
                    submitInquiry();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Points the dealer row at the current selectedDealers and refreshes only that row; when no
     * dealer row exists the lookup returns 0 and nothing changes.
     */
    private void updateDealerItem() {
        // 更新界面的经销商
        int index = findDealerItemIndex();
        if (index > 0) {
            DealerSelectBean dealerSelectBean = (DealerSelectBean) items.get(index);
            dealerSelectBean.mDealerSelectList = selectedDealers;
            items.set(index, dealerSelectBean);
            getAdapter().updateItem(index, dealerSelectBean);
        }
    }

    @Override
    public void reload(Loading.Status status) {
        requestInquiryInfo();
    }

    /**
     * Bound to the close icon and also called on taps outside the panel; it tracks the click, then
     * finishes.
     */
    @OnClick(R2.id.clues_imageview_close)
    public void close() {
        EventorUtils2.trackClickRef("guanbi", serialId);
        finish();
    }

    /**
     * Sends the current selection as JSON, together with the tab index and the extra key the
     * result should use; the result arrives in onActivityResult under DEALER_REQUEST_CODE.
     */
    public void openDealerSelect() {
        EventorUtils2.trackClickRef("jingxiaoshangxuanzejiantou", "");
        Gson gson = GsonHolder.getGson();
        final String list = !(gson instanceof Gson) ? gson.toJson(selectedDealers)
                : NBSGsonInstrumentation.toJson(gson, selectedDealers);
        startActivityForResult(YCHDealerSelectActivity.buildIntentFrom(this, serialId, serialName, carId, CityIdProvider.getCityId(), KEY_DEALER_NAME, list, tabIndex, "YCHXunjia"), DEALER_REQUEST_CODE);

    }

    @Override
    protected void onDestroy() {
        // Unbinds the views and disposes the config subscription, so its callback cannot touch the
        // rows after destruction; any open popup is also dismissed.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (reloadDisposable != null) {
            reloadDisposable.dispose();
        }
        if (couponDisposable != null && !couponDisposable.isDisposed()) {
            couponDisposable.dispose();
        }
        CluesCommonUtils.dismissPopup(popupWindow);
    }

    @Override
    public void finish() {
        // Every exit runs through here: a logged-in user who leaves without a successful submit is
        // recorded as a cancellation.
        if (!submitted && LoginHelper.isLoggedIn()) {
            CluesModel.getsInstance().recordCancellationOfInquiry("", serialId, null);
        }
        super.finish();
    }


    /**
     * Creates the adapter lazily and reuses it, so setupRecycler and buildInitialItems get the
     * same instance whichever runs first.
     */
    public CluesAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CluesAdapter(this, adapterListener);
        }
        return adapter;
    }

    /**
     * Returns the index of the first DealerSelectBean, or 0 when there is none; callers treat 0 as
     * missing. Example: after a load the rows are car, name, phone, dealer, commit and protocol,
     * which gives 3.
     */
    public int findDealerItemIndex() {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                IBaseBean item = items.get(i);
                if (item instanceof DealerSelectBean) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the index of the first row with type_id 7, or 0 when there is none; for the rows
     * listed above it returns 4.
     */
    public int findCouponItemIndex() {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                IBaseBean item = items.get(i);
                if (item instanceof CluesUserInfo) {
                    if (7 == ((CluesUserInfo) item).type_id) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    private void initExtra() {
    }

    /**
     * The adapter callbacks write the user's input into this activity's fields, so a submit sends
     * the values the rows reported last.
     */
    ClueCallback adapterListener = new ClueCallback() {
        @Override
        public void onDealerSelect() {
            openDealerSelect();
        }

        @Override
        public void onReset() {

        }

        @Override
        public void onTextChanged(String text) {

        }

        @Override
        public void onNameChanged(String input) {
            name = input;
        }

        @Override
        public void onPhoneChanged(EditText editText, String input) {
            // Any input containing '*' is treated as a masked number and replaced by
            // ClueConstants.mobile, not kept as typed.
            if (!StringUtils.isEmpty(input) && input.contains("*")) {
                phone = ClueConstants.mobile;
            } else {
                phone = input;
            }
        }

        @Override
        public void onCityChanged(String cityId) {
            // Stored in the field, but submits take the city from CityIdProvider instead.
            PriceAskDraroNoHuiDialogActivity.this.cityId = cityId;
        }

        @Override
        public void onCarSelected(String seriesName, String serialId, String carId, String carName, String cityId) {
            // Changes the car used by later inquiry-info requests, by submits and by the dealer
            // picker.
            serialName = seriesName;
            PriceAskDraroNoHuiDialogActivity.this.serialId = serialId;
            PriceAskDraroNoHuiDialogActivity.this.carId = carId;
        }

        @Override
        public void onRequestInquiry(String serialId) {
            requestInquiryInfo();
        }

        @Override
        public void onSubmit(boolean autoSubmit) {
            // Both branches send the same click event; only an automatic submit adds page-from
            // region "1".
            if (autoSubmit) {
                new EventorUtils2
                        .Builder()
                        .setPageFromRegion("1")
                        .setPageId("car_model")
                        .setRefId(ClueParams.encode((serialId)))
                        .setContentTitle("lijixunjia")
                        .setPageFromType("2")
                        .setEventType(Eventor.Type.CLICK)
                        .build()
                        .send();
            } else {
                new EventorUtils2
                        .Builder()
                        .setPageId("car_model")
                        .setRefId(ClueParams.encode((serialId)))
                        .setContentTitle("lijixunjia")
                        .setPageFromType("2")
                        .setEventType(Eventor.Type.CLICK)
                        .build()
                        .send();
            }
            // Submission runs after tracking in both cases.
            submitInquiry();
        }

        @Override
        public void onAgreementChanged(boolean isChecked) {
            agreementChecked = isChecked;
        }

        @Override
        public void onShowPopup(String title, LinearLayout anchor, ImageView clickView) {
            // Ignored while a popup is already showing.
            if (popupWindow == null) {
                popupWindow = CluesCommonUtils.showBrlPopupWithAnchor(PriceAskDraroNoHuiDialogActivity.this, anchor, clickView);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow = null;
                    }
                });
            }
        }

        @Override
        public void onItemAction(int action, Object bean, View view, int id) {

        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onStateChanged(boolean isPriceAskMLVisible, boolean isConsultMLVisible, boolean isBrochureMLVisible) {

        }

        @Override
        public void onTextClick(TextView protocol) {

        }
    };

    /**
     * This override and the lifecycle overrides below only wrap the superclass calls with
     * performance-tracing hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
