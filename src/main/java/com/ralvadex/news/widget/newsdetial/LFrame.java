package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row of a detail page's body that wraps one content view (text, picture, video ...); the
 * page finds the content through getWrapedView.
 */
public class LFrame extends FrameLayout {
    private View wrapedView;

    public LFrame(Context context) {
        super(context);
    }

    /**
     * Puts view in place of the wrapped content.
     */
    public void wrap(View view, LayoutParams params) {
        removeAllViews();
        wrapedView = view;
        if (view != null) {
            addView(view, params);
        }
    }

    public View getWrapedView() {
        return wrapedView;
    }
}
