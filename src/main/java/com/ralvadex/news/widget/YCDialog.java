/*
 * Non-cancellable modal dialog that shows a line of text with an optional spinner or an optional
 * icon. The constructor applies the dialog style, sets the layout and looks up its three views.
 * showProgress, showImage and showText all route through showContent, which sets the text and
 * visibilities and then calls show().
 */
package com.ralvadex.news.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.news.R;

public class YCDialog extends Dialog{

    private static int DIALOG_WIDTH = WindowManager.LayoutParams.WRAP_CONTENT;
    private static int DIALOG_HEIGHT = WindowManager.LayoutParams.WRAP_CONTENT;
    private ProgressBar progressBar;
    private TextView descView;
    private ImageView iconView;

    public YCDialog(Context context) {
        super(context, R.style.news_progress_dialog);
        bindViews();
    }

    private void bindViews() {
        // setContentView must come before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.news_common_dialog);
        // Neither the back key nor a touch outside closes the dialog, so callers must dismiss it
        // themselves.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DIALOG_WIDTH;
        params.height = DIALOG_HEIGHT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        descView = (TextView) findViewById(R.id.text_desc);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        iconView = (ImageView) findViewById(R.id.iv_image);
    }

    private void showContent(String text, boolean progress, boolean image, int icon) {
        // Null or empty text leaves the previous message in place rather than clearing it.
        if (!TextUtils.isEmpty(text)) {
            descView.setText(text);
        }

        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        iconView.setVisibility(image ? View.VISIBLE : View.GONE);
        // The icon id is resolved only when an image is requested, so the -1 passed by the other
        // show methods is never looked up.
        if (image) {
            iconView.setImageDrawable(getContext().getResources().getDrawable(icon));
        }
        show();
    }

    public void showProgress(String text, boolean progress) {
        showContent(text, progress, false, -1);
    }

    public void showImage(String text, int icon) {
        showContent(text, false, true, icon);
    }

    public void showText(String text) {
        showContent(text, false, false, -1);
    }


    public void setProgressDrawable(Drawable progressDrawable) {
        progressBar.setProgressDrawable(progressDrawable);
    }
}
