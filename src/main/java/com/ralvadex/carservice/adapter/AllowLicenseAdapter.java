/*
 * Adapts a list of AllowLicenseType entries into single-line rows, reusing a recycled row view
 * when one is passed in and writing each entry's code and description into its one text field.
 */
package com.ralvadex.carservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.drarono.autoeasy.module.user.model.AllowLicenseType;

public class AllowLicenseAdapter extends BaseListAdapter<AllowLicenseType> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = new ItemHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.carservice_item_car_calculator_dialog, parent, false);
        }
        holder.text = (TextView) convertView.findViewById(R.id.carservice_text1);
        AllowLicenseType item = items.get(position);
        if (item != null) {
            // Code and description are joined with no separator, so code "A" and description "B"
            // show as "AB".
            String text = item.code+item.description;
            holder.text.setText(text);
        }
        return convertView;
    }

    static class ItemHolder {
        TextView text;
    }
}
