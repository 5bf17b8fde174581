package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.HeadNewsDetail;

/**
 * The last-modified stamps of the news details kept on the device, one row per news id and type.
 */
public class HeadNewsDao extends BaseDao<HeadNewsDetail> {

    private static final String WHERE_ITEM = HeadNewsDetail.NEWSID + "=? AND " + HeadNewsDetail.TYPE + "=?";

    private static final HeadNewsDao INSTANCE = new HeadNewsDao();

    private HeadNewsDao() {
        super(HeadNewsDetail.class);
    }

    public static HeadNewsDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the row of this news. */
    public synchronized void save(HeadNewsDetail detail) {
        deleteRows(WHERE_ITEM, detail.getNewsId(), detail.getType());
        insertRow(detail);
    }

    /** Null when the news is not kept. */
    public HeadNewsDetail getDetail(String newsId, String type) {
        return queryFirst(WHERE_ITEM, newsId, type);
    }

    public HeadNewsDetail queryDetail(String newsId, String type) {
        return getDetail(newsId, type);
    }
}
