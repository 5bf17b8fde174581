/*
 * Forwards each click to the bound bottom view's onForumClick, inside instrumentation enter and
 * exit calls.
 */
package com.ralvadex.news.widget.item;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
/*package*/ final class SubBottomClickListener implements View.OnClickListener {
  private final ItemSubViewNewBottom bottom;

  /*package*/ SubBottomClickListener(ItemSubViewNewBottom bottom) {
    this.bottom = bottom;
  }

  @Override public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    // Takes the same bottom type as BottomClickListener but routes to the forum handler instead of
    // the car-model one.
    bottom.onForumClick(view);
    NBSActionInstrumentation.onClickEventExit();
  }
}
