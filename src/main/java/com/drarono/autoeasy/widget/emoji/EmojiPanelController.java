/*
 * Moves one EmojiPanelLayout and the soft keyboard between three states for a set of registered
 * EditTexts: keyboard shown, emoji panel shown, or both hidden. addEditText registers a field and
 * makes any touch on it fall back to the keyboard. showPanel toggles between keyboard and emoji
 * panel for whichever registered field has focus, and hidePanel closes both. isSystemPanelShow
 * decides which way the next toggle goes, and each state change is reported to the
 * OnPanelShowListener. Emoji and backspace clicks act on the field that has focus at the moment of
 * the click.
 */
package com.drarono.autoeasy.widget.emoji;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PresenterBinder;

import java.util.ArrayList;

public class EmojiPanelController {
    public final EmojiPanelLayout mEmojiPanelLayout;
    private final Context mContext;
    private static final String TAG = "EmojiPanelController";
    private final InputMethodManager mInputMethodManager;
    /**
     * Registered fields in insertion order; getFocusEditText returns the first one that has focus,
     * or null if none does.
     */
    private ArrayList<EditText> mEditTexts = new ArrayList<>();
    private OnPanelShowListener mOnPanelShowListener;

    private Handler mHandler;

    /**
     * True means the keyboard counts as current, so the next showPanel opens the emoji panel.
     * hidePanel and field touches also set it to true.
     */
    private boolean isSystemPanelShow;

    public EmojiPanelController(EmojiPanelLayout emojiPanelLayout, OnPanelShowListener onPanelShowListener) {
        this.mEmojiPanelLayout = PresenterBinder.checkNotNull(emojiPanelLayout);
        this.mOnPanelShowListener = PresenterBinder.checkNotNull(onPanelShowListener);
        mContext = mEmojiPanelLayout.getContext();
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The handler runs on the main looper, so the delayed emoji show happens on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        isSystemPanelShow = mEmojiPanelLayout.getVisibility() != View.VISIBLE;
        // The listener is told that everything is hidden, even if the layout started out visible.
        mOnPanelShowListener.onHideAllPanel();
    }


    public void addEditText(final EditText editText, @Nullable final View.OnTouchListener listener) {
        // A field that is already registered is not added twice, but its touch listener is
        // replaced on every call.
        if (!mEditTexts.contains(editText)) {
            mEditTexts.add(editText);
        }
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // If a supplied listener returns true, it consumes the touch and panel state stays
                // as it is. Otherwise the emoji panel closes, the state switches to keyboard, and
                // returning false lets the EditText run its own touch handling.
                if (listener == null || !listener.onTouch(v, event)) {
                    hideEmojiPanel((EditText) v);
                    isSystemPanelShow = true;
                    mOnPanelShowListener.onShowSystemPanel();
                    LogUtil.debug(TAG, "onShowSystemPanel");
                    return false;
                }
                return true;
            }
        });
    }

    @Nullable
    public EditText getFocusEditText() {
        for (EditText editText : mEditTexts) {
            if (editText.hasFocus()) {
                return editText;
            }
        }
        return null;
    }


    public void showPanel() {
        final EditText editText = getFocusEditText();
        if (editText != null) {
            if (isSystemPanelShow) {
                hideSystemPanel(editText);
                // The emoji panel appears 100 ms after the keyboard hide is requested. The flag
                // and the listener update only when the runnable runs, so a second showPanel
                // within those 100 ms still sees the keyboard state and schedules another show.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showEmojiPanel();
                        isSystemPanelShow = false;
                        mOnPanelShowListener.onShowEmojiPanel();
                    }
                }, 100);
            } else {
                hideEmojiPanel(editText);
                showSystemPanel(editText);
                isSystemPanelShow = true;
                mOnPanelShowListener.onShowSystemPanel();
            }
        }
    }

    public void hidePanel() {
        EditText editText = getFocusEditText();
        // If no registered field has focus, nothing is hidden and the listener is not called.
        if (editText != null) {
            hideEmojiPanel(editText);
            hideSystemPanel(editText);
            isSystemPanelShow = true;
            mOnPanelShowListener.onHideAllPanel();
        }
    }

    private void showEmojiPanel() {
        LogUtil.debug(TAG, "showEmojiPanel");
        // Both click listeners are set again on every show and look up the focused field at click
        // time.
        mEmojiPanelLayout.setOnEmojiconBackspaceClickedListener(new EmojiconsFragment.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                deleteEvent(getFocusEditText());
            }
        });
        mEmojiPanelLayout.setOnEmojiconClickedListener(new EmojiconGridFragment.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                emojiEvent(getFocusEditText(), emojicon);
            }
        });
        mEmojiPanelLayout.setVisibility(View.VISIBLE);
    }


    private void hideEmojiPanel(EditText editText) {
        LogUtil.debug(TAG, "hideEmojiPanel");
        mEmojiPanelLayout.setVisibility(View.GONE);
    }

    private void showSystemPanel(EditText editText) {
        LogUtil.debug(TAG, "showSystemPanel");
        mInputMethodManager.showSoftInput(editText, 0);
    }

    private void hideSystemPanel(EditText editText) {
        LogUtil.debug(TAG, "hideSystemPanle");
        // The keyboard is hidden only while the input method is active for this field.
        if (mInputMethodManager.isActive(editText)) {
            mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 计算手指当前按下的点是否在view范围内
     */
    private boolean calcTouchPositionInView(View view, MotionEvent event) {
        // The test uses screen coordinates with inclusive edges. For a view at (100, 200) sized
        // 50x30, rawX 100 to 150 and rawY 200 to 230 count as inside.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (event.getRawX() < x || event.getRawX() > x + view.getWidth()
                || event.getRawY() < y || event.getRawY() > y + view.getHeight()) {
            return false;
        }
        return true;
    }

    /**
     * 向输入框里添加删除事件
     */
    private void deleteEvent(EditText editText) {
        // A null field, which happens when no registered field has focus, drops the backspace.
        if (editText != null) {
            // Sends a key-down only.
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
        }
    }

    private void emojiEvent(EditText editText, Emojicon emojicon) {
        if (editText != null && emojicon != null) {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // A negative selection start means there is no cursor, so the emoji is appended.
            // Otherwise it replaces the selection; min and max order the bounds, so start 8 with
            // end 3 replaces characters 3 to 8.
            if (start < 0) {
                editText.append(emojicon.getEmoji());
            } else {
                editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
                        emojicon.getEmoji().length());
            }
        }
    }

    public interface OnPanelShowListener {
        void onShowSystemPanel();

        void onShowEmojiPanel();

        void onHideAllPanel();
    }
}
