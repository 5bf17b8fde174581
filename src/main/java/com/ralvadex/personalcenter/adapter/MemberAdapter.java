/*
 * Lists members in a RecyclerView, each row an ItemMemberView filled by setMember with the member
 * and its position. Follow changes go through updateFollow or onFollowChanged, which edit isfollow
 * on the stored member and call notifyItemChanged with a refresh payload; the payload overload of
 * onBindViewHolder then rebinds that one row. setMembers replaces the list and refreshes
 * everything, while addMembers appends to the list already held.
 */
package com.ralvadex.personalcenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.model.MemberModel;
import com.ralvadex.personalcenter.view.ItemMemberView;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_HEADER = 2;

    private List<MemberModel.MemberList> members;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem(((ItemViewHodler) holder), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemPartial(((ItemViewHodler) holder), position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setMembers(List<MemberModel.MemberList> members) {
        // The list is kept by reference and later edited in place by addMembers and the follow
        // methods.
        this.members = members;
        notifyDataSetChanged();
    }

    public void updateFollow(int position, int follow_status) {
        if (position <= members.size()) {
            members.get(position).isfollow = follow_status;
            notifyItemChanged(position, "refresh");
        }
    }

    public void addMembers(List<MemberModel.MemberList> newMembers) {
        // New members are appended only when a non-empty list is already held; with no list yet,
        // setMembers must be used.
        if (!CollectionUtils.isEmpty(members)) {
            members.addAll(newMembers);
            notifyDataSetChanged();
        }
    }

    public ItemViewHodler createItemViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personcenter_member_adapter, parent, false);
        return new ItemViewHodler(view);
    }

    public void bindItem(ItemViewHodler holder, int position) {
        MemberModel.MemberList member = members.get(position);
        holder.itemFanView.setMember(1, member, position);
    }

    public void bindItemPartial(ItemViewHodler holder, int position, List payloads) {
        // An empty payload list means a full bind; both branches call setMember with the same
        // arguments.
        if (payloads.isEmpty())
            bindItem(holder, position);
        else {
            holder.itemFanView.setMember(1, members.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields a count of 0.
        return CollectionUtils.isEmpty(members) ? 0 : members.size();
    }

    public void onFollowChanged(boolean animated, int position, int follow_status) {
        if (position <= members.size()) {
            MemberModel.MemberList member = members.get(position);
            if (animated) {
                // Toasts appear only on the animated path, and only for status 1 or 0.
                if (follow_status == 1)
                    ToastUtils.show("关注成功");
                else if (follow_status == 0)
                    ToastUtils.show("取消关注成功");
                // On the animated path the stored value flips regardless of follow_status: a
                // member at 0 becomes 5 and any other value becomes 0.
                member.isfollow = member.isfollow == 0 ? 5 : 0;
            } else member.isfollow = follow_status;
            notifyItemChanged(position, "refresh");
        }
    }

    public static class ItemViewHodler extends RecyclerView.ViewHolder {
        /**
         * ButterKnife fills this field in the constructor from the row layout.
         */
        @BindView(R2.id.item_fan_view)
        ItemMemberView itemFanView;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
