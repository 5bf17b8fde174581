/*
 * Click listener for the WeChat-styled chat button that SellerAdapter installs when a seller has a
 * media URL. It forwards the tap, with the bean and holder captured at bind time, to
 * onWeChatClick, which reports EVENT_WECHAT_CLICK.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class WeChatClickListener implements View.OnClickListener {
    private final SellerAdapter adapter;
    private final CarModelSellCommonSellerBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    WeChatClickListener(SellerAdapter adapter, CarModelSellCommonSellerBean bean, BaseWrapperMultiTypeViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls wrap the forward; exit runs only when
        // onWeChatClick returns normally.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onWeChatClick(bean, holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
