/*
 * Copies the type and owner_id intent extras into MyCarsForumActivity, accepting each as either a
 * string of digits or an Integer.
 */
package com.drarono.autoeasy.module.user;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class MyCarsForumActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object source){
	MyCarsForumActivity target = (MyCarsForumActivity)source;
	Bundle bundle = target.getIntent().getExtras();
	// Each key has its own try. A bad value, such as a non-numeric string or a Long, is printed
	// and skipped without stopping the next key. Both "12" and 12 give 12.
	try{
	  Object obj = bundle.get("type");
	  if(obj instanceof String){
		target.type = Integer.parseInt((String)obj);
	  }else{
		target.type = (Integer)obj;
	  }

	}catch(Exception e){e.printStackTrace();}
	try{
	  Object obj = bundle.get("owner_id");
	  if(obj instanceof String){
		target.ownerId = Integer.parseInt((String)obj);
	  }else{
		target.ownerId = (Integer)obj;
	  }

	}catch(Exception e){e.printStackTrace();}

  }
}
