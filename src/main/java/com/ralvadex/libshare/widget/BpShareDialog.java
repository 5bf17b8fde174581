/*
 * Shows a bottom share dialog around a caller-supplied content view. A caller configures the
 * Builder with the view and theme, then calls build with an Activity. build creates the dialog,
 * themes the content panel and cancel button, and inserts the view at the top of the panel. When
 * the window appears, onShow slides the content up from below its own height. Tapping cancel or
 * the full-window container dismisses the dialog. show, cancel and dismiss swallow any Throwable,
 * so callers never see window errors from them.
 */
package com.ralvadex.libshare.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libshare.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.library.ylog.YLog;

/**
 * 分享弹窗,展示的形式给一个View
 */

public class BpShareDialog extends Dialog implements DialogInterface.OnShowListener, Animation.AnimationListener {

    private boolean customized = false;
    private LinearLayout contentLayout;
    private TextView cancelText;
    private Animation enterAnim, shrinkAnim, reenterAnim, spareAnim;
    private View container, contentView;

    /**
     * Private, so instances come only from Builder.build, which always calls addContent before
     * returning.
     */
    private BpShareDialog(@NonNull Context context) {
        super(context, R.style.share_dialog);
        initViews();
    }

    private void initViews() {
        container = View.inflate(getContext(), R.layout.share_dialog_bottom, null);
        setContentView(container);
        contentLayout = (LinearLayout) container.findViewById(R.id.ll_share_content);
        cancelText = (TextView) container.findViewById(R.id.tv_cancel);
        Window window = getWindow();
        // The window fills the screen, so the container view covers everything and a tap on it
        // acts as an outside tap.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        initAnimations();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The container fills the window, so this makes a tap on the dimmed area dismiss the
        // dialog, alongside setCanceledOnTouchOutside.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // onShow depends on contentView, which addContent sets before the dialog can be shown.
        setOnShowListener(this);
    }

    private void initAnimations() {
        enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.share_start_big_300);
        shrinkAnim = AnimationUtils.loadAnimation(getContext(), R.anim.share_start_little_300);
        reenterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.share_start_big_300);
        enterAnim.setAnimationListener(this);
        shrinkAnim.setAnimationListener(this);
        reenterAnim.setAnimationListener(this);
    }

    /**
     * The dark flag picks the panel background and the cancel button's background and text colour
     * together. The view goes in at index 0, ahead of any children the layout already has.
     */
    private void addContent(View customView, boolean darkTheme) {
        if (darkTheme) {
            contentLayout.setBackgroundResource(R.drawable.share_d_dialog_bottom_bg_dark);
            cancelText.setBackgroundResource(R.color.share_dialog_cancel_bg_dark);
            cancelText.setTextColor(ResourceUtils.getColor(R.color.share_dialog_text_bg_dark));
        } else {
            contentLayout.setBackgroundResource(R.drawable.share_d_dialog_bottom_bg);
            cancelText.setBackgroundResource(R.color.share_dialog_cancel_bg);
            cancelText.setTextColor(ResourceUtils.getColor(R.color.share_dialog_text_bg));
        }
        contentLayout.addView(customView, 0);
        contentView = customView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Posting waits until layout has run, so getHeight returns the measured height instead of
        // 0.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // The view starts shifted down by its full height and returns to its resting
                // position over 200 ms. For a 600 px view, translationY goes from 600 to 0.
                ValueAnimator animator = ValueAnimator.ofInt(contentView.getHeight(), 0);
                animator.setDuration(200);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        contentView.setTranslationY(value);
                    }
                });

                animator.start();
            }
        });
    }

    @Override
    public void show() {
        // Any failure while showing, for example on a finishing activity, is dropped silently and
        // the dialog simply does not appear.
        try {
            super.show();
        } catch (Throwable t) {

        }
    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Throwable t) {

        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable t) {
        }
    }

    public static class Builder {
        private boolean darkTheme;
        private View customView;

        public Builder() {

        }

        public Builder customView2(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder darkTheme(boolean dark) {
            this.darkTheme = dark;
            return this;
        }

        /**
         * The dialog is always created, even when no view was set. A missing view only produces a
         * debug log.
         */
        public BpShareDialog build(Activity activity) {
            if(customView == null) {
                YLog.d("u need call buttons() or customView() at least,");
            }
            BpShareDialog dialog = new BpShareDialog(activity);
            dialog.addContent(customView, darkTheme);
            return dialog;
        }

    }


}
