package com.drarono.autoeasy.module.cartype.adapter;

import com.drarono.ycbaselib.datebase.model.SearchNewsHistoryModel;

/** The words searched before, newest first. */
public class SearchHistoryAdapter extends TextListAdapter<SearchNewsHistoryModel> {

    public SearchHistoryAdapter() {
        super(SearchNewsHistoryModel::getName);
    }
}
