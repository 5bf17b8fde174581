/*
 * Runs a screen where the user gives a phone number and an SMS verification code before going on
 * to set a password. The arguments choose one of two modes: a fixed phone, shown masked and
 * locked, or an editable phone that may be prefilled. Text watchers strip non-digits and keep the
 * get-code and next buttons in step with validation. Click handling validates input and hands it
 * to the presenter created in onActivityCreated. The BindPhoneView overrides start a 60-second
 * resend countdown, show or dismiss a loading dialog, show messages, open the set-password screen
 * or offer registration, and codeSending and countDownTimer are shared between the watchers, the
 * countdown and onDetach.
 */
package com.drarono.autoeasy.module.login.fragment;

import presenter.BindPhoneContract;
import presenter.ForgetPwdPresenterImpl;
import presenter.InputValidator;
import presenter.CharSequenceUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import presenter.LoginTracker;
import presenter.RemoteLoginDataSource;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.login.activity.SetPwdActivity;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.widget.InputCharFilter;
import com.drarono.autoeasy.module.login.widget.SubmitView;

import java.util.regex.Pattern;

/**
 * @des 忘记密码 --> 输入手机号及验证码
 */

@NBSInstrumented
public class ForgetPwdFragment extends BaseFragment implements BindPhoneContract.BindPhoneView, View.OnClickListener {
    public NBSTraceUnit nbsTraceUnit;
    /**
     * Resend countdown started in hideLoading; it is kept in a field so onDetach can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from the countdown's start until it finishes or the fragment detaches; while true, the
     * watchers keep the get-code button disabled for an editable phone.
     */
    private boolean codeSending = false;

    private ImageView clearPhoneImage;
    private ImageView clearPwdImage;

    private BindPhoneContract.BindPhonePresenter presenter;

    private EditText phoneEditText;
    private Button getMsgCodeButton;
    private EditText dynamicPwdEditText;
    private SubmitView nextButton;

    /**
     * Phone stored by the last get-code or next click; showToast(String) passes it to
     * SetPwdActivity, so it holds whatever was stored at that point.
     */
    private String phoneNumber;

    /**
     * EXTRA_PHONE_KEY fixes the phone and locks the input, while FORGET_PHONE_KEY only prefills an
     * editable one; each factory below sets exactly one of them.
     */
    private static final String EXTRA_PHONE_KEY = "extra_phone_number";
    private static final String FORGET_PHONE_KEY = "forget_phone_number";
    /**
     * phoneFixed and fixedPhone describe the locked-phone mode; fixedPhone holds the real number
     * because the field only shows the masked one.
     */
    private boolean phoneFixed;
    private String fixedPhone;
    private TextView titleText;

    /**
     * Builds an instance whose phone field starts editable and prefilled with phone.
     */
    public static ForgetPwdFragment createWithForgetPhone(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString(FORGET_PHONE_KEY, phone);
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds an instance whose phone is fixed: shown masked and disabled, and used as is for
     * sending the code and for moving on.
     */
    public static ForgetPwdFragment createWithExtraPhone(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PHONE_KEY, phone);
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The NBS calls bracket the inflation so the instrumentation can time view creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.ForgetPwdFragment", container);
        View view = inflater.inflate(R.layout.fragment_login_forget_pwd, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.ForgetPwdFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // the presenter registers itself through setPresenter
        new ForgetPwdPresenterImpl(this, RemoteLoginDataSource.create());
        // The presenter field is assigned only in setPresenter, so this call needs the constructor
        // above to have called it, or it throws NullPointerException. The views already exist here
        // because onViewCreated runs before onActivityCreated.
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Returns null when there are no arguments or the key is absent; an empty string is returned
     * as empty.
     */
    private String getExtraPhone() {
        if (getArguments() != null && getArguments().containsKey(EXTRA_PHONE_KEY))
            return getArguments().getString(EXTRA_PHONE_KEY);
        return null;
    }

    private String getForgetPhone() {
        if (getArguments() != null && getArguments().containsKey(FORGET_PHONE_KEY))
            return getArguments().getString(FORGET_PHONE_KEY);
        return null;
    }

    /**
     * Binds views and listeners first and calls initPhoneInput last, so the text it writes goes
     * through the phone watcher.
     */
    private void initViews() {
        phoneEditText = (EditText) findView(R.id.et_phone_number);
        getMsgCodeButton = (Button) findView(R.id.btn_get_msg_code);
        dynamicPwdEditText = (EditText) findView(R.id.et_dynamic_pwd);
        nextButton = (SubmitView) findView(R.id.btn_next);
        clearPhoneImage = (ImageView) findView(R.id.iv_clear_phone_number);
        clearPwdImage = (ImageView) findView(R.id.iv_clear_dynamic_pwd);
        titleText = (TextView) findView(R.id.tv_title);

        clearPhoneImage.setOnClickListener(this);
        clearPwdImage.setOnClickListener(this);
        getMsgCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框内已解析出手机号 判断该手机号是否合法
                getMsgCodeButton.setEnabled(phoneFixed || InputValidator.isValidPhone(phoneEditText.getText().toString().trim()) && !codeSending);
                if (!phoneFixed) {
                    String text = phoneEditText.getText().toString();
                    // Keeps digits only, e.g. "138-1234 " becomes "1381234". Writing the result
                    // back re-enters this watcher, but the second pass finds nothing to strip, so
                    // it stops there.
                    String result = Pattern.compile("[^0-9]").matcher(text).replaceAll("").trim();
                    if (!text.equals(result)) {
                        phoneEditText.setText(result);
                        // Places the cursor after the last digit, at position 7 in the example
                        // above.
                        phoneEditText.setSelection(result.length());
                        clearPhoneImage.setVisibility(TextUtils.isEmpty(result) ? View.INVISIBLE : View.VISIBLE);
                    } else {
                        clearPhoneImage.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only for an editable phone; in fixed mode neither watcher method toggles the
                // clear icon.
                if (CharSequenceUtils.isEmpty(getExtraPhone()))
                    clearPhoneImage.setVisibility(CharSequenceUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        dynamicPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same digit-only cleanup as the phone field; the re-entered call finds nothing to
                // strip.
                String dynamicPwd = dynamicPwdEditText.getText().toString();
                String result = Pattern.compile("[^0-9]").matcher(dynamicPwd).replaceAll("").trim();
                if (!dynamicPwd.equals(result)) {
                    dynamicPwdEditText.setText(result);
                    dynamicPwdEditText.setSelection(result.length());
                }
                if (!phoneFixed) //获取验证码按钮状态　当手机号可动态输入的时候
                    getMsgCodeButton.setEnabled(InputValidator.isValidPhone(phoneEditText.getText().toString().trim()) && !codeSending);
                // Next is enabled only when the trimmed code passes InputValidator.isValidCode.
                nextButton.setEnabled(InputValidator.isValidCode(dynamicPwdEditText.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearPwdImage.setVisibility(CharSequenceUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                // SubmitView's click state follows whether any code text is present, separately
                // from the setEnabled call above.
                nextButton.setEnableClick(dynamicPwdEditText.getText().length() >= 1);
            }
        });

        // InputCharFilter runs first, then the length cap read from the login_dynamic_pwd_length
        // resource.
        dynamicPwdEditText.setFilters(new InputFilter[]{
                new InputCharFilter(),
                new InputFilter.LengthFilter(getResources().getInteger(R.integer.login_dynamic_pwd_length))
        });

        initPhoneInput();
    }

    private void initPhoneInput() {
        String extraPhone = getExtraPhone();
        if (!TextUtils.isEmpty(extraPhone)) { // extra phone已存在无需手动输入
            // Title reads "change password" in this mode.
            titleText.setText("修改密码");
            // Set before setMaskedPhone writes the text, so the phone watcher skips its digit-only
            // pass and keeps the asterisks.
            phoneFixed = true;
            fixedPhone = extraPhone;
            setMaskedPhone(phoneEditText, extraPhone);
            // Disabled so the masked text can't be edited; fixedPhone is used instead of the
            // field.
            phoneEditText.setEnabled(false);
        } else { // 预填充
            phoneFixed = false;
            String forgetPhone = getForgetPhone();
            // Prefills only when a value is given; the watchers then set the get-code button and
            // clear icon for this text.
            if (!StringUtils.isEmpty(forgetPhone))
                phoneEditText.setText(forgetPhone);
            phoneEditText.requestFocus();
            // Uses the inherited activity field; showing the keyboard right after requestFocus
            // puts the user straight into the phone field.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(phoneEditText, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Every early return below calls onClickEventExit before leaving, so each enter is paired
        // with one exit; the last line of the method covers every other path.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_get_msg_code) {
            // A fixed phone takes precedence over the field text, which in fixed mode holds only
            // the masked form.
            if (StringUtils.isEmpty(fixedPhone)) {
                phoneNumber = phoneEditText.getText().toString().trim();
            } else {
                phoneNumber = fixedPhone;
            }
            // Empty is checked before validity so each case gets its own message.
            if (CharSequenceUtils.isEmpty(phoneNumber)) {
                showToast(R.string.login_please_input_phone_num);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!InputValidator.isValidPhone(phoneNumber)) {
                showToast(R.string.login_please_input_right_lenght_phone_number);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            presenter.sendCode(phoneNumber);
        }

        // Checks run in order: phone empty, phone invalid, code empty, code invalid; the first
        // failure shows its message and stops.
        if (v.getId() == R.id.btn_next) {
            if (StringUtils.isEmpty(fixedPhone)) {
                phoneNumber = phoneEditText.getText().toString().trim();
            } else {
                phoneNumber = fixedPhone;
            }
            final String dynamicPwd = dynamicPwdEditText.getText().toString().trim();
            if (CharSequenceUtils.isEmpty(phoneNumber)) {
                // An empty phone here goes through showError with the resolved string instead of
                // the resource-based message.
                showError(getString(R.string.login_please_input_phone_num));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!InputValidator.isValidPhone(phoneNumber)) {
                showToast(R.string.login_please_input_right_lenght_phone_number);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (CharSequenceUtils.isEmpty(dynamicPwd)) {
                showToast(R.string.login_error_please_input_msg_code);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!InputValidator.isValidCode(dynamicPwd)) {
                showToast(R.string.login_verification_code_incorrect);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The tracker records the step only after bindPhone has been called with the phone and
            // code.
            presenter.bindPhone(phoneNumber, dynamicPwd);
            LoginTracker.trackNextStep();
        }

        if (v.getId() == R.id.iv_clear_phone_number) {
            // Clearing through setText runs the phone watcher, which hides the clear icon in
            // editable mode and updates the get-code button.
            phoneEditText.setText("");
        }

        if (v.getId() == R.id.iv_clear_dynamic_pwd) {
            // Likewise runs the code watcher, which hides its clear icon and re-evaluates the next
            // button.
            dynamicPwdEditText.setText("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the countdown so no tick or finish callback touches the button after detachment,
        // and clears codeSending for a later attach.
        if (countDownTimer != null)
            countDownTimer.cancel();
        codeSending = false;
    }

    @Override
    public boolean isActive() {
        // Treats attachment to a host as being active.
        return this.isAdded();
    }

    @Override
    public void setPresenter(BindPhoneContract.BindPhonePresenter presenter) {
        // Only place the presenter field is assigned.
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // Shows the loading dialog with the "sending" text.
        LoadingDialog.show(activity, getString(R.string.login_sending));
    }

    @Override
    public void onBindSuccess() {
        // Shows the send-failed message.
        showToast(R.string.login_send_msg_failed);
    }

    @Override
    public void hideLoading() {
        // Moves focus to the code field and locks resending for 60 seconds. Example: with 42,300
        // ms left the label shows 42, by integer division.
        dynamicPwdEditText.requestFocus();
        getMsgCodeButton.setEnabled(false);
        // 60 seconds in total with one tick per second; codeSending becomes true right after
        // start.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // getString needs an attached fragment, so ticks after detachment are ignored.
                if (!isAdded()) return;
                getMsgCodeButton.setText(getString(R.string.login_wait_next_send_msg_code, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Restores the label, re-enables the button and ends the sending state.
                getMsgCodeButton.setText(R.string.login_bind_phone_get_code);
                getMsgCodeButton.setEnabled(true);
                codeSending = false;
            }
        };
        countDownTimer.start();
        codeSending = true;
    }

    @Override
    public void showError(@Nullable String message) {
        // Passes the message, possibly null, to toastMessage.
        toastMessage(message);
    }

    @Override
    public void showCountdown() {
        // Shows the network error message.
        showToast(R.string.login_error_net);
    }

    @Override
    public void resetCountdown() {
        // Skips the dialog when detached, since getString and the activity need the attachment.
        if (!isAdded()) return;
        LoadingDialog.show(activity, getString(R.string.login_please_wait));
    }

    @Override
    public void clearInput() {
        // Dismisses the loading dialog shown by showLoading or resetCountdown.
        LoadingDialog.dismiss(activity);
    }

    @Override
    public void showToast(String message) {
        // Opens SetPwdActivity with the last stored phoneNumber and the given message instead of
        // showing a toast.
        SetPwdActivity.start(getActivity(), phoneNumber, message);
    }

    @Override
    public void onBindFailed(final String phone) {
        // The title says the number is not registered and the message says an account will be
        // registered directly; only the second button defines a click listener.
        DialogBuilder.newBuilder()
                .setTitle("该手机号未注册")
                .setMessage("将为您直接注册账号")
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return "取消";
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return "去注册";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                // Dismisses first, then opens LoginActivity for dynamic login with
                                // the phone passed to this method, not the field value.
                                LoginActivity.startLoginWithPhoneAndType(ForgetPwdFragment.this.getActivity(), phone, UserModel.LoginType.DYNAMIC_LOGIN);

                            }
                        };
                    }
                })
                .create(activity)
                .show();
    }

    private void setMaskedPhone(TextView textView, String phone) {
        // Keeps the first three digits, adds four asterisks, then appends from index 7 on:
        // "13812345678" becomes "138****5678". A phone of seven characters or fewer is shown
        // unmasked.
        if (phone.length() > 7) {
            String mask = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            textView.setText(mask);
        } else {
            textView.setText(phone);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the create phase is closed after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports the pause with the current visibility before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume is bracketed by begin and end calls around super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.ForgetPwdFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.drarono.autoeasy.module.login.fragment.ForgetPwdFragment");
    }

    @Override
    public void onStart() {
        // Start is bracketed the same way around super.onStart.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.drarono.autoeasy.module.login.fragment.ForgetPwdFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.ForgetPwdFragment");
    }
}
