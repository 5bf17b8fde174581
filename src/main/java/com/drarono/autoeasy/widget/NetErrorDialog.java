/*
 * Modal message box with one button. The constructor inflates the layout and wires the button,
 * showDialog sets the text and shows the dialog, and a click dismisses it through
 * ResourceUtils.dismissDialog.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * @ClassName: NetErrorDialog
 */
@NBSInstrumented
public class NetErrorDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView mMessage;
    private Button   mOKButton;

    /**
     * Views are looked up right after setContentView, so showDialog can be called as soon as the
     * dialog is built.
     */
    public NetErrorDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_class_view);
        initView();
    }

    public void showDialog(String message) {
            mMessage.setText(message);
            super.show();
    }

    private void initView() {
        mMessage = (TextView) findViewById(R.id.public_text_tip);
        mOKButton = (Button) findViewById(R.id.public_btn_ok);
        mOKButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // As in the other click handlers, the dismissal sits between the trace engine's enter and
        // exit calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ResourceUtils.dismissDialog(this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
