/*
 * Click listener that closes the InstructionDialogActivity it was built with. The `finish()` call
 * is wrapped in `NBSEventTraceEngine` enter and exit calls so the click is traced. The exit call
 * runs only if `finish` returns normally.
 */
package com.drarono.autoeasy.module.usecar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InstructionDialogActivity$1 implements View.OnClickListener {
    final  InstructionDialogActivity activity;
    InstructionDialogActivity$1(InstructionDialogActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
