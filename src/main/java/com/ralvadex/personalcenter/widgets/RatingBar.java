/*
 * Draws a row of star images as a rating control, configured from XML attributes and changed by
 * taps or by code. The constructor reads size, padding, initial rating, step, count, the three
 * drawables and clickability, creates one ImageView per star sharing one tap rule, then draws the
 * starting rating. updateRating and setStar both notify the listener, store the rating and repaint
 * stars as full, empty and at most one half; only updateRating pops newly filled stars. The
 * drawable, size and step setters just change fields, so existing stars keep their look until the
 * next repaint and their size for good.
 */
package com.ralvadex.personalcenter.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.math.BigDecimal;

/**
 * 自定义星星评分控件
 *
 */
public class RatingBar extends LinearLayout {
    private boolean clickable;
    private boolean animated;
    /**
     * Fill count from the last updateRating; starting at -1 means the first animated update pops
     * every filled star, and later only stars at or past this index pop.
     */
    private int animatedCount = -1;
    private int starCount;
    private float starImageSize;
    /**
     * Current value, allowing a fraction: 3.5 draws three full stars and one half.
     */
    private float rating;
    private float starPadding;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    private StepSize stepSize;
    private OnRatingChangeListener ratingChangeListener;

    /**
     * Half maps to attribute value 0 and Full to 1; fromStep throws IllegalArgumentException for
     * any other number, so a bad stepSize attribute makes construction fail.
     */
    public enum StepSize {
        Half(0), Full(1);
        int step;

        private StepSize(int step) {
            this.step = step;
        }

        public static StepSize fromStep(int step) {
            for (StepSize ss : StepSize.values()) {
                if (ss.step == step) {
                    return ss;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public RatingBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // 默认是横向的
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable.personcenter_RatingBar);
        starImageSize = ta.getDimension(R.styleable.personcenter_RatingBar_personcenter_starImageSize, 20);
        starPadding = ta.getDimension(R.styleable.personcenter_RatingBar_personcenter_starPadding, 10);
        // The initial rating comes from the starStep attribute, default 1.0.
        rating = ta.getFloat(R.styleable.personcenter_RatingBar_personcenter_starStep, 1.0f);
        stepSize = StepSize.fromStep(ta.getInt(R.styleable.personcenter_RatingBar_personcenter_stepSize, 1));
        starCount = ta.getInteger(R.styleable.personcenter_RatingBar_personcenter_starCount, 5);
        starEmptyDrawable = ta.getDrawable(R.styleable.personcenter_RatingBar_personcenter_starEmpty);
        starFillDrawable = ta.getDrawable(R.styleable.personcenter_RatingBar_personcenter_starFill);
        starHalfDrawable = ta.getDrawable(R.styleable.personcenter_RatingBar_personcenter_starHalf);
        clickable = ta.getBoolean(R.styleable.personcenter_RatingBar_personcenter_clickable, true);
        // Released after all reads; nothing below uses ta.
        ta.recycle();

        for (int i = 0; i < starCount; i++) {
            ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (clickable) {
                        // index ends as the last star the rating touches: 3.0 gives 2 (the third
                        // star), while 3.5 stays 3 (the half star); a rating of 0 gives -1.
                        int index = (int) rating;
                        // BigDecimal built from the float's string form gives the exact decimal
                        // fraction, so a whole value like 3.0 compares to zero without float
                        // rounding noise.
                        if (new BigDecimal(Float.toString(rating)).
                                subtract(new BigDecimal(Integer.toString(index))).floatValue() == 0) {
                            index--;

                        }
                        // Tapping beyond that star fills up to and including the tapped one, e.g.
                        // the fifth star (index 4) at rating 3.0 sets 5.
                        if (indexOfChild(v) > index) {
                            updateRating(indexOfChild(v) + 1, animated);
                        } else if (indexOfChild(v) == index) {
                            // Full mode ignores taps on the last touched star; exit is called
                            // before returning so every enter call is matched.
                            if (stepSize == StepSize.Full) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            // Half mode toggles by comparing the drawn image with
                            // starHalfDrawable's constant state: a half star becomes full (2.5 to
                            // 3), a full one becomes half (3.0 to 2.5).
                            if (((ImageView) v).getDrawable().getCurrent()
                                    .getConstantState()
                                    .equals(starHalfDrawable.getConstantState())) {
                                updateRating(indexOfChild(v) + 1, animated);
                            } else {
                                float r = indexOfChild(v) + 0.5f;
                                updateRating(r, animated);
                            }

                        } else {
                            // Tapping an earlier star makes it the last full one, e.g. index 1 at
                            // rating 4 sets 2.
                            float r = indexOfChild(v) + 1f;
                            updateRating(r, animated);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            addView(imageView);
        }
        // No animation or listener call happens here, since animated is still false and no
        // listener is set yet.
        updateRating(rating, animated);
    }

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
     * 设置是否可以点击事件
     *
     * @param clickable
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingListener) {
        this.ratingChangeListener = onRatingListener;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * Each star is square, sized from starImageSize rounded to pixels, with a right margin of
     * starPadding, so the last star also carries trailing space.
     */
    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Math.round(starImageSize), Math.round(starImageSize));
        params.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true); // 设置图片控件Adjust bounds,不设置宽高无效
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * Same repaint as updateRating but without animation, and it leaves animatedCount alone, so a
     * later animated update compares against the older count.
     */
    public void setStar(float rating) {
        if (ratingChangeListener != null) {
            // The listener hears the value before it is stored or range-checked, including values
            // too large to draw.
            ratingChangeListener.onRatingChanged(rating);
        }
        this.rating = rating;
        int full = (int) rating;
        float point5 = new BigDecimal(Float.toString(rating)).subtract(
                new BigDecimal(Integer.toString(full))).floatValue();
        // A rating above starCount redraws nothing, though the stored rating
        // still changes.
        if (rating <= starCount) {
            for (int i = 0; i < full; i++) {
                ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
            }
            // Stars from full onward are cleared before the half is placed; at rating equal to
            // starCount there is no fraction, so the index one past the last star is never
            // touched.
            for (int i = full; i < starCount; i++) {
                ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
            }
            // Any positive fraction draws a half star, not only .5: 3.2 shows three full and one
            // half.
            if (point5 > 0) {
                ((ImageView) getChildAt(full))
                        .setImageDrawable(starHalfDrawable);
            }
        }
    }

    /**
     * 更新顯示的星級
     *
     * @param rating
     */
    public void updateRating(float rating, Boolean animated) {
        if (ratingChangeListener != null) {
            ratingChangeListener.onRatingChanged(rating);
        }
        this.rating = rating;
        int full = (int) rating;
        float point5 = new BigDecimal(Float.toString(rating)).subtract(
                new BigDecimal(Integer.toString(full))).floatValue();
        if (rating <= starCount) {
            for (int i = 0; i < full; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView.setImageDrawable(starFillDrawable);
                // A star pops only when animation is on, the fill count grew since the last
                // update, and the star sits at or past the old count; going from 2 to 4 pops
                // indexes 2 and 3.
                if (animated && full - animatedCount > 0 && i >= animatedCount) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.2f, 1.0f);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.2f, 1.0f);
                    // Each pop scales both axes to 1.2 and back over 200 ms.
                    animatorSet.setDuration(200);
                    animatorSet.play(scaleY).with(scaleX);
                    animatorSet.start();
                }
            }
            // Recorded even with animation off, so later animated updates pop only stars beyond
            // the current fill.
            animatedCount = full;
            for (int i = full; i < starCount; i++) {
                ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
            }
            if (point5 > 0) {
                ((ImageView) getChildAt(full))
                        .setImageDrawable(starHalfDrawable);
            }
        }

    }

    /**
     * Taps pass this flag into updateRating; direct callers of updateRating pass their own.
     */
    public void setAnim(boolean anim) {
        this.animated = anim;
    }

    /**
     * Called with the new value, before it is stored or drawn, by both updateRating and setStar.
     */
    public interface OnRatingChangeListener {
        void onRatingChanged(float currentRating);
    }

}
