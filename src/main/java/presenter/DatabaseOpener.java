/*
 * Creates and migrates the local SQLite file that holds the city cache, building its table from
 * annotations on CommonCityBean. Android calls onCreate for a new file, and onUpgrade or
 * onDowngrade when the stored version differs from DATABASE_VERSION. Each path ends in
 * createTable, addColumn, or a drop followed by createTable. createTableIfNotExists reads the
 * @Table name and the @Column fields to build one CREATE TABLE statement.
 */
package presenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.ralvadex.libcommon.dao.annotation.Column;
import com.ralvadex.libcommon.dao.annotation.Table;
import com.ralvadex.libcommon.dao.model.CachedModel;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.lang.reflect.Field;

@NBSInstrumented
public class DatabaseOpener extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ralvadex_common";
    /**
     * Raising this number makes the next open call onUpgrade with the stored old number.
     */
    public static final int DATABASE_VERSION = 108;
    private String logTag = "DBOpenHelper";

    public DatabaseOpener(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, CommonCityBean.class);
    }

    private void dropCityTable(SQLiteDatabase db) {
        dropTable(db, "CityItemNew");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(logTag, "onUpgrade: oldVersion["+oldVersion+"]");
        // Only oldVersion is examined and each case breaks, so exactly one step runs. From 107
        // regionName is added, and from 99 the table is created if missing. From any other
        // version, say 105, the city table is dropped and rebuilt empty.
        switch(oldVersion){
            case 107:
                addColumn(db, "CityItemNew", "regionName");
                break;
            case 99:
                createTable(db, CommonCityBean.class);
                break;
            default:
                dropCityTable(db);
                onCreate(db);
                break;
        }

    }

    /**
     * 进行数据库版本降级管理
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding replaces SQLiteOpenHelper's default, which throws on a downgrade; the cached
        // city rows are discarded instead.
        dropCityTable(db);
        onCreate(db);
    }

    /**
     * 按照数据库表映射模型类创建表
     *
     * @param tableModelClass
     */
    private void createTable(SQLiteDatabase db, Class<? extends CachedModel> tableModelClass) {
        createTableIfNotExists(db, tableModelClass, false, false);
    }

    /**
     * 按照数据库表映射模型类创建表
     *
     * @param tableModelClass
     */
    private void createTableIfNotExists(
            SQLiteDatabase db, Class<? extends CachedModel> tableModelClass, boolean isUseCategory, boolean
            isAutoIncrement) {
        String tableName = getTableName(tableModelClass);
        Logger.log(logTag, "" + tableName);
        // A model with no @Table, or with an empty name, returns here before any SQL is built.
        if (TextUtils.isEmpty(tableName)) return;
        StringBuilder buffer = new StringBuilder();
        // A fixed _id primary key and updateTime column come first. A field annotated with name
        // cityid and type varchar would extend the text to "(_id integer primary key ,updateTime
        // varchar,cityid varchar )".
        buffer.append("create table if not exists ")
                .append(tableName)
                .append("(")
                .append("_id")
                .append(" integer primary key ")
                .append(",")
                .append("updateTime")
                .append(" varchar");
        // getDeclaredFields sees only fields declared on the model class itself, not inherited
        // ones. Fields without @Column or with an empty name add nothing.
        Field[] fields = (Field[]) tableModelClass.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                // 获得字段上的 Column Annotation
                Column ormFile = field.getAnnotation(Column.class);
                if (ormFile != null) {
                    String columnName = ormFile.name();
                    if (!TextUtils.isEmpty(columnName)) {
                        buffer.append(",").append(columnName).append(" ").append(ormFile.type());
                    }
                }
            }
            buffer.append(" )");
        }
        String sql = buffer.toString();
        // For a non-null handle the instanceof test holds, so the SQL runs through
        // NBSSQLiteInstrumentation.execSQL. Errors are not caught and propagate out of onCreate or
        // onUpgrade.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        }
    }

    /**
     * 为表添加 varchar 字段，执行失败时忽略
     *
     * @param tableName  表名
     * @param columnName 列名
     */
    private void addColumn(SQLiteDatabase db, String tableName, String columnName) {
        try {
            String sql = "alter table " + tableName + " add column " + columnName + " varchar";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
            }
        } catch (Exception e) {
            // An error such as the column already existing is printed and swallowed, so the 107
            // upgrade still completes.
            e.printStackTrace();
        }
    }

    private void dropTable(SQLiteDatabase db, String tableName) {
        if (!TextUtils.isEmpty(tableName)) {
            // "if exists" makes dropping a table that is absent a no-op.
            String sql = "drop table if exists " + tableName;
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
            }
        }
    }

    private String getTableName(Class<? extends CachedModel> tableModelClass) {
        Table tableAnnotation = tableModelClass.getAnnotation(Table.class);
        if (tableAnnotation != null) {
            return tableAnnotation.name();
        }
        return null;
    }
}
