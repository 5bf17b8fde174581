/*
 * Abstract inquiry form row that inflates a car image, title and price texts, a phone-number field
 * with clear and display buttons, a tip line with a checkbox and a closable tips panel, then binds
 * them with ButterKnife. The phone field shows plain text while focused and is masked with
 * PasswordMaskTransformation when focus leaves. A keyboard listener clears focus when the soft
 * keyboard hides, so the mask comes back. Prefill values come from a router service call, with
 * account-helper fallbacks. Subclasses implement submission and car-image taps and call
 * initPhoneNumber and initTipSpan to set the initial content.
 */
package com.ralvadex.news.widget.comm;

import presenter.ConfigManager;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.commentsystem.util.ClickableMovementMethod;
import com.ralvadex.libcommon.tools.DensityUtils2;
import presenter.InputValidator3;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.untils.InputMethodUtils;
import com.ralvadex.news.untils.KeyboardHelper;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.PasswordMaskTransformation;
import com.ralvadex.news.untils.SimpleTextWatcher;
import com.ralvadex.news.untils.UserAccountHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.router.Router;

public abstract class InquiryView extends LinearLayout {
    /**
     * Config key that getInquiryName reads first, before it tries the router and account
     * fallbacks.
     */
    public static final String carParamsNameKey="CAR_MODEL_CAR_PARAMS_NAME";
    protected Context context;
    @BindView(R2.id.itemInquiryCarImageIv)
    protected ImageView mCarImageIv;
    @BindView(R2.id.itemInquiryCarTitleTv)
    protected TextView mCarTitleTv;
    @BindView(R2.id.itemInquiryReducePriceTv)
    protected TextView mReducePriceTv;
    @BindView(R2.id.itemInquiryPhoneNumberEt)
    protected EditText mPhoneNumberEt;
    @BindView(R2.id.itemInquiryPhoneNumberClearIb)
    protected ImageView mPhoneNumberClearIb;
    @BindView(R2.id.itemInquiryPhoneNumberDisplayIb)
    protected ImageView mPhoneNumberDisplayIb;
    @BindView(R2.id.itemInquiryTipTv)
    protected TextView mInquiryTipTv;
    @BindView(R2.id.itemInquiryTitle)
    protected TextView mInquiryTitleTv;
    @BindView(R2.id.itemInquiryTipCb)
    protected CheckBox mInquiryTipCb;
    @BindView(R2.id.ll_tips)
    protected LinearLayout mLlTips;
    @BindView(R2.id.tv_price)
    protected TextView mTvPrice;
    protected String tipText = "";

    public InquiryView(Context context) {
        this(context, null);
    }

    public InquiryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so initView runs exactly once per instance.
     */
    public InquiryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(final Context context) {
        this.context = context;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(DensityUtils2.getColor(R.color.news_color_F8F8F8));
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // row. ButterKnife.bind below must run after this, or its required lookups fail.
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemview_inquiry, this, true);
        setOrientation(VERTICAL);
        setPadding(DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(20.0F), 0);
        ButterKnife.bind(this);
        // Shows or hides the clear button on each edit, but only while the field has focus. A
        // setText on an unfocused field therefore leaves the button as it was.
        mPhoneNumberEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int visible = StringUtils.isEmpty(s) ? GONE : VISIBLE;
                // unbind sets the bound fields to null, so a late callback returns early.
                if (mPhoneNumberEt == null) {
                    return;
                }
                if (mPhoneNumberEt.hasFocus()) {
                    mPhoneNumberClearIb.setVisibility(visible);
                }
            }
        });
        // Gaining focus reveals the number and shows the clear button only if there is text.
        // Losing focus always hides the button and masks again, so typing and then tapping
        // elsewhere masks the digits.
        mPhoneNumberEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (mPhoneNumberEt == null || mPhoneNumberClearIb == null) {
                return;
            }
            if (hasFocus) {
                mPhoneNumberEt.setTransformationMethod(new HideReturnsTransformationMethod());
                if (!StringUtils.isEmpty(mPhoneNumberEt.getText().toString())) {
                    mPhoneNumberClearIb.setVisibility(VISIBLE);
                } else {
                    mPhoneNumberClearIb.setVisibility(GONE);
                }
            } else {
                mPhoneNumberClearIb.setVisibility(GONE);
                mPhoneNumberEt.setTransformationMethod(new PasswordMaskTransformation());
            }
        });
        // The context is cast to Activity, so building this view with any other kind of context
        // throws ClassCastException here.
        KeyboardHelper.addKeyboardListener((Activity) context, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden(int height) {
                // Dropping focus when the keyboard closes fires the focus listener above, which
                // masks the number and hides the clear button.
                if (mPhoneNumberEt != null) {
                    mPhoneNumberEt.clearFocus();
                }
            }
        });
    }

    @OnClick({R2.id.itemInquiryPhoneNumberClearIb, R2.id.itemInquiryPhoneNumberDisplayIb, R2.id.itemInquiryCarImageLayout, R2.id.itemInquiryBt, R2.id.iv_tips_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Dispatches on the clicked view's id. The display button opens the tips panel, and
        // iv_tips_close hides it again.
        if (id == R.id.itemInquiryCarImageLayout) {
            onCarImageClick();
        } else if (id == R.id.itemInquiryPhoneNumberClearIb) {
            clearPhoneNumber();
        } else if (id == R.id.itemInquiryPhoneNumberDisplayIb) {
            mLlTips.setVisibility(VISIBLE);
        } else if (id == R.id.itemInquiryBt) {
            onSubmit();
        } else if (id == R.id.iv_tips_close) {
            mLlTips.setVisibility(GONE);
        }
    }

    /**
     * Invoked for taps on the submit view; the subclass decides what submission does.
     */
    protected abstract void onSubmit();

    /**
     * Invoked for taps on the car image layout.
     */
    protected abstract void onCarImageClick();

    /**
     * Prefills the phone field. An empty or invalid stored number leaves the field empty and in
     * plain text, while a valid one is filled in and masked at once.
     */
    protected void initPhoneNumber() {
        mPhoneNumberEt.setFocusableInTouchMode(true);
        String phoneNumber = getInquiryPhone();
        if (StringUtils.isEmpty(phoneNumber) || !InputValidator3.isMobileNumber(phoneNumber)) {
            mPhoneNumberEt.setTransformationMethod(new HideReturnsTransformationMethod());
            mPhoneNumberEt.setText("");
        } else {
            mPhoneNumberEt.setText(phoneNumber);
            mPhoneNumberEt.setTransformationMethod(new PasswordMaskTransformation());
        }
    }

    /**
     * Builds the tip line with characters at index 3 to 6 (start 3 inclusive, end 7 exclusive)
     * styled as an underlined clickable link that opens a fixed web page. The tip string resource
     * must be at least 7 characters long, or setSpan throws.
     */
    protected void initTipSpan() {
        String tip = getResources().getString(R.string.news_inquiry_tip);
        SpannableString spanString = new SpannableString(tip);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Enter and exit hooks bracket the page launch and should stay paired around it.
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                WebViewLauncher.openUrl((Activity) getContext(), "https://m.portal.example/AuthenService/Register/PrivacyPolicy.html?from=app");
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets the link color and underline each time the span is drawn. The
                // ForegroundColorSpan below covers the same range.
                ds.setColor(getResources().getColor(R.color.news_color_646464));
                ds.setUnderlineText(true);
            }
        }, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.news_comm_color_222222)),
                3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A movement method is needed for the ClickableSpan to receive taps.
        mInquiryTipTv.setMovementMethod(new ClickableMovementMethod());
        mInquiryTipTv.setText(spanString);
    }

    /**
     * Switches the field to plain text, empties it, focuses it and opens the soft keyboard.
     * Emptying a focused field also makes the text watcher hide the clear button.
     */
    protected void clearPhoneNumber() {
        mPhoneNumberEt.setTransformationMethod(new HideReturnsTransformationMethod());
        mPhoneNumberEt.getText().clear();
        mPhoneNumberEt.setFocusable(true);
        mPhoneNumberEt.setFocusableInTouchMode(true);
        mPhoneNumberEt.requestFocus();
        InputMethodUtils.showSoftInput(getContext(), mPhoneNumberEt);
    }

    /**
     * Prefixing an empty string turns a null url into the text "null" instead of passing null on.
     */
    protected void openPage(String url, String title) {
        NewsRouter.openSummarize(getContext(), "" + url, title);
    }

    /**
     * Switches between masked and plain display and does nothing when the field is empty. Masking
     * also makes the field unfocusable and hides the keyboard, while revealing restores
     * focusability, so a masked number cannot be edited until it is revealed.
     */
    protected void togglePhoneDisplay() {
        if (StringUtils.isEmpty(mPhoneNumberEt.getText().toString())) {
            return;
        }
        if (mPhoneNumberEt.getTransformationMethod() instanceof PasswordMaskTransformation) {
            mPhoneNumberEt.setTransformationMethod(new HideReturnsTransformationMethod());
            mPhoneNumberEt.requestLayout();
            mPhoneNumberEt.setFocusable(true);
            mPhoneNumberEt.setFocusableInTouchMode(true);
        } else {
            mPhoneNumberEt.setTransformationMethod(new PasswordMaskTransformation());
            mPhoneNumberEt.setFocusable(false);
            mPhoneNumberEt.setFocusableInTouchMode(false);
            mPhoneNumberEt.requestLayout();
            InputMethodUtils.hideSoftInput(getContext(), (View) mPhoneNumberEt);
        }
    }

    /**
     * Refreshes the whole adapter, then hides the keyboard, but only when this view's direct
     * parent is a RecyclerView that has an adapter. With any other parent it does nothing.
     */
    protected void notifyAdapterChanged() {
        ViewParent parent = getParent();
        if (parent != null && parent instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) parent).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                InputMethodUtils.hideSoftInput(getContext(), this);
            }
        }
    }

    /**
     * Asks the router service for a saved mobile number and falls back to the account's number
     * when that comes back empty. The service reply is cast to String, so a reply of any other
     * type throws ClassCastException.
     */
    private String getInquiryPhone() {
        String phone = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveMobile")
                .addMethodParams("key_activity", (Activity) getContext())
                .execute();
        if (StringUtils.isEmpty(phone)) {
            phone = UserAccountHelper.getInstance().getMobileNum();
        }
        return phone;
    }
    /**
     * Three-step fallback: the config value under carParamsNameKey, then the router's saved user
     * name, then the account surname. Each later source is tried only while the name is still
     * empty.
     */
    protected String getInquiryName() {
        String name = ConfigManager.getString(carParamsNameKey);

        if (StringUtils.isEmpty(name)) {
           name= (String) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("getCluesSaveUserName")
                    .addMethodParams("key_activity", (Activity) getContext())
                    .execute();
        }
        if (StringUtils.isEmpty(name)) {
            name = UserAccountHelper.getInstance().getSurname();
        }
        return name;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the keyboard and collapses the tips panel when the row leaves the window, so a
        // row that is attached again starts with the panel hidden.
        InputMethodUtils.hideSoftInput(getContext(), this);
        // mLlTips is null after unbind, hence the check.
        if (mLlTips != null) {
            mLlTips.setVisibility(GONE);
        }
    }

}
