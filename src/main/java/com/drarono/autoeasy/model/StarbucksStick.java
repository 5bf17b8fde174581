package com.drarono.autoeasy.model;

import presenter.AppHolder;
import presenter.DeviceInfo;

import com.selnotec.framework.starbucks.utils.Stick;
import com.drarono.autoeasy.tools.AppServiceRouter;

import java.util.Map;

/**
 * Adds the app's own fields to every record Starbucks collects: the user id and the device id.
 */
public class StarbucksStick extends Stick {

    @Override
    public void onCustom(Map<String, String> jsonRequest) {
        jsonRequest.put("uid", String.valueOf(AppServiceRouter.getUserId()));
        jsonRequest.put("dvid", DeviceInfo.getDeviceId(AppHolder.getApplication()));
    }
}
