/*
 * Runs a full-screen guide of three image pages with a next button that steps through them. show
 * resets to the first page and makes the close button visible before displaying. nextStep moves
 * step from 0 to 2, swapping the visible page and the button image, and a tap on the last page
 * dismisses the dialog. The close button dismisses from the first two pages but is hidden on the
 * last.
 */
package com.ralvadex.carservice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 我要加油-引导框页面
 */
@NBSInstrumented
public class RefuelGuideDialog extends Dialog implements View.OnClickListener {
    /**
     * Current page index, kept between 0 and 2 by nextStep and reset to 0 by show.
     */
    private int step;
    private ImageView imageStep1;
    private ImageView imageStep2;
    private ImageView imageStep3;
    private ImageView nextButton;
    private ImageView closeButton;
    /**
     * Time in milliseconds of the last accepted advance. show does not reset it, so a reopened
     * guide still counts the gap from taps in an earlier showing.
     */
    private long lastClickTime = 0L;

    public RefuelGuideDialog(@NonNull Context context) {
        super(context, R.style.carservice_common_dialog);
        initView();
    }

    private void initView() {
        this.setContentView(R.layout.carservice_dialog_refuel_guide);
        imageStep1 = (ImageView) findViewById(R.id.image_1);
        imageStep2 = (ImageView) findViewById(R.id.image_2);
        imageStep3 = (ImageView) findViewById(R.id.image_3);
        nextButton = (ImageView) findViewById(R.id.btn);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        bindListeners();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        Window win = this.getWindow();
        if (win == null) {
            return;
        }
        WindowManager.LayoutParams params = win.getAttributes();
        // Matching the screen width and height makes the guide cover the whole display.
        params.width = DensityUtils2.getScreenWidth();
        params.height = DensityUtils2.getScreenHeight();
        win.setAttributes(params);
    }

    @Override
    public void show() {
        // Resetting here means a reopened dialog starts on page one with the close button visible
        // again, even though reaching the last page had hidden it.
        step = 0;
        closeButton.setVisibility(View.VISIBLE);
        updateStepVisibility();
        updateButtonImage();
        super.show();
    }

    private void updateStepVisibility() {
        // INVISIBLE keeps each image's space in the layout, so switching pages does not move the
        // other views.
        imageStep1.setVisibility(step == 0 ? View.VISIBLE : View.INVISIBLE);
        imageStep2.setVisibility(step == 1 ? View.VISIBLE : View.INVISIBLE);
        imageStep3.setVisibility(step == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == nextButton) {
            // 处理按钮点击事件
            nextStep();
        } else if (v == closeButton) {
            // 处理关闭点击事件
            this.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A tap within 500ms of the previous advance is ignored, so a double tap does not skip a page.
     * Otherwise, on the last page the next button dismisses the dialog. The first tap always
     * passes because lastClickTime starts at 0.
     */
    private void nextStep() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < 500) {
            return;
        }
        if (step == 2) {
            dismiss();
        } else {
            step++;
            lastClickTime = currentTime;
            updateButtonImage();
            updateStepVisibility();
        }
    }

    private void updateButtonImage() {
        // Step 2 also hides the close button, leaving the next button or the back key as the way
        // out of the last page; any unexpected step falls back to the first button image.
        switch (step) {
            case 2:
                closeButton.setVisibility(View.INVISIBLE);
                nextButton.setImageResource(R.drawable.carservice_guide_btn_3);
                break;
            case 1:
                nextButton.setImageResource(R.drawable.carservice_guide_btn_2);
                break;
            case 0:
            default:
                nextButton.setImageResource(R.drawable.carservice_guide_btn_1);
                break;
        }

    }
}
