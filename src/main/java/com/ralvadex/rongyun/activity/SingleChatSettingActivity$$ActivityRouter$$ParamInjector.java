package com.ralvadex.rongyun.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies the "targetId", "userName" and "userAvatar" extras into the activity. Each key has its
 * own try, so a null bundle or a non-string value is only logged and leaves that field unchanged.
 */
public class SingleChatSettingActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        SingleChatSettingActivity bindObject = (SingleChatSettingActivity) target;
        Bundle bundle = bindObject.getIntent().getExtras();
        try {
            Object targetId = bundle.get("targetId");
            bindObject.targetId = (java.lang.String) targetId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object userName = bundle.get("userName");
            bindObject.userName = (java.lang.String) userName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object userAvatar = bundle.get("userAvatar");
            bindObject.userAvatar = (java.lang.String) userAvatar;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
