/*
 * Copies the "extra_task_id" intent extra into taskId of a LoginAndGetCoinDialog. A non-string
 * value or a missing extras bundle prints the exception and leaves taskId unchanged.
 */
package com.drarono.autoeasy.module.guide.collection;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class LoginAndGetCoinDialog$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        LoginAndGetCoinDialog t = (LoginAndGetCoinDialog) obj;
        Bundle extras = t.getIntent().getExtras();
        try { 
            t.taskId = (java.lang.String) extras.get("extra_task_id");
        } catch (Exception e) { 
            e.printStackTrace(); 
        }
    }
}
