/*
 * Handles clicks on one result row by calling SimpleResultListAdapter.openDetail with the holder
 * and transaction captured when the row was bound. The call is wrapped in instrumentation enter
 * and exit calls, so the click is recorded around the detail launch.
 */
package com.drarono.android.ychp.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.android.ychp.model.HttpTransaction;

@NBSInstrumented
final class TransactionClickListener implements View.OnClickListener {
    private final SimpleResultListAdapter.ResultViewHolder holder;
    private final HttpTransaction transaction;

    TransactionClickListener(SimpleResultListAdapter.ResultViewHolder holder, HttpTransaction transaction) {
        this.holder = holder;
        this.transaction = transaction;
    }

    @Override
    public void onClick(View v) {
        // The enter call must come before the action and the exit call after it, bracketing the
        // click handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SimpleResultListAdapter.openDetail(holder, transaction, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
