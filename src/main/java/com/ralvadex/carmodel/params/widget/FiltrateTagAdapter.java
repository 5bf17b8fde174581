/*
 * Supplies the tag views of a FlowLayout from a list of filter beans, inflating one item view per
 * bean. It also lets callers remove a tag by position, after which the layout is notified to
 * rebuild.
 */
package com.ralvadex.carmodel.params.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;

import java.util.List;

public class FiltrateTagAdapter extends FlowTagAdapter<TableCellBean.FiltrateBean> {

    private Context context;

    public FiltrateTagAdapter(Context context, List<TableCellBean.FiltrateBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, TableCellBean.FiltrateBean item) {
        // A fresh view is inflated on every call with no parent, so nothing is attached here and
        // the root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_filter_top, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_filter);
        String name = item.getName();
        // Falls back to the title when the name is null or empty: a name of "" with a title of
        // "Price" shows "Price".
        tv.setText(TextUtils.isEmpty(name)?item.getTitle():name);
        return view;
    }

    /**
     * position must be a valid index. This changes the list returned by getItems() in place and
     * then notifies the layout.
     */
    public void removeItem(int position) {
        getItems().remove(position);
        notifyDataSetChanged();
    }
}
