/*
 * Builds a fixed-width sign-in dialog whose title and body are rendered from HTML strings, with a
 * confirm button and a close icon. Callers fill a Builder and call create with an Activity; create
 * constructs and sizes the dialog, applies the stored text, listeners and outside-touch flag, and
 * returns it unshown. Both click paths run an optional listener with the clicked view and then
 * dismiss. show, dismiss and cancel discard any exception thrown by the framework call.
 */
package com.ralvadex.personalcenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;

/**
 * 签到弹窗：标题、HTML 内容和一个按钮，点击按钮或关闭图标都会关闭弹窗
 */
public class SignDialog extends Dialog {

    private LinearLayout contentView;

    private ImageView closeIcon;
    private View confirmButton;
    private TextView contentText;
    private TextView titleText;

    private SignDialog(Context context) {
        super(context, R.style.libadapter_dialog);
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the root's own layout params are dropped and the width
        // comes from the window attributes below.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.personcenter_image_dialog_with_title, null, false);
        setContentView(contentView);

        closeIcon = (ImageView) contentView.findViewById(R.id.iv_cancel);
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        confirmButton = contentView.findViewById(R.id.tv_btn);

        // Back press and outside touch both cancel at first, but setContent later replaces the
        // outside-touch flag.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Window width becomes whatever DensityUtils2.dp2px returns for 296, and the other window
        // attributes keep the dialog style's values.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils2.dp2px(296f);
        getWindow().setAttributes(params);
    }

    /**
     * The close icon gets the confirm listener here, so unless the Builder has a close listener,
     * both controls run the same callback.
     */
    private void setContent(String title, String content, final View.OnClickListener listener, boolean canceledOnTouchOutside) {
        titleText.setText(Html.fromHtml(title));
        contentText.setText(Html.fromHtml(content));
        confirmButton.setOnClickListener(new SignDialogConfirmListener(this, listener));

        closeIcon.setOnClickListener(new SignDialogButtonListener(this, listener));
        // Runs after initView, so this flag wins over the true set there, and the Builder field
        // defaults to false.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * The listener runs while the dialog is still showing, and the dialog is dismissed even when
     * no listener was given.
     */
    final void onCloseClick(View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }

    final void onConfirmClick(View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }

    @Override
    public void show() {
        // A failed show is swallowed, so the dialog just stays hidden and the caller gets no
        // error.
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

    public static class Builder {

        private View.OnClickListener confirmListener;
        private View.OnClickListener closeListener;

        private String content;
        private String title;
        private boolean cancelableOnTouchOutside;

        public Builder setConfirmListener(View.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public Builder setCloseListener(View.OnClickListener listener) {
            closeListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean canceledOnTouchOutside) {
            this.cancelableOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Dialog create(Activity activity) {
            SignDialog dialog = new SignDialog(activity);
            dialog.setContent(title, content, confirmListener, cancelableOnTouchOutside);
            // Replaces the close-icon listener from setContent only when a close listener was
            // given.
            if (closeListener != null) {
                dialog.closeIcon.setOnClickListener(new SignDialogButtonListener(dialog, closeListener));
            }
            return dialog;
        }
    }
}
