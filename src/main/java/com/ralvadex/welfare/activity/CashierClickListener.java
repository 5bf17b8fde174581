/*
 * Click listener that passes every click to the cashier activity's onBackClick, between
 * NBSActionInstrumentation enter and exit calls around that call.
 */
package com.ralvadex.welfare.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CashierClickListener implements View.OnClickListener {
  private final CashierActivity activity;

  CashierClickListener(CashierActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    activity.onBackClick(view);
    NBSActionInstrumentation.onClickEventExit();
  }
}
