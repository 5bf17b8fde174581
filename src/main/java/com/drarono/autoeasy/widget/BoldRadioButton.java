/*
 * Radio button that shows its label in bold while checked and draws a rounded, colored bar
 * centered on its bottom edge. When unchecked it goes back to the default typeface with no bar.
 * The bar's color, width and height start from the skin's main color and dp defaults. MRadioButton
 * XML attributes can override them, and so can the chainable setters. setChecked asks for a redraw
 * only when the checked state flips, and dispatchDraw reads that state on each pass to choose the
 * typeface and draw the bar on top of the content.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.DensityUtil;
import com.drarono.changeskin.SkinManager;

public class BoldRadioButton extends AppCompatRadioButton {

    protected Paint mPaint = new Paint();
    /**
     * Resolved once, when the view is built, from the skin active at that time.
     */
    private int mIndicatorColor = SkinManager.getInstance().getColor(R.color.main_color);
    private float mIndicatorHeight = DensityUtil.dp2px(3);
    private int mIndicatorWidth = DensityUtil.dp2px(20);
    private float CornerRadius = DensityUtil.dp2px(1.5f);
    private GradientDrawable mIndicatorDrawable = new GradientDrawable();

    public BoldRadioButton(Context context) {
        super(context);
    }

    public BoldRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the custom attributes; the other two keep the field
        // defaults.
        initCustomAttrs(context, attrs);
    }

    public BoldRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MRadioButton);
        // styleable indices: 0 = indicator color, 1 = indicator width, 2 = indicator height
        mIndicatorColor = ta.getColor(0, mIndicatorColor);
        mIndicatorHeight = ta.getDimension(2, mIndicatorHeight);
        // getDimension returns pixels as a float, so the width is cut down to whole pixels here.
        mIndicatorWidth = (int) ta.getDimension(1, mIndicatorWidth);

        ta.recycle();
    }

    /**
     * Each setter returns this for chaining; the new value is used on the next draw pass.
     */
    public BoldRadioButton setIndicatorHeight(float mIndicatorHeight) {
        this.mIndicatorHeight = mIndicatorHeight;
        return this;
    }

    public BoldRadioButton setIndicatorColor(int mIndicatorColor) {
        this.mIndicatorColor = mIndicatorColor;
        return this;
    }

    public BoldRadioButton setIndicatorWidth(int mIndicatorWidth) {
        this.mIndicatorWidth = mIndicatorWidth;
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        // This must be computed before super.setChecked, which updates isChecked().
        boolean changed = isChecked() != checked;
        super.setChecked(checked);

        if (changed) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isChecked()) {
            setTypeface(Typeface.DEFAULT);
        } else {
            setTypeface(Typeface.DEFAULT_BOLD);
            mIndicatorDrawable.setColor(mIndicatorColor);
            mIndicatorDrawable.setCornerRadius(CornerRadius);
            // A width of zero turns the bar off while the bold typeface remains.
            if (mIndicatorWidth != 0) {
                // centered indicator bar along the bottom edge
                int left = (getWidth() - mIndicatorWidth) / 2;
                // For a 100x48 view with a 20px by 3px bar: left is 40, bounds are (40, 45, 60,
                // 48).
                mIndicatorDrawable.setBounds(left, (int) (getHeight() - mIndicatorHeight), left + mIndicatorWidth, getHeight());
                mIndicatorDrawable.draw(canvas);
            }
        }

    }

}
