/*
 * Cuts one horizontal slice out of a tall downloaded image and shows it in an ImageView. loadPic
 * keeps the view through a weak reference and registers with ImageLoadScheduler, and
 * onDetachedFromWindow unregisters it. When onBitmapLoaded receives the local file,
 * BigImageHelper.build decodes the slice that starts at mStartX and measures mWidth by mHeight.
 * The slice is then set on the view if the view still exists. getImageSize reports the original
 * dimensions given to setOriginWH.
 */
package com.drarono.autoeasy.html2local.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.drarono.autoeasy.html2local.model.BigImageHelper;
import com.drarono.autoeasy.tool.ImageLoadScheduler;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class BigImageDecorator implements ResizeImageDecorator, ImageLoadScheduler.ImageLoadCallback
{

    /**
     * mStartX is the top offset of the slice in the source image; mWidth and mHeight are the size
     * of the slice.
     */
    private int mStartX, mWidth, mHeight;
    private boolean mBigImageLoadFinished = false;
    private String mUrl;
    private int mOriginW = 0;
    private int mOriginH = 0;

    public BigImageDecorator(String url, int startX, int width, int height)
    {
        super();
        mUrl = url;
        mStartX = startX;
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
        mImageViewSoftReference = new WeakReference<ImageView>(view);
        ImageLoadScheduler.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow()
    {
        ImageLoadScheduler.getInstance().unregister(this);
    }

    @Override
    public String getImageUrl()
    {
        return mUrl;
    }

    @Override
    public ImageSize getImageSize()
    {
        // Both sides must be positive: setOriginWH(1080, 4000) yields a 1080x4000 size, while the
        // default of 0 yields null.
        return (mOriginW > 0 && mOriginH > 0) ? new ImageSize(mOriginW, mOriginH) : null;
    }

    @Override
    public void onBitmapLoaded(Bitmap loadedBitmap, File picPath)
    {
        // Set before any check, so isLoadFinished turns true even when the file is missing or
        // decoding fails.
        mBigImageLoadFinished = true;
        // A negative start marks an image that is not split, which this decorator cannot handle.
        if (mStartX < 0) {
            throw new RuntimeException("大图切割，但是未设置startx");
        }
        if (picPath == null) {
            ResourceUtils.logError("图片地址为空");
        } else {
            // For startX 1920, width 1080 and height 1920, the decoded region spans rows 1920 to
            // 3840 of the file.
            Bitmap bitmap = BigImageHelper.build(picPath.getAbsolutePath(), mStartX, mWidth, mHeight);
            if (bitmap == null) {
                ResourceUtils.logError("图片解析不对");
            }
            // The view is only weakly held, so it may already be gone.
            final ImageView imageView = mImageViewSoftReference.get();
            if (imageView == null) {
                ResourceUtils.log("弱引用 image 已不再=在");
            } else {
                imageView.setImageBitmap(bitmap);
                logEvent("onBitmapLoaded");
            }
        }
    }

    private void logEvent(String event)
    {

    }

    @Override
    public boolean isLoadFinished()
    {
        return mBigImageLoadFinished;
    }

    @Override
    public void onLoadFailed()
    {
        logEvent("onLoadFailed");
    }

    @Override
    public void onLoadCanceled()
    {
        logEvent("onLoadCanceled");
    }

    /**
     * Set by loadPic and read by onBitmapLoaded, so loadPic must run first.
     */
    private WeakReference<ImageView> mImageViewSoftReference;

    public BigImageDecorator setOriginWH(int originW, int originH)
    {
        mOriginW = originW;
        mOriginH = originH;
        return this;

    }

}
