/*
 * Click listener tied to one tag value. On every tap it passes the stored tag and the clicked view
 * to AppraiseBottomDialog.onRankClick, inside NBS click instrumentation.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class AppraiseTaggedListener implements View.OnClickListener {
    private final AppraiseBottomDialog dialog;
    /**
     * The tag is set once per instance, so each view that reports a different tag needs its own
     * listener.
     */
    private final Object tag;

    AppraiseTaggedListener(AppraiseBottomDialog dialog, Object tag) {
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dialog.onRankClick(tag, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
