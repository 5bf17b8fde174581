/*
 * Draws a background of three coloured stripes (blue, gray, red) tilted across the view.
 * onSizeChanged works out the stripe rectangles from the view size, and onDraw draws them on a
 * canvas that is shifted and rotated. The stripes are as tall as the view's diagonal, so they
 * still reach the top and bottom edges after rotation.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class BMWView extends View {

    private int viewWidth;
    private int viewHeight;
    private int diagonal;
    private int side;
    //Colors
    private static final int blueStripeColor = Color.parseColor("#ffeff7ff");
    private static final int grayStripeColor = Color.parseColor("#ffe7edf3");
    private static final int redStripeColor = Color.parseColor("#fffdeaea");
    private boolean mSHow=true;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //rects
    private Rect leftStripe = new Rect(0, 0, 0, 0);
    private Rect middleStripe = new Rect(0, 0, 0, 0);
    private Rect rightStripe = new Rect(0, 0, 0, 0);

    public BMWView(Context context) {
        super(context);
    }

    public BMWView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rectangles are rebuilt only when the size really changes. Example: w=270, h=100 gives
        // diagonal 287 and side 100, so the stripes span x 0–100, 100–200 and 200–300.
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w;
            viewHeight = h;

            diagonal = (int) Math.sqrt((w*w)+(h*h));
            // The three stripes together are 3/2.7 of the width, a little wider than the view.
            side = (int) (viewWidth / 2.7f);
            //1st stripe
            leftStripe.set(0, 0, side, diagonal);
            //2nd stripe
            middleStripe.set(leftStripe.right, 0, leftStripe.right + side, diagonal);
            //3rd stripe
            rightStripe.set(middleStripe.right, 0, middleStripe.right + side, diagonal);
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing happens only while mSHow is true, which is its initial value.
        if (mSHow){
            //SAVE
            canvas.save();
            //TRANSLATE
            canvas.translate(0, - (diagonal - viewHeight) / 2);
            //ROTATE
            canvas.rotate(42.0f, viewWidth / 2, diagonal / 2);
            //1st stripe
            mPaint.setColor(blueStripeColor);
            canvas.drawRect(leftStripe, mPaint);
            //2nd stripe
            mPaint.setColor(grayStripeColor);
            canvas.drawRect(middleStripe, mPaint);
            //3rd stripe
            mPaint.setColor(redStripeColor);
            canvas.drawRect(rightStripe, mPaint);
            // Restoring the canvas undoes the translate and rotate, so later drawing on this
            // canvas is not tilted.
            canvas.restore();
        }
    }


}
