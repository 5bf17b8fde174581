package com.drarono.autoeasy.push;

import android.text.TextUtils;

import presenter.CityHelper;

/**
 * Push upkeep after the account changes (login, logout): binds the push alias to the chosen city
 * again, so pushes keep reaching this device under the current state.
 */
public class PushHelper {

    public static void refresh() {
        String cityId = CityHelper.getSelectedCityId();
        if (TextUtils.isEmpty(cityId)) {
            return;
        }
        try {
            PushService.bindAlias2(cityId);
        } catch (Exception e) {
            PushUtils.log("refresh alias failed: " + e);
        }
    }
}
