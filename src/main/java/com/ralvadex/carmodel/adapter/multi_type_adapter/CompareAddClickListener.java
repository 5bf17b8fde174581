/*
 * Package-private click handler that wraps each tap on the add row in the instrumentation's enter
 * and exit calls and passes it on to the owning CompareAddAdapter's dispatchClick.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 final class CompareAddClickListener
        implements View.OnClickListener {

    private final CompareAddAdapter adapter;

     CompareAddClickListener(CompareAddAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.dispatchClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
