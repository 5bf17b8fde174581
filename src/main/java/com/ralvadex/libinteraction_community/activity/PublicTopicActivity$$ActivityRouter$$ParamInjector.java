/*
 * Copies the "serialId" extra from a PublicTopicActivity's launching intent into its serialId
 * field, printing the stack trace of any failure during the lookup or cast.
 */
package com.ralvadex.libinteraction_community.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PublicTopicActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    PublicTopicActivity result = (PublicTopicActivity)target;
    Bundle data = result.getIntent().getExtras();
    try{
      result.serialId =(String) data.get("serialId");
}catch (Exception e){
   e.printStackTrace();
}

      }
}
