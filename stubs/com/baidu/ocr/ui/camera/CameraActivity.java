/*
 * Stand-in for Baidu OCR UI's camera screen (com.baidu.ocr.ui.camera.CameraActivity): no camera
 * here, so it closes at once answering "cancelled"; the caller keeps its form as it was.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
