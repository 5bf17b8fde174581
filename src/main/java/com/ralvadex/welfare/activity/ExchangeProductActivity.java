/*
 * Screen for filing a return or exchange request for one product: it shows the product, lets the
 * user pick a reason from a list dialog, type a note of up to 30 characters and attach up to five
 * proof images. Images picked in the gallery come back through onActivityResult and pass through
 * an RxJava chain that compresses them off the main thread. Each compressed file is then
 * Base64-encoded with its size and sent through the presenter, and every URL the presenter returns
 * becomes its own image slot. imageViews tracks the slot views added to the flexbox, and a slot
 * without a URL acts as the add button. Submitting validates the input, asks for confirmation,
 * then sends the order id, type, reason, note and comma-joined image URLs.
 */
package com.ralvadex.welfare.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import presenter.ImageCompressor;
import presenter.PaymentProofPresenterImpl;
import presenter.RequestContract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.R2;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.tools.BitmapBase64Encoder;
import com.ralvadex.interaction.forum.utils.InputLimitUtils;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.tools.GsonUtils;
import com.ralvadex.welfare.tools.WelfareUtils;
import com.ralvadex.welfare.widget.ProductItemView;
import com.ralvadex.welfare.widget.UpLoadImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@NBSInstrumented
public class ExchangeProductActivity extends BaseWelfareActivity implements RequestContract.RequestView, View.OnClickListener, UpLoadImageView.OnUploadImageListener {


    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.et_return_product_reason)
    EditText etReturnProductReason;

    @BindView(R2.id.view_product_item)
    ProductItemView productItemView;

    /**
     * Filled by the router's param injector from the "productModel" extra; initView skips the
     * product display when it is null, and submitApplication reads orderId from it.
     */
    @IntentParam("productModel")
    ProductInfoItemModel productModel;

    @IntentParam("exchangeType")
    int exchangeType; // 1为退货 0为换货

    private RequestContract.RequestPresenter presenter;

    @BindView(R2.id.flexbox_upload_image)
    FlexboxLayout flexboxUploadImage;

    /**
     * Slot views in the order they were added to flexboxUploadImage; an entry whose getImageUrl is
     * empty is the placeholder that opens the picker.
     */
    private List<UpLoadImageView> imageViews = new ArrayList<>();

    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    @BindView(R2.id.bottom_submit)
    FrameLayout bottomSubmit;

    @BindView(R2.id.tv_reason)
    TextView tvReason;

    @BindView(R2.id.iv_reason)
    ImageView ivReason;

    /**
     * Created at the end of onCreate and holds the compression subscriptions so onDestroy can
     * dispose them.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    private TabTitleStyle titleBar;

    /**
     * Built lazily on the first submit click and reused afterwards, so its message is fixed by
     * isExchange at that moment.
     */
    private Dialog submitDialog;

    /**
     * Writes the extras under the same keys the param injector reads.
     */
    public static void start(Context context, ProductInfoItemModel productModel, int exchanageType) {
        Intent intent = new Intent(context, ExchangeProductActivity.class);
        intent.putExtra("productModel", productModel);
        intent.putExtra("exchangeType", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_return_product_layout);
        // titleBar must exist before initView, which sets its title.
        titleBar = titleStyle()
                .defaultStyle()
                .setBottomView(bottomSubmit);

        // The presenter is created before any view callback can reach uploadImage or
        // submitApplication.
        initPresenter();
        initView();
        addUploadImageView();
        initListeners();
        initReasonOptions();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private DialogButton[] reasonOptions;

    /**
     * Builds one DialogButton per entry of the string array resource, once, for reuse on every
     * opening of the list. A click dismisses the list, puts the text into tvReason (which
     * validateInput checks) and logs a click event.
     */
    private void initReasonOptions() {
        String[] reason = getResources().getStringArray(R.array.array_return_pro_resaon);
        reasonOptions = new DialogButton[reason.length];

        for (int i = 0; i < reason.length; i++) {
            final String reasonStr = reason[i];
            reasonOptions[i] = new DialogButton() {
                @Override
                public String text() {
                    return reasonStr;
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            tvReason.setText(reasonStr);
                            EventBuilder.create().setCtitle("xuanzeyuanyin").sendClick();
                        }
                    };
                }
            };
        }
    }

    private void initListeners() {
        // Caps the note at 30 characters; the watcher in initView shows a toast once that limit is
        // reached.
        InputLimitUtils.setMaxLength(etReturnProductReason, 30);
        tvSubmit.setOnClickListener(this);
        ivReason.setOnClickListener(this);
    }


    /**
     * Adds an empty placeholder slot (null data) to both the flexbox and imageViews, keeping the
     * two in step.
     */
    private void addUploadImageView() {
        UpLoadImageView imageView = new UpLoadImageView(flexboxUploadImage, this);
        imageView.bindUploadImageData(null);
        imageView.setOnUploadImageListener(this);
        flexboxUploadImage.addView(imageView.getRootView());
        imageViews.add(imageView);
    }


    /**
     * Title and button text are set before the null check so they appear even without a product;
     * the text watcher is attached only when productModel is present.
     */
    private void initView() {
        titleBar.setTitle("申请退货");
        tvSubmit.setText("提交申请");
        if (productModel == null) {
            return;
        }

        productItemView.setData(productModel);

        etReturnProductReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses >= so the toast appears as soon as the 30th character is typed, and again
                // on any later change at the limit.
                if (s.length() >= 30) {
                    ToastUtils.show("最多输入30字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Type 0 selects the exchange wording in the confirmation dialog; any other value gets the
     * return wording.
     */
    private boolean isExchange() {
        return exchangeType == 0;
    }


    @Override
    public void showLoading() {
        LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(this);
    }

    /**
     * Presenter callback, once per uploaded image; each URL gets its own slot.
     */
    @Override
    public void onUploadSuccess(String url) {
        addImageUrl(url);
    }

    @Override
    public void onSubmitSuccess() {
        // Opens the result screen with the same type; this activity is not finished here.
        ExchangeProductResultActivity.start(this, exchangeType);
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view updates once the activity is finishing.
        return !isFinishing();
    }

    @Override
    public void initPresenter() {
        presenter = new PaymentProofPresenterImpl(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // request code used when opening the image picker
            case 188:
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isEmpty(selectList)) {
                        List<String> localPath = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            localPath.add(media.getPath());

                        }
                        compressAndUploadImages(localPath);
                    }
                }
                break;
        }

    }


    /**
     * Flowable.just emits the whole path list once; map compresses it on an IO thread, and
     * observeOn moves the result to the main thread so uploadImage and the presenter run there. An
     * error is logged and replaced by an empty stream, so the subscriber never sees it and nothing
     * is uploaded. The subscription joins disposables, so a result that arrives after onDestroy is
     * dropped.
     */
    private void compressAndUploadImages(List<String> myImages) {
        disposables.add(io.reactivex.Flowable
                .just(myImages)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>,
                        List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> myImages) throws Exception {
                        return ImageCompressor.with(ExchangeProductActivity.this)
                                .load(myImages)
                                .compress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable err) throws Exception {
                        YLog.e(getPackageName(), err.getMessage());
                    }
                })
                .onErrorResumeNext(io.reactivex.Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) throws Exception {
                        // Starts one upload per file in list order; the URLs come back through
                        // onUploadSuccess as the presenter delivers them.
                        for (File f : files) {
                            String absolutePath = f.getAbsolutePath();
                            YLog.e(getPackageName(), absolutePath);
                            uploadImage(f);
                        }
                    }
                }));
    }


    /**
     * Sends a JSON object with base64Str, width and height, where imageSize[0] is the width and
     * imageSize[1] the height, each as a string (a width of 1080 is sent as "1080").
     */
    private void uploadImage(File file) {
        Map<String, String> params = new HashMap<>();
        params.put("base64Str", BitmapBase64Encoder.encodeToBase64(file));
        int[] imageSize = WelfareUtils.getImageSize(file);
        params.put("width", imageSize[0] + "");
        params.put("height", imageSize[1] + "");

        String json = GsonUtils.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        presenter.uploadProof(body);
    }

    /**
     * Unlike addUploadImageView, this does not append to imageViews; the caller adds the returned
     * view.
     */
    private UpLoadImageView createImageView(String data) {
        UpLoadImageView imageView = new UpLoadImageView(flexboxUploadImage, this);
        imageView.setOnUploadImageListener(this);
        imageView.bindUploadImageData(data);
        flexboxUploadImage.addView(imageView.getRootView());
        return imageView;
    }

    /**
     * Removes the empty placeholder slots from both the list and the flexbox, appends a slot for
     * the new URL, then adds a fresh placeholder while the flexbox holds fewer than five children.
     * Example: one uploaded image plus a placeholder (2 children) becomes two images plus a
     * placeholder (3); with four images, the fifth URL leaves 5 children and no placeholder.
     */
    private void addImageUrl(String imgUrl) {

        Iterator<UpLoadImageView> iterator = imageViews.iterator();
        while (iterator.hasNext()) {
            UpLoadImageView imageView = iterator.next();
            if (StringUtils.isEmpty(imageView.getImageUrl())) {
                // Removes the flexbox child at the list's last index, which is the placeholder's
                // position while the placeholder is the last slot.
                flexboxUploadImage.removeViewAt(imageViews.size() - 1);
                iterator.remove();
            }
        }
        imageViews.add(createImageView(imgUrl));

        if (flexboxUploadImage.getChildCount() < 5) {
            addUploadImageView();
        }
    }


    /**
     * Counts slots whose URL is null and adds a placeholder only when none exists, for example
     * after one of five uploaded images is removed.
     */
    public void ensureEmptyUploadView() {

        int count = 0;
        for (UpLoadImageView view : imageViews) {
            if (view.getImageUrl() == null) {
                count++;
            }
        }

        if (count == 0) {
            UpLoadImageView imageView = new UpLoadImageView(flexboxUploadImage, this);
            imageView.bindUploadImageData(null);
            imageView.setOnUploadImageListener(this);
            flexboxUploadImage.addView(imageView.getRootView());
            imageViews.add(imageView);
        }

    }

    /**
     * Counts the slots that already have a URL and lets the picker select only the rest of the
     * five, e.g. 3 uploaded leaves 2. The camera is offered, GIFs are excluded, and the result
     * returns with request code 188.
     */
    @Override
    public void onAddImage(View view) {
        int exist = 0;
        if (!CollectionUtils.isEmpty(imageViews)) {
            for (UpLoadImageView imageView : imageViews) {
                if (!StringUtils.isEmpty(imageView.getImageUrl())) {
                    exist++;
                }
            }
        }
        int maxSelectNum = 5 - exist;
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .selectionMode(2)
                .maxSelectNum(maxSelectNum)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isGif(false)
                .forResult(188);

    }

    /**
     * Drops the slot from the flexbox and the list, then restores a placeholder if none remains.
     */
    @Override
    public void onReduceImage(View view, UpLoadImageView imageView) {
        flexboxUploadImage.removeView(view);
        imageViews.remove(imageView);
        ensureEmptyUploadView();
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every early return calls onClickEventExit first so it stays paired with the
        // onClickEventEnter above.
        if (v.getId() == tvSubmit.getId()) {
            if (!validateInput()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            String messageStr = isExchange() ? "换货申请被拒后将不可再次申请换货确认提交申请吗？" : "退货申请被拒后将不可再次申请退货确认提交申请吗？";

            // The cancel button only dismisses; the submit button calls submitApplication and then
            // dismisses.
            if (submitDialog == null) {
                submitDialog = DialogBuilder.create()
                        .setButtons(new DialogButton() {
                                        @Override
                                        public DialogClickListener clickListener() {
                                            return new DialogClickListener() {
                                                @Override
                                                public void onClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            };
                                        }

                                        @Override
                                        public String text() {
                                            return "取消";
                                        }
                                    },
                                new DialogButton() {

                                    @Override
                                    public DialogClickListener clickListener() {
                                        return new DialogClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog) {
                                                submitApplication();
                                                dialog.dismiss();
                                            }
                                        };
                                    }

                                    @Override
                                    public String text() {
                                        return "提交";
                                    }
                                }
                        ).setMessage(messageStr)
                        .build(this);
            }
            submitDialog.show();

        } else if (v.getId() == R.id.iv_reason) {

            // Shows the prebuilt reason buttons in a five-column list dialog, only when
            // reasonOptions is non-empty.
            if (!CollectionUtils.isEmpty(reasonOptions)) {
                EventBuilder.create().setCtitle("tuihuoyuanyinxuanze").sendClick();
                DialogBuilder.createList()
                        .setItems(reasonOptions)
                        .setColumns(5)
                        .build((Activity) this)
                        .show();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Checks in order that a reason is chosen, the trimmed note is non-empty and images are
     * attached, with a size of 1 taken to mean only the placeholder. Each failure shows a toast
     * and returns false at once.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(tvReason.getText().toString().trim())) {
            ToastUtils.show("请选择退货原因");
            return false;
        }

        if (StringUtils.isEmpty(etReturnProductReason.getText().toString().trim())) {
            ToastUtils.show("请填写退货说明");
            return false;
        }

        if (imageViews.size() == 1) {
            ToastUtils.show("请上传凭证");
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending compression so its callback cannot touch the destroyed
        // activity.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Sends orderId, type, reason and note as strings. Non-empty URLs are joined with commas, and
     * the trailing comma is removed, so "a" and "b" give "a,b". The images key is present only
     * when at least one URL exists.
     */
    public void submitApplication() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", productModel.orderId + "");
        params.put("type", exchangeType + "");
        params.put("reason", tvReason.getText().toString().trim());
        params.put("t", etReturnProductReason.getText().toString().trim());

        StringBuilder imageUrls = new StringBuilder();
        for (UpLoadImageView imageView : imageViews) {
            String imageUrl = imageView.getImageUrl();
            if (!StringUtils.isEmpty(imageUrl)) {
                imageUrls.append(imageUrl);
                imageUrls.append(",");
            }
        }
        if (imageUrls.length() > 0) {
            imageUrls.deleteCharAt(imageUrls.length() - 1);
            params.put("images", imageUrls.toString());
        }

        presenter.submitOrder(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle hook records its begin step before calling super and its end step after.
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


}
