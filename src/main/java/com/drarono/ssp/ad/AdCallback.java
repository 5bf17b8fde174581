package com.drarono.ssp.ad;

import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

/**
 * Result of an ad request: the ads (code 2000), or a failure code with its reason.
 */
public class AdCallback {

    public void onResult(int code, List<AdBean> ads) {
        onSuccess(code, ads);
    }

    public void onResult(int code, String reason) {
        onFail(code, reason);
    }

    public void onSuccess(int code, List<AdBean> ads) {
    }

    public void onFail(int code, String reason) {
    }
}
