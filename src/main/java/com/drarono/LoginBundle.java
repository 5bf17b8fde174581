/*
 * Registers the login module as a high-priority bundle. On bind, it initialises AppHelper with the
 * application and the debug flag. On every app event, it marks the event handled and refreshes the
 * login session widget when the event code is 1007.
 */
package com.drarono;

import android.app.Application;

import com.drarono.autoeasy.module.login.AppHelper;
import com.drarono.autoeasy.module.login.widget.LoginSessionWidget;
import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.annotation.Priority;
import com.drarono.bundleforbundle.event.BundleEvent;

/**
 * <p>
 *  登录组件
 */
@BundleInfo
        (
                id = "1001",
                name = "login",
                version = "1.0",
                description = "登录注册组件",
                minVersion = "1.0",
                priority = Priority.HIGH
        )
public class LoginBundle implements IBundle {

    @Override
    public void bind(Application application, boolean debug) {
        AppHelper.init(application, debug);
    }

    @Override
    public void onAppEvent(BundleEvent event) {
        // Every event is marked handled before its code is checked, including codes the switch
        // below ignores.
        event.markHandled();
        switch (event.getCode()){
            case 1007:
                LoginSessionWidget.refresh();
                break;
        }
    }

    @Override
    public void unbind() {

    }
}
