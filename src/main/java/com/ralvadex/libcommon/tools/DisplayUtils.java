package com.ralvadex.libcommon.tools;

/**
 * Screen sizes and dp conversion, as ResourceUtils gives them.
 */
public class DisplayUtils extends ResourceUtils {
}
