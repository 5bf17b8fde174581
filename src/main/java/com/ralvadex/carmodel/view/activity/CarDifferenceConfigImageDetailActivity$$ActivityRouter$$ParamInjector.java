/*
 * Copies the launching Intent's extras into the activity's four public fields, one key at a time;
 * each key has its own try block, so a bad value leaves only that field at its default.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarDifferenceConfigImageDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
	@Override
	public void inject(Object target){
        CarDifferenceConfigImageDetailActivity injectObject = (CarDifferenceConfigImageDetailActivity)target; 
        // getExtras() returns null when the Intent carries no extras; every bundle.get below then
        // throws, is caught, and all four fields keep their defaults.
        Bundle bundle = injectObject.getIntent().getExtras(); 

		try{
        	injectObject.serialId = (java.lang.String)bundle.get("serialId");
        }catch (Exception exception){
            exception.printStackTrace();
        }
        		try{
        	injectObject.carId = (java.lang.String)bundle.get("carId");
        }catch (Exception exception){
            exception.printStackTrace();
        }
        		try{
        	injectObject.configId = (java.lang.String)bundle.get("configId");
        }catch (Exception exception){
            exception.printStackTrace();
        }
        		try{
            // Accepts a String such as "3", parsed to 3, or a boxed Integer; a missing key unboxes
            // null, throws, and leaves configType at 0.
            Object obj = bundle.get("configType");
				if (obj instanceof String) {
					  injectObject.configType = (Integer.parseInt((String) obj));
				} else {
					 injectObject.configType = (Integer)obj;
				}
        }catch (Exception exception){
            exception.printStackTrace();
        }
       		 
	}
}
