/*
 * Wraps Activity transition overrides for four slide directions and animates a view's height while
 * swapping its background. The height animation keeps a tag on the view: once the animation
 * starts, later calls with the same tag skip animating and apply the height and background at
 * once.
 */
package com.ralvadex.personalcenter.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;

public class AnimationUtils2 {
    public static void slideInFromRight(Activity activity) {
        // overridePendingTransition affects only the transition that was just started or finished,
        // so call this right after startActivity or finish.
        activity.overridePendingTransition(R.anim.personcenter_login_slide_right_in, R.anim.personcenter_login_stack_push);
    }

    public static void slideOutToRight(Activity activity) {
        activity.overridePendingTransition(R.anim.personcenter_login_stack_pop, R.anim.personcenter_login_slide_right_out);
    }

    public static void slideInFromBottom(Activity activity) {
        activity.overridePendingTransition(R.anim.personcenter_login_slide_up_enter, R.anim.personcenter_login_do_nothing);
    }

    public static void slideOutToBottom(Activity activity) {
        activity.overridePendingTransition(R.anim.personcenter_login_do_nothing, R.anim.personcenter_login_slide_down_exit);
    }

    /**
     * 用动画改变控件高度并切换背景；tag 与当前相同时直接设置，不做动画
     */
    public static void animateViewHeight(final View view, int duration, int dpH, final int backgroundRes, final String tag) {
        // dpH is in dp and is converted to pixels here. The targetHeight result is used as a raw
        // layout height.
        int targetHeight = DensityUtils2.dp2px(dpH);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int currentHeight = view.getHeight();
        // An equal tag means the view is already in this state, so the height and background are
        // set directly. A null tag always takes the animated branch.
        if(view.getTag() != null && view.getTag().equals(tag)){
            if(view instanceof ProgressBar){
                ((ProgressBar)view).setProgressDrawable(DensityUtils2.getDrawable(backgroundRes));
            }else{
                view.setBackgroundResource(backgroundRes);
            }
            layoutParams.height = targetHeight;
            view.setLayoutParams(layoutParams);
        }else{
            // Starts from the height stored in the layout params, not from the measured height in
            // currentHeight. Each frame writes the value back into the same LayoutParams object
            // and reapplies it to trigger a relayout.
            ValueAnimator anim = ValueAnimator.ofInt(layoutParams.height, targetHeight);
            anim.setDuration(duration);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    layoutParams.height = value;
                    view.setLayoutParams(layoutParams);
                }
            });
            // The tag and background change when the animation starts, not when it ends. A second
            // call with the same tag during the animation therefore jumps straight to the final
            // height.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    view.setTag(tag);
                    if(view instanceof ProgressBar){
                        ((ProgressBar)view).setProgressDrawable(DensityUtils2.getDrawable(backgroundRes));
                    }else{
                        view.setBackgroundResource(backgroundRes);
                    }
                }
            });
            anim.start();
        }
    }
}
