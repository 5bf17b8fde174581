/*
 * Builds and configures a modal dialog. A fluent Builder collects a title, a message or custom
 * view, up to three buttons with listeners, colours, gravity and cancelability. create() inflates
 * a fixed layout, hides the parts that were not configured, wires each button to call its listener
 * with the matching DialogInterface button constant and then dismiss, and returns the dialog
 * without showing it. show() skips display when the context is a finishing Activity. The dialog
 * also mirrors an optional checkbox's state.
 */
package com.ralvadex.interaction.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CustomDialog extends Dialog {

    /**
     * Updated by the checkbox listener installed in create(). A button listener can read it with
     * isCheckboxChecked, since listeners run before dismiss.
     */
    private boolean checkboxChecked = false;
    private Context context;

    /**
     * The one-argument constructor passes 0, which makes Dialog use the context's default dialog
     * theme.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public boolean isCheckboxChecked() {
        return checkboxChecked;
    }

    public void setCheckboxChecked(boolean checkboxChecked) {
        this.checkboxChecked = checkboxChecked;
    }

    public CustomDialog(Context context) {
        this(context, 0);
    }

    @Override
    public void show() {
        // Shows when the context is null, not an Activity, or an Activity that is not finishing;
        // otherwise the call does nothing.
        if (context == null || !(context instanceof Activity) || !((Activity) context).isFinishing()) {
            super.show();
        }
    }

    /**
     * Every setter returns this for chaining, and no setter is required. create() reads all fields
     * once, so changes made after create() do not reach that dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;

        /**
         * 0 means unset, and the message keeps the layout's colour.
         */
        private int messageColor;

        public int getMessageColor() {
            return messageColor;
        }

        public Builder setMessageColor(int messageColor) {
            this.messageColor = messageColor;
            return this;
        }

        public boolean isShowCheckbox() {
            return showCheckbox;
        }

        public Builder setShowCheckbox(boolean showCheckbox) {
            this.showCheckbox = showCheckbox;
            return this;
        }

        private boolean showCheckbox = false;

        private View customView;

        private String confirmText, cancelText, neutralText;

        private DialogInterface.OnClickListener confirmListener, cancelListener, neutralListener;

        /**
         * Both store resolved colour values, with 0 meaning unset. buttonColor tints the neutral
         * and confirm buttons but not cancel; confirmColor is applied after it and so wins on
         * confirm.
         */
        private int buttonColor, confirmColor;

        private int theme = R.style.interaction_dialog;

        private boolean cancelable = true;

        private int messageGravity = Gravity.CENTER;

        private int dialogGravity = Gravity.CENTER;

        public Builder(Context context) {

            this.context = context;

        }

        public Builder setMessage(String message) {
            this.message = message;

            return this;
        }

        public Builder setMessage(int message) {
            // Resolves the string resource through the builder's context.
            this.message = (String) this.context.getText(message);

            return this;
        }

        public Builder setMessageGravity(int gravity) {

            this.messageGravity = gravity;

            return this;
        }

        public Builder setGravity(int gravity) {

            this.dialogGravity = gravity;

            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) this.context.getText(title);

            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;

            return this;
        }


        public Builder setCustomView(View customView) {
            this.customView = customView;

            return this;
        }

        public Builder setConfirmButton(int confirmText,
                                        DialogInterface.OnClickListener confirmListener) {
            this.confirmText = (String) (context.getText(confirmText));
            this.confirmListener = confirmListener;

            return this;
        }

        public Builder setConfirmButton(String confirmText,
                                        DialogInterface.OnClickListener confirmListener) {

            this.confirmText = confirmText;

            this.confirmListener = confirmListener;

            return this;
        }

        /**
         * Takes a colour resource id and resolves it immediately to a colour value.
         */
        public Builder setButtonColor(int buttonColor) {

            this.buttonColor = context.getResources().getColor(buttonColor);

            return this;
        }

        public Builder setConfirmColor(int confirmColor) {

            this.confirmColor = context.getResources().getColor(confirmColor);

            return this;
        }

        public Builder setCancelButton(int cancelText,
                                       DialogInterface.OnClickListener cancelListener) {

            this.cancelText = (String) (context.getText(cancelText));

            this.cancelListener = cancelListener;

            return this;
        }

        public Builder setCancelButton(String cancelText,
                                       DialogInterface.OnClickListener cancelListener) {

            this.cancelText = cancelText;
            this.cancelListener = cancelListener;

            return this;
        }

        public Builder setNeutralButton(int neutralText,
                                        DialogInterface.OnClickListener neutralListener) {

            this.neutralText = (String) (context.getText(neutralText));

            this.neutralListener = neutralListener;

            return this;
        }

        public Builder setNeutralButton(String neutralText,
                                        DialogInterface.OnClickListener neutralListener) {

            this.neutralText = neutralText;

            this.neutralListener = neutralListener;

            return this;
        }

        public Builder setTheme(int theme) {

            this.theme = theme;

            return this;
        }

        public Builder setCancelable(boolean cancelable) {

            this.cancelable = cancelable;

            return this;
        }

        public CustomDialog create() {

            final CustomDialog dialog;

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Uses the builder's theme, which defaults to the module's dialog style.
            dialog = new CustomDialog(context, theme);

            // Inflated with no parent; layout params are supplied separately when the view is
            // added to the dialog.
            View layout = inflater.inflate(R.layout.interaction_custom_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = dialog.getWindow();

            // With bottom gravity, the window's y attribute is an offset from the bottom edge, so
            // 10dp lifts the dialog off the screen edge.
            if (dialogGravity == Gravity.BOTTOM) {

                window.getAttributes().y = DisplayUtils.dp2px(context, 10);

            }

            window.setGravity(dialogGravity);

            // The checkbox is made visible only on request, and its state is copied into the
            // dialog on every change.
            if (showCheckbox) {
                CheckBox confirmCheckbox = (CheckBox) layout.findViewById(R.id.confirm_checkbox);
                confirmCheckbox.setVisibility(View.VISIBLE);
                confirmCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        dialog.setCheckboxChecked(isChecked);
                    }
                });
            }

            ((TextView) layout.findViewById(R.id.title)).setText(title);

            // Fake bold thickens the title through its paint without changing the typeface.
            TextPaint textPaint = ((TextView) layout.findViewById(R.id.title)).getPaint();

            textPaint.setFakeBoldText(true);

            // A null, empty or all-whitespace title hides the title view and centres the message.
            // When a message is set, its gravity is later reapplied from messageGravity.
            if (title == null || title.trim().length() == 0) {

                layout.findViewById(R.id.title).setVisibility(View.GONE);

                ((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);

            } else {

                layout.findViewById(R.id.title).setVisibility(View.VISIBLE);

            }

            // The neutral button appears only when it has text; otherwise it is hidden together
            // with its divider.
            if (neutralText != null) {

                ((Button) layout.findViewById(R.id.neutral_btn)).setText(neutralText);

                if (buttonColor != 0) {

                    ((Button) layout.findViewById(R.id.neutral_btn)).setTextColor(buttonColor);

                }

                if (neutralListener != null) {

                    ((Button) layout.findViewById(R.id.neutral_btn)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            NBSActionInstrumentation.onClickEventEnter(v, this);

                            // -3 is DialogInterface.BUTTON_NEUTRAL. The listener runs before
                            // dismiss, so it still sees an open dialog.
                            CustomDialog.Builder.this.neutralListener.onClick(dialog, -3);

                            dialog.dismiss();

                            NBSActionInstrumentation.onClickEventExit();

                        }

                    });

                } else {

                    ((Button) layout.findViewById(R.id.neutral_btn)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            NBSActionInstrumentation.onClickEventEnter(v, this);

                            dialog.dismiss();

                            NBSActionInstrumentation.onClickEventExit();

                        }

                    });

                }

            } else {

                // Hides the divider paired with the neutral button as well.
                layout.findViewById(R.id.neutral_btn).setVisibility(View.GONE);

                layout.findViewById(R.id.single_line).setVisibility(View.GONE);

            }

            if (confirmText != null) {

                ((Button) layout.findViewById(R.id.confirm_btn)).setText(confirmText);

                if (buttonColor != 0) {

                    ((Button) layout.findViewById(R.id.confirm_btn)).setTextColor(buttonColor);

                }

                // Applied after buttonColor so a confirm-specific colour overrides the shared one.
                if (confirmColor != 0) {
                    ((Button) layout.findViewById(R.id.confirm_btn)).setTextColor(confirmColor);
                }

                if (confirmListener != null) {

                    ((Button) layout.findViewById(R.id.confirm_btn)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // -1 is DialogInterface.BUTTON_POSITIVE.
                            CustomDialog.Builder.this.confirmListener.onClick(dialog, -1);
                            dialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }

                    });

                } else {

                    ((Button) layout.findViewById(R.id.confirm_btn)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            NBSActionInstrumentation.onClickEventEnter(v, this);

                            dialog.dismiss();

                            NBSActionInstrumentation.onClickEventExit();

                        }
                    });

                }

            } else {

                // The layout keeps its other parts when the confirm button is hidden.
                layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);

                // Both the confirm and cancel branches hide this divider, so it shows only when
                // both buttons are present.
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);

            }

            if (cancelText != null) {

                ((Button) layout.findViewById(R.id.cancel_btn)).setText(cancelText);

                if (cancelListener != null) {

                    ((Button) layout.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            NBSActionInstrumentation.onClickEventEnter(v, this);

                            // -2 is DialogInterface.BUTTON_NEGATIVE.
                            CustomDialog.Builder.this.cancelListener.onClick(dialog, -2);

                            dialog.dismiss();

                            NBSActionInstrumentation.onClickEventExit();

                        }

                    });

                } else {

                    ((Button) layout.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            NBSActionInstrumentation.onClickEventEnter(v, this);

                            dialog.dismiss();

                            NBSActionInstrumentation.onClickEventExit();

                        }

                    });

                }

            } else {

                // Without cancel text the cancel button is removed from the layout.
                layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);

                layout.findViewById(R.id.second_line).setVisibility(View.GONE);

            }

            // A message takes precedence over a custom view. The custom view is used only when
            // message is null, and it then replaces every child of the root, including the title
            // and buttons configured above, which needs the root to be a LinearLayout.
            if (message != null) {
                if (getMessageColor() != 0) {
                    ((TextView) layout.findViewById(R.id.message)).setTextColor(getMessageColor());
                }

                ((TextView) layout.findViewById(R.id.message)).setText(message);

                ((TextView) layout.findViewById(R.id.message)).setGravity(messageGravity);

            } else if (customView != null) {

                ((LinearLayout) layout).removeAllViews();

                ((LinearLayout) layout).addView(customView);

            }

            // One flag controls both the back key and touches outside the window.
            dialog.setCancelable(cancelable);

            dialog.setCanceledOnTouchOutside(cancelable);

            // Installs the configured layout as the dialog's content.
            dialog.setContentView(layout);

            // Returned unshown; the caller calls show(), which applies the finishing-Activity
            // check.
            return dialog;

        }

    }

}
