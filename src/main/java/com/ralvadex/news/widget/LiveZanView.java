package com.ralvadex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.news.R;

/**
 * Full-screen layer over a live video: a double tap pops a heart where the finger is and tells
 * the callback, which counts it as a like.
 */
public class LiveZanView extends FrameLayout {
    private LiveZanCallback callback;
    private final GestureDetector detector;

    public LiveZanView(Context context) {
        this(context, null);
    }

    public LiveZanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                playHeart(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setCallback(LiveZanCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void playHeart(float x, float y) {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.news_ic_live_zan_icon0);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        heart.measure(0, 0);
        heart.setX(x - heart.getMeasuredWidth() / 2f);
        heart.setY(y - heart.getMeasuredHeight() / 2f);
        heart.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).translationYBy(-heart.getMeasuredHeight())
                .setDuration(600).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(heart);
            }
        }).start();
        if (callback != null) {
            callback.onAnimationPlayed();
        }
    }

    public interface LiveZanCallback {
        void onAnimationPlayed();
    }
}
