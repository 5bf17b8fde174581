/*
 * Holds the views of a color cell, a tag flow layout and a count text, looked up once from the
 * inflated layout. The static factory builds the flow layout's adapter from a cell's sub-items. It
 * keeps at most the first four and, for each, inflates a circular color view and paints it with
 * the item's value parsed as a color string.
 */
package com.ralvadex.carmodel.params.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.widget.RatioCircleColorView;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class ColorCellHolder extends RecyclerView.ViewHolder {
    public TagFlowLayout colorFlowLayout;
    public TextView colorCountView;

    public ColorCellHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.carmodel_item_table_color_cell,
                parent, false));
        colorFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.carmodel_flowlayout_color_content);
        colorCountView = (TextView) itemView.findViewById(R.id.carmodel_tv_color_count);
    }

    public static FlowTagAdapter<TableCellBean.SublistBean> createColorAdapter(
            final Context context, List<TableCellBean.SublistBean> subList) {
        List<TableCellBean.SublistBean> subData = subList;
        // A list of six entries shows only indices 0 to 3; subList returns a view backed by the
        // caller's list, not a copy.
        if (subList.size() > 4) {
            subData = subList.subList(0, 4);
        }
        return new FlowTagAdapter<TableCellBean.SublistBean>(subData) {
            @Override
            public View getView(FlowLayout parent, int position, TableCellBean.SublistBean t) {
                // Each tag inflates a fresh view from the layout; no view is reused.
                View convertView = LayoutInflater.from(context).inflate(R.layout
                        .carmodel_params_cell_color, parent, false);
                // Any exception, such as a value Color.parseColor cannot read or a background that
                // is not a GradientDrawable, is swallowed, and the view is returned as painted so
                // far.
                try {
                    RatioCircleColorView carFlowStyleColorView = (RatioCircleColorView) convertView.findViewById
                            (R.id.carmodel_fl_cell_color_view);
                    carFlowStyleColorView.setIsNeedWhiteStroke(true);
                    // A null item keeps the white stroke setting but gets no fill color.
                    if (t != null) {
                        // The value is applied twice: to the color view with a 16dp size, then to
                        // its background drawable.
                        carFlowStyleColorView.setColor(t.getValue(), DensityUtils2.dp2px(16.0F));
                        GradientDrawable gradientDrawable = (GradientDrawable) carFlowStyleColorView.getBackground();
                        gradientDrawable.setColor(Color.parseColor(t.getValue()));
                    }
                } catch (Exception e) {

                }
                return convertView;
            }
        };
    }
}
