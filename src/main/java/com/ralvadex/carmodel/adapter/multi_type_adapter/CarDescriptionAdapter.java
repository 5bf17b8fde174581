/*
 * Binds one car-style card in a multi-type list. It takes the CarModelCommonStyleBean out of each
 * item, fills the image, name, price, discount and market-tag views, then turns the numbered
 * modelTags into a colored spec line and a row of flow-layout chips. Row taps go to
 * ItemClickCallback with the fixed code 918, the style bean, the tapped view and the holder's
 * position. On every call, convert sets or resets each view it touches, so nothing depends on what
 * a view showed before.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarModelCommonStyleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarDescriptionDetailStyleBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class CarDescriptionAdapter extends BaseMultiTypeAdapter<MultiTypeCarDescriptionDetailStyleBean,BaseWrapperMultiTypeViewHolder> {

    /**
     * Receives row taps; it may be null, and then taps do nothing.
     */
    private ItemClickCallback listener;

    public CarDescriptionAdapter(Context context,ItemClickCallback itemClickCallback){
        super(context);
        this.listener = itemClickCallback;
    }

    @Override
    public int getLayoutId() {
       return R.layout.carmodel_adapter_filcar_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeCarDescriptionDetailStyleBean item) {
        CarModelCommonStyleBean styleBean = item.carInfo;
        // The listener keeps this bind's style bean but asks getPosition(holder) for the index
        // only when tapped, so the reported position is the one that holds at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onItemClick(918, styleBean, view, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Hidden on every bind; this card never shows the match count view.
        holder.findViewById(R.id.matches_number).setVisibility(View.GONE);
        ImageLoader.load(styleBean.getImageUrl()).into((ImageView) holder.findViewById(R.id.iv_car_image));
        ((TextView) holder.findViewById(R.id.tv_car_name)).setText(StringUtils.isEmpty(styleBean.getSerialName()) ? "" : styleBean.getSerialName());
        ((TextView) holder.findViewById(R.id.tv_car_price)).setText(StringUtils.isEmpty(styleBean.priceRange) ? "" : styleBean.priceRange);
        String reducePrice = styleBean.reducePrice;
        TextView tvReducePrice = (TextView) holder.findViewById(R.id.tv_on_sale);
        // The discount label is visible only for a non-empty reducePrice, and it is hidden again
        // otherwise.
        if (!StringUtils.isEmpty(reducePrice)) {
            tvReducePrice.setVisibility(View.VISIBLE);
            tvReducePrice.setText(reducePrice);
        } else {
            tvReducePrice.setVisibility(View.GONE);
        }

        CarModelCommonStyleBean.CarMarketBean carMarketBean = styleBean.carMarket;
        TextView tvMarketTips = (TextView) holder.findViewById(R.id.tv_tag_go_public_serial_latest);
        // Cleared first because the switch below only sets values and never resets them.
        tvMarketTips.setText("");
        tvMarketTips.setBackgroundResource(0);
        if (carMarketBean != null) {
            // Type 1 and type 2 choose different backgrounds. Other types, or a null carMarket,
            // leave this view with no text and no background.
            switch (carMarketBean.type) {
                case 1:
                    tvMarketTips.setBackgroundResource(R.drawable.carmodel_shape_market_tag_r);
                    tvMarketTips.setText(carMarketBean.getValue());
                    break;
                case 2:
                    tvMarketTips.setBackgroundResource(R.drawable.carmodel_shape_market_tag_b);
                    tvMarketTips.setText(carMarketBean.getValue());
                    break;
                default:
                    break;
            }
        }

        // Each slot is filled from modelTags by id. A slot with no matching tag stays an empty
        // string, which the checks below treat as absent.
        String gearBox = "";
        String displacement = "";
        String drivingForces = "";
        String kPower = "";
        String gasEmmisionStand = "";

        String lKiloMeter = "";
        String sPublisher = "";
        String sCarYear = "";

        // Ids 3 and 4 share the driving-force slot, and any other unlisted id is skipped. When two
        // tags map to one slot, the later one in the list wins.
        for (CarModelCommonStyleBean.ModelTagsBean modelTag : styleBean.modelTags) {
            switch (modelTag.id) {
                case 1:
                    gearBox = modelTag.value;
                    break;
                case 2:
                    displacement = modelTag.value;
                    break;
                case 3:
                case 4:
                    drivingForces = modelTag.value;
                    break;
                case 5:
                    kPower = modelTag.value;
                    break;
                case 6:
                    gasEmmisionStand = modelTag.value;
                    break;
                case 7:
                    lKiloMeter = modelTag.value;
                    break;
                case 8:
                    sPublisher = modelTag.value;
                    break;
                case 9:
                    sCarYear = modelTag.value;
                    break;
            }
        }
        SpannableStringBuilder stringBuffer = new SpannableStringBuilder();
        // The gear box always leads with no separator. Each later part is added as "/" + value
        // only when non-empty, in the order emission standard, displacement, driving force, power.
        // Example: AT, 2.0T and 150kW with no other tags give AT/2.0T/150kW.
        stringBuffer.append("" + gearBox);
        if (!StringUtils.isEmpty(gasEmmisionStand)) {
            stringBuffer.append("/" + gasEmmisionStand);
        }

        if (!StringUtils.isEmpty(displacement)) {
            stringBuffer.append("/" + displacement);
        }
        if (!StringUtils.isEmpty(drivingForces)) {
            stringBuffer.append("/" + drivingForces);
            // The span starts one character before the value, so it also colors the slash.
            // Example: AT/2.0T has length 7; appending /4WD makes it 11, start = 11 - 3 - 1 = 7,
            // and [7, 11) covers /4WD.
            stringBuffer.setSpan(new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.carmodel_c_1CDCE9)),
                    stringBuffer.length() - drivingForces.length() - 1, stringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!StringUtils.isEmpty(kPower)) {
            stringBuffer.append("/" + kPower);
            stringBuffer.setSpan(new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.carmodel_c_FCC708)),
                    stringBuffer.length() - kPower.length() - 1, stringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Shows what was built, which clears the view when nothing was.
        ((TextView) holder.findViewById(R.id.tv_car_type_list)).setText(stringBuffer);

        // Chips are the mileage, publisher and year slots in that order, with empty ones dropped.
        // An empty list gives the flow layout no chips.
        List<String> modelInfo = new ArrayList<>();
        if (!StringUtils.isEmpty(lKiloMeter)) {
            modelInfo.add(lKiloMeter);
        }
        if (!StringUtils.isEmpty(sPublisher)) {
            modelInfo.add(sPublisher);
        }
        if (!StringUtils.isEmpty(sCarYear)) {
            modelInfo.add(sCarYear);
        }
        TagFlowLayout modelTagFlowLayout = (TagFlowLayout) holder.findViewById(R.id.carmodel_market_newcar_modeltag);
        // A new FlowTagAdapter is set on each bind, so the chips always come from this item's
        // list.
        modelTagFlowLayout.setAdapter(new FlowTagAdapter<String>(modelInfo) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = (TextView) View.inflate(CarDescriptionAdapter.this.getContext(), R.layout.carmodel_layout_select_flow_tag, null);
                textView.setText(o);
                // Chips whose text contains the given substring get the blue background and blue
                // text. Others keep the style of the inflated layout.
                if (o.contains("安全")) {
                    textView.setBackgroundDrawable(CarDescriptionAdapter.this.getContext().getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                    textView.setTextColor(CarDescriptionAdapter.this.getContext().getResources().getColor(R.color.carmodel_c_3377FF));
                }
                return textView;
            }
        });
        // Also hidden on every bind, so this card never draws the divider.
        holder.findViewById(R.id.divider).setVisibility(View.GONE);

    }


}
