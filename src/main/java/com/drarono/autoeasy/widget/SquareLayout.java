/*
 * Measures a RelativeLayout as a square whose side is the width it is given. The width spec is
 * passed as both dimensions to the normal RelativeLayout measurement, so children are laid out in
 * a width-by-width area.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取 默认尺寸
        int widthSize = getDefaultSize(0, widthMeasureSpec);
       int heightSize = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);

        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();

        // 宽高都按测得的宽度，保持正方形
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize,
                View.MeasureSpec.EXACTLY);
        // This call recomputes the measured size, replacing the one set just above, with the
        // height equal to the width.
        super.onMeasure(childWidthSpec,childWidthSpec);
    }
}
