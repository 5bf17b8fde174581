package presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.drarono.cardaoadapter.CarDbCopier;

/**
 * Reads of the Car table of the car database.
 */
public class CarDaoHelper {

    /**
     * Highest ver in the Car table, the version the incremental update starts from. Returns 0
     * when the database is not ready, the table is empty or the query fails.
     */
    public static int getMaxVer() {
        if (!CarDbCopier.isDbStateReady()) {
            return 0;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = com.drarono.cardaoadapter.CarDaoHelper.getInstance().getDatabase2();
            cursor = NBSSQLiteInstrumentation.rawQuery(db, "select max(ver) from Car", null);
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
