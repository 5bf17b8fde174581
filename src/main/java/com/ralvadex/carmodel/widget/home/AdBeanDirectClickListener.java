/*
 * Forwards a tap to FeaturedCarView's third-ad handler, passing the AdBean fixed at construction
 * and the tapped view.
 */
package com.ralvadex.carmodel.widget.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;

@NBSInstrumented
final class AdBeanDirectClickListener implements View.OnClickListener {

    private final FeaturedCarView featuredCarView;
    private final AdBean adBean;

    AdBeanDirectClickListener(FeaturedCarView featuredCarView, AdBean adBean) {
        this.featuredCarView = featuredCarView;
        this.adBean = adBean;
    }

    @Override
    public void onClick(View v) {
        // The handler runs between the enter and exit calls, so any time it takes is counted
        // inside the click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        featuredCarView.onThirdAdClick(adBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
