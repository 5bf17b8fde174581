package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Passes its tag unchanged to onExpertVideoClick, not onVideoClick as HeadTabSelectListener does.
 */
@NBSInstrumented
final class HeadTabClickListener implements View.OnClickListener {

    private final IntroduceHeadTabLayout tabLayout;
    private final Object tag;

    HeadTabClickListener(IntroduceHeadTabLayout tabLayout, Object tag) {
        this.tabLayout = tabLayout;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Kept between enter and exit so the agent times this click.
        tabLayout.onExpertVideoClick(tag, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
