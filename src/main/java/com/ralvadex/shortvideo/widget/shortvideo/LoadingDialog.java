/*
 * Wraps a Dialog that shows a spinning progress image with an optional message and cannot be
 * cancelled by default. showLoading only builds the dialog and starts the animation; show and
 * dismiss must be called separately. The other setters do nothing until showLoading has created
 * the dialog. Each showLoading call builds a fresh dialog and message view, replacing the ones in
 * the fields.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.shortvideo.R;

public class LoadingDialog {
    private Dialog dialog;
    private TextView messageView;

    /**
     * The content is sized MATCH_PARENT in both directions. setCancelable(true) afterwards can
     * re-enable the back key.
     */
    public void showLoading(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.shortvideo_layout_loading_progress, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout_progress);// 加载布局
        ImageView progressImg = (ImageView) v.findViewById(R.id.progress_img);
        messageView = (TextView) v.findViewById(R.id.msg_tv);
        // 加载动画
        Animation progressAnimation = AnimationUtils.loadAnimation(context, R.anim.interaction_load_progress_animation);
        progressImg.startAnimation(progressAnimation);
        dialog = new Dialog(context, R.style.shortvideo_loading_dialog);//创建自定义样式dialog

        dialog.setCancelable(false);// 不可以用"返回键"取消
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
    }

    public void setCancelable(boolean flag) {
        if (dialog != null)
            dialog.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null)
            dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Skipped before showLoading. A message view left GONE by the layout is made visible once text
     * arrives.
     */
    public void setMessage(String message) {
        if (messageView == null) return;
        if (messageView.getVisibility() == View.GONE) {
            messageView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);
    }
}
