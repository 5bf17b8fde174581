/*
 * Set on the clear icon by ParamSearchView. Each click is handed to onViewClicked, which empties
 * the search text. The instrumentation enter and exit calls bracket that forwarding call.
 */
package com.ralvadex.carmodel.params.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CloseClickListener implements View.OnClickListener {
  private final ParamSearchView view;

  CloseClickListener(ParamSearchView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    NBSActionInstrumentation.onClickEventEnter(clicked, this);
    this.view.onViewClicked(clicked);
    NBSActionInstrumentation.onClickEventExit();
  }
}
