/*
 * Forwards each click to the bound bottom view's onCarModelClick, wrapped in the instrumentation
 * agent's enter and exit calls.
 */
package com.ralvadex.news.widget.item;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
/*package*/ final class BottomClickListener implements View.OnClickListener {
  private final ItemSubViewNewBottom bottom;

  /*package*/ BottomClickListener(ItemSubViewNewBottom bottom) {
    this.bottom = bottom;
  }

  @Override public void onClick(View view) {
    // Enter and exit bracket the forwarded call on the same thread.
    NBSActionInstrumentation.onClickEventEnter(view, this);
    bottom.onCarModelClick(view);
    NBSActionInstrumentation.onClickEventExit();
  }
}
