package com.drarono.autoeasy.html2local.decorator;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Plain image of an article: loaded into the view once, on the first loadPic.
 */
public class NormalImageDecorator implements ResizeImageDecorator
{
    private String mUrl;
    private int mWidth;
    private int mHeight;
    private AtomicBoolean hasLoaded = new AtomicBoolean(false);

    public NormalImageDecorator(String url, int width, int height)
    {
        mUrl = url;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void onDrawAfter(Canvas canvas, ImageView view)
    {
    }

    @Override
    public void loadPic(ImageView view)
    {
        if (hasLoaded.compareAndSet(false, true)) {
            ImageLoader2.getInstance().displayImage(mUrl, view);
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
    }
}
