/*
 * Reads topic_id, as a String or an Integer, and TITLE into the answer activity's fields from its
 * launch intent.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CheyouPublishAnswerActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		CheyouPublishAnswerActivity realTarget = (CheyouPublishAnswerActivity) target;
		Bundle bundle = realTarget.getIntent().getExtras();
		try {
			Object obj = bundle.get("topic_id");
			if (obj instanceof String)
				realTarget.topicId = Integer.parseInt((String) obj);
			else
				realTarget.topicId = (Integer) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The key is upper-case "TITLE", unlike the lower-case topic_id, so callers must use
			// that exact spelling.
			Object obj = bundle.get("TITLE");
			realTarget.title = (String) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
