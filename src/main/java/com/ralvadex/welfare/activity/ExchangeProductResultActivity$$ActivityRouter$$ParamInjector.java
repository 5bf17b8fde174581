/*
 * Reads the exchangeType extra from the host activity's launching Intent into its exchangeType
 * field. The extra may be a numeric string or an int.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ExchangeProductResultActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        ExchangeProductResultActivity _host = (ExchangeProductResultActivity)object;
        Bundle extras = _host.getIntent().getExtras();
        try {
            Object _obj = extras.get("exchangeType");
            // A missing extra, a null Bundle or a non-numeric string throws inside the try. The
            // error is printed and exchangeType keeps its default of 0.
            if (_obj instanceof String)
                _host.exchangeType = Integer.parseInt((String) _obj);
            else
                _host.exchangeType = (int) _obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
