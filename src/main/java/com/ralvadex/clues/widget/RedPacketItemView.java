/*
 * Shows one red packet row from a GiftCouponBean: an amount, a title, a tip line, an optional
 * status text on the right, and a background image chosen by coupon type. Views are looked up once
 * in initViews during construction, and bind refreshes them from a bean; a null bean leaves every
 * view as it was.
 */
package com.ralvadex.clues.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GiftCouponBean;
import com.ralvadex.clues.utils.ClueParams;

public class RedPacketItemView extends FrameLayout{

    private Context context;
    private View rootView;
    //钱数
    private TextView tvMoney;
    //第一行的标题文字
    private TextView tvTitle;
    //第二行的提示文字
    private TextView tvTitleTips;
    //右边的文字
    private TextView tvTitleRightText;
    //布局背景
    private ImageView ivBackground;

    public RedPacketItemView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every path inflates the layout and looks up views
     * once.
     */
    public RedPacketItemView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = View.inflate(context, R.layout.clues_red_packet_item_view, this);
        tvMoney = (TextView) rootView.findViewById(R.id.clues_tv_money);
        tvTitle = (TextView) rootView.findViewById(R.id.clues_tv_red_packet_title);
        tvTitleTips = (TextView) rootView
            .findViewById(R.id.clues_tv_red_packet_title_tips);
        tvTitleRightText = (TextView) rootView.findViewById(R.id.clues_tv_red_packet_title_right_text);
        ivBackground = (ImageView) rootView.findViewById(R.id.clues_background);
    }

    /**
     * isLottery equal to "1" shows the status name on the right; any other value, null included,
     * hides it.
     */
    public void bind(GiftCouponBean bean, String isLottery) {
        if(bean != null) {
            int couponType = bean.couponType;
            int couponAmountType = bean.couponAmountType;
            String couponName = bean.getCouponName();
            String couponDesc = bean.getCouponTip(); //提示文字
            String couponStatusName = bean.getCouponStatusName();
            String couponAmount = bean.getCouponAmount();
            //没有数字的红包
            if (TextUtils.isEmpty(couponAmount)) {
                tvMoney.setText("");
            } else { //有数字的红包
                // Type 1 shows the amount as plain text at size 16 on the small yellow background.
                if (1 == couponType) {
                    tvMoney.setText(couponAmount);
                    ivBackground.setImageResource(R.drawable.clues_bg_hb_yellow_small);
                    tvMoney.setText(couponAmount);
                    tvMoney.setTextSize(16);
                } else {
                    ivBackground.setImageResource(R.drawable.clues_red_packet_png);
                    tvMoney.setTextSize(32);
                    // Other types prefix the currency sign and shrink only that sign to 12 dip
                    // against the size-32 text, so "20" becomes "¥20" with index 0 small and "20"
                    // large.
                    String moneyText = "¥" + couponAmount;
                    SpannableStringBuilder moneySpan = new SpannableStringBuilder(moneyText);
                    moneySpan.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMoney.setText(moneySpan);
                }
            }

            tvTitle.setText(ClueParams.toDisplayText(couponName));
            tvTitleTips.setText(ClueParams.toDisplayText(couponDesc));

            if("1".equals(isLottery)) {
                tvTitleRightText.setVisibility(VISIBLE);
                tvTitleRightText.setText(ClueParams.toDisplayText(couponStatusName));
            } else {
                tvTitleRightText.setVisibility(GONE);
            }
        }
    }

}
