/*
 * Screen for applying to moderate a forum. It collects personal fields, a region from an address
 * dialog, and five photos, one per request-code slot. The forum comes from the intent or from a
 * ForumAllActivity pick. Picks go into selectedMedia and upload results into uploadedUrls, both
 * keyed by the same request code. On submit, the fields are checked in order and each picked image
 * without a result is uploaded, which records either a URL or failUrlPlaceholder. Once all five
 * slots have an entry, the form is posted, but only if the four core images succeeded.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.EmptyPresenter;
import presenter.ForumApi2;
import presenter.ForumBaseContract;
import presenter.RequestCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.model.UploadSourceImageResp;
import presenter.InputValidator3;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.invoice.roundimageview.RoundedImageView;
import com.ralvadex.libcommon.address.AddressCallback;
import com.ralvadex.libcommon.address.AdrDialog;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libgallery.activity.BpGalleryActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 申请版主页面
 */
@NBSInstrumented
@ActivityRouter(
        description = "论坛申请版主页面",
        host = "draronoApp",
        path = "interaction/applyModerator")
public class ForumModeratorApplyForActivity extends BaseInteractionActivity<EmptyPresenter> implements ForumBaseContract.ForumBaseView {
    //点击论坛 name
    @IntentParam(name = "forumName")
    public String forumName;
    /**
     * Kept as a string: it comes from the intent extra, or from onActivityResult as the picked int
     * id plus "".
     */
    @IntentParam(name = "forumId")
    public String forumId;
    /**
     * 真实姓名
     */
    @IntentParam(name = "realName")
    String realName;
    /**
     * 手机号
     */
    @IntentParam(name = "telephone")
    String telephone;
    //申请失败默认 url
    String failUrlPlaceholder = "Fail_URL";
    /**
     * 性别
     */
    public boolean isMale = true;
    /**
     * 已选择的图片，按请求码存放
     */
    private HashMap<Integer, LocalMedia> selectedMedia = new HashMap<>();
    /**
     * 图片上传结果（地址或失败标记），按请求码存放
     */
    private HashMap<Integer, String> uploadedUrls = new HashMap<>();
    /**
     * 所在地区
     */
    private String location;
    /**
     * 地区 id 和 name
     */
    private String cityId, cityName, provinceId, provinceName;
    /**
     * Filled by addressCallback: districtId and districtName take the zone level and townId and
     * townName take the country level. A level that was not chosen is stored as "".
     */
    private String districtId, districtName, townId, townName;
    /**
     * 地址
     */
    private String address;
    /**
     * 身份证号
     */
    private String idCard;

    /**
     * QQ号
     */
    private String qq;

    /**
     * email
     */
    private String email;

    /**
     * 申请理由
     */
    private String reason;
    /**
     * 职业
     */
    private String profession;
    //图片上传接口
    private ForumApi2 moderatorApi;
    //论坛选择结果
    private static final int FORUM_SELECT_REQUEST_CODE = 10086;

    //行驶证
    private static final int DRIVING_LICENSE_REQUEST_CODE = 10087;
    //驾驶证
    private static final int STEER_IMAGE_REQUEST_CODE = 10088;
    //身份证
    private static final int IDENTITY_IMAGE_REQUEST_CODE = 10089;
    //工作证明
    private static final int JOB_IMAGE_REQUEST_CODE = 10090;
    //人车合影
    private static final int PEOPLE_CAR_IMAGE_REQUEST_CODE = 10091;
    //需上传的图片数量
    private static final int IMAGE_COUNT = 5;

    /**
     * When both extras are non-empty, initData locks the forum field to the given name and id.
     */
    public static Intent createIntent(Activity context, String topicTitle, String topicId) {
        Intent intent = new Intent(context, ForumModeratorApplyForActivity.class);
        intent.putExtra("forumName", topicTitle);
        intent.putExtra("forumId", topicId);
        return intent;
    }

    public NBSTraceUnit traceUnit;

    /**
     * 申请理由
     */
    @BindView(R2.id.forum_et_apply_for_reason)
    EditText mETApplyForReason;
    /**
     * 申请版块标题
     */
    @BindView(R2.id.forum_tv_apply_for_name)
    TextView mTvApplyForName;
    /**
     * 申请用户手机号
     */
    @BindView(R2.id.forum_et_apply_for_user_phone_number)
    EditText mETApplyForUserPhoneNumber;
    /**
     * 申请用户真实姓名
     */
    @BindView(R2.id.forum_et_apply_for_user_real_name)
    EditText mETApplyForUserRealName;
    /**
     * 申请用户身份证号
     */
    @BindView(R2.id.forum_et_apply_for_user_id_card)
    EditText mETApplyForUserIdCard;
    /**
     * 申请用户名称
     */
    @BindView(R2.id.forum_tv_apply_for_user_name)
    TextView mTvApplyForUserName;
    /**
     * 申请用户QQ号
     */
    @BindView(R2.id.forum_et_apply_for_user_qq)
    EditText mETApplyForUserQq;
    /**
     * 申请用户邮件
     */
    @BindView(R2.id.forum_et_apply_for_user_email)
    EditText mETApplyForUserEmail;
    /**
     * 申请用户地址
     */
    @BindView(R2.id.forum_et_apply_for_user_location_detail)
    EditText mETApplyForUserLocationDetail;
    /**
     * 申请用户职业
     */
    @BindView(R2.id.forum_tv_apply_for_user_job)
    EditText mETApplyForUserJob;
    /**
     * 申请用户所在地区
     */
    @BindView(R2.id.forum_tv_apply_for_user_location)
    TextView mTvApplyForUserLocation;
    /**
     * 男性
     */
    @BindView(R2.id.forum_tv_gender_boy)
    TextView mTvGenderBoy;
    /**
     * 女性
     */
    @BindView(R2.id.forum_tv_gender_girl)
    TextView mTvGenderGirl;
    /**
     * 关闭按钮
     */
    @BindView(R2.id.forum_close_icon)
    ImageView mCloseIcon;
    /**
     * 确认提交
     */
    @BindView(R2.id.forum_submit_icon)
    TextView mSubmitIcon;

    //行驶证
    /**
     * 行驶证图片 content
     */
    @BindView(R2.id.forum_driving_license_upload_content)
    FrameLayout mDrivingLicenseUploadContent;
    /**
     * 行驶证图片 content
     */
    @BindView(R2.id.forum_driving_license_image_content)
    FrameLayout mDrivingLicenseImageContent;
    /**
     * 行驶证图片 content
     */
    @BindView(R2.id.forum_driving_license_parent_content)
    FrameLayout mDrivingLicenseParentContent;
    /**
     * 行驶证图片
     */
    @BindView(R2.id.forum_driving_license_image)
    RoundedImageView mDrivingLicenseImage;
    /**
     * 关闭 icon
     */
    @BindView(R2.id.forum_driving_license_image_close)
    FrameLayout mDrivingLicenseImageClose;

    //驾照
    /**
     * 驾驶证图片 content
     */
    @BindView(R2.id.forum_steer_upload_image_content)
    FrameLayout mSteerUploadImageContent;
    /**
     * 驾驶证图片 content
     */
    @BindView(R2.id.forum_steer_image_content)
    FrameLayout mSteerImageContent;
    /**
     * 驾驶证图片 content
     */
    @BindView(R2.id.forum_steer_parent_content)
    FrameLayout mSteerParentContent;
    /**
     * 驾驶证图片
     */
    @BindView(R2.id.forum_steer_image)
    RoundedImageView mSteerImage;
    /**
     * 关闭 icon
     */
    @BindView(R2.id.forum_steer_image_close)
    FrameLayout mSteerImageClose;

    //身份证
    /**
     * 身份证图片 content
     */
    @BindView(R2.id.forum_identity_upload_image_content)
    FrameLayout mIdentityUploadImageContent;
    /**
     * 身份证图片 content
     */
    @BindView(R2.id.forum_identity_image_content)
    FrameLayout mIdentityImageContent;
    /**
     * 身份证图片 content
     */
    @BindView(R2.id.forum_identity_parent_content)
    FrameLayout mIdentityParentContent;
    /**
     * 身份证图片
     */
    @BindView(R2.id.forum_identity_image)
    RoundedImageView mIdentityImage;
    /**
     * 关闭 icon
     */
    @BindView(R2.id.forum_identity_image_close)
    FrameLayout mIdentityImageClose;

    //工作证明
    /**
     * 工作证明图片 content
     */
    @BindView(R2.id.forum_job_upload_image_content)
    FrameLayout mJobUploadImageContent;
    /**
     * 工作证明图片 content
     */
    @BindView(R2.id.forum_job_image_content)
    FrameLayout mJobImageContent;
    /**
     * 工作证明 content
     */
    @BindView(R2.id.forum_job_parent_content)
    FrameLayout mJobParentContent;
    /**
     * 工作证明图片
     */
    @BindView(R2.id.forum_job_image)
    RoundedImageView mJobImage;
    /**
     * 关闭 icon
     */
    @BindView(R2.id.forum_job_image_close_icon)
    FrameLayout mJobImageCloseIcon;

    //人车合影
    /**
     * 人车合影图片 content
     */
    @BindView(R2.id.forum_people_car_upload_image_content)
    FrameLayout mForumPeopleCarUploadImageContent;
    /**
     * 人车合影图片 content
     */
    @BindView(R2.id.forum_people_car_image_content)
    FrameLayout mForumPeopleCarImageContent;
    /**
     * 人车合影图片 content
     */
    @BindView(R2.id.forum_people_car_parent_content)
    FrameLayout mForumPeopleCarParentContent;
    /**
     * 人车合影图片
     */
    @BindView(R2.id.forum_people_car_image)
    RoundedImageView mForumPeopleCarImage;
    /**
     * 关闭 icon
     */
    @BindView(R2.id.forum_people_car_image_close_icon)
    FrameLayout mForumPeopleCarImageCloseIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Gives presenter a new EmptyPresenter bound to this view; this is the only place in this
        // class that sets presenter.
        clearSelection();
        adjustImageLayout();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Used for every image upload in uploadImages and for the final post in submitForm.
        moderatorApi = new ForumApi2();
        // The forum is preset only when both id and name are present. Otherwise the field is
        // cleared, shows the arrow and stays clickable, so tapping it opens the forum picker.
        if (!TextUtils.isEmpty(forumId) && !TextUtils.isEmpty(forumName)) {
            //设置 forum
            mTvApplyForName.setText(forumName);
            mTvApplyForName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            // With the field disabled, the forum can't be changed here; onViewClicked also opens
            // the picker only while forumName is empty.
            mTvApplyForName.setEnabled(false);
        } else {
            //不预设置 forum
            mTvApplyForName.setText("");
            mTvApplyForName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.interaction_forum_icon_arrows_right_gray, 0);
            mTvApplyForName.setEnabled(true);
        }

        // The nickname is shown through TextSanitizer.sanitize, not set raw.
        String username = ModuleRouter.getUserNickname();
        mTvApplyForUserName.setText(TextSanitizer.sanitize(username));

        // telephone and realName may arrive as intent extras; they only pre-fill the inputs, and
        // submitApplication later overwrites them with the trimmed input text.
        if (!TextUtils.isEmpty(telephone)) {
            mETApplyForUserPhoneNumber.setText(telephone);
        }
        if (!TextUtils.isEmpty(realName)) {
            mETApplyForUserRealName.setText(realName);
        }
        // location is assigned only in submitApplication, so on a new activity it is still null
        // here and this branch is skipped.
        if (!TextUtils.isEmpty(location)) {
            mTvApplyForUserLocation.setText(location);
        }

    }

    /**
     * 根据屏幕宽度动态设置图片的长宽
     */
    private void adjustImageLayout() {
        // Example for the size computed below: on a 1080-pixel-wide screen where dp2px(40) is 120
        // and dp2px(24) is 72, each tile is (1080 - 120 - 72) / 3 = 296 pixels square.
        int marginDp = 12;
        int paddingDp = 20;
        int rowScreenCount = 3;
        int cornerDp = 8;

        // All five preview images get the same rounded corner radius.
        mDrivingLicenseImage.setCornerRadius(DensityUtils2.dp2px(cornerDp));
        mSteerImage.setCornerRadius(DensityUtils2.dp2px(cornerDp));
        mJobImage.setCornerRadius(DensityUtils2.dp2px(cornerDp));
        mIdentityImage.setCornerRadius(DensityUtils2.dp2px(cornerDp));
        mForumPeopleCarImage.setCornerRadius(DensityUtils2.dp2px(cornerDp));


        //屏幕宽度
        int screenWidth = DensityUtils2.getScreenWidth();
        //单个图片宽高
        int width = (screenWidth - DensityUtils2.dp2px(2 * paddingDp) - DensityUtils2.dp2px(marginDp * 2)) / rowScreenCount;
        //调整行驶证布局
        //动态设置宽度
        ViewGroup.LayoutParams drivingLicense = mDrivingLicenseParentContent.getLayoutParams();
        // Only the driving-license, steer and identity containers are resized to the square tile;
        // the job and people-car containers keep their layout sizes.
        drivingLicense.width = width;
        drivingLicense.height = width;
        mDrivingLicenseParentContent.setLayoutParams(drivingLicense);
        //调整驾照布局
        //动态设置宽度
        ViewGroup.LayoutParams steer = mSteerParentContent.getLayoutParams();
        steer.width = width;
        steer.height = width;
        mSteerParentContent.setLayoutParams(steer);
        //调整身份证布局
        //动态设置宽度
        ViewGroup.LayoutParams identity = mIdentityParentContent.getLayoutParams();
        identity.width = width;
        identity.height = width;
        mIdentityParentContent.setLayoutParams(identity);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_activity_moderator_apply_for;
    }

    @Override
    public boolean hasSelection() {
        // Returns true while the activity is neither destroyed nor finishing.
        return !isDestroyed() && !isFinishing();
    }

    @Override
    public void clearSelection() {
        presenter = new EmptyPresenter(this);
    }


    @OnClick({
            R2.id.forum_tv_apply_for_name, R2.id.forum_close_icon, R2.id.forum_tv_gender_boy, R2.id.forum_tv_gender_girl,
            R2.id.forum_tv_apply_for_user_location,
            R2.id.forum_driving_license_upload_content,
            R2.id.forum_driving_license_image,
            R2.id.forum_driving_license_image_close,
            R2.id.forum_steer_upload_image_content,
            R2.id.forum_steer_image,
            R2.id.forum_steer_image_close,
            R2.id.forum_identity_upload_image_content,
            R2.id.forum_identity_image,
            R2.id.forum_identity_image_close,
            R2.id.forum_job_upload_image_content,
            R2.id.forum_job_image,
            R2.id.forum_job_image_close_icon,
            R2.id.forum_submit_icon,
            R2.id.forum_people_car_upload_image_content,
            R2.id.forum_people_car_image_close_icon,
            R2.id.forum_people_car_image


    })
    public void onViewClicked(View view) {
        // Each image kind has three clickable views: the upload area opens the picker, the image
        // opens a full preview, and the close icon resets the slot.
        int id = view.getId();

        if (id == R.id.forum_people_car_upload_image_content) {
            // The last argument is the request code that onActivityResult uses to route the picked
            // image back to this slot.
            GalleryHelper.startPictureSelector(this, PictureMimeType.ofImage(), true, null, 1, 1, 1, PEOPLE_CAR_IMAGE_REQUEST_CODE);
        } else if (id == R.id.forum_people_car_image_close_icon) {
            resetImageSlot(PEOPLE_CAR_IMAGE_REQUEST_CODE, mForumPeopleCarUploadImageContent, mForumPeopleCarImageContent, mForumPeopleCarImage);
        } else if (id == R.id.forum_people_car_image) {
            previewImage(PEOPLE_CAR_IMAGE_REQUEST_CODE);
        }
        //点击 X 号事件处理
        else if (id == R.id.forum_close_icon) {
            finish();
        }
        // 点击论坛，跳转到申请论坛 的页面
        else if (id == R.id.forum_tv_apply_for_name) {
            // Once a forum is set, by intent or by an earlier pick, further taps do nothing.
            if (TextUtils.isEmpty(forumName)) {
                // The picked forum returns through onActivityResult under
                // FORUM_SELECT_REQUEST_CODE.
                Intent intent = ForumAllActivity.createIntent(this, "TAB_DEFAULT", 4);
                startActivityForResult(intent, FORUM_SELECT_REQUEST_CODE);
            }
        }
        // 点击男
        else if (id == R.id.forum_tv_gender_boy) {
            // isMale becomes gender 1 (male) or 0 (female) in submitForm; the two branches only
            // swap which button looks selected.
            isMale = true;
            if (mTvGenderBoy != null) {
                mTvGenderBoy.setTextColor(ContextCompat.getColor(this, R.color.forum_c_FFFFFF));
                mTvGenderBoy.setBackground(ContextCompat.getDrawable(this, R.drawable.interaction_forum_shape_c_3377ff_round_100));
            }
            if (mTvGenderGirl != null) {
                mTvGenderGirl.setTextColor(ContextCompat.getColor(this, R.color.forum_c_3377ff));
                mTvGenderGirl.setBackground(ContextCompat.getDrawable(this, R.drawable.interaction_forum_shape_c_stroke_663377ff_round_100));
            }
        }
        // 点击女
        else if (id == R.id.forum_tv_gender_girl) {
            isMale = false;
            if (mTvGenderGirl != null) {
                mTvGenderGirl.setTextColor(ContextCompat.getColor(this, R.color.forum_c_FFFFFF));
                mTvGenderGirl.setBackground(ContextCompat.getDrawable(this, R.drawable.interaction_forum_shape_c_3377ff_round_100));
            }
            if (mTvGenderBoy != null) {
                mTvGenderBoy.setTextColor(ContextCompat.getColor(this, R.color.forum_c_3377ff));
                mTvGenderBoy.setBackground(ContextCompat.getDrawable(this, R.drawable.interaction_forum_shape_c_stroke_663377ff_round_100));
            }
        }
        // 选择地区
        else if (id == R.id.forum_tv_apply_for_user_location) {
            // 城市选择
            new AdrDialog(this, addressCallback).show();
        }
        //行驶证
        else if (id == R.id.forum_driving_license_upload_content) {
            GalleryHelper.startPictureSelector(this, PictureMimeType.ofImage(), true, null, 1, 1, 1, DRIVING_LICENSE_REQUEST_CODE);
        }
        //行驶证大图
        else if (id == R.id.forum_driving_license_image) {
            previewImage(DRIVING_LICENSE_REQUEST_CODE);
        }
        //行驶证大图关闭
        else if (id == R.id.forum_driving_license_image_close) {
            resetImageSlot(DRIVING_LICENSE_REQUEST_CODE, mDrivingLicenseUploadContent, mDrivingLicenseImageContent, mDrivingLicenseImage);
        }
        //驾照
        else if (id == R.id.forum_steer_upload_image_content) {
            GalleryHelper.startPictureSelector(this, PictureMimeType.ofImage(), true, null, 1, 1, 1, STEER_IMAGE_REQUEST_CODE);
        } else if (id == R.id.forum_steer_image) {
            previewImage(STEER_IMAGE_REQUEST_CODE);
        } else if (id == R.id.forum_steer_image_close) {
            resetImageSlot(STEER_IMAGE_REQUEST_CODE, mSteerUploadImageContent, mSteerImageContent, mSteerImage);
        }
        //身份证
        else if (id == R.id.forum_identity_upload_image_content) {
            GalleryHelper.startPictureSelector(this, PictureMimeType.ofImage(), true, null, 1, 1, 1, IDENTITY_IMAGE_REQUEST_CODE);
        } else if (id == R.id.forum_identity_image) {
            previewImage(IDENTITY_IMAGE_REQUEST_CODE);
        } else if (id == R.id.forum_identity_image_close) {
            resetImageSlot(IDENTITY_IMAGE_REQUEST_CODE, mIdentityUploadImageContent, mIdentityImageContent, mIdentityImage);
        }
        //工作证明
        else if (id == R.id.forum_job_upload_image_content) {
            GalleryHelper.startPictureSelector(this, PictureMimeType.ofImage(), true, null, 1, 1, 1, JOB_IMAGE_REQUEST_CODE);
        } else if (id == R.id.forum_job_image) {
            previewImage(JOB_IMAGE_REQUEST_CODE);
        } else if (id == R.id.forum_job_image_close_icon) {
            resetImageSlot(JOB_IMAGE_REQUEST_CODE, mJobUploadImageContent, mJobImageContent, mJobImage);
        }
        //提交申请
        else if (id == R.id.forum_submit_icon) {
            // Validation runs first; uploads start only if every check passes.
            submitApplication();
        }
    }

    /**
     * 大图预览
     */
    private void previewImage(int code) {
        // A preview opens only for a slot holding a picked image with a path. It shows the
        // original file path, not the compressed one used for the thumbnail.
        if (selectedMedia.containsKey(code)) {
            LocalMedia localMedia = selectedMedia.get(code);
            if (localMedia != null && !TextUtils.isEmpty(localMedia.getPath())) {
                ArrayList<String> images = new ArrayList<>();
                images.add(localMedia.getPath());
                BpGalleryActivity.startWithUrls(this, images, 0, false);
            }
        }
    }

    /**
     * 重置图片
     */
    private void resetImageSlot(int code, View content, View image, ImageView imageClose) {
        // Shows the upload area again and hides the image container. Dropping both the pick and
        // its upload result means the slot fails submit validation until a new image is picked.
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
        if (image != null) {
            image.setVisibility(View.GONE);
        }
        selectedMedia.remove(code);
        uploadedUrls.remove(code);
    }

    /**
     * 开始提交
     */
    private void submitApplication() {
        // The checks run in order and stop at the first failure with a toast. Each field is stored
        // from its view as it is checked, so fields after a failing check keep their older values.
        // Any exception thrown here is caught and ignored.
        try {
            // 必须选择论坛
            if (TextUtils.isEmpty(forumName) || TextUtils.isEmpty(forumId)) {
                ToastUtils.show("请选择论坛");
                return;
            }
            // The trimmed text is assigned inside the condition, so the field that submitForm
            // sends already holds the checked value.
            if (TextUtils.isEmpty(realName = mETApplyForUserRealName.getText().toString().trim())) {
                ToastUtils.show("请填写真实姓名");
                return;
            }

            if (TextUtils.isEmpty(profession = mETApplyForUserJob.getText().toString().trim())) {
                ToastUtils.show("请填写职业");
                return;
            }

            if (TextUtils.isEmpty(idCard = mETApplyForUserIdCard.getText().toString().trim())) {
                ToastUtils.show("请填写身份证号");
                return;
            } else if (!InputValidator3.isValidIdNumber(idCard)) {
                ToastUtils.show("请填写正确的身份证号");
                return;
            }
            if (TextUtils.isEmpty(telephone = mETApplyForUserPhoneNumber.getText().toString().trim())) {
                ToastUtils.show("请填写手机号");
                return;
            } else if (!InputValidator3.isMobileNumber(telephone)) {
                ToastUtils.show("请填写正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(qq = mETApplyForUserQq.getText().toString().trim())) {
                ToastUtils.show("请填写QQ");
                return;
            }
            if (TextUtils.isEmpty(email = mETApplyForUserEmail.getText().toString().trim())) {
                ToastUtils.show("请填写邮箱");
                return;
            }

            // The region text is filled only by addressCallback, so this effectively requires a
            // region to have been picked.
            if (TextUtils.isEmpty(location = mTvApplyForUserLocation.getText().toString().trim())) {
                ToastUtils.show("请选择所在地区");
                return;
            }
            if (TextUtils.isEmpty(address = mETApplyForUserLocationDetail.getText().toString().trim())) {
                ToastUtils.show("请填写详细地址");
                return;
            }


            // Length is counted after trimming: a 9-character reason is rejected and a
            // 10-character one passes.
            if (TextUtils.isEmpty(reason = mETApplyForReason.getText().toString().trim()) || reason.length() < 10) {
                ToastUtils.show("申请理由最少10个字");
                return;
            }
            //行驶证
            if (!selectedMedia.containsKey(DRIVING_LICENSE_REQUEST_CODE) && !isUploadSuccess(DRIVING_LICENSE_REQUEST_CODE)) {
                ToastUtils.show("请上传行驶证");
                return;
            }
            //驾照
            if (!selectedMedia.containsKey(STEER_IMAGE_REQUEST_CODE) &&
                    !isUploadSuccess(STEER_IMAGE_REQUEST_CODE)) {
                ToastUtils.show("请上传驾驶证");
                return;
            }
            //身份证
            if (!selectedMedia.containsKey(IDENTITY_IMAGE_REQUEST_CODE) &&
                    !isUploadSuccess(IDENTITY_IMAGE_REQUEST_CODE)) {
                ToastUtils.show("请上传身份证");
                return;
            }

            //工作证明
            if (!selectedMedia.containsKey(JOB_IMAGE_REQUEST_CODE) &&
                    !isUploadSuccess(JOB_IMAGE_REQUEST_CODE)) {
                ToastUtils.show("请上传工作证明");
                return;
            }

            //人车合影
            if (!selectedMedia.containsKey(PEOPLE_CAR_IMAGE_REQUEST_CODE) &&
                    !isUploadSuccess(PEOPLE_CAR_IMAGE_REQUEST_CODE)) {
                ToastUtils.show("请上传人车合影");
                return;
            }


            // The progress dialog stays open until submitForm's callback closes it, or until
            // onImageUploadFinished closes it because a core image failed.
            showDialog("提交中");
            uploadImages();
        } catch (Exception e) {

        }

    }

    /**
     * 核心图片是否上传成功
     */
    private boolean areCoreImagesUploaded() {
        // The people-car photo is left out, so its failed upload does not stop the form from being
        // posted.
        boolean drivingLicense = isUploadSuccess(DRIVING_LICENSE_REQUEST_CODE);
        boolean steer = isUploadSuccess(STEER_IMAGE_REQUEST_CODE);
        boolean iDentity = isUploadSuccess(IDENTITY_IMAGE_REQUEST_CODE);
        boolean jobImage = isUploadSuccess(JOB_IMAGE_REQUEST_CODE);
        return drivingLicense && steer && iDentity && jobImage;
    }

    /**
     * 上传图片是否成功
     */
    private boolean isUploadSuccess(int code) {
        // A slot counts as uploaded only when its entry exists and does not equal
        // failUrlPlaceholder, ignoring case.
        if (uploadedUrls.containsKey(code)) {
            String url = uploadedUrls.get(code);
            return !failUrlPlaceholder.equalsIgnoreCase(url);
        }
        return false;
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        // Failed entries are cleared first so those slots are uploaded again, while slots with
        // URLs are kept and not re-sent.
        removeFailedUploads();
        // After the failures are cleared, five entries mean every slot already has a URL, so the
        // form is posted at once without uploading.
        if (uploadedUrls.size() == IMAGE_COUNT) {
            submitForm();
            return;
        }
        // Uploads run asynchronously. Each callback records one slot's result and calls
        // onImageUploadFinished, which acts only once all five slots have an entry.
        for (Map.Entry<Integer, LocalMedia> entry : selectedMedia.entrySet()) {
            int index = entry.getKey();
            LocalMedia localMedia = entry.getValue();
            File imageFile = new File(localMedia.getPath());
            // Slots that already have an entry are skipped. A slot whose file no longer exists on
            // disk is recorded as failed.
            if (!uploadedUrls.containsKey(index) && imageFile.exists()) {
                Map<String, RequestBody> param = new LinkedHashMap<>();
                param.put("file\";filename=\"" + imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
                Observable uploadSourceImageObservable =
                        moderatorApi.uploadSourceImage(param);
                // The tag is the slot's request code as text; the callbacks parse it back with
                // parseIntSafe to know which slot to update.
                NetRequestHelper.request(index + "", uploadSourceImageObservable, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(String tag, Object result) {
                        if (result != null && result instanceof UploadSourceImageResp) {
                            UploadSourceImageResp resp = (UploadSourceImageResp) result;
                            // A response with an empty fullurl counts as a failed upload and
                            // stores the placeholder.
                            if (!TextUtils.isEmpty(resp.fullurl)) {
                                uploadedUrls.put(CommonUtils.parseIntSafe(tag), resp.fullurl);
                            } else {
                                uploadedUrls.put(CommonUtils.parseIntSafe(tag), failUrlPlaceholder);
                            }
                        } else {
                            uploadedUrls.put(CommonUtils.parseIntSafe(tag), failUrlPlaceholder);
                        }
                        onImageUploadFinished();
                    }

                    @Override
                    public void onRequestFail(String tag, Throwable e) {
                        // A failed request also fills the slot, so the five-entry count in
                        // onImageUploadFinished can still be reached.
                        uploadedUrls.put(CommonUtils.parseIntSafe(tag), failUrlPlaceholder);
                        //提示
                        if (e != null) {
                            ToastUtils.show(TextSanitizer.messageOrDefault(e.getMessage(), "图片上传失败"));
                        } else {
                            ToastUtils.show("图片上传失败");
                        }
                        onImageUploadFinished();
                    }

                    @Override
                    public void onRequestStart(String tag) {

                    }

                    @Override
                    public boolean canReceive() {
                        // Reports whether the activity is neither finishing nor destroyed.
                        return isAlive();
                    }
                });
            } else if (!uploadedUrls.containsKey(index)) {
                uploadedUrls.put(index, failUrlPlaceholder);
                ToastUtils.show("图片上传失败");
                onImageUploadFinished();
            }
        }
    }

    private boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }


    /**
     * 删除上传失败的内容，以便于重新上传
     */
    private void removeFailedUploads() {
        // Only placeholder entries are removed; a missing key returns null, which never equals the
        // placeholder.
        if (failUrlPlaceholder.equalsIgnoreCase(uploadedUrls.get(IDENTITY_IMAGE_REQUEST_CODE))) {
            uploadedUrls.remove(IDENTITY_IMAGE_REQUEST_CODE);
        }
        if (failUrlPlaceholder.equalsIgnoreCase(uploadedUrls.get(JOB_IMAGE_REQUEST_CODE))) {
            uploadedUrls.remove(JOB_IMAGE_REQUEST_CODE);
        }
        if (failUrlPlaceholder.equalsIgnoreCase(uploadedUrls.get(STEER_IMAGE_REQUEST_CODE))) {
            uploadedUrls.remove(STEER_IMAGE_REQUEST_CODE);
        }
        if (failUrlPlaceholder.equalsIgnoreCase(uploadedUrls.get(DRIVING_LICENSE_REQUEST_CODE))) {
            uploadedUrls.remove(DRIVING_LICENSE_REQUEST_CODE);
        }
        if (failUrlPlaceholder.equalsIgnoreCase(uploadedUrls.get(PEOPLE_CAR_IMAGE_REQUEST_CODE))) {
            uploadedUrls.remove(PEOPLE_CAR_IMAGE_REQUEST_CODE);
        }


    }

    /**
     * 单张图片上传结束
     */
    private void onImageUploadFinished() {
        // Nothing happens until every slot has an entry. Example: four core URLs plus a failed
        // people-car upload still posts the form, with failUrlPlaceholder as peopleCarUrl. A
        // failed core image only closes the dialog, and the next submit retries it.
        if (uploadedUrls.size() == IMAGE_COUNT) {
            // Check if core images uploaded successfully
            if (areCoreImagesUploaded()) {
                submitForm();
            } else {
                dismissDialog();
            }
        }
    }

    /**
     * 提交表单
     */
    private void submitForm() {
        // The user id and name come from ModuleRouter; every other value comes from fields set in
        // submitApplication, addressCallback and the upload callbacks.
        HashMap<String, Object> params = new HashMap<>();
        int userId = ModuleRouter.getUserId();
        String userName = ModuleRouter.getUserName();
        params.put("userId", userId);
        params.put("userName", userName);

        // 1 for male, 0 for female.
        params.put("gender", isMale ? 1 : 0);
        params.put("forumId", forumId);
        params.put("realName", realName);
        params.put("profession", profession);
        params.put("phone", telephone);
        params.put("email", email);
        params.put("qq", qq);
        params.put("address", address);
        params.put("idCard", idCard);
        params.put("reason", reason);
        // The region ids and names are those stored by addressCallback; a level marked not chosen
        // is sent as "".
        params.put("cityId", cityId);
        params.put("cityName", cityName);
        params.put("provinceId", provinceId);
        params.put("provinceName", provinceName);
        params.put("districtId", districtId);
        params.put("districtName", districtName);
        // Each image URL is looked up by its slot's request code, so the key names here must match
        // the right request constants.
        params.put("idCardUrl", uploadedUrls.get(IDENTITY_IMAGE_REQUEST_CODE));
        params.put("driverUrl", uploadedUrls.get(DRIVING_LICENSE_REQUEST_CODE));
        params.put("licenseUrl", uploadedUrls.get(STEER_IMAGE_REQUEST_CODE));
        params.put("workUrl", uploadedUrls.get(JOB_IMAGE_REQUEST_CODE));
        params.put("peopleCarUrl", uploadedUrls.get(PEOPLE_CAR_IMAGE_REQUEST_CODE));

        // Posts the collected form through moderatorApi.fetchAvatarUrl with an empty tag.
        ApiClient.request("", moderatorApi.fetchAvatarUrl(params), new RequestCallback() {
            @Override
            public void onRequestSuccess(String tag, Object result) {
                // On success the dialog closes, a toast asks the user to wait for review, and the
                // activity finishes.
                dismissDialog();
                ToastUtils.show("提交申请成功\n请等待审核");
                finish();
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                dismissDialog();
                // On failure only the dialog is closed. Field values and successful uploads are
                // kept, so a later submit re-uploads only failed slots.
                if (e != null && isAlive()) {
                    ToastUtils.show(TextSanitizer.messageOrDefault(e.getMessage(), "提交申请失败"));
                }
            }

            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public boolean canReceive() {
                return isAlive();
            }
        });

    }

    /**
     * Each of the four levels is kept only when isValidAddressPart accepts it; a rejected level
     * resets its id and name to "". Kept names are joined with no separator, for example the
     * province name followed directly by the city name.
     */
    AddressCallback addressCallback = new AddressCallback() {
        @Override
        public void onAddressSelected(String provinceId, String provinceName, String cityId, String cityName, String zoneId, String zoneName, String countryId, String countryName) {

            StringBuilder builder = new StringBuilder();

            if (isValidAddressPart(provinceId, provinceName)) {
                builder.append(provinceName);
                ForumModeratorApplyForActivity.this.provinceId = provinceId;
                ForumModeratorApplyForActivity.this.provinceName = provinceName;
            } else {
                ForumModeratorApplyForActivity.this.provinceId = "";
                ForumModeratorApplyForActivity.this.provinceName = "";
            }

            if (isValidAddressPart(cityId, cityName)) {
                builder.append(cityName);
                ForumModeratorApplyForActivity.this.cityId = cityId;
                ForumModeratorApplyForActivity.this.cityName = cityName;
            } else {
                ForumModeratorApplyForActivity.this.cityId = "";
                ForumModeratorApplyForActivity.this.cityName = "";
            }

            if (isValidAddressPart(zoneId, zoneName)) {
                builder.append(zoneName);
                ForumModeratorApplyForActivity.this.districtId = zoneId;
                ForumModeratorApplyForActivity.this.districtName = zoneName;
            } else {
                ForumModeratorApplyForActivity.this.districtId = "";
                ForumModeratorApplyForActivity.this.districtName = "";
            }

            if (isValidAddressPart(countryId, countryName)) {
                builder.append(countryName);
                ForumModeratorApplyForActivity.this.townId = countryId;
                ForumModeratorApplyForActivity.this.townName = countryName;
            } else {
                ForumModeratorApplyForActivity.this.townId = "";
                ForumModeratorApplyForActivity.this.townName = "";
            }


            // If every level was rejected, the region text is left as it was, but the stored ids
            // and names are already cleared.
            if (!TextUtils.isEmpty(builder.toString())) {
                if (mTvApplyForUserLocation != null) {
                    mTvApplyForUserLocation.setText(builder.toString());
                }
            }
        }
    };

    private boolean isValidAddressPart(String id, String name) {
        // An id of "-1" or the 暂不选择 name marks a level as not chosen; the comparison ignores case.
        return !"-1".equalsIgnoreCase(id) && !"暂不选择".equalsIgnoreCase(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (FORUM_SELECT_REQUEST_CODE == requestCode) {
                if (data != null) {
                    // The forum id arrives as an int defaulting to 0. It is accepted only if
                    // greater than 0 and paired with a non-empty name, and it is then stored as
                    // text.
                    int id = data.getIntExtra("forumId", 0);
                    String selectedForumName = data.getStringExtra("forumName");
                    if (id > 0 && !TextUtils.isEmpty(selectedForumName)) {
                        forumId = id + "";
                        forumName = selectedForumName;
                        if (mTvApplyForName != null) {
                            mTvApplyForName.setText(forumName);
                        }
                    }
                }
            }
            //行驶证
            else if (requestCode == DRIVING_LICENSE_REQUEST_CODE) {
                // Each photo slot reads the picker's result list and passes it on with that slot's
                // own three views.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                setSelectedImage(requestCode, selectList, mDrivingLicenseUploadContent, mDrivingLicenseImageContent, mDrivingLicenseImage);
            }
            //驾照
            else if (requestCode == STEER_IMAGE_REQUEST_CODE) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                setSelectedImage(requestCode, selectList, mSteerUploadImageContent, mSteerImageContent, mSteerImage);
            }
            //身份证
            else if (requestCode == IDENTITY_IMAGE_REQUEST_CODE) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                setSelectedImage(requestCode, selectList, mIdentityUploadImageContent, mIdentityImageContent, mIdentityImage);
            }
            //工作证明
            else if (requestCode == JOB_IMAGE_REQUEST_CODE) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                setSelectedImage(requestCode, selectList, mJobUploadImageContent, mJobImageContent, mJobImage);
            }
            //人车合影
            else if (requestCode == PEOPLE_CAR_IMAGE_REQUEST_CODE) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                setSelectedImage(requestCode, selectList, mForumPeopleCarUploadImageContent, mForumPeopleCarImageContent, mForumPeopleCarImage);

            }
        }
    }

    /**
     * 更新图片内容
     */
    private void setSelectedImage(int code, List<LocalMedia> images, View imageContent, View contentContent, RoundedImageView deleteContent) {
        // Only the first picked item is used. It must have both a compressed path and an original
        // path, and all three views must exist; otherwise the pick is silently ignored.
        if (images != null && images.size() > 0) {
            LocalMedia localMedia = images.get(0);
            if (localMedia != null && !TextUtils.isEmpty(localMedia.getCompressPath())
                    && !TextUtils.isEmpty(localMedia.getPath()) &&
                    imageContent != null &&
                    contentContent != null &&
                    deleteContent != null) {
                String imageSize = localMedia.getPath();
                File pathFile = new File(imageSize);
                // 这个大小单位为 byte，约定20mB
                if (pathFile.exists() && pathFile.length() > 20 * 1000 * 1000) {
                    ToastUtils.show("图片大小不得超过20M");
                    return;
                }
                // A new pick replaces the earlier one in this slot, and its earlier upload result
                // is dropped so the new image is uploaded.
                selectedMedia.put(code, localMedia);
                uploadedUrls.remove(code);
                imageContent.setVisibility(View.GONE);
                contentContent.setVisibility(View.VISIBLE);
                // The thumbnail loads from the compressed path, while preview and upload both use
                // the original path.
                ImageLoader.load(localMedia.getCompressPath()).into(deleteContent);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override reports to the NBS instrumentation before delegating to the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
        // onStart and onStop report activity start and stop to NBSApplicationStateMonitor.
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
