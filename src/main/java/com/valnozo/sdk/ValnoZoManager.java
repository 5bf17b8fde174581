/*
 * Process-wide singleton that starts the SDK core. initialize reads an app id from the manifest
 * meta-data, stores it in SdkConfig, gives the core the application context and starts the core's
 * worker thread. The first successful call starts the worker, and later calls only refresh the id
 * and context.
 */
package com.valnozo.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.valnozo.sdk.config.SdkConfig;
import com.valnozo.sdk.core.ValnoZoCore;
import com.valnozo.sdk.log.Logger;

public class ValnoZoManager {

    /**
     * The holder class is initialized on first use, so the instance is created lazily and safely
     * across threads without explicit locking.
     */
    public static ValnoZoManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The "GETUI_APPID" key is preferred over "PUSH_APPID". The result is null if neither key
     * exists, the metadata is missing, or the package lookup fails.
     */
    private static String getAppId(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            if (ai != null) {
                Bundle bundle = ai.metaData;
                if (bundle != null) {

                    if (bundle.containsKey("GETUI_APPID")) {
                        return bundle.getString("GETUI_APPID");
                    } else if (bundle.containsKey("PUSH_APPID")) {
                        return bundle.getString("PUSH_APPID");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("GuardAD_ValnoZoManager", e.toString());
        }
        return null;
    }

    /**
     * 初始化SDK
     *
     * @param context 上下文
     */
    public void initialize(Context context) {
        String msg = null;
        if (context != null) {
            String getuiAppId = getAppId(context);
            // An empty or null app id is treated as a configuration error, and the SDK stays
            // uninitialized.
            if (!TextUtils.isEmpty(getuiAppId)) {
                SdkConfig.appId = getuiAppId;
                ValnoZoCore core = ValnoZoCore.getInstance();
                // Keeping the application context, not the caller's, avoids holding a reference to
                // an activity or service.
                core.context = context.getApplicationContext();
                // 工作线程只启动一次
                if (!core.started.getAndSet(true)) {
                    core.worker.start();
                }
                return;
            } else {
                msg = "initialize error cannot find GETUI_APPID in AndroidManifest.xml";
                Log.e("GuardAD_ValnoZoManager", msg);
            }
        } else {
            msg = "initialize error context is null";
            Log.e("GuardAD_ValnoZoManager", msg);
        }
        // Reached only on failure. The error also goes to Logger, after the platform log above.
        Logger.info("GuardAD_ValnoZoManager", msg);
    }

    private ValnoZoManager() {
    }

    static final class Holder {

        private static final ValnoZoManager INSTANCE = new ValnoZoManager();
    }
}
