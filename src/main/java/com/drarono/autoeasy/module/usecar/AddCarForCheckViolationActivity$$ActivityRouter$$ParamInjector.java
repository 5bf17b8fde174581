/*
 * Copies the "owner_id" extra from the host activity's launch intent into ownerId: a string such
 * as "42" is parsed to 42, and any other value is cast to Integer. Any failure is printed, and
 * ownerId is then left unassigned.
 */
package com.drarono.autoeasy.module.usecar;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class AddCarForCheckViolationActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        AddCarForCheckViolationActivity host = (AddCarForCheckViolationActivity) target;
        Bundle extra = host.getIntent().getExtras();
        try {
            Object field = extra.get("owner_id");
            if (field instanceof String) {
                host.ownerId = Integer.parseInt(((String) field));
            } else {
                host.ownerId = (Integer) field;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
