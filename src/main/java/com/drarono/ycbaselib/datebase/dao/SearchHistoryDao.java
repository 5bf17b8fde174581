package com.drarono.ycbaselib.datebase.dao;

import android.text.TextUtils;

import com.drarono.ycbaselib.datebase.model.SearchSeriesHistoryModel;

import java.util.List;

/**
 * The series opened from the car search (table searchserieshistory): each series once, newest
 * first, at most MAX_COUNT of them.
 */
public class SearchHistoryDao extends BaseDao<SearchSeriesHistoryModel> {

    public static final int MAX_COUNT = 10;
    private static final String WHERE_ID = SearchSeriesHistoryModel.SERIES_ID + "=?";

    private static final SearchHistoryDao INSTANCE = new SearchHistoryDao();

    private SearchHistoryDao() {
        super(SearchSeriesHistoryModel.class);
    }

    public static SearchHistoryDao getInstance() {
        return INSTANCE;
    }

    /** Puts the series first; the oldest beyond MAX_COUNT are dropped. */
    public synchronized void save(SearchSeriesHistoryModel model) {
        if (model != null && !TextUtils.isEmpty(model.getSeriesId())) {
            saveFirst(model, WHERE_ID, model.getSeriesId(), MAX_COUNT);
        }
    }

    /** Newest first. */
    public List<SearchSeriesHistoryModel> queryAll() {
        return queryRows(null, null, CachedModelColumns.ROW_ORDER_DESC, null);
    }

    public void clearAll() {
        deleteAllRows();
    }
}
