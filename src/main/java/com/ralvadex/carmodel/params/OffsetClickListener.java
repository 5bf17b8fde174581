/*
 * Click listener holding a fixed offset; a click passes that offset and the clicked view to the
 * fragment's onPegRemoveClick, between instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.params;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OffsetClickListener implements View.OnClickListener {
  /**
   * Held strongly, so the fragment stays reachable as long as a view keeps this listener.
   */
  private final CompleteParamsFragemnt fragment;

  private final int offset;

  OffsetClickListener(CompleteParamsFragemnt fragment, int offset) {
    this.fragment = fragment;
    this.offset = offset;
  }

  @Override
  public void onClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view,this);
    fragment.onPegRemoveClick(offset, view);
      NBSActionInstrumentation.onClickEventExit();
  }
}
