/*
 * Forwards each click to ItemViewCarsPk.onCarsPkClick, passing the Context captured at
 * construction and wrapping the call in instrumentation enter and exit calls.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarsPkClickListener implements View.OnClickListener {
  private final ItemViewCarsPk carsPk;
  private final Context context;

  CarsPkClickListener(ItemViewCarsPk myEntity, Context context) {
    this.carsPk = myEntity;
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    // The stored Context is passed, not the clicked view's own context.
    carsPk.onCarsPkClick(context, view);
    NBSActionInstrumentation.onClickEventExit();
  }
}
