/*
 * Full-screen overlay with a dimmed background that plays a gesture hint animation and removes
 * itself from its parent, either when the animation ends or 200 ms after the first touch.
 * showGuide gives the upward hint priority over the leftward one. It loads the matching Lottie
 * JSON from the slide_imgs/ assets folder, starts it, and stores false under that hint's
 * preference key. Inflation, background and full-size layout params are set in the constructor.
 * The animation is stopped and cleared when the view leaves the window.
 */
package com.ralvadex.interaction.videodetail;

import helper.PrefsHelper;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

public class ShortVideoGuide extends RelativeLayout{

    private LottieAnimationView lottieView;
    /**
     * True until the first ACTION_DOWN, so only one delayed removal is ever posted.
     */
    private boolean touchPending = true;
    private TextView tipsView;

    public ShortVideoGuide(Context context) {
        this(context, null);
    }

    public ShortVideoGuide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoGuide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = ResourceUtils.inflate(R.layout.interaction_view_short_video_guide, this, true);
        lottieView = view.findViewById(R.id.lottie_slide_up);
        tipsView = view.findViewById(R.id.tv_slide_tips);
        setBackgroundColor(ResourceUtils.getColor(R.color.color_80_persent_transparent_black));
        setGravity(Gravity.CENTER_HORIZONTAL);
        // MATCH_PARENT in both directions lets the overlay cover the whole parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    public void showGuide(boolean showSlideUpGuide, boolean showSlideLeftGuide) {
        try {
            // The images folder is set before either branch, so both animations resolve their
            // images from it.
            lottieView.setImageAssetsFolder("slide_imgs/");
            // When both flags are false, visibility is left as it is and no animation starts,
            // though the end listener below is still added.
            if(showSlideUpGuide) {
                setVisibility(VISIBLE);
                lottieView.setAnimation("interaction_slide_up_gesture.json");
                // A repeat count of 2 plays the upward hint three times before the end callback
                // fires; the leftward hint sets no repeat count here.
                lottieView.setRepeatCount(2);
                lottieView.O0000O0o();
                PrefsHelper.putBoolean("interaction_key_video_show_up_slide_gesture", false);
            } else if(showSlideLeftGuide) {
                tipsView.setText(getContext().getString(R.string.slide_left_to_personalcenter));
                setVisibility(VISIBLE);
                lottieView.setAnimation("interaction_slide_left_gesture.json");
                lottieView.O0000O0o();
                PrefsHelper.putBoolean("interaction_key_video_show_left_slide_gesture", false);
            }
            lottieView.O000000o(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                // Removing on end means the overlay disappears by itself once the hint finishes,
                // even without a touch.
                @Override
                public void onAnimationEnd(Animator animator) {
                    ((ViewGroup)getParent()).removeView(ShortVideoGuide.this);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } catch (Exception e) {
            // A failure while loading an animation is only printed, leaving the overlay in
            // whatever state it reached.
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            if(touchPending) {
                touchPending = false;
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The parent is checked because the animation end may already have removed
                        // the overlay in the 200 ms before this runs.
                        if(getParent() != null)
                            ((ViewGroup)getParent()).removeView(ShortVideoGuide.this);
                    }
                },200);
            }
        }
        // The touch is still dispatched normally, so the overlay's children receive it as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This runs for both removal paths, so the animation never keeps running after the overlay
        // is gone.
        super.onDetachedFromWindow();
        lottieView.O0000OoO();
        lottieView.clearAnimation();
    }
}
