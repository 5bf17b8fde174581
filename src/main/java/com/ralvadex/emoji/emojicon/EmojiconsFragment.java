package com.ralvadex.emoji.emojicon;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ralvadex.emoji.emojicon.emoji.Emojicon;

/**
 * The emoji panel's backspace listener, and the edits an emoji panel makes in its EditText:
 * inserting an emoji at the cursor and deleting the character before it.
 */
public final class EmojiconsFragment {

    private EmojiconsFragment() {
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /** Replaces the selection (or inserts at the cursor) with the emoji. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null || emojicon.getEmoji() == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    /** Deletes as the keyboard's delete key does. */
    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        editText.dispatchKeyEvent(event);
    }
}
