package com.ralvadex.taoche.widget.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Mileage input (in 10,000 km): digits with one decimal point and at most two decimals.
 */
public class DrivenDistanceFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            return "";
        }
        return null;
    }
}
