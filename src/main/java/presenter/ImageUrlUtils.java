/*
 * Rewrites image URLs into size variants and reads local image dimensions. One group substitutes a
 * size placeholder or prefixes https: onto URLs. Another cuts a URL at its first underscore and
 * appends a width based on ScreenUtil's screen width (divided by three, as is, or times five),
 * then _0_100 and the original extension. buildSquareUrl makes the same cut with a fixed 100 and
 * .jpg. The last two methods decode only the bounds of a file path.
 */
package presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ImageUrlUtils {

    public static String defaultSize = "120";
    public static String defaultSuffix = "_120";

    public static String replaceSizeSuffix(String url, String size) {
        String pattern = "_{0}";
        return replaceImageSize(url, pattern, size);
    }

    public static String toHttpsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only a leading "//" gets the https: prefix; any other non-empty URL comes back
        // untouched.
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    public static String replaceImageSize(String url, String oldSize, String size) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The prefix is added whenever "http" appears nowhere in the string, with no check for a
        // leading "//".
        if (!url.contains("http")) {
            url = "https:" + url;
        }
        // Every occurrence of oldSize is replaced; the "{0}" fallback with defaultSize applies
        // only when oldSize is absent, and a URL with neither comes back as is.
        if (url.contains(oldSize)) {
            return url.replace(oldSize, size);
        } else if (url.contains("{0}")) {
            return url.replace("{0}", defaultSize);
        }
        return url;
    }

    public static String buildThirdWidthUrl(Context context, String originalUrl) {
        String resultUrl = originalUrl;
        if (TextUtils.isEmpty(resultUrl)) {
            return "";
        }
        if (resultUrl.contains("_")) {
            if (resultUrl.contains("http") && !resultUrl.contains("storage")) {
                int firstIndex = resultUrl.indexOf("_");
                int lastIndex = resultUrl.lastIndexOf(".");
                String extension = resultUrl.substring(lastIndex, resultUrl.length());
                int screenWidth = ScreenUtil.getScreenWidth(context);
                int width = screenWidth / 3;
                String newUrl = resultUrl.substring(0, firstIndex);
                newUrl = newUrl + "_" + width + "_0_100" + extension;
                resultUrl = newUrl;
            }
        }
        return resultUrl;
    }

    public static String buildScreenWidthUrl(Context context, String originalUrl) {
        String resultUrl = originalUrl;
        if (TextUtils.isEmpty(resultUrl)) {
            return "";
        }
        // Same cut as buildThirdWidthUrl but with the full screen width, giving prefix +
        // "_1080_0_100" + extension on a 1080-pixel screen.
        if (resultUrl.contains("_")) {
            if (resultUrl.contains("http") && !resultUrl.contains("storage")) {
                int firstIndex = resultUrl.indexOf("_");
                int lastIndex = resultUrl.lastIndexOf(".");
                String extension = resultUrl.substring(lastIndex, resultUrl.length());
                int screenWidth = ScreenUtil.getScreenWidth(context);
                String newUrl = resultUrl.substring(0, firstIndex);
                newUrl = newUrl + "_" + screenWidth + "_0_100" + extension;
                resultUrl = newUrl;
            }
        }
        return resultUrl;
    }

    public static String buildFiveTimesWidthUrl(Context context, String originalUrl) {
        String resultUrl = originalUrl;
        if (TextUtils.isEmpty(resultUrl)) {
            return "";
        }
        if (resultUrl.contains("_")) {
            if (resultUrl.contains("http") && !resultUrl.contains("storage")) {
                int firstIndex = resultUrl.indexOf("_");
                int lastIndex = resultUrl.lastIndexOf(".");
                String extension = resultUrl.substring(lastIndex, resultUrl.length());
                int screenWidth = ScreenUtil.getScreenWidth(context);
                // Five times the screen width, so 1080 gives 5400.
                int width = screenWidth * 5;
                String newUrl = resultUrl.substring(0, firstIndex);
                newUrl = newUrl + "_" + width + "_0_100" + extension;
                resultUrl = newUrl;
            }
        }
        return resultUrl;
    }

    public static String buildSquareUrl(String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return "";
        }
        String url = originalUrl;
        if (originalUrl.contains("_")) {
            String base = originalUrl.substring(0, originalUrl.indexOf("_"));
            url = base + "_100_0_100.jpg";
        }
        return url;
    }

    public static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes the decode fill only outWidth and outHeight without allocating
        // pixel memory.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        return new int[]{width, height};
    }

    public static double getAspectRatio(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // Height is divided by width, so a 1080 by 1920 image gives about 1.78; because the
        // division is in double, a zero width yields Infinity or NaN rather than an exception.
        return (double) height / width;
    }
}
