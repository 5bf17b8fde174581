/*
 * Copies the id, forumname and type extras from the activity's launch intent into its fields, each
 * in its own try block so that one bad value skips only its own field.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CheyouForumHomeActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		CheyouForumHomeActivity realTarget = (CheyouForumHomeActivity) target;
		Bundle bundle = realTarget.getIntent().getExtras();
		try {
			Object obj = bundle.get("id");
			// Takes the number either as text, so "12" gives 12, or as an Integer. Non-numeric
			// text throws NumberFormatException, which is caught and printed, and id keeps its old
			// value.
			if (obj instanceof String)
				realTarget.id = Integer.parseInt((String) obj);
			else
				realTarget.id = (Integer) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("forumname");
			realTarget.forumName = (String) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("type");
			if (obj instanceof String)
				realTarget.type = Integer.parseInt((String) obj);
			else
				realTarget.type = (Integer) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
