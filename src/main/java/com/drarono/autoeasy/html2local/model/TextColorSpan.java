package com.drarono.autoeasy.html2local.model;

import android.text.style.ForegroundColorSpan;

/**
 * Text colour run of an article card.
 */
public class TextColorSpan extends ForegroundColorSpan {

    public TextColorSpan(int color) {
        super(color);
    }
}
