/*
 * Lets the user edit and save a real name. The field starts with the stored name. The title bar's
 * right action validates the text and asks for confirmation, and only the confirm button hands the
 * text to the presenter. The RealNameContract.View2 methods give the presenter ways to show
 * progress, errors and success. Success sets RESULT_OK and finishes, so a caller started through
 * start() gets that result. Cancelling finishes without setting a result, which Android reports to
 * the caller as RESULT_CANCELED.
 */
package com.drarono.autoeasy.module.login.activity;

import common.DialogUtil;
import common.NameValidator;
import common.RealNameActivityPresenter;
import common.RealNameContract;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.carmodel.utils.UserInfoHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.widget.LoginTitleView;

@NBSInstrumented
public class SetRealNameActivity extends BaseActivity implements RealNameContract.View2, View.OnClickListener {
    /**
     * Built in onCreate after the views are bound, and setPresenter can replace it. Only the
     * confirm-dialog handler reads it, and that dialog can only appear after onCreate has
     * finished.
     */
    private RealNameContract.Presenter        presenter;
    private EditText                          nameEdit;
    private ImageView                         clearNameView;

    /**
     * The context must be an Activity, or the cast throws ClassCastException. requestCode comes
     * back to the caller together with the result set in onSetRealNameSuccess.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, SetRealNameActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before any setup and exitMethod closes it once the presenter exists, so
        // the traced span covers layout inflation and view binding.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_set_real_name);
        initViews();
        presenter = new RealNameActivityPresenter(this);
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        LoginTitleView titleView = findViewById(R.id.title_view);
        titleView.setLeftViewText(ResourceUtils.getString(R.string.login_cancel));
        titleView.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        titleView.setRightViewText(ResourceUtils.getString(R.string.login_save));
        titleView.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The name is checked only when Save is tapped, not while typing. An invalid name
                // shows a tip and nothing is sent.
                boolean invalid = NameValidator.isInvalid(nameEdit.getText().toString());
                if(invalid) {
                    showSetRealNameTip();
                } else {
                    showSaveConfirmDialog();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        clearNameView = findViewById(R.id.iv_clear_name);
        clearNameView.setOnClickListener(this);
        nameEdit = findViewById(R.id.et_name);
        // The watcher is attached before the stored name is written below. The setText call
        // therefore runs afterTextChanged, and the clear icon already matches the initial text.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field
                // does not shift as text appears or empties. For example, typing "A" gives
                // VISIBLE, and deleting it again gives INVISIBLE.
                int visibility = s.length() > 0 ? View.VISIBLE : View.INVISIBLE;
                clearNameView.setVisibility(visibility);
            }
        });

        String name = UserInfoHelper.getRealName();
        nameEdit.setText(name);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Compared by reference, not by id. Clearing the text fires the watcher above, which then
        // hides the icon.
        if(v == clearNameView) {
            nameEdit.setText("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean isActive() {
        // Reports false once finish() has been called, for example after a successful save.
        return !isFinishing();
    }

    @Override
    public void setPresenter(RealNameContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSetRealNameTip() {
        toast(R.string.login_plz_set_real_name_tip);
    }

    @Override
    public void showSaveConfirmDialog() {
        DialogUtil.showConfirmDialog(this, getString(R.string.login_do_you_confirm_save),
            ResourceUtils.getString(R.string.login_confirm_save), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reads the field at the moment Confirm is pressed and passes it to the
                    // presenter. Cancel only dismisses the dialog and leaves the field unchanged.
                    presenter.setRealName(nameEdit.getText().toString());
                    dialog.dismiss();
                }
            }, ResourceUtils.getString(R.string.login_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
    }

    @Override
    public void showSendingProgress() {
        DialogUtil.showLoading((Context) this, ResourceUtils.getString(R.string.login_sending));
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideLoading(this);
    }

    @Override
    public void onSetRealNameSuccess() {
        toast(R.string.login_set_real_name_success);
        // The result must be set before finish() so that the caller started through start()
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSetRealNameFailed() {
        toast(R.string.login_set_real_name_failed);
    }

    @Override
    public void showNetError() {
        toast(R.string.login_error_net);
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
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
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
