/*
 * Click listener that keeps a fixed index and forwards each click, with the clicked view, to the
 * fragment's onPegCompareClick. The call is wrapped in instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.params;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class IndexClickListener implements View.OnClickListener {
  private final CompleteParamsFragemnt fragment;

  /**
   * Set once in the constructor, so each listener instance serves exactly one index.
   */
  private final int index;

  IndexClickListener(CompleteParamsFragemnt fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view,this);
    fragment.onPegCompareClick(index, view);
      NBSActionInstrumentation.onClickEventExit();
  }
}
