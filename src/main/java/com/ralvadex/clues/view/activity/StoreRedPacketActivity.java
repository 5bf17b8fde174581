/*
 * Shows an in-store red-packet landing page. On creation it asks the RedPacketPresenter for the
 * push activity's info, fills the amount into moneyView and keeps payAmount, serialId and
 * pushActiveId for later. Tapping the claim button checks the privacy box state and login, logging
 * in first if needed. submitOrder then sends a create-order request with the saved values plus a
 * contact name and phone. Both requests report back through onRequestSuccess and onRequestFail,
 * told apart by tag; a created order with no message opens the red-packet detail screen and closes
 * this one.
 */
package com.ralvadex.clues.view.activity;

import presenter.PresenterObserver;
import presenter.RedPacketPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.OrderBean;
import com.ralvadex.clues.bean.PushActiveInfoBeen;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import io.reactivex.Observable;

@NBSInstrumented
@ActivityRouter(path = "xuanche/StoreRedPacket", desc = "到店红包push落地页", group = "draronoApp")
public class StoreRedPacketActivity extends BaseCluesActivity {

    /**
     * Tag sent with the active-info request and matched in onRequestSuccess to tell its result
     * from the create-order result.
     */
    private static final String PUSH_ACTIVE_INFO_TAG = "GET_PUSH_ACTIVE_INFO";
    FormProtocolCheckBox protocolCheckBox;

    /**
     * Mirrors the protocol checkbox through onCheckedChange and starts true, so a claim goes ahead
     * until the user unchecks the box.
     */
    private boolean agreedPrivacy = true;
    /**
     * serialId, pushActiveId and payAmount are set only by a successful active-info response and
     * are sent as they are by submitOrder; until that response arrives they are null.
     */
    private String serialId;
    private String pushActiveId;
    private String payAmount;
    private TextView moneyView;
    private TextView descriptionView;
    /**
     * orderId and orderNum come from the create-order response and are passed to the detail
     * screen; a failed order clears orderId.
     */
    private String orderId;
    private String orderNum;

    @Override
    public CluesPresenter createPresenter() {
        // newPresenter returns a RedPacketPresenter, which is why requestActiveInfo and
        // submitOrder can cast the presenter field to that type.
        return newPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_store_red_packet);
        // Views are bound before the info request because its success callback writes into
        // moneyView.
        bindViews();

        requestActiveInfo();

        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindViews() {
        moneyView = (TextView) findViewById(R.id.clues_tv_money);
        descriptionView = (TextView) findViewById(R.id.clues_tv_text);
        protocolCheckBox = (FormProtocolCheckBox) findViewById(R.id.carmodel_fpcb_protocol);
    }

    /**
     * Passes this activity as the callback, so the result arrives in onRequestSuccess under
     * PUSH_ACTIVE_INFO_TAG.
     */
    private void requestActiveInfo() {
        ((RedPacketPresenter) presenter).loadPushActiveInfo(PUSH_ACTIVE_INFO_TAG, this);
    }


    private void bindListeners() {
        findViewById(R.id.clues_ljlq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every return path below calls onClickEventExit to pair with this enter call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventorUtils2.trackClickCarModel("linghongbao", "", "");
                // An unchecked privacy box shows a toast and ends the click with no login and no
                // order.
                if (!agreedPrivacy) {
                    ToastUtils.show("请勾选隐私协议");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (!LoginHelper.isLoggedIn()) {
                    // A logged-out user logs in first, and the order is submitted only when the
                    // login observable reports success; errors are ignored, and a null observable
                    // means nothing is submitted.
                    Observable<Intent> observable = LoginHelper.startLogin(StoreRedPacketActivity.this);
                    if (observable != null) {
                        observable.subscribe(new PresenterObserver() {
                            @Override
                            public void handleError(Throwable throwable) {
                            }

                            @Override
                            public void handleSuccess(Object intent) {
                                submitAfterLogin((Intent) intent);
                            }

                            public void submitAfterLogin(Intent intent) {
                                submitOrder();
                            }
                        });
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                submitOrder();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        protocolCheckBox.setPressedStyle();
        // Link taps in the protocol text open the URL in the in-app web view; check changes update
        // agreedPrivacy, which the claim button reads.
        protocolCheckBox.setPrivacyListener(new FormProtocolCheckBox.ProtocolListener() {
            @Override
            public void onLinkClick(View view, String url) {
                BPWebViewActivity.open(StoreRedPacketActivity.this, url);
            }

            @Override
            public void onCheckedChange(View view, boolean checked) {
                agreedPrivacy = checked;
            }
        });

        findViewById(R.id.clues_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Shows a loading dialog that the create_order branch of onRequestSuccess or onRequestFail
     * dismisses. The name comes from the cache first, then from the logged-in user's name, and if
     * that is empty a fixed placeholder is used; a logged-out user gets an empty name. For
     * example, with no cached name and a logged-in user whose name is empty, the placeholder is
     * sent.
     */
    private void submitOrder() {
        LoadingDialog.show(this, "");
        String name = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_CALL");
        if (TextUtils.isEmpty(name)) {
            if (LoginHelper.isLoggedIn()) {
                name = LoginHelper.getUserName();
                if (TextUtils.isEmpty(name)) {
                    name = "红包客户";
                }
            } else {
                name = "";
            }
        }
        // Phone follows the same order with the mobile cache key, but where no phone is found it
        // is always an empty string, never a placeholder.
        String phone = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_MOBILE");
        if (StringUtils.isEmpty(phone)) {
            if (LoginHelper.isLoggedIn()) {
                phone = LoginHelper.getMobile();
                if (StringUtils.isEmpty(phone)) {
                    phone = "";
                }
            } else {
                phone = "";
            }
        }
        ((RedPacketPresenter) presenter).createOrder("create_order", pushActiveId, "1", serialId, "", name, phone, payAmount, this);
    }

    public RedPacketPresenter newPresenter() {
        return new RedPacketPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Results are routed by tag; these strings must match the tags passed to
        // loadPushActiveInfo and createOrder.
        switch (tag) {
            case PUSH_ACTIVE_INFO_TAG:
                // A null result or one of another type leaves the saved fields unchanged.
                if (result != null && result instanceof PushActiveInfoBeen) {
                    PushActiveInfoBeen been = (PushActiveInfoBeen) result;
                    payAmount = been.getPayAmount();
                    String amount = been.getAmount();
                    // The amount shown goes through safeText, while payAmount, a separate field,
                    // is the value the order sends.
                    moneyView.setText(ClueParams.safeText(amount));
                    serialId = been.getSerialId();
                    pushActiveId = been.getId();
                }
                break;
            case "create_order":
                // The dialog is dismissed before the result is checked, so it closes even when the
                // result is not an OrderBean.
                LoadingDialog.dismiss(this);
                if (result != null && result instanceof OrderBean) {
                    OrderBean orderBean = (OrderBean) result;
                    orderId = orderBean.getOrderId();
                    orderNum = orderBean.getOrderNum();
                    // A non-empty message is shown as a toast and the page stays open. An empty
                    // one opens the detail screen with the order number, the order id, the same
                    // type value "1" sent in createOrder and serialId, then closes this page.
                    if (!StringUtils.isEmpty(orderBean.getMessage())) {
                        LoadingDialog.dismiss(this);
                        ToastUtils.show(orderBean.getMessage());
                    } else {
                        startActivity(YiPaiRedPacketDetailActivity.createIntent(this, orderNum, orderId, "1", serialId));
                        finish();
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // Only create_order failures are handled: orderId is cleared, the dialog closed and the
        // throwable's message shown. An active-info failure leaves the saved fields unset.
        switch (tag) {
            case "create_order":
                orderId = "";
                LoadingDialog.dismiss(this);
                ToastUtils.show(throwable.getMessage());
            default:
        }
    }

    /**
     * onKeyDown and the lifecycle overrides below only wrap the framework call with tracing hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Not assigned or read anywhere in this class.
     */
    public NBSTraceUnit traceUnit;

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
