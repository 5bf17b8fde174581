package com.ralvadex.personalcenter.fragemnt;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies the "id" and "source" arguments that newInstance writes into their fields.
 */
public class VirtualPrizeFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        VirtualPrizeFragment t = (VirtualPrizeFragment) target;
        Bundle arguments = t.getArguments();
        try {
            t.prizeId = (Integer) arguments.get("id");
            t.sourceId = (Integer) arguments.get("source");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
