/*
 * Draws a horizontal row of star ImageViews whose images show a float rating as full, half and
 * empty stars. The constructor reads sizes, drawables, step mode, star count and the starting
 * rating from XML attributes, creates one star view per count and then calls setStar to paint the
 * starting value. A tap on a star computes a new rating from the stored rating and the tapped
 * child index. setStar then repaints every star and notifies the listener, while
 * setStarWithoutListener repaints the same way without the callback.
 */
package com.ralvadex.rongyun.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.rongyun.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.math.BigDecimal;

/**
 * Simple RatingBar implementation.
 */
public class RatingBar extends LinearLayout {

    /**
     * Size and padding defaults are passed to getDimension as fallbacks, so they are used as raw
     * pixel values, not dp.
     */
    private static final float DEFAULT_IMAGE_SIZE = 20f;
    private static final float DEFAULT_IMAGE_PADDING = 10f;
    private static final int DEFAULT_STAR_COUNT = 5;
    private static final float DEFAULT_STEP = 1f;

    private int starCount;
    private float rating;//当前取的星星个数
    private float starImageSize;
    private float starPadding;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    private OnRatingChangeListener ratingChangeListener;

    private boolean clickable;
    /**
     * Half lets a tap on the current last star toggle between a half and a full star; Full makes
     * such a tap do nothing.
     */
    private StepSize stepSize;

    /**
     * The drawable setters only change what later setStar calls paint; stars already drawn keep
     * their image.
     */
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
     * Overrides the View method and only stores the flag that the star click listeners check; with
     * false, taps change nothing but still pass through the instrumentation calls.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(
            OnRatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }

    /**
     * Read only by getStarImageView, which runs in the constructor, so changing it later does not
     * resize existing stars.
     */
    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.rong_RatingBar);
        starImageSize = array.getDimension(R.styleable.rong_RatingBar_rong_starImageSize,
                DEFAULT_IMAGE_SIZE);
        starPadding = array.getDimension(R.styleable.rong_RatingBar_rong_starPadding,
                DEFAULT_IMAGE_PADDING);
        // The starting rating comes from the rong_starStep attribute, default 1, and is painted by
        // the setStar call at the end of the constructor; the listener is still null then, so no
        // callback fires.
        rating = array.getFloat(R.styleable.rong_RatingBar_rong_starStep, DEFAULT_STEP);

        // fromStep accepts only 0 (Half) or 1 (Full); any other attribute value throws
        // IllegalArgumentException during inflation.
        stepSize = StepSize.fromStep(array.getInt(R.styleable.rong_RatingBar_rong_stepSize, StepSize.Full.step));
        starCount = array.getInteger(R.styleable.rong_RatingBar_rong_starCount, DEFAULT_STAR_COUNT);
        starEmptyDrawable = array.getDrawable(R.styleable.rong_RatingBar_rong_starEmpty);
        starFillDrawable = array.getDrawable(R.styleable.rong_RatingBar_rong_starFill);
        starHalfDrawable = array.getDrawable(R.styleable.rong_RatingBar_rong_starHalf);
        clickable = array.getBoolean(R.styleable.rong_RatingBar_rong_clickable, true);
        array.recycle();
        for (int i = 0; i < starCount; i++) {
            final ImageView starView = getStarImageView();
            starView.setImageDrawable(starEmptyDrawable);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (clickable) {
                        // lastIndex becomes the index of the star holding the end of the rating: a
                        // whole rating of 3.0 gives 3 minus one, so index 2, and 2.5 gives index 2
                        // for the half star.
                        int lastIndex = (int) rating;
                        // BigDecimal over Float.toString subtracts the integer part without binary
                        // float error, so 2.5 yields exactly 0.5 and 3.0 yields exactly 0.
                        BigDecimal bigDecimal1 = new BigDecimal(Float.toString(rating));
                        BigDecimal bigDecimal2 = new BigDecimal(Integer.toString(lastIndex));
                        float dot = bigDecimal1.subtract(bigDecimal2).floatValue();
                        if (dot == 0) {
                            lastIndex--;
                        }
                        // Tapping a star after the last one, or before it in the final branch,
                        // sets the rating to the tapped star's 1-based position; with rating 3.0,
                        // tapping index 4 gives 5 and index 0 gives 1.
                        if (indexOfChild(v) > lastIndex) {
                            setStar((indexOfChild(v) + 1));
                        } else if (indexOfChild(v) == lastIndex) {
                            // The exit call must come before this early return to keep the
                            // instrumentation enter and exit calls paired.
                            if (stepSize == StepSize.Full) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            // Tapping the last star toggles it: a half drawable there (rating 2.5)
                            // becomes 3.0, and a full one (rating 3.0) becomes 2.5. The comparison
                            // uses constant states, so it needs starHalfDrawable to be non-null.
                            if (((ImageView) v).getDrawable().getCurrent().
                                    getConstantState().equals(starHalfDrawable.getConstantState())) {
                                setStar((indexOfChild(v) + 1));
                            } else {
                                setStar(indexOfChild(v) + 0.5f);
                            }
                        } else {
                            setStar((indexOfChild(v) + 1));
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            addView(starView);
        }
        setStar(rating);
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        // Width and height are the rounded star size, and the right margin adds the padding after
        // each star, including the last.
        LayoutParams params = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        params.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);

        return imageView;
    }

    /**
     * Calls the listener with the new value before storing it, on every call, even when the value
     * has not changed.
     */
    public void setStar(float star) {
        if (ratingChangeListener != null) ratingChangeListener.onRatingChanged(star);
        this.rating = star;
        //小数后面的值
        int lastIndex = (int) rating;
        BigDecimal bigDecimal1 = new BigDecimal(Float.toString(rating));
        BigDecimal bigDecimal2 = new BigDecimal(Integer.toString(lastIndex));
        float dot = bigDecimal1.subtract(bigDecimal2).floatValue();
        //设置整数个数的星星
        for (int i = 0; i < lastIndex; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        // Stars from the integer part onward are cleared, so a lower rating leaves no stale full
        // stars; for 2.5, stars 0 and 1 are full and 2 to 4 empty.
        for (int i = lastIndex; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }
        // Any fractional part, not only 0.5, paints the star at lastIndex as half, so 2.3 looks
        // the same as 2.5.
        if (dot > 0) {
            //设置分数的星星 half
            ((ImageView) getChildAt(lastIndex)).setImageDrawable(starHalfDrawable);
        }

    }

    /**
     * Paints the stars exactly as setStar does but skips the listener, for setting the rating from
     * code without a callback.
     */
    public void setStarWithoutListener(float star) {
        //小数后面的值
        int lastIndex = (int) star;
        this.rating = star;
        BigDecimal bigDecimal1 = new BigDecimal(Float.toString(rating));
        BigDecimal bigDecimal2 = new BigDecimal(Integer.toString(lastIndex));
        float dot = bigDecimal1.subtract(bigDecimal2).floatValue();
        //设置整数个数的星星
        for (int i = 0; i < lastIndex; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        for (int i = lastIndex; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }
        if (dot > 0) {
            //设置分数的星星 half
            ((ImageView) getChildAt(lastIndex)).setImageDrawable(starHalfDrawable);
        }

    }

    /**
     * Returns the current rating, fractional part included, not the number of stars.
     */
    public float getStarCount() {
        return this.rating;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float grade);
    }

    /**
     * Step values 0 and 1 match the integer XML attribute that fromStep decodes.
     */
    public enum StepSize {
        Half(0),
        Full(1);

        int step;

        StepSize(int SIZE) {
            step = SIZE;
        }

        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step) {
                    return stepSize;
                }
            }

            throw new IllegalArgumentException();
        }
    }
}
