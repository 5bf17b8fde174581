/*
 * Copies the vendorId, vendorName and vendorAddress extras from the activity's launch intent into
 * its public fields. Each String cast sits in its own try block, so a missing bundle or a wrongly
 * typed extra is only logged and the other fields still load.
 */
package com.ralvadex.taoche.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TaoCheDealerShopDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    
    @Override
    public void inject(Object paramObj) {
    	TaoCheDealerShopDetailActivity t = (TaoCheDealerShopDetailActivity)paramObj;
    	Bundle bundle = t.getIntent().getExtras();
    	try {
            t.vendorId = (String)bundle.get("vendorId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    	try {
            t.vendorName = (String)bundle.get("vendorName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    	try {
            t.vendorAddress = (String)bundle.get("vendorAddress");
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
    }
}
