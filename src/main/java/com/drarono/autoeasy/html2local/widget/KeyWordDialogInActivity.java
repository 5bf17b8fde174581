/*
 * Variant of KeyWordDialog for use directly inside an activity. Tapping the button only finishes
 * the host activity. There is no dialog to dismiss and no publish screen is opened, so neither
 * sendDialogFragment nor the publish type is needed.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class KeyWordDialogInActivity extends KeyWordDialog {
	
    public KeyWordDialogInActivity(Context context) {
		super(context);
	}
	
	public KeyWordDialogInActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v == btnGo ) {
			((Activity) getContext()).finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
