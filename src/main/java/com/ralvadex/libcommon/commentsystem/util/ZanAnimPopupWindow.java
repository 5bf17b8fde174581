package com.ralvadex.libcommon.commentsystem.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralvadex.lib.func.comment.R;

/**
 * The "+1" that rises above a praise icon when it is tapped: shown centred above the anchor, it
 * moves up, fades out and closes itself.
 */
public class ZanAnimPopupWindow extends PopupWindow {

    private static final long DURATION = 600L;

    public ZanAnimPopupWindow(Context context) {
        super(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.comment_anim_zan_pop, null);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(false);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Above the anchor; a positive x moves it left, a positive y up.
     */
    public void showUp(View anchor, int x, int y) {
        View contentView = getContentView();
        contentView.measure(0, 0);
        int offset = contentView.getMeasuredHeight();
        int offsetW = contentView.getMeasuredWidth();
        showAsDropDown(anchor, anchor.getWidth() / 2 - offsetW / 2 - x, -anchor.getHeight() - offset - y);
        animateAndDismiss();
    }

    /**
     * The same place taken from the anchor's position on the screen.
     */
    public void showLocation(View anchor, int x, int y) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        View contentView = getContentView();
        contentView.measure(0, 0);
        int offset = contentView.getMeasuredHeight();
        int offsetW = contentView.getMeasuredWidth();
        showAtLocation(anchor, 0, location[0] + anchor.getWidth() / 2 - offsetW / 2 - x, location[1] - offset - y);
        animateAndDismiss();
    }

    private void animateAndDismiss() {
        View contentView = getContentView();
        contentView.setAlpha(1f);
        contentView.setTranslationY(0f);
        contentView.animate()
                .translationY(-contentView.getMeasuredHeight())
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                })
                .start();
    }
}
