/*
 * Shows an inquiry card for one car series: a cover image, the series name, an optional local
 * price cut, a phone field and a tip text with a link. bindData fills the card and prefills a
 * masked phone when a stored one passes validation. Taps on the image, the clear and show/hide
 * icons and the button all reach onViewClicked, which dispatches by id. Submitting checks the
 * phone and saves phone and name to CarParamStore. With no name known it opens an ask-price route;
 * otherwise it refreshes the list and reports to the listener.
 */
package com.ralvadex.news.widget.item;

import storage.CarParamStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.commentsystem.util.ClickableMovementMethod;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.clues.utils.PhoneValidator;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsReporter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.CityNavigator;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.untils.KeyboardUtils;
import com.ralvadex.news.untils.PhoneNumberTransformationMethod;
import com.ralvadex.news.untils.TextWatcherAdapter;
import com.ralvadex.news.untils.UserInfoHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.router.Router;

import java.util.Collection;
import java.util.List;

/**
 * 询价卡片列表项
 */

public class ItemInquiryView extends LinearLayout implements NewsItemView<INewsData> {

    /**
     * Keys under which submitInquiry stores the phone and name in CarParamStore, and which
     * getInquiryPhone and getInquiryName read first.
     */
    private static final String INQUIRY_NAME_KEY = "CAR_MODEL_CAR_PARAMS_NAME";
    private static final String INQUIRY_PHONE_KEY = "CAR_MODEL_CAR_PARAMS_MOBILE";


    @BindView(R2.id.itemInquiryCarImageIv)
    ImageView mCarImageIv;
    @BindView(R2.id.itemInquiryCarTitleTv)
    TextView mCarTitleTv;
    @BindView(R2.id.itemInquiryReducePriceTv)
    TextView mReducePriceTv;
    @BindView(R2.id.itemInquiryPhoneNumberEt)
    EditText mPhoneNumberEt;
    @BindView(R2.id.itemInquiryPhoneNumberClearIb)
    ImageView mPhoneNumberClearIb;
    @BindView(R2.id.itemInquiryPhoneNumberDisplayIb)
    ImageView mPhoneNumberDisplayIb;
    @BindView(R2.id.itemInquiryTipTv)
    TextView mInquiryTipTv;

    private News news;
    private NewsItemListener listener;
    private int position;

    public ItemInquiryView(Context context) {
        this(context, null);
    }

    public ItemInquiryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemInquiryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemview_inquiry, this, true);
        setOrientation(VERTICAL);
        setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(12), DensityUtils.dp2px(20), 0);
        ButterKnife.bind(this);
        // Shows the clear icon only while the field has text. This tracks both typing and the
        // setText calls made in refreshPhoneNumberDisplay.
        mPhoneNumberEt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int visibility = StringUtils.isEmpty(s) ? GONE : VISIBLE;
                mPhoneNumberClearIb.setVisibility(visibility);
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(int position, INewsData data, NewsItemListener listener) {
        this.position = position;
        this.listener = listener;
        // Every item routed to this view must be a News; any other INewsData type makes the cast
        // throw ClassCastException.
        news = (News) data;

        // carImgUrl stays empty when coverImgs is null or empty; otherwise the first cover is
        // used.
        String carImgUrl = "";
        List<String> coverImgs = news.coverImgs;
        if (!CollectionUtils.isEmpty((Collection) coverImgs)) {
            carImgUrl = coverImgs.get(0);
        }
        ImageLoader.loadRoundedImage(carImgUrl, DensityUtils.dp2px(8), mCarImageIv);

        mCarTitleTv.setText(news.serialName);

        String reducePrice = news.reducePrice;
        // An empty reducePrice hides the line. A value such as "3000" is shown after the fixed
        // prefix text.
        int visibility = StringUtils.isEmpty(reducePrice) ? GONE : VISIBLE;
        mReducePriceTv.setVisibility(visibility);
        if (visibility == VISIBLE) {
            mReducePriceTv.setText("本地报价直降" + reducePrice);
        }

        // Both are rebuilt on every bind, so a reused card shows the currently stored phone rather
        // than text typed for an earlier item.
        setupInquiryTip();
        refreshPhoneNumberDisplay();
    }

    /**
     * A stored phone that is missing or fails PhoneValidator leaves the field empty and unmasked.
     * A valid one is filled in, masked with PhoneNumberTransformationMethod and made
     * non-focusable, so it can't be edited until the user clears it or toggles it.
     */
    private void refreshPhoneNumberDisplay() {
        String inquiryPhone = getInquiryPhone();
        if (StringUtils.isEmpty(inquiryPhone) || !PhoneValidator.isValid(inquiryPhone)) {
            mPhoneNumberDisplayIb.setImageResource(R.drawable.news_input_ico_hide);
            mPhoneNumberEt.setTransformationMethod(new HideReturnsTransformationMethod());
            mPhoneNumberEt.setText("");
            return;
        }
        mPhoneNumberDisplayIb.setImageResource(R.drawable.news_input_ico_display);
        mPhoneNumberEt.setText(inquiryPhone);
        mPhoneNumberEt.setTransformationMethod(new PhoneNumberTransformationMethod());
        mPhoneNumberEt.setFocusable(false);
        mPhoneNumberEt.setFocusableInTouchMode(false);
    }

    private void setupInquiryTip() {
        String tipText = getResources().getString(R.string.news_inquiry_tip);
        SpannableString ss = new SpannableString(tipText);
        // 从第 11 个字符到末尾为可点击的声明链接
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The cast needs the view to have been created with an Activity context.
                WebViewLauncher.open((Activity) getContext(), "https://h5.news.example/htmls/statement.html");
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // Draws the link part in the news_color_cccccc colour with an underline instead of
                // the default link style.
                paint.setColor(getResources().getColor(R.color.news_color_cccccc));
                paint.setUnderlineText(true);
            }
        }, 11, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without this movement method, the TextView does not pass taps on to the ClickableSpan.
        mInquiryTipTv.setMovementMethod(new ClickableMovementMethod());
        mInquiryTipTv.setText(ss);
    }

    @OnClick({R2.id.itemInquiryPhoneNumberClearIb, R2.id.itemInquiryPhoneNumberDisplayIb,
            R2.id.itemInquiryBt, R2.id.itemInquiryCarImageLayout})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The bound ids are told apart here by comparing with R ids, so each case must match one
        // of the four ids in the annotation.
        if (id == R.id.itemInquiryCarImageLayout) {
            openCarDetail();
        } else if (id == R.id.itemInquiryPhoneNumberClearIb) {
            clearPhoneNumber();
        } else if (id == R.id.itemInquiryPhoneNumberDisplayIb) {
            togglePhoneNumberDisplay();
        } else if (id == R.id.itemInquiryBt) {
            submitInquiry();
        }
    }

    /**
     * Reports the tap to the listener first, then opens the series detail page. Nothing happens
     * before a bind has stored both news and listener.
     */
    private void openCarDetail() {
        if (news != null && listener != null) {
            listener.onCarClick(news, position);
            CityNavigator.openSerialDetail(getContext(), news.serialId + "", news.serialName);
        }
    }

    /**
     * Clearing switches back to plain, editable input, focuses the field and calls toggleKeyboard,
     * so the user can type a new number at once.
     */
    private void clearPhoneNumber() {
        mPhoneNumberDisplayIb.setImageResource(R.drawable.news_input_ico_hide);
        mPhoneNumberEt.setTransformationMethod(new HideReturnsTransformationMethod());
        mPhoneNumberEt.getText().clear();
        mPhoneNumberEt.setFocusable(true);
        mPhoneNumberEt.setFocusableInTouchMode(true);
        mPhoneNumberEt.requestFocus();
        KeyboardUtils.toggleKeyboard(getContext(), mPhoneNumberEt);
    }

    /**
     * Empty and invalid numbers stop here with a toast, before anything is reported or saved.
     */
    private void submitInquiry() {
        if (news == null) {
            return;
        }

        String phoneNumber = mPhoneNumberEt.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("请填写手机号");
            return;
        }

        if (!PhoneValidator.isValid(phoneNumber)) {
            ToastUtils.show("请填写正确的11位手机号");
            return;
        }

        AnalyticsReporter.reportInquiry(news.serialId);

        String inquiryName = getInquiryName();
        // The phone and name are saved before the branch, so later binds read them back through
        // getInquiryPhone and getInquiryName.
        CarParamStore.put(INQUIRY_PHONE_KEY, phoneNumber);
        CarParamStore.put(INQUIRY_NAME_KEY, inquiryName);
        // When no source yields a name, the series id fills %1$s in the route: serialId 123 puts
        // serialId=123 in the query. The ask-price page opens instead of a success toast.
        if (StringUtils.isEmpty(inquiryName)) {
            Router2.build(String.format("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=%1$s&ctitle=xundijia&ptitle=shouye&crgn=chexixunjiakapian",
                    news.serialId + "")).go(getContext());
        } else {
            // With a name known, the inquiry finishes here. The list is rebound, a success toast
            // shows, and the listener gets the series id as a string, the phone and the name.
            refreshParentAdapter();
            ToastUtils.show("询价成功");
            listener.onInquirySubmit(news.serialId + "", phoneNumber, inquiryName);
        }
    }

    /**
     * Does nothing while the field is empty. The current transformation decides the direction:
     * masked becomes plain and editable, and plain becomes masked and non-focusable. requestLayout
     * makes the field measure its changed text again.
     */
    private void togglePhoneNumberDisplay() {
        if (StringUtils.isEmpty(mPhoneNumberEt.getText().toString())) {
            return;
        }

        if (mPhoneNumberEt.getTransformationMethod() instanceof PhoneNumberTransformationMethod) {
            mPhoneNumberEt.setTransformationMethod(new HideReturnsTransformationMethod());
            mPhoneNumberEt.requestLayout();
            mPhoneNumberDisplayIb.setImageResource(R.drawable.news_input_ico_hide);
            mPhoneNumberEt.setFocusable(true);
            mPhoneNumberEt.setFocusableInTouchMode(true);
        } else {
            mPhoneNumberEt.setTransformationMethod(new PhoneNumberTransformationMethod());
            mPhoneNumberEt.setFocusable(false);
            mPhoneNumberEt.setFocusableInTouchMode(false);
            mPhoneNumberEt.requestLayout();
            mPhoneNumberDisplayIb.setImageResource(R.drawable.news_input_ico_display);
            KeyboardUtils.toggleKeyboard(getContext(), mPhoneNumberEt);
        }
    }

    /**
     * This works only when the card is a direct child of a RecyclerView. notifyDataSetChanged
     * rebinds every card, which runs refreshPhoneNumberDisplay again with the phone just saved.
     */
    private void refreshParentAdapter() {
        ViewParent parent = this.getParent();
        if (parent != null && parent instanceof RecyclerView) {
            RecyclerView listView = (RecyclerView) parent;
            RecyclerView.Adapter adapter = listView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                KeyboardUtils.toggleKeyboard(getContext(), this);
            }
        }
    }

    /**
     * Tries three sources in order: CarParamStore, then the clues module's saved mobile via
     * Router.callMethod, then UserInfoHelper's mobile. The first non-empty value wins, and the
     * result may still be empty.
     */
    private String getInquiryPhone() {
        String mobile = CarParamStore.get(INQUIRY_PHONE_KEY);
        if (StringUtils.isEmpty(mobile)) {
            mobile = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("getCluesSaveMobile").addMethodParams("key_activity", (Activity) getContext()).execute();
        }

        if (StringUtils.isEmpty(mobile)) {
            mobile = UserInfoHelper.getInstance().getMobile();
        }
        return mobile;
    }

    /**
     * Uses the same three-step fallback as getInquiryPhone, for the user name.
     */
    private String getInquiryName() {
        String userName = CarParamStore.get(INQUIRY_NAME_KEY);
        if (StringUtils.isEmpty(userName)) {
            userName = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("getCluesSaveUserName").addMethodParams("key_activity", (Activity) getContext()).execute();
        }
        if (StringUtils.isEmpty(userName)) {
            userName = UserInfoHelper.getInstance().getUserName();
        }
        return userName;
    }

    /**
     * Hides the soft keyboard when the card leaves the window, so a keyboard opened by the phone
     * field does not stay on screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
