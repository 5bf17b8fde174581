/*
 * Renders a car card with cover image, name, price, optional down price and market tag, plus an
 * optional phone enquiry form with a protocol checkbox. The phone field shows a masked number
 * while unfocused and the plain number while focused. The plain number lives in the static
 * cachedPhone, which every instance shares, and in this instance's ownPhone. bindData fills the
 * views and seeds the number from the activity's saved mobile, falling back to
 * ModuleRouter.getMobileNum. The enquiry click copies ownPhone into cachedPhone, validates it,
 * saves it, submits it through ModuleRouter and notifies the EnquiryCallback.
 */
package com.ralvadex.interactionbase.view;

import presenter.RequestCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.R;
import com.ralvadex.interactionbase.model.CarBean;
import com.ralvadex.interactionbase.model.ClueCarBean;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class ClueCarView extends RelativeLayout {

    /**
     * Modes for updatePhoneText: SHOW_PLAIN writes cachedPhone into the field, and any other
     * value, such as MASK_PHONE, masks the field.
     */
    public static final int SHOW_PLAIN = 0;
    public static final int MASK_PHONE = 1;
    /**
     * Static, so all cards read and write this one value; the enquiry click overwrites it with the
     * clicked card's ownPhone before validating.
     */
    public static String cachedPhone;


    /**
     * Filled by ButterKnife.bind in initView, so these are null until the constructor has run.
     */
    @BindView(R.id.iv_car_covert)
    ImageView mIvCarCovert;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_car_price)
    TextView mTvCarPrice;
    @BindView(R.id.tv_car_down_price)
    TextView mTvCarDownPrice;
    @BindView(R.id.tv_tag_go_public_serial_latest)
    TextView mTvTagGoPublicSerialLatest;

    @BindView(R.id.iv_phone_close)
    ImageView ivPhoneClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_phone_hint)
    ImageView ivPhoneHint;
    @BindView(R.id.tv_enquiry)
    TextView tvEnquiry;
    @BindView(R.id.iv_protocol)
    ImageView ivProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.cl_enquiry)
    ViewGroup clEnquiry;
    @BindView(R.id.v_phone_secure_hint)
    ViewGroup vPhoneSecureHint;
    @BindView(R.id.clues_iv_close)
    View ivPhoneSecureHintClose;

    /**
     * Optional; called only after checkPhone passes, whether or not the context is an Activity.
     */
    private EnquiryCallback enquiryCallback;
    /**
     * Set by every bindData call, even with a null bean; submitEnquiry turns null or empty into
     * "".
     */
    private String pageSource;

    /**
     * The saved-number lookup and the enquiry submit run only when this is an Activity.
     */
    private Context context;
    /**
     * Last non-null bean passed to bindData; while it or its car is null, submitEnquiry sends
     * nothing.
     */
    private ClueCarBean clueCarBean;
    /**
     * The unmasked number of this card, kept so another card's bind cannot replace it.
     */
    private String ownPhone;
    /**
     * Static, so one popup is shared by all cards; showPhoneHint creates it on first use.
     */
    private static PopupWindow phoneHintPopup;


    public ClueCarView(Context context) {
        super(context);
        initView(context);
    }

    public ClueCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClueCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout must be inflated before ButterKnife.bind looks up its ids, and setListeners must
     * run after binding because it dereferences the bound fields.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.interaction_base_clud_car_view, this);
        ButterKnife.bind(this);
        setListeners();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden hint takes no layout space.
     */
    public void setPhoneSecureHintVisible(boolean isVisible) {
        if (isVisible) {
            vPhoneSecureHint.setVisibility(VISIBLE);
        } else {
            vPhoneSecureHint.setVisibility(GONE);
        }
    }


    /**
     * Each click handler wraps its work in instrumentation enter and exit calls.
     */
    private void setListeners() {
        ivPhoneSecureHintClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                setPhoneSecureHintVisible(false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ivPhoneHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                setPhoneSecureHintVisible(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        ivProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Flips the checkbox state; checkPhone reads isSelected to require agreement
                // before submitting.
                if (ivProtocol.isSelected()) {
                    ivProtocol.setSelected(false);
                } else {
                    ivProtocol.setSelected(true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Takes this card's own number rather than whatever another card last left in the
                // shared static.
                cachedPhone = ownPhone;
                if(checkPhone(cachedPhone)){
                    // The number is saved and submitted only with an Activity context, but the
                    // callback below still fires otherwise.
                    if(context!=null&&context instanceof Activity){
                        final Activity activity = (Activity) context;
                        ModuleRouter.setCluesSaveMobile(activity,cachedPhone);
                        submitEnquiry(activity,pageSource,cachedPhone);
                    }


                    if (enquiryCallback!=null){
                        enquiryCallback.onEnquiry(cachedPhone);
                    }

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.length() <= 0) {
                        // Only an emptied field that has focus clears the stored numbers; text set
                        // while unfocused leaves them alone.
                        if (etPhone.hasFocus()) {
                            cachedPhone = "";
                            ownPhone = "";
                        }
                        if (ivPhoneClose != null) {
                            ivPhoneClose.setVisibility(GONE);
                        }
                    } else {
                        if (ivPhoneClose != null) {
                            if (etPhone.hasFocus()) {
                                String phone = etPhone.getText().toString().trim();
                                // Masked text is never cached as the real number
                                if (!TextUtils.isEmpty(phone) && !phone.contains("*")) {
                                    cachedPhone = phone;
                                    ownPhone = phone;
                                }
                                // The clear icon shows only while the field is focused and not
                                // empty.
                                ivPhoneClose.setVisibility(VISIBLE);
                            } else {
                                ivPhoneClose.setVisibility(GONE);
                            }
                        }
                    }
                } else {
                    if (ivPhoneClose != null) {
                        ivPhoneClose.setVisibility(GONE);
                    }
                }
            }
        });

        etPhone.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The setText calls inside updatePhoneText fire afterTextChanged. On focus gain
                // the field is focused, so the plain number is cached again; on loss the masked
                // text is skipped because it contains "*".
                if (hasFocus) {
                    if (context != null) {
                        updatePhoneText(context, etPhone, SHOW_PLAIN);
                    }
                    if (!TextUtils.isEmpty(etPhone.getText().toString()) && ivPhoneClose != null) {
                        ivPhoneClose.setVisibility(VISIBLE);
                    }
                } else {
                    if (ivPhoneClose != null) {
                        ivPhoneClose.setVisibility(GONE);
                    }
                    if (context != null) {
                        updatePhoneText(context, etPhone, MASK_PHONE);
                    }
                }
            }
        });

        if (ivPhoneClose != null) {
            ivPhoneClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Emptying the field fires afterTextChanged, but that clears the numbers only
                    // when focused, so they are reset here too. The MASK_PHONE update that follows
                    // returns early because the field is now empty.
                    etPhone.setText("");
                    cachedPhone = "";
                    ownPhone = "";
                    if (context != null) {
                        updatePhoneText(context, etPhone, MASK_PHONE);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Logs a tracking event, then posts the enquiry; only success does anything, opening the
     * success screen for the serial. Start and failure callbacks are empty, and exceptions thrown
     * while starting the request are printed and swallowed.
     */
    private void submitEnquiry(Activity activity,String pageSource,String phone){
        if(clueCarBean==null||clueCarBean.car==null){
            return;
        }
        String source = TextUtils.isEmpty(pageSource) ? "" : pageSource;
        CarBean carBean = clueCarBean.car;
        EventTracker.onEvent("zhijiexunjia", TextSanitizer.sanitize(carBean.serialId), "car_model",source);
        try {
            // A null carId is sent as "".
            ModuleRouter.inquiryAddAskPrice(carBean.serialId, carBean.carId == null ? "" : carBean.carId, phone, "zhijiexunjia", Eventor.getTrackingId(), source, new RequestCallback() {
                @Override
                public boolean canReceive() {
                    // Always true, so the request result is always delivered to this callback.
                    return true;
                }

                @Override
                public void onRequestStart(String tag) {

                }

                @Override
                public void onRequestFail(String tag, Throwable e) {

                }

                @Override
                public void onRequestSuccess(String tag, Object o) {
                    ModuleRouter.openPriceAskSuccessActivity(activity, carBean.serialId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For MASK_PHONE an empty field is left unchanged. Unmasked text becomes the new cachedPhone
     * and ownPhone before masking. Example: field "12345678901" is stored and shown as
     * "123****8901"; a field already holding "123****8901" keeps the stored number and masks it
     * again.
     */
    public void updatePhoneText(Context context, EditText etPhone, int showType) {
        if (showType == SHOW_PLAIN) {
            etPhone.setText(cachedPhone);
        } else {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            if (!phone.contains("*")) {
                cachedPhone = phone;
                ownPhone = phone;
            }
            etPhone.setText(maskPhone(cachedPhone));
        }
    }


    /**
     * pageSource is stored before the null check, so a null bean updates only it and leaves every
     * view as it was.
     */
    public void bindData(String pageSource, ClueCarBean cluesCarBean) {
        this.pageSource = pageSource;
        if (cluesCarBean == null) {
            return;
        }
        this.clueCarBean = cluesCarBean;
        String imgUrl;
        if (cluesCarBean.car == null) {
            imgUrl = "";
        } else {
            imgUrl = cluesCarBean.car.whiteImg;
        }
        if (imgUrl == null) {
            imgUrl = "";
        }
        // A null car or whiteImg loads "" instead; the "_{0}" placeholder in the URL is replaced
        // with "_4".
        ImageLoader.load(imgUrl.replace("_{0}", "_4")).into(mIvCarCovert);

        mTvCarPrice.setText(cluesCarBean.referPrice);

        // An empty or null down price hides its view.
        mTvCarDownPrice.setVisibility(TextUtils.isEmpty(cluesCarBean.downPrice) ? GONE : VISIBLE);
        mTvCarDownPrice.setText(cluesCarBean.downPrice);

        if (cluesCarBean.car != null) {
            mTvCarName.setText(cluesCarBean.car.serialName);
        }
        if (cluesCarBean.carMarket != null) {
            mTvTagGoPublicSerialLatest.setVisibility(VISIBLE);
            mTvTagGoPublicSerialLatest.setText(cluesCarBean.carMarket.value);
        } else {
            mTvTagGoPublicSerialLatest.setVisibility(GONE);
        }

        // The activity's saved number wins; an empty result falls back to
        // ModuleRouter.getMobileNum, and ownPhone takes whichever was chosen.
        if (context != null && context instanceof Activity) {
            cachedPhone = ModuleRouter.getCluesSaveMobile((Activity) context);
        }
        if (TextUtils.isEmpty(cachedPhone)) {
            cachedPhone = ModuleRouter.getMobileNum();
        }
        ownPhone = cachedPhone;
        etPhone.setText(maskPhone(cachedPhone));

        // Every bind pre-ticks the protocol checkbox.
        ivProtocol.setSelected(true);

        setProtocolText();

        // Only a value of exactly 1 shows the form; any other value hides it.
        if (cluesCarBean.showEnquiry == 1) {
            showEnquiry();
        } else {
            hideEnquiry();
        }
    }

    /**
     * The protocol row is hidden with the form, so its checkbox cannot be toggled while the form
     * is hidden.
     */
    private void hideEnquiry() {
        clEnquiry.setVisibility(GONE);

        ivProtocol.setVisibility(GONE);
        tvProtocol.setVisibility(GONE);
    }

    private void showEnquiry() {
        clEnquiry.setVisibility(VISIBLE);

        ivProtocol.setVisibility(VISIBLE);
        tvProtocol.setVisibility(VISIBLE);
    }

    /**
     * Colours characters 3 to 6 of the protocol string and makes them clickable; the click opens
     * the privacy page in the in-app web view. Any exception, such as a string shorter than 7
     * characters making setSpan throw, is swallowed and leaves tvProtocol unchanged.
     */
    private void setProtocolText() {
        try {
            final String protocolTxt = DensityUtils2.getString(R.string.interaction_base_clud_car_protocol);
            SpannableStringBuilder ssb = new SpannableStringBuilder(protocolTxt);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.interaction_base_c_222222));
            ssb.setSpan(foregroundColorSpan, 3, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(context.getResources().getColor(R.color.interaction_base_c_222222));
                }

                @Override
                public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // On API 19 and above this drops input events still queued for the text
                        // view once the link has handled the tap.
                        widget.cancelPendingInputEvents();
                    }
                    BPWebViewActivity.open((Activity) context, "https://privacy.example/AuthenService/Register/PrivacyPolicy.html?from=app");
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, 3, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            tvProtocol.setText(ssb);
        } catch (Exception e) {

        }
    }

    /**
     * Checks run in order: not empty, length exactly 11, protocol ticked. The first failure shows
     * a toast and returns false. Only the length is checked, so any 11-character string passes the
     * second check.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请填写手机号");
            return false;
        }
        if (phone.length()!=11) {
            ToastUtils.show("请填写正确的11位手机号");
            return false;
        }
        if (!ivProtocol.isSelected()) {
            ToastUtils.show(DensityUtils2.getString(R.string.interaction_base_clud_car_protocol_hint));
            return false;
        }

        return true;
    }


    /**
     * Replaces any earlier callback; passing null stops notifications.
     */
    public void setInterface(EnquiryCallback callback){
        enquiryCallback = callback;
    }


    // Replaces the 4th to 7th characters with asterisks
    public static String maskPhone(String phone) {
        // Example: "12345678901" becomes "123" + "****" + "8901". Strings shorter than 7
        // characters come back unchanged.
        return phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) : phone;
    }


    /**
     * Builds the shared popup on first call with the given activity and wires its close button to
     * dismiss it. It is dismissed by touches outside and allows the input method. It is shown
     * under the anchor, shifted 128dp left and 2dp up with right gravity, only if not already
     * showing.
     */
    private void showPhoneHint(Activity activity, ImageView anchor) {
        if (null == phoneHintPopup) {
            View hintView = View.inflate(activity, R.layout.interaction_base_clud_car_phone_hint, null);
            ImageView closeView = (ImageView) hintView.findViewById(R.id.clues_iv_close);
            phoneHintPopup = new PopupWindow(hintView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            phoneHintPopup.setOutsideTouchable(true);
            phoneHintPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            phoneHintPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (null != phoneHintPopup && phoneHintPopup.isShowing()) {
                        phoneHintPopup.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
        if (!phoneHintPopup.isShowing()) {
            phoneHintPopup.showAsDropDown(anchor, -DensityUtils2.dp2px(128.0F), -DensityUtils2.dp2px(2.0F), Gravity.RIGHT);
        }
    }

    /**
     * Receives the number that passed checkPhone when the enquiry is tapped.
     */
    public interface EnquiryCallback{
        void onEnquiry(String phone);
    }
}
