/*
 * Replaces text StringUtils.isEmpty reports as empty with ""; other text passes through unchanged.
 */
package presenter;

import com.ralvadex.carservice.widget.StringUtils;

/**
 * 数据格式转换工具类
 */
public class TextFormatter {

    public static String blankIfEmpty(String text) {
        return StringUtils.isEmpty(text) ? "" : text;
    }
}
