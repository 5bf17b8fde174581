/*
 * Copies the "id" argument from the fragment's arguments Bundle into autoShowId; any failure, such
 * as a fragment created without arguments, is printed and leaves the field unchanged.
 */
package com.ralvadex.news.fragment;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TabNewListAutoShowFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        TabNewListAutoShowFragment targetActivity = (TabNewListAutoShowFragment) target;
        Bundle arguments = targetActivity.getArguments();
        try {
            targetActivity.autoShowId = (java.lang.String) arguments.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
