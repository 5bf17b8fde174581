package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarono.autoeasy.module.user.view.FootprintsNewsMutiView;
import com.drarono.autoeasy.module.user.view.FootprintsNewsNormView;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.List;

/**
 * 我的足迹-文章: an article with three or more cover pictures gets the three-picture row, any other
 * the one-picture row. from is the news source tag the rows pass on when opened.
 */
public class MyArticleAdapter extends BaseAdapter {

    private static final int TYPE_NORM = 0;
    private static final int TYPE_MUTI = 1;

    private final Context context;
    private final int from;
    private List<HeadNews> list;

    public MyArticleAdapter(String from, Context context) {
        this.context = context;
        int value = 0;
        try {
            value = Integer.parseInt(from);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.from = value;
    }

    /**
     * Keeps the given list and redraws.
     */
    public void setList(List<HeadNews> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HeadNews getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        String pics = getItem(position).getPicCover();
        return !TextUtils.isEmpty(pics) && pics.split(";").length >= 3 ? TYPE_MUTI : TYPE_NORM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeadNews news = getItem(position);
        if (getItemViewType(position) == TYPE_MUTI) {
            FootprintsNewsMutiView view = convertView instanceof FootprintsNewsMutiView
                    ? (FootprintsNewsMutiView) convertView : new FootprintsNewsMutiView(context, from);
            view.setData(news, position);
            return view;
        }
        FootprintsNewsNormView view = convertView instanceof FootprintsNewsNormView
                ? (FootprintsNewsNormView) convertView : new FootprintsNewsNormView(context, from);
        view.setData(news, position);
        return view;
    }
}
