package com.ralvadex.clues.view.activity;

import presenter.ClueCallback;
import presenter.PriceReducedAlertPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.utils.CodeCountdownHelper;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.KeyboardHelper;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.widget.CluesCityItemView;
import com.ralvadex.clues.widget.CluesCodeItemView;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesInfoItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;

/**
 * The price-drop alert form ("降价提醒"): the car, name, phone, city and an SMS code; on submit the
 * alert clue goes to priceAdd and a success toast closes the page.
 */
public class PriceReducedAlertActivity extends BaseCluesActivity<PriceReducedAlertPresenter> {

    private static final String TAG_GET_CAR_INFO = "TAG_GET_CAR_INFO";
    private static final String TAG_SEND_MESSAGE = "TAG_SEND_MESSAGE";
    private static final String TAG_PRICE_ADD = "TAG_PRICE_ADD";

    @BindView(R2.id.clues_car_info_view)
    CluesInfoItemView mCluesInfoItemView;
    @BindView(R2.id.clues_name_view)
    CluesNameItemView mCluesNameItemView;
    @BindView(R2.id.clues_phone_view)
    CluesPhoneItemView mCluesPhoneItemView;
    @BindView(R2.id.clues_city_view)
    CluesCityItemView mCluesCityItemView;
    @BindView(R2.id.clues_code_view)
    CluesCodeItemView mCluesCodeItemView;
    @BindView(R2.id.clues_commit_view)
    CluesCommitItemView mCluesCommitItemView;
    @BindView(R2.id.clues_tips_view)
    CluesCommitTipsItemView mCluesCommitTipsItemView;
    @BindView(R2.id.clues_rl_root)
    RelativeLayout cluesRlRoot;

    String serialId;
    String carId;
    String carTitle;
    String priceTitle;
    String region;

    private String userName;
    private String mobile;
    private String cityId;
    private String verifyCode = "";
    private boolean agreementChecked = true;
    private EditText phoneEdit;
    private TextView sendCodeView;
    private PopupWindow popupWindow;
    private Unbinder unbinder;

    public static Intent createIntent(Activity activity, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        Intent intent = new Intent(activity, PriceReducedAlertActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        return intent;
    }

    @Override
    public PriceReducedAlertPresenter createPresenter() {
        return new PriceReducedAlertPresenter(this);
    }

    private final ClueCallback formListener = new ClueCallback() {
        @Override
        public void onNameChanged(String text) {
            userName = text;
        }

        @Override
        public void onPhoneBind(EditText editText, String phone) {
            onPhoneChanged(editText, phone);
        }

        @Override
        public void onPhoneChanged(EditText editText, String phone) {
            phoneEdit = editText;
            mobile = !StringUtils.isEmpty(phone) && phone.contains("*") ? ClueConstants.mobile : phone;
            startCodeHelper();
        }

        @Override
        public void onCityIdChanged(String cId) {
            cityId = cId;
        }

        @Override
        public void onSendCodeViewReady(TextView codeView) {
            sendCodeView = codeView;
            startCodeHelper();
        }

        @Override
        public void onVerifyCodeInput(String code) {
            verifyCode = code;
        }

        @Override
        public void onAgreementChanged(boolean checked) {
            agreementChecked = checked;
        }

        @Override
        public void onCarSelected(String serialName, String serialId, String carId, String carName, String year) {
            PriceReducedAlertActivity.this.serialId = serialId;
            PriceReducedAlertActivity.this.carId = carId;
        }

        @Override
        public void onShowPopup(String content, LinearLayout anchor, ImageView icon) {
            if (popupWindow == null) {
                popupWindow = CluesCommonUtils.showBrlPopup(PriceReducedAlertActivity.this, anchor);
                popupWindow.setOnDismissListener(() -> popupWindow = null);
            }
        }

        @Override
        public void onSubmit(boolean auto) {
            submit();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        serialId = intent.getStringExtra("serialId");
        carId = intent.getStringExtra("carId");
        carTitle = intent.getStringExtra("ctitle");
        priceTitle = intent.getStringExtra("ptitle");
        region = intent.getStringExtra("crgn");
        cityId = CityIdProvider.getCityId();
        setContentView(R.layout.clues_activity_price_reduced_alert);
        unbinder = ButterKnife.bind(this);
        if (LoginHelper.isLoggedIn()) {
            mCluesCodeItemView.setVisibility(View.GONE);
        }
        CluesUserInfo info = new CluesUserInfo();
        info.serialId = serialId;
        mCluesNameItemView.bindData(this, info, formListener);
        mCluesPhoneItemView.bindData(this, info, formListener);
        mCluesCityItemView.bind(this, info, formListener);
        mCluesCodeItemView.bind(this, info, formListener);
        CluesUserInfo commit = new CluesUserInfo();
        commit.commitText = "降价提醒";
        commit.serialId = serialId;
        mCluesCommitItemView.bind(this, commit, formListener);
        mCluesCommitTipsItemView.bind(this, commit, formListener);
        presenter.loadCarInfo(TAG_GET_CAR_INFO, carId, cityId);
    }

    /** Acts once both the phone field and the send-code label are known. */
    private void startCodeHelper() {
        if (phoneEdit == null || sendCodeView == null) {
            return;
        }
        new CodeCountdownHelper(sendCodeView, phoneEdit).setDuration(60000L)
                .setColors(R.color.clues_c_3377FF, R.color.clues_c_A7A7A7)
                .setSendCallback(phone -> presenter.submitMessage(TAG_SEND_MESSAGE,
                        phone != null && phone.contains("*") ? ClueConstants.mobile : phone));
    }

    private void submit() {
        EventorUtils2.trackClickRefType("jiangjiatixing", serialId, "car_model");
        boolean needCode = !LoginHelper.isLoggedIn();
        boolean valid = needCode ? CluesCommonUtils.validateVerifyForm(userName, mobile, verifyCode, agreementChecked)
                : CluesCommonUtils.validateNamePhonePrivacy(userName, mobile, agreementChecked);
        if (!valid) {
            return;
        }
        LoadingDialog.show(this, "");
        presenter.submitPriceAdd(TAG_PRICE_ADD, "", cityId, serialId, carId, mobile, userName, verifyCode, "",
                ClueParams.safeString(carTitle), ClueParams.safeString(priceTitle), ClueParams.safeString(region),
                ClueParams.safeString(Eventor.getPageFrom()), String.valueOf(LoginHelper.getUserId()));
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (TAG_GET_CAR_INFO.equals(tag)) {
            if (result instanceof GetCarInfoBean) {
                GetCarInfoBean bean = (GetCarInfoBean) result;
                if (bean.getSerial() != null) {
                    serialId = String.valueOf(bean.getSerial().getSerialId());
                }
                if (bean.getCar() != null) {
                    carId = String.valueOf(bean.getCar().getCarId());
                }
                mCluesInfoItemView.bindData(this, bean, formListener);
            }
        } else if (TAG_SEND_MESSAGE.equals(tag)) {
            ToastUtils.show("验证码已发送");
        } else if (TAG_PRICE_ADD.equals(tag)) {
            LoadingDialog.dismiss(this);
            CacheManager manager = CacheManager.getInstance(CluesBundle.class);
            manager.putString("CAR_CLUES_CAR_PARAMS_MOBILE", mobile);
            manager.putString("CAR_CLUES_CAR_PARAMS_CALL", userName);
            manager.save();
            ToastUtils.show("设置成功，有降价信息会短信通知您");
            finish();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (TAG_PRICE_ADD.equals(tag)) {
            LoadingDialog.dismiss(this);
        }
        if (!TAG_GET_CAR_INFO.equals(tag)) {
            ToastUtils.show(throwable.getMessage());
        }
    }

    @OnClick(R2.id.clues_iamgeview_close)
    public void close() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardHelper.hideKeyboard(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardHelper.hideKeyboardOnTouch(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        CluesCommonUtils.dismissPopup(popupWindow);
    }
}
