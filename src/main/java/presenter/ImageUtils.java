package presenter;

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
}
