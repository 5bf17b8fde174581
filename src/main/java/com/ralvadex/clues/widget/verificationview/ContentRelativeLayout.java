package com.ralvadex.clues.widget.verificationview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The content part of a dealer row; it carries the serial that the row's dealer offers.
 */
public class ContentRelativeLayout extends RelativeLayout {

    private String serialId;

    public ContentRelativeLayout(Context context) {
        super(context);
    }

    public ContentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getSerialId() {
        return serialId;
    }
}
