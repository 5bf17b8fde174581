package com.drarono.autoeasy.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.ycbaselib.datebase.model.ForumFollowedBrief;

import java.util.List;

/**
 * The forums the user follows, one row each: name, brief, and the hot-spot mark while the forum
 * has a post the user has not opened.
 */
public class ForumFollowedAdapter extends BaseListAdapter<ForumFollowedBrief> {

    public ForumFollowedAdapter(Context context, List<ForumFollowedBrief> list) {
        super(context);
        mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cheyou_followed_forum_item, parent, false);
        }
        ForumFollowedBrief item = getItem(position);
        ((TextView) convertView.findViewById(R.id.followed_forum_name)).setText(item.getForumName());
        ((TextView) convertView.findViewById(R.id.followed_forum_brief)).setText(item.getBrief());
        convertView.findViewById(R.id.followed_forum_hot_spot).setVisibility(
                item.isShowHotSpot() == ForumFollowedBrief.HOT_SPOT_DISPLAY ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
