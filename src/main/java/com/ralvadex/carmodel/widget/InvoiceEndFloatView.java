/*
 * A horizontal bottom bar that shows a local price, an inquiry title with an optional count line,
 * and an ask-price button. Callers push data in through setCarInfo, setLocalPriceToView and
 * setBottomNumToView. The click handler, wired by view binding, reads the car name and spec stored
 * by setCarInfo to open the inquiry screen and log a click, so setCarInfo should run before the
 * bar can be tapped.
 */
package com.ralvadex.carmodel.widget;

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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.BottomButtonTextBean;
import com.ralvadex.carmodel.bean.BottomPriceBean;
import com.ralvadex.carmodel.utils.InquiryUtils;
import com.ralvadex.carmodel.utils.StatisticsUtils;
import com.ralvadex.data.Eventor;

public class InvoiceEndFloatView extends LinearLayout {

    @BindView(R2.id.carmodel_tv_local_price)
    TextView mTvLocalPrice;
    @BindView(R2.id.carmodel_tv_the_lowest)
    TextView mTvTheLowest;
    @BindView(R2.id.carmodel_tv_num)
    TextView mTvNum;
    /**
     * Kept from the constructor so onViewClicked can start an activity with it.
     */
    private Context context;
    private String carName;
    private String carSpec;

    public InvoiceEndFloatView(@NonNull Context context) {
        this(context, null);
    }

    public InvoiceEndFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceEndFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // All three constructors end here, so the layout is inflated and bound once whether the
        // view is built in code or from XML.
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding((int) context.getResources().getDimension(R.dimen.x20), 0, (int) context.getResources().getDimension(R.dimen.x20), 0);
        // Inflating with this as parent attaches the layout's children to the bar and returns the
        // bar itself, so bind below fills this view's @BindView fields.
        View view = inflate(getContext(), R.layout.carmodel_view_invoice_end_float, this);
        ButterKnife.bind(view);
    }

    public void setCarInfo(String carName, String carSpec) {
        this.carName = carName;
        this.carSpec = carSpec;
    }

    public void setLocalPriceToView(BottomPriceBean localPriceBean) {
        if (localPriceBean == null) {
            return;
        }
        // A null bean or an empty price returns early and leaves the price text and the
        // lowest-price label as they were; this method only ever makes the label visible.
        if (TextUtils.isEmpty(localPriceBean.price)) {
            return;
        }
        mTvLocalPrice.setText(localPriceBean.price);
        mTvTheLowest.setVisibility(VISIBLE);
    }

    public void setBottomNumToView(BottomButtonTextBean bottomButtonTextBean) {
        if (bottomButtonTextBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bottomButtonTextBean.getInquiryNumText())) {
            String mText = InquiryUtils.getInquiryTitle() + "\n" + bottomButtonTextBean.getInquiryNumText();
            // The count goes on a second line, and the span is counted back from the end to cover
            // exactly its characters: a four-character title and a three-character count make an
            // 8-character string, so the span runs from 5 to 8.
            SpannableStringBuilder style = new SpannableStringBuilder(mText);
            //设置字体大小 true表示前面的字体大小单位为dip，false表示前面的字体大小单位为px
            style.setSpan(new AbsoluteSizeSpan(9, true), mText.length() - bottomButtonTextBean.getInquiryNumText().length(), mText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvNum.setText(style);
        } else {
            mTvNum.setText(InquiryUtils.getInquiryTitle());
        }
    }

    @OnClick(R2.id.carmodel_ll_ask_price)
    public void onViewClicked() {
        if (context != null) {
            // carName and carSpec are still null here if setCarInfo was never called.
            Intent intent = InquiryUtils.buildInquiryIntent(context, carName, carSpec, "xundijia", "luochejiaxiangqingye", "difu", "", carName, "car_price");
            context.startActivity(intent);
        }

        // The click event is sent even when context is null and no screen opens.
        new StatisticsUtils.Builder()
                .setEventType(Eventor.Type.CLICK)
                .setEventName("xundijia")
                .setPosition("difu")
                .setCarName(carName)
                .setModuleName("car_model")
                .build()
                .send();
    }
}
