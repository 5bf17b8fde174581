/*
 * Stores HttpKey records (sid, expire, etype, key) in table k and reads back the newest one.
 * insertKey adds one row per call through DBHelper.insert. queryKey takes the row with the highest
 * kid, deletes it if its expire time has passed, and otherwise copies its fields into a new
 * HttpKey.
 */
package com.g.gysdk.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.g.gysdk.data.db.CursorUtil;
import com.g.gysdk.util.Logger;
import com.g.gysdk.net.HttpKey;

public class HttpKeyDao extends BaseDao {
    public HttpKeyDao(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    private ContentValues toValues(String sid, String expire, String etype, String key) {
        ContentValues values = new ContentValues();
        values.put("sid", sid);
        values.put("expire", expire);
        values.put("etype", etype);
        values.put("key", key);
        return values;
    }

    public static String dropTableSql() {
        return "DROP TABLE IF EXISTS k";
    }

    public static String createTableSql() {
        // Builds CREATE TABLE IF NOT EXISTS k(kid INTEGER PRIMARY KEY AUTOINCREMENT,sid
        // TEXT,expire INTEGER,etype TEXT,key TEXT); kid only grows, which queryKey uses to find
        // the newest row.
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS");
        sb.append(" ");
        sb.append("k");
        sb.append("(");
        sb.append("kid");
        sb.append(" ");
        sb.append("INTEGER");
        sb.append(" ");
        sb.append("PRIMARY KEY");
        sb.append(" ");
        sb.append("AUTOINCREMENT");
        sb.append(",");
        sb.append("sid");
        sb.append(" ");
        sb.append("TEXT");
        sb.append(",");
        sb.append("expire");
        sb.append(" ");
        sb.append("INTEGER");
        sb.append(",");
        sb.append("etype");
        sb.append(" ");
        sb.append("TEXT");
        sb.append(",");
        sb.append("key");
        sb.append(" ");
        sb.append("TEXT");
        sb.append(")");
        return sb.toString();
    }

    public void insertKey(HttpKey httpKey) {
        try {
            // expire is passed as text, and the column's INTEGER affinity stores it as a number,
            // so queryKey can read it with getLong. Each call adds a row and older rows stay.
            dbHelper.insert("k", toValues(httpKey.getSid(), String.valueOf(httpKey.getExpire()), httpKey.getEtype(), httpKey.getKey()));
        } catch (Exception e) {
            Logger.log("GYSDK-HttpKeyDao:insert", e.toString());
        }
    }

    public HttpKey queryKey() {
        // Returned unchanged when the table is empty, the newest key has expired or an error
        // occurs, so callers get an HttpKey whose fields were not set here rather than null.
        HttpKey httpKey = new HttpKey();
        Cursor cursor = null;
        try {
            cursor = dbHelper.query("k", null, null, null, "kid DESC"); // 选择最新的
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long expire = cursor.getLong(cursor.getColumnIndexOrThrow("expire"));
                // expire is compared with currentTimeMillis, so it is an absolute time in
                // milliseconds: with expire 1000 and a clock of 2000 the key counts as expired.
                if (System.currentTimeMillis() > expire) { //判断本地key是否超时
                    // Removes every row with this same expire value, not only the newest, and the
                    // unset HttpKey is returned.
                    dbHelper.delete("k", new String[]{"expire"}, new String[]{String.valueOf(expire)});
                    Logger.log("GYSDK-HttpKeyDao:query", "key失效了,删除");

                } else {
                    httpKey.setSid(cursor.getString(cursor.getColumnIndexOrThrow("sid")));
                    httpKey.setExpire(cursor.getLong(cursor.getColumnIndexOrThrow("expire")));
                    httpKey.setEtype(cursor.getString(cursor.getColumnIndexOrThrow("etype")));
                    httpKey.setKey(cursor.getString(cursor.getColumnIndexOrThrow("key")));
                }
            }
        } catch (Exception e) {
            Logger.log("GYSDK-HttpKeyDao:query", e.toString());
        } finally {
            CursorUtil.close(cursor);
        }
        return httpKey;
    }

}
