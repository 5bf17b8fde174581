/* Stand-in for the RongCloud IM SDK (not served): lets the app's calls run; there is no IM server, so it never connects. */
package io.rong.imkit.emoticon;

import android.text.SpannableStringBuilder;

/** The SDK swaps emoji for its own images; here the text is returned as it is. */
public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input == null ? null : new SpannableStringBuilder(input);
    }
}
