package com.ralvadex.carmodel.utils;

import android.widget.EditText;

/**
 * Told the new text of an input box that InputBoxHelper watches.
 */
public interface TextChangeCallback {

    void onTextChanged(EditText editText, String text);
}
