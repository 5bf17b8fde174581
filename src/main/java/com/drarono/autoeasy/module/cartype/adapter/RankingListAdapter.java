/*
 * Lists ranking titles in a RecyclerView, each row a text label with a skinned icon on its left.
 * setRankTitles replaces the adapter's own list and refreshes. The base class's onCreateVH and
 * onBindVH hooks forward to createItemViewHolder and bindViewHolder, which read that list by
 * position.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.RankTitleModel;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends BaseRecyclerAdapter {
    private List<RankTitleModel> rankTitles = new ArrayList<>();

    @Override
    public void onBindVH(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    /**
     * Copies into the owned list, so the caller may reuse its list. Null or empty input leaves the
     * adapter empty.
     */
    public void setRankTitles(List<RankTitleModel> rankTitles){
        this.rankTitles.clear();
        if (!CollectionUtils.isEmpty(rankTitles)){
            this.rankTitles.addAll(rankTitles);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public RankTitleModel getRankTitle(int position){
        return rankTitles.get(position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ResourceUtils.inflate(parent.getContext(), R.layout.adapter_ranking_list_title, parent,false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // setCompoundDrawables draws within the drawable's current bounds, so the bounds are set
        // to its minimum size here or the icon may not show. Taking the drawable from SkinManager
        // makes it follow the active skin.
        Drawable drawable = SkinManager.getInstance().getDrawable(rankTitles.get(position).drawableId);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        holder.mTvTitle.setCompoundDrawables(drawable,null,null,null);
        holder.mTvTitle.setText(rankTitles.get(position).title);
    }

    @Override
    public int getItemCount() {
        return rankTitles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
