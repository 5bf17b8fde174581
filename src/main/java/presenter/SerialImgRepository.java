/*
 * Repository for the SerialImg table that sits on the shared DAO session. Every operation first
 * checks that the copied car database is ready and returns a fixed failure value when it is not.
 * Writes queue a transaction on a fresh async session and report success as soon as it is queued,
 * not when it finishes. Async queries deliver their results through the KeyValueSink under fixed
 * keys. getMaxVersion reads the raw database directly.
 */
package presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvadex.cardao.bean.SerialImg;
import com.ralvadex.cardao.db.DaoSession2;
import com.ralvadex.cardao.db.SerialImgDao;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.drarono.cardaoadapter.CarDaoHelper;
import com.drarono.cardaoadapter.CarDbCopier;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

/**
 * SerialImgRepository 读写SerialImg表
 */
@NBSInstrumented
public class SerialImgRepository {

    /**
     * Stays null when the constructor finds no DAO session; every operation then returns early.
     */
    private SerialImgDao dao;
    /**
     * Receives async query results under the keys "query_serial_img_one" and "query_serial_img".
     */
    private KeyValueSink callback;

    /**
     * 构造函数，设置dao对象和查询结果的回调
     * @param callback 查询结果回调
     */
    public SerialImgRepository(KeyValueSink callback) {
        DaoSession2 daoSession2 = CarDaoHelper.getInstance().getDaoSession();
        // Without a session the callback is not stored either, so async queries on this instance
        // never report anything.
        if (daoSession2 == null) {
            return;
        }
        dao = daoSession2.getSerialImgDao();
        this.callback = callback;
    }

    /**
     * 异步插入
     * @param serialImg 要插入的SerialImg
     * @return serialId，失败时返回-1
     */
    public long insert(final SerialImg serialImg) {
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            // runInTx only queues the work on the async session, so the insert has not run yet
            // when this method returns.
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (dao == null) {
                        return;
                    }
                    dao.insert(serialImg);
                }
            });
            // The id returned is whatever serialImg held at call time. The catch covers failures
            // to start or queue the session, not errors raised later inside the transaction.
            return serialImg.getSerialId();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 更新或插入
     * @param serialImgs
     * @return 成功返回1，失败返回-1
     */
    public int insertOrReplace(final SerialImg... serialImgs) {
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (dao == null) {
                        return;
                    }
                    // A row whose key already exists is replaced, and the others are inserted, in
                    // one transaction.
                    dao.insertOrReplaceInTx(serialImgs);
                }
            });
            // A return of 1 means only that the transaction was queued.
            return 1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 更新已存在记录的whiteImg
     * @param serialImgs
     * @return 成功返回1，失败返回-1
     */
    public int updateWhiteImgs(final List<SerialImg> serialImgs) {
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }

        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (dao == null) {
                        return;
                    }
                    // Each row is loaded by serialId, and serialIds with no stored row are skipped
                    // rather than inserted.
                    for (SerialImg serialImg : serialImgs) {
                        SerialImg findSerialImg = (SerialImg) dao.load(serialImg.getSerialId());
                        if (findSerialImg != null) {
                            // Only whiteImg is copied onto the stored row; its other columns keep
                            // their stored values.
                            findSerialImg.setWhiteImg(serialImg.getWhiteImg());
                            dao.update(findSerialImg);
                        }
                    }
                }
            });
            return 1;
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * 更新已存在记录的whiteImg
     * @param serialImg
     * @return 成功返回1，失败返回-1
     */
    public int updateWhiteImg(final SerialImg serialImg) {
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }

        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (dao == null) {
                        return;
                    }
                    // Same single-row path as updateWhiteImgs: a missing row leaves the table
                    // unchanged.
                    SerialImg findSerialImg = (SerialImg) dao.load(serialImg.getSerialId());
                    if (findSerialImg != null) {
                        findSerialImg.setWhiteImg(serialImg.getWhiteImg());
                        dao.update(findSerialImg);
                    }
                }
            });
            return 1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 更新或插入所有的SerialImg
     * @param serialImgs
     * @return 成功返回1，失败返回-1
     */
    public int insertOrReplaceAll(final List<SerialImg> serialImgs) {

        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (dao == null) {
                        return;
                    }
                    // Same queued write as insertOrReplace, but it takes a List instead of
                    // varargs.
                    dao.insertOrReplaceInTx(serialImgs);
                }
            });
            return 1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 按serialId删除
     * @param serialId
     * @return 成功返回1，失败返回-1
     */
    public int delete(final Long serialId) {
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }

        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (dao == null) {
                        return;
                    }
                    // Deleting a serialId that has no row still returns 1 once the delete is
                    // queued.
                    dao.deleteByKey(serialId);
                }
            });
            return 1;
        } catch (Exception e) {
            return -1;
        }

    }

    /**
     * 同步查询
     * @param serialId
     * @return 查询到的SerialImg
     */
    public SerialImg getSerialImg(Long serialId) {
        // When the database is not ready, callers get an empty SerialImg rather than null.
        if (!CarDbCopier.isDbStateReady()) {
            return new SerialImg();
        }
        if (dao == null) {
            return new SerialImg();
        }
        // This query runs synchronously on the calling thread; unique() returns null when no row
        // matches.
        return (SerialImg) dao.queryBuilder().where(SerialImgDao.Properties.serialId.eq(serialId)).build().unique();
    }

    /**
     * 异步查询serialId的SerialImg
     * @param serialId
     * @param clazz 返回的对象类型
     * @param <T> 返回的对象类型
     */
    public <T extends SerialImg> void queryOneAsync(Long serialId, final Class<T> clazz) {
        if (!CarDbCopier.isDbStateReady()) {
            return;
        }
        if (dao == null) {
            return;
        }

        try {
            AsyncSession asyncSession = CarDaoHelper.getInstance().getDaoSession().startAsyncSession();
            // The listener is set on this fresh session, so it fires only for the query queued
            // below.
            asyncSession.setListener(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()) {
                        SerialImg serialImg = (SerialImg) operation.getResult();
                        // An exact SerialImg class passes the loaded entity through. A subclass
                        // gets a new instance with the six fields copied; when no row matched, the
                        // copy is skipped and a blank instance is delivered.
                        if (clazz.equals(SerialImg.class)) {
                            if (null != callback) {
                                callback.put("query_serial_img_one", serialImg);
                            }
                        } else {
                            if (null != callback) {
                                try {
                                    T findT = clazz.newInstance();
                                    copyFields(serialImg, findT);
                                    callback.put("query_serial_img_one", findT);
                                } catch (InstantiationException | IllegalAccessException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } else {
                        if (null != callback) {
                            // A failed query is signalled by an empty string under the same key,
                            // so receivers must check the value's type.
                            callback.put("query_serial_img_one", "");
                        }
                    }
                }
            });

            asyncSession.queryUnique(dao.queryBuilder()
                    .where(SerialImgDao.Properties.serialId.eq(serialId))
                    .build());
        } catch (Exception e) {

        }
    }


    /**
     * 异步查询所有的SerialImg
     * @param clazz 返回的对象类型
     * @param <T> 返回的对象类型
     */
    public <T extends SerialImg> void queryAllAsync(final Class<T> clazz) {
        if (!CarDbCopier.isDbStateReady()) {
            return;
        }
        if (dao == null) {
            return;
        }

        try {
            AsyncSession asyncSession = CarDaoHelper.getInstance().getDaoSession().startAsyncSession();
            asyncSession.setListener(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()) {
                        List<SerialImg> results = (List<SerialImg>) operation.getResult();
                        if (clazz.equals(SerialImg.class)) {
                            if (null != callback) {
                                callback.put("query_serial_img", results);
                            }
                        } else {
                            if (null != callback) {
                                List<T> finalList = new ArrayList<>();
                                // Rows whose subclass instance cannot be created are left out, so
                                // the list delivered can be shorter than the table.
                                for (SerialImg serialImg : results) {
                                    try {
                                        T finalT = clazz.newInstance();
                                        copyFields(serialImg, finalT);
                                        finalList.add(finalT);
                                    } catch (InstantiationException | IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                callback.put("query_serial_img", finalList);

                            }
                        }
                    } else {
                        if (null != callback) {
                            // As with the single query, failure is reported as an empty string
                            // under the list key.
                            callback.put("query_serial_img", "");
                        }
                    }
                }
            });

            asyncSession.queryList(dao.queryBuilder().build());
        } catch (Exception e) {

        }
    }


    /**
     * 查询最大的ver
     * @return 最大的ver，失败时返回0
     */
    public static int getMaxVersion() {
        // This method is static and reads the raw database, so it needs no DAO or callback; 0
        // means either not ready or failed.
        if (!CarDbCopier.isDbStateReady()) {
            return 0;
        }

        Cursor cursor = null;
        int id = 0;
        try {
            SQLiteDatabase database = CarDaoHelper.getInstance().getDatabase2();
            // The declared type makes this check true for any non-null database; a null one
            // reaches the else branch, throws, and is caught, returning 0.
            if ((database instanceof SQLiteDatabase)) {
                cursor = NBSSQLiteInstrumentation.rawQuery(((SQLiteDatabase) database), "select max(ver) from SerialImg", null);
            } else {
                cursor = database.rawQuery("select max(ver) from SerialImg", null);
            };
            // max() always returns exactly one row, so moveToFirst succeeds even when the table is
            // empty.
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
        } catch (Exception e) {
            return 0;
        } finally {
            // The cursor is closed on every path, and an error during close is ignored.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return id;
    }

    /**
     * Copies the six mapped columns; a null on either side leaves the target untouched.
     */
    private <T extends SerialImg> void copyFields(SerialImg serialImg, T findT) {
        if (null == serialImg || null == findT) {
            return;
        }
        findT.setCoverImg(serialImg.getCoverImg());
        findT.setImgsNum(serialImg.getImgsNum());
        findT.setSerialId(serialImg.getSerialId());
        findT.setVer(serialImg.getVer());
        findT.setVrImg(serialImg.getVrImg());
        findT.setWhiteImg(serialImg.getWhiteImg());
    }
}
