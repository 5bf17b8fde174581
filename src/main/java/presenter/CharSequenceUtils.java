/*
 * Null-tolerant CharSequence checks: emptiness, and content equality that compares any two
 * implementations character by character.
 */
package presenter;

public class CharSequenceUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * A StringBuilder "ab" against the String "ab" skips the String fast path, passes the length
     * check, and matches in both positions, so the result is true.
     */
    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int cs1Length = cs1.length();
        if (cs1Length != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < cs1Length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
