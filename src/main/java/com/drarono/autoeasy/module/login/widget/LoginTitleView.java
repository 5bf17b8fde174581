package com.drarono.autoeasy.module.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of the login pages: a left and a right button, each an icon and/or a text, with
 * their click listeners.
 */
public class LoginTitleView extends RelativeLayout {

    private final LinearLayout leftView;
    private final ImageView leftImageView;
    private final TextView leftTextView;
    private final LinearLayout rightView;
    private final ImageView rightImageView;
    private final TextView rightTextView;

    public LoginTitleView(Context context) {
        this(context, null);
    }

    public LoginTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        leftView = new LinearLayout(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, padding, padding, padding);
        leftImageView = new ImageView(context);
        leftTextView = new TextView(context);
        leftView.addView(leftImageView);
        leftView.addView(leftTextView);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);

        rightView = new LinearLayout(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, padding, padding, padding);
        rightTextView = new TextView(context);
        rightImageView = new ImageView(context);
        rightView.addView(rightTextView);
        rightView.addView(rightImageView);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public void setLeftViewText(String text) {
        leftTextView.setText(text);
    }

    public void setRightViewText(String text) {
        rightTextView.setText(text);
    }

    public void setLeftViewOnClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightViewOnClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
