/*
 * A payment-amount panel for refueling, with an amount edit field, a row of quick-pick price
 * buttons, and labels for oil volume, a tip and a service notice. Typed text is first corrected in
 * onTextChanged. afterTextChanged then syncs the quick-pick selection with the value and reports
 * to the PayListener that the amount was cleared or changed. A tapped quick-pick button delivers
 * its amount through ResultCallback2.onError, which writes it into the edit field and so re-enters
 * the same text-watcher path. showPayInfo takes a computed quote bean, enables submission and
 * stores the pay and subsidy amounts for the getters.
 */
package com.ralvadex.carservice.widget;

import presenter.ResultCallback2;
import presenter.StringUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.ITextGet;
import com.ralvadex.carservice.bean.RefuelDetailFastBean;
import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class RefuelDetailPayView extends FrameLayout implements ResultCallback2, TextWatcher, View.OnClickListener {

    private EditText amountEdit;

    private RefuelFastChoosePriceView fastChoosePriceView;

    /**
     * A no-op default, so callbacks work before any listener is registered.
     */
    private PayListener listener = new PayListener() {
        @Override
        public void onSubmit(boolean payValid, String payTips, RefuelDetailFastBean fastBean) {

        }

        @Override
        public void onAmountChanged(String oldAmount) {

        }

        @Override
        public void onAmountCleared() {

        }
    };

    private TextView oilNumberText;

    private TextView mokaDiscountText;

    private TextView subsidyText;

    private TextView subsidyTitleText;

    private TextView greyTipText;

    private TextView tipText;

    /**
     * In afterTextChanged, a non-empty amount equal to this value (ignoring case) is wiped from
     * the field instead of being reported. The field is public and can be changed.
     */
    public String zeroAmount ="0";

    /**
     * Stays null until showPayInfo runs with a non-null bean.
     */
    private String subsidyAmount;

    private String payAmount;

    /**
     * A null argument is ignored, and the previous listener (at first the no-op one) is kept.
     */
    public void setRefuelDetailPayListener(PayListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public RefuelDetailPayView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RefuelDetailPayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefuelDetailPayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view and registers this view both as the text watcher of the
     * amount field and as the quick-pick callback.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.carservice_view_refuel_detail_pay_view, this);

        amountEdit = (EditText) view.findViewById(R.id.carservice_edit);

        amountEdit.addTextChangedListener(this);
        fastChoosePriceView = (RefuelFastChoosePriceView) view.findViewById(R.id.carservice_fast_choose_view);
        fastChoosePriceView.setOnRefuelDetailChangeListener(this);
        oilNumberText = (TextView) view.findViewById(R.id.carservice_oil_number);
        mokaDiscountText = (TextView) view.findViewById(R.id.carservice_moka_discount);
        subsidyTitleText = (TextView) view.findViewById(R.id.carservice_drarono_extra_subsidy_text);
        subsidyText = (TextView) view.findViewById(R.id.carservice_drarono_extra_subsidy);
        greyTipText = (TextView) view.findViewById(R.id.carservice_grey_tip);

        tipText = (TextView) findViewById(R.id.carservice_tip_text);
        tipText.setText(getTipSpan());
    }

    /**
     * The middle phrase is wrapped in its own SpannableString, so the colour and bold spans cover
     * only its range once it is appended between the plain parts.
     */
    private SpannableStringBuilder getTipSpan() {
        String normal = "请务必 ";
        String bold = "先到达加油站";
        String remain= " 与工作人员确认后再付款，切勿先买单后加油，避免异常订单的产生！";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(normal);
        SpannableString span = new SpannableString(bold);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.carservice_c_101010)), 0,
                bold.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, bold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(span);
        ssb.append(remain);
        return ssb;
    }

    /**
     * The first character of the provider sentence is replaced on screen by the grey icon
     * (ImageSpan over 0..1), and the provider name is inserted after it. A null name or phone
     * becomes empty, and the phone is appended in blue only when non-empty.
     */
    private SpannableStringBuilder buildServiceNotice(String icon, String service) {
        String serviceProvider = "测  该服务由" + StringUtils.nullToEmpty(icon) +"提供，部分加油站如需开发票请咨询";
        String serviceTel = StringUtils.nullToEmpty(service);
        SpannableStringBuilder serviceSpannbleBuilder = new SpannableStringBuilder();
        Spannable priceUnitSpanner = new SpannableString(serviceProvider);
        ImageSpan imageSpan = new ImageSpan(getContext(), NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.carservice_grey_small_trump), ImageSpan.ALIGN_BASELINE);
        priceUnitSpanner.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        serviceSpannbleBuilder.append(priceUnitSpanner);
        if (!serviceTel.isEmpty()) {
            serviceSpannbleBuilder.append(SpannableTextHelper.foregroundColor(serviceTel, 0, serviceTel.length(), ContextCompat.getColor(getContext(), R.color.carservice_c_3377FF)));
        }
        return serviceSpannbleBuilder;
    }

    public void setServiceNotice(String icon, String serviceTel) {
        SpannableStringBuilder serviceSpannableBuilder = buildServiceNotice(icon, serviceTel);
        if (greyTipText != null) {
            greyTipText.setText(serviceSpannableBuilder);
        }
    }

    /**
     * With at least two beans, the child auto-selects the second button and reports its amount
     * back through onError, so this call overwrites whatever amount was typed.
     */
    public void setFastPriceList(List<RefuelDetailFastBean> priceList) {
        this.fastChoosePriceView.setPriceList(priceList);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each setText below re-runs the whole watcher cycle on the corrected text before this call
     * continues.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (amountEdit == null) {
                return;
            }
            // More than two digits after the dot are cut off. For "12.345", 6 - 1 - 2 = 3 > 2, so
            // the text becomes subSequence(0, 5) = "12.34" and the cursor moves to the end.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString()
                            .subSequence(0,
                                    s.toString().indexOf(".") + 3);
                    amountEdit.setText(s);
                    amountEdit.setSelection(s.length());
                }
            }
            // A lone "." becomes "0.", with the cursor placed after the dot.
            if (s.toString().trim().equals(".")) {
                s = "0" + s;
                amountEdit.setText(s);
                amountEdit.setSelection(2);
            }

            // A leading zero followed by anything but a dot is cut to "0". "05" becomes "0", and
            // with the default zeroAmount the nested afterTextChanged then empties the field.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    amountEdit.setText(s.subSequence(0, 1));
                    amountEdit.setSelection(1);
                    return;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The field's text is synced with the quick-pick buttons by numeric value, so "100.0" selects
     * a 100 button and any non-matching text unmarks all of them.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (amountEdit != null) {
            String amountStr = amountEdit.getText().toString();
            if (fastChoosePriceView != null) {
                int index = fastChoosePriceView.findPriceIndex(amountStr);
                if (index < 0) {
                    fastChoosePriceView.clearSelection();
                } else {
                    fastChoosePriceView.selectIndex(index);
                }
            }
            // An empty amount reports onSubmit(false, null, null) and then onAmountCleared. It
            // also restores the small regular font and blanks the oil-volume label.
            if (com.ralvadex.carservice.widget.StringUtils.isEmpty(amountStr)) {
                boolean payValid = false;
                listener.onSubmit(payValid, null, null);
                listener.onAmountCleared();
                amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                amountEdit.setTypeface(Typeface.DEFAULT);
                if (oilNumberText != null) {
                    oilNumberText.setText("");
                }
            } else {
                //如果有数字输入，设置金额字体为28sp
                amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                amountEdit.setTypeface(Typeface.DEFAULT_BOLD);
                //如果输入0，置空输入字段
                if(zeroAmount.equalsIgnoreCase(amountStr)) {
                    amountEdit.setText("");
                }else {

                    if (listener != null) {
                        listener.onAmountChanged(amountStr);
                    }
                }
            }
        }
    }

    /**
     * A null bean is ignored. Null fields are read as empty strings, and onSubmit(true, ...) hands
     * the bean on as a valid payment.
     */
    public void showPayInfo(RefuelDetailFastBean fastBean) {
        if (fastBean != null) {
            String payAmount = StringUtils.nullToEmpty(fastBean.payAmount);
            String oilCount = StringUtils.nullToEmpty(fastBean.oilCount);
            String discountAmount = StringUtils.nullToEmpty(fastBean.discountAmount);
            String subsidyAmount = StringUtils.nullToEmpty(fastBean.subsidyAmount);
            String subsidizeRemark = StringUtils.nullToEmpty(fastBean.subsidyDesc);
            listener.onSubmit(true, "提交订单", fastBean);
            setPayAmount(payAmount);
            setSubsidyAmount(subsidyAmount);
            // An empty oil count hides the label. Otherwise it reads "约" + count + "L", for
            // example "约25.5L".
            if (com.ralvadex.carservice.widget.StringUtils.isEmpty(oilCount)) {
                if (oilNumberText != null) {
                    oilNumberText.setVisibility(GONE);
                }
            } else {
                if (oilNumberText != null) {
                    oilNumberText.setVisibility(VISIBLE);
                    oilNumberText.setText("约" + oilCount + "L");
                }
            }
        }
    }

    private void setSubsidyAmount(String subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public String getSubsidyAmount() {
        return subsidyAmount;
    }

    private void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    /**
     * Emptying the field runs the cleared path of afterTextChanged, so the listener receives
     * onSubmit(false, ...) and onAmountCleared.
     */
    public void clear() {
        if (amountEdit != null) {
            amountEdit.setText("");
        }
    }

    @Override
    public void onResult(int unique, ITextGet beanDao) {

    }

    /**
     * Serves as the channel through which the quick-pick view delivers a tapped amount. Null is
     * written as empty text, which takes the cleared path.
     */
    @Override
    public void onError(String error) {
        if (amountEdit != null) {
            amountEdit.setText(StringUtils.nullToEmpty(error));
        }
    }

    /**
     * No view ids are matched; the body only brackets the instrumentation enter and exit calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns the field text after the corrections above, or "" if the field was never found.
     */
    public String getAmount() {
        if (amountEdit != null) {
            return amountEdit.getText().toString();
        }
        return "";
    }

    /**
     * onSubmit gets false with null tips and bean when the amount is cleared, and true with a tip
     * text and the bean from showPayInfo. onAmountChanged receives the current non-empty, non-zero
     * text.
     */
    public interface PayListener {
        void onSubmit(boolean payValid, String payTips, RefuelDetailFastBean fastBean);

        void onAmountChanged(String oldAmount);

        void onAmountCleared();
    }

}
