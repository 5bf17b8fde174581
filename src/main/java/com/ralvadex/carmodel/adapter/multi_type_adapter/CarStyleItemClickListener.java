/*
 * Click listener for the compare action of a car-style row. It captures the car bean, the row
 * bean, the title text view, the icon view, the layout and the view holder at bind time. On a tap
 * it hands all of them, plus the clicked view, to SummarizeCarStyleItemAdapter.onCompareClick. The
 * adapter therefore receives the same widget instances that were bound for that row.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.CarStyleSummaryBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarStyleItemClickListener implements View.OnClickListener {
    private final SummarizeCarStyleItemAdapter adapter;
    private final CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean carBean;
    /**
     * The holder and widget fields are references taken at bind time. They point at the holder's
     * current views, not at a snapshot.
     */
    private final BaseWrapperMultiTypeViewHolder holder;
    private final MultiTypeSummarizeCarStyleItemBean itemBean;
    private final LinearLayout layout;
    private final ImageView iconView;
    private final TextView titleView;

    CarStyleItemClickListener(SummarizeCarStyleItemAdapter summarizeCarStyleItemAdapter, CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean carListBean, MultiTypeSummarizeCarStyleItemBean multiTypeSummarizeCarStyleItemBean, TextView textView, ImageView imageView, LinearLayout linearLayout, BaseWrapperMultiTypeViewHolder baseWrapperMultiTypeViewHolder) {
        this.adapter = summarizeCarStyleItemAdapter;
        this.carBean = carListBean;
        this.itemBean = multiTypeSummarizeCarStyleItemBean;
        this.titleView = textView;
        this.iconView = imageView;
        this.layout = linearLayout;
        this.holder = baseWrapperMultiTypeViewHolder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Arguments are passed in the same order the constructor takes them: car bean, row bean,
        // title, icon, layout, holder, then the clicked view.
        this.adapter.onCompareClick(this.carBean, this.itemBean, this.titleView, this.iconView, this.layout, this.holder, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
