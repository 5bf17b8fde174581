/*
 * Shows a card for adding a photo of one car document: a driving licence, a vehicle licence or a
 * purchase invoice. setPhotoType picks the prompts and background for that document, and
 * setPhotoStatus switches between four display states. A tap on the add area or the re-upload area
 * creates a timestamped output path, starts the camera activity for a result with a request code
 * for the document type, and records a page event. The result arrives in the hosting Activity, and
 * handlePicArea can then show the picture stored in mSelectedPhotoUrl.
 */
package com.drarono.autoeasy.module.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsAgent;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.StorageUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.image.ImageManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * 描述：(我的座驾 添加车辆组件).
 */
@NBSInstrumented
public class MyCarAddCarView extends LinearLayout implements View.OnClickListener, SkinApplyImp {
    /**
     * Display states for setPhotoStatus. A value outside 0..3 leaves every visibility as it was.
     */
    public static final int NEW_PIC = 0;
    public static final int HAD_PIC = 1;
    public static final int VERIFYING = 2;
    public static final int VERIFIED = 3;

    ProgressBar mProgressBar;
    ImageView mImgPic;
    View mLayoutAdd;
    TextView mTxtInfo;
    View mReupload;
    ImageView mImgVerified;
    TextView mTxtReupload;
    TextView mTxtVerifyingTips;
    /**
     * Set by getPhotoUrl or by callers. handlePicArea treats any value that does not start with
     * http as a local file path.
     */
    public String mSelectedPhotoUrl;
    /**
     * 证件类型：0是驾驶证，1是行驶证，2是购车发票
     */
    public int photoType;
    /**
     * Holds one of NEW_PIC, HAD_PIC, VERIFYING or VERIFIED, applied through setPhotoStatus.
     */
    public int photoStatus;

    /**
     * The document type decides the prompt texts, the background, the camera request code and the
     * analytics event.
     */
    public static final int PHOTO_TYPE_DRIVE_LICENSE = 0; //驾驶证
    public static final int PHOTO_TYPE_VEICLE_LICENSE = 1;// 行驶证
    public static final int PHOTO_TYPE_INVOICE = 2;        //购车发票

    /**
     * Every constructor inflates the layout into this view before findViews looks up its children.
     */
    public MyCarAddCarView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_my_car_add_car, this, true);
        findViews(context);
    }

    public MyCarAddCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_my_car_add_car, this, true);
        findViews(context);
    }

    public MyCarAddCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_my_car_add_car, this, true);
        findViews(context);
    }

    private void findViews(Context context) {
        // The context must implement ISkinChangedListener, or this cast throws ClassCastException.
        // The view is registered with SkinManager under that listener.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) context, this);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_loading);
        mImgPic = (ImageView) findViewById(R.id.img_pic);
        mLayoutAdd = findViewById(R.id.layout_add);
        mTxtInfo = (TextView) findViewById(R.id.txt_info);
        mReupload = findViewById(R.id.layout_reuload);
        mTxtReupload = (TextView) findViewById(R.id.txt_reupload);
        mTxtVerifyingTips = (TextView) findViewById(R.id.txt_verifying_tips);
        mImgVerified = (ImageView) findViewById(R.id.img_verified);

        mLayoutAdd.setOnClickListener(this);
        mReupload.setOnClickListener(this);
    }

    /**
     * Only shows the progress bar and changes no other view, so each call needs a matching
     * dismissOCRProgressLoading.
     */
    public void showOCRProgressLoading() {
        mProgressBar.setVisibility(VISIBLE);
    }

    public void dismissOCRProgressLoading() {
        mProgressBar.setVisibility(GONE);
    }

    /**
     * Texts and background refresh at once; a type other than the three constants keeps the
     * previous ones.
     */
    public void setPhotoType(int photoType) {
        this.photoType = photoType;
        refreshPhotoTypeUI();
    }

    private void refreshPhotoTypeUI() {
        switch (photoType) {
            case PHOTO_TYPE_DRIVE_LICENSE:
                mTxtInfo.setText("点击此处扫描驾驶证");
                mLayoutAdd.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.selected_bg_drivers_licence));
                mTxtReupload.setText("重新上传驾驶证");
                break;
            case PHOTO_TYPE_VEICLE_LICENSE:
                mTxtInfo.setText("点击此处扫描行驶证");
                mLayoutAdd.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.selected_bg_trip_licence));
                mTxtReupload.setText("重新上传行驶证");
                break;
            case PHOTO_TYPE_INVOICE:
                mTxtInfo.setText("点击此处扫描购车发票");
                mLayoutAdd.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.selected_bg_shopping_invoice));
                mTxtReupload.setText("重新上传购车发票");
                break;
        }
    }

    public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
        refreshPhotoStatusUI();
    }

    /**
     * In every state exactly one of the add area and the picture is visible. The re-upload area
     * appears only in HAD_PIC, and the tip and verified mark appear only in their own states.
     */
    private void refreshPhotoStatusUI() {
        switch (photoStatus) {
            case NEW_PIC:
                mLayoutAdd.setVisibility(VISIBLE);
                mImgPic.setVisibility(GONE);
                mTxtVerifyingTips.setVisibility(GONE);
                mImgVerified.setVisibility(GONE);
                mReupload.setVisibility(GONE);
                break;
            case HAD_PIC:
                mLayoutAdd.setVisibility(GONE);
                mImgPic.setVisibility(VISIBLE);
                mTxtVerifyingTips.setVisibility(GONE);
                mImgVerified.setVisibility(GONE);
                mReupload.setVisibility(VISIBLE);
                break;
            case VERIFYING:
                mLayoutAdd.setVisibility(GONE);
                mImgPic.setVisibility(VISIBLE);
                mTxtVerifyingTips.setVisibility(VISIBLE);
                mImgVerified.setVisibility(GONE);
                mReupload.setVisibility(GONE);
                break;
            case VERIFIED:
                mLayoutAdd.setVisibility(GONE);
                mImgPic.setVisibility(VISIBLE);
                mTxtVerifyingTips.setVisibility(GONE);
                mImgVerified.setVisibility(VISIBLE);
                mReupload.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void apply() {

    }

    public void handlePicArea() {
        String url = mSelectedPhotoUrl;
        if (!TextUtils.isEmpty(mSelectedPhotoUrl) && !mSelectedPhotoUrl.startsWith("http") && !mSelectedPhotoUrl.startsWith("https")) {
            url = "file://" + mSelectedPhotoUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            mImgPic.setVisibility(VISIBLE);
            ImageManager.getInstance().display(url, mImgPic);
        }
    }

    /**
     * Sets mSelectedPhotoUrl before the camera runs, so the field already holds the new path while
     * the camera is open. The name has one-second resolution, so two taps in the same second
     * produce the same file name.
     */
    private String getPhotoUrl() {
        // Builds root/picture/<yyyyMMdd_kkmmss>.jpg and stores it in mSelectedPhotoUrl as a side
        // effect. Any parent directory that is missing is created first, so the camera can write
        // the file.
        mSelectedPhotoUrl = StorageUtil.getRootPath(getContext()) + File.separator + "picture" + File.separator + DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File file = new File(mSelectedPhotoUrl);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return mSelectedPhotoUrl;
    }

    /**
     * Sent with the camera intent, one code per document type, so the host's onActivityResult can
     * tell the results apart.
     */
    public static final int REQUEST_CODE_DRIVE_LICENSE = 122;
    public static final int REQUEST_CODE_VEHICLE_LICENSE = 121;
    public static final int REQUEST_CODE_INVOICE = 123;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.layout_add:
            case R.id.layout_reuload:
                // Calling getPhotoUrl here also updates mSelectedPhotoUrl and creates the picture
                // directory before the camera starts.
                File file = new File(getPhotoUrl());
                Intent intent = new Intent(getContext(), CameraActivity.class);
                intent.putExtra("outputFilePath",
                        file.getAbsolutePath());
                intent.putExtra("contentType", "general");
                Context context = getContext();
                // Without an Activity context no camera starts, but the analytics event below is
                // still sent.
                if (context instanceof Activity) {
                    // A photoType outside the three constants keeps request code 0.
                    int requestCode = 0;
                    if (photoType == PHOTO_TYPE_DRIVE_LICENSE) {
                        requestCode = REQUEST_CODE_DRIVE_LICENSE;
                    } else if (photoType == PHOTO_TYPE_VEICLE_LICENSE) {
                        requestCode = REQUEST_CODE_VEHICLE_LICENSE;
                    } else if (photoType == PHOTO_TYPE_INVOICE) {
                        requestCode = REQUEST_CODE_INVOICE;
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }

                // A first upload and a re-upload send different names and ids for each document
                // type, under the same page key.
                if (v.getId() == R.id.layout_add) {//首次上传
                    if (photoType == PHOTO_TYPE_DRIVE_LICENSE) {
                        AnalyticsAgent.trackPage(ResourceUtils.toMap("page", "mycar_add_driver_license", "name", "扫描驾驶证", "unid", "326"));
                    } else if (photoType == PHOTO_TYPE_VEICLE_LICENSE) {
                        AnalyticsAgent.trackPage(ResourceUtils.toMap("page", "mycar_add_driving_license", "name", "扫描行驶证", "unid", "307"));
                    } else if (photoType == PHOTO_TYPE_INVOICE) {
                        AnalyticsAgent.trackPage(ResourceUtils.toMap("page", "mycar_add_car_invoice", "name", "扫描购车发票", "unid", "317"));
                    }
                } else {//重新上传
                    if (photoType == PHOTO_TYPE_DRIVE_LICENSE) {
                        AnalyticsAgent.trackPage(ResourceUtils.toMap("page", "mycar_add_driver_license", "name", "重新上传驾驶证", "unid", "330"));
                    } else if (photoType == PHOTO_TYPE_VEICLE_LICENSE) {
                        AnalyticsAgent.trackPage(ResourceUtils.toMap("page", "mycar_add_driving_license", "name", "重新上传行驶证", "unid", "311"));
                    } else if (photoType == PHOTO_TYPE_INVOICE) {
                        AnalyticsAgent.trackPage(ResourceUtils.toMap("page", "mycar_add_car_invoice", "name", "重新上传购车发票", "unid", "321"));
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Stores one callback, replacing any earlier one.
     */
    public void setDeletePhoto(DeletePhoto deletePhoto) {
        this.mDeletePhoto = deletePhoto;
    }

    DeletePhoto mDeletePhoto;

    public interface DeletePhoto {
        void onDeletePhoto();
    }
}
