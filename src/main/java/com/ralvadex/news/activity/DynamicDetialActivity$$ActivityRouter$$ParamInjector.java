/*
 * Fills a DynamicDetialActivity's newsId and timestamp from its intent extras "id" and "ts". Each
 * read has its own try, so a failed cast or a null bundle only prints a stack trace.
 */
package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class DynamicDetialActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
	@Override
	public void inject(Object target) {
		DynamicDetialActivity t = (DynamicDetialActivity) target;
		Bundle bundle = t.getIntent().getExtras();
		try {
			Object object = bundle.get("id");
			t.newsId = (java.lang.String)object;
		} catch (Exception e) {
			e.printStackTrace();
		} try {
			Object object = bundle.get("ts");
			t.timestamp = (java.lang.String)object;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
