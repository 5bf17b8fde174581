/*
 * Implements a phone-binding screen: the user types an 11-digit mobile number, requests an SMS
 * code and submits number and code together with a login type and an authorization ticket read
 * from the fragment arguments. Text watchers keep the phone field digit-only and switch the send
 * button, the two clear icons and the submit button on or off. Clicks go through onClick to the
 * presenter, which is stored only through setPresenter. The LoginView callbacks then drive a
 * loading dialog, toasts, a 60-second resend countdown and a non-cancellable dialog for choosing
 * one of two accounts to keep.
 */
package com.drarono.autoeasy.module.login.fragment;

import presenter.BindPhonePresenter;
import presenter.CharSequenceUtils;
import presenter.InputValidator;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import presenter.LoginContract;
import presenter.LoginTracker;
import com.ralvadex.clues.utils.PhoneValidator;

import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.drarono.autoeasy.module.login.widget.MultiBtnCustomAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.data.Account;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.view.CustomBindView;
import com.drarono.autoeasy.module.login.widget.InputCharFilter;
import com.drarono.autoeasy.module.login.widget.SubmitView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves both as the LoginView implementation and as the single click listener for the four
 * tappable views, so every click is dispatched by view id in onClick.
 */
@NBSInstrumented
public class BindPhoneFragment extends BaseFragment implements LoginContract.LoginView, View.OnClickListener{

    /**
     * Stores the login type as an int and the ticket under the key Authorized-Ticket;
     * readArguments reads the same two keys, so renaming one side breaks the other.
     */
    public static BindPhoneFragment newInstance(int loginType, String authTicket) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("loginType", loginType);
        bundle.putString("Authorized-Ticket",authTicket);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resolved from the int argument through getTypeByValue; its getValue is what the presenter
     * calls receive as the numeric type.
     */
    private UserModel.LoginType loginType;
    private String authTicket;

    private EditText phoneEdit;
    private EditText msgCodeEdit;
    private TextView obtainMsgView;
    private SubmitView submitView;
    private ImageView clearPhoneView;
    private ImageView clearMsgView;

    /**
     * Digit-only number and trimmed code captured when a button is clicked, not kept in step with
     * typing.
     */
    private String phoneNumber;
    private String msgCode;
    private LoginContract.LoginPresenter presenter;
    private CountDownTimer countDownTimer;
    /**
     * True from startCountDown until the timer finishes while the fragment is active, or until
     * onDestroy; the phone watcher keeps the send button disabled while it is set.
     */
    private boolean isCounting;
    /**
     * Kept so clearInput can dismiss the account-merge dialog.
     */
    private MultiBtnCustomAlertDialog mergeDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.drarono.autoeasy.module.login.fragment.BindPhoneFragment", container);
        View inflate = inflater.inflate(R.layout.fragment_login_bind_phone, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.drarono.autoeasy.module.login.fragment.BindPhoneFragment");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        bindViews(view);
        setListeners();
        // The new presenter is not stored here; the presenter field is filled only through
        // setPresenter, and every click path dereferences it.
        new BindPhonePresenter(this);
    }

    private void readArguments() {
        if (getArguments() != null) {
            // If the loginType key is absent, Bundle.getInt returns 0, which goes to
            // getTypeByValue as is.
            loginType = UserModel.LoginType.getTypeByValue(getArguments().getInt("loginType"));
            authTicket = getArguments().getString("Authorized-Ticket");
        }
        // Null and empty tickets both become an empty string, so the presenter calls never receive
        // a null ticket.
        if (TextUtils.isEmpty(authTicket)) {
            authTicket = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls after the view is gone; isCounting is
        // cleared here because onFinish will no longer reset it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isCounting = false;
    }

    /**
     * Uses the caller's bundle unchanged; it must carry the loginType and Authorized-Ticket keys
     * for readArguments to find them.
     */
    public static BindPhoneFragment newInstance(Bundle arguments) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void bindViews(View view) {
        obtainMsgView = view.findViewById(R.id.tv_obtain_msg);
        phoneEdit = view.findViewById(R.id.et_bind_phone);
        msgCodeEdit = view.findViewById(R.id.et_bind_msg);
        submitView = findView(R.id.btn_bind_commit);
        clearPhoneView = findView(R.id.iv_clear_phone_number);
        clearMsgView = findView(R.id.iv_clear_dynamic_pwd);
    }

    private void setListeners() {
        obtainMsgView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        clearPhoneView.setOnClickListener(this);
        clearMsgView.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strip any non-digit characters from the phone field
                String all = phoneEdit.getText().toString();
                // Removes every non-digit, e.g. 138-0013 8000 becomes 13800138000. Calling setText
                // inside the watcher fires it again, but on that pass the text already matches, so
                // nothing changes and the recursion stops; the caret is then placed after the last
                // digit.
                String pattern = "[^0-9]";

                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(all);
                String newStr = m.replaceAll("").trim();
                if (!all.equals(newStr)) {
                        phoneEdit.setText(newStr);
                        phoneEdit.setSelection(newStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button needs a number accepted by InputValidator and no running
                // countdown, so typing cannot re-enable it while isCounting is true.
                String phone = phoneEdit.getText().toString().replaceAll("[^\\d]", "");
                obtainMsgView.setEnabled(InputValidator.isValidPhone(phone) && !isCounting);
                clearPhoneView.setVisibility(CharSequenceUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        msgCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = msgCodeEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().replaceAll("[^\\d]", "");
                clearMsgView.setVisibility(CharSequenceUtils.isEmpty(pwd)? View.INVISIBLE : View.VISIBLE);
                // Submit is enabled only for exactly 11 digits and a trimmed code of at least two
                // characters; 11 digits with a one-character code keeps it disabled. The
                // PhoneValidator format check happens only in submitBind.
                submitView.setEnableClick(phone.length() == 11 && pwd.length() > 1);
            }
        });
        // InputCharFilter runs before the length cap, whose maximum comes from the
        // login_dynamic_pwd_length integer resource.
        msgCodeEdit.setFilters(new InputFilter[]{
                new InputCharFilter(),
                new InputFilter.LengthFilter(getResources().getInteger(R.integer.login_dynamic_pwd_length))
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // The four ids are distinct, so at most one branch runs per click.
        if (id == R.id.tv_obtain_msg) {
            sendVerifyCode();
        }
        if (id == R.id.btn_bind_commit) {
            submitBind();
        }
        if (id == R.id.iv_clear_phone_number) {
            phoneEdit.setText("");
        }
        if (id == R.id.iv_clear_dynamic_pwd) {
            msgCodeEdit.setText("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void sendVerifyCode() {
        // No validation happens here; sending relies on the watcher enabling the button only for a
        // valid number outside the countdown. The loading dialog opened here stays up until a
        // later callback calls LoadingDialog.dismiss.
        phoneNumber = phoneEdit.getText().toString().replaceAll("[^\\d]", "");
        presenter.loginWithCode(phoneNumber, loginType.getValue(), authTicket);
        LoadingDialog.show(activity, DensityUtils2.getString(R.string.login_sending));
    }

    private void submitBind() {
        phoneNumber = phoneEdit.getText().toString().replaceAll("[^\\d]", "");
        msgCode = msgCodeEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty number, then not 11 digits or
        // rejected by PhoneValidator, then empty code. Only input passing all three reaches
        // presenter.login.
        if (CharSequenceUtils.isEmpty(phoneNumber)) {
            showToast(R.string.login_shoujihao_buneng_weikong);
            return;
        }
        if (phoneNumber.length() != 11 || !PhoneValidator.isValid(phoneNumber)) {
            showToast(R.string.login_mobile_invalid);
            return;
        }
        if (CharSequenceUtils.isEmpty(msgCode)) {
            showToast(R.string.login_yanzhengma_buneng_weikong);
            return;
        }
        // loginType is passed both as its int value and as the enum itself.
        presenter.login(loginType.getValue(), phoneNumber, msgCode, authTicket, loginType);
    }

    /**
     * Disables the send button, then counts down 60 s in 1 s ticks; isCounting is set right after
     * start, so afterTextChanged cannot re-enable the button while the timer runs.
     */
    public void startCountDown() {
        obtainMsgView.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActive()) {
                    // Shows whole seconds left by integer division, e.g. 42700 ms left shows 42.
                    obtainMsgView.setText(getString(R.string.login_wait_next_send_msg_code, String.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                // Resetting the label, enabling the button and clearing isCounting happen only
                // while the fragment is attached and its activity is not finishing; otherwise
                // onDestroy clears isCounting.
                if (isActive()) {
                    obtainMsgView.setText(R.string.login_bind_phone_get_code);
                    obtainMsgView.setEnabled(true);
                    isCounting = false;
                }
            }
        };
        countDownTimer.start();
        isCounting = true;
    }

    @Override
    public boolean isActive() {
        // Lets the timer callbacks skip UI updates once the fragment is detached or its activity
        // is finishing.
        return isAdded() && !activity.isFinishing();
    }

    @Override
    public void setPresenter(LoginContract.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        // Message paths close the loading dialog first so it does not stay over the toast.
        LoadingDialog.dismiss(activity);
        toastMessage(msg);
    }

    /**
     * Closes the loading dialog and shows the network-error string resource.
     */
    @Override
    public void showLoading() {
        LoadingDialog.dismiss(activity);
        showToast(R.string.login_error_net);
    }

    /**
     * Shows a non-empty message through showError, then starts the resend countdown even when the
     * message is empty.
     */
    @Override
    public void showToast(String msg) {
        LoadingDialog.dismiss(activity);
        if (!TextUtils.isEmpty(msg)) {
            showError(msg);
        }
        startCountDown();
    }

    /**
     * Ignores both arguments, shows the bind-success string and stops any running countdown.
     */
    @Override
    public void showMessage(String title, String msg) {
        showError(getString(R.string.login_bind_success));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onLoginSuccess() {
        LoadingDialog.dismiss(activity);
    }

    /**
     * Closes the loading dialog and shows the given title and message with a single button that
     * overrides only its label text.
     */
    @Override
    public void showDialog(String title, String message) {
        LoadingDialog.dismiss(activity);
        DialogBuilder.builder().setTitle(title).setMessage(message).setButtons(new DialogButton() {
            @Override
            public String text() {
                return "知道了";
            }
        }).setActivity(getActivity()).show();
    }


    /**
     * Expects at least two accounts: only the first two are shown, and get(1) throws on a shorter
     * list.
     */
    @Override
    public void showAccounts(List<Account> accounts) {
        LoginTracker.trackMergeDialog();
        final CustomBindView bindView = CustomBindView.create(getContext(), accounts.get(0), accounts.get(1));
        mergeDialog = (MultiBtnCustomAlertDialog) new MultiBtnCustomAlertDialog.Builder()
                .setTitle("该手机已绑定其他账号")
                .setContent("请选择将一个作为唯一账号")
                .setButtons(new DialogButton() {
                                @Override
                                public String text() {
                                    return "取消";
                                }
                            },
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        // With no account selected the tap does nothing here;
                                        // otherwise the chosen account's id, the other account's
                                        // id and the chosen account's type go to loginWithType.
                                        final Account selectAccount = bindView.getSelectAccount();
                                        if (selectAccount == null) {
                                            return;
                                        }
                                        LoginTracker.trackMergeConfirm();
                                        final int unSelectedAccountId = bindView.getUnSelectAccount().getAccountId();
                                        presenter.loginWithType(loginType, selectAccount.getAccountId(), unSelectedAccountId, selectAccount.getAccountType());
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "绑定";
                            }
                        })
                .setCustomView(bindView)
                .build(getActivity());
        // Not cancellable, so back or an outside tap cannot close it; clearInput dismisses it.
        mergeDialog.setCancelable(false);
        mergeDialog.show();
        // Any selection event enables the confirm button; the isSelected flag is not checked.
        bindView.setAccountSelectListener(isSelected -> {
            mergeDialog.setConfirmEnabled(true);
        });
    }

    @Override
    public void hideLoading() {
        // Shows the loading dialog with the merging text.
        LoadingDialog.show(activity, DensityUtils2.getString(R.string.login_merging));
    }

    @Override
    public void clearInput() {
        // Closes the merge dialog if one was built, then toasts the login-success string.
        if (mergeDialog != null) {
            mergeDialog.dismiss();
        }
        ToastUtils.show(DensityUtils2.getString(R.string.login_success));
    }

    @Override
    public void onLoginFailed(String msg) {
        // Shows the message inside the loading dialog rather than as a toast.
        LoadingDialog.show(activity, msg);
    }
    /**
     * Trace handle for the NBS instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create end is recorded after it, so the
        // measured span includes the superclass work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume begin and end hooks bracket super.onResume the same way the create hooks
        // bracket onCreate.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.drarono.autoeasy.module.login.fragment.BindPhoneFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.drarono.autoeasy.module.login.fragment.BindPhoneFragment");

    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.drarono.autoeasy.module.login.fragment.BindPhoneFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.drarono.autoeasy.module.login.fragment.BindPhoneFragment");
    }
}
