/*
 * Draws a cell's body colors as a grid of squares, eight per row, each filled from a parsed color
 * string and outlined in gray. setColors stores the list and requests layout, onMeasure turns the
 * count into a height (0 when empty), and onDraw lays the squares out inside the padding and then
 * draws a 1-pixel divider on the right. The swatch size is derived once from
 * CarParamsCell.DEFAULT_WIDTH.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.CellBase;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 车身颜色
 */

public class CarParamsColorCell extends View {

    private Paint mPaint;
    private List<String> mColors;
    private static int TOP_BOTTOM_PADING = ResourceUtils.dp2px(15);
    private static int LEFT_RIGHT_LINE_PADING = ResourceUtils.dp2px(10);
    /**
     * Eight sides plus seven gaps of 0.7 side make 12.9 sides. With width 130 and padding 10: (130
     * - 20) / 12.9 = 8.53, plus 0.5 and truncated gives 9, so the gap is 6 and a full row spans
     * 8*9 + 7*6 = 114.
     */
    private static int SIDE = (int) ((CarParamsCell.DEFAULT_WIDTH - LEFT_RIGHT_LINE_PADING - LEFT_RIGHT_LINE_PADING) / 12.9f + 0.5f);
    private static int MAIDDLE_PADING = (int) (SIDE * 0.7f);
    private static final int LINE_COUNT = 8;
    private Paint mRightLinePaint;

    public CarParamsColorCell(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(2);

        mRightLinePaint = new Paint();
        mRightLinePaint.setColor(SkinManager.getInstance().getColor(R.color.item_split_line));
        mRightLinePaint.setStrokeWidth(1);
        init();
    }


    private void init() {
        setLayoutParams(new LinearLayout.LayoutParams(CarParamsCell.DEFAULT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public CarParamsColorCell setColors(CellBase.ColorCell cellColor) {
        if (cellColor != null && !CollectionUtils.isEmpty(cellColor.colors)) {
            mColors = cellColor.colors;
            requestLayout();
        } else {
            mColors = null;
            requestLayout();
        }
        return this;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int realHeight = 0;
        if (!CollectionUtils.isEmpty(mColors)) {
            int count = mColors.size();
            // Ceiling division: 10 colors give 10/8 = 1, plus 1 for the remainder 2, so 2 rows.
            int line = count / LINE_COUNT;
            if (count % LINE_COUNT > 0)
                line += 1;

            // Counts each row and each gap between rows as LEFT_RIGHT_LINE_PADING tall; 2 rows
            // with paddings 15 and 10 give 2*15 + 3*10 = 60.
            realHeight = 2 * TOP_BOTTOM_PADING +
                    (2 * line - 1) * LEFT_RIGHT_LINE_PADING;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), realHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!CollectionUtils.isEmpty(mColors)) {
            canvas.drawColor(Color.TRANSPARENT);
            canvas.save();
            // The matching restore below returns to view coordinates before the divider is drawn.
            canvas.translate(LEFT_RIGHT_LINE_PADING, TOP_BOTTOM_PADING);
            int size = mColors.size();
            for (int i = 0; i < size; i++) {
                int line = i / LINE_COUNT;
                int row = i % LINE_COUNT;
                int left = SIDE * row + row * MAIDDLE_PADING;
                int top = SIDE * line + line * LEFT_RIGHT_LINE_PADING;
                mPaint.setStyle(Paint.Style.FILL);
                try {
                    mPaint.setColor(Color.parseColor(mColors.get(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                canvas.drawRect(left, top, left + SIDE, top + SIDE, mPaint);

                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.GRAY);
                canvas.drawRect(left, top, left + SIDE, top + SIDE, mPaint);

            }

            canvas.restore();
            canvas.drawLine(getWidth() - 1,0,getWidth() - 1,getHeight(),mRightLinePaint);
        }
    }

}
