/*
 * Copies the id and name extras into the topic list activity's String fields.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TopicListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		TopicListActivity realTarget = (TopicListActivity) target;
		Bundle bundle = realTarget.getIntent().getExtras();
		try {
			Object obj = bundle.get("id");
			// Here id is read as a String, not parsed to a number as the forum home screen does
			// with its id extra.
			realTarget.id = (String) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("name");
			realTarget.name = (String) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
