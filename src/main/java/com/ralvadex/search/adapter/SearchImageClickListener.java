/*
 * Passes a click to SearchImageAdapter.onAdClicked with the image captured at construction,
 * between the NBS click enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchResultImage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchImageClickListener implements View.OnClickListener {
    private final SearchImageAdapter adapter;
    private final SearchResultImage image;

    SearchImageClickListener(SearchImageAdapter adapter, SearchResultImage image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        // Unlike the numbered image listeners, this one stores no position, so the adapter gets
        // only the image and the view.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onAdClicked(image, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
