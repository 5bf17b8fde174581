/*
 * Reads arg_from_where, given as a String or an Integer, into the community activity's fromWhere
 * field.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CommunityActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		CommunityActivity realTarget = (CommunityActivity) target;
		Bundle bundle = realTarget.getIntent().getExtras();
		try {
			Object obj = bundle.get("arg_from_where");
			// Parses text such as "3" to 3. Non-numeric text is caught and printed below.
			if (obj instanceof String)
				realTarget.fromWhere = Integer.parseInt((String) obj);
			else
				realTarget.fromWhere = (Integer) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
