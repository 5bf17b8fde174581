/*
 * Turns a click into an ask-price request on the adapter that built it. The bean, tag and name are
 * fixed at construction and handed unchanged to DiffConfigCarNameAdapter.onAskPriceClick along
 * with the clicked view.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarNameBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BeanNameClickListener implements View.OnClickListener {
    private final DiffConfigCarNameAdapter adapter;
    private final MultyTypeDiffConfigCarNameBean bean;
    private final String tag;
    private final String name;

    BeanNameClickListener(DiffConfigCarNameAdapter adapter, MultyTypeDiffConfigCarNameBean bean, String tag, String name) {

        this.adapter = adapter;
        this.bean = bean;
        this.tag = tag;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The NBS enter and exit calls bracket the forwarded call. Exit is reached only when
        // onAskPriceClick returns without throwing.
        adapter.onAskPriceClick(bean, tag, name, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
