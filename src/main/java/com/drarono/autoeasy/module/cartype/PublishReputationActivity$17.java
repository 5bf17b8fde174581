package com.drarono.autoeasy.module.cartype;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishReputationActivity$17
  implements View.OnClickListener
{
  final PublishReputationActivity this$0;

  PublishReputationActivity$17(PublishReputationActivity activity)
  {
    this.this$0 = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Closing the screen sits between the trace enter and exit calls so the click is recorded
    // around it.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.this$0.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
