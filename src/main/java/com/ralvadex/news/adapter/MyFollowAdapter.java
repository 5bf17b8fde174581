/*
 * Feeds a RecyclerView with FansAndFollow records, inflating news_adapter_follow per row and
 * binding each record into the row's ItemFollowView. The list comes in through setFollows or
 * addFollows and is read back live through getFollows. Follow-state changes come in through
 * updateAttentionType or updateFollowStatus. Both edit the record in place and ask RecyclerView to
 * rebind that one row.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.FansAndFollow;
import com.ralvadex.news.widget.comm.ItemFollowView;

import java.util.List;

/**
 * 关注adapter
 */
public class MyFollowAdapter extends RecyclerView.Adapter<MyFollowAdapter.ItemViewHodler> {

    private Context context;
    private List<FansAndFollow> follows;

    /**
     * Also reached on payload rebinds, because this adapter leaves the three-argument
     * onBindViewHolder at its default, which calls this method.
     */
    @Override
    public void onBindViewHolder(ItemViewHodler holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class ItemViewHodler extends RecyclerView.ViewHolder {

        @BindView(2131493257)
        //关注item
        ItemFollowView itemFollowView;

        LinearLayout container;

        public ItemViewHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MyFollowAdapter(Context context) {
        this.context = context;
    }

    public void updateAttentionType(int position, int attentionType) {
        // Requires follows to be set; a position at or past its size is ignored.
        if (position < follows.size()) {
            FansAndFollow data = follows.get(position);
            data.attentionType = attentionType;
            notifyItemChanged(position, "refresh");
        }
    }

    /**
     * With isToggle set, attentionType flips: 0 becomes 1, and any other value, e.g. 2, becomes 0.
     * In that case type only picks the toast: 1 shows "followed", 0 shows "unfollowed", any other
     * value shows nothing. With isToggle unset, type is stored as the new attentionType and no
     * toast shows.
     */
    public void updateFollowStatus(boolean isToggle, int position, int type) {
        if (position < follows.size()) {
            FansAndFollow fansAndFollow = follows.get(position);
            if (isToggle) {
                if (type == 1) {
                    ToastUtils.show("关注成功");
                } else if (type == 0) {
                    ToastUtils.show("取消关注成功");
                }
                fansAndFollow.attentionType = fansAndFollow.attentionType == 0 ? 1 : 0;
            } else {
                fansAndFollow.attentionType = type;
            }
            // No payload is passed, so the row is rebound in full through bindHolder.
            notifyItemChanged(position);
        }
    }

    /**
     * 获取全部关注、粉丝
     */
    public List<FansAndFollow> getFollows() {
        return follows;
    }

    public void setFollows(List<FansAndFollow> data) {
        this.follows = data;
        notifyDataSetChanged();
    }

    public void addFollows(List<FansAndFollow> data) {
        if (CollectionUtils.isEmpty(follows)) {
            // Going through setFollows adopts the caller's list as it is, so later appends modify
            // that same list; either branch notifies the change once.
            setFollows(data);
        } else {
            this.follows.addAll(data);
            notifyDataSetChanged();
        }
    }

    public MyFollowAdapter.ItemViewHodler createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter_follow, parent, false);
        return new MyFollowAdapter.ItemViewHodler(view);
    }

    public void bindHolder(MyFollowAdapter.ItemViewHodler holder, int position) {
        FansAndFollow fansAndFollow = follows.get(position);
        // Passes 2 where MyFansAdapter passes 1 for the same bindData call.
        holder.itemFollowView.bindData(2, fansAndFollow, position);
    }

    @Override
    public int getItemCount() {
        // Null and empty both report zero rows, so the adapter can be attached before any data is
        // set.
        return CollectionUtils.isEmpty(follows) ? 0 : follows.size();
    }

}
