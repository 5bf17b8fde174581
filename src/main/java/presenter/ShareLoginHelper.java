/*
 * Fetches a third-party account's user info through UMShareAPI. fetchPlatformUserInfo stops if the
 * activity is null or finishing, hands the activity to the callback, builds the API on the
 * application context, then either requests platform info or shows a dialog asking the user to
 * install the app.
 */
package presenter;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.autoeasy.module.login.R;
import com.ralvadex.libcommon.widgets.loading.YCDialog;
import com.ralvadex.personalcenter.tools.ThirdPartyAppUtils;

public class ShareLoginHelper {
    /**
     * Each call applies a fresh config with auth required before user info.
     */
    public static UMShareAPI initShareApi(Context context) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI api = UMShareAPI.get(context);
        api.setShareConfig(config);
        return api;
    }

    /**
     * 获取第三方用户信息
     */
    public static void fetchPlatformUserInfo(Activity activity, SHARE_MEDIA platform, OauthCallback callback) {
        if (!isActivityAlive(activity)) {
            return;
        }

        callback.setActivity(activity);
        UMShareAPI api = initShareApi(activity.getApplicationContext());
        // SINA always counts as available; QQ is checked directly, and every other platform is
        // checked as WeChat.
        if (isPlatformAvailable(activity, platform)) {
            api.getPlatformInfo(activity, platform, callback);
        } else {
            // The message names QQ only for QQ; every other missing platform gets the WeChat text.
            new YCDialog(activity).showMessage(
                            com.ralvadex.libcommon.tools.DensityUtils2.getString(
                                    platform == SHARE_MEDIA.QQ ?
                                            R.string.login_error_please_install_qq
                                            : R.string.login_error_please_install_wechat));
        }
    }

    private static boolean isPlatformAvailable(Activity activity, SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.SINA) {
            return true;
        }
        return platform == SHARE_MEDIA.QQ ? ThirdPartyAppUtils.isQQInstalled(activity) : ThirdPartyAppUtils.isWeChatInstalled(activity);
    }

    private static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
