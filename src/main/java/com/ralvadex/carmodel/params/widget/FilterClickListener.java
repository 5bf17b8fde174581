/*
 * Click listener that carries one filter bean and a list, both fixed at construction. On each
 * click it hands them, together with the clicked view, to FiltratePopupWindow.onConfigClick. The
 * instrumentation enter and exit calls bracket the forward.
 */
package com.ralvadex.carmodel.params.widget;

import android.view.View;

import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
final class FilterClickListener implements View.OnClickListener {
  private final FiltratePopupWindow window;
  private final TableCellBean.FiltrateBean bean;
  /**
   * A raw List, passed through unchanged with no element type checked.
   */
  private final List list;

  FilterClickListener(FiltratePopupWindow window, TableCellBean.FiltrateBean bean, List list) {
    this.window = window;
    this.bean = bean;
    this.list = list;
  }

  @Override
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    this.window.onConfigClick(this.bean, this.list, view);
    NBSActionInstrumentation.onClickEventExit();
  }
}
