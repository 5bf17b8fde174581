/*
 * Holds a replaceable process-wide hook whose default methods intercept nothing: the caller and
 * error checks return false, and the crash and custom hooks return null. To change this behavior,
 * subclass it and install the subclass with setInstance.
 */
package com.selnotec.framework.starbucks.model;

import com.selnotec.framework.starbucks.collection.CoffeeBean;

import okhttp3.Request;

public class StarbucksInterceptor {


    public static volatile StarbucksInterceptor sInstance = new StarbucksInterceptor();

    public static StarbucksInterceptor getInstance() {
        return sInstance;
    }

    public static void setInstance(StarbucksInterceptor instance) {
        // Null is ignored, so getInstance never returns null.
        if(instance != null) {
            sInstance = instance;
        }
    }

    //拦截caller口
    public boolean interceptCaller(CoffeeBean coffeeBean, Request request){
        return false;
    }


    //拦截err口
    public boolean interceptErr(CoffeeBean coffeeBean, Request request){
        return false;
    }



    //拦截crash
    public String interceptCrash(CoffeeBean coffeeBean) {
        return null;
    }


    //自定义，拦截处理特殊处
    public String interceptCustom(CoffeeBean errorBean) {
        return null;
    }

}
