/*
 * Stores the user's collected car series in the local series_collect table, keyed by the seriesid
 * column, with an issync flag on each row. It is a lazily created singleton that uses the db
 * handle and helpers from BaseDao, and most methods call openDatabase first. Writes either replace
 * the row for a series, add it only when absent, or rewrite the whole table. Sync code reads rows
 * whose issync is "0" and later sets every row to "1". When the handle is a SQLiteDatabase,
 * several deletes, updates and queries go through the monitoring agent's wrappers.
 */
package presenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.personalcenter.database.model.SeriesCollectModel;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.HashSet;
import java.util.List;

@NBSInstrumented
public class SeriesCollectDao extends BaseDao {
    private static String tag = "SeriesCollectDao";

    /**
     * Private so that getInstance is the only way to obtain the DAO. The database is opened once
     * here, and again by most methods.
     */
    private SeriesCollectDao() {
        openDatabase();
    }

    public static SeriesCollectDao getInstance() {
        return SeriesCollectDao.SingletonHolder.INSTANCE;
    }

    /**
     * Replaces by delete-then-insert, so an existing series gets a new _id and moves to the front
     * of the _id DESC reads in getLatest and getAll. A null model is ignored. No openDatabase call
     * is needed here because isCollected opens the database.
     */
    public void save(SeriesCollectModel model, String isSync) {
        if (model == null) {
            return;
        }
        if (isCollected(model)) {
            String where = whereEquals("seriesid", model.getSerialID());
            // The monitoring agent only wraps a plain SQLiteDatabase; any other handle is called directly.
            if (!((Object) db instanceof SQLiteDatabase)) {
                db.delete("series_collect", where, (String[]) null);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "series_collect", where, null);
            }
        }
        db.insert("series_collect", buildValues(model, isSync));
    }

    /**
     * When the series is already stored, the existing row is kept, including its issync value and
     * _id.
     */
    public void insertIfAbsent(SeriesCollectModel model, String isSync) {
        if (model == null || isCollected(model)) {
            return;
        }
        db.insert("series_collect", buildValues(model, isSync));
    }

    /**
     * Loads every stored seriesid into a set on each call, so the cost grows with the size of the
     * table.
     */
    public boolean isCollected(String seriesId) {
        return getCollectedIds().contains(seriesId);
    }

    public boolean isCollected(SeriesCollectModel model) {
        return isCollected(model.getSerialID());
    }

    /**
     * ContentValues.put replaces any issync value the model's own values carry with the caller's
     * isSync string.
     */
    private ContentValues buildValues(SeriesCollectModel model, String isSync) {
        ContentValues values = model.getContentValues();
        values.put("issync", isSync);
        return values;
    }

    public void clearAll() {
        openDatabase();
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.delete("series_collect", (String) null, (String[]) null);
        } else {
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "series_collect", null, null);
        }
    }

    public void removeBySeriesId(String seriesId) {
        openDatabase();
        String where = whereEquals("seriesid", seriesId);
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.delete("series_collect", where, (String[]) null);
        } else {
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "series_collect", where, null);
        }
    }

    /**
     * Targets rows stored with seriesid "0". Deleting zero rows is logged as an error, so a table
     * with no such rows also logs a failure.
     */
    public void deleteCarTypeSync() {
        openDatabase();
        String where = whereEquals("seriesid", "0");
        int carType = !((Object) db instanceof SQLiteDatabase)
                ? db.delete("series_collect", where, (String[]) null)
                : NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "series_collect", where, null);
        if (carType > 0) {
            Logger.log(tag, " delete  car type sync success ");
        } else {
            Logger.error(tag, " delete  car type sync fail ");
        }
    }

    /**
     * Returns rows whose issync flag is "0", in whatever order BaseDao's queryOrdered applies.
     */
    public List<SeriesCollectModel> getUnsynced() {
        openDatabase();
        return cursorToList(db.queryOrdered("series_collect", null, whereEquals("issync", "0"), null, null), SeriesCollectModel.class);
    }

    /**
     * Returns the newest rows first, by _id. rowCount becomes the LIMIT string, so 10 yields at
     * most ten rows.
     */
    public List<SeriesCollectModel> getLatest(int rowCount) {
        openDatabase();
        String limit = "" + rowCount;
        Cursor cursor = !((Object) db instanceof SQLiteDatabase)
                ? db.query(false, "series_collect", null, null, null, null, null, "_id DESC", limit)
                : NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) db, false, "series_collect", null, null, null, null, null, "_id DESC", limit);
        return cursorToList(cursor, SeriesCollectModel.class);
    }

    public List<SeriesCollectModel> getAll() {
        openDatabase();
        Cursor cursor = !((Object) db instanceof SQLiteDatabase)
                ? db.query(false, "series_collect", null, null, null, null, null, "_id DESC", null)
                : NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) db, false, "series_collect", null, null, null, null, null, "_id DESC", null);
        return cursorToList(cursor, SeriesCollectModel.class);
    }

    /**
     * Reads only the seriesid column and turns the cursor into a set, so duplicate ids collapse
     * into one.
     */
    private HashSet<String> getCollectedIds() {
        openDatabase();
        Cursor cursor = db.queryOrdered("series_collect", new String[]{"seriesid"}, null, null, null);
        return getStringSet(cursor);
    }

    /**
     * An empty list leaves the table untouched instead of clearing it. Otherwise every row is
     * deleted, and the new rows are inserted in list order inside one transaction, all with the
     * same isSync value.
     */
    public void replaceAll(List<SeriesCollectModel> collects, String isSync) {
        if (CollectionUtils.isEmpty(collects)) {
            return;
        }
        openDatabase();
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.delete("series_collect", (String) null, (String[]) null);
        } else {
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "series_collect", null, null);
        }
        db.beginTransaction();
        for (SeriesCollectModel model : collects) {
            db.insert("series_collect", buildValues(model, isSync));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void saveAll(List<SeriesCollectModel> collects, String isSync) {
        if (CollectionUtils.isEmpty(collects)) {
            return;
        }
        openDatabase();
        // Iterates backwards so the first list element is saved last and gets the highest _id. For
        // [A, B, C] the inserts run C, B, A, and getAll returns A, B, C.
        for (int i = collects.size() - 1; i >= 0; i--) {
            save(collects.get(i), isSync);
        }
    }

    /**
     * Marks every row as synced, since no where clause is given.
     */
    public void markAllSynced() {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("issync", "1");
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.update("series_collect", values, null, null);
        } else {
            NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) db, "series_collect", values, null, null);
        }
    }

    /**
     * Holder class idiom: INSTANCE is built the first time getInstance touches this class, and JVM
     * class initialization guarantees that happens once.
     */
    private static class SingletonHolder {
        public static final SeriesCollectDao INSTANCE = new SeriesCollectDao();
    }
}
