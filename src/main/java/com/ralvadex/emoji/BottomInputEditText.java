/*
 * An emoji edit text that dismisses the bottom input dialog when the back key is pressed. The
 * dialog is linked to it through setInputView.
 */
package com.ralvadex.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ralvadex.emoji.emojicon.EmojiconEditText;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class BottomInputEditText extends EmojiconEditText {
    private BottomInputViewDialog dialog;

    public void setInputView(BottomInputViewDialog dialog) {
        this.dialog = dialog;
    }

    public BottomInputEditText(Context context) {
        super(context);
    }

    public BottomInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Pre-IME dispatch gets the back key before the soft keyboard consumes it. Only the key
        // code is checked, so both the down and up events reach dismissDialog, and the event still
        // goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            DensityUtils2.dismissDialog(dialog);
        }
        return super.dispatchKeyEventPreIme(event);
    }

}
