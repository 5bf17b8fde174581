package com.ralvadex.clues.view.dialog;

import android.app.Activity;

/**
 * The call buttons of the car model pages: calls a seller or a dealer's 400 number through
 * PhoneCallHelper, which fetches the number for the clue and dials it (the given number when the
 * lookup fails).
 */
public class ConsultDialog extends PhoneCallHelper {

    public void setSerialId(String serialId) {
        setCarParam(serialId);
    }

    /**
     * A seller of a dealer; sellerMobile is dialled when no number comes back.
     */
    public void callSeller(Activity activity, String sellerId, String vendorId, String sellerMobile, String carId,
                           String pageType, String clueSource, String originalData) {
        requestType2PhoneNumber(activity, sellerId, vendorId, sellerMobile, pageType, carId, clueSource, originalData);
    }

    /**
     * A dealer's 400 number; tel400 is dialled when no number comes back.
     */
    public void callVendor(Activity activity, String vendorId, int type, String tel400, String carId,
                           String pageType, String clueSource, String originalData) {
        requestPhoneNumber(activity, vendorId, type, tel400, pageType, clueSource, carId, originalData);
    }
}
