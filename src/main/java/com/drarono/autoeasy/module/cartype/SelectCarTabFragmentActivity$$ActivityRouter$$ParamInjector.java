/*
 * Copies the intent's 'from' extra into the activity's from field. A missing bundle or a
 * non-string value is caught and printed, and the field keeps its value.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class SelectCarTabFragmentActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
	@Override
	public void inject(Object o)
	{
		SelectCarTabFragmentActivity t = (SelectCarTabFragmentActivity) o;
		Bundle bundle = t.getIntent().getExtras();
		try {
			t.from = (String) bundle.get("from");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
