/*
 * Shows a list of recommended users, where each row holds a RecommendUserView. Callers supply the
 * whole list and a list type through setData, and the adapter keeps both. Binding hands each row
 * its position together with the full list, so the view picks out its own entry. Later follow or
 * unfollow changes are patched in through updateAttentionStatus. Only the matching row is redrawn,
 * not the whole list.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.model.FocusRecommendBean;
import com.ralvadex.personalcenter.view.RecommendUserView;

import java.util.List;

public class PersonalRecommendAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<FocusRecommendBean.UserListBean> userList;
    /**
     * The list type is stored once per setData call and passed unchanged to every row bind.
     */
    private int listType;

    public PersonalRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference and redraws every row, so changes made to the caller's list
     * later show up on the next bind.
     */
    public void setData(List<FocusRecommendBean.UserListBean> userList, int listType){
        this.userList = userList;
        this.listType = listType;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when no list is set or it is empty.
     */
    public void updateAttentionStatus(int followId, int attentionStatus) {
        if (CollectionUtils.isEmpty(userList)) return;

        for (int i = 0; i < userList.size(); i++) {
            FocusRecommendBean.UserListBean recommedn = userList.get(i);
            // Only the first user whose id matches is updated and redrawn; the loop stops there
            // even if the id appears again.
            if (recommedn.getUserId() == followId) {
                recommedn.attentionStatus = attentionStatus;
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.personcenter_adapter_personal, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).bind(position,listType,userList);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows until setData supplies one.
        return CollectionUtils.isEmpty(userList) ? 0 : userList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.recommend_user)
        RecommendUserView mRecommendView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * The view receives the whole list rather than a single entry and uses the position to
         * find its user.
         */
        public void bind(int position,int listType,List<FocusRecommendBean.UserListBean> userList){
            mRecommendView.bindData(position,listType,userList);
        }
    }
}
