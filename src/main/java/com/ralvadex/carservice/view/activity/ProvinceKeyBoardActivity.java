/*
 * Shows a province keyboard and returns the tapped key's label to the caller as an activity
 * result. onCreate binds views with ButterKnife and loads the carservice_province XML keyboard
 * into CarServiceProvinceKeyBoardView. It then hides any soft input and reads the caller's "key"
 * extra, which becomes the name of the result extra. onKey ignores one reserved code and closes
 * the screen on DONE. Any other code is matched against the cached keys, and the matching label is
 * returned with RESULT_OK. Tapping the root view also closes the screen.
 */
package com.ralvadex.carservice.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.ralvadex.carservice.widget.CarServiceProvinceKeyBoardView;
import com.ralvadex.libcommon.BPBaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

@NBSInstrumented
public class ProvinceKeyBoardActivity extends BPBaseActivity implements
        KeyboardView.OnKeyboardActionListener, CarServiceProvinceKeyBoardView.SizeChangeListener {
    public NBSTraceUnit traceUnit;

    /**
     * Name under which the chosen label is put in the result intent, as supplied by the caller.
     */
    private String resultKey;

    @BindView(R2.id.carservice_keyboard_container)
    RelativeLayout mKeyboardContainer;
    @BindView(R2.id.carservice_keyboard_view)
    CarServiceProvinceKeyBoardView mKeyboardView;

    /**
     * Keys of the loaded keyboard, cached once so selectProvince can map a primary code back to
     * its label.
     */
    private List<Keyboard.Key> keys;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_province_keyboard);
        // Must run before setupKeyboard, which dereferences the two bound fields.
        ButterKnife.bind(this);
        setupKeyboard();
        hideKeyboard(this);
        readKeyExtra();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readKeyExtra() {
        this.resultKey = getIntent().getStringExtra("key");
    }

    private void setupKeyboard() {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardContainer.setVisibility(View.VISIBLE);
        Keyboard keyboard = new Keyboard(this, R.xml.carservice_province);
        mKeyboardView.setKeyboard(keyboard);
        mKeyboardView.setEnabled(true);
        // With previews off, pressing a key shows no enlarged key popup.
        mKeyboardView.setPreviewEnabled(false);
        // 设置键盘按键监听器
        mKeyboardView.setOnKeyboardActionListener(this);
        keys = keyboard.getKeys();
        // This activity also receives size and draw callbacks from the custom view; both are empty
        // here.
        mKeyboardView.setOnSizeChangeListener(this);
    }

    @OnClick(R2.id.rootView)
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // Only the root view is bound to this handler. Tapping it finishes without setResult, so
        // the caller gets RESULT_CANCELED.
        if (id == R.id.rootView) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a view that was never bound; otherwise this activity is detached
        // as the view's size-change listener.
        if (mKeyboardView != null) {
            mKeyboardView.clearSizeChangeListener();
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode) {
            // This code is ignored, so that key neither closes the screen nor returns a result.
            case -3221:// 该按键不做处理
                break;
            // DONE finishes without setting a result, so the caller gets RESULT_CANCELED, as with
            // a root tap.
            case Keyboard.KEYCODE_DONE:
                dismiss();
                break;
            default:
                selectProvince(primaryCode, keyCodes);
                break;
        }
    }

    private void dismiss() {
        finish();
    }

    private void selectProvince(int primaryCode, int[] keyCodes) {
        // With no cached keys nothing is returned and the screen stays open.
        if (keys == null) return;
        int keyCount = keys.size();
        for (int i = 0; i < keyCount; i++) {
            Keyboard.Key key = keys.get(i);
            // Only each key's first code is compared. The loop continues after finish, so if two
            // keys shared a first code, the later key's setResult would replace the earlier one.
            if (key.codes[0] == primaryCode) {//获取当前键值对应的键盘按键Key
                //当前按下的key标识作为跳转activity的intent返回值
                Intent intent = new Intent();
                intent.putExtra(this.resultKey, key.label.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * This and the following listener callbacks are required by the interface and intentionally do
     * nothing.
     */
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

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(Activity activity) {
        // Each guard returns early, with nothing hidden, when there is no activity, focused view,
        // input service or window token.
        if (activity == null) return;
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() == null)
            return;
        IBinder windowToken = activity.getCurrentFocus().getWindowToken();
        if (inputManager == null || windowToken == null)
            return;
        // HIDE_NOT_ALWAYS leaves the soft input open if the user opened it explicitly.
        inputManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onResized(int w, int h, int oldw, int oldh) {

    }

    @Override
    public void onDrawn() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
