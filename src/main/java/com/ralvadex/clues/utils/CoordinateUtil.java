package com.ralvadex.clues.utils;

/**
 * Coordinates as the API sends them (decimal strings).
 */
public class CoordinateUtil {

    private CoordinateUtil() {
    }

    /**
     * 0 for null, empty or malformed text.
     */
    public static double parseCoordinate(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
