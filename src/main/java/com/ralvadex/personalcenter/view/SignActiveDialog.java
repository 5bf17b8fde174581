/*
 * Shows a 295dp-wide activity popup with a background image, an action button and a countdown
 * line. Builder collects the options, and build creates the dialog and calls setup, which starts a
 * one-second countdown and wires the buttons; the caller still has to show the dialog. Type 1 uses
 * the "starts in" and "activity details" texts, and any other type uses the "ends in" and "draw"
 * texts. The image, the action button and the close icon each run their listener and then dismiss.
 */
package com.ralvadex.personalcenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SignActiveDialog extends Dialog {
    private LinearLayout rootView;
    private ImageView bgImage;
    private ImageView cancelImage;
    private TextView actionText;
    private TextView timeText;
    private CountDownTimer countDownTimer;

    public SignActiveDialog(@NonNull Context context) {
        super(context, R.style.libadapter_dialog);
        initViews();
    }

    private void initViews() {
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.personcenter_sign_active_dialog, null, false);
        setContentView(rootView);
        bgImage = (ImageView) rootView.findViewById(R.id.iv_bg);
        actionText = (TextView) rootView.findViewById(R.id.tv_btn);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        cancelImage = (ImageView) rootView.findViewById(R.id.iv_cancel);
        // Back can cancel the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is set; the height comes from the style and layout.
        params.width = DensityUtils2.dp2px(295);

        getWindow().setAttributes(params);
    }

    private void setup(long duration, int type, View.OnClickListener cancelL, View.OnClickListener confirmL, String bgUrl) {
        // The countdown starts at build time, not when the dialog is shown.
        startCountDown(duration, type);

        ImageLoader.load(bgUrl)
                .setCorners(DensityUtils2.dp2px(14), CornerType.TOP)
                .into(bgImage);

        if (type == 1) {
            actionText.setText("活动详情");
        } else {
            actionText.setText("去抽奖");
        }

        // The action text and the background image both act as confirm, and a null listener still
        // dismisses.
        actionText.setOnClickListener(view -> {
            if (confirmL != null) confirmL.onClick(view);
            dismiss();
        });
        bgImage.setOnClickListener(view -> {
            if (confirmL != null) confirmL.onClick(view);
            dismiss();
        });
        cancelImage.setOnClickListener(view -> {
            if (cancelL != null) cancelL.onClick(view);
            dismiss();
        });
    }

    private void startCountDown(long duration, int type) {
        // The timer ticks every 1000 ms for duration milliseconds and is not stopped by dismiss,
        // so each callback checks isShowing and cancels the timer once the dialog is not showing.
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long time) {
                if (!isShowing()) {
                    countDownTimer.cancel();
                    return;
                }
                // The remaining milliseconds are formatted as a GMT time of day, which reads as
                // hours:minutes:seconds left; for example, 3,725,000 ms shows 01:02:05.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String remainingText = sdf.format(new Date(time));
                if (type == 1) {
                    timeText.setText(remainingText + "后开始 仅当天有效");
                } else {
                    timeText.setText(remainingText + "后结束 仅当天有效");
                }
            }

            @Override
            public void onFinish() {
                if (!isShowing()) {
                    countDownTimer.cancel();
                    return;
                }
                // At the end, type 1 asks the user to re-enter the page, and other types say the
                // activity has ended.
                if (type == 1) {
                    timeText.setText("请重新进入页面");
                } else {
                    timeText.setText("活动已结束");
                }
            }
        };
        countDownTimer.start();
    }

    public static class Builder {
        private long duration;
        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;
        private int style;
        private int type;
        private String imageUrl;

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Each call builds a new dialog with its own timer from the current builder values. Values
         * never set are 0 or null, and a duration of 0 finishes the countdown at once.
         */
        public Dialog build(Activity activity) {
            SignActiveDialog dialog;
            dialog = new SignActiveDialog(activity);
            dialog.setup(duration, type, cancelListener, confirmListener, imageUrl);
            return dialog;
        }
    }
}
