/*
 * Passes a click to SearchImageAdapter.onFirstImageClickedIfPresent with the image and position
 * stored at construction, between the NBS click enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchResultImage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchImageSecondClickListener implements View.OnClickListener {
    private final SearchImageAdapter adapter;
    private final SearchResultImage image;
    private final int position;

    SearchImageSecondClickListener(SearchImageAdapter adapter, SearchResultImage image, int position) {
        this.adapter = adapter;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter method called is onFirstImageClickedIfPresent; the class name alone does not
        // show which handler a click reaches.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onFirstImageClickedIfPresent(image, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
