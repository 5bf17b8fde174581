/*
 * Shows a centered dialog with an invoice example image that has rounded corners and a close
 * button. The constructor inflates the layout and binds the button, so the dialog is ready before
 * it is first shown. Each show call first sizes the window to the full screen width and a fixed
 * dimension-resource height. Both show and dismiss catch exceptions so a failed display or removal
 * never reaches the caller.
 */
package com.ralvadex.invoice.view;

import presenter.CommonUtils2;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.roundimageview.RoundedImageView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarInvoiceExampleDialog extends Dialog {
    private Activity activity;
    private View contentView;

    public CarInvoiceExampleDialog(@NonNull Activity context) {
        super(context, R.style.carmodel_dialog);
        this.activity = context;
        initView();
    }

    private void initView() {
        // Inflating with a null parent leaves the layout root without parent layout params, so the
        // window size comes only from configureWindow.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.invoice_activity_instruction, null, false);

        ((RoundedImageView) contentView.findViewById(R.id.carmodel_img_content)).setCornerRadius(CommonUtils2.dpToPx(16));


        setContentView(contentView);
        // Tapping outside the content dismisses the dialog through the overridden dismiss.
        setCanceledOnTouchOutside(true);

        bindCloseListener();
    }

    private void bindCloseListener() {
        contentView.findViewById(R.id.carmodel_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // This calls the overridden dismiss, so any exception from the window removal is
                // caught and printed.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void show() {
        // The window attributes are set again before every super.show, so reopening the same
        // dialog uses the current screen width.
        configureWindow();
        try {
            // Any exception from displaying is dropped without logging, and the dialog simply
            // stays hidden.
            super.show();
        } catch (Exception e) {
        }
    }

    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = DensityUtils2.getScreenWidth();
        // getDimension returns pixels as a float, and the cast drops the fraction.
        windowParams.height = (int) getContext().getResources().getDimension(R.dimen.x434);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
