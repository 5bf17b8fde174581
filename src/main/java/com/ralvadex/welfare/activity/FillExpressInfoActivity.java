/*
 * Lets the user enter the courier company and tracking number for an after-sale order, attach up
 * to five photos and submit them through AfterSalePresenter. The presenter reports back through
 * the AfterSaleView callbacks. The recipient block comes from the launch extras when all three are
 * present, and from loadAfterSaleDetail otherwise. Photos pass through the picker,
 * onActivityResult, compression on an IO thread and a base64 upload; onImageUploaded then adds a
 * view for each returned URL. imageViews mirrors the flexbox children in order and normally ends
 * with one empty slot whose URL is null.
 */
package com.ralvadex.welfare.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import presenter.AfterSaleContract;
import presenter.AfterSalePresenter;
import presenter.ImageCompressor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.R2;
import com.ralvadex.welfare.model.AfterSaleOrderDetailModel;
import com.ralvadex.welfare.tools.BitmapBase64Encoder;
import com.ralvadex.welfare.tools.GsonUtils;
import com.ralvadex.welfare.tools.WelfareUtils;
import com.ralvadex.welfare.widget.UpLoadImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.library.ylog.YLog;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@NBSInstrumented
public class FillExpressInfoActivity extends BaseRouterActivity implements AfterSaleContract.AfterSaleView, View.OnClickListener, UpLoadImageView.OnUploadImageListener {

    /**
     * Request code that both start methods pass to startActivityForResult. The two result codes
     * below are what onSubmitSuccess returns to that caller.
     */
    public static final int REQUEST_CODE = 1000;
    public static final int RESULT_CODE_NO_CHANGE = 100;
    public static final int RESULT_CODE_CHANGED = 200;

    @IntentParam(key = "exchangeConnectName")
    String exchangeConnectName;
    @IntentParam(key = "exchangeAddress")
    String exchangeAddress;
    @IntentParam(key = "exchangeMobile")
    String exchangeMobile;
    @IntentParam(key = "exchangeType")
    int exchangeType;
    @IntentParam(key = "orderId")
    long orderId;

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.bottom_submit)
    FrameLayout bottomSubmit;
    @BindView(R2.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R2.id.tv_recipients_name)
    TextView tvRecipientsName;
    @BindView(R2.id.tv_recipients_mobile)
    TextView tvRecipientsMobile;
    @BindView(R2.id.tv_recipients_address_detail)
    TextView tvRecipientsAddressDetail;

    @BindView(R2.id.et_express_company)
    EditText etExpressCompany;
    @BindView(R2.id.et_express_no)
    EditText etExpressNo;
    @BindView(R2.id.flexbox_upload_image)
    FlexboxLayout flexboxUploadImage;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    /**
     * Created in initPresenter. onCreate runs that before initData, because initData may already
     * call loadAfterSaleDetail on the presenter.
     */
    private AfterSaleContract.AfterSalePresenterContract presenter;
    /**
     * Kept in the same order as the flexbox children. Entries that hold a URL are uploaded photos,
     * and the entry with a null URL is the empty "add" slot.
     */
    private List<UpLoadImageView> imageViews = new ArrayList<>();
    /**
     * Created in initData and disposed in onDestroy. It holds the compression subscriptions so
     * they stop when the activity is destroyed.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * True only when all three recipient extras arrived non-empty. It decides which result code
     * onSubmitSuccess sets.
     */
    private boolean prefilled = false;

    /**
     * Passes the recipient along with the order, so the screen shows it without a detail request.
     * The screen is opened for a result and slides in from the bottom.
     */
    public static void startWithAddress(Activity activity, String name, String mobile, String address, int exchangeType, long orderId) {
        Intent intent = new Intent(activity, FillExpressInfoActivity.class);
        intent.putExtra("exchangeConnectName", name);
        intent.putExtra("exchangeAddress", address);
        intent.putExtra("exchangeMobile", mobile);
        intent.putExtra("exchangeType", exchangeType);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, REQUEST_CODE);
        activity.overridePendingTransition(R.anim.welfare_slide_bottom_in, R.anim.welfare_anim_nothing);
    }

    /**
     * With no recipient extras, initData falls back to loading the order detail by orderId.
     */
    public static void startWithOrderId(Activity activity, int exchangeType, long orderId) {
        Intent intent = new Intent(activity, FillExpressInfoActivity.class);
        intent.putExtra("exchangeType", exchangeType);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, REQUEST_CODE);
        activity.overridePendingTransition(R.anim.welfare_slide_bottom_in, R.anim.welfare_anim_nothing);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_fill_express_info_layout);
        initPresenter();
        initData();
        addEmptyImageView();
        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        // A value of 0 shows the awaiting-exchange status; 0 is also what a missing extra leaves
        // behind. Any other value shows awaiting-return.
        if (exchangeType == 0) {
            tvOrderStatus.setText("待换货");
        } else {
            tvOrderStatus.setText("待退货");
        }
        tvSubmit.setText("完成");
        disposables = new io.reactivex.disposables.CompositeDisposable();

        titleStyle()
                .setTitle("填写快递单号")
                .setBottomView(bottomSubmit)
                .defaultStyle();

        // Use the recipient passed in when complete, otherwise load it from the order
        if (!TextUtils.isEmpty(exchangeAddress) && !TextUtils.isEmpty(exchangeConnectName) && !TextUtils.isEmpty(exchangeMobile)) {
            showRecipientInfo();
            prefilled = true;
        } else {
            // The reply arrives in onDetailLoaded, which fills the recipient fields and views.
            // prefilled stays false on this path.
            presenter.loadAfterSaleDetail(orderId);
        }
    }

    private void showRecipientInfo() {
        tvRecipientsAddressDetail.setText(exchangeAddress);
        tvRecipientsMobile.setText(exchangeMobile);
        tvRecipientsName.setText("收件人：" + exchangeConnectName);
    }

    private void bindListeners() {
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable until finish has been called.
        return !isFinishing();
    }

    @Override
    public void initPresenter() {
        this.presenter = new AfterSalePresenter(this);
    }

    @Override
    public void onSubmitSuccess() {
        // Example: when launched via startWithAddress, prefilled is true and the caller gets 200.
        // When launched via startWithOrderId, the caller gets 100.
        if (prefilled) {
            setResult(RESULT_CODE_CHANGED);
        } else {
            setResult(RESULT_CODE_NO_CHANGE);
        }
        finish();
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public void onImageUploaded(String imageUrl) {
        addUploadedImage(imageUrl);
    }

    @Override
    public void onDetailLoaded(AfterSaleOrderDetailModel model) {
        // A null model leaves the recipient fields and views as they were.
        if (model != null) {
            exchangeConnectName = model.contactName;
            exchangeAddress = model.address;
            exchangeMobile = model.mobile;
            showRecipientInfo();
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A request is built only when both text fields are filled. Otherwise validateInput has
        // already shown a toast.
        if (validateInput()) { // 表单校验成功
            HashMap<String, Object> map = new HashMap<>();
            // orderId is sent as a string, so 42 becomes "42".
            map.put("orderId", orderId + "");
            map.put("name", getExpressCompany());
            map.put("expressNo", getExpressNo());

            StringBuilder builder = new StringBuilder();
            // Collects the URLs of uploaded photos in display order, skipping the empty slot, and
            // puts a comma after each one.
            for (UpLoadImageView imageView : imageViews) {
                String imgUrl = imageView.getImageUrl();
                if (!StringUtils.isEmpty(imgUrl)) {
                    builder.append(imgUrl);
                    builder.append(",");
                }
            }
            // Drops the trailing comma: for URLs a and b the builder holds "a,b," and becomes
            // "a,b".
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 1);
                map.put("images", builder.toString());
            }

            // Runs in every case, so "images" is always in the body, either as the joined list or
            // as an empty string when no photo was uploaded.
            map.put("images", builder.toString());
            // The map is serialized to JSON and sent as an application/json body through the
            // presenter.
            RequestBody body = RequestBody
                    .create(MediaType.parse("application/json"), GsonUtils.toJson(map));
            presenter.submitAfterSale(body);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    private boolean validateInput() {
        // The company field is checked first, so when both fields are empty only its toast
        // appears.
        if (TextUtils.isEmpty(getExpressCompany())) {
            ToastUtils.show("请填写快递公司");
            return false;
        }

        if (TextUtils.isEmpty(getExpressNo())) {
            ToastUtils.show("请填写快递单号");
            return false;
        }
        return true;
    }

    private String getExpressNo() {
        // The value is trimmed, so a field holding only spaces fails validation.
        return etExpressNo.getText().toString().trim();
    }

    private String getExpressCompany() {
        return etExpressCompany.getText().toString().trim();
    }


    /**
     * Replaces the empty slot with a view for imageUrl, then adds a new empty slot back while
     * there is room.
     */
    private void addUploadedImage(String imageUrl) {
        Iterator<UpLoadImageView> iterator = imageViews.iterator();
        while (iterator.hasNext()) {
            UpLoadImageView uploadImageView = iterator.next();
            // For each entry without a URL, removes the last flexbox child. That child is the same
            // entry only while the slot sits last in both lists. The index is taken before
            // iterator.remove shrinks the list.
            if (StringUtils.isEmpty(uploadImageView.getImageUrl())) {
                flexboxUploadImage.removeViewAt(imageViews.size() - 1);
                iterator.remove();
            }
        }
        UpLoadImageView upLoadImageView = createImageView(imageUrl);
        imageViews.add(upLoadImageView);
        // The count includes the new view, which caps photos at five. With four photos plus the
        // slot, the slot is removed, the fifth view makes five children and no slot is added. With
        // two photos, the count becomes three and a slot is appended.
        if (flexboxUploadImage.getChildCount() < 5) {
            addEmptyImageView();
        }
    }

    /**
     * Adds the view to the flexbox only. The caller then appends it to imageViews, so both stay in
     * the same order.
     */
    private UpLoadImageView createImageView(String imageUrl) {
        UpLoadImageView upLoadImageView = new UpLoadImageView(
                flexboxUploadImage,
                this
        );
        upLoadImageView.setOnUploadImageListener(this);
        upLoadImageView.bindUploadImageData(imageUrl);
        flexboxUploadImage.addView(upLoadImageView.getRootView());
        return upLoadImageView;
    }

    /**
     * Counts entries whose URL is null and appends an empty slot when there are none. This
     * happens, for example, after a photo is removed from a full set of five.
     */
    public void addEmptySlotIfFull() {
        int count = 0;
        for (UpLoadImageView imageView : imageViews) {
            if (imageView.getImageUrl() == null) {
                count++;
            }
        }
        if (count == 0) {
            addEmptyImageView();
        }
    }

    /**
     * The slot is bound with a null URL, which is how addEmptySlotIfFull recognises it. It is
     * added last to both the flexbox and imageViews, keeping the two aligned.
     */
    private void addEmptyImageView() {
        UpLoadImageView upLoadImageView = new UpLoadImageView(
                flexboxUploadImage,
                this);
        upLoadImageView.bindUploadImageData(null);
        upLoadImageView.setOnUploadImageListener(this);
        flexboxUploadImage.addView(upLoadImageView.getRootView());
        imageViews.add(upLoadImageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code that onAddImage gives the picker. A cancelled or unrelated
        // result is ignored.
        if (requestCode == 188
                && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!CollectionUtils.isEmpty(selectList)) {
                List<String> list = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    // Only the local paths are kept, and compression and upload take over from
                    // here.
                    list.add(localMedia.getPath());
                }
                compressAndUpload(list);
            }
        }
    }

    /**
     * Compression happens in the Function, placed after Schedulers.io() in the chain. The files
     * are handled after AndroidSchedulers.mainThread(). The subscription is kept in disposables.
     */
    private void compressAndUpload(List<String> list) {
        // If compression fails, the error is logged and then swapped for an empty Flowable. The
        // chain then completes without calling the upload consumer and without an unhandled error.
        disposables.add(
                io.reactivex.Flowable.just(list)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<List<String>, List<File>>() {
                            @Override
                            public List<File> apply(@NonNull List<String> strings) throws Exception {
                                // ImageCompressor receives the activity as context plus the picked
                                // paths, and returns the compressed files.
                                return ImageCompressor.with(FillExpressInfoActivity.this)
                                        .load(strings)
                                        .compress();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                logError(throwable);
                            }

                            public void logError(Throwable throwable) {
                                YLog.e(FillExpressInfoActivity.this.getPackageName(), throwable.getMessage());
                            }
                        })
                        .onErrorResumeNext(io.reactivex.Flowable.<List<File>>empty()
                        )
                        .subscribe(new Consumer<List<File>>() {
                            @Override
                            public void accept(@NonNull List<File> files) throws Exception {
                                uploadFiles(files);
                            }

                            public void uploadFiles(@NonNull List<File> files) {
                                // Each compressed file is logged and sent as its own upload
                                // request, so picking three photos makes three requests.
                                for (File file : files) {
                                    YLog.e(FillExpressInfoActivity.this.getPackageName(), file.getAbsolutePath());
                                    uploadImage(file);
                                }
                            }
                        })
        );
    }

    private void uploadImage(File file) {
        HashMap<String, Object> uploadMap = new HashMap<>();
        // The body carries the image as a base64 string plus its dimensions as strings. Index 0 of
        // getImageSize is sent as width and index 1 as height.
        uploadMap.put("base64Str", BitmapBase64Encoder.encodeToBase64(file));
        int[] imageSize = WelfareUtils.getImageSize(file);
        uploadMap.put("width", imageSize[0] + "");
        uploadMap.put("height", imageSize[1] + "");
        RequestBody uploadBody = RequestBody
                .create(MediaType.parse("application/json"), GsonUtils.toJson(uploadMap));
        presenter.uploadImage(uploadBody);
    }

    @Override
    public void onAddImage(View view) {
        // uncompleted counts entries that already hold a URL, and the picker may select up to the
        // rest of five. For example, three uploaded photos allow two more.
        int uncompleted = 0;
        if (!CollectionUtils.isEmpty(imageViews)) {
            for (UpLoadImageView imageView : imageViews) {
                String imageUrl = imageView.getImageUrl();
                if (!StringUtils.isEmpty(imageUrl)) {
                    uncompleted++;
                }
            }
        }

        int currSize = 5 - uncompleted;
        PictureSelector.create(FillExpressInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .maxSelectNum(currSize) // 最大图片选择数量
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isGif(false)
                .forResult(188); //结果回调onActivityResult
    }

    @Override
    public void onReduceImage(View removeView, UpLoadImageView upLoadImageView) {
        // Removes the photo's view and its entry, then makes sure an empty slot exists again.
        flexboxUploadImage.removeView(removeView);
        imageViews.remove(upLoadImageView);
        addEmptySlotIfFull();
    }

    @Override
    public void finish() {
        // Plays the slide-out-to-bottom animation, mirroring the slide-in used by the start
        // methods.
        super.finish();
        overridePendingTransition(R.anim.welfare_anim_nothing, R.anim.welfare_slide_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The NBS calls here and in the lifecycle methods below only report key and lifecycle
        // events to the monitoring agent around the super calls.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

    @Override
    protected void onDestroy() {
        // disposables is null if initData never ran. Disposing it cancels pending compression, so
        // its callbacks do not run on a destroyed activity.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
