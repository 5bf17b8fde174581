/*
 * Colors every case-insensitive occurrence of each keyword in target by setting foreground spans
 * on content, using positions found in target, so content must hold the same text at the same
 * positions as target.
 */
package com.ralvadex.rongyun.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.rongyun.R;

import java.util.Collection;
import java.util.List;

/**
 * 文字高亮匹配工具类
 */
public class TextHighlighter {

    public static SpannableString highlightKeywords(List<String> keywords, SpannableString content,
                                                    String target) {
        if (DensityUtils2.isEmpty(target) || CollectionUtils.isEmpty((Collection) keywords) || content == null) {
            return content;
        }
        String lowerCaseTarget = target.toLowerCase();
        for (String keyword : keywords) {
            keyword = keyword.toLowerCase();
            // an empty keyword would match at the same index forever
            if (!keyword.isEmpty() && lowerCaseTarget.contains(keyword)) {
                // Matches step forward by the keyword length: with target xAbyab and keyword ab,
                // lowercasing gives xabyab and spans cover 1 to 3 and 4 to 6, while overlapping
                // hits such as aa in aaa mark only 0 to 2.
                int color = DensityUtils2.getColor(R.color.rong_color_tx_8);
                int keywordIndex = 0;
                int secIndex = keyword.length();
                int startIndex = lowerCaseTarget.indexOf(keyword, keywordIndex);
                int endIndex = startIndex + keyword.length();
                while (startIndex != -1) {
                    content.setSpan(new ForegroundColorSpan(color), startIndex,
                            endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    keywordIndex = startIndex + secIndex;
                    startIndex = lowerCaseTarget.indexOf(keyword, keywordIndex);
                    endIndex = startIndex + keyword.length();
                }
            }
        }
        return content;
    }
}
