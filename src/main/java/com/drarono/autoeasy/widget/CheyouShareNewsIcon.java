/*
 * Draws an overlay on top of a shared post's thumbnail based on a content type: none for a single
 * image, a centered image-count caption for several, or a centered video icon. The show methods
 * set the type and color filter and request a redraw; onDraw picks the overlay after the normal
 * image drawing. The paint, text height, icon size and icon bitmap are static, shared by every
 * instance and set up once when the class loads.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class CheyouShareNewsIcon extends ImageView {

    private int mType = 1;  //1:一张图片 2:多张图片 3:视频
    /**
     * Only read when mType is 2.
     */
    private int mPicCount = 0;

    public CheyouShareNewsIcon(Context context) {
        super(context);
    }

    public CheyouShareNewsIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNormal() {
        mType = 1;
        setColorFilter(null);
        invalidate();
    }

    public void showImages(int picCount) {
        mType = 2;
        mPicCount = picCount;
        // Images and video share ImageBoxViewMVP's filter; showNormal removes it by passing null.
        setColorFilter(ImageBoxViewMVP.lastPicWithMpore);
        invalidate();
    }

    public void showVideo() {
        mType = 3;
        setColorFilter(ImageBoxViewMVP.lastPicWithMpore);
        invalidate();
    }


    public static Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    static {
        // Static initializers run in textual order, so the paint has its 15 dp size before the
        // next block reads font metrics; the skin color is captured once, at class load.
        textPaint.setTextSize(ResourceUtils.dp2px(15));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.text_color_white));
    }

    public static int text_height;

    static {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        text_height = (int) (fontMetrics.bottom + fontMetrics.top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass draws the image first, so the overlay lands on top of it.
        super.onDraw(canvas);
        if (mType == 2) {
            drawPicsText(canvas);
        } else if (mType == 3) {
            drawVideoIcon(canvas);
        }
    }

    public static int VIDEO_ICON_SIDE = ResourceUtils.dp2px(30);
    /**
     * Decoded once from the application's resources and shared by all instances.
     */
    public static Bitmap videoImage = NBSBitmapFactoryInstrumentation.decodeResource(AutoEasyApplication.getInstance().getResources(), R.drawable.ic_video_player_center);

    private void drawVideoIcon(Canvas canvas) {
        int swidth = getWidth();
        int sheight = getHeight();

        // Centers the square icon: in a 200x150 view with a side of 60 px, it spans 70 to 130
        // across and 45 to 105 down.
        int sleft = (swidth - VIDEO_ICON_SIDE) / 2;
        int stop = (sheight - VIDEO_ICON_SIDE) / 2;

        Rect dst = new Rect(sleft, stop, VIDEO_ICON_SIDE + sleft, VIDEO_ICON_SIDE + stop);

        // A null source rect draws the whole bitmap, scaled into dst.
        canvas.drawBitmap(videoImage, null, dst, ImageBoxViewMVP.picPaint);
    }

    private void drawPicsText(Canvas canvas) {
        String text = "共" + mPicCount + "张";
        int text_width = (int) textPaint.measureText(text);
        // Centers the measured width, e.g. "共3张" measuring 45 px in a 200 px view gives sx 77; sy
        // is passed to drawText as the baseline.
        int sx = (getWidth() - text_width) / 2;
        int sy = (getHeight() - text_height) / 2;
        canvas.drawText(text, sx, sy, textPaint);
    }
}
