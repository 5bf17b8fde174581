/*
 * Lets the user enter a new password and submit it with a phone number and token, acting as the
 * view side of a login presenter. newInstance stores phoneNum and token in the arguments,
 * onViewCreated reads them back, and onActivityCreated wires the views before creating the
 * presenter and calling start(). While the user types, a text watcher clears any error, toggles
 * the clear icon and sets the submit button's clickability from InputValidator. Tapping submit
 * checks the length again and passes phone, password and token to submitLogin, and the presenter
 * answers through the LoginView callbacks. The lifecycle overrides at the end report fragment
 * timing to the NBS instrumentation.
 */
package com.drarono.autoeasy.module.login.fragment;

import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import presenter.InputValidator;
import presenter.LoginPresenterImpl;
import presenter.LoginTracker;
import presenter.LoginViewContract;
import presenter.RemoteLoginDataSource;

import android.os.Bundle;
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

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.widget.InputCharFilter;
import com.drarono.autoeasy.module.login.widget.SubmitView;

@NBSInstrumented
public class SetPwdFragment extends BaseFragment implements LoginViewContract.LoginView, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    private EditText pwdEditText;
    private SubmitView submitButton;
    private ImageView clearPwdView;
    private TextView errorText;
    private View dividerView;

    /**
     * Null until onActivityCreated creates the presenter; start() and submitLogin are the only
     * calls made on it.
     */
    private LoginViewContract.LoginPresenter mPresenter;

    /**
     * Both come from the arguments bundle and stay null if the fragment was created without
     * arguments; they are only passed on to submitLogin.
     */
    private String phoneNum;
    private String token;

    /**
     * Passing the values through setArguments lets Android restore them when it recreates the
     * fragment, because arguments are saved with the fragment's state.
     */
    public static SetPwdFragment newInstance(String phoneNum, String token) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putString("phoneNum", phoneNum);
        SetPwdFragment fragment = new SetPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The begin and end calls bracket the inflation so its duration is recorded; attachToRoot
        // is false, so the framework attaches the returned view later.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.SetPwdFragment", container);
        View view = inflater.inflate(R.layout.fragment_login_set_pwd, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.SetPwdFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            token = bundle.getString("token");
            phoneNum = bundle.getString("phoneNum");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up before the presenter exists, so any LoginView callback that reaches
        // showError finds dividerView and errorText already set.
        initViews();
        // The presenter registers itself through setPresenter()
        new LoginPresenterImpl(this, RemoteLoginDataSource.create());
        mPresenter.start();
    }

    private void initViews() {
        pwdEditText = (EditText) findView(R.id.et_pwd);
        submitButton = (SubmitView) findView(R.id.btn_complete);
        clearPwdView = (ImageView) findView(R.id.iv_clear_pwd);
        dividerView = findView(R.id.view_divider);
        errorText = (TextView) findView(R.id.tv_error);

        clearPwdView.setOnClickListener(this);

        pwdEditText.requestFocus();
        // Filters apply in array order, so LengthFilter(16) truncates whatever InputCharFilter
        // lets through, whether typed or pasted, to at most 16 characters.
        pwdEditText.setFilters(new InputFilter[]{new InputCharFilter(),
                new InputFilter.LengthFilter(16)});

        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the inline error and resets the divider to its neutral color, so
                // a message from an earlier submit disappears as soon as the user types.
                showError(false, "");
                clearPwdView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                // Validity is checked on the trimmed text, so "  ab  " is judged as "ab"; the
                // button is re-evaluated on every change.
                submitButton.setEnableClick(InputValidator.isPasswordInputValid(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        submitButton.setOnClickListener(this);
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks can use this to skip updating a fragment that has been detached.
        return isAdded();
    }

    @Override
    public void setPresenter(LoginViewContract.LoginPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        if (isAdded()) {
            LoadingDialog.show(activity);
        }
    }

    @Override
    public void showRetry() {
        LoadingDialog.dismiss(activity);
    }

    @Override
    public void hideLoading() {
        activity.finish();
    }

    @Override
    public void hideRetry() {
        ((BPBaseActivity) getActivity()).dismissDialog();
        showToast(R.string.login_error_net);
    }

    @Override
    public void showError(String message) {
        ((BPBaseActivity) getActivity()).dismissDialog();
        toastMessage(message);
    }

    @Override
    public void finishView() {
        showToast(R.string.login_reset_pwd_success);
        ((BPBaseActivity) getActivity()).dismissDialog();
        LoginTracker.trackEvent("wangjimimaxiugaichenggong");
    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter appear inline under the field through the private showError
        // overload, not as a toast.
        showError(true, message);
    }

    /**
     * showError(true, msg) paints the divider with the error color and shows msg; showError(false,
     * "") restores the neutral color and hides the text with GONE, so it takes no layout space.
     */
    private void showError(boolean showError, String content) {
        dividerView.setBackgroundColor(DensityUtils2.getColor(showError ? R.color.login_c_ff4b3b
                : R.color.login_color_eeeeee));
        errorText.setVisibility(showError ? View.VISIBLE : View.GONE);
        errorText.setText(content);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // If the password is empty or isPasswordLengthValid rejects it, only the length-limit
        // message is shown inline and nothing is sent. Otherwise a blocking dialog opens,
        // submitLogin gets the untrimmed password with the stored phone number and token, and the
        // submit is tracked.
        if (v.getId() == R.id.btn_complete) {
            String password = pwdEditText.getText().toString();
            if (!TextUtils.isEmpty(password) && InputValidator.isPasswordLengthValid(password)) {
                ((BPBaseActivity) getActivity()).showDialog("提交中...");
                mPresenter.submitLogin(phoneNum, password, token);
                LoginTracker.trackLoginSubmit();
            } else {
                showMessage(DensityUtils2.getString(R.string.login_password_length_limit));
            }
        }
        // A separate if rather than else-if; the two ids differ, so at most one branch runs, and
        // onClickEventExit is reached in every case.
        if (v.getId() == R.id.iv_clear_pwd) {
            // Clearing the text fires the watcher, which hides the clear icon and the error and
            // re-evaluates the submit button for empty input.
            pwdEditText.setText("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured; onResume and
        // onStart bracket super the same way, while onPause reports before delegating.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.SetPwdFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.drarono.autoeasy.module.login.fragment.SetPwdFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.SetPwdFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.drarono.autoeasy.module.login.fragment.SetPwdFragment");
    }
}
