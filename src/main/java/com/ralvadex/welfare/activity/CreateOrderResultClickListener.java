/*
 * Click listener that passes every click to the order-result activity's onViewOrderClick, between
 * NBSActionInstrumentation enter and exit calls, so the exit runs after the handler returns.
 */
package com.ralvadex.welfare.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CreateOrderResultClickListener implements View.OnClickListener {
  private final CreateOrderResultActivity activity;

  CreateOrderResultClickListener(CreateOrderResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    activity.onViewOrderClick(view);
    NBSActionInstrumentation.onClickEventExit();
  }
}
