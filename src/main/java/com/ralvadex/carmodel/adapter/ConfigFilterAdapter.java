/*
 * Lists configuration filter options as text rows and marks the row whose popName matches a
 * selected name. setData replaces the list and the selection together before notifying, so every
 * redraw uses a matching pair. getView reuses row views through a holder kept in the view tag.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ConfigItemBean;

import java.util.ArrayList;

public class ConfigFilterAdapter extends ItemListAdapter<ConfigItemBean> {

    private Context context;
    private String selectedPopName;

    public ConfigFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is assigned, not copied, so later caller changes to it appear on the next redraw.
     */
    public void setData(ArrayList<ConfigItemBean> data, String selectedPopName) {
        this.items = data;
        this.selectedPopName = selectedPopName;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfigFilterViewHolder holder;
        if (null == convertView) {
            holder = new ConfigFilterViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.carmodel_item_param_config_filter, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_config_filter);
            convertView.setTag(holder);
        } else {
            holder = (ConfigFilterViewHolder) convertView.getTag();
        }
        ConfigItemBean bean = getItem(position);
        // TextUtils.equals treats two nulls as equal, so a null selection also marks items with a
        // null popName; with selection "A", only items named "A" are selected.
        if (TextUtils.equals(bean.popName, selectedPopName)) {
            holder.textView.setSelected(true);
        } else {
            holder.textView.setSelected(false);
        }
        holder.textView.setText(bean.popName);

        return convertView;
    }


    static class ConfigFilterViewHolder {
        TextView textView;
    }

}
