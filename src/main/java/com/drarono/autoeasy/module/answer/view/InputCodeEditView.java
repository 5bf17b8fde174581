/*
 * Emoji-capable input field that dismisses the dialog given to setInputView when Back is pressed,
 * before the input method handles the key, and still passes the event on.
 */
package com.drarono.autoeasy.module.answer.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class InputCodeEditView extends EmojiconEditText {

    private Dialog dialog;

    public void setInputView(Dialog dialog) {
        this.dialog = dialog;
    }

    public InputCodeEditView(Context context) {
        super(context);
    }

    public InputCodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputCodeEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the key code is checked, so both the down event and the up event of one Back press
        // call dismissDialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ResourceUtils.dismissDialog(dialog);
        }
        // Returning the super result keeps the default pre-IME dispatch.
        return super.dispatchKeyEventPreIme(event);
    }
}
