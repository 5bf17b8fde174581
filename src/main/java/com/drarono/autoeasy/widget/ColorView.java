/*
 * Draws one horizontal colour bar per vote option of a TouPiaoDetail, stacked in rows rectHeight
 * pixels tall. setData copies each option's rate and colour into a RectHelper. setRect then turns
 * the view width into each bar's maximum length and starts the bars either at full length or at
 * zero. animater grows every bar to a given pixel length, clamped to its own maximum, and onDraw
 * paints them. updateColor re-reads the skin colours for data already set, without resetting bar
 * lengths.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.TouPiaoDetail;
import com.drarono.changeskin.SkinManager;

public class ColorView extends View {
    private Paint paint = new Paint();

    private RectHelper[] rects;

    private int rectHeight = 90;
    private int size = 0;

    private int lightColor;
    private int deepColor;
    private TouPiaoDetail.TPState tpstate;
    private TouPiaoDetail tpd;
    /**
     * Skin colours replace the data's own colours once the vote has ended (JIE_SU). They are read
     * at construction and read again in setData and updateColor.
     */
    public int COLOR_BACGROUND_JIESU=getSkinColor(R.color.tp_color_result_normal);
    public int COLOR_BACGROUND_JIESU_DEEP=getSkinColor(R.color.tp_color_result_highest);

    public ColorView(Context context) {
        super(context);
        init(context);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private int getSkinColor(int id) {
        return SkinManager.getInstance().getColor(id);
    }


    private void init(Context context) {
        setBackgroundDrawable(null);

        if (!isInEditMode()) {
            // In the layout editor the default row height of 90 is kept.
            rectHeight = TouPiaoView.ITEM_HEIGHT;
        }
        setWillNotDraw(false);
        // Nine helpers are built up front, each with a fixed row from rectHeight*i to
        // rectHeight*(i+1). With rectHeight 90, row 2 spans 180 to 270. Only the first size of
        // them are drawn.
        rects = new RectHelper[9];
        for (int i = 0; i < 9; i++) {
            rects[i] = new RectHelper(0, getTop(i), 0, getBottom(i));
        }

        logDebug("color  init-->");
    }

    public void setData(TouPiaoDetail tpd) {

        // WEI_TOU only hides the view and leaves the earlier bar data as it was.
        if (tpd.tpState==TouPiaoDetail.TPState.WEI_TOU){
            setVisibility(View.GONE);
        }else {

            COLOR_BACGROUND_JIESU=getSkinColor(R.color.tp_color_result_normal);
            COLOR_BACGROUND_JIESU_DEEP=getSkinColor(R.color.tp_color_result_highest);

            setVisibility(View.VISIBLE);
        this.tpd = tpd;
        tpstate = tpd.tpState;
        size = this.tpd.voteOptions.size();

        // The most-voted option gets the deep colour, and every other option gets the light one.
        deepColor = tpstate == TouPiaoDetail.TPState.JIE_SU ? COLOR_BACGROUND_JIESU_DEEP : tpd.deepColor;
        lightColor = tpstate == TouPiaoDetail.TPState.JIE_SU ? COLOR_BACGROUND_JIESU : tpd.lightColor;

        for (int i = 0; i < size; i++) {
            rects[i].setRate(this.tpd.voteOptions.get(i).getRate());
            rects[i].color = this.tpd.voteOptions.get(i).isMost() ? deepColor : lightColor;
        }
        // Before the first layout getWidth() is 0, so setRect returns at once and onSizeChanged
        // sets the lengths later.
        setRect(getWidth());
        requestLayout();
        }
    }

    /**
     * Needs setData to have run first. Before that tpd is null, and the resulting exception is
     * caught and printed. Bar lengths are kept; only colours and rates change.
     */
    public void updateColor() {

        COLOR_BACGROUND_JIESU=getSkinColor(R.color.tp_color_result_normal);
        COLOR_BACGROUND_JIESU_DEEP=getSkinColor(R.color.tp_color_result_highest);

        try {
            deepColor = tpstate == TouPiaoDetail.TPState.JIE_SU ? COLOR_BACGROUND_JIESU_DEEP : tpd.deepColor;
            lightColor = tpstate == TouPiaoDetail.TPState.JIE_SU ? COLOR_BACGROUND_JIESU : tpd.lightColor;

            for (int i = 0; i < size; i++) {
                rects[i].setRate(tpd.voteOptions.get(i).getRate());
                rects[i].color = tpd.voteOptions.get(i).isMost() ? deepColor : lightColor;
            }
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * value is one pixel length applied to every bar, and each bar stops at its own maxLength. For
     * example, value 300 with maxLength 120 draws 120.
     */
    public void animater(int value) {
        for (int i = 0; i < size; i++) {
            rects[i].setWidth(value);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        // Height is rectHeight times the option count unless the parent fixes it exactly. For
        // example, 4 options at 90 give 360.
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);

        logDebug("color onMeasure  width:" + MeasureSpec.getSize(widthMeasureSpec) + "   height:" + MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (size == 0) return;
        for (int i = 0; i < size; i++) {
            paint.setColor(rects[i].color);
            Rect r = rects[i].getRect();

            logDebug("color onDraw  rate-->" + rects[i].rate + "  maxLength:" + rects[i].maxLength + "  width:" + getWidth() + "   计算：" + (rects[i].maxLength * 1f / getWidth()));
            canvas.drawRect(r, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bar lengths depend only on the width, so only a width change recomputes them.
        if (w != oldw) {
            setRect(w);
        }
    }

    /**
     * 设置初始的宽度
     *
     * @param w
     */
    private void setRect(int w) {
        if (w == 0) return;
        // When isHua is true, bars appear at full length at once. Otherwise they start at 0 and
        // wait for animater.
        boolean ishua = isHua();
        for (int i = 0; i < size; i++) {
            int maxJishu = rects[i].initMaxLength(w);
            rects[i].setWidth((ishua ? maxJishu : 0));
        }
    }

    /**
     * True for ended votes, for the user's own vote, and for YI_TOU when setToYI_TOU is false.
     * False while no data is set.
     */
    private boolean isHua() {
        boolean b = false;
        if (tpstate != null) {
            if (tpstate == TouPiaoDetail.TPState.JIE_SU || tpstate == TouPiaoDetail.TPState.MY_SELF) {
                b = true;
            } else if (tpstate == TouPiaoDetail.TPState.YI_TOU && !tpd.setToYI_TOU) { //在从未投票状态切换，不需要动画了
                b = true;
            }
        }
        return b;
    }

    private int getTop(int i) {
        return rectHeight * i;
    }

    private int getBottom(int i) {
        return rectHeight * (i + 1);
    }

    public int measureHeight(int measureSpec) {
        int result = 0;
        int specSize = rectHeight * size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSizeIn = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSizeIn;
        } else {
            result = specSize;
        }

        return result;
    }

    private void logDebug(String msg) {
        Log.i("color", msg);
    }

    /**
     * Holds one bar: its rectangle (left stays 0, right is the current length), fill colour, rate
     * and maxLength. initMaxLength must run before setWidth, because setWidth clamps to maxLength,
     * which is 0 until then. For example, width 400 with rate 0.35 gives maxLength 140.
     */
    private static final class RectHelper {
        Rect rect;


        int color;

        float rate;
        int maxLength;

        public RectHelper(int left, int top, int right, int bottom) {
            rect = new Rect(left, top, right, bottom);
        }

        void setWidth(int width) {
            rect.right = width > maxLength ? maxLength : width;
        }

        void setRate(float rate) {
            this.rate = rate;
        }

        int initMaxLength(int initWidth) {
            maxLength = (int) (initWidth * rate);
            return maxLength;
        }

        public Rect getRect() {
            return rect;
        }
    }
}
