/*
 * Copies the launching Intent's extras into the activity's public fields. Each key is read in its
 * own try block, so a missing or mistyped value only prints a stack trace and leaves that field at
 * its default.
 */
package com.ralvadex.carmodel.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarDifferenceConfigDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector{
@Override
public void inject(Object instance){
CarDifferenceConfigDetailActivity target=(CarDifferenceConfigDetailActivity)instance;Intent intent=target.getIntent();Bundle bundle=intent.getExtras();
		try {
			target.carId = (String)bundle.get("carId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			target.serialId = (String)bundle.get("serialId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The value may be a numeric string or a boxed int. A null extra fails the int cast
			// and leaves the field at 0.
			Object obj = bundle.get("configType");
			if(obj instanceof String){
				target.configType = Integer.parseInt((String)obj);
			}else{
				target.configType = (int)obj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("bottomType");
			if(obj instanceof String){
				target.bottomType = Integer.parseInt((String)obj);
			}else{
				target.bottomType = (int)obj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
}
}
