package com.ralvadex.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment box of BottomInputViewDialogNew: back closes the dialog, and the people mentioned
 * through the mention list are sent as [_Attention:name,uid] tags in place of their "@name".
 */
public class BottomInputEditTextNew extends MentionEditText {
    private BottomInputViewDialogNew dialog;
    private final List<String[]> attentions = new ArrayList<>();

    public BottomInputEditTextNew(Context context) {
        super(context);
    }

    public BottomInputEditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomInputEditTextNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInputView(BottomInputViewDialogNew dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dialog != null) {
            DensityUtils2.dismissDialog(dialog);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /** Records that "@name" in the text mentions the user uid. */
    public void addAttention(String name, String uid) {
        if (!TextUtils.isEmpty(name)) {
            attentions.add(new String[]{name, uid});
        }
    }

    /** The text to send: each recorded "@name" still in the text becomes [_Attention:name,uid]. */
    public String getSendData() {
        String text = getText() == null ? "" : getText().toString();
        StringBuilder result = new StringBuilder();
        int from = 0;
        while (from < text.length()) {
            int at = text.indexOf('@', from);
            if (at < 0) {
                break;
            }
            String[] match = null;
            for (String[] attention : attentions) {
                if (text.startsWith(attention[0], at + 1) && (match == null || attention[0].length() > match[0].length())) {
                    match = attention;
                }
            }
            result.append(text, from, at);
            if (match != null) {
                result.append("[_Attention:").append(match[0]).append(',').append(match[1]).append(']');
                from = at + 1 + match[0].length();
            } else {
                result.append('@');
                from = at + 1;
            }
        }
        result.append(text.substring(Math.min(from, text.length())));
        return result.toString().trim();
    }
}
