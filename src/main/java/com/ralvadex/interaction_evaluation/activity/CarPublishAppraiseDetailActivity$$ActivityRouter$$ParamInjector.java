/*
 * Copies the launching intent's extras into the activity's public fields, one key per field. The
 * five String fields are cast directly. The two int fields, source and carId, accept either a
 * String, which is parsed, or an Integer. Each assignment has its own try block, so a missing or
 * mistyped extra only prints a stack trace, leaves that field at its current value, and lets the
 * remaining fields still load.
 */
package com.ralvadex.interaction_evaluation.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarPublishAppraiseDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override public void inject(Object source) {
        CarPublishAppraiseDetailActivity injectSource = (CarPublishAppraiseDetailActivity) source;
        Bundle extras = injectSource.getIntent().getExtras();

         

         

         

         
        try {
             injectSource.itemId = (String) extras.get("id");
         }
        catch( Exception e ) {
             e.printStackTrace();
         }
         

         

         
        try {
             injectSource.serialId = (String) extras.get("serialId");
         }
        catch( Exception e ) {
             e.printStackTrace();
         }
         
        try {
             injectSource.serialName = (String) extras.get("serialName");
         }
        catch( Exception e ) {
             e.printStackTrace();
         }
         
        try {
             injectSource.childId = (String) extras.get("childId");
         }
        catch( Exception e ) {
             e.printStackTrace();
         }
         
        try {
             injectSource.carName = (String) extras.get("carName");
         }
        catch( Exception e ) {
             e.printStackTrace();
         }
         
        // A String extra such as "42" is parsed to 42. A null or absent extra reaches the Integer
        // cast as null, and unboxing it into the int field throws, which is caught, so carId keeps
        // its default.
        try {
             Object obj = extras.get("carId");
                if (obj instanceof String) {
                // 传入的为String类型
                    injectSource.carId = Integer.parseInt((String) obj);
                } else {
                // 否则按 Integer 处理
                    injectSource.carId = (Integer) obj;
                }
         }
        catch( Exception e ) {
             e.printStackTrace();
         }
         
        try {
             Object obj = extras.get("source");
                if (obj instanceof String) {
                // 传入的为String类型
                    injectSource.source = Integer.parseInt((String) obj);
                } else {
                // 否则按 Integer 处理
                    injectSource.source = (Integer) obj;
                }
         }
        catch( Exception e ) {
             e.printStackTrace();
         }
         
     }

}
