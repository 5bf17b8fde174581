/*
 * Dialog that shows a fixed driving-licence layout and closes when its content is tapped anywhere.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * Description：驾驶证英文解释
 */
public class DriveLisenceDialog extends Dialog {

    public static final String TAG = DriveLisenceDialog.class.getSimpleName();

    public DriveLisenceDialog(Context context) {
        // Uses the CustomDialog style and builds its content right away, so the dialog is ready
        // before show is called.
        super(context, R.style.CustomDialog);

        initDialog();
    }

    private void initDialog() {
        // A null root means layout params from the layout's root are not applied against any
        // parent.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_drive_license, null, false);
        setContentView(contentView);
        // A tap anywhere on the content dismisses the dialog through the shared helper.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ResourceUtils.dismissDialog(DriveLisenceDialog.this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

}
