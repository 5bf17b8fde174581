/*
 * Collects a name, ID card number, phone number and delivery address, checks them, and passes them
 * to ETCCarCheckActivity. onCreate inflates the layout, sets the title and runs initViews.
 * initViews looks up the four inputs, prefills the phone from LoginRouter and makes this activity
 * the next button's listener. onClick runs validateInput and starts the next screen only when
 * every check passes. The lifecycle overrides only wrap the superclass calls in NetworkBench
 * tracing hooks.
 */
package com.ralvadex.carservice.view.activity;

import presenter.LoginRouter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class ETCIdentityCheckActivity extends BPBaseActivity implements View.OnClickListener {
    public NBSTraceUnit traceUnit;

    private EditText nameInput;
    private EditText phoneInput;
    private EditText idCardInput;
    private EditText addressInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns runs last. The recorded
        // span therefore covers layout inflation, the title and the view lookups.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_identity_check);
        titleStyle().defaultStyle().setTitle("身份校验");
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        nameInput = (EditText) findViewById(R.id.et_identity_check_name);
        idCardInput = (EditText) findViewById(R.id.et_identity_check_id_card);
        phoneInput = (EditText) findViewById(R.id.et_identity_check_phone);
        // The phone field is prefilled only when LoginRouter returns a non-empty number, since
        // TextUtils.isEmpty treats null and zero length alike. The user can still edit the
        // prefilled value.
        String phoneNum = LoginRouter.getMobileNum();
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneInput.setText(phoneNum);
        }
        addressInput = (EditText) findViewById(R.id.et_identity_check_receive_address);
        // Only the next button gets this activity as listener, so onClick does not check the view
        // id.
        findViewById(R.id.identity_check_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Values are read again after validation with the same trim, so surrounding spaces never
        // reach ETCCarCheckActivity.
        if (validateInput()) {
            String realName = nameInput.getText().toString().trim();
            String idNum = idCardInput.getText().toString().trim();
            String phoneNum = phoneInput.getText().toString().trim();
            String address = addressInput.getText().toString().trim();
            ETCCarCheckActivity.start(this, realName, idNum, phoneNum, address);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Checks run in screen order and stop at the first failure, showing one toast and returning
     * false. For example, a valid 18-character ID with a 10-character phone fails at the phone
     * length check, even if the address is also empty.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            ToastUtils.show("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(idCardInput.getText().toString().trim())) {
            ToastUtils.show("请输入身份证号");
            return false;
        }
        // Only the trimmed length is compared, so the characters themselves are not checked here.
        // A 17-character entry fails with this toast.
        if (idCardInput.getText().toString().trim().length() != 18) {
            ToastUtils.show("身份证位数不正确");
            return false;
        }
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtils.show("请输入手机号");
            return false;
        }
        // The phone must be exactly 11 characters after trimming, so an entry with spaces around
        // 11 characters passes.
        if (phoneInput.getText().toString().trim().length() != 11) {
            ToastUtils.show("手机号位数不正确");
            return false;
        }
        if (TextUtils.isEmpty(addressInput.getText().toString().trim())) {
            ToastUtils.show("请输入收货地址");
            return false;
        }
        return true;
    }

    /**
     * Starts the screen with no extras; every value comes from user input or LoginRouter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ETCIdentityCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the instrumentation, then leaves back and other key handling to
        // the superclass.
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
        // Reports the start by class name before super.onStart; onStop mirrors this with
        // activityStopped.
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
