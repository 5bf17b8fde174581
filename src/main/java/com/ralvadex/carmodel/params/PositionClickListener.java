/*
 * Click listener holding a fixed position; a click passes it and the clicked view to the
 * fragment's onPegUnlockClick, bracketed by instrumentation calls.
 */
package com.ralvadex.carmodel.params;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PositionClickListener implements View.OnClickListener {
  private final CompleteParamsFragemnt fragment;

  /**
   * Captured once at construction; if items move, this listener keeps reporting the old position
   * until it is replaced.
   */
  private final int position;

  PositionClickListener(CompleteParamsFragemnt fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view,this);
    fragment.onPegUnlockClick(position, view);
      NBSActionInstrumentation.onClickEventExit();
  }
}
