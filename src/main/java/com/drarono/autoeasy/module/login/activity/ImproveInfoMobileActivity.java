/*
 * Collects and formats a mobile number for a user who arrives from a third-party login, asks
 * PhoneCodePresenter to send an SMS code for it, then opens VerifyMsgCodeActivity with that number
 * and the platform, openId, name and avatar extras put in by createIntent. A TextWatcher reshapes
 * the input into a spaced 3-4-4 form. The submit button is enabled only when that form is complete
 * and the policy box is checked. The activity registers on EventBus in initViews and finishes on
 * either login event, and a remote loginDesc config may replace the button and tip texts once it
 * arrives.
 */
package com.drarono.autoeasy.module.login.activity;

import presenter.PresenterObserver;
import presenter.RegisterContract;
import presenter.LoginSuccessEvent;
import presenter.LoginEvent;
import presenter.LoginState;
import presenter.PhoneCodePresenter;
import presenter.LoginTracker;
import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.KeyboardUtils;
import presenter.InputValidator;
import presenter.PhoneNumberFormatter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.data.LoginDesc;
import com.drarono.autoeasy.module.login.widget.PoliceView;
import com.drarono.autoeasy.module.login.widget.SelectionEditText;
import com.drarono.autoeasy.module.login.widget.SubmitView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ImproveInfoMobileActivity extends BaseActivity implements RegisterContract.VerifyCodeView, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    // region views
    @BindView(R.id.et_phone)
    SelectionEditText etPhone;
    @BindView(R.id.tv_user_policy)
    PoliceView policeView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_next)
    SubmitView submitView;
    @BindView(R.id.tv_tips)
    TextView tvTitleTips;
    @BindView(R.id.view_welfare_2)
    View viewSafely;
    @BindView(R.id.tv_savely)
    TextView tvSafely;
    // endregion
    private PhoneCodePresenter presenter;
    /**
     * Set only by submitPhone to the normalized number; openVerifyCode forwards it, so it relies
     * on a submit having run first.
     */
    private String phoneNumber;
    /**
     * Starts true, so the button at first depends only on the number; PoliceView changes it
     * through onCheckedChanged.
     */
    private boolean agreedToPolicy = true;

    /**
     * Packs the third-party login data into extras under keys that openVerifyCode reads back, so
     * the keys must match there.
     */
    public static Intent createIntent(Context context, int platForm, String openId, String name, String headimg) {
        Intent intent = new Intent(context, ImproveInfoMobileActivity.class);
        intent.putExtra("loginType", platForm);
        intent.putExtra("openId", openId);
        intent.putExtra("thirdName", name);
        intent.putExtra("avatar", headimg);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_third_new);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // Registered first so the login events can close this screen; finish and onDestroy both
        // unregister.
        EventBusHelper.register(this);
        presenter = new PhoneCodePresenter(this);

        submitView.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        viewSafely.setOnClickListener(this);
        tvSafely.setOnClickListener(this);

        // Posted so the keyboard is requested after the field is laid out; it is skipped if the
        // screen is already finishing by then.
        etPhone.post(() -> {
            if (isActive())
                KeyboardUtils.showKeyboard(etPhone);
        });
        policeView.setStyle(2, new PoliceView.PoliceListener() {
            @Override
            public void onClick(View view, String url) {
                Router2.build(url).go(ImproveInfoMobileActivity.this);
            }

            @Override
            public void onCheckedChanged(boolean isChecked) {
                agreedToPolicy = isChecked;
                updateSubmitEnabled();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onPhoneTextChanged(s, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any cursor move snaps back to the end, so typing and deleting only happen at the tail,
        // which the spacing logic in onPhoneTextChanged assumes.
        etPhone.setOnSelectionChangeListener((start, end) -> moveCursorToEnd(etPhone));

        // The config arrives asynchronously, possibly after the screen has closed, hence the
        // isActive check; a null desc or an empty field keeps the layout's own text.
        AppConfigManager
                .getAppConfigAsync("loginDesc", LoginDesc.class)
                .subscribe(new PresenterObserver() {
                    @Override
                    public void handleSuccess(Object o) {
                        applyLoginDesc((LoginDesc) o);
                    }

                    public void applyLoginDesc(LoginDesc desc) {
                        if (!isActive()) {
                            return;
                        }

                        if (desc == null) {
                            return;
                        }

                        if (!TextUtils.isEmpty(desc.button)) {
                            submitView.setText(desc.button);
                        }

                        if (!TextUtils.isEmpty(desc.text)) {
                            tvTitleTips.setText(desc.text);
                        }
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // On failure the texts stay as laid out; the error is only printed.
                        throwable.printStackTrace();
                    }
                });
    }

    // region views related

    /**
     * @param value newValue
     * @param count number of characters just added: 0 when deleting, 1 when typing
     */
    private void onPhoneTextChanged(CharSequence value, int count) {
        // 13 is the full formatted length, e.g. 138 1234 5678 (11 digits plus two spaces), so a
        // fourteenth character is cut off. The setText call re-enters this method with count equal
        // to the new length, 13, which falls to the else branch and changes nothing.
        if (value.length() > 13) {
            etPhone.setText(value.toString().substring(0, value.length() - 1));
            moveCursorToEnd(etPhone);
            return;
        }

        // When a single typed character makes the text 4 or 9 long, a space goes before it, e.g.
        // 1381 becomes 138 1 and 138 12345 becomes 138 1234 5. Pasting several characters gives a
        // count above 1 and gets no spacing.
        if (count == 1) {
            if (value.length() == 4) {
                String old1 = value.subSequence(0, 3).toString();
                String old2 = value.subSequence(3, value.length()).toString();
                etPhone.setText(old1 + " " + old2);
                moveCursorToEnd(etPhone);
            }
            if (value.length() == 9) {
                String old1 = value.subSequence(0, 8).toString();
                String old2 = value.subSequence(8, value.length()).toString();
                etPhone.setText(old1 + " " + old2);
                moveCursorToEnd(etPhone);
            }
        } else {
            // Deleting the digit after a space leaves a trailing space at length 4 or 9, e.g.
            // removing 5 from 138 1234 5 leaves 138 1234 plus a space. That space is dropped too,
            // so the next typed digit gets a fresh one from the branch above.
            if (count == 0 && (value.length() == 4 || value.length() == 9)) {
                etPhone.setText(value.toString().substring(0, value.length() - 1));
                moveCursorToEnd(etPhone);
            }
        }
        updateSubmitEnabled();
    }

    private void updateSubmitEnabled() {
        // A trimmed length of 13 means a complete spaced number, so partial input such as 138 1234
        // keeps the button disabled.
        boolean phoneOk = etPhone.getText().toString().trim().length() == 13;
        submitView.setEnableClick(phoneOk && agreedToPolicy);
    }

    private void moveCursorToEnd(EditText editText) {
        // Uses the trimmed length, which is the end of the text whenever there is no trailing
        // whitespace.
        editText.setSelection(editText.getText().toString().trim().length());
    }
    // endregion

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == submitView) {
            submitPhone();
        } else if (v == ivBack) {
            onBackPressed();
        } else if (v == viewSafely || v == tvSafely) {
            // Opens the safety page in a web view and records the tap.
            WebViewLauncher.open(this, "https://credit.cecdc.com/CX202003202035082100773.html");
            LoginTracker.trackSafe();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submitPhone() {
        LoginTracker.trackSubmitPhone();
        // The spaced text is normalized before validation. An invalid number shows a toast and no
        // code is requested.
        phoneNumber = PhoneNumberFormatter.normalize(etPhone.getText().toString());
        if (!InputValidator.isValidPhone(phoneNumber)) {
            showToast(R.string.login_please_input_right_lenght_phone_number);
            return;
        }
        presenter.sendCode(phoneNumber);
    }

    /**
     * Both login event types close the screen through the overridden finish, which hides the
     * keyboard and unregisters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        finish();
    }

    /**
     * EventBus is unregistered here and also in onDestroy. Both login events end in finish, so
     * no further events are delivered once the screen is closing. The keyboard is hidden before
     * the window goes away.
     */
    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(etPhone);
        EventBusHelper.unregister(this);
        super.finish();
    }

    @Override
    public void showCodeSending() {
        // Shows a progress dialog while the code request is pending; onNextStep dismisses it.
        showProgress("验证码发送中...", true);
    }

    @Override
    public void onSmsResult(LoginState loginState) {

    }

    @Override
    public void onNextStep() {
        dismissProgress();
    }

    @Override
    public void openVerifyCode() {
        // The -1 and empty-string defaults apply only when there is no intent; a missing string
        // extra comes back null from getStringExtra.
        int loginType = -1;
        String openId = "";
        String name = "";
        String headImg = "";
        if (getIntent() != null) {
            loginType = getIntent().getIntExtra("loginType", -1);
            openId = getIntent().getStringExtra("openId");
            name = getIntent().getStringExtra("thirdName");
            headImg = getIntent().getStringExtra("avatar");
        }
        VerifyMsgCodeActivity.start(this, phoneNumber, loginType, openId, name, headImg);
    }

    @Override
    public void showError(Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
    }

    @Override
    public void getProgressDialog2() {
    }

    @Override
    public boolean isActive() {
        // Becomes false as soon as finish is called, so late callbacks such as the posted keyboard
        // task and the config result skip touching views.
        return !isFinishing();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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
    protected void onDestroy() {
        // Also unregisters here for a destroy that does not go through finish, such as a
        // configuration change.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
