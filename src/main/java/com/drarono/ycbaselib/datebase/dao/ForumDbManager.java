package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.AllForumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum list last shown (all forums by group), kept for the next start.
 */
public class ForumDbManager extends BaseDao<AllForumItem> {

    private static final ForumDbManager INSTANCE = new ForumDbManager();

    private ForumDbManager() {
        super(AllForumItem.class);
    }

    public static ForumDbManager getInstance() {
        return INSTANCE;
    }

    /** The saved forums in the order they were saved; empty when none. */
    public List<AllForumItem> getAllForums() {
        ArrayList<AllForumItem> rows = queryRows(null, null, CachedModelColumns.ROW_ORDER, null);
        return rows == null ? new ArrayList<AllForumItem>() : rows;
    }

    /** Replaces the saved forums with the list; a null list changes nothing. */
    public synchronized void saveAllForums(List<AllForumItem> forums) {
        if (forums == null) {
            return;
        }
        deleteAllRows();
        for (AllForumItem forum : forums) {
            insertRow(forum);
        }
    }
}
