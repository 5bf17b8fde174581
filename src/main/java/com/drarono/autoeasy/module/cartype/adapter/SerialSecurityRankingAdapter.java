/*
 * Feeds a RecyclerView with a ranked list of car series safety results. Callers load rows with
 * setModels or addModels, which copy them into the adapter's own list and refresh it. RecyclerView
 * calls onCreateVH to inflate a RankingViewHolder, then onBindVH, which passes each row to
 * bindRanking. The list position doubles as the shown rank, so rows keep the order in which they
 * were given.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.SecurityRankingModel;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SerialSecurityRankingAdapter extends BaseRecyclerAdapter {

    /**
     * Backs every row. getItemCount, getModel and bindRanking all index into it, so a position
     * outside the list throws.
     */
    private List<SecurityRankingModel> models = new ArrayList<>();

    @Override
    public void onBindVH(RecyclerView.ViewHolder holder, int position) {
        bindRanking((RankingViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return createRankingViewHolder(parent, viewType);
    }

    //safety star levels; "五星+" is shown as five stars plus an extra mark
    private static final String[] STAR_LEVELS = {"一星", "二星", "三星", "四星", "五星", "五星+"};

    /**
     * Replaces all rows only when CollectionUtils.isEmpty says the new list is non-empty. An empty
     * list leaves the current rows in place, so this method cannot clear the adapter.
     */
    public void setModels(List<SecurityRankingModel> models) {
        if (!CollectionUtils.isEmpty(models)) {
            this.models.clear();
            this.models.addAll(models);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows, so their ranks continue from the current count. Empty input
     * is ignored.
     */
    public void addModels(List<SecurityRankingModel> models) {
        if (!CollectionUtils.isEmpty(models)) {
            this.models.addAll(models);
            notifyDataSetChanged();
        }
    }

    public SecurityRankingModel getModel(int position){
        return models.get(position);
    }

    public void bindRanking(final RankingViewHolder holder, int position) {
        final SecurityRankingModel model = models.get(position);
        //rank
        holder.mTvRank.setText(position + 1 + "");
        styleRankView(holder.mTvRank, position);
        //cover
        ImageLoader2.getInstance().displayImage(model.imageUrl, holder.mIvCover);
        //name
        holder.mTvCarName.setText(model.serialName);
        //price
        holder.mTvCarPrice.setText(model.priceRange);
        //star rating
        int level = getStarLevel(model.starLevel);
        // getStarLevel returns 6 only for the last STAR_LEVELS entry, which shows a full five-star
        // bar plus the extra image. Values 1 to 5 map straight onto the bar, and unmatched text
        // gives 0 stars. Both branches set the image's visibility because holders are reused.
        if (level >= 6) {
            holder.mRatingBar.setRating(5);
            holder.mIvStarPlus.setVisibility(View.VISIBLE);
        } else {
            holder.mRatingBar.setRating(level);
            holder.mIvStarPlus.setVisibility(View.GONE);
        }
        //score
        holder.mTvScore.setTypeface(position < 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        if (StringUtils.isEmpty(model.ncapPoints)) {
            holder.mTvScore.setVisibility(View.GONE);
        } else {
            holder.mTvScore.setVisibility(View.VISIBLE);
            holder.mTvScore.setText(model.ncapPoints + "分");
        }
    }

    /**
     * Every branch sets both color and size, because holders are reused. Positions 0 to 2 each get
     * their own color at 24sp, and every later position is black at 20sp.
     */
    private void styleRankView(TextView tvRank, int position) {
        if (position == 0) {
            tvRank.setTextColor(Color.parseColor("#FF4455"));
            tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else if (position == 1) {
            tvRank.setTextColor(Color.parseColor("#FF9545"));
            tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else if (position == 2) {
            tvRank.setTextColor(Color.parseColor("#FFC83E"));
            tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else {
            tvRank.setTextColor(Color.BLACK);
            tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    /**
     * Linear search that returns the 1-based index of the first match. For example, "三星" sits at
     * index 2 and gives 3, and text matching no entry gives 0.
     */
    private int getStarLevel(String starLevel) {
        int level = 0;
        for (int i = 0, size = STAR_LEVELS.length; i < size; i++) {
            if (StringUtils.isEqual(starLevel, STAR_LEVELS[i])) {
                level = i + 1;
                break;
            }
        }
        return level;
    }

    public RankingViewHolder createRankingViewHolder(ViewGroup parent, int viewType) {
        return new RankingViewHolder(
                ResourceUtils.inflate(parent.getContext(), R.layout.item_serial_security_ranking, parent, false));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }


    public static class RankingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank_security_item)
        TextView mTvRank;
        @BindView(R.id.iv_head_security_item)
        ImageView mIvCover;
        @BindView(R.id.tv_name_security_item)
        TextView mTvCarName;
        @BindView(R.id.tv_price_security_item)
        TextView mTvCarPrice;
        @BindView(R.id.rating_security_item)
        RatingBar mRatingBar;
        @BindView(R.id.iv_star_plus_security_item)
        ImageView mIvStarPlus;
        @BindView(R.id.tv_score_security_item)
        TextView mTvScore;

        public RankingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
