package com.ralvadex.carmodel.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class ParamCategoryAdapter extends ItemListAdapter<String> {
    private Context context;
    /**
     * -1 means nothing selected; positions start at 0, so no row matches it.
     */
    private int selectedPosition=-1;

    public ParamCategoryAdapter(Activity activity) {
        super(activity);
        context=activity;
    }

    /**
     * Stores the value only; a redraw needs notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(SparseArray<String> paramCategory){
        super.setData(toStringArray(paramCategory));
    }

    /**
     * Flattens values in ascending key order, since SparseArray keeps its keys sorted. Keys
     * {5:"B", 2:"A"} give ["A","B"]; list positions are array indexes, not keys. A null array
     * throws.
     */
    private String[] toStringArray(SparseArray<String> categoryArr) {
        int size = categoryArr.size();
        String[] strings = new String[size];
        for (int i = 0; i < size; i++) {
            strings[i]=categoryArr.get(categoryArr.keyAt(i));
        }
        return strings;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder = null;
        if (convertView == null) {
            holder = new CategoryHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.carmodel_item_param_category, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.tv_category);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_category);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        String category = getItem(position);
        holder.label.setText(category);
        // The else branch resets icon and color so a recycled row does not keep the selected look.
        if (selectedPosition != -1 && selectedPosition == position) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.label.setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_shap_ff4b3b));

        } else {
            holder.icon.setVisibility(View.GONE);
            holder.label.setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_222222));
        }



        return convertView;
    }

    static class CategoryHolder {
        TextView label;
        ImageView icon;
    }

}
