/*
 * Forwards a tap to the layout's openAdClick, passing the ad bean fixed when this listener was
 * built and the tapped view. The NBS instrumentation enter and exit calls bracket the forwarded
 * call.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;

@NBSInstrumented
final class CardModelClickListener implements View.OnClickListener {
    private final CarModelIntroduceCardLayout layout;
    private final AdBean bean;

    CardModelClickListener(CarModelIntroduceCardLayout layout, AdBean bean) {
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each listener carries one bean, so a separate instance is needed for each ad that should
        // open on click.
        layout.openAdClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
