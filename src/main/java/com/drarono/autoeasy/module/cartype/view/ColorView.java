/*
 * Draws a cell's color list as a grid of square swatches, up to eight per row, each filled with
 * its parsed color and outlined in gray. setColors stores the list and requests a new layout.
 * onMeasure turns the swatch count into a height, and onDraw lays the squares out from the same
 * static sizes. An empty or null list measures to zero height and draws nothing.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.data.carparam.Cell;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class ColorView extends View {

    private static final int LINE_COUNT = 8;
    private static int TOP_BOTTOM_PADING = ResourceUtils.dp2px(15);
    private static int LEFT_RIGHT_LINE_PADING = ResourceUtils.dp2px(10);
    /**
     * Eight squares plus seven gaps of 0.7 SIDE take 12.9 SIDE, so the squares fill the width left
     * after the two side paddings, rounded to the nearest pixel.
     */
    private static int SIDE = (int) ((ResourceUtils.getDimensionPixelSize(R.dimen.one_screen_with) - LEFT_RIGHT_LINE_PADING - LEFT_RIGHT_LINE_PADING) / 12.9f + 0.5f);
    private static int MAIDDLE_PADING = (int) (SIDE * 0.7f);


    private Paint mPaint;
    private List<String> mColors;

    public ColorView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(2);

        setLayoutParams(new LinearLayout.LayoutParams(CarParamsCell.DEFAULT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public ColorView setColors(Cell.ColorCell data) {
        if (data == null || CollectionUtils.isEmpty(data.colors)) {
            mColors = null;
            requestLayout();
        } else {
            mColors = data.colors;
            requestLayout();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int myHeight = 0;
        if (!CollectionUtils.isEmpty(mColors)) {
            int size = mColors.size();
            // Ceiling division: 10 colors give 1 full row plus a remainder, so 2 rows.
            int rows = size / LINE_COUNT;
            if (size % LINE_COUNT > 0) {
                rows += 1;
            }//上下 边距
            // For 2 rows this is 2 SIDE plus one vertical gap plus top and bottom padding; the
            // vertical gap reuses LEFT_RIGHT_LINE_PADING.
            myHeight = (rows * ColorView.SIDE + (rows - 1) * LEFT_RIGHT_LINE_PADING + 2 * TOP_BOTTOM_PADING);

        }
        // Width is taken straight from the spec size, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), myHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!CollectionUtils.isEmpty(mColors)) {
            canvas.drawColor(Color.TRANSPARENT);
            canvas.save();
            canvas.translate(LEFT_RIGHT_LINE_PADING, TOP_BOTTOM_PADING);
            for (int i = 0; i < mColors.size(); ++i) {
                int line = i / LINE_COUNT;
                int row = i % LINE_COUNT;
                int left = row * SIDE + row * MAIDDLE_PADING;
                int top = line * SIDE + line * LEFT_RIGHT_LINE_PADING;

                mPaint.setStyle(Paint.Style.FILL);
                try {
                    // If a string fails to parse, the paint keeps its previous color, which after
                    // the first square is the gray outline color.
                    mPaint.setColor(Color.parseColor(mColors.get(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                canvas.drawRect(left, top, left + SIDE, top + SIDE, mPaint);

                // A gray stroke is drawn over the same square so that light swatches stay visible.
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.GRAY);
                canvas.drawRect(left, top, left + SIDE, top + SIDE, mPaint);
            }

            canvas.restore();
        }
    }
}
