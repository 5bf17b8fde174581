/* Stand-in for the Baidu OCR SDK (not served; recognition runs on Baidu servers): every request reports an error. */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    /** The SDK's code for a request that could not reach its server. */
    private static final int NETWORK_REQUEST_ERROR = 283504;
    private static final OCR INSTANCE = new OCR();

    public static OCR getInstance() {
        return INSTANCE;
    }

    /** No license is loaded: null. */
    public String getLicense() {
        return null;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener);
    }

    private static void fail(OnResultListener<?> listener) {
        if (listener != null) {
            listener.onError(new OCRError(NETWORK_REQUEST_ERROR, "OCR service not available"));
        }
    }
}
