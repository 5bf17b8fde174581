/*
 * Click listener holding a fixed slot number; a click passes it and the clicked view to the
 * fragment's onPegInquiryClick, between instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.params;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SlotClickListener implements View.OnClickListener {
  private final CompleteParamsFragemnt fragment;

  /**
   * Not checked here; any int, including a negative one, is passed through unchanged.
   */
  private final int slot;

  SlotClickListener(CompleteParamsFragemnt fragment, int slot) {
    this.fragment = fragment;
    this.slot = slot;
  }

  @Override
  public void onClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view,this);
    fragment.onPegInquiryClick(slot, view);
      NBSActionInstrumentation.onClickEventExit();
  }
}
