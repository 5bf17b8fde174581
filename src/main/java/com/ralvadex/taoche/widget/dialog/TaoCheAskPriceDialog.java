/*
 * Collects a name and phone number in a bottom sheet and submits them as an inquiry lead for a
 * used car, with an SMS code round whenever the server asks for one. The constructor inflates the
 * layout and wires the close and submit buttons. It then fills the title, name, phone and button
 * text from the constructor values and from locally stored contact info. Tapping submit checks the
 * phone and the privacy consent, then sends the request. Replies come back to onRequestSuccess or
 * onRequestFail, told apart by request tag. A result of -1 opens a VerificationCodeDialog whose
 * code resubmits the same request, -2 shows a code error, and any other result closes everything
 * and opens the success page.
 */
package com.ralvadex.taoche.widget.dialog;

import com.ralvadex.clues.utils.PhoneValidator;
import presenter.ApiParams;
import presenter.RequestCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.ClueBean;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceBean;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceResponseBean;
import com.ralvadex.taoche.model.HomeTaoCheModel;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.ContactInfoProvider;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.utils.UiUtils;
import com.ralvadex.taoche.widget.FormProtocolCheckBox;
import com.ralvadex.taoche.widget.PhoneEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 询价留资弹框
 */

@NBSInstrumented
public class TaoCheAskPriceDialog extends Dialog implements RequestCallback, View.OnClickListener {
    /**
     * Key passed to CipherUtils.aesEncryptUrlSafe, so the mobile request parameter carries the
     * number encrypted and URL-safe rather than as plain digits.
     */
    public static final String ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";

    /**
     * Both activity fields get the same constructor argument. hostActivity anchors the security
     * popup and the code dialog; contextActivity is used for contact storage, navigation, web
     * links and the loading dialog.
     */
    private Activity hostActivity;
    private Activity contextActivity;

    private View contentView;
    private TextView titleView;
    private EditText nameEdit;
    private PhoneEditText phoneEdit;
    private RelativeLayout phoneContainer;
    private TextView subscribeButton;
    private FormProtocolCheckBox protocolCheckBox;

    private String carModel;
    private String currentPrice;
    private String clueSource;
    private String clueChannel;
    private String sourceChannel;
    private String financePrice;
    private String activityPrice;
    /**
     * Set only through setSourceInfo and sent as the cTitle, pTitle and crgn parameters; they stay
     * null unless setSourceInfo is called before the user submits.
     */
    private String sourceId;
    private String sourceTag;
    private String sourceExtra;
    String buttonText;
    String csId;
    String carId;
    String pageSource;
    private VerificationCodeDialog verifyCodeDialog;

    /**
     * Tag given to the save-clue request and compared case-insensitively in both callbacks, so its
     * replies are kept apart from those under recommendDataTag.
     */
    private String saveClueTag = "S_TAG_SAVE_CLUE";

    private ImageView securityIcon;
    private PopupWindow tipPopup;

    private String recommendDataTag = "S_TAG_GET_RECOMMEND_DATA";

    /**
     * Stays -1 until setExtraId is called; only a positive value adds the shelvesId parameter to
     * the request.
     */
    private int extraId = -1;

    public TaoCheAskPriceDialog(@NonNull Activity context, String carModel, String currentPrice, String clueSource, String clueChannel, String sourceChannel, String csId, String carId, String financePrice, String buttonText, String pageSource, String activityPrice) {
        super(context, R.style.taoche_libadapter_bottom_dialog);
        this.hostActivity = context;
        this.clueSource = clueSource;
        this.clueChannel = clueChannel;
        this.contextActivity = context;
        this.carModel = carModel;
        this.currentPrice = currentPrice;
        this.sourceChannel = sourceChannel;
        this.csId = csId;
        this.carId = carId;
        this.financePrice = financePrice;
        this.buttonText = buttonText;
        this.pageSource = pageSource;
        this.activityPrice = activityPrice;
        initDialog();
    }

    public void setSourceInfo(String tag, String id, String extra) {
        this.sourceId = id;
        this.sourceTag = tag;
        this.sourceExtra = extra;
    }

    public void setExtraId(int id) {
        extraId = id;
    }

    private void initDialog() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.taoche_view_taoche_ask_price_dialog, null, false);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        // bindListeners must run before bindViews: bindListeners looks up subscribeButton, and
        // bindViews then sets its text, so swapping the two would dereference a null button.
        bindListeners();
        bindViews();

    }

    private void bindViews() {
        titleView = (TextView) contentView.findViewById(R.id.taoche_ask_dialog_title);
        nameEdit = (EditText) contentView.findViewById(R.id.taoche_edit_name);
        phoneEdit = (PhoneEditText) contentView.findViewById(R.id.taoche_edit_phone);
        phoneContainer = (RelativeLayout) contentView.findViewById(R.id.taoche_rl_phone_container);
        securityIcon = (ImageView) contentView.findViewById(R.id.taoche_iv_anquan);
        // Filters the name as it is typed: when UiUtils.stripNonAlphanumeric changes the text, the
        // filtered text is written back and the caret is moved to the end. That setText fires this
        // watcher again, but the second pass finds nothing to strip, so it does not loop.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String oldContent = nameEdit.getText().toString();
                String newContent = UiUtils.stripNonAlphanumeric(oldContent.toString());
                if (!oldContent.equals(newContent)) {
                    nameEdit.setText(newContent);
                    nameEdit.setSelection(newContent.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //按价格类型设置标题文案
        String shouJia = "";
        // Only one price is shown, chosen in the order activity, finance, current. Finance and
        // current prices get the 万 unit appended, while the activity price is shown exactly as
        // given. With all three empty, the title is blank.
        if (!StringUtils.isEmpty(activityPrice)) {
            shouJia = "<font color='#222222'>活动价：</font><font color='#FF4B3A'>" + activityPrice + "</font>";
        } else if (!StringUtils.isEmpty(financePrice)) {
            shouJia = "<font color='#222222'>金融特惠价：</font><font color='#FF4B3A'>" + financePrice + "万</font>";
        } else if (!StringUtils.isEmpty(currentPrice)) {
            shouJia = "<font color='#222222'>当前报价：</font><font color='#FF4B3A'>" + currentPrice + "万</font>";
        }
        titleView.setText(Html.fromHtml(shouJia));

        //自动填充手机号和姓名
        String phone = ContactInfoProvider.getPhone(contextActivity);
        // The real number is stored with setPhoneNum while the field displays the masked form;
        // submitClue reads getPhoneNum, not the displayed text.
        if (!StringUtils.isEmpty(phone)) {
            phoneEdit.setPhoneNum(phone);
            phoneEdit.setText(UiUtils.maskPhone(phone));
        }
        String userName = ContactInfoProvider.getUserName(contextActivity);
        if (!StringUtils.isEmpty(userName)) {
            nameEdit.setText(userName);
        }
        //自动填充按钮文案
        if (!StringUtils.isEmpty(buttonText)) {
            subscribeButton.setText(buttonText);
        } else {
            subscribeButton.setText(getContext().getResources().getString(R.string.taoche_ask_price_dialog_button));
        }
        //安全提示
        securityIcon.setOnClickListener(new AskPriceClickListener(this));
    }

    /**
     * 手机号保密icon点击事件
     */
    final void showSecurityTip(View view) {
        // The null check stops repeated taps from stacking popups. The dismiss listener clears the
        // field, so the next tap can open the popup and log the click again.
        if (tipPopup == null) {
            tipPopup = UiUtils.showSafePopup(hostActivity, phoneContainer);
            tipPopup.setOnDismissListener(() -> tipPopup = null);
            new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setName("shoujihaobaomi").setPageType("car_model").setCsId(csId).build().send();
        }
    }

    private void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) phoneEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(phoneEdit, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboard() {
        // Any exception from the input method service is printed and ignored, so closing the
        // keyboard never interrupts the caller.
        try {
            InputMethodManager imm = (InputMethodManager) phoneEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0); //隐藏键盘
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        contentView.findViewById(R.id.taoche_close).setOnClickListener(this);
        subscribeButton = (TextView) contentView.findViewById(R.id.taoche_subscription);
        subscribeButton.setOnClickListener(this);
        protocolCheckBox = (FormProtocolCheckBox) contentView.findViewById(R.id.taoche_confrim_tip);
        // Tapping a link in the consent text opens its URL in the in-app web view. The checked
        // state is not acted on here; it is read only at submit time through isAgreed.
        protocolCheckBox.appendPrivacyLink(new FormProtocolCheckBox.ProtocolClickListener() {
            @Override
            public void onProtocolClick(View view, String url) {
                WebViewLauncher.open(contextActivity, url);
            }

            @Override
            public void onProtocolCheckedChange(View view, boolean isChecked) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Close only dismisses. Submit first logs the click with a type taken from the button
        // text, then starts a submission with an empty code. "立即预约" gives yuyue, "立即咨询" gives
        // zixun, and any other text gives xunjia.
        int vId = v.getId();
        if (vId == R.id.taoche_close) {
            dismiss();
        } else if (vId == R.id.taoche_subscription) {
            if (null != subscribeButton) {
                String subcribeStr = subscribeButton.getText().toString();
                String estateType = "xunjia";
                if ("立即预约".equalsIgnoreCase(subcribeStr)) {
                    estateType = "yuyue";
                } else if ("立即咨询".equalsIgnoreCase(subcribeStr)) {
                    estateType = "zixun";
                }
                if (!StringUtils.isEmpty(estateType)) {
                    EventTracker.trackClickWithType("ershouchelijiyuyue",csId, estateType, "car_model");
                }
            }
            submitClue("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Checks run in order: empty phone, invalid format, then unchecked consent. Each one shows its
     * own toast and returns before any request is made. The phone is saved locally before sending,
     * so it is prefilled next time even if the request fails. The first call passes "" as the
     * code; a resubmission from the code dialog passes the typed code.
     */
    private void submitClue(String verifyCode) {
        String phone = phoneEdit.getPhoneNum();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请填写手机号");
            return;
        } else if (!PhoneValidator.isValid(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (!protocolCheckBox.isAgreed()) {
            ToastUtils.show("请勾选个人信息\n保护声明");
            return;
        }

        //保存手机号到本地
        ContactInfoProvider.savePhone(contextActivity, phone);
        //提交数据
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("cityId", AppConfigStrings.getCityId());
        paramsBuilder.put("mobile", CipherUtils.aesEncryptUrlSafe(phone, ENCRYPT_KEY));
        paramsBuilder.put(ApiParams.uCarId, carModel);
        paramsBuilder.put("csId", csId);
        paramsBuilder.put("carId", carId);
        paramsBuilder.put(ApiParams.cTitle, sourceId);
        paramsBuilder.put(ApiParams.pTitle, sourceTag);
        paramsBuilder.put(ApiParams.crgn, sourceExtra);
        paramsBuilder.put("code", verifyCode);
        // needCode is sent as 1 on every submission.
        paramsBuilder.put(ApiParams.needCode, 1);
        paramsBuilder.put(ApiParams.pFrom, TextUtil.orEmpty(Eventor.getPageFrom()));
        // The default of -1 and a value of zero both leave shelvesId out of the request.
        if (extraId > 0) {
            paramsBuilder.put(ApiParams.shelvesId, extraId);
        }
        // The reply is delivered to this dialog's RequestCallback methods under saveClueTag.
        HomeTaoCheModel.getsInstance().saveTaoCheClue(saveClueTag, this, paramsBuilder.getParams());
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        if (tag.equalsIgnoreCase(saveClueTag)) {
            LoadingDialog.dismiss(contextActivity);
            if (object != null && object instanceof ClueBean) {
                String result = ((ClueBean) object).result;
                // Result codes: -1 means a verification code is required and -2 means the code was
                // wrong; any other value is treated as success.
                if ("-1".equals(result)) {
                    //需要校验验证码, 弹出验证码输入框
                    if (verifyCodeDialog == null) {
                        String phone = phoneEdit.getPhoneNum();
                        verifyCodeDialog = new VerificationCodeDialog(hostActivity, phone, carModel, csId);
                        verifyCodeDialog.show();
                        verifyCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                verifyCodeDialog = null;
                            }
                        });
                        verifyCodeDialog.setOnCodeSubmitListener(new VerificationCodeDialog.OnCodeSubmitListener() {
                            @Override
                            public void onCodeSubmit(String code) {
                                // A code that is empty or not exactly six characters is ignored
                                // silently. A valid code turns on the dialog's loading state and
                                // resubmits, and the reply comes back through this same callback.
                                if (StringUtils.isEmpty(code) || code.length() != 6) {
                                    return;
                                }
                                EventTracker.trackClickWithPosition("jiaoyantanchuangyanzhengtijiao",carModel, "second");
                                verifyCodeDialog.showLoading();
                                submitClue(code);
                            }
                        });

                    }
                } else if ("-2".equals(result)) {
                    if (verifyCodeDialog != null) {
                        verifyCodeDialog.showError("验证码错误");
                    }
                } else {
                    // On success, a code dialog that is still showing is closed first;
                    // openSuccessDialog then closes this sheet and navigates.
                    if (verifyCodeDialog != null && verifyCodeDialog.isShowing()) {
                        verifyCodeDialog.dismiss();
                    }
                    openSuccessDialog();
                }
            }
        } else if (tag.equalsIgnoreCase(recommendDataTag)) {
            // A non-empty price list just closes the loading indicator and this dialog. An empty
            // or null list, or a reply of another type, falls back to the success toast.
            if (object != null && object instanceof TaoCheRecommendTradeSourceResponseBean) {
                TaoCheRecommendTradeSourceResponseBean responseData = (TaoCheRecommendTradeSourceResponseBean) object;
                List<TaoCheRecommendTradeSourceBean> priceList = responseData.getPriceList();
                if (priceList != null && priceList.size() > 0) {
                    LoadingDialog.dismiss(contextActivity);
                    this.dismiss();
                } else {
                    showSubmitSuccess();
                }
            } else {
                showSubmitSuccess();
            }
        }
    }

    /**
     * 打开自动推荐二手车列表
     */
    private void openSuccessDialog() {
        // Closes this sheet, then opens the success screen with carModel and csId.
        dismiss();
        TaoCheNavigator.openAskPriceSuccess(contextActivity, carModel, csId);
    }

    /**
     * 解析二手车当前报价
     */
    private double parseCurrentPrice() {
        double taoCheprice = 0;
        if (!StringUtils.isEmpty(currentPrice)) {
            try {
                double price = Double.valueOf(currentPrice);
                if (price > 0) {
                    taoCheprice = price * 10000;
                }
            } catch (Exception ex) {
                taoCheprice = 0;
            }
        }
        return taoCheprice;
    }

    /**
     * 显示提交成功
     */
    private void showSubmitSuccess() {
        // Shows the toast, then closes the loading indicator and this dialog.
        ToastUtils.show("提交成功");
        LoadingDialog.dismiss(contextActivity);
        dismiss();
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // When the save-clue request fails, the error text goes into the code dialog if one
        // exists; otherwise it is shown as a toast, with "网络异常" used when the exception message is
        // empty. A failure under recommendDataTag still shows the success path to the user.
        if (tag.equalsIgnoreCase(saveClueTag)) {
            LoadingDialog.dismiss(contextActivity);
            if (verifyCodeDialog != null) {
                verifyCodeDialog.showError(throwable.getMessage());
            } else {
                ToastUtils.show(TextUtil.orDefault(throwable.getMessage(), "网络异常"));
            }
        } else if (tag.equalsIgnoreCase(recommendDataTag)) {
            //接口失败时显示提交成功
            showSubmitSuccess();
        }
    }

    @Override
    public boolean canReceive() {
        return isShowing();
    }

    @Override
    public void dismiss() {
        // Exceptions from the framework dismiss are swallowed, because dismiss is reached from
        // request callbacks and listeners that may run after the window is gone.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        // Layout is applied on every show. Any open security popup is closed before the sheet
        // appears, and an exception during show is ignored.
        applyWindowLayout();
        try {
            UiUtils.dismissPopup(tipPopup);
            super.show();
        } catch (Exception ex) {
            ;
        }
    }

    private void applyWindowLayout() {
        // Stretches the sheet to full screen width and docks it at the bottom; the width is
        // written into the window's own attributes object.
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils2.getScreenWidth();
        window.setGravity(Gravity.BOTTOM);
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }
}
