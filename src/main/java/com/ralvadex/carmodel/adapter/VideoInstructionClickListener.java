/*
 * Click handler that routes a captured video bean and the tapped view to
 * VideoInstructionAdapter.dispatchClick, wrapped by the instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVideoInstructionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class VideoInstructionClickListener implements View.OnClickListener {
    private final VideoInstructionAdapter adapter;
    /**
     * Bound once in the constructor, so every click on this listener reports the same video entry.
     */
    private final MultiTypeSummarizeVideoInstructionBean.VideosBean bean;

    VideoInstructionClickListener(VideoInstructionAdapter adapter, MultiTypeSummarizeVideoInstructionBean.VideosBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.dispatchClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
