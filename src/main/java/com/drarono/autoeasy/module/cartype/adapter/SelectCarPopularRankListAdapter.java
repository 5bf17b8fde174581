/*
 * Shows a popularity ranking in a RecyclerView. Each row has a rank, a name, an index value and a
 * horizontal bar whose length scales with the index. setData stores the items along with the
 * largest absolute index, which bindViewHolder uses as the full-width reference. The base class's
 * onCreateVH and onBindVH hooks forward to createItemViewHolder and bindViewHolder.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.RankingListItem;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectCarPopularRankListAdapter extends BaseRecyclerAdapter {
    private List<RankingListItem> rankingItems = new ArrayList<>();
    private float maxAbsIndex;
    /**
     * Full bar width in pixels: screen width less 70dp, computed once when the adapter is built.
     */
    private int maxBarWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(70.0F);

    @Override
    public void onBindVH(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    /**
     * Any item whose absolute index reaches maxAbsIndex gets a full-width bar. Items are copied
     * into the owned list, and null or empty input empties the adapter.
     */
    public void setData(List<RankingListItem> rankingItems, float maxAbsIndex){
        this.maxAbsIndex = maxAbsIndex;
        this.rankingItems.clear();
        if (!CollectionUtils.isEmpty(rankingItems)){
            this.rankingItems.addAll(rankingItems);
        }
        notifyDataSetChanged();
    }

    public RankingListItem getRankingItem(int position){
        return rankingItems.get(position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        RankingListItem rankingItem = rankingItems.get(position);
        holder.tvOrder.setText(rankingItem.order+"");
        setOrderTextStyle(holder.tvOrder, rankingItem.order);
        holder.tvTitle.setText(rankingItem.name);
        NumberFormat format = NumberFormat.getNumberInstance();
        // The number instance allows up to three fraction digits and now none at minimum, so 12.0
        // shows as 12 and 12.5 as 12.5, grouped per the default locale.
        format.setMinimumFractionDigits(0);
        holder.tvIndex.setText(format.format(rankingItem.index));
        // Bar length is the index relative to the largest one, capped at full width
        float ratio;
        // Example: with maxAbsIndex 120 and index -30, ratio is 30 / 120 = 0.25, so a 1000px
        // maxBarWidth gives a 250px bar. A zero maximum or zero index gives no bar and avoids
        // dividing by zero.
        if (maxAbsIndex == 0){
            ratio = 0;
        }else if (rankingItem.index == 0){
            ratio = 0;
        }  else if (Math.abs(rankingItem.index) >= Math.abs(maxAbsIndex)){
            ratio = 1;
        }else{
            ratio = 1f*Math.abs(rankingItem.index)/Math.abs(maxAbsIndex);
        }
        // Non-negative indexes use cell_card_red_shape and negative ones cell_card_green_shape, so
        // the drawable shows the sign while the bar length shows only the size.
        holder.ivIndex.setImageDrawable(SkinManager.getInstance().getDrawable(rankingItem.index >= 0 ? R.drawable.cell_card_red_shape:R.drawable.cell_card_green_shape));
        holder.ivIndex.getLayoutParams().width = (int)(ratio * maxBarWidth);
    }

    /**
     * Ranks 1 to 3 each get a fixed colour and larger text (25, 24 and 24sp). Every other rank
     * gets color_9d9d9d from the skin at 16sp, which also resets rows recycled from a top-three
     * rank.
     */
    private void setOrderTextStyle(TextView tvOrder, int order){
        if (order == 1){
            tvOrder.setTextColor(Color.parseColor("#FF4455"));
            tvOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        }else if (order == 2){
            tvOrder.setTextColor(Color.parseColor("#FF9545"));
            tvOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }else if (order == 3){
            tvOrder.setTextColor(Color.parseColor("#FFC83E"));
            tvOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }else{
            tvOrder.setTextColor(SkinManager.getInstance().getColor(R.color.color_9d9d9d));
            tvOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ResourceUtils.inflate(parent.getContext(), R.layout.adapter_tj_ranking_list, parent,false));
    }

    @Override
    public int getItemCount() {
        return rankingItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.iv_index)
        ImageView ivIndex;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
