/*
 * Forwards a tap on an album cell to CarAlbumItemProvider.onAlbumClick with the album group and
 * view holder captured at bind time, running the handler between the instrumentation enter and
 * exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SearchResultCarImage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class AlbumGroupClickListener implements View.OnClickListener {
    private final CarAlbumItemProvider provider;
    private final SearchResultCarImage.AlbumGroup group;
    private final BaseWrapperMultiTypeViewHolder holder;

    AlbumGroupClickListener(CarAlbumItemProvider provider, SearchResultCarImage.AlbumGroup group, BaseWrapperMultiTypeViewHolder holder) {
        this.provider = provider;
        this.group = group;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The holder is passed instead of a position, so the provider reads the position when the
        // tap happens.
        provider.onAlbumClick(this.group, this.holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
