package com.ralvadex.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.root.image.ImageLoader;
import com.ralvadex.news.model.conetentmodel.DetialNewsAutoShow;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto show news of an article page's grid: each cell its picture over its title (two lines).
 */
public class AutoShowNewsAdapter extends BaseAdapter {

    private final List<DetialNewsAutoShow.NewsItem> data = new ArrayList<>();

    public void setData(List<DetialNewsAutoShow.NewsItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public DetialNewsAutoShow.NewsItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            holder = new Holder();
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(holder.image, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (96 * density)));
            holder.title = new TextView(context);
            holder.title.setMaxLines(2);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);
            holder.title.setPadding(0, (int) (6 * density), 0, 0);
            layout.addView(holder.title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (Holder) convertView.getTag();
        }
        DetialNewsAutoShow.NewsItem item = getItem(position);
        holder.title.setText(item.title);
        ImageLoader.load(item.image).into(holder.image);
        return convertView;
    }

    private static class Holder {
        ImageView image;
        TextView title;
    }
}
