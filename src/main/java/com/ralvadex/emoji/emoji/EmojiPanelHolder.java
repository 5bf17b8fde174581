package com.ralvadex.emoji.emoji;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralvadex.emoji.emojicon.EmojiconGridFragment;
import com.ralvadex.emoji.emojicon.EmojiconsFragment;
import com.ralvadex.emoji.emojicon.emoji.Emojicon;

/**
 * Switches one EditText between the soft keyboard and the emoji panel: a touch on the EditText
 * brings the keyboard back, the emoji button toggles, hidePanel closes both. isKeyBoardShow
 * records which of the two the next toggle leaves.
 */
public class EmojiPanelHolder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isKeyBoardShow;
    private EmojiPanelLayout emojiPanel;
    private InputMethodManager inputMethodManager;
    private EditText editText;
    private boolean isDialog;
    private EmojiEditTextOnTouchListener editTextOnTouchListener;
    private EmojiPanelChangeListener emojiChangeListener;

    public EmojiPanelHolder(EmojiPanelLayout emojiPanel, InputMethodManager inputMethodManager, EditText editText, boolean isDialog) {
        this.emojiPanel = emojiPanel;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.isDialog = isDialog;
        init();
    }

    public void setEmojiChangeListener(EmojiPanelChangeListener emojiChangeListener) {
        this.emojiChangeListener = emojiChangeListener;
    }

    public void setEmojiEditTextOnTouchListener(EmojiEditTextOnTouchListener listener) {
        this.editTextOnTouchListener = listener;
    }

    private void init() {
        isKeyBoardShow = !isEmojiPanelShow();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch closes the emoji panel; the keyboard comes up with the touch.
                hideEmojiPanel();
                isKeyBoardShow = true;
                if (editTextOnTouchListener != null) {
                    editTextOnTouchListener.onTouch(v, event);
                }
                if (!isDialog && event.getAction() == MotionEvent.ACTION_CANCEL) {
                    hideInputMethodPanel();
                    isKeyBoardShow = false;
                    if (emojiChangeListener != null) {
                        emojiChangeListener.onHidePanel();
                    }
                }
                return false;
            }
        });
    }

    /** The keyboard is up (the dialog has just been shown with it). */
    public void setKeyBoardState() {
        isKeyBoardShow = true;
    }

    public void hideEmojiPanel() {
        if (isEmojiPanelShow()) {
            emojiPanel.setVisibility(View.GONE);
        }
    }

    public boolean isEmojiPanelShow() {
        return emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE;
    }

    public void showEmojiPanel() {
        if (emojiPanel == null) {
            return;
        }
        emojiPanel.setOnEmojiconBackspaceClickedListener(new EmojiconsFragment.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                EmojiconsFragment.backspace(editText);
            }
        });
        emojiPanel.setOnEmojiconClickedListener(new EmojiconGridFragment.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                EmojiconsFragment.input(editText, emojicon);
            }
        });
        if (emojiPanel.getVisibility() == View.GONE) {
            emojiPanel.setVisibility(View.VISIBLE);
        }
    }

    private void showInputMethodPanel() {
        if (inputMethodManager != null && editText != null) {
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 0);
        }
        isKeyBoardShow = true;
        if (emojiChangeListener != null) {
            emojiChangeListener.onChangeToInputMethodPanel();
        }
    }

    private void hideInputMethodPanel() {
        if (inputMethodManager != null && editText != null && inputMethodManager.isActive(editText)) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** From the keyboard to the emoji panel (once the keyboard is down), or back. */
    public void changeToEmojiOrInputMethodPanel() {
        if (isKeyBoardShow) {
            hideInputMethodPanel();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showEmojiPanel();
                    isKeyBoardShow = false;
                    if (emojiChangeListener != null) {
                        emojiChangeListener.onChangeToEmojiPanel();
                    }
                }
            }, 200);
        } else {
            changeToInputMethodPanel();
        }
    }

    public void changeToInputMethodPanel() {
        hideEmojiPanel();
        showInputMethodPanel();
    }

    public void hidePanel() {
        hideEmojiPanel();
        hideInputMethodPanel();
        if (emojiChangeListener != null) {
            emojiChangeListener.onHidePanel();
        }
    }

    public interface EmojiEditTextOnTouchListener {
        boolean onTouch(View v, MotionEvent event);
    }

    public interface EmojiPanelChangeListener {
        void onChangeToEmojiPanel();

        void onChangeToInputMethodPanel();

        void onHidePanel();
    }
}
