/*
 * Wraps the ImageLoader builder in fixed presets so callers pick a placeholder theme, a size
 * class, a crop or a callback by method name instead of chaining calls. Each method starts a new
 * load for the URL and ends with into(imageView), so every option must be set before that last
 * call. loadSized alone works out a target size, taking it from the view or, failing that, from
 * the screen via computeTargetSize.
 */
package com.ralvadex.interactionbase.utils;

import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.news.comm.util.ImageSize;
import com.ralvadex.news.untils.CropTransformation;
import com.drarono.root.image.ImageCallback;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

public class ImageLoadHelper {

    // Small image - light placeholder
    public static void loadLightSmall(String url, int placeholderId, ImageView imageView) {
        ImageLoader.load(url)
                .setHolderRes(placeholderId)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                .into(imageView);
    }

    // Normal image - light placeholder
    public static void loadLightNormal(String url, int placeholderId, ImageView imageView) {
        ImageLoader.load(url)
                .setHolderRes(placeholderId)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                .into(imageView);
    }

    // Big/large image - light placeholder
    public static void loadLightBig(String url, int placeholderId, ImageView imageView) {
        ImageLoader.load(url)
                .setHolderRes(placeholderId)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(imageView);
    }

    // Small image - dark placeholder
    public static void loadDarkSmall(String url, int placeholderId, ImageView imageView) {
        ImageLoader.load(url)
                .setHolderRes(placeholderId)
                .setDefaultType(ImageDetaultType.IMGTYPE_DARK_SMALL)
                .into(imageView);
    }

    // Normal image - dark placeholder
    public static void loadDarkNormal(String url, int placeholderId, ImageView imageView) {
        ImageLoader.load(url)
                .setHolderRes(placeholderId)
                .setDefaultType(ImageDetaultType.IMGTYPE_DARK_NORMAL)
                .into(imageView);
    }

    // With callback (default light normal type)
    public static void loadWithCallback(String url, ImageView imageView, ImageCallback callback) {
        ImageLoader.load(url)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                .setCallback(callback)
                .into(imageView);
    }

    // With callback and placeholder (no default type)
    public static void loadWithSizeCallback(String url, int placeholderId, ImageView imageView, ImageCallback callback) {
        // Passes null as the default type where the themed presets pass a light or dark type, so
        // only the given placeholder resource is set here.
        ImageLoader.load(url)
                .setHolderRes(placeholderId)
                .setDefaultType(null)
                .setCallback(callback)
                .into(imageView);
    }

    // Cropped image with top crop
    public static void loadCropped(String url, ImageView imageView, int placeholderId, int width, int height, ImageCallback callback) {
        ImageLoader.load(url)
                .setHolderRes(placeholderId)
                .setTransformation(new CropTransformation(width, height, CropTransformation.CropType.TOP))
                .setDefaultType(null)
                .setCallback(callback)
                .into(imageView);
    }

    // Rounded corners with center crop
    public static void loadRounded(String url, ImageView imageView, int radius) {
        // Sets center crop and corner radius but gives no placeholder or default type.
        ImageLoader.load(url)
                .centerCrop(true)
                .setCornerRadius(radius)
                .into(imageView);
    }

    // Circle with center crop
    public static void loadCircle(String url, ImageView imageView) {
        ImageLoader.load(url)
                .setCircleCrop(true)
                .centerCrop(true)
                .into(imageView);
    }

    // Sized image with default type
    public static void loadSized(String url, ImageSize imageSize, ImageView imageView) {
        // A caller-supplied size wins. A null size is worked out from the view at call time, so
        // calling before layout falls through to the screen-based fallback.
        ImageSize size = imageSize != null ? imageSize : computeTargetSize(imageView);
        ImageLoader.load(url)
                .setSize(size.getWidth(), size.getHeight())
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(imageView);
    }

    /**
     * Picks a target size from the view, preferring its real dimensions and squaring whichever
     * side is known.
     */
    private static ImageSize computeTargetSize(ImageView imageView) {
        // Taking the larger of the measured and the laid-out size covers a view that has been
        // measured but not laid out, or the reverse. For example, a measured height of 0 and a
        // height of 300 give 300.
        int height = Math.max(imageView.getMeasuredHeight(), imageView.getHeight());
        int width = Math.max(imageView.getMeasuredWidth(), imageView.getWidth());
        if (height > 0 && width > 0) {
            return new ImageSize(width, height);
        }
        if (height > 0) {
            // Only the height is known, so a height of 300 with a width of 0 gives a 300 by 300
            // square.
            return new ImageSize(height, height);
        }
        if (width > 0) {
            return new ImageSize(width, width);
        }
        // Fall back to a square of the screen's shorter side
        DisplayMetrics displayMetrics = AppGlobals.getDisplayMetrics();
        // The shorter screen side is used, so a 1080 by 1920 portrait screen and a 1920 by 1080
        // landscape screen both give a 1080 by 1080 target.
        if (displayMetrics.heightPixels > displayMetrics.widthPixels) {
            width = displayMetrics.widthPixels;
        } else {
            width = displayMetrics.heightPixels;
        }
        return new ImageSize(width, width);
    }
}
