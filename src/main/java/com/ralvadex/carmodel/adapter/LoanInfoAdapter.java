/*
 * Adapter for a list of loan option strings in which one row is marked as selected. getView reuses
 * rows through a holder stored in the tag, sets the text and toggles the TextView's selected
 * state, so that only the row at selectedIndex appears selected.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvadex.carmodel.R;

import java.util.List;

public class LoanInfoAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first row appears selected until setSelectedIndex is called.
     */
    private int selectedIndex;

    public LoanInfoAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only stores the index; rows already shown change only when the list redraws, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows; getItem and getView have no null check of their own.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoanInfoHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.carmodel_calculator_loan_info_item,
                    parent, false);
            holder = new LoanInfoHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.carmodel_tv_item_load);
            convertView.setTag(holder);
        } else {
            holder = (LoanInfoHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled view may still carry the selected state of another
        // position.
        if (selectedIndex == position) {
            holder.textView.setSelected(true);
        } else {
            holder.textView.setSelected(false);
        }
        holder.textView.setText(items.get(position));
        return convertView;
    }

    class LoanInfoHolder {
        TextView textView;
    }
}
