/*
 * Opens the local SQLite database and defines its schema from model classes. Each table is named
 * by a class's @Table annotation and gets one column per field marked @Column, plus an _id primary
 * key and an updateTime varchar column. onCreate builds the three model tables. onUpgrade adds
 * tables for two known old versions; for any other version it drops and rebuilds them, as
 * onDowngrade does, and stored rows are lost. Each statement runs through
 * NBSSQLiteInstrumentation.execSQL.
 */
package presenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.Logger;
import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.model.CachedModel;
import com.drarono.ycbaselib.datebase.model.ChatUserModel;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.ycbaselib.datebase.model.YiPaiSalerDetail;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.lang.reflect.Field;

/**
 * 数据库操作
 *
 */
@NBSInstrumented
public class DbOpenHelper2 extends SQLiteOpenHelper {

    public static final int OLD_VERSION = 79;

    private String tag = "DBOpenHelper";

    private static final String DB_NAME = "autoeasy";

    public DbOpenHelper2(Context context) {
        // The database is named by DB_NAME at schema version 107. Changing that number makes the
        // platform call onUpgrade or onDowngrade on the next open.
        super(context, DB_NAME, null, 107);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, YiPaiSalerDetail.class);
        createTable(db, GroupChatIntroModel.class);
        createTable(db, ChatUserModel.class);
    }

    /**
     * 删除所有表
     *
     * @param db
     */
    private void dropAllTables(SQLiteDatabase db) {
        // These names must match the @Table names of the three model classes, or the drop leaves
        // the old table in place while onCreate skips it.
        dropTable(db, "yipai_saler_detail");
        // 群聊介绍
        dropTable(db, "group_chat_intro");
        dropTable(db, "chat_user");
    }

    // 数据库版本升级
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // 向下兼容
        switch (oldVersion) {
            // An old version of 52 creates all three tables. Creation uses "if not exists", so any
            // table that already exists keeps its columns and rows.
            case 52:
                createTable(db, YiPaiSalerDetail.class);
                createTable(db, GroupChatIntroModel.class);
                createTable(db, ChatUserModel.class);
                break;
            // An old version of 72 creates only the group chat intro and chat user tables; the
            // saler detail table is left as it is.
            case 72:
                createTable(db, GroupChatIntroModel.class);
                createTable(db, ChatUserModel.class);
                break;
            // 删除所有表，重新创建
            default:
                // Any other old version loses all rows: the tables are dropped and rebuilt from
                // the current annotations.
                dropAllTables(db);
                onCreate(db);
                break;

        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAllTables(db);
        onCreate(db);
    }

    /**
     * 创建表（不覆盖）
     *
     * @param db
     * @param clazz
     */
    private void createTable(SQLiteDatabase db, Class<? extends CachedModel> clazz) {
        createTable(db, clazz, false, false);
    }

    /**
     * 创建表（默认带内置id主进动增）
     *
     * @param db
     * @param clazz
     * @param force      未使用
     * @param recreation 未使用
     */
    private void createTable(SQLiteDatabase db, Class<? extends CachedModel> clazz, boolean force, boolean recreation) {
        // Returns without running any SQL when the class has no @Table name.
        String tableName = getTableName(clazz);
        Logger.log(tag, "" + tableName);
        if (TextUtils.isEmpty(tableName)) {
            return;
        }

        // Example: a class with table name chat_user and one field with column name uid and type
        // text gives "create table if not exists chat_user(_id integer primary key ,updateTime
        // varchar,uid text )".
        StringBuilder sql1 = new StringBuilder("create table if not exists ");
        sql1.append(tableName).append("(");

        // 添加框架级id
        sql1.append("_id").append(" integer primary key ");
        // updateTime is the column that ValuesBuilder fills on every write.
        sql1.append(",").append("updateTime").append(" varchar");

        // getDeclaredFields returns only fields declared on this class, not inherited ones. Fields
        // without @Column, or with an empty column name, are skipped.
        Field[] declaredFields = clazz.getDeclaredFields();
        if (declaredFields != null && declaredFields.length > 0) {
            Column column;
            for (Field f : declaredFields) {
                column = f.getAnnotation(Column.class);
                if (column != null) {
                    String columnName = column.name();
                    if (!TextUtils.isEmpty(columnName)) {
                        sql1.append(",").append(columnName).append(" ").append(column.type());
                    }
                }
            }
            sql1.append(" )");
        }

        String sql = sql1.toString();

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
            NBSSQLiteInstrumentation.execSQL(sQLiteDatabase, sql);
        }

    }

    /**
     * 添加一个新字段
     *
     * @param db
     * @param tableName
     * @param column
     */
    private void addColumn(SQLiteDatabase db, String tableName, String column) {
        try {
            String sql = "alter table " + tableName + " add column " + column + " varchar";

            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                NBSSQLiteInstrumentation.execSQL(sQLiteDatabase, sql);
            }

        }catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 删除某个表
     *
     * @param db
     * @param tableName
     */
    private void dropTable(SQLiteDatabase db, String tableName) {
        // An empty name is ignored, and "if exists" makes dropping a missing table do nothing.
        if (!TextUtils.isEmpty(tableName)) {
            String sql = "drop table if exists " + tableName;
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            }else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                NBSSQLiteInstrumentation.execSQL(sQLiteDatabase,sql);
            }

        }
    }

    /**
     * 获取表名
     *
     * @param clazz
     * @return
     */
    private String getTableName(Class<? extends CachedModel> clazz) {
        // Returns null when the class has no @Table annotation, and createTable then creates no
        // table.
        Table table = clazz.getAnnotation(Table.class);
        if (table != null) {
            return table.name();
        }

        return null;
    }
}
