package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.Master;

import java.util.List;

/**
 * The car brands kept on the device (table brand). saleStatus "0" marks a brand none of whose
 * series is on sale.
 */
public class MasterDao extends BaseDao<Master> {

    private static final String ON_SALE = "(" + Master.SALESTATUS + " IS NULL OR " + Master.SALESTATUS + "<>0)";
    private static final String BY_INITIAL = Master.INITIAL + " ASC, " + Master.ID + " ASC";

    private static final MasterDao INSTANCE = new MasterDao();

    private MasterDao() {
        super(Master.class);
    }

    public static MasterDao getInstance() {
        return INSTANCE;
    }

    /** Replaces the stored brands with these. */
    public synchronized void save(List<Master> masters) {
        if (masters == null) {
            return;
        }
        db().beginTransaction();
        try {
            deleteAllRows();
            for (Master master : masters) {
                insertRow(master);
            }
            db().setTransactionSuccessful();
        } finally {
            db().endTransaction();
        }
    }

    /**
     * The brands, by initial when byInitial is set (else as saved); withStopped also gives the
     * brands not on sale.
     */
    public List<Master> getMasters(boolean byInitial, boolean withStopped) {
        return queryRows(withStopped ? null : ON_SALE, null,
                byInitial ? BY_INITIAL : CachedModelColumns.ROW_ORDER, null);
    }

    /** The brands on sale, by initial. */
    public List<Master> getFilteredMasters() {
        return getMasters(true, false);
    }
}
