/*
 * Shows a valuation result: the car image, name and price, a line with upload time, mileage and
 * city, an optional promotional slot and a list of recommended dealers the user can send a price
 * enquiry to. setupViews reads the launch fields filled from the intent extras, so they must be
 * set before it runs. It fills the header, subscribes to the app config for the promotional slot
 * and asks the presenter for recommendations. Presenter results come back through
 * onRequestSuccess, routed by request tag. The protocol checkbox state, mirrored in
 * protocolChecked, gates onAskPrice.
 */
package com.ralvadex.taoche.view.activity;

import io.reactivex.functions.Consumer;

import presenter.CarModelPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.adapter.TaocheRecommendCarAdapter;
import com.ralvadex.taoche.bean.LikeBean;
import com.ralvadex.carmodel.bean.LikeInfoBean;
import com.ralvadex.taoche.bean.TaoCheResBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.utils.AccountRouter;
import com.ralvadex.taoche.utils.ClickTracker;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.widget.FormProtocolCheckBox;
import com.ralvadex.taoche.widget.PhoneEditText;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;

import java.util.List;

@NBSInstrumented
public class TaoCheValuationResultActivity extends BaseCarModelActivity implements TaocheRecommendCarAdapter.AskPriceListener {
    /**
     * Request tags passed to the presenter and matched in onRequestSuccess to tell the two
     * responses apart.
     */
    private static final String GET_LIKE_INFO = "getLikeInfo";
    private static final String SAVE_DEFAULT_DEALER_ENQUIRY = "saveDefaultDealerEnquiry";
    @BindView(R.id.taoche_back)
    ImageView taocheBack;
    @BindView(R.id.taoche_iv_serial_img)
    ImageView taocheIvSerialImg;
    @BindView(R.id.taoche_tv_car_name)
    TextView taocheTvCarName;
    @BindView(R.id.taoche_tv_refre_price)
    TextView taocheTvRefrePrice;
    @BindView(R.id.taoche_guzhi_desc)
    TextView taocheGuzhiDesc;
    @BindView(R.id.taoche_ll_recommend)
    LinearLayout mLlRecommend;
    @BindView(R.id.taoche_rlv_recommend_car)
    RecyclerView mRlvRecommendCar;
    @BindView(R.id.taoche_clues_tv_confrim_tip)
    FormProtocolCheckBox mCluesTvConfrimTip;
    @IntentParam(name = "price")
    public String valuationPrice;
    @IntentParam(name = "carId")
    public String carId;
    @IntentParam(name = "carName")
    public String carName;
    @IntentParam(name = "serialImg")
    public String serialImageUrl;
    @IntentParam(name = "uploadTime")
    public String uploadTime;
    @IntentParam(name = "drivenDistance")
    public String drivenDistance;
    @IntentParam(name = "cityname")
    public String cityName;
    private PhoneEditText phoneEditText;
    private FormProtocolCheckBox protocolCheckBox;
    /**
     * Starts true and then follows the checkbox through onProtocolCheckedChange; onAskPrice will
     * not submit while it is false.
     */
    private boolean protocolChecked = true;
    /**
     * Dealer name of the latest enquiry, sent with the success dialog's button tracking event; it
     * is empty until onAskPrice runs.
     */
    private String selectedItemName = "";
    public NBSTraceUnit _nbs_trace;


    /**
     * Both getters build a new CarModelPresenter on every call rather than returning a shared one.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public Object getPresenterObject() {
        return createPresenter();
    }

    public static Intent newIntent(Activity activity, String valuationPrice,
                                   String carId, String carName, String serialImageUrl, String uploadTime, String drivenDistance, String cityName) {
        Intent intent = new Intent(activity, TaoCheValuationResultActivity.class);
        intent.putExtra("price", valuationPrice);
        intent.putExtra("carId", carId);
        intent.putExtra("carName", carName);
        intent.putExtra("serialImg", serialImageUrl);
        intent.putExtra("uploadTime", uploadTime);
        intent.putExtra("drivenDistance", drivenDistance);
        intent.putExtra("cityname", cityName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews must follow ButterKnife.bind because it dereferences the bound views straight
        // away.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoche_activity_tao_che_valuation_result);
        ButterKnife.bind(TaoCheValuationResultActivity.this);
        setupViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupViews() {
        // The callback keeps protocolChecked in step with the checkbox and opens protocol links in
        // the in-app web view.
        mCluesTvConfrimTip.appendPrivacyLink(new FormProtocolCheckBox.ProtocolClickListener() {
            @Override
            public void onProtocolClick(View view, String url) {
                BPWebViewActivity.open(TaoCheValuationResultActivity.this, url);
            }

            @Override
            public void onProtocolCheckedChange(View view, boolean checked) {
                protocolChecked = checked;
            }
        });
        ImageLoader.load(serialImageUrl).into(taocheIvSerialImg);
        taocheTvCarName.setText(carName);
        // When the price is empty, the description line is hidden and the price view is not given
        // any text.
        if (TextUtils.isEmpty(valuationPrice)) {
            taocheGuzhiDesc.setVisibility(View.GONE);
        } else {
            taocheGuzhiDesc.setVisibility(View.VISIBLE);
            // The label is three characters plus a newline, so index 3 is the newline. The red
            // span covers the newline and the whole price, the 20sp span covers only the label at
            // indices 0 to 2, and the 12sp span covers just the last character. For a
            // three-character price the string has length 7, giving red on 3..7 and the small size
            // on 6..7.
            String price = "估值价\n" + valuationPrice;
            SpannableString spannableString = new SpannableString(price);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(DensityUtils2.getColor(R.color.taoche_c_FF4B3B));
            spannableString.setSpan(redSpan, 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan prefixSpan = new AbsoluteSizeSpan(DensityUtils2.sp2px(this, 20.0F));
            spannableString.setSpan(prefixSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan suffixSpan = new AbsoluteSizeSpan(DensityUtils2.sp2px(this, 12.0F));
            spannableString.setSpan(suffixSpan, price.length() - 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            taocheTvRefrePrice.setText(spannableString);
        }
        // This runs in both branches, so the description text is set even when that view has just
        // been hidden.
        taocheGuzhiDesc.setText(uploadTime + " · " + drivenDistance + "万公里 · " + cityName);
        final ImageView positionView = findViewById(R.id.carmodel_operation_position);
        // The config lookup may return null, in which case the promotional slot is never set up.
        Observable observable = AppConfigManager.getAppConfigAsync("usedCar",
                TaoCheResBean.class);
        if (observable != null) {
            observable.subscribe(new Consumer<TaoCheResBean>() {
                @Override
                public void accept(TaoCheResBean data) throws Exception {
                    // The callback can arrive after the screen is no longer usable, so canReceive
                    // guards every view access below.
                    if (!canReceive()) {
                        return;
                    }
                    if (data == null || data.yuyuemaiche == null) {
                        return;
                    }

                    final TaoCheResBean.YuYueMaiChe yuyuemaiche = data.yuyuemaiche;
                    // The slot is shown, reported as an exposure and made clickable only when both
                    // the image and the target url are present.
                    if (!TextUtils.isEmpty(yuyuemaiche.image) && !TextUtils.isEmpty(yuyuemaiche.url)) {
                        if (positionView != null) {
                            positionView.setVisibility(View.VISIBLE);
                            ClickTracker.getInstance().setExposureId("guzhijieguoyunyingwei").sendExposure();
                            ImageLoader.load(yuyuemaiche.image).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(positionView);
                            positionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    ClickTracker.getInstance().setClickId("guzhijieguoyunyingwei").setLocation("guzhijieguoyunyingwei").sendClick();
                                    // The url is captured as a final local, so the click handler
                                    // still has it after accept returns.
                                    Router2.build(yuyuemaiche.url).go(TaoCheValuationResultActivity.this);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                // An empty error consumer keeps a failed config fetch from reaching RxJava's
                // global error handler; the slot is simply left alone.
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }

        ((CarModelPresenter) presenter).requestLikeInfo(GET_LIKE_INFO, carId);
    }

    /**
     * Returns a new presenter with this activity as its callback. The casts on the presenter field
     * in setupViews and onAskPrice rely on it being this type.
     */
    public CarModelPresenter createPresenter() {
        return new CarModelPresenter(this);
    }

    @Override
    public void onRequestStart(String requestTag) {

    }

    @Override
    public void onRequestSuccess(String requestTag, Object result) {
        // GET_LIKE_INFO fills the recommendations and SAVE_DEFAULT_DEALER_ENQUIRY confirms a
        // submitted enquiry; any other tag is ignored.
        switch (requestTag) {
            case GET_LIKE_INFO:
                // A null result, or one that is not a LikeBean, is ignored and the recommendation
                // section stays as it was.
                if (result != null && result instanceof LikeBean) {
                    LikeBean likeCars = (LikeBean) result;
                    showRecommendCars(likeCars.list);
                }
                break;
            case SAVE_DEFAULT_DEALER_ENQUIRY:
                Dialog dialog = DialogBuilder.create()
                        .title("提交成功")
                        .message("销售顾问会尽快与您联系")
                        .buttons(new DialogButton[]{
                                new DialogButton() {
                                    @Override
                                    public String text() {
                                        return "知道了";
                                    }

                                    @Override
                                    public DialogClickListener clickListener() {
                                        return new DialogClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog) {
                                                EventTracker.trackButtonClick("wozhidaole", selectedItemName, "car_model");
                                                // Checked before dismissing, because the listener
                                                // may be handed a null or already closed dialog.
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        };
                                    }
                                }
                        }).build(this);
                // The dialog can't be cancelled, so the button is the only way out and its
                // tracking event is always sent.
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    /**
     * Failures are dropped, so an ask-price button already switched to the enquired state stays
     * that way.
     */
    @Override
    public void onRequestFail(String requestTag, Throwable e) {

    }

    @OnClick({R.id.taoche_change_serial, R.id.taoche_top_bg})
    public void onViewClicked(View view) {
        // Both views close the screen with RESULT_OK; only the change-model button also sends a
        // click event.
        if (view.getId() == R.id.taoche_change_serial) {
            new EventTracker.EventBuilder().type(Eventor.Type.CLICK).name("genghuanchexing").build().send();
            setResult(RESULT_OK);
            finish();
        } else if (view.getId() == R.id.taoche_top_bg) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void showRecommendCars(List<LikeInfoBean> list) {
        // A null or empty list hides the whole recommendation section.
        if (list == null || list.size() == 0) {
            mLlRecommend.setVisibility(View.GONE);
            return;
        }
        mLlRecommend.setVisibility(View.VISIBLE);
        mRlvRecommendCar.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with the outer scroll container instead
        // of scrolling on its own.
        mRlvRecommendCar.setNestedScrollingEnabled(false);
        // A new layout manager and adapter are built on every call, replacing any earlier list.
        TaocheRecommendCarAdapter recommendCarAdapter = new TaocheRecommendCarAdapter(this, list);
        recommendCarAdapter.setListener(this);
        mRlvRecommendCar.setAdapter(recommendCarAdapter);
    }

    @Override
    public void onAskPrice(int ranking, String dealerName, final TextView textView) {
        // ranking is zero-based but tracked one-based, so ranking 0 is sent as "1".
        EventTracker.trackItemClick("lijixunjia", "" + (ranking + 1), dealerName, "guzhijieguo", "car_model");
        selectedItemName = dealerName;
        if (protocolChecked) {
            // The button is greyed out and its listener removed before the request, so each button
            // sends its enquiry at most once even if the request fails.
            textView.setText("已询价");
            textView.setTextColor(ContextCompat.getColor(this, R.color.taoche_c_CCCCCC));
            textView.setBackgroundResource(R.drawable.taoche_shape_100dp_eeeeee);
            textView.setOnClickListener(null);
            String phoneNumber = AccountRouter.getCluesPhone(this);
            String name = AccountRouter.getCluesUserName(this);
            // An empty stored user name falls back to a placeholder name, while the phone number
            // is passed on as returned.
            name = TextUtils.isEmpty(name) ? "询价客户" : name;
            ((CarModelPresenter) presenter).submitEnquiry(SAVE_DEFAULT_DEALER_ENQUIRY, dealerName, name, phoneNumber, "xundijia", "ershouchejiagezhanshiye",
                    "", TextUtil.orEmpty(com.ralvadex.data.Eventor.getSessionId()), this);
        } else {
            // While the protocol is unchecked nothing is sent and the button stays active.
            ToastUtils.show("请勾选隐私协议");
        }
    }

    /**
     * This and the lifecycle overrides below only wrap the base calls in instrumentation begin and
     * end hooks and add no screen logic.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
