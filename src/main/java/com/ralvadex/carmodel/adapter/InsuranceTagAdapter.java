/*
 * Supplies an adapter-backed view with one cell per insurance tag, showing the tag's name and its
 * price formatted by PriceFormatter after a "¥" sign. Exactly one index, selectedPosition, is
 * drawn with the selected background and red text, and every other cell gets the normal background
 * and dark text. The caller sets the index, and the list must then redraw so that getView applies
 * the new styling.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarCalculatorInsuranceTagBean;
import com.ralvadex.carmodel.utils.PriceFormatter;

import java.util.List;

public class InsuranceTagAdapter extends BaseAdapter {
    private Context context;
    private List<CarCalculatorInsuranceTagBean> tags;
    /**
     * Index of the highlighted cell. It starts at 0, so the first tag is highlighted until another
     * index is set, and an index outside the list highlights no cell.
     */
    private int selectedPosition;

    public InsuranceTagAdapter(Context context, List<CarCalculatorInsuranceTagBean> tags) {
        this.tags = tags;
        this.context = context;
    }

    /**
     * Only stores the index. Cells already on screen keep their old look until the list redraws
     * them, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InsuranceTagHolder holder = null;
        // A recycled convertView carries its holder in its tag, so the findViewById lookups run
        // only once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.carmodel_calculator_insurance_item, parent, false);
            holder = new InsuranceTagHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.carmodel_ll_insurance_tag);
            holder.nameView = (TextView) convertView.findViewById(R.id.carmodel_tv_insurance_tag_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.carmodel_tv_insurance_tag_price);
            convertView.setTag(holder);
        } else {
            holder = (InsuranceTagHolder) convertView.getTag();
        }
        // Both branches set the background and both text colours because a recycled view may still
        // carry the selected style from another position.
        if (selectedPosition == position) {
            holder.container.setBackgroundResource(R.drawable.carmodel_bg_cal_insurance_selected);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF4B3B));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF4B3B));
        } else {
            holder.container.setBackgroundResource(R.drawable.carmodel_bg_cal_insurance_normal);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.carmodel_c_222222));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.carmodel_c_222222));
        }
        holder.nameView.setText(tags.get(position).getName());
        // Only the currency sign is added here; the number text comes entirely from
        // PriceFormatter.
        holder.priceView.setText("¥" + PriceFormatter.formatPrice(tags.get(position).getPrice()));
        return convertView;
    }

    class InsuranceTagHolder {
        LinearLayout container;
        TextView nameView;
        TextView priceView;
    }
}
