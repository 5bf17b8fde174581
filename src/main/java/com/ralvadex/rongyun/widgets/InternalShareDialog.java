/*
 * Dialog made by a nested Builder that gathers a title, a message, button texts with listeners and
 * an optional content view into a Params object. create() then inflates a fixed share layout and
 * fills it from those values. An empty title or message keeps the layout's own text, a button with
 * empty text is hidden, and a non-null content view replaces everything in the content container.
 * Listeners are read from Params when a button is clicked, not when the dialog is created.
 */
package com.ralvadex.rongyun.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.rongyun.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InternalShareDialog extends Dialog {

    public InternalShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * One Params per builder, and each dialog from create() reads this same object, so setting
         * a listener after create() also changes dialogs already built.
         */
        Params params = new Params();
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // The resource id is resolved at once with the builder's context; an unknown id throws
            // Resources.NotFoundException.
            this.params.title = context.getResources().getString(title);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.params.title = title;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.params.contentView = contentView;
            return this;
        }

        public Builder setContentView(int contentView) {
            // Inflated at once with no parent, so the layout_ attributes on its root are not
            // turned into layout params.
            this.params.contentView = View.inflate(context, contentView, null);
            return this;
        }

        public Builder setMessage(int message) {
            this.params.message = context.getResources().getString(message);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.params.message = message;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, final DialogInterface.OnClickListener listener) {
            this.params.positiveText = context.getResources().getString(positiveButtonText);
            this.params.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, final DialogInterface.OnClickListener listener) {
            // A null or empty text later hides the button in create(), and this listener is then
            // never attached.
            this.params.positiveText = positiveButtonText;
            this.params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, final DialogInterface.OnClickListener listener) {
            this.params.negativeText = context.getResources().getString(negativeButtonText);
            this.params.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, final DialogInterface.OnClickListener listener) {
            this.params.negativeText = negativeButtonText;
            this.params.negativeListener = listener;
            return this;
        }

        public InternalShareDialog create() {
            // The RongShareDialog style is applied to the window before any content is added.
            final InternalShareDialog dialog = new InternalShareDialog(context, R.style.RongShareDialog);
            View view = View.inflate(context, R.layout.rong_share_layout_dialog, null);
            dialog.addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT));
            TextView title = view.findViewById(R.id.title);
            // TextUtils.isEmpty treats null and "" alike, so an unset title keeps whatever the
            // layout shows.
            if (!TextUtils.isEmpty(params.title)) {
                title.setText(params.title);
            }
            TextView message = view.findViewById(R.id.message);
            if (!TextUtils.isEmpty(params.message)) {
                message.setText(params.message);
            }
            Button positiveButton = view.findViewById(R.id.positiveButton);
            if (!TextUtils.isEmpty(params.positiveText)) {
                positiveButton.setText(params.positiveText);
                positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Dismiss runs first, so the listener is called on an already dismissed
                        // dialog; with a null listener the click only dismisses.
                        dialog.dismiss();
                        if (params.positiveListener != null) {
                            params.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                // GONE rather than INVISIBLE, so the hidden button takes no space.
                positiveButton.setVisibility(View.GONE);
            }

            Button negativeButton = view.findViewById(R.id.negativeButton);
            if (!TextUtils.isEmpty(params.negativeText)) {
                negativeButton.setText(params.negativeText);
                negativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Same order as the positive button: dismiss first, then report
                        // BUTTON_NEGATIVE as the which argument.
                        dialog.dismiss();
                        if (params.negativeListener != null) {
                            params.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                negativeButton.setVisibility(View.GONE);
            }


            LinearLayout contentView = view.findViewById(R.id.content);
            if (params.contentView != null) {
                // Children placed by the layout are removed first, so the custom view becomes the
                // only child; a view that already has a parent makes addView throw
                // IllegalStateException.
                contentView.removeAllViews();
                contentView.addView(params.contentView);
            }

            Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                int width = context.getResources().getDisplayMetrics().widthPixels;
                // Integer division: on a 1080-pixel-wide screen the width is 1080 - 216 = 864,
                // about four fifths.
                layoutParams.width = width - width / 5;
                window.setAttributes(layoutParams);
                dialog.setContentView(view);
            }
            return dialog;
        }


    }

    /**
     * Plain holder filled by Builder; its fields are package-private and start as null.
     */
    public static class Params {
        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        CharSequence negativeText;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        View contentView;
    }
}
