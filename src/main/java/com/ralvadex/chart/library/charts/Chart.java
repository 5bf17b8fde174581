package com.ralvadex.chart.library.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ralvadex.chart.library.animation.Easing;
import com.ralvadex.chart.library.components.AxisBase;
import com.ralvadex.chart.library.components.Description;
import com.ralvadex.chart.library.components.Legend;
import com.ralvadex.chart.library.components.MarkerView;
import com.ralvadex.chart.library.components.XAxis;
import com.ralvadex.chart.library.components.YAxis;
import com.ralvadex.chart.library.data.BarData;
import com.ralvadex.chart.library.data.BarDataSet;
import com.ralvadex.chart.library.data.BarEntry;
import com.ralvadex.chart.library.data.ChartData;
import com.ralvadex.chart.library.data.DataSet;
import com.ralvadex.chart.library.data.Entry;
import com.ralvadex.chart.library.data.HighLightData;
import com.ralvadex.chart.library.data.LineData;
import com.ralvadex.chart.library.data.LineDataSet;
import com.ralvadex.chart.library.data.XAxisMarkerData;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import presenter.Highlight;

/**
 * Base of the charts: draws bars and lines against an x axis and a left and a right y axis, with
 * grid lines, labels, a highlighted entry with its marker, an x-axis marker, a description and a
 * legend. A tap (and a drag) highlights the nearest entry; the chart does not zoom or scroll.
 * Sizes that callers give (line widths, radii, text sizes, offsets) are in dp.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {

    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("###,###,##0.#");

    protected T data;

    private String noDataText = "No chart data available.";
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    // The chart neither zooms nor pans; these keep what callers set.
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;

    private boolean drawGridBackground;
    protected boolean drawBarShadow;
    private boolean drawMarkers = true;
    private boolean highlightOnTouch = true;
    private boolean drawLastMark;
    private int highlightCircleColor;

    private MarkerView marker;
    private MarkerView xMarkerView;
    private XAxisMarkerData xAxisMarkerData;

    private Highlight highlight;
    private Entry highlightedEntry;
    private DataSet<? extends Entry> highlightedSet;

    private float phaseX = 1f;
    private float phaseY = 1f;

    private final RectF content = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    // ------------------------------------------------------------ data

    public void setData(T data) {
        this.data = data;
        clearHighlight();
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Drops the data and the highlight; the chart then shows its no-data text. */
    public void clearChart() {
        data = null;
        clearHighlight();
        invalidate();
    }

    /** Works out the data's ranges again; call it after changing entries, then invalidate. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
    }

    /** The bars to draw, if any. */
    protected BarData getBarData() {
        return null;
    }

    /** The lines to draw, if any. */
    protected LineData getLineData() {
        return null;
    }

    protected boolean drawBarsFirst() {
        return true;
    }

    /** The data sets that a highlight with this data set index may point into, in order. */
    protected List<DataSet<? extends Entry>> getDataSetsForHighlight(int dataSetIndex) {
        DataSet<? extends Entry> set = data.getDataSetByIndex(dataSetIndex);
        return set == null ? Collections.<DataSet<? extends Entry>>emptyList()
                : Collections.<DataSet<? extends Entry>>singletonList(set);
    }

    // ------------------------------------------------------------ settings

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Whether moving a finger over the chart moves the highlight along. */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Whether a touch highlights the touched entry; highlightValue works either way. */
    public void setCurHighlightedEnabled(boolean enabled) {
        this.highlightOnTouch = enabled;
    }

    /** Draws the highlighted point of a line as a circle of this colour (0: no circle). */
    public void setHighlightCircleColor(int color) {
        this.highlightCircleColor = color;
    }

    /** While nothing is highlighted, the marker points at the last entry of the first data set. */
    public void setDrawLastMark(boolean enabled) {
        this.drawLastMark = enabled;
    }

    /** The view drawn at the x-axis marker's place (see setXAxisMarkerData). */
    public void setXMarkerView(MarkerView view) {
        this.xMarkerView = view;
        if (view != null) view.setChartView(this);
    }

    public void setXAxisMarkerData(XAxisMarkerData markerData) {
        this.xAxisMarkerData = markerData;
        invalidate();
    }

    // ------------------------------------------------------------ highlight

    /**
     * Highlights the entry nearest to the highlight's x in the first of its data sets that allows
     * highlighting; null (or no such set) removes the highlight.
     */
    public void highlightValue(Highlight h) {
        clearHighlight();
        if (h != null && data != null) {
            for (DataSet<? extends Entry> set : getDataSetsForHighlight(h.getDataSetIndex())) {
                if (!set.isHighlightEnabled()) continue;
                Entry e = set.getEntryForXValue(h.getX());
                if (e == null) continue;
                highlight = h;
                highlightedEntry = e;
                highlightedSet = set;
                break;
            }
        }
        invalidate();
    }

    private void clearHighlight() {
        highlight = null;
        highlightedEntry = null;
        highlightedSet = null;
    }

    // ------------------------------------------------------------ animation

    /** Reveals the data from left to right. */
    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis, Easing.Linear);
    }

    /** Reveals the data from left to right and lets it rise from the bottom. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing easing) {
        animatePhase(true, durationMillisX, easing);
        animatePhase(false, durationMillisY, easing);
    }

    private void animatePhase(final boolean x, int durationMillis, TimeInterpolator easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (x) phaseX = value;
                else phaseY = value;
                postInvalidate();
            }
        });
        if (x) phaseX = 0f;
        else phaseY = 0f;
        animator.start();
    }

    // ------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) parent.requestDisallowInterceptTouchEvent(dragEnabled);
                highlightTouched(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) highlightTouched(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void highlightTouched(float touchX) {
        if (!highlightOnTouch || content.width() <= 0) return;
        Entry best = null;
        DataSet<? extends Entry> bestSet = null;
        int bestIndex = 0;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (best == null || Math.abs(xPx(e.getX()) - touchX) < Math.abs(xPx(best.getX()) - touchX)) {
                    best = e;
                    bestSet = set;
                    bestIndex = i;
                }
            }
        }
        if (best != null && best != highlightedEntry) {
            highlight = new Highlight(best.getX(), best.getY(), bestIndex);
            highlightedEntry = best;
            highlightedSet = bestSet;
            invalidate();
        }
    }

    // ------------------------------------------------------------ layout and drawing

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The markers are drawn, not laid out as children.
    }

    private float dp(float value) {
        return value * density;
    }

    private YAxis axisOf(DataSet<? extends Entry> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    private float xPx(float x) {
        return content.left + (x - xAxis.getAxisMinimum()) / xAxis.getAxisRange() * content.width();
    }

    private float yPx(float y, YAxis axis) {
        return content.bottom - (y - axis.getAxisMinimum()) / axis.getAxisRange() * content.height();
    }

    private float textHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private void prepareText(AxisBase component) {
        textPaint.setTextSize(dp(component.getTextSize()));
        textPaint.setColor(component.getTextColor());
    }

    private float widestLabel(YAxis axis) {
        prepareText(axis);
        float widest = 0f;
        for (float v : axis.getEntries()) {
            widest = Math.max(widest, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest;
    }

    private boolean hasLegendLabels() {
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) return true;
        }
        return false;
    }

    private void calculateRangesAndOffsets() {
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT));
        axisRight.calculate(data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT));

        float left = dp(4f);
        float right = dp(4f);
        float top = dp(4f);
        float bottom = dp(4f);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            left += widestLabel(axisLeft) + dp(axisLeft.getXOffset());
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            right += widestLabel(axisRight) + dp(axisRight.getXOffset());
        }
        float unitSpace = 0f;
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawUnitEnabled() && axis.getUnit().length() > 0) {
                prepareText(axis);
                unitSpace = Math.max(unitSpace, textHeight(textPaint) + dp(4f));
            }
        }
        top += unitSpace;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            prepareText(xAxis);
            float labelSpace = textHeight(textPaint) + dp(xAxis.getYOffset());
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += labelSpace;
            else top += labelSpace;
        }
        if (legend.isEnabled() && hasLegendLabels()) {
            textPaint.setTextSize(dp(legend.getTextSize()));
            bottom += textHeight(textPaint) + dp(legend.getYOffset());
        }
        content.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || !data.hasEntries()) {
            textPaint.setTextSize(dp(12f));
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        calculateRangesAndOffsets();
        if (content.width() <= 0 || content.height() <= 0) return;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawGrid(canvas);

        int saveId = canvas.save();
        canvas.clipRect(content.left - dp(8f), content.top - dp(8f), content.right + dp(8f), content.bottom);
        if (drawBarsFirst()) {
            drawBars(canvas, getBarData());
            drawLines(canvas, getLineData());
        } else {
            drawLines(canvas, getLineData());
            drawBars(canvas, getBarData());
        }
        drawHighlight(canvas);
        canvas.restoreToCount(saveId);

        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxisMarker(canvas);
        drawMarker(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
    }

    private void drawGrid(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
            for (float v : xAxis.getEntries()) {
                float x = xPx(v);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (!xAxis.getLimitLines().isEmpty()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            for (Highlight limit : xAxis.getLimitLines()) {
                float x = xPx(limit.getX());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            paint.setColor(axis.getGridColor());
            paint.setStrokeWidth(dp(axis.getGridLineWidth()));
            for (float v : axis.getEntries()) {
                float y = yPx(v, axis);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
    }

    /** The bars under the line points of the foreground data are drawn fully opaque. */
    private void drawBars(Canvas canvas, BarData barData) {
        if (barData == null) return;
        float fgStart = Float.NaN;
        float fgEnd = Float.NaN;
        HighLightData fg = barData.getForeGroundData();
        LineData lineData = getLineData();
        if (fg != null && lineData != null && lineData.getDataSetCount() > 0) {
            LineDataSet line = lineData.getDataSetByIndex(0);
            int start = fg.getStartIndex();
            int end = fg.getEndIndex();
            if (start >= 0 && start <= end && end < line.getEntryCount()) {
                fgStart = line.getEntryForIndex(start).getX();
                fgEnd = line.getEntryForIndex(end).getX();
            }
        }
        float half = barData.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : barData.getDataSets()) {
            YAxis axis = axisOf(set);
            float base = Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum()));
            int visible = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < visible; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xPx(e.getX() - half);
                float right = xPx(e.getX() + half);
                float top = yPx(base + (e.getY() - base) * phaseY, axis);
                float bottom = yPx(base, axis);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                int color = set.getColor(i);
                if (!Float.isNaN(fgStart) && e.getX() >= fgStart && e.getX() <= fgEnd) {
                    color |= 0xFF000000;
                }
                paint.setColor(color);
                canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e.getY(), (left + right) / 2f, Math.min(top, bottom), set.getColor(i));
                }
            }
        }
    }

    private void drawValue(Canvas canvas, float value, float x, float y, int color) {
        textPaint.setTextSize(dp(9f));
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(VALUE_FORMAT.format(value), x, y - dp(4f), textPaint);
    }

    /**
     * Lines are revealed from left to right while the chart animates; they rise with the bars
     * only when their data animates cubically.
     */
    private void drawLines(Canvas canvas, LineData lineData) {
        if (lineData == null) return;
        float linePhaseY = lineData.isCubicAnimate() ? phaseY : 1f;
        for (LineDataSet set : lineData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) continue;
            YAxis axis = axisOf(set);
            int n = Math.max(1, Math.min(count, (int) Math.ceil(count * phaseX)));
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = xPx(e.getX());
                ys[i] = yPx(axis.getAxisMinimum() + (e.getY() - axis.getAxisMinimum()) * linePhaseY, axis);
            }
            Path path = new Path();
            path.moveTo(xs[0], ys[0]);
            for (int i = 1; i < n; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    int prev = i - 1;
                    int prevPrev = Math.max(i - 2, 0);
                    int next = Math.min(i + 1, n - 1);
                    float prevDx = (xs[i] - xs[prevPrev]) * 0.2f;
                    float prevDy = (ys[i] - ys[prevPrev]) * 0.2f;
                    float curDx = (xs[next] - xs[prev]) * 0.2f;
                    float curDy = (ys[next] - ys[prev]) * 0.2f;
                    path.cubicTo(xs[prev] + prevDx, ys[prev] + prevDy, xs[i] - curDx, ys[i] - curDy, xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(xs[n - 1], content.bottom);
                fill.lineTo(xs[0], content.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int saveId = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(saveId);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getFillColor());
                    paint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, paint);
                    paint.setAlpha(255);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                if (set.isDrawCirclesEnabled()) {
                    drawCircle(canvas, xs[i], ys[i], set.getCircleColor(), set.getCircleRadius(), set.getCircleHoleColor(),
                            set.getCircleHoleRadius());
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set.getEntryForIndex(i).getY(), xs[i], ys[i], set.getColor());
                }
            }
        }
    }

    private void drawCircle(Canvas canvas, float x, float y, int color, float radius, int holeColor, float holeRadius) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, y, dp(radius), paint);
        if (holeRadius > 0f && holeRadius < radius) {
            paint.setColor(holeColor);
            canvas.drawCircle(x, y, dp(holeRadius), paint);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlightedEntry == null || highlightedSet == null) return;
        YAxis axis = axisOf(highlightedSet);
        float x = xPx(highlightedEntry.getX());
        float y = yPx(highlightedEntry.getY(), axis);
        if (highlightedSet instanceof BarDataSet) {
            BarDataSet set = (BarDataSet) highlightedSet;
            BarData barData = getBarData();
            if (set.getHighLightAlpha() <= 0 || barData == null) return;
            float half = barData.getBarWidth() / 2f;
            float base = Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getHighLightColor());
            paint.setAlpha(set.getHighLightAlpha());
            canvas.drawRect(xPx(highlightedEntry.getX() - half), Math.min(y, yPx(base, axis)),
                    xPx(highlightedEntry.getX() + half), Math.max(y, yPx(base, axis)), paint);
            paint.setAlpha(255);
        } else if (highlightedSet instanceof LineDataSet) {
            LineDataSet set = (LineDataSet) highlightedSet;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            if (set.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (highlightCircleColor != 0) {
                drawCircle(canvas, x, y, highlightCircleColor, set.getCircleRadius(), set.getCircleHoleColor(),
                        set.getCircleHoleRadius());
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? content.bottom : content.top;
        if (xAxis.isDrawAxisLineEnabled() && xAxis.getAxisLineWidth() > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
        if (!xAxis.isDrawLabelsEnabled()) return;
        prepareText(xAxis);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = bottom ? axisY + dp(xAxis.getYOffset()) - fm.ascent : axisY - dp(xAxis.getYOffset()) - fm.descent;
        for (float v : xAxis.getEntries()) {
            float x = xPx(v);
            if (x < content.left - 1f || x > content.right + 1f) continue;
            String label = xAxis.getFormattedLabel(v);
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float halfWidth = textPaint.measureText(label) / 2f;
                x = Math.max(halfWidth, Math.min(x, getWidth() - halfWidth));
            }
            canvas.drawText(label, x, baseline, textPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float axisX = left ? content.left : content.right;
        if (axis.isDrawAxisLineEnabled() && axis.getAxisLineWidth() > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            canvas.drawLine(axisX, content.top, axisX, content.bottom, paint);
        }
        prepareText(axis);
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left ? axisX - dp(axis.getXOffset()) : axisX + dp(axis.getXOffset());
        if (axis.isDrawLabelsEnabled()) {
            float centre = textHeight(textPaint) / 2.5f;
            for (float v : axis.getEntries()) {
                canvas.drawText(axis.getFormattedLabel(v), labelX, yPx(v, axis) + centre, textPaint);
            }
        }
        if (axis.isDrawUnitEnabled() && axis.getUnit().length() > 0) {
            canvas.drawText(axis.getUnit(), labelX, content.top - dp(4f) - textPaint.getFontMetrics().descent, textPaint);
        }
    }

    private void drawXAxisMarker(Canvas canvas) {
        if (xMarkerView == null || xAxisMarkerData == null) return;
        float x = xPx(xAxisMarkerData.getX());
        if (x < content.left || x > content.right) return;
        float y = content.top + xAxisMarkerData.getHeightRatio() * content.height();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(xAxis.getGridColor());
        paint.setStrokeWidth(dp(1f));
        paint.setPathEffect(new DashPathEffect(new float[]{dp(4f), dp(4f)}, 0f));
        canvas.drawLine(x, y, x, content.bottom, paint);
        paint.setPathEffect(null);
        xMarkerView.refreshContent(null, null);
        xMarkerView.draw(canvas, x, y);
    }

    private void drawMarker(Canvas canvas) {
        if (!drawMarkers || marker == null) return;
        Entry e = highlightedEntry;
        DataSet<? extends Entry> set = highlightedSet;
        Highlight h = highlight;
        if (e == null && drawLastMark && data.getDataSetCount() > 0) {
            set = data.getDataSetByIndex(0);
            if (set.getEntryCount() > 0) {
                e = set.getEntryForIndex(set.getEntryCount() - 1);
                h = new Highlight(e.getX(), e.getY(), 0);
            }
        }
        if (e == null || set == null) return;
        float x = xPx(e.getX());
        if (x < content.left - 1f || x > content.right + 1f) return;
        marker.refreshContent(e, h);
        marker.draw(canvas, x, yPx(e.getY(), axisOf(set)));
    }

    private void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.length() == 0) return;
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setColor(description.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - dp(description.getXOffset()), getHeight() - dp(description.getYOffset()), textPaint);
    }

    /** A form in each data set's colour and its label, in a row under the chart. */
    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || !hasLegendLabels()) return;
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = dp(8f);
        float baseline = getHeight() - dp(legend.getYOffset()) - textPaint.getFontMetrics().descent;
        float x = content.left;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.length() == 0) continue;
            float centreY = baseline - textHeight(textPaint) / 3f;
            paint.setColor(set.getColor());
            switch (legend.getForm()) {
                case SQUARE:
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, centreY - formSize / 2f, x + formSize, centreY + formSize / 2f, paint);
                    x += formSize + dp(4f);
                    break;
                case CIRCLE:
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x + formSize / 2f, centreY, formSize / 2f, paint);
                    x += formSize + dp(4f);
                    break;
                case LINE:
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(2f));
                    canvas.drawLine(x, centreY, x + formSize * 2f, centreY, paint);
                    x += formSize * 2f + dp(4f);
                    break;
                default:
                    break;
            }
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + dp(10f);
        }
    }
}
