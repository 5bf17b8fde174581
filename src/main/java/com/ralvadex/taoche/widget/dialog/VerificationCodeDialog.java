package com.ralvadex.taoche.widget.dialog;

import presenter.ApiUrls;
import presenter.HttpRequests;
import presenter.RequestCallback;
import presenter.TaoCheApi;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.reactivex.disposables.Disposable;

/**
 * Entry of the SMS code that a used-car clue needs. The first code is sent when the dialog is
 * built; a resend is possible after 60 seconds. A full six-digit code goes to the
 * OnCodeSubmitListener, which submits it and then calls showLoading or showError.
 */
public class VerificationCodeDialog extends Dialog implements RequestCallback {
    private static final String TAG_SEND_CODE = "S_TAG_SEND_CODE";
    private static final int CODE_LENGTH = 6;

    private final String mobile;
    private final String ucarId;
    private final String serialId;
    private EditText codeEdit;
    private TextView sendCodeView;
    private ProgressBar progressBar;
    private CountDownTimer countdown;
    private Disposable disposable;
    private OnCodeSubmitListener listener;

    public VerificationCodeDialog(@NonNull Activity activity, String mobile, String ucarId, String serialId) {
        super(activity, R.style.taoche_libadapter_bottom_dialog);
        this.mobile = mobile;
        this.ucarId = ucarId;
        this.serialId = serialId;
        initViews();
        sendCode();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.taoche_dialog_verification_code, null, false);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        codeEdit = (EditText) rootView.findViewById(R.id.taoche_ver_code_edit);
        sendCodeView = (TextView) rootView.findViewById(R.id.taoche_send_code);
        progressBar = (ProgressBar) rootView.findViewById(R.id.taoche_ver_code_progress);
        rootView.findViewById(R.id.taoche_ver_code_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventTracker.trackClickWithPosition("yanzhengmachongxinfasong", ucarId, "second");
                sendCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onCodeSubmit(s.toString());
                }
            }
        });
    }

    /** Sends a code to the phone and blocks resending for 60 seconds. */
    private void sendCode() {
        sendCodeView.setEnabled(false);
        if (countdown != null) {
            countdown.cancel();
        }
        countdown = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setText((millisUntilFinished / 1000) + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                sendCodeView.setEnabled(true);
                sendCodeView.setText("重新发送验证码");
            }
        }.start();
        disposable = HttpRequests.subscribeTaggedSimple(TAG_SEND_CODE,
                ApiClient.create(TaoCheApi.class).sendMobileCode(ApiUrls.smsSendUrl, mobile), this);
    }

    public void setOnCodeSubmitListener(OnCodeSubmitListener listener) {
        this.listener = listener;
    }

    /** Shows that the entered code is being checked. */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        sendCodeView.setVisibility(View.GONE);
    }

    /** Shows the message, clears the entered code and lets the user try again. */
    public void showError(String msg) {
        progressBar.setVisibility(View.GONE);
        sendCodeView.setVisibility(View.VISIBLE);
        sendCodeView.setText(msg);
        codeEdit.setText("");
        if (countdown != null) {
            countdown.cancel();
        }
        sendCodeView.setEnabled(true);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = DensityUtils2.getScreenWidth();
            window.setAttributes(attrs);
            window.setGravity(Gravity.BOTTOM);
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (countdown != null) {
            countdown.cancel();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
    }

    /** A failed send opens resending at once. */
    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (countdown != null) {
            countdown.cancel();
        }
        sendCodeView.setEnabled(true);
        sendCodeView.setText("发送失败，点击重新发送");
    }

    @Override
    public boolean canReceive() {
        return isShowing();
    }

    public interface OnCodeSubmitListener {
        void onCodeSubmit(String code);
    }
}
