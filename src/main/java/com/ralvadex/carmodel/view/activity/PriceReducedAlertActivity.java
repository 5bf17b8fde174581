/*
 * Screen where the user signs up for a price-drop alert on a car. On create it binds views,
 * pre-fills the name, city and phone, and asks the presenter for car details. The user can change
 * the city or car through chooser screens, whose results come back in onActivityResult. Requesting
 * an SMS code and confirming both go through the RequestPresenter. The presenter answers through
 * onRequestSuccess and onRequestFail, which tell the calls apart by their tag strings. A
 * successful submit shows a dialog that closes the screen when dismissed.
 */
package com.ralvadex.carmodel.view.activity;

import com.ralvadex.libcommon.address.view.CarCityChooseActivity;
import shared.ApiPath;
import presenter.DeviceInfo;
import com.drarono.root.image.ImageLoader;
import shared.RequestPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.GetCarInfoBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.utils.CarStatHelper;
import presenter.CityHelper;
import com.ralvadex.carmodel.utils.CountdownButtonHelper;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.PhoneValidator;
import com.ralvadex.carmodel.utils.StatEventBuilder;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.library.ylog.YLog;
import com.ralvadex.carmodel.utils.UserInfoHelper;

@NBSInstrumented()
public class PriceReducedAlertActivity extends BaseCarModelActivity {
    /**
     * Tags identify which presenter call a callback belongs to, and onRequestSuccess switches on
     * their values. They are final and set from literals, so they are constants and can serve as
     * case labels. Each must stay distinct.
     */
    private final String tagSendMessage = "TAG_SEND_MESSAGE";
    private final String tagPriceAdd = "TAG_PRICE_ADD";
    private final String tagGetCarInfo = "TAG_GET_CAR_INFO";
    /**
     * Extra names under which the city and car choosers return their pick as a JSON string.
     */
    private final String keyCity = "KEY_CITY";
    private final String keyCar = "KEY_CAR";
    /**
     * Request codes 1 and 2 let onActivityResult tell a city result from a car result.
     */
    private final int requestCityCode = 0x1;
    private final int requestCarCode = 0x2;

    /**
     * These view fields are filled by the generated binding in onCreate and set back to null by
     * unbind in onDestroy.
     */
    @BindView(R.id.carmodel_imageview_car_iamge)
    ImageView mImageviewCarIamge;
    @BindView(R.id.carmodel_textview_car_name)
    TextView mTextviewCarName;
    @BindView(R.id.carmodel_textview_name_value)
    EditText mTextviewNameValue;
    @BindView(R.id.carmodel_textview_city_arrow)
    ImageView mTextviewCityArrow;
    @BindView(R.id.carmodel_textview_city_value)
    TextView mTextviewCityValue;
    @BindView(R.id.carmodel_textview_phone_value)
    EditText mEditTextPhoneValue;
    @BindView(R.id.carmodel_textview_code_get)
    TextView mTextviewCodeGet;
    @BindView(R.id.carmodel_textview_code_value)
    EditText mTextviewCodeValue;
    @BindView(R.id.carmodel_textview_confrim)
    TextView mTextviewConfrim;
    @BindView(R.id.carmodel_textview_confrim_tip)
    TextView mTextviewConfrimTip;

    /**
     * Filled from the launch extras under these keys. serialId and carId are overwritten later by
     * the server's car info and by the car chooser.
     */
    @IntentParam(value = "csid")
    String serialId;
    @IntentParam(value = "carid")
    String carId;
    @IntentParam(value = "ctitle")
    String carTitle;
    @IntentParam(value = "ptitle")
    String priceTitle;
    @IntentParam(value = "crgn")
    String region;

    /**
     * Starts from CityHelper, is replaced by the city chooser, and must be non-empty for confrim
     * to submit.
     */
    String cityId;

    String userName;

    String phone;
    String verifyCode;

    String serialName;
    final String businessType = "6"; //降价提醒业务ID

    public NBSTraceUnit traceUnit;

    private CountdownButtonHelper countdownHelper;

    private Unbinder unbinder;
    /**
     * Each call builds a new RequestPresenter bound to this activity.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return buildPresenter();
    }

    @Override
    public BasePresenter2 getPresenter() {
        return buildPresenter();
    }

    public static Intent newIntent(Activity activity, String serialId,String carId,String carTitle,String priceTitle,String region){
        Intent intent = new Intent(activity,PriceReducedAlertActivity.class);
        intent.putExtra("csid",serialId);
        intent.putExtra("carid",carId);
        intent.putExtra("ctitle",carTitle);
        intent.putExtra("ptitle",priceTitle);
        intent.putExtra("crgn",region);
        return intent;
    }

    public RequestPresenter buildPresenter() {
        return new RequestPresenter(this);
    }

    /**
     * ButterKnife binding must run before initViews and loadUserInfo, since both write to the
     * bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_price_reduced_alert);
        unbinder = ButterKnife.bind(this);
        initViews();
        loadUserInfo();
        NBSTraceEngine.exitMethod();
    }


    /**
     * The name is pre-filled only for a logged-in user with a non-empty name. For the phone, a
     * number cached by an earlier confrim wins over the account phone. If both are empty, the
     * phone field stays blank and phone stays null.
     */
    private void loadUserInfo() {
        //加载登录用户的属性
        if (UserInfoHelper.isLogin()) { //是否登录
            String name = UserInfoHelper.getUserName(); //登录用户名
            if (!StringUtils.isEmpty(name)) {
                mTextviewNameValue.setText(name);
                userName = name;
            }
        }
        //加载定位信息 加载保存的城市信息
        cityId = CityHelper.getCityId(); //城市ID
        // The shown city name comes from the cache with a built-in default. It is read separately
        // from cityId above.
        String cityName = CacheManager.getInstance().getString("cityname", "北京"); //城市名
        mTextviewCityValue.setText(cityName);

        //加载手机
        String mobile = CacheManager.getInstance(CarModelBundle.class).getString("CAR_MODEL_CAR_PARAMS_MOBILE"); //填写过的手机号码
        YLog.d("sam-phone",mobile);
        if (!StringUtils.isEmpty(mobile)) {
            mEditTextPhoneValue.setText(mobile);
            phone = mobile;
        } else {
            if (UserInfoHelper.isLogin()) { //是否登录
                String userPhone = UserInfoHelper.getUserPhone();
                YLog.d("sam-phone",userPhone);
                if (!StringUtils.isEmpty(userPhone)) {
                    mEditTextPhoneValue.setText(userPhone);
                    phone = userPhone;
                }
            }
        }

        ((RequestPresenter) presenter).getCarInfo(tagGetCarInfo, serialId, carId);
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        // Characters 9 through 17 of the tip string become a link that opens a configured web
        // page, drawn underlined in grey. The string resource must be at least 17 characters long
        // for setSpan to accept this range.
        SpannableString spannable = new SpannableString(getString(R.string.carmodel_s_resuced_price_alert_tip));
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.carmodel_c_A7A7A7));
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                WebViewLauncher.open(PriceReducedAlertActivity.this, ApiPath.WebConfigItem.OTHER_URL);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 9, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTextviewConfrimTip.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mTextviewConfrimTip.setMovementMethod(LinkMovementMethod.getInstance());

        /**
         * 倒计时获取验证码按钮帮助类
         */
        countdownHelper = new CountdownButtonHelper(mTextviewCodeGet, mEditTextPhoneValue)
                .setCountdownMillis(60000L)
                .setColors(R.color.carmodel_c_3377FF, R.color.carmodel_c_A7A7A7)
                .setOnGetCodeListener(new CountdownButtonHelper.CountdownListener() {
                    @Override
                    public void onGetCode(String phone) {
                        ((RequestPresenter) presenter).sendMessage(tagSendMessage,
                                mEditTextPhoneValue.getText().toString().trim());
                    }
                });
    }

    @Override
    public void onRequestStart(String tag) {

    }

    /**
     * Tags not listed here, such as one from an unexpected caller, are ignored.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case tagGetCarInfo:
                showCarInfo((GetCarInfoBean) response);
                break;
            case tagSendMessage://请求处理
                ToastUtils.show("验证码已发送");
                break;
            case tagPriceAdd://请求处理
                // The dialog cannot be cancelled by back or an outside tap. Only an actual dismiss
                // closes it, and that dismiss finishes the activity.
                Dialog dialog = DialogBuilder.newBuilder()
                        .setTitle("设置成功")
                        .setMessage("有降价信息会短信通知您")
                        .setButton(new DialogButton() {
                            @Override
                            public String text() {
                                return "知道了";
                            }
                        })
                        .create(this);

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    /**
     * The same toast of the error message appears for every tag, whether car info, SMS code or
     * alert submission.
     */
    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
    }

    /**
     * 显示车款相关信息
     *
     * @param response
     */
    private void showCarInfo(GetCarInfoBean response) {
        if (response != null) {
            if (response.getSerial() != null && response.getCar() != null) {
                serialName = response.getSerial().getSerialName();
                String text = response.getSerial().getSerialName() + " " + response.getCar().getName() + " " + response.getCar().getYear() + "款";
                mTextviewCarName.setText(text);
                serialId = String.valueOf(response.getSerial().getSerialId());
                carId = String.valueOf(response.getCar().getCarId());
            }
            if (response.getSerial() != null && response.getSerial().getPicture() != null) {
                ImageLoader.load(response.getSerial().getPicture().replace("_{0}", "_4")).into(mImageviewCarIamge);
            }
        }
    }

    @OnClick(R.id.carmodel_iamgeview_close)
    public void close() {
        finish();
    }

    /**
     * Sends a click stat event, then opens the city chooser. The chosen city arrives in
     * onActivityResult under requestCityCode.
     */
    @OnClick({R.id.carmodel_textview_city_arrow, R.id.carmodel_textview_city_value})
    public void openCityActivity(View view) {
        //定位切换城市
        new StatEventBuilder.Builder().setSerialId(CarStatHelper.nullSafe(serialId))
                .setEventName("chengshiqiehuan")
                .setType(Eventor.Type.CLICK)
                .build().send();
        startActivityForResult(CarCityChooseActivity.createIntent(this, "降价提醒", keyCity), requestCityCode);
    }

    /**
     * Does nothing until serialId is non-empty. The picked car returns as JSON under keyCar with
     * requestCarCode.
     */
    @OnClick(R.id.carmodel_ll_car_item)
    public void goSelectCar() {
        if (!StringUtils.isEmpty(serialId)) {
            startActivityForResult(CarSelectorDetailActivity.createIntent(this, serialId, serialName, null, "PriceAskActivity", keyCar, 5, 1), requestCarCode);
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Both branches parse the JSON extra with the shared
     * Gson. When the holder returns a Gson, the parse goes through the tracing wrapper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCityCode:
                if (resultCode == RESULT_OK) {
                    String objStr = data.getStringExtra(keyCity);
                    Gson gson = GsonHolder.getGson();
                    CommonCityBean commonCityBean = (CommonCityBean) (!(gson instanceof Gson)
                            ? gson.fromJson(objStr, CommonCityBean.class)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, objStr, CommonCityBean.class));
                    if (commonCityBean != null) {
                        // A null shortName or cityId is replaced with "". confrim then treats the
                        // city as still unset, because cityId is empty.
                        if (commonCityBean.shortName == null) {
                            commonCityBean.shortName = "";
                        }
                        mTextviewCityValue.setText(commonCityBean.shortName);
                        if (commonCityBean.cityId == null) {
                            commonCityBean.cityId = "";
                        }
                        cityId = commonCityBean.cityId;
                    }
                }
                break;
            case requestCarCode:
                if (resultCode == RESULT_OK) {
                    String objStr = data.getStringExtra(keyCar);
                    Gson gson = GsonHolder.getGson();
                    CarSummary info = (CarSummary) (!(gson instanceof Gson)
                            ? gson.fromJson(objStr, CarSummary.class)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, objStr, CarSummary.class));
                    if (info != null) {
                        // The label is built like showCarInfo's, from the picker's series name,
                        // car name and year. Image and serialId update only when info.serial is
                        // non-null, but carId updates whenever info is non-null.
                        String text = info.getmSeriesName() + " " + info.getName() + " " + info.getYear() + "款";
                        mTextviewCarName.setText(text);
                        if (info.serial!=null){
                            String imgStr = info.getCarImg();
                            if(imgStr!=null){
                                ImageLoader.load(imgStr.replace("_{0}", "_4")).into(mImageviewCarIamge);
                            }
                            serialId = info.getmSerierId();
                        }
                        carId = info.getCarId();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in order, and the first failure shows a toast and returns: name, phone empty,
     * phone format, city, then code. A valid phone is cached before the city check, so it is
     * remembered for the next visit even if a later check fails.
     */
    @OnClick(R.id.carmodel_textview_confrim)
    public void confrim() {
        String name = mTextviewNameValue.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        userName = name;

        String value = mEditTextPhoneValue.getText().toString().trim();
        if (StringUtils.isEmpty(value)) {
            ToastUtils.show("请填写手机号");
            return;
        }

        if (!PhoneValidator.isValid(value)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        phone = value;
        CacheManager cache = CacheManager.getInstance(CarModelBundle.class);
        cache.putString("CAR_MODEL_CAR_PARAMS_MOBILE", phone);
        cache.commit();

        if (StringUtils.isEmpty(cityId)) {
            ToastUtils.show("请选择城市");
            return;
        }

        String code = mTextviewCodeValue.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.show("请输入手机验证码");
            return;
        }
        verifyCode = code;

        // The stat event is sent only once every check has passed, just before the request.
        new StatEventBuilder.Builder().setSerialId(CarStatHelper.nullSafe(serialId))
                .setEventName("jiangjiatixing")
                .setType(Eventor.Type.CLICK)
                .build().send();

        ((RequestPresenter) presenter).addPriceAlert(tagPriceAdd,
                businessType,
                cityId,
                serialId,
                carId,
                phone,
                userName,
                verifyCode,
                DeviceInfo.getDeviceId(this),
                CarStatHelper.nullSafe(carTitle),
                CarStatHelper.nullSafe(priceTitle),
                CarStatHelper.nullSafe(region),
                CarStatHelper.nullSafe(Eventor.getPageFrom()),
                CarStatHelper.nullSafe(UserInfoHelper.getUserId() + ""));
    }

    /**
     * Clears the ButterKnife bindings so the bound view fields are null after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * These lifecycle overrides only report each stage to the tracing instrumentation around the
     * super call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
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
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
