/*
 * Fills LiveAnswerPreviewActivity's from field with the string extra "from" of the activity's
 * launching intent.
 */
package com.drarono.autoeasy.module.answer;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class LiveAnswerPreviewActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

  @Override public void inject(Object object) {
    LiveAnswerPreviewActivity host = (LiveAnswerPreviewActivity) object;
    Intent intent_ = host.getIntent();
	Bundle bundle_ = intent_.getExtras();
    // Any failure, such as an intent with no extras (null bundle) or a non-string value, is caught
    // and printed, leaving host.from unchanged.
    try {
    
    host.from = (java.lang.String) bundle_.get("from"); 
    
    } catch (Exception e){ e.printStackTrace(); }
  }
}
