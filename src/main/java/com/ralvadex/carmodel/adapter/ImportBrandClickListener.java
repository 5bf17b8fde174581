/*
 * Forwards a tap to the import brand adapter's brand handler, passing the brand record and
 * position fixed when the listener was built. The instrumentation enter and exit calls bracket the
 * handler, so the tracked click includes its whole run.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.ImportBrandBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImportBrandClickListener implements View.OnClickListener {
    private final ImportBrandAdapter adapter;
    private final ImportBrandBean bean;
    private final int position;

    ImportBrandClickListener(ImportBrandAdapter adapter, ImportBrandBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onBrandClicked(bean, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
