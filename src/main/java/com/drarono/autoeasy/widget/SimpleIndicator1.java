/*
 * Draws a coloured line under the text of the selected tab in a row of equal-width tabs. The
 * view's width is split into mTabCount slots in onSizeChanged. changeLoc picks the slot and the
 * matching TextView from the array set with setTextViewArray. dispatchDraw then measures that
 * TextView's text, centres a line of the same width under it within the slot, and draws it along
 * the top edge.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.DensityUtil;
import com.drarono.changeskin.SkinManager;

/**
 * Description: 指示器，画在当前选中标签的文字下方
 */
public class SimpleIndicator1 extends View {

    /**
     * Read once from the skin manager when the class is loaded; setIndicatorColor can override it
     * for each instance.
     */
    private static final int COLOR_INDICATOR_COLOR = SkinManager.getInstance().getColor(R.color.brand);

    private int mIndicatorColor = COLOR_INDICATOR_COLOR;
    private int mTabWidth;
    private int mTabCount = 1;
    private float mTranslationX;
    private Paint mPaint = new Paint();
    private int nowLoc = 0;
    private TextView mTextView;
    private TextView[] mTextViewArray;

    public SimpleIndicator1(Context context) {
        this(context, null);
    }

    public SimpleIndicator1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(DensityUtil.dp2px(4));
    }

    public SimpleIndicator1 setTextViewArray(TextView[] textViewArray) {
        mTextViewArray = textViewArray;
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTabWidth = w / mTabCount;
        // Reapplies the stored selection, so a tab chosen before the first layout is positioned
        // correctly once the width is known.
        mTranslationX = mTabWidth * nowLoc;
    }

    public void setTabCount(int count) {
        mTabCount = count;
        requestLayout();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        mPaint.setColor(mIndicatorColor);
    }

    /**
     * setTextViewArray must have been called with at least mTabCount entries before this. If the
     * view has no width yet, only nowLoc is stored, and onSizeChanged computes the offset later.
     * Indices outside 0 to mTabCount - 1 only show a toast.
     */
    public void changeLoc(int loc) {
        if (loc >= 0 && loc < mTabCount) {
            nowLoc = loc;
            if (mTabWidth != 0) {
                mTranslationX = mTabWidth * loc;
            }
            mTextView = mTextViewArray[loc];
            invalidate();
        } else {
            ToastUtil.show("SimpleIndicator changeLoc数据异常");
        }
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // A fixed minimum height of 10px, used when the layout gives no explicit height.
        return 10;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        if (mTextView != null) {
            int textWidth = (int) mTextView.getPaint().measureText(mTextView.getText().toString());
            // Example: 200px tabs with loc 2, a 120px TextView and 80px of text give a line from x
            // = 420 to 500. The centring uses the TextView's width, not the slot width.
            canvas.translate(mTranslationX + (mTextView.getWidth() - textWidth) / 2, 0);
            canvas.drawLine(0, 0, textWidth, 0, mPaint);
            canvas.restore();
        }
    }
}
