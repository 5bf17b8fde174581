/*
 * Shows a bottom-anchored loan application form as a RecyclerView of typed rows, built first as
 * placeholders and then rebuilt from the car-info response. User edits reach the activity through
 * adapterCallback, which keeps name, phone, city, car and agreement state in fields; city changes
 * and reloads call requestCarInfo again. Dealer choices come back from DealerSelectActivity under
 * request code 3 and update the dealer and submit rows in place. Submitting sends an inquiry
 * through InquiryPresenter. A showCode of 1 opens a verification dialog whose six-digit code
 * resends the same inquiry as a confirmation; any other reply saves the contact and opens the
 * success page.
 */
package com.ralvadex.clues.view.activity;

import presenter.PresenterObserver;
import presenter.InquiryPresenter;
import presenter.ClueCallback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralvadex.clues.bean.InquiryAddBean;
import com.ralvadex.clues.bean.RecommendCarListBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.CluesDataUtils;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.utils.KeyboardHelper;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.view.dialog.VerificationCodeDialog;
import com.ralvadex.clues.widget.WrapContentLinearLayoutManager;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 经销商贷款弹窗
 */

@ActivityRouter(value = "xuanche/dealerLoan", description = "经销商贷款页", iLoginInterceptor = "draronoApp")
@NBSInstrumented
public class DealerLoanDialogActivity extends BaseCluesActivity implements Loading.LoadingListener {
    /**
     * Passed to DealerSelectActivity as the source marker when the dealer picker opens.
     */
    public final static String FROM_YIPAI = "YiPaiDaikuan";
    public NBSTraceUnit _nbs_trace;
    /**
     * These annotated fields are filled by the ParamInjector from the extras under the same keys.
     * serialId and carId are also replaced when the user picks another car in the form.
     */
    @IntentParam("serialId")
    String serialId;
    /**
     * 车ID
     */
    @IntentParam("carId")
    String carId;
    /**
     * 经销商ID
     */
    @IntentParam("dealerId")
    String dealerId = "";
    /**
     * Stays null until the phone row reports text. Masked text containing a star is replaced by
     * ClueConstants.mobile.
     */
    String userPhone;
    String userName = "";

    @BindView(R2.id.clues_rl_root)
    View cluesRlRoot;
    @BindView(R2.id.clues_ll_content)
    LinearLayout cluesLlContent;
    @BindView(R2.id.clues_rl_ask_price_dialog)
    RecyclerView cluesRlAskPriceDialog;
    @BindView(R2.id.clues_empty)
    RelativeLayout cluesEmpty;
    @IntentParam("ctitle")
    String carTitle;
    @IntentParam("ptitle")
    String serialTitle;
    @IntentParam("crgn")
    String region;
    /**
     * Dealer list from the latest car-info response, set only while the dealer selector is shown.
     */
    private List<GetVendorListBean> dealerList;
    @BindView(R2.id.clues_tv_city)
    TextView cluesTvCity;
    /**
     * Sent with every inquiry and to the dealer picker. initListeners overwrites it with
     * CityIdProvider's value, and city picks overwrite it again, so an intent value does not
     * outlast onCreate.
     */
    @IntentParam("cityId")
    String cityId;

    /**
     * onRequestSuccess and onRequestFail switch on these two tags, which works because they are
     * constant strings.
     */
    private final String carInfoTag = "TAG_GET_CAR_INFO";
    private final String inquiryTag = "TAG_INQUIRY_ADD";
    /**
     * Single bridge from CluesAdapter rows back to this activity. Handlers with empty bodies
     * ignore those events.
     */
    ClueCallback adapterCallback = new ClueCallback() {
        @Override
        public void onDealerSelect() {
            openDealerSelect();
        }

        @Override
        public void onNameChanged(String text) {
            userName = text;
        }

        @Override
        public void onPhoneChanged(EditText phoneEditText, String text) {
            // Handle phone sync with mask
            if (!StringUtils.isEmpty(text) && text.contains("*")) {
                // A star means the row is showing the masked stored number, so the full number
                // from ClueConstants.mobile is kept instead of the masked text.
                userPhone = ClueConstants.mobile;
            } else {
                userPhone = text;
            }
        }

        @Override
        public void onCityChanged(String cityName) {
            // Receives a city id despite the parameter name: pickCity passes cityBean.cityId here.
            cityId = cityName;
        }

        @Override
        public void onCityClick(TextView cityText) {
        }

        @Override
        public void onCarSelected(String carName, String serialId, String carId, String carImage, String carColor) {
            // selectedCarTitle is handed to the dealer picker. The new serialId and carId change
            // what requestCarInfo loads and what submitInquiry sends.
            selectedCarTitle = carName;
            DealerLoanDialogActivity.this.serialId = serialId;
            DealerLoanDialogActivity.this.carId = carId;
        }

        @Override
        public void onCarRefresh(String source) {
            requestCarInfo();
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onSubmitClick(boolean dealerListAvailable) {
            // The click is logged before validation, so it is recorded even when submitInquiry
            // returns early on invalid input.
            EventorUtils2.trackPageClick(ClueParams.safe(Eventor.getPageId()), ClueParams.safe(Eventor.getPreviousPageId()),
                    "yipaishenqingdaikuan", ClueParams.safe(""), ClueParams.safe(serialId), "car_model");
            submitInquiry();
        }

        @Override
        public void onAgreementChanged(boolean checked) {
            agreementChecked = checked;
        }

        @Override
        public void onItemAction(int actionType, Object data, View view, int position) {
        }

        @Override
        public void onShowPopup(String dataClickBpt, LinearLayout assuranceLayout, ImageView infoButton) {
            // Only one popup exists at a time. The dismiss listener nulls the field so the next
            // request can show a fresh one.
            if (popupWindow == null) {
                popupWindow = CluesCommonUtils.showBrlPopup(DealerLoanDialogActivity.this, assuranceLayout);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow = null;
                    }
                });
            }
        }

        @Override
        public void onCarsChecked(boolean allCarChecked, boolean primaryDealerChecked, boolean secondaryDealerChecked) {
            buildSelectedCarIds(allCarChecked, primaryDealerChecked, secondaryDealerChecked);
        }

        @Override
        public void onRefreshRequested() {
        }

        @Override
        public void onTextChanged(String value) {
        }
    };

    /**
     * Builds a launch intent without a dealer, so initData keeps the dealer selector visible.
     * createIntentWithDealer adds dealerId, which hides the selector.
     */
    public static Intent createIntent(Context context, String serialId, String carId, String ctitle,
                                      String ptitle, String crgn) {
        Intent intent = new Intent(context, DealerLoanDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        return intent;
    }

    public static Intent createIntentWithDealer(Context context, String serialId, String carId, String dealerId,

                                                String ctitle, String ptitle, String crgn) {
        Intent intent = new Intent(context, DealerLoanDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        return intent;
    }

    public InquiryPresenter createPresenter() {
        return new InquiryPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Anchors the window to the bottom and fills the screen, so clues_rl_root covers it and a
        // tap there closes the page.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.clues_activity_dealer_loan_dialog);
        // Views must be bound before initListeners, which attaches listeners to them and sets the
        // city label.
        unbinder = ButterKnife.bind(this);
        CluesDataUtils.recordCarView(this.serialId, this.carId, "", "");
        initListeners();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds the car-model ids sent with the inquiry from the three check states. For example,
     * with recommended serialIds A, B and C and only the first and third checked, the result is
     * "A_0,C_0".
     */
    private void buildSelectedCarIds(boolean car1, boolean car2, boolean car3) {
        selectedCarIds = "";
        // This needs at least three recommended cars. With fewer, selectedCarIds stays empty
        // whatever is checked.
        if (!CollectionUtils.isEmpty(recommendCarList) && recommendCarList.size() >= 3) {
            if (car1) {
                selectedCarIds += recommendCarList.get(0).serialId + "_0,";
            }
            if (car2) {
                RecommendCarListBean secondCar = recommendCarList.get(1);
                selectedCarIds += secondCar.serialId + "_0,";
            }
            if (car3) {
                RecommendCarListBean thirdCar = recommendCarList.get(2);
                selectedCarIds += thirdCar.serialId + "_0";
            }
        }
    }

    private void initListeners() {
        initRecyclerView();
        cluesRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                DealerLoanDialogActivity.this.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The content view takes its own clicks, so taps inside the form hide the keyboard instead
        // of reaching the root listener that closes the page.
        cluesLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                KeyboardHelper.hideKeyboard(DealerLoanDialogActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cluesTvCity.setVisibility(View.VISIBLE);
        // Replaces any injected cityId with the provider's current city. The label comes from the
        // cached "cityname", with "北京" when nothing is cached.
        cityId = CityIdProvider.getCityId();
        String cityName = CacheManager.getInstance().getString("cityname", "北京");
        cluesTvCity.setText(cityName);
        cluesTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventorUtils2.trackClickRef("qiehuanchengshi", serialId);
                pickCity(cluesTvCity);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Opens the city picker and applies the chosen city to the label, to cityId, and to a car-info
     * reload.
     */
    public void pickCity(TextView cityTextView) {
        io.reactivex.Observable<Intent> cityObservable = LoginHelper.selectCity(this, "询底价弹窗", cityKey);
        // A null observable ends the pick with no change to the label or cityId.
        if (cityObservable == null) {
            return;
        }
        cityObservable.subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object intent) {
                onCityPicked((Intent) intent);
            }

            @Override
            public void handleError(Throwable throwable) {
            }

            public void onCityPicked(Intent intent) {
                // The chosen city arrives as JSON under cityKey. A missing extra or a null parse
                // result leaves the current city untouched.
                String cityJson = intent.getStringExtra(cityKey);
                if (cityJson == null) {
                    return;
                }
                Gson gson = GsonHolder.getGson();
                CommonCityBean cityBean = NBSGsonInstrumentation.fromJson(gson, cityJson, CommonCityBean.class);
                if (cityBean == null) {
                    return;
                }

                // Null fields become empty strings, so neither the label nor cityId is ever set to
                // null here.
                if (null == cityBean.shortName) {
                    cityBean.shortName = "";
                }
                cityTextView.setText(cityBean.shortName);

                if (null == cityBean.cityId) {
                    cityBean.cityId = "";
                }
                String cityIdValue = cityBean.cityId;
                if (adapterCallback != null) {
                    // Stores the new id first, then reloads car info through onCarRefresh.
                    adapterCallback.onCityChanged(cityIdValue);
                    adapterCallback.onCarRefresh("CITY");
                }
            }
        });
    }

    /**
     * Lays out the rows vertically and attaches the shared adapter from getAdapter.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        cluesRlAskPriceDialog.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cluesRlAskPriceDialog.setAdapter(getAdapter());
        ((DefaultItemAnimator) cluesRlAskPriceDialog.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    String dealerNameAddr = "";
    private boolean dealerSelectHidden = false;
    /**
     * Extra keys for the city picker result and for the dealer list sent to and returned from
     * DealerSelectActivity.
     */
    private final String cityKey = "KEY_CITY";
    private final String carKey = "KEY_CAR";
    private String selectedCarTitle = "";
    private final String dealerKey = "KEY_DEALER";
    /**
     * Tab the dealer picker last reported. It is reset to 0 on each car-info request and sent back
     * when the picker opens again.
     */
    private int tabIndex = 0;
    /**
     * Inquiry type codes: typeSubmit for the first submission and typeConfirm for the resend that
     * carries a verification code.
     */
    private final int typeSubmit = 1;
    private final int typeConfirm = 2;
    private final int typeOther = 3;
    /**
     * Rows backing the adapter. type_id 1 is the GetCarInfoBean, 2 the name row, 3 the phone row,
     * 5 the DealerSelectBean, 7 the row with commitText and 8 the last row.
     */
    private List<IBaseBean> itemList = new ArrayList<>();
    private InputMethodManager inputMethodManager;


    /**
     * A dealerId from the intent means the dealer is already fixed, so the selector row is left
     * out and buildVendorIds is skipped on submit.
     */
    private void initData() {
        if (!StringUtils.isEmpty(dealerId)) {
            dealerSelectHidden = true;

        } else {
            dealerSelectHidden = false;
        }
        // Placeholder rows show first. requestCarInfo replaces them if a CluesInfoBean arrives.
        buildInitialItems();
        requestCarInfo();
    }

    private void buildInitialItems() {
        GetCarInfoBean carInfo = new GetCarInfoBean();
        carInfo.type_id = 1;
        itemList.add(carInfo);

        CluesUserInfo name = new CluesUserInfo();
        name.type_id = 2;
        name.serialId = serialId;
        itemList.add(name);

        CluesUserInfo phone = new CluesUserInfo();
        // userPhone is usually still null on this first build.
        phone.phone = userPhone;
        phone.serialId = serialId;
        phone.type_id = 3;
        itemList.add(phone);

        if (!dealerSelectHidden) {
            DealerSelectBean selectBean = new DealerSelectBean();
            selectBean.mDealerSelectList = selectedDealers;
            selectBean.type_id = 5;
            itemList.add(selectBean);
        }

        CluesUserInfo applyButton = new CluesUserInfo();
        applyButton.type_id = 7;
        applyButton.commitText = "申请贷款";
        itemList.add(applyButton);

        CluesUserInfo footer = new CluesUserInfo();
        footer.serialId = serialId;
        footer.type_id = 8;
        itemList.add(footer);

        getAdapter().setItems(itemList);
    }

    /**
     * Asks the presenter for loan info on the current serial and car. The reply comes back under
     * carInfoTag to onRequestSuccess or onRequestFail.
     */
    private void requestCarInfo() {
        ((InquiryPresenter) presenter).loadLoanInfo(this.serialId, this.carId, "", carInfoTag, this);
        this.tabIndex = 0;
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case carInfoTag:
                // A null reply or one of another type shows the empty view and leaves the current
                // rows as they are.
                if (null != data && data instanceof CluesInfoBean) {
                    buildItemsFromCarInfo((CluesInfoBean) data);
                    cluesEmpty.setVisibility(View.GONE);
                } else {
                    cluesEmpty.setVisibility(View.VISIBLE);
                }
                break;
            case inquiryTag: {
                // Closes the loading dialog that submitInquiry opened, whether the reply asks for
                // a code or not.
                com.ralvadex.libcommon.widgets.loading.LoadingDialog.dismiss(this);
                InquiryAddBean inquiryBean = ((InquiryAddBean) data);
                if (null != inquiryBean && inquiryBean.getShowCode() == 1) {

                    // The first showCode of 1 opens the dialog. If a dialog is already open, that
                    // reply is treated as final: the dialog closes and handleInquiryResult runs.
                    if (verificationDialog == null) {
                        verificationDialog = new VerificationCodeDialog(this, userPhone, serialId);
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
                                // Only a six-digit code resends the inquiry, and other lengths are
                                // ignored. The resend repeats submitInquiry's fields with
                                // typeConfirm and the code, and its reply returns here under
                                // inquiryTag.
                                if (!StringUtils.isEmpty(code) && code.length() == 6) {
                                    verificationDialog.showProgress();
                                    int hasLocalDealer = hasLocalVendor(selectedDealers);
                                    ((InquiryPresenter) presenter).submitInquiry(inquiryTag, carId,
                                            serialId,
                                            cityId,
                                            userName,
                                            userPhone,
                                            dealerId,
                                            dealerNameAddr,
                                            ClueParams.safe(carTitle),
                                            ClueParams.safe(serialTitle),
                                            ClueParams.safe(region),
                                            ClueParams.safe(Eventor.getPreviousPageId()),
                                            typeConfirm, code, hasLocalDealer, selectedCarIds);
                                }
                            }
                        });
                    } else {
                        verificationDialog.dismiss();
                        handleInquiryResult(inquiryBean);
                    }
                } else {
                    // Any reply without showCode 1 closes an open dialog and finishes the flow.
                    if (verificationDialog != null) {
                        verificationDialog.dismiss();
                    }
                    handleInquiryResult(inquiryBean);
                }
                break;
            }

        }
    }

    /**
     * Returns 1 as soon as one selected dealer has local equal to 0, otherwise 0. For example,
     * local values [1, 0] give 1, while [1, 1] or an empty or null list give 0.
     */
    private int hasLocalVendor(List<GetVendorListBean> mSelectedDealers) {
        if (!CollectionUtils.isEmpty(mSelectedDealers)) {
            for (int i = 0; i < mSelectedDealers.size(); i++) {
                if (mSelectedDealers.get(i).local == 0) {
                    return 1;
                }
            }
        }
        return 0;
    }

    private void handleInquiryResult(InquiryAddBean inquiryBean) {
        // Both branches save the contact and open the success page. The response is passed on only
        // when hasInquired is 1 and exactly six similar cars came back.
        if (null != inquiryBean && inquiryBean.getHasInquired() == 1 &&
                null != inquiryBean.getSimilarCars() && inquiryBean.getSimilarCars().size() == 6) {
            saveCarParams();
            navigateToSuccess(inquiryBean, selectedCarTitle, serialId);
        } else {
            saveCarParams();
            navigateToSuccess(null, selectedCarTitle, serialId);
        }
    }

    private void navigateToSuccess(InquiryAddBean data, String carName, String serialId) {
        // The success page gets the serial, the contact and the safe-wrapped titles and region
        // from fields. finish then removes this dialog from the back stack.
        startActivity(PriceLoanSuccessActivity.newIntent(this, this.serialId, userName, userPhone,
                ClueParams.safe(carTitle),
                ClueParams.safe(serialTitle),
                ClueParams.safe(region)));
        finish();
    }

    private String reducePrice;
    private List<RecommendCarListBean> recommendCarList;

    /**
     * Rebuilds every row from the response. The name and phone rows take the current userName and
     * userPhone, so typed values survive a reload.
     */
    private void buildItemsFromCarInfo(CluesInfoBean carInfo) {
        itemList.clear();
        if (carInfo != null) {
            CluesInfoBean.ReducePriceInfo reducePriceInfo = carInfo.getReducePriceInfo();
            GetCarInfoBean info = new GetCarInfoBean();
            info.setSerial(carInfo.getSerial());
            info.setBrand(carInfo.getBrand());
            info.setCar(carInfo.getCar());
            // reducePrice becomes an empty string when the response has no reduce-price info.
            reducePrice = reducePriceInfo != null ? reducePriceInfo.getReducePrice() : "";
            info.setReducePriceInfo(reducePriceInfo);
            info.type_id = 1;
            itemList.add(info);
        }

        CluesUserInfo user = new CluesUserInfo();
        user.type_id = 2;
        user.name = userName;
        user.serialId = serialId;
        itemList.add(user);

        CluesUserInfo mobile = new CluesUserInfo();
        mobile.type_id = 3;
        mobile.serialId = serialId;
        mobile.phone = userPhone;
        itemList.add(mobile);

        if (!dealerSelectHidden && null != carInfo) {
            // setDealers appends the dealer row at this point, so it lands between the phone row
            // and the submit row.
            dealerList = carInfo.getDealerList();
            recommendCarList = carInfo.getRecommendCarList();
            setDealers(dealerList);
        }

        CluesUserInfo submit = new CluesUserInfo();
        submit.commitText = "申请贷款";
        submit.type_id = 7;
        // The submit row is disabled when a response arrived but no dealer ended up selected.
        if (carInfo != null && CollectionUtils.isEmpty(selectedDealers)) {
            submit.shouldChange = true;
            submit.click = false;
        }
        itemList.add(submit);
        CluesUserInfo userInfo = new CluesUserInfo();
        userInfo.serialId = serialId;
        userInfo.type_id = 8;
        itemList.add(userInfo);

        // The adapter is cleared before the new list is set, so no rows from an earlier build
        // remain.
        getAdapter().clear();
        getAdapter().setItems(itemList);
    }

    private void setDealers(List<GetVendorListBean> dealers) {
        // Starts a fresh selection: the joined ids and names are emptied and selectedDealers is
        // cleared in place, then refilled from the dealers this list marks as selected.
        lastDealerList = dealers;
        this.dealerId = "";
        this.dealerNameAddr = "";
        if (selectedDealers != null) {
            selectedDealers.clear();
        }
        loadSelectedDealers(lastDealerList);
    }

    private List<GetVendorListBean> lastDealerList;
    private CluesAdapter adapter;
    List<GetVendorListBean> selectedDealers = new ArrayList<>();
    private boolean agreementChecked = true;
    private PopupWindow popupWindow;
    public String selectedCarIds = "";
    private VerificationCodeDialog verificationDialog;

    /**
     * Creates the adapter lazily, so initRecyclerView and the item builders all share one instance
     * wired to adapterCallback.
     */
    public CluesAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CluesAdapter(this, adapterCallback);
        }
        return adapter;
    }

    private void submitInquiry() {
        // When the selector is hidden, dealerId keeps its intent value and dealerNameAddr is not
        // rebuilt.
        if (!dealerSelectHidden) {
            buildVendorIds();
        }
        // Without recommended cars only name, phone and agreement are checked. With them, the
        // selected car-model ids must also pass validation.
        if (CollectionUtils.isEmpty(recommendCarList)) {
            if (!CluesCommonUtils.validateNamePhonePrivacy(userName, userPhone, agreementChecked)) {
                return;
            }
        } else {
            if (!CluesCommonUtils.validateFormWithCarModel(userName, userPhone, selectedCarIds, agreementChecked)) {
                return;
            }
        }
        int hasLocalDealer = hasLocalVendor(selectedDealers);
        // This loading dialog is closed in the inquiryTag branches of onRequestSuccess and
        // onRequestFail.
        com.ralvadex.libcommon.widgets.loading.LoadingDialog.show(this, "");
        ((InquiryPresenter) presenter).submitInquiry(inquiryTag, carId,
                serialId,
                cityId,
                userName,
                userPhone,
                dealerId,
                dealerNameAddr,
                ClueParams.safe(carTitle),
                ClueParams.safe(serialTitle),
                ClueParams.safe(region),
                ClueParams.safe(Eventor.getPreviousPageId()),
                typeSubmit, "", hasLocalDealer, selectedCarIds);
    }

    /**
     * Joins the selected dealers into comma-separated strings. For example, dealers 12 named A at
     * X and 34 named B at Y give dealerId "12,34" and dealerNameAddr "AX,BY".
     */
    private void buildVendorIds() {
        dealerId = "";
        dealerNameAddr = "";
        for (GetVendorListBean dealer : selectedDealers) {
            dealerId = "".equals(dealerId) ? dealer.getId() + "" : dealerId + "," + dealer.getId();
            dealerNameAddr = "".equals(dealerNameAddr) ? dealer.getName() +
                    dealer.getAddr() : dealerNameAddr + "," + dealer.getName() + dealer.getAddr();
        }
    }

    /**
     * Saves the phone and name under fixed keys in the bundle-scoped cache. apply commits both
     * writes.
     */
    public void saveCarParams() {
        CacheManager cache = CacheManager.getInstance(CluesBundle.class);
        cache.putString("CAR_CLUES_CAR_PARAMS_MOBILE", userPhone);
        cache.putString("CAR_CLUES_CAR_PARAMS_CALL", userName);
        cache.apply();
    }

    private int pendingCount;

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        switch (tag) {
            case carInfoTag:
                cluesEmpty.setVisibility(View.VISIBLE);
                break;
            case inquiryTag:
                com.ralvadex.libcommon.widgets.loading.LoadingDialog.dismiss(this);
                // With the code dialog open, the error message goes to the dialog. Otherwise it is
                // shown as a toast.
                if (verificationDialog != null) {
                    verificationDialog.onSendFail(throwable.getMessage());
                } else {
                    ToastUtils.show(throwable.getMessage());
                }
                break;
        }
    }

    private void noOp() {
    }

    @Override
    protected void onDestroy() {
        // Views are unbound here, so callbacks that arrive after this must not touch the bound
        // fields.
        super.onDestroy();
        unbinder.unbind();
        CluesCommonUtils.dismissPopup(popupWindow);
    }

    /**
     * Adds the dealers flagged selected equal to 1 to selectedDealers, then appends the dealer row
     * even when none matched.
     */
    private void loadSelectedDealers(List<GetVendorListBean> carList) {
        collectSelectedDealers(carList);
    }

    private void collectSelectedDealers(List<GetVendorListBean> carList) {
        if (!CollectionUtils.isEmpty(carList)) {
            for (int i = 0; i < carList.size(); i++) {
                GetVendorListBean bean = carList.get(i);
                if (bean.selected == 1) {
                    selectedDealers.add(bean);
                }
            }
        }
        addDealerSelectItem();
    }

    /**
     * Marks and selects the first count dealers, then appends the dealer row. For example, count 2
     * over five dealers selects positions 0 and 1.
     */
    private void selectTopDealers(List<GetVendorListBean> dealers, int count) {
        for (int i = 0; i < dealers.size(); i++) {
            GetVendorListBean bean = dealers.get(i);
            if (i < count) {
                bean.isSelect = true;
                selectedDealers.add(bean);
            }
        }
        addDealerSelectItem();
    }

    private void addDealerSelectItem() {
        DealerSelectBean item = new DealerSelectBean();
        // The row holds a reference to selectedDealers and recommendCarList, so later changes to
        // those same list objects show in this row.
        item.mDealerSelectList = selectedDealers;
        item.mRecommendCarList = recommendCarList;
        item.type_id = 5;
        item.serialId = serialId;
        // Text for the row when no dealer is available.
        item.hihtText = "暂无经销商";
        itemList.add(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the page loses focus, so it does not stay up over the next
        // screen.
        KeyboardHelper.hideKeyboard(this);
    }

    @Override
    public void reload(Loading.Status status) {
        // Retrying from the loading view repeats the car-info request.
        requestCarInfo();
    }

    public void openDealerSelect() {
        EventorUtils2.trackClickRef("jingxiaoshangxuanze", serialId);
        Gson gson = GsonHolder.getGson();
        // Sends the current selection as JSON, together with tabIndex, so the picker can restore
        // its state. Request code 3 is matched in onActivityResult.
        String dealersJson = NBSGsonInstrumentation.toJson(gson, selectedDealers);
        Intent intent = DealerSelectActivity.createIntentWithClueType(this, this.serialId, selectedCarTitle, this.carId, cityId,
                dealerKey, dealersJson, tabIndex, 2, 0, FROM_YIPAI);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            // A cancelled picker leaves the selection unchanged.
            if (resultCode != RESULT_OK) {
                return;
            }
            String json = data.getStringExtra(dealerKey);
            tabIndex = data.getIntExtra("tabIndex", 0);
            Gson gson = GsonHolder.getGson();
            List<GetVendorListBean> beans = NBSGsonInstrumentation.fromJson(gson, json, new TypeToken<List<GetVendorListBean>>() {
            }.getType());
            // Clearing first also empties the old list inside any row still holding it.
            // refreshSelectedItems then points the row at the parsed list.
            selectedDealers.clear();
            selectedDealers = beans;
            refreshSelectedItems();
            // When the picker asks for autoCommit, the inquiry is submitted right away with the
            // new dealers.
            boolean autoCommit = data.getBooleanExtra("autoCommit", false);
            if (autoCommit) {
                submitInquiry();
            }
        }
    }

    /**
     * Points the dealer row at the current selectedDealers and redraws only that row.
     */
    private void updateDealerSelectItem() {
        int selectIndex = findDealerSelectIndex();
        if (selectIndex > 0) {
            DealerSelectBean selectBean = (DealerSelectBean) itemList.get(selectIndex);
            selectBean.mDealerSelectList = selectedDealers;
            itemList.set(selectIndex, selectBean);
            getAdapter().updateItem(selectIndex, selectBean);
        }
    }

    /**
     * Updates the dealer row, then enables the submit row only when at least one dealer is
     * selected.
     */
    private void refreshSelectedItems() {
        int selectIndex = findDealerSelectIndex();
        if (selectIndex > 0) {
            DealerSelectBean selectBean = (DealerSelectBean) itemList.get(selectIndex);
            selectBean.mDealerSelectList = selectedDealers;
            itemList.set(selectIndex, selectBean);
            getAdapter().updateItem(selectIndex, selectBean);
        }
        int commitIndex = findCommitItemIndex();
        if (commitIndex > 0) {
            CluesUserInfo userInfo = (CluesUserInfo) itemList.get(commitIndex);
            if (CollectionUtils.isEmpty(selectedDealers)) {
                userInfo.shouldChange = true;
                userInfo.click = false;
            } else {
                userInfo.shouldChange = (true);
                userInfo.click = (true);
            }
            itemList.set(commitIndex, userInfo);
            getAdapter().updateItem(commitIndex, userInfo);
        }
    }

    /**
     * Returns the first DealerSelectBean's position. 0 also means none found, which is safe
     * because callers test for greater than 0 and neither list builder puts this row first.
     */
    public int findDealerSelectIndex() {
        if (!CollectionUtils.isEmpty(itemList)) {
            for (int i = 0; i < itemList.size(); i++) {
                IBaseBean base = itemList.get(i);
                if (base instanceof DealerSelectBean) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same lookup as findCommitIndex: the first CluesUserInfo whose type_id is 7, with 0 meaning
     * none found.
     */
    public int findCommitItemIndex() {
        if (!CollectionUtils.isEmpty(itemList)) {
            for (int i = 0; i < itemList.size(); i++) {
                IBaseBean base = itemList.get(i);
                if (base instanceof CluesUserInfo) {
                    CluesUserInfo mCluesInfo = (CluesUserInfo) base;
                    if (mCluesInfo != null && mCluesInfo.type_id == 7) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back runs close for its click tracking and finish, then the key is still passed to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the close button, and also called by a root tap and by the back key.
     */
    @OnClick(R2.id.clues_tv_close)
    public void close() {
        EventorUtils2.trackClickRef("guanbi", serialId);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero transition resources turn off the exit animation for every finish path, including
        // the one after a successful inquiry.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestStart(String tag) {
    }

    public int findCommitIndex() {
        if (!CollectionUtils.isEmpty(itemList)) {
            for (int i = 0; i < itemList.size(); i++) {
                IBaseBean base = itemList.get(i);
                if (base instanceof CluesUserInfo && ((CluesUserInfo) base).type_id == 7) {
                    return i;
                }
            }
        }
        return 0;
    }

    private Unbinder unbinder;

    /**
     * Both presenter accessors delegate to createPresenter, which makes a new InquiryPresenter
     * each call.
     */
    @Override
    public CluesPresenter getPresenter() {
        return this.createPresenter();
    }

    @Override
    public Object getPresenterObject() {
        return this.createPresenter();
    }

    @Override
    protected void onRestart() {
        // Like the other lifecycle overrides below, this only brackets the super call with NBS
        // tracing hooks.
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
