package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.YiPaiSalerDetail;

/**
 * The sales consultants met in chats, kept on the device (table yipai_saler_detail): one row per
 * IM user id.
 */
public class SalerDetailDao extends BaseDao<YiPaiSalerDetail> {

    private static final String WHERE_IM_USER = YiPaiSalerDetail.imUser_ID + "=?";

    private static final SalerDetailDao INSTANCE = new SalerDetailDao();

    private SalerDetailDao() {
        super(YiPaiSalerDetail.class);
    }

    public static SalerDetailDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the consultant of this IM user. */
    public synchronized void save(YiPaiSalerDetail detail) {
        if (detail == null) {
            return;
        }
        deleteRows(WHERE_IM_USER, String.valueOf(detail.imUserID));
        insertRow(detail);
    }

    /** Null when the IM user is unknown. */
    public YiPaiSalerDetail getSalerDetail(String imUserId) {
        return queryFirst(WHERE_IM_USER, imUserId);
    }
}
