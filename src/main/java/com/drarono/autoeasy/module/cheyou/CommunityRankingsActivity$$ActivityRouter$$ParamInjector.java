/*
 * Copies the from extra into the rankings activity's String field.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CommunityRankingsActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		CommunityRankingsActivity realTarget = (CommunityRankingsActivity) target;
		Bundle bundle = realTarget.getIntent().getExtras();
		try {
			Object obj = bundle.get("from");
			// Only a String value is accepted; any other type is caught and printed.
			realTarget.from = (String) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
