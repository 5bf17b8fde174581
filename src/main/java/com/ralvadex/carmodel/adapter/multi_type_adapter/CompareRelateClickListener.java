/*
 * Click handler that stores a compare-related list entry and its image view when it is created. On
 * a tap it passes them, together with the tapped view, to the adapter's onItemClicked.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;
import android.widget.ImageView;

import com.ralvadex.carmodel.bean.carparam.CarCompareRelateBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CompareRelateClickListener implements View.OnClickListener {
    private final CarCompareAdapter adapter;
    private final CarCompareRelateBean.ListBean bean;
    private final ImageView imageView;

    CompareRelateClickListener(CarCompareAdapter adapter, CarCompareRelateBean.ListBean bean, ImageView imageView) {
        this.adapter = adapter;
        this.bean = bean;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        // The bean and image forwarded here are the ones fixed at construction; they are not
        // looked up from v, so the listener must be rebuilt whenever the row is bound to another
        // entry.
        adapter.onItemClicked(bean, imageView, v);
		NBSActionInstrumentation.onClickEventExit();
    }
}
