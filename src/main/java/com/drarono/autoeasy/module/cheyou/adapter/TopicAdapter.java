package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.model.CheyouTopicModel;


/**
 * Topic rows: "#name#", the summary and how many joined.
 */
public class TopicAdapter extends BaseListAdapter<CheyouTopicModel> {

    public TopicAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cheyou_topic_item, parent, false);
        }
        CheyouTopicModel topic = getItem(position);
        ((TextView) convertView.findViewById(R.id.topic_name)).setText("#" + topic.name + "#");
        ((TextView) convertView.findViewById(R.id.topic_summary)).setText(topic.summary);
        ((TextView) convertView.findViewById(R.id.topic_join_count)).setText(
                mContext.getString(R.string.appmod_topic_join_count, topic.joinCount));
        return convertView;
    }
}
