/*
 * Sends clicks to SearchCommunityImageView.onTwoImageClick with a URL array fixed at construction
 * and the clicked view, wrapped in NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchCommunityImageThirdClickListener implements View.OnClickListener {
    private final SearchCommunityImageView target;
    /**
     * The same array reference goes out on every click; a null given here reaches onTwoImageClick
     * as null.
     */
    private final String[] urls;

    SearchCommunityImageThirdClickListener(SearchCommunityImageView target, String[] urls) {
        this.target = target;
        this.urls = urls;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onTwoImageClick(this.urls, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
