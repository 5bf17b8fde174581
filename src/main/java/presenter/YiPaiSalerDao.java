/*
 * Caches seller detail rows in the yipai_saler_detail table, keyed by imUserID, through the
 * dbManager inherited from BaseDao2. saveYiPaiSalerDetail deletes then inserts the row for one
 * imUserID inside a transaction. getYiPaiSalerDetail returns the first match or null, and
 * getAllYiPaiSalerDetails walks the whole table into a list. Every method calls openDatabase
 * itself, because the constructor does not.
 */
package presenter;

import android.database.Cursor;

import com.drarono.ycbaselib.datebase.model.YiPaiSalerDetail;

import java.util.ArrayList;
import java.util.List;

public class YiPaiSalerDao extends BaseDao2 {

    private static final String TAG = "auh";

    private static class SingletonHolder {
        public static final YiPaiSalerDao INSTANCE = new YiPaiSalerDao();
    }

    public static YiPaiSalerDao getInstance() {
        return YiPaiSalerDao.SingletonHolder.INSTANCE;
    }

    /**
     * Unlike the other DAOs here, construction opens nothing; each public method opens the
     * database before use.
     */
    private YiPaiSalerDao() {
    }

    public synchronized void saveYiPaiSalerDetail(YiPaiSalerDetail salerDetail) {
        if (salerDetail == null) {
            return;
        }
        openDatabase();
        dbManager.beginTransaction();
        try {
            final String whereClause = "imUserID=?";
            // Delete before insert keeps a repeated save for the same imUserID from leaving two
            // rows.
            dbManager.delete("yipai_saler_detail", whereClause, new String[]{String.valueOf(salerDetail.imUserID)});
            dbManager.insert("yipai_saler_detail", salerDetail.getContentValues());
            dbManager.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbManager.endTransaction();
        }
    }

    public synchronized YiPaiSalerDetail getYiPaiSalerDetail(String imUserId) {
        openDatabase();
        final String WHERE = "imUserID=?";
        Cursor cursor = dbManager.queryOrdered("yipai_saler_detail", null, WHERE, new String[]{String.valueOf(imUserId)}, null);

        if (cursor != null) {
            YiPaiSalerDetail salerDetail = null;
            try {
                if (cursor.moveToFirst()) {
                    salerDetail = new YiPaiSalerDetail(cursor);
                    // Returning inside try still runs finally, so the cursor is closed before the
                    // detail reaches the caller.
                    return salerDetail;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Not synchronized, unlike the other methods. Any exception makes it return null instead of a
     * list. A null cursor throws in buildSalerList and again at close, and the outer catch absorbs
     * both.
     */
    public List<YiPaiSalerDetail> getAllYiPaiSalerDetails() {
        openDatabase();
        List<YiPaiSalerDetail> salerList = null;

        try {
            Cursor cursor = dbManager.query("yipai_saler_detail", null, null, null, null, null, null, null);
            try {
                salerList = buildSalerList(cursor);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return salerList;
    }

    private ArrayList<YiPaiSalerDetail> buildSalerList(Cursor cursor) {
        ArrayList<YiPaiSalerDetail> salers = new ArrayList<>();
        // The cursor starts before the first row, so moveToNext visits each row once; an empty
        // table yields an empty list.
        while (cursor.moveToNext()) {
            YiPaiSalerDetail salerDetail = new YiPaiSalerDetail(cursor);
            salers.add(salerDetail);
        }
        return salers;
    }

}
