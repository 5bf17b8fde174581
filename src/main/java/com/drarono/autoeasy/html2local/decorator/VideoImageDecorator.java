/*
 * Shows a video thumbnail with a play icon centred over it. loadPic starts the download through
 * ImageLoader2 only on its first call and just redraws the view on later calls. After each draw,
 * onDrawAfter paints the shared icon bitmap in the middle of the view.
 */
package com.drarono.autoeasy.html2local.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.VideoImage;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public class VideoImageDecorator implements ResizeImageDecorator
{
    /**
     * Decoded once when the class loads and shared by every instance.
     */
    public static final Bitmap videoImage = NBSBitmapFactoryInstrumentation.decodeResource(
            AutoEasyApplication.getInstance().getResources(), R.drawable.news_progile_bt_video_carvideo_noplay);

    private String mUrl;

    /**
     * compareAndSet lets only one loadPic call start the download.
     */
    private AtomicBoolean hasLoaded = new AtomicBoolean(false);
    public VideoImageDecorator(String url)
    {
        mUrl = url;
    }

    @Override
    public void onDrawAfter(Canvas canvas, ImageView view)
    {
        int width = view.getWidth();
        int height = view.getHeight();

        int bmWidth = videoImage.getWidth();
        int bmHeight = videoImage.getHeight();

        // Centres the icon: a 300x200 view with a 60x60 icon gives left 120 and top 70, so dst
        // runs from 120,70 to 180,130.
        int sl = (width - bmWidth) / 2;
        int st = (height - bmHeight) / 2;

        Rect dst = new Rect(sl, st, sl + bmWidth, st + bmHeight);

        canvas.drawBitmap(videoImage, null, dst, VideoImage.paint);
    }

    @Override
    public void loadPic(ImageView view)
    {
        if (hasLoaded.compareAndSet(false, true)) {
            ImageLoader2.getInstance().displayImage(mUrl, view);
        } else {
            view.invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
    }

    /**
     * Loads at once and returns this so the call can be chained after construction.
     */
    public VideoImageDecorator loadNow(ImageView view){
        loadPic(view);
        return this;
    }
}
