/*
 * Radio button that draws its label bold and paints a rounded bar centred along its bottom edge
 * while checked, and plain text with no bar otherwise. The bar's colour, height and width come
 * from field defaults, XML attributes or the chained setters. The drawing happens in dispatchDraw
 * on every frame, and setChecked requests a redraw only on a real state change.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;

/**
 * 选中时文字加粗，并在底部绘制指示器的RadioButton
 */
public class BoldRadioButton extends AppCompatRadioButton {

    protected Paint paint = new Paint();
    // 指示器颜色
    private int indicatorColor = ResourceUtils.getColor(R.color.news_color_00B1FF);

    // 底部指示器高度
    private float indicatorHeight = DensityUtils2.dp2px(3);
    // 底部指示器宽度，为0时不绘制指示器
    private int indicatorWidth = DensityUtils2.dp2px(20);

    // 底部指示器圆角半径
    private float cornerRadius = DensityUtils2.dp2px(1.5f);
    private GradientDrawable indicatorDrawable = new GradientDrawable();

    public BoldRadioButton(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the XML attributes; the other two keep the field defaults.
     */
    public BoldRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BoldRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.news_bold_radio_button);
        indicatorColor = a.getColor(R.styleable.news_bold_radio_button_news_indicator_color, indicatorColor);
        indicatorHeight = a.getDimension(R.styleable.news_bold_radio_button_news_indicator_height, indicatorHeight);
        indicatorWidth = (int) a.getDimension(R.styleable.news_bold_radio_button_news_indicator_width, indicatorWidth);
        a.recycle();
    }


    /**
     * These setters return this for chaining and do not invalidate, so a change only appears on
     * the next redraw.
     */
    public BoldRadioButton setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    public BoldRadioButton setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public BoldRadioButton setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean preChecked = this.isChecked();
        super.setChecked(checked);
        // Redrawing only on an actual change avoids needless frames. The redraw is what switches
        // the typeface and the indicator in dispatchDraw.
        if(preChecked != checked) {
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
        // dispatchDraw runs after onDraw inside draw, so the bar is painted over the text and
        // background.
        super.dispatchDraw(canvas);

        if (!isChecked()) {
            setTypeface(Typeface.DEFAULT);
            return;
        }

        setTypeface(Typeface.DEFAULT_BOLD);
        indicatorDrawable.setColor(indicatorColor);
        indicatorDrawable.setCornerRadius(cornerRadius);
        if (indicatorWidth != 0) {
            // The bar is centred horizontally and sits flush with the bottom. In a button 200 px
            // wide and 100 px high, with a bar 60 px wide and 9 px high, the bounds are left 70,
            // top 91, right 130, bottom 100.
            int left = (getWidth() - indicatorWidth) / 2;
            indicatorDrawable.setBounds(left, (int) (getHeight() - indicatorHeight), indicatorWidth + left, getHeight());
            indicatorDrawable.draw(canvas);
        }
    }
}
