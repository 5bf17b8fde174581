package common;

import android.text.TextUtils;

/**
 * Names typed on the nickname and real-name pages.
 */
public class NameValidator {

    /**
     * A name is invalid when it is empty or only blanks.
     */
    public static boolean isInvalid(String name) {
        return name == null || TextUtils.isEmpty(name.trim());
    }
}
