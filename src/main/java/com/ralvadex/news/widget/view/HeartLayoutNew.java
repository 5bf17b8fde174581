package com.ralvadex.news.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvadex.news.widget.HeartLayout;

/**
 * The live room's like button with rising hearts. Likes tapped in a row are reported together
 * (see HeartLayout); a like from elsewhere (a double tap on the video) goes through sendZan.
 */
public class HeartLayoutNew extends HeartLayout {
    private HeartClickListener listener;

    public HeartLayoutNew(Context context) {
        super(context);
        init();
    }

    public HeartLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setCountListener(new CountListener() {
            @Override
            public void onCount(int count) {
                if (listener != null) {
                    listener.onHeartClick(count);
                }
                resetPendingCount();
            }
        });
    }

    public void setListener(HeartClickListener listener) {
        this.listener = listener;
    }

    /**
     * The live's like count when it opens; earlier unreported likes are dropped.
     */
    public void setDataWithInit(int likes) {
        resetPendingCount();
        setZanCount(likes);
    }

    /**
     * A like made outside the button: a heart rises and the like is counted and reported.
     */
    public void sendZan() {
        addHeart();
        if (listener != null) {
            listener.onHeartClick();
        }
    }

    /**
     * A heart rises, as after a like the server confirmed.
     */
    public void playHeartAnimation() {
        addHeart();
    }

    public interface HeartClickListener {
        void onHeartClick();

        void onHeartClick(int count);
    }
}
