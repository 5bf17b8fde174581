/*
 * Shows one document photo slot (driving license, vehicle license or purchase invoice) and starts
 * the scan, camera or gallery action for it. The constructors only inflate and bind, so callers
 * then call setPhotoType for the prompt texts and background and setPhotoStatus for which child
 * views show. loadPhoto displays whatever photoPath holds. A click on the scan, add or reupload
 * area first requests camera and storage permissions. Only when all three are granted does
 * handleViewClick branch on fromType, then the view id, then photoType, and call CarServiceHelper
 * on the hosting Activity.
 */
package com.ralvadex.carservice.widget.carview;

import presenter.BuriedPointTracker;
import presenter.CarServiceHelper;
import presenter.DeviceUtil;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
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
import java.util.Map;

@NBSInstrumented
public class CarServicePhotoViolationView extends LinearLayout implements View.OnClickListener, PhotoViolationCallback {
    public static final int REQUEST_CODE_CAPTURE = 120;
    public static final int REQUEST_CODE_PICK = 121;
    public static final int REQUEST_CODE_CROP = 123;
    public static final int REQUEST_CODE_ALBUM = 122;

    /**
     * Values of photoType. Any other value makes refreshTypeView change nothing and makes every
     * click branch in handleViewClick do nothing.
     */
    public static final int TYPE_DRIVING_LICENSE = 1; //驾驶证
    public static final int TYPE_VEHICLE_LICENSE = 2; //行驶证
    public static final int TYPE_INVOICE = 3; //购车发票

    /**
     * Values of photoStatus, read by refreshStatusView. The numbers do not follow the display
     * order: UPLOADED is 1 and VERIFYING is 2.
     */
    public static final int STATUS_EMPTY = 0; //照片等待上传
    public static final int STATUS_VERIFYING = 2; //照片上传之后，审核未完成
    public static final int STATUS_UPLOADED = 1; //照片上传完、拍摄好界面
    public static final int STATUS_VERIFIED = 3; //照片核实成功
    /**
     * Values of fromType. The default 0 matches neither, so handleViewClick takes its last branch,
     * which has no case for the scan view.
     */
    public static final int FROM_FILL_IN = 1;
    public static final int FROM_SCAN = 2;
    public int photoStatus;//照片状态
    public int photoType;//照片类型
    public int fromType = 0;

    ImageView picImage;
    ImageView iconImage;
    View addLayout;
    View reuploadLayout;
    TextView infoText;
    TextView reuploadText;
    ImageView verifiedIcon;
    ProgressBar progressBar;

    PhotoDeleteListener deleteListener;

    /**
     * Requested again on every click. onGranted goes on only if exactly these three come back
     * granted.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    View photoLayout;
    View scanView;

    public CarServicePhotoViolationView(Context context) {
        super(context);
        initView();
    }

    public CarServicePhotoViolationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarServicePhotoViolationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * attachToRoot is true, so the inflated children become children of this view. bindViews has
     * to run afterwards because findViewById needs that hierarchy.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.carservice_view_car_photo_violation, this, true);
        bindViews();
    }

    /**
     * Only these three views get this class as their click listener, so onClick only ever sees
     * their ids.
     */
    private void bindViews() {
        photoLayout = findViewById(R.id.layout_photo);
        scanView = findViewById(R.id.view_scan);
        progressBar = (ProgressBar) findViewById(R.id.carservice_progress_bar);
        picImage = (ImageView) findViewById(R.id.carservice_img_pic);
        iconImage = (ImageView) findViewById(R.id.carservice_icon);
        addLayout = findViewById(R.id.carservice_layout_add);
        infoText = (TextView) findViewById(R.id.carservice_txt_ui_info);
        reuploadLayout = findViewById(R.id.carservice_reupload);
        reuploadText = (TextView) findViewById(R.id.carservice_txt_reupload);
        verifiedIcon = (ImageView) findViewById(R.id.carservice_img_verified);
        scanView.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        reuploadLayout.setOnClickListener(this);
    }

    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
    }


    /**
     * Updates the views at once through refreshTypeView. Assigning the public field directly skips
     * that update.
     */
    public void setPhotoType(int photoType) {
        this.photoType = photoType;
        refreshTypeView();
    }

    /**
     * Sets the photo area to 186dp high with an 8dp top padding, both converted to pixels by
     * DensityUtils2.
     */
    public void resizePhotoLayout() {
        ViewGroup.LayoutParams params = photoLayout.getLayoutParams();
        params.height = DensityUtils2.dp2px(186);
        photoLayout.setPadding(0, DensityUtils2.dp2px(8), 0, 0);
    }

    /**
     * The VERIFYING and VERIFIED statuses overwrite reuploadText. A later setPhotoType puts the
     * type's reupload label back over the status label, so call order decides which text shows.
     */
    private void refreshTypeView() {
        switch (photoType) {
            case TYPE_DRIVING_LICENSE:
                infoText.setText("点击此处扫描驾驶证");
                addLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.carservice_skin_w_my_car_license_bg));
                reuploadText.setText("重新上传驾驶证");
                break;
            case TYPE_VEHICLE_LICENSE:
                infoText.setText("点击此处扫描行驶证");
                addLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.carservice_skin_w_my_car_verify_bg));
                reuploadText.setText("重新扫描行驶证");
                break;
            case TYPE_INVOICE:
                infoText.setText("点击此处扫描购车发票");
                addLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.carservice_skin_w_my_car_invoice_bg));
                reuploadText.setText("重新上传购车发票");
                break;
        }
    }

    public void setPhotoStatus(int status) {
        this.photoStatus = status;
        refreshStatusView();
    }

    /**
     * Only stores the value and refreshes nothing. It takes effect on the next click handled by
     * handleViewClick.
     */
    public void setFromTyep(int type) {
        this.fromType = type;
    }

    /**
     * EMPTY shows the add area and the scan view and hides the photo area; the other three
     * statuses do the reverse. VERIFYING and VERIFIED disable the reupload area, so it no longer
     * fires clicks, and replace its label. UPLOADED re-enables it but leaves the label as it is.
     * iconImage changes only in VERIFYING (hidden) and VERIFIED (certified icon). An unknown
     * status changes nothing.
     */
    private void refreshStatusView() {
        switch (photoStatus) {
            case STATUS_EMPTY:
                addLayout.setVisibility(VISIBLE);
                picImage.setVisibility(GONE);
                verifiedIcon.setVisibility(GONE);
                reuploadLayout.setEnabled(true);
                reuploadLayout.setVisibility(GONE);
                scanView.setVisibility(VISIBLE);
                photoLayout.setVisibility(GONE);
                break;
            case STATUS_UPLOADED:
                addLayout.setVisibility(GONE);
                picImage.setVisibility(VISIBLE);
                verifiedIcon.setVisibility(GONE);
                reuploadLayout.setEnabled(true);
                reuploadLayout.setVisibility(VISIBLE);
                scanView.setVisibility(GONE);
                photoLayout.setVisibility(VISIBLE);
                break;
            case STATUS_VERIFYING:
                addLayout.setVisibility(GONE);
                picImage.setVisibility(VISIBLE);
                verifiedIcon.setVisibility(GONE);
                iconImage.setVisibility(GONE);
                reuploadText.setText(R.string.carservice_verifing);
                reuploadLayout.setEnabled(false);
                reuploadLayout.setVisibility(VISIBLE);
                scanView.setVisibility(GONE);
                photoLayout.setVisibility(VISIBLE);
                break;
            case STATUS_VERIFIED:
                addLayout.setVisibility(GONE);
                picImage.setVisibility(VISIBLE);
                iconImage.setImageResource(R.drawable.carservice_cerficited);
                iconImage.setVisibility(VISIBLE);
                reuploadText.setText(R.string.carservice_verified);
                reuploadLayout.setEnabled(false);
                reuploadLayout.setVisibility(VISIBLE);
                scanView.setVisibility(GONE);
                photoLayout.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Holds either a local file path or a remote URL. It is set by callers or by getPhotoUrl and
     * read by loadPhoto.
     */
    public String photoPath;

    public void loadPhoto() {
        String loadPath = photoPath;
        if (!TextUtils.isEmpty(photoPath)) {
            // Any value not starting with "http" is treated as a local file. The placeholder
            // replacement therefore applies only to remote URLs.
            if (!photoPath.startsWith("http") && !photoPath.startsWith("https")) {
                loadPath = "file://" + photoPath;
            } else if (!TextUtils.isEmpty(loadPath) && loadPath.contains("{0}")) {
                loadPath = loadPath.replace("{0}", "1");
            }
        }
        if (!TextUtils.isEmpty(loadPath)) {
            picImage.setVisibility(VISIBLE);
            ImageLoader.load(loadPath).setCornerRadius(DeviceUtil.dp2px(getContext(), 16))
                    .into(picImage);
        }
    }

    /**
     * Besides returning the path, this overwrites photoPath. The result is <storage
     * dir>/picture/yyyyMMdd_kkmmss.jpg, where kk is the hour of the day.
     */
    private String getPhotoUrl() {
        photoPath = getStorageDir(getContext()) + File.separator + "picture" + File.separator + DateFormat.format("yyyyMMdd_kkmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // Creates the picture folder and any missing parents before the path is returned. Two
        // calls within the same second produce the same file name.
        File directory = new File(photoPath).getParentFile();
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return photoPath;
    }


    /**
     * When external storage is mounted the base is an "autoeasy" folder under its root; otherwise
     * it is the app's cache directory itself, with no extra subfolder.
     */
    public String getStorageDir(Context context) {
        String path;
        //判定是否有SD卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //获取SD卡路径
            path = Environment.getExternalStorageDirectory() + File.separator + "autoeasy";
        } else {
            //当没有SD卡时获取应用程序缓存目录
            path = context.getCacheDir().getPath();
        }
        return path;
    }

    /**
     * The instrumentation enter and exit calls bracket the handling. The real action is deferred
     * to the permission callback, so handleViewClick may run after onClick has returned.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        checkPermissionThen(v.getId());
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Each action needs getContext to be an Activity; otherwise the click is dropped. The invoice
     * type never logs an event and always opens the gallery. Across the three fromType branches,
     * only the driving license event names differ.
     */
    private void handleViewClick(int viewId) {
        if (fromType == FROM_FILL_IN) {
            if (viewId == R.id.carservice_layout_add) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.onEvent("tianxiecheliangxinxi_saomiao");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.onEvent("paishexingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            } else if (viewId == R.id.view_scan) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.onEvent("shangchuanxingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    }
                }
            } else if (viewId == R.id.carservice_reupload) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.onEvent("xinxibuchong_chongxinsaomiao");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.onEvent("chongxinshangchuangxingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            }
        } else if (fromType == FROM_SCAN) {
            if (viewId == R.id.carservice_layout_add) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.onEvent("saomiaojiashizheng");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        // The map is created but never filled or passed on; the event is logged
                        // without arguments.
                        Map<String, String> args = new HashMap<>();
                        BuriedPointTracker.onEvent("paishexingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            } else if (viewId == R.id.view_scan) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.onEvent("shangchuanxingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    }
                }
            } else if (viewId == R.id.carservice_reupload) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.onEvent("chongxinshangchuanjiashizheng");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.onEvent("chongxinshangchuangxingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }

                }
            }
        } else {
            if (viewId == R.id.carservice_layout_add) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.onEvent("tianxiecheliangxinxi_saomiao");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.onEvent("paishexingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            } else if (viewId == R.id.carservice_reupload) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (photoType == TYPE_DRIVING_LICENSE) {
                        BuriedPointTracker.onEvent("xinxibuchong_chongxinsaomiao");
                        CarServiceHelper.getInstance(activity).scan(activity);
                    } else if (photoType == TYPE_VEHICLE_LICENSE) {
                        BuriedPointTracker.onEvent("chongxinshangchuangxingshizheng");
                        CarServiceHelper.getInstance(activity).takePhoto(activity, "outputFilePath");
                    } else if (photoType == TYPE_INVOICE) {
                        CarServiceHelper.getInstance(activity).pickFromGallery(activity);
                    }
                }
            }
        }
    }

    /**
     * Only stores the listener.
     */
    public void setDeletePhoto(PhotoDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface PhotoDeleteListener {
        void onPhotoDeleted();
    }

    /**
     * When the context is not a FragmentActivity no request is made, and the click has no effect
     * at all.
     */
    private void checkPermissionThen(final int viewId){
        if(getContext() instanceof FragmentActivity){
            PermissionRequester.with((FragmentActivity)getContext()).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    // All three permissions must be present. For example, if only CAMERA and
                    // READ_EXTERNAL_STORAGE come back, the size is 2 rather than 3, so the toast
                    // shows instead of the action.
                    if (CollectionUtils.isEmpty(granted)
                            || granted.size() != permissions.length
                            || !granted.containsAll(Arrays.asList(permissions))) {
                        ToastUtils.show("请打开相机或存储权限");
                    } else {
                        handleViewClick(viewId);
                    }
                }

                @Override
                public void onDenied(List<String> denied) {
                    // A denial of any permission gives the same toast as a partial grant, and the
                    // click is dropped.
                    ToastUtils.show("请打开相机或存储权限");
                }
            },permissions);
        }
    }

    /**
     * Empty implementation, so a photo change does not update this view.
     */
    @Override
    public void onPhotoChanged() {

    }
}
