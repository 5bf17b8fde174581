/*
 * Click listener that holds a SearchUsedCarViewHolder. Each click calls that holder's
 * onLookMoreClick with the clicked view, wrapped in instrumentation enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class UsedCarClickListener implements View.OnClickListener {
    private final SearchUsedCarViewHolder holder;

    UsedCarClickListener(SearchUsedCarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        holder.onLookMoreClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
