/*
 * An alert dialog that can only be created through its Builder. build constructs the dialog, which
 * inflates the layout and sets the window width, then populate shows or hides the title, content
 * and custom view and lays out the buttons. One or two buttons go in a horizontal row, three or
 * more are stacked vertically with line dividers, and with no buttons the divider is hidden. In
 * the two-button row the right button is kept in rightButton, so setPrimaryStyle and
 * setConfirmEnabled can restyle or disable it later.
 */
package com.drarono.autoeasy.module.login.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.drarono.autoeasy.module.login.R;

public class MultiBtnCustomAlertDialog extends Dialog {
    private LinearLayout rootLayout;
    private FrameLayout customContainer;
    TextView contentView;
    TextView titleView;
    LinearLayout buttonField;
    View divider;

    private TextView rightButton;
    private boolean primaryStyle;

    /**
     * Click handler used for any button whose DialogButton has no listener of its own, so that
     * button just closes the dialog.
     */
    private DialogClickListener dismissListener = new DialogClickListener() {
        @Override
        public void onClick(Dialog dialog) {
            MultiBtnCustomAlertDialog.this.dismiss();
        }
    };

    /**
     * Private, so instances come only from Builder.build, which always calls populate right after
     * construction.
     */
    private MultiBtnCustomAlertDialog(@NonNull Context context) {
        super(context, R.style.libadapter_dialog);
        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.login_dialog_custom_style, null, false);

        // setContentView must come before the findViewById lookups below, or they would find
        // nothing in the dialog.
        this.setContentView(rootLayout);


        buttonField = (LinearLayout) this.findViewById(R.id.btn_field);
        customContainer = (FrameLayout) this.findViewById(R.id.fl_custom);
        contentView = (TextView) this.findViewById(R.id.tv_dialog_content);
        titleView = (TextView) this.findViewById(R.id.tv_dialog_title);
        divider = this.findViewById(R.id.ln);

        //设置dialog 的宽度
        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Only the width is replaced, taken from a dimension resource that getDimension returns in
        // pixels; the height keeps its current window value.
        lp.width = (int) this.getContext().getResources().getDimension(R.dimen.libadapter_dialog_width);
        this.getWindow().setAttributes(lp);

    }

    private void populate(String title, String content, View customView, boolean primary, DialogButton[] buttons) {

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        // The view is added, not swapped in; populate is only called once per dialog from build,
        // so the container starts empty.
        if (customView != null) {
            customContainer.setVisibility(View.VISIBLE);
            customContainer.addView(customView);
        } else {
            customContainer.setVisibility(View.GONE);
        }

        // Stored before the buttons are laid out, because styleButton reads this field when it
        // styles the right button of a pair.
        primaryStyle = primary;

        if (buttons != null && buttons.length > 0) {
            // For example, two buttons give a side-by-side row and three give a vertical stack.
            if (buttons.length < 3) {
                layoutButtons(buttons);
            } else {
                layoutVerticalButtons(buttons);
            }
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {

        // Any exception from the base show is caught and dropped, so a failed show is silent to
        // the caller; dismiss and cancel below do the same.
        try {
            super.show();
        }catch (Exception e){}

    }

    @Override
    public void dismiss() {

        try {
            super.dismiss();
        }catch (Exception e){}

    }

    @Override
    public void cancel() {

        try {
            super.cancel();
        }catch (Exception e){}

    }

    /**
     * Only counts 1 and 2 reach this method, since populate sends three or more to
     * layoutVerticalButtons.
     */
    private void layoutButtons(DialogButton[] buttons) {
        buttonField.setOrientation(LinearLayout.HORIZONTAL);
        buttonField.setGravity(Gravity.CENTER_VERTICAL);
        switch (buttons.length) {
            case 1:
                // A single button always gets the red style, whatever primaryStyle is, and is not
                // kept in rightButton.
                TextView tv = createButton(buttons[0]);
                tv.setTextAppearance(getContext(), R.style.common_button_red);
                tv.setBackgroundResource(R.drawable.login_libadapter_d_dialog_btn_bg_red);
                buttonField.addView(tv);

                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) buttonField.getLayoutParams();
                // Margins are given in dp and converted to pixels: 58 dp left and right and 20 dp
                // at the bottom, which narrows a lone button.
                lp.setMargins(DensityUtils.dp2px(getContext(), 58), 0, DensityUtils.dp2px(getContext(), 58), DensityUtils.dp2px(getContext(), 20));

                break;
            case 2:

                for (int i = 0; i < buttons.length; i++) {
                    TextView tv2 = createButton(buttons[i]);
                    // The left button is always gray; only the right button follows primaryStyle
                    // through styleButton.
                    if (i == 0) {
                        tv2.setTextAppearance(tv2.getContext(), R.style.common_button_gray);
                        tv2.setBackgroundResource(R.drawable.login_libadapter_d_dialog_btn_bg_gray);
                        buttonField.addView(tv2);
                    } else if (i == 1) {
                        rightButton = tv2;
                        buttonField.addView(createSpacer());
                        styleButton(tv2);
                        buttonField.addView(tv2);
                    }
                }
                final LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) buttonField.getLayoutParams();
                // The pair gets 20 dp left, right and bottom margins, so it spans wider than a
                // single button.
                lp2.setMargins(DensityUtils.dp2px(getContext(), 20), 0, DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20));
                break;
        }
    }

    /**
     * Meant for two-button dialogs: rightButton is assigned only in that layout, and styleButton
     * uses it directly.
     */
    public void setPrimaryStyle(boolean primary) {
        this.primaryStyle = primary;
        styleButton(rightButton);
    }

    /**
     * Enables or disables the right (confirm) button of a two-button layout.
     */
    public void setConfirmEnabled(boolean enabled) {
        // Does nothing when the dialog has no two-button row, because rightButton is then null.
        if (rightButton != null) {
            rightButton.setEnabled(enabled);
        }
    }

    /**
     * Primary gives the red text and background pair, otherwise the gray_1 pair; the left button
     * of a pair uses a separate gray set chosen in layoutButtons.
     */
    private void styleButton(TextView button) {
        int buttonTextStyle;
        int buttonBgStyle;

        if (primaryStyle) {
            buttonTextStyle = R.style.common_button_red;
            buttonBgStyle = R.drawable.login_libadapter_d_dialog_btn_bg_red;
        } else {
            buttonTextStyle = R.style.common_button_gray_1;
            buttonBgStyle = R.drawable.login_libadapter_d_dialog_btn_bg_gray_1;
        }

        button.setTextAppearance(button.getContext(), buttonTextStyle);
        button.setBackgroundResource(buttonBgStyle);
    }

    /**
     * Stacked buttons keep the default look of the inflated button layout. For example, three
     * buttons add five children: button, line, button, line, button.
     */
    private void layoutVerticalButtons(DialogButton[] buttons) {
        buttonField.setOrientation(LinearLayout.VERTICAL);
        buttonField.addView(createButton(buttons[0]));

        for (int i = 1; i < buttons.length; i++) {
            // A horizontal line separates each stacked button from the one above.
            buttonField.addView(createDivider(LinearLayout.VERTICAL));
            buttonField.addView(createButton(buttons[i]));
        }
    }

    /**
     * VERTICAL, used for a stack, returns a horizontal line layout; any other orientation returns
     * a vertical line.
     */
    private View createDivider(int orient) {
        switch (orient) {
            case LinearLayout.VERTICAL:
                return LayoutInflater.from(getContext()).inflate(R.layout.login_libadapter_ln1_horizontal, rootLayout, false);
            default:
                return LayoutInflater.from(getContext()).inflate(R.layout.login_libadapter_ln1_vertical, rootLayout, false);
        }
    }

    private View createSpacer() {
        return LayoutInflater.from(getContext()).inflate(R.layout.login_libadapter_ln15_vertical, rootLayout, false);
    }


    /**
     * Inflated against rootLayout without attaching, so the layout params in the XML are resolved;
     * the caller then adds the view to buttonField itself.
     */
    private TextView createButton(DialogButton buttonType) {
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.login_libadapter_dialog_button, rootLayout, false);
        tv.setText(buttonType.text());

        DialogClickListener clickLis = buttonType.clickListener();
        // A null listener falls back to dismissListener.
        tv.setOnClickListener(clickLis == null ? dismissListener : clickLis);
        return tv;
    }

    /**
     * Each field is optional and primary defaults to true; every build call makes a new dialog
     * from the values set so far.
     */
    public static class Builder {
        private String title;
        private String content;
        private View customView;
        private boolean primary = true;

        private DialogButton[] buttons;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPrimary(boolean primary) {
            this.primary = primary;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * The varargs array is kept as passed; null or empty gives a dialog without buttons.
         */
        public Builder setButtons(DialogButton... buttons) {
            this.buttons = buttons;
            return this;
        }

        /**
         * Requires an Activity, and returns a plain Dialog, so setPrimaryStyle and
         * setConfirmEnabled need a cast to reach.
         */
        public Dialog build(Activity activity) {
            MultiBtnCustomAlertDialog dialog = new MultiBtnCustomAlertDialog(activity);
            dialog.populate(title, content, customView, primary, buttons);
            return dialog;
        }
    }
}
