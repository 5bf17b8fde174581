package com.drarono.autoeasy.module.login.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of the login fields (phone, password, codes): keeps only visible ASCII characters,
 * so spaces, Chinese and emoji typed or pasted are dropped.
 */
public class InputCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean allowed = c > 0x20 && c < 0x7f;
            if (!allowed && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (allowed && kept != null) {
                kept.append(c);
            }
        }
        // null keeps the source as typed
        return kept;
    }
}
