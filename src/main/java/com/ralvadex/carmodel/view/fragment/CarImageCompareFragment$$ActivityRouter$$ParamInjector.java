/*
 * Copies the "carIds" and "groupId" arguments from a CarImageCompareFragment's Bundle into its
 * fields, each in its own try block, so a failure on one is printed and leaves only that field
 * unchanged.
 */
package com.ralvadex.carmodel.view.fragment;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarImageCompareFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object o) {
        CarImageCompareFragment fragment = (CarImageCompareFragment) o;
        Bundle arguments = fragment.getArguments();
        try {
            fragment.carIds = (String) arguments.get("carIds");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object result = arguments.get("groupId");
            // newInstance stores groupId as a String, so "7" is parsed to 7 here; any other value
            // is cast straight to int.
            if (result instanceof String) {
                fragment.groupId = Integer.parseInt((String) result);
            } else {
                fragment.groupId = (int) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
