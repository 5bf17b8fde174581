/*
 * Forwards a tap to FeaturedCarView's first-feature handler, passing the HomeFearureBean fixed at
 * construction together with the tapped view.
 */
package com.ralvadex.carmodel.widget.home;

import android.view.View;

import com.ralvadex.carmodel.bean.HomeFearureBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FeatureBeanClickListener implements View.OnClickListener {

    private final HomeFearureBean featureBean;
    private final FeaturedCarView featuredCarView;

    FeatureBeanClickListener(FeaturedCarView featuredCarView, HomeFearureBean featureBean) {
        this.featuredCarView = featuredCarView;
        this.featureBean = featureBean;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the forwarded handler, so the click is reported around
        // all of it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        featuredCarView.onFirstFeatureClick(featureBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
