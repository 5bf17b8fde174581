/*
 * Draws a six-axis radar chart: a background of five concentric hexagons with spokes and labels,
 * and, once setData has run, a hexagon of the six scores. caculateAllPoint turns six ratios into
 * six vertices around (centerX, centerY), starting at the top and going clockwise in 60° steps,
 * and drawCircleLines joins them into a closed outline. The center comes from onMeasure, so
 * drawing relies on a prior measure pass. mPaint is shared by every step, and each step sets its
 * own color before drawing.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;

public class CePingGraphicView extends View {
    private Paint mPaint;
    private Paint mDashLinePaint;
    /**
     * 1dp dash and 1dp gap, used for edges that touch a vertex whose test is not finished.
     */
    private final DashPathEffect pathEffect = new DashPathEffect(new float[]{ResourceUtils.dp2px(1), ResourceUtils.dp2px(1)}, 0);

    //按角度计算
    private static final float maxR = ResourceUtils.dp2px(26);
    /**
     * Vertices 60° from the vertical lie maxR·sin30° = maxR/2 above or below the center and
     * maxR·cos30° ≈ 0.866·maxR to the side; with maxR 26 that is 13 and about 22.5.
     */
    static final double yOffset = Math.sin(Math.PI / 6) * (maxR - 0f);
    static final double xOffset = Math.cos(Math.PI / 6) * (maxR - 0f);

    private static final int COLOR_VALUE = ResourceUtils.getColor(R.color.color524);
    private static final int COLOR_DASH_LINE = ResourceUtils.getColor(R.color.c23);
    private static final int COLOR_SIDE_LINE = ResourceUtils.getColor(R.color.item_config_desc_color);
    private static final int COLOR_CENTER_LINE = ResourceUtils.getColor(R.color.detail_split_line_color);
    private static final int COLOR_TAGS = ResourceUtils.getColor(R.color.c1);

    /**
     * Label i belongs to vertex i, clockwise from the top, matching the order in which setData's
     * values reach caculateAllPoint.
     */
    private final static String[] tags = {"空间", "油耗", "安全", "舒适性", "动力", "性能"};

    int centerX;
    int centerY;

    /**
     * Stays false until setData, so a new view shows only the background grid.
     */
    private boolean hasValue;
    private boolean isTestFinished;

    private float txtVOffset;
    private float txtHOffset;

    /**
     * Placeholders until setData replaces them; they are not drawn while hasValue is false.
     */
    private float kongjian = -1;
    private float shushi = -1;
    private float youhao = -1;
    private float anquan = -1;
    private float dongli = -1;
    private float xingneng = -1;

    public CePingGraphicView(Context context) {
        super(context);
        init();
    }

    public CePingGraphicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CePingGraphicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDashLinePaint = new Paint();
        initDashLinePaint();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(ResourceUtils.sp2px(getContext(), 7));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Half the font's full height and the width of one glyph; drawText uses them to push
        // labels clear of the outer vertices.
        txtVOffset = (mPaint.getFontMetrics().bottom
                - mPaint.getFontMetrics().top) / 2;
        txtHOffset = mPaint.measureText("空");
    }

    private void initDashLinePaint() {
        mDashLinePaint.setAntiAlias(true);

        mDashLinePaint.setColor(COLOR_DASH_LINE);
        mDashLinePaint.setStyle(Paint.Style.STROKE);
        mDashLinePaint.setStrokeWidth(1);
        mDashLinePaint.setPathEffect(pathEffect);
    }

    /***
     * @param kongjian    空间
     * @param youhao      油耗
     * @param anquan      安全
     * @param shushi      舒适性
     * @param dongli      动力
     * @param xingneng    性能
     * @param isTestFinish 测试是否完成
     */
    public void setData(float kongjian, float youhao, float anquan, float shushi, float dongli, float xingneng, boolean isTestFinish) {
        // Each score is clamped to 0..1, so no vertex falls outside the outer hexagon.
        this.kongjian = checkValue(kongjian);
        this.youhao = checkValue(youhao);
        this.anquan = checkValue(anquan);
        this.shushi = checkValue(shushi);
        this.dongli = checkValue(dongli);
        this.xingneng = checkValue(xingneng);
        this.isTestFinished = isTestFinish;
        hasValue = true;
        invalidate();
    }

    private float checkValue(float datum) {
        // 1.4 becomes 1 and -0.2 becomes 0; NaN fails both tests and is returned unchanged.
        if (datum > 1)
            datum = 1;
        else if (datum < 0)
            datum = 0;
        return datum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The center is recomputed on every measure, so the chart follows size changes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBG(canvas);

        if (hasValue)
            drawValue(canvas);
    }

    private void drawValue(Canvas canvas) {
        mPaint.setColor(COLOR_VALUE);
        mPaint.setStrokeWidth(ResourceUtils.dp2px(.5f));
        // Only the 60° vertex carries isTestFinished; when it is false the two edges meeting there
        // are dashed and the rest stay solid.
        ArrayList<PointWrapper> points = caculateAllPoint(kongjian, youhao, anquan, shushi, dongli, xingneng, isTestFinished);

        drawCircleLines(canvas, points);
    }

    private void drawBG(Canvas canvas) {
        // Stroke width 0 gives hairline grid lines.
        mPaint.setStrokeWidth(0);
        // i = 1..5 gives ratios 0.2 to 1.0; spokes and labels are drawn only for the outermost
        // ring at i == 5, so they appear once.
        for (int i = 1; i < 6; i++) {
            float mult = 0.2f * i;
            ArrayList<PointWrapper> points = caculateAllPoint(mult, mult, mult, mult, mult, mult, true);
            mPaint.setColor(COLOR_SIDE_LINE);
            drawCircleLines(canvas, points);
            if (i == 5) {//最外圈
                drawRadioLines(canvas, points);
                drawText(canvas, points);
            }
        }

    }

    private void drawText(Canvas canvas, ArrayList<PointWrapper> points) {
        mPaint.setColor(COLOR_TAGS);
        for (int i = 0; i < points.size(); i++) {
            Point pt = points.get(i);
            float x = pt.x;
            float y = pt.y;
            // Labels are center-aligned, so x is their middle: the top label is lifted 3dp,
            // right-side ones move right by 3dp plus a glyph width, left-side ones move left by
            // the same amount, and lower ones drop by half the text height to sit below their
            // vertex.
            switch (i) {
                case 0:
                    y -= ResourceUtils.dp2px(3);
                    break;
                case 1:
                    x += ResourceUtils.dp2px(3) + txtHOffset;
                    break;
                case 2:
                    x += ResourceUtils.dp2px(3) + txtHOffset;
                    y += txtVOffset;
                    break;
                case 3:
                    y += ResourceUtils.dp2px(3) + txtVOffset;
                    break;
                case 4:
                    x -= ResourceUtils.dp2px(3) + txtHOffset;
                    y += txtVOffset;
                    break;
                case 5:
                    x -= ResourceUtils.dp2px(3) + txtHOffset;
                    break;
            }

            canvas.drawText(tags[i], x, y, mPaint);
        }
    }


    /**
     * A Point plus a flag telling whether the edges touching it are drawn solid.
     */
    private static class PointWrapper extends Point {
        public boolean isTestFinish;
    }

    /**
     * Ratios scale the distance from the center: at centerX 50, centerY 40 and maxR 26, ratio_60 =
     * 0.5 gives x = 50 + 22.5·0.5 ≈ 61.26 and y = 40 - 13·0.5 = 33.5, which the int casts truncate
     * to 61 and 33.
     */
    private ArrayList<PointWrapper> caculateAllPoint(float ratio_0, float ratio_60, float ratio_120, float ratio_180, float ratio_240, float ratio_300, boolean isTestFinish) {
        ArrayList<PointWrapper> points = new ArrayList<>();
        //0°
        PointWrapper point = new PointWrapper();
        point.x = centerX;
        point.y = (int) (centerY - maxR * ratio_0);
        point.isTestFinish = true;
        points.add(point);

        //60° 120° 180° 240°
        point = new PointWrapper();
        point.x = (int) (centerX + xOffset * ratio_60);
        point.y = (int) (centerY - yOffset * ratio_60);
        // Only this vertex takes the caller's flag; the background passes true, so its rings are
        // always solid.
        point.isTestFinish = isTestFinish;
        points.add(point);

        point = new PointWrapper();
        point.x = (int) (centerX + xOffset * ratio_120);
        point.y = (int) (centerY + yOffset * ratio_120);
        point.isTestFinish = true;
        points.add(point);

        point = new PointWrapper();
        point.x = centerX;
        point.y = (int) (centerY + maxR * ratio_180);
        point.isTestFinish = true;
        points.add(point);

        point = new PointWrapper();
        point.x = (int) (centerX - xOffset * ratio_240);
        point.y = (int) (centerY + yOffset * ratio_240);
        point.isTestFinish = true;
        points.add(point);

        //300°
        point = new PointWrapper();
        point.x = (int) (centerX - xOffset * ratio_300);
        point.y = (int) (centerY - yOffset * ratio_300);
        point.isTestFinish = true;
        points.add(point);

        return points;
    }

    private void drawCircleLines(Canvas canvas, ArrayList<PointWrapper> points) {
        int size = points.size();
        // Joins each point to the one before it, and on the last step also the last to the first,
        // so six points give six edges.
        for (int i = 1; i < size; i++) {
            PointWrapper startPoint = points.get(i - 1);
            _drawCircleLine(canvas, startPoint, points.get(i));
            if (i == size - 1) {
                _drawCircleLine(canvas, points.get(i), points.get(0));
            }
        }
    }

    private void _drawCircleLine(Canvas canvas, PointWrapper startPoint, PointWrapper stopPoint) {
        // An edge is solid only when both ends are finished; otherwise it is drawn as a dashed
        // path in the dash color, not in mPaint's current color.
        if (startPoint.isTestFinish && stopPoint.isTestFinish) {
            canvas.drawLine(startPoint.x, startPoint.y, stopPoint.x, stopPoint.y, mPaint);
        } else {
            // reset clears every setting, so initDashLinePaint restores color, style, width and
            // dash effect before each dashed edge.
            mDashLinePaint.reset();
            initDashLinePaint();
            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(stopPoint.x, stopPoint.y);

            canvas.drawPath(path, mDashLinePaint);
        }
    }

    private void drawRadioLines(Canvas canvas, ArrayList<PointWrapper> points) {
        mPaint.setColor(COLOR_CENTER_LINE);

        int size = points.size();
        for (int i = 0; i < size; i++) {
            Point pt = points.get(i);
            // Spokes run from the center to each outer vertex.
            canvas.drawLine(centerX, centerY, pt.x, pt.y, mPaint);
        }
    }

}
