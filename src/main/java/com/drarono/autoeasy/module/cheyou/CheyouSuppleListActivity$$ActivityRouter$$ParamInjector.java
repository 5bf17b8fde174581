/*
 * Copies the type and from extras into the activity's String fields, each read guarded by its own
 * try block.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CheyouSuppleListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		CheyouSuppleListActivity realTarget = (CheyouSuppleListActivity) target;
		Bundle bundle = realTarget.getIntent().getExtras();
		try {
			Object obj = bundle.get("type");
			// A value that is not a String, such as an Integer, throws ClassCastException here
			// instead of being converted.
			realTarget.type = (String) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("from");
			realTarget.from = (String) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
