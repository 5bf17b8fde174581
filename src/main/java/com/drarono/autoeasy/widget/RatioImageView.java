/*
 * Keeps an image view's height tied to its width by a width-to-height ratio, read from a layout
 * attribute or set through setRatio, which asks for a new layout; a ratio of 0 or less leaves
 * measuring to the superclass.
 */
package com.drarono.autoeasy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarono.ycbaselib.R;

@SuppressLint("AppCompatCustomView")
public class RatioImageView extends ImageView {

    private float ratio = 0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyAttributes(attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.BaseRatioImageView, defStyleAttr, 0);
            this.ratio = typedArray.getFloat(R.styleable.BaseRatioImageView_base_siv_ratio, 0.0F);
            typedArray.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.ratio > 0.0F) {
            // The height spec is ignored: height is the width divided by the ratio and truncated,
            // with 720 px as the width when the spec is unspecified; for example a width of 300
            // with ratio 1.5 gives 200.
            int desiredHeight = (int) ((float) this.getDefaultSize(720, widthMeasureSpec) / this.ratio);
            this.setMeasuredDimension(this.getDefaultSize(720, widthMeasureSpec), desiredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        this.requestLayout();
    }
}
