/*
 * Opens the SQLite database named autoeasy and builds its schema by reflection: a model class's
 * @Table annotation gives the table name, and each field's @Column gives a column name and type.
 * Only CheckViolationInfo is created here, and every upgrade or downgrade drops and recreates that
 * table, so its rows do not survive a version change.
 */
package presenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.personalcenter.database.annotation.Column;
import com.ralvadex.personalcenter.database.annotation.Table;
import com.ralvadex.personalcenter.database.model.CachedModel;
import com.ralvadex.personalcenter.database.model.CheckViolationInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.lang.reflect.Field;

@NBSInstrumented
public class DbOpenHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it makes
     * existing installs run onUpgrade, and lowering it runs onDowngrade.
     */
    public static final int DATABASE_VERSION = 80;
    private static final String DATABASE_NAME = "autoeasy";
    private String tag = "DBOpenHelper";

    public DbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase, CheckViolationInfo.class);
    }

    private void dropCheckViolationTable(SQLiteDatabase sqLiteDatabase) {
        dropTable(sqLiteDatabase, "CheckViolationInfo");
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        /**
         * 针对每次表结构修改，都需要追加一个判断
         */
        switch (oldVersion) {
            case 1:
                dropCheckViolationTable(sqLiteDatabase);
                onCreate(sqLiteDatabase);
            default:
                dropCheckViolationTable(sqLiteDatabase);
                onCreate(sqLiteDatabase);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropCheckViolationTable(db);
        onCreate(db);
    }

    private void createTable(SQLiteDatabase sqLiteDatabase, Class<? extends CachedModel> clazz) {
        createTableWithOptions(sqLiteDatabase, clazz, false, false);
    }

    private void createTableWithOptions(SQLiteDatabase sqLiteDatabase, Class<? extends CachedModel> clazz, boolean ifNotExist, boolean autoInc) {
        String tableName = getTableName(clazz);
        Logger.log(tag, "" + tableName);
        if (TextUtils.isEmpty(tableName)) {
            return;
        }

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("create table if not exists ");
        sqlBuilder.append(tableName);
        sqlBuilder.append("(");
        // Every table gets an _id integer primary key and an updateTime varchar column, which
        // ContentValuesBuilder2 fills, ahead of the annotated columns.
        sqlBuilder.append("_id").append(" integer primary key ");
        sqlBuilder.append(",");
        sqlBuilder.append("updateTime").append(" varchar");
        Field[] fields = clazz.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            // Column order follows getDeclaredFields, whose order Java does not specify; fields
            // without @Column or with an empty name are skipped. Example: table t with one column
            // a of type text yields create table if not exists t(_id integer primary key
            // ,updateTime varchar,a text ).
            for (Field f : fields) {
                Column column = f.getAnnotation(Column.class);
                if (column != null) {
                    String columnName = column.name();
                    if (!TextUtils.isEmpty(columnName)) {
                        sqlBuilder.append(",");
                        sqlBuilder.append(columnName).append(" ").append(column.type());
                    }
                }
            }
            sqlBuilder.append(" )");
        }

        final String SQL = sqlBuilder.toString();
        // The parameter is declared as SQLiteDatabase, so a non-null database always goes to the
        // instrumented execSQL.
        if (!(sqLiteDatabase instanceof SQLiteDatabase)){sqLiteDatabase.execSQL(SQL);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) sqLiteDatabase, SQL);
        };
    }

    private void addColumn(SQLiteDatabase sqLiteDatabase, String tableName, String column) {
        try {
            // The new column is always varchar; failures such as an already existing column name
            // are printed and ignored.
            String sql = ("alter table " + tableName + " add column " + column) + " varchar";
            if (!(sqLiteDatabase instanceof SQLiteDatabase)){sqLiteDatabase.execSQL(sql);
            }else{
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) sqLiteDatabase, sql);
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dropTable(SQLiteDatabase sqLiteDatabase, String tableName) {
        if (!TextUtils.isEmpty(tableName)) {
            // The if exists clause makes dropping a table that was never created a no-op.
            String sql = "drop table if exists " + tableName;
            if (!(sqLiteDatabase instanceof SQLiteDatabase)){sqLiteDatabase.execSQL(sql);
            }else{
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) sqLiteDatabase, sql);
            };
        }
    }

    private String getTableName(Class<? extends CachedModel> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        if (table != null) {
            // Classes without @Table give null, which createTableWithOptions treats as empty and
            // skips.
            return table.name();
        }
        return null;
    }

}
