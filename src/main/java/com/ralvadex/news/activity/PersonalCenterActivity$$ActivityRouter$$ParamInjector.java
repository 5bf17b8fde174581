/*
 * Reads the "id" and "from" extras into PersonalCenterActivity's int fields. It accepts either a
 * numeric String, such as "42" parsed to 42, or an Integer. A missing key unboxes null and throws;
 * the exception is caught, so the field stays 0.
 */
package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PersonalCenterActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
	@Override
	public void inject(Object target) {
		PersonalCenterActivity t = (PersonalCenterActivity) target;
		Bundle bundle = t.getIntent().getExtras();
		try {
			Object object = bundle.get("id");
			if(object instanceof String) {
				t.personalId = Integer.parseInt((String) object);
			}else {
				t.personalId = (java.lang.Integer)object;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} try {
			Object object = bundle.get("from");
			if(object instanceof String) {
				t.fromSource = Integer.parseInt((String) object);
			}else {
				t.fromSource = (java.lang.Integer)object;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
