package com.drarono.ycbaselib.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * The ways images are shown: DEFAULT (memory and disk cached), THUMBNAIL (smaller RGB_565
 * bitmaps for lists and grids) and CIRCLE.
 */
public class ImageDisplayOptions {

    public static final ImageDisplayOptions DEFAULT = new ImageDisplayOptions(base().build());
    public static final ImageDisplayOptions THUMBNAIL = new ImageDisplayOptions(
            base().bitmapConfig(Bitmap.Config.RGB_565).build());
    public static final ImageDisplayOptions CIRCLE = new ImageDisplayOptions(
            base().displayer(new CircleBitmapDisplayer()).build());

    /** The same options under the names the screens use. */
    public static final ImageDisplayOptions defaultOptions = DEFAULT;
    public static final ImageDisplayOptions thumbOptions = THUMBNAIL;
    public static final ImageDisplayOptions thumbnailOptions = THUMBNAIL;

    private final DisplayImageOptions options;

    public ImageDisplayOptions(DisplayImageOptions options) {
        this.options = options;
    }

    public static ImageDisplayOptions defaultOptions() {
        return DEFAULT;
    }

    public DisplayImageOptions getOptions() {
        return options;
    }

    private static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true);
    }
}
