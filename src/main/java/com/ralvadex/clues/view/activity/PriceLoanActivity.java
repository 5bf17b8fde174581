package com.ralvadex.clues.view.activity;

import presenter.ClueCallback;
import presenter.ClueSubmitPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.LoanHasNewBean;
import com.ralvadex.clues.bean.YichehuiDealerBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.utils.CodeCountdownHelper;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.KeyboardHelper;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.widget.CluesCityItemView;
import com.ralvadex.clues.widget.CluesCodeItemView;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.ralvadex.clues.widget.DraroNoHuiDealerContent;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.List;

/**
 * The loan application form ("贷款页面"): the offer texts and the city's dealers of the series,
 * name, phone, city and (logged out) an SMS code; the ticked dealers get a loan clue (type 3) and
 * the success page opens.
 */
public class PriceLoanActivity extends BaseCluesActivity<ClueSubmitPresenter> {

    private static final String TAG_HAS_NEW = "TAG_HAS_NEW";
    private static final String TAG_SEND_MESSAGE = "TAG_SEND_MESSAGE";
    private static final String TAG_DEALER_ADD = "TAG_DEALER_ADD";

    @BindView(R2.id.clues_ask_price_dealer_content)
    DraroNoHuiDealerContent draroNoHuiDealerContent;
    @BindView(R2.id.clues_ll_loading_conent)
    FrameLayout mLoadingConent;
    @BindView(R2.id.clues_ll_yixinchedai)
    LinearLayout mLlYixinChedai;
    @BindView(R2.id.clues_iv_yixinchedai_logo)
    ImageView mIvYixinLogo;
    @BindView(R2.id.clues_iv_yixinchedai_name)
    TextView mTvYixinName;
    @BindView(R2.id.clues_textview_rebate)
    TextView mTextViewRebate;
    @BindView(R2.id.clues_textview_new_loan_tip)
    TextView mTextViewNewLoanTip;
    @BindView(R2.id.clues_textview_confrim_tip_bottom)
    TextView cluesTextviewConfrimTipBottom;
    @BindView(R2.id.clues_ll_yixin_title)
    LinearLayout cluesyYixinTitle;
    @BindView(R2.id.clues_ll_root)
    LinearLayout cluesLlRoot;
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
    CluesCommitTipsItemView mCluesTipsView;

    String serialId;
    String carId;
    String cityId;
    String userName;
    String mobile;
    String verifyCode = "";
    String crdId;
    String crId;
    private boolean agreementChecked = true;
    private EditText phoneEdit;
    private TextView sendCodeView;
    private Loading loading;
    private PopupWindow popupWindow;
    private Unbinder unbinder;

    public static Intent createIntent(Activity activity, String serialId) {
        Intent intent = new Intent(activity, PriceLoanActivity.class);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    public static Intent createIntentWithCar(Activity activity, String serialId, String carId) {
        return createIntent(activity, serialId).putExtra("carId", carId);
    }

    @Override
    public ClueSubmitPresenter createPresenter() {
        return new ClueSubmitPresenter(this);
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
            loadHasNew();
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
        public void onShowPopup(String content, LinearLayout anchor, ImageView icon) {
            if (popupWindow == null) {
                popupWindow = CluesCommonUtils.showBrlPopup(PriceLoanActivity.this, anchor);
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
        serialId = getIntent().getStringExtra("serialId");
        carId = getIntent().getStringExtra("carId");
        cityId = CityIdProvider.getCityId();
        setContentView(R.layout.clues_activity_price_loan);
        unbinder = ButterKnife.bind(this);
        loading = Loading.create(this, mLoadingConent);
        loading.setLoadingListener(status -> loadHasNew());
        mLlYixinChedai.setVisibility(View.GONE);
        cluesyYixinTitle.setVisibility(View.GONE);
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
        commit.commitText = "申请贷款";
        commit.serialId = serialId;
        mCluesCommitItemView.bind(this, commit, formListener);
        mCluesTipsView.bind(this, commit, formListener);
        loadHasNew();
    }

    /** The offer texts and dealers of the series in the chosen city (loan clues are type 3). */
    private void loadHasNew() {
        presenter.loadHasNew(TAG_HAS_NEW, cityId, StringUtils.isEmpty(carId) ? serialId : carId, "", 3);
    }

    private void startCodeHelper() {
        if (phoneEdit == null || sendCodeView == null) {
            return;
        }
        new CodeCountdownHelper(sendCodeView, phoneEdit).setDuration(60000L)
                .setColors(R.color.clues_c_3377FF, R.color.clues_c_A7A7A7)
                .setSendCallback(phone -> presenter.submitMessage(TAG_SEND_MESSAGE,
                        phone != null && phone.contains("*") ? ClueConstants.mobile : phone));
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (TAG_HAS_NEW.equals(tag)) {
            loading.setStatus(Loading.Status.SUCCESS);
            LoanHasNewBean bean = result instanceof LoanHasNewBean ? (LoanHasNewBean) result : null;
            if (bean == null) {
                draroNoHuiDealerContent.setVisibility(View.GONE);
                return;
            }
            crdId = bean.getCrdId();
            crId = bean.getCrId();
            mTextViewRebate.setText(bean.getBenefit1() == null ? "" : bean.getBenefit1());
            mTextViewNewLoanTip.setText(bean.getBenefit2() == null ? "" : bean.getBenefit2());
            List<YichehuiDealerBean> dealers = bean.getDealerList();
            draroNoHuiDealerContent.setVisibility(CollectionUtils.isEmpty(dealers) ? View.GONE : View.VISIBLE);
            if (!CollectionUtils.isEmpty(dealers)) {
                for (int i = 0; i < dealers.size() && i < 3; i++) {
                    dealers.get(i).isSelect = true;
                }
                draroNoHuiDealerContent.setData(cityId, carId, crId, serialId, dealers);
            }
        } else if (TAG_SEND_MESSAGE.equals(tag)) {
            ToastUtils.show("验证码已发送");
        } else if (TAG_DEALER_ADD.equals(tag)) {
            CacheManager manager = CacheManager.getInstance(CluesBundle.class);
            manager.putString("CAR_CLUES_CAR_PARAMS_MOBILE", mobile);
            manager.putString("CAR_CLUES_CAR_PARAMS_CALL", userName);
            manager.commit();
            startActivity(PriceLoanSuccessActivity.newIntent(this, serialId, userName, mobile, "", "", ""));
            finish();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (TAG_HAS_NEW.equals(tag)) {
            loading.setStatus(Loading.Status.SUCCESS);
            draroNoHuiDealerContent.setVisibility(View.GONE);
        } else {
            ToastUtils.show(throwable.getMessage());
        }
    }

    private void submit() {
        EventorUtils2.trackClickRefType("shenqingdaikuan", serialId, "car_model");
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (YichehuiDealerBean dealer : draroNoHuiDealerContent.getSelectedList()) {
            ids.append(ids.length() == 0 ? "" : ",").append(dealer.id);
            names.append(names.length() == 0 ? "" : ",").append(dealer.address).append(dealer.name).append(":").append(dealer.id);
        }
        boolean valid = LoginHelper.isLoggedIn()
                ? CluesCommonUtils.validateNamePhonePrivacy(userName, mobile, agreementChecked)
                : CluesCommonUtils.validateVerifyForm(userName, mobile, verifyCode, agreementChecked);
        if (!valid) {
            return;
        }
        presenter.submitDealerDraronoHui(TAG_DEALER_ADD, carId, serialId, cityId, userName, mobile, verifyCode, crdId, crId,
                names.toString(), ids.toString(), "", "daikuan", "", 3, 1);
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
