/*
 * Supplies the VIP badge drawables and normalizes and loads circular avatar images through
 * ImageLoader.
 */
package presenter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.drarono.autoeasy.module.login.R;
import com.drarono.root.image.ImageLoader;

/**
 * 图片加载工具
 */
public class LoginImageHelper {

    /**
     * Loaded once when the class initializes, so every caller gets the same Drawable instances.
     */
    private static Drawable VIP_YELLOW_DRAWABLE = com.ralvadex.libcommon.tools.DensityUtils2.getDrawable(R.drawable.login_ico_v_big_yellow);
    private static Drawable VIP_BLUE_DRAWABLE = com.ralvadex.libcommon.tools.DensityUtils2.getDrawable(R.drawable.login_ico_v_big_blue);
    private static Drawable VIP_DRARONO_DRAWABLE = com.ralvadex.libcommon.tools.DensityUtils2.getDrawable(R.drawable.login_ico_v_big_drarono);

    /**
     * Levels 1, 2 and 3 map to the three badges; any other level returns null.
     */
    public static Drawable getVipIcon(int level) {
        if (level == 1) {
            return VIP_YELLOW_DRAWABLE;
        } else if (level == 2) {
            return VIP_BLUE_DRAWABLE;
        } else if (level == 3) {
            return VIP_DRARONO_DRAWABLE;
        }
        return null;
    }

    /**
     * Null or empty input is returned unchanged; a value starting with "//" gains "https:" in
     * front, and every "{0}" is replaced with "120".
     */
    public static String fixImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("//")) {
                url = "https:" + url;
            }
            if (url.contains("{0}")) {
                url = url.replace("{0}", "120");
            }
        }
        return url;
    }

    /**
     * Suppresses the lint warning for the discarded result of the load chain.
     */
    @SuppressLint("CheckResult")
    public static void loadImage(String url, ImageView imageview) {
        ImageLoader.load(fixImageUrl(url)).setCircleCrop(true).into(imageview);
    }
}
