/*
 * Renders filter options through SuperAdapter and styles the one at selectedPosition as checked,
 * with red text and a checked background. The view type decides which text view and style are
 * used: 1 and 3 are price chips, 2 is a level entry with a top icon, and 4 is a forum chip. Level
 * icons come from two maps keyed by the item's numeric id; the maps are filled only when the
 * adapter is constructed with type 2. Calling setSelectedPosition redraws every row, so the old
 * and new choices both update.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.superadapter.ItemClickListener;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;

public class SearchPriceAdapter extends SuperAdapter<SearchPriceAdapter.FilterItem> {


    /**
     * Maps each level id to its drawable. The maps are null unless the constructor was given type
     * 2, so level rows need an adapter built that way.
     */
    private SparseIntArray normalIcons;
    private SparseIntArray selectedIcons;
    /**
     * Defaults to 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public SearchPriceAdapter(Context context, int type, ItemClickListener<FilterItem> itemClickListener) {
        super(context, null, itemClickListener);
        initIcons(type);
    }

    /**
     * Runs from the constructor. The null checks reuse existing maps, and appending the same keys
     * again overwrites their values.
     */
    private void initIcons(int type) {
        // level icons are only needed for type 2
        if (type == 2) {
            if (normalIcons == null) {
                normalIcons = new SparseIntArray();
            }

            if (selectedIcons == null) {
                selectedIcons = new SparseIntArray();
            }

            // Keys 2 to 9 are the ids that level items return from getId, each with a normal and a
            // selected drawable.
            normalIcons.append(2, R.drawable.search_ic_select_car_filter_sedan_nor);
            normalIcons.append(3, R.drawable.search_ic_select_car_filter_suv_nor);
            normalIcons.append(4, R.drawable.search_ic_select_car_filter_mpv_nor);
            normalIcons.append(5, R.drawable.search_ic_select_car_filter_sports_car_nor);
            normalIcons.append(6, R.drawable.search_ic_select_car_filter_minibus_nor);
            normalIcons.append(7, R.drawable.search_ic_select_car_filter_pickup_nor);
            normalIcons.append(8, R.drawable.search_ic_select_car_filter_luxury_nor);
            normalIcons.append(9, R.drawable.search_ic_select_car_filter_new_energy_nor);
            selectedIcons.append(2, R.drawable.search_ic_select_car_filter_sedan_selected);

            selectedIcons.append(3, R.drawable.search_ic_select_car_filter_suv_selected);
            selectedIcons.append(4, R.drawable.search_ic_select_car_filter_mpv_selected);
            selectedIcons.append(5, R.drawable.search_ic_select_car_filter_sports_car_selected);
            selectedIcons.append(6, R.drawable.search_ic_select_car_filter_minibus_selected);
            selectedIcons.append(7, R.drawable.search_ic_select_car_filter_pickup_selected);
            selectedIcons.append(8, R.drawable.search_ic_select_car_filter_luxury_selected);
            selectedIcons.append(9, R.drawable.search_ic_select_car_filter_new_energy_selected);
        }
    }

    /**
     * A full refresh is used because both the previous and the new selected row need restyling.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, FilterItem item) {
        switch (viewType) {
            case 1:
                TextView priceView = (TextView) holder.getView(R.id.search_tv_price);
                boolean isPriceSelected = holder.getLayoutPosition() == selectedPosition;
                priceView.setTextColor(DensityUtils2.getColor(isPriceSelected ? R.color.search_c_ffff4b3b : R.color.search_c_222222));
                priceView.setBackgroundResource(isPriceSelected ? R.drawable.search_8corner_filter_checked : R.drawable.search_8_corners_f8f8f8);
                priceView.setText(item.getName());
                break;
            case 2:
                TextView levelView = (TextView) holder.getView(R.id.search_tv_level);
                boolean isLevelSelected = holder.getLayoutPosition() == selectedPosition;
                levelView.setTextColor(DensityUtils2.getColor(isLevelSelected ? R.color.search_c_ffff4b3b : R.color.search_c_222222));
                // getId must parse as an integer, or Integer.valueOf throws. An id missing from
                // the map makes SparseIntArray.get return 0 as the drawable id.
                levelView.setCompoundDrawablesWithIntrinsicBounds(null, DensityUtils2.getDrawable((isLevelSelected ? selectedIcons : normalIcons).get(Integer.valueOf(item.getId()).intValue())), null, null);
                levelView.setText(item.getName());
                break;
            // Styled the same way as case 1, using the same price text view id.
            case 3:
                priceView = (TextView) holder.getView(R.id.search_tv_price);
                isPriceSelected = holder.getLayoutPosition() == selectedPosition;
                priceView.setTextColor(DensityUtils2.getColor(isPriceSelected ? R.color.search_c_ffff4b3b : R.color.search_c_222222));
                priceView.setBackgroundResource(isPriceSelected ? R.drawable.search_8corner_filter_checked : R.drawable.search_8_corners_f8f8f8);
                priceView.setText(item.getName());
                break;
            case 4:
                TextView forumView = (TextView) holder.getView(R.id.search_tv_forum);
                boolean isForumSelected = holder.getLayoutPosition() == selectedPosition;
                forumView.setTextColor(DensityUtils2.getColor(isForumSelected ? R.color.search_c_ffff4b3b : R.color.search_c_222222));
                // Forum chips use the fully rounded backgrounds instead of the 8-corner ones used
                // for prices.
                forumView.setBackgroundResource(isForumSelected ? R.drawable.search_100corner_filter_checked : R.drawable.search_100corner_f8f8f8);
                forumView.setText(item.getName());
                break;
            default:
                break;
        }
    }

    /**
     * Items supply a display name and a string id. For level rows, that id must be one of the
     * numeric keys in the icon maps.
     */
    public interface FilterItem {
        String getName();

        String getId();
    }
}
