package com.ralvadex.carmodel.widget.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The strip that holds a text ad on the car-model pages; it tells whether it is on screen, so
 * the page reports the ad's exposure once each time it comes into view.
 */
public class AdViewContainer extends LinearLayout {

    private final Rect visibleRect = new Rect();

    public AdViewContainer(Context context) {
        super(context);
    }

    public AdViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when no part of the container is on screen (hidden, detached or scrolled away).
     */
    public boolean isOutOfScreen() {
        if (!isShown() || getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        return !getGlobalVisibleRect(visibleRect);
    }

    /**
     * The name the style page asks under: true while the ad is out of sight, so a report is due
     * when it turns false.
     */
    public boolean isExposed() {
        return isOutOfScreen();
    }
}
