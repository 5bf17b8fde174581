/*
 * Opens a SQLite database through SQLiteOpenHelper and maps entity classes to tables. It builds
 * CREATE TABLE text from TableInfo and Property metadata, turns entities into ContentValues for
 * inserts, and turns cursor rows back into new instances for queries. Both constructors call
 * getWritableDatabase, which runs onCreate or onUpgrade before the constructor stores the handle,
 * so those callbacks also assign sDB. A registered class may declare a static
 * onCreate(EasyOpenHelper) or onUpgrade(EasyOpenHelper,int,int), found by reflection; otherwise
 * the generated DDL is used on create and nothing runs on upgrade. Most failures are logged and
 * reported as false, -1 or null rather than thrown.
 */
package com.selnotec.framework.starbucks.easysqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.selnotec.framework.starbucks.easysqlite.annotation.DBOP;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @describe: 建表辅助，会自动为希望建表的实例建表
 * <p>
 * 版本升级时，将根据实现的 public static void onUpgrade(EasyOpenHelper helper, int oldVersion，int newVersion)判断
 * 执行自定义版本迁移语句块，建表时，将根据实现的 public static void onCreate(EasyOpenHelper helper)判断
 * 执行自定义建表语句块，若没有任有一个方法上述两自定义方法，则说明放弃迁移和自定义建表
 * <p>
 * 工具类并不会检测你的onCreate方法和onUpgrade方法的必要性，注意不要影响升级
 */
@NBSInstrumented
public class EasyOpenHelper extends SQLiteOpenHelper implements DBOP {

    /**
     * Entity classes to set up in onCreate and to offer to onUpgrade. Being a set, a class passed
     * twice is handled once, and the order in which classes are visited is not fixed.
     */
    private final Set<Class> mTables = new HashSet<>();
    /**
     * The handle every operation below uses. It is set in the constructors and also from the db
     * argument in onCreate and onUpgrade, because those callbacks run before the constructor's own
     * assignment.
     */
    private SQLiteDatabase sDB;

    /**
     * Uses a name derived from the package and a fixed version, and registers no tables, so
     * onCreate through this constructor only creates the ELog table.
     */
    EasyOpenHelper(Context context) {
        super(context.getApplicationContext(), getSpecialDBName(context), null, 1988);
        sContext = context.getApplicationContext();
        // getWritableDatabase may run onCreate or onUpgrade right here, inside the constructor.
        sDB = this.getWritableDatabase();
    }

    /**
     * @param tables     要确保建表的表
     */
    public EasyOpenHelper(Context context, String dbName, int dbVersion, Class[] tables) {
        super(context.getApplicationContext(), dbName, null, dbVersion);
        if (tables != null) {
            // This must come before getWritableDatabase below, because that call may run onCreate
            // or onUpgrade, and both read mTables.
            mTables.addAll(Arrays.asList(tables));
        }
        sContext = context.getApplicationContext();
        // Opening here means creation or upgrade happens during construction, and a failure to
        // open surfaces from the constructor.
        sDB = this.getWritableDatabase();
    }

    private static String getSpecialDBName(Context context) {
        // Example: for package com.example.app this yields com_example_app_litesql.
        return context.getPackageName().replace('.', '_') + "_litesql";
    }

    /**
     * Application context rather than the caller's context, assigned in both constructors.
     */
    final Context sContext;

    @Override
    public void onCreate(SQLiteDatabase db) {
        ELog.i("EasyDB  : onCreate: ");
        // Points sDB at the database being created so that excuteSQL and custom onCreate hooks act
        // on it.
        this.sDB = db;

        if (mTables.isEmpty()) {
            ELog.w("EasyDB  : onCreate: 未定义任何表");
        } else {
            for (Class clazz : mTables) {
                try {
                    try {
                        // 2.采用用户自定义的建表语句
                        Method method = clazz.getDeclaredMethod("onCreate", EasyOpenHelper.class);
                        if (Modifier.isStatic(method.getModifiers())) {
                            // The static hook gets this helper and owns the whole table setup. Its
                            // exceptions arrive in the outer catch wrapped in an
                            // InvocationTargetException.
                            method.invoke(null, this);
                        } else {
                            ELog.t("EasyDB  : onCreate: 有onCreate方法，但是不是静态的，采用默认建表语句" + clazz);
                            // A non-static onCreate is ignored and the generated CREATE TABLE is
                            // run instead.
                            this.excuteSQL(this.getCreatTableSQL(clazz));
                        }
                    } catch (NoSuchMethodException e) {
                        ELog.i("EasyDB  : onCreate: 没有onCreate方法，采用默认建表语句" + clazz);
                        // 1.采用默认的注解配置生成的sql
                        this.excuteSQL(this.getCreatTableSQL(clazz));
                    }
                } catch (Exception e) {
                    // A class whose setup threw is recorded in TableInfo.sErrorTableInfo, and the
                    // loop goes on to the other classes. excuteSQL reports its failures by return
                    // value, so this catch mostly sees reflection and hook errors.
                    TableInfo.sErrorTableInfo.add(clazz);
                    ELog.w("EasyDB  : onCreate: 该表oncreate异常：" + clazz + " err:" + e.getMessage());
                    ELog.loge(e);
                }
            }
        }
        // Runs after the loop, and also when no tables are registered, so the ELog table is
        // attempted in every onCreate.
        this.excuteSQL(this.getCreatTableSQL(ELog.class));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ELog.i("EasyDB  : onUpgrade: 调用了");
        // Same reason as in onCreate: hooks run before the constructor stores the handle.
        this.sDB = db;

        if (mTables.isEmpty()) {
            ELog.w("EasyDB  : onUpgrade: 未定义任何表");
            return;
        }

        for (Class clazz : mTables) {
            try {
                try {
                    // Only a static hook with exactly (EasyOpenHelper, int, int) is used; a
                    // non-static one is skipped silently. There is no default migration, so a
                    // class without a hook keeps its old schema.
                    Method method = clazz.getDeclaredMethod("onUpgrade", EasyOpenHelper.class, int.class, int.class);
                    if (Modifier.isStatic(method.getModifiers())) {
                        // The versions are passed once as a range. For example, upgrading from 1
                        // to 3 calls the hook once with (this, 1, 3), so the hook must handle
                        // every step in between.
                        method.invoke(null, this, oldVersion, newVersion);
                    }
                } catch (NoSuchMethodException e) {
                    ELog.i("EasyDB  : onUpgrade: 未定义升级方法：" + clazz.getSimpleName());
                    // do nothing
                }

            } catch (Exception e) {
                TableInfo.sErrorTableInfo.add(clazz);
                ELog.w("EasyDB  : onUpgrade: 该表onUpgrade异常" + clazz + " err:" + e.getMessage());
                ELog.loge(e);
            }
        }
    }

    @Override
    public SQLiteDatabase getDB() {
        return sDB;
    }

    @Override
    public boolean excuteSQL(String sql) {
        // A null statement counts as success. This happens, for example, when getCreatTableSQL
        // gets a class with no table info.
        if (sql == null)
            return true;

        try {
            if (!(sDB instanceof SQLiteDatabase)) {
                sDB.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) sDB, sql);
            }
            return true;
        } catch (Exception e) {
            ELog.w("EasyDB  : excuteSQL: 执行sql异常" + sql);
            ELog.loge(e);
        }
        return false;
    }

    @Override
    public boolean isTableExist(String tableName) {
        if (tableName == null)
            return false;

        Cursor c = null;
        try {
            // The name is bound as a parameter. sqlite_master holds one row per table, so a count
            // of exactly 1 means the table exists.
            final String sql = "select count(*) from sqlite_master where type='table' and name=?";
            String[] args = {tableName};
            if (!(sDB instanceof SQLiteDatabase)){
                c = sDB.rawQuery(sql, args);
            }else{
                c = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) sDB, sql, args);
            }
            // An empty cursor or any count other than 1 ends in false; the finally block closes
            // the cursor on every path.
            if (c.moveToFirst()) {
                int count = c.getInt(0);
                if (count == 1)
                    return true;
            }
            return false;
        } catch (Exception e) {
            ELog.w("EasyDB  : isTableExist: 异常" + e.getMessage());
            ELog.loge(e);
        } finally {
            if (c != null)
                c.close();
        }
        return false;
    }

    @Override
    public boolean dropTable(Class clazz) {
        // Resolves the class to its table name through TableInfo. A class without table info
        // returns false and never touches the database.
        final TableInfo tableinfo = TableInfo.getTableinfo(clazz);
        if (tableinfo == null)
            return false;

        return this.dropTable(tableinfo.getTableName());
    }

    @Override
    public boolean dropTable(String tableName) {
        try {
            // SQLite cannot bind identifiers as parameters, so the name is concatenated. IF EXISTS
            // makes dropping a missing table return true.
            final String sql = "DROP TABLE IF EXISTS " + tableName;
            if (!(sDB instanceof SQLiteDatabase)) {
                sDB.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) sDB, sql);
            }
            return true;
        } catch (Exception e) {
            ELog.w("EasyDB  : dropTable: 异常" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean createUniqueIndex(String indexName, String tableName, String[] columns) {
        // Null inputs or an empty column array return false before any SQL is built.
        if (indexName == null || tableName == null || columns == null || columns.length <= 0)
            return false;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            sb.append(columns[i]);
            sb.append(",");
        }
        // Drops the trailing comma. For example, columns {"uid","day"} build "uid,day," and become
        // "uid,day".
        String target = sb.substring(0, sb.length() - 1);
        try {
            // There is no IF NOT EXISTS, so a second call with the same index name fails in
            // SQLite, is logged, and returns false.
            final String sql = "CREATE UNIQUE INDEX " + indexName +
                    " ON " + tableName + " (" + target + ")";
            if (!(sDB instanceof SQLiteDatabase)) {
                sDB.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) sDB, sql);
            }
            return true;
        } catch (Exception e) {
            ELog.w("EasyDB  : createUniqueIndex: 异常 " + e.getMessage());
            ELog.loge(e);
        }
        return false;
    }

    @Override
    public int getCount(Class clazz, String whereClause) {
        final TableInfo tableinfo = TableInfo.getTableinfo(clazz);
        if (tableinfo == null)
            return -1;

        // -1 covers both a failed query and, above, a class without table info; a real empty table
        // gives 0.
        int result = -1;
        Cursor c = null;
        try {
            String sql = "select count(*) from " + tableinfo.getTableName();
            if (whereClause != null) {
                // whereClause is appended verbatim after a space, so it must carry its own WHERE
                // keyword. For example, "where age > 3" gives "select count(*) from t where age >
                // 3".
                sql += " " + whereClause;
            }
            if (!(sDB instanceof SQLiteDatabase)){
                c = sDB.rawQuery(sql, null);
            }else{
                c = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) sDB, sql, null);
            }
            c.moveToFirst();
            result = c.getInt(0);
            c.close();
        } catch (Exception e) {
            ELog.w("EasyDB  : getCount 获取条数: 异常" + e.getMessage());
            ELog.loge(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    @Override
    public long insertOrIgnore(Object entity) {
        // Under CONFLICT_IGNORE, a row that clashes with a primary or unique key is left as it is.
        return this.insertOnConflict(entity, SQLiteDatabase.CONFLICT_IGNORE);
    }

    @Override
    public long insertOrUpdate(Object entity) {
        // CONFLICT_REPLACE deletes the clashing row and inserts the new one, so columns not
        // present in the entity's values are not kept from the old row.
        return this.insertOnConflict(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 冲突模式<p>
     * {@link SQLiteDatabase#CONFLICT_REPLACE}<p>
     * {@link SQLiteDatabase#CONFLICT_IGNORE}<p>
     * {@link SQLiteDatabase#CONFLICT_FAIL}<p>
     * {@link SQLiteDatabase#CONFLICT_ABORT}<p>
     * {@link SQLiteDatabase#CONFLICT_NONE}
     * {@link SQLiteDatabase#CONFLICT_ROLLBACK}
     */
    long insertOnConflict(Object original, int conflictMode) {

        // Returns the new row id. It returns -1 for null input, a class without table info, an
        // entity rejected by getContentValuesByEntity, or an insert that threw.
        if (original == null) {
            return -1;
        }
        TableInfo tableinfo = TableInfo.getTableinfo(original.getClass());
        if (tableinfo == null) {
            return -1;
        }
        ContentValues values = getContentValuesByEntity(original, tableinfo);
        // Null here means a key that is not autoincrement but has no value; see
        // getContentValuesByEntity.
        if (values == null) {
            return -1;
        }

        long result = -1;
        try {
            if (!(sDB instanceof SQLiteDatabase)){
                result = sDB.insertWithOnConflict(tableinfo.getTableName(),
                        null, values,conflictMode);
            }else{
                result = NBSSQLiteInstrumentation
                        .insertWithOnConflict((SQLiteDatabase) sDB, tableinfo.getTableName(),
                                null, values, conflictMode);
            }
        } catch (Exception e) {
            ELog.w("EasyDB  : insertSingle: 存入异常：冲突模式："
                    + conflictMode + " 表名：" + tableinfo.getTableName() + " 异常：" + e.getMessage());
            ELog.loge(e);
        }
        return result;
    }

    @Override
    public long insertOrIgnore(List list) {
        return this.insertOnConflict(list, SQLiteDatabase.CONFLICT_IGNORE);
    }

    @Override
    public long insertOrUpdate(List list) {
        return this.insertOnConflict(list, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 注意：insert速度的优化 因为sqlite存入操作的最小单位是事务，每次insert完事的其实都会自动
     * 开启一次事务，所以内部是批量的时候，把该批操作放在一个事务里面，要好快许多 主要原因就是每次开启事务的时候
     * 都需要占用IO
     *
     * @return int 成功存入的条数
     */
    public int insertOnConflict(List list, int conflictMode) {
        // Returns -1 on empty input or when no element converts. Otherwise it returns how many
        // insert calls returned without throwing, which can be 0.
        if (list == null || list.isEmpty())
            return -1;

        // The first element's class decides the table for the whole list, and every later element
        // is converted against that same TableInfo.
        TableInfo tableinfo = TableInfo.getTableinfo((list.get(0)).getClass());
        if (tableinfo == null)
            return -1;

        List<ContentValues> mValues = new ArrayList();
        for (Object obj : list) {
            ContentValues values = getContentValuesByEntity(obj, tableinfo);
            if (values != null) {
                mValues.add(values);
            }
        }
        if (mValues.isEmpty())
            return -1;

        SQLiteDatabase con = this.sDB;
        // All inserts share one transaction, so the batch is committed once instead of once per
        // row.
        con.beginTransaction();
        int result = 0;
        for (ContentValues values : mValues) {
            try {
                if (!(sDB instanceof SQLiteDatabase)) {
                    con.insertWithOnConflict(tableinfo.getTableName(),
                            null, values, conflictMode);
                }else{
                    NBSSQLiteInstrumentation
                            .insertWithOnConflict((SQLiteDatabase) con, tableinfo.getTableName(),
                                    null, values, conflictMode);
                }
                // The returned row id is not checked, so a row skipped under CONFLICT_IGNORE is
                // still counted.
                result++;
            } catch (Exception e) {
                ELog.w("EasyDB  : insertAlot: 存入异常：冲突模式："
                        + conflictMode + " 表名：" + tableinfo.getTableName() + " 异常：" + e.getMessage());
                ELog.loge(e);
            }
        }
        // The transaction is marked successful regardless of the per-row exceptions caught above.
        con.setTransactionSuccessful();
        con.endTransaction();
        return result;
    }


    @Override
    public <T> List<T> queryData(Class<T> clazz, SeLectInfo info) {
        // A null column array makes query return every column.
        return this.queryData(clazz, info, null);
    }

    @Override
    public <T> List<T> queryData(Class<T> clazz, SeLectInfo info, String[] columnNames) {
        if (clazz == null)
            return null;

        TableInfo tableinfo = TableInfo.getTableinfo(clazz);
        if (tableinfo == null)
            return null;

        if (info == null) {
            // Null info is replaced by SeLectInfo.EMPTY, whose where, whereArgs, groupBy, having,
            // orderBy and limit are passed straight to query.
            info = SeLectInfo.EMPTY;
        }

        // Null is returned only for a null class or a class without table info. If the query fails
        // part way, the rows read so far are returned, possibly an empty list.
        List<T> mList = new ArrayList<>();
        Cursor c = null;
        try {
            if (!(sDB instanceof SQLiteDatabase)) {
                c = sDB.query(tableinfo.getTableName(), columnNames, info.where, info.whereArgs,
                        info.groupBy, info.having, info.orderBy, info.limit);
            } else {
                c = NBSSQLiteInstrumentation
                        .query((SQLiteDatabase) sDB, tableinfo.getTableName(), columnNames, info.where, info.whereArgs,
                                info.groupBy, info.having, info.orderBy, info.limit);
            }

            while (c.moveToNext()) {
                // Each row becomes a new instance; rows for which getEntityByCursor returns null
                // are left out.
                T entity = getEntityByCursor(clazz, c, tableinfo);
                if (entity != null)
                    mList.add(entity);
            }

        } catch (Exception e) {
            ELog.w("EasyDB  : queryData: 出异常了" + e.getMessage());
            ELog.loge(e);
        } finally {
            if (c != null)
                c.close();
        }
        return mList;
    }

    @Override
    public int updateData(Class clazz, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the row count from update, or -1 for a class without table info or null values.
        // Exceptions from update are not caught in this method.
        TableInfo tableinfo = TableInfo.getTableinfo(clazz);
        if (tableinfo == null)
            return -1;
        if (values == null)
            return -1;
        if (!(sDB instanceof SQLiteDatabase)) {
            return sDB.update(tableinfo.getTableName(), values, whereClause, whereArgs);
        }
        return NBSSQLiteInstrumentation
                .update((SQLiteDatabase) sDB, tableinfo.getTableName(), values, whereClause, whereArgs);
    }

    /**
     * 删除-自己字段 删除<p>
     * 1.依照主键删除-mode<br/>
     * 2.依照自定义键删除<br/>
     */
    @Override
    public long deleteData(Object target, String withOutPkColumn) {
        TableInfo mTable = TableInfo.getTableinfo(target);
        if (mTable == null)
            return -1;

        // A null column means delete by primary key. The key value is read from the entity and
        // bound as text; for example, key 42 gives "<pk column> =?" with args {"42"}.
        if (withOutPkColumn == null) {
            Object pkValue = mTable.getPK().getNoDefaultValue(target);
            if (pkValue != null) {
                return this.deleteNoThrow(mTable.getTableName(),
                        mTable.getPK().getColumn() + " =?", new String[]{pkValue.toString()});
            } else {
                ELog.t("LS  : delete2: 根据主键删除但是主键没有值" + target.toString());
                return -1;
            }
        } else {
            // Otherwise the named column's property supplies the value. An unknown column or a
            // null value falls through to the -1 below.
            Property property = mTable.getPropertyByColumn(withOutPkColumn);
            if (property != null) {
                Object pkValue = property.getNoDefaultValue(target);
                if (pkValue != null) {
                    return this.deleteNoThrow(mTable.getTableName(),
                            withOutPkColumn + " =?", new String[]{pkValue.toString()});
                }
            }
        }
        ELog.t("LS  : delete2: 根据主键删除但是主键没有值" + target.toString());
        return -1;
    }

    @Override
    public long deleteData(List list) {
        return this.deleteData(list, null);
    }

    /**
     * 主键in()删除<br/>
     */
    @Override
    public long deleteData(List list, String withOutPkColumn) {
        TableInfo mTable = TableInfo.getTableinfo(list);
        if (mTable == null)
            return -1;

        Property readField = null;
        StringBuilder pkColumns = new StringBuilder();
        if (withOutPkColumn == null) {
            readField = mTable.getPK();
        } else {
            readField = mTable.getPropertyByColumn(withOutPkColumn);
        }
        // readField is null when withOutPkColumn names no property of the table.
        if (readField == null)
            return -1;
        pkColumns.append(readField.getColumn());
        pkColumns.append(" in (");
        // Remembers the length after "col in (" so that the check below can tell whether any value
        // was appended.
        int length = pkColumns.length();
        for (Object target : list) {
            Object value = readField.getNoDefaultValue(target);
            if (value != null) {
                //注意：sql id=id,的是以“，”截尾
                DatabaseUtils.appendEscapedSQLString(pkColumns, value.toString());
                pkColumns.append(",");
            } else {
                ELog.w("LS  : delete: 删除多条时，根据主键删除但是主键没有值" + target.toString());
            }
        }

        // No entity gave a value; without this return the clause would be "col in ()".
        if (pkColumns.length() == length) {
            ELog.t("LS  : delete: 删除多条时，所有数据都没获取到值：" + mTable);
            return -1;
        }

        pkColumns.deleteCharAt(pkColumns.length() - 1);
        pkColumns.append(")");
        return this.deleteNoThrow(mTable.getTableName(), pkColumns.toString(), null);
    }

    @Override
    public long deleteColumnInRange(Class clazz, String column, String deleteRange) {
        // Returns -1 for a null class or an empty range, before any lookup.
        if (clazz == null || TextUtils.isEmpty(deleteRange))
            return -1;

        final TableInfo table = TableInfo.getTableinfo(clazz);
        if (table == null)
            return -1;

        if (column == null) {
            // A null column defaults to the primary key column.
            column = table.getPK().getColumn();
        }

        // deleteRange is inserted verbatim between the parentheses, so the caller supplies a ready
        // comma-separated list. For example, column id with range "1,2,3" gives "id in(1,2,3)".
        StringBuilder whereClause = new StringBuilder(column + " in(");
        whereClause.append(deleteRange);
        whereClause.append(")");
        return this.deleteNoThrow(table.getTableName(), whereClause.toString(), null);
    }


    @Override
    public int deleteData2(Class clazz, String whereClause, String[] whereArgs) {
        TableInfo table = TableInfo.getTableinfo(clazz);
        if (table == null)
            return -1;

        return this.deleteNoThrow(table.getTableName(), whereClause, whereArgs);
    }

    @Override
    public int deleteNoThrow(String table, String whereClause, String[] whereArgs) {
        // -1 means delete threw; otherwise the method returns the count that delete reports.
        int effectCount = -1;
        try {
            if (!(sDB instanceof SQLiteDatabase)) {
                effectCount = sDB.delete(table, whereClause, whereArgs);
            }else{
                effectCount = NBSSQLiteInstrumentation
                        .delete((SQLiteDatabase)sDB, table, whereClause, whereArgs);
            }
        } catch (Exception e) {
            ELog.t("EasyDB  : deleteNoThrow: s删除异常了" + table + whereClause);
            ELog.loge(e);
        }
        return effectCount;
    }

    @Override
    public boolean createTable(Class clazz) {
        // Uses CREATE TABLE IF NOT EXISTS, so an existing table is left unchanged and true is
        // returned. A class without table info also gets true, because excuteSQL treats null SQL
        // as success.
        return excuteSQL(getCreatTableSQL(clazz));
    }

    /**
     * @return 返回表的SQL定义语句
     * CREATE TABLE IF NOT EXISTS 表名 ( 字段名 数据类型，字段名2 数据类型2,… )
     */

    String getCreatTableSQL(Class<?> clazz) {
        // Returns null for a class without table info; excuteSQL then treats that null as success.
        TableInfo tableinfo = TableInfo.getTableinfo(clazz);
        if (tableinfo == null) {
            return null;
        }

        Property pkProperty = tableinfo.getPK();

        StringBuilder entity = new StringBuilder();
        entity.append("CREATE TABLE IF NOT EXISTS ");
        entity.append(tableinfo.getTableName());
        entity.append(" ( ");
        // 主键且是自增长
        if (tableinfo.isAutoIncrement()) {
            // An autoincrement key becomes INTEGER PRIMARY KEY AUTOINCREMENT. Any other key is
            // declared TEXT whatever its Java type, which matches getContentValuesByEntity writing
            // the key with toString.
            entity.append(pkProperty.getColumn())
                    .append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        } else {
            entity.append(pkProperty.getColumn())
                    .append(" TEXT PRIMARY KEY,");
        }

        // 添加字段名
        for (Property p : tableinfo.propertyMap.values()) {
            entity.append(p.getColumn());
            // int, Integer, long and Long map to INTEGER; float, Float, double and Double map to
            // REAL; every other type, including boolean and String, maps to TEXT. Columns follow
            // propertyMap's iteration order.
            Class<?> dataType = p.getDataType();
            if (dataType != int.class && dataType != Integer.class
                    && dataType != long.class && dataType != Long.class) {
                if (dataType != float.class && dataType != Float.class
                        && dataType != double.class && dataType != Double.class) {
                    entity.append(" TEXT");
                    // Unique TEXT columns also get NOT NULL. The notNull flag is applied only to
                    // TEXT columns, never to INTEGER or REAL.
                    if (p.unique) {
                        //唯一列 ：非空
                        entity.append(" UNIQUE NOT NULL");
                    } else if (p.notNull) {
                        entity.append(" NOT NULL");
                    }
                } else {
                    entity.append(" REAL");
                    if (p.unique) {
                        entity.append(" UNIQUE");
                    }
                }
            } else {
                entity.append(" INTEGER");
                if (p.unique) {
                    entity.append(" UNIQUE");
                }
            }
            entity.append(",");
        }
        // Removes the last comma. For example, an autoincrement key id, a unique int age and a
        // notNull String name give "CREATE TABLE IF NOT EXISTS t ( id INTEGER PRIMARY KEY
        // AUTOINCREMENT,age INTEGER UNIQUE,name TEXT NOT NULL )".
        entity.deleteCharAt(entity.length() - 1);
        entity.append(" )");

        return entity.toString();
    }

    ContentValues getContentValuesByEntity(Object target, TableInfo table) {
        if (target == null || table == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        Property pkProperty = table.getPK();
        Object pkValue = pkProperty.getNoDefaultValue(target);
        // With an autoincrement key, a null key is left out so SQLite assigns one; a key that is
        // set is written as text.
        if (table.isAutoIncrement()) {
            if (pkValue != null) {
                values.put(pkProperty.getColumn(), pkValue.toString());
            }
        } else {
            if (pkValue != null) {
                values.put(pkProperty.getColumn(), pkValue.toString());
            } else {
                ELog.t("LS  : getContentValuesByEntity: 使用非自增长主键但是没有值，忽略掉改对象的转换。" + target);
                // A key that is not autoincrement and has no value rejects the entity. The single
                // insert then returns -1, and the batch insert skips the entity.
                return null;
            }
        }

        for (Property p : table.propertyMap.values()) {
            try {
                // Each property writes its own column. A property that throws is logged and
                // skipped, so the row can still be inserted without that column.
                p.addTarget2ContentValues(values, target);
            } catch (Exception e) {
                ELog.w("Property  : addTarget2ContentValues: 异常了" + e.getMessage() + " target:" + target.toString());
                ELog.loge(e);
            }
        }
        return values;
    }

    /**
     * 忽略异常，之后都返回成功， */

    private <T> T getEntityByCursor(Class<T> clazz, Cursor cursor, TableInfo tableinfo) {
        if (cursor == null || tableinfo == null) {
            return null;
        }

        // 字段名从0开始
        int columnCount = cursor.getColumnCount();
        if (columnCount <= 0) {
            ELog.w("LiteSql  : getEntityByCursor: cursor的columnCount行数小于等于0 啥情况"
                    + clazz.getSimpleName());
            return null;
        }

        T t = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor. If that fails, null
            // is returned and queryData drops the row.
            t = clazz.newInstance();
        } catch (Exception e) {
            ELog.t("Centre  : getEntityByCursor: 反射创建实例失败,请确认有无参构造方法" + clazz.getSimpleName());
            return null;
        }

        for (int i = 0; i < columnCount; i++) {
            try {
                // Columns are matched by name, so the column order in the projection does not
                // matter. Properties are checked first, then the primary key column, and any other
                // column is only logged.
                String columnName = cursor.getColumnName(i);
                Property property = tableinfo.propertyMap.get(columnName);
                if (property != null) {
                    property.setValue2Target(t, cursor, i);
                } else if (tableinfo.getPK().getColumn().equals(columnName)) {
                    tableinfo.getPK().setValue2Target(t, cursor, i);
                } else {
                    ELog.w("Centre  : getEntityByCursor: 数据库未知列： " + columnName);
                }
            } catch (Exception e) {
                // A failing column is logged and the remaining columns are still set, so the
                // entity may be partly filled.
                ELog.t("EasyDB  : getEntityByCursor: 出异常了" + tableinfo.toString()
                        + " err:" + e.getMessage());
                ELog.loge(e);
            }
        }

        return t;
    }


    /**
     * Reads only the cursor's current row, so the caller must have moved it to a row first. Every
     * value is read with getString, so numbers come back as text.
     */
    static Map cursor2Map(Cursor cursor) {
        if (cursor == null || cursor.getColumnCount() <= 0)
            return null;

        Map map = new ArrayMap<String, String>();
        int columnCount = cursor.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            map.put(cursor.getColumnName(i), cursor.getString(i));
        }
        return map;
    }

    /**
     * The reverse of cursor2Map: each string value is set through its Property, and the key column
     * is set only when its Property has a field. Any exception, including a failed newInstance or
     * a failed property, makes the whole method return null.
     */
    static <T> T map2Entity(Map<String, String> map, Class<T> clazz) {
        TableInfo mTable = TableInfo.getTableinfo(clazz);
        if (map == null || mTable == null)
            return null;

        T t = null;
        try {
            t = clazz.newInstance();
            Set<Map.Entry<String, String>> set = map.entrySet();
            for (Map.Entry<String, String> entry : set) {
                String key = entry.getKey();
                Property property = mTable.propertyMap.get(key);
                if (property != null) {
                    property.setValue2Target(t, entry.getValue());
                } else {
                    if (mTable.getPK().getColumn().equals(key) && mTable.getPK().getField() != null)
                        mTable.getPK().setValue2Target(t, entry.getValue());
                }
            }
            return t;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
