package com.ralvadex.invoice.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * Shows a bottom-anchored dialog with an explanation title and body and two close controls.
 * Construction inflates the layout, attaches the click listeners and caches both text views. So
 * setTitleText and setContentText work either before or after show. show sizes the window to the
 * screen width and 400 dp in height at the bottom, and both show and dismiss print exceptions
 * instead of throwing them.
 */
public class ExplainBottomDialog extends Dialog {
    private View contentView;
    private TextView titleText;
    private TextView contentText;

    public ExplainBottomDialog(@NonNull Context context) {
        super(context, R.style.carmodel_libadapter_bottom_dialog);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.invoice_pop_explain_bottom, null, false);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        bindListeners();
    }

    private void bindListeners() {
        // Both listeners receive this dialog so they can act on it.
        contentView.findViewById(R.id.tv_close).setOnClickListener(new ExplainButtonListener(this));
        contentView.findViewById(R.id.carmodel_explain_close).setOnClickListener(new ExplainClickListener(this));
        titleText = (TextView) contentView.findViewById(R.id.carmodel_tv_explain_title);
        contentText = (TextView) contentView.findViewById(R.id.carmodel_tv_explain_content);

    }

    /**
     * Both close handlers only dismiss, through the overridden dismiss, so an exception there is
     * printed rather than thrown.
     */
    final void onTvCloseClick(View v) {
        dismiss();
    }

    final void onExplainCloseClick(View v) {
        dismiss();
    }

    /**
     * titleText is looked up during construction, so this works on a fresh dialog as long as the
     * layout contains that id.
     */
    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setContentText(String content) {
        contentText.setText(content);
    }

    @Override
    public void show() {
        // Sizing runs before every super.show, so each display uses the current screen width.
        configureWindow();
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = DensityUtils2.getScreenWidth();
        // The fixed 400 dp height does not depend on the content length.
        windowParams.height = DensityUtils2.dp2px(400.0F);
        window.setGravity(Gravity.BOTTOM);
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
