/*
 * Sets an IJKVideoActivity's videoUrl from the "url" intent extra. A null bundle or a non-String
 * value is caught and only printed, leaving videoUrl as it was.
 */
package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class IJKVideoActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
	@Override
	public void inject(Object target) {
		IJKVideoActivity t = (IJKVideoActivity) target;
		Bundle bundle = t.getIntent().getExtras();
		try {
			Object object = bundle.get("url");
			t.videoUrl = (java.lang.String)object;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
