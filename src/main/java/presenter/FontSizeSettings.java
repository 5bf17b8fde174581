/*
 * Stores the article font size through ConfigManager, committing on every set, and maps the size
 * to a level.
 */
package presenter;

public class FontSizeSettings {
    public static final String KEY = "news_content_fontsize";

    public static final int MIN_FONT_SIZE = 16;
    public static final int LARGE_FONT_SIZE = 20;
    public static final int DEFAULT_FONT_SIZE = 18;
    public static final int MAX_FONT_SIZE = 22;

    public static void setFontSize(int fontSize) {
        ConfigManager.putInt(KEY,fontSize);
        ConfigManager.commit();
    }

    public static int getFontSize() {
        return ConfigManager.getInt(KEY, DEFAULT_FONT_SIZE);
    }

    public static int getFontLevel() {
        // Two points per level above the minimum: 16 gives 0, 18 gives 1 and 22 gives 3; odd sizes
        // round down, so 17 gives 0.
        return (getFontSize() - MIN_FONT_SIZE) / 2;
    }
}
