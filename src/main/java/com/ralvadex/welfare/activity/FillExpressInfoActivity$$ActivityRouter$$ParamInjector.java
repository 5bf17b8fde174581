/*
 * Copies five extras into FillExpressInfoActivity's fields: recipient name, address, mobile,
 * exchangeType and orderId, all taken from the launching Intent.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class FillExpressInfoActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        FillExpressInfoActivity _host = (FillExpressInfoActivity)object;
        Bundle extras = _host.getIntent().getExtras();
        // Each key has its own try, so a missing or mistyped extra only leaves that one field at
        // its default (null, 0 or 0L). The other fields are still read.
        try {
            _host.exchangeConnectName = (java.lang.String)extras.get("exchangeConnectName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            _host.exchangeAddress = (java.lang.String)extras.get("exchangeAddress");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            _host.exchangeMobile = (java.lang.String)extras.get("exchangeMobile");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // exchangeType accepts either a numeric String or a boxed int.
            Object _obj = extras.get("exchangeType");
            if (_obj instanceof String)
                _host.exchangeType = Integer.parseInt((String) _obj);
            else
                _host.exchangeType = (int) _obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // orderId has no String branch, so the value must be a boxed Long, which is what
            // putExtra with a long stores. Anything else makes the cast throw, and orderId stays
            // 0.
            _host.orderId = (long)extras.get("orderId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
