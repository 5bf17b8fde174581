/*
 * Shows an exit dialog that asks for a phone number to request a transaction price for a car
 * model, then submits that number as an inquiry. bindExitInfo is expected to run after
 * construction: it stores the model, series, city, price and source page, sends an exposure event,
 * pre-fills the number and caller name from the cache or the login, and fills the price views. The
 * submit button checks the privacy box, validates the number and calls the presenter with source
 * strings picked by pageType. The presenter reports back through RequestCallback, which either
 * opens a verification code dialog or saves the number, opens QueryPriceSuccessActivity and
 * dismisses.
 */
package com.ralvadex.clues.view.dialog;

import presenter.RequestCallback;

import presenter.ClueInquiryPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.bean.InquiryAddBean;
import com.ralvadex.clues.common.CluesConfig;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.utils.PhoneValidator;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.view.activity.QueryPriceSuccessActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.text.DecimalFormat;
import java.util.HashMap;

/*************************************************************
 * Description: 离开页面挽留PriceAskTransactionExitDialog
 *************************************************************/
public class PriceAskTransactionExitDialog extends Dialog implements RequestCallback {

    /**
     * Cast to Activity for the security popup, the keyboard and the protocol web view, so a
     * non-Activity context throws ClassCastException at those points.
     */
    private Context context;

    //TAG
    private final String TAG_INQUIRY_ADD = "TAG_INQUIRY_ADD";

    /**
     * After fillViews this field shows the masked form of the number, so submitInquiry has to
     * recover the raw number when it sees '*'.
     */
    @BindView(R2.id.clues_edittext_mobile)
    EditText cluesEdittextMobile;//手机号输入框

    @BindView(R2.id.clues_iv_phone_close)
    ImageView cluesIvPhoneClose;//清空手机号输入框

    @BindView(R2.id.clues_tv_click_change)
    TextView clueTvClickChange;//点击更改

    @BindView(R2.id.clues_rl_phone)
    RelativeLayout cluesRlPhone;//带有点击更改的手机号输入框的layout

    /**
     * Its isAgreed state is read only when the submit button is tapped; unless it is agreed, no
     * inquiry is sent.
     */
    @BindView(R2.id.fpcb_protocol)
    FormProtocolCheckBox mFpcbProtocol;//询价隐私协议

    /**
     * Visible with CluesConfig's tip text only when CluesConfig.showTip is set; otherwise
     * INVISIBLE, so it still takes up its space.
     */
    @BindView(R2.id.clues_tv_text)
    TextView clues_tv_text;

    @BindView(R2.id.clues_ll_ask)
    LinearLayout mLlAsk;//询价成功前
    /**
     * Tapping it opens the security popup anchored to this icon.
     */
    @BindView(R2.id.clues_iv_anquan)
    ImageView mCluesIvAnquan;
    @BindView(R2.id.clues_ll_ask_success)
    LinearLayout mLlAskSuccess;

    /**
     * Gets the raw price string, while mTvMarkdownDesc gets the formatted form with one digit
     * hidden.
     */
    @BindView(R2.id.clues_tv_markdown)
    TextView mTvMarkdown;//降价金额
    @BindView(R2.id.clues_tv_markdown_desc)
    TextView mTvMarkdownDesc;//底价

    /**
     * Non-null only while the popup is on screen; the dismiss listener resets it, so repeated taps
     * never stack popups and a later tap opens a new one.
     */
    private PopupWindow securityPopup;
    /**
     * Created in the constructor and released in dismiss.
     */
    private ClueInquiryPresenter presenter;
    private String carModelId;
    private String carModelName;
    private String carSeriesId;
    /**
     * Number used for submission, caching and the success page; bindExitInfo sets it from the
     * cache or login, and submitInquiry replaces it with the validated number.
     */
    private String mobile;
    /**
     * Caller name sent with the inquiry and passed to the success page; never empty after
     * bindExitInfo because of the fallback there.
     */
    private String callerName;

    //询价来源页面
    private int pageType;
    //底价与当前降价金额
    private String price;
    //车系名称
    private String seriesName;
    private String extraInfo;
    //城市名称
    private String cityName;

    /**
     * Non-null only while the code dialog is open, which lets onRequestSuccess tell a first
     * response from the response to a resubmitted code.
     */
    private VerificationCodeDialog verificationDialog;
    private String extraText;

    /**
     * initView runs before createPresenter, so the views are bound before anything else in the
     * class can touch them.
     */
    public PriceAskTransactionExitDialog(@NonNull Context context) {
        super(context, R.style.clues_dialog_guide);
        this.context = context;
        initView();
        presenter = createPresenter();
    }

    /**
     * @param price         成交价格
     * @param carModelId    车款id
     * @param carSeriesId   车系id
     * @param carModelName  车款名称
     * @param pageType      询价来源
     * @param seriesName    车系名称
     * @param cityName      城市名称
     */
    public void bindExitInfo(String carModelId, String carModelName, String carSeriesId,String seriesName, String cityName, String price, int pageType) {
        this.carModelId = carModelId;
        this.carModelName = carModelName;
        this.carSeriesId = carSeriesId;
        this.price = price;
        this.pageType = pageType;
        this.seriesName = seriesName;
        this.cityName = cityName;
        // The tip flag is sent as 1 or 0 in pfrom_pos of the exposure event.
        int showTip = CluesConfig.showTip ? 1 : 0;
        // Every branch sends the same CONTENT event and only cttitle changes; pageTypes 1, 102,
        // 200 and 201 have their own titles, and any other value, 0 included, takes the default
        // title.
        if (1 == pageType) {
            HashMap param = new HashMap();
            param.put("refid", this.carModelId);
            param.put("reftype", "car_model");
            param.put("cttitle", "tuichuxunjiatanchuang_cxzs");
            param.put("pfrom_pos", showTip);
            Eventor.track(Eventor.Type.CONTENT, param);
        }else if (102 == pageType) {
            HashMap param = new HashMap();
            param.put("refid", this.carModelId);
            param.put("reftype", "car_model");
            param.put("cttitle", "tuichuxunjiatanchuang_cp");
            param.put("pfrom_pos", showTip);
            Eventor.track(Eventor.Type.CONTENT, param);
        }else if (200 == pageType) {
            HashMap param = new HashMap();
            param.put("refid", this.carModelId);
            param.put("reftype", "car_model");
            param.put("cttitle", "tuichuzongshuyetanchuangchengjiaojia");
            param.put("pfrom_pos", showTip);
            Eventor.track(Eventor.Type.CONTENT, param);
        }else if (201 == pageType) {
            HashMap param = new HashMap();
            param.put("refid", this.carModelId);
            param.put("reftype", "car_model");
            param.put("cttitle", "dianpingtuichuchachengjiaotanchuang");
            param.put("pfrom_pos", showTip);
            Eventor.track(Eventor.Type.CONTENT, param);
        }else {
            HashMap param = new HashMap();
            param.put("refid", this.carModelId);
            param.put("reftype", "car_model");
            param.put("cttitle", "tuichutanchuang_ck");
            param.put("pfrom_pos", showTip);
            Eventor.track(Eventor.Type.CONTENT, param);
        }
        // The cached number takes priority. When the cache is empty, LoginHelper.getMobile() is
        // used.
        String mMobile = CacheManager.getInstance(CluesBundle.class).get("CAR_CLUES_CAR_PARAMS_MOBILE");
        mobile = StringUtils.isEmpty(mMobile) ? LoginHelper.getMobile() : mMobile;//用户手机号码
        // Passing "" makes bindMobileInput do its own cache or login lookup for the field's text.
        bindMobileInput(cluesEdittextMobile, cluesIvPhoneClose, "");
        // Name lookup order: cached name, then the login user name, then the literal fallback, so
        // callerName ends up non-empty.
        String mCallerName = CacheManager.getInstance(CluesBundle.class).get("CAR_CLUES_CAR_PARAMS_CALL");
        if (StringUtils.isEmpty(mCallerName)) {
            mCallerName = LoginHelper.getUserName();
            if (StringUtils.isEmpty(mCallerName)) {
                mCallerName = "询价客户";
            }
        }
        callerName = mCallerName;//用户姓名
        // Runs last because it reads mobile and price set above; it also replaces the field text
        // bindMobileInput set with the masked form.
        fillViews();
    }

    /**
     * Wires the security icon, the input styling and the focus switching, then sets the field text
     * and ClueConstants.mobile to the cached number, or to the login number only when logged in,
     * else to "".
     */
    private void bindMobileInput(final EditText editText, ImageView clear, String defaultMobile) {
        mCluesIvAnquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The popup is created only when none is showing.
                if (securityPopup == null) {
                    securityPopup = CluesCommonUtils.showBrlPopupAtAnchor((Activity) context, mCluesIvAnquan);
                    securityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            securityPopup = null;
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //输入框输入监听
        ClueConstants.applyInputStyle(context,
                editText, clear, null, clueTvClickChange);
        // Here the login number is used only when LoginHelper.isLoggedIn() is true; a null result
        // collapses to "".
        if (StringUtils.isEmpty(defaultMobile)) {
            String mMobile = CacheManager.getInstance(CluesBundle.class).get("CAR_CLUES_CAR_PARAMS_MOBILE");
            defaultMobile = !StringUtils.isEmpty(mMobile) ? mMobile : LoginHelper.isLoggedIn() ? LoginHelper.getMobile() : "";//用户手机号码
            defaultMobile = StringUtils.isEmpty(defaultMobile) ? "" : defaultMobile;
        }
        editText.setText(defaultMobile);
        // The raw number is kept in ClueConstants.mobile so that submitInquiry can recover it
        // when the field shows a form containing '*'.
        ClueConstants.mobile = defaultMobile;
        // State 0 is the display mode with the 点击更改 link, and state 1 is the editing mode, as the
        // Chinese comments below note.
        if (!StringUtils.isEmpty(defaultMobile)) {
            //点击更改
            ClueConstants.setInputState(context, editText, 0);
        } else {
            //输入手机号码
            ClueConstants.setInputState(context, editText, 1);
        }
        // Gaining focus hides the change link, switches to editing and raises the keyboard; losing
        // focus shows the link again and returns to display mode.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clueTvClickChange.setVisibility(View.GONE);
                    ClueConstants.setInputState(context, editText, 1);
                    showKeyboard((Activity) context, cluesEdittextMobile);
                } else {
                    clueTvClickChange.setVisibility(View.VISIBLE);
                    ClueConstants.setInputState(context, editText, 0);
                }
            }
        });

        // This block sets the field and ClueConstants.mobile again from the cache, or from
        // the login when signed in. Whatever defaultMobile held above is overwritten, so the
        // cached or logged-in number always wins here.
        String mMobile = CacheManager.getInstance(CluesBundle.class).get("CAR_CLUES_CAR_PARAMS_MOBILE");
        String mobile = !StringUtils.isEmpty(mMobile) ? mMobile : LoginHelper.isLoggedIn() ? LoginHelper.getMobile() : "";//用户手机号码
        mobile = StringUtils.isEmpty(mobile) ? "" : mobile;
        editText.setText(mobile);
        ClueConstants.mobile = mobile;
        if (!StringUtils.isEmpty(mobile)) {
            //点击更改
            ClueConstants.setInputState(context, editText, 0);
        } else {
            //输入手机号码
            ClueConstants.setInputState(context, editText, 1);
        }
    }

    /**
     * Makes the field focusable in touch mode, takes focus and asks the input method to show the
     * soft keyboard for it.
     */
    public static void showKeyboard(Activity activity, EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, 0);
        // The cursor moves to the end only when the selection start is at 0 or unset; for example,
        // an 11-digit number with the cursor at 0 gets setSelection(11), while a cursor the user
        // placed is left alone.
        if (input.getSelectionStart() <= 0)
            input.setSelection(input.getText().toString().length());
    }

    /**
     * Fills the number field with the masked form of mobile and both price views from price.
     */
    private void fillViews() {
        cluesEdittextMobile.setText(ClueConstants.formatMobile(mobile));
        formatPrice(mTvMarkdownDesc, price);
        mTvMarkdown.setText(price);
    }

    //格式化价格并遮盖其中一位数字
    private void formatPrice(TextView textView, String price) {
        // An empty or null price is handled as "0.00".
        if (TextUtils.isEmpty(price)) {
            price = "0.00";
        }

        try {
            // The pattern keeps two decimals and appends the literal 万, so the last five
            // characters are the units digit, the point, two decimals and 万. For example, "12.5"
            // gives "12.50万" (length 6), index 1 becomes '?', and the view shows "1?.50万".
            DecimalFormat decimalFormat = new DecimalFormat("##.00万");
            String formattedPrice = decimalFormat.format(Float.valueOf(price));//format 返回的是字符串
            char[] pNameArray = formattedPrice.toCharArray();
            // A value below 1 formats with no integer digit, e.g. "0.00" gives ".00万" (length 4).
            // The index is then -1, the exception is caught, and the view keeps its earlier text;
            // a non-numeric price ends the same way.
            pNameArray[formattedPrice.length() - 5] = '?';
            textView.setText(new String(pNameArray));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String maskPrice() {
        String[] split = price.split("\\.");
        int len = split.length;
        if (len == 2) {
            String maskedInteger = "";
            for (int i = 0; i < split[0].length(); i++) {
                maskedInteger += "*";
            }
            return maskedInteger + "." + split[1];
        }
        return price;
    }

    //询价完成
    private void finishInquiry(InquiryAddBean maskBean) {
        //保存手机号
        saveMobile();
        //打开询价结果的页面
        openSuccessPage(null, carModelName, carModelId, seriesName, cityName);
    }

    /**
     * Blank names collapse to "". The intent carries the model name and id, price, mobile and
     * callerName. The dialog then dismisses, which also destroys the presenter.
     */
    private void openSuccessPage(InquiryAddBean inquiryBean, String carModelName, String carModelId, String seriesName, String cityName) {
        carModelName = StringUtils.isEmpty(carModelName) ? "" : carModelName;
        seriesName = StringUtils.isEmpty(seriesName) ? "" : seriesName;
        cityName = StringUtils.isEmpty(cityName) ? "" : cityName;
        Intent intent = QueryPriceSuccessActivity.newIntent(context, carModelName, carModelId,
                "", "", price,
                mobile, callerName, "", "",
                "");
        context.startActivity(intent);

        dismiss();
    }

    /**
     * Writes the number under the same cache key that bindExitInfo and bindMobileInput read first,
     * so the next dialog is pre-filled with it; commit persists the change.
     */
    public void saveMobile() {
        //保存手机号
        CacheManager cacheManager = CacheManager.getInstance(CluesBundle.class);
        cacheManager.put("CAR_CLUES_CAR_PARAMS_MOBILE", mobile);
        cacheManager.commit();
    }

    /**
     * ButterKnife.bind has to follow setContentView and come before any bound field is used. The
     * window width comes from a dimension resource, and outside touches don't close the dialog.
     */
    private void initView() {
        View view = View.inflate(context, R.layout.clues_car_transaction_exit_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        //手动设置宽度弹窗宽度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.x295);
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);

        //隐私协议
        mFpcbProtocol.setPrivacyListener(new FormProtocolCheckBox.ProtocolListener() {
            @Override
            public void onLinkClick(View v, String linkUrl) {
                BPWebViewActivity.open((Activity)context, linkUrl);
            }

            @Override
            public void onCheckedChange(View v, boolean isAgreed) {

            }
        });
        // The change link gets a listener created with this dialog.
        clueTvClickChange.setOnClickListener(new PriceAskExitClickListener(this));
        // CluesConfig.showTip also drives pfrom_pos and the page-from region in the click events.
        if (CluesConfig.showTip) {
            clues_tv_text.setVisibility(View.VISIBLE);
            clues_tv_text.setText(CluesConfig.getTipText());
        } else {
            clues_tv_text.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Focuses the number field and raises the keyboard.
     */
    final void onMobileClick(View view) {
        showKeyboard((Activity) context, cluesEdittextMobile);
    }

    @Override
    public void show() {
         // Any exception from super.show is dropped, so if the window can't be added the dialog
         // simply doesn't appear.
         try {
            super.show();
         } catch (Exception e) {
         }

    }

    @Override
    public void dismiss() {
        // presenter.onDestroy runs on every dismiss, including the one after the success page is
        // opened. super.dismiss can throw when the window is no longer attached, and that
        // exception is swallowed.
        if (presenter != null) {
            presenter.onDestroy();
        }
        try {
            super.dismiss();
        } catch (Exception e) {
        }

    }




    /**
     * Handles the submit button, the acknowledge button and the close icon.
     */
    @OnClick({R2.id.clues_tv_get_markdown, R2.id.clues_tv_know, R2.id.clues_iv_close})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.clues_tv_get_markdown) {
            // The protocol check comes before the number is read, so an unchecked box only shows a
            // toast.
            if (mFpcbProtocol != null && !mFpcbProtocol.isAgreed()) {
                ToastUtils.show("请勾选隐私协议");
                return;
            }
            // An empty extra means a first submission without an SMS code. The click event below
            // is sent even when submitInquiry returns early on a blank or invalid number.
            submitInquiry("");

            // The tip flag is sent here as "1" or "".
            String showTip = "";
            if (CluesConfig.showTip) {
                showTip = "1";
            }

            // Each branch names the source page in the ref type. For pageType 1 and 102 the ref id
            // is carModelId; every other branch uses carSeriesId, and 200 also uses its own
            // content region.
            if (1 == pageType) {
                new EventorUtils2.Builder().setEventType(Eventor.Type.CLICK)
                        .setContentTitle("lijixunjia")
                        .setRefType("chexingzongshuyejieshao")
                        .setRefId(carModelId)
                        .setContentRegion("tuichutanchuangchengjiaojia")//当前内容的位置
                        .setPageId("car_model")
                        .setPageFromRegion(showTip)//mfrompos 上一页内容的位置
                        .build()
                        .send();
            } else if (102 == pageType) {
                new EventorUtils2.Builder().setEventType(Eventor.Type.CLICK)
                        .setContentTitle("lijixunjia")
                        .setRefType("canshupeizhiye")//参数配置页
                        .setRefId(carModelId)
                        .setPageFromRegion(showTip)//mfrompos 上一页内容的位置
                        .setContentRegion("tuichutanchuangchengjiaojia")//当前内容的位置
                        .setPageId("car_model")
                        .build()
                        .send();
            } else if (200 == pageType) {
                new EventorUtils2.Builder().setEventType(Eventor.Type.CLICK)
                        .setRefType("chexingzongshuyejieshao")
                        .setContentTitle("lijixunjia")
                        .setContentRegion("tuichuzongshuyetanchuangchengjiaojia")//当前内容的位置
                        .setRefId(carSeriesId)
                        .setPageFromRegion(showTip)//mfrompos 上一页内容的位置
                        .setPageId("car_model")
                        .build()
                        .send();
            }else if (201 == pageType) {
                new EventorUtils2.Builder().setEventType(Eventor.Type.CLICK)
                        .setRefType("koubeixiangqingye")
                        .setContentTitle("lijixunjia")
                        .setContentRegion("tuichutanchuangchengjiaojia")//当前内容的位置
                        .setRefId(carSeriesId)
                        .setPageFromRegion(showTip)//mfrompos 上一页内容的位置
                        .setPageId("car_model")
                        .build()
                        .send();
            }else if (202 == pageType) {
                new EventorUtils2.Builder().setEventType(Eventor.Type.CLICK)
                        .setRefType("jisuanqiye")
                        .setContentTitle("lijixunjia")
                        .setContentRegion("tuichutanchuangchengjiaojia")//当前内容的位置
                        .setRefId(carSeriesId)
                        .setPageFromRegion(showTip)//mfrompos 上一页内容的位置
                        .setPageId("car_model")
                        .build()
                        .send();
            }else if (203 == pageType) {
                new EventorUtils2.Builder().setEventType(Eventor.Type.CLICK)
                        .setRefType("tupianye")
                        .setContentTitle("lijixunjia")
                        .setContentRegion("tuichutanchuangchengjiaojia")//当前内容的位置
                        .setRefId(carSeriesId)
                        .setPageFromRegion(showTip)//mfrompos 上一页内容的位置
                        .setPageId("car_model")
                        .build()
                        .send();
            }else if (301 == pageType) {
                new EventorUtils2.Builder().setEventType(Eventor.Type.CLICK)
                        .setRefType("sousuoquanbu")
                        .setContentTitle("lijixunjia")
                        .setContentRegion("tuichutanchuangchengjiaojia")//当前内容的位置
                        .setRefId(carSeriesId)
                        .setPageFromRegion(showTip)//mfrompos 上一页内容的位置
                        .setPageId("car_model")
                        .build()
                        .send();
            }else{
                new EventorUtils2.Builder().setEventType(Eventor.Type.CLICK)
                        .setRefType("chekuanye")
                        .setContentTitle("lijixunjia")
                        .setPageFromRegion(showTip)//mfrompos 上一页内容的位置
                        .setContentRegion("tuichutanchuangchengjiaojia")//当前内容的位置
                        .setRefId(carSeriesId)
                        .setPageId("car_model")
                        .build()
                        .send();
            }


        } else if (i == R.id.clues_tv_know) {
            // Closes the dialog without any event.
            dismiss();

        } else if (i == R.id.clues_iv_close) {
            // Dismisses first; a close click event is sent only when pageType is 1.
            dismiss();
            if (1 == pageType)
                new EventorUtils2.Builder().setEventType(Eventor.Type.CLICK)
                        .setContentTitle("tuichuxunjiatanchuangguanbi")
                        .setRefId(carModelId)
                        .setPageId("car_model")
                        .build()
                        .send();
        }
    }

    //extra 为重新提交时的短信验证码
    private void submitInquiry(String extra) {
        // Reads the field again on each call, including resubmission with a code.
        String mobileStr = cluesEdittextMobile.getText().toString().trim();
        if (StringUtils.isEmpty(mobileStr)) {
            ToastUtils.show("请填写手机号");
            return;
        }

        // A number containing '*' is the masked display text, not what the user typed. The raw
        // number saved in ClueConstants.mobile is used in its place, and it is validated
        // below like typed input.
        if (!StringUtils.isEmpty(mobileStr) && mobileStr.contains("*")) {
            // 带*的号码为遮盖显示，使用保存的原号码
            mobileStr = ClueConstants.mobile;
        }
        // The cached raw number goes through the same validation as typed input.
        if (!PhoneValidator.isValid(mobileStr)){
            ToastUtils.show("请填写正确的11位手机号");
            return;
        }
        // mobile changes only after validation passes, so the saved number and the success page
        // always get a number that passed the check.
        mobile = mobileStr;

        // The cityId argument is always empty here; the current city is passed separately from
        // CityIdProvider.
        String cityId = "";

        // The branches share the tag, the leading 32, the trailing 0, 6, 1 and the first wrapped
        // string. Only the source page string differs, and for 200 also the region string. They
        // match the click events above.
        if(1 == pageType){
            presenter.addPagedInquiry(TAG_INQUIRY_ADD, 32, carSeriesId, carModelId,
                    CityIdProvider.getCityId(), callerName,
                    mobile, cityId,
                    ClueParams.wrap("lijixunjia"),
                    ClueParams.wrap("chexingzongshuyejieshao"),
                    ClueParams.wrap("tuichutanchuangchengjiaojia"),
                    ClueParams.wrap(Eventor.getPageType()),
                    extra,
                    0, 6, 1);
        }else if(102 == pageType){
            presenter.addPagedInquiry(TAG_INQUIRY_ADD, 32, carSeriesId, carModelId,
                    CityIdProvider.getCityId(), callerName,
                    mobile, cityId,
                    ClueParams.wrap("lijixunjia"),
                    ClueParams.wrap("canshupeizhiye"),
                    ClueParams.wrap("tuichutanchuangchengjiaojia"),
                    ClueParams.wrap(Eventor.getPageType()),
                    extra,
                    0, 6, 1);
        }else if(200 == pageType){
            presenter.addPagedInquiry(TAG_INQUIRY_ADD, 32, carSeriesId, carModelId,
                    CityIdProvider.getCityId(),  callerName,
                    mobile, cityId,
                    ClueParams.wrap("lijixunjia"),
                    ClueParams.wrap("chexingzongshuyejieshao"),
                    ClueParams.wrap("tuichuzongshuyetanchuangchengjiaojia"),
                    ClueParams.wrap(Eventor.getPageType()),
                    extra,
                    0, 6, 1);
        }else if(201 == pageType){
            presenter.addPagedInquiry(TAG_INQUIRY_ADD, 32, carSeriesId, carModelId,
                    CityIdProvider.getCityId(), callerName,
                    mobile, cityId,
                    ClueParams.wrap("lijixunjia"),
                    ClueParams.wrap("koubeixiangqingye"),
                    ClueParams.wrap("tuichutanchuangchengjiaojia"),
                    ClueParams.wrap(Eventor.getPageType()),
                    extra,
                    0, 6, 1);
        }else if(202 == pageType){
            presenter.addPagedInquiry(TAG_INQUIRY_ADD, 32, carSeriesId, carModelId,
                    CityIdProvider.getCityId(), callerName,
                    mobile, cityId,
                    ClueParams.wrap("lijixunjia"),
                    ClueParams.wrap("jisuanqiye"),
                    ClueParams.wrap("tuichutanchuangchengjiaojia"),
                    ClueParams.wrap(Eventor.getPageType()),
                    extra,
                    0, 6, 1);
        }else if(203 == pageType){
            presenter.addPagedInquiry(TAG_INQUIRY_ADD, 32, carSeriesId, carModelId,
                    CityIdProvider.getCityId(), callerName,
                    mobile, cityId,
                    ClueParams.wrap("lijixunjia"),
                    ClueParams.wrap("tupianye"),
                    ClueParams.wrap("tuichutanchuangchengjiaojia"),
                    ClueParams.wrap(Eventor.getPageType()),
                    extra,
                    0, 6, 1);
        }else if(301 == pageType){
            presenter.addPagedInquiry(TAG_INQUIRY_ADD, 32, carSeriesId, carModelId,
                    CityIdProvider.getCityId(), callerName,
                    mobile, cityId,
                    ClueParams.wrap("lijixunjia"),
                    ClueParams.wrap("sousuoquanbu"),
                    ClueParams.wrap("tuichutanchuangchengjiaojia"),
                    ClueParams.wrap(Eventor.getPageType()),
                    extra,
                    0, 6, 1);
        }else{
            presenter.addPagedInquiry(TAG_INQUIRY_ADD, 32, carSeriesId, carModelId,
                    CityIdProvider.getCityId(), callerName,
                    mobile, cityId,
                    ClueParams.wrap("lijixunjia"),
                    ClueParams.wrap("chekuanye"),
                    ClueParams.wrap("tuichutanchuangchengjiaojia"),
                    ClueParams.wrap(Eventor.getPageType()),
                    extra,
                    0, 6, 1);
        }
    }

    /**
     * Passes this dialog as the RequestCallback, so the presenter's results come back to the
     * methods below.
     */
    public ClueInquiryPresenter createPresenter() {
        return new ClueInquiryPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // The loading dialog opened here is closed in both the success and the failure path.
        LoadingDialog.show(context, "");
    }

    @Override
    public void onRequestSuccess(String tag, Object beanObj) {
        // Only the inquiry tag is handled; other tags are ignored.
        switch (tag) {
            case TAG_INQUIRY_ADD:
                LoadingDialog.dismiss(context);
                InquiryAddBean maskBean = (InquiryAddBean) beanObj;
                // A showCode of 1 with no code dialog open opens one. If a code was already
                // resubmitted while its dialog is open, the dialog is dismissed and the inquiry
                // finishes, whatever showCode says. A null bean or any other showCode finishes
                // directly.
                if (maskBean != null && maskBean.getShowCode() == 1) {
                    if (verificationDialog == null) {
                        verificationDialog = new VerificationCodeDialog(context, mobile, carModelId);
                        verificationDialog.show();
                        // Clearing the field on dismiss lets a later showCode of 1 open a fresh
                        // code dialog.
                        verificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                verificationDialog = null;
                            }
                        });
                        verificationDialog.setCodeListener(new VerificationCodeDialog.CodeInputListener() {
                            @Override
                            public void onCodeInput(String code) {
                                // Only a code of exactly six characters triggers resubmission;
                                // shorter input is ignored until it reaches six.
                                if (!StringUtils.isEmpty(code) && code.length() == 6) {
                                    verificationDialog.showProgress();
                                    submitInquiry(code);
                                }
                            }
                        });
                    } else {
                        verificationDialog.dismiss();
                        finishInquiry(maskBean);
                    }
                } else {
                    // The code dialog may never have been opened, so it is dismissed only when
                    // present.
                    if (verificationDialog != null) {
                        verificationDialog.dismiss();
                    }
                    finishInquiry(maskBean);
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // Shows the error message and closes the loading dialog. An open code dialog stays open,
        // so the user can enter the code again.
        switch (tag) {
            case TAG_INQUIRY_ADD:
                ToastUtils.show(e.getMessage());
                LoadingDialog.dismiss(context);
                break;
        }
    }

    /**
     * Returns true only while the dialog is on screen; after dismiss it returns false.
     */
    @Override
    public boolean canReceive() {
        return isShowing();
    }

}
