/*
 * Copies the "from" and "tag" argument strings of a CheyouTabFragment onto its fields. Each field
 * is read in its own try block, so a failure on one (a null arguments Bundle, or a value that is
 * not a String) is logged and the other field is still tried.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CheyouTabFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        CheyouTabFragment fragment = (CheyouTabFragment) target;
        Bundle bundle = fragment.getArguments();
        try {
            fragment.from = (String) bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            fragment.tag = (String) bundle.get("tag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
