/*
 * Holds the state of one image slot: its source url, a thumbnail url derived from it, its
 * on-screen rect and, once loaded, its bitmap. The slot's index places its rect in a horizontal
 * row, and setNewWidthAndHeight recomputes both the rect and the thumbnail url from the display
 * size. The loader reads getImageUrl and getImageSize, then calls onBitmapLoaded, which notifies
 * the listener unless abort ran first. Static helpers parse original sizes out of urls, turn file
 * or content Uris into paths and classify path prefixes.
 */
package com.drarono.ycbaselib.model;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.drarono.ycbaselib.component.YcBaseApplication;
import com.drarono.ycbaselib.presenter.ImageBoxPresenterImpl;
import com.drarono.ycbaselib.tools.ImageItems;

import java.io.File;

public class ImageInfo implements ImageItems.ImageItem {

    /**
     * Display size, set by setNewWidthAndHeight and reported to the loader through getImageSize.
     */
    public int W;
    public int H;
    /**
     * Original network size, written only by getNetOriginSize and zero until then.
     */
    public int oriW;
    public int oriH;
    public ImageSource is;
    /**
     * 需要绘制的大图的url
     */
    public String url = "";
    /**
     * 显示需要的缩略图的url
     */
    public String thumbnailUrl = "";
    /**
     * 当前控件所占的rect，方便设置后进行实际hight的计算
     */
    public Rect rect;
    /**
     * 加载完成的图片
     */
    public Bitmap bitmap;
    /**
     * 在自己所在的controller中的Index
     */
    private int mIndexInAll = -1;
    /**
     * 当前图是否为gif
     */
    public boolean isGif;

    /**
     * Cleared by abort, so a late onBitmapLoaded reports nothing.
     */
    private IPicLoadListener mLoadListener;
    public boolean isNeedDrawMore = false;
    public boolean isAbort = false;

    public Rect gifRect;

    public ImageInfo(int width, int height, int index, String url, Rect rect,
                     IPicLoadListener loadListener) {
        // Delegates first so the index and rect are stored before setNewWidthAndHeight uses them;
        // the rect passed in must be non-null.
        this(index, url, rect, loadListener);
        this.setNewWidthAndHeight(width, height);
    }

    public ImageInfo(int index, String url, Rect rect, IPicLoadListener loadListener) {
        this.url = url;
        // The thumbnail equals the full url until a display width is applied.
        this.thumbnailUrl = url;
        mIndexInAll = index;
        try {
            // Only a lowercase or uppercase .gif suffix counts; a null url throws here, the
            // exception is caught and isGif stays false.
            isGif = url.endsWith(".gif") || url.endsWith(".GIF");
            if (isGif) {
                gifRect = new Rect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.rect = rect;
        this.mLoadListener = loadListener;
    }

    /**
     * 设置显示宽高，并据此计算rect和缩略图url
     */
    public void setNewWidthAndHeight(int width, int height) {
        this.W = width;
        this.H = height;

        // Slots sit side by side: with index 2, width 300 and spacing 10, left = 600 + 20 = 620
        // and right = 920, with height as the bottom.
        int temp = mIndexInAll * width + mIndexInAll * ImageBoxPresenterImpl.spacing;
        this.rect.set(temp, 0, temp + width, height);

        // A width of 0 leaves the thumbnail equal to url (see replaceImageUrl).
        this.thumbnailUrl = replaceImageUrl(url, oriW, oriH, width, height);
    }

    public void abort() {
        isAbort = true;
        mLoadListener = null;
    }

    @Override
    public String getImageUrl() {
        return thumbnailUrl;
    }

    /**
     * 从url中形如 /w600_h394_ 的片段解析网络原图的宽高，写入oriW和oriH
     *
     * @return 是否解析成功
     */
    public static boolean getNetOriginSize(ImageInfo imageInfo) {
        if (!isRemoteUrl(imageInfo.url)) {
            return false;
        }

        boolean getSucc = false;

        String url = new String(imageInfo.url);
        int wIndex = url.indexOf("/w", url.indexOf("://") + 3);
        int hIndex;
        if (wIndex != -1 && (hIndex = url.indexOf("_h", wIndex)) != -1) {
            try {
                String sw = url.substring(wIndex + 2, hIndex);

                // Without an underscore after the height, indexOf returns -1 and substring throws;
                // the catch below leaves oriW and oriH untouched and the result false.
                String sh = url.substring(hIndex + 2, url.indexOf("_", hIndex + 2));

                int w = Integer.parseInt(sw);
                int h = Integer.parseInt(sh);
                // Zero or negative sizes are rejected, so oriW and oriH are only ever overwritten
                // with positive values.
                if (w > 0 && h > 0) {
                    imageInfo.oriW = w;
                    imageInfo.oriH = h;
                    getSucc = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getSucc;
    }

    public static boolean isRemoteUrl(String url) {
        // Any url starting with "http" counts, so https urls pass as well.
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    /**
     * 将url中的700_0_max尺寸替换为目标宽高，得到缩略图的url
     */
    public static String replaceImageUrl(String originImageUrl, int w1, int h1, int w2, int h2) {
        // A width of 0 means no display size is known yet, so the url is returned as it is.
        if (TextUtils.isEmpty(originImageUrl) || w2 == 0) {
            return originImageUrl;
        }

        String thumUrl = new String(originImageUrl);

        try {
            // Every occurrence is replaced: with w2 = 300 and h2 = 200, "700_0_max" becomes
            // "300_200_max". A url without the token comes back unchanged.
            thumUrl = thumUrl.replace("700_0_max", w2 + "_" + h2 + "_max");
        } catch (Exception e) {
        }

        return thumUrl;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, File file) {
        // The bitmap is kept even after abort, so isLoadFinished still turns true.
        this.bitmap = bitmap;
        if (!isAbort && mLoadListener != null) {
            mLoadListener.onLoadSucc(this, mIndexInAll);
        }
    }

    @Override
    public ImageSize getImageSize() {
        return new ImageSize(W, H);
    }

    @Override
    public boolean isLoadFinished() {
        return bitmap != null;
    }

    public static String uriToFilePath(Uri uri) {
        if (uri == null)
            return null;
        // Starts empty, so a content Uri with no matching row or no DATA column yields "" instead
        // of null; only a null Uri returns null.
        String path = "";
        try {

            String scheme = uri.getScheme();
            if (scheme == null) {
                path = uri.getPath();
            } else if ("file".equals(scheme)) {
                path = uri.getPath();
            } else if ("content".equals(scheme)) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Queries the application's content resolver for the media DATA column, which
                // holds the file path.
                Cursor cursor = YcBaseApplication.getInstance().getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Prefixes are checked in order and the first match wins; anything else, a plain absolute path
     * such as /sdcard/a.jpg included, gives NO_DEFINE.
     */
    public static ImageSource getImageSource(String path) {
        if (TextUtils.isEmpty(path)) {
            return ImageSource.NO_DEFINE;
        }
        if (path.startsWith("http")) {
            return ImageSource.HTTP;
        }
        if (path.startsWith("file")) {
            return ImageSource.FILE;
        }
        if (path.startsWith("content")) {
            return ImageSource.CONTENT_PROVIDER;
        }
        if (path.startsWith("assets")) {
            return ImageSource.ASSETS;
        }
        if (path.startsWith("drawable")) {
            return ImageSource.RES;
        }
        return ImageSource.NO_DEFINE;
    }

    @Override
    public String toString() {
        return "ImageInfo{" +
                "hashcode=" + hashCode() +
                "W=" + W +
                ", H=" + H +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", rect=" + rect.toShortString() +
                ", bitmap=" + (bitmap != null) +
                ", url='" + url + '\'' +
                '}';
    }

    public enum ImageSource {
        RES,                // 源  drawable中加载 类似于"drawable://" + R.drawable.basketball
        FILE,               // 源  从文件夹读图 类似于"file:///mnt/sdcard/pic/a.jpg"
        ASSETS,             // 源  从Asset文件夹读图 类似于"assets://basketball.png"
        CONTENT_PROVIDER,   // 源  从提供者读图 类似于contentprovider:// content://media/external/audio/albumart/13
        HTTP,               // 源  网络
        NO_DEFINE           //  未定义
    }

    /**
     * Called by onBitmapLoaded with the slot's own index once a bitmap arrives.
     */
    public interface IPicLoadListener {
        void onLoadSucc(ImageInfo imageInfo, int indexInAll);
    }


}
