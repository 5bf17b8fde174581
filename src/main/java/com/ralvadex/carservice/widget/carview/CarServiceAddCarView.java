/*
 * A compound view for one photo slot of a car form (driving license, vehicle license or purchase
 * invoice) that starts a capture flow when tapped. Callers set it up with setPhotoType, which sets
 * the tip text, background and reupload label, and setPhotoStatus, which decides the visible
 * children. setFromTyep selects which tracking event names a click reports. A tap on the add area
 * or the reupload area first requests camera and storage permissions. Only when all three are
 * granted does handleClick call scan, takePhoto or pickFromGallery on CarServiceHelper, chosen by
 * photo type. loadPhoto shows photoPath, turning local paths into file URIs.
 */
package com.ralvadex.carservice.widget.carview;

import presenter.CarServiceHelper;
import presenter.BuriedPointTracker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class CarServiceAddCarView extends LinearLayout implements View.OnClickListener, PhotoViolationCallback {
    //添加照片的类型：驾驶证
    public static final int TYPE_DRIVING_LICENSE = 1;
    //添加照片的类型：行驶证
    public static final int TYPE_VEHICLE_LICENSE = 2;
    //添加照片的类型：发票
    public static final int TYPE_INVOICE = 3;

    /**
     * Display states used by applyPhotoStatus; any other value leaves the current visibilities
     * unchanged.
     */
    public static final int STATUS_EMPTY = 0;
    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_VERIFYING = 2;
    public static final int STATUS_VERIFIED = 3;

    /**
     * Origins passed to setFromTyep; the default 0, like any other value, follows the same event
     * names as FROM_PERSONAL.
     */
    public static final int FROM_PERSONAL = 1;
    public static final int FROM_OTHER = 2;

    ProgressBar progressBar;
    ImageView picView;
    View addLayout;
    TextView tipText;
    View reuploadLayout;
    TextView reuploadText;
    TextView verifyingTipText;
    ImageView verifiedIcon;

    /**
     * Holds one of the TYPE_ constants, read by both applyPhotoType and handleClick.
     */
    public int photoType;
    public int photoStatus;
    /**
     * Either a local file path or an http(s) URL shown by loadPhoto; getPhotoUrl overwrites it
     * with a new local path.
     */
    public String photoPath;
    public int fromType = 0;

    public static final int REQUEST_CAMERA = 120;
    public static final int REQUEST_READ_STORAGE = 121;
    public static final int REQUEST_WRITE_STORAGE = 122;
    public static final int REQUEST_PERMISSIONS = 123;
    /**
     * onGranted checks the granted list against all three entries; the click proceeds only if
     * every one is granted.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    PhotoDeleteListener deleteListener;

    public CarServiceAddCarView(Context context) {
        super(context);
        init();
    }

    public CarServiceAddCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarServiceAddCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout's children directly to this
        // LinearLayout. bindViews must run after this so that findViewById can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.carservice_view_add_car, this, true);
        bindViews();
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.carservice_progress_bar);
        picView = (ImageView) findViewById(R.id.carservice_img_pic);
        addLayout = findViewById(R.id.carservice_layout_add);
        tipText = (TextView) findViewById(R.id.carservice_txt_ui_info);
        reuploadLayout = findViewById(R.id.carservice_reupload);
        reuploadText = (TextView) findViewById(R.id.carservice_txt_reupload);
        verifyingTipText = (TextView) findViewById(R.id.carservice_txt_verifying_tips);
        verifiedIcon = (ImageView) findViewById(R.id.carservice_img_verified);

        // Both click targets go to onClick, where the view id tells the add area apart from the
        // reupload area.
        addLayout.setOnClickListener(this);
        reuploadLayout.setOnClickListener(this);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void setPhotoType(int type) {
        photoType = type;
        applyPhotoType();
    }

    /**
     * Any value other than the three TYPE_ constants leaves the previous tip, background and
     * reupload label in place.
     */
    private void applyPhotoType() {
        switch (photoType) {
            case TYPE_DRIVING_LICENSE:
                tipText.setText("点击此处扫描驾驶证");
                addLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.carservice_skin_w_my_car_license_bg));
                reuploadText.setText("重新上传驾驶证");
                break;
            case TYPE_VEHICLE_LICENSE:
                tipText.setText("点击此处扫描行驶证");
                addLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.carservice_skin_w_my_car_verify_bg));
                reuploadText.setText("重新上传行驶证");
                break;
            case TYPE_INVOICE:
                tipText.setText("点击此处扫描购车发票");
                addLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.carservice_skin_w_my_car_invoice_bg));
                reuploadText.setText("重新上传购车发票");
                break;
        }
    }

    public void setPhotoStatus(int status) {
        photoStatus = status;
        applyPhotoStatus();
    }

    public void setFromTyep(int type) {
        this.fromType = type;
    }

    /**
     * EMPTY shows only the add area. UPLOADING shows the picture and the reupload area. VERIFYING
     * shows the picture and the verifying tip. VERIFIED shows the picture and the verified icon.
     * The progress bar is untouched here and is handled only by showProgress and hideProgress.
     */
    private void applyPhotoStatus() {
        switch (photoStatus) {
            case STATUS_EMPTY:
                addLayout.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                verifyingTipText.setVisibility(View.GONE);
                verifiedIcon.setVisibility(View.GONE);
                reuploadLayout.setVisibility(View.GONE);
                break;
            case STATUS_UPLOADING:
                addLayout.setVisibility(View.GONE);
                picView.setVisibility(View.VISIBLE);
                verifyingTipText.setVisibility(View.GONE);
                verifiedIcon.setVisibility(View.GONE);
                reuploadLayout.setVisibility(View.VISIBLE);
                break;
            case STATUS_VERIFYING:
                addLayout.setVisibility(View.GONE);
                picView.setVisibility(View.VISIBLE);
                verifyingTipText.setVisibility(View.VISIBLE);
                verifiedIcon.setVisibility(View.GONE);
                reuploadLayout.setVisibility(View.GONE);
                break;
            case STATUS_VERIFIED:
                addLayout.setVisibility(View.GONE);
                picView.setVisibility(View.VISIBLE);
                verifyingTipText.setVisibility(View.GONE);
                verifiedIcon.setVisibility(View.VISIBLE);
                reuploadLayout.setVisibility(View.GONE);
                break;
        }
    }

    public void loadPhoto() {
        String photoUri = photoPath;
        if (!TextUtils.isEmpty(photoPath) && !photoPath.startsWith("http") && !photoPath.startsWith("https")) {
            photoUri = "file://" + photoPath;
        } else if (!TextUtils.isEmpty(photoUri) && photoUri.contains("{0}")){
            // Each {0} placeholder in a remote URL becomes 1, so a URL ending img_{0}.jpg ends
            // img_1.jpg.
            photoUri = photoUri.replace("{0}","1");
        }

        // With a null or empty path, nothing is loaded and the picture's visibility stays as it
        // was.
        if (!TextUtils.isEmpty(photoUri)) {
            picView.setVisibility(VISIBLE);
            ImageLoader.load(photoUri).into(picView);
        }
    }

    /**
     * Builds a new file path under the storage dir's "picture" folder, named from the current time
     * as yyyyMMdd_kkmmss.jpg. It stores the path in photoPath and creates the folder if needed;
     * the mkdirs result is not checked.
     */
    private String getPhotoUrl() {
        // File names have one-second resolution, so two calls within the same second give the same
        // path.
        photoPath = getStorageDir(getContext())
                + File.separator
                + "picture"
                + File.separator
                + DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA))
                + ".jpg";
        File photoFile = new File(photoPath);
        File photoDir = photoFile.getParentFile();
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        return photoPath;
    }

    /**
     * Returns an autoeasy folder at the external storage root when storage is mounted, otherwise
     * the app's cache directory. There is no trailing separator, so callers add one.
     */
    public String getStorageDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory() + File.separator + "autoeasy";
        } else {
            File cachePath = context.getCacheDir();
            return cachePath.getPath();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, whatever its id, goes through the permission request. The action itself
        // runs later in the permission callback, not inside this method.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        requestPermission(id);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The three fromType branches run the same actions: a driving license opens scan, a vehicle
     * license opens takePhoto, and an invoice opens pickFromGallery without tracking an event.
     * Nothing happens if the context is not an Activity, if the id is neither click target, or if
     * photoType is unknown.
     */
    private void handleClick(int id) {
        if (fromType == FROM_PERSONAL) {
            if (id == R.id.carservice_layout_add) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.trackEvent("tianxiecheliangxinxi_saomiao");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.trackEvent("paishexingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            } else if (id == R.id.carservice_reupload) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.trackEvent("xinxibuchong_chongxinsaomiao");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.trackEvent("chongxinshangchuangxingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            }
        } else if (fromType == FROM_OTHER) {
            if (id == R.id.carservice_layout_add) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.trackEvent("saomiaojiashizheng");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        new HashMap<>();
                        BuriedPointTracker.trackEvent("paishexingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            } else if (id == R.id.carservice_reupload) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.trackEvent("chongxinshangchuanjiashizheng");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.trackEvent("chongxinshangchuangxingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            }
        } else {
            if (id == R.id.carservice_layout_add) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.trackEvent("tianxiecheliangxinxi_saomiao");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.trackEvent("paishexingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            } else if (id == R.id.carservice_reupload) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.trackEvent("xinxibuchong_chongxinsaomiao");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.trackEvent("chongxinshangchuangxingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            }
        }
    }

    @Override
    public void onPhotoChanged() {

    }

    /**
     * Stores the listener in deleteListener and replaces any earlier one.
     */
    public void setDeletePhoto(PhotoDeleteListener deletePhoto) {
        this.deleteListener = deletePhoto;
    }

    public interface PhotoDeleteListener {
        void onPhotoDeleted();
    }

    /**
     * 判断相机权限
     */
    private void requestPermission(final int requestId) {
        // Only a FragmentActivity context can host PermissionRequester; with any other context the
        // click is dropped without feedback.
        if (getContext() instanceof FragmentActivity) {
            PermissionRequester.with((FragmentActivity) getContext()).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> list) {
                    // The granted list must be non-empty, have exactly three entries and contain
                    // all three permissions. For example, if camera and read are granted but write
                    // is not, the size is 2, so a toast is shown instead of acting.
                    if (!CollectionUtils.isEmpty(list) && list.size() == permissions.length && list.containsAll(Arrays.asList(permissions))) {
                        handleClick(requestId);
                    } else {
                        ToastUtils.show("请打开相机或存储权限");
                    }
                }

                @Override
                public void onDenied(List<String> list) {
                    // Any denial only shows the toast; handleClick is not called, so the tap has
                    // no further effect.
                    ToastUtils.show("请打开相机或存储权限");
                }
            }, permissions);
        }
    }
}
