package com.ralvadex.personalcenter.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.drarono.root.image.ImageLoader;

/**
 * The red packet a friend shared: the sharer's avatar and name, a title, a button to open it and
 * a close button. The close button dismisses the dialog before its listener runs; the confirm
 * listener decides itself whether the dialog closes.
 */
public class ShareRedPacketDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

    private final TextView titleView;
    private final TextView nameView;
    private final ImageView avatarView;
    private final View confirmView;
    private final View closeView;

    private ShareRedPacketDialog(Context context) {
        super(context, R.style.libadapter_dialog);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.personcenter_dialog_share_red_packet, null, false);
        setContentView(content);
        titleView = (TextView) content.findViewById(R.id.tv_title);
        nameView = (TextView) content.findViewById(R.id.tv_name);
        avatarView = (ImageView) content.findViewById(R.id.iv_avatar);
        confirmView = content.findViewById(R.id.tv_btn);
        closeView = content.findViewById(R.id.iv_cancel);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils2.dp2px(296f);
        getWindow().setAttributes(params);
    }

    private void setContent(Builder builder) {
        titleView.setText(builder.title);
        nameView.setText(builder.name);
        ImageLoader.load(builder.avatar).into(avatarView);
        final View.OnClickListener closeListener = builder.closeListener;
        closeView.setOnClickListener(v -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClick(v);
            }
        });
        final OnConfirmListener confirmListener = builder.confirmListener;
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(ShareRedPacketDialog.this);
            } else {
                dismiss();
            }
        });
    }

    public static class Builder {
        private String title;
        private String avatar;
        private String name;
        private View.OnClickListener closeListener;
        private OnConfirmListener confirmListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOnCloseListener(View.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public ShareRedPacketDialog build(Activity activity) {
            ShareRedPacketDialog dialog = new ShareRedPacketDialog(activity);
            dialog.setContent(this);
            return dialog;
        }
    }
}
