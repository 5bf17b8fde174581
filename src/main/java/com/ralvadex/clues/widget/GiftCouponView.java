/*
 * Renders a gift coupon card: a header label, a column of coupon rows inflated from one item
 * layout, and a pay button whose click hands the last bound bean to an OnCouponClickListener.
 * setData builds one row per coupon in the bean's list, while setSimpleData replaces them with a
 * single summary row. Both entry points ignore a null bean, store the bean in data and clear the
 * row container first, so calling either again rebuilds the card instead of appending to it. init
 * runs in every constructor, so the bound views exist before any setter is called.
 */
package com.ralvadex.clues.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GiftCouponBean;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.text.DecimalFormat;
import java.util.List;

public class GiftCouponView extends FrameLayout {

    @BindView(R.id.tv_coupon_type)
    TextView mTvCouponType;
    @BindView(R.id.ll_coupon_container)
    LinearLayout mLlCouponContainer;
    @BindView(R.id.clues_tv_obtain)
    TextView mCluesTvObtain;

    /**
     * Kept so coupon rows can be inflated later in setData and setSimpleData.
     */
    private Context context;
    /**
     * The bean last passed to setData or setSimpleData; it stays null until one of them gets a
     * non-null bean, so a click before that reports null.
     */
    private GiftCouponBigBean data;
    private OnCouponClickListener listener;
    public static DecimalFormat priceFormat = new DecimalFormat("#.##");

    public GiftCouponView(Context context) {
        super(context);
        init(context);
    }

    public GiftCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the card layout into this view itself and only then binds fields, because the
     * annotated views live in that layout.
     */
    private void init(Context aContext) {
        context = aContext;
        inflate(aContext, R.layout.clues_gift_coupon_view, this);
        ButterKnife.bind(this);
    }

    public void setData(GiftCouponBigBean data) {
        if (data == null) {
            return;
        }
        this.data = data;
        mTvCouponType.setVisibility(VISIBLE);
        // Type 2 gets the red header and its own label; every other type value, 0 included, falls
        // to the blue label.
        if (data.type == 2) {
            mTvCouponType.setText("专属优途红包");
            mTvCouponType.setBackground(ResourceUtils.getDrawable(R.drawable.clues_shape_top_4dp_fe4b3b));
        } else {
            mTvCouponType.setText("现金购车礼");
            mTvCouponType.setBackground(ResourceUtils.getDrawable(R.drawable.clues_shape_top_4dp_3377ff));
        }
        // The button shows the pay amount after the currency sign, so a pay amount of 9.9 reads as
        // ¥9.9.
        mCluesTvObtain.setText("支付¥" + data.getPayAmount());
        // Clearing first keeps repeated calls from stacking rows from earlier beans under new
        // ones.
        mLlCouponContainer.removeAllViews();

        List<GiftCouponBean> couponList = data.couponList;
        // If CollectionUtils reports the list empty, no rows are added and the card shows only
        // header and button.
        if (!CollectionUtils.isEmpty(couponList)) {
            for (int i = 0; i < couponList.size() ; i++) {
                // Each row is inflated with no parent and attached below with explicit params: a
                // height from DensityUtils2.dp2px(60) and a top margin from dp2px(20).
                View view = DensityUtils2.inflate(context, R.layout.clues_gift_coupon_item_view, null);
                bindCouponItem(view, couponList.get(i));
                View bottomLine = view.findViewById(R.id.clues_bottom_line);
                // Only the last row hides its divider, so with three coupons rows 0 and 1 keep the
                // line and row 2 drops it.
                if (i == couponList.size() - 1) {
                    bottomLine.setVisibility(GONE);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(60.0F));
                layoutParams.topMargin = DensityUtils2.dp2px(20.0F);
                mLlCouponContainer.addView(view, layoutParams);
            }
        }
    }

    /**
     * Builds the amount text with the sign and the number sized apart: for "50" the result is
     * "¥50", index 0 sized by sp2px(18) and indexes 1 to 3 by sp2px(26), both as absolute pixel
     * sizes.
     */
    private SpannableStringBuilder formatPrice(String price) {
        SpannableStringBuilder couponAmount = new SpannableStringBuilder();
        String s = "¥";
        couponAmount.append(s);
        couponAmount.setSpan(new AbsoluteSizeSpan(DensityUtils2.sp2px(18.0F)),
            0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        couponAmount.append(price);
        couponAmount.setSpan(new AbsoluteSizeSpan(DensityUtils2.sp2px(26.0F)),
            s.length(), couponAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  couponAmount;
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }


    private void bindCouponItem(View view, GiftCouponBean couponBean) {
        TextView couponAmountView = (TextView) view.findViewById(R.id.tv_amount);
        TextView couponNameView = (TextView) view.findViewById(R.id.tv_coupon_name);
        TextView couponTipView = (TextView) view.findViewById(R.id.tv_coupon_desc);

        // Type 1 hides the amount view; the formatted amount is still set below either way.
        if (1 == couponBean.couponType) {
            couponAmountView.setVisibility(GONE);
        } else {
            couponAmountView.setVisibility(VISIBLE);
        }

        couponAmountView.setText(formatPrice(couponBean.couponAmount));

        couponNameView.setText(couponBean.couponName);
        couponTipView.setText(couponBean.couponTip);
    }


    /**
     * Wired to the pay button; passes the stored bean, which is null if no data was set, and does
     * nothing without a listener.
     */
    @OnClick(R.id.clues_tv_obtain)
    public void onViewClicked() {
        if (listener != null) {
            listener.onClick(data);
        }
    }

    /**
     * Shows one summary row instead of a row per coupon: the header is hidden, the button gets a
     * fixed label, and the row shows totalAmount with the pay amount inside its tip text.
     */
    public void setSimpleData(GiftCouponBigBean data) {
        if (data == null) {
            return;
        }
        this.data = data;

        mTvCouponType.setVisibility(GONE);
        mCluesTvObtain.setText("立即领取");
        mLlCouponContainer.removeAllViews();

        List<GiftCouponBean> couponList = data.couponList;
        String price = data.payAmount;
        View twoView = DensityUtils2.inflate(context, R.layout.clues_gift_coupon_item_view, null);

        TextView couponAmountView = (TextView) twoView.findViewById(R.id.tv_amount);
        TextView couponNameView = (TextView) twoView.findViewById(R.id.tv_coupon_name);
        TextView couponTipView = (TextView) twoView.findViewById(R.id.tv_coupon_desc);

        couponAmountView.setText(formatPrice(data.totalAmount));
        couponNameView.setText("购车享额外权益");
        couponTipView.setText("支付" + price +"元即可领取");

        View bottomLine = twoView.findViewById(R.id.clues_bottom_line);
        bottomLine.setVisibility(GONE);
        FrameLayout.LayoutParams twoViewParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(60.0F));
        twoViewParams.topMargin = DensityUtils2.dp2px(20.0F);
        mLlCouponContainer.addView(twoView, twoViewParams);

        // With exactly one coupon of type 1, the summary row switches to that coupon: the amount
        // is hidden and the coupon's amount and tip replace the fixed name and tip; two or more
        // coupons, or one of another type, keep the summary.
        if (!CollectionUtils.isEmpty(couponList) && couponList.size() == 1) {

            GiftCouponBean couponBean = couponList.get(0);

            if (1 == couponBean.couponType) {
                couponAmountView.setVisibility(GONE);

                couponNameView.setText(couponBean.getCouponAmount());
                couponTipView.setText(couponBean.getCouponTip());

            }
        }
    }

    /**
     * Receives the bound bean when the pay button is tapped.
     */
    public interface OnCouponClickListener {
        void onClick(GiftCouponBigBean maininfo);
    }
}
