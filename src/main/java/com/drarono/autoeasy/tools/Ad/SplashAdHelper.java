/*
 * Decides at startup between jumping straight into a schema from AbTestConfig and showing the
 * splash ad. When the splash will show, it posts device identifiers as a form to fetch a
 * SkipPageConfig, which LaunchManager receives. handleSkipConfig decides whether to redirect by
 * combining the config's flag and percentage with a bucket taken from the device MAC address.
 * launchSkipSchema routes once to a schema left in the cache.
 */
package com.drarono.autoeasy.tools.Ad;

import presenter.AppHolder;
import presenter.DeviceInfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.config.finals.AbTestConfig;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.autoeasy.AnalyticsInitializer;
import com.drarono.autoeasy.launch.LaunchManager;
import com.drarono.autoeasy.model.SkipPageConfig;
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class SplashAdHelper {

    /**
     * Whether the app-direct launch switch is enabled.
     */
    public static boolean isDirectLaunch() {
        return AbTestConfig.getInstance().isAppUpdataEnabled();
    }

    /**
     * Returns false when launching straight into the configured schema,
     * true when the splash ad is to be shown.
     */
    public static boolean checkLaunchFlow() {
        YLog.d("StartTag判断应用直达逻辑");
        // The direct-launch branch returns before requestSkipConfig, so the skip-config request is
        // made only when the splash ad will show.
        if (isDirectLaunch()) {
            String schema = AbTestConfig.getInstance().getAppUpdataUrl();
            LaunchManager.getInstance().launchSchema(schema);
            YLog.d("StartTag应用直达  素材  不展示广告");
            return false;
        } else {
            // The request is asynchronous. This method returns true at once and does not wait for
            // the config.
            requestSkipConfig(AppHolder.getApplication());
            YLog.d("StartTag应用直达  接口  展示广告");
            return true;
        }
    }

    public static void requestSkipConfig(final Context context) {
        // A result with null data is ignored and a failure is only logged. In both cases startup
        // carries on without a skip config.
        fetchSkipConfig(context).subscribe(new Consumer<HttpResult<SkipPageConfig>>() {
            @Override
            public void accept(HttpResult<SkipPageConfig> result) throws Exception {
                YLog.d("StartTag应用直达  接口  成功");
                if (result.data != null) {
                    YLog.d("StartTag应用直达  接口  成功"+result.data.getSkipAddress());
                    LaunchManager.getInstance().launchSkipConfig(result.data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                YLog.d("StartTag应用直达  接口  异常"+e.getMessage());

            }
        });
    }

    public static Observable<HttpResult<SkipPageConfig>> fetchSkipConfig(Context context) {
        HashMap<String, String> params = new HashMap<>();
        String mStrADID = AnalyticsInitializer.getDeviceId();
        // Each identifier is sent as an empty string when absent, or otherwise encrypted with
        // CipherUtils.aesEncryptUrlSafe. The ad id goes in iimm, the IMEI in mkkc and the Android
        // ID in drd, while devicetype and oaid are sent unencrypted.
        mStrADID = TextUtils.isEmpty(mStrADID) ? "" : CipherUtils.aesEncryptUrlSafe(mStrADID, "YOUR_ID_CIPHER_KEY");
        params.put("iimm", mStrADID);

        String mIMEI = DeviceInfo.getImei(context);
        mIMEI = TextUtils.isEmpty(mIMEI) ? "" : CipherUtils.aesEncryptUrlSafe(mIMEI, "YOUR_ID_CIPHER_KEY");
        params.put("mkkc", mIMEI);

        String mAndroidId = DeviceInfo.getAndroidId(context);
        mAndroidId = TextUtils.isEmpty(mAndroidId) ? "" : CipherUtils.aesEncryptUrlSafe(mAndroidId, "YOUR_ID_CIPHER_KEY");
        params.put("drd", mAndroidId);

        params.put("devicetype", DeviceInfo.getDeviceType());

        params.put("oaid", AnalyticsInitializer.getOaid());

        // A Retrofit Observable is cold, so nothing is posted until a caller such as
        // requestSkipConfig subscribes.
        return ApiClient.create(SkipConfigApi.class)
                .postSkipConfig(params)
                .compose(SchedulerUtils.<HttpResult<SkipPageConfig>>applySchedulers());
    }

    public static void handleSkipConfig(SkipPageConfig config) {
        if (null == config) return;
        // Only a redirect flag of exactly 1 continues. The click event is sent before the bucket
        // test, so it is recorded even when no redirect follows.
        if (config.getRedirectFlag() != 1) return;
        sendClickEvent("tiaozhuanfuhetiaojianshouye");

        int frame = config.getFlowPercent();
        // Scales the percentage onto the 16 values of one hex digit. For example, flowPercent 50
        // gives v = 8.0.
        float v = frame / 100.0f * 16;
        String macAddress = DeviceInfo.getMacAddress(AppHolder.getApplication());
        char[] macArray = macAddress.toCharArray();
        if (4 < macArray.length) {
            // The fifth character of the MAC string is read as a hex digit: '0' to '9' give 0 to
            // 9, and other characters are read as lowercase letters, with 'a' giving 10. For
            // example, 'd' gives 13, which fails 13 <= 8, while '5' passes. A MAC string of five
            // characters or fewer never redirects.
            char c = macArray[4];
            // hex digit value of the fifth character
            int i = c - '0';
            if (i < 0 || c - '9' > 0) {
                i = c - 'a' + 10;
            }
            Log.d("hhh","v="+v+"c="+c);

            // The redirect also needs a non-empty skip address.
            if (i <= v && !StringUtils.isEmpty(config.getSkipAddress())) {
                LaunchManager.getInstance().navigateTo(config.getSkipAddress());
            }

        }
    }

    private static void sendClickEvent(String ctitle) {
        new EventorUtils.Builder()
                .setType(Eventor.Type.CLICK)
                .setCtitle(ctitle).build()
                .event();
    }

    /**
     * Retrofit declaration for the skip-config endpoint: a form-encoded POST whose map entries
     * become the form fields.
     */
    interface SkipConfigApi {
        String SKIP_CONFIG_URL = "https://mapi.example/app_data/api/v1/start_picture/get_floor_page_config";

        @FormUrlEncoded
        @POST(value = SKIP_CONFIG_URL)
        Observable<HttpResult<SkipPageConfig>> postSkipConfig(@FieldMap HashMap<String, String> params);

    }

    public static void launchSkipSchema(Context context) {
        // The cached schema is removed before routing, so it is followed at most once.
        String skipPageSchema = CacheManager.getInstance().get("skipPageSchema");
        if (!StringUtils.isEmpty(skipPageSchema)) {
            CacheManager.getInstance().remove("skipPageSchema");
            Router2.build(skipPageSchema).go(context);
        }

    }

    public static class AdResult {
        public AdBean ad;
        public SkipPageConfig skipConfig;
    }

    public interface AdListener {
        void onAdLoaded(AdBean ad);

        void onFinished();
    }
}
