/*
 * Emoji-capable EditText that dismisses its linked BottomInputView when Back arrives, before the
 * input method sees the key.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class BottomInputEditView extends EmojiconEditText {

    public void setInputView(BottomInputView dialog) {
        this.dialog = dialog;
    }

    private BottomInputView dialog;

    public BottomInputEditView(Context context) {
        super(context);
    }

    public BottomInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomInputEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            // Only the key code is checked, so this runs for both the down and the up event of one
            // press.
            ResourceUtils.dismissDialog(dialog);
        }
        // The event is not consumed here and goes on through normal pre-IME dispatch.
        return super.dispatchKeyEventPreIme(event);
    }
}
