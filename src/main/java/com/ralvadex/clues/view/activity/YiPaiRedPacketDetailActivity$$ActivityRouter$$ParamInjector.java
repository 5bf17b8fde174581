/*
 * Copies the launch extras orderNum, orderId, activeType and serialId from the activity's Intent
 * into its same-named fields, each cast to String.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class YiPaiRedPacketDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
	@Override
	public void inject(Object paramSource) {
		com.ralvadex.clues.view.activity.YiPaiRedPacketDetailActivity activity = (com.ralvadex.clues.view.activity.YiPaiRedPacketDetailActivity) paramSource;
		android.os.Bundle bundle = activity.getIntent().getExtras();
		// Each field has its own try, so a missing Bundle or a non-String value only prints a
		// stack trace and the remaining fields are still tried.
		try {
			activity.orderNum = (java.lang.String)bundle.get("orderNum");
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		try {
			activity.orderId = (java.lang.String)bundle.get("orderId");
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		try {
			activity.activeType = (java.lang.String)bundle.get("activeType");
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		try {
			activity.serialId = (java.lang.String)bundle.get("serialId");
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}
}
