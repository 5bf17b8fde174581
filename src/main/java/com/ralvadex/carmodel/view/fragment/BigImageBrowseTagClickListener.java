/*
 * Holds a fragment and a fixed tag from construction. On each click it passes both the tag and the
 * clicked view to the fragment's onUserClick, between the instrumentation hooks. Each distinct tag
 * needs its own instance.
 */
package com.ralvadex.carmodel.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BigImageBrowseTagClickListener implements View.OnClickListener {
    private final BigImageBrowseBaseFragment fragment;
    private final String tag;

    BigImageBrowseTagClickListener(BigImageBrowseBaseFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        fragment.onUserClick(tag, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
