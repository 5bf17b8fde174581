/*
 * Click handler that forwards its serial-info bean, the CacheManager given at construction and the
 * tapped view to CarModelIntroduceCardLayout.openDiffConfig, between the instrumentation enter and
 * exit hooks.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.ralvadex.carmodel.bean.summarize.SummarizeHeadSerialInfoBean;
import com.ralvadex.libcommon.tools.CacheManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialInfoExtraClickListener implements View.OnClickListener {

    private final CarModelIntroduceCardLayout layout;
    private final SummarizeHeadSerialInfoBean bean;
    /**
     * Held by reference and handed on at click time, so openDiffConfig sees the cache as it is
     * when the tap happens, not when the listener was made.
     */
    private final CacheManager extraData;

    SerialInfoExtraClickListener(CarModelIntroduceCardLayout layout, SummarizeHeadSerialInfoBean bean, CacheManager extraData) {
        this.layout = layout;
        this.bean = bean;
        this.extraData = extraData;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        layout.openDiffConfig(bean, extraData, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
