/*
 * Forwards a click to the image adapter's onSecondImageTapped, passing the stored image, the
 * stored position and the view that received the click.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchResultImage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchImageOtherClickListener implements View.OnClickListener {
    private final SearchImageAdapter adapter;
    private final SearchResultImage image;
    private final int position;

    /**
     * Captures all three values at bind time; none of the fields can be reassigned later because
     * they are final.
     */
    SearchImageOtherClickListener(SearchImageAdapter adapter, SearchResultImage image, int i) {
        this.adapter = adapter;
        this.image = image;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onSecondImageTapped(this.image, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
