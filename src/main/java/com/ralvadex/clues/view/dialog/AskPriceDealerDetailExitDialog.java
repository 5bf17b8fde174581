package com.ralvadex.clues.view.dialog;

import presenter.CityLocator;
import presenter.RequestCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.utils.PhoneValidator;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * Shown when the user leaves a dealer's page: leave a phone number to get the dealer's lowest
 * price (an inquiry clue to that dealer), or call the dealer. Any way out dismisses it.
 */
public class AskPriceDealerDetailExitDialog extends Dialog implements RequestCallback {

    private final Activity activity;
    private final EditText phoneEdit;
    private final TextView titleView;
    private String serialId;
    private String carId;
    private String dealerId;
    private String dealerPhone;

    public AskPriceDealerDetailExitDialog(@NonNull Activity activity) {
        super(activity, R.style.clues_dialog);
        this.activity = activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.clues_dialog_dealer_exit, null, false);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        titleView = content.findViewById(R.id.clues_tv_exit_title);
        titleView.setText(getTitle());
        phoneEdit = content.findViewById(R.id.clues_et_exit_phone);
        String mobile = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_MOBILE");
        if (TextUtils.isEmpty(mobile) && LoginHelper.isLoggedIn()) {
            mobile = LoginHelper.getMobile();
        }
        phoneEdit.setText(mobile == null ? "" : mobile);
        content.findViewById(R.id.clues_img_close).setOnClickListener(v -> dismiss());
        content.findViewById(R.id.clues_textview_confrim).setOnClickListener(v -> submit());
        content.findViewById(R.id.clues_tv_exit_call).setOnClickListener(v -> call());
    }

    /** The dialog's heading; the group-buy variant has its own. */
    protected String getTitle() {
        return "留下手机号，获取本店最低价";
    }

    /** ctitle of the clue, telling which exit it came from. */
    protected String getClueTitle() {
        return "tuichujingxiaoshangxunjia";
    }

    public void setData(String serialId, String carId, String dealerId, String phone) {
        this.serialId = serialId;
        this.carId = carId;
        this.dealerId = dealerId;
        this.dealerPhone = phone;
    }

    private void submit() {
        String mobile = phoneEdit.getText().toString().trim();
        if (!PhoneValidator.isValid(mobile)) {
            ToastUtils.show("请填写正确的11位手机号");
            return;
        }
        String name = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_CALL");
        if (TextUtils.isEmpty(name) && LoginHelper.isLoggedIn()) {
            name = LoginHelper.getUserName();
        }
        RequestParams2 params = new RequestParams2();
        params.put("platFormId", 6);
        params.put("clueTypeId", 1);
        params.put("cityId", CityIdProvider.getCityId());
        params.put("csId", serialId);
        params.put("carId", carId);
        params.put("dealerIds", dealerId);
        params.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPTION_KEY_PLACEHOLDER"));
        params.put("name", CryptoUtils.encrypt(name, "ENCRYPTION_KEY_PLACEHOLDER"));
        params.put("ctitle", getClueTitle());
        params.put("longitude", CityLocator.getLongitudeCity());
        params.put("latitude", CityLocator.getLatitudeCity());
        params.put("locatedCityId", CityLocator.getLocatedCityId());
        CacheManager cache = CacheManager.getInstance(CluesBundle.class);
        cache.putString("CAR_CLUES_CAR_PARAMS_MOBILE", mobile);
        cache.save();
        CluesModel.getsInstance().inquiryAddNew("TAG_EXIT_INQUIRY", params.build(), this);
    }

    private void call() {
        if (!TextUtils.isEmpty(dealerPhone)) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dealerPhone)));
        }
        dismiss();
    }

    @Override
    public boolean canReceive() {
        return isShowing();
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        ToastUtils.show("提交成功，经销商会尽快联系您");
        dismiss();
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
    }
}
