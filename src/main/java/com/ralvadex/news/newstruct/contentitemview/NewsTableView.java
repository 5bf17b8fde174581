/*
 * Draws a table straight onto the canvas instead of using child views. setData turns the table
 * into a list of boxes, each with a rect, an optional fill color and a prebuilt StaticLayout, and
 * asks for a new layout. onMeasure resolves the width first and, when the width changes, has the
 * table recompute its cells for it, so any recompute happens before the height is read from the
 * table. onDraw strokes each box, fills it if it has a color, and draws its text vertically
 * centered.
 */
package com.ralvadex.news.newstruct.contentitemview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.cardmodel.CardTable;
import com.ralvadex.news.model.conetentmodel.LTable;
import com.ralvadex.news.newstruct.ContentDimens;

import java.util.List;

public class NewsTableView extends RelativeLayout {
    /**
     * Public and read on every draw, so a change shows up at the next redraw.
     */
    public int borderColor = DensityUtils2.getColor(R.color.news_color_DFE2E6); // 表格边框颜色
    List<CardTable.CardTableBox> boxes;
    private LTable table;
    private Paint boxPaint = new Paint();
    private Paint textPaint = new Paint();
    /**
     * The width last passed to calculatorBoxs. A value of 0 forces a recompute at the next
     * measure.
     */
    private int lastMeasuredSize;

    public NewsTableView(Context context) {
        super(context);
        textPaint.setColor(DensityUtils2.getColor(R.color.news_color_333333));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ContentDimens.getTextSize());
        lastMeasuredSize = 0;
        // Without this the RelativeLayout would skip onDraw, since view groups do not draw by
        // default.
        setWillNotDraw(false);
    }

    public NewsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(DensityUtils2.getColor(R.color.news_color_333333));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ContentDimens.getTextSize());
        lastMeasuredSize = 0;
        setWillNotDraw(false);
    }

    public void setData(LTable table) {
        this.table = table;
        // table must not be null here, because toListData is called on it directly.
        this.boxes = table.toListData();
        // Reset so that the next measure recomputes the cells even if the width has not changed.
        lastMeasuredSize = 0;
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn when the table has no rows.
        if (table == null || table.hangsData == null || table.hangsData.isEmpty()) {
            return;
        }
        int size = boxes.size();

        for (int i = 0; i < size; i++) {
            drawBox(canvas, boxes.get(i));
        }
    }


    private void drawBox(Canvas canvas, CardTable.CardTableBox box) {
        boxPaint.setColor(borderColor);
        // A 1px border.
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(1);
        canvas.drawRect(box.rect, boxPaint);
        // A BC of 0 means no fill. Any other value is used as the fill color over the same rect.
        if (box.BC != 0) {
            boxPaint.setColor(box.BC);
            boxPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(box.rect, boxPaint);
        }
        drawText(box.sl, canvas, box.rect);
    }

    private void drawText(StaticLayout sl, Canvas canvas, RectF rect) {
        // Centers the text vertically. A 60px cell with a 40px layout gives an offset of 10. The
        // layout height is halved with integer division, so 41 becomes 20.
        float top = rect.height() / 2 - sl.getHeight() / 2;
        canvas.save();
        // Shifts only by the left padding horizontally. Alignment inside the cell is left to the
        // StaticLayout.
        canvas.translate(rect.left + CardTable.CardTableBox.LEFT_RIGHT_PADDING, rect.top + top);
        sl.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        // The sizes worked out here are passed on as exact specs, so the parent's measure keeps
        // them.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    protected int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // The default height is capped by the limit, e.g. a default of 900 under a limit
                // of 720 gives 720.
                result = Math.min(getDefaultHeight(), specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = getDefaultHeight();
                break;
        }
        return result;
    }

    protected int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(getDefaultWidth(), specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = getDefaultWidth();
                break;
        }
        // 宽度变化时重新计算各单元格位置
        if (table != null && result != lastMeasuredSize) {
            table.calculatorBoxs(result);
            lastMeasuredSize = result;
        }

        return result;
    }


    public int getDefaultWidth() {
        // Returns 0 with no table, so an empty view measures zero under AT_MOST or UNSPECIFIED.
        return table == null ? 0 : ContentDimens.getContentWidth();
    }

    public int getDefaultHeight() {
        // The table reports its own total height.
        return table == null ? 0 : table.getHeight();
    }

}
