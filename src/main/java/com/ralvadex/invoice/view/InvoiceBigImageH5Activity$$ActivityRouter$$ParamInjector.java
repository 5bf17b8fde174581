/*
 * Copies the "url", "modelId" and "carId" extras of the launching intent into the same-named
 * fields of the InvoiceBigImageH5Activity passed to inject.
 */
package com.ralvadex.invoice.view;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class InvoiceBigImageH5Activity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object o) {
        InvoiceBigImageH5Activity t = (InvoiceBigImageH5Activity) o;

        Bundle extras =t.getIntent().getExtras();
        // Each field gets its own try, so absent extras or a non-String value only prints a stack
        // trace and leaves that one field unchanged.
        try{
                     t.url = (String) extras.get("url");
         }catch (Exception e){
             e.printStackTrace();
         }
        try{
                     t.modelId = (String) extras.get("modelId");
         }catch (Exception e){
             e.printStackTrace();
         }
        try{
                     t.carId = (String) extras.get("carId");
         }catch (Exception e){
             e.printStackTrace();
         }
    }
}
