/*
 * A floating button that slides down off-screen to hide and back up to show, by animating
 * translationY with a decelerating 300 ms animation. The two listeners keep the showing and hiding
 * flags up to date: a show makes the view VISIBLE as it starts, and a hide sets it GONE only when
 * it finishes. Both show() and hide() read these flags to avoid restarting an animation that is
 * already running. The static forceHide flag is shared by every instance and turns any show() into
 * a hide().
 */
package com.ralvadex.interaction.forum.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class PostForumBtnView extends FrameLayout {

    /**
     * Static, so setting it affects every instance; while it is true, show() hides the button
     * instead.
     */
    public static boolean forceHide = false;
    /**
     * In dp; hide() converts it to pixels with DensityUtils2.dp2px before using it as the
     * translationY target.
     */
    public static final int hideOffset = 140;
    public static final int animDuration = 300;
    private Interpolator interpolator = new DecelerateInterpolator();
    private boolean hiding = false;
    private boolean showing = false;
    private long lastAnimTime = 0;

    /**
     * Visibility is restored when the slide-in starts, so a button left GONE by an earlier hide
     * appears as it moves; the flag is cleared on both end and cancel so a later show() is not
     * blocked.
     */
    private AnimatorListenerAdapter showListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            setVisibility(VISIBLE);
            showing = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            showing = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            showing = false;
        }
    };

    private AnimatorListenerAdapter hideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            hiding = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // GONE is applied only after a completed slide-out; on cancel only the flag is reset,
            // so the view stays VISIBLE.
            setVisibility(GONE);
            hiding = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            hiding = false;
        }
    };

    public PostForumBtnView(Context context) {
        this(context, null);
    }

    public PostForumBtnView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PostForumBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.interaction_forum_view_post_forum_btn, this);
        ButterKnife.bind(this);
        // Clickable, so touches on the button are consumed here rather than reaching views
        // underneath.
        setClickable(true);
    }

    public void show() {
        if (forceHide) {
            hide();
            return;
        }
        // Skips only while a show is running; a show during a hide still starts a new animation
        // back to 0.
        if (showing) {
            return;
        }
        animate()
                .translationY(0)
                .setDuration(animDuration)
                .setInterpolator(interpolator)
                .setListener(showListener)
                .start();
    }

    public void hide() {
        // Nothing to do when already GONE or while a slide-out is in progress.
        if (getVisibility() == GONE) return;
        if (hiding) {
            return;
        }
        animate()
                .translationY(DensityUtils2.dp2px(hideOffset))
                .setDuration(animDuration)
                .setInterpolator(interpolator)
                .setListener(hideListener)
                .start();
    }
}
