/*
 * A click listener that keeps the adapter, bean and holder from one bind. It forwards a tap to the
 * adapter's dispatchReviewClick between the instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeReviewHeadBean;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ReviewHeadClickListener implements View.OnClickListener {
    private final ReviewHeadAdapter owner;
    private final MultiTypeSummarizeReviewHeadBean bean;
    /**
     * The holder is kept rather than a position, so dispatchReviewClick can look up the position
     * when the tap happens.
     */
    private final BaseWrapperMultiTypeViewHolder holder;

    ReviewHeadClickListener(ReviewHeadAdapter owner, MultiTypeSummarizeReviewHeadBean bean, BaseWrapperMultiTypeViewHolder holder) {
        this.owner = owner;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        owner.dispatchReviewClick(bean, holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
