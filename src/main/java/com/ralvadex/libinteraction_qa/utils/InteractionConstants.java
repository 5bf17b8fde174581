/*
 * Shared constants: the default image size put into URL placeholders, and a request code.
 */
package com.ralvadex.libinteraction_qa.utils;

public class InteractionConstants {
    // 图片规格
    public static final String defaultSize = "120";
    public final static int requestCode = 1001;
}
