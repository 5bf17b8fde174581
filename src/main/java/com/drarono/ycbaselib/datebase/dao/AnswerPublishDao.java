package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.AnswerPublishModel;
import com.drarono.ycbaselib.datebase.model.CachedModel;

import java.util.List;

/**
 * The answers being published from the device (table answer_publish).
 */
public class AnswerPublishDao extends BaseDao<AnswerPublishModel> {

    /** Answers still sending or failed: those the server does not show yet. */
    private static final String NOT_PUBLISHED = AnswerPublishModel.STATE + " IN ("
            + AnswerPublishModel.STATE_UPLOADING + "," + AnswerPublishModel.STATE_FAILED + ")";

    private static final AnswerPublishDao INSTANCE = new AnswerPublishDao();

    private AnswerPublishDao() {
        super(AnswerPublishModel.class);
    }

    public static AnswerPublishDao getInstance() {
        return INSTANCE;
    }

    /** The topic's answers not published yet, newest first. */
    public List<AnswerPublishModel> queryByTopicId(String topicId) {
        return queryRows(AnswerPublishModel.TOPICID + "=? AND " + NOT_PUBLISHED, new String[]{topicId},
                CachedModelColumns.ROW_ORDER_DESC, null);
    }

    /** Adds the answer and returns its row id. */
    public long insert(AnswerPublishModel model) {
        long id = insertRow(model);
        if (id >= 0) {
            model.setId(String.valueOf(id));
        }
        return id;
    }

    /** Writes the answer over its row (by row id). */
    public int update(AnswerPublishModel model) {
        return updateRows(model.getContentValues(), CachedModel.ID + "=?", model.getId());
    }

    /** The answer with this row id, null when there is none. */
    public AnswerPublishModel queryById(String id) {
        return queryFirst(CachedModel.ID + "=?", id);
    }
}
