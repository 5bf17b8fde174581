/*
 * Manages one EditText and one EmojiPanelLayout, switching between the soft keyboard and the emoji
 * panel with the isKeyBoardShow flag and reporting changes to an optional
 * EmojiPanelChangeListener. init installs a touch listener that closes the emoji panel and marks
 * the keyboard as current. Outside dialogs, that listener also cancels an ACTION_UP that lands
 * outside the field, and it hides the keyboard on ACTION_CANCEL. changeToEmojiOrInputMethodPanel
 * is the toggle: from the keyboard it hides the keyboard and opens the panel 200 ms later; from
 * the panel it goes straight back to the keyboard.
 */
package com.drarono.autoeasy.widget.emoji;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

@Deprecated
public class EmojiPanelHolder {

    public static final String TAG = "EmojiPanelHolder";

    private Handler mHandler;
    /**
     * True when the keyboard is the current panel. init sets it to the opposite of the panel's
     * visibility.
     */
    private boolean isKeyBoardShow = false;
    private EmojiPanelLayout mEmojiPanel;
    private InputMethodManager inputMethodManager;
    private EditText mEditText;
    private boolean isDialog;
    private EmojiEditTextOnTouchListener mEditTextOnTouchListener;

    private EmojiPanelChangeListener mEmojiChangeListener;

    public EmojiPanelHolder(EmojiPanelLayout mEmojiPanel, InputMethodManager inputMethodManager, EditText mEditText, boolean isDialog) {
        this.mEmojiPanel = mEmojiPanel;
        this.inputMethodManager = inputMethodManager;
        this.mEditText = mEditText;
        this.isDialog = isDialog;
        // init must run after the fields are assigned, because it reads mEmojiPanel and registers
        // a listener on mEditText.
        init();
    }


    public void setEmojiChangeListener(EmojiPanelChangeListener emojiChangeListener) {
        mEmojiChangeListener = emojiChangeListener;
    }

    public void setEmojiEditTextOnTouchListener(final EmojiEditTextOnTouchListener listener) {
        mEditTextOnTouchListener = listener;
    }

    private void init() {
        mHandler = new Handler(Looper.getMainLooper());
        isKeyBoardShow = !isEmojiPanelShow();
        mEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns true only when an outside ACTION_UP is turned into a
                // cancel; the custom listener's own return value is ignored.
                boolean isConsumed = false;
                hideEmojiPanel();
                isKeyBoardShow = true;
                if (null != mEditTextOnTouchListener) {
                    mEditTextOnTouchListener.onTouch(v, event);
                }
                if (!isDialog) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Lifting the finger outside the field's screen bounds turns the gesture
                        // into a cancel. A copy of the event, marked ACTION_CANCEL, is dispatched
                        // back to the view and reaches the cancel branch below, which hides the
                        // keyboard.
                        if (!calcTouchPosition(v, event)) {
                            isConsumed = true;
                            MotionEvent newEvent = MotionEvent.obtain(event);
                            newEvent.setAction(MotionEvent.ACTION_CANCEL);
                            v.dispatchTouchEvent(newEvent);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        hideInputMethodPanel();
                        isKeyBoardShow = false;
                        if(mEmojiChangeListener != null) {
                            mEmojiChangeListener.onHidePanel();
                        }
                    }
                }
                return isConsumed;
            }

        });
    }

    public void hideEmojiPanel() {
        // If the panel is already hidden, this does nothing.
        if (isEmojiPanelShow()) {
            mEmojiPanel.setVisibility(View.GONE);
        }
    }

    public boolean isEmojiPanelShow() {
        if (mEmojiPanel != null && mEmojiPanel.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }


    public void showEmojiPanel() {
        if (mEmojiPanel != null) {
            // The emoji and backspace listeners are set again on every show. A null panel skips
            // both the listeners and the visibility change.
            mEmojiPanel.setOnEmojiconBackspaceClickedListener(new EmojiconsFragment.OnEmojiconBackspaceClickedListener() {
                @Override
                public void onEmojiconBackspaceClicked(View v) {
                    EmojiconsFragment.backspace(mEditText);
                }
            });

            mEmojiPanel.setOnEmojiconClickedListener(new EmojiconGridFragment.OnEmojiconClickedListener() {
                @Override
                public void onEmojiconClicked(Emojicon emojicon) {
                    EmojiconsFragment.input(mEditText, emojicon);
                }
            });
        }

        if (mEmojiPanel != null && mEmojiPanel.getVisibility() == View.GONE) {
            mEmojiPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing happens if the manager or the field is null. A hide is requested only while the
     * input method is active for mEditText.
     */
    private boolean showOrHideInputMethodPanel(boolean isShow) {
        if (inputMethodManager != null && mEditText != null) {
            if (isShow) {
                inputMethodManager.showSoftInput(mEditText, 0);
            } else if (inputMethodManager.isActive(mEditText)) {
                inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        }
        return false;
    }

    private void showInputMethodPanel() {
        showOrHideInputMethodPanel(true);
        isKeyBoardShow = true;
        if (null != mEmojiChangeListener) {
            mEmojiChangeListener.onChangeToInputMethodPanel();
        }
    }

    private void hideInputMethodPanel() {
        showOrHideInputMethodPanel(false);
    }

    public void changeToEmojiOrInputMethodPanel() {
        if (isKeyBoardShow) {
            hideInputMethodPanel();
            // The flag is cleared and the listener notified only when this runnable runs, 200 ms
            // after the hide request. A second toggle within that time still sees isKeyBoardShow
            // as true and schedules another show.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    showEmojiPanel();
                    isKeyBoardShow = false;
                    if (null != mEmojiChangeListener) {
                        mEmojiChangeListener.onChangeToEmojiPanel();
                    }
                }
            }, 200);
        } else {
            // changeToInputMethodPanel sets the flag and notifies the listener once.
            changeToInputMethodPanel();
        }
    }

    public void changeToInputMethodPanel() {
        // The emoji panel is hidden before the keyboard is requested.
        hideEmojiPanel();
        showInputMethodPanel();
    }


    /**
     * isKeyBoardShow is left unchanged. After hiding from the keyboard state, the next toggle
     * opens the emoji panel; after hiding from the emoji state, it opens the keyboard.
     */
    public void hidePanel() {
        hideEmojiPanel();
        hideInputMethodPanel();
        if(null!=mEmojiChangeListener)
        {
            mEmojiChangeListener.onHidePanel();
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

    /**
     * Inclusive screen-coordinate bounds test. For a field at (0, 400) that is 300 wide and 60
     * tall, rawX 0 to 300 and rawY 400 to 460 count as inside.
     */
    private boolean calcTouchPosition(View v, MotionEvent event) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (event.getRawX() < x || event.getRawX() > x + v.getWidth()
                || event.getRawY() < y || event.getRawY() > y + v.getHeight()) {
            return false;
        }
        return true;
    }
}
