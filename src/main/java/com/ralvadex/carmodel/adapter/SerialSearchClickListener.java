/*
 * Click handler for search results that forwards a captured search result and text string,
 * together with the tapped view, to SerialSearchAdapter.openSerialList, wrapped by the
 * instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.SerialSearchResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialSearchClickListener implements View.OnClickListener {
    private final SerialSearchAdapter adapter;
    private final SerialSearchResult result;
    /**
     * Passed through unchanged; it is whatever string the adapter supplied when creating the
     * listener.
     */
    private final String text;

    SerialSearchClickListener(SerialSearchAdapter adapter, SerialSearchResult result, String text) {
        this.adapter = adapter;
        this.result = result;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openSerialList(result, text, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
