package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.DealerDetailInfo;

/**
 * The details of dealers already opened (table DealerDetailInfo), one row per vendor id, so a
 * dealer's page can show them before its request answers.
 */
public class DealerDetailDao extends BaseDao<DealerDetailInfo> {

    private static final String WHERE_VENDOR = DealerDetailInfo.VENDORID + "=?";

    private static final DealerDetailDao INSTANCE = new DealerDetailDao();

    private DealerDetailDao() {
        super(DealerDetailInfo.class);
    }

    public static DealerDetailDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the dealer's row. */
    public synchronized void save(DealerDetailInfo info) {
        if (info == null) {
            return;
        }
        deleteRows(WHERE_VENDOR, String.valueOf(info.VendorID));
        insertRow(info);
    }

    /** The stored details, null when the dealer was never saved. */
    public DealerDetailInfo findByVendorId(String vendorId) {
        return queryFirst(WHERE_VENDOR, vendorId);
    }
}
