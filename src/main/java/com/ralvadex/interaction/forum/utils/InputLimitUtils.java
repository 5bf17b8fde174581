package com.ralvadex.interaction.forum.utils;

import android.text.InputFilter;
import android.widget.EditText;

import com.ralvadex.interaction.forum.activity.MicroPostPublicActivity;

/**
 * Length limits of the post editor's fields.
 */
public class InputLimitUtils {

    private InputLimitUtils() {
    }

    /**
     * Limits the field to maxLength characters; input past the limit is cut and a toast says so.
     */
    public static void setMaxLength(EditText editText, int maxLength) {
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new MicroPostPublicActivity.MaxLengthFilter(maxLength)});
        }
    }
}
