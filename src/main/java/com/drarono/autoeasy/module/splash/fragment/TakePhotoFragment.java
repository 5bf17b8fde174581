/*
 * Runs a photo-scoring screen inside SplashActivity. The user picks an album image or takes a
 * camera photo, the image is shown, uploaded for analysis, and the returned score is handed back
 * to the activity. Control flows from the upload click to ChooseDialog, then through
 * onActivityResult to ImageLoader2, whose PhotoLoadListener starts ImageUploadTask once the image
 * has loaded. photoPath is the state that links these steps. Each show method leaves exactly one
 * of the upload, analyzing and result layouts visible, and a failure at any step lands on the
 * result layout, whose click restores the upload state.
 */
package com.drarono.autoeasy.module.splash.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera.CameraInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouPublishController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.config.AppConfig2;
import com.drarono.autoeasy.module.splash.FaceScoreData;
import com.drarono.autoeasy.module.splash.SplashActivity;
import com.drarono.autoeasy.module.splash.view.ScanNeedleView;
import com.drarono.autoeasy.module.user.UserUpdateHeadImgActivity;
import com.drarono.autoeasy.thread.AsyncTask;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.ChooseDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.publish.ImageBean;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

@NBSInstrumented
public class TakePhotoFragment extends BaseFragment implements ChooseDialog.OnChooseOnClickListener {

    /**
     * Argument key for the caller's origin code; getFormWhere reads it, and a value of 1 changes
     * the back label.
     */
    private static final String FORM_WHERE_KEY = "form_where";

    /**
     * 相机拍照
     */
    public static final int REQUEST_CAPTURE = 1102;
    /**
     * 相册选择图片
     */
    public static final int REQUEST_PICK = 1103;

    private static final String TAG = TakePhotoFragment.class.getSimpleName();

    private FrameLayout photoContainer;
    private ImageView photoView;
    private ImageView sampleImage;
    private ScanNeedleView scanNeedleView;
    private View uploadLayout;
    private View resultLayout;
    private View analyzingLayout;
    private ChooseDialog chooseDialog;
    /**
     * Full path of the pending camera output, set in takePhoto and cleared once the camera
     * returns, whatever its result.
     */
    protected String capturePath;
    /**
     * File URI passed to the camera as EXTRA_OUTPUT; onCameraResult reads it to locate the saved
     * photo, so it must hold until the camera activity returns.
     */
    private Uri photoUri;
    private PhotoLoadListener photoLoadListener;
    /**
     * URI string of the image being scored. Either result handler sets it, startAnalyze uploads
     * from it, and onPostExecute copies it into the score.
     */
    private String photoPath;

    /**
     * Stores formWhere in the arguments, because getFormWhere reads it from there rather than from
     * a field.
     */
    public static TakePhotoFragment newInstance(int formWhere) {
        TakePhotoFragment takePhotoFragment = new TakePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FORM_WHERE_KEY, formWhere);
        takePhotoFragment.setArguments(bundle);
        return takePhotoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_takephoto, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();

    }

    /**
     * Rewrites the incoming configuration to portrait before passing it on, so the fragment always
     * handles changes as if in portrait; newConfig itself is modified in place.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Configuration temp = new Configuration(newConfig);
        temp.orientation = Configuration.ORIENTATION_PORTRAIT;
        newConfig.setTo(temp);
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Binds views and click handlers. It runs from onActivityCreated, after onCreateView has
     * inflated the layout that findViewById searches. A formWhere of 1 relabels the back button to
     * point home.
     */
    private void initViews() {
        TextView back = (TextView) findViewById(R.id.cy_splash_page_back_textview);
        if (getFormWhere() == 1) {
            back.setText(R.string.to_home);
        }
        back.setOnClickListener(this);

        photoContainer = (FrameLayout) findViewById(R.id.cy_splash_page_upload_photo_container);
        photoView = (ImageView) findViewById(R.id.cy_splash_page_upload_photo);
        sampleImage = (ImageView) findViewById(R.id.cy_splash_page_sample_photo);

        scanNeedleView = (ScanNeedleView) findViewById(R.id.cy_splash_page_scan_needle_view);

        uploadLayout = findViewById(R.id.cy_splash_page_upload_layout);
        uploadLayout.setOnClickListener(this);

        resultLayout = findViewById(R.id.cy_splash_page_result_layout);
        resultLayout.setOnClickListener(this);

        analyzingLayout = findViewById(R.id.cy_splash_page_analyzing_layout);

        // One listener instance serves both camera and album loads.
        photoLoadListener = new PhotoLoadListener();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cy_splash_page_back_textview:
                returnToSplash();
                break;

            // The result layout doubles as a retry control. It restores the upload state, the
            // scanning background and a centred moving needle, and hides the sample image that
            // showFailure displayed.
            case R.id.cy_splash_page_result_layout:
                showUploadState();
                photoContainer.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840981));

                scanNeedleView.setNeedleGravityMode(ScanNeedleView.NeedleGravityMode.CENTER);
                scanNeedleView.setNeedleVisibility(true);
                scanNeedleView.setNeedleAutoMove(true);
                sampleImage.setVisibility(View.GONE);
                EventTracker.onEvent(mActivity, "yanzhi-tryagain-button");

                break;

            case R.id.cy_splash_page_upload_layout:

                // The dialog is created on first use and reused afterwards; this fragment receives
                // the choice in onChooseOnClick.
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(mActivity, getString(R.string.cy_choose_album), getString(R.string.cy_take_photo));
                    chooseDialog.setChooseOnClickListener(this);
                }

                ResourceUtils.showDialog(chooseDialog);
                EventTracker.onEvent(mActivity, "yanzhi-upload-button");
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns 0 when the arguments lack the key.
     */
    private int getFormWhere() {
        return getArguments().containsKey(FORM_WHERE_KEY) ? getArguments().getInt(FORM_WHERE_KEY, 0) : 0;
    }

    private void returnToSplash() {
        ((SplashActivity) mActivity).goBack();
    }

    /**
     * Builds a timestamped JPEG path under AppConfig2.IMAGE_DIR, creating the folder if needed,
     * and asks a camera app to write the photo there; the result comes back through
     * onActivityResult with REQUEST_CAPTURE. The name uses 24-hour time to the second, so two
     * captures within the same second get the same path.
     */
    private void takePhoto() {
        BitmapLoader.onBeforeCapture(mActivity);
        capturePath = AppConfig2.IMAGE_DIR + File.separator + DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File captureFile = new File(capturePath);
        File picDir = captureFile.getParentFile();
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        photoUri = Uri.fromFile(captureFile);

        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            takePictureIntent.putExtra("return-data", true);
            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", CameraInfo.CAMERA_FACING_FRONT);
            // With no app to handle the intent, startActivityForResult would throw, so a toast
            // reports the missing camera instead.
            if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, REQUEST_CAPTURE);
            } else {
                ToastUtil.show("没有相机功能");
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes by request code. Both handlers end in ImageLoader2 loading into photoView, and
        // its listener then drives the upload.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                onCameraResult(resultCode);
                break;
            case REQUEST_PICK:
                onPickResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    private void onCameraResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            if (photoUri != null && !TextUtils.isEmpty(photoUri.getPath())) {// 拍照成功
                photoPath = "file://" + photoUri.getPath();
                ImageLoader2.getInstance().displayImage(photoPath, photoView, photoLoadListener);
                BitmapLoader.notifyPhotoSaved(mActivity, photoUri);
            }
        }
        photoUri = null;
        capturePath = null;
    }

    /**
     * The picker activity returns the chosen image path in the arg_photo_path extra. A cancel or a
     * missing extra leaves photoPath and the screen unchanged.
     */
    private void onPickResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("arg_photo_path")) {
                photoPath = data.getStringExtra("arg_photo_path");
                ImageLoader2.getInstance().displayImage(photoPath, photoView, photoLoadListener);
            }
        }
    }

    @Override
    public void onChooseOnClick(int position, Dialog dialog) {
        switch (position) {
            case 0:
                chooseDialog.dismiss();
                if (!ResourceUtils.hasCamera((Context) mActivity)) {
                    ToastUtil.show("没有相机功能");
                    return;
                }
                if (ResourceUtils.hasSdCard()) {
                    takePhoto();
                } else {
                    ToastUtil.show(ResourceUtils.getString(R.string.str_no_create_photo));
                    return;
                }
                break;

            case 1:
                UserUpdateHeadImgActivity.startForResult(this, REQUEST_PICK, 3);
                ResourceUtils.dismissDialog(mActivity, chooseDialog);
                break;

            default:
                break;
        }
    }

    /**
     * Stops and hides the needle, shows the sample photo and clears photoView by loading a null
     * URI. It then switches to the result layout, so the user can retry from there.
     */
    private void showFailure() {
        scanNeedleView.setNeedleAutoMove(false);
        scanNeedleView.setNeedleVisibility(false);
        photoContainer.setBackgroundResource(android.R.color.transparent);
        sampleImage.setVisibility(View.VISIBLE);

        ImageLoader2.getInstance().displayImage(null, photoView);

        showResult();
    }

    /**
     * Each of the three show methods sets all three layouts, so the order of calls never leaves
     * two visible.
     */
    private void showLoading() {
        uploadLayout.setVisibility(View.GONE);
        analyzingLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    private void showUploadState() {
        uploadLayout.setVisibility(View.VISIBLE);
        analyzingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
    }

    private void showResult() {
        uploadLayout.setVisibility(View.GONE);
        analyzingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reacts to the image load into photoView. On success the needle starts moving, the analyzing
     * layout appears and the upload begins; on failure the failure state is shown.
     */
    private class PhotoLoadListener extends ImageLoader2.ImageLoadListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            scanNeedleView.setNeedleAutoMove(true);
            photoContainer.setBackgroundResource(android.R.color.transparent);
            showLoading();
            startAnalyze();
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            showFailure();
        }
    }

    /**
     * Uploads only when a path exists and the network is up. Otherwise it shows failure, and adds
     * a network toast only when the network is the cause.
     */
    private void startAnalyze() {
        if (!TextUtils.isEmpty(photoPath) && NetworkUtils.isNetworkAvailable()) {
            ImageBean imageBean = new ImageBean();
            imageBean.imageUri = photoPath;
            new ImageUploadTask().execute(imageBean);
        } else {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.show(R.string.network_not_work);
            }
            showFailure();
        }
    }

    /**
     * Uploads the image off the UI thread and parses the score; a null result tells onPostExecute
     * that the analysis failed.
     */
    private class ImageUploadTask extends AsyncTask<ImageBean, Integer, FaceScoreData> {
        @Override
        protected FaceScoreData doInBackground2(ImageBean... params) {
            long startTime = System.currentTimeMillis();
            //请求和解析数据实践不能短于2s
            if (params[0] != null && !TextUtils.isEmpty(params[0].imageUri)) {
                try {
                    String result = CheyouPublishController.doUploadImage(params[0].imageUri, "https://api.app.example/facevalue/GetFaceValueData");
                    if (TextUtils.isEmpty(result)) {
                        return null;
                    }
                    ParsedResult<FaceScoreData> parsedResult = ParsedResult.parse(result, new TypeReference<FaceScoreData>() {
                    });
                    if (parsedResult.response.status == 1 && parsedResult.response.isSuccess() && parsedResult.valid) {
                        waitMinimumDuration(startTime);
                        return parsedResult.response.data;
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    EventTracker.reportException(e);
                }
            }
            waitMinimumDuration(startTime);
            return null;
        }

        /**
         * Sleeps for whatever remains of 2000 ms since startTime: for example, 500 ms elapsed
         * gives a 1500 ms sleep. Past 2000 ms, or with a negative offset if the clock moved back,
         * the sleep is skipped.
         */
        private void waitMinimumDuration(long startTime) {
            long minDuration = 2000;
            long timeOffset = System.currentTimeMillis() - startTime;
            if (0 <= timeOffset && timeOffset <= minDuration) {
                try {
                    Thread.sleep(minDuration - timeOffset);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(FaceScoreData result) {
            // The fragment may have left its activity during the upload; isAdded keeps views and
            // mActivity from being touched then. On success, the score is stamped with photoPath
            // so SplashActivity receives the image along with it.
            if (isAdded()) {
                if (result == null) {
                    showFailure();
                } else {
                    result.imagePath = photoPath;
                    LogUtil.debug(TAG, result.toString());
                    ((SplashActivity) mActivity).showFaceScore(result);
                }
            }
        }
    }
}
