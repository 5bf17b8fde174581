package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.widget.RecommendUserView;

import java.util.List;

/**
 * The recommended authors of a card, one RecommendUserView each. The type tells the views where
 * they stand (RecommendUserView.FROM_PRIMARY or FROM_SECONDARY).
 */
public class PersonalRecommendAdapter extends RecyclerView.Adapter<PersonalRecommendAdapter.Holder> {

    private final Context context;
    private List<RecommendUser> users;
    private int type = RecommendUserView.FROM_PRIMARY;

    public PersonalRecommendAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShowType(int type) {
        this.type = type;
    }

    /** Keeps the caller's list, so changes to its users show on the next refresh. */
    public void setData(List<RecommendUser> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecommendUserView view = new RecommendUserView(context);
        view.setmFrom(type);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.userView.setmFrom(type);
        holder.userView.bindUser(users.get(position), position, users);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(users) ? 0 : users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final RecommendUserView userView;

        Holder(RecommendUserView itemView) {
            super(itemView);
            userView = itemView;
        }
    }
}
