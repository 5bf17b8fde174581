/*
 * Base for database readers. openDatabase lazily creates the shared AppDatabase and refreshes it
 * when closed, and the database field stays null until it has run. The read helpers turn a query
 * cursor into a set, a list or CachedModel objects. Each read helper closes the cursor it is given
 * once reading ends, so a cursor can be passed to only one of them. The clause builders produce
 * quoted equality and inequality tests.
 */
package presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.dao.model.CachedModel;
import com.drarono.library.ylog.YLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;

public abstract class CursorReader {

    protected AppDatabase database;
    /**
     * Creates the singleton only on the first call and refreshes it if it is closed; SQLite and
     * other errors are only logged, so database may be null or closed afterwards.
     */
    protected void openDatabase() {
        try{
            if(AppDatabase.instance==null){
                DatabaseOpener databaseOpener = new DatabaseOpener(AppGlobals.getApplication());
                AppDatabase.instance = new AppDatabase(databaseOpener);
            }
            database = AppDatabase.instance;
            if (!database.isOpen()) {
                database.refresh();
            }
        }catch (SQLiteException e){
            YLog.e("定位",e.getMessage());
        }catch (Exception e){
            YLog.e("定位",e.getMessage());
        }
    }

    /**
     * Collects column 0 of every row; duplicates collapse, and an exception partway through
     * returns the values gathered so far.
     */
    protected HashSet<String> readStringSet(Cursor cursor) {
        HashSet<String> hashSet = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                hashSet.add(cursor.getString(0));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hashSet;
    }

    /**
     * Same as readStringSet, but reads column 0 as an int.
     */
    protected HashSet<Integer> readIntSet(Cursor cursor) {
        HashSet<Integer> hashSet = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                hashSet.add(cursor.getInt(0));
            }
        } catch (Exception e) {

        } finally {
            cursor.close();
        }
        return hashSet;
    }

    /**
     * Keeps row order and duplicates, unlike the set readers.
     */
    protected ArrayList<String> readStringList(Cursor cursor) {
        ArrayList<String> fressAdds = new ArrayList<>();
        while (cursor.moveToNext()) {
            fressAdds.add(cursor.getString(0));
        }
        cursor.close();
        return fressAdds;
    }

    @NonNull
    protected <T extends CachedModel> ArrayList<T> readModelList(Cursor cursor, Class<T> t) {
        ArrayList<T> list = new ArrayList<>();
        try {
            Constructor constructor = t.getConstructor(Cursor.class);
            if (constructor != null) {
                while (cursor.moveToNext()) {
                    list.add((T) constructor.newInstance(cursor));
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
     * Moves to the first row and builds a single model from it; returns null when cursor is null
     * or construction throws.
     */
    protected <T extends CachedModel> T readModel(Cursor cursor, Class<T> tClazz) {
        if (cursor == null) {
            return null;
        }
        T t = null;
        try {
            final Constructor cs = tClazz.getConstructor(Cursor.class);
            if (cs != null) {
                cursor.moveToNext();
                t = (T) cs.newInstance(cursor);
            } else {
                t = (T) tClazz.getConstructor().newInstance();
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
     * Looks the column up by name on every call.
     */
    protected String getStringColumn(Cursor cursor, String index) {
        return cursor.getString(cursor.getColumnIndex(index));
    }

    protected int getIntColumn(Cursor cursor, String index) {
        return cursor.getInt(cursor.getColumnIndex(index));
    }

    //==============某些查询辅助工具===============

    protected String buildEqualsClause(String left, String right) {
        if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) {
            return "drarono";
        }
        StringBuilder builder = new StringBuilder(left);
        builder.append(" = '");
        // 单引号转义，防止SQL注入
        builder.append(right.replace("'", "''"));
        builder.append("'");
        return builder.toString();
    }

    /**
     * Same as buildEqualsClause but with !=, written without a leading space: ("id", "7") gives
     * id!= '7'.
     */
    protected String buildNotEqualsClause(String left, String right) {
        if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) {
            return "drarono";
        }
        StringBuilder builder = new StringBuilder(left);
        builder.append("!= '");
        builder.append(right.replace("'", "''"));
        builder.append("'");
        return builder.toString();
    }

}
