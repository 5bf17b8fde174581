/*
 * Copies the "extra_coin_num" intent extra into coinNum of the given CollectionTagDialog. A string
 * such as "5" is parsed, and any other value is cast to Integer. Any exception is printed and
 * leaves coinNum unchanged.
 */
package com.drarono.autoeasy.module.guide;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CollectionTagDialog$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        CollectionTagDialog t = (CollectionTagDialog) obj;
        Bundle extras = t.getIntent().getExtras();
        try {
            Object value = extras.get( "extra_coin_num");
            if (value instanceof String) {
                t.coinNum = Integer.parseInt((String)value);
            } else {
                t.coinNum = (Integer) value;
            }
        } catch (Exception e) { 
            e.printStackTrace(); 
        }
    }
}
