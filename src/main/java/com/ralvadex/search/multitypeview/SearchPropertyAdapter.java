/*
 * Item provider that binds a SearchSerialBean into the search_property_view layout. It fills a
 * nested RecyclerView with the bean's properties through a SearchConfigureAdapter laid out in a
 * two-column grid.
 */
package com.ralvadex.search.multitypeview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchConfigureAdapter;
import com.ralvadex.search.bean.SearchSerialBean;

public class SearchPropertyAdapter extends BaseItemProvider<SearchSerialBean, BaseWrapperMultiTypeViewHolder> {
    public SearchPropertyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_property_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull SearchSerialBean item) {
        RecyclerView rcCarProperties = (RecyclerView) viewHolder.getView(R.id.rc_car_properties);
        // A fresh GridLayoutManager and adapter are created on every bind, so a recycled row never
        // keeps the previous item's nested adapter. The properties are handed over after
        // setAdapter, through the adapter the list already holds.
        rcCarProperties.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SearchConfigureAdapter configureAdapter = new SearchConfigureAdapter(getContext());
        rcCarProperties.setAdapter(configureAdapter);
        configureAdapter.setProperties(item.properties);
    }
}
