package com.ralvadex.search.utils;

import android.support.v7.widget.RecyclerView;

import com.ralvadex.search.bean.ExposureItem;

import java.util.List;

/**
 * An adapter whose rows ExposuredScrollListener reports as exposed. Subclasses hand over their rows
 * through getExposureItems, or override getDataList directly.
 */
public abstract class ExposureAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<? extends ExposureItem> getExposureItems() {
        return null;
    }

    /**
     * The rows indexed by data position; its elements must be ExposureItem.
     */
    public List<?> getDataList() {
        return getExposureItems();
    }
}
