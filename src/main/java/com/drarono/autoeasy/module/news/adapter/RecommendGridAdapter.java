package com.drarono.autoeasy.module.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * The recommended media accounts above the list: avatar and name in a grid. The list is the
 * caller's own, so its changes show after notifyDataSetChanged.
 */
public class RecommendGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<UserMsg> mList;

    public RecommendGridAdapter(Context context, List<UserMsg> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public UserMsg getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ResourceUtils.inflate(mContext, R.layout.news_item_wemedia_recommend, parent, false);
        }
        UserMsg item = getItem(position);
        ImageLoader2.getInstance().displayImage(item.userAvatar, (CircleImageView) convertView.findViewById(R.id.iv_user_avatar));
        ((TextView) convertView.findViewById(R.id.tv_user_name)).setText(item.getNickName());
        return convertView;
    }
}
