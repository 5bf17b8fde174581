/*
 * Shows a full-width bottom dialog with a column of option buttons, each followed by a divider, an
 * optional custom view above them and a cancel button from the layout. Builder.create makes the
 * dialog and runs setup once, which styles the sheet, wires the cancel button, caps the height
 * when there are more buttons than a set limit, then adds the buttons and the custom view. Option
 * clicks go through a DialogClickListener bound to the dialog. show, dismiss and cancel ignore
 * exceptions from the base dialog.
 */
package com.ralvadex.lib.player.ycplayer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvadex.lib.player.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

//多个按钮的DialogS
public class QualityChangeDialog extends Dialog {
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private TextView cancelButton;
    private ScrollView scrollView;
    private int visibleCount;
    private boolean hasTitle = false;

    /**
     * Used for any option without its own listener; it just dismisses the dialog.
     */
    private DialogClickListener defaultClickListener = new DialogClickListener() {
        @Override
        public void onClick(Dialog dialog) {
            QualityChangeDialog.this.dismiss();
        }
    };

    /**
     * Private: instances come only from Builder.create, which calls setup right after.
     */
    private QualityChangeDialog(Context context) {
        super(context,R.style.videoplayer_multi_bottom_dialog);
        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.videoplayer_multi_dialog_bottom, null, false);
        setContentView(rootLayout);

        cancelButton = rootLayout.findViewById(R.id.tv_cancel);
        scrollView = rootLayout.findViewById(R.id.scrollView);
        contentLayout = rootLayout.findViewById(R.id.ll_content);
        Window window = getWindow();
        // A full-width bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void setup(View customView, QualityOption[] buttons, boolean cancelable, int visibleCount, String cancelText, final View.OnClickListener cancelClickListener) {
        hasTitle = cancelable;
        // Applied after initViews, so false here overrides the cancelable setting made there.
        setCancelable(cancelable);
        this.visibleCount = visibleCount;
        rootLayout.setBackgroundResource(R.drawable.videoplayer_d_dialog_bottom_bg);
        cancelButton.setBackgroundResource(R.color.videoplayer_white);
        cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.videoplayer_222222));

        // create passes the Builder's title as cancelText; an empty value keeps the layout's
        // default button text.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        // The caller's listener runs first, then the dialog is always dismissed.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
                QualityChangeDialog.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (buttons != null && buttons.length > 0) {
            // Caps the height only when a limit is set and there are more buttons than it. Example
            // with limit 4 at density 2: (1 + 136) × 3.5 + 112 = 591.5, stored as 591 px, three
            // and a half rows plus 56dp.
            if (this.visibleCount != 0 && buttons.length > this.visibleCount) {
                ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
                layoutParams.height = (int) ((1 + dpToPx(getContext(), 68)) * (visibleCount - 0.5) + dpToPx(getContext(), 56));
                rootLayout.setLayoutParams(layoutParams);
            }
            addButtons(buttons);
        }
        if (customView != null) {
            // Added after the buttons but inserted at index 0, so it sits above them.
            addCustomView(customView);
        }
    }

    private void addButtons(QualityOption[] items) {
        for (int i = 0; i < items.length; i++) {
            addButton(items[i]);
        }
    }

    private void addButton(QualityOption options) {
        TextView btn = createButton(options);
        contentLayout.addView(btn);
        // Every button, the last included, is followed by a divider.
        addDivider();
    }

    private TextView createButton(QualityOption options) {
        // rootLayout is passed only to build layout params; addButton attaches the button to
        // contentLayout.
        TextView btn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.videoplayer_dialog_mottom_btn, rootLayout, false);
        btn.setText(options.getText());
        btn.setTextColor(ContextCompat.getColor(getContext(), R.color.videoplayer_222222));
        // -1 means no override; since opaque white is also -1 as an int, white keeps the default
        // dark color.
        if (options.getTextColor() != -1) {
            btn.setTextColor(options.getTextColor());
        }
        DialogClickListener clickListener = options.getClickListener();
        if (clickListener == null) {
            clickListener = defaultClickListener;
        }
        // bindDialog returns the listener itself, now holding this dialog; the shared default
        // listener is rebound to the same dialog each time.
        btn.setOnClickListener(clickListener.bindDialog(this));
        return btn;
    }

    private void addDivider() {
        View divider = LayoutInflater.from(getContext()).inflate(R.layout.videoplayer_ln1_horizontal, rootLayout, false);
        divider.setBackgroundResource(R.color.videoplayer_dialog_div);
        contentLayout.addView(divider);
    }

 private void addCustomView(View customView){
        contentLayout.addView(customView,0);
    }

    @Override
    public void show() {
        // Any exception from the base call is dropped, so a failed show gives the caller no sign.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // As in show, a failure here is ignored.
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

    /**
     * Collects settings for create; cancelable defaults to true, and a visibleCountLimit of 0
     * means no height cap.
     */
    public static class Builder {
        private QualityOption[] buttons;
        private View customView;
        private String title;
        private boolean cancelable = true;
        private int visibleCountLimit;
        private View.OnClickListener clickListener;

        public Builder setButtons(QualityOption... buttons) {
            this.buttons = buttons;
            return this;
        }

        public Builder setCustomView(View customView){
            this.customView = customView;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener){
            this.clickListener = clickListener;
            return this;
        }
        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setVisibleCountLimit(int visibleCountLimit) {
            this.visibleCountLimit = visibleCountLimit;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings, even when neither buttons nor a
         * custom view is set.
         */
        public Dialog create(Activity activity) {
            if (buttons == null && customView == null) {
                // the dialog is still created when there is nothing to show
            }
            QualityChangeDialog dialog = new QualityChangeDialog(activity);
            dialog.setup(customView, buttons, cancelable, visibleCountLimit, title, clickListener);
            return dialog;
        }
    }

    /**
     * Converts dp to pixels with the display density, truncating: 68dp at density 3 gives 204.
     */
    public static int dpToPx(Context context, float dpSize) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, context.getResources().getDisplayMetrics());
    }
}
