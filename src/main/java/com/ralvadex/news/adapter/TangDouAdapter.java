/*
 * Lists TangDouBean items as an image, a title in a configurable color and an optional corner
 * marker image loaded from the item's marker url.
 */
package com.ralvadex.news.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.TangDouBean;

import java.util.ArrayList;
import java.util.List;

public class TangDouAdapter extends BaseAdapter {
    private List<TangDouBean> items = new ArrayList<>();
    /**
     * Holds a color resource id, not a color value; it is resolved per row in getView.
     */
    private int titleColor = R.color.news_comm_color_222222;

    public void setItems(List<TangDouBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return CollectionUtils.isEmpty(items) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = ResourceUtils.inflate(parent.getContext(), R.layout.news_item_tangdou, parent, false);
        ImageView iv = (ImageView) view.findViewById(R.id.itemTangDouIv);
        TextView tv = (TextView) view.findViewById(R.id.itemTangDouTv);
        // The resource id is resolved through the row's Resources on each call, so a setTitleColor
        // change shows after the refresh it triggers.
        tv.setTextColor(view.getResources().getColor(titleColor));
        ImageView consner = (ImageView) view.findViewById(R.id.itemTangDouConner);
        TangDouBean bean = items.get(position);
        ImageLoader.load(bean.getImage(), 0, iv);
        // Only a non-empty marker starts a load into the corner view, using a separate image
        // loader; otherwise the corner view keeps whatever the inflated layout gives it.
        if (!TextUtils.isEmpty(bean.getMarker())) {
            com.drarono.root.image.ImageLoader.load(bean.getMarker()).into(consner);
        }
        tv.setText(bean.getTitle());
        return view;
    }

    /**
     * Takes a color resource id and redraws every row with it.
     */
    public void setTitleColor(@ColorRes int color) {
        this.titleColor = color;
        notifyDataSetChanged();
    }
}
