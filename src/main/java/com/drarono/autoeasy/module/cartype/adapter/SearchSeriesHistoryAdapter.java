package com.drarono.autoeasy.module.cartype.adapter;

import com.drarono.ycbaselib.datebase.model.SearchSeriesHistoryModel;

import java.util.List;

/**
 * The series opened from the car search before, newest first; shows the caller's list as it
 * changes.
 */
public class SearchSeriesHistoryAdapter extends TextListAdapter<SearchSeriesHistoryModel> {

    public SearchSeriesHistoryAdapter(List<SearchSeriesHistoryModel> list) {
        super(SearchSeriesHistoryModel::getSeriesName);
        mList = list;
    }
}
