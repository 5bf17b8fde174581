/*
 * Forwards clicks from a view to DraftboxActivity.onClearClick, wrapping the call in click enter
 * and exit instrumentation events.
 */
package com.ralvadex.personalcenter.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Simple OnClickListener proxy to connect the view hierarchy to the object.
 */
@NBSInstrumented
final class DraftboxClickListener implements View.OnClickListener {

  private final DraftboxActivity activity;

  DraftboxClickListener(DraftboxActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View activity) {
    NBSActionInstrumentation.onClickEventEnter(activity, this);
    // Here the parameter named activity is the clicked View, while this.activity is the stored
    // screen that receives it.
    this.activity.onClearClick(activity);
    NBSActionInstrumentation.onClickEventExit();
  }
}
