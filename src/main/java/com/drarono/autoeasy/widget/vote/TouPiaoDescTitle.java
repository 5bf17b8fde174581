/*
 * Single-line label for a vote card that paints a narrow colored bar at its left edge before
 * drawing its text. setData takes its text from the data's title and keeps the data, so the bar
 * color can follow the vote's state.
 */
package com.drarono.autoeasy.widget.vote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.drarono.autoeasy.tool.ViewIdUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class TouPiaoDescTitle extends TextView {

    /**
     * Bar width of 4dp. The left padding is three times this, so the text starts clear of the bar.
     */
    private int leftRectDefaultWidth;
    /**
     * Gap kept between the bar and the view's top and bottom edges.
     */
    private static final int rectPadding = ResourceUtils.dp2px(3);
    private Paint rectPaint = new Paint();
    private Rect rectLeft = new Rect(0, rectPadding, 0, 0);

    private TouPiaoData tpd;

    public TouPiaoDescTitle(Context context) {
        super(context);
        init();
    }

    public TouPiaoDescTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setId(ViewIdUtil.generateViewId());
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setContentDescription("vote_label");
        leftRectDefaultWidth = ResourceUtils.dp2px(4);
        rectLeft.right = leftRectDefaultWidth;
        setBackgroundDrawable(null);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(leftRectDefaultWidth * 3, 0, 0, 0);
        setText("投票");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(getSkinColor(2131624545));
    }

    private int getSkinColor(int id) {
        return SkinManager.getInstance().getColor(id);
    }

    /**
     * data must be non-null, because its title is read straight away.
     */
    public void setData(TouPiaoData data) {
        tpd = data;
        setText(data.getTouPiaoTitle());
        invalidate();
    }

    /**
     * JIE_SU cards get one skin color; every other state, or no data at all, gets the other.
     */
    public int getLeftRectColor() {
        if (tpd != null && tpd.state == TouPiaoData.TPState.JIE_SU) {
            return getSkinColor(2131624562);
        } else {
            return getSkinColor(2131624556);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The bar's bounds are recomputed on each draw from the current height. It is painted
        // before super.draw so the text lands on top of it.
        rectLeft.set(0, rectPadding, leftRectDefaultWidth, getHeight() - rectPadding);
        rectPaint.setColor(getLeftRectColor());
        canvas.drawRect(rectLeft, rectPaint);

        super.draw(canvas);
    }
}
