package com.ralvadex.shortvideo.widget.supperadapter;

import android.view.View;

/**
 * A list adapter that shows one view after its rows.
 */
public interface FooterAdapter {
    void addFooterView(View footer);
}
