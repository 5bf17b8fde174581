/*
 * Announcement bar that slides in from above, shows scrolling text, and goes away after a timeout
 * or when its close button is tapped. showNotice stops any running slide, sets the text, slides
 * the bar in, and reschedules hideRunnable on the view's Handler. The timeout hides the bar by
 * setting GONE without animation. A close tap goes through hideNotice, which cancels the timer,
 * plays the slide-out and leaves the bar INVISIBLE. Both animations are created once on first use
 * and reused after that.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.news.R;

public class LiveNoticeView extends LinearLayout {

    private LinearLayout billboardLayout;
    private TextView billboardText;
    private ImageButton closeButton;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the view, so
     * hideRunnable runs on that thread.
     */
    private Handler handler = new Handler();
    private Animation showAnimation;
    private Animation hideAnimation;
    private OnClickListener closeListener = this::onCloseClicked;

    public LiveNoticeView(Context context) {
        this(context, null);
    }

    public LiveNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.news_view_live_notice_public, this);

        billboardLayout = (LinearLayout) findViewById(R.id.ll_billboard);
        billboardText = (TextView) findViewById(R.id.tv_billboards);
        // A TextView scrolls marquee text only while it is selected, so this lets the announcement
        // scroll when the layout uses marquee.
        billboardText.setSelected(true);
        closeButton = (ImageButton) findViewById(R.id.iv_close_billboards);
        closeButton.setOnClickListener(closeListener);
    }

    final void onCloseClicked(View v) {
        hideNotice();
    }

    public void showNotice(final String announcement, int time) {
        // Cancelling and resetting a started animation lets a repeat call restart the slide from
        // the beginning instead of joining a half-finished one.
        if (showAnimation != null) {
            if (showAnimation.hasStarted()) {
                showAnimation.cancel();
                showAnimation.reset();
            }
        }
        if (hideAnimation != null) {
            if (hideAnimation.hasStarted()) {
                hideAnimation.cancel();
                hideAnimation.reset();
            }
        }

        billboardText.setText(announcement);
        billboardLayout.setVisibility(VISIBLE);
        slideIn(billboardLayout);

        // Removing the old callback first means only the latest call's timeout counts. time is in
        // seconds, so 5 schedules the hide after 5000 ms.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, time * 1000);
    }

    /**
     * The timed hide sets GONE directly, with no slide-out. After that, hideNotice returns early,
     * since the bar is no longer VISIBLE.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            billboardLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Cancels the pending timed hide. Returns early when the bar is already hidden, so repeated
     * close taps do not replay the slide-out.
     */
    public void hideNotice() {
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (billboardLayout == null || billboardLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        slideOut(billboardLayout);
        // Visibility is changed just after the slide-out starts, not in a completion listener.
        // INVISIBLE keeps the bar's space in the layout, unlike the GONE set by the timeout.
        billboardLayout.setVisibility(View.INVISIBLE);
    }

    private void slideIn(View v) {
        v.setVisibility(VISIBLE);

        if (showAnimation == null) {
            // Moves the bar from 600 px above its place to its place over 300 ms. The X values are
            // zero, so there is no sideways movement.
            showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.ABSOLUTE, -600, Animation.RELATIVE_TO_SELF, 0f);
            showAnimation.setDuration(300);
            showAnimation.setInterpolator(new AccelerateInterpolator());
        }
        v.startAnimation(showAnimation);
    }

    private void slideOut(View v) {
        if (hideAnimation == null) {
            // The reverse of the show slide: from its place to 600 px above it, over the same 300
            // ms.
            hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, -600);
            hideAnimation.setDuration(300);
            hideAnimation.setInterpolator(new AccelerateInterpolator());
        }
        v.startAnimation(hideAnimation);
    }

}
