package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.CachedModel;
import com.drarono.ycbaselib.datebase.model.PublishDynamicMessageModel;

/**
 * The dynamic messages being published from the device (table of PublishDynamicMessageModel).
 */
public class PublishMessageDao extends BaseDao<PublishDynamicMessageModel> {

    private static final PublishMessageDao INSTANCE = new PublishMessageDao();

    private PublishMessageDao() {
        super(PublishDynamicMessageModel.class);
    }

    public static PublishMessageDao getInstance() {
        return INSTANCE;
    }

    /** Writes the message over its row (by row id). */
    public int update(PublishDynamicMessageModel model) {
        return updateRows(model.getContentValues(), CachedModel.ID + "=?", model.getId());
    }
}
