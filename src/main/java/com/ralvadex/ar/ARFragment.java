/*
 * Hosts an augmented-reality camera screen. It reads an AR key, type and resource path from its
 * arguments and builds a GL surface that the renderer draws camera frames into. Once every
 * required permission is held, it opens the camera and then creates an AR controller fed by
 * touches, preview frames and renderer textures. Control passes from the fragment lifecycle to the
 * camera-open callback, then to the renderer callbacks, which hand a source and a target to the
 * controller's setup. State codes that the controller reports through onStateChange then drive the
 * UI: they enable the capture button, route messages onward, or close the host activity.
 */
package com.ralvadex.ar;

import presenter.ArActionListener;
import presenter.ArCameraManager;
import presenter.ArRenderer;
import presenter.CameraOpenCallback;
import presenter.CameraResultCallback;
import presenter.CameraSwitchCallback;
import presenter.PreviewFrameCallback;
import presenter.RendererCallback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.ar.ARController;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixSource;
import com.baidu.ar.DuMixTarget;
import com.baidu.ar.TakePictureCallback;
import com.baidu.ar.base.RequestController;
import com.baidu.ar.bean.ARConfig;
import com.baidu.ar.bean.ARResource;
import com.baidu.ar.bean.BrowserBean;
import com.baidu.ar.util.SystemInfoUtil;
import com.baidu.ar.util.UiThreadUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class ARFragment extends Fragment implements View.OnClickListener, DuMixCallback {

    private static final String TAG = "ARFragment";

    public NBSTraceUnit traceUnit;
    /**
     * Host activity captured in onAttach; inflating, permission checks, toasts and finishing all
     * go through it, and onAttach runs before onCreate in the fragment lifecycle.
     */
    private Activity activity;
    /**
     * Created in onCreate even when permissions are still missing, so onCreateView always has
     * something to return and initArView can add the AR layout to it later.
     */
    private FrameLayout rootLayout;
    private View arView;
    private GLSurfaceView glSurfaceView;
    /**
     * Created lazily by whichever of the message state codes 2400, 2401 or 2411 arrives first,
     * then reused for the rest.
     */
    private ArMessageHandler carModelHandler;
    private ArRenderer renderer;
    private ArCameraManager cameraManager;
    /**
     * Null until the camera first opens successfully and again after onDestroy, so every touch,
     * preview-frame and renderer callback checks it before use.
     */
    private ARController arController;
    /**
     * The source is built in onCameraTextureCreated and the target in onTargetTextureCreated; both
     * must exist before setup is called on the controller.
     */
    private DuMixSource duMixSource;
    private DuMixTarget duMixTarget;
    private ImageView cameraButton;
    /**
     * Overlay made visible while a capture is in progress and hidden again from the capture
     * callback.
     */
    private View cameraMark;
    /**
     * When arFile is empty the source is configured by arKey; otherwise it is configured by the
     * file path. arType is set in both cases.
     */
    private String arKey;
    private int arType;
    private String arFile;
    /**
     * Receives the url and type from state 2501; while null, those requests are dropped.
     */
    CaseSwitchListener caseSwitchListener;

    /**
     * Checked together by hasAllPermissions and requested together under request code 1123; a
     * single missing entry keeps the AR view from being built until the request returns.
     */
    private static final String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other Context type throws
        // ClassCastException here.
        activity = (Activity) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        rootLayout = new FrameLayout(activity);
        Bundle intent = getArguments();
        if (intent != null) {
            arKey = intent.getString("ar_key");
            arType = intent.getInt("ar_type");
            arFile = intent.getString("ar_file");
            // The resource path goes to ARConfig before any controller exists; with no arguments,
            // none of the three fields is set.
            ARConfig.setARPath(arFile);
        }
        // Created unconditionally so that onPause can close the camera even when the view was
        // never built.
        cameraManager = new ArCameraManager();
        // Below Android 6.0 permissions are granted at install time, so the view is built at once;
        // on newer versions the build waits for the permission result if anything is missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initArView();
        } else {
            if (hasAllPermissions()) {
                initArView();
            } else {
                requestPermissions(requiredPermissions, 1123);
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.ar.ARFragment", container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.ar.ARFragment");
        // Returns the layout created in onCreate, whether or not the AR view has been added to it
        // yet.
        return rootLayout;
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.ar.ARFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.ar.ARFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.ar.ARFragment");
        super.onResume();
        // Only resumes a controller from an earlier session; on the first resume it is still null
        // and is created after the camera opens.
        if (arController != null) {
            arController.resume();
            arController.onAppear();
        }
        // The preview is started only when all permissions are held, so a resume that happens
        // while the permission dialog is pending skips it.
        if (hasAllPermissions()) {
            startCameraPreview();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.ar.ARFragment");
    }

    /**
     * Collects each missing permission and returns true only when the list is empty, e.g. CAMERA
     * denied gives one entry and false. Below API 23 nothing is checked, so the result is true.
     */
    private boolean hasAllPermissions() {
        List<String> permissionsToRequest = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : requiredPermissions) {
                if (activity.checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission);
                }
            }
        }
        if (permissionsToRequest.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (arController != null) {
            arController.pause();
        }
        // The camera is closed on every pause and reopened by startCameraPreview on the next
        // resume.
        cameraManager.closeCamera(null, true);
    }

    @Override
    public void onDestroy() {
        // Releases the renderer, then the shared session, then the controller, and nulls the
        // fields so that late callbacks skip their work.
        super.onDestroy();
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        ArSessionManager.getInstance(activity).release();
        if (arController != null) {
            arController.release();
            arController = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The view is built whenever this request returns, whatever grantResults holds; starting
        // the preview is still gated by hasAllPermissions in onResume.
        if (requestCode == 1123) {
            initArView();
        }
    }


    /**
     * Always reports the back press as handled; the activity finishes later, once the camera
     * reports that it has closed.
     */
    public boolean handleBackPress() {
        releaseAndFinish();
        return true;
    }

    private void releaseAndFinish() {
        if (cameraManager != null) {
            // The activity finishes only when the close result is true, and the finish is posted
            // through UiThreadUtil to the UI thread.
            cameraManager.closeCamera(new CameraResultCallback() {
                @Override
                public void onResult(final boolean result) {
                    try {
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result && activity != null) {
                                    activity.finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false);
        }
    }


    /**
     * Inflates the AR layout, sets up an OpenGL ES 2.0 surface that renders on demand, and keeps
     * the capture button unclickable until state 1817 arrives.
     */
    private void initArView() {
        arView = activity.getLayoutInflater().inflate(R.layout.ar_layout_arui, null);
        glSurfaceView = arView.findViewById(R.id.bdar_view);
        glSurfaceView.setEGLContextClientVersion(2);
        renderer = new ArRenderer(isLandscape(arView.getContext()));
        // In RENDERMODE_WHEN_DIRTY the GL thread draws only when requestRender is called, so each
        // new frame on the renderer's texture triggers one render request.
        renderer.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                glSurfaceView.requestRender();
            }
        });
        // GLSurfaceView requires the config chooser and the client version to be set before
        // setRenderer, which throws IllegalStateException otherwise.
        glSurfaceView.setEGLConfigChooser(new EglConfigChooser());
        glSurfaceView.setRenderer(renderer);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        rootLayout.addView(arView);

        cameraButton = arView.findViewById(R.id.bdar_camera);
        cameraButton.setOnClickListener(this);
        cameraButton.setClickable(false);

        cameraMark = arView.findViewById(R.id.ar_camera_mark);
    }


    /**
     * Opens the camera onto the renderer's camera texture. The controller is created only on the
     * first successful open; reopens after a pause keep the existing one.
     */
    private void startCameraPreview() {
        SurfaceTexture which = renderer.getCameraTexture();
        cameraManager.openCamera(which, new CameraOpenCallback() {
            @Override
            public void onCameraOpened(boolean result, SurfaceTexture which, int previewWidth, int previewHeight) {
                if (result) {
                    if (arController == null)
                        initArController();
                }
            }
        });
    }

    /**
     * Creates the controller from the shared session manager and wires in touches on the GL view,
     * raw preview frames and the renderer's texture callbacks. The actual setup waits for
     * onTargetTextureCreated, since it needs both textures.
     */
    public void initArController() {
        arController = ArSessionManager.getInstance(activity).createController();
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (arController != null) {
                    return arController.onTouchEvent(event);
                }
                return false;
            }
        });
        cameraManager.setPreviewCallback(new PreviewFrameCallback() {
            @Override
            public void onPreviewFrame(byte[] data, int width, int height) {
                if (arController != null) {
                    arController.onCameraPreviewFrame(data, width, height);
                }
            }
        });
        if (renderer != null) {
            renderer.setRendererCallback(new RendererCallback() {
                @Override
                public void onCameraTextureCreated(SurfaceTexture surfaceTexture, int textureId, int cameraId) {
                    duMixSource = new DuMixSource(surfaceTexture, textureId, cameraId);
                    if (TextUtils.isEmpty(arFile)) {
                        duMixSource.setArKey(arKey);
                        duMixSource.setArType(arType);
                    } else {
                        duMixSource.setArType(arType);
                        duMixSource.setResFilePath(arFile);
                    }
                }

                @Override
                public void onTargetTextureCreated(SurfaceTexture surfaceTexture, SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener, int width, int height) {
                    // In landscape the target dimensions are swapped, so a 1920x1080 target
                    // texture is passed as width 1080 and height 1920.
                    if (isLandscape(getContext())) {
                        duMixTarget = new DuMixTarget(surfaceTexture, onFrameAvailableListener, height, width, true);
                    } else {
                        duMixTarget = new DuMixTarget(surfaceTexture, onFrameAvailableListener, width, height, true);
                    }
                    if (duMixSource != null) {
                        duMixSource.setCameraSource(null);
                    }
                    // Calls setup and then resume, so drawing starts without waiting for the next
                    // onResume.
                    if (arController != null) {
                        arController.setup(duMixSource, duMixTarget, ARFragment.this);
                        arController.resume();
                    }
                }

                @Override
                public void onSurfaceChanged(SurfaceTexture surfaceTexture, int vpWidth, int vpHeight) {
                    if (arController != null) {
                        // Applies the same landscape swap to the viewport size, but reads the
                        // orientation through SystemInfoUtil rather than isLandscape.
                        if (SystemInfoUtil.isScreenOrientationLandscape(getContext())) {
                            arController.reSetup(surfaceTexture, vpHeight, vpWidth);
                        } else {
                            arController.reSetup(surfaceTexture, vpWidth, vpHeight);
                        }
                    }
                }
            });
        }
    }

    public boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * An empty message skips the toast, but the activity still finishes.
     */
    private void showErrorAndExit(String errorInfo) {
        if (!TextUtils.isEmpty(errorInfo)) {
            Toast.makeText(getContext(), errorInfo, Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }


    /**
     * Within this file only onTakePicture is invoked, from onClick; the empty actions do nothing.
     */
    ArActionListener actionListener = new ArActionListener() {
        @Override
        public void onFlashToggle(boolean isFlashOn) {
            if (isFlashOn) {
                cameraManager.openFlash((CameraResultCallback) null);
            } else {
                cameraManager.closeFlash(null);
            }
        }

        @Override
        public void onSwitchCamera() {
            cameraManager.switchCamera(new CameraSwitchCallback() {
                @Override
                public void onSwitched(boolean result, final boolean nowCameraId) {
                    if (arController != null) {
                        arController.switchCamera(!nowCameraId);
                    }
                }
            });
        }

        @Override
        public void onTakePicture() {
            // The file is named by the current millisecond count in the external cache directory,
            // e.g. 12345 gives "<cache>/12345.jpg".
            String imagePath = activity.getExternalCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
            if (arController != null) {
                // The mark is shown only when a capture actually starts, i.e. when a controller
                // exists.
                if (cameraMark != null) {
                    cameraMark.setVisibility(View.VISIBLE);
                }
                arController.takePicture(imagePath, new TakePictureCallback() {
                    @Override
                    public void onPictureTake(boolean isSuccess, String path) {
                        if (isSuccess) {
                            try {
                                // Copies the picture into the album and broadcasts a media scan
                                // for the copy; any exception in these steps shows the permission
                                // toast instead of the success toast.
                                File pictureFile = PictureSaver.saveToAlbum(new File(path));
                                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(pictureFile)));
                                UiThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (activity != null) {
                                            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                UiThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "请在应用设置中检查权限", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                        // Hidden after every capture attempt, successful or not, on the UI thread.
                        if (cameraMark != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cameraMark.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
            }
        }

        @Override
        public void onSendLuaMessage() {
            // Sends a one-entry map to the controller's script side; nothing is sent without a
            // controller.
            HashMap<String, Object> luaMessage = new HashMap<>();
            luaMessage.put("id", 3333);
            if (arController != null) {
                arController.sendMessage2Lua(luaMessage);
            }
        }

        @Override
        public void onBack() {
            activity.onBackPressed();
        }

        @Override
        public void onSwitchCase(String caseName, int index) {
            if (arController != null) {
                arController.switchCase(caseName, index);
            }
        }

        @Override
        public void onOptionalAction() {
        }


        @Override
        public void onSecondaryAction() {
        }

    };

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the capture button is handled here; it takes a picture through actionListener.
        switch (v.getId()) {
            case R.id.bdar_camera:
                actionListener.onTakePicture();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Logs each state and then handles it on the UI thread, because the cases touch views and
     * finish the activity. Some codes finish the activity, with or without a toast; 1817 enables
     * the capture button; the message codes go to ArMessageHandler; 2501 goes to
     * caseSwitchListener; and 2504 starts a request. Every other code is ignored.
     */
    @Override
    public void onStateChange(final int state, final Object msg) {
        Log.e(TAG, "onStateChange, state = " + state + " msg = " + msg);
        // state codes are those reported by the AR engine
        activity.runOnUiThread(() -> {
            switch (state) {
                case 1111:
                    showErrorAndExit("授权失败");
                    break;
                case 1202:
                    showErrorAndExit("AR资源加载失败");
                    break;
                case 1401:
                    showErrorAndExit("");
                    break;
                case 1402:
                    showErrorAndExit("");
                    break;
                case 1403:
                    showErrorAndExit("");
                    break;
                case 1817:
                    cameraButton.setClickable(true);
                    break;
                case 2000:
                    showErrorAndExit("");
                    break;
                case 2001:
                    showErrorAndExit("");
                    break;
                case 2299:
                case 2511:
                    showErrorAndExit("网络异常");
                    break;
                case 2400:
                    if (null == carModelHandler) {
                        carModelHandler = new ArMessageHandler(getContext());
                    }
                    carModelHandler.handleCustomMessage(msg);
                    break;
                case 2401:
                    if (null == carModelHandler) {
                        carModelHandler = new ArMessageHandler(getContext());
                    }
                    carModelHandler.handleDeactivate(msg);
                    break;
                case 2411:
                    if (null == carModelHandler) {
                        carModelHandler = new ArMessageHandler(getContext());
                    }
                    carModelHandler.handleCommerceRecord(msg);
                    break;
                case 2501:
                    // For this code, msg must be a BrowserBean; any other type throws
                    // ClassCastException on the UI thread.
                    BrowserBean browserBean = (BrowserBean) msg;
                    String url = browserBean.getUrl();
                    int id = browserBean.getType();
                    Log.d("AR_carmodel","AR_carmodel" + url + "type=" + id);
                    if(caseSwitchListener != null){
                        caseSwitchListener.switchCase(url,id);
                    }
                    break;
                case 2504:
                    final RequestController requestController = (RequestController) msg;
                    // The null check covers a null msg, which casts to null without error.
                    if (requestController != null) {
                        requestController.startRequest();
                    }
                    break;
                case 4202:
                    showErrorAndExit("AR资源加载失败");
                    break;
                case 4203:
                    showErrorAndExit("AR资源加载失败");
                    break;
                case 30001:
                    showErrorAndExit("机型不支持");
                    break;
                default:
                    break;

            }
        });
    }

    /**
     * Errors reported here are ignored; failures lead to action only through onStateChange codes.
     */
    @Override
    public void onStateError(int state, String msg) {
    }

    @Override
    public void onCaseCreated(ARResource data) {
        Log.e(TAG, "onStateChange, state =  onCaseCreated ");
    }

    @Override
    public void onCaseChange(boolean result) {
        Log.e(TAG, "onStateChange, state =  onCaseChange ");
    }

    @Override
    public void onSetup(boolean result) {
        Log.e(TAG, "onStateChange, state =  onSetup ");
    }

    @Override
    public void onResume(boolean isPageStack) {

    }

    @Override
    public void onReset(boolean flag) {

    }

    @Override
    public void onPause(boolean flag) {

    }

    @Override
    public void onRelease(boolean flag) {

    }

    @Override
    public void onLuaMessage(HashMap<String, Object> message) {

    }



    /**
     * H5switcher 回调函数
     */
    public interface CaseSwitchListener {
        void switchCase(String url, int type);
    }

    /**
     * Replaces any earlier listener; passing null turns off forwarding of state 2501.
     */
    public void setCaseSwitchListener(CaseSwitchListener caseSwitchListener) {
        this.caseSwitchListener = caseSwitchListener;
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }
}
