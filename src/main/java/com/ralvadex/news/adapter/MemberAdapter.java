package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.MemberModel;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group: avatar, name and whether the viewer follows them; a tap opens the
 * member's home page.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> {

    private final List<MemberModel.MemberList> members = new ArrayList<>();

    public void setMembers(List<MemberModel.MemberList> list) {
        members.clear();
        if (list != null) {
            members.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addMembers(List<MemberModel.MemberList> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = members.size();
        members.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Sets the follow state (0 not followed) of the member at the position. */
    public void updateFocusState(int position, int state) {
        if (position < 0 || position >= members.size()) {
            return;
        }
        members.get(position).isfollow = state;
        notifyItemChanged(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Holder holder = new Holder(row);
        int size = (int) (44 * density);
        row.addView(holder.avatar, new LinearLayout.LayoutParams(size, size));
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        nameParams.leftMargin = padding / 2;
        row.addView(holder.name, nameParams);
        row.addView(holder.follow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MemberModel.MemberList member = members.get(position);
        holder.name.setText(member.showName);
        holder.follow.setText(member.isfollow == 0 ? R.string.news_member_not_followed : R.string.news_member_followed);
        ImageLoader.loadImage(ImageUrlUtils.getImageUrl(member.avatar), holder.avatar);
        holder.itemView.setOnClickListener(v -> NewsRouter.openPersonalHomepage(v.getContext(), 0, member.userId));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView follow;

        Holder(View itemView) {
            super(itemView);
            avatar = new ImageView(itemView.getContext());
            name = new TextView(itemView.getContext());
            follow = new TextView(itemView.getContext());
        }
    }
}
