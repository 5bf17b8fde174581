package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.UserFollow;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;

/**
 * Users found by a user search: avatar and name (search words marked).
 */
public class ForumUserAdapter extends KeywordListAdapter<UserFollow> {

    public ForumUserAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cheyou_search_result_item, parent, false);
        }
        UserMsg user = getItem(position).user;
        ImageLoader2.getInstance().displayImage(user == null ? null : user.userAvatar,
                (ImageView) convertView.findViewById(R.id.search_result_icon));
        ((TextView) convertView.findViewById(R.id.search_result_title)).setText(user == null ? null : highlight(user.getNickName()));
        ((TextView) convertView.findViewById(R.id.search_result_summary)).setText(null);
        return convertView;
    }
}
