/*
 * Click listener for the video-instruction look-up row. It stores the adapter and the bean from
 * bind time, and on a tap calls VideoInstructionLookUpAdapter.onLookUpClick between the
 * instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVideoInstructionLookUpBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class VideoInstructionClickListener implements View.OnClickListener {
    private final VideoInstructionLookUpAdapter adapter;
    private final MultiTypeSummarizeVideoInstructionLookUpBean bean;

    VideoInstructionClickListener(VideoInstructionLookUpAdapter adapter, MultiTypeSummarizeVideoInstructionLookUpBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The view is passed along, but the adapter decides the action from the bean alone.
        adapter.onLookUpClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
