package com.drarono.autoeasy.module.cartype;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler that opens CarCompareActivity from the enclosing activity.
 */
@NBSInstrumented
class BrandOnlyTypeFragmentActivity$1 implements android.view.View.OnClickListener {
           final BrandOnlyTypeFragmentActivity this$0;

           BrandOnlyTypeFragmentActivity$1(BrandOnlyTypeFragmentActivity brandOnlyTypeFragmentActivity) {
                       this.this$0 = brandOnlyTypeFragmentActivity;
                               }

           @Override
           public void onClick(View v) {
                       // The enter and exit calls bracket the handler so the tracing agent can
                       // record the click. New work belongs between them.
                       NBSEventTraceEngine.onClickEventEnter(v, this);
                                  Intent intent = new Intent(this.this$0, CarCompareActivity.class);
                                  this.this$0.startActivity(intent);
                                  NBSEventTraceEngine.onClickEventExit();
                               }
       }
