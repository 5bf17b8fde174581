/*
 * Copies the launch intent's extras into FiltrateSelectCarActivity's fields by key. Each key is
 * read in its own try block, so a missing or mistyped value leaves only that field unchanged.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Param Injector:FiltrateSelectCarActivity
 */
public class FiltrateSelectCarActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object host) {
        final FiltrateSelectCarActivity dist = (FiltrateSelectCarActivity) host;
        // If the intent has no extras, every get below throws, is caught, and all fields keep
        // their prior values.
        Bundle bundle = dist.getIntent().getExtras();
         try {
             // A String value is parsed; otherwise it is cast. For example, with "S_KEY_WHERE"
             // absent the null unboxes to an exception, and where stays 0.
             Object t = bundle.get("S_KEY_WHERE");
             if (t instanceof String) {
               dist.where = Integer.parseInt((String)t);
             } else {
               dist.where = (Integer)t;
             }
        }catch(Exception e){
          e.printStackTrace();
        }
         try {
             Object t = bundle.get("isMore");
             if (t instanceof String) {
               dist.showMore = Boolean.parseBoolean((String)t);
             } else {
               dist.showMore = (Boolean)t;
             }
        }catch(Exception e){
          e.printStackTrace();
        }
        try {
          dist.pageTitle = (String)bundle.get("title");
        }catch(Exception e){
          e.printStackTrace();
        }
        try {
          dist.paramsJson = (String)bundle.get("params");
        }catch(Exception e){
          e.printStackTrace();
        }
        try {
          dist.sourceTag = (String)bundle.get("openSource");
        }catch(Exception e){
          e.printStackTrace();
        }
    }
}
