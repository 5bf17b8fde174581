package com.ralvadex.news.widget.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * Comment input at the bottom of the screen: a text field and a send button over the soft
 * keyboard. Send hands the text to the send listener, which returns true once it took it; the
 * field is then cleared and the input closes. The state listener hears when it closes.
 */
public class BottomInputView extends Dialog implements DialogInterface.OnDismissListener {

    private final EditText editText;
    private OnSendListener onSendListener;
    private OnInputStateListener inputStateListener;

    public BottomInputView(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils2.dp2px(10.0F);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        editText = new EditText(activity);
        editText.setHint("我来说两句");
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        root.addView(send);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setOnDismissListener(this);
    }

    public BottomInputView setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
        return this;
    }

    public BottomInputView setMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    /**
     * Opens the input; the listener hears when it closes again.
     */
    public void setInputStateListener(OnInputStateListener listener) {
        this.inputStateListener = listener;
        show();
        editText.requestFocus();
    }

    private void send() {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text) || onSendListener == null) {
            return;
        }
        if (onSendListener.onSendText(text, editText)) {
            editText.setText("");
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (inputStateListener != null) {
            inputStateListener.onInputClosed();
        }
    }

    public interface OnSendListener {
        boolean onSendText(String msg, EditText editText);
    }

    public interface OnInputStateListener {
        void onInputClosed();
    }
}
