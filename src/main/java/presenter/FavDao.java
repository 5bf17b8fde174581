/*
 * Keeps a local list of favourited series ids in the fav_id table, one row per seriesid with the
 * flags is_sync and is_delete. Removal is soft: markDeleted sets is_delete, isFavorite, isSynced
 * and getAll ignore such rows, and a later save deletes the row and inserts a fresh one with
 * is_delete reset to 0. Each query and write calls openDatabase before touching db, and saveAll
 * replaces the whole table with every id marked as synced.
 */
package presenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.database.model.FavData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class FavDao extends BaseDao {
    //单例
    private FavDao() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily, under the JVM's class-initialisation lock.
     */
    private static class InstanceHolder {
        public static final FavDao INSTANCE = new FavDao();
    }

    public static FavDao getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void save(String seriesId, int isSync) {
        openDatabase();
        // Deleting first keeps one row per seriesid, so a soft-deleted entry comes back with
        // is_delete 0 and the given isSync.
        if (exists(seriesId)) {//如果已经保存过。那么删除，重新插入新数据
            deleteBySeriesId(seriesId);
        }
        FavData data = new FavData(seriesId);
        data.setIsSync(isSync);
        data.setIsDelete(0);
        db.insert("fav_id", data.getContentValues());
    }

    public void save(FavData favData) {
        save(favData.getSerialID(), favData.getIsSync());
    }

    public void saveAll(List<String> seriesIdList) {
        if (CollectionUtils.isEmpty((Collection<?>) seriesIdList)) {
            return;
        }
        // Clearing happens outside the transaction below; it also opens db, which beginTransaction
        // needs.
        FavDao.getInstance().deleteAll();
        db.beginTransaction();
        // Each save runs inside the transaction and marks the id as synced (isSync 1); a duplicate
        // id in the list leaves a single row, because the second save deletes the first.
        for (final String seriesId : seriesIdList) {
            save(seriesId, 1);
        }
        // Without setTransactionSuccessful, endTransaction would roll back every insert made in
        // the loop.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void deleteBySeriesId(String seriesId) {
        openDatabase();
        // whereEquals escapes quotes in the id and inlines it into the clause, so no whereArgs are
        // passed.
        String where = whereEquals("seriesid", seriesId);
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.delete("fav_id", where, null);
        } else {
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "fav_id", where, null);
        }
    }

    public void deleteAll() {
        openDatabase();
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.delete("fav_id", null, null);
        } else {
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "fav_id", null, null);
        }
    }

    public void markSynced(String seriesId) {//已经同步过。标记为已同步
        openDatabase();
        ContentValues contentValues = new ContentValues();
        // Only is_sync changes; is_delete keeps its value, so a soft-deleted row stays hidden.
        contentValues.put("is_sync", 1);
        SqlWhereBuilder sqlWhereBuilder = new SqlWhereBuilder();
        sqlWhereBuilder.appendAndEquals("seriesid", seriesId);
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.update("fav_id", contentValues, sqlWhereBuilder.toString(), null);
        } else {
            NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) db, "fav_id", contentValues, sqlWhereBuilder.toString(), null);
        }
    }

    public void markDeleted(String seriesId) {//把删除的数据进行一个标记
        openDatabase();
        ContentValues contentValues = new ContentValues();
        // Soft delete: the row stays, so isFavorite and getAll treat it as gone, and isSynced also
        // reports false.
        contentValues.put("is_delete", 1);
        SqlWhereBuilder sqlWhereBuilder = new SqlWhereBuilder();
        sqlWhereBuilder.appendAndEquals("seriesid", seriesId);
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.update("fav_id", contentValues, sqlWhereBuilder.toString(), null);
        } else {
            NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) db, "fav_id", contentValues, sqlWhereBuilder.toString(), null);
        }
    }

    private boolean exists(String seriesId) {
        if (TextUtils.isEmpty(seriesId))
            return false;

        openDatabase();
        SqlWhereBuilder builder = new SqlWhereBuilder();
        builder.appendAndEquals("seriesid", seriesId);
        Cursor cursor = db.queryOrdered("fav_id", null, builder.toString(), null, null);

        boolean result = false;
        // A matching row counts even when it is soft-deleted, unlike isFavorite; save relies on
        // this to replace any existing row.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
            result = true;
        }
        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    public boolean isFavorite(String seriesId) {//是否保存过该数据
        if (TextUtils.isEmpty(seriesId))
            return false;

        openDatabase();
        SqlWhereBuilder builder = new SqlWhereBuilder();
        builder.appendAndEquals("seriesid", seriesId);
        Cursor cursor = db.queryOrdered("fav_id", null, builder.toString(), null, null);

        boolean result = false;
        // Only the first matching row is read; a row with is_delete 1, or no row at all, gives
        // false.
        if (cursor != null && cursor.moveToNext()) {
            FavData data = new FavData(cursor);
            if (data.getIsDelete() != 1) {
                result = true;
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    public boolean isSynced(String seriesId) {//检查该保存数据是否同步过
        if (TextUtils.isEmpty(seriesId))
            return false;

        openDatabase();
        SqlWhereBuilder builder = new SqlWhereBuilder();
        builder.appendAndEquals("seriesid", seriesId);
        Cursor cursor = db.queryOrdered("fav_id", null, builder.toString(), null, null);

        boolean result = false;
        if (cursor != null && cursor.moveToNext()) {
            FavData data = new FavData(cursor);
            // Example: is_delete 0 with is_sync 0 gives false, is_delete 0 with is_sync 1 gives
            // true, and any row with is_delete 1 gives false.
            if (data.getIsDelete() != 1 && data.getIsSync() == 1) {
                result = true;
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    public List<FavData> getAll() {
        openDatabase();
        Cursor cursor = db.queryOrdered("fav_id", null, null, null, null);
        // cursorToList closes the cursor; rows with is_delete 1 are then removed in place through
        // the iterator, which avoids a ConcurrentModificationException.
        List<FavData> favDataList = cursorToList(cursor, FavData.class);
        Iterator<FavData> favDataIterator = favDataList.iterator();
        while (favDataIterator.hasNext()) {//删除标记的数据
            FavData data = favDataIterator.next();
            if (data.getIsDelete() == 1) {
                favDataIterator.remove();
            }
        }
        return favDataList;
    }
}
