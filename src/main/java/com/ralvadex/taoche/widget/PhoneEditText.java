package com.ralvadex.taoche.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * A phone field that can show a stored number masked ("138****0000") while keeping the number
 * itself: getPhoneNum gives the stored number as long as the masked text is untouched, otherwise
 * the typed text. With clearGonePlus set, the first edit of the masked text clears it whole.
 */
public class PhoneEditText extends ClearEditText {
    private String phoneNum;
    private String maskedText;
    private boolean clearGonePlus;

    public PhoneEditText(Context context) {
        super(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The stored number; the next setText is taken as its masked form. */
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        this.maskedText = null;
    }

    public void setClearGonePlus(boolean clearGonePlus) {
        this.clearGonePlus = clearGonePlus;
    }

    public String getPhoneNum() {
        String text = getText() == null ? "" : getText().toString();
        if (phoneNum != null && maskedText != null && maskedText.equals(text)) {
            return phoneNum;
        }
        return text.replace(" ", "");
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (phoneNum != null && maskedText == null && text != null) {
            maskedText = text.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (maskedText == null || s == null) {
            return;
        }
        String text = s.toString();
        if (!text.equals(maskedText)) {
            // The masked number was edited: it no longer stands for the stored number.
            maskedText = null;
            phoneNum = null;
            if (clearGonePlus && text.contains("*")) {
                s.clear();
            }
        }
    }
}
