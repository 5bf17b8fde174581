/*
 * Lazily created singleton that opens CarTree.db through CarDaoOpenHelper and keeps both the
 * SQLiteDatabase and a DaoSession2. initDb first calls CarDbCopier.copyDbIfMissing and opens the
 * file. When that call returns 0 and hasValidData finds a zero max ver in Car, Serial or
 * MasterBrand, initDb closes the helper, calls CarDbCopier.replaceDb and reopens the database.
 * Both getters return null until initDb succeeds. refreshData and resetData hand off to
 * CarDbUpdater and CarDbStateFetcher.
 */
package com.drarono.cardaoadapter;

import org.greenrobot.greendao.database.Database;

import presenter.CarDbStateFetcher;
import presenter.CarDbUpdater;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvadex.cardao.db.CarDaoOpenHelper;
import com.ralvadex.cardao.db.DaoMaster2;
import com.ralvadex.cardao.db.DaoSession2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.drarono.library.ylog.YLog;

/**
 * 为了方便调用各种Dao所用的封装类
 */
@NBSInstrumented
public class CarDaoHelper
{
    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed, as
     * double-checked locking requires.
     */
    private static volatile CarDaoHelper instance;
    private SQLiteDatabase database;
    private DaoSession2 daoSession;

    private CarDaoHelper()
    {
    }

    public static CarDaoHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (CarDaoHelper.class)
            {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (instance == null)
                {
                    instance = new CarDaoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 确认数据库内容不为空 (只有表头的例外)
     */

    public static boolean hasValidData(DaoSession2 daoSession) {
        Database carDatabase = daoSession.getCarDao().getDatabase();
        Cursor carCursor;
        // A raw SQLiteDatabase is queried through the NBS instrumentation wrapper; any other
        // Database is queried directly. The two queries below follow the same rule.
        if (!((Object) carDatabase instanceof SQLiteDatabase)) {
            carCursor = carDatabase.rawQuery("select max(ver) from Car",null);
        } else {
            carCursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) carDatabase, "select max(ver) from Car",null);
        }
        Database serialDatabase = daoSession.getSerialDao().getDatabase();
        Cursor serialCursor;
        if (!((Object) serialDatabase instanceof SQLiteDatabase)) {
            serialCursor = serialDatabase.rawQuery("select max(ver) from Serial",null);
        } else {
            serialCursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) serialDatabase, "select max(ver) from Serial",null);
        }
        Database masterDatabase = daoSession.getMasterBrandDao().getDatabase();
        Cursor masterCursor;
        if (!((Object) masterDatabase instanceof SQLiteDatabase)) {
            masterCursor = masterDatabase.rawQuery("select max(ver) from MasterBrand",null);
        } else {
            masterCursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) masterDatabase, "select max(ver) from MasterBrand",null);
        }
        // Each value stays 0 when its cursor has no first row.
        int max_ver_car = 0;
        int max_ver_serial = 0;
        int max_ver_master = 0;
        try {
            if(carCursor.moveToFirst()){
                max_ver_car = carCursor.getInt(0);
            }
            if(serialCursor.moveToFirst()){
                max_ver_serial = serialCursor.getInt(0);
            }
            if(masterCursor.moveToFirst()) {
                max_ver_master = masterCursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Errors while closing are ignored, so they cannot change the result already chosen.
            try {
                if(carCursor != null){
                    carCursor.close();
                }
                if(serialCursor != null){
                    serialCursor.close();
                }
                if(masterCursor != null){
                    masterCursor.close();
                }
            } catch (Exception e) {

            }
        }

        // Every table must report a nonzero max ver; for example car 12, serial 0 and master 7
        // gives false.
        return max_ver_car != 0 && max_ver_serial != 0 && max_ver_master != 0;
    }

    public DaoSession2 getDaoSession()
    {
        return daoSession;
    }
    public SQLiteDatabase getDatabase2(){
        return database;
    }

    /**
     * 使用之前需要初始化数据库
     *
     * @param application
     */
    public void initDb(Context application)
    {
        try {
            YLog.d("greenDAOcreateDb--->");
            int existDb = CarDbCopier.copyDbIfMissing(application);
            CarDaoOpenHelper helper = new CarDaoOpenHelper(application, "CarTree.db", null);
            database = helper.getWritableDatabase();

            daoSession = new DaoMaster2(helper.getWritableDb()).newSession();
            // Only a result of 0 from copyDbIfMissing leads to the data check; any other value
            // keeps the first session.
            if(existDb==0 && !hasValidData(daoSession)) {
                // The helper is closed before replaceDb runs, and both fields are then reassigned
                // from a new helper on the same file name.
                helper.close();
                CarDbCopier.replaceDb(application);
                helper = new CarDaoOpenHelper(application, "CarTree.db", null);
                database = helper.getWritableDatabase();
                daoSession = new DaoMaster2(helper.getWritableDb()).newSession();
            }
        } catch (Exception e) {
            // Failures are only logged, so the fields may stay null or keep the first connection.
            e.printStackTrace();
            YLog.d("greenDAOcreateDb--->"+e.getMessage());
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData()
    {
        new CarDbUpdater().sync();
    }

    public void resetData() {
        CarDbStateFetcher.fetchCarDbState();
    }
}
