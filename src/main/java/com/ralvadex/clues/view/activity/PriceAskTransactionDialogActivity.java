/*
 * Bottom-anchored dialog activity that shows a car's lowest transaction price and lets the user
 * submit a price inquiry with their phone number. onCreate binds the views and calls initData,
 * which fills the RecyclerView with placeholder rows and asks the presenter for inquiry info and
 * the latest price. The presenter answers through onRequestSuccess and onRequestFail, and each
 * result is routed by its tag to either rebuild the list or update the price. The adapter listener
 * writes user edits back into fields, and its confirm callback runs submitInquiry, which may pass
 * through a verification-code dialog before the contact data is cached and the success screen
 * opens. Every exit path goes through close(), and finish() reports a cancellation when no inquiry
 * was submitted.
 */
package com.ralvadex.clues.view.activity;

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
import com.ralvadex.clues.R2;
import com.ralvadex.clues.adapter.CluesAdapter;
import com.ralvadex.clues.bean.CluesInfoBean;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.DealerSelectBean;
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.clues.bean.InquiryAddBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesConfig;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.utils.ImageUrlHelper;
import com.ralvadex.clues.utils.KeyboardHelper;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.view.dialog.PriceAskTransactionExitDialog;
import com.ralvadex.clues.view.dialog.VerificationCodeDialog;
import com.ralvadex.clues.widget.WrapContentLinearLayoutManager;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.data.Eventor;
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
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class PriceAskTransactionDialogActivity extends BaseCluesActivity implements Loading.LoadingListener {

    public static final String TAG = "PriceAskTransactionDialogActivity";
    /**
     * Request tags are matched in onRequestSuccess and onRequestFail to tell apart the presenter
     * responses that share one callback.
     */
    public static final String TAG_SPECIAL_DEALER_LIST = "GET_SPECIAL_DEALER_LIST";
    public static final String TAG_INQUIRY_INFO = "TAG_GET_INQUIRY_INFO";
    public static final String TAG_LATEST_PRICE = "getCarLatestPrice";
    private static final int REQUEST_CODE = 11521;

    @IntentParam(key = "essayId")
    public String essayId;
    @IntentParam(key = "essayType")
    public String essayType;
    @IntentParam(key = "essayAuthor")
    public String essayAuthor;
    @IntentParam(key = "serialId")
    String serialId;
    @IntentParam(key = "carId")
    String carId;
    @IntentParam(key = "ctitle")
    String carTitle;
    @IntentParam(key = "ptitle")
    String priceTitle;
    @IntentParam(key = "cityId")
    String cityId;
    /**
     * Filled by the param injector from either a String or an Integer extra. An absent extra
     * leaves it at 0.
     */
    @IntentParam(key = "clueType")
    int clueType;
    @IntentParam(key = "crgn")
    String carRegion;
    @IntentParam(key = "platFormId")
    int platformId;
    @IntentParam(key = "transactionPrice")
    String transactionPrice;
    @IntentParam(key = "source")
    int source;
    /**
     * Phone number sent with the inquiry. The adapter's phone callback sets it, substituting a
     * stored number when the input is masked.
     */
    String phone;
    String contactInput;
    public NBSTraceUnit _nbs_trace;
    private Unbinder unbinder;
    private List<GetVendorListBean> vendorList;
    private io.reactivex.disposables.Disposable requestDisposable;
    private InputMethodManager inputMethodManager;
    private VerificationCodeDialog verificationCodeDialog;
    private VerificationCodeDialog retryCodeDialog;
    private CluesAdapter cluesAdapter;
    private final String TAG_GET_COUPON_INFO = "TAG_GET_COUPON_INFO";
    private final String TAG_INQUIRY_ADD = "TAG_INQUIRY_ADD";
    private final String KEY_DEALER = "KEY_DEALER";
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    @BindView(R2.id.clues_iamgeview_close)
    ImageView cluesIamgeviewClose;
    @BindView(R2.id.clues_rl_root)
    View cluesRlRoot;
    @BindView(R2.id.clues_ll_content)
    LinearLayout cluesLlContent;
    @BindView(R2.id.clues_rl_ask_price_dialog)
    RecyclerView cluesRlAskPriceDialog;
    @BindView(R2.id.clues_tv_money)
    TextView cluesTvMoney;
    @BindView(R2.id.clues_empty)
    RelativeLayout cluesEmpty;
    /**
     * Set only after inquiry info has loaded. startSuccessActivity returns early while this is
     * still null.
     */
    private GetCarInfoBean carInfo;
    /**
     * A non-empty value passed in at launch fixes the dealer; otherwise dealerId is rebuilt from
     * selectedVendors on each submit.
     */
    @IntentParam(key = "dealerId")
    String dealerId = "";
    /**
     * Dealers chosen in the dealer selector. They are serialized to JSON when the selector opens
     * and replaced from its JSON result.
     */
    List<GetVendorListBean> selectedVendors = new ArrayList<>();
    private String dealerNames = "";
    /**
     * 车辆补充参数
     */
    String carParams = "";
    /**
     * Brand master id from the loaded inquiry info. shouldShowExitDialog needs it to be non-empty
     * before the exit dialog can appear.
     */
    private String brandId = "";
    private io.reactivex.disposables.Disposable priceDisposable;
    /**
     * True when a dealerId was supplied at launch. In that case the reduce-price info is not
     * attached, and submitInquiry keeps the given dealerId instead of joining the selected
     * vendors.
     */
    private boolean dealerIdEmpty = false;
    private PopupWindow popupWindow;
    private String serialName = "";
    /**
     * Set as soon as an inquiry response arrives, even one that still asks for a code. finish()
     * skips the cancellation report once it is true.
     */
    private boolean inquirySubmitted = false;
    /**
     * Tab to reopen in the dealer selector. It is reset to 0 on each info reload and restored from
     * the selector's result.
     */
    private int tabIndex = 0;
    private List<IBaseBean> listItems = new ArrayList();
    /**
     * Last state reported by the adapter. It is passed to the phone/privacy check before
     * submitting.
     */
    private boolean commitEnabled = true;
    private GiftCouponBigBean giftCoupon;
    private io.reactivex.disposables.Disposable refreshDisposable;
    /**
     * Callback from list rows into this activity. Only the phone, city, car, dealer, inquiry-type,
     * confirm, commit-state and popup events change anything here.
     */
    ClueCallback adapterListener = new ClueCallback() {
        @Override
        public void onInputChanged(String text) {

        }

        @Override
        public void onPhoneChanged(EditText inputEditText, String input) {
            // Input with no '*' is taken as typed. Masked input such as "138****0000" is replaced
            // by ClueConstants.mobile, so the real number is sent and not the mask.
            if (StringUtils.isEmpty(input) || !input.contains("*")) {
                phone = input;
            } else {
                phone = ClueConstants.mobile;
            }
        }

        @Override
        public void onCheckChanged(boolean isChecked, boolean v1, boolean v2) {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onTextClick(String text) {

        }

        @Override
        public void onPriceClick(TextView want_price) {

        }

        @Override
        public void onCityChanged(String cityId) {
            PriceAskTransactionDialogActivity.this.cityId = cityId;
        }

        @Override
        public void onSelectDealer() {
            openDealerSelector();
        }

        @Override
        public void onCarSelected(String serialName, String serialId, String carId, String base, String carType) {
            PriceAskTransactionDialogActivity.this.serialName = serialName;
            PriceAskTransactionDialogActivity.this.serialId = serialId;
            PriceAskTransactionDialogActivity.this.carId = carId;
        }

        @Override
        public void onItemClick(int position, Object item, View v, int from) {
        }

        @Override
        public void onEmptyClick() {
        }

        @Override
        public void onInquiryTypeSelect(String inquiryType) {
            // Clearing the price before the reload means that, until the latest-price response
            // arrives, submitInquiry rejects a submit with the "no lowest transaction price"
            // toast.
            transactionPrice = "";
            requestInquiryInfo();
        }

        @Override
        public void onConfirmClick(boolean isInputWindow) {
            // Both branches send the same click event. The input-window case only adds a page-from
            // region of "1".
            if (isInputWindow) {
                new EventorUtils2.Builder().setPageFromRegion("1").setPageId("car_model").setContentRegion(ClueParams.encode(carRegion)).setRefId(ClueParams.encode(serialId)).setContentTitle("lijixunjia").setPageFromType("1").setEventType(Eventor.Type.CLICK).build().send();
            } else {
                new EventorUtils2.Builder().setPageId("car_model").setContentRegion(ClueParams.encode(carRegion)).setRefId(ClueParams.encode(serialId)).setContentTitle("lijixunjia").setPageFromType("1").setEventType(Eventor.Type.CLICK).build().send();
            }
            submitInquiry();
        }

        @Override
        public void onCommitEnabledChanged(boolean enabled) {
            commitEnabled = enabled;
        }

        @Override
        public void onShowPopup(String iconUrl, LinearLayout root, ImageView container) {
            // Only one popup is kept at a time. Clearing the field on dismiss lets the next
            // request create a new one.
            if (popupWindow == null) {
                popupWindow = CluesCommonUtils.showBrlPopupWithAnchor(PriceAskTransactionDialogActivity.this, root, container);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow = null;
                    }
                });
            }
        }
    };
    private String reducePrice;
    private String carYear = "";
    private String carName = "";

    @Override
    public CluesPresenter getPresenter() {
        // Each call builds a new ClueInquiryPresenter bound to this activity.
        return this.createPresenter();
    }

    /**
     * The extras written here use the same keys the param injector reads back. A key that is
     * omitted, such as source, leaves that field at its default.
     */
    public static Intent buildIntent(final Context context, final String serialId, final String carId, final String ctitle, final String ptitle, final String crgn, final String transactionPrice) {
        Intent intent = new Intent(context, PriceAskTransactionDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        intent.putExtra("transactionPrice", transactionPrice);
        return intent;
    }

    public static Intent buildIntentWithSource(final Context context, final String serialId, final String carId, final String ctitle, final String ptitle, final String crgn, final String transactionPrice, int source) {
        Intent intent = new Intent(context, PriceAskTransactionDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        intent.putExtra("transactionPrice", transactionPrice);
        intent.putExtra("source", source);
        return intent;
    }

    /**
     * Supplying dealerId makes dealerIdEmpty true in initData, so the submit keeps this dealer and
     * the reduce-price info is hidden.
     */
    public static Intent buildIntentWithDealer(final Context context, final String serialId, final String carId, final String dealerId, final String ctitle, final String ptitle, final String crgn) {
        Intent intent = new Intent(context, PriceAskTransactionDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        return intent;
    }

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    public ClueInquiryPresenter createPresenter() {
        return new ClueInquiryPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        // Bottom gravity combined with a full-size window lets the transparent root fill the
        // screen, so a tap outside the content reaches cluesRlRoot and closes the dialog.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.clues_activity_price_ask_dialog_transaction);
        // Views must be bound before bindClickListeners and initData, because both use the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        // Page-level reporting params hold the series id and the launch region and apply to events
        // sent from this screen.
        HashMap<String, Object> pageView = new HashMap<>();
        pageView.put("refid", serialId);
        pageView.put("reftype", "car_model");
        pageView.put("pfrom_rgn", carRegion);
        Eventor.setPageParams(pageView);
        if (CluesConfig.reportFromPos) {
            HashMap<String, Object> contentView = new HashMap<>();
            contentView.put("pfrom_pos", "1");
            Eventor.setTypeParams(Eventor.Type.CONTENT, contentView);
        }
        // Sets up the list and its adapter before initData hands items to that same adapter.
        bindClickListeners();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindClickListeners() {
        setupRecyclerView();
        // A tap on the dim area outside the content goes through close(), the same path as the
        // close icon and Back.
        cluesRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Handling taps on the content itself dismisses the keyboard and keeps them from reaching
        // the root's close handler.
        cluesLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                KeyboardHelper.hideKeyboard(PriceAskTransactionDialogActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        cluesRlAskPriceDialog.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // getCluesAdapter creates the adapter lazily, so this instance is the one later setItems
        // calls update.
        cluesRlAskPriceDialog.setAdapter(getCluesAdapter());
        ((DefaultItemAnimator) cluesRlAskPriceDialog.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initData() {
        // The stored flag is true when a dealer id was passed in, despite its name.
        if (!StringUtils.isEmpty(dealerId)) {
            dealerIdEmpty = true;
        } else {
            dealerIdEmpty = false;
        }

        buildItemList();
        requestInquiryInfo();
    }

    private void requestInquiryInfo() {
        ((ClueInquiryPresenter) presenter).requestInquiryInfo(serialId, carId, "", TAG_INQUIRY_INFO, this);
        // A reload clears the remembered selector tab.
        tabIndex = 0;
        ((ClueInquiryPresenter) presenter).loadCarLatestPrice(TAG_LATEST_PRICE, carId);
    }

    private void buildItemList() {
        // Shows the launch price before any network result; for example "12.5" is displayed as
        // "1?.50万".
        formatTransactionPrice();
        //车型信息用
        final GetCarInfoBean carInfoBean = new GetCarInfoBean();
        carInfoBean.type_id = 1;
        carInfoBean.hideRight = false;
        carInfoBean.from = "PriceAskTransactionDialogActivity";
        listItems.add(carInfoBean);
        //缓存中获取补充车辆信息
        String callStr = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_CALL");
        if (!TextUtils.isEmpty(callStr)) {
            carParams = callStr;
        } else if (LoginHelper.isLoggedIn()) {
            carParams = LoginHelper.getMobile();
        }
        final CluesUserInfo userInfoItem = new CluesUserInfo();
        userInfoItem.phone = phone;
        userInfoItem.serialId = serialId;
        // type_id selects the row layout in CluesAdapter. This list uses 1 for car info, 3 for the
        // user-info row, 7 for the commit button and 8 for tips.
        userInfoItem.type_id = 3;
        listItems.add(userInfoItem);
        //底部的立即询价按钮
        final CluesUserInfo userInfoBottom = new CluesUserInfo();
        userInfoBottom.type_id = 7;
        userInfoBottom.showBottomCueText = true;
        userInfoBottom.hideLine = true;
        userInfoBottom.commitText = "立即询价";
        listItems.add(userInfoBottom);

        final CluesUserInfo userTips = new CluesUserInfo();
        userTips.type_id = 8;
        userTips.serialId = serialId;
        listItems.add(userTips);
        // These rows are placeholders; buildCarList clears and replaces them once inquiry info
        // loads.
        getCluesAdapter().setItems(listItems);
    }

    private void formatTransactionPrice() {
        if (TextUtils.isEmpty(transactionPrice)) {
            // An empty price is formatted as zero.
            transactionPrice = "0.00";
        }
        try {
            // The pattern has no required integer digits, so 12.5 formats to "12.50万" and 0
            // formats to ".00万".
            final DecimalFormat df = new DecimalFormat("##.00万");
            final String money = df.format(Float.valueOf(transactionPrice));
            final char[] moneyChars = money.toCharArray();
            // Replaces the character five places from the end with '?'. For "12.50万" (length 6)
            // that is index 1, giving "1?.50万". A string shorter than five characters, such as
            // ".00万", throws here, the catch below handles it, and the text view keeps its old
            // text.
            moneyChars[money.length() - 5] = '?';
            cluesTvMoney.setText(new String(moneyChars));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestStart(final String tag) {

    }

    @Override
    public void onRequestSuccess(final String tag, final Object result) {
        switch (tag) {
            case TAG_INQUIRY_INFO:
                if (result instanceof CluesInfoBean) {
                    // Any CluesInfoBean result replaces the whole list and hides the empty view.
                    // Any other result type shows the empty/failure layout.
                    buildCarList((CluesInfoBean) result);
                    cluesEmpty.setVisibility(View.GONE);
                } else {
                    //询价失败的布局
                    cluesEmpty.setVisibility(View.VISIBLE);
                }
                break;
            case TAG_LATEST_PRICE:
                if (result != null && result instanceof CluesUserInfo) {
                    // Takes the reference total price as the new transaction price. submitInquiry
                    // later checks that this value is positive.
                    transactionPrice = ((CluesUserInfo) result).referTotalPrice;
                    formatTransactionPrice();
                }
                break;
            case TAG_INQUIRY_ADD:
                // Flagged before looking at the response, so even a pending code request counts as
                // submitted when finish() runs.
                inquirySubmitted = true;
                LoadingDialog.dismiss(this);
                InquiryAddBean bean = (InquiryAddBean) result;
                // A showCode of 1 asks for a verification code. The first such response opens the
                // code dialog, and a second one, while the dialog is still open, is treated as
                // success.
                if (bean != null && bean.getShowCode() == 1) {
                    if (verificationCodeDialog == null) {
                        verificationCodeDialog = new VerificationCodeDialog(this, phone, serialId);
                        verificationCodeDialog.show();
                        verificationCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                verificationCodeDialog = null;
                            }
                        });
                        verificationCodeDialog.setCodeListener(new VerificationCodeDialog.CodeInputListener() {
                            @Override
                            public void onCodeInput(String code) {
                                // Only a six-character code is sent. The resubmission repeats the
                                // original arguments with the code and a mode of 2 instead of 1.
                                if (!StringUtils.isEmpty(code) && code.length() == 6) {
                                    verificationCodeDialog.showProgress();
                                    ((ClueInquiryPresenter) presenter).addNewInquiryWithClueType(
                                            TAG_INQUIRY_ADD,
                                            clueType,
                                            carId,
                                            serialId,
                                            CityIdProvider.getCityId(),
                                            carParams,
                                            phone,
                                            dealerId,
                                            dealerNames,
                                            ClueParams.encode(carTitle),
                                            ClueParams.encode(priceTitle),
                                            ClueParams.encode(carRegion),
                                            ClueParams.encode(Eventor.getTraceInfo()),
                                            code,
                                            2, platformId,
                                            essayId,
                                            essayType,
                                            essayAuthor,
                                            source
                                    );
                                }
                            }
                        });
                    } else {
                        // Inside the else branch the dialog field is known to be non-null here, so
                        // it is always dismissed before continuing.
                        if (verificationCodeDialog != null) {
                            verificationCodeDialog.dismiss();
                        }
                        onInquiryAdded(bean);
                    }
                } else {
                    if (verificationCodeDialog != null) {
                        verificationCodeDialog.dismiss();
                    }
                    // Any response that does not ask for a code, including a null bean, continues
                    // straight to the success flow.
                    onInquiryAdded(bean);
                }
                break;
            default:
                break;
        }
    }

    private void buildCarList(CluesInfoBean result) {
        // Both lists are cleared, so vendors chosen earlier are dropped whenever inquiry info
        // reloads.
        listItems.clear();
        selectedVendors.clear();
        formatTransactionPrice();
        if (result != null) {
            final CluesInfoBean.ReducePriceInfo priceInfo = result.getReducePriceInfo();
            carInfo = new GetCarInfoBean();
            carInfo.setSerial(result.getSerial());
            carInfo.setBrand(result.getBrand());
            carInfo.setCar(result.getCar());
            if (result.getCar() != null) {
                // The server's car id overwrites the launch carId, and later submits and the exit
                // dialog use it.
                carId = result.getCar().getCarId() + "";
                carYear = result.getCar().getYear() + "";
                carName = result.getCar().getName() + "";
            }
            if (result.getBrand() != null) {
                brandId = result.getBrand().getMasterId() + "";
            }
            // With a fixed dealer, the reduce-price info is neither stored nor attached to the car
            // row.
            if (dealerIdEmpty) {
                reducePrice = "";
            } else {
                reducePrice = priceInfo != null ? priceInfo.getReducePrice() : "";
                carInfo.setReducePriceInfo(priceInfo);
            }
            carInfo.type_id = 1;
            carInfo.hideRight = false;
            carInfo.from = "PriceAskTransactionDialogActivity";
            listItems.add(carInfo);
        }
        final CluesUserInfo userInfoItem = new CluesUserInfo();
        userInfoItem.type_id = 3;
        userInfoItem.serialId = serialId;
        userInfoItem.phone = phone;
        listItems.add(userInfoItem);

        final CluesUserInfo userInfoBottom = new CluesUserInfo();
        // The commit row here reads "check transaction price", replacing the placeholder's
        // "inquire now".
        userInfoBottom.commitText = "查成交价";
        userInfoBottom.showBottomCueText = true;
        userInfoBottom.hideLine = true;
        userInfoBottom.type_id = 7;
        listItems.add(userInfoBottom);

        final CluesUserInfo userTips = new CluesUserInfo();
        userTips.type_id = 8;
        userTips.serialId = serialId;
        listItems.add(userTips);

        // The adapter is cleared before the new list is set, so no stale rows stay visible.
        getCluesAdapter().clear();
        getCluesAdapter().setItems(listItems);
    }

    private void onInquiryAdded(InquiryAddBean result) {
        // The phone and contact are cached first so the next open can prefill carParams in
        // buildItemList.
        saveCarParams();
        // The response bean is not passed on; the success screen gets its data from fields
        // instead.
        startSuccessActivity((InquiryAddBean) null, serialName, serialId);
    }

    private void startSuccessActivity(final InquiryAddBean transactionInfo, String serialName, String serialId) {
        // If inquiry info never loaded, nothing is launched and this activity stays open.
        if (carInfo == null) {
            return;
        }
        String img = "";
        if (carInfo.getSerial() != null) {
            // The "_4" suffix picks a sized variant of the series picture URL through
            // ImageUrlHelper.
            img = ImageUrlHelper.getSizedUrl(carInfo.getSerial().getPicture(), "_4");
        }
        String carName = "", year = "";
        if (carInfo.getCar() != null) {
            if (StringUtils.isEmpty(String.valueOf(carInfo.getCar().getCarId()))) {
                carId = "";
            } else {
                carId = String.valueOf(carInfo.getCar().getCarId());
            }
            if (StringUtils.isEmpty(carInfo.getCar().getName())) {
                carName = "";
            } else {
                carName = carInfo.getCar().getName();
            }
            if (StringUtils.isEmpty(String.valueOf(carInfo.getCar().getYear()))) {
                year = "";
            } else {
                year = String.valueOf(carInfo.getCar().getYear());
            }
        }
        String carNameYearInfo = "";
        // The label is empty only when the series name, car name and year are all empty; otherwise
        // it is formatted as serialName, a space, the year followed by "款", a space, and the car
        // name.
        if (StringUtils.isEmpty(serialName) && StringUtils.isEmpty(carName) && StringUtils.isEmpty(year)) {
            carNameYearInfo = "";
        } else {
            carNameYearInfo = serialName + " " + year + "款 " + carName;
        }
        Intent intent = QueryPriceSuccessActivity.newIntent(this, serialName, serialId, carNameYearInfo, img, transactionPrice, phone, carParams, ClueParams.encode(carTitle), ClueParams.encode(priceTitle), ClueParams.encode(carRegion));
        // finish() runs after the success activity starts. Because inquirySubmitted is already
        // true, no cancellation is recorded.
        startActivity(intent);
        finish();
    }


    @Override
    public void onRequestFail(final String tag, final Throwable throwable) {
        switch (tag) {
            case TAG_INQUIRY_INFO:
                // A failed info load shows the empty layout and keeps the current rows.
                cluesEmpty.setVisibility(View.VISIBLE);
                break;
            case TAG_INQUIRY_ADD:
                LoadingDialog.dismiss(this);
                if (verificationCodeDialog != null) {
                    // While the code dialog is open, the error appears inside it so the user can
                    // retry; otherwise it is shown as a toast.
                    verificationCodeDialog.onSendFail(throwable.getMessage());
                } else {
                    ToastUtils.show(throwable.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("df,dialog:", "onPause");
        // Hides the keyboard whenever the dialog loses focus, for example when the dealer selector
        // opens.
        KeyboardHelper.hideKeyboard(this);
    }

    private void addDealerSelectItem() {
        final DealerSelectBean dealerSelectBean = new DealerSelectBean();
        dealerSelectBean.from = 1;
        dealerSelectBean.mDealerSelectList = selectedVendors;
        dealerSelectBean.type_id = 5;
        listItems.add(dealerSelectBean);
    }

    private void submitInquiry() {
        // Blocks submitting when the price is empty or not positive; for example "" and "0" both
        // show the "no lowest transaction price" toast and send nothing.
        if (StringUtils.isEmpty(transactionPrice) || (CluesCommonUtils.parseDoubleSafe(transactionPrice) <= 0)) {
            ToastUtils.show("暂无最低成交价");
            return;
        }
        // Without a fixed dealer, the ids and names are rebuilt from scratch each time so that
        // repeated submits do not append duplicates.
        if (!dealerIdEmpty) {
            dealerId = "";
            dealerNames = "";
            joinDealerInfo();
        }
        // If the phone/privacy check fails, nothing is sent and no loading dialog appears.
        boolean check = CluesCommonUtils.validatePhonePrivacy(phone, commitEnabled);
        if (!check) {
            return;
        }
        // The loading dialog is dismissed in onRequestSuccess or onRequestFail under
        // TAG_INQUIRY_ADD.
        LoadingDialog.show(this, "");
        ((ClueInquiryPresenter) presenter).addNewInquiryWithClueType(
                TAG_INQUIRY_ADD,
                clueType,
                carId,
                serialId,
                CityIdProvider.getCityId(),
                carParams,
                phone,
                dealerId,
                dealerNames,
                ClueParams.encode(carTitle),
                ClueParams.encode(priceTitle),
                ClueParams.encode(carRegion),
                ClueParams.encode(Eventor.getTraceInfo()),
                "",
                1, platformId,
                essayId,
                essayType,
                essayAuthor,
                source
        );
    }

    /**
     * 保存用户车辆补充信息
     */
    public void saveCarParams() {
        // 保存到缓存
        CacheManager instance = CacheManager.getInstance(CluesBundle.class);
        // Both values are stored in the bundle cache, and commit() writes them out. buildItemList
        // reads the CALL key back on the next open.
        instance.put("CAR_CLUES_CAR_PARAMS_MOBILE", phone);
        instance.put("CAR_CLUES_CAR_PARAMS_CALL", carParams);
        instance.commit();
    }

    /**
     * 拼装数据，将用户选择的经销商拼装成字符串，放到dealerId和dealerNames中，上传到服务器
     */
    private void joinDealerInfo() {
        // Expects dealerId and dealerNames to start as "". For vendors with ids 10 and 20 the ids
        // become "10,20", and each name has its address appended directly, joined by commas.
        for (GetVendorListBean info : selectedVendors) {
            if ("".equals(dealerId)) {
                dealerId = info.getId() + "";
            } else {
                dealerId = dealerId + "," + info.getId();
            }
            if ("".equals(dealerNames)) {
                dealerNames = info.getName() + info.getAddr() + "";
            } else {
                dealerNames = dealerNames + "," + info.getName() + info.getAddr();
            }

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 3 is the one used by openDealerSelector, and only an OK result is
            // processed.
            case 3:
                if (resultCode != RESULT_OK)
                    return;
                final String dealerlist = data.getStringExtra(KEY_DEALER);
                tabIndex = data.getIntExtra("tabIndex", 0);
                final Gson gson = GsonHolder.getGson();
                final Type type = new TypeToken<List<GetVendorListBean>>() {
                }.getType();
                if (gson instanceof Gson) {
                    // The selector returns the chosen vendors as JSON under KEY_DEALER, which
                    // replaces selectedVendors entirely.
                    selectedVendors = (List<GetVendorListBean>) NBSGsonInstrumentation.fromJson(gson, dealerlist, type);
                } else {
                    selectedVendors = gson.fromJson(dealerlist, type);
                }
                updateDealerItem();
                // The selector can ask for an immediate submit, which then runs with the newly
                // chosen vendors.
                if (data.getBooleanExtra("autoCommit", false)) {
                    submitInquiry();
                }
                break;
            default:
                break;
        }
    }

    private void updateDealerItem() {
        final int index = findDealerSelectIndex();
        // findDealerSelectIndex returns 0 both for "not found" and for position 0, so only a
        // dealer row after the first position is refreshed.
        if (index > 0) {
            final DealerSelectBean bean = (DealerSelectBean) listItems.get(index);
            bean.mDealerSelectList = selectedVendors;
            bean.hihtText = "暂无经销商";
            listItems.set(index, bean);
            getCluesAdapter().updateItem(index, bean);
        }
    }

    @Override
    public void reload(final Loading.Status status) {
        // A retry from the loading view resends both the inquiry-info and latest-price requests.
        requestInquiryInfo();
    }

    @OnClick(R2.id.clues_iamgeview_close)
    public void close() {
        EventorUtils2.trackClickRef("guanbi", serialId);
        // The first argument is ignored by shouldShowExitDialog; only the price and brandId
        // decide.
        final boolean should = shouldShowExitDialog("", transactionPrice, brandId);
        if (should) {
            PriceAskTransactionExitDialog askPriceExitDialog = new PriceAskTransactionExitDialog(this);
            askPriceExitDialog.bindExitInfo(serialId, serialName, carId, carName, carYear, transactionPrice, source);
            askPriceExitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the exit dialog in any way finishes this activity as well.
                    PriceAskTransactionDialogActivity.this.finish();
                }
            });
            DensityUtils2.showDialog(askPriceExitDialog);
            // Records the show time under a key built from the app identifier alone, which is
            // separate from the per-brand key that shouldShowExitDialog reads.
            CacheManager.getInstance().put("ask_price_show_conditions" + AppUtils.getAppIdentifier(this), System.currentTimeMillis());
        } else {
            finish();
        }
    }

    public boolean shouldShowExitDialog(String serialId, String price, String brandId) {
        // brandId is looked up in CONFIGURED_SERIAL_IDS. An empty id, a missing or empty list, or
        // no match means no exit dialog.
        if (StringUtils.isEmpty(brandId) || CluesConfig.CONFIGURED_SERIAL_IDS == null || CluesConfig.CONFIGURED_SERIAL_IDS.length <= 0 || !isInConfiguredList(brandId)) {
            return false;
        }
        final long lastShow = CacheManager.getInstance().getLong("ask_price_show_conditions" + brandId + AppUtils.getAppIdentifier(this), 0);
        // The dialog is shown at most once per calendar day per brand. A stored 0 (never shown) is
        // not today, so the check passes.
        if (DateUtils.isToday(lastShow)) {
            return false;
        }
        if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(price)) {
            // Stores the time before returning true, so the dialog counts as shown for today once
            // this method approves it.
            CacheManager.getInstance().put("ask_price_show_conditions" + brandId + AppUtils.getAppIdentifier(this), System.currentTimeMillis());
            return true;
        }

        return false;
    }

    private boolean isInConfiguredList(String serialId) {
        if (CluesConfig.CONFIGURED_SERIAL_IDS == null || CluesConfig.CONFIGURED_SERIAL_IDS.length <= 0) {
            return false;
        }

        for (int i = 0; i < CluesConfig.CONFIGURED_SERIAL_IDS.length; i++) {
            // An exact string match against each configured entry; serialId must not be null here.
            if (serialId.equals(CluesConfig.CONFIGURED_SERIAL_IDS[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        // Back is consumed and routed through close(), so the exit dialog and cancellation
        // reporting apply to it as well.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openDealerSelector() {
        EventorUtils2.trackClickRef("jingxiaoshangxuanze", serialId);
        String dealerString = "";
        final Gson dealerGson = GsonHolder.getGson();
        // The current selection is passed to the selector as JSON.
        final List<GetVendorListBean> dealerList = selectedVendors;
        if (dealerGson instanceof Gson) {
            dealerString = NBSGsonInstrumentation.toJson(dealerGson, dealerList);
        } else {
            dealerString = dealerGson.toJson(dealerList);
        }
        // Source 2 opens the dialog-style selector with the activity's cityId. Other sources open
        // the full selector with the global city id. Both use request code 3.
        if (source == 2) {
            startActivityForResult(DealerSelectDialogActivity.createIntent(this, serialId, serialName, carId, cityId, KEY_DEALER, dealerString, tabIndex, "立即询价", 2), 3);
        } else {
            startActivityForResult(DealerSelectActivity.createIntent(this, serialId, serialName, carId, CityIdProvider.getCityId(), KEY_DEALER, dealerString, tabIndex), 3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Any outstanding subscriptions are disposed so their callbacks do not reach the destroyed
        // activity.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (priceDisposable != null && !priceDisposable.isDisposed()) {
            priceDisposable.dispose();
        }
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        // Dismisses any popup still shown by onShowPopup.
        CluesCommonUtils.dismissPopup(popupWindow);
    }

    @Override
    public void finish() {
        // Reports a cancelled inquiry only for logged-in users who never received an inquiry
        // response.
        if (!inquirySubmitted) {
            if (LoginHelper.isLoggedIn()) {
                CluesModel.getsInstance().recordCancellationOfInquiry("", serialId, null);
            }
        }
        super.finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    public CluesAdapter getCluesAdapter() {
        // Created lazily, so every caller, including setupRecyclerView, shares one adapter bound
        // to adapterListener.
        if (cluesAdapter == null) {
            cluesAdapter = new CluesAdapter(this, adapterListener);
        }
        return cluesAdapter;
    }

    public int findDealerSelectIndex() {
        // Returns the position of the first DealerSelectBean, or 0 when there is none or the list
        // is empty.
        if (!CollectionUtils.isEmpty(listItems)) {
            for (int i = 0; i < listItems.size(); i++) {
                IBaseBean item = listItems.get(i);
                if (item instanceof DealerSelectBean) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the first user-info row with type_id 9, or 0 when there is none. This list itself
     * never adds such a row.
     */
    public int findSpecialItemIndex() {
        if (!CollectionUtils.isEmpty(listItems)) {
            for (int i = 0; i < listItems.size(); i++) {
                IBaseBean item = listItems.get(i);
                if (item instanceof CluesUserInfo) {
                    if (((CluesUserInfo) item).type_id == 9) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns the first user-info row with type_id 7, the commit button, or 0 when there is none.
     */
    public int findCommitButtonIndex() {
        if (!CollectionUtils.isEmpty(listItems)) {
            for (int i = 0; i < listItems.size(); i++) {
                IBaseBean item = listItems.get(i);
                if (item instanceof CluesUserInfo) {
                    if (7 == ((CluesUserInfo) item).type_id) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    private void doNothing() {

    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps the super call with the tracing agent's begin and end
        // hooks and otherwise adds no behavior.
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
        // The tracing monitor is told about the stop before the activity is stopped.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
