package com.drarono.autoeasy.widget.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * A bottom tab drawn as a Lottie icon over its title. The icon animation comes from the json file
 * named by the TabAnimation; selecting the tab plays it, and a queued next animation plays once the
 * current one ends. A red dot over the icon marks news on the tab.
 */
public class LottieTab implements TabInfo {
    private static final int COLOR_SELECTED = Color.parseColor("#222222");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final FrameLayout root;
    private final View pointView;
    private final LottieAnimationView lottieView;
    private final TextView titleView;
    private TabAnimation animation;
    private TabAnimation nextAnim;
    private String name;

    private final AnimatorListenerAdapter nextListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            lottieView.removeAnimatorListener(this);
            TabAnimation next = nextAnim;
            nextAnim = null;
            if (next != null) {
                playAnim(next);
            }
        }
    };

    public LottieTab(Context context) {
        root = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = (int) (28 * density);
        lottieView = new LottieAnimationView(context);
        content.addView(lottieView, new LinearLayout.LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(COLOR_NORMAL);
        content.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        int pointSize = (int) (8 * density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        pointView = new View(context);
        pointView.setBackground(dot);
        pointView.setVisibility(View.GONE);
        FrameLayout.LayoutParams pointParams = new FrameLayout.LayoutParams(pointSize, pointSize,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        pointParams.leftMargin = iconSize / 2;
        pointParams.topMargin = (int) (4 * density);
        root.addView(pointView, pointParams);
    }

    @Override
    public View getView() {
        return root;
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieView;
    }

    public void setName(String name) {
        this.name = name;
        root.setContentDescription(name);
    }

    public String getName() {
        return name;
    }

    /**
     * The json file of the animation now set, or null before any is set.
     */
    public String getLottie() {
        return animation != null ? animation.lottie : null;
    }

    @Override
    public void setAnimRes(TabAnimation animation) {
        this.animation = animation;
        if (animation == null) {
            return;
        }
        lottieView.setAnimation(animation.lottie);
        titleView.setText(animation.title);
    }

    @Override
    public void setAnimProgress(float progress) {
        lottieView.setProgress(progress);
    }

    @Override
    public void playSelectAnim() {
        lottieView.setRepeatCount(0);
        lottieView.setProgress(0);
        lottieView.playAnimation();
    }

    /**
     * Sets the animation and plays it once from its start.
     */
    public void playAnim(TabAnimation animation) {
        setAnimRes(animation);
        playSelectAnim();
    }

    /**
     * Plays the given animation when the one running now ends. A later call replaces it.
     */
    public void setNextAnim(TabAnimation animation) {
        nextAnim = animation;
        lottieView.removeAnimatorListener(nextListener);
        lottieView.addAnimatorListener(nextListener);
    }

    /**
     * Stops the animation where it is; a queued next animation is dropped.
     */
    public void cancelAnim() {
        nextAnim = null;
        lottieView.removeAnimatorListener(nextListener);
        lottieView.cancelAnimation();
    }

    /**
     * Stops the animation and goes back to its first frame.
     */
    public void resetAnim() {
        cancelAnim();
        lottieView.setRepeatCount(0);
        lottieView.setProgress(0);
    }

    @Override
    public void setTabSelected(boolean selected) {
        root.setSelected(selected);
        titleView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    @Override
    public void showSelected() {
        setTabSelected(true);
    }

    /**
     * Back to the first frame, unless the loading loop runs: that one keeps playing.
     */
    @Override
    public void setUnselected() {
        if (lottieView.getRepeatCount() != LottieDrawable.INFINITE) {
            cancelAnim();
            lottieView.setProgress(0);
        }
        setTabSelected(false);
    }

    @Override
    public void showPoint() {
        pointView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePoint() {
        pointView.setVisibility(View.GONE);
    }

    @Override
    public void startLoading() {
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.playAnimation();
    }

    /**
     * Ends the loop: the running pass finishes and the animation stops.
     */
    @Override
    public void stopLoading() {
        lottieView.setRepeatCount(0);
    }
}
