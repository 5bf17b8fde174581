/*
 * Singleton DAO for the Serial table, built on BaseDao4's safeDatabase. It replaces all serials of
 * one master, upserts a single serial, and checks for or reads one serial by SerialID. Every
 * public method is synchronized on the one instance and calls openDatabase first. Deletes and
 * updates go through NBSSQLiteInstrumentation when the database object is a SQLiteDatabase, and
 * straight to SafeDatabase otherwise.
 */
package presenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralvadex.carmodel.database.model.Serial;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

@NBSInstrumented
public class SerialDao2 extends BaseDao4 {

    private static final String TAG = "SeriesDao";

    private SerialDao2() {
    }

    /**
     * The holder class creates the instance on the first getInstance call, and class
     * initialisation runs only once even under concurrent calls.
     */
    private static class SingletonHolder {
        public static final SerialDao2 INSTANCE = new SerialDao2();
    }

    public static SerialDao2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Does nothing for an empty list or an empty master id, so an empty list never clears a
     * master's rows. Otherwise it deletes every row with that masterID, then inserts each serial
     * with masterID set. An exception is printed and swallowed, and any delete or inserts that
     * already ran stay in place.
     */
    public synchronized void replaceSerials(String masterId, List<Serial> serialList) {
        if (CollectionUtils.isEmpty(serialList) || TextUtils.isEmpty(masterId)) {
            return;
        }
        openDatabase();
        try {
            SafeDatabase db = safeDatabase;
            String whereClause = buildEqualsClause("masterID", masterId);
            // SQLiteDatabase 实例经由 NBS 监控调用
            if (!((Object) db instanceof SQLiteDatabase)) {
                db.delete("Serial", whereClause, (String[]) null);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "Serial", whereClause, null);
            }
            for (Serial bean : serialList) {
                ContentValues values = buildContentValues(bean, masterId);
                safeDatabase.insert("Serial", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upsert keyed by SerialID: it updates when hasSerial finds the id and inserts otherwise.
     * Unlike replaceSerials, no masterID is added to the values here. Java monitors are reentrant,
     * so calling the synchronized hasSerial from here on the same thread does not block.
     */
    public synchronized void saveSerial(Serial serial) {
        openDatabase();
        boolean isExists = hasSerial(serial.serialId);
        if (isExists) {
            // The id is quoted by sqlEscapeString, and the trailing space does not change the
            // clause.
            String whereClause = "SerialID=" + DatabaseUtils.sqlEscapeString(String.valueOf(serial.serialId)) + " ";
            SafeDatabase db = safeDatabase;
            ContentValues values = serial.getContentValues();
            if (!((Object) db instanceof SQLiteDatabase)) {
                db.update("Serial", values, whereClause, null);
            } else {
                NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) db, "Serial", values, whereClause, null);
            }
        } else {
            safeDatabase.insert("Serial", serial.getContentValues());
        }
    }

    private ContentValues buildContentValues(Serial bean, String masterId) {
        ContentValues values = bean.getContentValues();
        values.put("masterID", masterId);
        return values;
    }

    public synchronized boolean hasSerial(String serialId) {
        openDatabase();
        String whereClause = "SerialID=" + DatabaseUtils.sqlEscapeString(String.valueOf(serialId));
        Cursor cursor = safeDatabase.query("Serial", null, whereClause, null, null);
        // A null cursor counts as zero rows, so a failed query reads as "not stored".
        int count = cursor != null ? cursor.getCount() : 0;
        if (cursor != null) {
            cursor.close();
        }
        return count > 0;
    }

    /**
     * Returns the first matching row as a Serial, or null when nothing matches or the query
     * throws. The cursor is closed in finally on both paths.
     */
    public synchronized Serial getSerial(String serialId) {
        openDatabase();
        String whereClause = "SerialID=" + DatabaseUtils.sqlEscapeString(String.valueOf(serialId));
        Cursor cursor = null;
        Serial serial = null;
        try {
            cursor = safeDatabase.query("Serial", null, whereClause, null, null);
            if (cursor.moveToFirst()) {
                serial = new Serial(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return serial;
    }
}
