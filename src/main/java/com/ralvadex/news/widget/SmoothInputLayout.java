package com.ralvadex.news.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.ralvadex.news.R;

/**
 * A layout managing input pane and the soft keyboard. Many options are available
 * - Input view
 * - Input pane
 * - Switch between input pane and soft keyboard
 * - Ensure pane and soft keyword are exclusive
 * - Auto detect soft keyboard dimension
 * - Customize soft keyboard dimension logic
 */
public class SmoothInputLayout extends LinearLayout {
    // ---------------------------------------------------------------------------------------------
    // Public constants and attributes
    // ---------------------------------------------------------------------------------------------

    /**
     * Default minimum keyboard height in DP.
     */
    public static final int MIN_KEYBOARD_HEIGHT = 20;

    /**
     * Default keyboard height in DP.
     */
    public static final int DEFAULT_KEYBOARD_HEIGHT = 387;

    // ---------------------------------------------------------------------------------------------
    // Private constants and attributes
    // ---------------------------------------------------------------------------------------------

    /**
     * Shared Preferences name for keyboard height
     */
    private static final String PREFS_NAME      = "keyboard";

    /**
     * Shared Preferences key for the keyboard height
     */
    private static final String KEY_HEIGHT = "height";

    /**
     * Minimum keyboard height detected
     */
    private int minKeyboardHeight;

    /**
     * Maximum measured height of this layout
     */
    private int maxKeyboardHeight = Integer.MIN_VALUE;

    /**
     * Default keyboard height used when no height has been detected yet
     */
    private int defaultKeyboardHeight = DEFAULT_KEYBOARD_HEIGHT;

    /**
     * Current keyboard height
     */
    private int keyboardHeight;

    /**
     * True if the soft keyboard is currently open.
     */
    private boolean keyboardOpen = false;
    /**
     * Kept only for callers. Nothing in this class reads or sets it apart from its getter and
     * setter.
     */
    private boolean keyboardOpenOne = false;

    /**
     * ID of the input view.
     */
    private int             inputViewId;

    /**
     * View receiving input of all kinds
     */
    private View            inputView;

    /**
     * ID of the input pane.
     */
    private int             inputPaneId;

    /**
     * Container pane
     */
    private View            inputPane;

    /**
     * A flag for switching between input pane and keyboard
     */
    private boolean         hideRequested = false;

    /**
     * If TRUE, store keyboard height in shared preferences
     */
    private boolean         autoSaveKeyboardHeight;

    /**
     * Listener for input pane visibility change
     */
    private OnVisibilityChangeListener visibilityListener;

    /**
     * Listener for keyboard state change
     */
    private OnKeyboardChangeListener   keyboardChangeListener;

    /**
     * Callback for pane height persistence strategy.
     */
    private KeyboardProcessor          keyboardProcessor;

    // ---------------------------------------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------------------------------------

    public SmoothInputLayout(Context context) {
        super(context);
        init(null);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(11)
    public SmoothInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public SmoothInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Initialize parameters.
     */
    private void init(AttributeSet attrs) {
        // Defaults are converted from dp to pixels. For example, at density 3.0 the default is 387
        // × 3 = 1161 px and the minimum is 20 × 3 = 60 px. XML attributes below replace them.
        int mDefaultKeyboardHeight = (int) (getResources().getDisplayMetrics().density * DEFAULT_KEYBOARD_HEIGHT);
        int mMinKeyboardHeight = (int) (getResources().getDisplayMetrics().density * MIN_KEYBOARD_HEIGHT);
        // Init member fields
        inputViewId = -1;
        inputPaneId = -1;

        // Init attributes
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SmoothInputLayout);
        mDefaultKeyboardHeight = a.getDimensionPixelOffset(R.styleable.SmoothInputLayout_silDefaultKeyboardHeight, mDefaultKeyboardHeight);
        mMinKeyboardHeight = a.getDimensionPixelOffset(R.styleable.SmoothInputLayout_silMinKeyboardHeight, mMinKeyboardHeight);
        inputViewId = a.getResourceId(R.styleable.SmoothInputLayout_silInputView, inputViewId);
        inputPaneId = a.getResourceId(R.styleable.SmoothInputLayout_silInputPane, inputPaneId);
        // Defaults to true, so heights go to shared preferences unless the attribute or the setter
        // turns this off.
        boolean mAutoSaveKeyboardHeight = a.getBoolean(R.styleable.SmoothInputLayout_silAutoSaveKeyboardHeight, true);
        a.recycle();

        // Apply attributes
        setDefaultKeyboardHeight(mDefaultKeyboardHeight);
        setMinKeyboardHeight(mMinKeyboardHeight);
        setAutoSaveKeyboardHeight(mAutoSaveKeyboardHeight);
    }

    /**
     * Setup views. It's possible to assign the view through ID resource or programmatically.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Setup the view component/container from resource ID
        if (inputViewId != -1) {
            // Ids are resolved only after the children exist. -1 means no attribute was given, and
            // the view must then be supplied through the setter.
            setInputView(findViewById(inputViewId));
        }

        if (inputPaneId != -1) {
            setInputPane(findViewById(inputPaneId));
        }
    }

    /**
     * Detect the soft keyboard height from the difference between the largest
     * measured height and the current one.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height ever measured is taken as the keyboard-closed height, and the shrink
        // from it as the keyboard height. Example: a max of 1800 px with 1000 px now gives 800 px.
        // That is above a 60 px minimum, so the keyboard counts as open.
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Reset a recorded height larger than the display itself
        if (maxKeyboardHeight > getDisplayHeight()) {
            maxKeyboardHeight = heightSize;
        }
        // maxKeyboardHeight starts at Integer.MIN_VALUE, so the first measure records the current
        // height and sees a change of 0.
        if (heightSize > maxKeyboardHeight) {
            maxKeyboardHeight = heightSize;
        }
        int heightChange = maxKeyboardHeight - heightSize;
        Log.i("SSSSSSSSSSSS", heightSize + "= heightSize=" + maxKeyboardHeight + "= mMaxKeyboardHeight = " + heightChange + "=heightChange = " + minKeyboardHeight + "=mMinKeyboardHeight");
        // A shrink no larger than minKeyboardHeight is treated as keyboard closed.
        if (heightChange > minKeyboardHeight) {

            if (this.keyboardHeight != heightChange) {
                // If we have obtained dimension of software keyboard or the
                // latest info is different than previous, we store the
                // information.
                this.keyboardHeight = heightChange;
                // Saved whenever the detected height differs, so any new height overwrites the
                // stored one.
                saveKeyboardHeight();
            }

            keyboardOpen = true;

            if (inputPane != null && inputPane.getVisibility() == VISIBLE) {
                // If both systemUI and input pane are presented to the user,
                // make input pane invisible to ensure ONLY ONE set of input is
                // visible to the user.
                inputPane.setVisibility(GONE);

                if (visibilityListener != null) {
                    visibilityListener.onPaneVisibilityChanged(GONE);
                }
            }

        } else {
            keyboardOpen = false;

            // switchInputPane sets hideRequested just before hiding the keyboard. The first
            // measure that then sees the keyboard closed shows the pane in its place, only once.
            if (hideRequested) {
                hideRequested = false;

                if (inputPane != null && inputPane.getVisibility() == GONE) {
                    // The pane is sized to the last keyboard height before it becomes visible, so
                    // it fills the space the keyboard left.
                    showInputPane();
                    inputPane.setVisibility(VISIBLE);

                    if (visibilityListener != null) {
                        visibilityListener.onPaneVisibilityChanged(VISIBLE);
                    }

                    // The pane changed during measure, so another layout pass is requested to pick
                    // up its new height.
                    forceLayout();
                }
            }
        }
        Log.i("SSSSSSSSSSSS", keyboardOpen + "=========");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Notifies the current keyboard state whenever the size changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // keyboardOpen was set in the onMeasure that led to this size change, so the listener gets
        // the new state. It fires on every size change, even when the state is unchanged.
        super.onSizeChanged(w, h, oldw, oldh);
        if (keyboardChangeListener != null) {
            keyboardChangeListener.onKeyboardStateChanged(keyboardOpen);
        }
    }

    /**
     * Get the {@link SharedPreferences} used for storing keyboard height.
     */
    private SharedPreferences getKeyboardSharedPreferences() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Get the full height of the display in its current orientation.
     */
    private int getDisplayHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return Integer.MAX_VALUE;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Call this method to update pane dimension once detected new one.
     */
    private void saveKeyboardHeight() {
        // Shared preferences take precedence. keyboardProcessor is used only when auto save is
        // off, and with neither option nothing is stored. commit writes synchronously on the
        // calling thread.
        if (autoSaveKeyboardHeight) {
            SharedPreferences prefs = getKeyboardSharedPreferences();
            prefs.edit().putInt(KEY_HEIGHT, keyboardHeight).commit();
        } else if (keyboardProcessor != null) {
            keyboardProcessor.saveHeight(keyboardHeight);
        }
    }

    /**
     * Refresh pane layout height to the keyboard height.
     */
    private void showInputPane() {
        // Return if there is no pane
        if (inputPane == null) {
            return;
        }

        // Update pane height
        if (keyboardHeight == 0) {
            // 0 means this instance has not detected a height yet, so the stored height is used,
            // or the default if none is stored.
            keyboardHeight = loadKeyboardHeight(defaultKeyboardHeight);
        }
        ViewGroup.LayoutParams params = inputPane.getLayoutParams();
        // Without layout params the pane keeps its current height.
        if (params != null) {
            params.height = keyboardHeight;
            inputPane.setLayoutParams(params);
        }
    }

    /**
     * Get pane dimension from local storage.
     */
    private int loadKeyboardHeight(int defaultHeight) {
        // Reads from the same place saveKeyboardHeight writes to, falling back to defaultHeight.
        if (autoSaveKeyboardHeight) {
            return getKeyboardSharedPreferences().getInt(KEY_HEIGHT, defaultHeight);
        } else {
            return (keyboardProcessor != null) ? keyboardProcessor.loadHeight(defaultHeight) : defaultHeight;
        }
    }

    public void setDefaultKeyboardHeight(int height) {
        if (defaultKeyboardHeight != height) {
            defaultKeyboardHeight = height;
        }
    }

    public void setMinKeyboardHeight(int height) {
        if (minKeyboardHeight != height) {
            minKeyboardHeight = height;
        }
    }

    public void setInputView(View view) {
        if (inputView != view) {
            inputView = view;
        }
    }

    public void setInputPane(View pane) {
        if (inputPane != pane) {
            this.inputPane = pane;
        }
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener l) {
        this.visibilityListener = l;
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener l) {
        this.keyboardChangeListener = l;
    }

    public void setAutoSaveKeyboardHeight(boolean autoSave) {
        this.autoSaveKeyboardHeight = autoSave;
    }

    public void setKeyboardProcessor(KeyboardProcessor processor) {
        this.keyboardProcessor = processor;
    }

    // ---------------------------------------------------------------------------------------------
    // Public methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Returns true if the soft keyboard is currently open; false otherwise
     */
    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    public boolean isKeyboardOpenOne() {
        return keyboardOpenOne;
    }

    public void setmKeyboardOpenOne(boolean b) {
        keyboardOpenOne = b;
    }

    public void setKeyboardOpen(boolean keyboardOpen) {
        this.keyboardOpen = keyboardOpen;
    }

    /**
     * Returns true if the input pane is currently visible.
     */
    public boolean isInputPaneVisible() {
        return inputPane != null && inputPane.getVisibility() == VISIBLE;
    }

    /**
     * Hide input pane if it's showing
     */
    public void hideInputPane() {
        // The listener is notified only when the pane was actually visible.
        if (isInputPaneVisible()) {
            inputPane.setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onPaneVisibilityChanged(GONE);
            }
        }
    }

    /**
     * Switch from the keyboard to the pane, or show the pane if the keyboard is closed.
     *
     * @param showInputView true to focus the input view, false to clear its focus
     */
    public void switchInputPane(boolean showInputView) {
        // Decides from the state seen at the last measure, not by querying the input method.
        if (isKeyboardOpen()) {
            // If in the state of soft keyboard, switch to the pane... means we
            // want effectively to hide the software keyboard window
            hideRequested = true;
            // hideRequested must already be set here so that the measure following the keyboard's
            // close shows the pane.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            // Keyboard is closed: show the input pane if it is hidden
            if (inputPane != null && inputPane.getVisibility() == GONE) {
                showInputPane();
                inputPane.setVisibility(VISIBLE);
                if (visibilityListener != null) {
                    visibilityListener.onPaneVisibilityChanged(VISIBLE);
                }
            }
        }
        if (showInputView) {
            if (inputView != null) {
                inputView.requestFocus();
                inputView.requestFocusFromTouch();
            }
        } else {
            if (inputView != null) {
                // Makes this layout focusable so it can take the focus that the input view gives
                // up.
                setFocusable(true);
                setFocusableInTouchMode(true);
                inputView.clearFocus();
            }
        }

    }

    /**
     * Hide soft keyboard
     *
     * @param wipeFocus wipe focus of current focused view
     */
    public void hideKeyboard(boolean wipeFocus) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (wipeFocus && inputView != null) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            inputView.clearFocus();
        }
    }

    /**
     * Show soft keyboard
     */
    public void showKeyboard() {
        if (inputView == null) {
            return;
        }
        // Focus comes first, because showSoftInput acts on the view that currently holds focus.
        inputView.requestFocus();
        inputView.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Inner classes
    // ---------------------------------------------------------------------------------------------

    public interface OnVisibilityChangeListener {

        /**
         * Called when views panel visibility changed
         * @param visibility Panel visibility
         */
        void onPaneVisibilityChanged(int visibility);
    }

    public interface OnKeyboardChangeListener {

        /**
         * Called when keyboard state changed
         *
         * @param visibility
         *            Keyboard visibility
         */
        void onKeyboardStateChanged(boolean visibility);
    }

    /**
     * Consulted only when autoSaveKeyboardHeight is false.
     */
    public interface KeyboardProcessor {

        /**
         * Called when soft keyboard loads pane dimension from local storage.
         *
         * @param defaultHeight
         *            Default keyboard dimension
         * @return the stored keyboard dimension
         */
        int loadHeight(int defaultHeight);

        /**
         * Called when soft keyboard saves the dimension once detected.
         * @param height Keyboard dimension
         */
        void saveHeight(int height);
    }
}
