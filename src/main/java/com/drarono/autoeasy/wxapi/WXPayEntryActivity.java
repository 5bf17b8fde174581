/*
 * Activity that receives WeChat SDK callbacks. onCreate builds an IWXAPI from WxConfig.appId and
 * passes the launching intent to it, and onNewIntent passes any later intent to the same instance.
 * The SDK then calls onResp: a response whose type is 5 is copied into a PayResponse and sent to
 * PayManager, and after any response the activity finishes. The other lifecycle overrides wrap
 * their super calls with NBS tracing hooks.
 */
package com.drarono.autoeasy.wxapi;

import presenter.PayResponse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarono.paylibrary.PayManager;

/**
 * 用于微信支付
 */
@NBSInstrumented
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
    public NBSTraceUnit traceUnit;
    private IWXAPI wxApi;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        // Tracing starts before super.onCreate and ends after the SDK has handled the intent, so
        // the traced span covers the whole creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // wxApi must be created here, because onNewIntent uses it without a null check.
        wxApi = WXAPIFactory.createWXAPI(this, WxConfig.appId);
        wxApi.handleIntent(getIntent(), this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent makes later getIntent calls return this newest intent
		// instead of the one that launched the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        Log.d("sudi","微信支付resp [" + resp.errCode + "]");
        // Responses of any other type are not forwarded, but they still reach finish below.
        if(resp.getType() == 5) {
            Log.d("sudi","微信支付resp [" + resp.errCode + "]");

            PayResponse response = new PayResponse();
            PayResponse.WxResponseInfo playResp = new PayResponse.WxResponseInfo();
            playResp.errCode = resp.errCode;
            playResp.errStr = resp.errStr;
            playResp.openId = resp.openId;
            playResp.transaction = resp.transaction;
            response.result = playResp;
            // The message carries the WxResponseInfo's string form, so the receiver gets both the
            // structured result and its text.
            response.message = playResp.toString();
            PayManager.getInstance().onEvent(response);
        }

        // Finishing here closes the activity after every response, whether it was forwarded or
        // not.
        finish();
    }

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
