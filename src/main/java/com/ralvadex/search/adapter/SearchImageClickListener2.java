/*
 * Routes a tap to the image adapter's onSingleImageTapped, handing over the image, position and
 * view; the instrumentation enter and exit calls wrap that handoff.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchResultImage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchImageClickListener2 implements View.OnClickListener {
    private final SearchImageAdapter adapter;
    private final SearchResultImage image;
    /**
     * Set once in the constructor, so the click reports the position from bind time, not one read
     * when tapped.
     */
    private final int position;

    SearchImageClickListener2(SearchImageAdapter adapter, SearchResultImage image, int i) {
        this.adapter = adapter;
        this.image = image;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onSingleImageTapped(this.image, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
