/*
 * Click handler for BrandOnlyTypeFragmentActivity that opens CarCompareActivity with an intent
 * carrying no extras. The NBSEventTraceEngine enter and exit calls bracket the click so it is
 * traced, with enter first and exit after the activity start.
 */
package com.drarono.autoeasy.module.cartype;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenCarCompareClickListener implements android.view.View.OnClickListener {
           final BrandOnlyTypeFragmentActivity activity;

           OpenCarCompareClickListener(BrandOnlyTypeFragmentActivity brandOnlyTypeFragmentActivity) {
                       this.activity = brandOnlyTypeFragmentActivity;
                               }

           @Override
           public void onClick(View v) {
                       NBSEventTraceEngine.onClickEventEnter(v, this);
                                  Intent intent = new Intent(this.activity, CarCompareActivity.class);
                                  this.activity.startActivity(intent);
                                  NBSEventTraceEngine.onClickEventExit();
                               }
       }
