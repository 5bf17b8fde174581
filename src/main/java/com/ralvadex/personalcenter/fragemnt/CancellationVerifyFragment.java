/*
 * Runs the SMS-code check that confirms an account cancellation. The token given to newInstance is
 * read back in onActivityCreated, a tap on the code button asks PhoneVerifyPresenter to send a
 * code for that token, and the confirm button submits the typed code. The presenter answers
 * through the CancelView callbacks. showAllowCancel either completes the cancellation, offers a
 * call to customer service, or shows a plain notice. showLoading and showTime drive the code
 * button's countdown state, and lifecycle methods wrap their super calls in tracing begin and end
 * hooks.
 */
package com.ralvadex.personalcenter.fragemnt;

import presenter.AllowCancelContract;
import presenter.ClickTracker;
import presenter.PhoneVerifyPresenter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.AllowCancel;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.widget.SubmitView;

@NBSInstrumented
public class CancellationVerifyFragment extends BasePersonCenterFragment implements AllowCancelContract.CancelView {
    public NBSTraceUnit traceUnit;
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
     * Cancel token taken from the fragment arguments; it is the only input sendCancelCode
     * receives.
     */
    private String token;

    /**
     * Stores the token under the key "token", the same key onActivityCreated reads, so the
     * fragment must be built here for the token to be present.
     */
    public static BasePersonCenterFragment newInstance(String token) {
        Bundle args = new Bundle();
        args.putString("token", token);
        CancellationVerifyFragment fragment = new CancellationVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CancellationVerifyFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_fragment_phone_verify, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CancellationVerifyFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Token and presenter are set up only here, and every click and presenter callback below
        // uses them.
        token = getArguments().getString("token");
        presenter = new PhoneVerifyPresenter(this);
        showMaskedPhone(etPhone, AppRouter.getMobileNum());
    }

    // 手机号第 4 到 7 位显示为 ****
    private void showMaskedPhone(EditText editText, String phone) {
        // Keeps the first three characters and everything from index 7 on, replacing indexes 3 to
        // 6, so 12345678901 becomes 123****8901; seven characters or fewer are shown unmasked.
        if (phone.length() > 7) {
            editText.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        } else {
            editText.setText(phone);
        }
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // The confirm button is enabled as soon as the code field holds one character and disabled
        // again when it is emptied.
        btnSure.setEnableClick(editable.length() > 0);
    }

    @OnClick({R.id.tv_code, R.id.btn_sure})
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The code button only requests a new code, while the confirm button submits the typed
        // code; both show the wait dialog first, which hideLoading dismisses.
        if (view.getId() == R.id.tv_code) {
            LoadingDialog.show(getParentActivity(), DensityUtils2.getString(R.string.personcenter_please_wait));
            presenter.sendCancelCode(token);
        } else if (view.getId() == R.id.btn_sure) {
            if (TextUtils.isEmpty(etCode.getText().toString())) {
                ToastUtils.show(R.string.personcenter_please_enter_msg_code);
                // The exit hook runs before this early return so every enter call is matched by
                // exactly one exit.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LoadingDialog.show(getParentActivity(), DensityUtils2.getString(R.string.personcenter_please_wait));
            presenter.verifyCancelCode(etCode.getText().toString());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showAllowCancel(final AllowCancel allowCancel) {
        // Status 1 means the cancellation went through, so it is tracked, toasted and passed to
        // completeCancellation. Status 2 opens the customer-service dialog, and any other value
        // shows the given title and content in a one-button notice.
        if (allowCancel.getCancelStatus() == 1) {
            ClickTracker.trackAccountLogoutDoneClick();
            ToastUtils.show("注销成功");
            presenter.completeCancellation();
        } else if (allowCancel.getCancelStatus() == 2) {
            showCallServiceDialog(allowCancel.getTitle(), allowCancel.getContent());
        } else {
            showNoticeDialog(allowCancel.getTitle(), allowCancel.getContent());
        }
    }

    /**
     * Closes the hosting activity; the null check skips this if the fragment is already detached.
     */
    @Override
    public void onConfirm() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showLoading() {
        // Disables the code button, shows the countdown text formatted with 60 in grey, then
        // starts the presenter's countdown; showTime renders later values.
        tvCode.setEnabled(false);
        tvCode.setText(String.format(DensityUtils2.getString(R.string.personcenter_counts), 60));
        tvCode.setTextColor(getResources().getColor(R.color.personcenter_color_CCCCCC));
        presenter.startCountdown();
    }

    @Override
    public void showTime(Long time) {
        // A value of 0 restores the enabled, blue request-code state; any other value only
        // rewrites the count text and leaves the button disabled.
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

    private void showCallServiceDialog(String title, String content) {
        // Customer-service number cached under key_customer_phone; it fills the {0} placeholder in
        // the title and is also the number dialled.
        final String customerPhone = CacheManager.getInstance().getString("key_customer_phone");
        // Only the literal {0} is replaced, so a title "Call {0}" shows the cached number in its
        // place and other text passes unchanged.
        DialogBuilder.create().title(title.replace("{0}", customerPhone))
                .content(content)
                .buttons(new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.personcenter_cancel);
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves the user to place the call, so no call permission is
                                // needed.
                                startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + customerPhone)));
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "拨打客服";
                    }
                })
                .build(getParentActivity())
                .show();
    }

    private void showNoticeDialog(String title, String content) {
        DialogBuilder.create().title(title)
                .content(content)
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
    public boolean isActive() {
        return this.isAdded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it so the whole creation is
        // measured; the other lifecycle overrides follow the same begin, super, end pattern.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CancellationVerifyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.CancellationVerifyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CancellationVerifyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CancellationVerifyFragment");
    }

}
