package com.ralvadex.carservice.view;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click on the question entry under the violation results.
 */
@NBSInstrumented
final class QaClickListener implements View.OnClickListener {
    private final Context context;

    QaClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ViolationResultFooterView.onQaClick(this.context, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
