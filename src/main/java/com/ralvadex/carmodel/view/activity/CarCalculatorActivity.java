/*
 * Runs a car cost calculator that shows the naked price, the mandatory fees, the commercial
 * insurance packages, and the full-payment or loan totals with down payment and monthly
 * instalment. onCreate restores the car arguments, then asks the CarCalModel presenter for car
 * data. Results come back through onRequestSuccess or onRequestFail, which dispatch on the request
 * tag. bindCarInfo stores the loaded bean, builds the detail adapters and builds the option grids.
 * After that, user actions change shared fields: the tab, down-payment index, term index, rate,
 * insurance package and insured amounts. Each change then calls one of the refresh methods, which
 * recompute every figure through the presenter, so carInfo and both adapters must exist first.
 */
package com.ralvadex.carmodel.view.activity;

import io.reactivex.functions.Consumer;

import presenter.StringUtils2;
import presenter.GsonProvider2;
import presenter.CarCalModel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarCalChoiceAdapter;
import com.ralvadex.carmodel.adapter.CarInsuranceDetailAdapter;
import com.ralvadex.carmodel.adapter.CarNeedPaymentDetailAdapter;
import com.ralvadex.carmodel.adapter.InsuranceTagAdapter;
import com.ralvadex.carmodel.adapter.LoanInfoAdapter;
import com.ralvadex.carmodel.bean.BottomPriceBean;
import com.ralvadex.carmodel.bean.CalculatorLoanBean;
import com.ralvadex.carmodel.bean.CarCalculatorInfoBean;
import com.ralvadex.carmodel.bean.CarCalculatorInfoShareBean;
import com.ralvadex.carmodel.bean.CarCalculatorInsuranceTagBean;
import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.LoanCalButtonBean;
import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.bean.ResIOSAppStoreBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.carmodel.bean.event.CarModelCityChangeEvent;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.model.CarCalConst;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.widget.MyGridView;
import com.ralvadex.carmodel.widget.dialog.CalcPriceBottomDialog;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this screen under the router path "xuanche.calculator". It implements
 * Loading.LoadingListener so that the loading view can call reload to retry the car-info request.
 */
@NBSInstrumented
@ActivityRouter(path = "xuanche.calculator", name = "计算器")
public class CarCalculatorActivity extends BaseCarModelActivity implements Loading.LoadingListener {

    public static final String PARAM_KEY = "paramKey";
    public static final String ENQUIRY_TAG = "GET_YICHEHUI_ENQUIRY";
    @BindView(R.id.carModel_iv_back)
    ImageView mBackIv;
    @BindView(R.id.carModel_iv_share)
    ImageView mShareIv;
    @BindView(R.id.carmodel_tv_full_paid)
    TextView mFullPaidTv;
    @BindView(R.id.carmodel_tv_load_paid)
    TextView mLoadPaidTv;
    @BindView(R.id.carmodel_calculator_naked_price)
    TextView mNakedPriceTv;
    @BindView(R.id.carmodel_calculator_car_price)
    TextView mNeedPriceTv;
    @BindView(R.id.carmodel_view_pay_price_con)
    RecyclerView mDetailPriceRv;
    @BindView(R.id.carmodel_view_pay_insurance_price_con)
    RecyclerView mInsurancePriceRv;
    @BindView(R.id.carmodel_tv_car_intro_price)
    TextView mInsurancePriceTv;
    @BindView(R.id.carmodel_first_payment)
    TextView mFirstPaymentTv;
    @BindView(R.id.carmodel_first_payment_mouthly)
    TextView mFirstPaymentMouthlyTv;
    @BindView(R.id.carmodel_gv_payment_percent)
    MyGridView mPaymentPercentGv;
    @BindView(R.id.carmodel_loan_info_gv)
    MyGridView mPaymentYearsGv;
    @BindView(R.id.carmodel_gv_insurance)
    MyGridView mInsuranceGv;
    @BindView(R.id.carmodel_tv_year_rate)
    EditText mYearRateTv;
    @BindView(R.id.carmodel_ll_load_info)
    View mCarLoadInfoLl;
    @BindView(R.id.carmodel_calculator_discription_tv)
    TextView mSelectCarDesTv;
    @BindView(R.id.carmodel_iv_cal_arrow_naked)
    ImageView mEditNakedPriceIv;
    @BindView(R.id.carmodel_tv_load_end_price)
    TextView mFullPaidAmountTv;
    @BindView(R.id.carmodel_loan_price_company)
    TextView mPriceUnite;
    @BindView(R.id.carmodel_iv_cal_arrow_need_price)
    ImageView mShowNeedPriceIv;
    @BindView(R.id.carModel_iv_cal_arrow_car_price)
    ImageView mShowInsurancePriceIv;
    @BindView(R.id.carmodel_tv_price_action)
    TextView mActionTv;
    @BindView(R.id.carmodel_cal_fl)
    FrameLayout mCalFl;
    @BindView(R.id.carmodel_con_ll_cal)
    ViewGroup mConLL;
    @BindView(R.id.carmodel_rl_consist_cal)
    View mCalConsistView;
    @BindView(R.id.carmodel_tv_select_car)
    TextView mSelectCarTv;
    @BindView(R.id.carmodel_loading_container)
    ViewGroup mLoadingContainer;
    @BindView(R.id.carmodel_tv_xianjindai)
    TextView mTvXianJinDai;
    @BindView(2131494212)
    TextView mTvCalculatorExperisal;
    @BindView(2131494441)
    TextView mTaxFreeTagTv;
    @BindView(2131494442)
    TextView mTaxFreeTagTv1;
    @BindView(2131494443)
    TextView mTaxFreeTagTv2;
    /**
     * Set only by bindCarInfo. It stays null until the first car-info response that is not null.
     * The refresh methods dereference it directly.
     */
    private CarCalculatorInfoBean carInfo;  // 车型信息（包含保险、各种杂项费用）
    /**
     * 0 means the full-payment tab and 1 means the loan tab. It chooses which presenter total
     * getFullPaidAmount uses, which action the price button takes, and it is appended to the share
     * path.
     */
    private int tabIndex;
    /**
     * Index into CarCalConst.mFirstPaidPercentTags. It is changed only by the down-payment grid
     * and is kept across car changes, because setupPaymentGrids reselects it.
     */
    private int paymentPercentIndex;  // 首付比例序号
    private int paymentYearIndex = 2;  // 还款年限索引，默认第3个
    /**
     * Holds the rate text with its trailing "%". Views show it with the last character cut off, so
     * a value such as "5%" appears as "5". It is replaced by the table rate whenever a term is
     * picked, and by the typed value when the editor action accepts it.
     */
    private String yearRate = CarCalConst.mPaymentYearRates[paymentYearIndex];  // 年利率
    private Loading loading;
    /**
     * Filled from the intent by the generated param injector. Otherwise it is read back from
     * CacheManager in restoreCarArgs, or rewritten from the selector result in onActivityResult.
     */
    @IntentParam(CAR_ID_KEY)
    String carId;
    @IntentParam(CAR_NAME_KEY)
    String carName;
    @IntentParam(CAR_SERIAL_ID_KEY)
    String serialId;
    /**
     * The insured amounts live on the activity rather than only on carInfo. bindCarInfo copies
     * them into every newly loaded bean, so a user's choice survives switching cars.
     * showChoicePopup updates the field and the bean together.
     */
    private int thirdInsuredAmount = 200000;  // 20万第三者责任险
    /**
     * Stays -1 until the user picks a glass option. After that, the chosen type is forced onto
     * every later car bean instead of the default based on getIsGuoChan.
     */
    private int glassType = -1;  // -1: 按是否国产决定
    private int carNickInsuredAmount = 5000;  // 5千车身划痕险
    private int driverInsuredAmount = 20000;
    private int passengerInsuredAmount = 20000;
    /**
     * The three injected prices use 0 to mean "not given". onActivityResult zeroes all three when
     * another car is chosen, so the new car falls back to its reference price.
     */
    @IntentParam(CAR_NAKED_PRICE_KEY)
    int nakedPrice;
    @IntentParam(CAR_GUIDE_PRICE_KEY)
    int guidePrice;
    @IntentParam(CAR_NATION_PRICE_KEY)
    int nationPrice;
    /**
     * Set to 0 on each car-info success and to the clicked position on a package click. The detail
     * adapter's reset listener sets it to -1, which applyInsuranceChange and
     * showInsuranceChangeToast treat as no package.
     */
    private int insuranceIndex;  // 0-2, -1表示未选套餐
    private YearRateTextWatcher yearRateWatcher;
    public static final String CAR_ID_KEY = "carCalCarId";
    public static final String CAR_NAME_KEY = "carCalCarName";
    public static final String CAR_SERIAL_ID_KEY = "carCalCarSerialId";
    public static final String CAR_NAKED_PRICE_KEY = "CAR_CAL_CAR_NAKED_PRICE";
    public static final String CAR_GUIDE_PRICE_KEY = "CAR_CAL_CAR_GUIDE_PRICE";
    public static final String CAR_NATION_PRICE_KEY = "CAR_CAL_CAR_NATION_PRICE";
    /**
     * Holds the most recent app-config subscription made by loadLoanButton. onDestroy disposes it
     * if it is still active.
     */
    private Disposable requestDisposable;
    /**
     * Set from the app config's getiOSLoan().isShown(). It gates the mTvXianJinDai view and the
     * low-interest action text on the loan tab.
     */
    private boolean xianJinDaiEnabled;

    private static final int REQUEST_SELECT_CAR = 101;
    /**
     * The request tags below pair each presenter request with its branch in onRequestSuccess and
     * onRequestFail. A tag without a branch is ignored.
     */
    private static final String CAR_INFO_TAG = "carCalCarInfo";
    private static final String CAR_SELECTED_KEY = "carSelected";
    private static final String LOAN_CAL_BUTTON_TAG = "getLoanCalButton";
    private PopupWindow popupWindow;
    private CarCalculatorInfoShareBean carShareInfo;
    private static final String CAR_INFO_SHARE_TAG = "carCalCarInfoShare";
    private static final String CALC_DEALER_LIST_TAG = "S_TAG_GET_CALC_DEALER_LIST";
    private static final String XIANJINDAI_TAG = "CAR_CAL_GET_XIANJINDAI";
    private static final String SERIAL_MIN_PRICE_TAG = "S_TAG_GET_SERIAL_MIN_PRICE";
    private CalcPriceBottomDialog priceDialog;
    private CarInsuranceDetailAdapter insuranceDetailAdapter;
    private CarNeedPaymentDetailAdapter paymentDetailAdapter;
    private InsuranceTagAdapter insuranceTagAdapter;
    /**
     * Always three entries, in the fixed order full, xingjiabi, jingji, so a position in this list
     * equals insuranceIndex. refreshPrices rewrites the prices in place in the same order.
     */
    private ArrayList<CarCalculatorInsuranceTagBean> insuranceTags;
    /**
     * The package selected before the latest grid click. showInsuranceChangeToast compares against
     * it.
     */
    private int lastInsuranceIndex;
    /**
     * Copied from LoanCalButtonBean.getFlg(). Values 1, 2 and 3 choose the ctitle suffix in
     * onRequestSuccess and the event name in openLoanPage.
     */
    private int loanFlag;  // 贷款表单标识
    private String loanSchema;
    /**
     * Both come from the serial min-price response. When referPrice is non-empty and the serial
     * has no price type in PriceAskRouter.priceTypeMap, the action button opens the
     * transaction-price page. Otherwise it opens the price-ask page.
     */
    private String referPrice;
    private String remoteCarId = "";

    /**
     * Returns a fresh CarCalModel on each call. Every presenter call in this class casts
     * mPresenter to CarCalModel, so the base class's presenter must be of that type.
     */
    @Override
    public BasePresenter2 getPresenter() {
        return createPresenter();
    }

    /**
     * @param context   context
     * @param paramKey  paramKey
     * @param carId     carId
     * @param serialId  serialId
     * @param carName   carName
     * @see #CAR_ID_KEY
     * @see #CAR_NAME_KEY
     * @see #CAR_SERIAL_ID_KEY
     */
    public static Intent buildIntent(Context context, String paramKey, @Nullable String carId,
                                     @Nullable String serialId, @Nullable String carName) {
        // Puts no price extras, so the injector leaves all three prices at 0 and bindCarInfo falls
        // back to the car's reference price.
        Intent intent = new Intent(context, CarCalculatorActivity.class);
        intent.putExtra(PARAM_KEY, paramKey);
        intent.putExtra(CAR_ID_KEY, carId);
        intent.putExtra(CAR_SERIAL_ID_KEY, serialId);
        intent.putExtra(CAR_NAME_KEY, carName);
        return intent;
    }

    /**
     * @param context    context
     * @param paramKey   paramKey
     * @param carId      carId
     * @param serialId   serialId
     * @param carName    carName
     * @param nakedPrice 裸车价
     * @param guidePrice 指导价
     * @param nationPrice nationPrice
     * @see #CAR_ID_KEY
     * @see #CAR_NAME_KEY
     * @see #CAR_SERIAL_ID_KEY
     * @see #CAR_NAKED_PRICE_KEY
     * @see #CAR_NATION_PRICE_KEY
     * @see #CAR_GUIDE_PRICE_KEY
     */
    public static Intent buildIntentWithPrices(Context context, String paramKey, @Nullable String carId,
                                               @Nullable String serialId, @Nullable String carName,
                                               int nakedPrice, int guidePrice, int nationPrice) {
        // The prices go in as int extras, so the injector takes its Integer branch rather than
        // parsing a String.
        Intent intent = new Intent(context, CarCalculatorActivity.class);
        intent.putExtra(PARAM_KEY, paramKey);
        intent.putExtra(CAR_ID_KEY, carId);
        intent.putExtra(CAR_SERIAL_ID_KEY, serialId);
        intent.putExtra(CAR_NAME_KEY, carName);
        intent.putExtra(CAR_NAKED_PRICE_KEY, nakedPrice);
        intent.putExtra(CAR_GUIDE_PRICE_KEY, guidePrice);
        intent.putExtra(CAR_NATION_PRICE_KEY, nationPrice);
        return intent;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. initRecyclerViews creates loading and priceDialog, which loadCarInfo
        // and later callbacks use. restoreCarArgs must run before loadCarInfo and loadLoanButton
        // so that a cached car is used when the intent carries none.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_calculator);
        setTitleBack(getResources().getColor(R.color.carmodel_c_282730), true);
        initRecyclerViews();
        initRateInput();
        restoreCarArgs();
        loadCarInfo();
        loadLoanButton();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending app-config callback so it cannot touch views after destruction.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        if (priceDialog != null) {
            priceDialog = null;
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        mInsurancePriceRv.setLayoutManager(new LinearLayoutManager(this));
        mInsurancePriceRv.setNestedScrollingEnabled(false);
        mInsurancePriceRv.setFocusableInTouchMode(false);
        mDetailPriceRv.setLayoutManager(new LinearLayoutManager(this));
        mDetailPriceRv.setNestedScrollingEnabled(false);
        mDetailPriceRv.setFocusableInTouchMode(false);

        // The bottom dialog edits the naked price and lists dealers. Its callbacks write into
        // carInfo and then call refreshPrices, so they rely on a car having been bound.
        priceDialog = new CalcPriceBottomDialog(this);
        priceDialog.setListener(new CalcPriceBottomDialog.PriceInputListener() {
            @Override
            public void onPriceConfirmed(int inputtedPrice) {
                // A confirmed price replaces the naked price. Every total is then recomputed from
                // it, and an edit event is tracked.
                carInfo.setNakedPrice(inputtedPrice);
                refreshPrices();
                EventTracker.track("luochejiaxiugai");
            }

            @Override
            public void onDealerIndexSelected(int index) {
                carInfo.setNakedPrice(index);
                refreshPrices();
            }

            @Override
            public void onDealerSelected(CarModelCommonVendorBean vendor) {
                // Asks a router service method named "callPhone" to place a call for the chosen
                // dealer. It passes this activity, the serial, car and dealer ids, the dealer's
                // call-center number, and the current page source and title.
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/clues.core")
                        .setMethodValue("callPhone")
                        .addMethodParams("key_activity", CarCalculatorActivity.this)
                        .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                        .addMethodParams("key_carId", StringUtils2.safeString(carId))
                        .addMethodParams("key_type", 1)
                        .addMethodParams("key_id", StringUtils2.safeString(vendor.getDealerId()))
                        .addMethodParams("key_salerId", "")
                        .addMethodParams("key_phone", StringUtils2.safeString(vendor.getCallCenterNumber()))
                        .addMethodParams("key_pfrom", StringUtils2.safeString(Eventor.getPageFrom()))
                        .addMethodParams("key_crgn", StringUtils2.safeString("liebiao"))
                        .addMethodParams("key_ptitle", StringUtils2.safeString(Eventor.getPageTitle()))
                        .execute();
            }
        });
        // showPriceDialog collapsed both detail lists before showing the dialog. On dismiss, the
        // dialog input is cleared and the hint text under the lists is shown again, because both
        // lists are now gone.
        priceDialog.setOnDismissListener(dialog -> {
            if (priceDialog != null) {
                priceDialog.resetInput();
            }
            updateExperisalVisibility();
        });

        // The loading view is created only once and placed inside mLoadingContainer. Its listener
        // is this activity, so a retry goes to reload.
        if (loading == null) {
            loading = Loading.create(this, mLoadingContainer);
            loading.setLoadingListener(this);
        }
    }

    /**
     * 初始化利率输入
     */
    private void initRateInput() {
        mYearRateTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard action on the rate box. Empty input restores the table rate
                // for the current term. A value above 10 shows a toast and is not applied.
                // Anything else becomes the rate, so "4.9" gives yearRate "4.9%", and the
                // instalment figures are refreshed and tracked. Returning false in every case lets
                // the IME's default action still run.
                String rateStr = mYearRateTv.getText().toString().trim();
                if (StringUtils.isEmpty(rateStr)) {
                    mYearRateTv.setText(CarCalConst.mPaymentYearRates[paymentYearIndex].replace("%", ""));
                    return false;
                }
                if (!rateStr.equals(".") && Double.parseDouble(rateStr) > 10) {
                    ToastUtils.show(getString(R.string.carmodel_s_cal_load_rate));
                    return false;
                }
                yearRate = rateStr + "%";
                refreshPaymentAmounts();

                EventTracker.track("zidingyililv");
                new EventTracker.EventBuilder()
                        .setValue(StringUtils2.safeString(yearRate))
                        .setEventName("zidingyililv")
                        .setType(Eventor.Type.CLICK)
                        .build()
                        .send();
                return false;
            }
        });
        // The watcher is created once and attached here. initRateInput is called only from
        // onCreate, so it is attached once.
        if (yearRateWatcher == null) {
            yearRateWatcher = new YearRateTextWatcher();
        }
        mYearRateTv.addTextChangedListener(yearRateWatcher);
    }

    /**
     * 还原或缓存车型参数
     */
    private void restoreCarArgs() {
        // With no carId from the intent, the last car stored in CacheManager is used. With a
        // carId, the id, name and serial are saved as the new last car, and apply writes them.
        if (StringUtils.isEmpty(carId)) {
            carId = CacheManager.getInstance(CarModelBundle.class).getString(CAR_ID_KEY);
            serialId = CacheManager.getInstance(CarModelBundle.class).getString(CAR_SERIAL_ID_KEY);
            carName = CacheManager.getInstance(CarModelBundle.class).getString(CAR_NAME_KEY);
        } else {
            CacheManager.getInstance(CarModelBundle.class).putString(CAR_ID_KEY, carId);
            CacheManager.getInstance(CarModelBundle.class).putString(CAR_NAME_KEY, carName);
            CacheManager.getInstance(CarModelBundle.class).putString(CAR_SERIAL_ID_KEY, serialId);
            CacheManager.getInstance(CarModelBundle.class).apply();
        }
    }

    /**
     * 加载数据
     */
    private void loadCarInfo() {
        ((CarCalModel) mPresenter).cancelRequest(CAR_INFO_SHARE_TAG);
        ((CarCalModel) mPresenter).requestXianJinDai(XIANJINDAI_TAG, carId, serialId);
        // With no car at all, the calculator body is hidden and the loading view shows the empty
        // state with its "no car selected" text. No car-info request is made in that case.
        if (StringUtils.isEmpty(carId)) {
            mCalConsistView.setVisibility(View.GONE);
            loading.setStatus(Loading.Status.EMPTY, getString(R.string.carmodel_cal_no_select_car), "");
        } else {
            if (!StringUtils.isEmpty(carName)) {
                mSelectCarTv.setText(carName);
            }
            ((CarCalModel) mPresenter).requestCarInfo(CAR_INFO_TAG, carId);
        }
    }

    /**
     * 请求贷款按钮显示参数
     */
    private void loadLoanButton() {
        ((CarCalModel) mPresenter).requestLoanButton(LOAN_CAL_BUTTON_TAG, carId, serialId, this);

        // Fetches the "iOSAppStore" app config asynchronously. Its getiOSLoan().isShown() value
        // switches the mTvXianJinDai view on or off. A null bean returns early, and errors are
        // swallowed, so xianJinDaiEnabled keeps its previous value.
        requestDisposable = AppConfigManager.getAppConfigAsync("iOSAppStore", ResIOSAppStoreBean.class)
                .subscribe((Consumer<ResIOSAppStoreBean>) bean -> {
                    if (bean == null) {
                        return;
                    }
                    xianJinDaiEnabled = bean.getiOSLoan().isShown();
                    // The flag is still stored even when the bound view is null, so
                    // onRequestSuccess can consult it later.
                    if (mTvXianJinDai == null) {
                        return;
                    }
                    if (xianJinDaiEnabled) {
                        mTvXianJinDai.setVisibility(View.VISIBLE);
                    } else {
                        mTvXianJinDai.setVisibility(View.GONE);
                    }
                }, (Consumer<Throwable>) throwable -> {
                });
    }

    /**
     * 根据首付比例、贷款年限，刷新首付、贷款
     */
    private void refreshPaymentAmounts() {
        // The monthly instalment for the chosen down-payment share, rate and term.
        int monthlyPayment = ((CarCalModel) mPresenter).calcMonthlyPayment(carInfo,
                CarCalConst.mFirstPaidPercentTags[paymentPercentIndex], yearRate, CarCalConst.mPaymentYears[paymentYearIndex]);
        // Only the instalment, full amount and loan description are refreshed here. Fees,
        // insurance and down payment are left as they were, because a rate change does not affect
        // them.
        mFirstPaymentMouthlyTv.setText(((CarCalModel) mPresenter).formatPrice(monthlyPayment));
        // 按首付比例计算全款
        int fullPaid = getFullPaidAmount();
        mFullPaidAmountTv.setText(((CarCalModel) mPresenter).formatPrice(fullPaid));
        // 设置贷款信息区域所显示的全款
        if (tabIndex == 1) {
            // On the loan tab, the description line shows the extra cost of borrowing from
            // getLoanFullPaidAmount.
            mSelectCarDesTv.setText(getString(R.string.carmodel_s_more_full_paid,
                    ((CarCalModel) mPresenter).formatPrice(getLoanFullPaidAmount())));
        }
    }

    /**
     * Returns 0 until a car is bound and the insurance adapter exists. On the loan tab, the total
     * also depends on the down-payment tag, rate and term. On the full tab, it depends only on the
     * car, the package index and the current insurance items.
     */
    private int getFullPaidAmount() {
        if (carInfo == null || insuranceDetailAdapter == null) {
            return 0;
        }
        int fullPaid;
        if (tabIndex == 1) {
            fullPaid = ((CarCalModel) mPresenter).calcLoanPayment(carInfo,
                    CarCalConst.mFirstPaidPercentTags[paymentPercentIndex], insuranceIndex, yearRate,
                    CarCalConst.mPaymentYears[paymentYearIndex], insuranceDetailAdapter.getItems());
        } else {
            fullPaid = ((CarCalModel) mPresenter).calcTotalPayment(carInfo, insuranceIndex, insuranceDetailAdapter.getItems());
        }
        return fullPaid;
    }

    /**
     * 设置下方的全款、贷款区域
     */
    private void setupPaymentGrids() {
        // Runs at the end of every bindCarInfo, so the grids, adapters and listeners are rebuilt
        // for each car. The current percent and term indices are reselected so the user's choices
        // carry over.
        LoanInfoAdapter percentAdapter = new LoanInfoAdapter(this, Arrays.asList(
                CarCalConst.mFirstPaidPercentTags));
        final LoanInfoAdapter yearsAdapter = new LoanInfoAdapter(this, Arrays.asList(
                CarCalConst.mPaymentYearsTags));
        yearsAdapter.setSelectedIndex(paymentYearIndex);
        percentAdapter.setSelectedIndex(paymentPercentIndex);
        mPaymentPercentGv.setAdapter(percentAdapter);
        mPaymentYearsGv.setAdapter(yearsAdapter);
        mPaymentPercentGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                percentAdapter.setSelectedIndex(position);
                percentAdapter.notifyDataSetChanged();
                // A percent change only needs the down payment, instalment and totals refreshed,
                // which is what refreshPaymentTexts does. Positions 0 to 3 also send their own
                // tracking events.
                paymentPercentIndex = position;
                refreshPaymentTexts();
                if (position == 0) {
                    EventTracker.track("shoufubili30");
                } else if (position == 1) {
                    EventTracker.track("shoufubili40");
                } else if (position == 2) {
                    EventTracker.track("shoufubili50");
                } else if (position == 3) {
                    EventTracker.track("shoufubili60");
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        mPaymentYearsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                yearsAdapter.setSelectedIndex(position);
                yearsAdapter.notifyDataSetChanged();
                // Picking a term discards any custom rate in favour of that term's table rate. The
                // figures are refreshed, and then the rate is written to the box without its "%".
                paymentYearIndex = position;
                yearRate = CarCalConst.mPaymentYearRates[paymentYearIndex];
                refreshPaymentAmounts();
                mYearRateTv.setText(yearRate.substring(0, yearRate.length() - 1));
                if (position == 0) {
                    EventTracker.track("huankuannianxian1");
                } else if (position == 1) {
                    EventTracker.track("huankuannianxian2");
                } else if (position == 2) {
                    EventTracker.track("huankuannianxian3");
                } else if (position == 3) {
                    EventTracker.track("huankuannianxian4");
                } else if (position == 4) {
                    EventTracker.track("huankuannianxian5");
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // 设置保险套餐费用
        insuranceTags = new ArrayList<>();
        // Builds the three package chips in the fixed order full, xingjiabi, jingji. Each price is
        // computed by the presenter from the current carInfo.
        for (int i = 0; i < 3; i++) {
            CarCalculatorInsuranceTagBean tagInfo = new CarCalculatorInsuranceTagBean();
            if (i == 0) {
                tagInfo.setName(getString(R.string.carmodel_s_full_insurance_set));
                tagInfo.setPrice(((CarCalModel) mPresenter).calcFullInsurance(carInfo));
            } else if (i == 1) {
                tagInfo.setName(getString(R.string.carmodel_s_xingjiabi_insurance_set));
                tagInfo.setPrice(((CarCalModel) mPresenter).calcXingJiaBiInsurance(carInfo));
            } else {
                tagInfo.setName(getString(R.string.carmodel_s_jingji_insurance_set));
                tagInfo.setPrice(((CarCalModel) mPresenter).calcJingJiInsurance(carInfo));
            }
            insuranceTags.add(tagInfo);
        }
        insuranceTagAdapter = new InsuranceTagAdapter(this,
                insuranceTags);
        mInsuranceGv.setAdapter(insuranceTagAdapter);
        // Marks the package chosen in insuranceIndex, which is 0 right after a car loads.
        insuranceTagAdapter.setSelectedPosition(insuranceIndex);
        mInsuranceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The previous index is saved before insuranceIndex is overwritten, so the toast
                // can report the difference. The totals are refreshed, the toast shows, and then
                // applyInsuranceChange rewrites the premiums on the detail items for the new
                // package.
                lastInsuranceIndex = insuranceIndex;
                insuranceIndex = position;
                // 更新保险项目和选中状态
                insuranceTagAdapter.setSelectedPosition(position);
                insuranceTagAdapter.notifyDataSetChanged();

                refreshInsuranceAndPayment();
                // 弹出保险金额变化的提示
                showInsuranceChangeToast();
                applyInsuranceChange();
                if (position == 0) {
                    EventTracker.track("quanxiantaocan");
                } else if (position == 1) {
                    EventTracker.track("xingjiabitaocan");
                } else if (position == 2) {
                    EventTracker.track("jingjitaocan");
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * 接受套餐时，修改保险项目的保费
     */
    private void applyInsuranceChange() {
        // Only 0, 1 and 2 apply a package to the detail items. For -1, after a manual reset, the
        // items are left as they are and the list is simply redrawn.
        if (insuranceIndex == 0) {
            ((CarCalModel) mPresenter).setFullInsurance(insuranceDetailAdapter.getItems());
        } else if (insuranceIndex == 1) {
            ((CarCalModel) mPresenter).setXingJiaBiInsurance(insuranceDetailAdapter.getItems());
        } else if (insuranceIndex == 2) {
            ((CarCalModel) mPresenter).setJingJiInsurance(insuranceDetailAdapter.getItems());
        }
        insuranceDetailAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出套餐费用变化的提示
     */
    private void showInsuranceChangeToast() {
        // No toast for -1, an index outside the three chips, or re-clicking the same chip.
        // Example: switching from index 2 priced 3000 to index 0 priced 5000 gives diffPrice 2000.
        // The toast then names the previous package with the "more" word and 2000.
        if (lastInsuranceIndex < 0 || lastInsuranceIndex >= insuranceTags.size()
                || lastInsuranceIndex == insuranceIndex) {
            return;
        }
        int diffPrice = insuranceTags.get(insuranceIndex).getPrice() -
                insuranceTags.get(lastInsuranceIndex).getPrice();
        ToastUtils.show(getString(R.string.carmodel_s_insurance_set_change,
                insuranceTags.get(lastInsuranceIndex).getName(),
                getString(diffPrice > 0 ? R.string.carmodel_s_more : R.string.carmodel_s_less),
                Math.abs(diffPrice)));
    }

    /**
     * Builds the presenter bound to this activity. getPresenter calls this method.
     */
    public CarCalModel createPresenter() {
        return new CarCalModel(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // Only the car-info request drives the loading view. The other requests load silently.
        if (CAR_INFO_TAG.equals(tag)) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // On car data, the package resets to the first one and the serial min price is requested.
        // The bean is bound, and the totals are computed when it is non-null.
        if (CAR_INFO_TAG.equals(tag)) {
            loading.setStatus(Loading.Status.SUCCESS);
            insuranceIndex = 0;  // 默认选中第一个套餐
            ((CarCalModel) mPresenter).requestSerialMinPrice(SERIAL_MIN_PRICE_TAG, serialId);
            bindCarInfo((CarCalculatorInfoBean) data);
            if (carInfo != null) {
                refreshPrices();
            }
            try {
                if (carInfo != null) {
                    // 依次切换两栏以绑定明细适配器
                    toggleSection(1);
                    toggleSection(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (CAR_INFO_SHARE_TAG.equals(tag)) {
            // The share icon is made visible only once share data is non-null, which the share
            // click depends on.
            carShareInfo = (CarCalculatorInfoShareBean) data;
            if (carShareInfo != null) {
                mShareIv.setVisibility(View.VISIBLE);
            }
        } else if (XIANJINDAI_TAG.equals(tag)) {
            // The extra entry shows only when the response has both text and url and the app
            // config allows it. Otherwise it is hidden.
            if (data instanceof CalculatorLoanBean) {
                final CalculatorLoanBean item = (CalculatorLoanBean) data;

                String text = item.text;
                String url = item.url;
                if (StringUtils.isEmpty(text) || StringUtils.isEmpty(url) || !xianJinDaiEnabled) {
                    mTvXianJinDai.setVisibility(View.GONE);
                    return;
                }
                mTvXianJinDai.setVisibility(View.VISIBLE);
                mTvXianJinDai.setText(text);
                // The click hands the same response object to openLoanUrl, which opens its url.
                mTvXianJinDai.setOnClickListener(v -> openLoanUrl(data, v));
            }
        } else if (CALC_DEALER_LIST_TAG.equals(tag)) {
            // 经销商列表
            CarSerialVendorListResponseBean responseBean = (CarSerialVendorListResponseBean) data;
            bindDealerList(responseBean);
        } else if (LOAN_CAL_BUTTON_TAG.equals(tag)) {
            // Flags 1, 2 and 3 append a matching ctitle plus the current page title to the schema.
            // Any other flag keeps the schema as it came.
            if (data != null && data instanceof LoanCalButtonBean) {
                final LoanCalButtonBean button = (LoanCalButtonBean) data;
                loanSchema = button.getSchema();
                loanFlag = button.getFlg();
                if (1 == loanFlag) {
                    loanSchema += ("&ctitle=yichehuidaikuanmaiche&ptitle=" + StringUtils2.safeString(Eventor.getPageTitle()));
                } else if (2 == loanFlag) {
                    loanSchema += ("&ctitle=yipaidaikuanmaiche&ptitle=" + StringUtils2.safeString(Eventor.getPageTitle()));
                } else if (3 == loanFlag) {
                    loanSchema += ("&ctitle=daikuan&ptitle=" + StringUtils2.safeString(Eventor.getPageTitle()));
                }
            }
        } else if (ENQUIRY_TAG.equals(tag)) {
            if (data != null && data instanceof BottomPriceBean) {
                final BottomPriceBean bottomPriceBean = (BottomPriceBean) data;
            }
        } else if (StringUtils.equals(SERIAL_MIN_PRICE_TAG, tag)) {
            // A non-empty crdId is recorded in the static PriceAskRouter.priceTypeMap under this
            // serial. An empty one blanks an existing entry but never adds a new key.
            if (data instanceof MinPriceBean) {
                MinPriceBean bean = (MinPriceBean) data;
                String crdId = bean.crdId;
                if (!StringUtils.isEmpty(crdId)) {
                    PriceAskRouter.priceTypeMap.put(serialId, crdId);
                } else {
                    if (PriceAskRouter.priceTypeMap.containsKey(serialId)) {
                        PriceAskRouter.priceTypeMap.put(serialId, "");
                    }
                }
                referPrice = bean.referTotalPrice;
                remoteCarId = bean.carId;

                // Example: referPrice "12.5" with no price type stored gives the "查成交价" label. If
                // a crdId was stored, the ask-all label is used instead. On the loan tab, the
                // low-interest label appears only when the app config allows it.
                if (tabIndex == 0 && !StringUtils.isEmpty(carId)) {
                    // A null or empty serialId is looked up under the "" key.
                    String priceType = PriceAskRouter.priceTypeMap.get(StringUtils.isEmpty(serialId) ? "" : serialId);
                    if (!StringUtils.isEmpty(referPrice) && StringUtils.isEmpty(priceType)) {
                        mActionTv.setText("查成交价");//跳转到成交价页面
                    } else {
                        mActionTv.setText(getString(R.string.carmodel_s_carcalculator_ask_all));//跳转到询底价，车型报价询价页
                    }
                    mActionTv.setVisibility(View.VISIBLE);
                } else if (tabIndex == 1 && xianJinDaiEnabled && !StringUtils.isEmpty(carId)) {
                    mActionTv.setVisibility(View.VISIBLE);
                    mActionTv.setText(getString(R.string.carmodel_s_carcalculator_low_interest));
                }
            }
        }
    }

    /**
     * Expects the CalculatorLoanBean passed from the click listener. It tracks the click and opens
     * the url in the app's web view.
     */
    final void openLoanUrl(Object data, View view) {
        final CalculatorLoanBean item = (CalculatorLoanBean) data;
        final String url = item.url;
        EventTracker.track("jiekuansanshiwan");
        WebViewLauncher.open(CarCalculatorActivity.this, url);
    }

    /**
     * 绑定车型信息
     *
     * @param carInfo CarCalculatorInfoBean
     */
    private void bindCarInfo(CarCalculatorInfoBean carInfo) {
        // A null response is ignored, and any previously bound car stays in place.
        if (carInfo == null) {
            return;
        }
        this.carInfo = carInfo;
        int id = this.carInfo.getCarID();
        ((CarCalModel) mPresenter).requestDealerList(CALC_DEALER_LIST_TAG, String.valueOf(id), ServerConfig.getCityId());
        // 裸车价依次取传入的裸车价、指导价、nationPrice，均为0时使用参考价
        int nakedPrice;
        // Fallback chain: naked, then guide, then nation price. For example, 0, 150000 and 0 give
        // 150000. When all three are 0, the reference price (in 万, e.g. "15.88") is taken in
        // yuan, and an empty string gives 0.
        if (this.nakedPrice != 0) {
            nakedPrice = this.nakedPrice;
        } else if (this.guidePrice != 0) {
            nakedPrice = this.guidePrice;
        } else {
            nakedPrice = this.nationPrice;
        }
        if (nakedPrice != 0) {
            this.carInfo.setNakedPrice(nakedPrice);
        } else {
            this.carInfo.setNakedPrice(StringUtils.isEmpty(carInfo.getReferPrice()) ? 0 : (int) (CarModelUtils.parseWanDouble(carInfo.getReferPrice()) * 10000));//默认使用官方参考价
        }

        // 默认按是否国产选择玻璃类型
        if (glassType == -1) {
            // Otherwise the user's earlier glass choice is reused for the new car.
            this.carInfo.setGlassType(1 == this.carInfo.getIsGuoChan() ? 0 : 1);
        } else {
            this.carInfo.setGlassType(glassType);
        }
        // 由Activity保存车型对象的各项保险赔付金额
        this.carInfo.setThirdInsuredAmount(thirdInsuredAmount);
        this.carInfo.setCarNickInsureAmount(carNickInsuredAmount);
        this.carInfo.setDriverInsureAmount(driverInsuredAmount);
        this.carInfo.setPassengerInsureAmount(passengerInsuredAmount);
        mCalConsistView.setVisibility(View.VISIBLE);
        // Both detail adapters are rebuilt from presenter defaults for the new bean. Per-item
        // edits made on the previous car are therefore dropped, apart from the insured amounts
        // copied above.
        paymentDetailAdapter = new CarNeedPaymentDetailAdapter(this, ((CarCalModel) mPresenter).buildPaymentDetails(this.carInfo));
        insuranceDetailAdapter = new CarInsuranceDetailAdapter(this, ((CarCalModel) mPresenter).buildInsuranceDetails(this.carInfo));
        // 设置计算器默认年利率,去掉%
        mYearRateTv.setText(yearRate.substring(0, yearRate.length() - 1));
        // 展示免征购置税等标签
        String engineType = this.carInfo.getFuelType();
        // The first tax-free tag is shown only when getIsGuoChan is 1 and the fuel type string is
        // "2", "4" or "6". In every other case it is invisible. The other two tags are always made
        // invisible here.
        if (1 == this.carInfo.getIsGuoChan()) {
            if ("2".equals(engineType) || "4".equals(engineType)
                    || "6".equals(engineType)) {
                mTaxFreeTagTv.setVisibility(View.VISIBLE);
            } else {
                mTaxFreeTagTv.setVisibility(View.INVISIBLE);
            }
        } else {
            mTaxFreeTagTv.setVisibility(View.INVISIBLE);
        }
        mTaxFreeTagTv1.setVisibility(View.INVISIBLE);
        mTaxFreeTagTv2.setVisibility(View.INVISIBLE);
        // The measured height exists only after layout, so the post defers this. It then gives
        // mConLL a minimum height equal to the calculator body's height.
        mCalConsistView.post(new Runnable() {
            @Override
            public void run() {
                if (mConLL != null && mCalConsistView != null) {
                    mConLL.setMinimumHeight(mCalConsistView.getMeasuredHeight());
                }
            }
        });
        // The description line and the loan area follow the current tab, so a car change keeps the
        // user on the tab they had.
        if (this.tabIndex == 0) {
            // 全款
            mCarLoadInfoLl.setVisibility(View.GONE);
            mSelectCarDesTv.setText(getString(R.string.carmodel_s_full_paid));
        } else if (this.tabIndex == 1) {
            // 贷款
            if (this.carInfo == null || insuranceDetailAdapter == null) {
                mCarLoadInfoLl.setVisibility(View.GONE);
            } else {
                mCarLoadInfoLl.setVisibility(View.VISIBLE);
            }
            mSelectCarDesTv.setText(getString(R.string.carmodel_s_more_full_paid,
                    ((CarCalModel) mPresenter).formatPrice(getLoanFullPaidAmount())));
        }
        // Runs last because the package chip prices and the preselected package read the carInfo
        // bound above.
        setupPaymentGrids();
    }

    /**
     * 绑定经销商列表
     *
     * @param bean 经销商列表对象
     */
    private void bindDealerList(CarSerialVendorListResponseBean bean) {
        // A null response clears the dialog's dealer list instead of leaving the previous car's
        // dealers.
        if (bean == null) {
            if (priceDialog != null) {
                priceDialog.setDealers(null);
            }
            return;
        }
        if (priceDialog != null) {
            priceDialog.setDealers(bean.getList());
        }
    }

    /**
     * 请求错误处理
     *
     * @param tag 请求标签
     * @param e   异常对象
     */
    @Override
    public void onRequestFail(String tag, Throwable e) {
        // A car-info failure switches the loading view to its error state, from which reload
        // retries. A min-price failure still shows the action button, with its current label.
        if (CAR_INFO_TAG.equals(tag)) {
            loading.setStatus(Loading.Status.ERROR);
        } else if (XIANJINDAI_TAG.equals(tag)) {
            mTvXianJinDai.setVisibility(View.GONE);
        } else if (CALC_DEALER_LIST_TAG.equals(tag)) {

        } else if (SERIAL_MIN_PRICE_TAG.equals(tag)) {
            mActionTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 各种点击事件
     *
     * @param view View
     */
    @OnClick({R.id.carModel_iv_back, R.id.carmodel_tv_full_paid, R.id.carmodel_tv_load_paid,
            R.id.carmodel_tv_select_car, R.id.carmodel_rl_consist_price, R.id.carmodel_rl_consist_must_price,
            R.id.carmodel_rl_consist_insurance_price, R.id.carmodel_ll_edit_rate, R.id.carmodel_tv_price_action,
            R.id.carModel_iv_share, R.id.carmodel_tv_year_rate})
    public void onClick(View view) {
        // Click events are wrapped in enter and exit tracing calls. Every branch falls through to
        // the exit call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.carModel_iv_back) {
            finish();
        } else if (view.getId() == R.id.carmodel_tv_full_paid) {
            EventTracker.trackTab("quankuantab", "", serialId);
            // 点击全款
            if (tabIndex != 0) {
                switchPaymentTab(0);
                tabIndex = 0;
                // 计算全款
                int fullPaid = getFullPaidAmount();
                mFullPaidAmountTv.setText(((CarCalModel) mPresenter).formatPrice(fullPaid));
                if (fullPaid > 0) {
                    mPriceUnite.setVisibility(View.VISIBLE);
                } else {
                    mPriceUnite.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(carId)) {
                    String priceType = PriceAskRouter.priceTypeMap.get(StringUtils.isEmpty(serialId) ? "" : serialId);
                    if (!StringUtils.isEmpty(referPrice) && StringUtils.isEmpty(priceType)) {
                        mActionTv.setText("查成交价");//跳转到成交价页面
                    } else {
                        mActionTv.setText(getString(R.string.carmodel_s_carcalculator_ask_all));//跳转到询底价详情页
                    }
                    mActionTv.setVisibility(View.VISIBLE);
                } else {
                    mActionTv.setVisibility(View.GONE);
                }
            }
            try {
                if (carInfo != null) {
                    // 依次切换两栏以绑定明细适配器
                    toggleSection(1);
                    toggleSection(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.carmodel_tv_load_paid) {
            EventTracker.trackTab("daikuantab", "", serialId);
            // 点击贷款
            if (tabIndex != 1) {
                switchPaymentTab(1);
                tabIndex = 1;

                // 按首付比例计算全款
                int fullPaid = getFullPaidAmount();
                mFullPaidAmountTv.setText(((CarCalModel) mPresenter).formatPrice(fullPaid));
                if (fullPaid > 0) {
                    mPriceUnite.setVisibility(View.VISIBLE);
                } else {
                    mPriceUnite.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(carId)) {
                    if (xianJinDaiEnabled) {
                        mActionTv.setText(getString(R.string.carmodel_s_carcalculator_low_interest));
                        mActionTv.setVisibility(View.VISIBLE);
                    } else {
                        mActionTv.setVisibility(View.GONE);
                    }
                }
            }
            try {
                if (carInfo != null) {
                    // 依次切换两栏以绑定明细适配器
                    toggleSection(1);
                    toggleSection(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.carmodel_tv_select_car) {
            EventTracker.track("huanchekuan");
            openCarSelector();
        } else if (view.getId() == R.id.carmodel_rl_consist_price) {
            showPriceDialog();
        } else if (view.getId() == R.id.carmodel_rl_consist_must_price) {
            // 必要花费明细栏
            EventTracker.track("biyaohuafei");
            toggleSection(0);
        } else if (view.getId() == R.id.carmodel_rl_consist_insurance_price) {
            // 商业保险栏
            EventTracker.track("shangyebaoxian");
            toggleSection(1);
        } else if (view.getId() == R.id.carmodel_ll_edit_rate) {
            // 打开自定义利率输入框
            mYearRateTv.setFocusable(true);
            mYearRateTv.requestFocus();
            mYearRateTv.setSelection(mYearRateTv.getText().toString().length());
            mYearRateTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(mYearRateTv, 0);
                    }
                }
            }, 0);
        } else if (view.getId() == R.id.carmodel_tv_price_action) {
            // 询底价、一键贷款
            if (tabIndex == 0) {
                openCarPriceAsk();
            } else if (tabIndex == 1) {
                openLoanPage();
            }
        } else if (view.getId() == R.id.carModel_iv_share) {
            // 分享，微信小程序
            new ShareRequest()
                    .singleShare(ExtraBtnType.WECHAT)
                    .setLiteApp(true)
                    .setLitePath(carShareInfo.AppletUrl + "?modelId=" + carId + "&tabIndex=" + tabIndex)
                    .appletId(carShareInfo.AppletId)
                    .title(carShareInfo.content)
                    .link(carShareInfo.h5Url)
                    .imgUrl(carShareInfo.logo)
                    .excute(this);
        } else if (view.getId() == R.id.carmodel_tv_year_rate) {
            // 无需处理
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 根据情况跳转到成交价页、询底价页
     */
    private void openCarPriceAsk() {
        // 询底价
        String priceType = PriceAskRouter.priceTypeMap.get(StringUtils.isEmpty(serialId) ? "" : serialId);
        // Takes the same choice as the action label. A reference price with no stored price type
        // opens the transaction-price dialog for remoteCarId. Otherwise, when a car is chosen, it
        // opens the price-ask page for carId.
        if (!StringUtils.isEmpty(referPrice) && StringUtils.isEmpty(priceType)) {//跳转到成交价页面
            startActivity(PriceAskRouter.createTransactionDialogWithSourceIntent(this, StringUtils2.safeString(serialId + ""),
                    StringUtils2.safeString(remoteCarId), "xundijia", Eventor.getPageTitle(),
                    "chachengjiao", StringUtils2.safeString(referPrice),
                    202));
            EventTracker.track("xundijia", serialId, "car_model", "chachengjiao");
        } else if (!StringUtils.isEmpty(carId)) {//跳转到询底价，车型报价询价页
            startActivity(PriceAskRouter.createPriceAskIntentWithSource(this, serialId, carId, "xundijia", "jisuanqiye", "", 0));
            EventTracker.track("xundijia", serialId, "car_model", "");
        }
    }

    /**
     * 打开贷款申请页面
     */
    private void openLoanPage() {
        // A schema from the loan-button response is opened through the router, with an event
        // chosen by loanFlag. Without one, the router service method "openPriceLoanActivity"
        // supplies the Intent, but only when a car is chosen. The "daikuan" event is tracked
        // either way.
        if (!StringUtils.isEmpty(loanSchema)) {
            if (1 == loanFlag) {
                EventTracker.track("yichehuidaikuanmaiche", serialId, "car_model");
            } else if (2 == loanFlag) {
                EventTracker.track("yipaidaikuanmaiche", serialId, "car_model");
            } else if (3 == loanFlag) {
                EventTracker.track("daikuan", serialId, "car_model");
            }
            Router.buildWithUri(loanSchema).go(this);
        } else {
            if (!StringUtils.isEmpty(carId)) {
                startActivity((Intent) Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/clues.core")
                        .setMethodValue("openPriceLoanActivity")
                        .addMethodParams("key_activity", CarCalculatorActivity.this)
                        .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                        .execute());
            }
            EventTracker.track("daikuan", serialId, "car_model");
        }
    }

    /**
     * 选择车型
     */
    private void openCarSelector() {
        // The chosen car comes back through onActivityResult under CAR_SELECTED_KEY as a JSON
        // string.
        startActivityForResult(CarSelectorActivity.newIntent(this, "",
                CAR_SELECTED_KEY, 3, 1, 1), REQUEST_SELECT_CAR);
    }

    /**
     * 展开、关闭部分栏目
     *
     * @param index 0-必要花费栏, 1-商业保险栏
     */
    private void toggleSection(int index) {
        // Index 0 toggles the fee list and always collapses the insurance section. Index 1 toggles
        // the package grid and the insurance list together, and always collapses the fee list.
        // Each call rebinds the adapter, and for index 1 also the item listeners.
        if (index == 0) {
            // 必要花费明细栏
            if (mDetailPriceRv.getVisibility() == View.VISIBLE) {
                mDetailPriceRv.setVisibility(View.GONE);
                mShowNeedPriceIv.setImageResource(R.drawable.carmodel_down_icon);
            } else {
                mDetailPriceRv.setVisibility(View.VISIBLE);
                mShowNeedPriceIv.setImageResource(R.drawable.carmodel_cal_up);
            }
            mShowInsurancePriceIv.setImageResource(R.drawable.carmodel_down_icon);
            mInsuranceGv.setVisibility(View.GONE);
            mInsurancePriceRv.setVisibility(View.GONE);
            mDetailPriceRv.setAdapter(paymentDetailAdapter);
        } else if (index == 1) {
            // 商业保险栏
            if (mInsuranceGv.getVisibility() == View.VISIBLE) {
                mInsuranceGv.setVisibility(View.GONE);
                mInsurancePriceRv.setVisibility(View.GONE);
                mShowInsurancePriceIv.setImageResource(R.drawable.carmodel_down_icon);
            } else {
                mInsuranceGv.setVisibility(View.VISIBLE);
                mInsurancePriceRv.setVisibility(View.VISIBLE);
                mShowInsurancePriceIv.setImageResource(R.drawable.carmodel_cal_up);
            }
            mShowNeedPriceIv.setImageResource(R.drawable.carmodel_down_icon);
            mDetailPriceRv.setVisibility(View.GONE);
            // A tap on an insurance item opens its option popup. A reset marks no package as
            // selected (-1), clears the chip highlight and recomputes the totals.
            insuranceDetailAdapter.setClickListener(new CarInsuranceDetailAdapter.InsuranceClickListener() {
                @Override
                public void onClick(int position) {
                    showChoicePopup(position);
                }
            });
            insuranceDetailAdapter.setResetListener(new CarInsuranceDetailAdapter.InsuranceResetListener() {
                @Override
                public void onReset() {
                    insuranceIndex = -1;
                    insuranceTagAdapter.setSelectedPosition(-1);
                    insuranceTagAdapter.notifyDataSetChanged();
                    refreshInsuranceAndPayment();
                }
            });
            mInsurancePriceRv.setAdapter(insuranceDetailAdapter);
        }
        updateExperisalVisibility();
    }

    private void updateExperisalVisibility() {
        if (mDetailPriceRv == null || mInsurancePriceRv == null || mTvCalculatorExperisal == null) {
            return;
        }
        // The hint text is visible only while both detail lists are gone, and it is hidden as soon
        // as either list is open.
        if (mDetailPriceRv.getVisibility() == View.GONE && mInsurancePriceRv.getVisibility() == View.GONE) {
            mTvCalculatorExperisal.setVisibility(View.VISIBLE);
        } else {
            mTvCalculatorExperisal.setVisibility(View.GONE);
        }
    }

    /**
     * 显示费用选择PopupWindow
     *
     * @param index 保险项序号，0、4、7、8、9有选项
     */
    private void showChoicePopup(final int index) {
        // A fresh content view is inflated on every call, and the popup is reused only while it
        // has not been dismissed. Items 0, 4, 7, 8 and 9 get option lists. Any other index gets a
        // null list, and its clicks are ignored.
        View popView = getLayoutInflater().inflate(R.layout.carmodel_car_calculator_choice_pop, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
        }
        popupWindow.setContentView(popView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.carmodel_c_00_000000));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.carmodel_input_car_price_pop_style);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        RecyclerView choiceRv = (RecyclerView) popView.findViewById(R.id.carmodel_rv_pop_choice);
        choiceRv.setLayoutManager(new LinearLayoutManager(CarCalculatorActivity.this));

        final List<String> sources;
        if (index == 0) {
            sources = Arrays.asList(CarCalConst.mThirdAmountIns);
        } else if (index == 4) {
            sources = Arrays.asList(CarCalConst.mGlassTypes);
        } else if (index == 7) {
            sources = Arrays.asList(CarCalConst.mNickAmountIns);
        } else if (index == 8) {
            sources = Arrays.asList(CarCalConst.mDriverAmountIns);
        } else if (index == 9) {
            sources = Arrays.asList(CarCalConst.mPassengerAmountIns);
        } else {
            sources = null;
        }

        final CarCalChoiceAdapter adapter = new CarCalChoiceAdapter(this, sources);
        choiceRv.setAdapter(adapter);
        adapter.setClickListener(new CarCalChoiceAdapter.OnChoiceClickListener() {
            @Override
            public void onClick(int position) {
                if (sources == null) {
                    return;
                }
                // The chosen text is parsed into an amount. The matching insured amount is written
                // to both carInfo and the activity field, and only that item's premium is
                // recomputed. Glass uses the clicked position instead, where 0 maps to type 0 and
                // anything else to type 1.
                String selected = sources.get(position);
                // 解析赔付金额
                int amount = ((CarCalModel) mPresenter).parsePrice(selected);
                // 更新金额
                if (index == 0) {
                    // 第三者责任险
                    carInfo.setThirdInsuredAmount(amount);
                    thirdInsuredAmount = amount;
                    insuranceDetailAdapter.getItems().get(index).setPayment(
                            ((CarCalModel) mPresenter).calcThirdInsurancePayment(carInfo));
                } else if (index == 4) {
                    // 玻璃险
                    if (position == 0) {
                        carInfo.setGlassType(0);
                        glassType = 0;
                    } else {
                        carInfo.setGlassType(1);
                        glassType = 1;
                    }
                    insuranceDetailAdapter.getItems().get(index).setPayment(
                            ((CarCalModel) mPresenter).calcGlassPayment(carInfo));
                } else if (index == 7) {
                    // 车身划痕险
                    carNickInsuredAmount = amount;
                    carInfo.setCarNickInsureAmount(amount);
                    insuranceDetailAdapter.getItems().get(index).setPayment(
                            ((CarCalModel) mPresenter).calcNickPayment(carInfo));
                } else if (index == 8) {
                    // 司机险
                    driverInsuredAmount = amount;
                    carInfo.setDriverInsureAmount(amount);
                    insuranceDetailAdapter.getItems().get(index).setPayment(
                            ((CarCalModel) mPresenter).calcDriverPayment(carInfo));
                } else if (index == 9) {
                    // 乘客险
                    passengerInsuredAmount = amount;
                    carInfo.setPassengerInsureAmount(amount);
                    insuranceDetailAdapter.getItems().get(index).setPayment(
                            ((CarCalModel) mPresenter).calcPassengerPayment(carInfo));
                }

                // The glass row shows the option followed by "玻璃". The other rows use the
                // formatted payment string with the chosen option.
                if (index == 4) {
                    insuranceDetailAdapter.getItems().get(index).setDetailDes(selected + "玻璃");
                } else {
                    insuranceDetailAdapter.getItems().get(index).setDetailDes(
                            getString(R.string.carmodel_s_payment, selected));
                }
                // A changed premium affects the package prices, the totals and the down payment,
                // so everything is recomputed before the popup closes.
                refreshPrices();

                dismissChoicePopup();
            }
        });

        Button cancelBtn = (Button) popView.findViewById(R.id.carmodel_btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismissChoicePopup();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The popup opens at the bottom centre while the activity window dims to 0.6. Dismissing
        // it by any route restores full opacity.
        popupWindow.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * The detail lists are collapsed while the price dialog is open. Its dismiss listener then
     * shows the hint text again.
     */
    private void showPriceDialog() {
        if (priceDialog != null) {
            priceDialog.show();
            hideDetailViews();
        }
    }

    /**
     * 隐藏费用详情
     */
    private void hideDetailViews() {
        mInsuranceGv.setVisibility(View.GONE);
        mInsurancePriceRv.setVisibility(View.GONE);
        mDetailPriceRv.setVisibility(View.GONE);
        mShowInsurancePriceIv.setImageResource(R.drawable.carmodel_down_icon);
        mShowNeedPriceIv.setImageResource(R.drawable.carmodel_down_icon);
    }

    /**
     * Clearing the field makes the next showChoicePopup build a new PopupWindow.
     */
    private void dismissChoicePopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 切换全款/贷款
     *
     * @param tab 0-全款, 1-贷款
     */
    private void switchPaymentTab(int tab) {
        // Any open section is collapsed first, so a tab switch always starts with both lists
        // closed.
        if (mDetailPriceRv.getVisibility() == View.VISIBLE) {
            mDetailPriceRv.setVisibility(View.GONE);
            mShowNeedPriceIv.setImageResource(R.drawable.carmodel_down_icon);
        }
        if (mInsuranceGv.getVisibility() == View.VISIBLE) {
            mInsurancePriceRv.setVisibility(View.GONE);
            mInsuranceGv.setVisibility(View.GONE);
            mShowInsurancePriceIv.setImageResource(R.drawable.carmodel_down_icon);
        }
        if (tab == 0) {
            animateTextEmphasis(mFullPaidTv);
            animateTextDeemphasis(mLoadPaidTv);
            mCarLoadInfoLl.setVisibility(View.GONE);
            if (carInfo != null) {
                mSelectCarDesTv.setText(getString(R.string.carmodel_s_full_paid));
            }
        } else if (tab == 1) {
            animateTextEmphasis(mLoadPaidTv);
            animateTextDeemphasis(mFullPaidTv);
            // The loan parameter area is shown only when a car is bound and the insurance adapter
            // exists. The description line is only updated when a car is bound.
            if (carInfo == null || insuranceDetailAdapter == null) {
                mCarLoadInfoLl.setVisibility(View.GONE);
            } else {
                mCarLoadInfoLl.setVisibility(View.VISIBLE);
            }
            if (carInfo != null) {
                mSelectCarDesTv.setText(getString(R.string.carmodel_s_more_full_paid,
                        ((CarCalModel) mPresenter).formatPrice(getLoanFullPaidAmount())));
            }
        }
    }

    /**
     * The extra cost of the loan option, taken from the presenter for the current down payment,
     * package, rate and term. It returns 0 until a car is bound.
     */
    private int getLoanFullPaidAmount() {
        if (carInfo == null || insuranceDetailAdapter == null) {
            return 0;
        }
        return ((CarCalModel) mPresenter).calcLoanExtraAmount(carInfo,
                CarCalConst.mFirstPaidPercentTags[paymentPercentIndex], insuranceIndex, yearRate,
                CarCalConst.mPaymentYears[paymentYearIndex], insuranceDetailAdapter.getItems());
    }

    /**
     * Animate text size and color for showing tab selected
     *
     * @param textView TvFullPaid or TvLoadPaid
     */
    private void animateTextEmphasis(final TextView textView) {
        // Animates the size from the current pixel size to 22sp in pixels over 200 ms. With a
        // scaledDensity of 3, the target is 66px. The colour switches to white only when the
        // animation ends.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(textView.getTextSize(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                textView.setTextColor(getResources().getColor(R.color.carmodel_color_ffffff));
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    /**
     * Animate text size and color for showing tab unselected
     *
     * @param textView TvFullPaid or TvLoadPaid
     */
    private void animateTextDeemphasis(final TextView textView) {
        // The counterpart of animateTextEmphasis. The size shrinks to 16sp, which is 48px at
        // scaledDensity 3, and the dimmer colour is applied at the end.
        ValueAnimator sizeAnimator = ValueAnimator.ofFloat(textView.getTextSize(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
            }
        });
        sizeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                textView.setTextColor(getResources().getColor(R.color.carmodel_c_40_ffffff));
            }
        });
        sizeAnimator.setDuration(200);
        sizeAnimator.start();
    }

    /**
     * 设置Activity的透明度
     *
     * @param factor 透明度
     */
    private void setWindowAlpha(float factor) {
        // Changes the alpha of the whole activity window and sets FLAG_DIM_BEHIND. Called with 0.6
        // while the popup shows and with 1.0 after it closes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = factor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 城市变更事件
     *
     * @param event 城市变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarModelCityChangeEvent event) {
        // A city change refreshes the loan button and the app config. The dealer list is not
        // requested again here.
        loadLoanButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful selector result is handled. The injected prices are zeroed so the new
        // car uses its reference price, and the old dealers are cleared before new data arrives.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_CAR) {
            if (data == null) {
                return;
            }
            nakedPrice = 0;
            guidePrice = 0;
            nationPrice = 0;
            if (priceDialog != null) {
                priceDialog.setDealers(null);
            }
            final String carSelected = data.getStringExtra(CAR_SELECTED_KEY);
            Gson gson = GsonProvider2.getGson();
            // With a non-null Gson, the instanceof test is true, so the instrumented fromJson path
            // parses the selection.
            ThreeLevelCarBean carBean = (!(gson instanceof Gson)
                    ? gson.fromJson(carSelected, ThreeLevelCarBean.class)
                    : NBSGsonInstrumentation.fromJson(gson, carSelected, ThreeLevelCarBean.class));
            // The numeric ids are turned into strings by concatenating with "". The new car is
            // cached as the last selection, in the same way restoreCarArgs stores an injected car.
            carId = carBean.getCarId() + "";
            serialId = carBean.getSerialId() + "";
            CacheManager.getInstance(CarModelBundle.class).putString(CAR_ID_KEY, carId);
            // The display name is built from the serial name, the model year and the car name,
            // through a formatted string resource.
            String carName = getString(R.string.carmodel_s_cal_car_name, carBean.getSerialName(),
                    carBean.getYear() + "", carBean.getCarName());
            CacheManager.getInstance(CarModelBundle.class).putString(CAR_NAME_KEY, carName);
            CacheManager.getInstance(CarModelBundle.class).putString(CAR_SERIAL_ID_KEY, serialId);
            CacheManager.getInstance(CarModelBundle.class).apply();
            if (!StringUtils.isEmpty(carName)) {
                mSelectCarTv.setText(carName);
            }

            ((CarCalModel) mPresenter).requestCarInfo(CAR_INFO_TAG, carBean.getCarId() + "");
            ((CarCalModel) mPresenter).requestXianJinDai(XIANJINDAI_TAG, carId, serialId);
            loadLoanButton();
        }
    }

    /**
     * 刷新裸车价、车价、保险项细节、保险金额、首付等
     */
    private void refreshPrices() {
        // 裸车价
        mNakedPriceTv.setText(((CarCalModel) mPresenter).formatPrice(carInfo.getNakedPrice()));
        // 全款
        int fullPaid = getFullPaidAmount();
        mFullPaidAmountTv.setText(((CarCalModel) mPresenter).formatPrice(fullPaid));
        if (fullPaid > 0) {
            mPriceUnite.setVisibility(View.VISIBLE);
        } else {
            mPriceUnite.setVisibility(View.GONE);
        }
        // 车价
        int needPrice = ((CarCalModel) mPresenter).calcNeedPrice(carInfo);
        mNeedPriceTv.setText(((CarCalModel) mPresenter).formatPrice(needPrice));
        // 其它费用
        ((CarCalModel) mPresenter).updatePaymentDetails(paymentDetailAdapter.getItems(), carInfo);
        paymentDetailAdapter.notifyDataSetChanged();
        // 保险合计
        int insurancePrice = ((CarCalModel) mPresenter).calcInsurancePrice(carInfo, insuranceIndex,
                insuranceDetailAdapter.getItems());
        mInsurancePriceTv.setText(((CarCalModel) mPresenter).formatPrice(insurancePrice));
        // The chips are updated in place in the same order setupPaymentGrids created them, so
        // their positions still match insuranceIndex.
        for (int i = 0; i < insuranceTags.size(); i++) {
            CarCalculatorInsuranceTagBean tagInfo = insuranceTags.get(i);
            if (i == 0) {
                tagInfo.setName(getString(R.string.carmodel_s_full_insurance_set));
                tagInfo.setPrice(((CarCalModel) mPresenter).calcFullInsurance(carInfo));
            } else if (i == 1) {
                tagInfo.setName(getString(R.string.carmodel_s_xingjiabi_insurance_set));
                tagInfo.setPrice(((CarCalModel) mPresenter).calcXingJiaBiInsurance(carInfo));
            } else {
                tagInfo.setName(getString(R.string.carmodel_s_jingji_insurance_set));
                tagInfo.setPrice(((CarCalModel) mPresenter).calcJingJiInsurance(carInfo));
            }
        }
        insuranceTagAdapter.notifyDataSetChanged();
        // 保险项
        ((CarCalModel) mPresenter).updateInsuranceDetails(insuranceDetailAdapter.getItems(), carInfo);
        insuranceDetailAdapter.notifyDataSetChanged();
        // 首付金额
        int firstPayment = ((CarCalModel) mPresenter).calcFirstPayment(carInfo,
                CarCalConst.mFirstPaidPercentTags[paymentPercentIndex], insuranceIndex, insuranceDetailAdapter.getItems());
        mFirstPaymentTv.setText(((CarCalModel) mPresenter).formatPrice(firstPayment));
        // 月供金额
        int mouthly = ((CarCalModel) mPresenter).calcMonthlyPayment(carInfo,
                CarCalConst.mFirstPaidPercentTags[paymentPercentIndex], yearRate, CarCalConst.mPaymentYears[paymentYearIndex]);
        mFirstPaymentMouthlyTv.setText(((CarCalModel) mPresenter).formatPrice(mouthly));
    }

    /**
     * 刷新保险项、合计、首付及月供金额
     */
    private void refreshInsuranceAndPayment() {
        // 计算全款（如果是贷款，那么全款是含首付款，并与首付比例相关）
        int fullPaid = getFullPaidAmount();
        mFullPaidAmountTv.setText(((CarCalModel) mPresenter).formatPrice(fullPaid));
        if (fullPaid > 0) {
            mPriceUnite.setVisibility(View.VISIBLE);
        } else {
            mPriceUnite.setVisibility(View.GONE);
        }
        // 保险合计
        int insurancePrice = ((CarCalModel) mPresenter).calcInsurancePrice(carInfo, insuranceIndex,
                insuranceDetailAdapter.getItems());
        mInsurancePriceTv.setText(((CarCalModel) mPresenter).formatPrice(insurancePrice));
        int firstPayment = ((CarCalModel) mPresenter).calcFirstPayment(carInfo,
                CarCalConst.mFirstPaidPercentTags[paymentPercentIndex], insuranceIndex, insuranceDetailAdapter.getItems());
        mFirstPaymentTv.setText(((CarCalModel) mPresenter).formatPrice(firstPayment));
        int mouthly = ((CarCalModel) mPresenter).calcMonthlyPayment(carInfo,
                CarCalConst.mFirstPaidPercentTags[paymentPercentIndex], yearRate, CarCalConst.mPaymentYears[paymentYearIndex]);
        mFirstPaymentMouthlyTv.setText(((CarCalModel) mPresenter).formatPrice(mouthly));
    }

    /**
     * 刷新首付、月供金额及下部全款显示
     */
    private void refreshPaymentTexts() {
        // 首付金额
        int firstPayment = ((CarCalModel) mPresenter).calcFirstPayment(carInfo,
                CarCalConst.mFirstPaidPercentTags[paymentPercentIndex], insuranceIndex, insuranceDetailAdapter.getItems());
        mFirstPaymentTv.setText(((CarCalModel) mPresenter).formatPrice(firstPayment));
        // 月供金额
        int mouthly = ((CarCalModel) mPresenter).calcMonthlyPayment(carInfo,
                CarCalConst.mFirstPaidPercentTags[paymentPercentIndex], yearRate, CarCalConst.mPaymentYears[paymentYearIndex]);
        mFirstPaymentMouthlyTv.setText(((CarCalModel) mPresenter).formatPrice(mouthly));
        // 按首付比例计算全款
        int fullPaid = getFullPaidAmount();
        mFullPaidAmountTv.setText(((CarCalModel) mPresenter).formatPrice(fullPaid));
        // 设置贷款信息区域所显示的全款
        if (tabIndex == 1) {
            mSelectCarDesTv.setText(getString(R.string.carmodel_s_more_full_paid,
                    ((CarCalModel) mPresenter).formatPrice(getLoanFullPaidAmount())));
        }
    }

    /**
     * 指定重新加载页面逻辑
     *
     * @param status status
     */
    @Override
    public void reload(Loading.Status status) {
        ((CarCalModel) mPresenter).requestCarInfo(CAR_INFO_TAG, carId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press that reaches the activity, meaning no child view consumed it, hides the soft
        // keyboard for the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (view != null && view.getWindowToken() != null ) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 在输入框监听TextChanged事件，以限制年利率不能超过10%并规范输入格式
     */
    class YearRateTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!StringUtils.isEmpty(editable)) {
                // Any value above 10 is replaced by the current term's table rate without "%",
                // with the cursor at the end, and a toast is shown.
                if (!editable.toString().equals(".") && Double.parseDouble(editable.toString()) > 10) {
                    mYearRateTv.setText(String.valueOf(CarCalConst.mPaymentYearRates[
                            paymentYearIndex].replace("%", "")));
                    mYearRateTv.setSelection(mYearRateTv.getText().length());
                    ToastUtils.show(getString(R.string.carmodel_s_cal_load_rate));
                }
            }
            // A lone "." becomes "0.", with the cursor placed after it.
            if (editable.toString().startsWith(".") && editable.length() == 1) {
                mYearRateTv.setText(String.valueOf("0" + editable));
                mYearRateTv.setSelection(2);
            }
            // Leading "00" loses one zero, so "005" becomes "05".
            if (editable.toString().startsWith("00")) {
                editable.delete(0, 1);
            }
            // More than four decimals are cut to four. For "3.123456", the dot is at 1 and the
            // length is 8, so 8 - 1 - 1 = 6 > 4, and the text becomes subSequence(0, 6), "3.1234".
            if (editable.toString().contains(".") && (editable.length() - 1 - editable.toString().indexOf(".")) > 4) {
                mYearRateTv.setText(editable.toString().subSequence(0, editable.toString().indexOf(".") + 5));
                mYearRateTv.setSelection(mYearRateTv.getText().length());
            }
        }
    }

    /**
     * Reports the key press to the tracing agent, then defers to the normal key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The restart, resume, start and stop overrides report to the tracing agent around the
        // normal lifecycle calls, without changing calculator state.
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
