package com.drarono.autoeasy.module.user.adapter;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarono.autoeasy.module.user.view.FootprintsNewsMutiView;
import com.drarono.autoeasy.module.user.view.FootprintsNewsNormView;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.List;

/**
 * 我的发表-作品: the works (articles) one user published; three or more cover pictures give the
 * three-picture row, any other the one-picture row. The observer given hears every change.
 */
public class ZuoPinAdapter extends BaseAdapter {

    private static final int TYPE_NORM = 0;
    private static final int TYPE_MUTI = 1;

    private List<HeadNews> list;

    public ZuoPinAdapter(int userId, DataSetObserver observer) {
        registerDataSetObserver(observer);
    }

    public void setData(List<HeadNews> list) {
        this.list = list;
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
                    ? (FootprintsNewsMutiView) convertView : new FootprintsNewsMutiView(parent.getContext(), 0);
            view.setData(news, position);
            return view;
        }
        FootprintsNewsNormView view = convertView instanceof FootprintsNewsNormView
                ? (FootprintsNewsNormView) convertView : new FootprintsNewsNormView(parent.getContext(), 0);
        view.setData(news, position);
        return view;
    }
}
