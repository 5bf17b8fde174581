package com.drarono.ycbaselib.imageloader;

import android.widget.ImageView;

import com.drarono.ycbaselib.component.YcBaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The app's image loading, on Universal Image Loader (set up on first use with the application
 * context): plain images, thumbnails and round avatars.
 */
public class ImageLoader2 {

    /** Told when an image has loaded (or failed); override what is needed. */
    public static class ImageLoadListener extends SimpleImageLoadingListener {
    }

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    private ImageLoader2() {
    }

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    /** The Universal Image Loader underneath. */
    public static ImageLoader getLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(YcBaseApplication.getInstance()));
        }
        return loader;
    }

    public ImageLoader getImageLoader() {
        return getLoader();
    }

    public void clearMemory() {
        getLoader().clearMemoryCache();
    }

    // ------------------------------------------------------------------ into views

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, ImageDisplayOptions.DEFAULT);
    }

    public void displayImage(String url, ImageView view, ImageDisplayOptions options) {
        if (view != null) {
            getLoader().displayImage(url, view, options.getOptions());
        }
    }

    /** Round. */
    public void displayCircle(String url, ImageView view) {
        displayImage(url, view, ImageDisplayOptions.CIRCLE);
    }

    public void displayImage(String url, ImageView view, ImageLoadingListener listener) {
        if (view != null) {
            getLoader().displayImage(url, view, ImageDisplayOptions.DEFAULT.getOptions(), listener);
        }
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options, ImageLoadingListener listener) {
        if (view != null) {
            getLoader().displayImage(url, view, options, listener);
        }
    }

    // ------------------------------------------------------------------ into listeners

    public void displayImage(String url, ImageLoadingListener listener) {
        getLoader().loadImage(url, ImageDisplayOptions.DEFAULT.getOptions(), listener);
    }

    public void loadImage(String url, ImageSize size, ImageDisplayOptions options, ImageLoadingListener listener) {
        getLoader().loadImage(url, size, options.getOptions(), listener);
    }
}
