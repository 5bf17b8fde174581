package com.drarono.autoeasy.module.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * Media accounts grouped by their first letter, each row with avatar, name and fans. A marker row
 * (userId -1) shows the header view set here in its place.
 */
public class UserListAdapter extends BaseSectionAdapter<UserMsg> {

    private static final int TYPE_USER = 0;
    private static final int TYPE_HEADER = 1;

    private View headerView;

    public UserListAdapter(Context context) {
        super(context);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public List<UserMsg> getUserList() {
        return mDatas;
    }

    @Override
    public int getItemViewType(int section, int position) {
        UserMsg item = getItem(section, position);
        return item != null && item.userId == -1 && headerView != null ? TYPE_HEADER : TYPE_USER;
    }

    @Override
    public int getItemViewTypeCount() {
        return 2;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (getItemViewType(section, position) == TYPE_HEADER) {
            return headerView;
        }
        UserMsg item = getItem(section, position);
        if (convertView == null) {
            convertView = ResourceUtils.inflate(mContext, R.layout.news_item_wemedia_user, parent, false);
        }
        ImageLoader2.getInstance().displayImage(item.userAvatar, (CircleImageView) convertView.findViewById(R.id.iv_user_avatar));
        ((TextView) convertView.findViewById(R.id.tv_user_name)).setText(item.getNickName());
        ((TextView) convertView.findViewById(R.id.tv_user_fans)).setText(String.valueOf(item.fansCount));
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ResourceUtils.inflate(mContext, R.layout.section_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_sectionName)).setText(getSections()[section]);
        return convertView;
    }
}
