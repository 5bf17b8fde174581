package com.drarono.viewmodel.interaction.zone;

/**
 * Numbers from the text the zone pages carry them in.
 */
public class ZoneParseUtils {

    /**
     * The number, or 0 when the text is null or not a whole number.
     */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
