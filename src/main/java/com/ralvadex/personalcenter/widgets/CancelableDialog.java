package com.ralvadex.personalcenter.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;

/**
 * Small progress box with one line of text; back cancels it.
 */
public class CancelableDialog extends Dialog {

    private TextView messageView;

    public CancelableDialog(Context context) {
        this(context, null);
    }

    public CancelableDialog(Context context, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.CancelableDialog);
        setCancelable(true);
        setOnCancelListener(cancelListener);
        View layer = LayoutInflater.from(getContext()).inflate(R.layout.layout_cancelable, null);
        messageView = (TextView) layer.findViewById(R.id.txt_title);
        setContentView(layer);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DensityUtils2.dp2px(160.0F);
        attributes.height = DensityUtils2.dp2px(110.0F);
        getWindow().setAttributes(attributes);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
