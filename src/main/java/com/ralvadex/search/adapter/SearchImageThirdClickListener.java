/*
 * Passes a click to SearchImageAdapter.onSecondImageClicked with the image and position stored at
 * construction, between the NBS click enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchResultImage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchImageThirdClickListener implements View.OnClickListener {
    private final SearchImageAdapter adapter;
    private final SearchResultImage image;
    private final int position;

    SearchImageThirdClickListener(SearchImageAdapter adapter, SearchResultImage image, int position) {
        this.adapter = adapter;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter method called is onSecondImageClicked; the class name alone does not show
        // which handler a click reaches.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onSecondImageClicked(image, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
