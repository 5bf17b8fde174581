/*
 * Opens the database through DaoMaster2.OpenHelper and, on a schema upgrade, hands all four DAO
 * classes to MigrationHelper rather than dropping tables, then logs the old and new versions.
 */
package com.ralvadex.cardao.db;

import org.greenrobot.greendao.database.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class CarDaoOpenHelper extends DaoMaster2.OpenHelper {
    public CarDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.getInstance().migrate(db, MasterBrandDao.class, SerialDao.class, SerialImgDao.class, CarDao.class);
        Log.i("greenDAO", "onUpgrade--->" + oldVersion + "--->" + newVersion);
    }
}
