/*
 * Static helpers over LiteSql for ErrorLogItem rows: read a batch of at most 20 rows ordered by
 * the time column, delete a batch or a single row by primary key, and save one item or many. The
 * batch read and the batch delete can be paired, because rows returned by getUploadData carry the
 * _id values that removeData(List) turns into its delete clause.
 */
package com.selnotec.framework.starbucks.store;

import com.selnotec.framework.starbucks.SLog;
import com.selnotec.framework.starbucks.db.LiteSql;
import com.selnotec.framework.starbucks.db.model.SeLectInfo;
import com.selnotec.framework.starbucks.model.ErrorLogItem;

import java.util.List;

/**
 * 异常日志存储
 */
public class ErrorLogStore {

    private static final String TAG = "ErrorLogStore";

    public static List<ErrorLogItem> getUploadData() {
        // The limit is passed as the string "20", capping each read at twenty rows.
        List<ErrorLogItem> result = LiteSql.get(ErrorLogItem.class, new SeLectInfo().orderBy("time").limit("20"));
        return result;
    }

    public static void removeData(List<ErrorLogItem> items) {
        if (items == null || items.isEmpty()) {
            SLog.w(TAG, "ErrorLogStore  : removeData: params is null");
            return;
        }

        // Builds a clause such as "<pk> in (5,9)" for items with _id 5 and 9. The early return
        // guarantees at least one id, so the trailing comma removed below always exists.
        StringBuilder builder = new StringBuilder(LiteSql.getCommonPKColumn() + " in (");
        for (int i = 0; i < items.size(); i++) {
            builder.append(items.get(i)._id);
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        builder.append(")");

        int count = LiteSql.delete(ErrorLogItem.class, new SeLectInfo().selection(builder.toString()));
        if (count == 0) {
            SLog.w(TAG, "ErrorLogStore  : removeData: 移除0条");
        }
    }


    /**
     * Null or empty input only triggers a warning; the list is still handed to LiteSql.saveaLot.
     */
    public static void savaData(List<ErrorLogItem> items) {
        if (items == null || items.isEmpty()) {
            SLog.w(TAG, "ErrorLogStore  : savaData: params is null");
        }
        LiteSql.saveaLot(items);

    }

    public static long savaData(ErrorLogItem item) {

        // A null item yields -1 without touching the database; otherwise the result is whatever
        // LiteSql.saveSingle returns.
        if (item == null) {

            return -1;
        }

        return LiteSql.saveSingle(item);
    }

    public static void removeData(long ErroLogID) {

        // The id is turned into a string for the primary-key selection; the count of deleted rows
        // is only logged.
        int iDelretlt = LiteSql.delete(ErrorLogItem.class, SeLectInfo._CommonPkValueIs(ErroLogID + ""));
        SLog.i("删除单挑数据结果" + iDelretlt);

    }



}
