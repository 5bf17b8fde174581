package com.ralvadex.personalcenter.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;

/**
 * The new-version dialog: title, release notes and a download button. A forced update has no
 * close button and cannot be cancelled; the download listener decides whether it closes.
 */
public class AppUpGradeDialog extends Dialog {

    /**
     * A button of this dialog; it gets the dialog so that it can close it.
     */
    public abstract static class DialogButtonListener {
        public abstract void onClick(Dialog dialog);
    }

    private TextView titleView;
    private TextView descriptionView;
    private View downloadView;
    private View closeView;

    private AppUpGradeDialog(Context context) {
        super(context, R.style.libadapter_dialog);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.personcenter_dialog_app_upgrade, null, false);
        setContentView(content);
        titleView = (TextView) content.findViewById(R.id.tv_title);
        descriptionView = (TextView) content.findViewById(R.id.tv_content);
        downloadView = content.findViewById(R.id.tv_btn);
        closeView = content.findViewById(R.id.iv_cancel);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils2.dp2px(296f);
        getWindow().setAttributes(params);
    }

    private void setContent(Builder builder) {
        titleView.setText(builder.title);
        descriptionView.setText(builder.description);
        setCancelable(!builder.forceUpdate);
        setCanceledOnTouchOutside(false);
        closeView.setVisibility(builder.forceUpdate ? View.GONE : View.VISIBLE);
        closeView.setOnClickListener(v -> dismiss());
        final DialogButtonListener downloadListener = builder.downloadListener;
        downloadView.setOnClickListener(v -> {
            if (downloadListener != null) {
                downloadListener.onClick(AppUpGradeDialog.this);
            } else {
                dismiss();
            }
        });
        setOnDismissListener(builder.dismissListener);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class Builder {
        private String title;
        private String description;
        private boolean forceUpdate;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogButtonListener downloadListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setDownloadListener(DialogButtonListener listener) {
            this.downloadListener = listener;
            return this;
        }

        public AppUpGradeDialog build(Activity activity) {
            AppUpGradeDialog dialog = new AppUpGradeDialog(activity);
            dialog.setContent(this);
            return dialog;
        }
    }
}
