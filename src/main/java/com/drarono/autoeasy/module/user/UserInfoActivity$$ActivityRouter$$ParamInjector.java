/*
 * Copies the "from" extra of the activity's launch intent into its from field. A null bundle or a
 * non-String value throws inside the try and is only logged, and from is left unchanged. An absent
 * key sets from to null.
 */
package com.drarono.autoeasy.module.user;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class UserInfoActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    @SuppressWarnings("ConstantConditions")
    public void inject(Object target) {
        UserInfoActivity activity = (UserInfoActivity) target;
        Bundle extras = activity.getIntent().getExtras();
        try {
            Object obj = extras.get("from");
            activity.from = (java.lang.String) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
