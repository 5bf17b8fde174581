package com.ralvadex.libcommon.widgets.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small centred dialog with a spinner and a line of text. Back and outside touches do not cancel
 * it unless the caller allows that.
 */
public class YCDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView messageView;

    public YCDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(progressBar);
        layout.addView(messageView);
        setContentView(layout);
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    private void showSafely() {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (!isShowing()) show();
    }

    /**
     * Shows the spinner with message.
     */
    public void showLoading(CharSequence message) {
        progressBar.setVisibility(View.VISIBLE);
        setMessage(message);
        showSafely();
    }

    public void show(CharSequence message) {
        showLoading(message);
    }

    /**
     * Shows only the message, without the spinner.
     */
    public void showMessage(CharSequence message) {
        progressBar.setVisibility(View.GONE);
        setMessage(message);
        showSafely();
    }
}
