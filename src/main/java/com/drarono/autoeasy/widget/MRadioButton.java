/*
 * Radio button that, while checked, draws a small rounded bar centred along its bottom edge, on
 * top of its normal content. The bar's colour, width and height start from field defaults: a skin
 * colour, 20 dp and 3 dp. XML attributes read in the two-argument constructor or the setters can
 * override them. dispatchDraw reads these values on every draw, and the setters store them without
 * asking for a redraw, so a change shows on the next draw.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.DensityUtil;
import com.drarono.changeskin.SkinManager;

public class MRadioButton extends AppCompatRadioButton {
    private int mRedPointWidth;
    protected Paint mPaint=new Paint();
    /**
     * The default colour is read from SkinManager when the instance is created.
     */
    private int mIndicatorColor = SkinManager.getInstance().getColor(R.color.m1);
    private float mIndicatorHeight = DensityUtil.dp2px(3);
    protected boolean mHasIndicator=true;
    private GradientDrawable mIndicatorDrawable=new GradientDrawable();
    private int mIndicatorWidth=DensityUtil.dp2px(20);
    /**
     * Corner radius of the bar, fixed at 1.5 dp; no setter or attribute changes it.
     */
    private float CornerRadius=DensityUtil.dp2px(1.5f);

    public MRadioButton(Context context) {
        super(context);

    }

    public MRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomAttrs(context, attrs);

    }

    public MRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each value falls back to the current field value when its attribute is absent, and recycle
     * hands the TypedArray back once all three are read.
     */
    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MRadioButton);
        // indices into R.styleable.MRadioButton: 0 color, 1 width, 2 height
        mIndicatorColor = ta.getColor(0, mIndicatorColor);
        mIndicatorHeight = ta.getDimension(2, mIndicatorHeight);
        // Width is truncated to whole pixels, so 20.6 px becomes 20.
        mIndicatorWidth = (int) ta.getDimension(1, mIndicatorWidth);
        ta.recycle();
    }

    public MRadioButton setIndicatorHeight(float height) {
        this.mIndicatorHeight = height;
        return this;
    }

    public MRadioButton setIndicatorColor(int IndicatorColor) {
        this.mIndicatorColor = IndicatorColor;
        return this;
    }

    public MRadioButton setRedPointWidth(int redPointWidth) {
        mRedPointWidth = redPointWidth;
        return this;
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the bar above the button's own content.
        super.dispatchDraw(canvas);
        if (mHasIndicator&&isChecked()) {
            mIndicatorDrawable.setColor(mIndicatorColor);
            mIndicatorDrawable.setCornerRadius(CornerRadius);
            // A width of 0 hides the bar while the button itself draws as usual.
            if (mIndicatorWidth != 0) {
                // Centres the bar: a 100 px wide button with a 20 px bar gives left 40 and right
                // 60, and the bar runs from getHeight() - mIndicatorHeight down to the bottom
                // edge.
                int left = (getWidth() - mIndicatorWidth) / 2;
                mIndicatorDrawable.setBounds(left, (int) (getHeight() - mIndicatorHeight), left + mIndicatorWidth, getHeight());
                mIndicatorDrawable.draw(canvas);
            }
        }
    }
}
