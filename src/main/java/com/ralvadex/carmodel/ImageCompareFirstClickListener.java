/*
 * The pager adapter attaches this to a page's first frame when that page's first image entry
 * exists but has an empty path. A tap passes the captured page bean to onFirstImageClick, which
 * reports that image's style id.
 */
package com.ralvadex.carmodel;

import android.view.View;

import com.ralvadex.carmodel.bean.CompareImageBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImageCompareFirstClickListener implements View.OnClickListener {
    private final ImageComparePagerAdapter adapter;
    private final CompareImageBean.PositionListBean bean;


    ImageCompareFirstClickListener(ImageComparePagerAdapter adapter, CompareImageBean.PositionListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit hooks bracket the forwarded call for click tracking.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.onFirstImageClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
