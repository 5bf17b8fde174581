/*
 * Fills a RecyclerView with a popularity ranking of car series, one row per ListBean. It uses a
 * create/bind split like the endurance list, and adds a formatted popularity count and a
 * rank-change indicator. bindRankViewHolder resets the recycled views, then draws the badge or
 * rank number, the name, price, image, market tag, count, sale tag and rank change. It wires a row
 * tap to the series introduction screen. When the price is not a placeholder, it wires the
 * ask-price label to the price-ask screen. formatNum shortens large counts into units of ten
 * thousand. setPopularityList and clear act on the caller's list object itself.
 */
package com.ralvadex.carmodel.adapter;

import presenter.AdPlacementMapper;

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
import com.ralvadex.carmodel.bean.CarPopularSearchBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class RankPopularityAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CarPopularSearchBean.ListBean> popularityList;
    /**
     * Badges for zero-based positions 0 to 2, indexed directly by position.
     */
    int[] rankIcons = {R.drawable.carmodel_ico_top1, R.drawable.carmodel_ico_top2, R.drawable.carmodel_ico_top3};
    private ItemClickListener itemClickListener;
    /**
     * Read once at construction and reused for every ask-price label.
     */
    String askText = PriceAskRouter.getBottomPriceText();

    public RankPopularityAdapter(Context context, List<CarPopularSearchBean.ListBean> popularityList) {
        this.context = context;
        this.popularityList = popularityList;
    }

    public CarModelRankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.carmodel_item_rank_popular_list, parent, false);
        return new CarModelRankViewHolder(itemView);
    }

    public void bindRankViewHolder(final CarModelRankViewHolder holder, final int position) {
        // The switch below has no default branch. This early hide is what keeps a tag of any type
        // other than "1" or "2", or a null tag, hidden on a recycled row.
        holder.marketTag.setVisibility(View.GONE);
        holder.rankPosition.setTypeface(null, Typeface.NORMAL);
        holder.rankPosition.setTextSize(25);
        holder.rankPosition.setTextColor(context.getResources().getColor(R.color.carmodel_c_222222));
        final CarPopularSearchBean.ListBean item = popularityList.get(position);
        if (item == null) return;

        // Positions 0 to 2 get a badge. Later rows show position + 1, so position 3 reads "4".
        // Both views' visibility is set in each branch because holders are reused.
        if (position < 3) {
            holder.rankPosition.setVisibility(View.GONE);
            holder.rankTopIcon.setVisibility(View.VISIBLE);
            holder.rankTopIcon.setImageDrawable(context.getResources().getDrawable(rankIcons[position]));
        } else {
            holder.rankPosition.setText(position + 1 + "");
            holder.rankPosition.setVisibility(View.VISIBLE);
            holder.rankTopIcon.setVisibility(View.GONE);
        }

        String carName = item.getSerialName();
        // Null name or price becomes "" so a recycled row's old text is cleared.
        carName = carName == null ? "" : carName;
        holder.carName.setText(carName);

        String carPrice = item.getReferPrice();
        holder.price.setText(carPrice == null ? "" : carPrice);

        // formatNum turns the raw count into text: 8500 stays "8500" and 123456 becomes "12.35万".
        String popularNum = formatNum(item.getNum());
        holder.popularNum.setText(AdPlacementMapper.safeString(popularNum));

        ImageLoader.load(item.getWhiteImg()).into(holder.picCover);

        CarTag carTag = item.getCarMarket();
        // Types "1" and "2" show the tag's value on different backgrounds. Other types fall
        // through and stay hidden from the reset above.
        if (carTag != null && carTag.getType() != null) {
            String type = carTag.getType();
            switch (type) {
                case "1": {
                    holder.marketTag.setBackgroundResource(R.drawable.carmodel_shape_market_tag_r);
                    holder.marketTag.setText(carTag.getValue());
                    holder.marketTag.setVisibility(View.VISIBLE);
                    break;
                }
                case "2": {
                    holder.marketTag.setBackgroundResource(R.drawable.carmodel_shape_market_tag_g);
                    holder.marketTag.setText(carTag.getValue());
                    holder.marketTag.setVisibility(View.VISIBLE);
                    break;
                }

            }
        }

        String saleTag = item.getModelTagsStatic();
        // An empty tag sets "" so a recycled row drops its old tag.
        if (!StringUtils.isEmpty(saleTag)) {
            holder.saleCarTag.setText(item.getModelTagsStatic());
        } else {
            holder.saleCarTag.setText("");
        }

        //排名浮动变化
        int diff = item.getDiff();
        // The text shows the size of the change with "名", so diff -3 reads "3名". The sign picks
        // the colour and the up or down icon drawn to the left of the text. Zero hides the view,
        // even though its text was already set.
        holder.diffText.setText(Math.abs(diff) + "名");
        if (diff > 0) {
            holder.diffText.setVisibility(View.VISIBLE);
            holder.diffText.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF4B3B));
            holder.diffText
                    .setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.carmodel_xuanche_ico_up),
                            null, null, null);
        } else if (diff < 0) {
            holder.diffText.setVisibility(View.VISIBLE);
            holder.diffText.setTextColor(context.getResources().getColor(R.color.carmodel_c_18BE6A));
            holder.diffText
                    .setCompoundDrawablesWithIntrinsicBounds(
                            context.getResources().getDrawable(R.drawable.carmodel_xuanche_ico_down), null, null, null);
        } else {
            holder.diffText.setVisibility(View.GONE);
        }

        //item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventTracker.sendCarClick("car_model", item.getSerialId() + "");
                context.startActivity(CarModelIntroduceActivity.buildIntent(context, item.getSerialId() + "", item.getSerialName()));
                NBSActionInstrumentation.onClickEventExit();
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
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The click is logged with region "renqibang", which is also passed to the
                    // price-ask intent with the current page id. Unlike the row tap in the
                    // endurance list, no rank position is sent.
                    new EventTracker.Builder()
                            .setType(Eventor.Type.CLICK)
                            .setCtitle("xundijia")
                            .setCrgn("renqibang")
                            .setRefid(item.getSerialId()+"")
                            .setReftype("car_model")
                            .build()
                            .send();
                    context.startActivity(PriceAskRouter.createPriceAskIntentDefault(context, String.valueOf(item.getSerialId()), "",
                            "xundijia", Eventor.getPageId(),"renqibang"));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All holders come from createRankViewHolder, so the cast in onBindViewHolder holds.
        // viewType is ignored.
        return createRankViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarModelRankViewHolder rankViewHolder = (CarModelRankViewHolder) holder;
        bindRankViewHolder(rankViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return popularityList == null ? 0 : popularityList.size();
    }

    /**
     * 0 and any negative count give "0", and 1 to 9999 print as they are. From 10000 up, the count
     * is divided by 10000 and printed with exactly two decimals plus "万". For example, 10000 gives
     * "1.00万" and 123456 gives 12.3456, printed as "12.35万".
     */
    private String formatNum(int num) {
        if (num == 0) return "0";
        if (num > 0) {
            if (num < 10000) {
                return String.valueOf(num);
            } else {
                DecimalFormat df = new DecimalFormat("0.00");
                // HALF_UP replaces DecimalFormat's default half-even rounding for the second
                // decimal.
                df.setRoundingMode(RoundingMode.HALF_UP);
                return df.format((double) num / 10000) + "万";
            }
        }
        return "0";
    }

    /**
     * Swaps the reference without notifying RecyclerView, so the caller must trigger a refresh.
     */
    public void setPopularityList(List<CarPopularSearchBean.ListBean> popularityList) {
        this.popularityList = popularityList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Clears the caller's own list object in place and redraws. A null list does nothing.
        if (popularityList != null) {
            popularityList.clear();
            notifyDataSetChanged();
        }
    }

    public class CarModelRankViewHolder extends RecyclerView.ViewHolder {
        ImageView picCover;
        TextView carName;
        TextView price;
        TextView popularNum;
        ImageView rankTopIcon;
        TextView rankPosition;
        TextView marketTag;
        TextView diffText;
        TextView saleCarTag;
        TextView saleAskTag;

        /**
         * Each view is looked up once per inflated row and reused on every later bind.
         */
        public CarModelRankViewHolder(View itemView) {
            super(itemView);
            picCover = (ImageView) itemView.findViewById(R.id.carmodel_popularity_item_pic_cover);
            carName = (TextView) itemView.findViewById(R.id.carmodel_popularity_item_car_name);
            price = (TextView) itemView.findViewById(R.id.carmodel_popularity_item_car_price);
            saleCarTag = (TextView) itemView.findViewById(R.id.carmodel_popularity_item_sale_car_tag);

            popularNum = (TextView) itemView.findViewById(R.id.carmodel_popularity_item_popular_num);
            rankTopIcon = (ImageView) itemView.findViewById(R.id.carmodel_popularity_tv_rank_item_top);
            rankPosition = (TextView) itemView.findViewById(R.id.carmodel_popularity_tv_rank_item_position);
            marketTag = (TextView) itemView.findViewById(R.id.carmodel_popularity_market_tag);
            diffText = (TextView) itemView.findViewById(R.id.carmodel_popularity_tv_diff);
            saleAskTag = (TextView) itemView.findViewById(R.id.carmodel_popularity_item_sale_ask_tag);
        }
    }

    /**
     * 点击事件接口
     */
    interface ItemClickListener {
        void onClick(int position);
    }
}
