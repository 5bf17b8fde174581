package com.drarono.autoeasy.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Internal class representing the line connecting the two selected values of the RangeBar.
 */
class ConnectingLine {

    // Stroke width of the line in pixels.
    private final float mConnectingLineWeight;

    // Variable to hold Paint variable
    private final Paint mPaint;

    // The y position of this line
    private final float mY;

    /**
     * Constructor for the ConnectingLine.
     *
     * @param context                The parent RangeBar context.
     * @param y                      The y position of this line.
     * @param connectingLineWeight   The specified stroke width for the line.
     * @param color 					 The specified color for the line.
     */
    ConnectingLine (final Context context,
                    final float y,
                    final float connectingLineWeight,
                    final int color) {

        // Width to draw the line
        mConnectingLineWeight =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        connectingLineWeight,
                        context.getResources().getDisplayMetrics());

        mPaint = new Paint();
        mPaint.setColor(color);
        // The weight is taken as dp, so a weight of 8 on a density-2.0 screen gives a 16 px
        // stroke.
        mPaint.setStrokeWidth(mConnectingLineWeight);
        mPaint.setAntiAlias(true);

        // The y is fixed here, and RangeBar builds a new line in onSizeChanged when the height
        // changes.
        mY = y;

    }

    /**
     * Draws the connecting line between the two given thumbs.
     *
     * @param canvas The Canvas to draw on.
     * @param leftThumb The left Thumb to connect.
     * @param rightThumb The right Thumb to connect.
     */
    void draw (final Canvas canvas, final Thumb leftThumb, final Thumb rightThumb) {
        // Thumb positions are read at draw time, so the line follows drags without being rebuilt,
        // and it draws the same whichever thumb is further right.
        canvas.drawLine(leftThumb.getX(), mY, rightThumb.getX(), mY, mPaint);
    }

}
