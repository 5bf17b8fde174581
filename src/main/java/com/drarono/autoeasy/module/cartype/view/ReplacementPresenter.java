/*
 * Runs a trade-in request form: it takes the new car and dealer from a serialized Replacement in
 * the bundle, fills the form from saved preferences, and submits the user's entries through
 * ReplacementController. The constructor must run initData before initView, because initView
 * copies the fields into the views through the public setters. Picking the old car opens another
 * activity, while the registration month is set by onDateSet into yyyyMM. commit saves the name
 * and phone, validates, shows a loading dialog and sends the request. ReplacementCallBack then
 * either ends the activity or offers a follow-up dialog.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.ReplacementController;
import com.drarono.autoeasy.asyncontroller.SerialController;
import com.drarono.autoeasy.model.CarInfoNew;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.drarono.autoeasy.tool.AppUtils;
import presenter.InputValidator3;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.SpannableTextBuilder;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.CancelableDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the click listener for the old-car and license-date fields and as the date-set listener
 * for the date picker it opens, so one instance keeps all form state.
 */
@NBSInstrumented
public class ReplacementPresenter implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
    public static final String FROM_DEALER_FRAGMENT_HEAD = "from_dealer_fragment_head";
    public static final String ARG_REPLACEMENT = "arg_replacement";
    private final FragmentActivity mActivity;
    private ImageView mIvCarImage;
    private TextView mTvCarName;
    private TextView mTvDealerReferPrice;

    private EditText mEtName;

    private EditText mEtPhone;
    private TextView mTvCityName;

    private TextView mTvOldCar;


    private EditText mEtMileage;


    private TextView mTvLicenseDate;

    /**
     * Registration month formatted as year then two-digit month; it stays null until onDateSet
     * runs and is reset to an empty string if formatting fails, and check rejects both.
     */
    private String yyyyMM;

    private String mUserName;
    private String mUserPhone;

    private String mDealerName;

    private String mDealerId;

    private String mCarId;

    private String mCityId;
    private String mCityName;

    /**
     * Set only through setOldCarInfo; check refuses to submit while it is empty.
     */
    private String mOldCarId;
    private String mOldCarName;
    private String mOldCarMileage;


    private String mCarName;
    private String mCarYear;
    private String mCarImage;
    private String mSerialId;
    private String mSerialName;
    private String mCarReferPrice;
    private CancelableDialog mUploadDialog;
    /**
     * Number of tokens sent with the last request, kept so the success callback can report it as
     * the clue count.
     */
    private int mSelectedDealerCount;

    private String mFromWhere;
    /**
     * Held in a field so the button listeners created in customFavDialog can dismiss the dialog
     * they belong to.
     */
    private Dialog customDialog;

    public ReplacementPresenter(FragmentActivity mActivity, View rootView, Bundle bundle) {
        this.mActivity = mActivity;
        initData(bundle);
        initView(rootView);
    }

    private void initView(View rootView) {

        mIvCarImage = (ImageView) rootView.findViewById(R.id.iv_car_image);
        mTvCarName = (TextView) rootView.findViewById(R.id.tv_car_name);
        mTvDealerReferPrice = (TextView) rootView.findViewById(R.id.tv_dealer_refer_price);

        mEtName = (EditText) rootView.findViewById(R.id.et_name);

        mEtPhone = (EditText) rootView.findViewById(R.id.et_phone);

        mTvCityName = (TextView) rootView.findViewById(R.id.tv_city_name);

        mTvOldCar = (TextView) rootView.findViewById(R.id.tv_old_car);
        mTvOldCar.setOnClickListener(this);

        mEtMileage = (EditText) rootView.findViewById(R.id.et_mileage);

        mTvLicenseDate = (TextView) rootView.findViewById(R.id.tv_license_date);
        mTvLicenseDate.setOnClickListener(this);

        // These calls push the values loaded by initData into the views; the setters also reassign
        // the same fields, so the form renders exactly what the bundle and preferences held.
        setUserInfo(mUserName, mUserPhone);
        setCityInfo(mCityId, mCityName);
        setCarInfo(mCarId, mCarName, mCarYear, mCarImage, mCarReferPrice, mSerialId, mSerialName);
        setDealerInfo(mDealerId, mDealerName);

        mUploadDialog = new CancelableDialog(mActivity);
        mUploadDialog.setText(ResourceUtils.getString(R.string.loading));
    }

    /**
     * The bundle must carry a Replacement under ARG_REPLACEMENT, since its fields are read without
     * a null check. The city falls back to a fixed default id and name, and the name and phone
     * fall back to empty strings.
     */
    private void initData(Bundle bundle) {
        Replacement replacement = (Replacement) bundle.getSerializable(ARG_REPLACEMENT);
        mCarImage = replacement.carImage;
        mCarId = replacement.carId;
        mCarName = replacement.carName;
        mCarYear = replacement.carYear;
        mSerialId = replacement.serialId;
        mSerialName = replacement.serialName;
        mDealerId = replacement.dealerId;
        mDealerName = replacement.dealerName;
        mCarReferPrice = replacement.referPrice;
        mFromWhere = replacement.fromWhere;

        mCityId = PreferenceUtil.getString("cityid", "201");
        mCityName = PreferenceUtil.getString("cityname", "北京");
        mUserName = PreferenceUtil.getString("inputname", "");
        mUserPhone = PreferenceUtil.getString("usertel", "");

        // A saved phone wins; the account phone is used only when none is saved and the user is
        // logged in with a non-empty phone.
        if (TextUtils.isEmpty(mUserPhone)) {
            if (ResourceUtils.isLogin() && !TextUtils.isEmpty(UserInfo2.getPhone())) {
                mUserPhone = UserInfo2.getPhone();
            }
        }
    }

    /**
     * Builds the title as serial name, space, car name, then year plus the year unit, skipping any
     * part that is empty or the literal text null. For example, serial S, car C and year 2020 give
     * "S C 2020" followed by the unit string. The serial name is kept unchanged when the new value
     * is empty.
     */
    public void setCarInfo(String carId, String carName, String carYear, String carImage, String referPrice, String serialId, String serialName) {
        this.mCarId = carId;
        this.mCarName = carName;
        this.mCarYear = carYear;

        mSerialId = serialId;
        if (!TextUtils.isEmpty(serialName)) {
            mSerialName = serialName;
        }


        String carNameFormat = "";
        if (!TextUtils.isEmpty(mSerialName) && !TextUtils.equals("null", mSerialName)) {
            carNameFormat = carNameFormat + mSerialName;
            carNameFormat = carNameFormat + " ";
        }
        carNameFormat = carNameFormat + mCarName;

        if (!TextUtils.isEmpty(mCarYear) && !TextUtils.equals("null", mCarYear)) {
            carNameFormat = carNameFormat + " ";
            carNameFormat = carNameFormat + mCarYear;
            carNameFormat = carNameFormat + ResourceUtils.getString(R.string.year_unit);
        }
        mTvCarName.setText(carNameFormat);

        // With no image URL given, the image is looked up by car id; until that reply arrives, the
        // image view keeps whatever it showed before.
        this.mCarImage = carImage;
        if (!TextUtils.isEmpty(mCarImage)) {
            ImageLoader2.getInstance().displayImage(mCarImage, mIvCarImage);
        } else {
            SerialController.getCarInfo(carId, new NetCallback<CarInfoNew>() {
                @Override
                public void onSuccess(CarInfoNew carInfoNew) {
                    super.onSuccess(carInfoNew);
                    if (carInfoNew != null && !TextUtils.isEmpty(carInfoNew.carImage)) {
                        String carImage = carInfoNew.carImage;
                        // The returned image address is a template; its {0} placeholder is filled
                        // with 1 before loading.
                        carImage = carImage.replace("{0}", "1");
                        ImageLoader2.getInstance().displayImage(carImage, mIvCarImage);
                    }
                }
            });
        }

        // The price line is made visible and colored only when a price is given; with an empty
        // price this method leaves its visibility and text untouched.
        this.mCarReferPrice = referPrice;
        if (!TextUtils.isEmpty(mCarReferPrice)) {
            String dealerReferText = ResourceUtils.getString(R.string.dealer_price);
            mTvDealerReferPrice.setVisibility(View.VISIBLE);
            SpannableTextBuilder builder = new SpannableTextBuilder();
            builder.append(dealerReferText, new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.c9)));
            builder.append(mCarReferPrice, new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.theme_color_a01)));
            mTvDealerReferPrice.setText(builder);
        }
    }

    /**
     * Only stores the values; nothing on screen shows the dealer, and mDealerId is later sent with
     * the request.
     */
    public void setDealerInfo(String dealerId, String dealerName) {
        this.mDealerId = dealerId;
        this.mDealerName = dealerName;
    }

    public void setCityInfo(String cityId, String cityName) {
        this.mCityId = cityId;
        this.mCityName = cityName;
        mTvCityName.setText(mCityName);
    }

    public void setOldCarInfo(String serialId, String serialName, String carYear, String carName) {
        this.mOldCarId = serialId;
        this.mOldCarName = serialName;
        // The display text puts carName first, then serialName, then the year with its unit,
        // skipping carName and carYear when empty or the literal text null; for example carName A,
        // serialName B and no year give "A B".
        String oldCarNameFormat = "";
        if (!TextUtils.isEmpty(carName) && !TextUtils.equals("null", carName)) {
            oldCarNameFormat = oldCarNameFormat + carName;
            oldCarNameFormat = oldCarNameFormat + " ";
        }
        oldCarNameFormat = oldCarNameFormat + mOldCarName;


        if (!TextUtils.isEmpty(carYear) && !TextUtils.equals("null", carYear)) {
            oldCarNameFormat = oldCarNameFormat + " ";
            oldCarNameFormat = oldCarNameFormat + carYear;
            oldCarNameFormat = oldCarNameFormat + ResourceUtils.getString(R.string.year_unit);
        }
        mTvOldCar.setText(oldCarNameFormat);

    }

    public String getSerialId() {
        return mSerialId;
    }

    public String getCarId() {
        return mCarId;
    }

    public String getCityId() {
        return mCityId;
    }


    /**
     * Overwrites both edit texts, so any text the user already typed there is replaced.
     */
    public void setUserInfo(String userName, String userPhone) {
        this.mUserName = userName;
        this.mUserPhone = userPhone;

        mEtName.setText(mUserName);
        mEtPhone.setText(mUserPhone);

    }

    public void commit() {
        commit(null);
    }

    /**
     * Name and phone are saved before validation, so even rejected input is restored by initData
     * the next time the form opens. The request is sent only if check passes; tokens may be null,
     * which counts as zero selected dealers.
     */
    public void commit(ArrayList<String> tokens) {

        mUserName = mEtName.getText().toString();
        mUserPhone = mEtPhone.getText().toString();
        mOldCarMileage = mEtMileage.getText().toString();

        PreferenceUtil.put("inputname", mUserName);
        PreferenceUtil.put("usertel", mUserPhone);
        PreferenceUtil.commit();
        if (check(mUserName, mUserPhone, mOldCarMileage)) {
            ResourceUtils.showDialog(mActivity, mUploadDialog);
            mobClickAgent();
            // For example, three tokens give 3 here, and a null list gives 0.
            mSelectedDealerCount = tokens == null ? 0 : tokens.size();
            ReplacementController.getReplacement(mCarId, mOldCarId, mOldCarMileage, yyyyMM, mCityId, mUserName, mUserPhone, mDealerId, tokens, new ReplacementCallBack());
        }
    }

    private void mobClickAgent() {
        if (TextUtils.equals(mFromWhere, FROM_DEALER_FRAGMENT_HEAD)) {
            EventTracker.onEvent(mActivity, "car_model_newpricezhihuan_sub");
        }
    }

    /**
     * Checks run in a fixed order, name, name format, phone, phone format, old car, mileage,
     * registration date, and only the first failure shows a toast before returning false. Mileage
     * is checked only for emptiness.
     */
    private boolean check(String userName, String userPhone, String mMileage) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(ResourceUtils.getString(R.string.please_input_your_name));
            return false;
        }
        if (!InputValidator3.isValidChineseName(userName)) {
            ToastUtil.show(ResourceUtils.getString(R.string.name_type_error));
            return false;
        }

        if (TextUtils.isEmpty(userPhone)) {
            ToastUtil.show(ResourceUtils.getString(R.string.please_input_your_phone));
            return false;
        }
        if (!InputValidator3.isMobileNumber(userPhone)) {
            ToastUtil.show(ResourceUtils.getString(R.string.phone_type_error));
            return false;
        }

        // Both the stored id and the shown text must be non-empty.
        if (TextUtils.isEmpty(mOldCarId) || TextUtils.isEmpty(mTvOldCar.getText().toString())) {
            ToastUtil.show(ResourceUtils.getString(R.string.please_input_old_car));
            return false;
        }

        if (TextUtils.isEmpty(mMileage)) {
            ToastUtil.show(ResourceUtils.getString(R.string.please_input_car_mile));
            return false;
        }

        if (TextUtils.isEmpty(yyyyMM) || TextUtils.isEmpty(mTvLicenseDate.getText().toString())) {
            ToastUtil.show(ResourceUtils.getString(R.string.please_input_car_register_date));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the old-car and license-date views are registered in initView; other ids fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_old_car:
                Bundle bundle = new Bundle();
                // The picker is started with startActivity rather than for a result, so the chosen
                // old car does not come back through this method.
                bundle.putInt("from", 100);

                Intent intent = new Intent(mActivity, SelectCarByBrandFragmentActivity.class);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
                break;
            case R.id.tv_license_date:
                // The picker opens on the current date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog;
                // From API 21 the dialog uses the datePickerDialog theme; older versions use the
                // default theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    datePickerDialog = new DatePickerDialog(mActivity, R.style.datePickerDialog, this, year, month, day);
                } else {
                    datePickerDialog = new DatePickerDialog(mActivity, this, year, month, day);
                }
                ResourceUtils.showDialog(mActivity, datePickerDialog);
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * DatePicker months are zero-based, so the label adds one while the formatter reads the
     * Calendar directly; a monthOfYear of 0 shows month 1 and gives a yyyyMM ending in 01. The
     * label joins year, month and day with the localized unit strings.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        String year_calendar = ResourceUtils.getString(R.string.year_calendar);
        String month_calendar = ResourceUtils.getString(R.string.month_calendar);
        String date_calendar = ResourceUtils.getString(R.string.date_calendar);
        try {
            String date = year + year_calendar + (monthOfYear + 1) + month_calendar + dayOfMonth + date_calendar;
            mTvLicenseDate.setText(date);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.getDefault());
            yyyyMM = format.format(calendar.getTime());
        } catch (Exception e) {
            mTvLicenseDate.setText("");
            yyyyMM = "";
        }
    }

    /**
     * Handles the submit reply; both paths dismiss the loading dialog opened in commit.
     */
    private class ReplacementCallBack extends NetCallback<ArrayList<ReplacementController.ReplacementHolder>> {

        @Override
        public void onSuccess(ArrayList<ReplacementController.ReplacementHolder> replacementHolders) {
            ResourceUtils.dismissDialog(mActivity, mUploadDialog);

            // An empty or null reply only closes the loading dialog and leaves the form open
            // without a message.
            if (!CollectionUtils.isEmpty(replacementHolders)) {
                EventTracker.onEvent(mActivity, "zhihuan-right-interface");
                StatisticsUtils.onEvent("zhihuan-right-interface");
                embedStatisticsForReplaceCommit(mSelectedDealerCount);
                // The follow-up dialog is offered only when this saved flag is "1" and the first
                // returned holder has a non-empty dealer id; otherwise a success toast is shown
                // and the activity finishes.
                String state_askprice = PreferenceUtil.getString("sp_askprice_state", "0");
                String dealerid = replacementHolders.get(0).dealerid;

                if (TextUtils.equals("1", state_askprice) && !TextUtils.isEmpty(dealerid)) {
                    customFavDialog(dealerid);
                } else {
                    ToastUtil.show(R.string.upload_success);
                    mActivity.finish();
                }

            }
        }

        /**
         * Errors log an event and close the loading dialog; the form stays open so the user can
         * submit again.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            EventTracker.onEvent(mActivity, "zhihuan-Error-interface");
            ResourceUtils.dismissDialog(mActivity, mUploadDialog);
        }
    }


    /**
     * The orderid parameter receives the dealer id of the first holder from the reply.
     */
    private void customFavDialog(final String orderid) {
        float dm = ResourceUtils.getDensity(mActivity);
        String url = PreferenceUtil.getString("sp_askprice_img", "");

        if (!TextUtils.isEmpty(url)) {
            // The saved image template gets pixel sizes scaled by screen density; for density 2.0,
            // {0} becomes 460 and {1} becomes 200.
            url = url.replace("{0}", (int) (230 * dm) + "");
            url = url.replace("{1}", (int) (100 * dm) + "");
        }

        View customizeDialogView = View.inflate(mActivity, R.layout.dialog_confirm_zhihuan, null);
        ViewGroup.LayoutParams customizeDialogViewLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView img = (ImageView) customizeDialogView.findViewById(R.id.img);
        ImageLoader2.getInstance().displayImage(url, img);
        Button btn_submit_zhihuan = (Button) customizeDialogView.findViewById(R.id.btn_submit_zhihuan);
        Button btn_cancel_zhihuan = (Button) customizeDialogView.findViewById(R.id.btn_cancel_zhihuan);

        // This button only closes the dialog and the activity.
        btn_submit_zhihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ResourceUtils.dismissDialog(mActivity, customDialog);
                mActivity.finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // This button opens the mobile site built by getUrl and then finishes; if building the URL
        // throws, the exception is printed and the activity stays open with the dialog already
        // dismissed.
        btn_cancel_zhihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ResourceUtils.dismissDialog(mActivity, customDialog);
                try {
                    String url = getUrl(orderid);
                    MobileSiteActivity.open(mActivity, url, "1", "", false);
                    mActivity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        customDialog = new Dialog(mActivity, R.style.customdialog);
        customDialog.addContentView(customizeDialogView, customizeDialogViewLP);
        // Not cancelable, so the dialog can be left only through one of its two buttons.
        customDialog.setCancelable(false);
        ResourceUtils.showDialog(mActivity, customDialog);
    }

    /**
     * Joins the saved base URL with a query built from order, car, user, city and device details.
     * Each device value is read from the DeviceInfo singleton, and a failing read propagates to
     * the caller as a checked exception.
     */
    private String getUrl(String orderid) throws Exception {
        String deviceId = DeviceInfo.getInstance().getDeviceId();
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        int screenW = deviceInfo.getScreenWidth();
        int screenH = deviceInfo.getScreenHeight();
        // For example, a width of 1080 and a height of 1920 give "1080x1920".
        String screen = (screenW + "") + "x" + (screenH + "");
        String os = "Android" + DeviceInfo.getInstance().getOsVersion();
        String appVer = "android-" + AppUtils.getVersionName(mActivity);

        String language = DeviceInfo.getInstance().getLanguage();

        // LinkedHashMap iterates in insertion order, so the parameters reach toQueryString in the
        // order they are put here.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("sourceid", "13");
        params.put("orderid", orderid);
        params.put("csid", mSerialId);
        params.put("carid", mCarId);
        params.put("linkname", mUserName);
        params.put("mobile", mUserPhone);

        params.put("plid", mCityId);

        params.put("blockid", "21");

        params.put("deviceid", deviceId);
        params.put("screen", screen);
        params.put("os", os);
        params.put("appver", appVer);
        params.put("language", language);

        // The base URL is appended to as is, so it must already end in a form that accepts the
        // query text.
        String url = PreferenceUtil.getString("sp_askprice_url", "");
        LogUtil.debug("carapp", "config.shareType = ShareConfig.TYPE_NEWS;" + url);
        String temp = ResourceUtils.toQueryString(params);
        return url + temp;
    }


    /**
     * Reports the serial id, car id and the number of tokens sent with the submit as a single
     * analytics event.
     */
    private void embedStatisticsForReplaceCommit(int dealerCount) {
        Map<String, Object> params = new HashMap<>();
        params.put("carmodelid", mSerialId);// 车型Id
        params.put("carstyleid", mCarId);// 车款Id
        params.put("clue", dealerCount);
        AnalyticsTracker.trackEvent("car_models_summary_replace_ok", params);
    }

    /**
     * Serializable carrier passed in the bundle under ARG_REPLACEMENT and read once by initData.
     */
    @Keep
    public static class Replacement implements Serializable {


        private String referPrice;
        private String carImage;
        private String carId;
        private String carName;
        private String carYear;
        private String serialId;
        private String serialName;
        private String dealerId;
        private String dealerName;

        private String fromWhere;

        /**
         * Leaves fromWhere null, so mobClickAgent never fires its event for requests built this
         * way.
         */
        public Replacement(String carId, String carName, String carYear, String carImage, String serialId, String serialName, String dealerId, String dealerName, String referPrice) {
            this.carId = carId;
            this.carName = carName;
            this.carYear = carYear;
            this.carImage = carImage;
            this.serialId = serialId;
            this.serialName = serialName;
            this.dealerId = dealerId;
            this.dealerName = dealerName;
            this.referPrice = referPrice;
        }

        /**
         * fromFlag becomes fromWhere; passing FROM_DEALER_FRAGMENT_HEAD makes commit log an extra
         * submit event.
         */
        public Replacement(String carId, String carName, String carYear, String carImage, String serialId, String serialName, String dealerId, String dealerName, String referPrice, String fromFlag) {
            this.carId = carId;
            this.carName = carName;
            this.carYear = carYear;
            this.carImage = carImage;
            this.serialId = serialId;
            this.serialName = serialName;
            this.dealerId = dealerId;
            this.dealerName = dealerName;
            this.referPrice = referPrice;
            this.fromWhere = fromFlag;
        }
    }
}
