package com.ralvadex.search.bean;

import com.ralvadex.search.adapter.SearchPriceAdapter;
import com.ralvadex.search.adapter.SearchSortAdapter;

/**
 * One option of a sort or filter popup: the id sent with the request and the name shown.
 */
public class DefSortDatra implements SearchSortAdapter.SortItem, SearchPriceAdapter.FilterItem {
    private final String id;
    private final String name;

    public DefSortDatra(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
