/*
 * Binds search interest items to the search_item_interest layout by loading each item's image into
 * the cover view.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchPeopleBean;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class SearchInterestAdapter extends SuperAdapter<SearchPeopleBean> {
    public SearchInterestAdapter(Context context) {
        // The adapter starts with null in place of a data list.
        super(context, null, R.layout.search_item_interest);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, SearchPeopleBean item) {
        // Converts 8dp to pixels for the current screen density, so the cover's corner radius
        // looks the same on every display.
        ImageLoader.load(item.image).setCornerRadius(ResourceUtils.dp2px(8.0f)).into((ImageView) holder.getView(R.id.search_interest_cover));
    }
}
