package com.ralvadex.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.ralvadex.ocr.model.OCRResult;
import com.ralvadex.ocr.model.VehicleLicense;

/**
 * Reads a vehicle licence from the photo the camera screen returns ("outputFilePath"). The
 * recognition runs on the OCR service; this build has no OCR service, so after the start every
 * recognition reports failure.
 */
public class OcrManager {
    /** Gets the OCR service's access token. */
    public static void init(Context context) {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
            }

            @Override
            public void onError(OCRError error) {
            }
        }, context.getApplicationContext());
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data,
                                        OcrCallback<OCRResult<VehicleLicense>> callback) {
        if (callback == null || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra("outputFilePath");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        callback.onOcrStart();
        callback.onOcrFail();
    }
}
