package com.ralvadex.clues.common;

/**
 * Settings shared by the inquiry forms for one run of the app.
 */
public class CluesConfig {

    /** The form was opened from a position in a list: its views report pfrom_pos 1. */
    public static boolean reportFromPos;

    /** The exit dialog of the transaction-price form shows its tip line. */
    public static boolean showTip;

    /** The serials whose transaction-price form is remembered for the exit dialog; null for none. */
    public static String[] CONFIGURED_SERIAL_IDS;

    private static String askPriceText = "询底价";
    private static String tipText = "";
    private static String bottomCueText = "";

    private CluesConfig() {
    }

    public static String getAskPriceText() {
        return askPriceText;
    }

    public static String getTipText() {
        return tipText;
    }

    public static String getBottomCueText() {
        return bottomCueText;
    }
}
