/*
 * A card view for capturing a vehicle document photo, driven by a four-state status that decides
 * which child views show. Tapping the main entry asks for camera and storage permissions. Only if
 * all three are granted does it clear the error hint and start capture through CarServiceHelper.
 * The re-upload control starts capture directly, and each capture first records a tracking event.
 * Callers set imagePath, call loadImage, and move the status with setPhotoStatus, using
 * showLoading, hideLoading and setErrorTxt for feedback.
 */
package com.ralvadex.carservice.widget;

import presenter.BuriedPointTracker;
import presenter.CarServiceHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class RecognizeVehicleView extends RelativeLayout implements View.OnClickListener {

    public static final int STATE_EMPTY     = 0;
    public static final int STATE_PREVIEW   = 1;
    public static final int STATE_VERIFYING = 2;
    public static final int STATE_VERIFIED  = 3;

    /**
     * Holds one of the STATE_ constants; writing it directly skips refreshStatus, so
     * setPhotoStatus is the way to change it with the views kept in step.
     */
    public int photoStatus;
    private ImageView vehicleImage;
    private View cardLayout;
    private View    reuploadView;
    private ImageView iconView;
    private TextView  hintText;
    private TextView  uploadText;
    private ProgressBar loadingBar;
    /**
     * The same array is passed to the permission request and checked again in onGranted.
     */
    private String[]  permissions = new String[]{Manifest.permission.CAMERA, Manifest
        .permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public RecognizeVehicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecognizeVehicleView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
            .LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.carservice_view_recognize_vehicle, this, true);

        cardLayout = findViewById(R.id.scan_ll_card);
        reuploadView = findViewById(R.id.scan_re_upload);
        hintText = findViewById(R.id.scan_vehicle_hint);
        vehicleImage = findViewById(R.id.scan_iv_vehicle);
        iconView = findViewById(R.id.scan_iv_icon);
        uploadText = findViewById(R.id.scan_tv_upload);
        loadingBar = findViewById(R.id.scan_loading);

        findViewById(R.id.scan_tv_vehicle).setOnClickListener(this);
        reuploadView.setOnClickListener(this);
    }

    /**
     * Either a local file path or an http(s) URL; loadImage reads it, so set it before that call.
     */
    public String imagePath;

    public void showLoading() {
        loadingBar.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingBar.setVisibility(GONE);
    }

    public void setPhotoStatus(int status) {
        photoStatus = status;
        refreshStatus();
    }

    /**
     * The empty state leaves the icon and upload text as they were, and an unknown status changes
     * no view. The other states make the card INVISIBLE rather than GONE, so it keeps its place in
     * the layout.
     */
    private void refreshStatus() {
        switch (photoStatus) {
            case STATE_EMPTY:
                cardLayout.setVisibility(VISIBLE);
                vehicleImage.setVisibility(GONE);
                reuploadView.setVisibility(GONE);
                hintText.setVisibility(GONE);
                break;
            case STATE_PREVIEW:
                cardLayout.setVisibility(INVISIBLE);
                vehicleImage.setVisibility(VISIBLE);
                reuploadView.setVisibility(VISIBLE);
                hintText.setVisibility(GONE);
                iconView.setVisibility(VISIBLE);
                break;
            case STATE_VERIFYING:
                cardLayout.setVisibility(INVISIBLE);
                vehicleImage.setVisibility(VISIBLE);
                reuploadView.setVisibility(VISIBLE);
                hintText.setVisibility(GONE);
                iconView.setVisibility(GONE);
                uploadText.setText(R.string.carservice_verifing);

                break;
            case STATE_VERIFIED:
                cardLayout.setVisibility(INVISIBLE);
                vehicleImage.setVisibility(VISIBLE);
                reuploadView.setVisibility(VISIBLE);
                hintText.setVisibility(GONE);
                iconView.setVisibility(VISIBLE);
                uploadText.setText(R.string.carservice_verified);
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty message hides the hint; any other text is shown.
     */
    public void setErrorTxt(String errorTxt) {
        if (TextUtils.isEmpty(errorTxt)) {
            hintText.setVisibility(GONE);
        } else {
            hintText.setText(errorTxt);
            hintText.setVisibility(VISIBLE);
        }
    }

    public void loadImage() {
        String imgUrl = imagePath;
        if (!TextUtils.isEmpty(imagePath) && !imagePath.startsWith("http") && !imagePath
            .startsWith("https")) {
            imgUrl = "file://" + imagePath;
        } else {
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains("{0}")) {
                imgUrl = imgUrl.replace("{0}", "1");
            }
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            vehicleImage.setVisibility(VISIBLE);
            // The 16 dp corner radius is converted to pixels before loading.
            ImageLoader.load(imgUrl)
                       .setCornerRadius(DensityUtils2.dp2px(16.0F))
                       .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                       .into(vehicleImage);

        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the click handling for instrumentation; exit runs after
        // every branch.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.scan_tv_vehicle:
                requestCameraPermission();
                break;
            case R.id.scan_re_upload:
                launchCapture("chongxinshangchuangxingshizheng");
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does nothing unless the view sits in an Activity; the event name is tracked before takePhoto
     * is called with a fixed key string.
     */
    public void launchCapture(String event) {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            BuriedPointTracker.track(event);
            CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
        }
    }

    private void requestCameraPermission() {
        Context context = getContext();
        // Requires a FragmentActivity context; otherwise the tap does nothing.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            PermissionRequester.with(activity).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> allowPermissionList) {
                    // A grant counts only when the list holds exactly the three requested
                    // permissions; an empty list, a partial grant or a different size shows the
                    // toast instead.
                    if (CollectionUtils.isEmpty(allowPermissionList) || allowPermissionList
                        .size() != permissions.length || !allowPermissionList.containsAll(Arrays.asList
                        (permissions)) ) {
                        ToastUtils.show("请打开相机或存储权限");
                    } else {
                        setErrorTxt("");
                        launchCapture("shangchuanxingshizheng");
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermissionList) {
                    ToastUtils.show("请打开相机或存储权限");
                }
            }, permissions);
        }

    }

}
