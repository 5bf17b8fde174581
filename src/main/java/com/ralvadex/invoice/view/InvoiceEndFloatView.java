/*
 * A horizontal bottom bar showing a local price, a count label and an ask-price action for one
 * serial and car. Callers set the ids with setIds before a click, since the click passes them on
 * and they are otherwise still null. The two display methods are fed independently. The count text
 * is fetched through Router from another module on each call, and a click opens a screen whose
 * Intent the router builds, then reports a click event.
 */
package com.ralvadex.invoice.view;

import presenter.StringUtils2;
import presenter.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.bean.BottomButtonTextBean;
import com.ralvadex.invoice.bean.BottomPriceBean;
import com.drarono.router.Router;

/**
 * 底部悬浮 询底价功能
 */

public class InvoiceEndFloatView extends LinearLayout {


    @BindView(R2.id.carmodel_tv_local_price)
    TextView mTvLocalPrice;
    @BindView(R2.id.carmodel_tv_the_lowest)
    TextView mTvTheLowest;
    @BindView(R2.id.carmodel_tv_num)
    TextView mTvNum;
    private Context context;
    private String  serialId;
    private String  carId;

    public InvoiceEndFloatView(@NonNull Context context) {
        this(context, null);
    }

    public InvoiceEndFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceEndFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding comes from the dimension resource x20 and is applied on the left and right only.
        int padding = (int) context.getResources().getDimension(R.dimen.x20);
        setPadding(padding, 0, padding, 0);
        ButterKnife.bind(inflate(getContext(), R.layout.invoice_view_invoice_end_float, this));
    }

    public void setIds(String serialId, String carId) {
        this.serialId = serialId;
        this.carId = carId;
    }

    /**
     * A null bean or an empty price returns early without touching the views, so the previous
     * price and the visibility of mTvTheLowest stay as they were.
     */
    public void setLocalPriceToView(BottomPriceBean bottomPriceBean) {
        if (null == bottomPriceBean) {
            return;
        }
        if (TextUtils.isEmpty(bottomPriceBean.price)) {
            return;
        }
        mTvLocalPrice.setText(bottomPriceBean.price);
        mTvTheLowest.setVisibility(VISIBLE);
    }

    public void setBottomNumToView(BottomButtonTextBean bottomButtonTextBean) {
        if (null == bottomButtonTextBean) {
            return;
        }
        String num = "";
        try {
            // Any failure of the router call, including a result that is not a String, is caught
            // here and leaves num as the empty string.
            num = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("getLizText").execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With inquiry text, the label is the count, a newline and that text, with only the text
        // shrunk.
        if (!TextUtils.isEmpty(bottomButtonTextBean.getInquiryNumText())) {
            String numLabel = num + "\n" + bottomButtonTextBean.getInquiryNumText();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(numLabel);
            // The span covers the trailing inquiry text: for num "12" and text "ab", numLabel has
            // length 5, so the span runs from 5 - 2 = 3 to 5 and sizes just "ab" to 9, in dp
            // because the flag is true.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) 9f, true), numLabel.length() - bottomButtonTextBean.getInquiryNumText().length(), numLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvNum.setText(spannableStringBuilder);
        } else {
            mTvNum.setText(num);
        }
    }

    @OnClick(R2.id.carmodel_ll_ask_price)
    public void onViewClicked() {
        // Navigation is skipped without a context, but the click event below is still reported.
        if (null != context) {
            // The router returns the Intent for the target screen; the serial id is passed both as
            // key_serialId and as key_essayId.
            Intent intent = (Intent) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("openActivityWithParam")
                    .addMethodParams("key_activity", context).addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                    .addMethodParams("key_carId", StringUtils2.safeString(carId))
                    .addMethodParams("key_ctitle", StringUtils2.safeString("xundijia"))
                    .addMethodParams("key_ptitle", StringUtils2.safeString("luochejiaxiangqingye"))
                    .addMethodParams("key_crgn", StringUtils2.safeString("difu"))
                    .addMethodParams("key_dealerId", StringUtils2.safeString(""))
                    .addMethodParams("key_essayId", StringUtils2.safeString(serialId))
                    .addMethodParams("key_essayType", StringUtils2.safeString("car_price")).execute();
            context.startActivity(intent);
        }
        new AnalyticsTracker.Builder().setEventType(Eventor.Type.CLICK).setCtitle("xundijia").setCrgn("difu").setSerialId(serialId)
                .setModule("car_model").build().report();
    }
}
