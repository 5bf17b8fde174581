/*
 * Passes a tap on a search result row to SerialSearchAdapter.openSerialList, along with the result
 * and display name chosen when the row was bound. The call is wrapped between
 * NBSActionInstrumentation's enter and exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.invoice.bean.SerialSearchResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialSearchClickListener implements android.view.View.OnClickListener {
    private final SerialSearchAdapter adapter;
    private final SerialSearchResult result;
    private final String name;

    SerialSearchClickListener(SerialSearchAdapter adapter, SerialSearchResult result, String name) {
        this.adapter = adapter;
        this.result = result;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.openSerialList(result,name,view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
