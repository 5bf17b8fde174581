package presenter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the keywords found in a text (a search result's title, for example).
 */
public final class HighlightUtils {

    private HighlightUtils() {
    }

    /**
     * The text with every occurrence of each keyword (ignoring case) in the colour; null text
     * gives "".
     */
    public static Spanned highlight(String text, String[] keywords, int color) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || keywords == null) {
            return spannable;
        }
        String lower = text.toLowerCase();
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            String key = keyword.toLowerCase();
            int start = lower.indexOf(key);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = lower.indexOf(key, start + key.length());
            }
        }
        return spannable;
    }
}
