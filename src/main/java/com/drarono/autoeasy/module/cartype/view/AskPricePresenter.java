/*
 * Drives a price-inquiry form. The constructor reads car, dealer, source and tracking values from
 * a Bundle built by setBundle, adds saved city and contact details from preferences, and binds
 * them all to views found in the given root view. commit reads and stores the typed name and
 * phone, validates them, shows a submitting dialog, records click events and sends the inquiry
 * through AskPriceController. The nested callback closes the dialog and records success
 * statistics. It then either shows a toast and finishes the activity, or, when a preference flag
 * is set, shows a follow-up dialog whose buttons finish the activity or open a web page built by
 * getUrl. Fields filled by the setters and by commit are shared with that callback and with
 * getUrl.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.AskPriceController;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.tool.AppUtils;
import presenter.InputValidator3;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.CancelableDialog;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AskPricePresenter {

    /**
     * Host activity: the context for dialogs and events, and the screen that is finished after a
     * successful submit or a follow-up dialog choice.
     */
    public final Activity mActivity;
    /**
     * Bundle keys written by setBundle and read back by initData; both sides must use these same
     * constants or the values arrive as null.
     */
    public static final String ARG_CAR_IMAGE = "imageurl";
    public static final String ARG_CAR_ID = "id";
    public static final String ARG_CAR_NAME = "name";
    public static final String ARG_CAR_YEAR = "year";
    public static final String ARG_CAR_SERIAL_ID = "serialid";
    public static final String ARG_CAR_SERIAL_NAME = "seriesname";
    public static final String ARG_CAR_DEALER_ID = "dealerid";
    public static final String ARG_CAR_DEALER_NAME = "dealername";
    public static final String ARG_FROM_WHERE = "fromwhere";
    public static final String ARG_TRACKER = "tracker";

    /**
     * Entry-source values stored under ARG_FROM_WHERE; mobClickAgent picks click events from them
     * and fromToSource turns them into numeric codes.
     */
    public static final String FROM_SERIES_HEAD = "series.head";
    public static final String FROM_SERIES_LIST = "series.list";
    public static final String FROM_DEALER_FRAGMENT_HEAD = "dealer.fragment.head";
    public static final String FROM_DEALER_FRAGMENT_LIST = "dealer.fragment.list";
    public static final String FROM_PHOTO_DETAIL_ACTIVITY = "photo.detail.activity";
    public static final String FROM_PROMOTION_RANK_DETAIL = "promotion.rank.detail";
    public static final String FROM_PROMOTION_RANK_DETAIL_CONTINUE = "promotion.rank.detail.continue";
    public static final String FROM_DEALER_DETAIL = "dealer.detail";
    public static final String FROM_NEWS_DETAIL = "news.detail";
    public static final String FROM_VIDEO_DETAIL = "news.detail.video";
    public static final String FROM_ON_SALE_ADAPTER = "on.sale.adapter";
    public static final String FROM_ON_DEEPLIMK = "scheml.deeplink";
    public static final String FROM_SERIAL_PARAM = "serial.param";
    public static final String FROM_CAR_COMPARE_RESULT = "car.compare.result";
    public static final String FROM_CALCULATOR_PARAM = "FROM_CALCULATOR_PARAM";
    public static final int PRE_PAGE_SIZE = 10;
    private EditText mEtName;
    private EditText mEtPhone;
    private TextView mTvCarName;
    private TextView mTvDealerName;
    private TextView mTvCityName;
    private ImageView mIvCarImage;
    /**
     * Progress dialog created once in initView and reused for every submit; it is shown after
     * validation passes and closed by either branch of the request callback.
     */
    private CancelableDialog mUploadDialog;
    /**
     * Filled from saved preferences in initData and replaceable through setCityInfo; the id is
     * sent with the request and as plid in the web page query.
     */
    private String mCityId;
    private String mCityName;
    private String mUserName;
    private String mUserPhone;

    private String mSerialId;
    private String mDealerId;
    private String mCarId;
    private String mCarName;
    private String mCarYear;
    private String mSerialName;
    private String mDealerName;
    private String mCarImage;
    private String mFromWhere; //询价入口来源
    private String mTrack;
    /**
     * Dealer count for the latest commit, 0 when no list was given; kept in a field because the
     * success callback reads it later for the clue statistic.
     */
    private int mSelectedDealerCount;

    /**
     * Packs the arguments under the ARG_ keys; any value may be null, and initData then reads it
     * back as null.
     */
    public static Bundle setBundle(String imageurl, String id, String name, String year, String serialid,
                                   String seriesname, String dealerid, String dealername,String fromwhere,String mTrack) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CAR_IMAGE, imageurl);
        bundle.putString(ARG_CAR_ID, id);
        bundle.putString(ARG_CAR_NAME, name);
        bundle.putString(ARG_CAR_YEAR, year);
        bundle.putString(ARG_CAR_SERIAL_ID, serialid);
        bundle.putString(ARG_CAR_SERIAL_NAME,seriesname);
        bundle.putString(ARG_CAR_DEALER_ID,dealerid);
        bundle.putString(ARG_CAR_DEALER_NAME,dealername);
        bundle.putString(ARG_FROM_WHERE, fromwhere);
        bundle.putString(ARG_TRACKER, mTrack);
        return bundle;
    }

    /**
     * initData must run first: initView finds the views and then pushes the loaded fields into
     * them through the setters.
     */
    public AskPricePresenter(Activity activity, View rootView, Bundle bundle) {
        mActivity = activity;
        initData(bundle);
        initView(rootView);
    }

    /**
     * The views are looked up before the setters run, because each setter writes both its field
     * and its view and would fail on a missing view.
     */
    private void initView(View rootView) {
        mIvCarImage = (ImageView) rootView.findViewById(R.id.ivCarThumb);
        mTvCarName = (TextView) rootView.findViewById(R.id.tvName);
        mTvDealerName = (TextView) rootView.findViewById(R.id.tvDealerName);
        mEtName = (EditText) rootView.findViewById(R.id.etUserName);
        mEtPhone = (EditText) rootView.findViewById(R.id.etUserPhone);
        mTvCityName = (TextView) rootView.findViewById(R.id.tvCityName);
        setUserInfo(mUserName, mUserPhone);
        setCityInfo(mCityId, mCityName);
        setCarInfo(mCarId, mCarName, mCarYear, mCarImage, mSerialId, mSerialName);
        setDealerInfo(mDealerId, mDealerName);
        mUploadDialog = new CancelableDialog(mActivity);
        mUploadDialog.setText(ResourceUtils.getString(R.string.ucom_submitting));
    }

    /**
     * Only fills fields and touches no view, so it can safely run before initView.
     */
    private void initData(Bundle bundle) {
        mCarImage = bundle.getString(ARG_CAR_IMAGE);
        mCarId = bundle.getString(ARG_CAR_ID);
        mCarName = bundle.getString(ARG_CAR_NAME);
        mCarYear = bundle.getString(ARG_CAR_YEAR);
        mSerialId = bundle.getString(ARG_CAR_SERIAL_ID);
        mSerialName = bundle.getString(ARG_CAR_SERIAL_NAME);
        mDealerId = bundle.getString(ARG_CAR_DEALER_ID);
        mDealerName = bundle.getString(ARG_CAR_DEALER_NAME);
        mFromWhere = bundle.getString(ARG_FROM_WHERE);
        mTrack = bundle.getString(ARG_TRACKER);
        // Saved city and contact details fall back to fixed defaults, and to empty strings for
        // name and phone, when nothing has been stored yet.
        mCityId = PreferenceUtil.getString("cityid", "201");
        mCityName = PreferenceUtil.getString("cityname", "北京");
        mUserName = PreferenceUtil.getString("inputname", "");
        mUserPhone = PreferenceUtil.getString("usertel", "");
        /** ---------- 本地没有电话且已登录时，使用账号中的电话 -------------- */
        if (TextUtils.isEmpty(mUserPhone) && ResourceUtils.isLogin()) {
            if (!TextUtils.isEmpty(UserInfo2.getPhone())) {
                mUserPhone = UserInfo2.getPhone();
            }
        }

    }

    /**
     * Needs initView to have found the views. The displayed name is built from the series name,
     * car name and year, skipping blank parts and the literal text "null".
     */
    public void setCarInfo(String carId, String carName, String year, String carImage, String serialId,String seriesName) {
        mCarId = carId;
        mCarName = carName;
        mCarYear = year;
        mSerialId = serialId;
        // An empty series name keeps the one already held, such as the value taken from the
        // Bundle.
        if (!TextUtils.isEmpty(seriesName)) {
            mSerialName = seriesName;
        }
        // Example: series "S", car "C", year "Y" without the year suffix gives "S C Y" plus the
        // suffix; an empty series gives "C Y" plus the suffix.
        String carFullName = "";
        if (!TextUtils.isEmpty(mSerialName) && !TextUtils.equals("null",mSerialName)) {
            carFullName += mSerialName;
            carFullName += " ";
        }
        carFullName += mCarName;
        if (!TextUtils.isEmpty(mCarYear) && !TextUtils.equals("null",mCarYear)) {
            carFullName += " ";
            carFullName += mCarYear;
            // The year suffix string is appended only when the year text does not already contain
            // it, so it is never doubled.
            if (!mCarYear.contains(ResourceUtils.getString(R.string.year))) {
                carFullName += ResourceUtils.getString(R.string.year);
            }
        }

        mTvCarName.setText(carFullName);

        // The image is loaded only for a non-empty URL; otherwise the image view keeps whatever it
        // showed before.
        mCarImage = carImage;
        if (!TextUtils.isEmpty(mCarImage)) {
            ImageLoader2.getInstance().displayImage(mCarImage, mIvCarImage);
        }
    }

    /**
     * An empty dealer name shows a fixed label; otherwise the name is inserted into the dealer
     * description format string.
     */
    public void setDealerInfo(String dealerId, String dealerName) {
        mDealerId = dealerId;
        mDealerName = dealerName;
        if (TextUtils.isEmpty(mDealerName)) {
            mTvDealerName.setText("询价车款");
        } else {
            mTvDealerName.setText(String.format(ResourceUtils.getString(R.string.ask_car_to_sale_desc), mDealerName));
        }
    }

    /**
     * These values only pre-fill the edit texts; commit reads the texts again, so later user edits
     * take precedence.
     */
    public void setUserInfo(String userName, String userPhone) {
        mUserName = userName;
        mUserPhone = userPhone;
        mEtName.setText(mUserName);
        mEtPhone.setText(mUserPhone);
    }

    public void setCityInfo(String cityId, String cityName) {
        mCityId = cityId;
        mCityName = cityName;
        mTvCityName.setText(mCityName);
    }
    /**
     * Submits without a dealer list, so the dealer count used for statistics is 0.
     */
    public void commit(){
        commit(null);
    }
    /**
     * The selected list may be null; it is passed to the controller as given and only its size is
     * kept here.
     */
    public void commit(ArrayList<String> selectedList) {
        mUserName = mEtName.getText().toString();
        mUserPhone = mEtPhone.getText().toString();
        // Typed values are saved before validation, so even rejected input is pre-filled next time
        // through initData.
        PreferenceUtil.put("inputname", mUserName);
        PreferenceUtil.put("usertel", mUserPhone);
        PreferenceUtil.commit();
        // On failed validation only an error event is logged; no dialog is shown and no request is
        // sent.
        if (!check(mUserName, mUserPhone)) {
            EventTracker.onEvent(mActivity, "price-Error-count");
            return;
        }
        ResourceUtils.showDialog(mActivity, mUploadDialog);
        mobClickAgent();
        // Stored before the request because the callback runs later and needs this count.
        mSelectedDealerCount = selectedList == null ? 0 : selectedList.size();
        // Asynchronous call; the submitting dialog stays up until AskPriceCallBack receives
        // success or error.
        AskPriceController.getAskPrice(mCarId,mCityId,mDealerId,mUserName,mUserPhone,selectedList,mTrack, new AskPriceCallBack());

    }
    /**---------- 打点统计询价按钮点击 -------------- */
    private void mobClickAgent() {
        // A general submit event is always sent, and at most one source event follows because the
        // sources are distinct strings. Dealer list and dealer detail share one event name, as do
        // news and video details. Sources with no branch here, such as deep link, car compare or
        // calculator, get only the general event.
        EventTracker.onEvent(mActivity, "car-model-xunjiapage-sub");
        if (TextUtils.equals(FROM_SERIES_HEAD, mFromWhere)) {
            EventTracker.onEvent(mActivity, "car-model-pricebutton-sub");
        }
        if (TextUtils.equals(FROM_SERIES_LIST, mFromWhere)) {
            EventTracker.onEvent(mActivity, "car-model-chexingxunjia-sub");
        }
        if (TextUtils.equals(FROM_DEALER_FRAGMENT_HEAD, mFromWhere)) {
            EventTracker.onEvent(mActivity, "car_model_newpricexunjia_sub");
        }
        if (TextUtils.equals(FROM_DEALER_FRAGMENT_LIST, mFromWhere)) {
            EventTracker.onEvent(mActivity, "car-model-trim-dealer-inquiry-sub");
        }
        if (TextUtils.equals(FROM_PHOTO_DETAIL_ACTIVITY, mFromWhere)) {
            EventTracker.onEvent(mActivity, "car-model-tupianxunjia-sub");
        }
        if (TextUtils.equals(FROM_PROMOTION_RANK_DETAIL, mFromWhere)) {
            EventTracker.onEvent(mActivity, "jiangjiapage-pricebutton-sub");
        }
        if (TextUtils.equals(FROM_DEALER_DETAIL, mFromWhere)) {
            EventTracker.onEvent(mActivity, "car-model-trim-dealer-inquiry-sub");
        }
        if (TextUtils.equals(FROM_NEWS_DETAIL, mFromWhere)) {
            EventTracker.onEvent(mActivity, "toutiao-article-xundijia-sub");
        }
        if (TextUtils.equals(FROM_VIDEO_DETAIL, mFromWhere)) {
            EventTracker.onEvent(mActivity, "toutiao-article-xundijia-sub");
        }
        if (TextUtils.equals(FROM_ON_SALE_ADAPTER, mFromWhere)) {
            EventTracker.onEvent(mActivity, "jiangjia-pricebutton-sub-click");
        }

    }

    /**
     * Checks the name first, then the phone, and shows a toast for the first failure only. Returns
     * true only when the name is non-empty and passes the Chinese-name rule and the phone is
     * non-empty and passes the mobile-number rule.
     */
    @SuppressWarnings("all")
    private boolean check(String userName, String userTel) {
        boolean ret = false;
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(ResourceUtils.getString(R.string.ask_input_user_name));
        } else if (!InputValidator3.isValidChineseName(userName)) {
            ToastUtil.show(ResourceUtils.getString(R.string.ask_invaild_user_name));
        } else if (TextUtils.isEmpty(userTel)) {
            ToastUtil.show(ResourceUtils.getString(R.string.ask_input_user_tel));
        } else if (!InputValidator3.isMobileNumber(userTel)) {
            ToastUtil.show(ResourceUtils.getString(R.string.ask_invaild_user_tel));
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Receives the controller result; both paths close the shared upload dialog.
     */
    private class AskPriceCallBack extends NetCallback<AskPriceController.AskPriceHolder> {

        @Override
        public void onSuccess(AskPriceController.AskPriceHolder askPriceHolder) {
            super.onSuccess(askPriceHolder);
            ResourceUtils.dismissDialog(mActivity, mUploadDialog);
            EventTracker.onEvent(mActivity, "price-right-interface");
            StatisticsUtils.onEvent("price-right-interface");
            embedStatisticsForAskPriceSubmitSuccess(mSelectedDealerCount);
            // The preference value "1" selects the follow-up dialog; any other value, including
            // the default "0", shows a success toast and finishes the activity.
            if (TextUtils.equals("1", PreferenceUtil.getString("sp_askprice_state", "0"))) {
                // The returned id is turned into a string and later sent as orderid by getUrl.
                customFavDialog(askPriceHolder.id + "");
            } else {
                ToastUtil.show(R.string.ask_submit_success);
                mActivity.finish();
            }
        }

        /**
         * On failure the dialog closes and the form stays open, so the user can edit and submit
         * again.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            EventTracker.onEvent(mActivity, "price-Error-interface");
            ResourceUtils.dismissDialog(mActivity, mUploadDialog);
        }
    }

    /**
     * Assigned in customFavDialog before the dialog is shown; the button listeners read it on
     * click, by which time it is set.
     */
    private Dialog customDialog;

    /**
     * Builds a non-cancelable dialog with an image and two buttons; both buttons dismiss it, and
     * each path that completes normally also finishes the activity.
     */
    private void customFavDialog(final String askid) {
        float density = ResourceUtils.getDensity(mActivity);
        String url = PreferenceUtil.getString("sp_askprice_img", "");
        if (!TextUtils.isEmpty(url)) {
            // Placeholders become pixel sizes scaled by screen density; for example, density 2.0
            // gives 460 for {0} and 200 for {1}, and density 1.5 gives 345 and 150, because the
            // int cast drops any fraction.
            url = url.replace("{0}", (int) (230 * density) + "");
            url = url.replace("{1}", (int) (density * 100) + "");
        }

        View contentView = View.inflate(mActivity, R.layout.common_dialog_askprice_push, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView img = (ImageView) contentView.findViewById(R.id.ivImage);
        ImageLoader2.getInstance().displayImage(url, img);
        Button btn_ok = (Button) contentView.findViewById(R.id.button_ok);
        Button btn_cancle = (Button) contentView.findViewById(R.id.button_cancel);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ResourceUtils.dismissDialog(mActivity, customDialog);
                mActivity.finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Opens the web page for this inquiry id and then finishes. If building the URL or opening
        // the page throws, the exception is printed and the activity stays open with the dialog
        // already closed.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ResourceUtils.dismissDialog(mActivity, customDialog);
                try {
                    MobileSiteActivity.open(mActivity, getUrl(askid), "1", "", false);
                    mActivity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        customDialog = new Dialog(mActivity, R.style.NobackDialog);
        customDialog.addContentView(contentView, lp);
        // The back key cannot close the dialog, so one of the two buttons must end it.
        customDialog.setCancelable(false);
        ResourceUtils.showDialog(mActivity, customDialog);
    }

    /**
     * Appends inquiry, car, contact, city and device details as a query string to a base URL read
     * from preferences.
     */
    private String getUrl(String askid) throws Exception {
        DeviceInfo mDeviceInfo = DeviceInfo.getInstance();
        String blockId = "21";

        String imsi = mDeviceInfo.getDeviceId();
        String screen = mDeviceInfo.getScreenWidth() + "x" + mDeviceInfo.getScreenHeight();
        String app = "android-" + AppUtils.getVersionName(mActivity);
        String sysinfo = "Android" + mDeviceInfo.getOsVersion();

        String language = mDeviceInfo.getLanguage();

        // --------------------------------------拼接参数
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // LinkedHashMap keeps insertion order, so the query parameters appear in the order they
        // are put.
        params.put("sourceid", "13");
        params.put("orderid", askid);
        params.put("csid", mSerialId);
        params.put("carid", mCarId);
        // Name and phone are the values read from the edit texts at the last commit.
        params.put("linkname", mUserName);
        params.put("mobile", mUserPhone);
        params.put("plid", mCityId);
        params.put("blockid", blockId);
        params.put("deviceid", imsi);
        params.put("screen", screen);
        params.put("os", sysinfo);
        params.put("appver", app);
        params.put("language", language);

        // -------------------------------------拼接整体url
        String url = PreferenceUtil.getString("sp_askprice_url", "");
        LogUtil.debug("drarono", "config.shareType = ShareConfig.TYPE_NEWS;" + url);
        // With no stored base URL, the result is just what toQueryString returns for these
        // parameters.
        url += ResourceUtils.toQueryString(params);
        return url;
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
     * Sends the success event with series id, car id, dealer count as clue, and the numeric source
     * code from fromToSource.
     */
    private void embedStatisticsForAskPriceSubmitSuccess(int selectedDealerCount){
        Map<String,Object> params = new HashMap<>();
        params.put("carmodelid",mSerialId);
        params.put("carstyleid",mCarId);
        params.put("clue",selectedDealerCount);
        params.put("source",fromToSource(mFromWhere));
        AnalyticsTracker.trackEvent("car_models_summary_askpriceok",params);

        // Video detail submissions get a second event with the same name and fixed page and source
        // values.
        if(TextUtils.equals(mFromWhere,FROM_VIDEO_DETAIL)){
            /** ---------- 视频详情页询价提交成功打点 -------------- */
            Map<String,Object> params1 = new HashMap<String, Object>();
            params1.put("page","video_detail");
            params1.put("objecttype","other");
            params1.put("viewtype","button");
            params1.put("source","24");
            params1.put("name","询底价提交成功");
            AnalyticsTracker.trackEvent("car_models_summary_askpriceok",params1);
        }

    }

    /**
     * Maps the entry source to a numeric code; unknown sources give 0, and a null source is
     * treated as unknown.
     */
    private int fromToSource(String from){
        int type = 0;
        // Null becomes an empty string because a switch on a null String throws
        // NullPointerException; an empty string falls through to the default 0.
        switch (from == null ? "" : from){
            case FROM_SERIES_HEAD://车型详情
                type= 1;
                break;
            case FROM_PHOTO_DETAIL_ACTIVITY:
                type=2;//图片详情询价
                break;
            case FROM_DEALER_FRAGMENT_HEAD:
                type=3;//车款详情询价
                break;
            case FROM_SERIES_LIST:
                type=4;
                break;
            case FROM_DEALER_FRAGMENT_LIST://车款列表询价
                type=5;
                break;
            case FROM_NEWS_DETAIL://图文新闻信息流询价
            // News and video details share code 6 through the fall-through.
            case FROM_VIDEO_DETAIL:
                type=6;
                break;
            case FROM_ON_SALE_ADAPTER:        //在售车型询价
                type=7;
                break;
            case FROM_DEALER_DETAIL:
                type=10;
                break;
            case FROM_PROMOTION_RANK_DETAIL:    //优惠详情询价
                type=11;
                break;
            case FROM_PROMOTION_RANK_DETAIL_CONTINUE:
                type=12; //优惠继续询价
                break;
            case FROM_ON_DEEPLIMK:
                type=13;
                break;
            case FROM_SERIAL_PARAM://车型详情参数询价
                type=20;
                break;
            case FROM_CAR_COMPARE_RESULT://车型对比询价
                type=21;
                break;
            case FROM_CALCULATOR_PARAM:    //购车计算器询价
                type=23;
                break;
        }
        return type;
    }
}
