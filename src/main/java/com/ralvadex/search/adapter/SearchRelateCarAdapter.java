/*
 * Shows a list of plain strings through the SuperAdapter base, setting each one as the text of the
 * search_relate_car view in a search_relate_car_word row.
 */
package com.ralvadex.search.adapter;

import android.content.Context;

import com.ralvadex.search.R;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;

public class SearchRelateCarAdapter extends SuperAdapter<String> {

    public SearchRelateCarAdapter(Context context) {
        super(context, R.layout.search_relate_car_word);
    }

    @Override
    public void convert(SuperViewHolder viewHolder, int viewType, int position, String relateCar) {
            viewHolder.setText(R.id.search_relate_car, relateCar);
    }

}
