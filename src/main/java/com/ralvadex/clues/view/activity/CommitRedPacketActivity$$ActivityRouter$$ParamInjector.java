/*
 * Copies the launch intent's extras into CommitRedPacketActivity's serialId, activeId, activeType,
 * pId and tracker fields, casting each one to String. Each field is read in its own try block. A
 * missing bundle or a non-String value only prints a stack trace and leaves that one field
 * unchanged, and the remaining fields are still read.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CommitRedPacketActivity$$ActivityRouter$$ParamInjector implements ParamInjector{
    @Override
    public void inject(Object target) {
        CommitRedPacketActivity rt =(CommitRedPacketActivity)target;
        Bundle bundle = rt.getIntent().getExtras();
        try{
            rt.serialId= (java.lang.String)bundle.get("serialId");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.activeId= (java.lang.String)bundle.get("activeId");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.activeType= (java.lang.String)bundle.get("activeType");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.pId= (java.lang.String)bundle.get("pId");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.tracker= (java.lang.String)bundle.get("tracker");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
