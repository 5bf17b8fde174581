/*
 * Shared base for the SQLite DAOs. openDatabase lazily builds one process-wide SafeDatabase over a
 * DatabaseOpenHelper, stores it in safeDatabase and reopens it when it is closed, and subclasses
 * call it before each query. The read helpers turn a query Cursor into a set, a list or model
 * objects and close the cursor when done. The clause builders produce escaped equality text for
 * where clauses.
 */
package presenter;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralvadex.carmodel.CarModelApp;
import com.ralvadex.libcommon.dao.model.CachedModel;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;

public abstract class BaseDao4
{
    /**
     * Null until openDatabase succeeds; it then points at the shared SafeDatabase.instance, so
     * every DAO built on this class uses one database object.
     */
    protected SafeDatabase safeDatabase;

    protected void openDatabase()
    {
        try
        {
            // Created only on first use; later calls reuse the stored instance and only reopen it
            // when it has been closed.
            if (SafeDatabase.instance == null)
            {
                DatabaseOpenHelper helper = new DatabaseOpenHelper(CarModelApp.getInstance().getApplication());
                SafeDatabase.instance = new SafeDatabase(helper);
            }

            safeDatabase = SafeDatabase.instance;
            if (!safeDatabase.isOpen())
            {
                safeDatabase.refreshDatabase();
            }
        } catch (SQLiteException sqle)
        {
            // Failures are printed and swallowed, so callers go on with whatever safeDatabase held
            // before, which is null if the first open failed.
            sqle.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected boolean deleteDatabase2(String databaseName)
    {
        return CarModelApp.getInstance().getApplication().deleteDatabase(databaseName);
    }

    /**
     * Collects column 0 of every row, so duplicates collapse and row order is lost. A read error
     * ends the loop and the values gathered so far are returned; the cursor is closed either way.
     */
    protected HashSet<String> readStringSet(Cursor cursor)
    {
        HashSet<String> strs = new HashSet<>();
        try
        {
            while (cursor.moveToNext())
            {
                String value = cursor.getString(0);
                strs.add(value);
            }
        } catch (Exception e)
        {
        } finally
        {
            if (cursor != null)
                cursor.close();
        }
        return strs;
    }

    /**
     * Same as readStringSet for an integer column 0, but the finally block closes the cursor
     * without a null check, so the cursor must not be null.
     */
    protected HashSet<Integer> readIntegerSet(Cursor cursor)
    {
        HashSet<Integer> integers = new HashSet<>();
        try
        {
            while (cursor.moveToNext())
            {
                integers.add(cursor.getInt(0));
            }
        } catch (Exception e)
        {
        } finally
        {
            cursor.close();
        }
        return integers;
    }

    /**
     * Keeps row order and duplicates of column 0; it has no catch, so a read error reaches the
     * caller.
     */
    protected ArrayList<String> readStringList(Cursor cursor)
    {
        ArrayList<String> strs = new ArrayList<>();
        while (cursor.moveToNext())
        {
            String value = cursor.getString(0);
            strs.add(value);
        }
        cursor.close();
        return strs;
    }

    /**
     * The model type must have a public constructor taking a Cursor, and it is called once per row
     * while the cursor sits on that row. On error the models built so far are returned, so the
     * list is never null.
     */
    @NonNull
    protected <T extends CachedModel> ArrayList<T> readModels(Cursor cursor, Class<T> clazz)
    {
        ArrayList<T> ts = new ArrayList<>();

        try
        {
            Constructor<T> constructor = clazz.getConstructor(Cursor.class);
            if (constructor != null)
            {
                while (cursor.moveToNext())
                {
                    T vo = constructor.newInstance(cursor);
                    ts.add(vo);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {

            if (cursor != null)
            {
                cursor.close();
            }

        }
        return ts;
    }

    /**
     * Builds one model from the first row only. A null cursor gives null, and any error is printed
     * and also gives null.
     */
    protected <T extends CachedModel> T readModel(Cursor cursor, Class<T> clazz)
    {
        if (cursor == null)
        {
            return null;
        }
        T vo = null;

        try
        {
            Constructor<T> constructor = clazz.getConstructor(Cursor.class);
            if (constructor != null)
            {
                cursor.moveToNext();
                vo = constructor.newInstance(cursor);
            } else
            {
                constructor = clazz.getConstructor();
                vo = constructor.newInstance();
            }
        } catch (Exception e)
        {
            System.out.println(e);
            System.out.println("ERROR @：cursor2VO");
        } finally
        {
            cursor.close();
        }

        return vo;
    }

    protected String getColumnString(Cursor cursor, String tag)
    {
        return cursor.getString(cursor.getColumnIndex(tag));
    }

    protected int getColumnInt(Cursor cursor, String tag)
    {
        return cursor.getInt(cursor.getColumnIndex(tag));
    }

    /**
     * Returns the literal "drarono" when column or value is empty. Only value is quoted, so column
     * must be a known column name. Example: ("name", "O'x") gives name = 'O''x'.
     */
    protected String buildEqualsClause(String column, String value)
    {
        if (TextUtils.isEmpty(column) || TextUtils.isEmpty(value))
        {
            return "drarono";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(column);
        sb.append(" = ");
        sb.append(DatabaseUtils.sqlEscapeString(value));
        return sb.toString();
    }

    /**
     * Mirror of buildEqualsClause with the same empty-input literal; ("initial", "1") gives
     * initial!= '1'.
     */
    protected String buildNotEqualsClause(String column, String value)
    {
        if (TextUtils.isEmpty(column) || TextUtils.isEmpty(value))
        {
            return "drarono";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(column);
        sb.append("!= ");
        sb.append(DatabaseUtils.sqlEscapeString(value));
        return sb.toString();
    }


}
