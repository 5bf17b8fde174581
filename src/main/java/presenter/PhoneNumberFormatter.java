package presenter;

/**
 * Phone numbers as typed, with grouping spaces or dashes, turned back into plain digits.
 */
public class PhoneNumberFormatter {

    /**
     * Keeps only the digits, e.g. "138 0013 8000" gives "13800138000"; null gives "".
     */
    public static String normalize(String input) {
        if (input == null) {
            return "";
        }
        return input.replaceAll("[^0-9]", "");
    }
}
