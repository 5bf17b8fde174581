/*
 * Click handler that closes the activity it was given by calling finish, with the click reported
 * to the NBS trace engine just before and just after.
 */
package com.drarono.autoeasy.module.cartype;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishReputationCloseClickListener
  implements View.OnClickListener
{
  final PublishReputationActivity activity;

  PublishReputationCloseClickListener(PublishReputationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
