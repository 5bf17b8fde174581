/*
 * Drives a phone registration form with three filtered fields for phone, password and SMS code. It
 * has a get-code button with a one-second countdown and a register button that is enabled only
 * when all fields pass local checks. Clicks and text edits are forwarded to a RegisterContract
 * presenter, and the View2 methods let it validate with user messages, show loading, refresh
 * buttons, start the countdown through setCountdown and report success. The countdown field is
 * shared between a Timer thread, which decrements it, and a Handler, which updates the button on
 * the thread that created it. On success the model goes to the hosting activity, which is cast
 * directly to LoginActivity.
 */
package com.drarono.autoeasy.module.login.fragment;

import common.DialogUtil;
import common.LinkClickHelper;
import common.PhoneUtil;
import common.RegexUtil;
import presenter.RegisterContract;
import common.RegisterPresenter;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.drarono.changeskin.SkinManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.Router2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.source.LoginDataRepository;
import com.drarono.autoeasy.module.login.widget.InputCharFilter;

import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class RegisterFragment extends BaseFragment implements RegisterContract.View2, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static RegisterFragment newInstance() {
        Bundle bundle = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private EditText       phoneEdit;
    private EditText       passwordEdit;
    private EditText       codeEdit;
    private TextView       policyView;
    private TextView       registerView;
    private TextView       getCodeView;

    protected Timer   timer;
    /**
     * -1 means idle: the timer task does nothing until setCountdown stores a positive value. The
     * task counts that value down to 0, sends the reset message and then sets it back to -1.
     */
    protected volatile int countdown = -1;
    private   ImageView clearPhoneView;
    private   ImageView clearPwdView;
    private   ImageView clearCodeView;
    /**
     * Assigned only through setPresenter; onActivityCreated constructs a RegisterPresenter but
     * does not store it here. The text watchers and the click handler dereference this field, so
     * it must be set before the user types or taps.
     */
    private   RegisterContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_register, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        // initTimer runs before the presenter is built, so the timer is already ticking, idle at
        // -1, before any setCountdown call can arrive.
        initTimer();
        new RegisterPresenter(this, LoginDataRepository.getInstance());
    }

    private void bindViews() {
        phoneEdit = (EditText) findView(R.id.phone_et);
        passwordEdit = (EditText) findView(R.id.password_et);
        codeEdit = (EditText) findView(R.id.identify_code_et);
        getCodeView = (Button) findView(R.id.get_code_tv);
        registerView = (Button) findView(R.id.register_tv);
        clearPhoneView = (ImageView) findView(R.id.iv_clear_phone);
        clearPwdView = (ImageView) findView(R.id.iv_clear_pwd);
        clearCodeView = (ImageView) findView(R.id.iv_clear_code);
        policyView = (TextView) findView(R.id.tv_user_policy);

        // Length caps are 11 characters for the phone, 16 for the password and 6 for the code.
        // InputFilter.LengthFilter truncates input beyond the cap.
        phoneEdit.setFilters(new InputFilter[]{new InputCharFilter(), new InputFilter.LengthFilter(11)});
        passwordEdit.setFilters(new InputFilter[]{new InputCharFilter(), new InputFilter.LengthFilter(16)});
        codeEdit.setFilters(new InputFilter[]{new InputCharFilter(), new InputFilter.LengthFilter(6)});

        // A link tapped in the policy text goes to showMessage, which navigates to it through
        // Router2 rather than displaying it.
        LinkClickHelper.bindLinks(policyView, 2, new LinkClickHelper.OnLinkClickListener() {
            @Override
            public void onClick(View v, String link) {
                showMessage(link);
            }
        });

        clearPhoneView.setOnClickListener(this);
        clearPwdView.setOnClickListener(this);
        clearCodeView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        // Focuses the phone field and opens the soft keyboard. The two update calls then set the
        // initial enabled state of the buttons, since the watchers added below react only to later
        // edits.
        showKeyboard(phoneEdit, activity);
        updateRegisterButton();
        updateGetCodeButton();
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit is reported to the presenter before the clear icon is updated. The
                // icon is GONE for empty text and VISIBLE otherwise; the password and code
                // watchers below follow the same pattern.
                presenter.onPhoneTextChanged();
                clearPhoneView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onPasswordTextChanged();
                clearPwdView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onCodeTextChanged();
                clearCodeView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTimer() {
        startCountdown();
    }

    // Ticks once a second: counts the code button down while countdown > 0, re-enables it at 0.
    @SuppressLint("HandlerLeak")
    protected void startCountdown() {
        // The no-argument Handler binds to the calling thread's looper, which here is the UI
        // thread via onActivityCreated. handleMessage therefore runs there even though the
        // TimerTask posts from the timer's own thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (isAdded()) {
                            // The timer checks and decrements the value and sends it in arg1. With
                            // setCountdown(60), the first tick shows 59 and the sixtieth shows 0.
                            // The next tick then re-enables the button.
                            getCodeView.setText(String.format(getString(R.string.login_wait_next_send_msg_code),
                                "" + msg.arg1));
                            getCodeView.setEnabled(false);
                        } else {
                            // A detached fragment ignores the message, so getString and the view
                            // are never touched without a host.
                            return;
                        }
                        break;
                    case 2:
                        if (isAdded()) {
                            getCodeView.setText(getString(R.string.login_bind_phone_get_code));
                            getCodeView.setEnabled(true);
                        } else {
                            return;
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = new Message();
                // what 1 carries the decremented value in arg1. what 2 is sent once when the value
                // reaches 0, and setting -1 afterwards stops further messages until setCountdown
                // is called again.
                if (countdown > 0) {
                    countdown--;
                    message.what = 1;
                    message.arg1 = countdown;
                    handler.sendMessage(message);
                } else if (countdown == 0) {
                    message.what = 2;
                    handler.sendMessage(message);
                    countdown = -1;
                }
            }
        };
        // Cancelling any earlier timer leaves a single task ticking, so the countdown is not
        // decremented twice per second.
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer thread does not keep the process alive. With delay 0 and a period of 1000
        // ms, the first tick runs at once.
        timer = new Timer(true);
        timer.schedule(task, 0, 1000);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Dispatch is by view id. The get-code and register actions pass the raw field text and
        // leave all checks to the presenter.
        if (id == R.id.get_code_tv) {
            presenter.sendCode(phoneEdit.getText().toString());
        } else if (id == R.id.register_tv) {
            presenter.register(phoneEdit.getText().toString(), passwordEdit.getText().toString(), codeEdit.getText()
                .toString());
        } else if (id == R.id.iv_clear_phone) {
            phoneEdit.setText("");
        } else if (id == R.id.iv_clear_pwd) {
            passwordEdit.setText("");
        } else if (id == R.id.iv_clear_code) {
            codeEdit.setText("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateRegisterButton();
    }

    @Override
    public void refreshButtons() {
        updateRegisterButton();
        updateGetCodeButton();
    }

    @Override
    public void onPasswordChanged() {
        updateRegisterButton();
    }

    @Override
    public void onCodeChanged() {
        updateRegisterButton();
    }

    @Override
    public void showToast(int res) {
        // Shows the loading dialog with the resource's text, and only while attached, because
        // getString needs a host.
        if(isAdded()) DialogUtil.showLoading((Context) activity, getString(res));
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideLoading(activity);
    }

    @Override
    public void showMessageRes(int msgRes) {
        toast(msgRes);
    }

    @Override
    public void onError(String error) {
        toast(error);
    }

    @Override
    public void showMessage(String message) {
        // Treats message as a route: Router2 builds a navigation request from it and opens it with
        // the fragment's context.
        Router2.build(message).go(getContext());
    }

    @Override
    public void resetGetCodeButton() {
        getCodeView.setText(getString(R.string.login_bind_phone_get_code));
        getCodeView.setEnabled(true);
    }

    /**
     * The model is stored on the host before showPage is called. A host that is not a
     * LoginActivity makes the cast throw ClassCastException.
     */
    @Override
    public void onLoginSuccess(UserModel model) {
        ((LoginActivity) activity).setUserModel(model);
        ((LoginActivity) activity).showPage(7, true, null);
    }

    @Override
    public void focusCodeField() {
        codeEdit.requestFocus();
    }

    @Override
    public void setCountdown(int countdownTime) {
        // A positive value makes the next timer tick start counting down, and 0 re-enables the
        // button on the next tick. A negative value leaves the timer idle.
        countdown = countdownTime;
    }

    /**
     * Enabled only when all three checks pass: the phone must be numeric and accepted by
     * PhoneUtil.isMobile, while the password and code only need to be non-empty. It reruns on
     * refreshButtons, onPasswordChanged, onCodeChanged and onCheckedChanged.
     */
    private void updateRegisterButton() {
        boolean phoneValid = isPhoneValid(phoneEdit.getText().toString());
        boolean passwordValid = isPasswordValid(passwordEdit.getText().toString());
        boolean codeValid = isCodeValid(codeEdit.getText().toString());
        if (phoneValid && passwordValid && codeValid) {
            registerView.setEnabled(true);
        } else {
            registerView.setEnabled(false);
        }
    }

    private void updateGetCodeButton() {
        // The button also stays disabled while a countdown is running. For example, a valid phone
        // with countdown 30 gives a disabled button in the grey text colour, while countdown -1
        // gives an enabled button in the title-bar colour. The handler's reset message enables the
        // button directly, without re-checking the phone.
        boolean phoneValid = isPhoneValid(phoneEdit.getText().toString()) && countdown <= 0;
        if (phoneValid) {
            getCodeView.setEnabled(true);
            getCodeView.setTextColor(SkinManager.getInstance().getColor(R.color.skin_c_login_title_bg));
        } else {
            getCodeView.setEnabled(false);
            getCodeView.setTextColor(SkinManager.getInstance().getColor(R.color.skin_c_login_tx_3));
        }
    }

    /**
     * Silent check used only for button state: empty or non-numeric input gives false, and
     * otherwise PhoneUtil.isMobile decides. validatePhone below shows messages and uses RegexUtil
     * instead.
     */
    public static boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (PhoneUtil.isNumber(phone)) {
            return PhoneUtil.isMobile(phone);
        }
        return false;
    }

    public static boolean isPasswordValid(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return true;
    }

    public static boolean isCodeValid(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when every check passes. Each failure shows exactly one message and
     * returns false.
     */
    @Override
    public boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showMessageRes(R.string.login_shoujihao_buneng_weikong);
        } else if (!RegexUtil.isPhone(phone)) {
            showMessageRes(R.string.login_pls_input_correct_mobile);
        } else if (!RegexUtil.isMobilePhone(phone)) {
            showMessageRes(R.string.login_pls_input_correct_mobile);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Empty input and input rejected by RegexUtil.isPassword get separate messages; only accepted
     * input returns true.
     */
    @Override
    public boolean validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            showMessageRes(R.string.login_Password_cannot_be_empty);
        } else if (!RegexUtil.isPassword(password)) {
            showMessageRes(R.string.login_pwd_vertify);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Only emptiness is checked here; the six-character cap comes from the input filter.
     */
    @Override
    public boolean validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            showMessageRes(R.string.login_yanzhengma_buneng_weikong);
        } else {
            return true;
        }
        return false;
    }


    @Override
    public void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.O00000Oo(R.string.login_register_login_dialog_content);
        final AlertDialog dialog = builder.O00000Oo();
        // Not cancelable, so it closes only through one of its buttons. Android dismisses an
        // AlertDialog after either button's listener runs, which is why the negative listener can
        // be empty.
        dialog.setCancelable(false);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, ResourceUtils.getString(R.string.login_bind_phone_dialog_login_btn),
            new DialogInterface.OnClickListener() {
                // Switches the host to page 1 and passes the phone text with leading and trailing
                // whitespace trimmed.
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ((LoginActivity) activity).showPage(1,
                        true, phoneEdit.getText().toString().trim());
                }
            });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, ResourceUtils.getString(R.string.login_cancel),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
        ResourceUtils.showDialog(activity, dialog);
    }

    public static void showKeyboard(final EditText editText, Activity context) {
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard whenever it gains
        // focus. The focus request and showSoftInput then open it on this field right away.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the background ticks. Setting the field to null records that no timer
        // is running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
