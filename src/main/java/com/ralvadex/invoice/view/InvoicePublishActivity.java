/*
 * Runs the screen where a user uploads a photo of a purchase invoice, fills in its details and
 * submits it through an InvoicePublishPresenter. On start it loads a remote material config that
 * can add a clickable background banner and a tip line. Picking a photo starts a recognition
 * upload, and the recognized date, dealer and amount are filled into the form. Car, city and date
 * pickers, along with the two text fields, push each value into the presenter. The presenter
 * reports back through onRequestSuccess and onRequestFail, keyed by the same tag strings this
 * class passed in, and submitting only finishes the page on success.
 */
package com.ralvadex.invoice.view;

import io.reactivex.functions.Consumer;

import presenter.AnalyticsTracker;
import presenter.AppInfoFacade;
import presenter.CollectionUtils;
import presenter.CommonUtils2;
import presenter.GsonProvider2;
import presenter.InvoicePublishPresenter;
import presenter.ModuleRouter;
import presenter.PictureSelectHelper;
import presenter.PriceAskIntents;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.bean.InvoicePublishRes;
import com.ralvadex.invoice.bean.InvoicePublishTipBean;
import com.ralvadex.invoice.bean.PictureUrlBeen;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.invoice.wheelpicker.ChooseDateYMDPopup;
import com.ralvadex.libcommon.config.finals.CommonMaterialLoader;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ActivityRouter(value = "xuanche/UploadInvoice", labelK = "上传发票页", partitionK = "draronoApp")
public class InvoicePublishActivity extends BaseCarModelActivity {

    /**
     * Request codes that onActivityResult switches on. The car code is never sent to
     * startActivityForResult; the car picker's Observable result is fed back in under this code.
     */
    private static final int requestCodeChooseCar = 41901;
    private static final int requestCodeChooseCity = 41902;
    /**
     * Flags that tag presenter requests. onRequestSuccess and onRequestFail switch on them as case
     * labels, so they must stay compile-time constants.
     */
    private static final String saveInvoiceTag = "save_invoce";
    private static final String cityKey = "KEY_PUBLISH_CITY";
    /**
     * App id passed with every recognition upload in updatePhotoView.
     */
    private static final String recognizeAppId = "RECOGNIZE_APP_ID_PLACEHOLDER";
    private static final String uploadImageTag = "uploadImage";
    private static final String uploadTipTag = "S_TAG_GET_UPLOAD_TIP";
    //选择车型的特殊标记
    private static final String selectInvoiceKey = "selectinvoice";
    @BindView(R2.id.carmodel_ll_choose_car)
    LinearLayout carmodelLlChooseCar;
    @BindView(R2.id.carmodel_ll_choose_city)
    LinearLayout carmodelLlChooseCity;
    @BindView(R2.id.carmodel_ll_choose_date)
    LinearLayout carmodelLlChooseDate;
    @BindView(R2.id.carmodel_ll_choose_invoce)
    LinearLayout carmodelLlChooseInvoce;
    @BindView(R2.id.carmodel_ll_choose_merchant)
    LinearLayout carmodelLlChooseMerchant;
    @BindView(R2.id.carmodel_ll_push_photo)
    LinearLayout carmodelLlpushphoto;
    @BindView(R2.id.carmodel_iv_invoice_example)
    ImageView carmodelIvInvoiceExample;
    @BindView(R2.id.carmodel_ll_content)
    LinearLayout carmodelLlContent;
    @BindView(R2.id.carmodel_fl_content)
    FrameLayout carmodelFlContent;
    @BindView(R2.id.carmodel_fl_photo)
    FrameLayout carmodelFlPhoto;
    @BindView(R2.id.carmodel_fl_reupload)
    FrameLayout carmodelFlReupload;
    @BindView(R2.id.carmodel_fl_title)
    FrameLayout carmodelFlTitle;
    @BindView(R2.id.carmodel_tv_choose_car)
    TextView carmodelTvChooseCar;
    @BindView(R2.id.carmodel_tv_choose_city)
    TextView carmodelTvChooseCity;
    @BindView(R2.id.carmodel_tv_choose_date)
    TextView carmodelTvChooseDate;
    @BindView(R2.id.carmodel_tv_choose_invoce)
    EditText carmodelTvChooseInvoce;
    @BindView(R2.id.carmodel_tv_choose_merchant)
    EditText carmodelTvChooseMerchant;
    @BindView(R2.id.carmodel_tv_push_invoice)
    TextView carmodelTvPushInvoice;
    @BindView(R2.id.carmodel_tv_check_invoice)
    TextView carmodelTvCheckInvoice;
    @BindView(R2.id.carmodel_invoice_back)
    ImageView carmodelInvoiceBack;
    @BindView(R2.id.carmodel_scroll_root)
    NestedScrollView carmodelScrollRoot;
    @BindView(R2.id.carmodel_tv_invoice_tip)
    TextView carmodelTvInvoiceTip;
    /**
     * Set in onCreate and released in onDestroy so the bound views are not held after the activity
     * ends.
     */
    private Unbinder unbinder;

    /**
     * Built on the first tap of the example link and reused after that; onDestroy dismisses it if
     * it is showing.
     */
    private CarInvoiceExampleDialog exampleDialog;
    /**
     * Photos from the last non-empty picker result. Only the first entry is previewed, but the
     * whole list goes to the recognition upload.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @BindView(R2.id.fl_upload_btn)
    FrameLayout flUploadBtn;
    @BindView(R2.id.iv_background)
    ImageView ivBackground;
    @BindView(R2.id.carmodel_tv_invoice_upload)
    TextView carmodelTvInvoiceUpload;
    /**
     * Filled from the first material config entry. The background click handler reads the scheme
     * and H5 links later, so they stay null until the config arrives.
     */
    private String tipTitle;
    private String imageUrl;
    private String draronoSchemeUrl;
    private String h5Url;
    /**
     * Kept so onDestroy can cancel the config subscription.
     */
    private Disposable loadDisposable;
    private InputMethodManager inputMethodManager;

    /**
     * Each call builds a new presenter through createPresenter rather than returning a cached one.
     */
    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before setupListeners and loadPublishConfig, because both touch
        // the bound views right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_invoice_publish);
        unbinder = ButterKnife.bind(this);
        setupListeners();
        loadPublishConfig();
    }

    /**
     * Sizes the background banner to the screen and then asks for the page config. The banner's
     * look, tip text and click target all depend on what arrives.
     */
    private void loadPublishConfig() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //屏幕宽度
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = ivBackground.getLayoutParams();

        // The banner keeps a fixed aspect ratio taken from the screen width, e.g. a width of 1080
        // px gives (int)(1080 * 1.176) = 1270 px of height.
        layoutParams.width = width;
        layoutParams.height = (int) (width * 1.176);
        ivBackground.setLayoutParams(layoutParams);
        // Fetches the named material list and parses it into InvoicePublishRes entries through the
        // Gson TypeToken. Its callbacks then update the views.
        loadDisposable = CommonMaterialLoader.<ArrayList<InvoicePublishRes>>getMaterial("luochejiashangchuanfapiaojiayepeizhi", new TypeToken<ArrayList<InvoicePublishRes>>() {
        }.getType())
                .subscribe(new Consumer<ArrayList<InvoicePublishRes>>() {
                    @Override
                    public void accept(ArrayList<InvoicePublishRes> invoicePublishRes) throws Exception {
                        // With a null or empty list, nothing changes and the page keeps its layout
                        // defaults with no tip, banner or links.
                        if (invoicePublishRes == null || invoicePublishRes.size() <= 0) {
                            return;
                        }
                        // Only the first entry is used; any further entries are ignored.
                        InvoicePublishRes config = invoicePublishRes.get(0);
                        tipTitle = config.title;
                        imageUrl = config.image;
                        if (!StringUtils.isEmpty(imageUrl)) {
                            ivBackground.setVisibility(View.VISIBLE);
                            // With a banner showing, the upload button is pushed down to 148 dp
                            // from the top of its RelativeLayout parent so it sits over the image.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flUploadBtn.getLayoutParams();
                            layoutParams.topMargin = CommonUtils2.dpToPx(148);
                            flUploadBtn.setLayoutParams(layoutParams);

                            HashMap<String, Object> param = new HashMap<>();
                            param.put("cttitle", "sucaiguanlipeizhibeijingtu");
                            Eventor.track(Eventor.Type.CONTENT, param);
                            // The example link switches to a white icon and white text so it stays
                            // readable on the banner. The else branch restores the dark icon and
                            // text.
                            Drawable drawable = getResources().getDrawable(R.drawable.invoice_purchase_invoice_report_white);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            carmodelTvCheckInvoice.setCompoundDrawables(null, null, drawable, null);
                            carmodelTvCheckInvoice.setTextColor(ContextCompat.getColor(InvoicePublishActivity.this, R.color.carmodel_color_ffffff));
                        } else {
                            ivBackground.setVisibility(View.GONE);
                            Drawable drawable = getResources().getDrawable(R.drawable.invoice_toreport);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            carmodelTvCheckInvoice.setCompoundDrawables(null, null, drawable, null);
                            carmodelTvCheckInvoice.setTextColor(ContextCompat.getColor(InvoicePublishActivity.this, R.color.carmodel_c_222222));

                        }
                        // Runs in both branches, so the banner loader is called even when the URL
                        // is empty and the view is hidden.
                        ImageLoader.load(imageUrl)
                                .into(ivBackground);
                        // Both links are stored for the banner click handler in setupListeners.
                        draronoSchemeUrl = config.draronoSchemeUrl;
                        h5Url = config.h5Url;
                        // An empty or null title hides the tip line.
                        if (StringUtils.isEmpty(tipTitle)) {
                            carmodelTvInvoiceTip.setVisibility(View.GONE);
                        } else {
                            carmodelTvInvoiceTip.setVisibility(View.VISIBLE);
                            carmodelTvInvoiceTip.setText(tipTitle);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Config errors are swallowed, which leaves the page in its default layout.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Wires the two editable fields to the presenter, closes the keyboard on scroll and makes the
     * banner open its configured link.
     */
    private void setupListeners() {

        carmodelTvChooseInvoce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The presenter gets every edit, including an empty string, so its price always
                // matches the field. Recognition results also land here through setText.
                String invoicePrice = s.toString();
                ((InvoicePublishPresenter) mPresenter).setPrice(invoicePrice);
                // Bold text marks a filled field. This matches the bolding done for the picker
                // fields.
                if (invoicePrice != null && invoicePrice.length() > 0) {
                    carmodelTvChooseInvoce.getPaint().setFakeBoldText(true);
                } else {
                    carmodelTvChooseInvoce.getPaint().setFakeBoldText(false);
                }
            }
        });

        carmodelTvChooseMerchant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the price field: each dealer edit is sent straight to the
                // presenter.
                String venderName = s.toString();
                ((InvoicePublishPresenter) mPresenter).setDealer(venderName);
                if (venderName != null && venderName.length() > 0) {
                    carmodelTvChooseMerchant.getPaint().setFakeBoldText(true);
                } else {
                    carmodelTvChooseMerchant.getPaint().setFakeBoldText(false);
                }
            }
        });

        // Any scroll of the root view closes the soft keyboard, so typing in a field ends once the
        // user scrolls.
        carmodelScrollRoot.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动时隐藏软键盘
                hideKeyboard();
            }
        });
        //跳转到配置的链接
        ivBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEventClick("sucaiguanlipeizhibeijingtu");
                // The in-app scheme link wins over the H5 link. If both are empty, the click only
                // records the analytics event.
                if (!StringUtils.isEmpty(draronoSchemeUrl)) {
                    Router2.build(draronoSchemeUrl).go(InvoicePublishActivity.this);
                } else if (!StringUtils.isEmpty(h5Url)) {
                    WebViewLauncher.launch(InvoicePublishActivity.this, h5Url);
                }
            }
        });
    }

    //价格输入过滤：整数最多7位，小数最多2位
    private CharSequence filterPrice(CharSequence source, Spanned dest) {
        // Works on the text already in the field (dest), not on where the new text goes. Returning
        // null keeps the typed text as is, and an empty string drops it, following the InputFilter
        // convention. A lone dot typed into an empty field becomes "0.".
        if (source.equals(".") && dest.toString().length() == 0) {
            return "0.";
        }
        // With a dot present, the dot plus its decimals are counted. "12.3" gives ".3", length 2,
        // so input is allowed. "12.34" gives ".34", length 3, so anything more is rejected. A
        // whole part of 7 or more digits also blocks further input.
        if (dest.toString().contains(".")) {
            int index = dest.toString().indexOf(".");
            int mlength = dest.toString().substring(index).length();
            String integerPart = dest.toString().substring(0, index);
            if (mlength == 3 || integerPart.length() >= 7) {
                return "";
            }
        } else {
            // With no dot, anything after 7 digits is rejected. For example "1234567" blocks an
            // eighth digit and even a dot.
            if (dest.toString().length() >= 7) {
                return "";
            }
            return null;
        }
        return null;
    }

    /**
     * The presenter gets this activity, which is how its request callbacks reach onRequestSuccess
     * and onRequestFail.
     */
    public InvoicePublishPresenter createPresenter() {
        return new InvoicePublishPresenter(this);
    }

    /**
     * A single handler for every tappable row and button, dispatched on the view id. The price and
     * dealer rows only do something through their EditTexts.
     */
    @OnClick({R2.id.carmodel_iv_invoice_example, R2.id.carmodel_invoice_back, R2.id.carmodel_tv_push_invoice, R2.id.carmodel_fl_reupload, R2.id.carmodel_tv_check_invoice, R2.id.carmodel_ll_push_photo, R2.id.carmodel_ll_choose_car, R2.id.carmodel_ll_choose_city, R2.id.carmodel_ll_choose_date, R2.id.carmodel_ll_choose_invoce, R2.id.carmodel_ll_choose_merchant, R2.id.carmodel_ll_content})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.carmodel_ll_choose_car) {
            //选择车型
            Observable<Intent> observable = ModuleRouter.openCarModel(this, "", selectInvoiceKey, 3, 1, 1);
            // The router may return no Observable, and then the tap does nothing. Otherwise the
            // returned Intent is routed through onActivityResult so car results share the parsing
            // in that method.
            if (observable != null) {
                observable.subscribe(new Consumer() {
                    @Override
                    public void accept(Object intent) throws Exception {
                        handleCarResult((Intent) intent);
                    }

                    public void handleCarResult(Intent intent) throws Exception {
                        // Calls onActivityResult directly with RESULT_OK. That means the car
                        // branch runs even though no activity result was delivered.
                        onActivityResult(requestCodeChooseCar, RESULT_OK, intent);
                    }
                });
            }
        } else if (view.getId() == R.id.carmodel_ll_choose_city) {
            //选择城市

            Intent intent = PriceAskIntents.buildCityChooseIntent(this, "", cityKey, 1);
            // The city picker writes its result JSON under cityKey, which onActivityResult reads
            // back.
            startActivityForResult(intent, requestCodeChooseCity);
        } else if (view.getId() == R.id.carmodel_ll_choose_date) {
            //选择购买日期

            ChooseDateYMDPopup chooseDateYMDPopup = new ChooseDateYMDPopup(InvoicePublishActivity.this);
            // The date is built from the three ints with no zero padding, so single-digit months
            // and days stay one digit. The same string is both shown and sent to the presenter.
            chooseDateYMDPopup.setDateListener(new ChooseDateYMDPopup.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int year, int month, int day) {
                    carmodelTvChooseDate.setText(year + "-" + month + "-" + day);
                    carmodelTvChooseDate.getPaint().setFakeBoldText(true);
                    ((InvoicePublishPresenter) mPresenter).setPurchaseDate(year + "-" + month + "-" + day);
                }
            });
            // The popup opens on the date the presenter already holds, so reopening it starts from
            // the last choice or the recognized date.
            chooseDateYMDPopup.showForDate(((InvoicePublishPresenter) mPresenter).getPurchaseDate(), carmodelFlContent);
        } else if (view.getId() == R.id.carmodel_ll_choose_invoce) {
            //选择发票价格

        } else if (view.getId() == R.id.carmodel_ll_choose_merchant) {
            //选择经销商

        } else if (view.getId() == R.id.carmodel_ll_push_photo) {
            //上传图片

            AnalyticsTracker.trackEvent("shangchuananniu");
            // Opens the image picker with request code 188. onActivityResult matches that literal
            // to read back the chosen photos.
            PictureSelectHelper.openPictureSelector(InvoicePublishActivity.this, com.luck.picture.lib.config.PictureMimeType.ofImage()
                    , true, new ArrayList<>(), 2, 1, 1, 188);
        } else if (view.getId() == R.id.carmodel_tv_check_invoice) {
            //核查实例

            AnalyticsTracker.trackEvent("fapiaoshili");
            // The dialog is created once and reused on later taps.
            if (exampleDialog == null) {
                exampleDialog = new CarInvoiceExampleDialog(InvoicePublishActivity.this);
            }
            exampleDialog.show();

        } else if (view.getId() == R.id.carmodel_fl_reupload || view.getId() == R.id.carmodel_iv_invoice_example) {
            //重新查找图片

            AnalyticsTracker.trackEvent("chongxinshangchuan");
            // Re-picking works the same as the first pick, so a new photo replaces the old one and
            // triggers recognition again.
            PictureSelectHelper.openPictureSelector(InvoicePublishActivity.this, com.luck.picture.lib.config.PictureMimeType.ofImage()
                    , true, new ArrayList<>(), 2, 1, 1, 188);
        } else if (view.getId() == R.id.carmodel_tv_push_invoice) {
            //上传发票

            AnalyticsTracker.trackEvent("xiayibu");
            ((InvoicePublishPresenter) mPresenter).submitInvoice(saveInvoiceTag, InvoicePublishActivity.this);

        } else if (view.getId() == R.id.carmodel_invoice_back) {
            //返回

            onBackPressed();
        }
    }

    /**
     * Handles the city, photo and car results. The car result also arrives here directly from the
     * router Observable.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK and 1011 are ignored. Of these two, only 1011 finishes the
        // activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeChooseCity:
                    //选择城市

                    String result = data.getStringExtra(cityKey);
                    // The city comes back as JSON. A null parse result leaves the city unchanged.
                    CommonCityBean commonCityBean = GsonProvider2.getGson().fromJson(result, CommonCityBean.class);
                    if (commonCityBean == null) {
                        return;
                    }
                    // A missing short name is shown as blank text. The presenter still receives
                    // the city id.
                    if (commonCityBean.shortName == null) {
                        commonCityBean.shortName = "";
                    }
                    carmodelTvChooseCity.setText(commonCityBean.shortName);
                    carmodelTvChooseCity.getPaint().setFakeBoldText(true);
                    String cityId = commonCityBean.cityId;
                    ((InvoicePublishPresenter) mPresenter).setCity(cityId);

                    break;
                // Request code 188 matches the literal passed to openPictureSelector.
                case 188:
                    //上传图片

                    List<LocalMedia> resultMedia = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isEmpty(resultMedia)) {
                        // An empty or null pick keeps the previous selection and preview. Only a
                        // non-empty result replaces the list and starts a new recognition.
                        selectedMedia.clear();
                        selectedMedia = resultMedia;
                        updatePhotoView();
                    }
                    break;
                case requestCodeChooseCar:
                    //选择车型

                    if (data != null) {
                        // The car picker puts its result JSON under selectInvoiceKey, the same key
                        // passed to ModuleRouter.openCarModel.
                        String carResult = data.getStringExtra(selectInvoiceKey);
                        ThreeLevelCarBean threeLevelCarBean = GsonProvider2.getGson().fromJson(carResult, ThreeLevelCarBean.class);
                        if (threeLevelCarBean != null) {

                            // The ids are turned into strings by string concatenation before going
                            // to the presenter.
                            String carIdText = threeLevelCarBean.getCarId() + "";
                            ((InvoicePublishPresenter) mPresenter).setCarModel(carIdText);
                            String serialIdText = threeLevelCarBean.getSerialId() + "";
                            ((InvoicePublishPresenter) mPresenter).setSerialId(serialIdText);
                            //车型选择数据
                            String yearStr = threeLevelCarBean.getYear() + "";
                            String serialName = threeLevelCarBean.getSerialName();
                            String carName = threeLevelCarBean.getCarName();


                            // The label is the series name, the model year followed by 款, then the
                            // car name.
                            carmodelTvChooseCar.setText(serialName + " " + yearStr + "款 " + carName);
                            carmodelTvChooseCar.getPaint().setFakeBoldText(true);
                        }
                    }
                    break;
            }
        } else if (resultCode == 1011) {
            //提交发票成功

            finish();
            ToastUtils.show("提交成功\n我们会尽快审核");
        }
    }


    /**
     * With photos, it shows the first one as a rounded preview, opens a loading dialog and starts
     * recognition under uploadImageTag. It then swaps the upload entry for the form. Both request
     * callbacks for that tag close the loading dialog. With no photos, only the empty upload entry
     * comes back.
     */
    private void updatePhotoView() {
        //显示照片

        if (!CollectionUtils.isEmpty(selectedMedia)) {
            carmodelLlpushphoto.setVisibility(View.GONE);
            carmodelIvInvoiceExample.setVisibility(View.VISIBLE);
            // Only the first selected photo is previewed.
            ImageLoader
                    .load(selectedMedia.get(0).getPath())
                    .setCornerRadius(DensityUtils2.dp2px(10.0F))
                    .into(carmodelIvInvoiceExample);
            //上传图片到识别 加载中
            LoadingDialog.show(InvoicePublishActivity.this, "正在识别 ...");
            ((InvoicePublishPresenter) mPresenter).uploadInvoiceImage(InvoicePublishActivity.this, uploadImageTag, 1, recognizeAppId, this, selectedMedia);
            // The form shows as soon as the upload starts, so the user sees it before recognition
            // finishes.
            carmodelLlContent.setVisibility(View.VISIBLE);
            flUploadBtn.setVisibility(View.GONE);
            carmodelFlPhoto.setVisibility(View.VISIBLE);
            ivBackground.setVisibility(View.GONE);
            carmodelTvCheckInvoice.setVisibility(View.GONE);
        } else {
            carmodelLlpushphoto.setVisibility(View.VISIBLE);
            carmodelIvInvoiceExample.setVisibility(View.GONE);
        }
    }


    /**
     * Nothing is done at request start; the loading dialog is opened in updatePhotoView instead.
     */
    @Override
    public void onRequestStart(String flag) {

    }

    /**
     * Dispatches on the tag given to the presenter call. Recognition fills the form, a save
     * finishes the page, and a tip result updates the tip line.
     */
    @Override
    public void onRequestSuccess(String flag, Object result) {
        switch (flag) {
            case uploadImageTag:
                //上传照片

                LoadingDialog.dismiss(this);
                carmodelFlReupload.setVisibility(View.VISIBLE);
                carmodelTvCheckInvoice.setVisibility(View.GONE);
                // The form is filled only when the result is a PictureUrlBeen. For any other
                // result, the loading dialog is closed and the re-upload control is shown, but the
                // fields are left as they were.
                if (result != null && result instanceof PictureUrlBeen) {
                    PictureUrlBeen pictureUrlBeen = (PictureUrlBeen) result;
                    // Each recognized field overwrites both the view and the presenter. An empty
                    // value clears them, so details from an earlier photo do not carry over.
                    String day = pictureUrlBeen.invoiceTime;
                    if (!StringUtils.isEmpty(day)) {
                        carmodelTvChooseDate.setText(day);
                        carmodelTvChooseDate.getPaint().setFakeBoldText(true);
                        ((InvoicePublishPresenter) mPresenter).setPurchaseDate(day);
                    } else {
                        // The empty date is still set to bold, unlike the text watchers, which
                        // unbold empty fields.
                        carmodelTvChooseDate.setText("");
                        carmodelTvChooseDate.getPaint().setFakeBoldText(true);
                        ((InvoicePublishPresenter) mPresenter).setPurchaseDate("");
                    }
                    String merchant = pictureUrlBeen.salesOrganizationName;
                    if (!StringUtils.isEmpty(merchant)) {
                        carmodelTvChooseMerchant.setText(merchant);
                        ((InvoicePublishPresenter) mPresenter).setDealer(merchant);
                    } else {
                        carmodelTvChooseMerchant.setText("");
                        ((InvoicePublishPresenter) mPresenter).setDealer("");
                    }
                    String invoiceMoney = pictureUrlBeen.amountAndTax;
                    if (!StringUtils.isEmpty(invoiceMoney)) {
                        // The recognized amount is divided by 10000 and shown with two decimals.
                        // For example "123456" gives 12.3456, shown and stored as "12.35". Setting
                        // the text also fires the price watcher, which sends the same value to the
                        // presenter.
                        double invoiceNum = CommonUtils2.parseDoubleSafe(invoiceMoney) / 10000.0;
                        carmodelTvChooseInvoce.setText(String.format("%.2f", invoiceNum));
                        ((InvoicePublishPresenter) mPresenter).setPrice(String.format("%.2f", invoiceNum));
                    } else {
                        carmodelTvChooseInvoce.setText("");
                        ((InvoicePublishPresenter) mPresenter).setPrice("");
                    }
                    //设置图片URL
                    ((InvoicePublishPresenter) mPresenter).setInvoicePic(pictureUrlBeen.imgUrl);
                    // If no city has been chosen yet, a default city is filled in after
                    // recognition.
                    fillDefaultCity();

                }
                break;

            // A successful save shows a toast and closes the page.
            case saveInvoiceTag:
                //上传发票

                ToastUtils.show("提交成功 我们会尽快审核");
                finish();
                break;
            case uploadTipTag:
                // The tip line is shown only when the tip bean has a non-empty title.
                if (result instanceof InvoicePublishTipBean) {
                    InvoicePublishTipBean tipBean = (InvoicePublishTipBean) result;
                    if (StringUtils.isEmpty(tipBean.getDiyiyetitle())) {
                        carmodelTvInvoiceTip.setVisibility(View.GONE);
                    } else {
                        carmodelTvInvoiceTip.setVisibility(View.VISIBLE);
                        carmodelTvInvoiceTip.setText(tipBean.getDiyiyetitle());
                    }
                }
                break;
        }
    }

    /**
     * Runs only while the city field is still empty, so a city the user picked is never
     * overwritten. The shown text and the id sent to the presenter come from two different
     * AppInfoFacade values.
     */
    private void fillDefaultCity() {
        if (TextUtils.isEmpty(carmodelTvChooseCity.getText().toString())) {
            carmodelTvChooseCity.setText(AppInfoFacade.getThirdValue());
            carmodelTvChooseCity.getPaint().setFakeBoldText(true);
            ((InvoicePublishPresenter) mPresenter).setCity(AppInfoFacade.getFirstValue());
        }
    }

    /**
     * Called on every scroll of the root view.
     */
    public void hideKeyboard() {
        DensityUtils2.hideKeyboard(this);
    }

    /**
     * Dispatches failures on the same tags as onRequestSuccess.
     */
    @Override
    public void onRequestFail(String flag, Throwable exception) {
        switch (flag) {
            case uploadImageTag:
                //上传照片

                LoadingDialog.dismiss(InvoicePublishActivity.this);
                ((InvoicePublishPresenter) mPresenter).setInvoicePic("");
                // A failed recognition clears the image URL in the presenter but keeps the local
                // preview and the fields already typed. The re-upload control stays visible so the
                // user can try again, and a default city is still filled in if the field is empty.
                fillDefaultCity();
                carmodelIvInvoiceExample.setVisibility(View.VISIBLE);
                carmodelFlReupload.setVisibility(View.VISIBLE);
                carmodelTvCheckInvoice.setVisibility(View.GONE);
                carmodelLlpushphoto.setVisibility(View.GONE);
                carmodelFlPhoto.setVisibility(View.VISIBLE);
                // Shows the exception message directly, unlike the save failure below, which falls
                // back to a fixed text when the message is null.
                ToastUtils.show(exception.getMessage());
                break;
            // A save failure keeps the page open with the form intact, so the user can submit
            // again.
            case saveInvoiceTag:
                //上传发票

                ToastUtils.show(exception.getMessage() == null ? "上传失败" : exception.getMessage());
                break;
            // If the tip fails to load, the tip line is hidden.
            case uploadTipTag:
                carmodelTvInvoiceTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Replaces the default back behaviour, so both the system back key and the back icon ask
     * first. Only the first button, 放弃, closes the page; 继续上传 just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        DialogBuilder.builder()
                .setMessage("确定要放弃上传吗")
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // The dialog is dismissed before finish so it is not left attached
                                // to a finishing activity.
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
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "继续上传";
                    }
                }).build(this)
                .show();
    }

    /**
     * Releases the view bindings, the example dialog and the config subscription.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // A dialog that is still showing is dismissed so it is not left attached to the destroyed
        // activity. The reference is then cleared.
        if (exampleDialog != null) {
            if (exampleDialog.isShowing()) {
                exampleDialog.dismiss();
            }
            exampleDialog = null;
        }
        // Disposing stops a late config result from reaching views that unbind has already
        // cleared.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }
}
