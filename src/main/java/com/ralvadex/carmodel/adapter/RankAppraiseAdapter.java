/*
 * Shows a ranked list of cars by review rating, one row per AppraiseRankBean. bindItem first
 * resets the styling a recycled row may carry, then fills in the rank badge or number, name,
 * price, rating, review count, cover image and tag. A tap on the row logs a click and opens
 * CarModelIntroduceActivity for that serial. The ask button is shown only when the price is not
 * placeholder text; it logs its own event and starts the price-ask screen. The list is held by
 * reference, so setRanks and clearRanks act on the caller's own list object.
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

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarAppraiseSearchBean.AppraiseRankBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class RankAppraiseAdapter extends RecyclerView.Adapter {

    private OnItemClickListener itemClickListener;
    private Context context;
    private List<AppraiseRankBean> appraiseRanks;
    /**
     * Badges for the first three ranks, indexed by adapter position 0 to 2.
     */
    int topIcons[] = new int[]{R.drawable.carmodel_ico_top1, R.drawable.carmodel_ico_top2, R.drawable.carmodel_ico_top3};
    /**
     * Read once when the adapter is built, so every row shows the same ask-button label.
     */
    String actionLabel = PriceAskRouter.getBottomPriceText();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemHolder, so this cast always matches.
        bindItem((CarModelRankViewHolder) holder, position);
    }

    public RankAppraiseAdapter(Context context, List<AppraiseRankBean> ranks) {
        this.context = context;
        appraiseRanks = ranks;
    }

    public CarModelRankViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.carmodel_item_rank_appraise_list, parent, false);
        return new CarModelRankViewHolder(itemView);
    }

    public void bindItem(CarModelRankViewHolder holder, int position) {
        // Styling is reset first because the holder may have shown another row; this runs even for
        // null entries, before the early return.
        holder.marketTag.setVisibility(View.GONE);
        holder.rankPosition.setTypeface(null, Typeface.NORMAL);
        holder.rankPosition.setTextSize(25);
        holder.rankPosition.setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_222222));
        final AppraiseRankBean rank = appraiseRanks.get(position);
        // A null entry drops both click listeners so a recycled row cannot open the car it showed
        // before. The other views are left as they were.
        if (rank == null) {
            holder.itemView.setOnClickListener(null);
            holder.askTag.setOnClickListener(null);
            return;
        }

        // The top three positions swap the number for an icon: position 0 uses topIcons[0]. From
        // position 3 on, the text is position plus one, e.g. position 3 shows 4.
        if (position < 3) {
            holder.rankPosition.setVisibility(View.GONE);
            holder.rankTop.setVisibility(View.VISIBLE);
            holder.rankTop.setImageDrawable(DensityUtils2.getResources().getDrawable(topIcons[position]));
        } else {
            holder.rankPosition.setText((position + 1) + "");
            holder.rankPosition.setVisibility(View.VISIBLE);
            holder.rankTop.setVisibility(View.GONE);
        }
        String serialName = rank.serialName;
        holder.carName.setText(serialName == null ? "" : serialName);
        String strPrice = rank.referPriceRange;
        holder.carPrice.setText(strPrice == null ? "" : strPrice);
        holder.popularNum.setText(rank.rating == null ? "" : rank.rating);
        // Null and empty counts both display as blank.
        holder.authorCount.setText(StringUtils.isEmpty(rank.authorCount) ? "" : rank.authorCount);
        String imgUrl = rank.thumbImg;
        // Fills the size slot in the thumbnail URL by replacing the literal _{0} with _4. A null
        // or empty URL goes to the loader unchanged.
        if (!StringUtils.isEmpty(imgUrl)) {
            imgUrl = imgUrl.replace("_{0}", "_4");
        } else {
            imgUrl = rank.thumbImg;
        }
        ImageLoader.load(imgUrl).into(holder.picCover);
        final String tag = rank.modelTags;
        if (!StringUtils.isEmpty(tag)) {
            holder.saleTag.setText(tag);
        } else {
            holder.saleTag.setText("");
        }
        // A new listener is built on each bind and captures this row's bean, so a recycled holder
        // never reports an older rank.
        holder.itemView.setOnClickListener(new RankAppraiseClickListener(this, rank));
        // The ask button is hidden when CarModelUtils.isPlaceholderText accepts the price string,
        // so only rows with a real price range offer the price request.
        if(CarModelUtils.isPlaceholderText(strPrice)){
            holder.askTag.setVisibility(View.GONE);
        }else{
            holder.askTag.setVisibility(View.VISIBLE);
            holder.askTag.setText(actionLabel);
            holder.askTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Logs the ask click with the serial id, then opens the price-ask intent built
                    // from the serial id as a string, the click label, the current page title and
                    // the page name.
                    new EventTracker.EventBuilder()
                            .setType(Eventor.Type.CLICK)
                            .setTitle("xundijia")
                            .setPage("dianpingbang")
                            .setObjectId(rank.serialId + "")
                            .setModule("car_model")
                            .build()
                            .track();
                    context.startActivity(PriceAskRouter.createPriceAskIntentDefault(context,
                            String.valueOf(rank.serialId),
                            "",
                            "xundijia",
                            Eventor.getPageTitle(),
                            "dianpingbang"));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Keeps the rank it was built for and forwards taps to onItemClick. The adapter argument is
     * not stored.
     */
    class RankAppraiseClickListener implements View.OnClickListener {
        private AppraiseRankBean rank;

        public RankAppraiseClickListener(RankAppraiseAdapter rankAppraiseAdapter, AppraiseRankBean rank) {
            this.rank = rank;
        }

        @Override
        public void onClick(View v) {
            onItemClick(rank, v);
        }
    }


    /**
     * Logs the row click, then opens the introduce screen for the serial and its name, with
     * CarModel_Appraise as the source label and an empty string and 0 as the last two arguments.
     */
    final void onItemClick(AppraiseRankBean rank, View view) {
        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                .setPage("dianpingbang")
                .setTargetType("car_model")
                .setTargetId(rank.serialId + "")
                .setModule("car_model")
                .build()
                .track();
        context.startActivity(CarModelIntroduceActivity.buildScrollIntent(context, rank.serialId + "",
                rank.serialName, "CarModel_Appraise", "", 0));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return appraiseRanks == null ? 0 : appraiseRanks.size();
    }

    /**
     * Only replaces the reference, so the caller must notify the adapter for the rows to redraw.
     */
    public void setRanks(List<AppraiseRankBean> ranks) {
        this.appraiseRanks = ranks;
    }

    /**
     * Returns the same list object the adapter binds from.
     */
    public List<AppraiseRankBean> getRanks() {
        return appraiseRanks;
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }


    /**
     * Empties the held list in place, which is the very list passed to the constructor or
     * setRanks, then refreshes. A null list is left alone and nothing is refreshed.
     */
    public void clearRanks() {
        if (null != appraiseRanks) {
            appraiseRanks.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's views by id once per inflated item, so binding does no further lookups.
     */
    public class CarModelRankViewHolder extends RecyclerView.ViewHolder {

        ImageView picCover;//车辆图片
        TextView carName;//车辆名称
        TextView carPrice;//车辆参考价格
        TextView saleTag;//车辆在售或者停售
        TextView popularNum;//车辆点评人气
        TextView authorCount;//点评人数
        ImageView rankTop;//排行前三图标
        TextView rankPosition;//排行文字名次
        TextView marketTag;//车型市场标签(即将上市)
        TextView askTag;//车型询底价

        public CarModelRankViewHolder(View itemView) {
            super(itemView);
            picCover = (ImageView) itemView.findViewById(R.id.carmodel_appraise_item_pic_cover);
            carName = (TextView) itemView.findViewById(R.id.carmodel_appraise_item_car_name);
            carPrice = (TextView) itemView.findViewById(R.id.carmodel_appraise_item_car_price);
            saleTag = (TextView) itemView.findViewById(R.id.carmodel_appraise_item_sale_car_tag);
            popularNum = (TextView) itemView.findViewById(R.id.carmodel_appraise_item_popular_num);
            authorCount = (TextView) itemView.findViewById(R.id.carmodel_appraise_author_count);
            rankTop = (ImageView) itemView.findViewById(R.id.carmodel_appraise_tv_rank_item_top);
            rankPosition = (TextView) itemView.findViewById(R.id.carmodel_appraise_tv_rank_item_position);
            marketTag = (TextView) itemView.findViewById(R.id.carmodel_appraise_market_tag);
            askTag = (TextView) itemView.findViewById(R.id.carmodel_appraise_item_sale_ask_tag);

        }
    }

    interface OnItemClickListener {
        void onClick(int position);
    }
}
