/*
 * Loads recommended trade sources for the current city, serial and used car, and lets the user
 * submit a contact request for any of them. onCreate sends the recommendation request through
 * HomeTaoCheModel under recommendTag. onRequestSuccess matches the returned tag and either fills
 * the RecyclerView or, for saveClueTag, shows a confirmation dialog. A row's ask-price click
 * reaches onAskPriceClick, which updates that row and calls saveClue to submit the phone number
 * from ContactInfoProvider. The protocolChecked flag, set by the privacy checkbox, gates both of
 * those steps.
 */
package com.ralvadex.taoche.view.activity;

import presenter.ApiParams;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.taoche.R;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.adapter.RecommendCarAdapter;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceBean;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceResponseBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.model.HomeTaoCheModel;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.ContactInfoProvider;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.widget.FormProtocolCheckBox;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class TaoCheAskPriceSucessActivity extends BaseCarModelActivity implements RecommendCarAdapter.OnAskPriceClickListener {
    /**
     * These request tags are passed to HomeTaoCheModel, and the switch in onRequestSuccess
     * compares against these exact strings to tell the two responses apart.
     */
    private static final String saveClueTag = "S_TAG_SAVE_CLUE";
    public final String recommendTag = "S_TAG_GET_RECOMMEND_DATA";
    @BindView(R.id.carmodel_fpcb_protocol)
    FormProtocolCheckBox mCluesTvConfrimTip;
    @BindView(R.id.clues_tv_text_mianze)
    TextView cluesTextMianze;
    @BindView(R.id.clues_ll_like)
    LinearLayout mLlRecommend;
    /**
     * newIntent supplies only uCarId and serialId; the injector reads price as well, and
     * Bundle.get gives null for an extra that is absent.
     */
    @IntentParam(value = "uCarId")
    public String uCarId;
    @IntentParam(value = "price")
    public String price;
    @IntentParam(value = "serialId")
    public String serialId;
    public NBSTraceUnit traceUnit;
    @BindView(R.id.carmodel_rlv_recommend_car)
    RecyclerView mRlvRecommendCar;
    private Unbinder unbinder;
    private RecommendCarAdapter recommendAdapter;
    /**
     * Holds the latest list from onRequestSuccess; onAskPriceClick indexes it by adapter position,
     * so it must stay in the same order as the adapter's data.
     */
    private List<TaoCheRecommendTradeSourceBean> recommendTrades;

    /**
     * Both presenter getters delegate to createPresenter, which returns null here.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public Object getPresenterObject() {
        return createPresenter();
    }

    /**
     * Puts the two extras under the same keys that the injector reads back.
     */
    public static Intent newIntent(Context context, String ucarId, String serialId) {
        Intent intent = new Intent(context, TaoCheAskPriceSucessActivity.class);
        intent.putExtra("uCarId", ucarId);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns runs last, so the traced
        // span covers inflation, binding and the request setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoche_activity_tao_che_ask_price_sucess);
        // Binding must come before the listener setup below, because mCluesTvConfrimTip stays null
        // until ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        // The recommendation request combines the configured city with serialId and uCarId, the
        // two fields read from the launch Intent.
        ParamsBuilder paramBuilder = new ParamsBuilder();
        paramBuilder.put("cityId", AppConfigStrings.getCityId());
        paramBuilder.put("serialId", serialId);
        paramBuilder.put(ApiParams.ucarIdCamel, uCarId);
        HomeTaoCheModel.getsInstance().getRecommendTradeSource(recommendTag, this, paramBuilder.getParams(), false);
        // These page-level tracking parameters identify the page by its serial id with the
        // car_model type.
        HashMap<String, Object> param = new HashMap<>();
        param.put("refid", serialId);
        param.put("teftype", "car_model");
        Eventor.setPageParams(param);
        // The listener opens protocol links in the in-app web view and copies the checkbox state
        // into protocolChecked.
        mCluesTvConfrimTip.appendPrivacyLink(new FormProtocolCheckBox.ProtocolClickListener() {
            @Override
            public void onProtocolClick(View view, String url) {
                BPWebViewActivity.open(TaoCheAskPriceSucessActivity.this, url);
            }

            @Override
            public void onProtocolCheckedChange(View view, boolean checked) {
                protocolChecked = checked;
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {

    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        // Responses are routed by tag, and any tag other than the two known ones matches no case
        // and is ignored.
        switch (tag) {
            case recommendTag:
                TaoCheRecommendTradeSourceResponseBean recommendTradeSourceResponseBean = null;
                // recommendTrades is overwritten whenever the bean type matches, even with a null
                // or empty list, but the views are only rebuilt when that list has at least one
                // entry.
                if (object != null && object instanceof TaoCheRecommendTradeSourceResponseBean) {
                    recommendTradeSourceResponseBean = (TaoCheRecommendTradeSourceResponseBean) object;
                    recommendTrades = recommendTradeSourceResponseBean.getSerialList();
                    if (recommendTrades != null && recommendTrades.size() > 0) {
                        showRecommendCars(recommendTrades);
                    }
                }
                break;
            case saveClueTag:
                // A saved clue produces a dialog that cannot be cancelled by back or an outside
                // touch, so its single button, which only dismisses it, is the way to close it.
                Dialog dialog = DialogBuilder.create().title("提交成功")
                        .message("商家会尽快与您联系").buttons(new DialogButton[]{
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
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }

                                            }
                                        };
                                    }
                                }
                        })
                        .build(TaoCheAskPriceSucessActivity.this);
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    /**
     * The close button records a click event with the serial id and then finishes the activity.
     */
    @OnClick({R.id.clues_iamgeview_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clues_iamgeview_close:
                EventTracker.trackClick("guanbi", serialId, "car_model");
                finish();
                break;
        }
    }

    /**
     * 显示推荐供应商
     *
     * @param recommendTrades 推荐供应商信息
     */
    public void showRecommendCars(List<TaoCheRecommendTradeSourceBean> recommendTrades) {
        if (recommendTrades == null || recommendTrades.size() == 0) {
            mLlRecommend.setVisibility(View.GONE);
        } else {
            mLlRecommend.setVisibility(View.VISIBLE);
            // Each call creates a new layout manager and adapter, which replace any earlier ones;
            // nested scrolling is turned off so the list takes no part in nested scrolling.
            mRlvRecommendCar.setLayoutManager(new LinearLayoutManager(this));
            mRlvRecommendCar.setNestedScrollingEnabled(false);
            recommendAdapter = new RecommendCarAdapter(this, recommendTrades);
            // The activity itself receives the ask-price clicks from every row.
            recommendAdapter.setAskPriceListener(this);
            mRlvRecommendCar.setAdapter(recommendAdapter);
        }
    }

    /**
     * Starts true, so asking is allowed until the user unchecks the privacy checkbox; only the
     * checkbox listener set in onCreate changes it.
     */
    private boolean protocolChecked = true;

    @Override
    public void onAskPriceClick(TaoCheRecommendTradeSourceBean recommendTradeSourceBean, int position) {
        // With the protocol unchecked, a toast is shown and the method returns before any change
        // to the list or any request.
        if (!protocolChecked) {
            ToastUtils.show("请勾选个人信息\n保护声明");
            return;
        }
        // position indexes recommendTrades directly: a click on the third row sets
        // recommendTrades.get(2).type to 2, then the whole list is handed back to the adapter and
        // redrawn. An empty or null list skips everything, including the clue request.
        if (!CollectionUtils.isEmpty(recommendTrades)) {
            TaoCheRecommendTradeSourceBean tradeSourceBean = recommendTrades.get(position);
            tradeSourceBean.type = 2;
            recommendTrades.set(position, tradeSourceBean);
            if (recommendAdapter != null) {
                recommendAdapter.setDataList(recommendTrades);
                recommendAdapter.notifyDataSetChanged();
            }
            // The clue and the click event use the bean passed in by the adapter rather than the
            // list entry, so a null bean still updates the row but sends nothing.
            if (recommendTradeSourceBean != null) {
                saveClue(recommendTradeSourceBean);
                HashMap<String, Object> params = new HashMap<>();
                params.put("ctitle", "ershouchelijiyuyue");
                params.put("crgn", "chenggongtanceng");
                params.put("refid", recommendTradeSourceBean.serialId);
                params.put("reftype", "car_model");
                params.put("pfrom_id", recommendTradeSourceBean.source);
                Eventor.track(Eventor.Type.CLICK, params);
            }
        }
    }


    /**
     * 询价功能
     */
    private void saveClue(TaoCheRecommendTradeSourceBean tradeSourceBean) {
        // The phone number is read before this guard, which repeats the protocolChecked check that
        // onAskPriceClick already makes.
        String mobile = ContactInfoProvider.getPhone(this);
        if (!protocolChecked) {
            ToastUtils.show("请勾选个人信息\n保护声明");
            return;
        }
        ParamsBuilder paramBuilder = new ParamsBuilder();
        paramBuilder.put("cityId", AppConfigStrings.getCityId());
        // The mobile number goes through CipherUtils.aesEncryptUrlSafe with a fixed key string
        // before it is added.
        paramBuilder.put("mobile", CipherUtils.aesEncryptUrlSafe(mobile, "<ENCRYPTION_KEY>"));
        // The trade source's uCarId is sent twice, under the uCarId key and as carId, and its
        // serialId is sent as csId.
        paramBuilder.put(ApiParams.uCarId, tradeSourceBean.uCarId);
        paramBuilder.put("csId", tradeSourceBean.serialId);
        paramBuilder.put("carId", tradeSourceBean.uCarId);
        paramBuilder.put(ApiParams.cTitle, "");
        // The page title and page source come from Eventor, and the remaining tracking fields are
        // sent as empty strings.
        paramBuilder.put(ApiParams.pTitle, Eventor.getPageTitle());
        paramBuilder.put(ApiParams.crgn, "");
        paramBuilder.put(ApiParams.pFrom, TextUtil.orEmpty(Eventor.getPageFrom()));
        paramBuilder.put(ApiParams.shelvesId, "");
        // The reply returns to onRequestSuccess under saveClueTag, which then shows the
        // confirmation dialog.
        HomeTaoCheModel.getsInstance().saveTaoCheClue(saveClueTag, this, paramBuilder.getParams());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate never reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Each lifecycle and key override below reports to the NBS agent with the class name around
     * the usual super call, and returns super's result unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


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
