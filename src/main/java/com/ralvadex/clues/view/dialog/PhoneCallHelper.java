/*
 * Requests a phone number for a clue through CarGetPhoneNumModel and dials it. It falls back to a
 * caller-supplied number when the request fails, returns a result other than 1, or returns an
 * empty number. Each request method stores the activity and fallback in fields that the
 * asynchronous callbacks onRequestSuccess and onRequestFail read later. A newer request therefore
 * overwrites the values that an older, still-pending one will use. The constructor starts with the
 * cached phoneSetting and refreshes it from remote app config. dialNumber uses that setting, plus
 * the device brand and model, to choose between opening the dialer and placing the call directly
 * after asking for CALL_PHONE.
 */
package com.ralvadex.clues.view.dialog;

import io.reactivex.functions.Consumer;

import presenter.RequestCallback;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.bean.PhoneData;
import com.ralvadex.clues.bean.DraroNoCarResBean;
import com.ralvadex.clues.model.CarGetPhoneNumModel;
import com.ralvadex.clues.utils.AppSettingsUtils;
import com.ralvadex.clues.utils.DeviceUtils;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneCallHelper implements RequestCallback {
    public static final String REQUEST_TAG_PHONE = "phone";
    /**
     * Created lazily by the first request method and reused by every later request on this
     * instance.
     */
    private CarGetPhoneNumModel phoneModel;
    private Activity activity;
    private String fallbackPhone;
    private int requestType;
    /**
     * Holds the permission-denied dialog so that dismissDialog can close it later.
     */
    private Dialog dialog;
    private DialogButton dialogButton;
    /**
     * Set only through setCarParam and sent with every request. It is null if setCarParam was
     * never called.
     */
    private String carParam;
    public static final String BRAND_VIVO = "vivo"; // vivo 手机平台
    public static final String BRAND_ONEPLUS = "OnePlus"; // onePlus 手机平台
    public static final String BRAND_XIAOMI = "Xiaomi"; // 小米手机平台
    /**
     * Read from the cache when the object is created, so the last stored config applies until the
     * asynchronous fetch in the constructor replaces it.
     */
    private String phoneSetting = CacheManager.getInstance(CluesBundle.class).getString(
            "CAR_CLUES_CAR_PARAMS_PHONE_SETTING");

    public PhoneCallHelper() {
        // The fetch is asynchronous. On success the new value goes into phoneSetting and is also
        // written to the cache, so later instances start with it. Errors are ignored, which keeps
        // the cached value.
        AppConfigManager.getAppConfigAsync("draronoCar", DraroNoCarResBean.class)
                .subscribe(new Consumer<DraroNoCarResBean>() {
                    @Override
                    public void accept(DraroNoCarResBean carBean) throws Exception {
                        DraroNoCarResBean.TongHua tonghua = carBean.tonghua;
                        String text = tonghua.text;
                        phoneSetting = tonghua.value;
                        CacheManager cacheManager = CacheManager.getInstance(CluesBundle.class);
                        cacheManager.putString("CAR_CLUES_CAR_PARAMS_PHONE_SETTING", phoneSetting);
                        // commit() persists the putString, which is what lets a new instance read
                        // the value back in its field initializer.
                        cacheManager.commit();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 请求电话号码并拨打，请求失败或没有号码时拨打回退号码
     */
    public void requestPhoneNumber(@NonNull Activity activity, @NonNull String clueId, @NonNull int type, @NonNull String fallbackPhone, String pageType, String clueSource, String dealerIdEncode, String originalData) {
        // The callbacks dial fallbackPhone when no usable number comes back.
        this.fallbackPhone = fallbackPhone;
        this.activity = activity;
        this.requestType = type;
        if (phoneModel == null) {
            phoneModel = new CarGetPhoneNumModel();
        }
        // The fallback is also sent to the model. The outcome arrives in onRequestSuccess or
        // onRequestFail tagged REQUEST_TAG_PHONE.
        phoneModel.getPhone(REQUEST_TAG_PHONE, this, clueId, type, carParam, pageType, fallbackPhone, clueSource, dealerIdEncode, originalData);
    }

    /**
     * Function to send request to get phone when phone fallback is not needed.
     */
    public void requestPhoneNumberNoFallback(@NonNull Activity activity, @NonNull String clueId, @NonNull int type,
                                             @NonNull String fallbackPhone, String pageType, String clueSource,
                                             String dealerIdEncode, String originalData) {
        // The field is emptied, so a failed or empty result ends in the toast in dialNumber rather
        // than a call. The fallbackPhone argument is still sent with the request.
        this.fallbackPhone = "";
        this.activity = activity;
        this.requestType = type;
        if (phoneModel == null) {
            phoneModel = new CarGetPhoneNumModel();
        }
        phoneModel.getPhone(REQUEST_TAG_PHONE, this, clueId, type, carParam, pageType,
                fallbackPhone, clueSource, dealerIdEncode, originalData);
    }

    /**
     * 通过 getType2Phone 请求电话号码并拨打
     */
    public void requestType2PhoneNumber(@NonNull Activity activity, @NonNull String clueId, @NonNull String type, @NonNull String fallbackPhone, String pageType, String seriesId, String dealerIdEncode, String originalData) {
        this.fallbackPhone = fallbackPhone;
        this.activity = activity;
        this.requestType = requestType;
        if (phoneModel == null) {
            phoneModel = new CarGetPhoneNumModel();
        }
        // Unlike getPhone, this passes type as a String and seriesId in the slot the other methods
        // use for clueSource.
        phoneModel.getType2Phone(REQUEST_TAG_PHONE, this, clueId, type, carParam, pageType, fallbackPhone, seriesId, dealerIdEncode, originalData);
    }

    /**
     * 请求电话号码并拨打，不更新回退号码
     */
    public void requestPhoneNumberDirect(@NonNull Activity activity, @NonNull String carId, @NonNull int type, String pageType, String clueSource, String dealerId, String originData) {
        // fallbackPhone is not touched here. It keeps whatever an earlier request set, and stays
        // null on a fresh instance. A failure then dials that earlier number or shows the toast.
        this.activity = activity;
        this.requestType = type;
        if (phoneModel == null) {
            phoneModel = new CarGetPhoneNumModel();
        }
        phoneModel.getPhone(REQUEST_TAG_PHONE, this, carId, type, carParam, pageType, "", clueSource, dealerId, originData);
    }


    /**
     * 拿到电话之后的回调
     */
    @Override
    public void onRequestSuccess(String flag, Object response) {
        // Only REQUEST_TAG_PHONE is handled. A response that is null or not a PhoneData is
        // ignored, with no dialing and no toast.
        switch (flag) {
            case REQUEST_TAG_PHONE:
                if (response != null && response instanceof PhoneData) {
                    PhoneData res = (PhoneData) response;
                    // A result of 1 with a non-empty retValue dials that number. A result of 1
                    // with an empty value, or any other result, dials fallbackPhone.
                    if (res.getResult() == 1) {
                        String phone = res.getRetValue();
                        if (!TextUtils.isEmpty(phone)) {
                            dialNumber(phone);
                        } else {
                            dialNumber(fallbackPhone);
                        }
                    } else {
                        dialNumber(fallbackPhone);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String flag, Throwable response) {
        switch (flag) {
            case REQUEST_TAG_PHONE:
                // Every failure for this tag dials fallbackPhone, which shows the toast when the
                // fallback is empty or null.
                dialNumber(fallbackPhone);
                break;
        }
    }

    @Override
    public boolean canReceive() {
        // Always returning true means the model always delivers results to this helper.
        return true;
    }

    @Override
    public void onRequestStart(String flag) {

    }

    public void dialNumber(String phoneNumber) {
        // A null or empty number shows a try-again-later toast and stops.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("请稍后再试");
            return;
        }
        // The activity comes from the last request method. Calling dialNumber before any request
        // leaves it null.
        String brand = DeviceUtils.getBrand();
        String model = DeviceUtils.getModel();
        // The brand checks come before the phoneSetting checks. On the BRAND_ONEPLUS brand, or
        // BRAND_XIAOMI with model "MI 9", the dialer is opened whatever the setting is.
        if (BRAND_ONEPLUS.equalsIgnoreCase(brand)) { // OnePlus 机型直接打开拨号界面
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        } else if (BRAND_XIAOMI.equalsIgnoreCase(brand) && model.equals("MI 9")) { // 适配小米 MI 9
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        } else if ("1".equals(phoneSetting)) {
            // Only setting "1" places the call directly. ACTION_CALL needs CALL_PHONE at runtime,
            // so the call starts only in onGranted. Setting "2" and any other value, including
            // null, open the dialer instead.
            PermissionRequester.with(activity).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_CALL);
                    mIntent.setData(Uri.parse("tel:" + phoneNumber));
                    activity.startActivity(mIntent);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    // The denied dialog is kept in the dialog field for dismissDialog. Its second
                    // button opens the app settings and then dismisses the dialog.
                    dialog = DialogBuilder.create()
                            .setMessage("您可以进入设置界面开启该权限")
                            .setButtons(new DialogButton() {
                                @Override
                                public String text() {
                                    return "取消";
                                }
                            }, new DialogButton() {
                                @Override
                                public DialogClickListener clickListener() {
                                    return new DialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            AppSettingsUtils.openAppSettings(activity);
                                            dialog.dismiss();
                                        }
                                    };
                                }

                                @Override
                                public String text() {
                                    return "进入设置";
                                }
                            }).show(activity);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                    // With setCancelable(false), back presses and outside touches no longer close
                    // the dialog.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }, Manifest.permission.CALL_PHONE);
        } else if ("2".equals(phoneSetting)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        }
    }

    /**
     * Closes the permission dialog if it is showing and drops the reference. It does nothing when
     * no dialog was created.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Matches only strings made entirely of digits and hyphens, with at least one character. For
     * example, "010-1234" passes, while "" and "12 34" fail. A null argument throws from
     * matcher().
     */
    boolean isValidPhoneNumber(String phoneNum) {
        String phone = "[0-9-]+";
        Pattern pattern = Pattern.compile(phone);
        Matcher matcher = pattern.matcher(phoneNum);
        return matcher.matches();
    }

    /**
     * Applies to requests made after this call. A request already sent keeps the value it was sent
     * with.
     */
    public void setCarParam(String carParam) {
        this.carParam = carParam;
    }

    /**
     * type 为 1 时通过 getPhone 请求，否则通过 getType2Phone 请求
     */
    public void requestPhoneNumberByType(Activity activity, String carId,
                                         String serialId, int type, String fallback, String pageType,
                                         String clueSource, String dealerIdEncode, String originalData) {
        this.fallbackPhone = fallback;
        this.activity = activity;
        this.requestType = type;
        if (phoneModel == null) {
            phoneModel = new CarGetPhoneNumModel();
        }
        // Type 1 sends serialId as the id to getPhone. Any other type, for example 2, sends carId
        // and serialId to getType2Phone, so which id must be valid depends on type.
        if (1 == type) {
            phoneModel.getPhone(REQUEST_TAG_PHONE, this, serialId, type, carParam, pageType, fallback, clueSource,
                    dealerIdEncode, originalData);
        } else {
            phoneModel.getType2Phone(REQUEST_TAG_PHONE, this, carId, serialId, carParam, pageType, fallback, clueSource,
                    dealerIdEncode, originalData);
        }
    }

}
