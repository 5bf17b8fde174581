package com.drarono.autoeasy.module.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.model.MySubMediaNewModel;


/**
 * Rows of the article ranking: the title and the media that wrote it.
 */
public class ArticleAdapter extends BaseListAdapter<MySubMediaNewModel> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_rank_article, parent, false);
        }
        MySubMediaNewModel item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_media_name)).setText(item.mediaName);
        return convertView;
    }
}
