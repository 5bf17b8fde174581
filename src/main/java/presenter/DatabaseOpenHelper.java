package presenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the car-model module's own database, which BaseDao4's DAOs share: brands (BrandDao),
 * serials (SerialDao2) and the compared cars' parameters (CompCarParamDao). The tables hold the
 * columns that those DAOs read and write; an upgrade drops them and builds them again, since all
 * their rows are copies of server data.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "carmodel.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS brand (masterId TEXT, name TEXT, logoUrl TEXT,"
                + " initial TEXT, uv TEXT, saleStatus TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Serial (SerialID TEXT, masterID TEXT, SerialName TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS comp_carparam (key TEXT, carid TEXT, updateTime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS brand");
        db.execSQL("DROP TABLE IF EXISTS Serial");
        db.execSQL("DROP TABLE IF EXISTS comp_carparam");
        onCreate(db);
    }
}
