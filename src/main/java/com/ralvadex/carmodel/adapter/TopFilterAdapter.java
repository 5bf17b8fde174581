/*
 * Shows each ConfigItemBean as a tag in a flow layout, inflating a new view per tag with its text
 * taken from showName, and lets callers drop a tag by index.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ConfigItemBean;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;

import java.util.List;

public class TopFilterAdapter extends FlowTagAdapter<ConfigItemBean> {

    private Context context;

    public TopFilterAdapter(Context context, List<ConfigItemBean> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ConfigItemBean data) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_filter_top, null);
        TextView filterTitle = (TextView) view.findViewById(R.id.tv_filter);
        filterTitle.setText(data.showName);//获取某一个属性显示
        return view;
    }

    /**
     * Removes by index from the adapter's item list and then notifies so the layout redraws; an
     * index outside the list makes List.remove throw.
     */
    public void removeItem(int pos) {
        getItems().remove(pos);
        notifyDataSetChanged();
    }
}
