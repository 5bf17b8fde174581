/*
 * A progress dialog that is centered, sized to its content and cannot be canceled, showing a text
 * with a spinner, an image or neither. The three public show methods all go through the private
 * four-argument show. That method sets the text only when it is non-empty, toggles the spinner and
 * image, and then displays the dialog. Views are looked up once, in init.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.autoeasy.R;

public class YCDialog extends Dialog {
	private ProgressBar progress;
	/**
	 * Both sizes are static and shared by every instance; init applies them to the window.
	 */
	private static int default_width = ViewGroup.LayoutParams.WRAP_CONTENT;// 默认宽度
	private static int default_height = ViewGroup.LayoutParams.WRAP_CONTENT;// 默认高度
	private TextView mProgressDesc;
	private ImageView mIvImage;

	public YCDialog(Context context) {
		super(context, R.style.YCDialog);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		this.setContentView(R.layout.progress_dialog);
		this.setCancelable(false);// 不能取消
		this.setCanceledOnTouchOutside(false);// 触摸不能取消，也就是说点击dialog之外的地方又不能取消dialog了
		Window dialogWindow = this.getWindow();
		// Changes the window attributes after setContentView so the dialog is sized to its content
		// and centered.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
		lp.width = default_width;
		lp.height = default_height;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);

		mProgressDesc = (TextView) findViewById(R.id.tv_progress_desc);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		mIvImage = (ImageView) findViewById(R.id.iv_image);
	}

	/**
	 * 显示dialog
	 * 
	 * @param showActionProgress
	 *            是否显示进度条
	 * @param desc
	 *            加载需要展示的文字
	 */
	private void show(String desc, boolean showActionProgress,
			boolean showImageView, int resId) {
		// A null or empty desc keeps the text from the layout or from an earlier call.
		if (!TextUtils.isEmpty(desc)) {
			mProgressDesc.setText(desc);
		}
		progress.setVisibility(showActionProgress ? View.VISIBLE : View.GONE);
		mIvImage.setVisibility(showImageView ? View.VISIBLE : View.GONE);
		// resId is resolved only when the image is shown, so callers that hide it can pass -1.
		if (showImageView) {
			mIvImage.setImageDrawable(getContext().getResources().getDrawable(
					resId));
		}

		// Calls Dialog's no-argument show, not this overload.
		this.show();
	}

	public void showProgress(String desc, boolean showActionProgress) {
		this.show(desc, showActionProgress, false, -1);
	}

	public void showImage(String desc, int resID) {
		this.show(desc, false, true, resID);
	}
	
	public void showText(String desc){
		this.show(desc, false, false, -1);
	}

	public void setProgressDrawable(Drawable d) {
		progress.setProgressDrawable(d);
	}
}
