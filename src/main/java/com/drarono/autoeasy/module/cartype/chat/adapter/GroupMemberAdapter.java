/*
 * Supplies the rows of a group chat member list. For every position, getView makes a new
 * ViewHolder. The holder inflates the member layout, binds its views through ButterKnife, and then
 * fills them from the model at that position. A model flagged as add or subtract shows only an add
 * or remove icon. Any other model shows the user's name and loads the avatar.
 */
package com.drarono.autoeasy.module.cartype.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.model.GroupChatMemberModel;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class GroupMemberAdapter extends BaseListAdapter<GroupChatMemberModel> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // Each call inflates a new row from the parent's context. The holder's fields are filled
        // before bindData runs.
        View convertViewlocal = viewHolder.createView(parent.getContext());
        viewHolder.bindData(getItem(position));
        return convertViewlocal;
    }

    static class ViewHolder {
        @BindView(R.id.member_avatar)
        CircleImageView mMemberAvatar;
        @BindView(R.id.member_name)
        TextView mMemberName;

        public View createView(Context context) {
            View convertView = ResourceUtils.getInflater(context).inflate(R.layout.car_chat_group_member, null);
            // This call fills mMemberAvatar and mMemberName. bindData depends on it and would
            // dereference null fields if it were skipped.
            ButterKnife.bind(this, convertView);
            return convertView;
        }

        public void bindData(GroupChatMemberModel memberModel) {
            // A null model returns a row whose views were never filled.
            if (memberModel != null) {
                // isAdd is checked first, so a model with both flags shows the add icon. INVISIBLE
                // hides the name but keeps its space, so these cells keep the same height as
                // member cells.
                if (memberModel.isAdd || memberModel.isSubtract) {
                    mMemberName.setVisibility(View.INVISIBLE);
                    if (memberModel.isAdd) {
                        mMemberAvatar.setImageDrawable(ResourceUtils.getDrawable(R.drawable.chat_group_icon_add));
                    } else if (memberModel.isSubtract) {
                        mMemberAvatar.setImageDrawable(ResourceUtils.getDrawable(R.drawable.chat_group_icon_remove));
                    }
                    return;
                }
                mMemberName.setVisibility(View.VISIBLE);
                // With no userInfo, the name stays empty and the avatar keeps the layout's
                // default.
                if (memberModel.userInfo != null)
                {
                    GroupChatMemberModel.UserInfo userInfo = memberModel.userInfo;
                    mMemberName.setText(userInfo.showName);
                    // This fills the size placeholder, so ".../{0}/a.jpg" becomes ".../60/a.jpg".
                    // The new path is written back into the model, so later binds of the same item
                    // find no placeholder and skip this step.
                    if (!StringUtils.isEmpty(userInfo.avatarPath) && userInfo.avatarPath.contains("{0}"))
                    {
                        userInfo.avatarPath = userInfo.avatarPath.replace("{0}", "60");
                    }
                    ImageLoader2.getInstance().displayImage(memberModel.userInfo.avatarPath, mMemberAvatar);
                }

            }
        }

    }

}
