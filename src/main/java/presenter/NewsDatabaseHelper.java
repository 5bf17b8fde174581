/*
 * Opens the news database at version 5 and builds its tables from annotated model classes. On a
 * fresh install, onCreate creates one table for each class returned by getCachedModelClasses, in
 * array order. Each table name comes from the class's Table annotation and each column from a
 * Column-annotated field. Upgrades from versions 1 to 4 rebuild the read status table and add the
 * read progress table.
 */
package presenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralvadex.news.database.annotation.Column;
import com.ralvadex.news.database.annotation.Table;
import com.ralvadex.news.model.database.CachedModel;
import com.ralvadex.news.model.database.EmojiHistoryModel;
import com.ralvadex.news.model.database.NewsReadProgressMode;
import com.ralvadex.news.model.database.NewsReadStatusModel;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.lang.reflect.Field;

@NBSInstrumented
public class NewsDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "autoeasy_news";
    /**
     * Raising this makes onUpgrade run on existing installs with the old number, so each new step
     * needs a matching case there.
     */
    private static final int DB_VERSION = 5;

    /**
     * Builds a new array on every call. A class added here is created only on fresh installs
     * unless onUpgrade creates it too.
     */
    public Class<? extends CachedModel>[] getCachedModelClasses() {
        return new Class[]{
                EmojiHistoryModel.class,
                NewsReadStatusModel.class,
                NewsReadProgressMode.class,
        };
    }

    public NewsDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Class<? extends CachedModel>[] tableClasses = getCachedModelClasses();
        if(tableClasses == null || tableClasses.length <= 0) {
            return;
        }

        for(Class<? extends CachedModel> c : tableClasses) {
            createTable(db, c);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions 1 to 4 drop news_read_status, losing its rows, and create the read status and
        // progress tables. emoji_history_model is kept. Any other old version runs nothing.
        switch(oldVersion) {
            // The cases fall through, so versions 1, 2, 3 and 4 all run the same block.
            case 1 :
            case 2 :
            case 3:
            case 4 : {
                // The drop comes first so the recreated table takes its columns from the current
                // NewsReadStatusModel fields; create if not exists alone would keep the old
                // layout.
                dropTable(db, "news_read_status");
                createTable(db, NewsReadStatusModel.class);
                // If this table already exists, it is left as it is, because createTable uses
                // create if not exists.
                createTable(db, NewsReadProgressMode.class);
                break;
            }
        }
    }

    /**
     * 删除表。
     * @param db 数据库
     */
    private void createTables(SQLiteDatabase db) {
        dropTable(db, "emoji_history_model");
        dropTable(db, "news_read_status");
    }

    /**
     * Each table gets _id integer primary key and updateTime varchar, then one column per
     * Column-annotated field. Fields without the annotation or with an empty name are skipped. The
     * annotation's name() is used as the column name and type() as the type text after it.
     */
    private void createTable(SQLiteDatabase db, Class<? extends CachedModel> tableClass) {
        String tableName = getTableName(tableClass);
        // A class without a Table annotation, or with an empty name, is skipped and gets no table.
        if(TextUtils.isEmpty(tableName)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(tableName);
        sb.append("(");
        sb.append("_id").append(" ").append("integer").append(" ").append("primary key");
        sb.append(",");
        sb.append("updateTime").append(" ").append("varchar");
        // Only fields declared on the class itself are read; annotated fields of CachedModel or
        // other superclasses add no columns.
        Field[] fields = tableClass.getDeclaredFields();
        if(fields != null && fields.length > 0) {
            for(Field field : fields) {
                Column column = field.getAnnotation(Column.class);
                if(column == null) {
                    continue;
                }
                String columnName = column.name();
                if(TextUtils.isEmpty(columnName)) {
                    continue;
                }

                // For a class tagged Table name t with one field tagged Column name title and type
                // text, the statement becomes: create table if not exists t(_id integer primary
                // key,updateTime varchar,title text ).
                sb.append(",").append(columnName).append(" ").append(column.type());
            }
            sb.append(" )");
        }

        String sql = sb.toString();
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, sql);
        }
    }

    private String getTableName(Class<? extends CachedModel> tableClass) {
        Table table = tableClass.getAnnotation(Table.class);
        if(table == null) {
            return null;
        }
        return table.name();
    }

    private void addColumn(SQLiteDatabase db, String tableName, String columnName) {
        String sql ="alter table "+ tableName + " add column " + columnName + " varchar";
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, sql);
        }
    }

    /**
     * Because the statement uses if exists, a missing table raises no error; an existing table is
     * removed with all its rows.
     */
    private void dropTable(SQLiteDatabase db, String tableName) {
        if(TextUtils.isEmpty(tableName)) {
            return;
        }
        String sql = "drop table if exists " + tableName;
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, sql);
        }
    }
}
