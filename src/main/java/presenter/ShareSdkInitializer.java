/*
 * Sets app ids, keys and a file-provider authority for the Weibo, QQ and WeChat share platforms,
 * then initializes the Umeng SDK for phones with the app key and the given channel.
 */
package presenter;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 分享
 */
public class ShareSdkInitializer {

    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void init(Application application, boolean isNightMode, String channel) {
        //sina
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_ID", "YOUR_SHARE_APP_SECRET", "https://sns.whalecloud.com");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.drarono.autoeasy.FileProvider");
        //Weixin
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_SHARE_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.drarono.autoeasy.FileProvider");
        UMConfigure.init(application, APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
    }

    /**
     * Runs only the lighter pre-initialization with the same app key and channel, without any
     * platform settings.
     */
    public static void preInit(Application application, String channel) {
        UMConfigure.preInit(application, APP_KEY, channel);
    }

}
