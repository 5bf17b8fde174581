/*
 * URLSpan that draws its link text in a fixed blue with no underline, while click handling is
 * inherited from URLSpan.
 */
package com.drarono.autoeasy.model;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.URLSpan;

public class ForumContentSpan extends URLSpan {
    int linkColor = Color.parseColor("#2467d5");

    public ForumContentSpan(String url) {
        super(url);
    }

    public ForumContentSpan(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }
}
