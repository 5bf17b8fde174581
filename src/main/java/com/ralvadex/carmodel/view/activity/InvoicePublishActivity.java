/*
 * Runs a screen where the user photographs a car purchase invoice and completes a form of car,
 * city, date, amount and merchant before submitting it. Pickers for car, city and image open other
 * screens with startActivityForResult, and onActivityResult turns each result into presenter
 * setters and bold label text. A chosen image is uploaded, and the recognized date, merchant and
 * amount come back through onRequestSuccess to pre-fill the form. Each presenter request carries a
 * tag constant, and the success and failure callbacks switch on that tag. The presenter holds the
 * form values that submit sends, and typed edits reach it through text watchers.
 */
package com.ralvadex.carmodel.view.activity;

import share.SharePresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PictureUrlBeen;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.invoice.bean.InvoicePublishTipBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.utils.CitySelectUtils;
import com.ralvadex.carmodel.utils.CityLocationUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.carmodel.utils.GsonUtils;
import com.ralvadex.carmodel.utils.NumberParseUtils;
import com.ralvadex.carmodel.utils.PictureSelectUtils;
import com.ralvadex.carmodel.utils.StatisticsUtils;
import com.ralvadex.invoice.view.CarInvoiceExampleDialog;
import com.ralvadex.invoice.wheelpicker.ChooseDateYMDPopup;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The router annotation registers this screen under a route path so it can be opened by route as
 * well as by intent. The tracing annotation pairs with the tracing calls in the lifecycle
 * overrides below.
 */
@NBSInstrumented
@ActivityRouter(value = "xuanche/UploadInvoice", description = "上传发票页", extra = "draronoApp")
public class InvoicePublishActivity extends BaseCarModelActivity<SharePresenter> {

    /**
     * Request code for the car picker, checked in onActivityResult; it must differ from
     * REQUEST_CODE_CHOOSE_CITY and from the literal 188 used for images.
     */
    private static final int REQUEST_CODE_CHOOSE_CAR = 41901;
    /**
     * Extra key passed to the car picker and then read back from its result intent, so both sides
     * must use the same string.
     */
    private static final String TAG_SELECT_INVOICE = "selectinvoice";
    /**
     * Extra key shared by the city picker launch and the read of its JSON result.
     */
    private static final String PUBLISH_CITY_KEY = "KEY_PUBLISH_CITY";
    private static final int REQUEST_CODE_CHOOSE_CITY = 41902;
    /**
     * Tag for the final submit request; onRequestSuccess finishes the screen on it, and
     * onRequestFail shows the error message on it.
     */
    private static final String TAG_SAVE_INVOICE = "save_invoce";
    /**
     * Trace unit field used by the tracing instrumentation; it is public so that instrumentation
     * can reach it.
     */
    public NBSTraceUnit _nbs_trace;
    private static final String UPLOAD_KEY = "YOUR_UPLOAD_APP_KEY";
    /**
     * Tag for the image upload and recognition request; its success fills the form, and its
     * failure still reveals the form for manual entry.
     */
    private static final String TAG_UPLOAD_IMAGE = "uploadImage";
    /**
     * Tag for the tip request made in onCreate; its result only shows or hides
     * carmodelTvInvoiceTip.
     */
    private static final String TAG_GET_UPLOAD_TIP = "S_TAG_GET_UPLOAD_TIP";

    /**
     * Held so onDestroy can release the ButterKnife view bindings made in onCreate.
     */
    private Unbinder unbinder;
    @BindView(R2.id.carmodel_ll_choose_car)
    LinearLayout carmodelLlChooseCar;
    @BindView(R2.id.carmodel_tv_choose_car)
    TextView carmodelTvChooseCar;
    @BindView(R2.id.carmodel_tv_choose_date)
    TextView carmodelTvChooseDate;
    @BindView(R2.id.carmodel_tv_choose_city)
    TextView carmodelTvChooseCity;
    @BindView(R2.id.carmodel_tv_choose_invoce)
    EditText carmodelTvChooseInvoce;
    @BindView(R2.id.carmodel_ll_choose_city)
    LinearLayout carmodelLlChooseCity;
    @BindView(R2.id.carmodel_scroll_root)
    NestedScrollView carmodelScrollRoot;
    @BindView(R2.id.carmodel_ll_choose_date)
    LinearLayout carmodelLlChooseDate;
    @BindView(R2.id.carmodel_ll_choose_invoce)
    LinearLayout carmodelLlChooseInvoce;
    @BindView(R2.id.carmodel_ll_choose_merchant)
    LinearLayout carmodelLlChooseMerchant;
    @BindView(R2.id.carmodel_tv_choose_merchant)
    EditText carmodelTvChooseMerchant;
    @BindView(R2.id.carmodel_ll_content)
    LinearLayout carmodelLlContent;
    @BindView(R2.id.carmodel_tv_check_invoice)
    TextView carmodelTvCheckInvoice;
    @BindView(R2.id.carmodel_fl_reupload)
    FrameLayout carmodelFlReupload;
    @BindView(R2.id.carmodel_fl_content)
    FrameLayout carmodelFlContent;
    @BindView(R2.id.carmodel_fl_title)
    FrameLayout carmodelFlTitle;
    @BindView(R2.id.carmodel_iv_invoice_example)
    ImageView carmodelIvInvoiceExample;
    @BindView(R2.id.carmodel_tv_push_invoice)
    TextView carmodelTvPushInvoice;
    @BindView(R2.id.carmodel_ll_push_photo)
    LinearLayout carmodelLlpushphoto;
    @BindView(R2.id.carmodel_tv_invoice_tip)
    TextView carmodelTvInvoiceTip;
    @BindView(R2.id.carmodel_tv_invoice_upload)
    TextView carmodelTvInvoiceUpload;
    @BindView(R2.id.carmodel_invoice_back)
    ImageView carmodelInvoiceBack;
    private InputMethodManager inputMethodManager;
    /**
     * Latest picker result; only its first entry is previewed, but the whole list goes to the
     * upload call.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Created lazily on the first click on the invoice example link and reused after that;
     * onDestroy dismisses it and clears the field.
     */
    private CarInvoiceExampleDialog invoiceExampleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns as the last
        // step, so the whole creation is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_invoice_publish);
        // Binding must happen after setContentView and before setupListeners, because the
        // listeners are attached to the bound views.
        unbinder = ButterKnife.bind(this);
        // 监听滑动键盘隐藏
        setupListeners();
        // Requests the tip text once per creation; the answer arrives in onRequestSuccess or
        // onRequestFail under TAG_GET_UPLOAD_TIP.
        presenter.getUploadTip(TAG_GET_UPLOAD_TIP);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Wires the two editable fields so each edit is forwarded to the presenter, and hides the
     * keyboard whenever the form scrolls.
     */
    private void setupListeners() {
        // 有输入内容时加粗显示
        carmodelTvChooseInvoce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // Every edit, including text set by code after recognition, is pushed straight to
                // the presenter, so the presenter always holds what the field shows.
                presenter.setInvoiceAmount(content);
                // Bold only while the field has content, so a cleared field goes back to normal
                // weight.
                if (content != null && content.length() > 0) {
                    carmodelTvChooseInvoce.getPaint().setFakeBoldText(true);
                } else {
                    carmodelTvChooseInvoce.getPaint().setFakeBoldText(false);
                }
            }
        });
        carmodelTvChooseMerchant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String content = editable.toString();
                // Same forwarding as the amount field: the presenter's merchant value follows
                // every change, including programmatic setText calls.
                presenter.setMerchant(content);
                if (content != null && content.length() > 0) {
                    carmodelTvChooseMerchant.getPaint().setFakeBoldText(true);
                } else {
                    carmodelTvChooseMerchant.getPaint().setFakeBoldText(false);
                }
            }
        });
        // Any scroll of the form hides the soft keyboard.
        carmodelScrollRoot.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                hideKeyboard();
            }
        });
    }

    /**
     * Input filter rule for a money field with at most 7 integer digits and 2 decimal places.
     * Returning null keeps the typed text and returning an empty string drops it.
     */
    private CharSequence filterDecimalInput(CharSequence source, Spanned dest) {
        // Typing "." into an empty field becomes "0."; for example, an empty field plus "." gives
        // the text "0.".
        if (source.equals(".") && dest.toString().length() == 0) {
            return "0.";
        }
        // The checks look only at the existing text, not at where the new character goes. With
        // "12.34" the part from the dot is ".34", which has length 3, so further input is refused.
        if (dest.toString().contains(".")) {
            int index = dest.toString().indexOf(".");
            String decimalPart = dest.toString().substring(index);
            String integerPart = dest.toString().substring(0, index);
            // Refusal also happens when the integer part already has 7 digits. For example, with
            // "1234567.5" the integer part "1234567" has length 7.
            if (decimalPart.length() == 3 || integerPart.length() >= 7) {
                return "";
            }
        } else {
            // Without a dot, a field that already holds 7 characters, such as "1234567", takes no
            // more input.
            if (dest.toString().length() >= 7) {
                return "";
            }
        }
        return null;
    }

    @Override
    public SharePresenter createPresenter() {
        // The presenter receives this activity as its callback target for the onRequest callbacks
        // below.
        return new SharePresenter(this);
    }

    @OnClick({R2.id.carmodel_iv_invoice_example, R2.id.carmodel_invoice_back,
            R2.id.carmodel_tv_push_invoice, R2.id.carmodel_fl_reupload,
            R2.id.carmodel_tv_check_invoice, R2.id.carmodel_ll_push_photo,
            R2.id.carmodel_ll_choose_car, R2.id.carmodel_ll_choose_city,
            R2.id.carmodel_ll_choose_date, R2.id.carmodel_ll_choose_invoce,
            R2.id.carmodel_ll_choose_merchant, R2.id.carmodel_ll_content})
    public void onViewClicked(View view) {
        // Clicks are dispatched by view id. The invoice, merchant and content rows have empty
        // branches, so clicking them does nothing here.
        int viewId = view.getId();
        // The car picker returns its choice as JSON under TAG_SELECT_INVOICE, and
        // REQUEST_CODE_CHOOSE_CAR routes it back into onActivityResult.
        if (viewId == R.id.carmodel_ll_choose_car) {
            //跳转选择车系
            startActivityForResult(CarSelectorActivity.newIntent(InvoicePublishActivity.this, "", TAG_SELECT_INVOICE, 3, 1, 1), REQUEST_CODE_CHOOSE_CAR);
        } else if (viewId == R.id.carmodel_ll_choose_city) {
            //选择城市
            startActivityForResult(CitySelectUtils.newIntent(this, "", PUBLISH_CITY_KEY, 1), REQUEST_CODE_CHOOSE_CITY);
        } else if (viewId == R.id.carmodel_ll_choose_date) {
            //选择日期
            ChooseDateYMDPopup chooseDate = new ChooseDateYMDPopup(this);
            chooseDate.setOnDateSelectListener(new ChooseDateYMDPopup.OnDateSelectListener() {
                @Override
                public void onDateSelected(int year, int month, int day) {
                    // Month and day are joined without zero padding, so single-digit values stay
                    // one character. The same string goes to both the label and the presenter.
                    String date = year + "-" + month + "-" + day;
                    carmodelTvChooseDate.setText(date);
                    carmodelTvChooseDate.getPaint().setFakeBoldText(true);
                    presenter.setInvoiceDate(year + "-" + month + "-" + day);
                }
            });
            // The date popup is anchored to carmodelFlContent, and the selection is handled only
            // in the listener set above.
            chooseDate.show(presenter.getContext(), carmodelFlContent);
        } else if (viewId == R.id.carmodel_ll_choose_invoce) {

        } else if (viewId == R.id.carmodel_ll_choose_merchant) {

        } else if (viewId == R.id.carmodel_ll_content) {

        } else if (viewId == R.id.carmodel_ll_push_photo) {//上传图片
            StatisticsUtils.trackEvent("shangchuananniu");
            // Opens the image picker with request code 188, which is matched by the literal case
            // 188 in onActivityResult; the two values must stay in sync.
            PictureSelectUtils.select(InvoicePublishActivity.this, com.luck.picture.lib.config.PictureMimeType.ofImage(), true, new ArrayList<LocalMedia>(), 2, 1, 1, 188);
        } else if (viewId == R.id.carmodel_tv_check_invoice) {//查看发票示例
            StatisticsUtils.trackEvent("fapiaoshili");
            // The dialog is built once and shown again on later clicks, so its state is kept
            // between openings.
            if (invoiceExampleDialog == null) {
                invoiceExampleDialog = new CarInvoiceExampleDialog(this);
            }
            invoiceExampleDialog.show();
        } else if (viewId == R.id.carmodel_fl_reupload || viewId == R.id.carmodel_iv_invoice_example) {
            // 重新上传
            StatisticsUtils.trackEvent("chongxinshangchuan");
            // Re-upload uses the same picker call and request code as the first upload, so the
            // result path is the same.
            PictureSelectUtils.select(InvoicePublishActivity.this, com.luck.picture.lib.config.PictureMimeType.ofImage(), true, new ArrayList<LocalMedia>(), 2, 1, 1, 188);
        } else if (viewId == R.id.carmodel_tv_push_invoice) {
            StatisticsUtils.trackEvent("xiayibu");
            // The presenter sends the values collected through its setters. The outcome arrives
            // under TAG_SAVE_INVOICE, and on success the screen finishes.
            presenter.submit(TAG_SAVE_INVOICE, this);
        } else if (viewId == R.id.carmodel_invoice_back) {//后退
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are read, so a cancelled picker leaves the form unchanged. The other
        // handled result code, 1011, closes the screen with a success toast.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_CAR:
                    //车系选择之后返回
                    if (data != null) {
                        // The car arrives as a JSON string and is parsed into ThreeLevelCarBean; a
                        // null bean leaves the form unchanged.
                        String str = data.getStringExtra(TAG_SELECT_INVOICE);
                        Gson gson = GsonUtils.getGson();
                        // The instanceof test chooses between plain Gson parsing and the
                        // instrumented parsing wrapper; both produce the same bean type.
                        ThreeLevelCarBean bean = (ThreeLevelCarBean) (!(gson instanceof Gson)
                                ? gson.fromJson(str, ThreeLevelCarBean.class)
                                : NBSGsonInstrumentation.fromJson((Gson) gson, str, ThreeLevelCarBean.class));
                        if (bean != null) {
                            // Numeric ids are turned into strings by appending "", which is the
                            // form the presenter setters take.
                            String carId = bean.getCarId() + "";
                            presenter.setCarId(carId);
                            String serialId = bean.getSerialId() + "";
                            presenter.setSerialId(serialId);
                            String year = "" + bean.getYear();
                            String serialName = bean.getSerialName();
                            String carName = bean.getCarName();
                            // The label reads series name, space, year followed by the model-year
                            // suffix, space, car name; for example, series "A", year 2020 and car
                            // "B" give "A 2020款 B".
                            carmodelTvChooseCar.setText(serialName + " " + year + "款 " + carName);
                            carmodelTvChooseCar.getPaint().setFakeBoldText(true);
                        }
                    }
                    break;
                case REQUEST_CODE_CHOOSE_CITY:
                    //城市选择返回
                    String str = data.getStringExtra(PUBLISH_CITY_KEY);
                    Gson gson = GsonUtils.getGson();
                    // Same parse pattern as the car case; a null bean returns from the whole
                    // method, since nothing follows the switch.
                    CommonCityBean bean = (CommonCityBean) (!(gson instanceof Gson)
                            ? gson.fromJson(str, CommonCityBean.class)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, str, CommonCityBean.class));
                    if (bean == null) return;
                    // A missing short name becomes empty text rather than null. An empty city
                    // label later lets fillDefaultCity replace it with the located city.
                    if (bean.shortName == null) {
                        bean.shortName = "";
                    }
                    carmodelTvChooseCity.setText(bean.shortName);
                    carmodelTvChooseCity.getPaint().setFakeBoldText(true);
                    String cityId = bean.cityId;
                    presenter.setCityId(cityId);
                    break;
                case 188://上传图片
                    // The picker's result list is read from the intent; an empty or null list
                    // keeps the previous selection and preview.
                    List<LocalMedia> localMedia = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    if (CollectionUtils.isEmpty(localMedia)) {
                        //不用做任何处理
                    } else {
                        // Clearing before the reassignment empties the old list object, and
                        // selectedMedia then points to the new list.
                        selectedMedia.clear();
                        selectedMedia = localMedia;
                        updateInvoicePreview();
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == 1011) {
            finish();
            ToastUtils.show("提交成功\n我们会尽快审核");
        }
    }

    /**
     * 更新发票预览图并上传识别
     */
    private void updateInvoicePreview() {
        // With no image the upload prompt shows; with an image the preview shows, recognition is
        // requested, and the form body is revealed.
        if (CollectionUtils.isEmpty(selectedMedia)) {
            carmodelLlpushphoto.setVisibility(View.VISIBLE);
            carmodelIvInvoiceExample.setVisibility(View.GONE);
        } else {
            carmodelLlpushphoto.setVisibility(View.GONE);
            carmodelIvInvoiceExample.setVisibility(View.VISIBLE);
            // Only the first selected image is previewed, with rounded corners of 10dp converted
            // to pixels.
            ImageLoader.load(selectedMedia.get(0).getPath())
                    .setCornerRadius(DensityUtils2.dp2px(10.0f))
                    .into(carmodelIvInvoiceExample);
            // The loading dialog stays up until onRequestSuccess or onRequestFail for
            // TAG_UPLOAD_IMAGE dismisses it.
            LoadingDialog.show(this, "正在识别 ...");
            // The whole selection is uploaded under TAG_UPLOAD_IMAGE; the recognized fields arrive
            // as a PictureUrlBeen in onRequestSuccess.
            presenter.uploadPictures(this, TAG_UPLOAD_IMAGE, 1, UPLOAD_KEY, this, selectedMedia);
            carmodelLlContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Switches on the tag from the matching presenter request. The tip case falls through into
        // default, which only breaks.
        switch (tag) {
            case TAG_SAVE_INVOICE:
                ToastUtils.show("提交成功 我们会尽快审核");
                finish();
                break;
            case TAG_UPLOAD_IMAGE:
                // The loader is hidden and the re-upload control is shown even when the response
                // is not a PictureUrlBeen.
                LoadingDialog.dismiss(this);//隐藏加载中的动画
                carmodelFlReupload.setVisibility(View.VISIBLE);
                carmodelTvCheckInvoice.setVisibility(View.GONE);
                // Each recognized field overwrites the form. Empty values clear the field instead
                // of keeping what the user typed.
                if (response instanceof PictureUrlBeen) {
                    PictureUrlBeen bean = (PictureUrlBeen) response;
                    //日期
                    String invoiceTime = bean.invoiceTime;
                    if (!StringUtils.isEmpty(invoiceTime)) {
                        carmodelTvChooseDate.setText(invoiceTime);
                        carmodelTvChooseDate.getPaint().setFakeBoldText(true);
                        presenter.setInvoiceDate(invoiceTime);
                    } else {
                        // An empty recognized date clears the label but still sets it bold, unlike
                        // the empty branches of the other fields.
                        carmodelTvChooseDate.setText("");
                        carmodelTvChooseDate.getPaint().setFakeBoldText(true);
                        presenter.setInvoiceDate("");
                    }
                    //商家
                    String salesOrganizationName = bean.salesOrganizationName;
                    if (!StringUtils.isEmpty(salesOrganizationName)) {
                        carmodelTvChooseMerchant.setText(salesOrganizationName);
                        presenter.setMerchant(salesOrganizationName);
                    } else {
                        carmodelTvChooseMerchant.setText("");
                        presenter.setMerchant("");
                    }
                    //发票金额
                    String amountAndTax = bean.amountAndTax;
                    if (!StringUtils.isEmpty(amountAndTax)) {
                        // The parsed amount is divided by 10000 and shown with two decimals; for
                        // example, "256000" becomes 25.6, formatted "25.60". The setText call also
                        // reaches the presenter through the amount watcher.
                        double price = NumberParseUtils.parseDouble(amountAndTax) / 10000.0;
                        carmodelTvChooseInvoce.setText(String.format("%.2f", price));
                        presenter.setInvoiceAmount(String.format("%.2f", price));
                    } else {
                        carmodelTvChooseInvoce.setText("");
                        presenter.setInvoiceAmount("");
                    }
                    // The server image URL is stored for submission; the failure path sets it to
                    // an empty string instead.
                    presenter.setImageUrl(bean.imgUrl);
                    // After recognition the city falls back to the located city only if the user
                    // has not picked one.
                    fillDefaultCity();
                }
                break;
            case TAG_GET_UPLOAD_TIP:
                if (response instanceof InvoicePublishTipBean) {
                    InvoicePublishTipBean tip = (InvoicePublishTipBean) response;
                    // An empty tip title hides the tip view; otherwise the title is shown as the
                    // tip text.
                    if (StringUtils.isEmpty(tip.getDiyiyetitle())) {
                        carmodelTvInvoiceTip.setVisibility(View.GONE);
                    } else {
                        carmodelTvInvoiceTip.setVisibility(View.VISIBLE);
                        carmodelTvInvoiceTip.setText(tip.getDiyiyetitle());
                    }
                } else {
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Fills the city from the location helper only when the city label is empty, so a city the
     * user chose earlier is never overwritten.
     */
    private void fillDefaultCity() {
        if (TextUtils.isEmpty(carmodelTvChooseCity.getText().toString())) {
            carmodelTvChooseCity.setText(CityLocationUtils.getCityName());
            carmodelTvChooseCity.getPaint().setFakeBoldText(true);
            presenter.setCityId(CityLocationUtils.getCityId());
        }
    }

    public void hideKeyboard() {
        DensityUtils2.hideKeyboard(this);
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        // Failures are handled per tag. The tip case falls through into default after hiding the
        // tip view.
        switch (tag) {
            case TAG_SAVE_INVOICE:
                // A failure with no message falls back to a fixed toast, so the toast never shows
                // empty text.
                if (error.getMessage() == null) {
                    ToastUtils.show("上传失败");
                } else {
                    ToastUtils.show(error.getMessage());
                }
                break;
            case TAG_UPLOAD_IMAGE:
                //隐藏加载中的动画
                LoadingDialog.dismiss(this);
                // A failed upload clears the image URL, then reveals the form and the re-upload
                // control so the user can fill fields by hand. The toast shows the error message
                // as is.
                presenter.setImageUrl("");
                fillDefaultCity();
                carmodelIvInvoiceExample.setVisibility(View.VISIBLE);
                carmodelFlReupload.setVisibility(View.VISIBLE);
                carmodelTvCheckInvoice.setVisibility(View.GONE);
                carmodelLlpushphoto.setVisibility(View.GONE);
                carmodelLlContent.setVisibility(View.VISIBLE);
                ToastUtils.show(error.getMessage());
                break;
            case TAG_GET_UPLOAD_TIP:
                carmodelTvInvoiceTip.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * The hardware back key and the back icon both lead here, so leaving always asks first. Only
     * the first button finishes the screen; the second just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        //返回前弹出确认框
        DialogBuilder.builder()
                .setMessage("确定要放弃上传吗")
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        // Dismisses the dialog before finishing, so the dialog is not left
                        // attached to a finishing activity.
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                //关闭界面
                                dialog.dismiss();
                                finish();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "放弃";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        // Cancelling only closes the dialog; the form and the selected images stay
                        // as they were.
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                //取消
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "继续上传";
                    }
                })
                .create(this).show();
    }

    @Override
    protected void onDestroy() {
        // Releases the view bindings and dismisses a showing example dialog, so it does not
        // outlive this activity's window.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (invoiceExampleDialog != null) {
            if (invoiceExampleDialog.isShowing()) {
                invoiceExampleDialog.dismiss();
            }
            invoiceExampleDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing library, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets its super call with begin and end tracing calls, so
        // only the super work is timed.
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
        // The stop is reported before super.onStop, matching the start report that comes before
        // super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
