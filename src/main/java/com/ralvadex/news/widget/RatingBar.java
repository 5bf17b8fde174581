/*
 * A horizontal row of star ImageViews that shows a rating in whole or half steps. The constructor
 * reads the size, padding, initial rating, step, count, drawables and clickable flag from XML,
 * creates one star per count, and draws the initial rating. A tap works out a new rating from the
 * tapped star's index and the current rating, then passes it to setStarAnimated. That method
 * redraws every star, can pulse the newly filled ones, and reports the value to the listener. When
 * the bar is not clickable, taps are reported through onClicked instead.
 */
package com.ralvadex.news.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.math.BigDecimal;

public class RatingBar extends LinearLayout {
    public enum StepSize {
        Half(0),
        Full(1);

        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Only 0 (Half) and 1 (Full) are accepted. Any other value throws
         * IllegalArgumentException, which would make the constructor fail.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : StepSize.values()) {
                if (stepSize.step == step) return stepSize;
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Holds the filled-star count from the last in-range animated redraw. It starts at -1 so that
     * the first animated draw pulses every filled star.
     */
    private int lastStarIndex = -1;
    private float starImageSize;
    private float starPadding;
    private int starCount;
    private float star;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    private StepSize stepSize;
    private boolean clickable;
    private boolean anim;
    private OnRatingChangeListener ratingChangeListener;

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    /**
     * Only stores the flag read by the star click handler. When it is false, taps become onClicked
     * reports instead of rating changes.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.ratingChangeListener = onRatingChangeListener;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.news_RatingBar);
        starImageSize = a.getDimension(R.styleable.news_RatingBar_starImageSize, 20f);
        starPadding = a.getDimension(R.styleable.news_RatingBar_starPadding, 10f);
        star = a.getFloat(R.styleable.news_RatingBar_starStep, 1f);
        // The default of 1 maps to Full, so half steps must be requested in XML or through
        // setStepSize.
        stepSize = StepSize.fromStep(a.getInt(R.styleable.news_RatingBar_stepSize, 1));
        starCount = a.getInteger(R.styleable.news_RatingBar_starCount, 5);
        starEmptyDrawable = a.getDrawable(R.styleable.news_RatingBar_starEmpty);
        starFillDrawable = a.getDrawable(R.styleable.news_RatingBar_starFill);
        starHalfDrawable = a.getDrawable(R.styleable.news_RatingBar_starHalf);
        clickable = a.getBoolean(R.styleable.news_RatingBar_clickable, true);
        a.recycle();
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (clickable) {
                        float tmpStar = star;
                        // fillStars becomes the index of the last star that shows any fill. For
                        // 3.0 it is 3, then decremented to 2. For 2.5 it stays 2, because star 2
                        // is the half star. For 0 it becomes -1.
                        int fillStars = (int)tmpStar;
                        // BigDecimal built from the decimal strings gives the exact fractional
                        // part (for example, "2.5" minus "2" is 0.5), which keeps float rounding
                        // out of the test.
                        if (new BigDecimal(Float.toString(star)).subtract(new BigDecimal(Integer.toString(fillStars))).floatValue() == 0) {
                            fillStars--;
                        }

                        // Tapping past the filled part fills up to and including the tapped star.
                        // For example, rating 2.0 with a tap on index 4 gives 5.
                        if (indexOfChild(v) > fillStars) {
                            setStarAnimated(indexOfChild(v) + 1, anim);
                        } else if (indexOfChild(v) == fillStars) {
                            if (stepSize == StepSize.Full) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            if (!(imageView.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState()))) {
                                setStarAnimated(indexOfChild(v) + 0.5f, anim);
                            } else {
                                setStarAnimated(indexOfChild(v) + 1, anim);
                            }
                        } else if (indexOfChild(v) < fillStars) {
                            setStarAnimated(indexOfChild(v) + 1, anim);
                        }
                    } else {
                        if (ratingChangeListener != null) {
                            ratingChangeListener.onClicked();
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            addView(imageView);
        }
        // anim is still false at this point, so the initial rating is drawn without animation.
        setStarAnimated(star, anim);
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    public void setStar(float rating) {
        // The listener is notified and star is stored before the range check. A rating above
        // starCount is therefore reported and kept, even though no star is redrawn.
        if (ratingChangeListener != null) {
            ratingChangeListener.onRatingChanged(rating);
        }
        star = rating;
        int fillStars = (int)rating;
        // Any non-zero fraction draws a half star, so 3.2 looks the same as 3.5.
        float halfStar = (new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(fillStars))).floatValue());
        if (rating <= starCount) {
            for (int i = 0; i < fillStars; i++) {
                ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
            }
            for (int i = fillStars; i < starCount; i++) {
                ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
            }

            if (halfStar > 0) {
                ((ImageView) getChildAt(fillStars)).setImageDrawable(starHalfDrawable);
            }
        }
    }

    public void setStarAnimated(float rating, Boolean needAnim) {
        if (ratingChangeListener != null) {
            ratingChangeListener.onRatingChanged(rating);
        }
        star = rating;
        int fillStars = (int)rating;
        float halfStar = (new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(fillStars))).floatValue());
        if (rating <= starCount) {
            for (int i = 0; i < fillStars; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView.setImageDrawable(starFillDrawable);
                // Pulses happen only when the filled count grew, and only on indices from the
                // previous count upward. Going from 2 to 4 scales stars 2 and 3 from 1 to 1.2 and
                // back over 200 ms. Lowering the rating animates nothing.
                if (needAnim && (fillStars - lastStarIndex > 0) && i >= lastStarIndex) {
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 1.2f, 1);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 1.2f, 1);
                    set.setDuration(200);
                    set.play(animator1).with(animator2);
                    set.start();
                }
            }
            // The baseline is updated only when the rating fits starCount, so an out-of-range call
            // leaves it unchanged for the next pulse.
            lastStarIndex = fillStars;
            for (int i = fillStars; i < starCount; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView.setImageDrawable(starEmptyDrawable);
            }

            // This runs after the empty loop has already set this index, so the half drawable
            // wins. Index fillStars is always a real star here, because a non-zero fraction with
            // rating <= starCount keeps fillStars below starCount.
            if (halfStar > 0) {
                ((ImageView) getChildAt(fillStars)).setImageDrawable(starHalfDrawable);
            }
        }
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float currentRating);

        void onClicked();
    }
}
