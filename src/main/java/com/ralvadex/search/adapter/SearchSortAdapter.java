/*
 * Binds the rows of a sort-option popup list and marks one selected row with a highlight color and
 * bold text. selectedPosition starts at 0, so the first row shows as selected until
 * setSelectedPosition is called.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;

public class SearchSortAdapter extends SuperAdapter<SearchSortAdapter.SortItem> {
    private int selectedPosition;

    public interface SortItem {
        String getId();
        String getName();
    }

    public SearchSortAdapter(Context context) {
        super(context, R.layout.search_sort_popup_item);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every row, because both the old and the new selected row need restyling.
        notifyDataSetChanged();
    }

    @Override
    public void convert(SuperViewHolder holder, int layoutId, int position, SortItem item) {
        TextView tv = (TextView) holder.getView(R.id.tv_name);
        boolean isSelected = holder.getLayoutPosition() == selectedPosition;
        // Color and typeface are set on every bind, so a reused view never keeps another row's
        // selected style.
        tv.setTextColor(DensityUtils2.getColor(isSelected ? R.color.search_c_ffff4b3b : R.color.search_c_222222));
        tv.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        holder.setText(R.id.tv_name, item.getName());
    }

}
