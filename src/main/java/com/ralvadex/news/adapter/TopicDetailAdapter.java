/*
 * Extends the shared news list adapter with sticky group headers and in-place updates of
 * individual News items. The header callbacks look up groups at the same position as the item, so
 * the groups list must run parallel to the items, giving each item its group; items whose groupId
 * matches share one header. The update methods check the position against items, change the News
 * object in place and then notify, mostly with a "refresh" payload so only that row is rebound.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicGroupBean;
import com.ralvadex.news.model.event.NewsEvent;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends BaseNewsAdapter<INewsData> implements StickyRecyclerHeadersAdapter {
    private ArrayList<TopicGroupBean> groups;

    public TopicDetailAdapter(){
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        bindTitleViewHolder(titleViewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        return createTitleViewHolder(parent);
    }

    @Override
    public long getHeaderId(int position) {
        // With no groups every position reports -1 as its header id.
        if (null == groups || groups.size() == 0)
            return -1;

        // Adjacent positions with the same groupId fall under one sticky header.
        return groups.get(position).groupId;
    }


    public TitleViewHolder createTitleViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_topic_split, parent, false);
        return new TitleViewHolder(v);
    }

    public void bindTitleViewHolder(TitleViewHolder holder, int position) {
        holder.bind(groups.get(position));
    }

    public void setGroups(ArrayList<TopicGroupBean> groups) {
        this.groups = groups;
    }

    /**
     * A flag of 1 adds one support and marks it supported; any other flag takes one away and
     * clears the mark. For example a count of 5 becomes 6 with flag 1 and 4 otherwise.
     */
    public void updateSupportCount(int supportFlag, int position) {
        if (CollectionUtils.isEmpty(items))
            return;

        if (position < 0 || position >= items.size()) {
            return;
        }
        News n = ((News) items.get(position));
        if (supportFlag == 1) {
            n.supportCount += 1;
            n.supportStatus = 1;
        } else {
            n.supportCount -= 1;
            n.supportStatus = 0;
        }
        notifyItemChanged(position, "refresh");
    }

    public void updateFollowState(boolean hasUser, int position, int followType) {
        if (CollectionUtils.isEmpty(items))
            return;

        if (position < 0 || position >= items.size()) {
            return;
        }
        News n = ((News) items.get(position));
        if (hasUser && n.user != null) {
            if (followType == 1) {
                ToastUtils.show("关注成功");
            } else if (followType == 0) {
                ToastUtils.show("取消关注成功");
            }
            // Toggles the follow state: 0 becomes 5 and any other value becomes 0. The toast shows
            // only for followType 1 or 0, but the toggle does not depend on followType.
            n.user.followType = n.user.followType == 0 ? 5 : 0;
        }
        notifyItemChanged(position, "refresh");
    }

    public void updateCommentCount(int count, int position) {
        if (CollectionUtils.isEmpty(items))
            return;

        if (position < 0 || position >= items.size()) {
            return;
        }
        News n = ((News) items.get(position));
        n.commentCount = count;
        notifyItemChanged(position, "refresh");
    }

    public void updateFollowType(int followType, int position) {
        if (CollectionUtils.isEmpty(items))
            return;

        if (position < 0 || position >= items.size()) {
            return;
        }
        News n = ((News) items.get(position));
        if (n.user != null)
            n.user.followType = followType;
        // Unlike the other updates, this one refreshes the whole list.
        notifyDataSetChanged();
    }

    public List<INewsData> getDataList() {
        return items;
    }


    /**
     * A value of -1 in mCommentCount or mPraiseCount means no new value. Items that are not News
     * are skipped, and the row is only refreshed when something actually differs.
     */
    public void applyUpdate(NewsEvent.UpdateAction updateAction, int position) {
        if(CollectionUtils.isEmpty(items) || updateAction ==null){
            return;
        }
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof News)) {
            return;
        }
        News n = (News) items.get(position);
        boolean needRefresh = false;
        if(updateAction.mCommentCount != -1 && updateAction.mCommentCount != n.commentCount){
            n.commentCount = updateAction.mCommentCount;
            needRefresh = true;
        }
        if(updateAction.mPraiseCount != -1){
            if(n.supportCount != updateAction.mPraiseCount){
                n.supportCount = updateAction.mPraiseCount;
                needRefresh = true;
            }
            // praiseStatus is checked only when a praise count came with the update; true maps to
            // 1 and false to 0. For example, count 3 with status true over a News holding 3 and 0
            // changes only the status, and still refreshes.
            if((updateAction.praiseStatus?1:0) != n.supportStatus){
                n.supportStatus = updateAction.praiseStatus?1:0;
                needRefresh = true;
            }
        }
        if(needRefresh){
            notifyItemChanged(position, "refresh");
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131494187)
        TextView mTvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TopicGroupBean bean) {
            mTvTitle.setText(bean.groupName);
        }
    }



}
