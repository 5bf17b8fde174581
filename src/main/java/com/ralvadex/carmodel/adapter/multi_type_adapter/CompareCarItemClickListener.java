/*
 * Per-row click handler that CompareCarAdapter attaches on each bind. It holds the adapter, the
 * row's bean and its selection icon, and on click forwards them through the adapter's
 * package-private notifyItemClick.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;
import android.widget.ImageView;

import com.ralvadex.carmodel.bean.CompareCarItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CompareCarItemClickListener implements View.OnClickListener {

    private final CompareCarAdapter adapter;
    private final CompareCarItemBean bean;
    private final ImageView view;


    CompareCarItemClickListener(CompareCarAdapter adapter, CompareCarItemBean bean, ImageView view) {
        this.adapter = adapter;
        this.bean = bean;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the forwarded click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.notifyItemClick(bean, this.view, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
