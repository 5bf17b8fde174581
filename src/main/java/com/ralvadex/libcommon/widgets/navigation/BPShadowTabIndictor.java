package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row under a collapsing title bar, drawn over a light shadow.
 */
public class BPShadowTabIndictor extends BpTabIndicator {

    public BPShadowTabIndictor(Context context) {
        this(context, null);
    }

    public BPShadowTabIndictor(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setElevation(2 * context.getResources().getDisplayMetrics().density);
        }
    }
}
