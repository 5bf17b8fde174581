package com.ralvadex.taoche.inc;

/** Told the new text of an edit field after each change. */
public interface TextChangeCallback {
    void onTextChanged(String text);
}
