package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.RankSerialBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * Rows of a ranking: rank (medal for the first three), picture, name, guide price and the ranking's own value, with an
 * ask-price button. A row opens the serial's page.
 */
public abstract class RankValueAdapter<T extends RankSerialBean> extends RecyclerView.Adapter<RankValueAdapter.RankViewHolder> {

    private static final int[] RANK_ICONS = {R.drawable.carmodel_ico_top1, R.drawable.carmodel_ico_top2, R.drawable.carmodel_ico_top3};

    private final Context context;
    private final String region;
    private List<T> items;

    protected RankValueAdapter(Context context, List<T> items, String region) {
        this.context = context;
        this.items = items;
        this.region = region;
    }

    /**
     * The ranking's own value as the row shows it, or "" when the bean has none.
     */
    protected abstract String valueText(T bean);

    /**
     * Keeps the given list (not a copy); the caller notifies.
     */
    public void setData(List<T> items) {
        this.items = items;
    }

    /**
     * Empties the shown list (the one the page passed in) and redraws.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_rank_list_value, parent, false));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        final T bean = items.get(position);
        if (bean == null) {
            return;
        }
        if (position < RANK_ICONS.length) {
            holder.rankPositionView.setVisibility(View.GONE);
            holder.rankTopIcon.setVisibility(View.VISIBLE);
            holder.rankTopIcon.setImageResource(RANK_ICONS[position]);
        } else {
            holder.rankTopIcon.setVisibility(View.GONE);
            holder.rankPositionView.setVisibility(View.VISIBLE);
            holder.rankPositionView.setText(String.valueOf(position + 1));
        }
        ImageLoader.load(bean.getWhiteImg()).into(holder.coverImage);
        holder.nameView.setText(bean.getSerialName() == null ? "" : bean.getSerialName());
        final String referPrice = bean.getReferPrice();
        holder.priceView.setText(referPrice == null ? "" : referPrice);
        holder.valueView.setText(valueText(bean));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                EventTracker.trackClick("car_model", bean.getSerialId());
                context.startActivity(CarModelIntroduceActivity.buildIntent(context, bean.getSerialId(), bean.getSerialName()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (CarModelUtils.isPlaceholderText(referPrice)) {
            holder.askView.setVisibility(View.GONE);
        } else {
            holder.askView.setVisibility(View.VISIBLE);
            holder.askView.setText(PriceAskRouter.getBottomPriceText());
            holder.askView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    new EventTracker.EventBuilder()
                            .setType(Eventor.Type.CLICK)
                            .setTitle("xundijia")
                            .setRegion(region)
                            .setSerialId(bean.getSerialId())
                            .setSourceModule("car_model")
                            .build()
                            .report();
                    context.startActivity(PriceAskRouter.createPriceAskIntentDefault(context, bean.getSerialId(), "", "xundijia", Eventor.getPageTitle(), region));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        final ImageView rankTopIcon;
        final TextView rankPositionView;
        final ImageView coverImage;
        final TextView nameView;
        final TextView priceView;
        final TextView valueView;
        final TextView askView;

        RankViewHolder(View itemView) {
            super(itemView);
            rankTopIcon = (ImageView) itemView.findViewById(R.id.carmodel_rank_item_top_icon);
            rankPositionView = (TextView) itemView.findViewById(R.id.carmodel_rank_item_position);
            coverImage = (ImageView) itemView.findViewById(R.id.carmodel_rank_item_cover);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_rank_item_name);
            priceView = (TextView) itemView.findViewById(R.id.carmodel_rank_item_price);
            valueView = (TextView) itemView.findViewById(R.id.carmodel_rank_item_value);
            askView = (TextView) itemView.findViewById(R.id.carmodel_rank_item_ask);
        }
    }
}
