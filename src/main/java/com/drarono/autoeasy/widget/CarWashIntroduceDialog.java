/*
 * Shows the car-wash introduction layout as a cancelable dialog anchored to the bottom of the
 * screen, with a close icon as its only wired control. Both constructors apply the same no-border
 * style and call initDialog. initDialog inflates the view, resizes the window and registers this
 * dialog as the icon's click listener. onClick dismisses the dialog when that icon is tapped.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;

/**
 * 洗车介绍
 */
@NBSInstrumented
public class CarWashIntroduceDialog extends Dialog implements View.OnClickListener {

    /**
     * The dialog spans the width in pixels given by AutoEasyApplication.getDisplayMetrics2() and
     * sits at the bottom of the screen.
     */
    public CarWashIntroduceDialog(@NonNull Context context) {
        super(context, R.style.dialog_noborder_style);
        initDialog();
    }

    public CarWashIntroduceDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_noborder_style);
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_car_wash_introduce, null);
        setContentView(view);

        // The lookup must follow setContentView so the icon is in the window's view tree; a layout
        // without this id would make the later setOnClickListener call throw.
        ImageView imageView = (ImageView) findViewById(R.id.carwash_icon_close);

        Window window = getWindow();
        // The width is written into the attributes object and only takes effect once it is passed
        // back through setAttributes.
        WindowManager.LayoutParams win = window.getAttributes();
        win.width = AutoEasyApplication.getDisplayMetrics2().widthPixels;
        window.setAttributes(win);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        imageView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // Each click is wrapped in the trace engine's enter and exit calls; any id other than the
        // close icon reaches the exit call without effect.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.carwash_icon_close:
                dismiss();
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
