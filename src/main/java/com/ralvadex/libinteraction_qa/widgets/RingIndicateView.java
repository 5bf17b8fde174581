/*
 * Draws a ring chart centered in the view. Each RingDataBean's percent becomes an arc, and the
 * arcs run one after another starting from angle 0. Each arc gets a leader line from the middle of
 * its outer edge to a label with its text and percent. CircleCalculate supplies that point, a line
 * angle and a pair of sign flags, and the pair picks where the label goes and how it is aligned.
 * Drawing also stores each label's bounds in its bean's rect, and onTouchEvent tests those rects
 * to report the touched index to the listener, so touches only match after setItems and at least
 * one onDraw.
 */
package com.ralvadex.libinteraction_qa.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvadex.libinteraction_qa.R;

import java.util.List;

public class RingIndicateView extends View {
    private Paint mRingPaint = new Paint();
    private List<RingDataBean> mRingDataBeanList;
    private int width;
    private int height;
    private Paint mTextPaint = new Paint();
    private Paint mTextPaint2 = new Paint();
    private Rect mTextRect = new Rect();
    private Rect mText2Rect = new Rect();
    private RectF rectF = new RectF();
    private float mRingWidth;
    /**
     * Radius of the arc path; the stroke is centered on it, so the ring covers radio minus half of
     * mRingWidth to radio plus half.
     */
    private int radio;
    /**
     * Arcs and percent labels take these eight colors in turn by list index, so a ninth item
     * reuses the first color.
     */
    private int[] colors = {
            Color.parseColor("#53F3FF"),
            Color.parseColor("#9361F5"),
            Color.parseColor("#FA7164"),
            Color.parseColor("#FFDE5C"),
            Color.parseColor("#62CFFF"),
            Color.parseColor("#65FFDB"),
            Color.parseColor("#5890FF"),
            Color.parseColor("#FACC8A")
    };
    private CircleCalculate mCircleCalculate = new CircleCalculate();
    /**
     * Leader segment outward from the rim, the horizontal segment to the label, the gap between
     * text and percent, and the vertical step between stacked labels, in that order of fields.
     */
    private int shortLine;
    private int longLine;
    private int space;
    private int textSpace;
    private OnRingClickListener mListener;

    public interface OnRingClickListener {
        /**
         * pos is the index in the list passed to setItems.
         */
        void onRingClick(int pos);
    }

    public RingIndicateView(Context context) {
        this(context, null);
    }

    public RingIndicateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingIndicateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.s11));

        mTextPaint2.setColor(Color.DKGRAY);
        mTextPaint2.setStyle(Paint.Style.STROKE);
        mTextPaint2.setAntiAlias(true);
        mTextPaint2.setTextSize(context.getResources().getDimension(R.dimen.s11));

        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingWidth = context.getResources().getDimension(R.dimen.x20);
        mRingPaint.setStrokeWidth(mRingWidth);

        radio = (int) context.getResources().getDimension(R.dimen.x50);
        shortLine = (int) context.getResources().getDimension(R.dimen.x6);
        longLine = (int) context.getResources().getDimension(R.dimen.x20);
        space = (int) context.getResources().getDimension(R.dimen.x4);
        textSpace = (int) context.getResources().getDimension(R.dimen.x7);

    }

    public void setItems(List<RingDataBean> ringDataBeanList) {
        // The caller's list is kept as given, and every bean gets a fresh empty Rect, which clears
        // old hit areas until the next draw fills them.
        mRingDataBeanList = ringDataBeanList;
        for (RingDataBean item : mRingDataBeanList) {
            item.rect = new Rect();
        }
        invalidate();
    }

    public void setListener(OnRingClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached size; the ring center is width / 2, height / 2, using integer division for
        // CircleCalculate and float division in getArcRectF.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mRingDataBeanList == null || mRingDataBeanList.size() <= 0) {
            return;
        }
        getArcRectF();

        // Offsets for label stacks, one per flag pair; the two that start at -textSpace are raised
        // before first use, so their first label gets offset 0.
        float rightUpY = -textSpace;
        float rightDownY = 0;
        float leftUpY = 0;
        float leftDownY = -textSpace;
        float sAngle = 0;

        // Counting pass: each label with flags (-1, 0) or (1, 1) adds textSpace here, and the
        // drawing loop subtracts before use, so those stacks count down to 0; for example, two (1,
        // 1) labels get offsets textSpace then 0.
        for (RingDataBean ring : mRingDataBeanList) {
            // With percent 25 the sweep is 25 * 360 / 100f = 90 degrees; percents summing to 100
            // close the ring.
            float sweepAngle = ring.percent * 360 / 100f;
            // The point is computed at radio plus half the stroke width, which is the ring's outer
            // edge, at the arc's middle angle.
            mCircleCalculate.calcArcEndPointXY(width / 2, height / 2, radio + mRingWidth / 2f, sAngle + sweepAngle / 2f);
            if (mCircleCalculate.isXAdd() == -1 && mCircleCalculate.isYAdd() == 0) {
                leftUpY += textSpace;
            } else if (mCircleCalculate.isXAdd() == 1 && mCircleCalculate.isYAdd() == 1) {
                rightDownY += textSpace;
            }
            sAngle += sweepAngle;
        }

        Paint.FontMetricsInt fm = mTextPaint.getFontMetricsInt();
        sAngle = 0;
        for (int index = 0; index < mRingDataBeanList.size(); index++) {
            RingDataBean ringDataBean = mRingDataBeanList.get(index);
            mRingPaint.setColor(colors[index % colors.length]);
            mTextPaint2.setColor(colors[index % colors.length]);

            float sweepAngle = ringDataBean.percent * 360 / 100f;
            float endX;
            float endY;
            String text2 = ringDataBean.percent + "%";
            String text1 = ringDataBean.text;

            // Both strings are measured with mTextPaint, and w1, h1 and w2 drive label placement
            // and the hit rect.
            getTextBounds(text1, mTextRect);
            getTextBounds(text2, mText2Rect);
            int w1 = mTextRect.right - mTextRect.left;
            int h1 = mTextRect.bottom - mTextRect.top;
            int w2 = mText2Rect.right - mText2Rect.left;

            canvas.drawArc(rectF, sAngle, sweepAngle, false, mRingPaint);
            float midX;
            float midY;
            mCircleCalculate.calcArcEndPointXY(width / 2, height / 2, radio + mRingWidth / 2f, sAngle + sweepAngle / 2f);
            midX = mCircleCalculate.getPointF().x;
            midY = mCircleCalculate.getPointF().y;
            float cosX = (float) Math.cos(mCircleCalculate.getLineAngle());
            float cosY = (float) Math.sin(mCircleCalculate.getLineAngle());
            // The leader's bend point lies shortLine beyond the rim point, along the angle from
            // getLineAngle taken in radians.
            float startX = midX + (shortLine * cosX);
            float startY = midY + (shortLine * cosY);
            // labels on the vertical axis (and unmatched directions) sit at the end of the short line
            endX = startX;
            endY = startY;
            if (mCircleCalculate.isXAdd() == 1 && mCircleCalculate.isYAdd() == 0) {
                rightUpY += textSpace;
                // The stack offset is scaled by the sine of the line angle, so stacked labels
                // spread along the line's vertical direction; offset 0 leaves endY equal to
                // startY.
                endY = midY + (shortLine + rightUpY) * cosY;
                endX = startX + longLine;
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                mTextPaint2.setTextAlign(Paint.Align.LEFT);
                // Centers the text vertically on endY; half the font height uses integer division
                // because FontMetricsInt values are ints.
                float baseline = endY + (fm.bottom - fm.top) / 2 - fm.bottom;
                float tmpX = endX;
                drawText(canvas, text1, tmpX, baseline, mTextPaint);
                tmpX += w1;
                // Left-aligned, so the text starts at endX and the percent follows after w1 plus
                // space; the hit rect runs from endX to endX + w1 + w2.
                drawText(canvas, text2, tmpX + space, baseline, mTextPaint2);
                tmpX += w2;
                float left = endX;
                float top = baseline - h1;
                float right = tmpX;
                float bottom = baseline;
                getTextRect(index, (int) left, (int) right, (int) top, (int) bottom);
            } else if (mCircleCalculate.isXAdd() == 1 && mCircleCalculate.isYAdd() == 1) {
                rightDownY -= textSpace;
                endY = midY + (shortLine + rightDownY) * cosY;
                endX = startX + longLine;
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                mTextPaint2.setTextAlign(Paint.Align.LEFT);
                float baseline = ((fm.bottom - fm.top) / 2 + endY - fm.bottom);
                float tmpX = endX;
                drawText(canvas, text1, tmpX, baseline, mTextPaint);
                tmpX += w1;
                drawText(canvas, text2, tmpX + space, baseline, mTextPaint2);
                tmpX += w2;
                float left = endX;
                float top = baseline - h1;
                float right = tmpX;
                float bottom = baseline;
                getTextRect(index, (int) left, (int) right, (int) top, (int) bottom);

            } else if (mCircleCalculate.isXAdd() == -1 && mCircleCalculate.isYAdd() == 0) {
                leftUpY -= textSpace;
                endY = midY + (leftUpY + shortLine) * cosY;
                endX = startX - longLine;
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                mTextPaint2.setTextAlign(Paint.Align.RIGHT);
                float baseline = (fm.bottom - fm.top) / 2 + endY - fm.bottom;
                float tmpX = endX;
                // Right-aligned, so the percent ends at endX and the text ends w2 + space to its
                // left.
                drawText(canvas, text1, tmpX - w2 - space, baseline, mTextPaint);
                drawText(canvas, text2, tmpX, baseline, mTextPaint2);
                float left = endX - w1 - w2;
                float top = baseline - h1;
                float right = endX;
                float bottom = baseline;
                getTextRect(index, (int) left, (int) right, (int) top, (int) bottom);

            } else if (mCircleCalculate.isXAdd() == -1 && mCircleCalculate.isYAdd() == -1) {
                leftDownY += textSpace;
                endY = midY + (leftDownY + shortLine) * cosY;
                endX = startX - longLine;
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                mTextPaint2.setTextAlign(Paint.Align.RIGHT);
                float baseline = (fm.bottom - fm.top) / 2 + endY - fm.bottom;
                float tmpX = endX;
                drawText(canvas, text1, tmpX - w2 - space, baseline, mTextPaint);
                drawText(canvas, text2, tmpX, baseline, mTextPaint2);
                float left = endX - w1 - w2;
                float top = baseline - h1;
                float right = endX;
                float bottom = baseline;
                getTextRect(index, (int) left, (int) right, (int) top, (int) bottom);
            } else if (mCircleCalculate.isYAdd() == 1 && mCircleCalculate.isXAdd() == 0) {
                // Baseline minus fm.top puts the text's top at endY, so this label hangs below the
                // line end.
                float baseline = endY - fm.top;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint2.setTextAlign(Paint.Align.CENTER);
                // The text is centered at endX - w2 / 2 - space and the percent at endX + w1 / 2,
                // which puts the pair side by side around endX.
                drawText(canvas, text1, endX - w2 / 2f - space, baseline, mTextPaint);
                drawText(canvas, text2, endX + w1 / 2f, baseline, mTextPaint2);
                float left = endX - (w1 + w2) / 2f;
                float top = baseline - h1;
                float right = endX + (w1 + w2) / 2f;
                float bottom = baseline;
                getTextRect(index, (int) left, (int) right, (int) top, (int) bottom);
            } else if (mCircleCalculate.isYAdd() == -1 && mCircleCalculate.isXAdd() == 0) {
                float baseline = endY + (fm.bottom - fm.top) / 2 - fm.bottom;
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                mTextPaint2.setTextAlign(Paint.Align.RIGHT);
                float tmpX = endX;
                drawText(canvas, text1, tmpX - w2 - space, baseline, mTextPaint);
                drawText(canvas, text2, tmpX, baseline, mTextPaint2);
                float left = endX - w1 - w2;
                float top = baseline - h1;
                float right = endX;
                float bottom = baseline;
                getTextRect(index, (int) left, (int) right, (int) top, (int) bottom);
            } else if (mCircleCalculate.isYAdd() == 0 && mCircleCalculate.isXAdd() == 0) {
                // Baseline at endY minus fm.bottom puts the text's bottom at endY, so the label
                // sits above the line end.
                float baseline = (endY - fm.bottom);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint2.setTextAlign(Paint.Align.CENTER);
                drawText(canvas, text1, endX - w2 / 2f - space, baseline, mTextPaint);
                drawText(canvas, text2, endX + w1 / 2f, baseline, mTextPaint2);
                float left = endX - (w1 + w2) / 2f;
                float top = baseline - h1;
                float right = endX + (w1 + w2) / 2f;
                float bottom = baseline;
                getTextRect(index, (int) left, (int) right, (int) top, (int) bottom);
            }

            // The leader runs from the rim point to (startX, endY), then across to (endX, endY);
            // in branches that leave endX at startX the second segment has zero length. Both are
            // drawn with mTextPaint, in dark gray.
            drawLine(canvas, midX, midY, startX, endY);
            drawLine(canvas, startX, endY, endX, endY);
            sAngle += sweepAngle;
        }
    }

    private void getTextBounds(String text, Rect rect) {
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
    }

    /**
     * The hit rect is the text box grown by 5 pixels above and 10 below.
     */
    private void getTextRect(int index, int left, int right, int top, int bottom) {
        mRingDataBeanList.get(index).rect.left = left;
        mRingDataBeanList.get(index).rect.right = right;
        mRingDataBeanList.get(index).rect.top = top - 5;
        mRingDataBeanList.get(index).rect.bottom = bottom + 10;
    }

    private void drawText(Canvas canvas, String text, float endX, float baseline, Paint paint) {
        canvas.drawText(text, endX, baseline, paint);
    }

    private void drawLine(Canvas canvas, float midX, float midY, float startX, float startY) {
        canvas.drawLine(midX, midY, startX, startY, mTextPaint);
    }

    private void getArcRectF() {
        // Square of side 2 * radio around the view center, rebuilt on each draw so it follows size
        // changes.
        rectF.left = width / 2f - radio;
        rectF.top = height / 2f - radio;
        rectF.right = width / 2f + radio;
        rectF.bottom = height / 2f + radio;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for every motion event type; the first label rect in list order that contains the
        // point reports its index, and the event still passes to the default View handling.
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (mRingDataBeanList != null) {
            for (int i = 0; i < mRingDataBeanList.size(); i++) {
                RingDataBean ringDataBean = mRingDataBeanList.get(i);
                if (new Region(ringDataBean.rect).contains(x, y)) {
                    if (mListener != null) {
                        mListener.onRingClick(i);
                    }
                    return super.onTouchEvent(event);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
