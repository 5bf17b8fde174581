/*
 * Copies the Intent extras of an AskPriceTransactionSuccessActivity into its matching fields,
 * using the same keys that newIntent writes, such as "ctitle" into carTitle. Each field is read in
 * its own try block, so a bad extra only prints a stack trace and the remaining fields still load.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class AskPriceTransactionSuccessActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        AskPriceTransactionSuccessActivity real = (AskPriceTransactionSuccessActivity) target;
        // getExtras returns null when the Intent carries no extras; every bundle.get below then
        // throws NullPointerException, which is caught, and all fields keep their previous values.
        Bundle bundle = real.getIntent().getExtras();
        try{
            // A missing key makes get return null, which casts without error, so the field is set
            // to null. An extra of another type throws ClassCastException and leaves the field
            // unchanged.
            real.serialId = (java.lang.String) bundle.get("serialId");
        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            real.serialName = (java.lang.String) bundle.get("serialName");
        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            real.carTitle = (java.lang.String) bundle.get("ctitle");
        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            real.priceTitle = (java.lang.String) bundle.get("ptitle");
        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            real.carRegion = (java.lang.String) bundle.get("crgn");
        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            real.fullName = (java.lang.String) bundle.get("fullName");
        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            real.imageUrl = (java.lang.String) bundle.get("image");
        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            real.transactionPrice = (java.lang.String) bundle.get("transactionPrice");
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
