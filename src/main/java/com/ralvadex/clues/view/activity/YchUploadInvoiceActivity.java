/*
 * Collects an invoice photo, a name, a phone number and a frame number for one order, then uploads
 * them through the order presenter. onCreate inflates the layout, binds the views and wires the
 * click listeners. The photo areas open an image picker whose result comes back through
 * onActivityResult under request code 188, and showInvoicePreview then fills invoicePhotoPath and
 * the preview. The upload button checks the inputs in a fixed order and sends them with the order
 * fields from the launching intent. It also opens a loading dialog, which onRequestSuccess or
 * onRequestFail close when a callback arrives under uploadTag; a successful upload sets result
 * code 1001 and closes the screen.
 */
package com.ralvadex.clues.view.activity;

import presenter.OrderPresenter2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.bean.MessageInfoBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.utils.InvoiceMediaHelper;
import com.ralvadex.clues.utils.PhoneValidator;
import com.ralvadex.clues.utils.CarFrameTransformationMethod;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传发票界面
 */
@NBSInstrumented
public class YchUploadInvoiceActivity extends BaseCluesActivity {

    /**
     * Tag sent with the upload request and matched in both request callbacks; it must stay a
     * compile-time constant because it is a case label in both switch statements.
     */
    private static final String uploadTag = "TAG_UPLOAD_YCH";

    /**
     * createIntent writes its extras under these same four keys, so a key changed here must also
     * change there.
     */
    @IntentParam(value = "orderNum")
    String orderNum;
    @IntentParam(value = "orderId")
    String orderId;
    /**
     * Holds "1" as its initial value.
     */
    @IntentParam(value = "activeType")
    String activeType = "1";
    @IntentParam(value = "dealerId")
    String dealerId;

    /**
     * The typed text is upper-cased only when the upload is sent, because the transformation
     * method set in onCreate changes how the text looks, not the stored text.
     */
    @BindView(R2.id.cluesChejiaNum)
    EditText cluesChejiaNum;

    @BindView(R2.id.cluesFlPhoto)
    FrameLayout cluesFlPhoto;
    @BindView(R2.id.cluesLlPushPhoto)
    LinearLayout cluesLlPushPhoto;
    /**
     * Path of the first picked image; empty until a picture is chosen, and the first thing checked
     * on upload.
     */
    private String invoicePhotoPath;
    /**
     * Latest non-empty picker result; replaced as a whole each time the picker returns items.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @BindView(R2.id.cluesFlReupload)
    FrameLayout cluesFlReupload;
    @BindView(R2.id.cluesIvInvoiceExample)
    ImageView cluesIvInvoiceExample;

    @BindView(R2.id.cluesTvUpload)
    TextView cluesTvUpload;
    @BindView(R2.id.clues_iv_back)
    ImageView back;


    private Unbinder unbinder;
    /**
     * Kept so onDestroy can dismiss the example dialog if it is still showing.
     */
    private Dialog invoiceExampleDialog;


    @BindView(R2.id.cluesFlTitle)
    FrameLayout cluesTitle;
    //姓名
    @BindView(R2.id.cluesName)
    EditText cluesName;
    //手机号
    @BindView(R2.id.cluesPhone)
    EditText cluesPhone;
    //查看示例
    @BindView(R2.id.cluesTvCheckInvoice)
    TextView cluesTvCheckInvoice;

    public NBSTraceUnit _nbs_trace;

    /**
     * Builds a new presenter bound to this activity on every call, so getPresenter and
     * getPresenterObject each return a separate instance.
     */
    public OrderPresenter2 createPresenter() {
        return new OrderPresenter2(this);
    }

    @Override
    public CluesPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_ych_upload_invoice);
        unbinder = ButterKnife.bind(this);
        setupChejiaNumInput();
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupChejiaNumInput() {
        cluesChejiaNum.setTransformationMethod(new CarFrameTransformationMethod());
    }

    /**
     * Puts each argument under the key its matching field reads; for example activityType is
     * stored under "activeType".
     */
    public static Intent createIntent(Context context, String orderNum, String orderId, String activityType, String dealerId) {
        Intent intent = new Intent(context, YchUploadInvoiceActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("orderId", orderId);
        intent.putExtra("activeType", activityType);
        intent.putExtra("dealerId", dealerId);
        return intent;
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Asks the router for the example dialog by service path and method name, passing this
        // activity, then casts the result to Dialog and shows it.
        cluesTvCheckInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener wraps its work in an enter and an exit tracing call, and every
                // early return below calls the exit hook first so the pair stays balanced.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                invoiceExampleDialog = (Dialog) Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                        .setMethodValue("getInvoiceExample")
                        .addMethodParams("key_activity", YchUploadInvoiceActivity.this)
                        .execute();
                invoiceExampleDialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // 点了就只弹选择相机相册(拍照)
        cluesFlPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Request code 188 here must match the code onActivityResult checks; each call
                // passes a fresh, empty preselection list.
                InvoiceMediaHelper.openPicker(YchUploadInvoiceActivity.this,
                        com.luck.picture.lib.config.PictureMimeType.ofImage(), true,
                        new ArrayList<>(), 2, 1, 1, 188);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // 点了就只弹选择相机相册(重新选择)
        cluesFlReupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Same picker call as the first photo area, so choosing again replaces the image
                // through the same result path.
                InvoiceMediaHelper.openPicker(YchUploadInvoiceActivity.this,
                        com.luck.picture.lib.config.PictureMimeType.ofImage(), true,
                        new ArrayList<>(), 2, 1, 1, 188);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // 校验输入后上传发票
        cluesTvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Checks run in the order photo, name, empty phone, phone format, frame number;
                // the first failure shows its toast and stops, so each tap shows at most one
                // message.
                if (StringUtils.isEmpty(invoicePhotoPath)) {
                    ToastUtils.show("\u8bf7\u4e0a\u4f20\u53d1\u7968\u56fe\u7247");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                String name = cluesName.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u59d3\u540d");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                String userPhone = cluesPhone.getText().toString();
                if (StringUtils.isEmpty(userPhone)) {
                    ToastUtils.show("\u8bf7\u586b\u5199\u624b\u673a\u53f7");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Reached only with a non-empty number, so an empty field gets the fill-in message
                // rather than the format message.
                if (!PhoneValidator.isValid(userPhone)) {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                String frameNum = cluesChejiaNum.getText().toString();
                if (StringUtils.isEmpty(frameNum)) {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u8f66\u67b6\u53f7");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The stored text may be lower case because the field's transformation only
                // changes the display; a typed "abc123" is sent as "ABC123".
                String upperCaseFrameNum = frameNum.toUpperCase();

                // The photo path is already known to be non-empty here; if presenter is null,
                // nothing is sent and no loading dialog opens.
                if (!TextUtils.isEmpty(invoicePhotoPath) && presenter != null) {

                    ((OrderPresenter2) presenter).uploadOrderImageFull(uploadTag,
                            invoicePhotoPath, orderId, orderNum,
                            dealerId, activeType,
                            userPhone, name, upperCaseFrameNum);

                    // Stays up until an upload callback under uploadTag dismisses it.
                    LoadingDialog.show(YchUploadInvoiceActivity.this, "\u4e0a\u4f20\u4e2d");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Closes without setting a result, unlike a successful upload.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 188 is handled; a cancelled picker or an empty
        // selection keeps the previous image and preview.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (!CollectionUtils.isEmpty(selectList)) {
                    // The old list is cleared, then the field is pointed at the picker's own
                    // returned list.
                    selectedMedia.clear();
                    selectedMedia = selectList;
                    showInvoicePreview();
                }

            }
        }
    }

    /**
     * 展示图片预览
     */
    private void showInvoicePreview() {
        // Only the first item is used; from three selected images, the path at index 0 becomes
        // invoicePhotoPath.
        if (!CollectionUtils.isEmpty(selectedMedia)) {
            // 隐藏上传样式, 展示预览图和重新选择的按钮
            cluesLlPushPhoto.setVisibility(View.GONE);
            cluesFlReupload.setVisibility(View.VISIBLE);
            cluesIvInvoiceExample.setVisibility(View.VISIBLE);

            invoicePhotoPath = selectedMedia.get(0).getPath();
            // The 10 dp corner radius is converted to pixels for the current screen before loading
            // the preview.
            ImageLoader.load(invoicePhotoPath).setCornerRadius(DensityUtils2.dp2px(10.0F))
                    .into(cluesIvInvoiceExample);
        }
    }

    @Override
    protected void onDestroy() {
        // After unbinding, the bound view fields are released, so no code here may use those
        // views.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dismisses the example dialog only while it is showing, and clears the field only in that
        // case.
        if (invoiceExampleDialog != null && invoiceExampleDialog.isShowing()) {
            invoiceExampleDialog.dismiss();
            invoiceExampleDialog = null;
        }
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // tag must not be null, since a switch on a null String throws NullPointerException; any
        // other tag is ignored.
        switch (tag) {
            case uploadTag:
                LoadingDialog.dismiss(this);
                // Success needs a MessageInfoBean with an empty message: the screen then reports
                // success, returns result code 1001 and finishes. A non-empty message is shown and
                // the form stays open; a null or other response only closes the loading dialog.
                if (response != null) {
                    if (response instanceof MessageInfoBean) {
                        String message = ((MessageInfoBean) response).getMessage();
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show("\u4e0a\u4f20\u6210\u529f");
                            setResult(1001);
                            finish();
                        } else {
                            ToastUtils.show(message);
                        }
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case uploadTag:
                LoadingDialog.dismiss(this);
                // Shows the exception's message and leaves the form unchanged so the upload can be
                // tried again.
                ToastUtils.show(e.getMessage());
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
