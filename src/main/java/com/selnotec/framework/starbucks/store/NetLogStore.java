/*
 * Static helpers over LiteSql for LogItem rows, built the same way as ErrorLogStore. getUploadData
 * reads at most 20 rows ordered by the time column, removeData deletes those rows by their _id
 * values, and savaData stores a list.
 */
package com.selnotec.framework.starbucks.store;

import com.selnotec.framework.starbucks.SLog;
import com.selnotec.framework.starbucks.db.LiteSql;
import com.selnotec.framework.starbucks.db.model.SeLectInfo;
import com.selnotec.framework.starbucks.model.LogItem;

import java.util.List;

public class NetLogStore {

    private static final String TAG = "NetLogStore";

    public static List<LogItem> getUploadData() {
        List<LogItem> result = LiteSql.get(LogItem.class, new SeLectInfo().orderBy("time").limit("20"));
        return result;
    }

    public static void removeData(List<LogItem> items) {
        if (items == null || items.isEmpty()) {
            SLog.w(TAG, "NetLogStore  : removeData: params is null");
            return;
        }

        // For items with _id 3, 4 and 8 the clause becomes "<pk> in (3,4,8)". The empty check
        // above ensures there is a trailing comma for deleteCharAt to drop.
        StringBuilder builder = new StringBuilder(LiteSql.getCommonPKColumn() + " in (");
        for (int i = 0; i < items.size(); i++) {
            builder.append(items.get(i)._id);
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        builder.append(")");

        int count = LiteSql.delete(LogItem.class, new SeLectInfo().selection(builder.toString()));
        // A zero count means none of the listed ids matched a row; it is logged as a warning.
        if (count == 0) {
            SLog.w(TAG, "NetLogStore  : removeData: " + count);
        }
    }

    public static void savaData(List<LogItem> items) {
        // Null or empty input is only logged; saveaLot is still called with it.
        if (items == null || items.isEmpty()) {
            SLog.w(TAG, "NetLogStore  : savaData: params is null");
        }
        LiteSql.saveaLot(items);

    }

}
