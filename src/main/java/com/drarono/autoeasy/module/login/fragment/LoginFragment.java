/*
 * Runs a login screen with two modes that share one pair of text fields: phone plus SMS code, and
 * account plus password. It also starts WeChat, QQ and Weibo sign-in. setLoginArgs supplies the
 * prefill phone, the starting mode and whether to hide the third-party icons; onStart then draws
 * the chosen mode, and onActivityCreated attaches the watchers. Clicks go through onViewClicked,
 * which reads the fields and passes them to a LoginPresenter created in onCreateView. The
 * presenter answers through the UserLoginContract view methods, which show toasts or dialogs or
 * start follow-up activities. Text typed in each mode is kept in its own field, so switching modes
 * restores it, and a 60-second timer gates the code request button.
 */
package com.drarono.autoeasy.module.login.fragment;

import io.reactivex.functions.Consumer;

import presenter.InputValidator;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import presenter.LoginConfig;
import presenter.LoginPresenter;
import presenter.LoginTracker;
import presenter.OauthCallback;
import presenter.ShareLoginHelper;
import presenter.UserLoginContract;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.R2;
import com.drarono.autoeasy.module.login.activity.BindPhoneActivity;
import com.drarono.autoeasy.module.login.activity.ForgetPwdActivity;
import com.drarono.autoeasy.module.login.activity.ImproveAccountActivity;
import com.drarono.autoeasy.module.login.activity.ImproveInfoActivity;
import com.drarono.autoeasy.module.login.activity.ImproveInfoMobileActivity;
import com.drarono.autoeasy.module.login.data.ELoginResponse;
import com.drarono.autoeasy.module.login.data.EloginType;
import com.drarono.autoeasy.module.login.data.PolicyState;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.elogin.ELoginManager;
import com.drarono.autoeasy.module.login.widget.InputCharFilter;
import com.drarono.autoeasy.module.login.widget.PoliceView;
import com.drarono.autoeasy.module.login.widget.SubmitView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class LoginFragment extends BaseFragment implements UserLoginContract.UserLoginView {
    private static final String TAG = "LoginFragment";

    @BindView(R2.id.tv_title)
    TextView mTitle;
    @BindView(R2.id.tv_change_login)
    TextView mChangeLogin;

    @BindView(R2.id.iv_clear_phone_number)
    ImageView mClearPhoneNumber;

    @BindView(R2.id.iv_clear_dynamic_pwd)
    ImageView mClearDynamicPwd;

    @BindView(R2.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R2.id.et_dynamic_pwd)
    EditText mEtDynamicPwd;

    @BindView(R2.id.btn_get_msg_code)
    Button mGetMsgCode;

    @BindView(R2.id.tv_forget_pwd)
    TextView mForgetPwd;
    /**
     * Whether it can be clicked is recomputed by updateSubmitState after every text change in
     * either field.
     */
    @BindView(R2.id.btn_login)
    SubmitView mBtnLogin;
    @BindView(R2.id.user_policy)
    PoliceView mUserPolicy;

    /**
     * A ConstraintLayout Group, so one visibility call shows or hides all third-party login views
     * together.
     */
    @BindView(R2.id.group_third)
    Group groupThird;
    /**
     * Visible only in the dynamic-code mode; onStart and the mode switch in onViewClicked toggle
     * it.
     */
    @BindView(R2.id.view_safe)
    Group viewSafe;

    /**
     * The only presenter instance, because setPresenter ignores the one the contract would inject.
     */
    private LoginPresenter presenter;

    /**
     * Replaced on each onRegisterStart and cancelled in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    /**
     * Changed by setLoginArgs, by both show*Login methods and by onUserLoginWithMessage, which
     * stores a third-party type here. Any value other than DRARONO_LOGIN makes isDraronoLogin
     * false.
     */
    private UserModel.LoginType loginType = UserModel.LoginType.DYNAMIC_LOGIN;
    /**
     * Starts true and is then overwritten by remote config and by the checkbox. While it is false,
     * a login outside account mode goes through showPolicyDialog first.
     */
    private boolean policyChecked = true;
    private boolean hideThirdLogin;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * True while the SMS countdown runs; afterTextChanged reads it to keep the code button
     * disabled.
     */
    private boolean isCounting;
    /**
     * Set by setLoginArgs and by the switch to account mode. showDynamicLogin fills it into the
     * phone field after a post.
     */
    private String prefillPhone;
    /**
     * The last text typed in each mode. It is saved on focus change and on mode switch, and
     * restored when that mode is shown again.
     */
    private String accountPhone;
    private String dynamicPhone;
    /**
     * Saved by onUserLoginWithMessage; goImproveInfo and showLoginType read these later, so that
     * call must come first.
     */
    private String thirdOpenId;
    private UserModel thirdUser;


    /**
     * Binding must happen before the presenter or any lifecycle method touches the views. The
     * NBSFragmentSession begin and end calls bracket the inflate for tracing.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.drarono.autoeasy.module.login.fragment.LoginFragment", container);
        View view = inflater.inflate(R.layout.fragment_login_normal, container, false);
        ButterKnife.bind(this, view);
        presenter = new LoginPresenter(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.drarono.autoeasy.module.login.fragment.LoginFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.drarono.autoeasy.module.login.fragment.LoginFragment");
        // Marks the fragment as user-visible on every resume, before super.onResume runs.
        setUserVisibleHint(true);
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.drarono.autoeasy.module.login.fragment.LoginFragment");
    }

    /**
     * Redraws the current mode on every start with switchFrom false. The phone field therefore
     * comes from the saved per-mode text, and the code field keeps its contents. The policy config
     * is also read again on each start.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.drarono.autoeasy.module.login.fragment.LoginFragment");
        super.onStart();

        observePolicySwitch();

        if (loginType == UserModel.LoginType.DRARONO_LOGIN) {
            viewSafe.setVisibility(View.GONE);
            showAccountLogin(false);
        } else {
            viewSafe.setVisibility(View.VISIBLE);
            showDynamicLogin(false);
        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.drarono.autoeasy.module.login.fragment.LoginFragment");
    }

    /**
     * Reads the "tickSwitch" config asynchronously as PolicyState and copies its flag into both
     * policyChecked and the checkbox. On error the checkbox just shows the current policyChecked.
     */
    @SuppressLint("CheckResult")
    private void observePolicySwitch() {
        AppConfigManager.getAppConfigAsync("tickSwitch", PolicyState.class)
                .subscribe(state -> {
                    this.policyChecked = state.tickSwitch.isChecked();
                    mUserPolicy.setChecked(policyChecked);
                }, e -> mUserPolicy.setChecked(policyChecked));
    }

    /**
     * Has to run before onStart and onActivityCreated to affect the first render, because those
     * read loginType and hideThirdLogin. The int is mapped through
     * UserModel.LoginType.getTypeByValue.
     */
    public void setLoginArgs(String phone, int loginTypeValue, boolean hide) {
        this.prefillPhone = phone;
        this.loginType = UserModel.LoginType.getTypeByValue(loginTypeValue);
        this.hideThirdLogin = hide;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Passes activity results to the share SDK so that an OAuth flow started by
     * fetchPlatformUserInfo can finish. Any exception is printed and swallowed, so a failure there
     * cannot crash the fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            ShareLoginHelper.initShareApi(AppGlobals.getAppContext().getApplicationContext()).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling stops ticks from writing to a view that is going away. Resetting isCounting keeps
     * a recreated view's code button from being stuck disabled.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isCounting = false;
        super.onDestroyView();
    }

    /**
     * Runs from onActivityCreated, after binding. Only the phone watcher gets the code button,
     * because only the phone number decides whether a code can be requested.
     */
    private void initViews() {
        groupThird.setVisibility(hideThirdLogin ? View.GONE : View.VISIBLE);

        // Saves on both focus gain and focus loss, into the slot for the current mode.
        mEtPhoneNumber.setOnFocusChangeListener((view, b) -> saveInputPhone());
        mEtPhoneNumber.addTextChangedListener(new ClearTextWatcher(mClearPhoneNumber, mGetMsgCode));
        mEtDynamicPwd.addTextChangedListener(new ClearTextWatcher(mClearDynamicPwd));

        // Link taps are routed by URL through Router2. Checkbox changes write policyChecked
        // directly, so the login click sees the latest state.
        mUserPolicy.setStyle(1, new PoliceView.PoliceListener() {
            @Override
            public void onClick(View v, String url) {
                Router2.build(url).go(getContext());
            }

            @Override
            public void onCheckedChanged(boolean checked) {
                policyChecked = checked;
            }
        });
    }

    /**
     * Writes to dynamicPhone only in the dynamic mode. Account mode and every third-party type
     * write to accountPhone.
     */
    private void saveInputPhone() {
        if (loginType == UserModel.LoginType.DYNAMIC_LOGIN) {
            dynamicPhone = mEtPhoneNumber.getText().toString().trim();
        } else {
            accountPhone = mEtPhoneNumber.getText().toString().trim();
        }
    }

    /**
     * Lets the presenter check that the fragment is still attached before it calls back.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(UserLoginContract.UserLoginPresenter presenter) {
    }

    /**
     * Sets up the shared fields for phone plus SMS code. With switchFrom true the user is leaving
     * account mode, so the current text is saved as accountPhone and the old password is cleared.
     * loginType is set first so the watcher triggered by setText already strips non-digits.
     */
    public void showDynamicLogin(final boolean switchFrom) {
        loginType = UserModel.LoginType.DYNAMIC_LOGIN;
        mTitle.setText(R.string.quick_loginregistr);
        mChangeLogin.setText(R.string.account_login);
        if (switchFrom) {
            accountPhone = mEtPhoneNumber.getText().toString().trim();
        }
        mEtPhoneNumber.setHint(R.string.login_please_input_phone_number);
        mEtPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        // setFilters replaces account mode's filters, and the phone length cap comes from a
        // resource integer.
        mEtPhoneNumber.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(getResources().getInteger(R.integer.login_phone_number_length)),
                new InputCharFilter()
        });
        // May be overwritten by the posted prefill below.
        mEtPhoneNumber.setText(TextUtils.isEmpty(dynamicPhone) ? "" : dynamicPhone);

        if (switchFrom) {
            mEtDynamicPwd.setText("");
        }
        mEtDynamicPwd.setHint(R.string.login_please_input_dynamic_pwd);
        mEtDynamicPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtDynamicPwd.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(getResources().getInteger(R.integer.login_dynamic_pwd_length)),
                new InputCharFilter()
        });

        mGetMsgCode.setVisibility(View.VISIBLE);
        mForgetPwd.setVisibility(View.GONE);
        mUserPolicy.setVisibility(View.VISIBLE);

        // The post runs after the current layout pass, so the prefill replaces the restored text
        // and focus moves to the code field. Going from account mode with "abc" typed,
        // prefillPhone and dynamicPhone both hold "abc", the watcher strips it to "", and focus
        // lands on the code field.
        if (!TextUtils.isEmpty(prefillPhone)) {
            mEtPhoneNumber.post(() -> {
                mEtPhoneNumber.setText(prefillPhone);
                mEtPhoneNumber.requestLayout();
                mEtDynamicPwd.setFocusable(true);
                mEtDynamicPwd.requestFocus();
            });
        } else {
            mEtPhoneNumber.setFocusable(true);
            mEtPhoneNumber.requestFocus();
        }
    }

    /**
     * Sets up the shared fields for username plus password, with loginType set first so the
     * watcher does not strip letters. The password is cleared on every call, including from
     * onStart. If no account text is saved, the last account from LoginConfig fills the username.
     */
    public void showAccountLogin(final boolean switchFrom) {
        loginType = UserModel.LoginType.DRARONO_LOGIN;
        if (switchFrom) {
            dynamicPhone = mEtPhoneNumber.getText().toString().trim();
        }
        mTitle.setText(R.string.accoun_password_login);
        mChangeLogin.setText(R.string.quick_loginregistr);
        mEtPhoneNumber.setHint(R.string.login_please_input_username);
        mEtPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        // Only the character filter applies here; account mode has no length cap.
        mEtPhoneNumber.setFilters(new InputFilter[]{
                new InputCharFilter()
        });

        if (TextUtils.isEmpty(accountPhone)) {
            mEtPhoneNumber.setText(LoginConfig.getLastAccount());
        } else {
            mEtPhoneNumber.setText(accountPhone);
        }

        mEtDynamicPwd.setText("");
        mEtDynamicPwd.setHint(R.string.login_please_input_pwd);
        mEtDynamicPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtDynamicPwd.setFilters(new InputFilter[]{
                new InputCharFilter()
        });

        mGetMsgCode.setVisibility(View.GONE);
        mForgetPwd.setVisibility(View.VISIBLE);
        mUserPolicy.setVisibility(View.GONE);

        // When a username is already present, focus skips to the password field.
        if (!TextUtils.isEmpty(mEtPhoneNumber.getText().toString())) {
            mEtDynamicPwd.setFocusable(true);
            mEtDynamicPwd.requestFocus();
        }
    }

    /**
     * Called after a code is sent. It disables the button and counts down 60 seconds with one tick
     * per second. The label uses integer seconds: 59,400 ms left shows 59. onFinish restores the
     * label and the button when the fragment is still attached, and always clears isCounting.
     */
    @Override
    public void onRegisterStart() {
        mEtDynamicPwd.requestFocus();
        mGetMsgCode.setEnabled(false);

        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isAdded()) {
                    mGetMsgCode.setText(getString(R.string.login_wait_next_send_msg_code, String.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                if (isAdded()) {
                    mGetMsgCode.setText(R.string.login_get_dynamic_pwd);
                    mGetMsgCode.setEnabled(true);
                }
                isCounting = false;
            }
        };
        countDownTimer.start();
        isCounting = true;
        showToast(getString(R.string.login_send_success));
    }

    /**
     * The phone is passed on only if InputValidator accepts it, otherwise an empty string, so a
     * username typed in account mode is never sent as a phone.
     */
    public void goForgetPassword() {
        saveInputPhone();
        String phone = mEtPhoneNumber.getText().toString().trim();
        if (!InputValidator.isValidPhone(phone)) {
            phone = "";
        }
        ForgetPwdActivity.start(getActivity(), phone, false);
    }

    /**
     * Shows a please-wait loading dialog on the activity from BaseFragment, but only while the
     * fragment is attached.
     */
    @Override
    public void onRegisterSuccess() {
        if (isAdded()) {
            LoadingDialog.show(activity, getString(R.string.login_dialog_loading_please_wait));
        }
    }

    /**
     * Each third-party method logs a tracking event, then asks the share SDK for the platform's
     * user info. The result comes back through thirdLoginListener.
     */
    public void weixinLogin() {
        LoginTracker.trackWeixin();
        ShareLoginHelper.fetchPlatformUserInfo(activity, SHARE_MEDIA.WEIXIN, thirdLoginListener);
    }

    public void qqLogin() {
        LoginTracker.trackQq();
        ShareLoginHelper.fetchPlatformUserInfo(activity, SHARE_MEDIA.QQ, thirdLoginListener);
    }

    /**
     * Weibo is requested as SHARE_MEDIA.SINA.
     */
    public void weiboLogin() {
        LoginTracker.trackWeibo();
        ShareLoginHelper.fetchPlatformUserInfo(activity, SHARE_MEDIA.SINA, thirdLoginListener);
    }

    /**
     * WeChat and QQ results go to presenter.loginByType with their own type. Weibo results go to
     * loginByCredentials and also carry the expiry value.
     */
    private OauthCallback thirdLoginListener = new OauthCallback() {

        @Override
        public void onWeixinAuth(String openId, String token, String uid) {
            presenter.loginByType(UserModel.LoginType.WEIXIN_lOGIN, openId, token, uid);
        }

        @Override
        public void onQqAuth(String openId, String token, String uid) {
            presenter.loginByType(UserModel.LoginType.TECENT_LOGIN, openId, token, uid);
        }

        @Override
        public void onWeiboAuth(String openId, String token, String expiresin, String uid) {
            presenter.loginByCredentials(openId, token, expiresin, uid);
        }
    };

    @Override
    public void showCaptcha() {
        LoadingDialog.show(activity);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(activity);
    }

    @Override
    public void onRegisterFailed() {
        showToast(R.string.login_error_please_input_username);
    }

    @Override
    public void hideCaptcha() {
        showToast(getString(R.string.login_error_please_input_pwd));
    }

    @Override
    public void onPasswordReset() {
        showToast(R.string.login_please_input_phone_num);
    }

    @Override
    public void onPasswordResetFailed() {
        showToast(R.string.login_please_input_right_lenght_phone_number);
    }

    @Override
    public void onThirdPartyStart() {
        showToast(R.string.login_input_dynamic_password);
    }

    @Override
    public void showError(String message) {
        toastMessage(message);
    }

    /**
     * Each later line overrides the message only when its type matches, otherwise it keeps the
     * earlier result. For TECENT_LOGIN the first two lines give "", and the third formats the
     * failure text with the QQ label. A type matched by no line ends as an empty string.
     */
    @Override
    public void onLoginType(UserModel.LoginType type) {
        String errorMessage = type == UserModel.LoginType.DRARONO_LOGIN ? getString(R.string.login_error_login_failure, "") : "";
        errorMessage = type == UserModel.LoginType.DYNAMIC_LOGIN ? getString(R.string.login_phone_or_code_error) : errorMessage;
        errorMessage = type == UserModel.LoginType.TECENT_LOGIN ? getString(R.string.login_error_login_failure, getString(R.string.login_third_qq)) : errorMessage;
        errorMessage = type == UserModel.LoginType.WEIXIN_lOGIN ? getString(R.string.login_error_login_failure, getString(R.string.login_third_wechat)) : errorMessage;
        errorMessage = type == UserModel.LoginType.XINLANG_LOGIN ? getString(R.string.login_error_login_failure, getString(R.string.login_third_weibo)) : errorMessage;
        showToast(errorMessage);
    }

    @Override
    public void showLoading() {
        showToast(R.string.login_error_net);
    }

    @Override
    public void onLoginCancel() {
        showToast(R.string.login_success);
    }

    @Override
    public void showToast(String message) {
        toastMessage(message);
    }

    /**
     * Opens phone binding with the login type and the Token from the response.
     */
    @Override
    public void onUserLogin(UserModel response, UserModel.LoginType loginType) {
        BindPhoneActivity.start(getActivity(), loginType, response.Token);
    }

    /**
     * With an empty openId it shows a toast and returns without saving anything. Otherwise it
     * stores the user, type and openId for the later info screens and tries a one-tap phone login.
     * Its first callback releases the one-tap session and goes to goImproveInfo, and its success
     * callback passes the response to the presenter.
     */
    @Override
    public void onUserLoginWithMessage(UserModel response, UserModel.LoginType type, String openId) {
        if (TextUtils.isEmpty(openId)) {
            ToastUtils.show(DensityUtils2.getString(R.string.login_cannot_get_openid));
            return;
        }

        thirdUser = response;
        loginType = type;
        thirdOpenId = openId;

        ELoginManager.loginWithOneTap(getActivity(), () -> {
                    ELoginManager.releaseOneTapLogin();
                    goImproveInfo();
                },
                new ELoginManager.ELoginResponseCallback() {
                    @Override
                    public void onSuccess(ELoginResponse response) {
                        // 手机号一键登录成功
                        presenter.loginWithResponse(response);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Depends on thirdUser saved by onUserLoginWithMessage and stops with a toast when it is
     * missing. The info screen gets the type value, openId, third-party name and avatar.
     */
    @SuppressLint("CheckResult")
    private void goImproveInfo() {
        if (thirdUser == null) {
            ToastUtils.show("未获取到登录信息");
            return;
        }

        Intent intent = ImproveInfoMobileActivity.createIntent(activity,
                loginType.getValue(),
                thirdOpenId,
                thirdUser.ThirdName,
                thirdUser.UserAvatar);

        // The launch is an observable: the result goes to improveInfoCallback, and an error is
        // logged with the cancel message.
        ActivityLauncher.launch(activity, intent)
                .subscribe(improveInfoCallback(),
                        errorCallback(DensityUtils2.getString(R.string.login_cancel_improve_info)));
    }

    @NonNull
    private Consumer<Intent> improveInfoCallback() {
        return data -> {
        };
    }

    /**
     * Logs only the fixed message under TAG; the Throwable itself is not written out.
     */
    @NonNull
    private Consumer<Throwable> errorCallback(String message) {
        return error -> Logger.error(TAG, message);
    }

    /**
     * Starts account completion and passes whether the user already has a mobile number.
     */
    @Override
    public void onUserStatus(UserModel response, boolean hasMobile) {
        ImproveAccountActivity.start(getActivity(), hasMobile);
    }

    /**
     * Shows the given text in a loading dialog on the host activity.
     */
    @Override
    public void showMessage(String message) {
        LoadingDialog.show((Context) getActivity(), message);
    }

    /**
     * Reads thirdOpenId and thirdUser directly, so it relies on onUserLoginWithMessage having
     * stored them first. this.loginType is the third-party type saved there.
     */
    @Override
    public void showLoginType(EloginType eloginType, String appId) {
        ImproveInfoActivity.startForELogin(getActivity(),
                appId,
                eloginType.getValue(),
                this.loginType.getValue(),
                thirdOpenId,
                thirdUser.ThirdName,
                thirdUser.UserAvatar);
    }

    /**
     * Takes the same route as the one-tap fallback callback.
     */
    @Override
    public void onThirdPartyEnd() {
        goImproveInfo();
    }

    /**
     * Returns the presenter's type, not this fragment's loginType field. trackLogin in
     * onViewClicked also uses the presenter's value.
     */
    public UserModel.LoginType getLoginType() {
        return presenter.getLoginType();
    }

    /**
     * Separate if blocks compare the id against R.id values. Each id matches one block, except
     * iv_safe and tv_text, which share one.
     */
    @OnClick({R2.id.iv_qqlogin, R2.id.iv_wxlogin, R2.id.iv_wblogin, R2.id.tv_change_login, R2.id.tv_text,
            R2.id.btn_get_msg_code, R2.id.btn_login, R2.id.tv_forget_pwd, R2.id.iv_clear_phone_number,
            R2.id.iv_clear_dynamic_pwd, R2.id.iv_safe})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_qqlogin) {
            qqLogin();
            LoginTracker.trackLoginTap();

        }
        if (i == R.id.iv_wxlogin) {
            weixinLogin();
            LoginTracker.trackLoginTap();
        }
        if (i == R.id.iv_wblogin) {
            weiboLogin();
            LoginTracker.trackLoginTap();
        }
        // From account mode it goes to the code mode. From the code mode or a third-party type, it
        // saves the typed text as prefillPhone and goes to account mode.
        if (i == R.id.tv_change_login) {// 动态密码和账号登录切换
            if (isDraronoLogin()) {
                viewSafe.setVisibility(View.VISIBLE);
                showDynamicLogin(true);
            } else {
                prefillPhone = mEtPhoneNumber.getText().toString().trim();
                viewSafe.setVisibility(View.GONE);
                showAccountLogin(true);
            }

        }
        if (i == R.id.iv_safe || i == R.id.tv_text) {
            LoginTracker.trackSafe();
            WebViewLauncher.open(getActivity(), "https://credit.cecdc.com/CX202003202035082100773.html");
        }
        // The field text goes to the presenter untrimmed, unlike saveInputPhone.
        if (i == R.id.btn_get_msg_code) {
            String phonenNumber = mEtPhoneNumber.getText().toString();
            // 获取短信验证码
            presenter.loginByName(phonenNumber);

        }
        // Both texts are captured untrimmed when the button is tapped.
        if (i == R.id.btn_login) {
            String account = mEtPhoneNumber.getText().toString();
            String password = mEtDynamicPwd.getText().toString();
            LoginTracker.trackLogin(presenter.getLoginType(), hideThirdLogin);

            // In the code mode with the box unchecked, the dialog appears first; tapping agree
            // logs in with the texts captured here. Account mode never shows the dialog.
            if (!isDraronoLogin() && !policyChecked) {
                showPolicyDialog(account, password);
            } else {
                presenter.loginByToken(account, password, loginType);
            }
        }
        if (i == R.id.tv_forget_pwd) {
            LoginTracker.trackEvent("wangjimima");

            goForgetPassword();
        }
        // Clearing triggers the watcher, which hides the icon and refreshes the submit state.
        if (i == R.id.iv_clear_phone_number) {
            mEtPhoneNumber.setText("");
        }
        if (i == R.id.iv_clear_dynamic_pwd) {
            mEtDynamicPwd.setText("");
        }
    }

    /**
     * Cancel only dismisses the dialog. Agree checks the box, sets policyChecked and logs in with
     * the account and password captured at tap time, so edits made while the dialog is open are
     * ignored. loginType is read when agree is tapped.
     */
    private void showPolicyDialog(String account, String password) {
        DialogBuilder.create()
                .title("隐私政策与用户协议")
                .message("请同意网络服务协议和隐私协议")
                .buttons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "取消";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                policyChecked = true;
                                mUserPolicy.setChecked(policyChecked);
                                // 登录
                                presenter.loginByToken(account, password, loginType);
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "同意";
                    }
                })
                .build(getActivity())
                .show();
    }

    /**
     * One class serves both fields. The button is set only for the phone field, and each instance
     * owns the clear icon it was built with.
     */
    private class ClearTextWatcher implements TextWatcher {
        private Button button = null;
        private final ImageView clearIcon;

        public ClearTextWatcher(ImageView view) {
            this.clearIcon = view;
        }

        public ClearTextWatcher(ImageView view, Button btn) {
            this.clearIcon = view;
            this.button = btn;
        }

        /**
         * In every mode except account mode, the phone field is stripped to digits, whichever
         * field fired the change. Pasting "138-0000" becomes "1380000" with the cursor moved to
         * the end. That setText fires this method again, but the second pass finds nothing to
         * change, so it stops.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!isDraronoLogin()) {
                String input = mEtPhoneNumber.getText().toString();
                String dest = input;
                Pattern p = Pattern.compile("[^0-9]");
                Matcher m = p.matcher(dest);
                dest = m.replaceAll("").trim();
                if (!input.equals(dest)) {
                    mEtPhoneNumber.setText(dest);
                    mEtPhoneNumber.setSelection(dest.length());

                    // After rewriting, the icon follows the stripped text rather than s.
                    clearIcon.setVisibility(TextUtils.isEmpty(dest) ? View.INVISIBLE : View.VISIBLE);
                } else {
                    clearIcon.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                }

            } else {
                clearIcon.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        }

        /**
         * The code button is enabled only for a valid phone with no countdown running. The submit
         * state is recomputed on every edit to either field.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (button != null) {
                button.setEnabled(InputValidator.isValidPhone(mEtPhoneNumber.getText().toString().trim()) && !isCounting);
            }

            updateSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }

    /**
     * Both trimmed values must be non-empty; a password of only spaces leaves the button disabled.
     */
    private void updateSubmitState() {
        String account = mEtPhoneNumber.getText().toString().trim();
        String password = mEtDynamicPwd.getText().toString().trim();
        mBtnLogin.setEnableClick(account.length() > 0 && password.length() > 0);
    }

    /**
     * True only for account mode, so the third-party types count as non-account.
     */
    private boolean isDraronoLogin() {
        return loginType == UserModel.LoginType.DRARONO_LOGIN;
    }

    /**
     * Tracing starts before super.onCreate so that the create step is included.
     */
    @Override
    public void onCreate(Bundle savedInstanceState ) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Reports the pause together with whether the fragment is visible, before super.onPause.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    public NBSTraceUnit _nbs_trace;
}
