/*
 * Hosts one of two phone flows chosen by the "flag" extra. 0, the default and what startWithToken
 * gives, shows CancellationVerifyFragment with the passed token. Any other value shows
 * ChangeMobileFragment under a title bar whose left button depends on the current step. step
 * starts as the flag and is replaced through onStepChanged, the StepCallback method. While step is
 * 1 the left button just closes the page; at any other step it asks for confirmation in a dialog.
 * Lifecycle overrides add NBS hooks around the superclass calls.
 */
package com.ralvadex.personalcenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.fragemnt.CancellationVerifyFragment;
import com.ralvadex.personalcenter.fragemnt.ChangeMobileFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 手机验证页
 */
@NBSInstrumented
public class PhoneVerifyActivity extends BasePersonalCenterActivity implements ChangeMobileFragment.StepCallback {

    public NBSTraceUnit nbsTraceUnit;

    /**
     * Holds the flag at first, then whatever onStepChanged last reported. It picks the fragment
     * once in setupFragment and decides the left-button action on every click.
     */
    private int step;

    /**
     * 修改绑定
     */
    public static void startForResult(final Activity context, int requestCode) {
        final Intent intent = new Intent(context, PhoneVerifyActivity.class);
        // flag 1 selects the change-mobile flow and sets the starting step to 1, where the left
        // button closes without asking.
        intent.putExtra("flag", 1);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes no flag, so onCreate reads the default 0 and the cancellation flow receives this
     * token.
     */
    public static void startWithToken(final Context context, String token) {
        final Intent intent = new Intent(context, PhoneVerifyActivity.class);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_phone_verify);
        // Missing "flag" gives 0, the cancellation flow.
        step = getIntent().getIntExtra("flag", 0);
        setupFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupFragment() {
        BasePersonCenterFragment fragment;
        // Cancellation path keeps the title bar's default left-button behaviour. A missing "token"
        // extra passes null to the fragment.
        if (step == 0) {
            titleStyle()
                    .defaultStyle()
                    .setTitle("\u6ce8\u9500\u8d26\u53f7")
                    .setShadowVisible(false);
            fragment = CancellationVerifyFragment.newInstance(getIntent().getStringExtra("token"));
        } else {
            titleStyle()
                    .defaultStyle()
                    .setTitle("\u66f4\u6539\u624b\u673a\u53f7")
                    .setShadowVisible(false)
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // step is read at click time, so it reflects the latest onStepChanged
                            // value. Step 1 finishes directly; any other value shows the exit
                            // dialog.
                            if (step == 1) {
                                finish();
                            } else {
                                showExitDialog();
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
            fragment = ChangeMobileFragment.newInstance();
        }
        // replace leaves only the chosen fragment in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.personcenter_verify_content, fragment)
                .commit();
    }

    private void showExitDialog() {
        // The first button supplies only its label; the second confirms leaving.
        DialogBuilder.create()
                .setContent("\u9000\u51fa\u6362\u7ed1\uff1f")
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.personcenter_cancel);
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return "\u9000\u51fa";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // The dialog is dismissed before finish so it doesn't outlive the
                                // activity's window.
                                dialog.dismiss();
                                finish();
                            }
                        };
                    }
                })
                .build(this)
                .show();
    }

    @Override
    public void onStepChanged(int step) {
        // Accepts any value; only 1 has its own meaning in the left-button handler.
        this.step = step;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Same NBS bracketing as the other lifecycle overrides; onStart and onStop report to the
        // state monitor before calling super.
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
