/*
 * Copies the "tag" and "from" fragment argument values into the matching fields of a
 * NewsTabFragment. Each copy has its own try block, so a missing Bundle or a value of the wrong
 * type only prints a stack trace and leaves that field unchanged.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class NewsTabFragment$$ActivityRouter$$ParamInjector implements com.drarono.router.ParamInjector {
    @Override
    public void inject(Object target) {
        com.drarono.autoeasy.module.news.fragment.NewsTabFragment object = (com.drarono.autoeasy.module.news.fragment.NewsTabFragment) target;
        Bundle bundle = object.getArguments();
        try {
            object.tag=(java.lang.String) bundle.get("tag");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            object.from=(java.lang.String) bundle.get("from");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
