/*
 * Click listener that hands the clicked view to FiltratePopupWindow.onCloseClick, wrapped in the
 * instrumentation enter and exit calls. It holds no state beyond the window it forwards to.
 */
package com.ralvadex.carmodel.params.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class WindowClickListener implements View.OnClickListener {
  private final FiltratePopupWindow window;

  WindowClickListener(FiltratePopupWindow window) {
    this.window = window;
  }

  @Override
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    this.window.onCloseClick(view);
    NBSActionInstrumentation.onClickEventExit();
  }
}
