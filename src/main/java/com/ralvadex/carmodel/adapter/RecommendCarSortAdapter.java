/*
 * Fills RecyclerView cards with a car series' name, price, image and an optional rank label that
 * is styled by label type. Each card has two click targets. The inquiry button reports an event
 * and routes to the bean's inquiry schema with tracking parameters appended. The card body reports
 * an event and opens the introduce screen for that serial id and name. Both handlers do nothing
 * when the fields they need are empty.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarDealerDetailWithRedPacketResponseBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class RecommendCarSortAdapter extends RecyclerView.Adapter {
    private List<CarDealerDetailWithRedPacketResponseBean.HotSerialBean> items;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHotSerialViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HotSerialViewHolder) holder, position);
    }

    public RecommendCarSortAdapter(Context context, List<CarDealerDetailWithRedPacketResponseBean.HotSerialBean> items) {
        this.context = context;
        this.items = items;
    }

    public HotSerialViewHolder createHotSerialViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_car_seller_recommend_item, parent, false);
        return new HotSerialViewHolder(view);
    }

    public void bindItem(HotSerialViewHolder holder, int position) {
        // No null check on the list here; getItemCount returns 0 for a null list, so binding is
        // not reached then.
        final CarDealerDetailWithRedPacketResponseBean.HotSerialBean bean = items.get(position);
        if (bean == null) {
            return;
        }

        // Empty values become empty text, which clears anything a recycled card was still showing.
        holder.nameView.setText(StringUtils.isEmpty(bean.getSerialName()) ? "" : bean.getSerialName());

        holder.priceView.setText(StringUtils.isEmpty(bean.getReferPrice()) ? "" : bean.getReferPrice());

        ImageLoader.load(bean.getWhiteImg()).into(holder.iconView);

        final CarDealerDetailWithRedPacketResponseBean.HotSerialBean.LableBean label = bean.getLable();

        // The rank label starts hidden; only type "1" or "2" with a description shows it.
        holder.sortValueView.setVisibility(View.GONE);
        // The emptiness check also covers null, which would otherwise make the string switch
        // throw.
        if (label != null && !StringUtils.isEmpty(label.getType())) {
            switch (label.getType()) {
                case "1":
                    if (!StringUtils.isEmpty(label.getDesc())) {
                        holder.sortValueView.setVisibility(View.VISIBLE);
                        holder.sortValueView.setBackgroundResource(R.drawable.carmodel_shape_18eb6a_tl_br_radius_6);
                        // setCompoundDrawables draws a drawable only if its bounds are set, so the
                        // bounds are taken from the drawable's minimum size first.
                        Drawable drawable = context.getResources().getDrawable(R.drawable.carmodel_icon_down_white);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.sortValueView.setCompoundDrawables(drawable, null, null, null);
                        holder.sortValueView.setText(label.getDesc());
                    }
                    break;
                case "2":
                    if (!StringUtils.isEmpty(label.getDesc())) {
                        holder.sortValueView.setVisibility(View.VISIBLE);
                        // Clears the icon that a type "1" bind may have left on this recycled view
                        // before applying the other background.
                        holder.sortValueView.setCompoundDrawables(null, null, null, null);
                        holder.sortValueView.setBackgroundResource(R.drawable.carmodel_shape_ff4b3b_tl_br_radius_6);
                        holder.sortValueView.setText(label.getDesc());
                    }
                    break;
            }
        }

        // Both listeners are replaced on every bind and capture this bind's bean and position.
        holder.minPriceView.setOnClickListener(view -> onInquiryClick(bean, position, view));
        holder.sortLayout.setOnClickListener(view -> onSerialClick(bean, view));
    }

    final void onInquiryClick(CarDealerDetailWithRedPacketResponseBean.HotSerialBean bean, int position, View view) {
        // Without an inquiry schema the click does nothing, and no event is reported either.
        if (!StringUtils.isEmpty(bean.getInquirySchema())) {
            // The reported position is 1-based: the first card (position 0) reports "1".
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CLICK)
                    .setTitle("xundijia")
                    .setRegion("chexingkapian")
                    .setPosition(String.valueOf(position + 1))
                    .setSerialId(bean.getSerialId())
                    .setModule("car_model")
                    .build()
                    .report();
            // Every parameter is appended with a leading '&', so the URL is well formed only when
            // the schema already has a query part. The page title from Eventor goes in as is,
            // last.
            Router2.build(new StringBuilder(bean.getInquirySchema())
                    .append("&ctitle=xundijia")
                    .append("&crgn=chexingkapian")
                    .append("&ptitle=")
                    .append(Eventor.getPageTitle()).toString()).go(context);
        }
    }

    final void onSerialClick(CarDealerDetailWithRedPacketResponseBean.HotSerialBean bean, View view) {
        // Both the serial id and the name are needed for the intent; if either is empty, the click
        // reports nothing and opens nothing.
        if (StringUtils.isEmpty(bean.getSerialId()) || StringUtils.isEmpty(bean.getSerialName())) {
            return;
        }
        // The serial id is sent both as the target id and as the serial id of the event.
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setTargetId(bean.getSerialId())
                .setSerialId(bean.getSerialId())
                .setRegion("chexingkapian")
                .setModule("car_model")
                .build()
                .report();
        context.startActivity(CarModelIntroduceActivity.buildIntent(context, bean.getSerialId(), bean.getSerialName()));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero cards.
        return items == null ? 0 : items.size();
    }

    class HotSerialViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView sortValueView;
        TextView nameView;
        TextView priceView;
        TextView minPriceView;

        LinearLayout sortLayout;

        /**
         * Looks up the child views once when the holder is created; sortLayout is the card area
         * that opens the introduce screen.
         */
        public HotSerialViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.carmodel_iv_hot_car_icon);
            sortValueView = (TextView) itemView.findViewById(R.id.carmodel_tv_hot_car_sort_value);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_hot_car_name);
            priceView = (TextView) itemView.findViewById(R.id.carmodel_tv_price);
            minPriceView = (TextView) itemView.findViewById(R.id.carmodel_tv_get_min_price);
            sortLayout = (LinearLayout) itemView.findViewById(R.id.carmodel_ll_car_sort);
        }
    }
}
