package com.drarono.autoeasy.module.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;


/**
 * Rows of the author ranking: avatar, name and fans. url is the ranking request whose first page
 * is cached.
 */
public class RankAuthorAdapter extends BaseListAdapter<UserMsg> {

    private String url;

    public RankAuthorAdapter(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserMsg item = getItem(position);
        if (convertView == null) {
            convertView = ResourceUtils.inflate(mContext, R.layout.news_item_wemedia_user, parent, false);
        }
        ImageLoader2.getInstance().displayImage(item.userAvatar, (CircleImageView) convertView.findViewById(R.id.iv_user_avatar));
        ((TextView) convertView.findViewById(R.id.tv_user_name)).setText(item.getNickName());
        ((TextView) convertView.findViewById(R.id.tv_user_fans)).setText(String.valueOf(item.fansCount));
        return convertView;
    }
}
