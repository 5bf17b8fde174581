/*
 * Runs the simple price-inquiry page: a full-window, bottom-gravity activity whose fields are
 * filled from the intent. onCreate records page tracking parameters, binds listeners and asks the
 * presenter for inquiry info. The presenter's tagged callbacks drive the rest. The info result
 * fills the car name and image, the phone input and the commit row, then a remote config may
 * replace the commit text. A commit tap goes through commitListener to submitInquiry. The
 * add-inquiry result either opens an SMS-code dialog that resubmits with the code, or saves the
 * mobile and call source, opens the success page and finishes. The mobile, commitTipText,
 * activeTitle and giftCoupon fields carry state between these steps, and finish() records a
 * cancellation when no inquiry was added.
 */
package com.ralvadex.clues.view.activity;

import presenter.ClueCallback;
import presenter.ClueInquiryPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.bean.CluesInfoBean;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.clues.bean.InquiryAddBean;
import com.ralvadex.clues.bean.DraroNoCarResBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesConfig;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.ImageUrlHelper;
import com.ralvadex.clues.utils.KeyboardHelper;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.view.dialog.VerificationCodeDialog;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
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
import com.drarono.root.image.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

@NBSInstrumented
@ActivityRouter(
        path = "xuanche/simpleTypeEnquiry",
        desc = "简版询价",
        scheme = "draronoApp"
)
public class PriceAskSimpleDialogActivity extends BaseCluesActivity implements Loading.LoadingListener {

    /**
     * Request code passed to startActivityForResult when the success page is launched.
     */
    private static final int SUCCESS_REQUEST_CODE = 11521;
    /**
     * Starts checked. onProtocolChanged updates it, and submitInquiry passes it to form
     * validation.
     */
    private boolean protocolChecked = true;

    // Butter Knife 绑定 views
    @BindView(R2.id.cluesEdittextMobile)
    EditText cluesEdittextMobile;
    @BindView(R2.id.cluesIvPhoneClose)
    ImageView cluesIvPhoneClose;
    @BindView(R2.id.cluesTvClickChange)
    TextView clueTvClickChange;
    @BindView(R2.id.cluesRlPhone)
    RelativeLayout cluesRlPhone;

    @BindView(R2.id.mCluesCommitItemView)
    CluesCommitItemView mCluesCommitItemView;
    @BindView(R2.id.mCluesCommitTipsItemView)
    CluesCommitTipsItemView mCluesCommitTipsItemView;
    @BindView(R2.id.mCluesIvAnquan)
    ImageView mCluesIvAnquan; // 安全灯按钮
    @BindView(R2.id.mImageviewCarIamge)
    ImageView mImageviewCarIamge;
    @BindView(R2.id.mTextviewCarName)
    TextView mTextviewCarName;
    /**
     * Tapping this root view closes the page; see the listener set up in bindClickListeners.
     */
    @BindView(R2.id.cluesRlRoot)
    View cluesRlRoot;
    @BindView(R2.id.cluesIamgeviewClose)
    ImageView cluesIamgeviewClose;
    @BindView(R2.id.cluesLlContent)
    LinearLayout cluesLlContent;

    /* ================= 参数 ================= */
    @IntentParam(key = "serialId")
    String serialId;

    @IntentParam(key = "carId")
    String carId;

    @IntentParam(key = "essayId")
    public String essayId;

    @IntentParam(key = "essayType")
    public String essayType;

    @IntentParam(key = "essayAuthor")
    public String essayAuthor;

    @IntentParam(key = "dealerId")
    String dealerId;

    @IntentParam(key = "ctitle")
    String cTitle;

    @IntentParam(key = "crgn")
    String cRegion;

    @IntentParam(key = "ptitle")
    String pTitle;

    /**
     * Stays 0 when the extra is absent, because the injector's unboxing of null is caught;
     * createIntent never sets this key.
     */
    @IntentParam(key = "clueType")
    int clueType;

    @IntentParam(key = "platFormId")
    int platFormId;

    /* ================= 状态 ================= */
    private GiftCouponBigBean giftCoupon;
    /**
     * Both come from the gift coupon in the inquiry info. A non-empty activeTitle keeps the coupon
     * text on the commit row even after the remote config arrives.
     */
    private String activePid;
    private String activeTitle;
    private PopupWindow popupWindow; // 安全灯弹窗
    /**
     * Non-null exactly while a code dialog is open; its dismiss listener clears it. Whether it is
     * set decides how onRequestSuccess and onRequestFail treat the add-inquiry response.
     */
    private VerificationCodeDialog verificationDialog;
    /**
     * Subscription to the remote config request, disposed in onDestroy if still active.
     */
    private Disposable requestDisposable;
    private Unbinder unbinder;
    public NBSTraceUnit nbsTraceUnit;
    /**
     * Gates the cancellation record in finish().
     */
    private boolean inquiryAdded = false;
    /**
     * Commit-row text taken from the remote config; when empty the default "立即询价" is used.
     */
    private String commitTipText;
    /**
     * Always the unmasked number. onMobileChanged swaps a masked value back to
     * ClueConstants.mobile.
     */
    private String mobile; // 保存当前输入/缓存的手机号
    /**
     * A final String initialised with a literal is a compile-time constant, which is what lets it
     * serve as a case label in the switches below.
     */
    private final String inquiryAddTag = "TAG_INQUIRY_ADD";

    /* ================= Presenter 相关 ================= */
    @Override
    public CluesPresenter getPresenter() {
        // getPresenter and getPresenterObject each build a fresh ClueInquiryPresenter on every
        // call, the type that the casts of presenter below expect.
        return createPresenter();
    }

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns as the last
        // step of this method.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Bottom gravity with a MATCH_PARENT layout makes the root view cover the whole window, so
        // taps outside the content land on cluesRlRoot.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.clues_activity_price_ask_simple_dialog);
        // Must follow setContentView, or the @BindView views cannot be found. The Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);

        if (CluesConfig.reportFromPos) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pfrom_pos","1");
            Eventor.putTypeParams(Eventor.Type.CONTENT, map);
        }

        // serialId and cRegion are read here, so the intent fields must already be injected before
        // this point.
        HashMap<String, Object> params = new HashMap<>();
        // Eventor args
        params.put("refid", serialId);
        params.put("reftype", "car_model");
        params.put("pfrom_rgn", cRegion);
        params.put("pfrom_type", "dengluyonghu");
        Eventor.putPageParams(params);
        EventorUtils2.trackViewPageFromType("yipaibanpingxunjiaye", serialId, "car_model", cRegion, "dengluyonghu");

        // Listeners are bound before the info request, so the commit row shows the default text
        // until applyInquiryInfo rebinds it.
        bindClickListeners();
        requestInquiryInfo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // 绑定点击事件
    private void bindClickListeners() {
        // 绑定 CluesCommitItemView（提交项）
        CluesUserInfo initialUserInfo = new CluesUserInfo();
        // Placeholder commit text, used until inquiry info and remote config can replace it.
        initialUserInfo.commitText = "立即询价";
        initialUserInfo.showBottomCueText = true;
        mCluesCommitItemView.bind(this, initialUserInfo, commitListener);

        cluesIamgeviewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Sends the close-click event, then finishes; finish() may also record a
                // cancellation.
                EventorUtils2.trackClickRefRegion("guanbi",ClueParams.encode(""),"","");
                PriceAskSimpleDialogActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A tap outside the content closes the page. Taps on the clickable content view below are
        // consumed there and only hide the keyboard.
        cluesRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                PriceAskSimpleDialogActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cluesLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 内容区域隐藏键盘
                KeyboardHelper.hideKeyboard(PriceAskSimpleDialogActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 手机号变更：焦点到输入框并拉起键盘
        clueTvClickChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventorUtils2.trackClickRefType("shoujihaobianji", serialId, "car_model");
                // Focuses the phone field and opens the keyboard with the cursor at the end of the
                // current text.
                PriceAskSimpleDialogActivity.focusAndShowKeyboard(PriceAskSimpleDialogActivity.this, cluesEdittextMobile);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Makes the field focusable in both modes, requests focus, asks the input method to show the
     * keyboard, then moves the cursor to the end. For example, the text "13800001111" puts the
     * cursor at 11.
     */
    public static void focusAndShowKeyboard(Activity activity, EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        editText.setSelection(editText.getText().toString().length());
    }

    // 简版：仅拉取询价信息
    private void requestInquiryInfo() {
        ((ClueInquiryPresenter) presenter).requestInquiryInfo(serialId, carId, "", "TAG_GET_INQUIRY_INFO", this);
    }

    // 简版询价页入口
    public static Intent createIntent(Context context, String serialId, String carId, String dealerId,
                                      String cTitle, String pTitle, String cRegion) {
        // Sets only six of the keys the injector reads. With essay*, clueType and platFormId
        // absent, those fields stay null or 0.
        Intent intent = new Intent(context, PriceAskSimpleDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("ctitle", cTitle);
        intent.putExtra("ptitle", pTitle);
        intent.putExtra("crgn", cRegion);
        return intent;
    }

    /**
     * Passes this activity to the presenter, which reports back through the onRequest* callbacks
     * by tag.
     */
    public ClueInquiryPresenter createPresenter() {
        return new ClueInquiryPresenter(this);
    }

    @Override
    protected void onPause() {
        // Hides the keyboard whenever the page loses the foreground.
        super.onPause();
        // 暂停时隐藏键盘
        KeyboardHelper.hideKeyboard(this);
    }

    /**
     * 请求开始回调
     */
    @Override
    public void onRequestStart(String tag) {
    }

    /**
     * 请求成功回调：处理简版询价与提交询价
     */
    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Tags match those passed to the presenter: "TAG_GET_INQUIRY_INFO" for the info load and
        // inquiryAddTag for submissions.
        switch (tag) {
            case "TAG_GET_INQUIRY_INFO": {
                // A result of any other type is treated as null, so the phone input and commit row
                // are still set up without car data.
                applyInquiryInfo(result instanceof CluesInfoBean ? (CluesInfoBean) result : null);
            }
            break;
            case inquiryAddTag: {
                // Closes the loading dialog opened in submitInquiry.
                LoadingDialog.dismiss(this);
                InquiryAddBean inquiryAddBean = (InquiryAddBean) result;

                // 若后台要求验证（showCode==1，需要输入短信验证码）
                if (inquiryAddBean != null && inquiryAddBean.getShowCode() == 1) {
                    if (verificationDialog == null) {
                        verificationDialog = new VerificationCodeDialog(this, mobile, serialId);
                        // The dismiss listener clears the field, so a later showCode of 1 creates
                        // a fresh dialog.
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
                                // Only a 6-character code is submitted; anything shorter, longer
                                // or empty is ignored.
                                if (StringUtils.isEmpty(code) || code.length() != 6) {
                                    return;
                                }
                                // Resubmits the same inquiry with the entered code and 2, where
                                // submitInquiry sends "" and 1. It uses getCallSource(1), which
                                // adds no default call source.
                                verificationDialog.showProgress();
                                ((ClueInquiryPresenter) presenter).addNewInquiry(
                                        inquiryAddTag, clueType, carId, serialId, CityIdProvider.getCityId(),
                                        getCallSource(1), mobile, dealerId,
                                        ClueParams.encode(cTitle), ClueParams.encode(pTitle), ClueParams.encode(cRegion),
                                        ClueParams.encode(Eventor.getPageFrom()),
                                        code, 2, platFormId, essayId, essayType, essayAuthor);
                            }
                        });
                    } else {
                        verificationDialog.dismiss();
                        handleInquiryResult(inquiryAddBean);
                    }
                } else {
                    // No code is required, so any open dialog is closed before the result is
                    // handled.
                    if (verificationDialog != null) {
                        verificationDialog.dismiss();
                    }
                    handleInquiryResult(inquiryAddBean);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // A failed info load still sets up the page with null data. A failed submission shows its
        // message in the code dialog if one is open, otherwise as a toast.
        switch (tag) {
            case "TAG_GET_INQUIRY_INFO":
                applyInquiryInfo(null);
                break;
            case inquiryAddTag:
                LoadingDialog.dismiss(this);
                if (verificationDialog != null) {
                    verificationDialog.onSendFail(e.getMessage());
                } else {
                    ToastUtils.show(e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    // 处理提交名单成功结果
    private void handleInquiryResult(InquiryAddBean result) {
        // Set before the success page opens, so leaving through it never records a cancellation.
        inquiryAdded = true;
        // The bean is forwarded only when hasInquired is 1 and there are exactly 6 similar cars.
        // For example, hasInquired 1 with 5 cars sends null. Both branches save the mobile and
        // call source first.
        if (result == null || result.getHasInquired() != 1 || result.getSimilarCars() == null || result.getSimilarCars().size() != 6) {
            saveCarParams();
            openSuccessPage(null, serialName, serialId);
        } else {
            saveCarParams();
            openSuccessPage(result, serialName, serialId);
        }
    }

    // 打开询价成功页面
    private void openSuccessPage(InquiryAddBean inquiryAddBean, String serialName, String serialId) {
        // from 0 guarantees a non-empty call source, falling back to "询价客户".
        String callSource = getCallSource(0);
        startActivityForResult(PriceAskSuccessActivity.newIntent(this, inquiryAddBean, serialName, serialId, giftCoupon, 1, activePid, callSource, mobile, ClueParams.encode(cTitle), ClueParams.encode(pTitle), ClueParams.encode(cRegion)), SUCCESS_REQUEST_CODE);
        // The page finishes right after launching the success page. Because inquiryAdded is
        // already true, no cancellation is recorded.
        finish();
    }

    /* ================= 车型信息展示 ================= */
    String serialName = "";

    // 保存用户输入的手机号与下次默认询价方式
    public void saveCarParams() {
        // Caches the mobile and the call source (from 1, so no default is added). The next
        // setupMobileInput and getCallSource read them back; commit() persists the writes.
        CacheManager cCacheManager = CacheManager.getInstance(CluesBundle.class);
        cCacheManager.put("CAR_CLUES_CAR_PARAMS_MOBILE", mobile);
        cCacheManager.put("CAR_CLUES_CAR_PARAMS_CALL", getCallSource(1));
        cCacheManager.commit();
    }

    // 首屏询价信息加载完成后调用
    private void applyInquiryInfo(CluesInfoBean clueInfoBean) {
        if (clueInfoBean != null) {
            // 更新车辆信息
            clueInfoBean.getReducePriceInfo();

            // Copies serial, brand and car into a GetCarInfoBean, the shape updateCarInfo reads.
            GetCarInfoBean getCarInfoBean = new GetCarInfoBean();
            getCarInfoBean.setSerial(clueInfoBean.getSerial());
            getCarInfoBean.setBrand(clueInfoBean.getBrand());
            getCarInfoBean.setCar(clueInfoBean.getCar());
            updateCarInfo(getCarInfoBean);
        }

        // 恢复手机号输入项（带默认缓存/登录逻辑）
        setupMobileInput(cluesEdittextMobile, cluesIvPhoneClose, "");

        // 初始化提交项
        CluesUserInfo userInfo = new CluesUserInfo();
        // Commit text priority: the coupon title (below) wins over commitTipText, which wins over
        // the default. For example, coupon title "X" gives "立即询价(X)".
        if (!StringUtils.isEmpty(commitTipText)) {
            userInfo.commitText = commitTipText;
        } else {
            userInfo.commitText = "立即询价";
        }

        if (clueInfoBean != null) {
            // Only updated when info arrived, so a failed load leaves giftCoupon, activePid and
            // activeTitle at their earlier values.
            giftCoupon = clueInfoBean.getActive();
            if (giftCoupon != null) {
                activePid = giftCoupon.getpId();
                activeTitle = giftCoupon.getTitle();
                if (!StringUtils.isEmpty(activeTitle)) {
                    userInfo.commitText = "立即询价" + "(" + activeTitle + ")";
                }
            }
        }

        userInfo.showBottomCueText = true;
        mCluesCommitItemView.bind(this, userInfo, commitListener);
        // 提交提示项
        CluesUserInfo tipsInfo = new CluesUserInfo();
        tipsInfo.serialId = this.serialId;
        // The tips row gets the same listener as the commit row.
        mCluesCommitTipsItemView.bind(this, tipsInfo, commitListener);

        // The config request runs after the commit row is bound, so a config callback can rebind
        // it with new text.
        requestDraroNoCar();
    }

    // 询问易车全局配置
    private void requestDraroNoCar() {
        // Errors are swallowed by the empty error consumer, leaving the current commit text in
        // place.
        requestDisposable = AppConfigManager.getAppConfigAsync("draronoCar", DraroNoCarResBean.class)
                .subscribe(draroNoCarResBean -> {
                    if (draroNoCarResBean != null) {
                        DraroNoCarResBean.LizText textModel = draroNoCarResBean.lizText;
                        if (textModel != null) {
                            if (!StringUtils.isEmpty(textModel.text)) {
                                commitTipText = textModel.text;
                            }
                        }
                        // With a coupon title present the row keeps the title text, and the config
                        // text is only stored.
                        if (StringUtils.isEmpty(activeTitle)) {
                            // 无活动标题时更新提交项
                            updateCommitItem();
                        }
                    }
                }, e -> {
                });
    }

    // 更新提交项
    private void updateCommitItem() {
        // 更新询价提示文案
        CluesUserInfo userInfo = new CluesUserInfo();
        // Rebuilds the commit row with the config text or the default.
        userInfo.commitText = StringUtils.isEmpty(commitTipText) ? "立即询价" : commitTipText;
        userInfo.serialId = this.serialId;
        userInfo.showBottomCueText = true;
        mCluesCommitItemView.bind(this, userInfo, commitListener);
    }

    // 解析并展示车系/车型信息
    public void updateCarInfo(GetCarInfoBean model) {
        // Builds "serialName name year款" from the model and overwrites serialId and carId from it.
        // For example, "A", "B" and 2020 give "A B 2020款", while an empty name gives "A  2020款".
        // When all three are empty, the text is "".
        String name;
        String year;

        String carInfo = "";
        if (model.getSerial() != null) {
            if (StringUtils.isEmpty(model.getSerial().getSerialName())) {
                serialName = "";
            } else {
                serialName = model.getSerial().getSerialName();
            }
            serialId = String.valueOf(model.getSerial().getSerialId());
        }

        if (model.getCar() != null) {
            if (StringUtils.isEmpty(String.valueOf(model.getCar().getCarId()))) {
                carId = "";
            } else {
                carId = String.valueOf(model.getCar().getCarId());
            }
            if (StringUtils.isEmpty(model.getCar().getName())) {
                name = "";
            } else {
                name = model.getCar().getName();
            }
            if (StringUtils.isEmpty(String.valueOf(model.getCar().getYear()))) {
                year = "";
            } else {
                year = String.valueOf(model.getCar().getYear());
            }
        } else {
            name = "";
            year = "";
        }
        if (StringUtils.isEmpty(serialName) && StringUtils.isEmpty(name) && StringUtils.isEmpty(year)) {
            carInfo = "";
        } else {
            carInfo = serialName + " " + name + " " + year + "款";
        }
        mTextviewCarName.setText(carInfo);

        if (model.getSerial() != null) {
            // The image is loaded only when serial data is present, using the "_4" sized URL.
            ImageLoader.load(ImageUrlHelper.getSizedUrl(model.getSerial().getPicture(), "_4")).into(mImageviewCarIamge);
        }
    }

    /* ================= 工具：绑定/设置手机号输入 ================= */
    private void setupMobileInput(EditText inputComponent, ImageView clearButton, String preFilledMobile) {
        // 绑定安全灯点击：弹出信任弹层
        mCluesIvAnquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (commitListener != null) {
                    commitListener.onSecurityClick("", null, null);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ClueConstants.bindMobileInput(this, inputComponent, clearButton, commitListener, clueTvClickChange);
        String phoneNumber = preFilledMobile;
        // 如果缓存没有则检查登录，从登录判断是否有手机号
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = CacheManager.getInstance(CluesBundle.class).get("CAR_CLUES_CAR_PARAMS_MOBILE");
            if (StringUtils.isEmpty(phoneNumber)) {
                if (LoginHelper.isLoggedIn()) {
                    phoneNumber = LoginHelper.getMobile();
                    if (StringUtils.isEmpty(phoneNumber)) {
                        phoneNumber = "";
                    }
                } else {
                    phoneNumber = "";
                }
            }
        }
        inputComponent.setText(phoneNumber);
        // Keeps the unmasked number, which onMobileChanged restores when the field shows a masked
        // value.
        ClueConstants.mobile =phoneNumber;
        // State 0 is used when a number is pre-filled and state 1 when the field is empty.
        if (!StringUtils.isEmpty(phoneNumber)) {
            ClueConstants.setMobileInputState(this, inputComponent, 0);
        } else {
            ClueConstants.setMobileInputState(this, inputComponent, 1);
        }
    }

    // 提交项与手机号输入的回调
    ClueCallback commitListener = new ClueCallback() {
        @Override
        public void onSubmit(boolean noDealerSelection) {
            // The commit row's tap reaches the page here; the login state picks its click event.
            onLoginChecked(LoginHelper.isLoggedIn());
        }

        @Override
        public void onLoginChecked(boolean isLoggedIn) {
            // The two click events differ only in setPageFromRegion("1"), which is sent for
            // logged-in users.
            if (isLoggedIn) {
                new EventorUtils2.Builder()
                        .setPageFromRegion("1")
                        .setPageFromPosition("dengluyonghu")
                        .setPageId("car_model")
                        .setContentRegion(cRegion)
                        .setRefId(ClueParams.encode(serialId))
                        .setContentTitle("lijixunjia")
                        .setEventType(Eventor.Type.CLICK)
                        .build().send();
            } else {
                new EventorUtils2.Builder()
                        .setPageFromPosition("dengluyonghu")
                        .setPageId("car_model")
                        .setContentRegion(cRegion)
                        .setRefId(ClueParams.encode(serialId))
                        .setContentTitle("lijixunjia")
                        .setEventType(Eventor.Type.CLICK)
                        .build().send();
            }
            // Submission follows the click event whether or not the user is logged in.
            submitInquiry();
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onErrorEvent(String error) {
        }

        @Override
        public void onTextEvent(String text) {
        }

        @Override
        public void onMessageEvent(String message) {
        }

        @Override
        public void onMobileChanged(EditText editText, String mobile) {
            // A value containing '*' is treated as masked. For example, "138****1111" makes mobile
            // take ClueConstants.mobile instead of the text.
            if (!StringUtils.isEmpty(mobile) && mobile.contains("*")) {
                PriceAskSimpleDialogActivity.this.mobile = ClueConstants.mobile;
            } else {
                PriceAskSimpleDialogActivity.this.mobile = mobile;
            }

        }

        @Override
        public void onTipClick(TextView phoneTip) {
        }

        @Override
        public void onClearInput() {
        }

        @Override
        public void onProtocolChanged(boolean isChecked) {
            protocolChecked = isChecked;
        }

        @Override
        public void onPageEvent() {
        }

        @Override
        public void onItemAction(int eventType, Object data, View view, int position) {
        }

        @Override
        public void onValueEvent(String type) {
        }

        @Override
        public void onFieldsEvent(String inqUserType, String itemKey, String mobile, String querySource, String refId) {
        }

        @Override
        public void onSecurityClick(String content, LinearLayout view, ImageView securityView) {
            // At most one trust popup at a time; its dismiss listener clears the field so the next
            // tap can show it again.
            if (popupWindow == null) {
                // 信任弹窗锚定到安全灯
                popupWindow = CluesCommonUtils.showBrlPopupAtAnchor(PriceAskSimpleDialogActivity.this, mCluesIvAnquan);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow = null;
                    }
                });
            }
        }

        @Override
        public void onFlagsEvent(boolean arg1, boolean arg2, boolean arg3) {
        }
    };

    // 统一提交入口：执行表单校验并执行提交
    private void submitInquiry() {
        // from 0 never yields an empty call source. If validation fails, nothing is sent and no
        // loading dialog appears.
        String callSource = getCallSource(0);
        // 表单校验
        if (!CluesCommonUtils.validateFormWithDealers(callSource, mobile, dealerId, protocolChecked)) {
            return;
        }

        // Loading is dismissed in both the success and the fail branch for inquiryAddTag.
        LoadingDialog.show(this, "");
        ((ClueInquiryPresenter) presenter).addNewInquiry(
                inquiryAddTag, clueType, carId, serialId, CityIdProvider.getCityId(),
                callSource, mobile, dealerId, ClueParams.encode(cTitle), ClueParams.encode(pTitle),
                ClueParams.encode(cRegion), ClueParams.encode(Eventor.getPageFrom()), "", 1,
                platFormId, essayId, essayType, essayAuthor);
    }

    // 获取询价身份：缓存为空时取登录信息；from 不为 1 且仍为空时用默认值
    private String getCallSource(int from) {
        // Tries the cache, then the login call source. For example, with an empty cache and no
        // login, from 0 gives "询价客户", while from 1 returns the empty cached value.
        String callSource = CacheManager.getInstance(CluesBundle.class).get("CAR_CLUES_CAR_PARAMS_CALL");
        if (TextUtils.isEmpty(callSource) && LoginHelper.isLoggedIn()) {
            callSource = LoginHelper.getLoginCallSource();
        }
        if (StringUtils.isEmpty(callSource) && 1 != from) {
            callSource = "询价客户";
        }
        return callSource;
    }

    /* ================= 生命周期 ================= */
    @Override
    public void finish() {
        // Close-button and outside taps reach here. A cancellation is recorded only for a
        // logged-in user without a successful inquiry.
        if (!inquiryAdded) {
            if (LoginHelper.isLoggedIn()) {
                CluesModel.getsInstance().recordCancellationOfInquiry("", serialId, null);
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinds views, dismisses the popup and disposes the config subscription, so a late
        // config result cannot rebind views after destruction.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        CluesCommonUtils.dismissPopup(popupWindow);
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    /**
     * 按键事件上报给性能监控
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the performance monitor, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The instrumentation begin and end calls bracket super so the monitor measures the
        // lifecycle step itself; onResume and onStart follow the same pattern.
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
        // The monitor is told of the stop before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Required by Loading.LoadingListener; this page does nothing on reload.
     */
    @Override
    public void reload(Loading.Status status) {

    }

}
