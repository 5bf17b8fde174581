package presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading for the login screens (avatars).
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * isCrop shows the image cropped to a circle, as avatars are shown.
     */
    public static void loadImageWithCrop(String url, ImageView imageView, boolean isCrop) {
        if (!isCrop) {
            loadImage(url, imageView);
            return;
        }
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * The bitmap of a drawable resource (a share picture).
     */
    public static Bitmap decodeBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * The file path that a picked image's path or file URI names.
     */
    public static String toFilePath(String path) {
        Uri uri = Uri.parse(path);
        return "file".equals(uri.getScheme()) ? uri.getPath() : path;
    }
}
