/*
 * Sets MyLiveActivity.userId from the userid intent extra. A missing extras bundle or a non-string
 * value is printed and leaves userId unchanged.
 */
package com.drarono.autoeasy.module.user;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class MyLiveActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object source){
	MyLiveActivity target = (MyLiveActivity)source;
	Bundle bundle = target.getIntent().getExtras();
	try{
	  target.userId = (String)bundle.get("userid");

	}catch(Exception e){e.printStackTrace();}

  }
}
