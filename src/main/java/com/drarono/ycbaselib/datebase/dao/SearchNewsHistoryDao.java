package com.drarono.ycbaselib.datebase.dao;

import android.text.TextUtils;

import com.drarono.ycbaselib.datebase.model.SearchNewsHistoryModel;

import java.util.List;

/**
 * The keywords searched in the news (table searchnewshistory): each keyword once, newest
 * first, at most MAX_COUNT of them.
 */
public class SearchNewsHistoryDao extends BaseDao<SearchNewsHistoryModel> {

    public static final int MAX_COUNT = 10;
    private static final String WHERE_HISTORY = SearchNewsHistoryModel.NAME + "=?";

    private static final SearchNewsHistoryDao INSTANCE = new SearchNewsHistoryDao();

    private SearchNewsHistoryDao() {
        super(SearchNewsHistoryModel.class);
    }

    public static SearchNewsHistoryDao getInstance() {
        return INSTANCE;
    }

    /** Puts the keyword first; the oldest beyond MAX_COUNT are dropped. */
    public synchronized void insert(SearchNewsHistoryModel model) {
        if (model != null && !TextUtils.isEmpty(model.getName())) {
            saveFirst(model, WHERE_HISTORY, model.getName(), MAX_COUNT);
        }
    }

    /** Newest first. */
    public List<SearchNewsHistoryModel> queryAll() {
        return queryRows(null, null, CachedModelColumns.ROW_ORDER_DESC, null);
    }

    public void clearAll() {
        deleteAllRows();
    }
}
