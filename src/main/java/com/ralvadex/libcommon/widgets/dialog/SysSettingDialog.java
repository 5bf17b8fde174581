/*
 * Shows a dialog from a fixed layout with a background image, a title, content text, a close icon
 * and an OK label. The constructor inflates the layout and wires the close icon to this class's
 * onClick, which dismisses the dialog. setData fills the views and setOkListener attaches the
 * caller's handler to the OK label, and both return this for chaining. show swallows exceptions
 * from the base Dialog.
 */
package com.ralvadex.libcommon.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SysSettingDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private ImageView backgroundView;

    private ImageView closeView;

    private TextView titleView;

    private TextView contentView;

    private TextView okView;

    public SysSettingDialog(@NonNull Context context) {
        super(context, R.style.ui_dialog);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        setContentView(R.layout.ui_systemsetting_layout);
        backgroundView = (ImageView) findViewById(R.id.iv_bg);
        closeView = (ImageView) findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        okView = (TextView) findViewById(R.id.tv_ok);
        closeView.setOnClickListener(this);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }

    }

    /**
     * A non-positive imgRes selects the built-in closed image, and empty strings leave the
     * layout's default text in place. Exceptions are printed and swallowed, and this is returned
     * either way.
     */
    public SysSettingDialog setData(int imgRes, String title, String text, String ok) {
        try {
            if(imgRes>0) {
                backgroundView.setImageResource(imgRes);
            }else{
                backgroundView.setImageResource(R.drawable.ui_ic_systemsetting_closed);
            }
            if(!StringUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if(!StringUtils.isEmpty(text)) {
                contentView.setText(text);
            }
            if(!StringUtils.isEmpty(ok)) {
                okView.setText(ok);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * This class sets no other handler on the OK label, so dismissing the dialog on OK is up to
     * the listener given here.
     */
    public SysSettingDialog setOkListener(View.OnClickListener listener) {
        okView.setOnClickListener(listener);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the handler, and the exit call still
        // runs if dismiss throws, because that exception is caught.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            if(v==closeView) {
                dismiss();
            }
        } catch (Exception e) {
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
