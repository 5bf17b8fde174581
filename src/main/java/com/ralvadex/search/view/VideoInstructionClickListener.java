/*
 * Forwards a click to the video view's onMoreClick with the Context captured at construction and
 * the clicked view, between instrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class VideoInstructionClickListener implements View.OnClickListener {
    private final SearchVideoInstructionView videoView;
    private final Context context;

    VideoInstructionClickListener(SearchVideoInstructionView videoView, Context context) {
        this.videoView = videoView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Exit is reached only if onMoreClick returns without throwing.
        videoView.onMoreClick(context, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
