/*
 * Bottom-anchored dialog that collects free-text feedback and posts it with a search id derived
 * from the target, together with the given type. Input is cut to 50 characters as the user types.
 * Submitting starts a request whose Disposable is kept, and any dismissal, whether by the close
 * button or after success, disposes it. Dismissal also hides the keyboard and empties the field,
 * so a reused dialog opens blank.
 */
package com.ralvadex.search.view;

import presenter.ResultCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.model.HotSearchModel;
import com.ralvadex.search.utils.KeyboardUtils;
import com.ralvadex.search.utils.SearchEventTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

import io.reactivex.disposables.Disposable;

@NBSInstrumented
public class FeedbackInputViewDialog extends Dialog implements DialogInterface.OnDismissListener, TextWatcher, View.OnClickListener {
    /**
     * Limit enforced in onTextChanged; both the truncation and the toast text use it.
     */
    private static final int MAX_INPUT_LENGTH = 50;
    private EditText inputView;
    private String feedbackTarget;
    private String feedbackType;
    /**
     * Holds the latest submit request. Each tap replaces it, so only the most recent one is
     * disposed on dismiss.
     */
    private Disposable disposable;

    public FeedbackInputViewDialog(@NonNull Context context, @NonNull String feedbackTarget, @NonNull String feedbackType) {
        super(context, R.style.search_dialog_feedback);
        this.feedbackTarget = feedbackTarget;
        this.feedbackType = feedbackType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_view_bottom_feedback_input);
        Window window = getWindow();
        if (window != null) {
            // Full width and bottom gravity pin the dialog to the bottom edge; adjust-resize lets
            // the window shrink when the soft keyboard opens.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        inputView = findViewById(R.id.feedback_input);
        findViewById(R.id.feedback_close).setOnClickListener(this);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
        // Listeners are attached only here, after the layout is set, so the views exist before any
        // callback can run.
        setOnDismissListener(this);
        inputView.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls bracket the handler. Neither branch returns
        // early, so exit runs after enter on every path.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (R.id.feedback_close == view.getId()) {
            dismiss();
        } else if (R.id.feedback_submit == view.getId()) {
            // Sends the trimmed text, so whitespace-only input goes out as an empty string. The
            // search id comes from feedbackTarget, and feedbackType is sent unchanged.
            disposable = HttpClient.request(HotSearchModel.getsInstance().feedback(SearchEventTracker.getSearchId(feedbackTarget), feedbackType, inputView.getText().toString().trim()))
                    .callback(new ResultCallback() {
                        @Override
                        public void onSuccess(String key, Object result) {
                            // The result object is cast to HttpResult before the success path
                            // runs.
                            onSubmitSuccess(key, (HttpResult) result);
                        }

                        public void onSubmitSuccess(String key, HttpResult<Object> result) {
                            ToastUtils.show("感谢您的反馈");
                            // Dismissing fires onDismiss, which disposes the finished request and
                            // clears the field.
                            FeedbackInputViewDialog.this.dismiss();
                        }

                        @Override
                        public void onFail(String key, Throwable e) {
                            ToastUtils.show(FeedbackInputViewDialog.this.getContext().getString(R.string.search_net_error));
                        }

                        @Override
                        public boolean isAvailable() {
                            // Tells the request whether its dialog is still showing.
                            return FeedbackInputViewDialog.this.isShowing();
                        }
                    }).execute();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // disposable is null when nothing was submitted.
        if (disposable != null) {
            disposable.dispose();
        }
        KeyboardUtils.hideKeyboard(inputView, getContext());
        clearInput();
    }

    private void clearInput() {
        if (inputView != null) inputView.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Example: pasting text that makes the field 60 characters long keeps the first 50.
        // setText re-enters this method with 50 characters, which fails the check and ends the
        // recursion.
        if (text.length() > MAX_INPUT_LENGTH) {
            ToastUtils.show(String.format(Locale.getDefault(), "最多输入%d字", MAX_INPUT_LENGTH));
            text = text.substring(0, MAX_INPUT_LENGTH);
            inputView.setText(text);
            // setText resets the caret, so it is moved back to the end of the kept text.
            inputView.setSelection(text.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
