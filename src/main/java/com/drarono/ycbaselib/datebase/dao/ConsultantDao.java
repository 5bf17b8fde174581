package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.Consultant;

import java.util.List;

/**
 * The buying advisors last shown near the user.
 */
public class ConsultantDao extends BaseDao<Consultant> {

    private static final ConsultantDao INSTANCE = new ConsultantDao();

    private ConsultantDao() {
        super(Consultant.class);
    }

    public static ConsultantDao getInstance() {
        return INSTANCE;
    }

    /** Replaces the saved advisors with the list; a null list changes nothing. */
    public synchronized void save(List<Consultant> consultants) {
        if (consultants == null) {
            return;
        }
        deleteAllRows();
        for (Consultant consultant : consultants) {
            insertRow(consultant);
        }
    }
}
