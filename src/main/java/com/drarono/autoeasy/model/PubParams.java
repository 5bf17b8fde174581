/*
 * Collects the common request parameters from app info and the current account, and turns them
 * into JSON through Gson.
 */
package com.drarono.autoeasy.model;

import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

/**
 * 公用的接口参数
 */
@NBSInstrumented
public class PubParams implements Serializable {
    public String cid;
    public String channelid;
    public String devid;
    public String appver;
    public String uid;

    public PubParams() {
        // cid is always the fixed string "100", whatever the app or user.
        cid = "100";
        channelid = AppInfo2.getInstance().getChannelId();
        devid = AppInfo2.getInstance().getDeviceId();
        appver = AppInfo2.getInstance().getAppVersion();
        UserAccountService userAccountService = UserService.getAccountService();
        // uid stays null when no account service is available; Gson skips null fields by default,
        // so the JSON then has no uid key.
        if (userAccountService != null) {
            uid = String.valueOf(userAccountService.getUserId());
        }
    }

    /**
     * Serializes a new set of public parameters to JSON.
     *
     * @return the JSON string
     */
    public static String format() {
        // Each call builds a fresh instance, so the JSON reflects the channel, device, version and
        // user at the moment of the call.
        return new Gson().toJson(new PubParams());
    }
}
