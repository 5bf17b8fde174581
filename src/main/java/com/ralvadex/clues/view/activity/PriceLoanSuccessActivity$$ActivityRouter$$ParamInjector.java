package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PriceLoanSuccessActivity$$ActivityRouter$$ParamInjector implements ParamInjector{
    @Override
    public void inject(Object target) {
        PriceLoanSuccessActivity rt =(PriceLoanSuccessActivity)target;
        Bundle bundle = rt.getIntent().getExtras();
        try{
            rt.serialId= (java.lang.String)bundle.get("serialId");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.productTitle= (java.lang.String)bundle.get("ptitle");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.carTitle= (java.lang.String)bundle.get("ctitle");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.carRegion= (java.lang.String)bundle.get("crgn");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.userName= (java.lang.String)bundle.get("name");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.mobile= (java.lang.String)bundle.get("mobile");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
