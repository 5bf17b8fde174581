/*
 * Feeds a list of recommended users to a RecyclerView, with each row built as a RecommendUserView.
 * setData replaces the list and source type and redraws every item. Each row gets its position,
 * the source type and the whole list. updateAttentionStatus changes one user's attention status in
 * place and redraws only that row.
 */
package com.drarono.autoeasy.module.login.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.model.FocusRecommendBean.UserListBean;

import java.util.List;

public class PersonalRecommendAdapter extends RecyclerView.Adapter<PersonalRecommendAdapter.RecommendViewHolder> {

    private Context context;
    private List<UserListBean> userList;
    private int sourceType;

    public PersonalRecommendAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserListBean> userList, int sourceType) {
        this.userList = userList;
        this.sourceType = sourceType;
        notifyDataSetChanged();
    }

    /**
     * Stops at the first entry whose userId matches, so if an id appears twice only the earlier
     * entry changes. An empty list returns without any change.
     */
    public void updateAttentionStatus(int userId, int attentionStatus) {
        if (CollectionUtils.isEmpty(userList)) {
            return;
        }

        for (int i = 0; i < userList.size(); i++) {
            UserListBean user = userList.get(i);
            if (user.getUserId() == userId) {
                user.attentionStatus = attentionStatus;
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecommendHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Builds the row from the parent's context rather than the stored context field. viewType is
     * not used.
     */
    public RecommendViewHolder createRecommendHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(new RecommendUserView(parent.getContext()));
    }

    public void bindHolder(RecommendViewHolder holder, int position) {
        // Hands over the entire list, not a single item, so the row view selects its entry by
        // position.
        holder.bindUsers(position, sourceType, userList);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(userList) ? 0 : userList.size();
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        RecommendUserView userView;

        RecommendViewHolder(RecommendUserView userView) {
            super(userView);
            this.userView = userView;
        }

        public void bindUsers(int position, int source, List<UserListBean> userList) {
            userView.bindData(position, source, userList);
        }
    }
}
