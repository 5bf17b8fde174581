/*
 * Shows a user's avatar full size and lets the logged-in user replace their own. start puts the
 * preview URL, the original URL and the user id into the intent. onCreate reads them back, shows
 * the preview at once and the original bitmap shortly after, and shows the change button only for
 * the user's own account. The picker result comes back in onActivityResult and the compressed file
 * is uploaded through AvatarUploadPresenter. showAvatar takes the returned URLs, stores the new
 * avatar and announces it on both EventBus and BundleEventBus.
 */
package com.ralvadex.personalcenter.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import presenter.AvatarContract;
import presenter.AvatarUploadPresenter;
import presenter.ClickTracker;
import presenter.CipherPair;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.UserAvatarModel;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.ClassTracker;
import com.ralvadex.personalcenter.tools.PictureSelectHelper;
import com.ralvadex.personalcenter.tools.RoleIcons;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.root.image.ImageLoader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class BigAvatarActivity extends BasePersonalCenterActivity implements AvatarContract.View2 {

    /**
     * These intent extra keys are shared by start and initIntentData; the origin-path key is
     * written as a literal in both places.
     */
    private static final String AVATAR_URL_KEY = "avatar_url";
    private static final String USER_ID_KEY = "USER_ID";

    public NBSTraceUnit _nbs_trace;



    /**
     * 查看大头像界面
     *
     * @param from                 跳转源界面
     * @param url                  图片地址
     * @param originalImageMessage 源地址
     */
    public static void start(Context from, String url, String originalImageMessage, int user_id) {
        // A null or empty URL is stored as an empty string, so the extra is always present.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        Intent intent = new Intent(from, BigAvatarActivity.class);
        intent.putExtra(AVATAR_URL_KEY, url);
        intent.putExtra("avatarOriginPath", originalImageMessage);
        intent.putExtra(USER_ID_KEY, user_id);
        from.startActivity(intent);
    }

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tvChange)
    TextView tvChange;
    /**
     * 上传头像presenter
     */
    private AvatarUploadPresenter presenter;
    /**
     * 头像路径
     */
    private String picturePath;
    /**
     * 大图加载订阅
     */
    private Disposable avatarDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_big_avatar);
        initIntentData();
        NBSAppInstrumentation.activityCreateEndIns();;
    }

    /**
     * 初始化入参数据
     */
    private void initIntentData() {
        // Without an intent nothing is set up and presenter stays null, which the null check in
        // onDestroy allows for.
        if (getIntent() == null) {
            ClassTracker.log("intent is null");
            return;
        }
        String url = getIntent().getStringExtra(AVATAR_URL_KEY);
        String originUrl = getIntent().getStringExtra("avatarOriginPath");
        // -1 is the fallback when the extra is missing, and this id decides whether the change
        // button is shown.
        int user_id = getIntent().getIntExtra(USER_ID_KEY, -1);
        ClickTracker.trackReferenceView(user_id);
        // An empty URL is only logged, and loading goes ahead anyway.
        if (TextUtils.isEmpty(url)) {
            ClassTracker.log("url is null");
        }
        presenter = new AvatarUploadPresenter(this);
        titleStyle().defaultStyle();
        // The button is visible only when the viewed id equals the logged-in id. The id is also
        // kept as the view's tag so onChangeClick can report it.
        tvChange.setVisibility(user_id == AppRouter.getUserId() ? View.VISIBLE : View.GONE);
        tvChange.setTag(user_id);
        loadAvatar(url, originUrl);
        tvChange.setOnClickListener(new BigAvatarClickListener(this));
    }

    final void onChangeClick(View view) {
        showPickerDialog();
        // The (int) cast unboxes the Integer tag set in initIntentData.
        ClickTracker.trackEditAvatarClick((int) tvChange.getTag());
    }

    /**
     * 图片加载
     */
    private void loadAvatar(String middleUrl, String imageUrl) {
        // The preview URL is passed through RoleIcons.normalizeImageUrl and shown right away.
        ImageLoader.load(RoleIcons.normalizeImageUrl(middleUrl)).into(ivAvatar);
        // After 50 ms the original image is fetched as a bitmap on the io scheduler and set on the
        // main thread, replacing the preview. On failure only the stack trace is printed, so the
        // preview stays. The disposable is kept so onDestroy can cancel the fetch.
        ivAvatar.postDelayed(() -> avatarDisposable = ImageLoader.load(imageUrl)
                .fetchBitmap(BigAvatarActivity.this)
                //线程调度
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Bitmap>) bitmap -> ivAvatar.setImageBitmap(bitmap), (Consumer<Throwable>) throwable -> throwable.printStackTrace()), 50);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for every request code.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        //图片选择结果
        if (requestCode == 4103) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used. If its compressed path is empty, the
                // failure toast is shown instead of uploading.
                picturePath = selectList.get(0).getCompressPath();
                if (TextUtils.isEmpty(picturePath)) {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_touxiang_shezhi_shibai));
                } else {
                    uploadAvatar(new File(picturePath));
                }
            }
        }
    }

    /**
     * 上传
     */
    private void uploadAvatar(File file) {
        LoadingDialog.show(this, DensityUtils2.getString(R.string.personcenter_touxiang_shangchuan_zhong));
        // These form fields are all strings, kept in insertion order by LinkedHashMap: a 120 by
        // 120 size with the crop origin at 0, 0.
        Map<String, Object> extraData = new LinkedHashMap<>();
        extraData.put("imgWidth", String.valueOf(120));
        extraData.put("imgHeight", String.valueOf(120));
        extraData.put("cutLeft", String.valueOf(0));
        extraData.put("cutTop", String.valueOf(0));

        // The file is sent as image/jpeg in a multipart part named avatar, under the file's own
        // name.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part multipart = MultipartBody.Part.createFormData("avatar", file.getName(), body);

        // The presenter reports back through the AvatarContract.View2 methods below, such as
        // showAvatar.
        presenter.uploadAvatar(extraData, multipart);
    }

    //弹出头像选择框
    private void showPickerDialog() {
        // The first button runs PictureSelectHelper.selectPhoto and the second runs
        // selectCroppedPhoto; each dismisses the dialog after starting its picker.
        DialogBuilder.newInstance().setButtons(new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.personcenter_cheyou_publish_questions_camera);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        PictureSelectHelper.selectPhoto(BigAvatarActivity.this);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.personcenter_cheyou_publish_questions_form_gallery);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        PictureSelectHelper.selectCroppedPhoto(BigAvatarActivity.this);
                        dialog.dismiss();
                    }
                };
            }
        }).build(this).show();
    }

    @Override
    public boolean isActive() {
        // The view counts as active until finish has been called on it.
        return !isFinishing();
    }

    @Override
    public void showAvatar(HttpResult<UserAvatarModel> result) {
        // The loading dialog is dismissed first, on both the empty path and the success path.
        LoadingDialog.dismiss(this);
        UserAvatarModel imgs = result.data;
        // An empty URL list counts as a failed upload.
        if (CollectionUtils.isEmpty(imgs.imgs)) {
            ToastUtils.show(DensityUtils2.getString(R.string.personcenter_touxiang_shezhi_shibai));
        } else {
            // The last URL is taken as the original, and the one before it as the preview when
            // there are at least two; with one URL both are the same. For example, [a, b, c] gives
            // original c and preview b.
            String originalUrl = imgs.imgs.get(imgs.imgs.size() - 1); //源地址
            String middleUrl = originalUrl;//小图
            if (imgs.imgs.size() >= 2) {
                middleUrl = imgs.imgs.get(imgs.imgs.size() - 2);
            }
            // The stored avatar and the 1003 bundle event both use the preview URL, while the
            // CipherPair carries both URLs.
            AppRouter.setUserAvatar(middleUrl);
            // The view shows the locally picked file instead of downloading the newly returned
            // URL.
            ImageLoader.load("file://" + picturePath).into(ivAvatar);

            CipherPair cipherPair = new CipherPair(middleUrl, originalUrl);
            EventBus.getDefault().post(cipherPair);

            //发送头像更新事件给其他module
            BundleEventBus.getInstance().postEvent(1003, middleUrl);
            ToastUtils.show(DensityUtils2.getString(R.string.personcenter_touxiang_shezhi_chenggong));
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.dismiss(this);
        ToastUtils.show(DensityUtils2.getString(R.string.personcenter_touxiang_shezhi_shibai));
    }

    @Override
    public void hideLoading() {
        ToastUtils.show(R.string.personcenter_login_error_net);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void finishActivity(int requestCode) {
        presenter.detachView();
        super.finishActivity(requestCode);
    }

    /**
     * This override and the lifecycle overrides below it wrap the super calls with NBS
     * instrumentation markers and add no screen behavior of their own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels the original-image fetch if it was started, so its callback does not touch the
        // view after destroy.
        if (avatarDisposable != null) {
            avatarDisposable.dispose();
        }
        // presenter is null when the intent was missing in initIntentData.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

}
