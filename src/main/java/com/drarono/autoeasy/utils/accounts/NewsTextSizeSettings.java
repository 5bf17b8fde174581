package com.drarono.autoeasy.utils.accounts;

import com.drarono.autoeasy.tool.PreferenceUtil;

/**
 * Text size of news articles in dp ("18", "20" or "22"), as picked in the article settings.
 */
public class NewsTextSizeSettings {

    public static final String KEY = "news_content_fontsize";
    public static final int DEFAULT_SIZE = 18;

    private NewsTextSizeSettings() {
    }

    public static float getNewsTextSize() {
        try {
            return Float.parseFloat(PreferenceUtil.getString(KEY, String.valueOf(DEFAULT_SIZE)));
        } catch (NumberFormatException e) {
            return DEFAULT_SIZE;
        }
    }

    public static void setNewsTextSize(String size) {
        PreferenceUtil.put(KEY, size);
    }
}
