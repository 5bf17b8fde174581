package com.drarono.autoeasy.module.user;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.PreferenceUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 手机绑定提示: a dialog over the given activity with the bind-phone tip the server sent
 * (cached under bind_phone_tips); the second button binds, the first and the close icon cancel.
 */
public class UnbindPhoneDialogActivity {

    @BindView(R.id.dialog_content_tv)
    TextView mDialogContentTv;

    private Dialog mDialog;
    private UnbindCallback mCallback;

    public interface UnbindCallback {
        void onCancel();

        void onConfirm();
    }

    public void attach(Activity activity) {
        View view = View.inflate(activity, R.layout.user_dialog_unbind_phone, null);
        ButterKnife.bind(this, view);
        String tips = PreferenceUtil.getString("bind_phone_tips");
        if (!TextUtils.isEmpty(tips)) {
            mDialogContentTv.setText(tips);
        }
        mDialog = new Dialog(activity, R.style.CustomDialog);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void setCallback(UnbindCallback callback) {
        mCallback = callback;
    }

    void onViewClicked(View view) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mCallback == null) {
            return;
        }
        if (view.getId() == R.id.secondClickV) {
            mCallback.onConfirm();
        } else {
            mCallback.onCancel();
        }
    }
}
