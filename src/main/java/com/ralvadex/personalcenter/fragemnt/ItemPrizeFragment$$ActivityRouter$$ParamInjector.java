package com.ralvadex.personalcenter.fragemnt;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies the "taskId" and "source" arguments that newInstance writes into their fields.
 */
public class ItemPrizeFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        ItemPrizeFragment t = (ItemPrizeFragment) target;
        Bundle arguments = t.getArguments();
        try {
            t.taskId = (Integer) arguments.get("taskId");
            t.source = (Integer) arguments.get("source");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
