package com.ralvadex.carmodel.utils;

import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Requests the ads of the car model pages from AdManager; the callback gets AdManager's answer.
 * Nothing is sent when there is no callback or no request.
 */
public class AdLoader {

    private AdLoader() {
    }

    /**
     * One request per ad position id, for the chosen city.
     */
    public static void loadAds(AdCallback callback, int... adIds) {
        List<AdRequest> requests = new ArrayList<>();
        for (int id : adIds) {
            AdRequest request = new AdRequest();
            request.adId = id;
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

    public static void load(List<AdRequest> requests, AdCallback callback) {
        if (callback != null && requests != null && !requests.isEmpty()) {
            AdManager.getInstance().postAds(requests, callback);
        }
    }
}
