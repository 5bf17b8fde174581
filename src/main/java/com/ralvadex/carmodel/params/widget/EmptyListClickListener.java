/*
 * Set on the empty area beside the result list by ParamSearchView. A click reaches onViewClicked,
 * which hides the search view, clearing its query and keyboard. Instrumentation enter and exit
 * calls wrap it.
 */
package com.ralvadex.carmodel.params.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class EmptyListClickListener implements View.OnClickListener {
  private final ParamSearchView view;

  EmptyListClickListener(ParamSearchView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    NBSActionInstrumentation.onClickEventEnter(clicked, this);
    this.view.onViewClicked(clicked);
    NBSActionInstrumentation.onClickEventExit();
  }
}
