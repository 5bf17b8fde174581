/*
 * Shows the result of photographing a car: a title bar, a list of recognised cars, and a panel for
 * when no car is found. It checks camera permission and registers voiceListener with
 * VoiceCallbackService until onDestroy. A VoiceModel JSON, from the launch intent or from
 * voiceListener, is parsed with Gson and routed by handleVoiceModel according to its data type. A
 * photo returned in onActivityResult is kept in picBitmap, Base64-encoded and passed to
 * CarModelRequest, and a loading dialog shows until the listener reports success or failure. The
 * lifecycle overrides wrap the base calls with tracing hooks.
 */
package com.drarono.elita_lib.ui.camera;

import common.AiHomeNavigator;
import common.CarModelRequest;
import common.ChatCallback;
import common.LogUtils;
import common.OnItemClickListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.common.point.PointTracker;
import com.drarono.elita_lib.common.service.VoiceCallbackService;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.camera.adapter.CameraResultAdapter;
import com.drarono.elita_lib.ui.encyclopedia.EncyclopediaActivity;
import com.drarono.elita_lib.ui.widget.PopupListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ElitaCameraActivity extends ElitaBaseActivity {
    private static final String TAG = "ElitaCameraActivity";



    public NBSTraceUnit _nbs_trace;
    /**
     * Launches with no VOICE_MODEL extra, so initView has nothing to render until a reply reaches
     * voiceListener.
     */
    public static void start(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity,ElitaCameraActivity.class));
    }
    /**
     * voiceModelJson should be the JSON form of a VoiceModel; initView parses it, and for type 12
     * the same string is passed unchanged to EncyclopediaActivity.
     */
    public static void startWithVoiceModel(Activity mActivity,String voiceModelJson){
        Intent intent = new Intent(mActivity,ElitaCameraActivity.class);
        intent.putExtra("VOICE_MODEL",voiceModelJson);
        mActivity.startActivity(intent);
    }
    @BindView(R2.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R2.id.elita_camera_rv)
    RecyclerView mElitaCameraRv;
    @BindView(R2.id.elita_camera_again_ll)
    LinearLayout mElitaCameraAgainLl;
    private CameraResultAdapter adapter;
    /**
     * Backing list handed to CameraResultAdapter; type 16 replaces its contents in place and item
     * clicks index into it by adapter position, so the list and the adapter must stay in step.
     */
    private List<VoiceModel.DataBean.CarContentBean.ImageRecognizedResultBean.PushCarInfoListBean> carInfoList = new ArrayList<>();
    @BindView(R2.id.elita_camera_no_car_back)
    ImageView mElitaCameraNoCarBack;
    @BindView(R2.id.elita_camera_no_car_rl)
    RelativeLayout mElitaCameraNoCarRl;
    private PopupListener loadingDialog;

    /**
     * Both outcomes dismiss the loading dialog first; a success body is parsed and dispatched like
     * the launch extra, and a body that is not valid JSON makes Gson throw before dispatch.
     */
    ChatCallback voiceListener = new ChatCallback() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onSuccess(String str) {
            onLoadFinish();
            Gson gson = new Gson();
            VoiceModel voiceModel = gson.fromJson(str, VoiceModel.class);
            // Type "12" forwards this raw JSON to EncyclopediaActivity.
            handleVoiceModel(voiceModel, str);
        }

        @Override
        public void onFailure(String str) {
            onLoadFinish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_elita_camera;
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        // Views and the adapter must exist before handleVoiceModel runs below, because type 16
        // writes to the adapter and types 1 and 16 change the no-car panel.
        initViews();
        requestCameraPermission();

        // Pairs with the unregister call in onDestroy, so replies are delivered here only while
        // this activity lives.
        VoiceCallbackService.getInstance().register(voiceListener);
        String voiceJson = getIntent().getStringExtra("VOICE_MODEL");
        Gson gson = new Gson();
        VoiceModel voiceModel = gson.fromJson(voiceJson,VoiceModel.class);
        // start() passes no voice model, so there may be nothing to show yet
        if(voiceModel != null){
            handleVoiceModel(voiceModel, voiceJson);
        }
        // Set here, after the initial dispatch; the list click handler and onActivityResult both
        // call it and rely on it being set by then.
        cameraPresenter = new CarModelRequest();

        PointTracker.trackEvent("8001");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Done after super.onDestroy so voiceListener is removed from the service before the
        // activity is gone; onLoadFinish then dismisses any loading dialog still showing.
        VoiceCallbackService.getInstance().unregister(voiceListener);
        onLoadFinish();
    }
    private void initViews(){


        mTitleBar.setLefeImage(R.drawable.elita_ic_back);
        mTitleBar.setBgColor(Color.TRANSPARENT);
        mTitleBar.setMiddleTitleText("拍照识车");
        mTitleBar.setMiddleTitleTextColor(getResources().getColor(R.color.elita_color_0F1D37));
        mTitleBar.setRightImage(R.drawable.elita_encyclopedia_finish);
        // The left button uses the normal back handling; the right button calls
        // AiHomeNavigator.exit instead of only finishing this screen.
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiHomeNavigator.getInstance().exit();
            }
        });
        // onActivityResult, onLoadStart and onLoadFinish all use this dialog; the last two skip it
        // while it is still null.
        loadingDialog = new PopupListener(this);
        adapter = new CameraResultAdapter(this, mElitaCameraRv, R.layout.elita_camera_item, carInfoList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        mElitaCameraRv.setLayoutManager(linearLayoutManager1);
        mElitaCameraRv.setAdapter(adapter);
        // Retake opens ElitaAiCameraActivity with argument "1" and finishes this screen, so it
        // does not stay under the new camera screen.
        mElitaCameraAgainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElitaAiCameraActivity.start(ElitaCameraActivity.this,"1");
                finish();
            }
        });
        // Tapping a row sends that car's module name to CarModelRequest with the int argument 0,
        // where photo uploads pass 2.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, int position) {
                cameraPresenter.request(carInfoList.get(position).getModuleName(),0);
            }
        });

    }
    /**
     * Returns early when the data type is missing. Type 1 covers the panel with the last captured
     * picBitmap; type 12 hands the raw JSON to EncyclopediaActivity with code 2 and closes this
     * screen; type 16 refreshes the list and hides the panel; any other type changes nothing.
     * Example: a type "16" reply with three pushCarInfoList entries clears carInfoList, adds those
     * three and redraws three rows.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void handleVoiceModel(VoiceModel voiceModel, String voiceModelJson){
        if(voiceModel == null || voiceModel.getData() == null || voiceModel.getData().getType() == null){
            return;
        }
        switch (voiceModel.getData().getType()){
            case "1"://未识别出车型，显示拍摄的图片
                BitmapDrawable bt = new BitmapDrawable(getResources(),picBitmap);
                mElitaCameraNoCarRl.setBackground(bt);
                mElitaCameraNoCarRl.setVisibility(View.VISIBLE);
                break;
            case "12"://车百科  跳转二级
                EncyclopediaActivity.launchWithCode(this,voiceModelJson,2);
                finish();
                break;
            case "16"://展示车信息
                // Each link of the chain is checked, so a reply without car content leaves the old
                // list in place; the panel is hidden either way.
                if(voiceModel != null&&voiceModel.getData()!=null&&voiceModel.getData().getCarContent() != null&&voiceModel.getData().getCarContent().getImageRecognizedResult() != null&&voiceModel.getData().getCarContent().getImageRecognizedResult().getPushCarInfoList() != null){
                    carInfoList.clear();
                    List<VoiceModel.DataBean.CarContentBean.ImageRecognizedResultBean.PushCarInfoListBean> carInfoListBeans = voiceModel.getData().getCarContent().getImageRecognizedResult().getPushCarInfoList();
                    carInfoList.addAll(carInfoListBeans);
                    adapter.setData(carInfoList);
                    adapter.notifyDataSetChanged();
                }
                mElitaCameraNoCarRl.setVisibility(View.GONE);
                break;
        }
    }
    private TextView textView;
    private File picFile;
    private String mPicPath;
    private Uri photoUri;
    private CarModelRequest cameraPresenter;
    /**
     * Set from the camera result's data extra and reused by type 1 as the panel background; it is
     * null until a photo has been returned.
     */
    private Bitmap picBitmap;
    /**
     * Shared by openCamera and onActivityResult, so the camera's reply can be recognised.
     */
    public static final int CAMERA_REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "code=" + requestCode);
        // 拍完照返回到相机界面
        switch (requestCode) {
            // The thumbnail bitmap is read from the data extra, encoded and sent with argument 2
            // while the loading dialog shows; a null intent or missing extras closes the screen
            // instead.
            case CAMERA_REQUEST_CODE: {
                LogUtils.d(TAG, "CAMERA_RESULT_CODE=1");
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        loadingDialog.show("正在识别",false);
                        picBitmap = (Bitmap) bundle.get("data");
                        String mPic = encodeBitmapToBase64(picBitmap);
                        LogUtils.d(TAG, "mPic=" + mPic);
                        cameraPresenter.request(mPic,2);
                    }else{
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Compresses at JPEG quality 100 into memory and encodes with NO_WRAP, giving one line with no
     * breaks; each 3 bytes become 4 characters, so a 30,000-byte JPEG yields 40,000 characters. A
     * null image throws NullPointerException at compress.
     */
    public static String encodeBitmapToBase64(Bitmap image) {
        Bitmap bitmap = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        return new String(Base64.encode(byteArray, Base64.NO_WRAP));
    }

    /**
     * Same value as CAMERA_REQUEST_CODE, but permission replies arrive in
     * onRequestPermissionsResult, not onActivityResult, so the two do not clash.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Only the camera grant is checked; when it is missing, the camera and both storage
     * permissions are requested together, and the branches differ only in the extra toast shown
     * after an earlier denial.
     */
    private void requestCameraPermission() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        int permissionCheck = ContextCompat.checkSelfPermission(ElitaCameraActivity.this, permissions[0]);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ElitaCameraActivity.this, Manifest.permission.CAMERA)) {
                Toast.makeText(ElitaCameraActivity.this, "用户曾拒绝打开相机权限", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Only the first result, which matches CAMERA in the requested array, decides which toast
     * shows; the storage results are ignored, and neither outcome opens the camera.
     */
    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] i1) {
        if (i == PERMISSION_REQUEST_CODE) {
            if (i1.length > 0 && i1[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(ElitaCameraActivity.this, "用户授权相机权限", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(ElitaCameraActivity.this, "用户拒绝相机权限", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**   打开相机*/
    private void openCamera() {
        // The reply comes back to onActivityResult under CAMERA_REQUEST_CODE.
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
        startActivityForResult(intent,CAMERA_REQUEST_CODE);
    }

    /**
     * Both overrides keep the base behaviour and also toggle this screen's loading dialog,
     * guarding against calls made before initViews creates it.
     */
    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        if(loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        if(loadingDialog != null) loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // Tracing starts before super.onCreate, so the base creation work falls inside the traced
        // span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(arg0);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets the base call with begin and end hooks keyed by class
        // name, except onStop, which reports only the stop.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
