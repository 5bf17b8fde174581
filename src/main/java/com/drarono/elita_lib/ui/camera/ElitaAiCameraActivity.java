/*
 * Lets the user take a photo with the embedded camera view or pick one from the gallery,
 * compresses it into an external cache folder, previews it, and on confirm uploads it through the
 * presenter. The picked file moves through onActivityResult or onPictureTaken into
 * handlePickedImage, which fills imagePath, imageFile and the preview that onClick later reads.
 * photoType, read from the launch intent, picks the upload call: "1" sends imagePath as a face
 * upload and "2" sends imageFile to a share-image endpoint. Presenter callbacks and a
 * voice-service listener then either open a result screen and finish, or send the user back to the
 * camera.
 */
package com.drarono.elita_lib.ui.camera;

import shared.CameraErrorListener;
import shared.ChatCallback;
import shared.DebugLog;
import shared.DialogUtils;
import shared.FaceContract;
import shared.FacePresenter;
import shared.FileUtils;
import shared.ImageSaver;
import shared.JCameraListener;
import shared.LeftClickListener;
import shared.LogUtils;
import com.ralvadex.rongyun.util.LoginChecker;
import shared.PhotoClickListener;
import shared.RetakeListener;
import com.ralvadex.libcommon.tools.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.base.net.NetworkUtils;
import com.drarono.elita_lib.common.service.VoiceCallbackService;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.FaceBean;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.widget.PopupListener;
import com.drarono.elita_lib.ui.widget.dialog.RetakeDialog;
import com.drarono.elita_lib.ui.widget.camera.JCameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@NBSInstrumented
public class ElitaAiCameraActivity extends ElitaBaseActivity implements FaceContract.View, View.OnClickListener {
    private List<VoiceModel.DataBean.CarContentBean.ImageRecognizedResultBean.PushCarInfoListBean> pushCarInfos = new ArrayList<>();
    private TitleBar titleBar;
    private JCameraView cameraView;
    private String imagePath;//最终上传本地文件路径
    private File imageFile;//最终上传本地文件
    private String originalPath;//最初选择的文件路径
    private PopupListener dialog;
    private FacePresenter presenter;
    private int requestCode = 1;
    private ImageView resultImage;
    private LinearLayout swatButton;//重新拍摄
    private LinearLayout confirmButton;//确认结果
    private RelativeLayout resultLayout;
    private PopupListener loadingDialog;
    private String photoType = "";
    private String unusedTag;

    /**
     * Stores the type under the "faceAndPhoto" extra, which initView reads into photoType; only
     * "1" and "2" change the camera type and the upload path.
     */
    public static void start(Context context, String type) {
        Intent mIntent = new Intent(context, ElitaAiCameraActivity.class);
        mIntent.putExtra("faceAndPhoto", type);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elita_ai_camera;
    }

    /**
     * cameraView is assigned in initView, so that must have run before this, onPause or onDestroy
     * use it.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        cameraView.startCamera();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.stopCamera();
    }

    /**
     * 文件最多选择一张
     */
    private void openGallery(Activity context, int Requestcode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, Requestcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick may give a null intent, and data.getData() then throws; the surrounding
        // catch only prints it, so nothing on screen changes.
        try {
            Uri uri = data.getData();
            if (uri == null || resultCode != Activity.RESULT_OK) {
                return;
            }
            // The preview is switched on before the cursor is checked, so a failed lookup leaves
            // the result layout showing with whatever image it held.
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            cameraView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    // Reads the file-system path from the DATA column; originalPath later decides
                    // in handlePickedImage which file becomes imageFile.
                    originalPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                } finally {
                    cursor.close();
                }
                // First compression pass: it writes a copy into the cache folder, and that copy
                // (not the gallery file) goes into handlePickedImage. handlePickedImage compresses
                // it again and then deletes it.
                Luban.with(this)
                        .load(originalPath)
                        .ignoreBy(100)
                        .setTargetDir(getImageCacheDir())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String s) {
                                // GIFs and empty paths are excluded from compression, so they pass
                                // through unchanged.
                                return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                String path = file.getAbsolutePath();
                                if (TextUtils.isEmpty(path))
                                    return;
                                handlePickedImage(path);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(ElitaAiCameraActivity.this, "图片选择失败，请重试");
                            }

                            @Override
                            public void onStart() {

                            }
                        }).launch();
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides the title bar, this registers serviceListener with the voice service and creates the
     * presenter. onDestroy removes the listener; the presenter must exist before any confirm tap.
     */
    private void initTitleBar() {
        titleBar.setLefeImage(R.drawable.elita_xiaoai_arrow_left_nor);
        titleBar.setBgColor(Color.TRANSPARENT);
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        VoiceCallbackService.getInstance().addListener(serviceListener);
        dialog = new PopupListener(this);
        presenter = new FacePresenter();
        presenter.attachView(this);
    }

    /**
     * 处理拍照或相册选择的图片
     *
     * @param path 图片路径
     */
    private void handlePickedImage(final String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(getImageCacheDir())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String s) {
                        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        String cameraPicturePath = file.getAbsolutePath();
                        // imagePath, which is used for face uploads, always refers to the
                        // compressed output after FileUtils resolves it. An empty result stops
                        // here and leaves imageFile and the preview unchanged.
                        imagePath = FileUtils.getRealPath(ElitaAiCameraActivity.this, cameraPicturePath);
                        if (TextUtils.isEmpty(imagePath))
                            return;
                        if (!TextUtils.isEmpty(originalPath)) {
                            // A source path containing "截屏" is used as is: imageFile and the
                            // preview both come from the gallery file, and the return skips the
                            // deletion of path below.
                            if (originalPath.contains("截屏")) {
                                imageFile = new File(originalPath);
                                resultImage.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeFile(originalPath));
                                return;
                            }
                            // When FileUtils.isCompressed says the output is compressed, the
                            // original gallery file is uploaded, though the preview still shows
                            // the compressed copy; otherwise the compressed file is uploaded.
                            if (FileUtils.isCompressed(file)) {
                                imageFile = new File(originalPath);
                            } else {
                                imageFile = file;
                            }
                            resultImage.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeFile(cameraPicturePath));
                        } else {
                            // Camera path: with no original, the compressed output is both
                            // uploaded and shown.
                            imageFile = file;
                            resultImage.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeFile(cameraPicturePath));
                        }
                        try {
                            // Removes the input: the saved bitmap for camera shots, or the
                            // first-pass cache copy for gallery picks.
                            FileUtils.deleteFile(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ElitaAiCameraActivity.this, "图片选择失败，请重试");
                    }

                    @Override
                    public void onStart() {
                    }
                }).launch();
    }

    /**
     * Builds "<external cache>/image/" and returns it whether or not mkdirs created it, since
     * mkdirs returns false when the folder already exists. getExternalCacheDir can be null when
     * external storage is unavailable.
     */
    private String getImageCacheDir() {
        String imageCacheDir = getExternalCacheDir().getPath() + "/image/";
        if (new File(imageCacheDir).mkdirs()) {
            return imageCacheDir;
        }
        return imageCacheDir;
    }

    private void initViews() {
        resultImage = findViewById(R.id.elita_camera_result_img);
        titleBar = findViewById(R.id.elita_camera_result_titleBar);
        swatButton = findViewById(R.id.elita_camera_result_swat_btn);
        // The null checks let layouts without these buttons still load, but onFaceResult,
        // onFaceError and serviceListener call setClickable on them without checking.
        if (swatButton != null) {
            swatButton.setOnClickListener(this);
        }
        confirmButton = findViewById(R.id.elita_camera_result_confirm_btn);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }
        resultLayout = findViewById(R.id.camera_rl);
        loadingDialog = new PopupListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Retake: clears the preview and originalPath so the next shot takes the camera branch of
        // handlePickedImage, then switches back to the live preview. Logged-out taps do nothing.
        if (v.getId() == R.id.elita_camera_result_swat_btn) {
            if (LoginChecker.isLoggedIn()) {
                resultImage.setImageDrawable(null);
                originalPath = "";
                resultLayout.setVisibility(View.GONE);
                cameraView.setVisibility(View.VISIBLE);
                cameraView.setTakePhotoClick(true);
                cameraView.restartPreview();
            }
        } else if (v.getId() == R.id.elita_camera_result_confirm_btn) {
            if (LoginChecker.isLoggedIn()) {
                // Checks run in order: network, then a usable imagePath, then a known photoType.
                // Each early return closes the click instrumentation first, since the exit call at
                // the end is never reached.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showToast(this, "当前无网络");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtils.showToast(this, "当前图片已损坏，请重新选择");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (TextUtils.isEmpty(photoType)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (photoType.equals("1")) {
                    if (TextUtils.isEmpty(imagePath)) {
                        ToastUtils.showToast(ElitaAiCameraActivity.this, "文件不存在");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Face mode uploads by path; the presenter replies through onFaceResult or
                    // onFaceError.
                    presenter.uploadFace(imagePath, 2);
                } else if (photoType.equals("2")) {
                    if (imageFile != null) {
                        // Share mode uploads the File object chosen in handlePickedImage, which
                        // may be the gallery original rather than the compressed copy.
                        presenter.uploadShareImage("https://ai.drarono.com/yc-bot/face/faceAndCarShareImgUrl", imageFile);
                    } else {
                        ToastUtils.showToast(ElitaAiCameraActivity.this, "文件不存在");
                    }
                }
                // The loading popup opens after either upload starts; onLoadFinish, called from
                // the presenter and voice callbacks, closes it.
                onLoadStart();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.log("生命周期 onResume");
        // Frees the camera, unregisters the voice listener so it no longer reaches this finished
        // screen, and dismisses any loading popup still showing.
        cameraView.releaseCamera();
        VoiceCallbackService.getInstance().removeListener(serviceListener);
        onLoadFinish();
    }

    @Override
    protected void initView() {
        // Turns off the base class's status-bar handling; the window is then made fullscreen and
        // locked to portrait.
        statusBarEnabled = false;
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initViews must come before initTitleBar and before the resultLayout calls below, because
        // both use the views it looks up.
        initViews();
        initTitleBar();
        if (getIntent() != null) {
            photoType = getIntent().getStringExtra("faceAndPhoto");
        }
        cameraView = (JCameraView) findViewById(R.id.jcameraview);
        // The camera view starts visible and the result layout hidden; the two are swapped
        // whenever an image is captured, picked or retaken.
        cameraView.setMediaQuality(1600000);
        resultLayout.setVisibility(View.GONE);
        cameraView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(photoType)) {
            // Face mode passes camera type 0 and share mode passes 1; any other photoType keeps
            // the view's default.
            if (photoType.equals("1")) {
                cameraView.setCameraType(0);
            } else if (photoType.equals("2")) {
                cameraView.setCameraType(1);
            }
        }
        //JCameraView监听
        cameraView.setErrorLisenter(new CameraErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Intent intent = new Intent();
                // On a camera error the screen closes and hands result code 103 to whoever started
                // it for a result.
                ElitaAiCameraActivity.this.setResult(103, intent);
                finish();
            }

            @Override
            public void onAudioPermissionDenied() {
                Toast.makeText(ElitaAiCameraActivity.this, "给点录音权限可以?", Toast.LENGTH_SHORT).show();
            }
        });
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void onPictureTaken(Bitmap bitmap) {
                // ImageSaver writes the bitmap to a file; if that fails and returns null, the
                // camera view stays up and nothing is processed.
                String path = ImageSaver.saveBitmap(ElitaAiCameraActivity.this, bitmap);
                if (path != null) {
                    handlePickedImage(path);
                    resultLayout.setVisibility(View.VISIBLE);
                    cameraView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onVideoTaken(String url, Bitmap firstFrame) {
                //按住摄像
            }
        });
        cameraView.setLeftClickListener(new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        cameraView.setPhotoClickListener(new PhotoClickListener() {
            @Override
            public void onPhotoClick() {
                // Gallery picking is allowed only for logged-in users. It clears the old preview
                // first so a failed pick does not show a stale image.
                if (LoginChecker.isLoggedIn()) {
                    resultImage.setImageDrawable(null);
                    openGallery(ElitaAiCameraActivity.this, requestCode);
                }
            }
        });
    }

    @Override
    public void onLoadFinish() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadStart() {
        if (loadingDialog != null) {
            loadingDialog.show("加载中...", false);
        }
    }

    @Override
    public void onFaceResult(Object object) {
        onLoadFinish();
        swatButton.setClickable(true);
        confirmButton.setClickable(true);
        if (object != null) {
            FaceBean bean = (FaceBean) object;
            if (bean == null || bean.getResult() == null || TextUtils.isEmpty(bean.getResult().getShareImgUrl()))
                return;
            String url = bean.getResult().getShareImgUrl();
            // Attaches the local file path to the result before it is handed to the next screen,
            // so that screen gets both the server URL and the local file.
            bean.getResult().setFilePath(imageFile.getAbsolutePath());
            if (TextUtils.isEmpty(url))
                return;
            // Opens the face result screen and finishes this one, so going back does not return to
            // the camera.
            ElitaFaceActivity.start(this, bean);
            finish();
        }
    }

    @Override
    public void onFaceError(String error) {
        onLoadFinish();
        swatButton.setClickable(true);
        confirmButton.setClickable(true);
        DialogUtils.showConfirmDialog(this, "提示", "不好意思，您的颜值太高没有识别出来，请重新上传美照吧~", "确定",
                "", null, null);
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showMessages(String... messages) {
    }

    /**
     * Voice-service callback. It parses the JSON reply into VoiceModel and branches on data.type;
     * a missing model, data or type becomes "" and falls to the default branch.
     */
    ChatCallback serviceListener = new ChatCallback() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onResult(String s) {

            Gson gson = new Gson();//根据返回类型解析
            VoiceModel voiceModel = NBSGsonInstrumentation.fromJson(gson, s, VoiceModel.class);
            swatButton.setClickable(true);
            confirmButton.setClickable(true);
            String type = voiceModel == null || voiceModel.getData() == null || voiceModel.getData().getType() == null
                    ? "" : voiceModel.getData().getType();//返回的数据类型
            switch (type) {
                // Type "16" goes on only when the whole chain down to the push car list is
                // non-null. The raw JSON string, not the parsed model, is passed to
                // ElitaCameraActivity, and this screen finishes.
                case "16": //车子
                    if (voiceModel == null || voiceModel.getData() == null || voiceModel.getData().getCarContent() == null
                            || voiceModel.getData().getCarContent().getImageRecognizedResult() == null
                            || voiceModel.getData().getCarContent().getImageRecognizedResult().getPushCarInfoList() == null)
                        break;
                    ElitaCameraActivity.startWithVoiceModel(ElitaAiCameraActivity.this, s);
                    finish();
                    break;
                // Type "1" opens a RetakeDialog. Its retake action repeats the retake-button
                // reset: clear the preview and originalPath, hide the result and restart the
                // preview.
                case "1":
                    RetakeDialog retakeDialog = new RetakeDialog();
                    retakeDialog.show(getSupportFragmentManager(), "");
                    retakeDialog.setOnRetakeListener(new RetakeListener() {
                        @Override
                        public void onRetake() {
                            resultImage.setImageDrawable(null);
                            originalPath = "";
                            retakeDialog.dismiss();
                            resultLayout.setVisibility(View.GONE);
                            cameraView.setVisibility(View.VISIBLE);
                            cameraView.setTakePhotoClick(true);
                            cameraView.restartPreview();
                        }
                    });
                    break;
                default:
                    break;
            }
            // Runs for every type, including after the car screen is started, so the loading popup
            // never outlives the reply.
            onLoadFinish();
        }

        @Override
        public void onError(String s) {
            // A voice-service error only closes the loading popup; the buttons keep whatever
            // clickable state they had.
            onLoadFinish();
        }
    };
    public NBSTraceUnit _nbs_trace;

    /**
     * The remaining lifecycle overrides wrap the framework calls with tracing instrumentation
     * hooks and add no behaviour of their own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
