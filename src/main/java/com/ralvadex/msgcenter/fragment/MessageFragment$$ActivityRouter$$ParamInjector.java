package com.ralvadex.msgcenter.fragment;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies the "msgGroup" argument into msgGroup. A missing arguments bundle or a non-int value
 * throws, and the exception is only logged.
 */
public class MessageFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        MessageFragment t = (MessageFragment) target;
        Bundle arguments = t.getArguments();
        try {
            t.msgGroup = (Integer) arguments.get("msgGroup");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
