/*
 * Loan application form screen. The route injector fills the car fields, then onCreate binds the
 * views and wires each input widget to one ClueCallback, which copies name, phone, code, channel
 * and agreement state into fields. A has-new request fills the benefit texts, the dealer list and
 * the crdId/crId ids. On submit, the selected dealers are joined into id strings, the form is
 * validated and the inquiry is posted through ClueSubmitPresenter. Results come back through
 * onRequestSuccess/onRequestFail, keyed by tag strings. A showCode of 1 opens a code dialog that
 * resubmits; other results cache the contact details and open the success screen.
 */
package com.ralvadex.clues.view.activity;

import presenter.ClueCallback;
import presenter.ClueSubmitPresenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.ralvadex.clues.bean.InquiryAddBean;
import com.ralvadex.clues.bean.LoanHasNewBean;
import com.ralvadex.clues.bean.YichehuiDealerBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.utils.CluesDataUtils;
import com.ralvadex.clues.utils.CodeCountdownHelper;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.KeyboardHelper;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.view.dialog.VerificationCodeDialog;
import com.ralvadex.clues.widget.CluesCityItemView;
import com.ralvadex.clues.widget.CluesCodeItemView;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.ralvadex.clues.widget.DraroNoHuiDealerContent;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.List;

@NBSInstrumented
@ActivityRouter(path = "xuanche/YCHLoan", pageName = "\u6613\u8f66\u60e0\u8d37\u6b3e", plugin = "draronoApp")
public class PriceLoanDraroNoHuiActivity extends BaseCluesActivity {

    /**
     * The injected fields are package-private because the generated ParamInjector in this package
     * assigns them directly; a missing extra leaves a String null and clueTypeId 0.
     */
    @IntentParam(key = "carId")
    String carId;
    @IntentParam(key = "serialId")
    String serialId;
    @IntentParam(key = "ptitle")
    String productTitle;
    @IntentParam(key = "ctitle")
    String carTitle;
    @IntentParam(key = "crgn")
    String carRegion;
    @IntentParam(key = "cluetypeId")
    int clueTypeId;
    /**
     * Filled by the item view callback (channel, phone, name) or by the has-new response (crdId),
     * and all passed into the presenter requests.
     */
    String channelId;
    String mobile;
    String userName;
    String crdId;
    int defaultCount;
    private Unbinder unbinder;
    private Loading loadingHelper;
    /**
     * Non-null only while the verification dialog is showing; its dismiss listener resets it, and
     * onRequestSuccess uses that to tell a first showCode response from a later one.
     */
    private VerificationCodeDialog verificationDialog;
    private EditText codeEditText;
    private TextView sendCodeView;
    /**
     * codeEditText and sendCodeView arrive from separate callbacks; the countdown is built only
     * once both are set.
     */
    private CodeCountdownHelper countDownTimer;
    /**
     * Kept so that only one city popup exists at a time; it is reset on dismiss and dismissed in
     * onDestroy.
     */
    private PopupWindow citySelectPopup;
    private InputMethodManager inputMethodManager;

    /**
     * These tags are compile-time constants (final with literal initializers), which lets
     * onRequestSuccess and onRequestFail use them as switch case labels.
     */
    private final String tagHasNew = "TAG_HAS_NEW";
    private final String tagSendMessage = "TAG_SEND_MESSAGE";
    private final String tagGetDealer = "TAG_GET_DEALER";
    private final String tagDealerAdd = "TAG_DEALER_ADD";
    private final String keyCity = "KEY_CITY";
    /**
     * Request type sent on a normal submit; a resubmit from the verification dialog sends 2
     * instead.
     */
    private final int defaultType = 1;
    String verifyCode = "";
    public String dealerInfo = "";

    /**
     * Starts checked, so the form validates unless the user unticks the agreement.
     */
    private boolean agreementChecked = true;
    private String crId;
    /**
     * Rebuilt by buildDealerIds on every submit, together with dealerInfo.
     */
    private String dealerIds = "";

    @BindView(R2.id.cluesy_ych_root)
    LinearLayout cluesLlRoot;
    @BindView(R2.id.view_city)
    CluesCityItemView  mCluesCityItemView;
    @BindView(R2.id.view_verify_code)
    CluesCodeItemView  mCluesCodeItemView;
    @BindView(R2.id.view_commit)
    CluesCommitItemView mCluesCommitItemView;
    @BindView(R2.id.view_name)
    CluesNameItemView  mCluesNameItemView;
    @BindView(R2.id.view_phone)
    CluesPhoneItemView mCluesPhoneItemView;
    @BindView(R2.id.cluesPoj_data_tips_ItemView)
    CluesCommitTipsItemView mCluesTipsView;
    @BindView(R2.id.text_view_new_loan_tip)
    TextView           mTextViewNewLoanTip;
    @BindView(R2.id.text_view_rebate)
    TextView           mTextViewRebate;
    @BindView(R2.id.cluesyYixin_title_layout)
    LinearLayout       cluesyYixinTitle;
    @BindView(R2.id.ychDealerContent)
    DraroNoHuiDealerContent draroNoHuiDealerContent;
    @BindView(R2.id.tv_yixin_chedai_name)
    TextView           mTvYixinName;
    @BindView(R2.id.ll_yixin_chedai)
    LinearLayout       mLlYixinChedai;
    @BindView(R2.id.iv_yixin_chedai_logo)
    ImageView          mIvYixinLogo;
    @BindView(R2.id.loading_ych_content)
    FrameLayout        mLoadingConent;

    public PriceLoanDraroNoHuiActivity() {
    }

    /**
     * When only the serial is given, carId is absent from the extras and stays null after
     * injection.
     */
    public static Intent newIntentBySerial(Activity context, String serialId) {
        Intent intent = new Intent(context, PriceLoanDraroNoHuiActivity.class);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    public static Intent newIntentBySerialAndCar(Activity context, String serialId, String carId) {
        Intent intent = new Intent(context, PriceLoanDraroNoHuiActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        return intent;
    }


    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    public ClueSubmitPresenter createPresenter() {
        return new ClueSubmitPresenter(this);
    }

    /**
     * ButterKnife must bind before initLoadingAndViews and initItemViews, because both use the
     * bound views; initItemViews also sends the first has-new request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing start and end calls bracket the creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_price_loan_ych);
        unbinder = ButterKnife.bind(this);
        initLoadingAndViews();
        initItemViews();
        CluesDataUtils.recordCarView(serialId, carId, "", "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void requestHasNew() {
        // Assumes the presenter is the ClueSubmitPresenter built by createPresenter; the tag sends
        // the response to the tagHasNew branch.
        ClueSubmitPresenter submitPresenter = ((ClueSubmitPresenter) presenter);
        submitPresenter.loadHasNew(tagHasNew, carId, serialId, channelId, clueTypeId);
    }

    private void initLoadingAndViews() {
        loadingHelper = Loading.create(this, mLoadingConent);
        // The listener ignores the status it is given and re-sends the has-new request each time
        // it fires.
        loadingHelper.setLoadingListener(status -> requestHasNew());
        // A logged-in user fills in no SMS code, which matches the validation choice made in
        // submitLoanApply.
        if (LoginHelper.isLoggedIn()) {
            mCluesCodeItemView.setVisibility(View.GONE);
        }
        // Attaching a listener makes the root view clickable; onRootClick has an empty body.
        cluesLlRoot.setOnClickListener(PriceLoanDraroNoHuiActivity::onRootClick);
    }

    private void startSendCodeTimer() {
        // Called from both onPhoneInput and onSendCodeViewReady, so whichever arrives second
        // creates the helper, and each later call replaces it with a new one. The duration is
        // 60000 ms, which is 60 seconds.
        if (sendCodeView != null && codeEditText != null) {
            countDownTimer = new CodeCountdownHelper(sendCodeView, codeEditText).setDuration(60000L)
                    .setColors(R.color.clues_c_3377FF, R.color.clues_c_A7A7A7).setSendCallback(phone -> {
                EventorUtils2.trackClickRefType("huoquyanzhengma", serialId, "car_model");
                // An empty phone sends no code request, although the click is still tracked.
                if (!StringUtils.isEmpty(phone)) {
                    // a masked number means the saved phone number is used
                    if (phone.contains("*")) {
                        ((ClueSubmitPresenter) presenter).submitMessage(tagSendMessage, ClueConstants.mobile);
                    } else {
                        ((ClueSubmitPresenter) presenter).submitMessage(tagSendMessage, phone);
                    }
                }
            });
        }
    }

    private void initItemViews() {
        // The input rows share one info object holding only serialId; the commit and tips rows get
        // a second object that also carries the button text.
        CluesUserInfo info = new CluesUserInfo();
        info.serialId = serialId;
        mCluesPhoneItemView .bindData(this, info, itemViewCallback);
        mCluesNameItemView  .bindData(this, info, itemViewCallback);
        mCluesCityItemView  .bind(this, info, itemViewCallback);
        mCluesCodeItemView  .bind(this, info, itemViewCallback);
        info = new CluesUserInfo();
        info.commitText = "申请分期";
        info.serialId = serialId;
        mCluesCommitItemView.bind(this, info, itemViewCallback);
        mCluesTipsView      .bind(this, info, itemViewCallback);
        requestHasNew();
    }

    /**
     * The single callback for every form row: each input is copied into an activity field, and
     * those fields are read later by submitLoanApply.
     */
    ClueCallback itemViewCallback = new ClueCallback() {
        @Override
        public void onNameInput(String name) {
            userName = name;
        }

        @Override
        public void onPhoneInput(EditText codeEditText, String phone) {
            // A masked number is replaced by ClueConstants.mobile, so the masked digits are
            // never submitted.
            if (!StringUtils.isEmpty(phone) && phone.contains("*")) {
                mobile = ClueConstants.mobile;
            } else {
                mobile = phone;
            }
            // The code input is stored so startSendCodeTimer can attach the countdown to it.
            PriceLoanDraroNoHuiActivity.this.codeEditText = codeEditText;
            startSendCodeTimer();

        }

        @Override
        public void onChannelInput(String data) {
            channelId = data;
        }

        @Override
        public void onCarSelected(String inquiredCars, String serialId, String carId, String carTitle, String year) {
            // Only the fields change here; no has-new request is sent until onSerialSelected
            // fires.
            PriceLoanDraroNoHuiActivity.this.serialId = serialId;
            PriceLoanDraroNoHuiActivity.this.carId = carId;
        }

        @Override
        public void onSerialSelected(String requestSerailId) {
            // The reload uses the carId and serialId fields, not requestSerailId.
            requestHasNew();
        }

        @Override
        public void onSubmitClick(boolean enableJustEyes) {

            // The click event is sent before validation, so it is recorded even when the form is
            // rejected.
            new EventorUtils2.Builder().setRefId(ClueParams.toRefId(serialId)).setContentTitle("yichehuishenqingdaikuan")
                    .setEventType(Eventor.Type.CLICK).build().send();

            submitLoanApply();
        }

        @Override
        public void onPreview() {
        }

        @Override
        public void onSendCodeViewReady(TextView sendCodeView) {
            PriceLoanDraroNoHuiActivity.this.sendCodeView = sendCodeView;
            startSendCodeTimer();
        }

        @Override
        public void onVerifyCodeInput(String verifyCode) {
            PriceLoanDraroNoHuiActivity.this.verifyCode = verifyCode;
        }

        @Override
        public void onReset() {

        }

        @Override
        public void onAgreementChanged(boolean agreementChecked) {
            PriceLoanDraroNoHuiActivity.this.agreementChecked = agreementChecked;
        }

        @Override
        public void onCheckChanged(boolean checked1, boolean checked3, boolean checked5) {
        }

        @Override
        public void onItemClick(int clickType, Object message, View view, int positon) {
        }

        @Override
        public void onRefresh() {

        }

        @Override
        public void onCityPopupRequest(String cityName, LinearLayout contentView, ImageView arrowView) {
            // A second request while the popup is open is ignored.
            if (citySelectPopup == null) {
                citySelectPopup = CluesCommonUtils.showBrlPopup(PriceLoanDraroNoHuiActivity.this, contentView);
                citySelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        citySelectPopup = null;
                    }
                });
            }
        }
    };

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        // Responses are told apart by the tag passed to the presenter request; a tagSendMessage
        // success needs no UI change.
        switch (tag) {
            case tagHasNew:
                LoanHasNewBean newBean = (LoanHasNewBean) object;
                this.showHasNewResult(newBean, draroNoHuiDealerContent, channelId, carId, "", serialId);
                break;
            case tagSendMessage:
                break;
            case tagDealerAdd:
                final InquiryAddBean addBean = (InquiryAddBean) object;
                // A null bean or any showCode other than 1 ends the flow: an open dialog is closed
                // and the result screen opens.
                if (addBean == null || addBean.getShowCode() != 1) {
                    if (verificationDialog != null) {
                        verificationDialog.dismiss();
                    }
                    handleInquiryResult(addBean);
                } else {
                    // The first showCode-1 response opens the dialog; a showCode-1 response while
                    // it is open (the resubmit) closes it and proceeds.
                    if (verificationDialog == null) {
                        verificationDialog = new VerificationCodeDialog(this, mobile, serialId);
                        verificationDialog.show();
                        verificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                verificationDialog = null;
                            }
                        });
                        verificationDialog.setCodeListener(new VerificationCodeDialog.CodeInputListener() {
                            @Override
                            public void onCodeInput(String code) {
                                // Only a full 6-character code resubmits; the request repeats the
                                // normal submit with the entered code and type 2, and its response
                                // comes back through tagDealerAdd.
                                if (!StringUtils.isEmpty(code) && code.length() == 6) {
                                    verificationDialog.showProgress();
                                    ((ClueSubmitPresenter) presenter).submitDealerDraronoHui(tagDealerAdd, carId, serialId, channelId, userName, mobile, code, crdId, crId, dealerInfo, dealerIds, productTitle, carTitle, carRegion, clueTypeId, 2);
                                }
                            }
                        });
                    } else {
                        verificationDialog.dismiss();
                        handleInquiryResult(addBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        // A has-new failure gets no action here; a dealer-add error is shown inside the dialog
        // when it is open, otherwise as a toast.
        switch (tag) {
            case tagHasNew:
                break;
            case tagSendMessage:
                ToastUtils.show(error.getMessage());
                break;
            case tagDealerAdd:
                if (verificationDialog != null) {
                    verificationDialog.showErrorMessage(error.getMessage());
                } else {
                    ToastUtils.show(error.getMessage());
                }
                break;
            default:
                break;
        }
    }


    private void handleInquiryResult(InquiryAddBean addBean) {
        // Both paths cache the contact details and open the success screen; the bean is passed on
        // only when hasInquired is 1 and exactly six similar cars came back.
        if (addBean != null && addBean.getHasInquired() == 1 && addBean.getSimilarCars() != null && addBean.getSimilarCars().size() == 6) {
            saveCarParams();
            navigateToSuccess(addBean, "", serialId);
        } else {
            saveCarParams();
            navigateToSuccess(null, "", serialId);
        }
    }


    /**
     * The success intent is built from the activity fields, not from addBean or province; finish()
     * removes the form from the back stack.
     */
    private void navigateToSuccess(InquiryAddBean addBean, String province, String serialId) {
        //申请成功
        startActivity(PriceLoanSuccessActivity.newIntent(this, serialId, userName, mobile, "", productTitle, carRegion));
        finish();
    }

    /**
     * crdId and crId are kept for the later submit. Null benefit texts show as empty strings, and
     * the drawables on the rebate text are cleared.
     */
    private void showHasNewResult(LoanHasNewBean newBean, DraroNoHuiDealerContent dealerContent, String channelId, String carId, String activityTablet, String serialId) {
        if (newBean != null) {
            crdId = newBean.getCrdId();
            crId = newBean.getCrId();
            String benefit1 = newBean.getBenefit1();
            String benefit2 = newBean.getBenefit2();
            mTextViewRebate.setText(benefit1 == null ? "" : benefit1);
            mTextViewRebate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mTextViewRebate.setVisibility(View.VISIBLE);
            mTextViewNewLoanTip.setText(benefit2 == null ? "" : benefit2);
            mTextViewNewLoanTip.setVisibility(View.VISIBLE);

            // With an empty dealer list, the dealer content keeps whatever data it already had.
            if (!CollectionUtils.isEmpty(newBean.getDealerList())) {
                List<YichehuiDealerBean> dealerBeans = newBean.getDealerList();
                dealerBeans = markTopDealersSelected(dealerBeans);
                dealerContent.setData(channelId, carId, activityTablet, serialId, dealerBeans);
            }
        }
        // Runs even when newBean is null, so the loading view always leaves its loading state
        // after a successful response.
        loadingHelper.setStatus(Loading.Status.SUCCESS);
    }

    /**
     * Preselects the first min(size, 3) dealers in place. For example, 5 dealers mark indexes 0 to
     * 2, and 2 dealers mark both.
     */
    private List<YichehuiDealerBean> markTopDealersSelected(List<YichehuiDealerBean> dealerBeans) {
        int selectedCount = dealerBeans.size() > 3 ? 3 : dealerBeans.size();
        for (int i = 0; i < selectedCount; i++) {
            dealerBeans.get(i).isSelect = true;
        }
        return dealerBeans;
    }

    @OnClick(R2.id.title_back_iv)
    public void close() {
        finish();
    }

    /**
     * Dealer strings are built before validation, so they follow the current selection even when
     * validation returns early. A logged-out user must also pass the code check; a logged-in user
     * is checked on name, phone and agreement only.
     */
    public void submitLoanApply() {
        List<YichehuiDealerBean> selectedDealers = draroNoHuiDealerContent.getSelectedList();
        buildDealerIds(selectedDealers);
        if (!LoginHelper.isLoggedIn()) {
            if (!CluesCommonUtils.validateVerifyForm(userName, mobile, verifyCode, agreementChecked)) {
                return;
            }
        } else {
            if (!CluesCommonUtils.validateNamePhonePrivacy(userName, mobile, agreementChecked)) {
                return;
            }
        }
        ((ClueSubmitPresenter) presenter).submitDealerDraronoHui(tagDealerAdd, carId, serialId, channelId, userName, mobile, verifyCode, crdId, crId, dealerInfo, dealerIds, productTitle, carTitle, carRegion, clueTypeId, defaultType);
    }

    /**
     * commit() is what writes the mobile and name values put just before it.
     */
    public void saveCarParams() {
        CacheManager mCacheManager = CacheManager.getInstance(CluesBundle.class);
        //保存手机号和姓名
        mCacheManager.putString("CAR_CLUES_CAR_PARAMS_MOBILE", mobile);
        mCacheManager.putString("CAR_CLUES_CAR_PARAMS_CALL", userName);
        mCacheManager.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardHelper.hideKeyboard(this);
    }

    @Override

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is hidden on ACTION_DOWN before normal dispatch, so the touched view still
        // gets the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardHelper.hideKeyboardOnTouch(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    static final void onRootClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // Unbinds the views and dismisses a city popup still showing.
        super.onDestroy();
        unbinder.unbind();
        CluesCommonUtils.dismissPopup(citySelectPopup);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both strings are reset first so that a second submit does not append to the first. For
     * example, dealers (address "X", name "A", id "7") and ("Y", "B", "9") give dealerIds "7,9"
     * and dealerInfo "XA:7,YB:9"; only the last entry has no trailing comma.
     */
    private void buildDealerIds(List<YichehuiDealerBean> selectedDealers) {
        dealerIds = "";
        dealerInfo = "";
        if (!CollectionUtils.isEmpty(selectedDealers)) {
            for (int i = 0; i < selectedDealers.size(); i++) {
                YichehuiDealerBean bean = selectedDealers.get(i);
                String address;
                String dealerName;
                String dealerId;
                address = bean.address;
                dealerName = bean.name;
                dealerId = bean.id;
                if (i == selectedDealers.size() - 1) {
                    dealerIds += dealerId;
                    dealerInfo += address + dealerName + ":" + dealerId;
                } else {
                    dealerIds += dealerId + ",";
                    dealerInfo += address + dealerName + ":" + dealerId + ",";
                }
            }
        }
    }
    public NBSTraceUnit traceUnit;


    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call in matching tracing begin/end or start/stop
        // calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
