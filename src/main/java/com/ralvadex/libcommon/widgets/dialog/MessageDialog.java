/*
 * Builds a modal message dialog from a fixed layout, with an optional title, an optional message
 * and a row or column of buttons. Builder.build is the only way to create one. It constructs the
 * dialog, which inflates the layout and fixes the window width, and then calls bindContent once
 * with the builder's values. bindContent hides empty text views and chooses the button arrangement
 * from the button count. Every button is made by createButton, which falls back to dismissing the
 * dialog when no listener is given, and show, dismiss and cancel swallow exceptions from the base
 * Dialog.
 */
package com.ralvadex.libcommon.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.ui.R;

public class MessageDialog extends Dialog {


    LinearLayout buttonContainer;
    TextView contentView;
    TextView titleView;
    View divider;

    private LinearLayout rootLayout;

    /**
     * createButton uses this for any DialogButton without a listener; it dismisses this dialog and
     * does nothing else.
     */
    private DialogClickListener defaultAction = new DialogClickListener() {
        @Override
        public void onClick(Dialog dialog) {
            MessageDialog.this.dismiss();
        }
    };

    /**
     * Instances come only from Builder.build, which must call bindContent next, because the
     * constructor leaves the text views and the button container empty.
     */
    private MessageDialog(@NonNull Context context) {
        super(context, R.style.ui_dialog);
        initViews();
    }

    private void initViews() {
        // The layout is inflated with no parent, and rootLayout is kept as the parent for later
        // inflations so that buttons and dividers get LinearLayout params.
        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ui_dialog_text_style, null, false);
        setContentView(rootLayout);
        buttonContainer = (LinearLayout) findViewById(R.id.btn_field);
        contentView = (TextView) findViewById(R.id.tv_dialog_content);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        divider = (View) findViewById(R.id.ln);

        // The width comes from a dimension resource and is applied after setContentView; the
        // height is whatever the style gives.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.libadapter_dialog_width);
        getWindow().setAttributes(layoutParams);
    }

    private void bindContent(String title, String message, boolean cancelable, boolean returnFlag, DialogButton[] buttons) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(message);
        }

        // The button count picks the arrangement: none hides the divider view, one or two go in a
        // row, and three or more stack in a column. For example, three buttons give button, line,
        // button, line, button.
        if (buttons == null || buttons.length <= 0) {
            divider.setVisibility(View.GONE);
        } else {
            // returnFlag only matters when there is a single button; the two-button and vertical
            // paths ignore it.
            if (buttons.length < 3) {
                addHorizontalButtons(buttons, returnFlag);
            } else {
                addVerticalButtons(buttons);
            }
        }
        // Only touch-outside dismissal follows the flag; back-key cancelling keeps the Dialog
        // default, because setCancelable is not called.
        setCanceledOnTouchOutside(cancelable);
    }


    @Override
    public void show() {
        // Any exception from the base show is caught and dropped, so show never throws; dismiss
        // and cancel below follow the same pattern.
        try {
            super.show();
        } catch (Exception e) {
        }

    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }

    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
        }
    }

    private void addHorizontalButtons(DialogButton[] dialogButtons, boolean returnFlag) {
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Given the check in bindContent, only lengths 1 and 2 reach here; any other length would
        // add nothing.
        switch (dialogButtons.length) {
            //支持一个按钮的情况
            case 1:
                TextView messageButton = createButton(dialogButtons[0]);
                // With one button, returnFlag (set through Builder.setPrimary) chooses the red
                // text style and background, and otherwise gray.
                messageButton.setTextAppearance(messageButton.getContext(), returnFlag ? R.style.common_button_red : R.style.common_button_gray);
                messageButton.setBackgroundResource(returnFlag ? R.drawable.ui_d_dialog_btn_bg_red : R.drawable.ui_d_dialog_btn_bg_gray);
                // After the button is added, the container's own margins change to 58dp on each
                // side and 20dp at the bottom; the cast needs the container's parent to be a
                // LinearLayout.
                buttonContainer.addView(messageButton);
                ((LinearLayout.LayoutParams) buttonContainer.getLayoutParams()).setMargins(
                        ResourceUtils.dp2px(getContext(), 58.0F), 0,
                        ResourceUtils.dp2px(getContext(), 58.0F),
                        ResourceUtils.dp2px(getContext(), 20.0F));
                break;
            // Two buttons share the row, and the container gets 20dp side and bottom margins
            // instead of 58dp.
            case 2:
                for (int i = 0; i < dialogButtons.length; i++) {
                    //构建左侧button
                    TextView leftButton = createButton(dialogButtons[i]);
                    // The first button is always gray and the second always red, whatever
                    // returnFlag is, and a spacer view is inserted between them.
                    if (i == 0) {
                        leftButton.setTextAppearance(leftButton.getContext(), R.style.common_button_gray);
                        leftButton.setBackgroundResource(R.drawable.ui_d_dialog_btn_bg_gray);
                        buttonContainer.addView(leftButton);
                    }
                    //构建右侧button
                    else if (i == 1) {
                        View divider = createSpacer();
                        buttonContainer.addView(divider);
                        leftButton.setTextAppearance(leftButton.getContext(), R.style.common_button_red);
                        leftButton.setBackgroundResource(R.drawable.ui_d_dialog_btn_bg_red);
                        buttonContainer.addView(leftButton);
                    }
                }
                ((LinearLayout.LayoutParams) buttonContainer.getLayoutParams()).setMargins(
                        ResourceUtils.dp2px(getContext(), 20.0F), 0,
                        ResourceUtils.dp2px(getContext(), 20.0F),
                        ResourceUtils.dp2px(getContext(), 20.0F));
                break;
        }
    }

    private void addVerticalButtons(DialogButton[] dialogButtons) {
        buttonContainer.setOrientation(LinearLayout.VERTICAL);
        // The first button goes in with no line, then a horizontal divider comes before each
        // further button, so n buttons get n-1 lines; these buttons get no gray or red styling.
        buttonContainer.addView(createButton(dialogButtons[0]));
        for (int i = 1; i < dialogButtons.length; i++) {
            buttonContainer.addView(createDivider(Configuration.ORIENTATION_PORTRAIT));
            buttonContainer.addView(createButton(dialogButtons[i]));
        }
    }

    /**
     * Portrait gives the horizontal line layout and any other value gives the vertical one; the
     * only caller passes portrait.
     */
    private View createDivider(int orientation) {
        return orientation != Configuration.ORIENTATION_PORTRAIT ?
                LayoutInflater.from(getContext()).inflate(R.layout.ui_ln1_vertical, rootLayout, false) :
                LayoutInflater.from(getContext()).inflate(R.layout.ui_ln1_horizontal, rootLayout, false);
    }

    private View createSpacer() {
        return LayoutInflater.from(getContext()).inflate(R.layout.ui_ln15_vertical, rootLayout, false);
    }

    private TextView createButton(DialogButton dialogButton) {
        // The button is inflated against rootLayout without attaching it, so the layout's params
        // resolve; the caller adds it to the container.
        TextView button = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ui_dialog_button, rootLayout, false);
        button.setText(dialogButton.text());
        DialogClickListener dialogClickListener = dialogButton.clickListener();
        if (dialogClickListener == null) {
            dialogClickListener = defaultAction;
        }
        // The listener, or defaultAction when the DialogButton has none, is bound to this dialog,
        // and the result handles the click.
        button.setOnClickListener(dialogClickListener.bind(this));
        return button;
    }

    /**
     * Unset fields stay null or false, so by default there is no title, no message, no buttons, no
     * touch-outside dismissal and a gray single button.
     */
    public static class Builder {
        private String title;
        private String message;
        private DialogButton[] buttons;
        private boolean cancelable;
        private boolean primary;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The varargs array is stored as it is; a call with no arguments leaves a zero-length
         * array, which bindContent treats like null.
         */
        public Builder setButtons(DialogButton... buttons) {
            this.buttons = buttons;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPrimary() {
            this.primary = true;
            return this;
        }

        /**
         * Each call makes a new dialog from the current values, so one builder can produce
         * several; the returned dialog is not yet shown.
         */
        public Dialog build(Activity activity) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.bindContent(title, message, cancelable, primary, buttons);
            return dialog;
        }
    }

}
