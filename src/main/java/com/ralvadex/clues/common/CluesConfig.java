package com.ralvadex.clues.common;

import presenter.PriceAskIntents;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.clues.view.activity.ComplexOrderDriverDialogActivity;
import com.ralvadex.clues.view.activity.OrderDriverActivity;
import com.ralvadex.clues.view.activity.PriceReducedAlertActivity;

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

    /**
     * The price-drop entry: the test-drive page when the app runs in order mode 1 (the same rule
     * as PriceAskIntents), else the price-drop alert.
     */
    public static Intent createReduceAlertOrOrderDriverIntent(Activity activity, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        if (PriceAskIntents.orderMode == 1) {
            return OrderDriverActivity.createIntent(activity, serialId, carId, ctitle, ptitle, crgn, "");
        }
        return PriceReducedAlertActivity.createIntent(activity, serialId, carId, ctitle, ptitle, crgn);
    }

    public static Intent createOrderDriverWithDealerIdIntent(Activity activity, String serialId, String carId, String ctitle, String ptitle, String crgn, String dealerId) {
        return OrderDriverActivity.createIntent(activity, serialId, carId, ctitle, ptitle, crgn, dealerId);
    }

    public static Intent createOrderDriverWithDealerIdDialogIntent(Activity activity, String serialId, String carId, String ctitle, String ptitle, String crgn, String dealerId) {
        return ComplexOrderDriverDialogActivity.createIntent(activity, serialId, carId, dealerId, ctitle, ptitle, crgn);
    }
}
