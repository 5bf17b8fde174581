package com.ralvadex.personalcenter.tools;

/**
 * Hides the middle of a plate, engine or VIN number before it is shown: the first and last two
 * characters stay, the rest become '*' (texts of four characters or fewer are left as they are).
 */
public class CarInfoMasker {

    public static String mask(String text) {
        if (text == null || text.length() <= 4) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, 2));
        for (int i = 2; i < text.length() - 2; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - 2)).toString();
    }

    /** The task token from the last sign view answer; the task calls send it back. */
    private static String token;

    public static void saveToken(String value) {
        token = value;
    }

    public static String getToken() {
        return token;
    }
}
