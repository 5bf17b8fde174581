/*
 * Keeps login logs in table p, with the log text encrypted and a plain timestamp beside it.
 * insertLog encrypts and stores one entry, and queryAll reads every row back into LoginLog objects
 * with the text decrypted. Each LoginLog can then be checked with isExpired and removed by its id
 * through deleteById.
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

public class LoginLogDao extends BaseDao {
    public LoginLogDao(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public static String dropTableSql() {
        return "DROP TABLE IF EXISTS p";
    }

    public static class LoginLog {
        /**
         * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000, which fits in an int, so the
         * int arithmetic does not overflow before widening to long.
         */
        private static long expiryMillis = 7 * 24 * 60 * 60 * 1000;
        private long id;
        private String log;
        private long time;

        public boolean isExpired() {
            // time is compared with currentTimeMillis, so an entry stored at time T counts as
            // expired once the clock passes T + 604,800,000.
            return System.currentTimeMillis() > time + expiryMillis;
        }

        public long getId() {
            return id;
        }

        public String getLog() {
            return log;
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "id=" + id +
                    ", log='" + log + '\'' +
                    ", time=" + time +
                    '}';
        }
    }

    private ContentValues toValues(String log, long time) {
        ContentValues values = new ContentValues();
        values.put("b", CryptoUtil.encrypt(log, Config.getEncryptKey()));
        // c is stored unencrypted, as the number isExpired later compares with the clock.
        values.put("c", time);
        return values;
    }

    public static String createTableSql() {
        // Builds CREATE TABLE IF NOT EXISTS p(a INTEGER PRIMARY KEY AUTOINCREMENT,b TEXT,c
        // INTEGER), where a is the id, b the encrypted log and c the time, and also logs the
        // statement.
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS");
        sb.append(" ");
        sb.append("p");
        sb.append("(");
        sb.append("a");
        sb.append(" ");
        sb.append("INTEGER");
        sb.append(" ");
        sb.append("PRIMARY KEY");
        sb.append(" ");
        sb.append("AUTOINCREMENT");
        sb.append(",");
        sb.append("b");
        sb.append(" ");
        sb.append("TEXT");
        sb.append(",");
        sb.append("c");
        sb.append(" ");
        sb.append("INTEGER");
        sb.append(")");
        Logger.log(sb.toString());
        return sb.toString();
    }

    public void deleteById(long id) {
        try {
            // One column with one value, so DBHelper.delete binds the id's text to "a = ?".
            dbHelper.delete("p", new String[]{"a"}, new String[]{String.valueOf(id)});
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void insertLog(String log, long time) {
        try {
            dbHelper.insert("p", toValues(log, time));
        } catch (Exception e) {
            Logger.log("ELoginLogDao:insert", e.toString());
        }
    }

    public List<LoginLog> queryAll() {
        List<LoginLog> loginLogs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.rawQuery("SELECT * FROM p", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex("a"));
                    String encrypted = cursor.getString(cursor.getColumnIndex("b"));
                    long time = cursor.getLong(cursor.getColumnIndex("c"));
                    String log = CryptoUtil.decrypt(encrypted, Config.getEncryptKey());
                    LoginLog bean = new LoginLog();
                    // The outer class can set LoginLog's private fields directly because LoginLog
                    // is nested inside it.
                    bean.id = id;
                    bean.log = log;
                    bean.time = time;
                    loginLogs.add(bean);
                }
            }
        } catch (Exception e) {
            // An exception ends the loop; the beans already built are still returned.
            Logger.logError(e);
        } finally {
            CursorUtil.close(cursor);
        }
        return loginLogs;
    }
}
