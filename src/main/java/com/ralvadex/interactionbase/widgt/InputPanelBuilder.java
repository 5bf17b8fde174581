package com.ralvadex.interactionbase.widgt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Switches the bottom of an editor between the soft keyboard and the emoji panel. The toggle
 * view flips between them; state 1 means the emoji panel is shown, 0 the keyboard (or nothing).
 * Touching the list or the edit text goes back to the keyboard.
 */
public class InputPanelBuilder {

    public interface OnPanelStateListener {
        void onStateChanged(int newState);
    }

    private final Activity activity;
    private final Handler handler;
    private final InputMethodManager inputManager;
    private View emojiPanel;
    private View toggleView;
    private RecyclerView recyclerView;
    private EditText editText;
    private OnPanelStateListener stateListener;

    private InputPanelBuilder(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler != null ? handler : new Handler();
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static InputPanelBuilder create(Activity activity, Handler handler) {
        return new InputPanelBuilder(activity, handler);
    }

    public InputPanelBuilder setEmojiPanel(View emojiPanel) {
        this.emojiPanel = emojiPanel;
        return this;
    }

    public InputPanelBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.setOnTouchListener((v, event) -> {
                if (isPanelShown()) {
                    setPanelVisible(false);
                }
                return false;
            });
        }
        return this;
    }

    /**
     * The edit text that takes the keyboard; editors with several fields set the focused one.
     */
    public InputPanelBuilder setEditText(EditText editText) {
        this.editText = editText;
        if (editText != null) {
            editText.setOnTouchListener((v, event) -> {
                if (isPanelShown()) {
                    setPanelVisible(false);
                }
                return false;
            });
        }
        return this;
    }

    public InputPanelBuilder setToggleView(View toggleView) {
        this.toggleView = toggleView;
        return this;
    }

    public InputPanelBuilder build() {
        if (toggleView != null) {
            toggleView.setOnClickListener(v -> {
                if (isPanelShown()) {
                    setPanelVisible(false);
                    focusInput();
                } else {
                    hideKeyboard();
                    // The panel is shown once the keyboard has gone, so the window does not jump.
                    handler.postDelayed(() -> setPanelVisible(true), 100);
                }
            });
        }
        return this;
    }

    public void setOnPanelStateListener(OnPanelStateListener listener) {
        this.stateListener = listener;
    }

    private boolean isPanelShown() {
        return emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows or hides the emoji panel and reports the new state.
     */
    public void setPanelVisible(boolean visible) {
        if (emojiPanel != null) {
            emojiPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (visible && recyclerView != null && recyclerView.getAdapter() != null && editText != null && editText.hasFocus()) {
            recyclerView.requestLayout();
        }
        if (stateListener != null) {
            stateListener.onStateChanged(visible ? 1 : 0);
        }
    }

    /**
     * Hides both the keyboard and the emoji panel.
     */
    public void hideEmojiPanel() {
        hideKeyboard();
        if (emojiPanel != null) {
            setPanelVisible(false);
        }
    }

    /**
     * Focuses the edit text and brings up the keyboard.
     */
    public void focusInput() {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        handler.post(() -> inputManager.showSoftInput(editText, 0));
    }

    private void hideKeyboard() {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = editText;
        }
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
