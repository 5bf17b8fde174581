/*
 * Reads the from extra, given as a String or an Integer, into the hot-topic list's numeric from
 * field.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class HotTopicListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		HotTopicListActivity realTarget = (HotTopicListActivity) target;
		Bundle bundle = realTarget.getIntent().getExtras();
		try {
			Object obj = bundle.get("from");
			// Text such as "2" is parsed to 2. Other text throws NumberFormatException, which is
			// caught below.
			if (obj instanceof String)
				realTarget.from = Integer.parseInt((String) obj);
			else
				realTarget.from = (Integer) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
