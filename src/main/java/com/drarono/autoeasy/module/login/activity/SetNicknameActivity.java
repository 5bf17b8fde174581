/*
 * Edits the user's nickname. The field is prefilled from UserInfoHelper, a clear icon shows only
 * while the field has text, and Save checks the text with NameValidator before asking for
 * confirmation. A confirmed save passes the current text to SetNicknamePresenter, which was given
 * this activity as its view; the contract callbacks below only drive dialogs, toasts and the
 * result. Success sets RESULT_OK and finishes, so whoever used start() receives the result under
 * its request code.
 */
package com.drarono.autoeasy.module.login.activity;

import common.DialogUtil;
import common.NameValidator;
import com.ralvadex.libcommon.tools.ResourceUtils;
import common.SetNicknameContract;
import common.SetNicknamePresenter;
import com.ralvadex.carmodel.utils.UserInfoHelper;
import com.ralvadex.libcommon.tools.ToastUtils;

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
public class SetNicknameActivity extends BaseActivity implements SetNicknameContract.View2, View.OnClickListener {
    private SetNicknameContract.Presenter presenter;
    private EditText nameEdit;
    private ImageView clearIcon;
    public NBSTraceUnit _nbs_trace;

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the screen is opened
     * for a result so the caller's onActivityResult gets requestCode back.
     */
    public static void start(Context context, int requestCode) {
        Activity activity = (Activity) context;
        activity.startActivityForResult(new Intent(context, SetNicknameActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_set_nick_name);
        initViews();
        presenter = new SetNicknamePresenter(this);
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        LoginTitleView titleView = (LoginTitleView) findViewById(R.id.title_view);
        titleView.setLeftViewText(ResourceUtils.getString(R.string.login_cancel));
        titleView.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cancel finishes without calling setResult, so the caller sees RESULT_CANCELED.
                SetNicknameActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        titleView.setRightViewText(ResourceUtils.getString(R.string.login_save));
        titleView.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Validation runs on every Save tap; an invalid name only shows the tip and opens
                // no dialog.
                if (NameValidator.isInvalid(nameEdit.getText().toString())) {
                    showNicknameTip();
                } else {
                    confirmSave();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        clearIcon = (ImageView) findViewById(R.id.iv_clear_name);
        clearIcon.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.et_name);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, clearing the field gives length 0 and hides the icon while keeping
                // its space in the layout; typing one character shows it again.
                clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // The name is set after the watcher is registered, so afterTextChanged runs and the clear
        // icon matches the prefilled text; an empty stored name leaves the icon hidden.
        nameEdit.setText(UserInfoHelper.getUserName());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == clearIcon) {
            // Emptying the field triggers afterTextChanged, which hides the clear icon.
            nameEdit.setText("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void setPresenter(SetNicknameContract.Presenter presenter) {
        // Replaces the presenter created in onCreate with whichever one is passed in.
        this.presenter = presenter;
    }

    @Override
    public void showNicknameTip() {
        showToast(R.string.login_set_nickname_tip);
    }

    @Override
    public void confirmSave() {
        // The positive button reads the field when it is pressed, so the saved name is the text at
        // that moment; both buttons dismiss the dialog themselves.
        DialogUtil.showConfirmDialog(this, getString(R.string.login_do_you_confirm_save), ResourceUtils.getString(R.string.login_confirm_save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.saveNickname(nameEdit.getText().toString());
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
    public void showSending() {
        // hideLoading closes the dialog opened here; these callbacks touch only the UI.
        DialogUtil.showLoading(this, ResourceUtils.getString(R.string.login_sending));
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideLoading(this);
    }

    @Override
    public void onSaveSuccess() {
        showToast(R.string.login_saved);
        // RESULT_OK must be set before finish() for the caller to receive it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onNetError() {
        showToast(R.string.login_error_net);
    }

    @Override
    public void showMessage(String msg) {
        // Shows a message supplied by the caller as is, unlike the other callbacks, which use
        // fixed string resources.
        ToastUtils.show(msg);
    }

    /**
     * These lifecycle overrides only wrap their super calls with NBS instrumentation hooks.
     */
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
