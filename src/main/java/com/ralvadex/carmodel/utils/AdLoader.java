package com.ralvadex.carmodel.utils;

import android.os.Handler;
import android.os.Looper;

import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Requests the ads of the car model pages from AdManager; the callback gets AdManager's answer.
 * Nothing is sent when there is no callback or no request. The callback runs on the main thread.
 */
public class AdLoader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdLoader() {
    }

    /**
     * One request per ad position id, for the chosen city.
     */
    public static void loadAds(AdCallback callback, int... adIds) {
        List<AdRequest> requests = new ArrayList<>();
        for (int id : adIds) {
            AdRequest request = new AdRequest();
            request.pid = id;
            try {
                request.cityId = Integer.valueOf(CityDefaults.getCityId());
            } catch (NumberFormatException e) {
                // the request goes out without a city
            }
            requests.add(request);
        }
        load(requests, callback);
    }

    public static void requestAd(AdCallback callback, int... adIds) {
        loadAds(callback, adIds);
    }

    public static void loadAd(AdCallback callback, int... adIds) {
        loadAds(callback, adIds);
    }

    public static void loadBannerAd(AdCallback callback, int... adIds) {
        loadAds(callback, adIds);
    }

    public static void loadSearchHintAd(AdCallback callback, int... adIds) {
        loadAds(callback, adIds);
    }

    public static void loadSearchHintAds(AdCallback callback, int... adIds) {
        loadAds(callback, adIds);
    }

    public static void loadAd(AdCallback callback, AdRequest request) {
        load(callback, request);
    }

    public static void load(AdCallback callback, AdRequest request) {
        if (request != null) {
            load(Collections.singletonList(request), callback);
        }
    }

    public static void load(List<AdRequest> requests, final AdCallback callback) {
        if (callback != null && requests != null && !requests.isEmpty()) {
            AdManager.getInstance().postAds(requests, new AdCallback() {
                @Override
                public void onResult(final int code, final List<AdBean> ads) {
                    MAIN.post(() -> callback.onResult(code, ads));
                }

                @Override
                public void onResult(final int code, final String reason) {
                    MAIN.post(() -> callback.onResult(code, reason));
                }
            });
        }
    }
}
