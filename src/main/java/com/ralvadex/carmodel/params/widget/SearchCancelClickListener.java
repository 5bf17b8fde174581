/*
 * Set on the cancel text by ParamSearchView. A click reaches onViewClicked, which hides the search
 * view and clears its query and keyboard. The instrumentation enter and exit calls wrap that call.
 */
package com.ralvadex.carmodel.params.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchCancelClickListener implements View.OnClickListener {
  private final ParamSearchView view;

  SearchCancelClickListener(ParamSearchView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    NBSActionInstrumentation.onClickEventEnter(clicked, this);
    this.view.onViewClicked(clicked);
    NBSActionInstrumentation.onClickEventExit();
  }
}
