/*
 * Radio button that can draw a small red dot bitmap next to its label. setShowDot switches the dot
 * on or off, picks a placement and forces a redraw. onDraw first draws the button normally. On the
 * first draw that shows the dot, it widens the view by 10 dp once, then places the bitmap using
 * the measured text width.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class RadioButtonWithPoint extends MRadioButton {
    private Bitmap mDotBitmap;
    private boolean mShowDot;
    /**
     * 10 dp converted to pixels through the application context. This is the extra width added
     * once when the dot first appears.
     */
    private int RED_POINT_WIDTH = ResourceUtils.dip2px(AutoEasyApplication.getInstance(), 10.0F);

    /**
     * Chooses the dot position. TYPE_BOTH centres it in the space after the text, and TYPE_RIGHT
     * places it right after the text.
     */
    public enum EmptyType {
        TYPE_RIGHT, TYPE_BOTH
    }

    private EmptyType mType = EmptyType.TYPE_BOTH;
    /**
     * Makes sure the width is added only once. Hiding the dot later does not shrink the view back.
     */
    private boolean resetWidth;
    private Context mContext;

    public RadioButtonWithPoint(Context context) {
        super(context);
        init(context, null);
    }

    public RadioButtonWithPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RadioButtonWithPoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mDotBitmap = BitmapLoader.loadBitmap(context, R.drawable.red_hotpoint_rect);
        LogUtil.debug("RadioButtonWithPoint", "init() mDotBitmap = " + mDotBitmap);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonWithPoint, 0, 0);
            try {
                // Reads attribute index 0 of the RadioButtonWithPoint styleable, defaulting to
                // true, into a field inherited from MRadioButton.
                mHasIndicator = ta.getBoolean(0, true);
            } finally {
                ta.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowDot) {
            if (!resetWidth) {
                resetWidth = true;
                // setWidth requests a new layout and redraw. Without the guard, every draw would
                // widen the view again.
                setWidth(getWidth() + RED_POINT_WIDTH);
            }
            float width =getPaint().measureText(getText().toString());
            float cx = width;
            float cy = 0;
            switch (mType) {
                case TYPE_BOTH:
                    int width1 = getWidth();
                    int height1 = getHeight();
                    // The x position is the text width plus half the space left over. For a 200 px
                    // view with 80 px of text, cx = 80 + 60 = 140.
                    cx = width + ((getWidth() - width) / 2);
                    cy =  mDotBitmap.getHeight()*1.7f;
                    LogUtil.debug("RadioButtonWithPoint","RadioButtonWithPoint.width=" + width1+"height=" + height1+"cx="+cx+"cy="+cy);
                    break;
                case TYPE_RIGHT:
                    // cx stays at the text width, so the dot sits right where the text ends. It is
                    // drawn lower, at twice the bitmap height.
                    cy = mDotBitmap.getHeight()*2.0f;
                    break;
                default:
                    cx = width + ((getWidth() - width) / 2);
                    cy =  mDotBitmap.getHeight()*1.7f;
                    break;
            }
            canvas.drawBitmap(mDotBitmap, cx, cy, mPaint);

        }
    }

    public boolean isShowDot() {
        return mShowDot;
    }

    public void setShowDot(boolean showDot) {
        // Uses the TYPE_BOTH placement by default.
        setShowDot(showDot, EmptyType.TYPE_BOTH);
    }

    public void setShowDot(boolean showDot, EmptyType emptyType) {
        mShowDot = showDot;
        mType = emptyType;
        invalidate();
    }

}
