package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.CommentDraft;

/**
 * The comments being written, kept on the device (table comment_draft). A draft is found by
 * what it answers: user, type, news, comment type, user and comment replied to.
 */
public class CommentDraftDao extends BaseDao<CommentDraft> {

    private static final String WHERE_DRAFT = CommentDraft.USER_ID + "=? AND " + CommentDraft.TYPE + "=? AND "
            + CommentDraft.NEWS_ID + "=? AND " + CommentDraft.COMMENT_TYPE + "=? AND "
            + CommentDraft.TO_USER_ID + "=? AND " + CommentDraft.TO_COMMENT_ID + "=?";

    private static final CommentDraftDao INSTANCE = new CommentDraftDao();

    private CommentDraftDao() {
        super(CommentDraft.class);
    }

    public static CommentDraftDao getInstance() {
        return INSTANCE;
    }

    private static String[] keys(CommentDraft draft) {
        return new String[]{orEmpty(draft.getUserId()), orEmpty(draft.getType()), orEmpty(draft.getNewsId()),
                orEmpty(draft.getCommentType()), orEmpty(draft.getToUserId()), orEmpty(draft.getToCommentId())};
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** Adds or replaces the draft. */
    public synchronized void save(CommentDraft draft) {
        if (draft == null) {
            return;
        }
        delete(draft);
        CommentDraft row = new CommentDraft(orEmpty(draft.getUserId()), orEmpty(draft.getType()), orEmpty(draft.getNewsId()),
                orEmpty(draft.getCommentType()), orEmpty(draft.getToUserId()), orEmpty(draft.getToCommentId()),
                draft.getContent(), draft.getPictrue());
        insertRow(row);
    }

    public void insert(CommentDraft draft) {
        save(draft);
    }

    public void delete(CommentDraft draft) {
        if (draft != null) {
            deleteRows(WHERE_DRAFT, keys(draft));
        }
    }

    /** The text of the draft, null when there is none. */
    public String getContent(CommentDraft draft) {
        if (draft == null) {
            return null;
        }
        CommentDraft row = queryFirst(WHERE_DRAFT, keys(draft));
        return row == null ? null : row.getContent();
    }

    public String queryContent(CommentDraft draft) {
        return getContent(draft);
    }
}
