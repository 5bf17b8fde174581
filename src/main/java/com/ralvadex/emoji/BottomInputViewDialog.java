package com.ralvadex.emoji;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvadex.emoji.emoji.EmojiPanelHolder;
import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.funcemoji.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * The comment input bar at the bottom of the screen (text and emojis, no GIFs or mentions): the
 * send button is enabled once there is text, and the SendListener decides whether the bar closes.
 */
public class BottomInputViewDialog extends Dialog implements TextWatcher, View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Returning true closes the dialog; false keeps it open with its content.
     */
    public interface SendListener {
        boolean send(String input, EditText editText);
    }

    private SendListener sendListener;
    private BottomInputEditText inputEt;
    private TextView sendTv;
    private ImageButton emojiButton;
    private EmojiPanelLayout emojiPanel;
    private EmojiPanelHolder emojiPanelHolder;
    private InputMethodManager inputMethodManager;
    private String hintText;

    public BottomInputViewDialog(AppCompatActivity activity) {
        super(activity, R.style.emoji_common_live_dialog_bottom);
    }

    public BottomInputViewDialog(AppCompatActivity activity, SendListener listener) {
        this(activity);
        this.sendListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_view_bottom_input);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        inputEt = (BottomInputEditText) findViewById(R.id.inputEditText);
        inputEt.setInputView(this);
        inputEt.addTextChangedListener(this);
        if (!TextUtils.isEmpty(hintText)) {
            inputEt.setHint(hintText);
        }
        sendTv = (TextView) findViewById(R.id.sendButton);
        sendTv.setOnClickListener(this);
        emojiButton = (ImageButton) findViewById(R.id.emojiButton);
        emojiButton.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View panelView = ((ViewStub) findViewById(R.id.sns_stub_emotion_panel)).inflate();
        emojiPanel = (EmojiPanelLayout) panelView.findViewById(R.id.sns_emotion_panel);
        emojiPanel.setEmojiVisible(false);
        emojiPanel.setVisibility(View.GONE);
        emojiPanelHolder = new EmojiPanelHolder(emojiPanel, inputMethodManager, inputEt, true);
        emojiPanelHolder.setEmojiChangeListener(new EmojiPanelHolder.EmojiPanelChangeListener() {
            @Override
            public void onChangeToEmojiPanel() {
                emojiButton.setImageResource(R.drawable.emoji_common_ic_system_panel);
            }

            @Override
            public void onChangeToInputMethodPanel() {
                emojiButton.setImageResource(R.drawable.emoji_common_comment_ic_emoji_normal);
            }

            @Override
            public void onHidePanel() {
                emojiButton.setImageResource(R.drawable.emoji_common_comment_ic_emoji_normal);
            }
        });
        setOnDismissListener(this);
        updateSendButton();
    }

    /** Shows the bar keeping its text. */
    @Override
    public void show() {
        super.show();
    }

    /** Shows the bar with the hint; the listener replaces the one given before. */
    public void show(String hint, SendListener listener) {
        this.hintText = hint;
        this.sendListener = listener;
        DensityUtils2.showDialog(this);
        if (inputEt != null) {
            inputEt.setHint(hint);
        }
    }

    public void clearEditContent() {
        if (inputEt != null) {
            inputEt.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == sendTv) {
            String content = inputEt.getText() == null ? "" : inputEt.getText().toString().trim();
            if (sendListener == null || sendListener.send(content, inputEt)) {
                DensityUtils2.dismissDialog(this);
            }
        } else if (v == emojiButton) {
            emojiPanelHolder.changeToEmojiOrInputMethodPanel();
        }
    }

    private void updateSendButton() {
        boolean enabled = inputEt != null && inputEt.getText() != null && inputEt.getText().toString().trim().length() > 0;
        sendTv.setEnabled(enabled);
        sendTv.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.emoji_white : R.color.emoji_cccccc));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSendButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (emojiPanelHolder != null) {
            emojiPanelHolder.hidePanel();
        }
        if (inputMethodManager != null && inputEt != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
        }
    }
}
