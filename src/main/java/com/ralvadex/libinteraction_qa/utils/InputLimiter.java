package com.ralvadex.libinteraction_qa.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Caps how many characters an input field of the ask/answer pages takes.
 */
public class InputLimiter {

    public static void limit(EditText editText, int maxLength) {
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }
}
