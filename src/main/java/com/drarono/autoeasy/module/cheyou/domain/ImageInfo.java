/*
 * Describes one image for ImageLoadScheduler: its full and thumbnail URLs, its display size, its
 * placement rectangle and the loaded bitmap. The constructor stores the URL as both full and
 * thumbnail URL and flags GIFs. resize then sets the display size, places rect in horizontal slot
 * index and rewrites the thumbnail URL for that size. The scheduler reads getImageUrl and
 * getImageSize and hands the result to onBitmapLoaded, which notifies the listener unless cancel
 * was called first. Static helpers read the original size from a URL path, classify a source
 * string by prefix and turn a Uri into a file path.
 */
package com.drarono.autoeasy.module.cheyou.domain;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.tool.ImageLoadScheduler;
import com.drarono.autoeasy.widget.presenter.ImageBoxNewPresenter;

import java.io.File;

/**
 * 图片信息
 */
public class ImageInfo implements ImageLoadScheduler.ImageLoadable {
    /**
     * 源图的宽
     */
    public int originalWidth;

    /**
     * 源图的高
     */
    public int originalHeight;

    /**
     * 矩形的宽
     */
    public int width;

    /**
     * 矩形的高
     */
    public int height;
    public String url = "";

    /**
     * The loader fetches this URL rather than url; it differs from url only after resize rewrites
     * it.
     */
    public String thumbnailUrl = "";

    /**
     * Slot position in a horizontal strip, used by resize to compute the rectangle's left edge.
     */
    private int index = -1;//所在图片的位置

    @Override
    public String getImageUrl() {
        return thumbnailUrl;
    }

    @Override
    public ImageSize getImageSize(){
        return new ImageSize(this.width, this.height);
    }

    /**
     * This class never assigns sourceType; parseImageSource below gives a matching value.
     */
    public ImageSource sourceType;

    /**
     * 只是包含尺寸信息的Rect
     */
    public Rect rect;

    /**
     * 存放已经下载好的图
     */
    public Bitmap bitmap;
    public boolean isGif;
    public Rect gifRect;


    public boolean isSelected = false;
    public boolean isCancelled = false;

    private OnLoadListener listener;

    /**
     * A null url makes endsWith throw; the exception is caught, so isGif stays false and gifRect
     * stays null. rect is not checked here, but resize writes into it.
     */
    public ImageInfo(int index, String url, Rect rect, OnLoadListener listener) {
        this.url = url;
        thumbnailUrl = url;
        this.index = index;
        try{
            isGif = url.endsWith(".gif") || url.endsWith(".GIF");
            if(isGif){
                gifRect = new Rect();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        this.rect = rect;
        this.listener = listener;
    }

    public ImageInfo(int width, int height, int index, String url, Rect rect, OnLoadListener listener) {
        // The sizes are applied only after the delegated constructor has stored rect, which resize
        // writes into.
        this(index, url, rect, listener);
        resize(width, height);
    }


    public void resize(int width, int height){
        this.width = width;
        this.height = height;

        // Slots sit side by side with spacing between them; for example, index 2 with width 100
        // gives left = 200 + 2 * MORE_IMAGE_SPACE.
        int left = index * width + index * ImageBoxNewPresenter.MORE_IMAGE_SPACE;
        rect.set(left,0,left+width,height);

        // Called every time the size changes, so the thumbnail URL always matches the current
        // width and height.
        thumbnailUrl = buildThumbnailUrl(url, originalWidth, originalHeight, width, height);
    }

     public void cancel(){
        isCancelled = true;
        // Dropping the listener stops it being notified by a load that is still in flight.
        listener = null;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, File file) {
        // The bitmap is kept before the cancel check, so isLoadFinished turns true even for a
        // cancelled image.
        this.bitmap = bitmap;
        if (isCancelled) {
            return;
        }

        if (listener != null) {
            listener.onLoadSucc(this, index);
        }
    }

    @Override
    public boolean isLoadFinished() {
        return bitmap != null;
    }

    @Override
    public String toString() {
        return "ImageInfo{" +
                "hashcode="+this.hashCode()+
                "W="+width+
                ", H="+height+
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", rect=" + rect.toShortString() +
                ", bitmap=" + ((bitmap!=null)?true:false) +
                ", url='" + url + '\'' +
                '}';
    }

    public static boolean parseSizeFromUrl(ImageInfo imageInfo) {
        boolean modifySuccess = false;

        if(isHttpUrl(imageInfo.url)) {
            String temp = new String(imageInfo.url);
            int startPos = temp.indexOf("/w", temp.indexOf("://") + 3);
            if (startPos != -1) {
                int middlePos = temp.indexOf("_h", startPos);
                if (middlePos != -1) {
                    try {
                        String sWidth = temp.substring(startPos + 2, middlePos);
                        int endPos = temp.indexOf("_", middlePos + 2);
                        String sHeight = temp.substring(middlePos + 2, endPos);
                        int w = Integer.parseInt(sWidth);
                        int h = Integer.parseInt(sHeight);
                        if (w > 0 && h > 0) {
                            imageInfo.originalWidth = w;
                            imageInfo.originalHeight = h;
                            modifySuccess = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return modifySuccess;
    }


    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    public static String buildThumbnailUrl(String url, int originalWidth, int originalHeight, int viewWidth, int viewHeight){
        // Empty URLs and a zero view width return the input unchanged.
        if(TextUtils.isEmpty(url) || viewWidth==0){
            return url;
        }

        String result;
        String temp = new String(url);
        try {
            // Only the "700_0_max" segment changes; for a 200x150 view it becomes "200_150_max". A
            // URL without that segment comes back unchanged.
            result  = temp.replace("700_0_max",viewWidth +
                    "_"+viewHeight+
                    "_max");
        } catch (Exception ignore) {
            result = url;
        }

        return result;
    }

    /**
     * Prefixes are tested in order and the first match wins, so "https" also counts as HTTP. An
     * empty or unrecognised prefix gives NO_DEFINE.
     */
    public static ImageSource parseImageSource(String sourceUrl){
        return  TextUtils.isEmpty(sourceUrl) ? ImageSource.NO_DEFINE
                : sourceUrl.startsWith("http") ? ImageSource.HTTP
                : sourceUrl.startsWith("file") ? ImageSource.FILE
                : sourceUrl.startsWith("content") ? ImageSource.CONTENT_PROVIDER
                : sourceUrl.startsWith("assets") ? ImageSource.ASSETS
                : sourceUrl.startsWith("drawable") ? ImageSource.RES
                : ImageSource.NO_DEFINE;
    }

    /**
     * Returns null for a null uri. Otherwise it starts from "" and keeps "" for unknown schemes
     * and failed lookups. No scheme and "file" both use the Uri path. "content" reads the
     * MediaStore DATA column of the first row.
     */
    public static String resolveUriPath(Uri uri){
        String path = null;

        if(uri != null){
            path = "";
            try {
                String scheme = uri.getScheme();
                if(scheme == null)
                    path = uri.getPath();
                else if("file".equals(scheme))
                    path = uri.getPath();
                else if ("content".equals(scheme)) {
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Cursor cursor = AutoEasyApplication.getInstance().getContentResolver().query(uri, proj, null, null, null);
                    if (cursor != null) {
                        int column_index = -1;
                        if (cursor.moveToFirst()) {
                            column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        }

                        // An empty cursor never sets the column index, so it stays -1 and the path
                        // becomes "".
                        if(column_index>-1)
                            path = cursor.getString(column_index);
                        else
                            path = "";
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return path;
    }



    public interface OnLoadListener {
        void onLoadSucc(ImageInfo imageInfo, int index);
    }

    public enum ImageSource {
        /**
         * Image is in drawable resources
         */
        RES,

        /**
         * Image is a local file
         */
        FILE,

        /**
         * Image is in assets of application
         */
        ASSETS,

        /**
         * Image is contented by ContentProvider
         */
        CONTENT_PROVIDER,

        /**
         * Image is downloaded from HTTP
         */
        HTTP,

        /**
         * not define
         */
        NO_DEFINE;
    }
}
