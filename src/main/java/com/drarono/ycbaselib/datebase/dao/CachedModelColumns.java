package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.CachedModel;

/**
 * Orderings by row id (insertion order).
 */
final class CachedModelColumns {

    static final String ROW_ORDER = CachedModel.ID + " ASC";
    static final String ROW_ORDER_DESC = CachedModel.ID + " DESC";

    private CachedModelColumns() {
    }
}
