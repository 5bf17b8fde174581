package com.drarono.ssp.ad;

import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

/**
 * Result of an ad request: the ads (code 2000), or a failure code with its reason. The
 * success is passed on through onSuccess, onAdLoaded and onAdsLoaded, the failure through
 * onFail, onError, onAdFailed, onFailure and onAdsFailed, so a subclass overrides whichever it uses.
 */
public class AdCallback {

    public void onResult(int code, List<AdBean> ads) {
        onSuccess(code, ads);
    }

    public void onResult(int code, String reason) {
        onFail(code, reason);
    }

    public void onSuccess(int code, List<AdBean> ads) {
        onAdLoaded(code, ads);
    }

    public void onAdLoaded(int code, List<AdBean> ads) {
        onAdsLoaded(code, ads);
    }

    public void onAdsLoaded(int code, List<AdBean> ads) {
    }

    public void onFail(int code, String reason) {
        onError(code, reason);
    }

    public void onError(int code, String reason) {
        onAdFailed(code, reason);
    }

    public void onAdFailed(int code, String reason) {
        onFailure(code, reason);
    }

    public void onFailure(int code, String reason) {
        onAdsFailed(code, reason);
    }

    public void onAdsFailed(int code, String reason) {
    }
}
