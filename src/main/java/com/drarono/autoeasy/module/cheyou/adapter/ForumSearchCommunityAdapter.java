package com.drarono.autoeasy.module.cheyou.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

/**
 * Forums found by a community search: logo, name (search words marked) and brief.
 */
public class ForumSearchCommunityAdapter extends KeywordListAdapter<ForumList> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cheyou_search_result_item, parent, false);
        }
        ForumList forum = getItem(position);
        ImageLoader2.getInstance().displayImage(forum.logo, (ImageView) convertView.findViewById(R.id.search_result_icon));
        ((TextView) convertView.findViewById(R.id.search_result_title)).setText(highlight(forum.forumName));
        ((TextView) convertView.findViewById(R.id.search_result_summary)).setText(forum.brief);
        return convertView;
    }
}
