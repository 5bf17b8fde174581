/*
 * Drives a custom on-screen keyboard loaded from the province key layout XML. Key presses arrive
 * at keyActionListener, which drops one fixed code and hides the keyboard on the done key. Any
 * other key goes to dispatchKey, which looks up the pressed key's label and passes code and label
 * to the registered KeySelectListener. showKeyboard and hideKeyboard switch the keyboard view and
 * the optional container together. release drops the listener and activity, after which key
 * presses are ignored and showKeyboard no longer hides the system input.
 */
package com.ralvadex.carservice.widget;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ralvadex.carservice.R;

import java.util.List;

public class ProvinceKeyboardController implements CarServiceProvinceKeyBoardView.SizeChangeListener{

    private CarServiceProvinceKeyBoardView keyBoardView;
    private Keyboard keyboard;
    private List<Keyboard.Key> keys;
    private ViewGroup container;
    private Activity activity;

    private KeySelectListener selectListener;

    /**
     * Only onKey acts; the press, release, swipe and text callbacks are left empty.
     */
    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            switch (primaryCode) {
                // This key code is ignored
                case -3221:
                    break;
                case Keyboard.KEYCODE_DONE:
                    onDoneKey();
                    break;
                default:
                    dispatchKey(primaryCode,keyCodes);
                    break;
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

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
        public void onText(CharSequence text) {

        }
    };

    /**
     * Matches only each key's first code against primaryCode, and the loop does not stop at a hit,
     * so keys sharing that code each notify the listener. Nothing happens before a listener is set
     * or after release.
     */
    private void dispatchKey(int primaryCode, int[] keyCodes) {
        if(keys == null || selectListener == null){
            return;
        }
        int size = keys.size();
        for(int i=0;i<size;i++){
            if(keys.get(i).codes[0] == primaryCode){
               selectListener.onKeySelected(primaryCode,keys.get(i).label);
            }
        }
    }

    private void onDoneKey() {
        hideKeyboard();
    }

    /**
     * The key list is taken once from the loaded layout and reused by every dispatchKey lookup;
     * key preview popups are turned off.
     */
    public ProvinceKeyboardController(Activity activity, ViewGroup container, CarServiceProvinceKeyBoardView view) {
        keyboard = new Keyboard(activity, R.xml.carservice_province);

        this.activity = activity;
        this.keyBoardView = view;
        this.container = container;
        this.keyBoardView.setKeyboard(keyboard);
        this.keyBoardView.setEnabled(true);
        this.keyBoardView.setPreviewEnabled(false);
        this.keyBoardView.setOnKeyboardActionListener(keyActionListener);
        this.keys = keyboard.getKeys();
        keyBoardView.setOnSizeChangeListener(this);
    }

    /**
     * 显示 Keyboard
     */
    public void showKeyboard() {
        // The system soft keyboard is hidden first so it does not show alongside this one. The
        // views are changed only when the keyboard is not already visible.
        ProvinceKeyboardController.hideSoftInput(activity);
        int visibility = keyBoardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if(container != null){
                container.setVisibility(View.VISIBLE);
            }
            keyBoardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏系统键盘
     */
    public static void hideSoftInput(Activity activity) {
        if(activity == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide from, so this returns early.
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        if(activity.getCurrentFocus() == null){
            return;
        }
        IBinder binder = activity.getCurrentFocus().getWindowToken();
        if (imm != null && binder != null) {
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏 Keyboard
     */
    public void hideKeyboard() {
        int visibility = keyBoardView.getVisibility();
        if (visibility == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the space laid out, and showKeyboard accepts either
            // state.
            keyBoardView.setVisibility(View.INVISIBLE);
            if(container != null){
                container.setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isKeyboardShowing(){
        return keyBoardView.getVisibility() ==  View.VISIBLE;
    }

    public void setSelectListener(KeySelectListener listener){
        this.selectListener = listener;
    }

    /**
     * Also detaches the size-change listener from the view; the keyboard view and container
     * references are kept.
     */
    public void release(){
        selectListener = null;
        if(keyBoardView != null){
            keyBoardView.clearSizeChangeListener();
        }
        activity = null;
    }
    @Override
    public void onResized(int w, int h, int oldw, int oldh) {

    }

    @Override
    public void onDrawn() {

    }

    public interface KeySelectListener{
        void onKeySelected(int primaryCode, CharSequence title);
    }
}
