/*
 * Click handler holding an IntroduceHeadTabLayout and an untyped tag from construction. Each click
 * passes that tag and the clicked view to the layout's onVideoClick, between the instrumentation
 * enter and exit calls.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class VideoContentClickListener implements View.OnClickListener {

    private final IntroduceHeadTabLayout tabLayout;
    private final Object tag;

    VideoContentClickListener(IntroduceHeadTabLayout tabLayout, Object tag) {
        this.tabLayout = tabLayout;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        tabLayout.onVideoClick(tag, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
