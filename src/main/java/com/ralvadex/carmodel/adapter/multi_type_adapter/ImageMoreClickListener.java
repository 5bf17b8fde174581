/*
 * Click listener for a colour title row. It passes the title bean captured at construction and the
 * clicked view to MoreInnerColorTitleAdapter.onTitleClicked.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.MultiTypeImageMoreInnerColorTitleBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImageMoreClickListener implements View.OnClickListener {
    private final MoreInnerColorTitleAdapter adapter;
    private final MultiTypeImageMoreInnerColorTitleBean titleBean;

    ImageMoreClickListener(MoreInnerColorTitleAdapter moreInnerColorTitleAdapter, MultiTypeImageMoreInnerColorTitleBean multiTypeImageMoreInnerColorTitleBean) {
        this.adapter = moreInnerColorTitleAdapter;
        this.titleBean = multiTypeImageMoreInnerColorTitleBean;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls bracket the forwarded call; keep them paired
        // around any added work.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onTitleClicked(this.titleBean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
