/*
 * Copies the "platenumber" and "from" intent extras into the activity's `plateNumber` and `from`
 * fields. Each read has its own try. A null bundle or a non-String value only prints a stack trace
 * and leaves that field unchanged, and the other read still runs. An absent key sets the field to
 * null.
 */
package com.drarono.autoeasy.module.usecar;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CheckViolationResultListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object targetObject) {
        CheckViolationResultListActivity activity = (CheckViolationResultListActivity) targetObject;
        Intent intent = activity.getIntent();
        Bundle mExtras = intent.getExtras();
            try {
                activity.plateNumber = (java.lang.String) mExtras
                        .get("platenumber");
            } catch (Exception localException0) {
                localException0.printStackTrace();
            }
            try {
                activity.from = (java.lang.String) mExtras
                        .get("from");
            } catch (Exception localException1) {
                localException1.printStackTrace();
            }
    }

}
