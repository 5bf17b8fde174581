/*
 * Fills `ShortVideoDetailActivity.videoId` from the "id" intent extra. The extra may arrive as a
 * numeric String or as an Integer.
 */
package com.ralvadex.interaction.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ShortVideoDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
	@Override
	public void inject(Object target) {
		ShortVideoDetailActivity activity = (ShortVideoDetailActivity) target;
		Bundle bundle = activity.getIntent().getExtras();
		try {
			Object object = bundle.get("id");
			if (object instanceof String) {
				activity.videoId = Integer.parseInt((String)object);
			} else {
				activity.videoId = (Integer)object;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
