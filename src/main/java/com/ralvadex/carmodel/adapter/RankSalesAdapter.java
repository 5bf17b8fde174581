/*
 * Turns a list of sales-ranking entries into RecyclerView rows. Each bind first resets the views a
 * recycled holder may still carry from another entry, then fills the rank badge, name, price,
 * sales count, image, an optional market tag, a rank-change indicator and two click targets. The
 * row click opens the introduce screen, and the ask tag opens the price-ask screen; each reports a
 * tracking event first. The adapter keeps the list it is given by reference. setItems swaps the
 * list without notifying, while clear empties that same list and then notifies.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.cardao.bean.CarTag;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarSaleSearchBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class RankSalesAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<CarSaleSearchBean.ListBean> items;

    /**
     * Read once, when the adapter is constructed, so every ask tag this adapter binds shows this
     * same text.
     */
    String askText = PriceAskRouter.getBottomPriceText();

    public RankSalesAdapter(Context context, List<CarSaleSearchBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRankItem((CarModelRankViewHolder) holder, position);
    }

    public CarModelRankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_rank_sales_list, parent, false);
        return new CarModelRankViewHolder(view);
    }

    /**
     * Indexed by position for positions 0 to 2 only; its length of 3 matches the position < 3
     * check in bindRankItem.
     */
    int[] rankIcons = {R.drawable.carmodel_ico_top1, R.drawable.carmodel_ico_top2, R.drawable.carmodel_ico_top3};

    public void bindRankItem(CarModelRankViewHolder holder, int position) {

        // Resets views that later branches only sometimes set, because holders are reused across
        // entries. The market tag stays hidden unless a known type turns it on. The position text
        // goes back to normal style, size 25 (scaled units) and the default color.
        holder.rankTopIcon.setVisibility(View.INVISIBLE);
        holder.marketTagView.setVisibility(View.GONE);
        holder.rankPositionView.setTypeface(null, Typeface.NORMAL);
        holder.rankPositionView.setTextSize(25);
        holder.rankPositionView.setTextColor(context.getResources().getColor(R.color.carmodel_c_222222));

        final CarSaleSearchBean.ListBean bean = items.get(position);
        // A null entry returns right after the reset above, so none of the fields below are
        // written for it.
        if (bean == null) {
            return;
        }

        // The first three rows show a medal drawable instead of a number: position 0 uses the
        // first icon, 1 the second, 2 the third. Position 3 falls to the else branch and shows
        // "4".
        if (position < 3) {
            holder.rankPositionView.setVisibility(View.GONE);
            holder.rankTopIcon.setVisibility(View.VISIBLE);
            holder.rankTopIcon.setImageDrawable(context.getResources().getDrawable(rankIcons[position]));
        } else {
            // The int addition happens before the string concatenation, so position 5 yields "6",
            // not "51".
            holder.rankPositionView.setText(position + 1 + "");
            holder.rankPositionView.setVisibility(View.VISIBLE);
            holder.rankTopIcon.setVisibility(View.GONE);
        }

        String name = bean.getSerialName();
        holder.nameView.setText(name == null ? "" : name);

        String referPrice = bean.getReferPrice();
        holder.priceView.setText(referPrice == null ? "" : referPrice);

        String saleNum = String.valueOf(bean.getNum());
        holder.saleNumView.setText(saleNum);

        ImageLoader.load(bean.getWhiteImg()).into(holder.coverImage);

        CarTag carMarket = bean.getCarMarket();
        // The null check is needed because switching on a null String throws. Only types "1" and
        // "2" show the tag, each with its own background, and any other value leaves it hidden
        // from the reset.
        if (carMarket != null && carMarket.getType() != null) {
            final String type = carMarket.getType();
            switch (type) {
                case "1":
                    holder.marketTagView.setBackgroundResource(R.drawable.carmodel_shape_market_tag_r);
                    holder.marketTagView.setText(carMarket.getValue());
                    holder.marketTagView.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.marketTagView.setBackgroundResource(R.drawable.carmodel_shape_market_tag_g);
                    holder.marketTagView.setText(carMarket.getValue());
                    holder.marketTagView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // An empty tag is written as empty text rather than skipped, so a recycled row does not
        // keep an earlier entry's tag.
        if (!StringUtils.isEmpty(bean.getModelTagsStatic())) {
            holder.saleTagView.setText(bean.getModelTagsStatic());
        } else {
            holder.saleTagView.setText("");
        }

        // Only the magnitude is shown, followed by a fixed suffix; direction comes from color and
        // arrow. For example, diff = -3 shows "3" with the down arrow in the second color. A diff
        // of 0 hides the view.
        int diff = bean.getDiff();
        holder.diffView.setText(Math.abs(diff) + "名");
        if (diff > 0) {
            holder.diffView.setVisibility(View.VISIBLE);
            holder.diffView.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF4B3B));
            holder.diffView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.carmodel_xuanche_ico_up), null, null, null);
        } else if (diff < 0) {
            holder.diffView.setVisibility(View.VISIBLE);
            holder.diffView.setTextColor(context.getResources().getColor(R.color.carmodel_c_18BE6A));
            holder.diffView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.carmodel_xuanche_ico_down), null, null, null);
        } else {
            holder.diffView.setVisibility(View.GONE);
        }

        // Replaces any listener left on the recycled row and captures this bind's bean, so the
        // click always uses the entry currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Appending "" turns the serial id into the string the tracker and the intent
                // take.
                EventTracker.trackClick("car_model", bean.getSerialId() + "");
                context.startActivity(CarModelIntroduceActivity.buildIntent(context, bean.getSerialId() + "", bean.getSerialName()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A reference price that CarModelUtils treats as placeholder text hides the ask tag. Any
        // other price shows it with askText and a fresh click listener.
        if (CarModelUtils.isPlaceholderText(referPrice)) {
            holder.askTagView.setVisibility(View.GONE);
        } else {
            holder.askTagView.setVisibility(View.VISIBLE);
            holder.askTagView.setText(askText);
            holder.askTagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    new EventTracker.EventBuilder()
                            .setType(Eventor.Type.CLICK)
                            .setTitle("xundijia")
                            .setRegion("xiaoliangbang")
                            .setSerialId(bean.getSerialId() + "")
                            .setSourceModule("car_model")
                            .build()
                            .report();
                    // Passes the serial id, an empty second argument, the same title and region
                    // strings the event used, and the current page title from Eventor.
                    context.startActivity(PriceAskRouter.createPriceAskIntentDefault(context, String.valueOf(bean.getSerialId()), "", "xundijia", Eventor.getPageTitle(), "xiaoliangbang"));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called for it.
        return items == null ? 0 : items.size();
    }

    private ItemClickListener itemClickListener;

    interface ItemClickListener {
        void onClick(int position);
    }

    /**
     * Empties the caller's own list object, not a copy, and then redraws; a null list is left
     * alone.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the RecyclerView, so the caller must trigger a refresh after swapping the
     * list.
     */
    public void setItems(List<CarSaleSearchBean.ListBean> items) {
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class CarModelRankViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView nameView;
        TextView priceView;
        TextView saleTagView;
        TextView saleNumView;
        ImageView rankTopIcon;
        TextView rankPositionView;
        TextView marketTagView;
        TextView diffView;
        TextView askTagView;

        /**
         * Looks up each child view once when the holder is created, so binding does not search the
         * layout again.
         */
        public CarModelRankViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.carmodel_sale_item_pic_cover);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_sale_item_car_name);
            priceView = (TextView) itemView.findViewById(R.id.carmodel_sale_item_car_price);
            saleTagView = (TextView) itemView.findViewById(R.id.carmodel_sale_item_sale_car_tag);
            saleNumView = (TextView) itemView.findViewById(R.id.carmodel_sale_item_sale_num);
            rankTopIcon = (ImageView) itemView.findViewById(R.id.carmodel_sale_tv_rank_item_top);
            rankPositionView = (TextView) itemView.findViewById(R.id.carmodel_sale_tv_rank_item_position);
            marketTagView = (TextView) itemView.findViewById(R.id.carmodel_sale_market_tag);
            diffView = (TextView) itemView.findViewById(R.id.carmodel_sale_tv_diff);
            askTagView = (TextView) itemView.findViewById(R.id.carmodel_sale_item_sale_ask_tag);
        }
    }

}
