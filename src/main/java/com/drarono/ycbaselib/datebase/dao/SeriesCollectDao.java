package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;

import java.util.List;

/**
 * The collected car series kept on the device (table series_collect), newest last; isSync is
 * "1" for rows the server has, "0" for local ones.
 */
public class SeriesCollectDao extends BaseDao<SeriesCollectModel> {

    private static final String WHERE_ID = SeriesCollectModel.SERIES_ID + "=?";

    private static final SeriesCollectDao INSTANCE = new SeriesCollectDao();

    private SeriesCollectDao() {
        super(SeriesCollectModel.class);
    }

    public static SeriesCollectDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the series' row. */
    public synchronized void save(SeriesCollectModel model, String isSync) {
        deleteRows(WHERE_ID, model.getSerialID());
        model.setIsSync(isSync);
        insertRow(model);
    }

    public void insert(SeriesCollectModel model, String isSync) {
        save(model, isSync);
    }

    public void insert(List<SeriesCollectModel> models, String isSync) {
        saveAll(models, isSync);
    }

    public synchronized void saveAll(List<SeriesCollectModel> models, String isSync) {
        if (models != null) {
            for (SeriesCollectModel model : models) {
                save(model, isSync);
            }
        }
    }

    public void delete(String serialId) {
        deleteRows(WHERE_ID, serialId);
    }

    public void clear() {
        deleteAllRows();
    }

    public List<SeriesCollectModel> getAll() {
        return queryRows(null, null, CachedModelColumns.ROW_ORDER, null);
    }

    /** The newest max collected series. */
    public List<SeriesCollectModel> getCollectList(int max) {
        return queryRows(null, null, CachedModelColumns.ROW_ORDER_DESC, String.valueOf(max));
    }
}
