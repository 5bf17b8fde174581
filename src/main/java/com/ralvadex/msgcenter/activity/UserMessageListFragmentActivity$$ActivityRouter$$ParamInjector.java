package com.ralvadex.msgcenter.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies the "msgGroup" and "title" extras into their fields, each in its own try: a missing
 * extra or one of another type leaves that field as it was, and the exception is only logged.
 */
public class UserMessageListFragmentActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        UserMessageListFragmentActivity t = (UserMessageListFragmentActivity) target;
        Bundle bundle = t.getIntent().getExtras();
        try {
            t.msgGroup = (Integer) bundle.get("msgGroup");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.title = (String) bundle.get("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
