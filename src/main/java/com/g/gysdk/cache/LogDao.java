/*
 * Keeps encrypted key/value log entries in table l. insertLog encrypts both parts with CryptoUtil
 * under Config's key before DBHelper.insert, queryAll decrypts and returns only the values, and
 * deleteAll clears the table.
 */
package com.g.gysdk.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.g.gysdk.core.Config;
import com.g.gysdk.data.db.CursorUtil;
import com.g.gysdk.util.CryptoUtil;
import com.g.gysdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * logDB 加密
 */
public class LogDao extends BaseDao {
    public LogDao(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public static String dropTableSql() {
        return "DROP TABLE IF EXISTS l";
    }

    private ContentValues toValues(String key, String value) {
        ContentValues values = new ContentValues();
        // The key is encrypted too, so the primary key compares ciphertext; a row whose encrypted
        // key equals an existing one is not stored.
        values.put("key", CryptoUtil.encrypt(key, Config.getEncryptKey()));
        values.put("value", CryptoUtil.encrypt(value, Config.getEncryptKey()));
        return values;
    }

    public static String createTableSql() {
        // Builds CREATE TABLE IF NOT EXISTS l(key TEXT PRIMARY KEY,value TEXT) and also logs the
        // statement.
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS");
        sb.append(" ");
        sb.append("l");
        sb.append("(");
        sb.append("key");
        sb.append(" ");
        sb.append("TEXT");
        sb.append(" ");
        sb.append("PRIMARY KEY");
        sb.append(",");
        sb.append("value");
        sb.append(" ");
        sb.append("TEXT");
        sb.append(")");
        Logger.log(sb.toString());
        return sb.toString();
    }

    public void insertLog(String key, String log) {
        try {
            dbHelper.insert("l", toValues(key, log));
        } catch (Exception e) {
            Logger.log("LogDao:insert", e.toString());
        }
    }

    public List<String> queryAll() {
        List<String> logs = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The SQL has no ORDER BY, so rows come back in no stated order; a null cursor means
            // the query failed, and an empty list is returned.
            cursor = dbHelper.rawQuery("SELECT * FROM l", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    // An exception while reading or decrypting a row ends the loop; the values
                    // gathered so far are still returned.
                    logs.add(CryptoUtil.decrypt(value, Config.getEncryptKey()));
                }
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        } finally {
            CursorUtil.close(cursor);
        }
        return logs;
    }

    public void deleteAll() {
        try {
            // Null columns make DBHelper.delete remove every row.
            dbHelper.delete("l", null, null);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

}
