/*
 * Reads the max extra, given as a String or an Integer, into the gallery activity's max field.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CheyouPublishGalleryActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		CheyouPublishGalleryActivity realTarget = (CheyouPublishGalleryActivity) target;
		Bundle bundle = realTarget.getIntent().getExtras();
		try {
			Object obj = bundle.get("max");
			// If the intent has no extras, bundle.get throws NullPointerException; the catch
			// prints it and max stays untouched.
			if (obj instanceof String)
				realTarget.max = Integer.parseInt((String) obj);
			else
				realTarget.max = (Integer) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
