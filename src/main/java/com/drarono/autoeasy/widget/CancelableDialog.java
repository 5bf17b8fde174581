/*
 * Shows a small fixed-size dialog with a title line, and reports cancellation to an optional
 * OnCancelListener.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CancelableDialog extends Dialog {
    ImageButton img_close;
    TextView txt_title;

    public CancelableDialog(Context context) {
        this(context, null);
    }

    /**
     * Inflates and sizes the layout in the constructor, so setText works right after construction.
     * A null listener leaves cancellation unreported.
     */
    public CancelableDialog(Context context, final DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.CancelableDialog);
        setOnCancelListener(cancelListener);
        View layer = LayoutInflater.from(getContext()).inflate(R.layout.layout_cancelable, null);
        txt_title = (TextView) layer.findViewById(R.id.txt_title);
        setContentView(layer);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window is fixed at 160 by 110 dp, converted to pixels through ResourceUtils.dip2px
        // after the content is set.
        attributes.width = ResourceUtils.dip2px(context, 160);
        attributes.height = ResourceUtils.dip2px(context, 110);
        getWindow().setAttributes(attributes);
    }

    public void setText(String text) {
        txt_title.setText(text);
    }

    public void setCloseVisible(boolean visible) {
        if (null != img_close) {
            if (visible) {
                img_close.setVisibility(View.VISIBLE);
            } else {
                img_close.setVisibility(View.INVISIBLE);
            }
        }
    }
}
