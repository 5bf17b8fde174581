package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.SeriesHistoryModel;

import java.util.List;

/**
 * The series the user looked at (table series_history): each series once, newest first.
 */
public class SeriesHistoryDao extends BaseDao<SeriesHistoryModel> {

    /** How many getHistory gives. */
    public static final int RECENT_COUNT = 10;
    private static final String WHERE_ID = SeriesHistoryModel.SERIES_ID + "=?";

    private static final SeriesHistoryDao INSTANCE = new SeriesHistoryDao();

    private SeriesHistoryDao() {
        super(SeriesHistoryModel.class);
    }

    public static SeriesHistoryDao getInstance() {
        return INSTANCE;
    }

    /** Puts the series first. */
    public synchronized void save(SeriesHistoryModel model) {
        if (model == null) {
            return;
        }
        deleteRows(WHERE_ID, model.getSerialID());
        insertRow(model);
    }

    /** The RECENT_COUNT newest. */
    public List<SeriesHistoryModel> getHistory() {
        return queryRows(null, null, CachedModelColumns.ROW_ORDER_DESC, String.valueOf(RECENT_COUNT));
    }

    public List<SeriesHistoryModel> getAllHistory() {
        return queryRows(null, null, CachedModelColumns.ROW_ORDER_DESC, null);
    }
}
