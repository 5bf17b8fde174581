/*
 * Stores runtime settings as key/value text rows in the SQLite table "r", encrypting both key and
 * value with Config.getCryptoKey() before writing and decrypting them after reading. The
 * constructor seeds DefaultConfig values once, and typed put/get methods are thin wrappers over
 * putString and the private getValue lookup. Reads never throw: a missing row, an empty value or
 * any failure gives the caller's default. A stored row is found again only if encrypting the same
 * key yields the same text as when it was written.
 */
package com.g.gysdk.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.g.gysdk.common.utils.CloseUtils;
import com.g.gysdk.config.DefaultConfig;
import com.g.gysdk.core.Config;
import com.g.gysdk.util.CryptoUtil;
import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class RunTimeDao extends BaseDao {

    public RunTimeDao(DBHelper dbHelper) {
        Logger.log("GYSDK-RunTimeDao", "new RunTimeDao");
        // dbHelper must be set before saveDefaults runs, because saveDefaults reads and inserts
        // through it.
        this.dbHelper = dbHelper;
        saveDefaults(DefaultConfig.defaultConfig());
    }

    /**
     * 获取删除表语句
     *
     * @return sql
     */
    public static String getDropTableSql() {
        return "DROP TABLE IF EXISTS r";
    }


    /**
     * 获取建表语句
     *
     * @return sql
     */
    public static String getCreateTableSql() {
        // Builds "CREATE TABLE IF NOT EXISTS r(key TEXT PRIMARY KEY,value TEXT)"; the primary key
        // on the encrypted key is what lets replace() in putString and putAll overwrite an
        // existing row instead of adding a second one.
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS");
        sb.append(" ");

        sb.append("r");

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


    /**
     * 查询并解密key对应的值, 失败时返回空串
     */
    private String getValue(String key) {
        Cursor cursor = null;
        String value = "";
        try {
            // The selection column is "key" and its argument is the encrypted key, so plain key
            // names never reach the query.
            cursor = dbHelper.query("r", new String[]{"key"}, new String[]{
                    CryptoUtil.encrypt(key, Config.getCryptoKey())
            }, null, null);
            // With no matching row the value stays "", which every typed getter treats as absent.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
                value = CryptoUtil.decrypt(value, Config.getCryptoKey());
            }
        } catch (Exception e) {
            Logger.log("GYSDK-RunTimeDao:query", e.toString());
            // Decryption or column errors are reset to "" as well, so callers cannot tell a
            // failure from a missing key.
            value = "";
        } finally {
            CloseUtils.close(cursor);
        }
        return value;
    }


    /**
     * 尚无版本记录且密钥可用时写入默认配置
     */
    private void saveDefaults(Map<String, String> defaultMap) {
        // A non-empty "version" entry marks the table as already seeded, so defaults are written
        // at most once and never overwrite saved values.
        if (!"".equals(getString("version", ""))) {
            return;
        }
        // With no crypto key nothing is written, so a later construction made once the key is
        // available can still seed the defaults.
        if (TextUtils.isEmpty(Config.getCryptoKey())) {
            return;
        }
        List<ContentValues> cvs = new ArrayList<>();
        for (Map.Entry<String, String> stringStringEntry : defaultMap.entrySet()) {
            ContentValues cv = toContentValues(stringStringEntry.getKey(), stringStringEntry.getValue());
            cvs.add(cv);
        }

        // insertBatch is used here rather than replace, which relies on the "version" check above
        // having found no seeded rows.
        dbHelper.insertBatch("r", cvs);
    }


    private ContentValues toContentValues(String key, String value) {
        final ContentValues cv = new ContentValues();
        cv.put("key", CryptoUtil.encrypt(key, Config.getCryptoKey()));
        cv.put("value", CryptoUtil.encrypt(value, Config.getCryptoKey()));
        return cv;
    }


    /**
     * 删除key
     *
     * @param key
     */
    public void removeKey(String key) {
        try {

            // The key is encrypted the same way as on write, so deletion only matches rows written
            // under the current crypto key.
            dbHelper.delete("r", new String[]{"key"}, new String[]{CryptoUtil.encrypt(key, Config.getCryptoKey())});
        } catch (Exception e) {

            Logger.error(e);
        }
    }

    /**
     * 保存int类型
     *
     * @param key
     * @param value
     */
    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    /**
     * 保存long类型
     *
     * @param key
     * @param value
     */
    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));

    }

    /**
     * 保存String类型
     *
     * @param key
     * @param value
     */
    public void putString(String key, String value) {
        try {
            // An empty value is silently skipped, so a key cannot be cleared with putString("");
            // use removeKey for that.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            if (TextUtils.isEmpty(key)) {
                return;
            }
            dbHelper.replace("r", null, toContentValues(key, value));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 保存Map类型
     *
     * @param map
     */
    public void putAll(Map<String, String> map) {
        try {
            // All entries are written in one transaction: if any replace throws,
            // setTransactionSuccessful is never reached and endTransaction rolls back the whole
            // map.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
            // Unlike putString, entries here are not checked for empty keys or values.
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                ContentValues cv = toContentValues(stringStringEntry.getKey(), stringStringEntry.getValue());
                if (db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.replace((SQLiteDatabase) db, "r", null, cv);
                } else {
                    db.replace("r", null, cv);
                }
            }
            db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    /**
     * 获取int类型
     *
     * @param key
     * @param defValue
     * @return
     */
    public int getInt(String key, int defValue) {
        try {
            String value = getValue(key);

            if (TextUtils.isEmpty(value)) {
                return defValue;
            }
            // A non-numeric or out-of-range text throws NumberFormatException and falls to
            // defValue; for example "3000000000" exceeds int range and returns defValue, while
            // getLong would parse it.
            return Integer.valueOf(value);
        } catch (Exception e) {

            Logger.log("GYSDK-RunTimeDao:read", e.toString());
        }
        return defValue;
    }

    /**
     * 获取long类型
     *
     * @param key
     * @param defValue
     * @return
     */
    public long getLong(String key, long defValue) {
        try {
            String value = getValue(key);

            if (TextUtils.isEmpty(value)) {
                return defValue;
            }
            return Long.valueOf(value);
        } catch (Exception e) {

            Logger.log("GYSDK-RunTimeDao:read", e.toString());
        }
        return defValue;
    }

    /**
     * 保存String类型
     *
     * @param key
     * @param value
     */
    public void setString(String key, String value) {
        putString(key, value);
    }

    /**
     * 获取String类型
     *
     * @param key
     * @param defValue
     * @return
     */
    public String getString(String key, String defValue) {
        try {
            String value = getValue(key);

            if (TextUtils.isEmpty(value)) {
                return defValue;
            }
            return value;
        } catch (Exception e) {

            Logger.log("GYSDK-RunTimeDao:read", e.toString());
        }
        return defValue;
    }

    /**
     * 获取运行时缓存信息
     *
     * @return
     */
    public Map<String, String> getAll() {
        Map<String, String> results = new HashMap<>();

        Cursor cursor = null;
        try {
            cursor = dbHelper.rawQuery("SELECT * FROM r", (String[]) null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String key = cursor.getString(cursor.getColumnIndex("key"));
                    String value = cursor.getString(cursor.getColumnIndex("value"));

                    // Rows are added one by one, so an error partway through returns the entries
                    // decrypted so far; a failure before the first row returns an empty map.
                    results.put(CryptoUtil.decrypt(key, Config.getCryptoKey()), CryptoUtil.decrypt(value, Config.getCryptoKey()));
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            CloseUtils.close(cursor);
        }

        return results;
    }


}
