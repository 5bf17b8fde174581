package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class YchUploadInvoiceActivity$$ActivityRouter$$ParamInjector implements ParamInjector{
    @Override
    public void inject(Object target) {
        YchUploadInvoiceActivity rt =(YchUploadInvoiceActivity)target;
        Bundle bundle = rt.getIntent().getExtras();
        try{
            rt.orderNum= (java.lang.String)bundle.get("orderNum");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.orderId= (java.lang.String)bundle.get("orderId");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.activeType= (java.lang.String)bundle.get("activeType");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.dealerId= (java.lang.String)bundle.get("dealerId");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
