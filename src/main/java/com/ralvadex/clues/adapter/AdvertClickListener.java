/*
 * Click listener that carries one advert and its list position so a single adapter method can tell
 * which item was tapped; on click it calls the adapter's onAdClick with both and the tapped view,
 * between the click-event instrumentation enter and exit calls.
 */
package com.ralvadex.clues.adapter;

import android.view.View;

import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class AdvertClickListener implements View.OnClickListener {
    private final ADListAdapter adapter;
    private final int position;
    private final ClusLoanLikeInfo.AdvertBean advert;

    AdvertClickListener(ADListAdapter adapter, int position, ClusLoanLikeInfo.AdvertBean advert) {
        this.adapter = adapter;
        this.position = position;
        this.advert = advert;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onAdClick(position, advert, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
