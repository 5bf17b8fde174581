/*
 * Click listener bound to one OfficialWebBean at construction; each click hands that same bean to
 * the fragment's onOfficialWebClick, with instrumentation calls before and after.
 */
package com.ralvadex.carmodel.params;

import android.view.View;

import com.ralvadex.carmodel.bean.OfficialWebBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OfficialWebClickListener implements View.OnClickListener {
  private final CompleteParamsFragemnt fragment;

  private final OfficialWebBean bean;

  OfficialWebClickListener(CompleteParamsFragemnt fragment, OfficialWebBean bean) {
    this.fragment = fragment;
    this.bean = bean;
  }

  @Override
  public void onClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view,this);
    // If onOfficialWebClick throws, the exit instrumentation call below is skipped.
    fragment.onOfficialWebClick(bean);
      NBSActionInstrumentation.onClickEventExit();
  }
}
