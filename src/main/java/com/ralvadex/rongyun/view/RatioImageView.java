/*
 * Image view that can force its height from its width through a ratio, and clips its drawing to a
 * rounded rectangle. The two- and three-argument constructors read both values from XML attributes
 * in init. The one-argument constructor skips init, so ratio and radius stay 0.
 */
package com.ralvadex.rongyun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.rongyun.R;

public class RatioImageView extends AppCompatImageView {
    /**
     * Width divided by height; zero or below means normal measuring.
     */
    private float ratio = 0.0f;
    private float radius = 0.0f;


    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.rong_ratioImageView, defStyle, 0);
            ratio = a.getFloat(R.styleable.rong_ratioImageView_rong_siv_ratio, 0);
            // The radius is 30 when the attribute is absent.
            radius = a.getFloat(R.styleable.rong_ratioImageView_rong_siv_round, 30);
            a.recycle();
        }
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is width over ratio, truncated, and the incoming height spec is ignored:
            // width 300 with ratio 1.5 gives 200.
            final int heightSize = (int) (widthSize / ratio);

            setMeasuredDimension(widthSize, heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // The clip uses the measured size, so the corners follow the ratio-derived height; it must
        // be set before super.onDraw paints.
        path.addRoundRect(new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight()),
                radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }

}
