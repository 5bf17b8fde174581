package com.ralvadex.libcommon.tools;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens WeChat mini programs through the WeChat SDK. The app's WeChat app id is not part of the
 * source; WX_APP_ID holds a placeholder. Without WeChat nothing opens.
 */
public class LiteAppLauncher {

    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isWeChatInstalled() {
        try {
            Context context = AppContextHolder.getAppContext();
            if (context == null) context = com.ralvadex.libcommon.AppGlobals.getAppContext();
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAppInstalled() {
        return isWeChatInstalled();
    }

    /**
     * Sharing goes through WeChat, so it is offered only with WeChat on the phone.
     */
    public static boolean isShareEnabled() {
        return isWeChatInstalled();
    }

    /**
     * Opens the mini program userName at path; false when WeChat is missing.
     */
    public static boolean launchMiniProgram(Context context, String userName, String path) {
        if (context == null || !isWeChatInstalled()) return false;
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return api.sendReq(req);
    }

}
