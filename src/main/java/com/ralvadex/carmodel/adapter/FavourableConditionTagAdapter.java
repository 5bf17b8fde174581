/*
 * Turns each string into a tag view for a flow layout, inflating a new view on every call and
 * coloring every tag with the one text color given at construction.
 */
package com.ralvadex.carmodel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;

import java.util.List;

public class FavourableConditionTagAdapter extends FlowTagAdapter<String> {

    /**
     * Color int applied to each tag; since no setter exists, a different color needs a new
     * adapter.
     */
    private int textColor;

    public FavourableConditionTagAdapter(List<String> items, int textColor) {
        super(items);
        this.textColor = textColor;
    }

    @Override
    public View getView(FlowLayout parent, int position, String data) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carmodel_item_favourable_condition_tag, null);
        TextView tvTag = view.findViewById(R.id.tv_filter);
        tvTag.setText(data);
        tvTag.setTextColor(textColor);
        return view;
    }
}
