/*
 * Feeds a RecyclerView with a list of FansAndFollow records, inflating news_adapter_fans for each
 * row and handing each record to the row's ItemFansView. The caller sets or appends the list, and
 * two getters expose it live. A per-row attention change is written back into the record and
 * pushed to the row with a "refresh" payload. The RecyclerView callbacks only delegate to
 * createHolder, bindHolder and bindHolderWithPayloads, which hold the real work.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.FansAndFollow;
import com.ralvadex.news.widget.comm.ItemFansView;

import java.util.List;

/**
 * 粉丝adapter
 */
public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.ItemViewHodler> {

    /**
     * May be null until setFollows or addFollows runs. It is the caller's own list object, not a
     * copy.
     */
    private List<FansAndFollow> follows;

    public static class ItemViewHodler extends RecyclerView.ViewHolder {

        @BindView(2131493257)
        //粉丝item
        ItemFansView itemFollowView;

        public ItemViewHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, int position, List payloads) {
        bindHolderWithPayloads(holder, position, payloads);
    }

    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void updateAttentionType(int position, int attentionType) {
        // Requires follows to be set; a position at or past the end is ignored, e.g. size 3 and
        // position 3 does nothing.
        if (position < follows.size()) {
            FansAndFollow data = follows.get(position);
            data.attentionType = attentionType;
            // The non-empty payload routes the rebind through bindHolderWithPayloads rather than
            // the plain two-argument bind.
            notifyItemChanged(position, "refresh");
        }
    }

    public void setFollows(List<FansAndFollow> data) {
        this.follows = data;
        notifyDataSetChanged();
    }

    public void addFollows(List<FansAndFollow> data) {
        if (CollectionUtils.isEmpty(follows)) {
            // A null or empty list is replaced by the given one, so later appends write into the
            // caller's list.
            this.follows = data;
        } else {
            this.follows.addAll(data);
        }
        notifyDataSetChanged();
    }

    public MyFansAdapter.ItemViewHodler createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter_fans, parent, false);
        return new MyFansAdapter.ItemViewHodler(view);
    }

    public void bindHolder(MyFansAdapter.ItemViewHodler holder, int position) {
        FansAndFollow fansAndFollow = follows.get(position);
        holder.itemFollowView.bindData(1, fansAndFollow, position);
    }

    /**
     * 获取全部关注、粉丝
     */
    public List<FansAndFollow> getFollows() {
        return follows;
    }

    public void bindHolderWithPayloads(MyFansAdapter.ItemViewHodler holder, int position, List payloads) {
        // With no payload this is a full bind; with the refresh payload the same bindData call
        // runs, so both paths draw the row the same way.
        if (payloads.isEmpty()) {
            bindHolder(holder, position);
        } else {
            FansAndFollow fansAndFollow = follows.get(position);
            holder.itemFollowView.bindData(1, fansAndFollow, position);
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty both report zero rows, so the adapter can be attached before any data
        // arrives.
        return CollectionUtils.isEmpty(follows) ? 0 : follows.size();
    }

    /**
     * 获取全部关注、粉丝
     */
    public List<FansAndFollow> getFollowList() {
        return follows;
    }

}
