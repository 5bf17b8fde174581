package com.ralvadex.interaction_evaluation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.interaction_evaluation.R;

/**
 * Five stars in a row. Tapping a star tells the click listener, fills the stars up to it and
 * reports that many stars to the change listener.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnRatingClickListener onRatingClickListener;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int star = i + 1;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.interaction_evaluation_star_empty);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRatingClickListener != null) {
                        onRatingClickListener.onRatingClick();
                    }
                    setStar(star);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChanged(star);
                    }
                }
            });
            addView(imageView);
        }
    }

    public void setStar(float rating) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating
                    ? R.drawable.interaction_evaluation_star_fill : R.drawable.interaction_evaluation_star_empty);
        }
    }

    public void setInterface(OnRatingClickListener onRatingClickListener) {
        this.onRatingClickListener = onRatingClickListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingClickListener {
        void onRatingClick();
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }
}
