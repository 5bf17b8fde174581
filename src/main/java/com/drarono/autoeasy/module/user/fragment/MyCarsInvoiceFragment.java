/*
 * Shows and edits a car's purchase-invoice record. The user picks a car, uploads an invoice photo,
 * and fills in the price, purchase date, city and seller, which OCR of the photo can prefill.
 * onActivityCreated reads the owner id, builds the photo widget and listeners, and renders
 * whatever CheckViolationInfo is held. It then creates MyCarsInvoicePresenter and, for a non-zero
 * owner id, asks it to load the record. The presenter calls back through the MyCarsContract.View
 * methods here, while picker results arrive through onActivityResult, onDateSet and an EventBus
 * car-selection event; all of these write shared fields such as mViolationInfo, mBillUrl, mBuyDate
 * and mCityId, which the save button reads once validateInput passes.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.disposable.DisposablePresenter;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.ChatEvent;
import com.drarono.autoeasy.module.cartype.ProvinceActivity;
import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.drarono.autoeasy.module.user.contract.MyCarsContract;
import com.drarono.autoeasy.module.user.InvoicePresenter;
import com.drarono.autoeasy.module.user.datasource.MyCarsRepository;
import com.drarono.autoeasy.module.user.model.Invoice;
import com.drarono.autoeasy.module.user.model.OCRResult;
import com.drarono.autoeasy.module.user.presenter.MyCarsInvoicePresenter;
import com.drarono.autoeasy.module.user.view.MyCarAddCarView;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.DialogUtil;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.CityDao;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own click, date-set, contract-view and photo-delete listener, so every callback
 * reads and writes the same fields below without extra wiring.
 */
public class MyCarsInvoiceFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener, MyCarsContract.View,
        MyCarAddCarView.DeletePhoto {

    /**
     * Container for the editable invoice fields; it stays hidden until an invoice photo URL
     * exists, either from a loaded record or from a fresh upload.
     */
    @BindView(R.id.layout_invoice_parent)
    View mLayoutForms;

    @BindView(R.id.image_close)
    ImageView mImgClose;

    @BindView(R.id.layout_select_car)
    View mLayoutSelectCar;

    @BindView(R.id.txt_car1)
    TextView mTxtCar1;

    @BindView(R.id.txt_car2)
    TextView mTxtCar2;

    @BindView(R.id.image_car)
    ImageView mCarArrow;

    @BindView(R.id.image_car_photo)
    ImageView mImgCarPhoto;

    @BindView(R.id.button1)
    TextView mButton1;

    @BindView(R.id.button2)
    TextView mButton2;

    @BindView(R.id.layout_picarea)
    LinearLayout mPicContainer;

    @BindView(R.id.layout_price_with_tax)
    LinearLayout mLayoutPriceWithTax;

    @BindView(R.id.edit_price_with_tax)
    EditText mEditPriceWithTax;

    @BindView(R.id.txt_buydate)
    TextView mTxtBuyDate;

    @BindView(R.id.image_buy_date_arrow)
    ImageView mBuyDateArrow;

    @BindView(R.id.layout_buy_date)
    LinearLayout mLayoutBuyDate;

    @BindView(R.id.txt_location)
    TextView mTxtLocation;

    @BindView(R.id.image_location_arrow)
    ImageView mLocationArrow;

    @BindView(R.id.layout_location)
    LinearLayout mLayoutLocation;

    @BindView(R.id.txt_sales_organization)
    TextView mTxtTips;

    @BindView(R.id.edit_sales_organization)
    EditText mEditSalesOrganization;

    @BindView(R.id.layout_sales_organization)
    LinearLayout mLayoutSalesOrganization;

    @BindView(R.id.txt_save)
    TextView mTxtSave;

    @BindView(R.id.txt_delete)
    TextView mTxtDelete;

    /**
     * Read from the arguments and 0 when absent; with 0, no record is requested from the presenter
     * and resetData looks up owner 0.
     */
    private int mOwnerId;

    /**
     * Record being edited; null until it is set through setViolationInfo or built from a selected
     * car, and save and delete do nothing while it is null.
     */
    private CheckViolationInfo mViolationInfo;

    /**
     * Display data for the chosen car; whenever it is non-null, refreshCarInfo also dereferences
     * mViolationInfo, so the two must be set together.
     */
    private CarSummary mCarSummary;

    /**
     * Stored as yyyy-MM-dd when chosen in the picker, which is the form showDatePicker parses
     * back; an empty string means no date.
     */
    private String mBuyDate;    //购买日期

    /**
     * City id and name start from the preference defaults in initArguments and are overwritten by
     * the saved record or by the province picker result.
     */
    private String mCityId;

    private String mCityName;

    /**
     * Invoice photo URL; when it is empty or null, validateInput refuses to save. onDeletePhoto
     * and resetData clear it.
     */
    private String mBillUrl;

    /**
     * These four fields are filled only from an OCR result and reset to empty by resetData; the
     * first three are sent with saveInvoice, and before any OCR result they are null.
     */
    private String mRealName;

    private String mIdCard;

    private String mBillCarType;

    private String mFactoryModel;

    /**
     * Photo widget that initViews adds to mPicContainer; several methods write its
     * mSelectedPhotoUrl directly and then call handlePicArea so it redraws.
     */
    MyCarAddCarView mCarAddCarView;

    public static final String TAG = MyCarsInvoiceFragment.class.getSimpleName();


    /**
     * Request code for the province picker; onActivityResult routes results with this code to
     * handleCityResult.
     */
    private static final int REQUEST_CODE_PROVINCE = 45313;

    public static final String KEY_FROM = "from";

    public static final String KEY_CAR = "car";

    public static final String KEY_OWNER_ID = "owner_id";

    public static final String FROM_MY_CARS_HOME="from_my_cars_home";

    public static final String FROM_MY_CARS_EMPTY="from_my_cars_empty";

    /**
     * Created in onActivityCreated rather than through setPresenter, so it is null before that
     * point.
     */
    MyCarsInvoicePresenter mPresenter;

    /**
     * Injected from outside through setInvoicePresenter; the two license buttons do nothing while
     * it is null.
     */
    InvoicePresenter mInvoicePresenter;

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException for any other presenter type, and bindPresenter
        // stores nothing.
        bindPresenter((MyCarsInvoicePresenter)presenter);
    }

    @Override
    public DisposablePresenter getDisponsablePresenter() {
        return mPresenter;
    }

    /**
     * Stores the owner id under KEY_OWNER_ID so initArguments can read it again after the fragment
     * is recreated.
     */
    public static MyCarsInvoiceFragment newInstance(int owner_id) {
        MyCarsInvoiceFragment fragment = new MyCarsInvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_OWNER_ID, owner_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so onEventMainThread receives car-selection
        // events only while the view exists.
        EventBus.getDefault().register(this);
        return bindView(R.layout.fragment_mycars_invoice, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When not logged in, this calls finish but does not return, so the rest of setup still
        // runs.
        checkLogin();
        initOcr();
        initArguments();
        // initViews must run before loadData, because fillInvoiceData touches mCarAddCarView and
        // the form views and shows the city set by initArguments.
        initViews();
        loadData();

        // The presenter is created after loadData, so that first render uses only a record already
        // supplied through setViolationInfo.
        mPresenter = new MyCarsInvoicePresenter(this, new MyCarsRepository());

        // For owner id 0 no record is requested.
        if (mOwnerId != 0) mPresenter.loadViolationInfo(mOwnerId);
        AnalyticsTracker.trackPage(
                ResourceUtils.toMap(new Object[]{
                        "page", "mycar_add_car_invoice",
                        "name", "购车发票页面曝光",
                        "unid", "315"
                }));
    }

    private void initOcr() {
        // Only failure is acted on, by logging; success needs no handling here.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {

            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
                LogUtil.e("baidu_ocr", "licence方式获取token失败" + ocrError.getMessage());
            }
        }, getApplicationContext());
    }

    private void checkLogin() {
        if (!ResourceUtils.isLogin()) {
            finish();
            LogUtil.debug(TAG, TAG + "has not login");
        }
    }

    private void initArguments() {
        if (getArguments() != null) {
            mOwnerId = getArguments().getInt(KEY_OWNER_ID);
        }
        mCityName = PreferenceUtil.getString("cityname", "北京");
        mCityId = PreferenceUtil.getString("cityid", "201");
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initViews() {
        // The widget gets photo type 2 and starts in status 0, the same status this class uses
        // whenever there is no invoice photo.
        mCarAddCarView = new MyCarAddCarView(mActivity);
        mPicContainer.addView(mCarAddCarView);
        mCarAddCarView.setDeletePhoto(this);
        mCarAddCarView.setPhotoType(2);
        mCarAddCarView.setPhotoStatus(0);

        mImgClose.setOnClickListener(this);
        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
        mTxtSave.setOnClickListener(this);
        mTxtDelete.setOnClickListener(this);
        mLayoutSelectCar.setOnClickListener(this);
        mLayoutBuyDate.setOnClickListener(this);
        mLayoutLocation.setOnClickListener(this);

        // Both watchers only switch the typeface through updateTypeface: bold when the field has
        // text, regular when it is empty.
        mEditSalesOrganization.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTypeface(mEditSalesOrganization);
            }
        });

        mEditPriceWithTax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTypeface(mEditPriceWithTax);
            }
        });

        // Limits the tax-included price to five integer digits and two decimals, judged from the
        // text before the edit (dest). Returning an empty string drops the typed characters, and
        // returning null accepts them. Deletions still go through, because their source is already
        // empty.
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String value = dest.toString();
                if (value.contains(".")) {
                    int index = value.indexOf(".");
                    // With the dot at index 5 or later, typing left of the dot is refused; in
                    // 12345.6 the dot is at 5, so a sixth integer digit is blocked.
                    if (dend <= index && index >= 5) {
                        return "";
                    }
                    // Refuses typing two or more places past the dot; in 12.34 the dot is at 2,
                    // and a cursor at 5 gives 5 - 2 = 3, so a third decimal is blocked.
                    if (dend - index >= 3) {
                        return "";
                    }
                } else {
                    String src = source.toString();
                    // Without a dot, a dot is still accepted after five digits, so 12345 can
                    // become 12345.6, but any other character is refused.
                    if(!src.equals(".")) {
                        //不含小数点 限制100000
                        if(value.length() >= 5) {
                            return "";
                        }
                    }
                }

                // Overall cap: once the text holds 8 characters, as in 12345.67, nothing more is
                // accepted.
                if (value.length() >= 8) {
                    return "";
                }
                return null;
            }
        }};

        // setFilters replaces any filters the layout put on this field, such as a maxLength.
        mEditPriceWithTax.setFilters(filters);
    }

    /**
     * Renders mViolationInfo. Without a record, or with a record that has no photo URL, the form,
     * save and delete stay hidden; with a URL, the photo and the stored fields are shown. The
     * location row is refreshed in every case.
     */
    private void fillInvoiceData() {
        if (mViolationInfo != null) {
            refreshCarInfo();
            if (TextUtils.isEmpty(mViolationInfo.getBillUrl())) {
                mCarAddCarView.setPhotoStatus(0);
                mLayoutForms.setVisibility(View.GONE);
                mTxtSave.setVisibility(View.GONE);
                mTxtDelete.setVisibility(View.GONE);
            } else {
                mBillUrl = mViolationInfo.getBillUrl();
                mCarAddCarView.setPhotoStatus(1);
                // The widget's URL is set before handlePicArea so that it redraws with the saved
                // photo.
                mCarAddCarView.mSelectedPhotoUrl = mBillUrl;
                mCarAddCarView.handlePicArea();

                mLayoutForms.setVisibility(View.VISIBLE);
                mTxtSave.setVisibility(View.VISIBLE);
                mTxtDelete.setVisibility(View.VISIBLE);

                // setBoldText ignores empty values and the string "null", so a missing field keeps
                // its current placeholder.
                setBoldText(mEditPriceWithTax, mViolationInfo.getBuyprice());
                mBuyDate = TimeFormatter.formatDate(mViolationInfo.getBuydate());
                setBoldText(mTxtBuyDate, mBuyDate);
                setBoldText(mEditSalesOrganization, mViolationInfo.getShopName());
                // The record's city id replaces the default only when it is present. The name is
                // looked up in the city table with the city suffix character stripped, and it
                // stays at the default when the lookup finds nothing.
                if (!TextUtils.isEmpty(mViolationInfo.getCityid())) {
                    mCityId = mViolationInfo.getCityid();
                    CityItem cityItem = CityDao.getInstance().getCityById(mCityId);
                    if (cityItem != null) {
                        mCityName = cityItem.getCityName();
                        mCityName = mCityName.replace("市", "");
                    }
                }
            }

            // For status 2 or 3 the car row stops responding to taps, so the car cannot be
            // changed.
            if (mViolationInfo.getStatus() == 2 ||
                    mViolationInfo.getStatus() == 3) {
                mLayoutSelectCar.setClickable(false);
            }
        } else {
            mCarAddCarView.setPhotoStatus(0);
            mLayoutForms.setVisibility(View.GONE);
            mTxtSave.setVisibility(View.GONE);
            mTxtDelete.setVisibility(View.GONE);
        }

        setBoldText(mTxtLocation, mCityName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close: {
                // Finishes the host activity, not just this fragment.
                mActivity.finish();
                break;
            }
            case R.id.layout_select_car: {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_FROM, 160);
                bundle.putString("titlename", "选择车款");
                SelectCarByBrandFragmentActivity.open(mActivity, bundle);
                AnalyticsTracker.trackEvent(
                        ResourceUtils.toMap(new Object[]{
                                "page", "mycar_add_car_invoice",
                                "name", "添加/更换车辆",
                                "unid", "316"
                        }));
                break;
            }
            case R.id.layout_buy_date: {
                // Opens on the current mBuyDate so that a previously chosen date is preselected.
                showDatePicker(mBuyDate);
                break;
            }
            case R.id.layout_location: {
                openProvincePicker();
                break;
            }
            case R.id.button1: {
                // Each license button forwards to the injected InvoicePresenter and logs its event
                // only when that presenter exists.
                if (mInvoicePresenter != null) {
                    mInvoicePresenter.openDrivingLicense();
                    AnalyticsTracker.trackEvent(
                            ResourceUtils.toMap(new Object[]{
                                    "page", "mycar_add_car_invoice",
                                    "name", "驾驶证",
                                    "unid", "406"
                            }));
                }
                break;
            }
            case R.id.button2: {
                if (mInvoicePresenter != null) {
                    mInvoicePresenter.openOwnerCertification();
                    AnalyticsTracker.trackEvent(
                            ResourceUtils.toMap(new Object[]{
                                    "page", "mycar_add_car_invoice",
                                    "name", "认证车主入口",
                                    "unid", "352"
                            }));
                }
                break;
            }
            case R.id.txt_save: {
                // Saving needs both a passing validateInput and a record, but the analytics event
                // below is logged either way.
                if (validateInput() && mViolationInfo != null) {
                    String priceWithTax = mEditPriceWithTax.getText().toString();
                    // Normalises the price to at most two decimals without grouping: 12.50 becomes
                    // 12.5, and 100000 stays 100000 rather than 100,000. If parsing fails, the raw
                    // text is sent.
                    try {
                        float d = Float.parseFloat(mEditPriceWithTax.getText().toString());
                        NumberFormat mFormat = NumberFormat.getNumberInstance();
                        mFormat.setMaximumFractionDigits(2);
                        mFormat.setGroupingUsed(false);
                        priceWithTax = mFormat.format(d);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Car id and owner id come from the record; name, id card and bill car type
                    // are whatever the last OCR result left, possibly null.
                    mPresenter.saveInvoice(
                            mViolationInfo,
                            priceWithTax,
                            mBuyDate,
                            mCityId,
                            mEditSalesOrganization.getText().toString(),
                            mViolationInfo.getCarId(),
                            mRealName,
                            mIdCard,
                            mBillCarType,
                            mViolationInfo.getOwner_id(),
                            mBillUrl
                    );
                }
                AnalyticsTracker.trackEvent(
                        ResourceUtils.toMap(new Object[]{
                                "page", "mycar_add_car_invoice",
                                "name", "购车发票提交",
                                "unid", "322"
                        }));
                break;
            }
            case R.id.txt_delete: {
                // Confirming deletes by owner id through the presenter, while cancel only
                // dismisses the dialog. Event 323 is logged when the dialog opens, and 324 only on
                // confirmation.
                DialogUtil.showConfirmDialog(mActivity, getString(R.string.popup_title_invoice), "", getString(R.string.purchaseorder_clear),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mViolationInfo != null) {
                                    mPresenter.deleteInvoice(mViolationInfo.getOwner_id());
                                    AnalyticsTracker.trackEvent(
                                            ResourceUtils.toMap(new Object[]{
                                                    "page", "mycar_add_car_invoice",
                                                    "name", "确定重置购车发票",
                                                    "unid", "324"
                                            }));
                                }
                            }
                        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mActivity.dismissDialog();
                            }
                        });
                AnalyticsTracker.trackEvent(
                        ResourceUtils.toMap(new Object[]{
                                "page", "mycar_add_car_invoice",
                                "name", "删除购车发票",
                                "unid", "323"
                        }));
                break;
            }
        }
    }

    /**
     * Checks the car, then the photo, then the city, and shows a toast only for the first failure;
     * a null record is reported the same way as no car chosen.
     */
    private boolean validateInput() {
        boolean flag = true;
        if (mViolationInfo != null) {
            //没选车
            if (mViolationInfo.getCarId() == 0) {
                ToastUtil.show(ResourceUtils.getString(R.string.select_car_toast));
                flag = false;
            }
            //不显示表单，没上传凭证
            else if (TextUtils.isEmpty(mBillUrl)) {
                ToastUtil.show(ResourceUtils.getString(R.string.upload_photo_toast));
                flag = false;
            }
            //没选地点
            else if (TextUtils.isEmpty(mCityId) || TextUtils.isEmpty(mCityName)) {
                ToastUtil.show(ResourceUtils.getString(R.string.tip_invoce_province));
                flag = false;
            }
        } else {
            ToastUtil.show(ResourceUtils.getString(R.string.select_car_toast));
            flag = false;
        }
        return flag;
    }

    /**
     * EventBus calls this on the main thread. Only events whose origin value is 3 are handled, and
     * an event without a car summary is ignored.
     */
    public void onEventMainThread(ChatEvent.ChatSelectCar chatSelectCar) {
        if (chatSelectCar != null && chatSelectCar.getmFrom() == 3) {
            mCarSummary = chatSelectCar.getmCarSummary();
            if (mCarSummary != null) {
                mCarSummary.setmSerierId(chatSelectCar.getmSerialId());
            } else {
                return;
            }
            // Folds the picked car into the current record, which may be null, before
            // refreshCarInfo, which needs both values.
            mViolationInfo = MyCarsRepository.toViolationInfo(mCarSummary, mViolationInfo);
            refreshCarInfo();
        }
    }

    /**
     * Labels are updated only for non-empty parts, so earlier text stays when a part is missing.
     * The second line joins the year type, the character appended to it and a space, then the car
     * name.
     */
    public void refreshCarInfo() {
        if (mCarSummary != null) {
            if (!TextUtils.isEmpty(mCarSummary.getmSeriesName())) {
                mTxtCar1.setText(mCarSummary.getmSeriesName());
                mTxtCar1.setTextColor(ResourceUtils.getColor(R.color.r3));
            }
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(mCarSummary.getCar_YearType())) {
                sb.append(mCarSummary.getCar_YearType()).append("款").append(" ");
            }
            if (!TextUtils.isEmpty(mCarSummary.getCar_Name())) {
                sb.append(mCarSummary.getCar_Name());
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                mTxtCar2.setText(sb.toString());
                mTxtCar2.setTextColor(ResourceUtils.getColor(R.color.r3));
            }

            // Substitutes 1 for the {0} placeholder in the cover URL before loading; the photo
            // view is made visible only when a URL remains.
            String image = mViolationInfo.getCoverImg();
            if (!TextUtils.isEmpty(image) && image.contains("{0}")) {
                image = image.replace("{0}", "1");
            }
            if (!TextUtils.isEmpty(image)) {
                ImageLoader2.getInstance().displayImage(image, mImgCarPhoto);
                mImgCarPhoto.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result code 123 is handled as the invoice photo pick. On success the form and save
            // button appear (delete keeps its state), and the widget's URL becomes mBillUrl.
            // Recognition starts only when that URL is non-empty.
            case 123:
                if (resultCode == Activity.RESULT_OK) {
                    mLayoutForms.setVisibility(View.VISIBLE);
                    mTxtSave.setVisibility(View.VISIBLE);
                    mCarAddCarView.setPhotoStatus(1);
                    mBillUrl = mCarAddCarView.mSelectedPhotoUrl;
                    mCarAddCarView.handlePicArea();
                    if (!TextUtils.isEmpty(mCarAddCarView.mSelectedPhotoUrl))
                        mPresenter.recognizeInvoice(mCarAddCarView.mSelectedPhotoUrl);
                }
                break;
            case REQUEST_CODE_PROVINCE:
                handleCityResult(resultCode, data);
                break;
        }
    }

    public void openProvincePicker() {
        ProvinceActivity.openForResult(this, REQUEST_CODE_PROVINCE, 1);
    }

    /**
     * On success the id and name are stored even if empty, but the label changes only for a
     * non-empty id; data is dereferenced on RESULT_OK. Cancel and other codes leave the city
     * unchanged.
     */
    private void handleCityResult(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                mCityId = data.getStringExtra("cityid");
                mCityName = data.getStringExtra("cityname");
                if (!TextUtils.isEmpty(mCityId)) {
                    mTxtLocation.setText(mCityName);
                    mTxtLocation.setTextColor(ResourceUtils.getColor(R.color.r3));
                }
                break;

            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.loading_default));
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted to the UI thread, so this can be called from a background callback.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EasyProgressDialog.dismiss(mActivity);
            }
        });
    }

    @Override
    public void onOcrFailed() {

    }

    /**
     * Runs on the UI thread. Each recognised field replaces the form value, and an empty one
     * clears the value and shows a hint instead. A null model changes nothing.
     */
    @Override
    public void onOcrResult(final OCRResult<Invoice> model) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Invoice invoice = model.model;
                if(invoice != null) {
                    if(!TextUtils.isEmpty(invoice.priceWithTax)) {
                        mEditPriceWithTax.setText(invoice.priceWithTax);
                    }else{
                        mEditPriceWithTax.setText("");
                        mEditPriceWithTax.setHint("未能识别裸车价");
                    }
                    updateTypeface(mEditPriceWithTax);
                    // When the formatted date is empty, mBuyDate is reset to empty and the row
                    // shows a placeholder, so the date has to be picked again.
                    String buyDate = TimeFormatter.formatDate(invoice.buydate);
                    if(!TextUtils.isEmpty(buyDate)) {
                        mBuyDate = buyDate;
                        setBoldText(mTxtBuyDate, mBuyDate);
                    }else{
                        mBuyDate = "";
                        setPlaceholderText(mTxtBuyDate, "未能识别购买日期");
                    }
                    if(!TextUtils.isEmpty(invoice.salesOrganization)) {
                        mEditSalesOrganization.setText(invoice.salesOrganization);
                    }else{
                        mEditSalesOrganization.setText("");
                        mEditSalesOrganization.setHint("未能识别销售单位");
                    }
                    updateTypeface(mEditSalesOrganization);

                    // Kept only for the save request and not shown on screen.
                    mRealName = invoice.realname;
                    mIdCard = invoice.idcard;
                    mBillCarType = invoice.billcartype;
                    mFactoryModel = invoice.factoryModel;
                }
            }
        });
    }

    @Override
    public void finishPage() {
        mActivity.finish();
    }

    @Override
    public void resetData() {
        // Reloads this owner's record from the local car database, then clears every form value
        // and hides the form, matching the no-photo state of fillInvoiceData.
        mViolationInfo = CarDbManager.getInstance().getViolationInfo(mOwnerId);
        mBuyDate = "";
        mBillUrl = "";
        mRealName = "";
        mIdCard = "";
        mBillCarType = "";
        mFactoryModel = "";
        mCarAddCarView.setPhotoStatus(0);
        mLayoutForms.setVisibility(View.GONE);
        mTxtSave.setVisibility(View.GONE);
        mTxtDelete.setVisibility(View.GONE);
        mEditPriceWithTax.setText("");
        updateTypeface(mEditPriceWithTax);
        // mBillUrl was just cleared, so handlePicArea redraws the widget without a photo.
        mCarAddCarView.mSelectedPhotoUrl = mBillUrl;
        mCarAddCarView.handlePicArea();
        setPlaceholderText(mTxtBuyDate, "请选择购买日期");
        mEditSalesOrganization.setText("");
        updateTypeface(mEditSalesOrganization);
    }

    @Override
    public void setViolationInfo(CheckViolationInfo info) {
        mViolationInfo = info;
    }

    /**
     * Builds the car summary from the record, turning the numeric ids into strings, then renders
     * everything; with no record, mCarSummary is left as it was.
     */
    @Override
    public void loadData() {
        if (mViolationInfo != null) {
            mCarSummary = new CarSummary();
            mCarSummary.setmSerierId(mViolationInfo.getSerialId() + "");
            mCarSummary.setmSeriesName(mViolationInfo.getSerialName());
            mCarSummary.setCar_ID(mViolationInfo.getCarId() + "");
            mCarSummary.setCar_Name(mViolationInfo.getCarName());
        }

        fillInvoiceData();
    }

    @Override
    public boolean isActive() {
        // Reports attachment through isAdded, so it is false before the fragment is attached and
        // after it is removed.
        return isAdded();
    }

    public void bindPresenter(MyCarsInvoicePresenter presenter) {

    }

    /**
     * 显示日期选择
     */
    public void showDatePicker(String date) {
        // Opens the picker on the given yyyy-MM-dd date, or on today when that date is empty or
        // does not parse.
        Calendar cal = Calendar.getInstance();
        if (!ResourceUtils.isEmpty(date)) {
            try {
                Date dt = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                cal.setTime(dt);
                showDatePickerDialog(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            } catch (Exception e) {
                e.printStackTrace();
                Calendar cal2 = Calendar.getInstance();
                showDatePickerDialog(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH), cal2.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            showDatePickerDialog(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void showDatePickerDialog(int year, int month, int day) {

        try {

            DatePickerDialog dlg = null;

            // From API 21 the dialog uses the app theme; older versions use the default
            // constructor.
            if (Build.VERSION.SDK_INT >= 21) {
                dlg = new DatePickerDialog(mActivity,R.style.AppTheme,
                        this, year, month, day);
            }
            else {
                dlg = new DatePickerDialog(mActivity,
                        this, year, month, day);
            }

            dlg.getDatePicker().setMaxDate(System.currentTimeMillis());//设置最大日期为当前时间
            ResourceUtils.showDialog(mActivity, dlg);

        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, so no picker
            // appears.
            e.printStackTrace();
        }


    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        /**
         * 此处注意，传递过来的month值，0对应一年中的第一个月（一月，值为1）
         */
        month = month + 1;
        updateBuyDate(year, month, day);
    }

    /**
     * Zero-pads month and day to two digits, so month 3 and day 7 end in -03-07, and month 11 and
     * day 25 end in -11-25. The result is the same yyyy-MM-dd form that showDatePicker parses.
     */
    public void updateBuyDate(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        if (month <= 9) {
            final String str = "-0";
            sb.append(str);
        } else {
            sb.append("-");
        }
        sb.append(month);
        if (day <= 9) {
            final String str = "-0";
            sb.append(str);
        } else {
            sb.append("-");
        }
        sb.append(day);

        mBuyDate = sb.toString();
        setBoldText(mTxtBuyDate, mBuyDate);
    }

    public void setBoldText(TextView textView, String value) {
        // Empty values and the literal string null are skipped, leaving the view's current text
        // and style.
        if (TextUtils.isEmpty(value) || TextUtils.equals(value, "null")) {
            return;
        }
        textView.setTextColor(SkinManager.getInstance().getColorStateList(R.color.black));
        textView.setText(value);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Grey, regular-weight text marks an empty field; this only changes the display and leaves
     * mBuyDate unchanged.
     */
    public void setPlaceholderText(TextView textView, String value) {
        textView.setTextColor(SkinManager.getInstance().getColorStateList(R.color.w3));
        textView.setText(value);
        textView.setTypeface(Typeface.DEFAULT);
    }

    public void updateTypeface(EditText editText) {
        if (editText.getText().toString().length() == 0) {
            editText.setTypeface(Typeface.DEFAULT);
        } else {
            editText.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Clearing the URL makes validateInput ask for a new photo before the next save, while the
     * form stays visible.
     */
    @Override
    public void onDeletePhoto() {
        mBillUrl = "";
    }

    /**
     * Needed by the two license buttons, which do nothing without it.
     */
    public void setInvoicePresenter(InvoicePresenter invoicePresenter) {
        mInvoicePresenter = invoicePresenter;
    }

    @Override
    public void showOcrLoading() {
        // The widget is created in initViews, so these calls are skipped if they arrive before
        // that.
        if(mCarAddCarView!=null)
            mCarAddCarView.showOCRProgressLoading();
    }

    @Override
    public void dismissOcrLoading() {
        if(mCarAddCarView!=null)
            mCarAddCarView.dismissOCRProgressLoading();
    }


}
