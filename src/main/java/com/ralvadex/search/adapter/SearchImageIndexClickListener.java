/*
 * Routes a tap to the image adapter's onFirstImageTapped with the image and position stored at
 * construction plus the clicked view.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchResultImage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchImageIndexClickListener implements View.OnClickListener {
    private final SearchImageAdapter adapter;
    private final SearchResultImage image;
    private final int position;

    SearchImageIndexClickListener(SearchImageAdapter adapter, SearchResultImage image, int i) {
        this.adapter = adapter;
        this.image = image;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Enter must run before the adapter call and exit after it, so the instrumentation spans
        // the whole adapter handling of the tap.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onFirstImageTapped(this.image, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
