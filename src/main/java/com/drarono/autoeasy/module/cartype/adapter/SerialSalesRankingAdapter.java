/*
 * Shows a RecyclerView list of car series ranked by position, with a rank number, cover image,
 * name, price and total sales count on each row. setData replaces the single models list and
 * appendData extends it. The base adapter's onCreateVH and onBindVH hooks pass through to
 * createRankingViewHolder and bindViewHolder, which read models by position.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.SalesRankingModel;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SerialSalesRankingAdapter extends BaseRecyclerAdapter {
    /**
     * The backing list for every row; getItemCount returns its size.
     */
    private List<SalesRankingModel> models = new ArrayList<>();

    @Override
    public void onBindVH(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RankingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return createRankingViewHolder(parent,viewType);
    }

    public void setData(List<SalesRankingModel> models) {
        // A null or empty list is ignored rather than clearing the old rows, so setData cannot
        // empty the adapter.
        if (!CollectionUtils.isEmpty(models)) {
            this.models.clear();
            this.models.addAll(models);
            notifyDataSetChanged();
        }
    }

    public void appendData(List<SalesRankingModel> models) {
        // As with setData, null or empty input changes nothing and triggers no redraw.
        if (!CollectionUtils.isEmpty(models)) {
            this.models.addAll(models);
            notifyDataSetChanged();
        }
    }

    public SalesRankingModel getModel(int position) {
        // Throws for any position outside 0 to size minus 1.
        return models.get(position);
    }

    public void bindViewHolder(RankingViewHolder holder, int position) {
        SalesRankingModel model = models.get(position);
        // The displayed rank is one-based: position 0 shows "1".
        holder.mTvRank.setText(position + 1 + "");
        // The style is applied on every bind, because a recycled row keeps the previous row's
        // color and text size.
        applyRankStyle(holder.mTvRank, position);
        ImageLoader2.getInstance()
                .displayImage(model.image, holder.mIvCover);
        holder.mTvCarName.setText(model.csShowName);
        holder.mTvCarPrice.setText(model.dealerPrice);
        // Builds the sales text as the count in bold followed by a plain suffix. For example, 1234
        // gives "1234" in bold and then the suffix. The span covers only the digits, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading onto the text appended after it.
        SpannableStringBuilder sp = new SpannableStringBuilder(model.totalSaleCount+"");
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.append("辆");
        holder.mTvSalesVolume.setText(sp);
    }

    /**
     * rank is the zero-based position. Positions 0, 1 and 2 each get their own color at 24sp;
     * every later position is black at 20sp.
     */
    private void applyRankStyle(TextView tv, int rank) {
        if (rank == 0) {
            tv.setTextColor(Color.parseColor("#FF4455"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else if (rank == 1) {
            tv.setTextColor(Color.parseColor("#FF9545"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else if (rank == 2) {
            tv.setTextColor(Color.parseColor("#FFC83E"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else {
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    public RankingViewHolder createRankingViewHolder(ViewGroup parent, int viewType) {
        // Inflates the sales-ranking row layout, which must hold all five ids bound by
        // RankingViewHolder.
        return new RankingViewHolder(ResourceUtils.inflate(parent.getContext(),R.layout.item_sales_ranking,parent,false));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class RankingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_serial_name)
        TextView mTvCarName;
        @BindView(R.id.tv_serial_price)
        TextView mTvCarPrice;
        @BindView(R.id.tv_sales_volume)
        TextView mTvSalesVolume;

        public RankingViewHolder(View itemView) {
            super(itemView);
            // The annotated fields are bound here, so the views are ready before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
