/*
 * Stores news reading settings as strings in CacheManager under four keys: title font size, title
 * line height, content font size and content line height. Each preset method writes one matching
 * set of all four values (large, medium or small) and then commits. Only the content font size is
 * read back here, with "18" as its default.
 */
package com.ralvadex.personalcenter.tools;

import com.ralvadex.libcommon.tools.CacheManager;

public class NewsFontSettings {

    public static final String KEY_TITLE_FONT_SIZE = "news_title_fontsize";
    public static final String KEY_TITLE_HEIGHT = "news_title_high";
    public static final String KEY_CONTENT_FONT_SIZE = "news_content_fontsize";
    public static final String KEY_CONTENT_HEIGHT = "news_content_high";

    /**
     * Preset values, one per size; the apply method for a size writes that size's four values
     * together.
     */
    public static final String TITLE_FONT_LARGE = "48",
            TITLE_FONT_MEDIUM = "42", TITLE_FONT_SMALL = "36";
    public static final String TITLE_HEIGHT_LARGE = "58",
            TITLE_HEIGHT_MEDIUM = "50", TITLE_HEIGHT_SMALL = "43";
    public static final String CONTENT_FONT_LARGE = "22",
            CONTENT_FONT_MEDIUM = "20", CONTENT_FONT_SMALL = "18";
    public static final String CONTENT_HEIGHT_LARGE = "70",
            CONTENT_HEIGHT_MEDIUM = "60", CONTENT_HEIGHT_SMALL = "51";

    /**
     * 新闻标题字体大小设置
     */
    public static void setTitleFontSize(String mTitleSize) {
        CacheManager.getInstance().putString(KEY_TITLE_FONT_SIZE, mTitleSize);
    }

    /**
     * 新闻标题行距设置
     */
    public static void setTitleHeight(String mTitleHeight) {
        CacheManager.getInstance().putString(KEY_TITLE_HEIGHT, mTitleHeight);
    }

    public static String getContentFontSize() {
        return CacheManager.getInstance().getString(KEY_CONTENT_FONT_SIZE, "18");
    }

    /**
     * 新闻正文字体大小设置
     */
    public static void setContentFontSize(String mContentSize) {
        // This setter commits at once; the other setters only call putString, so the commit() at
        // the end of each preset follows them.
        CacheManager.getInstance().putString(KEY_CONTENT_FONT_SIZE, mContentSize);
        CacheManager.getInstance().commit();

    }

    public static int getContentFontSizeInt() {
        try {
            // A stored value that is not an integer is printed as an error and replaced by the
            // default 18.
            return Integer.parseInt(CacheManager.getInstance().getString(KEY_CONTENT_FONT_SIZE, "18"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 18;
    }

    /**
     * 新闻正文行距设置
     */
    public static void setContentHeight(String mContentHeight) {
        CacheManager.getInstance().putString(KEY_CONTENT_HEIGHT, mContentHeight);

    }

    // 大号字体
    public static void applyLargeTextPreset() {
        setTitleFontSize(TITLE_FONT_LARGE);
        setTitleHeight(TITLE_HEIGHT_LARGE);

        setContentFontSize(CONTENT_FONT_LARGE);
        setContentHeight(CONTENT_HEIGHT_LARGE);
        // This last commit covers the content height, which is written after setContentFontSize
        // has already committed.
        CacheManager.getInstance().commit();

    }

    // 中号字体
    public static void applyMediumTextPreset() {
        setTitleFontSize(TITLE_FONT_MEDIUM);
        setTitleHeight(TITLE_HEIGHT_MEDIUM);

        setContentFontSize(CONTENT_FONT_MEDIUM);
        setContentHeight(CONTENT_HEIGHT_MEDIUM);
        CacheManager.getInstance().commit();

    }

    // 小号字体
    public static void applySmallTextPreset() {
        setTitleFontSize(TITLE_FONT_SMALL);
        setTitleHeight(TITLE_HEIGHT_SMALL);

        setContentFontSize(CONTENT_FONT_SMALL);
        setContentHeight(CONTENT_HEIGHT_SMALL);
        CacheManager.getInstance().commit();
    }
}
