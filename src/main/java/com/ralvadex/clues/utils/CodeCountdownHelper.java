package com.ralvadex.clues.utils;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The resend label of a verification code: start sends a code through the callback and counts
 * down ("59s后重新发送") with the label disabled; at the end, or on reset, the label offers a
 * resend again.
 */
public class CodeCountdownHelper {

    public interface CountdownSendCallback {
        void send(String phone);
    }

    private final TextView label;
    private String mobile;
    private long duration = 60000L;
    private int readyColorRes;
    private int countingColorRes;
    private CountdownSendCallback sendCallback;
    private CountDownTimer timer;

    public CodeCountdownHelper(TextView label, String mobile) {
        this.label = label;
        this.mobile = mobile;
    }

    /**
     * A label that starts the countdown itself when tapped, with the number typed in phoneEdit.
     */
    public CodeCountdownHelper(TextView label, final EditText phoneEdit) {
        this(label, (String) null);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(phoneEdit.getText().toString());
            }
        });
    }

    public CodeCountdownHelper setDuration(long millis) {
        this.duration = millis;
        return this;
    }

    /**
     * Colour resources of the label: ready to resend, and while counting down.
     */
    public CodeCountdownHelper setColors(int readyColorRes, int countingColorRes) {
        this.readyColorRes = readyColorRes;
        this.countingColorRes = countingColorRes;
        return this;
    }

    public CodeCountdownHelper setSendCallback(CountdownSendCallback callback) {
        this.sendCallback = callback;
        return this;
    }

    public void start(String phone) {
        if (timer != null) {
            return;
        }
        if (phone != null) {
            mobile = phone;
        }
        if (sendCallback != null) {
            sendCallback.send(mobile);
        }
        label.setEnabled(false);
        setColor(countingColorRes);
        timer = new CountDownTimer(duration, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                label.setText((millisUntilFinished / 1000L) + "s后重新发送");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        label.setEnabled(true);
        setColor(readyColorRes);
        label.setText("重新发送验证码");
    }

    private void setColor(int colorRes) {
        if (colorRes != 0) {
            label.setTextColor(ContextCompat.getColor(label.getContext(), colorRes));
        }
    }
}
