/*
 * Draws a horizontal font-size slider: labels from news_font_size over evenly spaced ticks on a
 * rail, with a circular thumb. Dragging moves the thumb between the margins, and lifting the
 * finger snaps it to the nearest tick, stores that index and notifies the listener. The starting
 * index comes from FontSizeSettings, and all positions depend on itemWidth, which onMeasure
 * computes, so drawing and touch need a measure pass first.
 */
package com.ralvadex.news.widget;

import presenter.FontSizeSettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetFontSizeView extends View {
    private Context context;
    private Paint linePaint;
    private TextPaint textPaint;
    private Paint circlePaint;
    private List<String> fontSizes;
    private static final int MARGIN_DP = 40;
    /**
     * Three intervals give four tick positions, at indices 0 to 3.
     */
    private static final int COLUMN_COUNT = 3;//刻度间隔数
    /**
     * Holds the live drag position in pixels; it matches a tick only after onMeasure or a snap.
     */
    private int thumbX;//滑块中心横坐标
    private int viewWidth;//控件宽度
    private int selectedIndex;
    private int itemWidth;//字体大小间隔宽度
    /**
     * Called only from snapToNearestFontSize, and only when set.
     */
    public OnFontSizeSelectListener listener;

    public interface OnFontSizeSelectListener {
        void onFontSizeSelected(int selectPosition);
    }

    public void setFontSizeListener(OnFontSizeSelectListener fontSizeListener) {
        this.listener = fontSizeListener;
    }

    public SetFontSizeView(Context context) {
        this(context, null, 0);
    }

    public SetFontSizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetFontSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        this.context = context;

        String[] fontsize_arr = this.context.getResources().getStringArray(R.array.news_font_size);
        fontSizes = new ArrayList<>();
        fontSizes.addAll(Arrays.asList(fontsize_arr));

        linePaint = new Paint();
        linePaint.setStrokeWidth(DensityUtils2.dp2px(1f));
        linePaint.setColor(DensityUtils2.getColor(R.color.news_color_979797));

        textPaint = new TextPaint();
        textPaint.setTextSize(DensityUtils2.sp2px(this.context, 16f));
        textPaint.setColor(DensityUtils2.getColor(R.color.news_comm_color_222222));

        circlePaint = new Paint();
        circlePaint.setColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));

        //初始化选中项
        selectedIndex = FontSizeSettings.getFontLevel();
}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width comes from the spec size whatever its mode; the height is always 200 px.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = 200;//默认高度 px

        setMeasuredDimension(measuredWidth, measuredHeight);
        viewWidth = measuredWidth;
        // If dp2px(40) is 120 and the width is 1080, itemWidth is (1080 - 240) / 3 = 280, and
        // index 2 puts thumbX at 2 * 280 + 120 = 680.
        itemWidth = (viewWidth - (DensityUtils2.dp2px(MARGIN_DP) * 2)) /COLUMN_COUNT;
        thumbX = selectedIndex * itemWidth + DensityUtils2.dp2px(MARGIN_DP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int size = fontSizes.size();
        for (int i = 0; i < size; i++) {
            String text = fontSizes.get(i);

            float textWidth = textPaint.measureText(text);

            if (selectedIndex == i) {
                // The paint is shared by all labels, so its color must be set for each one; the
                // selected label is drawn in the highlight color.
                textPaint.setColor(DensityUtils2.getColor(R.color.news_color_3377FF));
            } else {
                textPaint.setColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
            }

            // Subtracting half the measured width centers each label over its tick, with the
            // baseline at 20 dp.
            canvas.drawText(text, i * itemWidth + DensityUtils2.dp2px(MARGIN_DP)- textWidth / 2, DensityUtils2.dp2px(20f), textPaint);
            canvas.drawLine(i * itemWidth + DensityUtils2.dp2px(MARGIN_DP),
                    DensityUtils2.dp2px(35f),
                    i * itemWidth + DensityUtils2.dp2px(MARGIN_DP),
                    DensityUtils2.dp2px(40f),linePaint);
        }
        // The rail runs between the two margins at 40 dp, where each tick ends and the thumb is
        // centered.
        canvas.drawLine(DensityUtils2.dp2px(MARGIN_DP),
                DensityUtils2.dp2px(40f),
                viewWidth - DensityUtils2.dp2px(MARGIN_DP),
                DensityUtils2.dp2px(40f),linePaint);
        //滑块
        canvas.drawCircle(thumbX, DensityUtils2.dp2px(40f), DensityUtils2.dp2px(10f), circlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            // Down and move both drag the thumb, so a tap without movement still jumps the thumb
            // to that point before snapping.
            case MotionEvent.ACTION_MOVE:
                moveThumb((int) event.getX());
                break;
            case MotionEvent.ACTION_UP:
                snapToNearestFontSize();
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * 滑块移动
     */
    private void moveThumb(int x) {
        // Points on or beyond either margin are ignored, leaving the thumb at its last position
        // inside the rail.
        if (x <= DensityUtils2.dp2px(MARGIN_DP) || x >= (viewWidth - DensityUtils2.dp2px(MARGIN_DP))) return;
        thumbX = x;
        invalidate();
    }

    /**
     * 吸附到最近字体
     */
    private void snapToNearestFontSize() {
        // With itemWidth 280 and a margin of 120, thumbX 550 gives x = 430, index 430 / 280 = 1
        // and remainder 150; since 150 > 140 the index becomes 2 and the thumb moves to 680.
        int x = thumbX - DensityUtils2.dp2px(MARGIN_DP);
        selectedIndex = x / itemWidth;
        // A remainder of exactly half an interval rounds down to the lower tick.
        if (x % itemWidth > itemWidth / 2) selectedIndex++;
        thumbX = selectedIndex * itemWidth + DensityUtils2.dp2px(MARGIN_DP);
        invalidate();//刷新
        if (listener != null) {
            listener.onFontSizeSelected(selectedIndex);
        }
    }

    /**
     * Gives the last snapped index, or the stored font level if no snap has happened yet.
     */
    public int getSelectPositon() {
        return selectedIndex;
    }
}
