/*
 * Copies three integer extras (ownerid, certiNum, ownerCarNum) from the target activity's launch
 * intent into its fields. A String value is parsed and any other value is cast to int. Each field
 * has its own try block, so a missing, null or non-numeric extra only prints a stack trace and
 * leaves that field unchanged while the rest are still read.
 */
package com.ralvadex.carservice.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class GetViolationResultListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		com.ralvadex.carservice.view.activity.GetViolationResultListActivity activity = (com.ralvadex.carservice.view.activity.GetViolationResultListActivity) target;
		Bundle extras = activity.getIntent().getExtras();
		try {
			Object ownerId = extras.get("ownerid");
			if(ownerId instanceof String) {
				activity.ownerId = Integer.parseInt((String) ownerId);
			} else {
				activity.ownerId = (int) ownerId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object certiNum = extras.get("certiNum");
			if(certiNum instanceof String) {
				activity.certiNum = Integer.parseInt((String) certiNum);
			} else {
				activity.certiNum = (int) certiNum;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object ownerCarNum = extras.get("ownerCarNum");
			if(ownerCarNum instanceof String) {
				activity.ownerCarNum = Integer.parseInt((String) ownerCarNum);
			} else {
				activity.ownerCarNum = (int) ownerCarNum;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
