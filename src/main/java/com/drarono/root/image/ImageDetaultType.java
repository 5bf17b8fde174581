/*
 * Default image variants, each pairing a light, white or dark look with a size or a small logo.
 */
package com.drarono.root.image;

public enum ImageDetaultType {
    /**
     * 亮色普通图
     */
    IMGTYPE_LIGHT_NORMAL,

    /**
     * 白色普通图
     */
    IMGTYPE_WHITE_NORMAL,

    /**
     * 亮色小图
     */
    IMGTYPE_LIGHT_SMALL,

    /**
     * 亮色大图
     */
    IMGTYPE_LIGHT_BIG,

    /**
     * 暗夜普通图
     */
    IMGTYPE_DARK_NORMAL,

    /**
     * 暗夜小图
     */
    IMGTYPE_DARK_SMALL,

    /**
     * 暗色小Logo
     */
    IMGTYPE_DARK_SMALL_LOGO,
}
