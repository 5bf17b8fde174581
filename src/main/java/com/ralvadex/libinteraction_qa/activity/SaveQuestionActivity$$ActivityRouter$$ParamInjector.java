/*
 * Copies the launch intent's extras into SaveQuestionActivity's fields by key. Each key is read in
 * its own try block, so a missing bundle, absent key or wrong type only prints a stack trace and
 * leaves that field at its prior value while the other keys are still read.
 */
package com.ralvadex.libinteraction_qa.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class SaveQuestionActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		SaveQuestionActivity substitute = (SaveQuestionActivity) target;
		Bundle bundle = substitute.getIntent().getExtras();
		try {
			substitute.questionId = (String) bundle.get("questionId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			substitute.serialId = (String) bundle.get("serialId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			substitute.serialName = (String) bundle.get("serialName");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
		// topicName accepts a String, parsed as an int (startByTopic puts it as a String), or a
		// boxed int; when the key is absent the unboxing throws and the field keeps its default of
		// 0.
		Object obj_topicName = bundle.get("topicName");
			if(obj_topicName instanceof String){
				substitute.topicName = Integer.parseInt((String) obj_topicName);
			}else{
				substitute.topicName = (int) obj_topicName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			substitute.topicId = (String) bundle.get("topicId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
