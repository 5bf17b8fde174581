package com.ralvadex.emoji.emoji;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralvadex.emoji.emojicon.EmojiconGridFragment;
import com.ralvadex.emoji.emojicon.EmojiconsFragment;
import com.ralvadex.emoji.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches several EditTexts between the soft keyboard (the system panel) and the emoji panel;
 * the emoji panel writes into the EditText that has focus. Each switch is reported to the
 * listener.
 */
public class EmojiPanelController {
    private final EmojiPanelLayout emojiPanelLayout;
    private final InputMethodManager inputMethodManager;
    private final List<EditText> editTexts = new ArrayList<>();
    private final OnPanelShowListener onPanelShowListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** True in keyboard mode and when nothing is shown, so the next showPanel opens the emojis. */
    private boolean isSystemPanelShow;

    public EmojiPanelController(EmojiPanelLayout emojiPanelLayout, OnPanelShowListener onPanelShowListener) {
        this.emojiPanelLayout = emojiPanelLayout;
        this.onPanelShowListener = onPanelShowListener;
        inputMethodManager = (InputMethodManager) emojiPanelLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        isSystemPanelShow = emojiPanelLayout.getVisibility() != View.VISIBLE;
        onPanelShowListener.onHideAllPanel();
    }

    /** A touch on the EditText brings the keyboard back, unless the given listener takes it. */
    public void addEditText(final EditText editText, @Nullable final View.OnTouchListener listener) {
        if (!editTexts.contains(editText)) {
            editTexts.add(editText);
        }
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null && listener.onTouch(v, event)) {
                    return true;
                }
                emojiPanelLayout.setVisibility(View.GONE);
                isSystemPanelShow = true;
                onPanelShowListener.onShowSystemPanel();
                return false;
            }
        });
    }

    @Nullable
    public EditText getFocusEditText() {
        for (EditText editText : editTexts) {
            if (editText.hasFocus()) {
                return editText;
            }
        }
        return null;
    }

    /** From the keyboard to the emoji panel (once the keyboard is down), or back. */
    public void showPanel() {
        final EditText editText = getFocusEditText();
        if (editText == null) {
            return;
        }
        if (isSystemPanelShow) {
            hideSystemPanel(editText);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showEmojiPanel();
                    isSystemPanelShow = false;
                    onPanelShowListener.onShowEmojiPanel();
                }
            }, 100);
        } else {
            emojiPanelLayout.setVisibility(View.GONE);
            inputMethodManager.showSoftInput(editText, 0);
            isSystemPanelShow = true;
            onPanelShowListener.onShowSystemPanel();
        }
    }

    public void hidePanel() {
        EditText editText = getFocusEditText();
        if (editText != null) {
            emojiPanelLayout.setVisibility(View.GONE);
            hideSystemPanel(editText);
            isSystemPanelShow = true;
            onPanelShowListener.onHideAllPanel();
        }
    }

    private void showEmojiPanel() {
        emojiPanelLayout.setOnEmojiconBackspaceClickedListener(new EmojiconsFragment.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                EmojiconsFragment.backspace(getFocusEditText());
            }
        });
        emojiPanelLayout.setOnEmojiconClickedListener(new EmojiconGridFragment.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                EmojiconsFragment.input(getFocusEditText(), emojicon);
            }
        });
        emojiPanelLayout.setVisibility(View.VISIBLE);
    }

    private void hideSystemPanel(EditText editText) {
        if (inputMethodManager.isActive(editText)) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public interface OnPanelShowListener {
        void onShowSystemPanel();

        void onShowEmojiPanel();

        void onHideAllPanel();
    }
}
