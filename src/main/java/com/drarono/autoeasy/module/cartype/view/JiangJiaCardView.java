/*
 * Shows a price-drop card for one model. setData titles the card with the model name in red, then
 * asks the presenter for that model's promotion, and the card becomes visible only once a non-null
 * promotion arrives. updateData fills the price, gift, region, date and car views from that
 * promotion. The same promotion is kept in mPromotion so that tapping the card opens the promotion
 * detail screen with its ids.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.callback.BaseResponseCallback;
import com.drarono.autoeasy.model.PromotionInfo;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.NumberFormat;

/**
 * 降价卡片
 */
@NBSInstrumented
public class JiangJiaCardView extends CardItemView<SeclectCarCardItem<SeclectCarCardItem.JiangJia>> implements View.OnClickListener {

    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;

    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;

    @BindView(R.id.tv_libao)
    TextView tvLibao;

    @BindView(R.id.tv_act_price)
    TextView tvActPrice;

    @BindView(R.id.tv_fav_price)
    TextView tvFavPrice;

    @BindView(R.id.tv_refer_price)
    TextView tvReferPrice;

    @BindView(R.id.tv_sale_region)
    TextView tvSaleRegion;

    @BindView(R.id.tv_act_date)
    TextView tvActDate;

    @BindView(R.id.tv_car_name)
    TextView tvCarName;

    /**
     * Shared by formatPrice and capped at two fraction digits in the constructor, so 12.5 prints
     * as "12.5" and 15 as "15".
     */
    NumberFormat format = NumberFormat.getNumberInstance();

    public JiangJiaCardView(Context context) {
        super(context);
        format.setMaximumFractionDigits(2);
    }

    /**
     * The %s comes first in the text, which formatTitle relies on when it colors characters 0 up
     * to the title's length.
     */
    static final String FORMAT = "%s降价了，快看看~";

    @Override
    protected int getRootViewId() {
        return R.layout.view_select_car_item_jiangjia;
    }

    @Override
    protected void initViews() {
        ivCardLogo.setImageResource(R.drawable.ic_select_card_jiangjia);
        // Adds strike-through to whatever the reference price shows and keeps the view's other
        // paint flags.
        tvReferPrice.setPaintFlags(tvReferPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The card stays hidden until setData's request returns a promotion, and a click anywhere
        // on the card goes to onClick.
        setVisibility(GONE);
        setOnClickListener(this);
    }

    @Override
    public void setData(SeclectCarCardItem<SeclectCarCardItem.JiangJia> data) {
        if (data != null && data.data != null) {
            tvCardTitle.setText(formatTitle(FORMAT, data.modelName));

            // The title is set before the request, so it is already in place when the response
            // makes the card visible.
            mPresenter.getPromotion(data.data.modelId).subscribe(new BaseResponseCallback<PromotionInfo>() {
                @Override
                public void handleSuccess(PromotionInfo promotionInfo) {
                    // A response that arrives after the presenter is gone or inactive is dropped
                    // without touching the views.
                    if(mPresenter == null || !mPresenter.isActive()) return;

                    // This is stored before the null check, so a null result also clears the
                    // promotion that onClick would use.
                    mPromotion = promotionInfo;
                    if (promotionInfo != null) {
                        setVisibility(VISIBLE);
                        updateData(promotionInfo);
                    } else {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void handleError(Throwable throwable) {
                    if(mPresenter == null || !mPresenter.isActive()) return;

                    // This only hides the card; mPromotion keeps whatever value it had before.
                    setVisibility(GONE);
                }
            });
        }
    }

    private void updateData(PromotionInfo data) {
        tvActPrice.setText(formatPrice(data.ActPrice));

        // An IsPresent of "1" swaps the discount and reference prices for the gift text. Any other
        // value, null included, shows both prices and hides the gift text.
        if ("1".equals(data.IsPresent)) {
            tvFavPrice.setVisibility(GONE);
            tvReferPrice.setVisibility(GONE);
            tvLibao.setVisibility(VISIBLE);
            tvLibao.setText(data.PreInfo);
        } else {
            tvFavPrice.setText(formatPrice(data.FavPrice));
            tvReferPrice.setText(formatPrice(data.ReferPrice));
            tvFavPrice.setVisibility(VISIBLE);
            tvReferPrice.setVisibility(VISIBLE);
            tvLibao.setVisibility(GONE);
        }

        String region = data.SaleRegion;
        // An empty region hides the row instead of showing the prefix on its own.
        if (ResourceUtils.isEmpty(region)) {
            tvSaleRegion.setVisibility(GONE);
        } else {
            tvSaleRegion.setVisibility(VISIBLE);
            tvSaleRegion.setText("售" + region);
        }

        tvActDate.setText(data.getDateRange());
        tvCarName.setText(data.CarName);
    }

    String formatPrice(float data) {
        // Appends the ten-thousand unit, so 12.5 yields "12.5万".
        return format.format(data) + "万";
    }

    private SpannableString formatTitle(String format, String title) {
        SpannableString spannableString = new SpannableString(String.format(format, title));
        // Colors only the first title.length() characters. With model "ABC" the text is
        // "ABC降价了，快看看~" and the span covers 0 to 3.
        int end = title.length();
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.common_captainred)), 0, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private PromotionInfo mPromotion;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Does nothing until a promotion has been loaded. The city id falls back to "201" when no
        // value is stored under "cityid".
        if(mPromotion != null){
            Router2.build("com.drarono.autoeasy.module.cartype.PromotionRankDetailActivity")
                    .with("cityid", PreferenceUtil.getString("cityid", "201"))
                    .with("id", mPromotion.NewsID)
                    .with("carid", mPromotion.CarID)
                    .with("dealerid", mPromotion.DealerID).go(getContext());

            AnalyticsTracker2.onPromotionClick(mPromotion.CarID);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
