/*
 * Shows a first-time swipe-up hint over a live-room container. showIfNotSeen adds a full-size
 * instance only while the stored flag is false, and play starts a Lottie gesture with a hint text.
 * The view removes itself through dismiss on animation end or on the first touch, and dismiss sets
 * the flag.
 */
package com.ralvadex.news.widget.live;

import presenter.ConfigManager;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;

/**
 * 直播间的滑动提示
 */
public class LiveRoomGuideView extends RelativeLayout {

    @BindView(R2.id.tv_slide_tips)
    TextView mTvSlideTips;
    @BindView(R2.id.lotHelpTip)
    LottieAnimationView mLottieSlide;

    public LiveRoomGuideView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating into this view must come before ButterKnife.bind, because the two bound views are
     * looked up among the inflated children.
     */
    public LiveRoomGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_live_guide_view, this);
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(DensityUtils2.getColor(R.color.news_comm_color_80_transparent_black));
    }

    /**
     * A null container is ignored. The flag is written only in dismiss, so a guide that is added
     * but never dismissed will show again on the next call.
     */
    public static void showIfNotSeen(ViewGroup container) {
        if (container == null) {
            return;
        }
        //首次显示后，不再显示
        if (!ConfigManager.getBoolean("news_live_room_guide_had_show", false)) {
            LiveRoomGuideView view = new LiveRoomGuideView(container.getContext());
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.play();
        }
    }

    /**
     * The image folder is set before setAnimation so that the animation's image assets resolve
     * from it. With a repeat count of 2, the gesture plays three times in total before
     * onAnimationEnd removes the view.
     */
    public void play() {
        mLottieSlide.setImageAssetsFolder("slide_imgs/");
        mTvSlideTips.setText(DensityUtils2.getString(R.string.news_live_silde_to_next));
        setVisibility(VISIBLE);
        mLottieSlide.setAnimation("news_comm_slide_up_gesture.json");
        mLottieSlide.setRepeatCount(2);
        mLottieSlide.playAnimation();
        mLottieSlide.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Can run more than once, for example on a touch and then on animation end: once the view is
     * detached, the parent check skips removal.
     */
    private void dismiss() {
        try {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConfigManager.putBoolean("news_live_room_guide_had_show", true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        dismiss();
        // The touch that dismisses the guide still goes through normal dispatch afterward.
        return super.dispatchTouchEvent(ev);
    }
}
