/*
 * Copies the launching intent's extras into the detail activity's tradeId, initBean and
 * shelfPosition fields, each in its own try block so one missing or mistyped value leaves the
 * others unaffected.
 */
package com.ralvadex.taoche.view.activity;

import android.os.Bundle;

import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.drarono.router.ParamInjector;

public class TaoCheTradeDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object paramObj) {
        TaoCheTradeDetailActivity param = (TaoCheTradeDetailActivity) paramObj;
        Bundle bundle = param.getIntent().getExtras();
        try {
            param.tradeId = (String) bundle.get("tradeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            param.initBean = (TaoCheTradeDetailHeaderBean) bundle.get("initBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Accepts a numeric string or an Integer: "7" parses to 7, while an absent key unboxes
            // null, throws, and leaves the field unchanged.
            Object value = bundle.get("shelfPosition");
            if (value instanceof String) {
                param.shelfPosition = Integer.parseInt((String) value);
            } else {
                param.shelfPosition = (Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
