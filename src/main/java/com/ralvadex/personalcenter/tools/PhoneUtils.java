package com.ralvadex.personalcenter.tools;

import android.text.TextUtils;

/**
 * Checks phone numbers typed by the user: an 11-digit mainland mobile number starting with 1.
 */
public class PhoneUtils {

    public static boolean isMobileNumber(String number) {
        return !TextUtils.isEmpty(number) && number.trim().matches("1\\d{10}");
    }

    public static boolean isPhoneNumber(String number) {
        return isMobileNumber(number);
    }
}
