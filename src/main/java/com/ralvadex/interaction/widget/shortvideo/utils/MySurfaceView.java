/*
 * Shows a progress overlay on a SurfaceView by erasing a growing pie wedge from a rounded-rect
 * bitmap drawn over a black background. The constructor renders the drawable once into a mutable
 * bitmap and registers for surface callbacks. setProgress turns a percentage into a sweep angle
 * and redraws. surfaceCreated redraws with the stored angle, so a value set before the surface
 * existed appears once it does.
 */
package com.ralvadex.interaction.widget.shortvideo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    SurfaceHolder holder;
    float sweepAngle = 0;
    Bitmap progressBitmap;
    float radius;
    boolean isDrawing;
    float ratio;

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();//получаем holder
        holder.addCallback(this);
        progressBitmap = drawableToBitmap(ResourceUtils.getDrawable(R.drawable.interaction_drawable_round_rect_progress)).copy(Bitmap.Config.ARGB_8888, true);
        // Half the bitmap's diagonal, so a circle of this radius centred on the bitmap reaches all
        // four corners. For a 150 by 120 px bitmap it is sqrt(75² + 60²), about 96.0.
        radius = (float) Math.sqrt(Math.pow(progressBitmap.getWidth() / 2, 2) + Math.pow(progressBitmap.getHeight() / 2, 2));
        ratio = 0.4752F;

    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // 固定的宽高
        int w = ResourceUtils.dp2px(75);
        int h = ResourceUtils.dp2px(60);

        // 取 drawable 的颜色格式
        System.out.println("Drawable\u8f6cBitmap");
        // Keeps an alpha channel unless the drawable reports itself fully opaque, in which case
        // the smaller RGB_565 format is enough.
        Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // The bounds make the drawable fill the whole fixed 75 by 60 dp bitmap.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void setProgress(float progress) {
        // Maps a 0 to 100 percentage to degrees; for example, 25 gives 90.
        sweepAngle = progress * 360 / 100;
        // Nothing is drawn while the surface is not available (lockCanvas returns null).
        redraw();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        redraw();
    }

    private void redraw() {
        Canvas lockedCanvas = this.holder.lockCanvas();//锁定view的canvas，获取锁定的canvas引用
        drawProgress(lockedCanvas);
        if (lockedCanvas != null) {
            this.holder.unlockCanvasAndPost(lockedCanvas);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    private void drawProgress(Canvas canvas) {
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            Paint mPaint = new Paint();
            mPaint.setFilterBitmap(false);
            // The offscreen layer is sized to the bitmap, so the DST_OUT arc erases only the
            // bitmap's pixels and not the black fill beneath. restoreToCount then composites the
            // result onto the canvas.
            int layerId = canvas.saveLayer(0, 0, progressBitmap.getWidth(), progressBitmap.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(progressBitmap, 0, 0, mPaint);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));//只显示非重合部分
            // Draws a pie wedge starting at 0 degrees (the right side) and sweeping clockwise by
            // sweepAngle. Its circle is centred on the bitmap with the half-diagonal radius, so a
            // full sweep clears the whole bitmap.
            canvas.drawArc(new RectF(-(radius - progressBitmap.getWidth() / 2), -(radius - progressBitmap.getHeight() / 2), radius + progressBitmap.getWidth() / 2, radius + progressBitmap.getHeight() / 2), 0, sweepAngle, true, mPaint);
            canvas.restoreToCount(layerId);
        }
    }

}
