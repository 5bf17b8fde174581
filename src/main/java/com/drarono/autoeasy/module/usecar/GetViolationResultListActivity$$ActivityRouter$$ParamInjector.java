/*
 * Reads the "car_info" extra as a CheckViolationInfo into the activity's `carInfo` field. A null
 * bundle or a value of another type only prints a stack trace and leaves the field unchanged. An
 * absent key sets the field to null.
 */
package com.drarono.autoeasy.module.usecar;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class GetViolationResultListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object targetObject) {
        GetViolationResultListActivity activity = (GetViolationResultListActivity) targetObject;
        Intent intent = activity.getIntent();
        Bundle mExtras = intent.getExtras();
            try {
                activity.carInfo = (com.drarono.ycbaselib.datebase.model.CheckViolationInfo) mExtras
                        .get("car_info");
            } catch (Exception localException0) {
                localException0.printStackTrace();
            }
    }

}
