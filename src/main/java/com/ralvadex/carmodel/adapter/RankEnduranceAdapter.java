/*
 * Fills a RecyclerView with a ranking of car series by driving range, one row per
 * EnduranceRankBean. onCreateViewHolder inflates a row through createRankViewHolder, and
 * onBindViewHolder passes each row to bindRankViewHolder. That method resets the recycled views,
 * then draws the rank badge or number, the name, price, image, market tag, range and sale tag, and
 * wires two taps. A row tap logs a click and opens the series introduction screen. A tap on the
 * ask-price label, which is shown only for a real price, logs a click and opens the price-ask
 * screen.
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
import com.ralvadex.carmodel.bean.CarEnduranceSearchBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class RankEnduranceAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate rows and to start activities from the click handlers.
     */
    private Context context;
    private List<CarEnduranceSearchBean.EnduranceRankBean> rankBeans;
    /**
     * Badges for the first three rows, indexed by the zero-based position: position 0 gets the
     * first icon and position 2 the third.
     */
    int[] rankIcons = {R.drawable.carmodel_ico_top1, R.drawable.carmodel_ico_top2, R.drawable.carmodel_ico_top3};
    private ItemClickListener itemClickListener;
    /**
     * Read once when the adapter is built, so every ask-price label shows this same text.
     */
    String askText = PriceAskRouter.getBottomPriceText();

    public RankEnduranceAdapter(Context context, List<CarEnduranceSearchBean.EnduranceRankBean> rankBeans) {
        this.context = context;
        this.rankBeans = rankBeans;
    }

    /**
     * 创建排行榜ViewHolder
     */
    public CarModelRankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.carmodel_item_rank_endurance_list, parent, false);
        return new CarModelRankViewHolder(itemView);
    }


    /**
     * 绑定排行榜item数据
     */
    public void bindRankViewHolder(final CarModelRankViewHolder holder, final int position) {
        // Holders are reused, so these resets undo a market tag or number style left by an earlier
        // row. A null entry returns right after them, and the other views keep what the previous
        // binding set.
        holder.marketTag.setVisibility(View.GONE);
        holder.rankPosition.setTypeface(null, Typeface.NORMAL);
        holder.rankPosition.setTextSize(25);
        holder.rankPosition.setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_222222));
        final CarEnduranceSearchBean.EnduranceRankBean item = rankBeans.get(position);
        if (item == null) return;

        // Positions 0 to 2 show a badge in place of the number. From position 3 on, the number is
        // position + 1, so position 3 reads "4". Both branches set the visibility of both views
        // because the holder may last have shown the other kind.
        if (position < 3) {
            holder.rankPosition.setVisibility(View.GONE);
            holder.rankTopIcon.setVisibility(View.VISIBLE);
            holder.rankTopIcon.setImageDrawable(DensityUtils2.getResources()
                    .getDrawable(rankIcons[position]));
        } else {
            holder.rankPosition.setText(position + 1 + "");
            holder.rankPosition.setVisibility(View.VISIBLE);
            holder.rankTopIcon.setVisibility(View.GONE);
        }

        String carName = item.getSerialName();
        // A null name or price becomes "" so the TextView is cleared rather than keeping a
        // recycled row's text.
        carName = carName == null ? "" : carName;
        holder.carName.setText(carName);

        String carPrice = item.getReferPrice();
        holder.price.setText(carPrice == null ? "" : carPrice);

        ImageLoader.load(item.getWhiteImg()).into(holder.picCover);

        CarTag carTag = item.getCarMarket();
        // Only types "1" and "2" show the tag, each with its own background. Any other type, or a
        // null tag or type, hides it.
        if (carTag != null && carTag.getType() != null) {
            switch (carTag.getType()) {
                case "1":
                    holder.marketTag.setBackgroundResource(R.drawable.carmodel_shape_market_tag_r);
                    holder.marketTag.setText(carTag.getValue());
                    holder.marketTag.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.marketTag.setBackgroundResource(R.drawable.carmodel_shape_market_tag_g);
                    holder.marketTag.setText(carTag.getValue());
                    holder.marketTag.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.marketTag.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.marketTag.setVisibility(View.GONE);
        }

        // The range is shown as it comes with a unit added, so num 520 reads "520km".
        final int endurance = item.num;
        String saleTag = item.getModelTagsStatic();
        holder.enduranceNum.setText(endurance + "km");
        // An empty tag still sets "" so a recycled row does not keep an older tag.
        if (!StringUtils.isEmpty(saleTag)) {
            holder.saleCarTag.setText(saleTag);
        } else {
            holder.saleCarTag.setText("");
        }
        //item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBuilder.create()
                        .setCid(item.getSerialId())
                        .setCpos(position + 1)
                        .setDtype("car_model")
                        .sendClick();
                context.startActivity(
                        CarModelIntroduceActivity.buildScrollIntent(context, item.getSerialId() + "",
                                item.getSerialName(), "", "", 0));
            }
        });

        //询低价
        if(CarModelUtils.isPlaceholderText(carPrice)){
            holder.saleAskTag.setVisibility(View.GONE);
        }else{
            holder.saleAskTag.setVisibility(View.VISIBLE);
            holder.saleAskTag.setText(askText);
            holder.saleAskTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit instrumentation calls bracket the logging and the launch,
                    // and they must stay paired.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The click is logged with region "xuhangbang" and rank position + 1. The same
                    // region goes into the price-ask intent along with the current page id.
                    EventBuilder.create()
                            .setCtitle("xundijia")
                            .setCrgn("xuhangbang")
                            .setCpos(position+1)
                            .setRefid(item.getSerialId())
                            .setReftype("car_model")
                            .sendClick();
                    context.startActivity(PriceAskRouter.createPriceAskIntentDefault(context,item.getSerialId() + "", "",
                            "xundijia", Eventor.getPageId(),"xuhangbang"));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder comes from createRankViewHolder, which is why onBindViewHolder can cast
        // without a check. viewType does not choose the layout.
        return createRankViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CarModelRankViewHolder rankViewHolder = (CarModelRankViewHolder) holder;
        bindRankViewHolder(rankViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives.
        return rankBeans == null ? 0 : rankBeans.size();
    }

    /**
     * Only swaps the reference and does not notify RecyclerView, so the caller must call a notify
     * method for the change to show.
     */
    public void setRankBeans(List<CarEnduranceSearchBean.EnduranceRankBean> rankBeans) {
        this.rankBeans = rankBeans;
    }

    public List<CarEnduranceSearchBean.EnduranceRankBean> getRankBeans() {
        return rankBeans;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Empties the held list object in place, which is the same object the caller passed in or
        // set, then redraws. A null list does nothing and sends no notify.
        if (rankBeans != null) {
            rankBeans.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * viewHolder
     */
    public class CarModelRankViewHolder extends RecyclerView.ViewHolder {
        ImageView picCover;
        TextView carName;
        TextView price;
        TextView saleCarTag;
        TextView enduranceNum;
        ImageView rankTopIcon;
        TextView rankPosition;
        TextView marketTag;
        TextView saleAskTag;

        public CarModelRankViewHolder(View itemView) {
            super(itemView);
            picCover = (ImageView) itemView.findViewById(R.id.carmodel_appraise_item_pic_cover);
            carName = (TextView) itemView.findViewById(R.id.carmodel_appraise_item_car_name);
            price = (TextView) itemView.findViewById(R.id.carmodel_appraise_item_car_price);
            saleCarTag = (TextView) itemView.findViewById(R.id.carmodel_appraise_item_sale_car_tag);
            enduranceNum = (TextView) itemView.findViewById(R.id.carmodel_endurance_num);
            rankTopIcon = (ImageView) itemView.findViewById(R.id.carmodel_appraise_tv_rank_item_top);
            rankPosition = (TextView) itemView.findViewById(R.id.carmodel_appraise_tv_rank_item_position);
            marketTag = (TextView) itemView.findViewById(R.id.carmodel_appraise_market_tag);
            saleAskTag = (TextView) itemView.findViewById(R.id.carmodel_appraise_item_sale_ask_tag);
        }
    }

    /**
     * 点击事件接口
     */
    interface ItemClickListener {
        void onClick(int position);
    }
}
