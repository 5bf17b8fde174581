/*
 * Turns a TextView into a send-code button with a countdown. Once a valid phone number is
 * accepted, it starts a Handler-driven tick loop that disables the view and shows the seconds
 * left, then re-enables the view when time runs out. The first two constructors attach a click
 * listener that validates the number from a linked EditText before starting and calling
 * OnSubmitListener. The third validates a given number and starts at once in resend mode. Each
 * tick is a MSG_TICK message on the handler, and start, stop and restartWithPhone all drive the
 * same loop through remainingMillis.
 */
package com.ralvadex.taoche.utils;

import com.ralvadex.clues.utils.PhoneValidator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.lang.ref.WeakReference;

public class SmsCodeCountdownButton {
    /**
     * The handler is an inner class. The views are held through WeakReference, and the tick loop
     * stops rescheduling once the TextView has been collected.
     */
    @SuppressLint("HandlerLeak")
    private Handler tickHandler;
    private final int MSG_TICK = 10010;
    private WeakReference<TextView> textView;
    private WeakReference<EditText> editText;

    /**
     * Countdown length used by the next start, 60 s by default.
     */
    private long totalMillis = 60 * 1000;
    /**
     * Drops by intervalMillis on each tick; zero or less ends the countdown.
     */
    private long remainingMillis;

    public static final int MODE_TEXT = 0;
    public static final int MODE_RESEND = 1;
    private int mode;

    /**
     * Shown alone when idle in MODE_TEXT, and after the seconds while counting down.
     */
    private String idleText = "重新获取";

    private OnSubmitListener listener;

    /**
     * 两次倒数之间时间间隔
     */
    private long intervalMillis = 1000;

    @ColorRes
    private int enabledColor = android.R.color.holo_blue_light;
    @ColorRes
    private int disabledColor = android.R.color.darker_gray;

    public SmsCodeCountdownButton(TextView view, EditText editText) {
        tickHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick with time left shows the remaining seconds, subtracts one interval and
                // schedules the next tick. For example, 60000 ms at 1000 ms per tick shows 60 down
                // to 1 over 60 ticks, and the 61st tick, about 60 s after start, re-enables the
                // view.
                if (msg.what == MSG_TICK) {
                    if (remainingMillis > 0) {
                        updateView(false);
                        remainingMillis -= intervalMillis;
                        if (textView.get() != null) {
                            tickHandler.sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
                        }
                    } else {
                        updateView(true);
                    }
                }

            }
        };

        this.textView = new WeakReference<>(view);
        this.editText = new WeakReference<>(editText);


        textView.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && SmsCodeCountdownButton.this.editText != null) {
                    String text = SmsCodeCountdownButton.this.editText.get().getText().toString().trim();
                    if (StringUtils.isEmpty(text)) {
                        ToastUtils.show("请填写手机号");
                        return;
                    }
                    // A field showing asterisks holds a masked number, so the real number is taken
                    // from PhoneInputHelper.lastPhone before validation.
                    if(text.contains("*")){
                        text = PhoneInputHelper.lastPhone;
                    }
                    if (!PhoneValidator.isValid(text)) {
                        ToastUtils.show("请填写正确的11位手机号");
                        return;
                    }
                    // Dropping queued ticks before restarting keeps a single tick loop. Two loops
                    // would each subtract an interval and count down twice as fast.
                    tickHandler.removeMessages(MSG_TICK);
                    start();
                    listener.onSubmit(text);
                }
            }
        });
    }

    public SmsCodeCountdownButton(TextView view, EditText editText, long millis) {
        tickHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_TICK) {
                    if (remainingMillis > 0) {
                        updateView(false);
                        remainingMillis -= intervalMillis;
                        if (textView.get() != null) {
                            tickHandler.sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
                        }
                    } else {
                        updateView(true);
                    }
                }

            }
        };

        this.textView = new WeakReference<>(view);
        this.editText = new WeakReference<>(editText);

        textView.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && SmsCodeCountdownButton.this.editText != null) {
                    String text = SmsCodeCountdownButton.this.editText.get().getText().toString().trim();
                    if (StringUtils.isEmpty(text)) {
                        ToastUtils.show("请填写手机号");
                        return;
                    }
                    // This variant validates the field text as it is, with no lookup of a masked
                    // number.
                    if (!PhoneValidator.isValid(text)) {
                        ToastUtils.show("请填写正确的11位手机号");
                        return;
                    }
                    tickHandler.removeMessages(MSG_TICK);
                    start();
                    listener.onSubmit(text);
                }
            }
        });

        // Replaces the default 60 s for every later start.
        totalMillis = millis;
    }

    public SmsCodeCountdownButton(TextView view, String phone) {
        tickHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_TICK) {
                    if (remainingMillis > 0) {
                        updateView(false);
                        remainingMillis -= intervalMillis;
                        if (textView.get() != null) {
                            tickHandler.sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
                        }
                    } else {
                        updateView(true);
                    }
                }

            }
        };

        // Mode is set first, so any countdown on this instance uses the resend texts.
        this.mode = MODE_RESEND;
        this.textView = new WeakReference<>(view);
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        if(phone.contains("*")){
            phone = PhoneInputHelper.lastPhone;
        }
        if (!PhoneValidator.isValid(phone)) {
            ToastUtils.show("请填写正确的11位手机号");
            return;
        }
        tickHandler.removeMessages(MSG_TICK);
        start();
        if (listener != null) {
            listener.onSubmit(phone);
        }
    }

    /**
     * Restarts the countdown and submits the given number without validating it.
     */
    public void restartWithPhone(String phone) {
        tickHandler.removeMessages(MSG_TICK);
        start();
        if (listener != null) {
            listener.onSubmit(phone);
        }
    }

    /**
     * Takes effect at the next start, since start copies totalMillis into remainingMillis.
     */
    public SmsCodeCountdownButton setTotalMillis(long millis) {
        totalMillis = millis;
        return this;
    }

    /**
     * Clickable state and color change only on a transition, checked through isClickable, while
     * the countdown text is rewritten on every disabled tick. For example, with remainingMillis at
     * 59000 the text shows 59.
     */
    private void updateView(boolean enabled) {
        TextView view = textView.get();
        if (view != null) {
            if (enabled) {
                if (!view.isClickable()) {
                    view.setClickable(enabled);
                    view.setTextColor(view.getResources().getColor(enabledColor));
                    if(mode == MODE_RESEND) {
                        view.setText("重新发送验证码");
                    }else{
                        view.setText(idleText);
                    }
                }
            } else {
                if (view.isClickable()) {
                    view.setClickable(enabled);
                    view.setTextColor(view.getResources().getColor(disabledColor));
                }
                if(mode == MODE_RESEND) {
                    view.setText((remainingMillis / 1000) + "s后重新发送");
                }else{
                    view.setText((remainingMillis / 1000) + "s后"+idleText);
                }
            }
        }
    }

    /**
     * Both values are color resource ids, resolved through the view's resources at the next state
     * change.
     */
    public SmsCodeCountdownButton setColors(@ColorRes int enabledColor, @ColorRes int disabledColor) {
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
        return this;
    }

    public void reset() {
    }

    /**
     * The first tick is sent at once, so the view disables without waiting an interval.
     */
    public SmsCodeCountdownButton start() {
        remainingMillis = totalMillis;
        tickHandler.sendEmptyMessage(MSG_TICK);
        return this;
    }

    public SmsCodeCountdownButton setListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sends an immediate tick with no time left, which re-enables the view. A tick already queued
     * then also finds zero and changes nothing, since the view is already clickable.
     */
    public SmsCodeCountdownButton stop() {
        remainingMillis = 0;
        tickHandler.sendEmptyMessage(MSG_TICK);
        return this;
    }

    public interface OnSubmitListener {
        void onSubmit(String phone);
    }
}
