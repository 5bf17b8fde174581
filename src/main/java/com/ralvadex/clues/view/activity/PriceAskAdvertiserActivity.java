/*
 * A price-inquiry form screen. It loads car details, then a dealer list, and submits the user's
 * contact details, with the selected dealers, as an inquiry. onCreate binds the views and wires
 * every form widget to one shared formListener. That listener writes phone, mobile and the car ids
 * into fields, and it starts submitInquiry. Presenter calls are matched to their results by string
 * tag in onRequestSuccess and onRequestFail. The car-info result triggers the dealer request, and
 * a successful submission caches the contact values and closes the screen. Fields such as
 * hasDealers, dealerNames, dealerIds, crdId and crId carry state from the dealer response into the
 * submission.
 */
package com.ralvadex.clues.view.activity;

import io.reactivex.functions.Consumer;

import presenter.ClueSubmitPresenter;
import presenter.ClueCallback;

import android.app.Activity;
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
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.bean.LoanHasNewBean;
import com.ralvadex.clues.bean.DraroNoCarResBean;
import com.ralvadex.clues.bean.YichehuiDealerBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.CluesDataUtils;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.KeyboardHelper;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.widget.CluesCityItemView;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesInfoItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.ralvadex.clues.widget.DraroNoHuiDealerContent;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.disposables.Disposable;

import java.util.List;

@NBSInstrumented
@ActivityRouter(value = "xuanche/askPriceAd", desc = "询底价(商业广告)", author = "draronoApp")
public class PriceAskAdvertiserActivity extends BaseCluesActivity<ClueSubmitPresenter> {
    public NBSTraceUnit traceUnit;
    private Unbinder unbinder;
    @BindView(R2.id.clue_fl_loading_content)
    FrameLayout mLoadingConent;
    private Loading loading;
    @BindView(R2.id.clues_ci_info)
    CluesInfoItemView mCluesInfoItemView;
    @BindView(R2.id.clues_name)
    CluesNameItemView mCluesNameItemView;
    @BindView(R2.id.clues_city)
    CluesCityItemView mCluesCityItemView;
    @BindView(R2.id.clues_phone)
    CluesPhoneItemView mCluesPhoneItemView;
    @BindView(R2.id.clues_commit)
    CluesCommitItemView mCluesCommitItemView;
    @BindView(R2.id.clues_commit_tips)
    CluesCommitTipsItemView mCluesCommitTipsItemView;
    @BindView(R2.id.drarono_dealer_content)
    DraroNoHuiDealerContent draroNoHuiDealerContent;
    @BindView(R2.id.clues_ll_root)
    LinearLayout cluesLlRoot;
    /**
     * These tags must stay final and be set from literals. That makes them constant expressions,
     * which the switch statements in onRequestSuccess and onRequestFail require as case labels.
     */
    private final String tagGetCarInfo = "TAG_GET_CAR_INFO";
    private final String tagHasNew = "TAG_HAS_NEW";
    private final String tagInquiryAdd = "TAG_INQUIRY_ADD";
    private final String keyCar = "KEY_CAR";
    private final String keyCity = "KEY_CITY";
    private final int defaultFlag = 1;
    /**
     * dealerNames and dealerIds are comma-joined strings rebuilt by buildDealerStrings. They are
     * only sent when hasDealers is true.
     */
    private String dealerNames = "";
    private String crdId;
    private String crId;
    /**
     * Starts as true and is then set by the form through onPhoneRequiredChanged. It is passed to
     * both validators in submitInquiry.
     */
    private boolean phoneRequired = true;
    /**
     * Set by handleHasNew. It picks which validation and which submit arguments submitInquiry
     * uses.
     */
    private boolean hasDealers = false;
    private String dealerIds = "";
    private String commitText;
    private String serialName;
    private InputMethodManager inputMethodManager;
    String userName;
    /**
     * Holds ClueConstants.mobile instead of the typed text whenever the field still shows a masked
     * value; see onMobileChanged.
     */
    String mobile;
    String phone;
    private PopupWindow popupWindow;
    private Disposable subscription;

    @IntentParam(value = "serialId")
    String serialId;
    @IntentParam(value = "carId")
    String carId;
    @IntentParam(value = "ptitleType")
    int ptitleType;
    @IntentParam(value = "ctitle")
    String carTitle;
    @IntentParam(value = "ptitle")
    String priceTitle;
    @IntentParam(value = "crgn")
    String carRegion;
    @IntentParam(value = "clueType")
    int clueType;

    /**
     * One callback object shared by the phone, name, city, commit, tips and car-info item views.
     * Only the callbacks that update fields, reload car info, submit, or show the popup do
     * anything. The rest are intentionally empty.
     */
    ClueCallback formListener = new ClueCallback() {
        @Override
        public void onCommitClick(TextView v) {
        }

        @Override
        public void onPhoneChanged(String phone) {
            PriceAskAdvertiserActivity.this.phone = phone;
        }

        @Override
        public void onMobileChanged(EditText v, String mobile) {
            if (!StringUtils.isEmpty(mobile) && mobile.contains("*")) {
                // 有*号代表没有改变
                PriceAskAdvertiserActivity.this.mobile = ClueConstants.mobile;
            } else {
                PriceAskAdvertiserActivity.this.mobile = mobile;
            }
        }

        @Override
        public void onNameChanged(String name) {
            PriceAskAdvertiserActivity.this.userName = name;
            // The page validates, sends and caches the contact name as phone (CAR_CLUES_CAR_PARAMS_CALL).
            onPhoneChanged(name);
        }

        @Override
        public void onCarSelected(String serialName, String serialId, String carId, String carName, String crId) {
            PriceAskAdvertiserActivity.this.serialName = serialName;
            PriceAskAdvertiserActivity.this.serialId = serialId;
            PriceAskAdvertiserActivity.this.carId = carId;
        }

        @Override
        public void onCarInfoRequested(String crId) {
            queryCarInfo();
        }

        @Override
        public void onStateChanged(boolean infoChanged, boolean infoValid, boolean submitEnable) {

        }

        @Override
        public void onCityClick() {

        }

        @Override
        public void onCloseClick() {

        }

        @Override
        public void onSubmit(boolean needPhoneNumber) {
            submitInquiry();

        }

        @Override
        public void onProtocolChanged(String crId) {

        }

        @Override
        public void onTipsClick() {

        }

        @Override
        public void onPhoneRequiredChanged(boolean phoneRequired) {
            PriceAskAdvertiserActivity.this.phoneRequired = phoneRequired;
        }

        @Override
        public void onShowBrlPopup(String type, LinearLayout priceTitle, ImageView arrowIcon) {
            // Shows at most one popup at a time. The dismiss listener clears the reference, so the
            // next request can open a new one. onDestroy dismisses any popup that is still open.
            if (popupWindow == null) {
                popupWindow = CluesCommonUtils.showBrlPopup(PriceAskAdvertiserActivity.this, priceTitle);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow = null;
                    }
                });
            }
        }

        @Override
        public void onItemClick(int position, Object data, View clickView, int action) {

        }
    };

    public static Intent createIntent(Activity activity, String serialId) {
        Intent intent = new Intent(activity, PriceAskAdvertiserActivity.class);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    public static Intent createIntent(Activity activity, String serialId, String carId) {
        Intent intent = new Intent(activity, PriceAskAdvertiserActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        return intent;
    }

    @Override
    public ClueSubmitPresenter createPresenter() {
        return newPresenter();
    }

    public ClueSubmitPresenter newPresenter() {
        return new ClueSubmitPresenter(this);
    }

    @Override
    public ClueSubmitPresenter getPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_price_ad);
        // Must run before initLoading and initItemViews, because both use the @BindView fields.
        unbinder = ButterKnife.bind(this);
        initLoading();
        initItemViews();
        CluesDataUtils.recordCarView(serialId, serialId, "", "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void queryCarInfo() {
        // Called at startup, on Loading reload, and when the car-info view asks for it. The result
        // comes back through onRequestSuccess or onRequestFail under tagGetCarInfo.
        presenter.loadCarInfo(tagGetCarInfo, serialId, carId);
    }

    private void initLoading() {
        loading = Loading.create(this, mLoadingConent);
        // After a failed car-info load sets the EMPTY status, reload retries the same request.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status currentStatus) {
                queryCarInfo();
            }
        });
        // The root click listener holds only the instrumentation enter/exit calls. It does not act
        // on the click.
        cluesLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    private void initItemViews() {
        // The form item views share one CluesUserInfo that carries only serialId. The commit and
        // tips views get a second one, which also carries the default button text.
        CluesUserInfo clueUserInfo = new CluesUserInfo();
        clueUserInfo.serialId = (serialId);
        mCluesPhoneItemView.bindData(this, clueUserInfo, formListener);
        mCluesNameItemView.bindData(this, clueUserInfo, formListener);
        mCluesCityItemView.bind(this, clueUserInfo, formListener);

        CluesUserInfo infoSend = new CluesUserInfo();
        infoSend.commitText = ("立即询价");
        infoSend.serialId = (serialId);
        mCluesCommitItemView.bind(this, infoSend, formListener);

        mCluesCommitTipsItemView.bind(this, infoSend, formListener);
        queryCarInfo();
        loadDraronoCar();
    }

    private void loadDraronoCar() {
        // Fetches remote config asynchronously. When it has non-empty lizText.text, that text
        // replaces the default commit-button label. Errors are ignored, so the default label
        // stays. onDestroy disposes this subscription.
        subscription = AppConfigManager.getAppConfigAsync("draronoCar", DraroNoCarResBean.class).subscribe((Consumer<DraroNoCarResBean>) bean -> {
            if (bean != null) {
                DraroNoCarResBean.LizText text = bean.lizText;
                if (text != null && !StringUtils.isEmpty(text.text)) {
                    commitText = text.text;
                    refreshCommitInfo();
                }
            }
        }, (Consumer<Throwable>) e -> {
        });
    }

    private void refreshCommitInfo() {
        // Rebinds the commit view with a fresh CluesUserInfo so the new commitText is shown. The
        // tips view is not rebound.
        CluesUserInfo infoSend = new CluesUserInfo();
        infoSend.commitText = (commitText);
        infoSend.serialId = (serialId);
        mCluesCommitItemView.bind(this, infoSend, formListener);
    }


    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        switch (tag) {
            case tagGetCarInfo:
                handleCarInfo((GetCarInfoBean) object);
                break;
            case tagHasNew:
                handleHasNew((LoanHasNewBean) object, draroNoHuiDealerContent, CityIdProvider.getCityId(), carId, "", serialId);
                break;
            case tagInquiryAdd:
                // Order matters: close the dialog, cache the contact values, tell the user, then
                // finish. The cache write happens only on success.
                LoadingDialog.dismiss(this);
                saveCarParams();
                ToastUtils.show("询价成功");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        switch (tag) {
            case tagGetCarInfo:
                // An empty status with a failure message. The Loading reload listener lets the
                // user retry.
                loading.setStatus(Loading.Status.EMPTY, "网络加载失败", "");
                break;
            case tagHasNew:
                // 失败不展示界面
                draroNoHuiDealerContent.setVisibility(View.GONE);
                break;
            case tagInquiryAdd:
                LoadingDialog.dismiss(this);
                // The inquiry stays open after a failure, so the user can resubmit once the dialog
                // is closed.
                ToastUtils.show(throwable.getMessage());
                break;
            default:
                break;
        }
    }

    private void handleCarInfo(GetCarInfoBean bean) {
        // A null result is shown the same way as a network failure.
        if (bean == null) {
            // 数据为空，直接展示错误
            loading.setStatus(Loading.Status.EMPTY, "网络加载失败", "");
            return;
        }

        // Replaces the intent ids with the server's ids. For example, a numeric serial id of 1234
        // becomes "1234", so the dealer request and the submission both use the ids the server
        // returned.
        if (bean.getSerial() != null) {
            serialName = bean.getSerial().getSerialName();
            serialId = String.valueOf(bean.getSerial().getSerialId());
        }
        if (bean.getCar() != null) {
            carId = String.valueOf(bean.getCar().getCarId());
        }
        // 设置车型
        mCluesInfoItemView.bindData(this, bean, formListener);
        // 正常
        loading.setStatus(Loading.Status.SUCCESS);
        // 请求是否有车商
        presenter.loadHasNewAd(tagHasNew, serialId, CityIdProvider.getCityId(), clueType == 0 ? 13 : clueType);
    }


    /**
     * crdId and crId are saved from any non-null response, even one with no dealers, because both
     * submit branches send them. With no dealers, hasDealers becomes false and the dealer section
     * is hidden. That makes submitInquiry use name/phone validation and empty dealer strings.
     */
    private void handleHasNew(LoanHasNewBean bean, DraroNoHuiDealerContent draronoDealerContent, String cityId, String carId, String crId, String serialId) {
        if (bean != null) {
            this.crdId = bean.getCrdId();
            this.crId = bean.getCrId();
        }
        if (bean == null || CollectionUtils.isEmpty(bean.getDealerList())) {
            if (bean != null && bean.getDealerList() != null) {
                bean.getDealerList().clear();
            }
            hasDealers = false;
            draronoDealerContent.setVisibility(View.GONE);
            return;
        }
        List<YichehuiDealerBean> datas = bean.getDealerList();
        if (!CollectionUtils.isEmpty(bean.getDealerList())) {
            hasDealers = true;

        } else {
            hasDealers = false;
        }
        draronoDealerContent.setVisibility(View.VISIBLE);
        this.crdId = bean.getCrdId();
        // The crId passed here is the method parameter, which onRequestSuccess sets to an empty
        // string. It is not the crId field saved from the response.
        draronoDealerContent.setData(CityIdProvider.getCityId(), carId, crId, serialId, selectTopDealers(datas));
        // Seeds the dealer strings from the whole list. submitInquiry rebuilds them from the
        // user's current selection before sending.
        buildDealerStrings(datas);
    }

    /**
     * Marks up to the first three dealers as selected, changing the list in place and returning
     * the same list. With five dealers, indices 0 to 2 are marked; with two, indices 0 and 1.
     */
    private List<YichehuiDealerBean> selectTopDealers(List<YichehuiDealerBean> showData) {
        int length = 3;
        if (showData.size() <= 3) {
            length = showData.size();
        }
        for (int i = 0; i < length; i++) {
            showData.get(i).isSelect = true;
        }
        return showData;
    }

    @OnClick(R2.id.clues_iv_close)
    public void close() {
        finish();
    }

    public void submitInquiry() {
        EventorUtils2.trackClickRefType("lijixunjia", serialId, "car_model");
        // Rebuilds the strings from the current selection, so deselected dealers are not sent. If
        // nothing is selected, both strings become empty.
        buildDealerStrings(draroNoHuiDealerContent.getSelectedList());
        if (hasDealers) {
            if (!CluesCommonUtils.validateFormWithDealers(phone, mobile, dealerNames, phoneRequired)) {
                return;
            }
            // The presenter's result comes back under tagInquiryAdd. The loading dialog opened
            // next is closed in both the success and the failure branch.
            presenter.submitInquiry(tagInquiryAdd, clueType, carId, serialId, CityIdProvider.getCityId(), phone, mobile, dealerIds, carTitle, priceTitle, carRegion, priceTitle, "", dealerNames, crdId, crId);
            LoadingDialog.show(this, "");
        } else {
            if (!CluesCommonUtils.validateNamePhonePrivacy(phone, mobile, phoneRequired)) {
                return;
            }
            presenter.submitInquiry(tagInquiryAdd, clueType, carId, serialId, CityIdProvider.getCityId(), phone, mobile, "", carTitle, priceTitle, carRegion, priceTitle, "", "", crdId, crId);
            LoadingDialog.show(this, "");
        }
    }

    /**
     * Called only after a successful submission. It writes the current mobile and phone values to
     * the CluesBundle cache and persists them with save().
     */
    public void saveCarParams() {
        CacheManager manager = CacheManager.getInstance(CluesBundle.class);
        manager.putString("CAR_CLUES_CAR_PARAMS_MOBILE", mobile);
        manager.putString("CAR_CLUES_CAR_PARAMS_CALL", phone);
        manager.save();
    }

    /**
     * Joins the dealers with commas, with no trailing comma. Name and address are run together
     * with no separator, and empty or null fields become empty strings. For example, {id "1", name
     * "A", address "X"} followed by {id "2", name "B", address ""} gives dealerNames "AX,B" and
     * dealerIds "1,2". A null or empty list leaves both strings empty.
     */
    private void buildDealerStrings(List<YichehuiDealerBean> datas) {
        dealerNames = "";
        dealerIds = "";
        if (!CollectionUtils.isEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                YichehuiDealerBean bean = datas.get(i);
                String address = StringUtils.isEmpty(bean.address) ? "" : bean.address;
                String name = StringUtils.isEmpty(bean.name) ? "" : bean.name;
                String id = StringUtils.isEmpty(bean.id) ? "" : bean.id;
                if (i == datas.size() - 1) {
                    dealerIds = dealerIds + id;
                    dealerNames = dealerNames + name + address;
                } else {
                    dealerNames = dealerNames + name + address + ",";
                    dealerIds = dealerIds + id + ",";
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        KeyboardHelper.hideKeyboard(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event of a gesture is checked, before normal dispatch, so the touch still
        // reaches the views after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardHelper.hideKeyboardOnTouch(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the config subscription is disposed so a late result cannot rebind the
        // released commit view. Any open popup is also dismissed.
        unbinder.unbind();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        CluesCommonUtils.dismissPopup(popupWindow);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the remaining lifecycle overrides only add instrumentation calls around the
        // superclass behavior.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
