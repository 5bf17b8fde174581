package com.drarono.ycbaselib.datebase.dao;

import android.text.TextUtils;

import com.drarono.ycbaselib.datebase.model.CheyouSearchHistoryModel;

import java.util.List;

/**
 * The keywords searched in the community (table cheyousearchhistory): each keyword once, newest
 * first, at most MAX_COUNT of them.
 */
public class CheyouSearchHistoryDao extends BaseDao<CheyouSearchHistoryModel> {

    public static final int MAX_COUNT = 10;
    private static final String WHERE_HISTORY = CheyouSearchHistoryModel.HISTORY + "=?";

    private static final CheyouSearchHistoryDao INSTANCE = new CheyouSearchHistoryDao();

    private CheyouSearchHistoryDao() {
        super(CheyouSearchHistoryModel.class);
    }

    public static CheyouSearchHistoryDao getInstance() {
        return INSTANCE;
    }

    /** Puts the keyword first; the oldest beyond MAX_COUNT are dropped. */
    public synchronized void insert(CheyouSearchHistoryModel model) {
        if (model != null && !TextUtils.isEmpty(model.getHistory())) {
            saveFirst(model, WHERE_HISTORY, model.getHistory(), MAX_COUNT);
        }
    }

    /** Newest first. */
    public List<CheyouSearchHistoryModel> queryAll() {
        return queryRows(null, null, CachedModelColumns.ROW_ORDER_DESC, null);
    }

    public void clearAll() {
        deleteAllRows();
    }
}
