/*
 * Reads Chinese ID cards with the Baidu OCR SDK and shows the raw recognition result in a dialog.
 * There are two ways to get an image: the gallery buttons return a content URI under a front or
 * back request code, and the camera buttons run CameraActivity, which writes into the
 * TempFileHelper temp file under a single request code. onActivityResult turns either outcome into
 * a side ("front" or "back") and a file path, then calls recognizeIdCard, which submits the
 * request asynchronously. The native camera helper is initialised in onCreate and released in
 * onDestroy. The remaining lifecycle overrides only wrap the superclass calls with NBS
 * instrumentation events.
 */
package com.ralvadex.ocr;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;

@NBSInstrumented
public class IDCardActivity extends AppCompatActivity {
    public NBSTraceUnit traceUnit;
    private TextView infoTextView;

    /**
     * The three request codes are distinct, so onActivityResult can tell a camera capture apart
     * from a front or back gallery pick.
     */
    private static final int REQUEST_CAMERA = 102;
    private static final int REQUEST_PICK_FRONT = 201;
    private static final int REQUEST_PICK_BACK = 202;
    /**
     * One builder is shared by every result dialog; each showResultDialog call sets a new title
     * and message on it before showing.
     */
    private AlertDialog.Builder alertDialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        alertDialogBuilder = new AlertDialog.Builder(this);
        infoTextView = (TextView) findViewById(R.id.info_text_view);
        // Quality-control initialisation uses the license already held by the OCR singleton.
        // Failures are only written to the info text, with codes 10, 11 and 12 mapped to fixed
        // messages and any other code shown as its number.
        CameraNativeHelper.init(this, OCR.getInstance().getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        infoTextView.setText("本地质量控制初始化错误，错误原因： " + msg);
                    }
                });

        // Gallery picks carry no side information of their own, so the side is encoded in the
        // request code (front here, back in the next listener).
        findViewById(R.id.gallery_button_front).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_FRONT);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.gallery_button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_BACK);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // All four camera buttons give CameraActivity the same temp file path and differ only in
        // contentType and the two native flags, so each capture overwrites the previous one.
        findViewById(R.id.id_card_front_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(IDCardActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        TempFileHelper.getTempFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CAMERA);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Same as the plain front capture, but with nativeEnable and nativeEnableManual set to
        // true.
        findViewById(R.id.id_card_front_button_native).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(IDCardActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        TempFileHelper.getTempFile(getApplication()).getAbsolutePath());
                intent.putExtra("nativeEnable",
                        true);
                intent.putExtra("nativeEnableManual",
                        true);
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CAMERA);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.id_card_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(IDCardActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        TempFileHelper.getTempFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, REQUEST_CAMERA);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.id_card_back_button_native).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(IDCardActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        TempFileHelper.getTempFile(getApplication()).getAbsolutePath());
                intent.putExtra("nativeEnable",
                        true);
                intent.putExtra("nativeEnableManual",
                        true);
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, REQUEST_CAMERA);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        NBSTraceEngine.exitMethod();
    }

    /**
     * A null path, for example from a failed URI lookup in getFilePathFromUri, ends the call
     * silently with no dialog.
     */
    private void recognizeIdCard(String idCardSide, String filePath) {
        if (filePath == null) {
            return;
        }
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        // The request runs asynchronously and reports through this listener; both outcomes go
        // through showResultDialog, which posts to the UI thread, so the listener can call it from
        // any thread.
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                handleResult(result);

            }

            @Override
            public void onError(OCRError error) {
                showResultDialog("", error.getMessage());

            }

            // A null result shows nothing; a non-null one is displayed as its toString text.
            public void handleResult(IDCardResult result) {
                if (result != null) {
                    showResultDialog("", result.toString());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_FRONT && resultCode == Activity.RESULT_OK) {
            String filePath = getFilePathFromUri(data.getData());
            recognizeIdCard("front", filePath);
        }

        // Each branch checks its own request code, so at most one of the three runs for a given
        // result.
        if (requestCode == REQUEST_PICK_BACK && resultCode == Activity.RESULT_OK) {
            String filePath = getFilePathFromUri(data.getData());
            recognizeIdCard("back", filePath);
        }

        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The path is rebuilt from TempFileHelper rather than read from the result intent,
                // so it has to resolve to the same file the camera button passed as
                // outputFilePath.
                String filePath = TempFileHelper.getTempFile(getApplicationContext()).getAbsolutePath();
                // Only the exact values "IDCardFront" and "IDCardBack" lead to recognition; a
                // missing or different contentType drops the capture.
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recognizeIdCard("front", filePath);

                    } else if ("IDCardBack".equals(contentType)) {
                        recognizeIdCard("back", filePath);
                    }
                }
            }
        }
    }


    /**
     * title and message are captured by the Runnable, so the dialog shows the values from this
     * call even when it runs later on the UI thread.
     */
    private void showResultDialog(String title, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialogBuilder.setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
            }
        });
    }

    /**
     * Resolves a gallery URI to a file path. With no cursor, the URI's own path is used; an empty
     * cursor or a missing column yields null.
     */
    private String getFilePathFromUri(Uri imageUri) {
        String filePath;
        Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
        if (cursor == null) {
            filePath = imageUri.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                filePath = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
            } finally {
                // Closing in finally releases the cursor even if reading the column throws.
                cursor.close();
            }
        }
        return filePath;
    }

    @Override
    protected void onDestroy() {
        // The native camera helper set up in onCreate is released before the activity is torn
        // down.
        CameraNativeHelper.release();
        super.onDestroy();
    }

    /**
     * From here on, each override only records an NBS lifecycle event before or around the
     * matching superclass call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
