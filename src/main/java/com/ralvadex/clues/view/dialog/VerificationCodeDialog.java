/*
 * Runs an SMS verification-code step. Construction inflates the layout, builds a 60-second resend
 * countdown and requests a code for the given mobile at once, so a send starts before show is
 * called. Sends go through CluesModel with this dialog as callback, tagged TAG_SEND_MESSAGE. A
 * failed send resets the countdown and flashes the error in the resend view. When the code view
 * reports complete input, the CodeInputListener receives the code and a click event is tracked,
 * with entryType choosing the tracking region. dismiss cancels the latest pending send.
 */
package com.ralvadex.clues.view.dialog;

import presenter.RequestCallback;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CodeCountdownHelper;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.widget.verificationview.VerificationCodeView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class VerificationCodeDialog extends Dialog implements RequestCallback {

    private Context context;
    private View rootView;
    private View closeView;
    private VerificationCodeView codeView;
    private TextView sendCodeView;
    private WebView webView;
    private CluesModel cluesModel;
    private ProgressBar progressBar;
    private CodeCountdownHelper countdown;
    /**
     * Holds only the Disposable of the most recent sendRequest call, and that one is what dismiss
     * disposes.
     */
    private Disposable disposable;
    private String mobile;
    private String carModelId;
    private String hintText;
    private Loading loadingView;
    private InputMethodManager inputMethodManager;
    private CodeInputListener codeListener;
    /**
     * Stays 0 with the constructor that takes no entry argument. The value 2 selects the cishu
     * tracking region, and any other value selects shouji.
     */
    private int entryType;

    /**
     * Swaps the resend text for the progress bar, and onSendFail swaps them back.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        sendCodeView.setVisibility(View.GONE);
    }

    public void onSendFail(String msg) {
        // The resend view is made visible again before showErrorMessage runs, because the error
        // text is written into that view and would not show while it is GONE.
        countdown.reset();
        progressBar.setVisibility(View.GONE);
        sendCodeView.setVisibility(View.VISIBLE);
        showErrorMessage(msg);
    }


    public VerificationCodeDialog(@NonNull Context context, String mobile, String carModelId) {
        super(context, R.style.clues_dialog_code);
        this.context = context;
        this.mobile = mobile;
        this.carModelId = carModelId;
        initViews();
        bindListeners();
    }

    public VerificationCodeDialog(@NonNull Context context, String mobile, String carModelId, int entry) {
        super(context, R.style.clues_dialog_code);
        this.context = context;
        this.mobile = mobile;
        this.carModelId = carModelId;
        this.entryType = entry;
        initViews();
        bindListeners();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.clues_ver_code_dialog, null, false);
        setContentView(rootView);
        sendCodeView = (TextView) rootView.findViewById(R.id.clues_send_code);
        progressBar = (ProgressBar) rootView.findViewById(R.id.clues_ver_code_progress);
        closeView = rootView.findViewById(R.id.clues_iv_close);
        codeView = (VerificationCodeView) rootView.findViewById(R.id.clues_ver_code_view);
        setCanceledOnTouchOutside(true);
        // The model is fetched before setupCountdown, because sendRequest does nothing while
        // cluesModel is null.
        cluesModel = CluesModel.getsInstance();
        setupCountdown();
    }

    /**
     * The countdown's send callback and the direct call below both use the tag that onRequestFail
     * checks, so a failed send from either path reaches onSendFail.
     */
    private void setupCountdown() {
        countdown = new CodeCountdownHelper(sendCodeView, mobile)
                .setDuration(60000L)
                .setColors(R.color.clues_c_3377FF, R.color.clues_c_A7A7A7)
                .setSendCallback(new CodeCountdownHelper.CountdownSendCallback() {
                    @Override
                    public void send(String phone) {
                        sendRequest("TAG_SEND_MESSAGE", phone);
                    }
                });
        sendRequest("TAG_SEND_MESSAGE", mobile);
    }

    private void bindListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                EventorUtils2.trackClickTypeRef("yanzhengmaguanbi", carModelId, "car_model");
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                EventorUtils2.trackClickTypeRef("yanzhengmachongxinfasong", carModelId, "car_model");
                // The resend click hands the mobile to the countdown and does not call sendRequest
                // itself. The only send path wired into the countdown is the callback set in
                // setupCountdown.
                if (countdown != null) {
                    countdown.start(mobile);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // Tracking happens only when a listener is set. For example, input "123456" has
                // length 6, so it is tracked under cishu when entryType is 2.
                if (codeListener != null) {
                    codeListener.onCodeInput(codeView.getInputContent());
                    // Track the click only once a full six-digit code has been entered
                    if (!StringUtils.isEmpty(codeView.getInputContent()) && codeView.getInputContent().length() == 6) {
                        if (2 == entryType) {
                            new EventorUtils2.Builder()
                                    .setContentRegion("cishu")
                                    .setContentTitle("xunjiayanzhengmatanchuang")
                                    .setEventType(Eventor.Type.CLICK)
                                    .build()
                                    .send();
                        } else {
                            new EventorUtils2.Builder()
                                    .setContentRegion("shouji")
                                    .setContentTitle("xunjiayanzhengmatanchuang")
                                    .setEventType(Eventor.Type.CLICK)
                                    .build()
                                    .send();
                        }
                    }
                }
            }

            @Override
            public void onInputCleared() {
            }
        });
    }

    /**
     * The message replaces the resend text in red. After 1000 ms, posted on sendCodeView, the
     * entered code is cleared and the blue resend prompt returns, so a failed attempt leaves an
     * empty code view.
     */
    public void showErrorMessage(String msg) {
        sendCodeView.setText(msg);
        sendCodeView.setTextColor(ContextCompat.getColor(context, R.color.clues_c_FF4B3B));
        sendCodeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                codeView.clear();
                sendCodeView.setTextColor(ContextCompat.getColor(context, R.color.clues_c_3377FF));
                sendCodeView.setText("重新发送验证码");
            }
        }, 1000);
    }


    public void setCodeListener(CodeInputListener codeListener) {
        this.codeListener = codeListener;
    }

    @Override
    public void show() {
        // Every show call sets the window to full width, a height from the x220 dimension and
        // bottom gravity, and tracks a content event in the entryType region. Only then does the
        // base show run, and any exception it throws is dropped.
        setupWindow();
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Each call replaces disposable, so when sends overlap only the latest one can be cancelled by
     * dismiss. When there is no model, nothing is sent and no callback follows.
     */
    public void sendRequest(String tag, String mobile) {
        if (cluesModel != null) {
            disposable = cluesModel.sendMessage(tag, mobile, this);
        }
    }

    @Override
    public void onRequestStart(String tag) {

    }

    /**
     * Success is ignored here; a failed send is shown through onSendFail.
     */
    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case "TAG_SEND_MESSAGE":

                break;
        }

    }

    @Override
    public boolean canReceive() {
        return true;
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // A null throwable or an empty message falls back to the fixed failure text, so onSendFail
        // always gets non-empty text.
        if ("TAG_SEND_MESSAGE".equals(tag)) {
            String msg = e != null ? e.getMessage() : null;
            onSendFail(StringUtils.isEmpty(msg) ? "验证码发送失败" : msg);
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = DensityUtils2.getScreenWidth();
        attrs.height = (int) getContext().getResources().getDimension(R.dimen.x220);
        window.setGravity(Gravity.BOTTOM);
        if (entryType == 2) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cttitle", "xunjiayanzhengmatanchuang");
            map.put("ctrgn", "cishu");
            Eventor.track(Eventor.Type.CONTENT, map);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cttitle", "xunjiayanzhengmatanchuang");
            map.put("ctrgn", "shouji");
            Eventor.track(Eventor.Type.CONTENT, map);
        }
    }


    @Override
    public void dismiss() {
        // The isDisposed check lets dismiss be called repeatedly. The base dismiss is wrapped so
        // that an exception is printed instead of propagated.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        try {
            super.dismiss();
        } catch (Exception n) {
            n.printStackTrace();
        }
    }

    /**
     * Null or empty input is stored as an empty string.
     */
    public void setHintText(String hintText) {
        if (!StringUtils.isEmpty(hintText)) {
            this.hintText = hintText;
        } else {
            this.hintText = "";
        }
    }

    /**
     * Set through setCodeListener, it receives the entered code each time the code view reports
     * complete input.
     */
    public interface CodeInputListener {
        public void onCodeInput(String code);
    }


}
