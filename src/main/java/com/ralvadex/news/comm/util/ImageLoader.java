package com.ralvadex.news.comm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.drarono.root.image.ImageCallback;

/**
 * Loads the news pages' pictures into ImageViews with Glide. In the (url, radius, view) methods
 * the int is the corner radius in px (0: square corners); in the (url, view, int) methods it is
 * the placeholder drawable. Pictures are centre-cropped unless a method says otherwise.
 */
public class ImageLoader {

    private static final int CROP = 0;
    private static final int FIT = 1;
    private static final int CIRCLE = 2;

    private static RequestBuilder<Drawable> request(ImageView view, String url, float radius, int placeholder, int shape) {
        RequestOptions options = new RequestOptions();
        if (shape == CIRCLE) {
            options = options.transform(new CircleCrop());
        } else if (radius >= 1) {
            options = options.transforms(shape == FIT ? new FitCenter() : new CenterCrop(), new RoundedCorners((int) radius));
        } else if (shape == FIT) {
            options = options.fitCenter();
        } else {
            options = options.centerCrop();
        }
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        return Glide.with(view).load(url).apply(options);
    }

    private static void show(String url, float radius, ImageView view, int placeholder, int shape) {
        if (view == null) {
            return;
        }
        try {
            request(view, url, radius, placeholder, shape).into(view);
        } catch (Exception e) {
            // the view's activity is gone
            e.printStackTrace();
        }
    }

    public static void load(String url, ImageView view) {
        show(url, 0, view, 0, CROP);
    }

    public static void load(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    /** Loads the picture at the given size (px) rather than at the view's size. */
    public static void load(String url, ImageSize size, ImageView view) {
        if (view == null) {
            return;
        }
        if (size == null) {
            load(url, view);
            return;
        }
        try {
            Glide.with(view).load(url).apply(new RequestOptions().override(size.getWidth(), size.getHeight())).into(view);
        } catch (Exception e) {
            // the view's activity is gone
            e.printStackTrace();
        }
    }

    public static void load(String url, ImageView view, int placeholder) {
        show(url, 0, view, placeholder, CROP);
    }

    public static void loadImage(String url, ImageView view) {
        show(url, 0, view, 0, CROP);
    }

    public static void loadImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void loadImage(String url, float radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void loadImage(String url, ImageView view, int placeholder) {
        show(url, 0, view, placeholder, CROP);
    }

    /**
     * Tells the callback when the picture has loaded or failed; a callback that returns true from
     * onSuccess shows the picture itself.
     */
    public static void loadImage(String url, ImageView view, final ImageCallback callback) {
        loadImageWithCallback(url, view, 0, 0, 0, callback);
    }

    /**
     * Loads the picture at width x height (0: the view's size) with the given corner radius and
     * tells the callback.
     */
    public static void loadImageWithCallback(String url, ImageView view, int radius, int width, int height, final ImageCallback callback) {
        if (view == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = request(view, url, radius, 0, CROP);
            if (width > 0 && height > 0) {
                builder = builder.apply(new RequestOptions().override(width, height));
            }
            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onFail();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return callback != null && callback.onSuccess(resource);
                }
            }).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithDefault(String url, ImageView view, int placeholder) {
        show(url, 0, view, placeholder, CROP);
    }

    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholder) {
        show(url, 0, view, placeholder, CROP);
    }

    public static void display(String url, ImageView view) {
        show(url, 0, view, 0, CROP);
    }

    public static void display(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void displayImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void displayCorner(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void displayRoundImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void displayRounded(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void displayThumb(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    /** The whole picture fits in the view. */
    public static void displayFitImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, FIT);
    }

    public static void loadFittedImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, FIT);
    }

    /** A round avatar. */
    public static void displayAvatar(String url, ImageView view, int placeholder) {
        show(url, 0, view, placeholder, CIRCLE);
    }

    public static void loadAvatar(String url, ImageView view) {
        show(url, 0, view, 0, CIRCLE);
    }

    public static void loadAvatarWithPlaceholder(String url, ImageView view, int placeholder) {
        show(url, 0, view, placeholder, CIRCLE);
    }

    public static void loadCarImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, FIT);
    }

    public static void loadIcon(String url, int radius, ImageView view) {
        show(url, radius, view, 0, FIT);
    }

    public static void loadCornerImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void loadCover(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void loadCoverImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void loadDefault(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void loadRoundImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void loadRounded(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void loadRoundedImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    /** Rounded and darkened, for pictures that carry white text. */
    public static void loadRoundedImageDimmed(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
        if (view != null) {
            view.setColorFilter(Color.argb(0x4d, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void loadSizedImage(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void loadThumbnail(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void loadWithRadius(String url, int radius, ImageView view) {
        show(url, radius, view, 0, CROP);
    }

    public static void pauseRequests(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Glide.with(activity).pauseRequests();
        }
    }

    public static void resumeRequests(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Glide.with(activity).resumeRequests();
        }
    }

    /** Stops the activity's pending loads. */
    public static void clear(Activity activity) {
        pauseRequests(activity);
    }

    public static void clearMemoryCache(Context context) {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
