/*
 * Shows the screen for the result of selling a car, with an optional config-driven banner, a list
 * of recommended cars, and a per-car dealer enquiry. initViews starts two async sources: the
 * "usedCar" app config, which may show the banner, and the presenter's like-info request for
 * carId. Presenter results come back through onRequestSuccess, which switches on the tag given at
 * request time. Two fields are shared between callbacks: protocolChecked, written by the privacy
 * checkbox and read by onAskPrice, and selectedItem, written by onAskPrice and read by the success
 * dialog's tracking.
 */
package com.ralvadex.taoche.view.activity;

import io.reactivex.functions.Consumer;

import presenter.SellCarResultPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ralvadex.taoche.utils.ClickTracker;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.AccountRouter;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.widget.FormProtocolCheckBox;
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
public class TaoCheSellCarResultActivity extends BaseCarModelActivity implements TaocheRecommendCarAdapter.AskPriceListener {

    /**
     * The key matches the extra that createIntent writes and the injector reads. initViews passes
     * this field to loadLikeInfo, so a null here goes into that request unchanged.
     */
    @IntentParam(key = "carId")
    public String carId;

    /**
     * Request tags passed to the presenter and matched in onRequestSuccess. They must stay
     * distinct or results would reach the wrong branch.
     */
    private static final String LIKE_INFO_TAG = "getLikeInfo";
    private static final String DEALER_ENQUIRY_TAG = "saveDefaultDealerEnquiry";

    FormProtocolCheckBox protocolCheckBox;
    RecyclerView         recommendList;
    LinearLayout         likeLayout;

    public NBSTraceUnit traceUnit;

    /**
     * Starts true, so onAskPrice proceeds unless the checkbox listener has reported an unchecked
     * state.
     */
    private boolean protocolChecked = true;
    /**
     * Empty until the first onAskPrice. After that it holds the car id of the latest enquiry,
     * which the success dialog's tracking reports.
     */
    private String  selectedItem    = "";

    /**
     * Puts carId under the same "carId" key that the injector reads back.
     */
    public static Intent createIntent(Activity activity, String carId) {
        Intent intent = new Intent(activity, TaoCheSellCarResultActivity.class);
        intent.putExtra("carId", carId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate so the recorded span includes base setup, layout
        // inflation and initViews, closed by activityCreateEndIns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoche_activity_tao_che_sell_car_result);
        // Must follow setContentView, because the findViewById calls inside need the inflated
        // layout.
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        protocolCheckBox = (FormProtocolCheckBox) findViewById(R.id.carmodel_fpcb_protocol);
        likeLayout = (LinearLayout) findViewById(R.id.clues_ll_like);
        recommendList = (RecyclerView) findViewById(R.id.carmodel_rlv_recommend_car);
        // Privacy link taps open the URL in a web view. Check changes only update protocolChecked
        // and are enforced later in onAskPrice.
        protocolCheckBox.appendPrivacyLink(new FormProtocolCheckBox.ProtocolClickListener() {
            @Override
            public void onProtocolClick(View view, String url) {
                BPWebViewActivity.open(TaoCheSellCarResultActivity.this, url);
            }

            @Override
            public void onProtocolCheckedChange(View view, boolean isChecked) {
                protocolChecked = isChecked;
            }
        });
        findViewById(R.id.carmodel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The close click is tracked before finish() so it is sent while the activity is
                // still running.
                ClickTracker.getInstance().setClickId("guanbi").sendClick();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //运营位
        final ImageView operationPosition = (ImageView) findViewById(R.id.carmodel_operation_position);
        // This call may return null, so the subscription is guarded. When it returns null the
        // banner is left untouched.
        Observable<TaoCheResBean> configObservable = AppConfigManager.getAppConfigAsync("usedCar", TaoCheResBean.class);
        if (configObservable != null) {
            configObservable.subscribe(new Consumer<TaoCheResBean>() {
                @Override
                public void accept(TaoCheResBean taoCheResBean) throws Exception {
                    if (!canReceive()) return;
                    if (taoCheResBean != null && taoCheResBean.yuyuemaiche != null) {
                        //运营位
                        final TaoCheResBean.YuYueMaiChe yuyuemaiche = taoCheResBean.yuyuemaiche;
                        // The banner is set up only when the config has both an image and a target
                        // URL, so a half-filled config shows nothing. The exposure event fires
                        // once for each config emission that passes this check.
                        if (!TextUtils.isEmpty(yuyuemaiche.image)
                                && !TextUtils.isEmpty(yuyuemaiche.url)
                                && operationPosition != null) {
                            operationPosition.setVisibility(View.VISIBLE);
                            ClickTracker.getInstance().setExposureId("yuyuemaichechenggongyunyingwei").sendExposure();
                            // The 6dp corner radius is converted to pixels for the current screen
                            // density before it is given to the loader.
                            ImageLoader.load(yuyuemaiche.image).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(operationPosition);
                            operationPosition.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSActionInstrumentation.onClickEventEnter(view, this);
                                    // A banner click sends the exposure id and the click id
                                    // together, then routes to the configured URL.
                                    ClickTracker.getInstance().setExposureId("yuyuemaichechenggongyunyingwei").setClickId("yuyuemaichechenggongyunyingwei").send();
                                    Router2.build(yuyuemaiche.url).go(TaoCheSellCarResultActivity.this);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                // Config errors are ignored, leaving the banner in its layout state.
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }


        ((SellCarResultPresenter) presenter).loadLikeInfo(LIKE_INFO_TAG, carId);
    }

    @Override
    public SellCarResultPresenter createPresenter() {
        // The casts to SellCarResultPresenter elsewhere in this class rely on this method
        // returning that type.
        return new SellCarResultPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Tags not listed here are ignored. A null tag would throw, because a String switch
        // dereferences its argument.
        switch (tag) {
            case LIKE_INFO_TAG:
                // The instanceof test also rejects null. Any other result type leaves the
                // recommendation section unchanged.
                if (result == null || !(result instanceof LikeBean)) return;
                showLikeCars(((LikeBean) result).list);
                break;
            case DEALER_ENQUIRY_TAG:
                // Success dialog for the enquiry sent from onAskPrice. It has a single button,
                // which tracks selectedItem and dismisses the dialog.
                final Dialog dialog = DialogBuilder.create().title("提交成功").message("销售顾问会尽快与您联系").
                        buttons(new DialogButton[]{new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        EventTracker.trackClick("wozhidaole", selectedItem, "car_model");
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "知道了";
                            }
                        }}).build(this);
                // Not cancelable, so back presses and outside taps do not close it; only the
                // button does.
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    public void showLikeCars(List<LikeInfoBean> list) {
        // A null or empty list hides the whole recommendation section instead of showing an empty
        // list.
        if (list == null || list.size() == 0) {
            likeLayout.setVisibility(View.GONE);
            return;
        }
        likeLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recommendList.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not take part in nested scrolling with its
        // parent.
        recommendList.setNestedScrollingEnabled(false);
        // Each call builds a new adapter, replacing any earlier list. This activity is registered
        // as the listener, so row enquiry taps reach onAskPrice.
        TaocheRecommendCarAdapter adapter = new TaocheRecommendCarAdapter(this, list);
        adapter.setListener(this);
        recommendList.setAdapter(adapter);
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {

    }

    @Override
    public void onAskPrice(int position, String carId, TextView askPriceBtn) {
        // Positions are reported 1-based, so the first row (position 0) is sent as "1".
        EventTracker.track("lijixunjia", String.valueOf(position + 1), carId, "yuyuemaichechenggong", "car_model");
        // Recorded before the protocol check, so even a blocked enquiry updates the id the dialog
        // would report.
        selectedItem = carId;
        if (protocolChecked) {
            // The button is marked as asked and its listener removed before the request is sent.
            // Each row can therefore enquire once, whatever the request's outcome.
            askPriceBtn.setText("已询价");
            askPriceBtn.setTextColor(ContextCompat.getColor(this, R.color.taoche_c_CCCCCC));
            askPriceBtn.setBackgroundResource(R.drawable.taoche_shape_100dp_eeeeee);
            askPriceBtn.setOnClickListener(null);
            // The stored clues phone and name are sent with the enquiry. An empty name is replaced
            // with a generic customer label before the presenter call that follows.
            String cluesPhone = AccountRouter.getCluesPhone(this);
            String cluesUserName = AccountRouter.getCluesUserName(this);
            if (TextUtils.isEmpty(cluesUserName)) {
                cluesUserName = "询价客户";
            }
            ((SellCarResultPresenter) presenter).saveDefaultDealerEnquiry(DEALER_ENQUIRY_TAG, carId, cluesUserName, cluesPhone, "xundijia", "ershouchejiagezhanshiye", "", TextUtil.orEmpty(Eventor.getEventValue()), this);
        } else {
            // With the checkbox unchecked, only a toast is shown. The button stays active so the
            // user can retry after checking it.
            ToastUtils.show("请勾选隐私协议");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to instrumentation before normal handling. The super result is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override below brackets its super call with instrumentation, so the
        // recorded timing covers the base class's work.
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
        // Start and stop are also reported to the application state monitor, before the super
        // calls run.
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
