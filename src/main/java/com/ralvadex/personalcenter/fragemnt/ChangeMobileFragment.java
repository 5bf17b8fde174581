/*
 * Runs a two-step phone-number change confirmed by SMS codes. While step is still its default 0,
 * the code button asks PhoneVerifyPresenter for a code to the current number, and the confirm
 * button submits that code through verifyOldMobile. showCancelReason then switches step to 2,
 * keeps the returned token, tells the host activity through StepCallback, and resets the form for
 * a new number. In step 2 the typed number is validated and a bind code is sent to it. bindMobile
 * then sends number, token and code together, and showCancelDetail stores the new user data and
 * finishes the activity with RESULT_OK.
 */
package com.ralvadex.personalcenter.fragemnt;

import presenter.AllowCancelContract;
import presenter.ClickTracker;
import presenter.LoginConfig;
import presenter.PhoneVerifyPresenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.PhoneUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.widget.SubmitView;

@NBSInstrumented
public class ChangeMobileFragment extends BasePersonCenterFragment implements AllowCancelContract.ModifyView {
    public NBSTraceUnit traceUnit;
    /**
     * Host activity cast in onAttach; it is told when the flow moves to step 2.
     */
    private ChangeMobileFragment.StepCallback listener;
    @BindView(R.id.tv_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_sure)
    SubmitView btnSure;
    private PhoneVerifyPresenter presenter;
    /**
     * Token returned by the first-step verification; it stays null until showCancelReason sets it
     * and is only sent with bindMobile.
     */
    private String token;
    /**
     * 0 until the old number is verified, then 2; every click branches on whether it equals 2.
     */
    private int step;

    public static BasePersonCenterFragment newInstance() {
        return new ChangeMobileFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement StepCallback; any other host fails here at attach time
        // with IllegalArgumentException.
        if (!(activity instanceof ChangeMobileFragment.StepCallback)) {
            throw new IllegalArgumentException("activity must implements CallBackValue");
        }
        listener = (ChangeMobileFragment.StepCallback) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ChangeMobileFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_fragment_phone_verify, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ChangeMobileFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new PhoneVerifyPresenter(this);
        showMaskedPhone(etPhone, AppRouter.getMobileNum());
        // The confirm button reads next step during the first step, and showCancelReason relabels
        // it for binding.
        btnSure.setText(R.string.personcenter_next_step);

        //监听方法
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields, so the confirm button is enabled only while the
                // phone and code fields are both non-empty. In the first step the phone field
                // already holds the masked number, so typing a code is enough.
                btnSure.setEnableClick(etPhone.getText().length() > 0 && etCode.getText().length() > 0);
            }
        };

        // 为编辑框增加监听对象
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    // 手机号第 4 到 7 位显示为 ****
    private void showMaskedPhone(EditText editText, String phone) {
        // Indexes 3 to 6 are replaced, so 12345678901 becomes 123****8901; seven characters or
        // fewer are shown as they are.
        if (phone.length() > 7) {
            editText.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        } else {
            editText.setText(phone);
        }
    }

    @OnClick({R.id.tv_code, R.id.btn_sure})
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.tv_code) {
            // In step 2 the typed number must pass validatePhone before a bind code is sent to it.
            // In the first step the code goes to the account's current number, so no input is
            // read.
            if (step == 2) {
                //验证手机号码
                if (validatePhone()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LoadingDialog.show(getParentActivity(), DensityUtils2.getString(R.string.personcenter_please_wait));
                presenter.sendBindCode(etPhone.getText().toString());
            } else {
                LoadingDialog.show(getParentActivity(), DensityUtils2.getString(R.string.personcenter_please_wait));
                presenter.sendVerifyCode();
            }
        } else if (view.getId() == R.id.btn_sure) {
            if (step == 2) {
                //验证手机号码
                if (validatePhone()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (validateCode()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LoadingDialog.show(getParentActivity(), DensityUtils2.getString(R.string.personcenter_please_wait));
                presenter.bindMobile(etPhone.getText().toString(), token, etCode.getText().toString());
            } else {
                if (validateCode()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LoadingDialog.show(getParentActivity(), DensityUtils2.getString(R.string.personcenter_please_wait));
                presenter.verifyOldMobile(etCode.getText().toString());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns true when the code field is empty, meaning the caller should stop; the toast has
     * already been shown.
     */
    private boolean validateCode() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.show(R.string.personcenter_please_enter_msg_code);
            return true;
        }
        return false;
    }

    /**
     * Returns true when PhoneUtils rejects the typed number, which again tells the caller to stop.
     */
    private boolean validatePhone() {
        if (!PhoneUtils.isMobileNumber(etPhone.getText().toString())) {
            ToastUtils.show(R.string.personcenter_recevier_phone);
            return true;
        }
        return false;
    }

    @Override
    public void showCancelReason(String cancelToken) {
        ToastUtils.show("验证成功");
        listener.onStepChanged(2);
        step = 2;
        token = cancelToken;
        etPhone.setText(null);
        etPhone.setEnabled(true);
        etPhone.setHint(R.string.personcenter_change_phone);
        etPhone.requestFocus();
        etCode.setText(null);
        btnSure.setText("绑定");
        presenter.stopCountdown();
        tvCode.setEnabled(true);
        tvCode.setText(DensityUtils2.getString(R.string.personcenter_get_msg_code));
        tvCode.setTextColor(getResources().getColor(R.color.personcenter_color_3377ff));
    }

    @Override
    public void showCancelDetail(String detail) {
        ToastUtils.show("手机号换绑成功");
        // The new user data is stored and announced before the activity is finished with
        // RESULT_OK.
        LoginConfig.setUserData(detail);
        LoginConfig.notifyUserChanged();
        ClickTracker.trackSubmitClick();
        getParentActivity().setResult(Activity.RESULT_OK);
        getParentActivity().finish();
    }

    @Override
    public void showCancelStatus(String status) {
        // The status text becomes the title of a one-button acknowledgement dialog with no body.
        DialogBuilder.create().title(status)
                .buttons(new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.personcenter_login_i_know);
                    }
                })
                .build(getParentActivity())
                .show();
    }

    @Override
    public void showLoading() {
        // Disables the code button, shows the count text formatted with 60 in grey, then starts
        // the presenter's countdown.
        tvCode.setEnabled(false);
        tvCode.setText(String.format(DensityUtils2.getString(R.string.personcenter_counts), 60));
        tvCode.setTextColor(getResources().getColor(R.color.personcenter_color_CCCCCC));
        presenter.startCountdown();
    }

    @Override
    public void showTime(Long time) {
        // 0 re-enables the code button in blue; other values only update the count text.
        if (time == 0) {
            tvCode.setEnabled(true);
            tvCode.setText(DensityUtils2.getString(R.string.personcenter_get_msg_code));
            tvCode.setTextColor(getResources().getColor(R.color.personcenter_color_3377ff));
        } else {
            tvCode.setText(String.format(DensityUtils2.getString(R.string.personcenter_counts), time));
        }
    }

    @Override
    public void showError() {
        ToastUtils.show(R.string.personcenter_login_error_net);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(getParentActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopCountdown();
        presenter.clear();
    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ChangeMobileFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.ChangeMobileFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ChangeMobileFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ChangeMobileFragment");
    }

    /**
     * Implemented by the host activity; onStepChanged is called with 2 once the old number has
     * been verified.
     */
    public interface StepCallback {
        void onStepChanged(int type);
    }
}
