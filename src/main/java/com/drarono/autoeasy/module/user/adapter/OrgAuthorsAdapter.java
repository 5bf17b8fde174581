package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An organization's authors, one row each (the item layout given) with avatar, name, fans count
 * and follow state.
 */
public class OrgAuthorsAdapter extends BaseListAdapter<UserMsg> {

    private final int itemLayout;

    public OrgAuthorsAdapter(Context context, int itemLayout) {
        super(context);
        this.itemLayout = itemLayout;
    }

    public void setData(List<UserMsg> list) {
        setList(list == null ? new ArrayList<UserMsg>() : new ArrayList<>(list));
    }

    public void appendData(List<UserMsg> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The row at position takes the follow state followType (1 followed, 0 not).
     */
    public void updateItem(int followType, int position) {
        UserMsg user = getItem(position);
        if (user != null) {
            user.followType = followType;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = ResourceUtils.inflate(mContext, itemLayout, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bind(getItem(position));
        return view;
    }

    static class ViewHolder {
        final CircleImageView avatar;
        final TextView name;
        final TextView fans;
        final AttentionView attention;

        ViewHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.focus_person_portrait);
            name = (TextView) view.findViewById(R.id.focus_person_username);
            fans = (TextView) view.findViewById(R.id.focus_person_active_num);
            attention = (AttentionView) view.findViewById(R.id.attentionview);
        }

        void bind(UserMsg user) {
            if (user == null) {
                return;
            }
            ImageLoader2.getInstance().displayCircle(user.userAvatar, avatar);
            avatar.setIndentify(user);
            name.setText(user.nickName);
            fans.setText(ResourceUtils.formatCount(user.fansCount)
                    + ResourceUtils.getString(R.string.cheyou_forum_focus_community_fans));
            // Only 0 shows as not followed, as in the followed-users list.
            attention.setState(AttentionView.VIEW_STATE_ATTENTION_PERSONAL, user.followType == 0 ? AttentionView.STATE_NOATTENTION : AttentionView.STATE_ATTENTION);
        }
    }
}
