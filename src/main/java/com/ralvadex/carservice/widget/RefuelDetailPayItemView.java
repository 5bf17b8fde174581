/*
 * A selectable pay-amount tile that shows a price with a smaller currency sign and a discount
 * line, and switches its colors when selected. Every constructor inflates the same layout and
 * caches the price, container and discount views. bindData or setAmount fill the price and
 * remember the amount for getAmount. setSelect records the flag that isPicked returns and restyles
 * the background and text colors to match.
 */
package com.ralvadex.carservice.widget;

import presenter.StringUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RefuelDetailFastBean;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class RefuelDetailPayItemView extends FrameLayout {

    private TextView priceText;
    /**
     * Separate from View's own selected state; only setSelect changes it and only isPicked reads
     * it.
     */
    private boolean  selected;
    private String   amount;
    private RelativeLayout container;
    private TextView       discountText;

    public RefuelDetailPayItemView(@NonNull Context context) {
        super(context);
        initView();
    }


    public RefuelDetailPayItemView(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefuelDetailPayItemView(@NonNull Context context,
                                   @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View child = inflate(getContext(), R.layout
            .carservice_view_refuel_detail_pay_item_view, this);
        priceText = child.findViewById(R.id.carservice_price);
        container = child.findViewById(R.id.carservice_main);
        discountText = child.findViewById(R.id.carservice_discount);

    }

    /**
     * A null bean is ignored; otherwise the amount is stored and both texts are set, the discount
     * as fixed text followed by "¥" and discountAmount.
     */
    public void bindData(RefuelDetailFastBean recommendBean) {
        if (recommendBean != null) {
            if (priceText != null) {
                amount = recommendBean.amount;
                priceText.setText(buildPriceText("¥", recommendBean.amount));
            }
            if (discountText != null) {
                discountText.setText("可优惠¥" + recommendBean.discountAmount);
            }
        }
    }

    public void setAmount(String amount) {
        this.amount = amount;
        if (priceText != null) {
            priceText.setText(buildPriceText("¥", this.amount));
        }
    }


    /**
     * Null parts become empty, and the 12 sp size span covers only the prefix. For example, "¥"
     * with "200" gives "¥200" with the span from 0 to 1, so just "¥" is small; a null price gives
     * "¥" alone.
     */
    private SpannableString buildPriceText(String prefix, String price) {
        SpannableString spannableString = new SpannableString(StringUtils.nullToEmpty(prefix) +
            StringUtils.nullToEmpty(price));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils2.sp2px(getContext
            (), 12.0F));
        spannableString.setSpan(absoluteSizeSpan, 0, StringUtils.nullToEmpty(prefix)
                                                                .length(), Spanned
            .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isPicked() {
        return selected;
    }

    /**
     * True and false each pick their own background drawable and their own price and discount
     * colors; any view that is null is skipped.
     */
    public void setSelect(boolean select) {
        selected = select;
        if (container != null) {
            container.setBackground(ContextCompat.getDrawable(getContext(), select ? R
                .drawable.carservice_shape_c_3377ff_radius_6 : R.drawable
                .carservice_shape_c_f8f8f8_radius_6));
        }

        if (priceText != null) {
            priceText.setTextColor(ContextCompat.getColor(getContext(), select ? R.color
                .carservice_c_ffffff : R.color.carservice_c_101010));
        }

        if (discountText != null) {
            discountText.setTextColor(ContextCompat.getColor(getContext(), select ? R.color
                .carservice_c_ffffff : R.color.carservice_c_646464));
        }
    }

}
