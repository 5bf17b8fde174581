package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.PraiseReputation;

/**
 * The reputation summary of each series kept on the device (table praise_reputation).
 */
public class PraiseReputationDao extends BaseDao<PraiseReputation> {

    private static final String WHERE_SERIAL = PraiseReputation.SERIALID + "=?";

    private static final PraiseReputationDao INSTANCE = new PraiseReputationDao();

    private PraiseReputationDao() {
        super(PraiseReputation.class);
    }

    public static PraiseReputationDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the summary of the series. */
    public synchronized void save(PraiseReputation reputation, String serialId) {
        deleteRows(WHERE_SERIAL, serialId);
        insertRow(reputation);
    }

    /** Null when there is none. */
    public PraiseReputation queryBySerialId(String serialId) {
        return queryFirst(WHERE_SERIAL, serialId);
    }
}
