package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.model.Serial;

import java.util.ArrayList;
import java.util.List;

/**
 * The series the user has looked at lately, one name a cell of the horizontal history row.
 * style 1 is the dark header of the home picker (light text), style 2 the white one (dark text).
 */
public class HistoryAdapter extends BaseAdapter {

    public static final int STYLE_DARK = 1;

    private final Context mContext;
    private final int layoutRes;
    private final int style;
    private final List<Serial> list = new ArrayList<>();

    public HistoryAdapter(Context context, int layoutRes, int style) {
        this.mContext = context;
        this.layoutRes = layoutRes;
        this.style = style;
    }

    public void setData(List<Serial> serials) {
        list.clear();
        if (serials != null) {
            list.addAll(serials);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Serial getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutRes, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_history_name);
        name.setText(getItem(position).serialName);
        name.setTextColor(style == STYLE_DARK ? Color.WHITE : Color.parseColor("#333333"));
        name.setBackgroundColor(style == STYLE_DARK ? Color.parseColor("#33FFFFFF") : Color.parseColor("#F5F5F5"));
        return convertView;
    }
}
