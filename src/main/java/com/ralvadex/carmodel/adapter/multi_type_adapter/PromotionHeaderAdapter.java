/*
 * Binds the header of a dealer promotion detail page. Its news info supplies the title, the
 * remaining-days line and the sale time, and its vendor bean supplies the dealer name, sale region
 * and address. A tap on the dealer block reports action code 930 with the current position to the
 * ItemClickCallback, if one was given. A null news info leaves the title and time views as they
 * were, while a null vendor bean hides the dealer block.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.AdPlacementMapper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.PromotionDetailResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarPromotionDetailHeaderBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 经销商促销详情活动
 *
 */
public class PromotionHeaderAdapter extends BaseMultiTypeAdapter<MultiTypeCarPromotionDetailHeaderBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Raw-typed callback that may be null; the dealer tap checks it before use.
     */
    private ItemClickCallback listener;

    public PromotionHeaderAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_promotion_detail_header;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder helper, @NonNull final MultiTypeCarPromotionDetailHeaderBean bean) {
        PromotionDetailResponseBean.NewsInfoBean newsInfoBean = bean.getNewsInfo();
        CarModelCommonVendorBean vendorBean = bean.getVendorBean();
        // With no news info none of the title or time views are touched, so a recycled holder
        // keeps whatever they showed before.
        if (newsInfoBean != null) {
            ((TextView) helper.getView(R.id.carmodel_title)).setText(AdPlacementMapper.safeString(newsInfoBean.getNewsTitle()));
            String remainDay = newsInfoBean.getRemainDay();
            String saleTime = newsInfoBean.getSaleTime();

            // Builds the remaining-days text as a prefix, then each character as its own
            // one-character string colored over range 0 to 1, then a suffix. For remainDay "12"
            // that gives two colored spans between the fixed words.
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            int color1 = getContext().getResources().getColor(R.color.carmodel_c_EEEEEE);
            if (!TextUtils.isEmpty(remainDay)) {
                spanBuilder.append("剩余");
                for (int i = 0; i < remainDay.length(); i++) {
                    spanBuilder.append(SpanUtils.setForegroundColor(remainDay.charAt(i) + "", 0, 1, color1));
                }
                spanBuilder.append("天");
                helper.getView(R.id.carmodel_surplus_time).setVisibility(View.VISIBLE);//显示剩余天数
                ((TextView) helper.getView(R.id.carmodel_surplus_time)).setText(spanBuilder);
            } else {
                // INVISIBLE keeps the view's space in the layout, unlike the GONE used for the
                // dealer block.
                helper.getView(R.id.carmodel_surplus_time).setVisibility(View.INVISIBLE);
            }

            // The sale time is shown as given and is hidden but keeps its space when null or
            // empty.
            if (TextUtils.isEmpty(saleTime)) {
                ((TextView) helper.getView(R.id.carmodel_sale_time)).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) helper.getView(R.id.carmodel_sale_time)).setText(saleTime);
                ((TextView) helper.getView(R.id.carmodel_sale_time)).setVisibility(View.VISIBLE);
            }
        }

        if (vendorBean != null) {
            helper.getView(R.id.carmodel_vendor_content).setVisibility(View.VISIBLE);
            String dealerName = vendorBean.getDealerName();
            ((TextView) helper.getView(R.id.carmodel_dealer_shop_name)).setText(AdPlacementMapper.safeString(dealerName));
            String saleRegion = vendorBean.getSaleRegion();
            ((TextView) helper.getView(R.id.carmodel_dealer_sell_area)).setText(AdPlacementMapper.safeString(saleRegion));
            String vendorSaleAddress = vendorBean.getVendorSaleAddress();
            ((TextView) helper.getView(R.id.carmodel_dealer_address)).setText(AdPlacementMapper.safeString(vendorSaleAddress));
        } else {
            helper.getView(R.id.carmodel_vendor_content).setVisibility(View.GONE);
        }
        // The listener is set even when the block is GONE; a GONE view receives no taps, so
        // nothing is reported then.
        helper.getView(R.id.carmodel_vendor_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick(930, bean, v, getPosition(helper));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
