/*
 * An exit-prompt dialog shows a masked price drop for a car and lets the user submit a phone
 * number as a price inquiry. After construction, setExitInfo must be called: it stores the ids,
 * price and entrance type, sends a content event, prefills the phone field and fills the price
 * texts. The submit button checks the protocol box, validates the phone and sends the request
 * through CarPriceModel with this dialog as the RequestCallback. A success tagged
 * "TAG_INQUIRY_ADD" swaps to the success layout and saves the phone through the router, so the
 * next dialog can prefill it.
 */
package com.ralvadex.carmodel.widget.dialog;

import presenter.CityLocator;
import presenter.RequestCallback;
import com.ralvadex.clues.utils.PhoneValidator;
import presenter.StringUtils2;
import presenter.ParamKeys3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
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
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.InquiryAddBean;
import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.carmodel.model.CarPriceModel;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.InputBoxHelper;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.drarono.router.Router;

import java.util.HashMap;

/**
 * Implements RequestCallback so the inquiry request reports start, success and failure back here;
 * canReceive reports whether the dialog is still showing.
 */
public class CarStyleExitDialog extends Dialog implements RequestCallback {

    @BindView(R2.id.carmodel_iv_close)
    ImageView carmodelIvClose;
    @BindView(R2.id.carmodel_ll_ask)
    LinearLayout mLlAsk;
    @BindView(R2.id.carmodel_ll_ask_success)
    LinearLayout mLlAskSuccess;
    @BindView(R2.id.carmodel_tv_price_markdown)
    TextView mTvMarkdown;
    @BindView(R2.id.carmodel_tv_price_markdown_desc)
    TextView mTvMarkdownDesc;

    @BindView(R2.id.clues_edittext_mobile)
    EditText cluesEdittextMobile;
    @BindView(R2.id.clues_iv_phone_close)
    ImageView cluesIvPhoneClose;
    @BindView(R2.id.clues_rl_phone)
    RelativeLayout cluesRlPhone;
    @BindView(R2.id.clue_tv_click_change)
    TextView clueTvClickChange;

    @BindView(R2.id.clues_iv_anquan)
    ImageView mCluesIvAnquan;

    @OnClick({R2.id.carmodel_tv_know, R2.id.carmodel_tv_get_markdown, R2.id.carmodel_iv_close})
    public void onViewClicked(View view) {
        // The submit branch runs submitInquiry and then sends the click event; submitInquiry
        // returns void, so the event is sent even when it stopped early on an empty or invalid
        // phone.
        if (view.getId() == R.id.carmodel_tv_get_markdown) {
            // When the protocol box is bound and unchecked, a toast is shown and nothing is
            // submitted or tracked; if the view were null the check is skipped and submission
            // proceeds.
            if (mFpcbProtocol != null && !mFpcbProtocol.isAgreed()) {
                ToastUtils.show("请勾选隐私协议");
                return;
            }
                submitInquiry("");
                // Entrance types 1, 102 and 200 each pick their own page and section names; any
                // other value uses the "chekuanye" page.
                if (1 == entranceType) {
                    new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setName("lijixunjia")
                            .setPage("chexingzongshuyejieshao").setRefId(refId)
                            .setSection("tuichutanchuangjiangjia").setRefType("car_model").build().send();
                } else if (102 == entranceType) {
                    new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setName("lijixunjia")
                            .setPage("canshupeizhiye").setRefId(refId)
                            .setSection("tuichutanchuangjiangjia").setRefType("car_model").build().send();
                } else if (200 == entranceType) {
                    new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setName("lijixunjia")
                            .setPage("chexingzongshuyejieshao").setRefId(refId)
                            .setSection("tuichuzongshuyetanchuangjiangjia").setRefType("car_model").build().send();
                } else {
                    new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setName("lijixunjia")
                            .setPage("chekuanye").setSection("tuichutanchuangjiangjia").setRefId(refId)
                            .setRefType("car_model").build().send();
                }
        } else if (view.getId() == R.id.carmodel_tv_know) {
            // Both the "know" and close buttons only dismiss; a click event is sent for entrance
            // type 1 alone.
            dismiss();
            if (1 == entranceType) {
                new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setName("wozhidaole")
                        .setRefId(refId).setRefType("car_model").build().send();
            }
        } else if (view.getId() == R.id.carmodel_iv_close) {
            dismiss();
            if (1 == entranceType) {
                new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setName("tuichuxunjiatanchuangguanbi")
                        .setRefId(refId).setRefType("car_model").build().send();
            }
        }
    }

    @BindView(R2.id.carmodel_fpcb_protocol)
    FormProtocolCheckBox mFpcbProtocol;

    /**
     * Passing false shows the form with a visible close icon, which is what initView does. Passing
     * true shows the success block and makes the close icon INVISIBLE, so it keeps its layout
     * space but cannot be tapped.
     */
    private void showAskState(boolean isAsk) {
        mLlAsk.setVisibility(isAsk ? View.GONE : View.VISIBLE);
        mLlAskSuccess.setVisibility(isAsk ? View.VISIBLE : View.GONE);
        carmodelIvClose.setVisibility(isAsk ? View.INVISIBLE : View.VISIBLE);
        if (isAsk) {
            // The security-tip popup is anchored to this dialog, so it is closed before the form
            // it points at is hidden.
            if (popupWindow != null &&  popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Persists the phone field set by submitInquiry, so this branch must only run after a
            // submit has stored a number.
            saveMobile();
        }
    }
    private CarPriceModel carPriceModel;

    private OnExitListener listener;

    private String carId;

    private String refId;

    private String price;


    private String priceLabel;
    private Context context;

    private String userName;
    private String phone;
    private String dealerName;

    /**
     * Only 1, 102 and 200 get special tracking names; this is separate from the fixed entrance
     * value 32 sent in the request.
     */
    private int entranceType;
    /**
     * Must equal the string literal in the onRequestSuccess and onRequestFail switches, or
     * callbacks for this request fall to default and are ignored.
     */
    private final String tag = "TAG_INQUIRY_ADD";
    /**
     * Non-null only while the security popup is open; its dismiss listener sets it back to null,
     * so tapping the icon again while it is open does nothing.
     */
    private PopupWindow popupWindow;

    public CarStyleExitDialog(@NonNull Context context) {
        super(context, R.style.carmodel_dialog_guide);
        // Stored before initView because initView inflates the layout and casts this context to
        // Activity for links.
        this.context = context;
        initView();
        // Assigned after initView, so nothing in initView may touch carPriceModel.
        carPriceModel = CarPriceModel.getsInstance();
    }

    public void setExitInfo(String refId, String carId, String price, int entranceType) {
        this.refId = refId;
        this.carId = carId;
        this.price = price;
        this.entranceType = entranceType;
        // Each branch sends the same content map shape and differs only in cttitle, chosen by the
        // same entrance rules as the click events.
        if (1 == entranceType) {
            HashMap<String, Object> content = new HashMap<>();
            content.put("refid", this.refId);
            content.put("reftype", "car_model");
            content.put("cttitle", "tuichuxunjiatanchuang_cxzs");
            Eventor.onEvent(Eventor.Type.CONTENT, content);
        } else if (102 == entranceType) {
            HashMap<String, Object> content = new HashMap<>();
            content.put("refid", this.refId);
            content.put("reftype", "car_model");
            content.put("cttitle", "tuichuxunjiatanchuang_cp");
            Eventor.onEvent(Eventor.Type.CONTENT, content);
        } else if (200 == entranceType) {
            HashMap<String, Object> content = new HashMap<>();
            content.put("refid", this.refId);
            content.put("reftype", "car_model");
            content.put("cttitle", "tuichuzongshuyetanchuangjiangjia");
            Eventor.onEvent(Eventor.Type.CONTENT, content);
        } else {
            HashMap<String, Object> content = new HashMap<>();
            content.put("refid", this.refId);
            content.put("reftype", "car_model");
            content.put("cttitle", "tuichutanchuang_ck");
            Eventor.onEvent(Eventor.Type.CONTENT, content);
        }

        // An empty mobile makes initMobileInput look up the saved or account number itself.
        initMobileInput(cluesEdittextMobile, cluesIvPhoneClose, "");

        // Name fallback order: the saved clue name from the router service, then the account name,
        // then the literal "询价客户", so userName is never empty when sent.
        userName = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveUserName")
                .addMethodParams("key_activity", context)
                .execute();
        if (StringUtils.isEmpty(userName)) {
            userName = ModuleRouter.getUserName();
            if (StringUtils.isEmpty(userName)) {
                userName = "询价客户";
            }
        }

        // Must run after price is assigned above, because maskPrice splits price.
        updateMarkdown();
    }

    /**
     * For an empty mobile, the number is looked up from the saved clue, then from the account
     * mobile when logged in, else left empty. A filled field gets mask state 0 and an empty one
     * state 1. InputBoxHelper.originalText keeps the raw number so submitInquiry can recover it
     * while the field shows asterisks. The same lookup runs again at the end, and that second
     * result sets the final text and originalText.
     */
    private void initMobileInput(final EditText cluesPhoneNumView, final ImageView cluesPhoneClose, String mobile) {
        String phoneNum;
        mCluesIvAnquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates the popup only once per open; the listener below clears the reference
                // when the user closes it.
                if (popupWindow == null) {
                    popupWindow = CarModelUtils.showCluesPopupAtAnchor((Activity) context, mCluesIvAnquan);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popupWindow = null;
                        }
                    });
                }
            }
        });
        //输入框
        com.ralvadex.carmodel.utils.InputBoxHelper.bindInputWithFocusView(context, cluesPhoneNumView, cluesPhoneClose, null, clueTvClickChange);

        if(StringUtils.isEmpty(mobile)) {
            mobile = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("getCluesSaveMobile")
                    .addMethodParams("key_activity", context)
                    .execute();

            if (StringUtils.isEmpty(mobile)) {
                if (ModuleRouter.isLoggedIn()) {
                    phoneNum = ModuleRouter.getMobileNum();
                    if (StringUtils.isEmpty(phoneNum)) {
                        mobile = "";
                    }else{
                        mobile = phoneNum;
                    }
                } else {
                    mobile = "";
                }
            }
        }
        cluesPhoneNumView.setText(mobile);
        InputBoxHelper.originalText = mobile;

        if (!StringUtils.isEmpty(mobile)) {
            InputBoxHelper.setMaskState(context, cluesPhoneNumView, 0);
        } else {
            InputBoxHelper.setMaskState(context, cluesPhoneNumView, 1);
        }

        cluesPhoneNumView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Focus uses state 1, hides the "change" link and raises the keyboard; losing
                // focus returns to state 0 and shows the link again.
                if (hasFocus) {
                    clueTvClickChange.setVisibility(View.GONE);
                    InputBoxHelper.setMaskState(context, cluesPhoneNumView, 1);

                    focusAndShowKeyboard((Activity) context, cluesEdittextMobile);
                } else {
                    clueTvClickChange.setVisibility(View.VISIBLE);
                    InputBoxHelper.setMaskState(context, cluesPhoneNumView, 0);
                }
            }
        });
        //输入框
        phoneNum = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveMobile")
                .addMethodParams("key_activity", context)
                .execute();

        if (StringUtils.isEmpty(phoneNum)) {
            if (ModuleRouter.isLoggedIn()) {
                phoneNum = ModuleRouter.getMobileNum();
                if (StringUtils.isEmpty(phoneNum)) {
                    phoneNum = "";
                }
            } else {
                phoneNum = "";
            }
        }

        cluesPhoneNumView.setText(phoneNum);
        InputBoxHelper.originalText = phoneNum;

        if (!StringUtils.isEmpty(phoneNum)) {
            InputBoxHelper.setMaskState(context, cluesPhoneNumView, 0);
        } else {

            InputBoxHelper.setMaskState(context, cluesPhoneNumView, 1);
        }
    }

    public void setListener(OnExitListener listener) {
        this.listener = listener;
    }

    private void updateMarkdown() {
        // The description is the city name, then "最高降:", then the masked price; the main text
        // shows the raw price.
        mTvMarkdownDesc.setText(buildMarkdownDesc());
        mTvMarkdown.setText(price);
    }

    private String buildMarkdownDesc() {
        return ServerConfig.getCityName() + "最高降:" + maskPrice();
    }

    /**
     * Hides every digit before the decimal point. Example: "12.5" splits into ["12","5"], giving
     * "**.5"; "3" has no dot and is returned as is; "5." also comes back unchanged because split
     * drops the trailing empty part, leaving length 1; "1.2.3" has length 3 and is unchanged.
     */
    private String maskPrice() {
        String[] split = price.split("\\.");
        if (split.length == 2) {
            String itg = "";
            for (int i = 0; i < split[0].length(); i++) {
                itg += "*";
            }
            return itg + "." + split[1];
        }

        return price;
    }

    /**
     * Wired to the "change" text in initView; the focus it requests fires the focus listener,
     * which switches the field to state 1.
     */
    final void onPhoneLayoutClick(View view) {
        focusAndShowKeyboard((Activity) context, cluesEdittextMobile);

    }

    private void initView() {
        View view = View.inflate(context, R.layout.carmodel_car_style_exit_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog width comes from the x295 dimension resource; height is left as the window
        // default.
        lp.width = (int) (getContext().getResources().getDimension(R.dimen.x295));
        getWindow().setAttributes(lp);

        // Outside touches cannot cancel it, so it closes only through the know or close buttons or
        // a direct dismiss call.
        setCanceledOnTouchOutside(false);
        showAskState(false);

        //协议
        mFpcbProtocol.setPrivacyListener(new FormProtocolCheckBox.ProtocolListener() {
            @Override
            public void onCheckedChange(View view, boolean checked) {
            }

            @Override
            public void onLinkClick(View view, String url) {
                // Protocol links open in the in-app web view; the context must be an Activity for
                // this cast.
                BPWebViewActivity.open((Activity) context, url);
            }
        });
        clueTvClickChange.setOnClickListener(v -> onPhoneLayoutClick(v));
    }

    @Override
    public void show() {
        try {
            // Any exception from showing the window is swallowed, so callers never see show()
            // throw.
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        // The popup is closed first so it cannot outlive the dialog window it is anchored to.
        CarModelUtils.dismissPopup(popupWindow);
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    public interface OnExitListener {
        void onExit();
    }

    /**
     * Static so it needs no dialog instance. It makes the field focusable, requests focus and
     * opens the soft keyboard. When the caret is at 0 or absent (-1), it moves to the end; for
     * "13800000000" the selection becomes 11.
     */
    public static void focusAndShowKeyboard(final Activity activity, final EditText cluesPhoneNumView) {
        cluesPhoneNumView.setFocusable(true);
        cluesPhoneNumView.setFocusableInTouchMode(true);
        cluesPhoneNumView.requestFocus();
        InputMethodManager imm = (InputMethodManager) cluesPhoneNumView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(cluesPhoneNumView, 0);
        if (cluesPhoneNumView.getSelectionStart() <= 0) {
            cluesPhoneNumView.setSelection(cluesPhoneNumView.getText().toString().length());
        }
    }

    /**
     * 提交询价
     *
     */
    private void submitInquiry(String imageCode) {
        // Trimmed, so a field of only spaces counts as empty and stops with a toast.
        String newPhone = cluesEdittextMobile.getText().toString().trim();
        //为空返回
        if (StringUtils.isEmpty(newPhone)){
            ToastUtils.show("请填写手机号");
            return;
        }
        //带*号的掩码号码取原始号码
        if (!StringUtils.isEmpty(newPhone) && newPhone.contains("*")){
            newPhone = InputBoxHelper.originalText;
        }
        //检查是否为手机号
        if(!PhoneValidator.isValid(newPhone)) {
            ToastUtils.show("请填写正确的11位手机号");
            return;
        }
        // Kept in a field because saveMobile runs later, from showAskState after the success
        // callback.
        phone = newPhone;

        // Every branch sends entrance 32, an empty dealer id, filerId 1, platform 6 and page type
        // 1; only the page key differs, and type 200 reuses the keys of type 1.
        if (1 == entranceType) {
            requestInquiryAdd(tag, 32, carId, refId, ServerConfig.getCityId(), userName, phone, "",
                    StringUtils2.safeString("lijixunjia"),
                    StringUtils2.safeString("chexingzongshuyejieshao"),
                    StringUtils2.safeString("tuichutanchuangjiangjia"),
                    StringUtils2.safeString(Eventor.getRefType()),
                    imageCode, 1, 6, 1);
        } else if (102 == entranceType) {
            requestInquiryAdd(tag, 32, carId, refId, ServerConfig.getCityId(), userName, phone, "",
                    StringUtils2.safeString("lijixunjia"),
                    StringUtils2.safeString("canshupeizhiye"),
                    StringUtils2.safeString("tuichutanchuangjiangjia"),
                    StringUtils2.safeString(Eventor.getRefType()),
                    imageCode, 1, 6, 1);
        } else if (200 == entranceType) {
            requestInquiryAdd(tag, 32, carId, refId, ServerConfig.getCityId(), userName, phone, "",
                    StringUtils2.safeString("lijixunjia"),
                    StringUtils2.safeString("chexingzongshuyejieshao"),
                    StringUtils2.safeString("tuichutanchuangjiangjia"),
                    StringUtils2.safeString(Eventor.getRefType()),
                    imageCode, 1, 6, 1);
        } else {
            requestInquiryAdd(tag, 32, carId, refId, ServerConfig.getCityId(), userName, phone, "",
                    StringUtils2.safeString("lijixunjia"),
                    StringUtils2.safeString("chekuanye"),
                    StringUtils2.safeString("tuichutanchuangjiangjia"),
                    StringUtils2.safeString(Eventor.getRefType()),
                    imageCode, 1, 6, 1);
        }

    }

    /**
     * Builds the form parameters and hands them to CarPriceModel with this dialog as callback.
     * Zero platFormId and entranceType fall back to 6 and 1. Mobile and name are encrypted before
     * sending. isLocated is 1 only when CityLocator returns a non-empty located city id. filerId
     * is accepted but not added to the parameters.
     */
    public void requestInquiryAdd(String tag, int entranceType, String carId, String csId, String CityId, String name, String mobile, String dealerId, String testDriverKey, String predictKey, String consultKey, String refType, String imgCode, int filerId, int platFormId, int type) {
        StringParams params = new StringParams();
        params.put("platFormId", platFormId == 0 ? 6 : platFormId);
        params.put(ParamKeys3.ENTRANCE_TYPE, entranceType == 0 ? 1 : entranceType);
        params.put("cityId", CityId);
        params.put("csId", csId);
        params.put("carId", carId);
        params.put("page", type);
        params.put("mobile", CryptoUtils.encrypt(mobile, "YOUR_ENCRYPT_KEY"));
        params.put("name", CryptoUtils.encrypt(name, "YOUR_ENCRYPT_KEY"));
        params.put("dealerIds", dealerId);
        params.put(ParamKeys3.TEST_DRIVE_KEY, testDriverKey);
        params.put(ParamKeys3.PREDICT_KEY, predictKey);
        params.put(ParamKeys3.CONSULT_KEY, consultKey);
        params.put(ParamKeys3.REF_TYPE, refType);
        params.put("longitude", CityLocator.getLongitudeCity());
        params.put("latitude", CityLocator.getLatitudeCity());
        params.put(ParamKeys3.LOCATION_CITY_ID, CacheManager.getInstance().getString("location_city_id", ""));
        params.put("code", imgCode);
        params.put(ParamKeys3.SOURCE_TYPE, 2);
        params.put(ParamKeys3.IS_LOCATED, TextUtils.isEmpty(CityLocator.getLocationCityIdOrBlank()) ? 0 : 1);

        carPriceModel.inquiryAddNew(tag, params.getParams(), this);
    }


    /**
     * Opens the loading indicator; both success and failure for this tag close it again.
     */
    @Override
    public void onRequestStart(String tag) {
        LoadingDialog.show(context, "");
    }

    @Override
    public void onRequestSuccess(String tag, Object entity) {
        switch (tag) {
            case "TAG_INQUIRY_ADD":
                LoadingDialog.dismiss(context);
                // The response is cast to InquiryAddBean but not read; success alone decides the
                // switch to the success state.
                InquiryAddBean hintInquiryBean = ((InquiryAddBean) entity);
                showAskState(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case "TAG_INQUIRY_ADD":
                // The exception message is shown as a toast and the form stays open for a retry.
                ToastUtils.show(e.getMessage());
                LoadingDialog.dismiss(context);
                break;
            default:
                break;
        }
    }

    /**
     * Ties delivery of results to whether the dialog is still on screen.
     */
    @Override
    public boolean canReceive() {
        return isShowing();
    }

    /**
     * 保存手机号
     */
    public void saveMobile() {
        Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("setCluesSaveMobile")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_phone", phone)
                .execute();
    }

}
