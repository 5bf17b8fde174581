/*
 * Radio button whose text style follows its checked state: 14 and normal when unchecked, 24 and
 * bold when checked. When checked, it also draws a rounded bar centred on its bottom edge. The
 * style is applied inside dispatchDraw, so setChecked invalidates on a real change to trigger the
 * restyle. Indicator colour, height and width come from XML attributes only in the two-argument
 * constructor; the chained setters change them afterwards.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

public class BoldRadioButton extends AppCompatRadioButton {

    protected Paint paint = new Paint();

    // 指示器颜色
    private int indicatorColor = ResourceUtils.getColor(R.color.transparent);
    // 指示器的高度
    private float indicatorHeight = ResourceUtils.dp2px(3.0F);
    // 指示器的宽度
    private int indicatorWidth = ResourceUtils.dp2px(20.0F);
    /**
     * Passed to setTextSize(float), which treats the value as scaled pixels.
     */
    private final int textSizeNormal = 14;
    private final int textSizeChecked = 24;

    private float cornerRadius = ResourceUtils.dp2px(1.5f);//指示器圆角

    private GradientDrawable indicatorDrawable = new GradientDrawable();

    public BoldRadioButton(Context context) {
        super(context);
    }

    public BoldRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads XML attributes; the one- and three-argument constructors
        // keep the field defaults.
        initAttrs(context, attrs);
    }

    public BoldRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.interaction_MRadioButton);

        indicatorColor = typedArray.getColor(R.styleable.interaction_MRadioButton_interaction_indicator_color, indicatorColor);
        indicatorHeight = typedArray.getDimension(R.styleable.interaction_MRadioButton_interaction_indicator_height, indicatorHeight);
        // getDimension returns pixels as a float, so the width is truncated to whole pixels.
        indicatorWidth = (int) typedArray.getDimension(R.styleable.interaction_MRadioButton_interaction_indicator_width, indicatorWidth);
        typedArray.recycle();
    }

    /**
     * The setters do not invalidate, so a new value shows only on the next draw.
     */
    public BoldRadioButton setIndicatorHeight(float height) {
        indicatorHeight = height;
        return this;
    }

    public BoldRadioButton setIndicatorColor(int color) {
        indicatorColor = color;
        return this;
    }

    public BoldRadioButton setIndicatorWidth(int width) {
        indicatorWidth = width;
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        // The comparison must happen before super.setChecked, because afterwards isChecked()
        // already equals checked.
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
            // The unchecked path restores the normal size and default typeface and draws no bar.
            setTextSize(textSizeNormal);
            setTypeface(Typeface.DEFAULT);
            return;
        }
        setTextSize(textSizeChecked);
        setTypeface(Typeface.DEFAULT_BOLD);

        //绘制指示器
        indicatorDrawable.setColor(indicatorColor);
        indicatorDrawable.setCornerRadius(cornerRadius);
        // A width of 0 skips the bar, while the checked text style still applies.
        if (indicatorWidth != 0) {
            // Centres the bar horizontally and puts it on the bottom edge. For example, a view 100
            // wide with a 20 wide bar gives left 40 and right 60, and the bar spans the last
            // indicatorHeight pixels of the height.
            int left = (getWidth() - indicatorWidth) / 2;
            indicatorDrawable.setBounds(left, (int) (getHeight() - indicatorHeight), indicatorWidth + left, getHeight());
            indicatorDrawable.draw(canvas);
        }
    }
}
