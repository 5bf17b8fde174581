package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.widget.RecommUserView;

import java.util.List;

/**
 * The recommended users of the video tab's card, one RecommUserView each.
 */
public class VideoTabRecommUserAdapter extends RecyclerView.Adapter<VideoTabRecommUserAdapter.Holder> {

    private final Context context;
    private List<FocusListModel.UserModel> users;

    public VideoTabRecommUserAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the caller's list, so changes to its users show on the next refresh. */
    public void setUsers(List<FocusListModel.UserModel> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new RecommUserView(context));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.userView.bindUser(users.get(position), position, users);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(users) ? 0 : users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final RecommUserView userView;

        Holder(RecommUserView itemView) {
            super(itemView);
            userView = itemView;
        }
    }
}
