/*
 * Draws progress as a stroke along the outline of a rounded square, going clockwise from the
 * top-left corner. The share of the perimeter traced equals the progress percent. Color, stroke
 * width and corner radius come from XML attributes and go into one Paint at construction.
 * onMeasure forces a square. setProgress stores the value and redraws, and onDraw rebuilds the
 * path each time by walking the edges and quarter arcs in order until the length runs out.
 */
package com.ralvadex.shortvideo.widget.shortvideo.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.shortvideo.R;

public class RoundReactProgressBar extends View {

    /**
     * In pixels, and it stays 0 when the attribute is not set.
     */
    private int radius;
    private int progressWidth;
    private int progressColor;

    /**
     * A percentage, not clamped; values above 100 still draw only the full outline, because each
     * segment is capped.
     */
    private int progress;

    private Paint paint;


    public RoundReactProgressBar(Context context) {
        super(context);
        initAttributes(context,null);
    }

    public RoundReactProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public RoundReactProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.shortvideo_RoundRectProgressBar);
        int count=array.getIndexCount();

        // Only attributes actually present are indexed, so a field whose attribute is missing
        // keeps 0: a transparent color, a hairline stroke or square corners.
        for (int i=0;i<count;i++){
            int attr=array.getIndex(i);
            if (attr==R.styleable.shortvideo_RoundRectProgressBar_shortvideo_progress_color){
                progressColor=array.getColor(attr,Color.BLUE);
            }
            else if (attr==R.styleable.shortvideo_RoundRectProgressBar_shortvideo_progress_width){
                progressWidth=array.getDimensionPixelSize(attr,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4,getResources().getDisplayMetrics()));
            }
            else if (attr==R.styleable.shortvideo_RoundRectProgressBar_shortvideo_progress_radius){
                radius=array.getDimensionPixelSize(attr,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4,getResources().getDisplayMetrics()));
            }
        }

        array.recycle();

          paint = new Paint();
          paint.setAntiAlias(true);
          paint.setDither(true);
          paint.setColor(progressColor);
          paint.setStyle(Paint.Style.STROKE);
          paint.setStrokeWidth(progressWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the smaller side for both dimensions and ignores the spec mode, so wrap_content
        // takes all the space it is offered.
        int w=MeasureSpec.getSize(widthMeasureSpec);
        int h=MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(Math.min(w, h), Math.min(w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The save and restore bracket the clip, so it does not leak into later drawing on this
        // canvas.
        canvas.save();


        Path bgPath = new Path();
        RectF r1=new RectF(0,0,getMeasuredWidth(),getMeasuredHeight());
        bgPath.addRoundRect(r1, radius, radius, Path.Direction.CCW);
        // The stroke is centred on the view's edges, so this clip cuts off the outer half of its
        // width.
        canvas.clipPath(bgPath);




        int w=getMeasuredWidth();
        int h=getMeasuredHeight();

        // Straight edge lengths once both corner radii are removed.
        int w2=w-(radius*2);
        int h2=h-(radius*2);

        // The full circle length; each corner uses a quarter of it.
        double arcLength=Math.PI*2*radius;
        double arcLength2=arcLength/4;

        double halfPerimeterLen =w2 +h2;
        // With a 100 by 100 view and radius 10: w2 and h2 are 80, each quarter arc is about 15.7,
        // and the perimeter is about 382.8.
        double perimeterLen=halfPerimeterLen*2+arcLength;
        double length=perimeterLen*this.progress/100D;

        Path path=new Path();
        // The thresholds are cumulative lengths going clockwise from the end of the top-left arc:
        // top edge, top-right arc, right edge, bottom-right arc, bottom edge, bottom-left arc,
        // left edge, then the top-left arc. The outline is drawn from the start up to the current
        // length.
        path.moveTo(radius,0);
        // At 50 percent, length is about 191.4: the top edge runs its full 80, and the top-right
        // arc and right edge are drawn. The bottom-right arc sweeps its full 90 degrees. The
        // bottom-edge test then compares 191.4 with 191.4 and fails, so drawing stops at the end
        // of that corner.
        path.lineTo((float) (radius+Math.min(length,w2)), 0);
        if (length>w2){
            // -90 degrees is the top of the corner circle; arcTo joins it to the current point
            // with a line.
            path.arcTo(new RectF(w-radius*2,0,w,radius*2),-90,cornerSweep(length-w2));
        }
        if (length>w2+arcLength2){
            path.lineTo(w, (float) (radius+Math.min(length-w2-arcLength2,h2)));
        }
        if (length>w2+arcLength2+h2){
            path.arcTo(new RectF(w-radius*2,h-radius*2,w,h),0,cornerSweep(length-w2-arcLength2-h2));
        }
        if (length>w2+arcLength2*2+h2){
            // The bottom edge runs right to left, so x falls from radius+w2 as length grows.
            path.lineTo((float) (radius+w2-Math.min(length-w2-h2-arcLength2*2,w2)),h);
        }
        if (length>w2*2+h2+arcLength2*2){
            path.arcTo(new RectF(0,h-radius*2,radius*2,h),90,cornerSweep(length-w2*2-h2-arcLength2*2));
        }
        if (length>w2*2+h2+arcLength2*3){
            // The left edge runs upward, so y falls from radius+h2.
            path.lineTo(0, (float) (radius+h2-Math.min(length-w2*2-h2-arcLength2*3,h2)));
        }
        if (length>h2*2+w2*2+arcLength2*3){
            path.arcTo(new RectF(0,0,radius*2,radius*2),180,cornerSweep(length-h2*2-w2*2-arcLength2*3));
        }

            //添加拐角效果
        CornerPathEffect cornerPathEffect=new CornerPathEffect(radius);
        // Rounds the joins between line and arc segments using the same radius.
        paint.setPathEffect(cornerPathEffect);
        canvas.drawPath(path, paint);

        canvas.restore();
    }

    /**
     * 设置进度条的进度
     * @param progress
     */
    public void setProgress(int progress){
        this.progress=progress;
        // invalidate only schedules a redraw; onDraw recomputes the path from the new value.
        invalidate();
    }

    public Path getCurrentPath(){
        return null;
    }

    private float cornerSweep(double length){
        // Turns arc length into degrees as length/radius radians, capped at 90. With radius 10 and
        // length 7.85 this gives 0.785 rad, or 45 degrees.
        return (float) Math.min(Math.toDegrees(length/radius), 90);
    }
}
