/*
 * Runs the refuel screen for one station: the user picks an oil code and a gun, enters an amount
 * in the pay view, and submits an order. onCreate checks the launch parameters, binds the views
 * and fills the header from the launch extras, then asks the presenter for the station detail and
 * the promotional info. Results come back through the tagged RefuelDetailView callbacks.
 * bindDetail stores detailResponse and selectedOilCode, which the price requests and submitOrder
 * later read. The pay view reports amount changes and readiness through PayListener. A created
 * order opens its detail page in a web view.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BuriedPointTracker;
import presenter.CarServiceBundleHelper;
import presenter.CommonUtils;
import presenter.EventParamsBuilder2;
import presenter.RefuelDetailPresenter;
import presenter.ResultCallback2;
import presenter.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.adapter.RefuelOilNumberAdapter;
import com.ralvadex.carservice.bean.FuelYunyingAd;
import com.ralvadex.carservice.bean.ITextGet;
import com.ralvadex.carservice.bean.RefuelDetailFastBean;
import com.ralvadex.carservice.bean.RefuelDetailResponseBean;
import com.ralvadex.carservice.bean.RefuelOilCodeBean;
import com.ralvadex.carservice.bean.RefuelOrderBean;
import com.ralvadex.carservice.bean.RefuelOrderResponseBean;
import com.ralvadex.carservice.bean.RefuelPromotionalInfo;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.RefuelDetailView;
import com.ralvadex.carservice.widget.AutoScaleTextView;
import com.ralvadex.carservice.widget.BottomOilNumberDialog;
import com.ralvadex.carservice.widget.FuelOilType;
import com.ralvadex.carservice.widget.RefuelDetailPayView;
import com.ralvadex.carservice.widget.RefuelOilNumberView;
import com.ralvadex.carservice.widget.dialog.RefuelGuideDialog;
import com.ralvadex.carservice.widget.drawable.CDB;
import com.ralvadex.carservice.widget.drawable.ShapeDrawables;
import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.glide.GlideHelper;
import com.drarono.root.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 加油详情
 */
@NBSInstrumented
public class RefuelDetailActivity extends CarServiceBaseActivity<RefuelDetailPresenter>
        implements ResultCallback2, View.OnClickListener, RefuelDetailView,
        RefuelDetailPayView.PayListener {

    /**
     * Request tags passed to the presenter and handed back in the callbacks. Only TAG_INIT is
     * compared in this class, in onTagStart, to decide whether the loading view is shown.
     */
    private static final String TAG_INIT = "S_TAG_INIT";
    private static final String TAG_COMPUTE = "S_TAG_COMPUTE";
    private static final String TAG_FAST_PRICE = "S_TAG_FAST_PRICE";
    private static final String TAG_ORDER = "S_TAG_ORDER";

    /**
     * These fields are filled from the extras with the matching keys by the ParamInjector. oilCode
     * chooses the first selection in bindDetail, and oilName and oilImage fill the header before
     * the detail loads.
     */
    @IntentParam(key = "supplierId")
    public String supplierId; // 加油/充电 供应商ID
    @IntentParam(key = "stationId")
    public String stationId; // 加油/充电 站ID
    @IntentParam(key = "oilCode")
    public String oilCode;  // 油品编码
    @IntentParam(key = "oilName")
    public String oilName;
    @IntentParam(key = "oilImage")
    public String oilImage;

    public static Intent getStartIntent(Activity from, String supplierId, String stationId, String oilCode, String oilName, String oilImage) {
        Intent intent = new Intent(from, RefuelDetailActivity.class);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("stationId", stationId);
        intent.putExtra("oilCode", oilCode);
        intent.putExtra("oilName", oilName);
        intent.putExtra("oilImage", oilImage);
        return intent;
    }

    //region ui
    private ImageView coverImage;
    private ImageView refuelImage;
    private TextView stationNameText;
    private TextView locationText;
    private TextView navigateText;
    private TextView discountPriceText;
    private RelativeLayout locationLayout;
    /**
     * Built in initViews and opened by a tap on oilNumberText. It receives its list of oil codes
     * only in bindDetail.
     */
    private BottomOilNumberDialog oilNumberDialog;
    private TextView oilNumberText;
    /**
     * Lists the guns of the selected oil. A non-null getSelectNum is one of the two conditions
     * that enable the pay button.
     */
    private RefuelOilNumberView oilGunView;
    private RefuelDetailPayView payView;
    //endregion

    //region data
    protected RefuelDetailResponseBean detailResponse;
    /**
     * Null until bindDetail picks one from the detail's list; the dialog's onSelected replaces it.
     * updateTopPrice and onAmountChanged return early while it is null.
     */
    protected RefuelOilCodeBean selectedOilCode;

    /**
     * Copied from detail.isSubsidiesStation. It controls the cover image and the platform discount
     * text, and it is sent with every compute request.
     */
    private boolean subsidiesStation; // 是否有补贴
    //endregion

    private NestedScrollView scrollView;
    public NBSTraceUnit traceUnit;

    /* 支付金额相关 */
    private TextView oilDescText;
    private TextView finalPriceText;
    private TextView payButton;
    private TextView tipsText;
    private TextView couponText;
    private LinearLayout countdownLayout;
    private RelativeLayout couponLayout;
    private TextView couponPriceText;
    private ImageView couponImage;
    private TextView countdownText;
    /**
     * Shown in place of finalPriceText when the coupon amount is above zero. updateSummary writes
     * both views, so whichever is visible shows the current amount.
     */
    private AutoScaleTextView finalPriceScaleText;
    private TextView brickText;

    /**
     * Fallback base URL used when presenter.getOrderH5Url() is empty. The order number is appended
     * straight after the trailing orderNo= parameter.
     */
    public String orderDetailUrl = "https://h5.carservice.example/member-h5/#/order-detail?type=1&orderNo=";
    private TextView mokaPriceText;


    /**
     * initViews must run before showHeaderInfo and before the requests, because the header code
     * and the presenter callbacks write to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_refuel_detail);

        // 校验参数
        checkLaunchParams();
        initViews();
        showHeaderInfo();
        requestRefuelDetail();
        BuriedPointTracker.trackPageEnter(supplierId, stationId);

        //判断加油引导页的显示与隐藏
        boolean refuelIndict = CarServiceBundleHelper.getBoolean("refuel_indict", false);
        // The flag is stored before the dialog is shown, so the guide appears only while the
        // stored key is missing or false.
        if (!refuelIndict) {
            CarServiceBundleHelper.putBoolean("refuel_indict", true);
            RefuelGuideDialog dialog = new RefuelGuideDialog(this);
            dialog.show();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 启动参数中的名称和图片，无等待时间直接显示
     */
    private void showHeaderInfo() {
        // Either extra may be absent. bindDetail later overwrites the name with the station name
        // and the image with the station picture.
        if (!TextUtils.isEmpty(oilName)) {
            stationNameText.setText(oilName);
        }
        if (!TextUtils.isEmpty(oilImage)) {
            ImageLoader.load(oilImage).setCornerRadius(DensityUtils2.dp2px(8.0F)).into(refuelImage);
        }
    }

    /**
     * Closes the screen when supplierId or stationId is empty, or when the user is not logged in
     * (with a toast in that case). finish() only marks the activity for closing, so onCreate still
     * runs the calls that follow.
     */
    private void checkLaunchParams() {
        if (TextUtils.isEmpty(supplierId) || TextUtils.isEmpty(stationId)) {
            finish();
            return;
        }

        if (!ModelServiceUtil.isLogin()) {
            finish();
            ToastUtils.show("用户未登录");
            return;
        }
    }

    /**
     * Binds every view and wires the listeners. Most callbacks use these fields without null
     * checks, so this has to run first.
     */
    protected void initViews() {
        findViewById(R.id.carservice_back).setOnClickListener(this);
        scrollView = findViewById(R.id.scroll_view_oil);

        refuelImage = findViewById(R.id.carservice_refuel_image);
        coverImage = findViewById(R.id.carservice_refuel_image_cover);
        stationNameText = findViewById(R.id.carservice_refuel_name);
        locationText = findViewById(R.id.carservice_location);
        navigateText = findViewById(R.id.carservice_daohang);
        discountPriceText = findViewById(R.id.carservice_oil_discount_price);
        locationLayout = findViewById(R.id.carservice_location_content);
        oilNumberText = findViewById(R.id.carservice_oilNumberView);

        // oilNumberDialog is assigned just below. That is fine, because the click fires only after
        // initViews has finished.
        oilNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventParamsBuilder2.create().withCtitle("youhao").sendClick();//点击油号
                oilNumberDialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // On a new selection the screen requests a fresh fast price for the oil, reloads the gun
        // list without a preselected gun, and resets the summary to the disabled "0.00" state
        // before updating the label.
        oilNumberDialog = new BottomOilNumberDialog(this, new FuelOilType.OilTypeListener() {
            @Override
            public void onSelected(RefuelOilCodeBean oilCode) {
                selectedOilCode = oilCode;
                updateTopPrice();
                oilGunView.setOilNumbers(oilCode.oilGunCode, -1);
                updateSummary(false, null, null, null);
                oilNumberText.setText(buildOilCodeText(oilCode));
            }

            @Override
            public void onDismiss() {

            }
        });
        mokaPriceText = findViewById(R.id.carservice_moka_price);
        platformDiscountText = findViewById(R.id.carservice_drarono_discount);
        platformAdText = findViewById(R.id.carservice_drarono_ad);

        oilGunView = findViewById(R.id.carservice_oilNumberGunView);
        // Picking a gun scrolls to the bottom and re-checks the pay button, since gun choice is
        // half of its enabling condition.
        oilGunView.setOilGunSelectListener(new RefuelOilNumberAdapter.OnOilNumberSelectListener() {
            @Override
            public void onSelect(int position, ITextGet item) {
                scrollView.fullScroll(View.FOCUS_DOWN);
                updatePayButton();
            }
        });

        payView = findViewById(R.id.carservice_pay_view);
        payView.setRefuelDetailPayListener(this);

        payButton = findViewById(R.id.carservice_pay_btn);
        // The button starts unclickable; only updatePayButton makes it clickable once payReady and
        // a gun are both set.
        payButton.setOnClickListener(new RefuelDetailClickListener(this));
        payButton.setClickable(false);
        /* 支付信息布局 */
        tipsText = findViewById(R.id.tv_tips);
        brickText = findViewById(R.id.tv_brick);
        finalPriceText = findViewById(R.id.tv_final_price);
        finalPriceScaleText = findViewById(R.id.tv_final_price_scale);
        oilDescText = findViewById(R.id.tv_oil_desc);

        // One builder gives red text by default and grey when disabled. updateSummary switches
        // between them by calling setEnabled on these three price views.
        ShapeDrawables.StateColorBuilder shapeStateColorBuilder = CDB.getShapeBuilder().setDefault(R.color.carservice_c_FF4B3B).setDisabled(R.color.carservice_c_A7A7A7);
        brickText.setTextColor(shapeStateColorBuilder.toColorStateList());
        finalPriceText.setTextColor(shapeStateColorBuilder.toColorStateList());
        finalPriceScaleText.setTextColor(shapeStateColorBuilder.toColorStateList());
        /* 倒计时相关控件 */
        countdownLayout = findViewById(R.id.l_countdown);
        couponLayout = findViewById(R.id.r_coupon_txt);
        couponText = findViewById(R.id.tv_coupon_text);
        couponPriceText = findViewById(R.id.tv_coupon_price);
        countdownText = findViewById(R.id.tv_countdown);
        couponImage = findViewById(R.id.iv_coupon);
    }


    /**
     * 支付按钮点击
     */
    final void onPayClick(View v) {
        // The view argument is unused; all validation happens in submitOrder.
        submitOrder();
    }



    /**
     * Gives the code, a space, then "¥" plus the discount price, with only the price part in red.
     * For code "92#" and price "7.50" the result is "92# ¥7.50", where start marks the position of
     * "¥".
     */
    private CharSequence buildOilCodeText(RefuelOilCodeBean oilCodeBean) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(oilCodeBean.oilCode).append(" ");
        int start = ssb.length();
        ssb.append("¥").append(oilCodeBean.discountPrice);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.carservice_c_FE4B3B)), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Both requests are issued here, so onRetry reloads the detail and the promotional info
     * together. The TAG_INIT tag makes onTagStart show the loading view.
     */
    private void requestRefuelDetail() {
        presenter.loadRefuelDetail(TAG_INIT, supplierId, stationId, oilCode);
        presenter.loadPromotionalInfo();
    }

    /**
     * Enabled only when the pay view's last onSubmit reported readiness and a gun is selected. The
     * background swaps between the solid and the translucent red shape, and clickability follows.
     */
    private void updatePayButton() {
        boolean enabled = payReady && oilGunView.getSelectNum() != null;

        payButton.setBackground(ContextCompat.getDrawable(this,
                enabled ? R.drawable.carservice_shape_c_ff4b3b_radius_24 : R.drawable.carservice_shape_c_66ff4b3b_radius_24));
        payButton.setClickable(enabled);
    }

    /**
     * Last enabled flag received from onSubmit; false until the pay view first reports.
     */
    protected boolean payReady;

    /**
     * 支付金额发生变化。
     */
    @Override
    public void onSubmit(boolean enabled, String label, RefuelDetailFastBean bean) {
        // A null payButton means initViews has not run yet, and the call is ignored. Otherwise
        // readiness is stored and the summary gets the bean's amounts, or nulls when the bean is
        // null.
        if (payButton != null) {
            payReady = enabled;
            updatePayButton();
            updateSummary(enabled, bean == null ? null : bean.payAmount, bean == null ? null : bean.discountAmount, bean == null ? null : bean.carCoinMsg);
        }
    }

    /**
     * When disabled, both price views show "0.00" and the description asks for an amount. The
     * three price texts also turn grey through setEnabled.
     */
    protected void updateSummary(boolean enabled, String payAmount, String minusAmount, String tipsMsg) {
        brickText.setEnabled(enabled);
        finalPriceText.setEnabled(enabled);
        finalPriceScaleText.setEnabled(enabled);
        finalPriceText.setText(enabled ? payAmount : "0.00");
        finalPriceScaleText.setText(!enabled ? "0.00" :payAmount);

        oilDescText.setText(enabled ? buildDiscountedText(minusAmount) : "请选择或者输入金额");
        // Visibility is changed only for a non-empty minusAmount: "3.20" shows the line, "0" hides
        // it. An empty value leaves the previous visibility. Float.parseFloat throws on
        // non-numeric text.
        if (!TextUtils.isEmpty(minusAmount)) {
            oilDescText.setVisibility(Float.parseFloat(minusAmount) > 0 ? View.VISIBLE : View.GONE);
        }
        // The tips line is hidden when the message is empty or null.
        tipsText.setVisibility(!TextUtils.isEmpty(tipsMsg) ? View.VISIBLE : View.GONE);
        tipsText.setText(tipsMsg);
    }

    @Override
    public RefuelDetailPresenter createPresenter() {
        return new RefuelDetailPresenter(this);
    }

    @Override
    protected void onRetry(Loading.Status status) {
        // Only the error state reloads; other loading states do nothing here.
        if (status == Loading.Status.ERROR) {
            requestRefuelDetail();
        }
    }

    /**
     * These ResultCallback2 hooks are empty. The screen handles its results in the tagged
     * RefuelDetailView methods further down.
     */
    @Override
    public void onRequestSuccess(String tag, Object data) {

    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }

    @Override
    public void onError(String tag) {

    }

    @Override
    public void onRequestEnd(String tag) {

    }

    @Override // 请求开始，显示loading
    public void onTagStart(String tag) {
        // Only the first detail request installs the loading view in carservice_loading_content
        // and closes any dialog. Other tags leave the screen as it is.
        if (TAG_INIT.equalsIgnoreCase(tag)) {
            initLoadingView((ViewGroup) findViewById(R.id.carservice_loading_content));
            dismissDialog();
        }
    }

    @Override // 获取加油详情成功
    public void onDetailLoaded(String tag, RefuelDetailResponseBean bean) {
        // Stored before bindDetail, because updateTopPrice, called at the end of bindDetail,
        // returns early while detailResponse is null.
        detailResponse = bean;
        hideLoading();
        bindDetail(bean);
    } // end onDetailLoaded

    /**
     * Hands the detail to the presenter, whose getters submitOrder later reads. It then fills
     * name, picture, location, oil selection, subsidy and ad views, and finally requests the fast
     * price.
     */
    private void bindDetail(RefuelDetailResponseBean detail) {
        if (presenter != null) {
            presenter.setDetailBean(detail);
        }

        subsidiesStation = detail.isSubsidiesStation;

        List<RefuelOilCodeBean> oilCodeList = detail.oilCodeList;
        // With no oil codes the screen toasts and closes before any view is filled, and
        // selectedOilCode stays null.
        if (oilCodeList == null || oilCodeList.isEmpty()) {
            ToastUtils.show("没有油品数据");
            finish();
            return;
        }

        String stationName = StringUtils.nullToEmpty(detail.stationName);
        // Names longer than 12 characters are cut. For example, a 16-character name keeps its
        // first 12 characters plus "...", and 12 or fewer stay unchanged.
        stationName = stationName.length() > 12 ? stationName.substring(0, 12) + "..." : stationName;
        stationNameText.setText(stationName);
        ImageLoader.load(StringUtils.nullToEmpty(detail.stationPic)).setCornerRadius(DensityUtils2.dp2px(8.0F)).into(refuelImage);

        // 加油站位置信息
        String location = StringUtils.nullToEmpty(detail.location);
        String distance = StringUtils.nullToEmpty(detail.distance);
        String longitude = StringUtils.nullToEmpty(detail.longitude);
        String latitude = StringUtils.nullToEmpty(detail.latitude);
        // The whole location row is hidden only when all four values are empty. Otherwise the
        // address and the navigate label are shown or hidden on their own.
        if (TextUtils.isEmpty(location) && TextUtils.isEmpty(distance)
                && TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)) {
            locationLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(location)) {
                locationText.setVisibility(View.GONE);
            } else {
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(location);
            }
            // The navigate label and the map click appear when any of distance, longitude or
            // latitude is set. The label is distance plus "km", so an empty distance shows just
            // "km".
            if (TextUtils.isEmpty(distance) && TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)) {
                navigateText.setVisibility(View.GONE);
            } else {
                navigateText.setVisibility(View.VISIBLE);
                navigateText.setText(distance + "km");
                locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        EventParamsBuilder2.create().withCtitle("daohang").sendClick();//点击导航
                        ExternalMapDialog dialog = new ExternalMapDialog(RefuelDetailActivity.this,
                                CommonUtils.parseDoubleSafe(latitude), CommonUtils.parseDoubleSafe(longitude), StringUtils.nullToEmpty(detail.stationName));
                        dialog.show();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        // oilCode
        for (int i = 0; i < oilCodeList.size(); i++) {
            // Preselects the entry whose code equals the launch oilCode; a null oilCode matches
            // nothing. An entry with a null code makes equals throw.
            RefuelOilCodeBean oilCodeBean = oilCodeList.get(i);
            if (oilCodeBean.oilCode.equals(oilCode)) {
                selectedOilCode = oilCodeBean;
                break;
            }
        }
        // The first entry is used only while selectedOilCode is still null. On a later bindDetail
        // with no match, the earlier selection stays.
        if (selectedOilCode == null) {
            selectedOilCode = oilCodeList.get(0);
        }
        oilNumberText.setText(buildOilCodeText(selectedOilCode));
        // The dialog gets the whole list plus the current choice. The gun view gets only the guns
        // of the chosen oil, with no gun preselected.
        oilNumberDialog.setOilCodes(oilCodeList, selectedOilCode);
        oilGunView.setOilNumbers(selectedOilCode.oilGunCode, -1);

        if (subsidiesStation) {
            coverImage.setVisibility(View.VISIBLE);
            platformDiscountText.setVisibility(View.VISIBLE);
            platformDiscountText.setText(StringUtils.nullToEmpty(detail.describe));
        } else {
            coverImage.setVisibility(View.GONE);
            platformDiscountText.setVisibility(View.GONE);
        }

        // 运营信息
        if (detail.labels != null && !detail.labels.isEmpty()) {
            // Only the first label is shown, and it is clickable only when it has a link. With no
            // labels, the ad text's visibility is left untouched.
            FuelYunyingAd yunyingAd = detail.labels.get(0);
            platformAdText.setVisibility(View.VISIBLE);
            platformAdText.setText(yunyingAd.text);
            if (!TextUtils.isEmpty(yunyingAd.link)) {
                platformAdText.setOnClickListener(new RefuelDetailAdClickListener(this, yunyingAd));
            }
        }

        // Runs last because it needs both selectedOilCode and detailResponse to be set.
        updateTopPrice();

        String supplierName = StringUtils.nullToEmpty(detail.supplierName);
        String supplierPhone = StringUtils.nullToEmpty(detail.supplierPhone);
        payView.setServiceNotice(supplierName, supplierPhone);
    } // end bindDetail

    /**
     * Routes to the ad's link; the view argument is unused.
     */
    final void onAdClick(FuelYunyingAd ad, View view) {
        Router2.build(ad.link)
                .go(this);
    }

    /**
     * Bound in initViews together with the other views.
     */
    private TextView platformDiscountText;
    private TextView platformAdText;

    private void updateTopPrice() {
        // Logs and returns until onDetailLoaded has stored the response.
        if (detailResponse == null) {
            Log.w("hhh", "RefuelDetailActivity  : handleTopPrice: no youzhan detail ");
            return;
        }

        try {
            RefuelOilCodeBean oilPriceDetail = selectedOilCode;
            if (oilPriceDetail == null || detailResponse == null) return;
            String oilCodeStr = oilPriceDetail.oilCode;
            // A trailing "#" is dropped for the request, so "95#" is sent as "95"; codes without
            // "#" go unchanged.
            if (oilCodeStr != null && oilCodeStr.endsWith("#")) {
                oilCodeStr = oilCodeStr.substring(0, oilCodeStr.length() - 1);
            }
            // Null station and discount prices are sent as empty strings. The subsidy flag and
            // station id come from the stored response.
            presenter.loadRefuelDetailFast(TAG_FAST_PRICE, supplierId, StringUtils.nullToEmpty(oilPriceDetail.stationPrice),
                    StringUtils.nullToEmpty(oilPriceDetail.discountPrice), detailResponse.isSubsidiesStation, detailResponse.stationId, oilCodeStr);
            String discountPrice = StringUtils.nullToEmpty(oilPriceDetail.discountPrice);
            String shijiaPrice = StringUtils.nullToEmpty(oilPriceDetail.stationPrice);
            String guojiaPrice = StringUtils.nullToEmpty(oilPriceDetail.countryPrice);
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            if (!TextUtils.isEmpty(guojiaPrice) && !TextUtils.isEmpty(discountPrice)) {
                double priceNeedShowStr = CommonUtils.parseDoubleSafe(guojiaPrice) - CommonUtils.parseDoubleSafe(discountPrice);

                if (priceNeedShowStr > 0) {
                    decimalFormat.format(priceNeedShowStr);
                }
            }
            if (!TextUtils.isEmpty(shijiaPrice) && !TextUtils.isEmpty(discountPrice)) {
                double priceNeedShowStr = CommonUtils.parseDoubleSafe(shijiaPrice) - CommonUtils.parseDoubleSafe(discountPrice);

                if (priceNeedShowStr > 0) {
                    decimalFormat.format(priceNeedShowStr);
                }
            }
            // The MO card price line appears only when the discount price is non-empty.
            if (!TextUtils.isEmpty(discountPrice)) {
                mokaPriceText.setVisibility(View.VISIBLE);
                mokaPriceText.setText(buildMokaPriceText(discountPrice));
            } else {
                mokaPriceText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds grey "MO卡价:  ", then "¥", then the price at 20sp, then "/升". For "7.50" the text
     * reads "MO卡价:  ¥7.50/升".
     */
    private SpannableStringBuilder buildMokaPriceText(String discountPrice) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(SpannableTextHelper.foregroundColor("MO卡价:  ", 0, "MO卡价:  ".length(), ContextCompat.getColor(this, R.color.carservice_c_646464)));
        spannableStringBuilder.append("¥");
        spannableStringBuilder.append(SpannableTextHelper.absoluteSize(discountPrice, 0, discountPrice.length(), DensityUtils2.sp2px(this, 20.0F)));
        spannableStringBuilder.append("/升");
        return spannableStringBuilder;
    }

    @Override
    public void onFastPriceError(String tag, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onFastPriceListLoaded(String tag, List list) {
        // Lists with fewer than two entries, or null, are ignored, and the pay view keeps its
        // previous list.
        if (list != null && list.size() >= 2) {
            payView.setFastPriceList(list);
        }

    }

    @Override
    public void onFastPriceListError(String tag, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onFastPriceLoaded(String tag, RefuelDetailFastBean bean) {
        // A null bean is ignored; otherwise the pay view shows the amounts it holds.
        if (bean != null) {
            payView.showPayInfo(bean);
        }
    } // end onFastPriceLoaded

    @Override
    public void onComputeError(String tag, Throwable throwable) {
        Log.i("hhh", "RefuelDetailActivity  : onComputePriceError: ");
        throwable.printStackTrace();
    }

    @Override
    public void onOrderCreated(String tag, RefuelOrderResponseBean bean) {
        // 跳转到订单详情页

        if (bean != null && !TextUtils.isEmpty(bean.orderNo)) {
            String orderNo = bean.orderNo;
            String url = presenter.getOrderH5Url();
            if (TextUtils.isEmpty(url)) {
                url = orderDetailUrl.concat(orderNo + "&closeCurrentWebPage=1");
            } else {
                url = url.concat(orderNo + "&closeCurrentWebPage=1");
            }

            WebViewLauncher.open(this, url);
        }
    } // end onOrderCreated

    @Override
    public void onOrderError(String tag, Throwable throwable) {
        // Shows the failure's message, or a generic failure text when no throwable is given.
        if (throwable != null) {
            ToastUtils.show(throwable.getMessage());
        } else {
            ToastUtils.show("提交订单失败");
        }
    } // end onOrderError


    /**
     * These two fields drive the tenths digit of the countdown, which does not come from the
     * remaining time. countdownTick counts 0 to 10, and on the 11th tick countdownTenths drops by
     * one, wrapping from -1 back to 9. Both fields persist across calls to startCountdown.
     */
    private int countdownTenths = 9;
    private int countdownTick = 0;


    @Override
    public void onPromotionalInfoLoaded(String tag, RefuelPromotionalInfo bean) {
        if (bean != null) {
            // A coupon amount above zero shows the coupon row, the countdown and the scaled price,
            // and hides the plain price; zero or less does the opposite.
            couponLayout.setVisibility(bean.couponAmount > 0 ? View.VISIBLE : View.GONE);
            countdownLayout.setVisibility(bean.couponAmount > 0 ? View.VISIBLE : View.GONE);
            finalPriceScaleText.setVisibility(bean.couponAmount > 0 ? View.VISIBLE : View.GONE);
            finalPriceText.setVisibility(bean.couponAmount > 0 ? View.GONE : View.VISIBLE);
            payButton.setText(bean.saveOrderButtonText);
            // Every full-width "￥" is removed from the message, and a half-width "¥" is appended
            // at the end before the coupon amount is shown.
            bean.couponDiscountMsg = bean.couponDiscountMsg.replace("￥", "");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(bean.couponDiscountMsg).append("¥");
            couponText.setText(builder);
            couponPriceText.setText(String.valueOf(bean.couponAmount));
            GlideHelper.with(this).asBitmap().load(R.drawable.carservice_refuel_coupon_redbag).into(couponImage);
            // couponRestTime is used as the total duration in milliseconds, with a tick every 10
            // ms. The countdown starts even when the coupon amount is zero.
            startCountdown(bean.couponRestTime, 10L);

        } else {
            finalPriceText.setVisibility(View.VISIBLE);
            finalPriceScaleText.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
            countdownLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPromotionalInfoError(String tag, Throwable throwable) {
        // Gives the same layout as a missing bean, but leaves the pay button's text unchanged.
        couponLayout.setVisibility(View.GONE);
        countdownLayout.setVisibility(View.GONE);
        finalPriceScaleText.setVisibility(View.GONE);
        finalPriceText.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAmountCleared() {
        // Asks the presenter to cancel the amount computation when the amount is cleared.
        if (presenter != null) {
            presenter.cancelCompute();
        }
    }

    @Override
    public void onAmountChanged(String amount) {
        // The oilNumberText check returns early before initViews. The request also needs both a
        // selected oil and the loaded detail.
        if (oilNumberText != null) {
            RefuelOilCodeBean oilPriceDetail = selectedOilCode;
            if (oilPriceDetail == null || detailResponse == null) return;
            String oilCodeStr = oilPriceDetail.oilCode;
            if (oilCodeStr != null && oilCodeStr.endsWith("#")) {
                oilCodeStr = oilCodeStr.substring(0, oilCodeStr.length() - 1);
            }
            // Unlike the fast price request, the station and discount prices are passed as they
            // are, without converting null to an empty string.
            presenter.loadRefuelCompute(TAG_COMPUTE, supplierId, oilPriceDetail.stationPrice,
                    oilPriceDetail.discountPrice, amount, subsidiesStation, detailResponse.stationId, oilCodeStr);
        }
    }

    @Override
    public void onResult(int position, ITextGet item) {

    }

    public void submitOrder() {
        // The click event is sent before validation, so failed attempts are counted too.
        EventParamsBuilder2.create().withCtitle("lijizhifujiayou").withPfromRgn(stationId).withRefid(supplierId).sendClick();//观测点：提交订单点击次数
        String gunCode = oilGunView.getSelectNum();
        if (TextUtils.isEmpty(gunCode)) {
            ToastUtils.show("请先选中油枪~");
            return;
        }
        // A trailing "号" is dropped from the gun label, so "3号" becomes "3".
        if (gunCode.endsWith("号")) {
            gunCode = gunCode.substring(0, gunCode.length() - 1);
        }
        String oilPrice = payView.getAmount();
        double oilPriceValue = CommonUtils.parseDoubleSafe(oilPrice);
        // Both bounds are inclusive: 5 and 8000 pass, while 4.99 or 8000.01 show the toast and
        // stop.
        if (oilPriceValue < 5 || oilPriceValue > 8000) {
            ToastUtils.show("支付金额需在5至8000之间");
            return;
        }
        String disPrice = payView.getPayAmount();

        String privilegePrice = payView.getSubsidyAmount();

        RefuelOrderBean orderBean = new RefuelOrderBean();
        orderBean.goodsId = stationId;
        // Station name, location and picture come from the presenter, which received the detail in
        // bindDetail.
        orderBean.goodsDesc = presenter.getStationName();
        // Unlike the price requests, this keeps any trailing "#" in the oil code.
        orderBean.goodsName = selectedOilCode.oilCode;
        orderBean.goodsLocation = presenter.getLocation();
        orderBean.goodsUrl = presenter.getStationPic();
        orderBean.goodsCode = gunCode;

        List<RefuelOrderBean> orderBeanList = new ArrayList<>();
        orderBeanList.add(orderBean);
        // A single-item order list is sent, with null pay and subsidy amounts converted to empty
        // strings.
        presenter.loadRefuelOrder(TAG_ORDER, supplierId, "1", oilPrice, StringUtils.nullToEmpty(disPrice), StringUtils.nullToEmpty(privilegePrice), orderBeanList);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Only the back button is registered with this listener in initViews.
        if (R.id.carservice_back == id) {

            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds a new timer on each call; it is started here and not kept in a field.
     */
    public void startCountdown(long duration, long interval) {
        // 设置倒计时总时长和间隔时间（单位：毫秒）
        CountDownTimer countDownTimer = new CountDownTimer(duration, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // 计算剩余小时、分钟和秒
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                millisUntilFinished -= days * (1000 * 60 * 60 * 24);
                long hours = millisUntilFinished / (1000 * 60 * 60);
                millisUntilFinished -= hours * (1000 * 60 * 60);
                long minutes = millisUntilFinished / (1000 * 60);
                millisUntilFinished -= minutes * (1000 * 60);
                long seconds = millisUntilFinished / 1000;

                // 格式化倒计时显示
                String timeFormatted = (days * 24 + hours) + ":"
                        + String.format("%02d", minutes) + ":"
                        + String.format("%02d", seconds);
                if (countdownTick < 10) {
                    countdownTick++;
                } else {
                    countdownTenths--;
                    countdownTick = 0;
                }
                if (countdownTenths < 0) {
                    countdownTenths = 9;
                }
                // 显示时间
                countdownText.setText(timeFormatted + "." + countdownTenths);
            }

            @Override
            public void onFinish() {
                // 结束后的逻辑
                countdownText.setText("00:00:00.0");
            }
        };

        // 开始计时
        countDownTimer.start();
    }

    /**
     * 已优惠 ￥30
     *
     * @param minusAmount 优惠金额
     */
    private CharSequence buildDiscountedText(String minusAmount) {
        // Gives "已优惠", a space, then a red "¥ " plus the amount; for "30" the text reads "已优惠 ¥
        // 30".
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("已优惠").append(" ");
        int start = ssb.length();
        ssb.append("¥ ").append(minusAmount);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.carservice_c_FE4B3B)), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 方法描述：onKeyDown方法
     *
     * @param keyCode keyCode
     * @param event event
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to the instrumentation, then leaves handling to the default.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 重写onRestart、onResume、onStart、onStop方法，加入插桩代码
     */
    @Override
    protected void onRestart() {

        // The instrumentation begin and end calls wrap the super call here, in onResume, and in
        // onStart.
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

        // Unlike the other overrides, the stop is reported before super and has no end call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();

    }
} // end class RefuelDetailActivity
