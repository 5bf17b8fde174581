/*
 * Singleton DAO for the comp_carparam table, which holds a key and an updateTime month for each
 * car id. The key comes from the shared key field, so setKey must run before insertParam or
 * replaceParam. replaceParam deletes, inserts and then stamps the row, each step in its own
 * transaction. queryParam reads the row back into a CarParamValue.
 */
package presenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvadex.carmodel.database.model.CarParamValue;
import com.ralvadex.carmodel.utils.DateUtils2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * @描述 车型参数
 */
@NBSInstrumented
public class CompCarParamDao extends BaseDao4
{
    private static final String TAG = "CompCarParamDao";

    private static final CompCarParamDao INSTANCE = new CompCarParamDao();
    /**
     * Shared by every caller of the singleton. It is null until setKey runs, and insertParam
     * writes whatever value was last set.
     */
    private String key;


    private CompCarParamDao()
    {

    }

    public static CompCarParamDao getInstance()
    {
        return INSTANCE;
    }


    public void setKey(String key)
    {
        this.key = key;
    }

    public void replaceParam(String carid)
    {
        // The delete comes first so the insert leaves one row for this car; the update then adds
        // updateTime, which the insert does not write. The three transactions commit separately,
        // so a failure partway can leave the row deleted or without updateTime.
        deleteParam(carid);
        insertParam(carid);
        updateParam(carid);
    }

    public void insertParam(String carid)
    {
        openDatabase();
        safeDatabase.beginTransaction();
        ContentValues contentValues = buildInsertValues(carid);
        // 数据库为 SQLiteDatabase 时经 NBS 监测调用
        if (!((Object) safeDatabase instanceof SQLiteDatabase))
        {
            safeDatabase.insert("comp_carparam", "", contentValues);
        } else
        {
            NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) safeDatabase, "comp_carparam", "", contentValues);
        }
        safeDatabase.setTransactionSuccessful();
        safeDatabase.endTransaction();
    }

    public void updateParam(String carid)
    {
        openDatabase();
        safeDatabase.beginTransaction();
        ContentValues contentValues = buildUpdateValues();
        // Stamps every row with this carid, not only the one just inserted.
        String selection = " carid=?";
        String[] args = {String.valueOf(carid)};
        if (!((Object) safeDatabase instanceof SQLiteDatabase))
        {
            safeDatabase.update("comp_carparam", contentValues, selection, args);
        } else
        {
            NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) safeDatabase, "comp_carparam", contentValues, selection, args);
        }
        safeDatabase.setTransactionSuccessful();
        safeDatabase.endTransaction();
    }

    public CarParamValue queryParam(String carid)
    {
        openDatabase();

        Cursor cursor;
        String selection = " carid=?";
        String[] args = {String.valueOf(carid)};
        if (!((Object) safeDatabase instanceof SQLiteDatabase))
        {
            cursor = safeDatabase.query("comp_carparam", null, selection, args, null, null, null);
        } else
        {
            cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) safeDatabase, "comp_carparam", null, selection, args, null, null, null);
        }
        // Returns a CarParamValue even when no row matches, with its fields left unset; the cursor
        // is closed here, not by the reader.
        CarParamValue carParamValue = readParamValue(cursor);
        cursor.close();
        return carParamValue;
    }

    public void deleteParam(String carid)
    {
        openDatabase();
        safeDatabase.beginTransaction();
        String selection = " carid=?";
        String[] args = {String.valueOf(carid)};
        if (!((Object) safeDatabase instanceof SQLiteDatabase))
        {
            safeDatabase.delete("comp_carparam", selection, args);
        } else
        {
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) safeDatabase, "comp_carparam", selection, args);
        }
        safeDatabase.setTransactionSuccessful();
        safeDatabase.endTransaction();
    }

    private ContentValues buildInsertValues(String carid)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("carid", carid);
        return contentValues;
    }

    private ContentValues buildUpdateValues()
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("updateTime", DateUtils2.getCurrentMonth());
        return contentValues;
    }

    /**
     * Reads only the first row. The key, carid and updateTime columns must be present, which holds
     * here because the query selects all columns.
     */
    private CarParamValue readParamValue(Cursor cursor)
    {
        CarParamValue carParamValue = new CarParamValue();
        if (cursor.moveToFirst())
        {
            carParamValue.setKey(cursor.getString(cursor.getColumnIndex("key")));
            carParamValue.setCarid(cursor.getString(cursor.getColumnIndex("carid")));
            carParamValue.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        }
        return carParamValue;
    }
}
