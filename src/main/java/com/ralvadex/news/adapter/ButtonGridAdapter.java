package com.ralvadex.news.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.root.image.ImageLoader;
import com.ralvadex.news.model.PublishBtnBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of the publish panel: each an icon (a local drawable or a picture from the server)
 * over its title.
 */
public class ButtonGridAdapter extends BaseAdapter {

    private final List<PublishBtnBean> data = new ArrayList<>();

    public void setData(List<PublishBtnBean> buttons) {
        data.clear();
        if (buttons != null) {
            data.addAll(buttons);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PublishBtnBean getItem(int position) {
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
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = (int) (12 * density);
            layout.setPadding(0, padding, 0, padding);
            holder = new Holder();
            holder.icon = new ImageView(context);
            int size = (int) (56 * density);
            layout.addView(holder.icon, new LinearLayout.LayoutParams(size, size));
            holder.title = new TextView(context);
            holder.title.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = (int) (8 * density);
            layout.addView(holder.title, titleParams);
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (Holder) convertView.getTag();
        }
        PublishBtnBean bean = getItem(position);
        holder.title.setText(bean.title);
        if (bean.isDrawable) {
            holder.icon.setImageResource(bean.drawableImg);
        } else {
            ImageLoader.load(bean.image).into(holder.icon);
        }
        return convertView;
    }

    private static class Holder {
        ImageView icon;
        TextView title;
    }
}
