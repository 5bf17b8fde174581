/*
 * Base for DAOs that share one SqliteDatabaseWrapper: openDatabase lazily creates the process-wide
 * instance and reopens it when closed, so subclasses call it before each operation and then use
 * the inherited db field. The cursor helpers drain a query result into sets, lists or CachedModel
 * objects and close the cursor they were given, so callers must not reuse it. The where helpers
 * build single-column comparison clauses as literal SQL text, with single quotes in the value
 * escaped.
 */
package presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.ralvadex.personalcenter.PersonalCenterManager;
import com.ralvadex.personalcenter.database.model.CachedModel;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;

public abstract class BaseDao {

    /**
     * Points at the shared SqliteDatabaseWrapper.instance once openDatabase has run; stays null if
     * creating the wrapper threw.
     */
    protected SqliteDatabaseWrapper db;

    protected void openDatabase() {
        try {
            // Locking on the wrapper class means two DAOs opening at the same moment do not each
            // build their own wrapper.
            synchronized (SqliteDatabaseWrapper.class) {
                if (SqliteDatabaseWrapper.instance == null) {
                    DbOpenHelper helper = new DbOpenHelper(PersonalCenterManager.getInstance().getApplication());
                    SqliteDatabaseWrapper.instance = new SqliteDatabaseWrapper(helper);
                }
                db = SqliteDatabaseWrapper.instance;
            }
            if (!db.isOpen()) {
                db.open();
            }
        } catch (SQLiteException sqlite) {
            sqlite.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected HashSet<String> getStringSet(Cursor cursor) {
        HashSet<String> ids = new HashSet<>();
        try {
            // Only column 0 is read; duplicate values collapse, and an exception ends the loop
            // silently, keeping the values read so far.
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    protected HashSet<Integer> getIntSet(Cursor cursor) {
        HashSet<Integer> ids = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return ids;
    }

    protected ArrayList<String> getStringList(Cursor cursor) {
        ArrayList<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;

    }

    protected <T extends CachedModel> ArrayList<T> cursorToList(Cursor cursor, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        try {
            // Needs a public constructor taking a Cursor; each row is handed to it with the cursor
            // already positioned, and a failure part way returns the models built before it.
            Constructor<T> constructor = clazz.getConstructor(Cursor.class);
            if (constructor != null) {
                while (cursor.moveToNext()) {
                    T t = constructor.newInstance(cursor);
                    list.add(t);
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


    protected <T extends CachedModel> T cursorToModel(Cursor cursor, Class<T> clazz) {
        if (cursor == null) {
            return null;
        }

        T vo = null;
        try {
            Constructor<T> constructor = clazz.getConstructor(Cursor.class);
            if (constructor != null) {
                // Only the first row is used; the cursor is closed in finally, and any exception
                // yields null.
                cursor.moveToNext();
                vo = constructor.newInstance(cursor);
            } else {
                vo = clazz.getConstructor().newInstance();
            }
        } catch (Exception e) {
            System.out.println(e);
            System.out.println("ERROR @：cursor2VO");
        } finally {
            cursor.close();
        }

        return vo;
    }

    protected String getString(Cursor cursor, final String column) {
        // Looks the column up by name on every call; the cursor must already be positioned on a
        // row.
        return cursor.getString(cursor.getColumnIndex(column));
    }

    protected int getInt(Cursor cursor, final String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    protected String whereEquals(String column, String value) {
        if (TextUtils.isEmpty(column) || TextUtils.isEmpty(value)) {
            // With an empty column or value, the fixed string "example" is returned instead of a
            // clause.
            return "example";
        }
        // single quotes are doubled so the value stays inside the SQL literal
        return column.concat(" = '").concat(value.replace("'", "''")).concat("'");
    }

    protected String whereNotEquals(String column, String value) {
        if (TextUtils.isEmpty(column) || TextUtils.isEmpty(value)) {
            return "example";
        }
        // Example: column seriesid and value it's give seriesid!= 'it''s'.
        return column.concat("!= '").concat(value.replace("'", "''")).concat("'");
    }
}
