/*
 * Fills the publish screen's fields from its launch-intent extras. Numeric keys accept either a
 * String or an Integer, while the text keys and the draft model are plain casts. Each key sits in
 * its own try block, so a failed read is printed and the remaining keys are still read.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;
import com.drarono.autoeasy.model.CheyouPublishModel;

public class CheyouPublishActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		CheyouPublishActivity realTarget = (CheyouPublishActivity) target;
		Bundle bundle = realTarget.getIntent().getExtras();
		try {
			Object obj = bundle.get("which_type_fragment");
			if (obj instanceof String)
				realTarget.whichTypeFragment = Integer.parseInt((String) obj);
			else
				realTarget.whichTypeFragment = (Integer) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("type");
			realTarget.type = (String) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("arg_topic_name");
			realTarget.topicName = (String) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("arg_forum_id");
			if (obj instanceof String)
				realTarget.forumId = Integer.parseInt((String) obj);
			else
				realTarget.forumId = (Integer) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("arg_forum_name");
			realTarget.forumName = (String) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("from");
			if (obj instanceof String)
				realTarget.from = Integer.parseInt((String) obj);
			else
				realTarget.from = (Integer) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("need_jump");
			// Boolean.parseBoolean never throws: "true" in any letter case gives true, and any
			// other text, such as "yes", gives false.
			if (obj instanceof String)
				realTarget.needJump = Boolean.parseBoolean((String) obj);
			else
				realTarget.needJump = (Boolean) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("arg_draft_model");
			// A value that is not a CheyouPublishModel throws ClassCastException here; it is
			// caught below, and draftModel keeps its previous value.
			realTarget.draftModel = (CheyouPublishModel) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
