/*
 * Fills a CollectionTag2Activity from its intent extras. "extra_policy" becomes policy and is
 * parsed when it arrives as a string. "extra_data" becomes dataList as a raw ArrayList.
 */
package com.drarono.autoeasy.module.guide.collection;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

import java.util.ArrayList;

public class CollectionTag2Activity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        CollectionTag2Activity t = (CollectionTag2Activity) obj;
        Bundle extras = t.getIntent().getExtras();
        try {
            Object value = extras.get( "extra_policy");
            if (value instanceof String) {
                t.policy = Integer.parseInt((String)value);
            } else {
                t.policy = (Integer) value;
            }
        } catch (Exception e) { 
            e.printStackTrace(); 
        }
        // Kept in its own try so that a bad policy value still lets dataList be read; a failed
        // cast leaves dataList as it was.
        try { 
            t.dataList = (ArrayList) extras.get("extra_data");
        } catch (Exception e) { 
            e.printStackTrace(); 
        }
    }
}
