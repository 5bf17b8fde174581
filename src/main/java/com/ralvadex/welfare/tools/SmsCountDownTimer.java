/*
 * Drives an SMS code button. While the timer runs it disables the TextView and shows the seconds
 * remaining; when it finishes it restores the prompt text and enables the view again.
 */
package com.ralvadex.welfare.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCountDownTimer extends CountDownTimer {

    private TextView codeView;

    public SmsCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        codeView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (codeView != null) {
            codeView.setEnabled(false);
            // Integer division truncates, so 59500 ms shows as 59s.
            codeView.setText((millisUntilFinished / 1000) + "s重新获取");
        }
    }

    @Override
    public void onFinish() {
        if (codeView != null) {
            codeView.setText("获取验证码");
            codeView.setEnabled(true);
        }
    }
}
