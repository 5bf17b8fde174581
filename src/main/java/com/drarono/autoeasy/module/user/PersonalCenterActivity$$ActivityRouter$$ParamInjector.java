/*
 * Fills PersonalCenterActivity's userMsg, id and tag from the usermsg, id and tag intent extras,
 * reading id as either a digit string or an Integer.
 */
package com.drarono.autoeasy.module.user;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PersonalCenterActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object source){
	PersonalCenterActivity target = (PersonalCenterActivity)source;
	Bundle bundle = target.getIntent().getExtras();
	// Each extra is read in its own try, so a wrong type for one key is printed and skipped while
	// the rest still load.
	try{
	  target.userMsg = (String)bundle.get("usermsg");

	}catch(Exception e){e.printStackTrace();}
	try{
	  Object obj = bundle.get("id");
	  if(obj instanceof String){
		target.id = Integer.parseInt((String)obj);
	  }else{
		target.id = (Integer)obj;
	  }

	}catch(Exception e){e.printStackTrace();}
	try{
	  target.tag = (String)bundle.get("tag");

	}catch(Exception e){e.printStackTrace();}

  }
}
