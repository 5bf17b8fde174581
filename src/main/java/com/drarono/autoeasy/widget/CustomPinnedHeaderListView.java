package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the task page; its list header (credits, sign-in, ad) scrolls with it.
 */
public class CustomPinnedHeaderListView extends ListView {

    public CustomPinnedHeaderListView(Context context) {
        super(context);
    }

    public CustomPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
