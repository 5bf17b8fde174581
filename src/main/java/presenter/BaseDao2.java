/*
 * Base for DAO classes: openDatabase lazily creates the one shared DatabaseManager and reopens its
 * connection when it is closed, and the other helpers turn a query Cursor into sets, lists or
 * CachedModel objects, or build simple SQL comparison clauses. Subclasses call openDatabase before
 * using dbManager for queries, then pass the returned Cursor to a conversion helper. The set, list
 * and model helpers close the cursor after reading it, so callers must not reuse it afterwards.
 */
package presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralvadex.libcommon.AppGlobals;
import com.drarono.ycbaselib.datebase.model.CachedModel;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * DAO 基类，提供打开数据库及游标转换的工具方法
 *
 */

public abstract class BaseDao2 {

    /**
     * Shared manager assigned by openDatabase; it stays null until that call succeeds.
     */
    protected DatabaseManager dbManager;


    protected void openDatabase() {
        try {
            // Locking on the DatabaseManager class stops two DAOs that open at the same time from
            // each building a manager; the first caller creates it and later callers reuse
            // DatabaseManager.sInstance.
            synchronized (DatabaseManager.class) {
                if (DatabaseManager.sInstance == null) {
                    DbOpenHelper2 openHelper = new DbOpenHelper2(AppGlobals.getApplication());
                    DatabaseManager.sInstance = new DatabaseManager(openHelper);
                }
                dbManager = DatabaseManager.sInstance;
            }
            // The singleton can outlive its connection, so a closed or missing database is fetched
            // again from the helper.
            if (!dbManager.isDatabaseOpen()) {
                dbManager.refreshDatabase();
            }
        }catch (SQLiteException e) {
            // sqlite 异常
            e.printStackTrace();

        }catch (Exception e) {
            // Failures are only printed. If creating the manager throws, dbManager keeps its
            // earlier value, which is null on a first call.
            e.printStackTrace();

        }

    }


    /**
     * 将游标转化成set（针对单条字符串字段）
     *
     * @param cursor
     * @return
     */
    protected HashSet<String> cursorToStringSet(Cursor cursor) {
        // Reads column 0 of each row, and duplicates collapse: rows "a", "b", "a" give {"a", "b"}.
        // A null cursor throws inside the try, and the set collected so far (empty here) is
        // returned.
        HashSet<String> set = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getString(0));
            }
        } catch (Exception e) {
            return set;
        } finally {
            // The finally block closes the cursor on both the normal path and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return set;
    }

    /**
     * 将游标转化成int集合（针对数字字段）
     *
     * @param cursor
     * @return
     */
    protected HashSet<Integer> cursorToIntSet(Cursor cursor) {
        // Works like cursorToStringSet but reads column 0 with getInt, so rows 3, 3, 5 give {3,
        // 5}.
        HashSet<Integer> set = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0));
            }
        } catch (Exception e) {
            return set;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return set;
    }

    /**
     * Keeps every row's column-0 string in cursor order, duplicates included. There is no
     * try/finally here, so an exception while reading reaches the caller and the close is skipped.
     */
    protected ArrayList<String> cursorToStringList(Cursor cursor) {
        ArrayList<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * 将游标转化成ArrayList(针对model实体)全部转化
     *
     * @param cursor
     * @param clazz  <pre>
     *               在扩展的CachedModel子类中需要明明一个接受Cursor的构造函数，例如：
     *               public ===Model(Cursor cursor){
     *               field0=cursor.getString(index);
     *               field1=cursor.getInt(index)
     *               ...
     *               }
     *               </pre>
     * @return
     */
    @NonNull
    protected <T extends CachedModel> ArrayList<T> cursorToModelList(Cursor cursor, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        try {
            // getConstructor finds only a public constructor that takes a Cursor. Without one it
            // throws, the error is printed and an empty list is returned. Each row builds one
            // model, which reads its fields from the cursor's current position.
            Constructor<T> constructor = clazz.getConstructor(Cursor.class);
            if (constructor != null) {
                T model;
                while (cursor.moveToNext()) {
                    model = constructor.newInstance(cursor);
                    list.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 将游标中的内容映射成单个Model
     *
     * @param cursor
     * @param clazz  <pre>
     *               在扩展的CachedModel子类中需要明明一个接受Cursor的构造函数，例如：
     *               public ===Model(Cursor cursor){
     *               field0=cursor.getString(index);
     *               field1=cursor.getInt(index)
     *               ...
     *               }
     *               </pre>
     * @return
     */
    protected <T extends CachedModel> T cursorToModel(Cursor cursor, Class<T> clazz) {
        // A null cursor returns null at once, and a failed construction also leaves the result
        // null.
        if (cursor == null) {
            return null;
        }
        T t = null;
        try {
            Constructor<T> constructor = clazz.getConstructor(Cursor.class);
            if (constructor != null) {
                // Only the first row is mapped; any further rows are ignored before the cursor is
                // closed.
                cursor.moveToNext();
                t = constructor.newInstance(cursor);
            } else {
                t = clazz.getConstructor().newInstance();
            }
        } catch (Exception e) {
            System.out.println(e);
            System.out.println("ERROR @：cursor2VO");
        } finally {
            cursor.close();
        }
        return t;
    }


    /**
     * 获取游标中对应字段的字符串值
     *
     * @param cursor
     * @param key
     * @return
     */
    protected String getStringByColumn(Cursor cursor, String key) {
        // Reads the named column of the current row, so the cursor must already be positioned on a
        // row.
        return cursor.getString(cursor.getColumnIndex(key));
    }


    /**
     * 获取游标中对应字段的数值值
     *
     * @param cursor
     * @param key
     * @return
     */
    protected int getIntByColumn(Cursor cursor, String key) {
        return cursor.getInt(cursor.getColumnIndex(key));
    }

    /**
     * 构建等号查询语句
     *
     * @param key
     * @param value
     * @return
     */
    protected String buildEqualsClause(String key, String value) {
        // Single quotes in the value are doubled for SQL: key name and value O'Brien give name =
        // 'O''Brien'. An empty key or value returns the fixed literal instead of a clause.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return "sampleapp";
        }
        return key.concat(" = '").concat(value.replace("'", "''")).concat("'");
    }

    /**
     * 构建不等号查询语句
     *
     * @param key
     * @param value
     * @return
     */
    protected String buildNotEqualsClause(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return "sampleapp";
        }
        // Built like buildEqualsClause but with no space before the operator: status and x give
        // status!= 'x'.
        return key.concat("!= '").concat(value.replace("'", "''")).concat("'");
    }

}
