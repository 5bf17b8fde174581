/*
 * Hands a tap to the import serial list adapter's item handler along with the serial record and
 * row position captured at construction. The handler call sits between the instrumentation enter
 * and exit calls, so the recorded click lasts until the handler returns.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.ImportSerialBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImportSerialClickListener implements View.OnClickListener {
    private final ImportSerialListAdapter adapter;
    private final ImportSerialBean bean;
    private final int position;

    ImportSerialClickListener(ImportSerialListAdapter adapter, ImportSerialBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onItemClick(bean, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
