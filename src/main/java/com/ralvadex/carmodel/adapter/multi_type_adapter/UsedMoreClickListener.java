/*
 * Click listener for the used-car "more" row. It keeps the adapter and the bound bean and forwards
 * each tap to UsedMoreAdapter.onMoreClick, between the instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeUsedMoreBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class UsedMoreClickListener implements View.OnClickListener {
    private final UsedMoreAdapter adapter;
    private final MultiTypeSummarizeUsedMoreBean bean;

    UsedMoreClickListener(UsedMoreAdapter adapter, MultiTypeSummarizeUsedMoreBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onMoreClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
