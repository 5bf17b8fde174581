/*
 * Shows a bottom-anchored dialog holding a province keyboard and records the label of the key the
 * user presses. initView inflates the layout and loads the keyboard definition. It registers the
 * dialog as both the key listener and the size-change listener. A province key stores its label in
 * result and dismisses; the done key dismisses without changing result. On every dismissal the
 * listener hides the activity's soft input and detaches the size-change listener, after which
 * callers read getResult.
 */
package com.ralvadex.carservice.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class ProvinceKeyBoardDialog extends Dialog implements KeyboardView
    .OnKeyboardActionListener, CarServiceProvinceKeyBoardView.SizeChangeListener {

    private CarServiceProvinceKeyBoardView keyboardView;
    private List<Keyboard.Key> keys;
    private String result;

    public ProvinceKeyBoardDialog(@NonNull Context context) {
        super(context, R.style.carservice_bottom_dialog);
        initView(context);
    }

    private void initView(Context context) {

        setContentView(DensityUtils2.inflate(context, R.layout.carservice_provice_keyboard, null,
            true));

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Zero dim leaves the screen behind the keyboard undimmed.
            window.setDimAmount(0f);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Runs on every dismissal, whether from a key, Back or an outside touch, since the dialog
        // is cancelable both ways.
        setOnDismissListener(dialogInterface -> {
            if (context instanceof Activity) {
                hideKeyboard((Activity) context);
            }
            if (keyboardView != null) {
                keyboardView.clearSizeChangeListener();
            }
        });

        RelativeLayout keyboardContainer = findViewById(R.id.carservice_keyboard_container);
        keyboardView = findViewById(R.id.carservice_keyboard_view);

        keyboardView.setVisibility(View.VISIBLE);
        keyboardContainer.setVisibility(View.VISIBLE);

        Keyboard keyboard = new Keyboard(context, R.xml.carservice_province);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        // Preview is off, so no key popup appears above the pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);

        // The key list is cached once so onProvinceKey can map a primary code back to its label.
        keys = keyboard.getKeys();
        keyboardView.setOnSizeChangeListener(this);
    }

    /**
     * Null until a province key has been pressed; the done key leaves it unchanged.
     */
    public String getResult() {
        return result;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // One code is ignored outright, done closes the dialog, and every other code is treated as
        // a province key.
        switch (primaryCode) {
            case -3221:
                break;
            case Keyboard.KEYCODE_DONE:
                onDoneKey();
                break;
            default:
                onProvinceKey(primaryCode);
                break;
        }
    }

    private void onDoneKey() {
        dismiss();
    }

    /**
     * Scans the cached keys for one whose first code equals primaryCode and takes its label as
     * result; a code with no matching key leaves result and the dialog untouched.
     */
    private void onProvinceKey(int primaryCode) {
        if (keys == null) return;
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            if (keys.get(i).codes[0] == primaryCode) {
                result = keys.get(i).label.toString();
                dismiss();
            }
        }
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void onDrawn() {

    }

    @Override
    public void onResized(int width, int height, int oldWidth, int oldHeight) {
    }

    /**
     * Each check returns early: no activity, no focused view, no input manager or no window token
     * all skip hiding.
     */
    public void hideKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() == null) return;
        IBinder windowToken = activity.getCurrentFocus().getWindowToken();
        if (imManager == null || windowToken == null) return;
        imManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
