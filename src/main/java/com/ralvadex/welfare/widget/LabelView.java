/*
 * A text view that paints a rounded rectangle with a 6 dp corner radius behind its text, sized to
 * its measured bounds. The fill color comes from a Label's bgColor string or from an explicit
 * color int, and a non-zero explicit color wins because it is applied second.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.model.Label;
import com.ralvadex.welfare.tools.WelfareUtils;

public class LabelView extends AppCompatTextView {
    private Paint paintBg;
    private Label mLabel;
    private int radio;
    private int colorBg;
    RectF rectF;

    public LabelView(Context context) {
        super(context);
        init();
    }

    private void init() {
        radio = DensityUtils2.dp2pxOffset(6);
        paintBg = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The view is not measured yet, so the rectangle starts empty; onMeasure fills in its
        // right and bottom edges.
        rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public LabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rectF.bottom = getMeasuredHeight();  //获取高度
        rectF.right = getMeasuredWidth();    //获取宽度
    }

    public void setLabel(Label label) {
        mLabel = label;
        // Does not clear colorBg, so a non-zero color set earlier through the other overload still
        // overrides the label's own color.
        setText(label.name);
        invalidate();
    }

    public void setLabel(String label, int colorBg) {
        this.colorBg = colorBg;
        setText(label);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paintBg.setAntiAlias(true);
        if (mLabel != null) {
            paintBg.setColor(WelfareUtils.parseColorOrDefault(mLabel.bgColor));
        }
        // Zero means no override, so a fully transparent color cannot be forced through
        // setLabel(String, int).
        if (colorBg != 0) {
            paintBg.setColor(colorBg);
        }
        // The background is drawn before super.onDraw so the text lands on top of it.
        canvas.drawRoundRect(rectF, radio, radio, paintBg);
        super.onDraw(canvas);
    }
}
