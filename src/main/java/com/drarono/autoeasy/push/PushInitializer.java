package com.drarono.autoeasy.push;

import presenter.CityChangeListener;
import presenter.UserAgreementHelper;

import android.app.Application;

import com.ralvadex.libcommon.tools.AppInfo2;
import com.drarono.autoeasy.BPApplication;

/**
 * Starts the push SDKs at app start. The push channel itself starts only once the user agreed to
 * the privacy policy; the push ids are reported when they arrive.
 */
public class PushInitializer {

    public static void init(Application application) {
        PushService.init3(application, false, !UserAgreementHelper.needsAgreement(),
                AppInfo2.getInstance().getChannel(), new CityChangeListener() {
                    @Override
                    public void onCityChanged(String clientId, String giUid) {
                        BPApplication.reportSmid(clientId, giUid);
                    }
                });
    }
}
