/*
 * Holds one shared, stateless click listener. Its private constructor leaves INSTANCE as the only
 * object. Each click goes to the fragment's static noopClick between the instrumentation enter and
 * exit hooks.
 */
package com.ralvadex.carmodel.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BigImageBrowseStaticClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new BigImageBrowseStaticClickListener();

    private BigImageBrowseStaticClickListener() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        BigImageBrowseBaseFragment.noopClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
