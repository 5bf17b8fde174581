/*
 * Wraps SerialDao with readiness checks and asynchronous greenDAO sessions. Saves, deletes and the
 * bulk update queue their work as a transaction on a new AsyncSession. Each query queues a read on
 * its own AsyncSession, and that session's listener passes the outcome to the KeyValueSink given
 * to the constructor under a fixed string key. Each public method other than the constructor first
 * checks CarDbCopier.isDbStateReady() and stops when it is false. The save and delete methods
 * return as soon as the work is queued, so a 1 or a serial id does not confirm that rows were
 * written. Query results arrive either as Serial rows with whiteImg filled from their SerialImg,
 * or as fresh instances of a caller-given subclass filled by copySerial.
 */
package presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralvadex.cardao.bean.Serial;
import com.ralvadex.cardao.bean.SerialImg;
import com.ralvadex.cardao.db.DaoSession2;
import com.ralvadex.cardao.db.SerialDao;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.drarono.cardaoadapter.CarDaoHelper;
import com.drarono.cardaoadapter.CarDbCopier;
import com.drarono.cardaoadapter.bean.Brand;
import com.drarono.library.ylog.YLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Holds two pieces of state, both set once by the constructor: the DAO used by every query and
 * queued write, and the sink that receives query results. A helper built while no DaoSession2
 * existed keeps both fields null for its whole life, because nothing else assigns them.
 */
@NBSInstrumented
public class SerialDaoHelper {

    /**
     * Null when the constructor found no DaoSession2. Query methods then return before queueing
     * anything. Queued write and delete runnables then return without touching the database,
     * although their callers have already been given a success value.
     */
    private SerialDao serialDao;
    /**
     * Receives every query result through put(key, value). Depending on the query and its outcome,
     * the value is a List, a single object or "". Each query listener checks it for null before
     * putting.
     */
    private KeyValueSink callback;

    /**
     * Reads the session from the CarDaoHelper singleton only once. If it is null, the method
     * returns before either field is assigned, so the passed callback is dropped as well. For
     * example, a helper built before the database session exists stays inert even after the
     * session appears later; only a newly built helper picks the session up.
     */
    public SerialDaoHelper(KeyValueSink callback) {
        DaoSession2 session2 = CarDaoHelper.getInstance().getDaoSession();
        if (session2 == null)
            return;
        serialDao = session2.getSerialDao();
        this.callback = callback;
    }

    /**
     * Queues insertOrReplace for one row and returns its serial id right away. The id comes from
     * the passed object, not from the database, because the write may not have run yet. Returns -1
     * when the database is not ready, or when fetching the session, queueing or reading the id
     * throws, for example when getDaoSession() returns null at this moment.
     */
    public long saveSerial(final Serial serial) {
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            // A new AsyncSession is started for every call, and runInTx only enqueues the
            // runnable. The transaction therefore runs later on greenDAO's executor thread, and
            // any exception inside it is not seen by this catch.
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (serialDao == null)
                        return;
                    serialDao.insertOrReplace(serial);
                }
            });
            return serial.getSerialId();
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Queues all passed rows as one insertOrReplaceInTx inside a single transaction, so an empty
     * argument list queues a transaction with nothing to write. Returns 1 once queued, not a row
     * count, and -1 when the database is not ready or queueing throws.
     */
    public <T extends Serial> int saveSerials(final T... serials) {
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (serialDao == null)
                        return;
                    serialDao.insertOrReplaceInTx(serials);
                }
            });
            return 1;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Same queued replace as saveSerials but for a List, with a completion listener added to the
     * session. Of the writes here, it is the only one that logs its outcome. A queueing exception
     * is printed and logged by the catch, and the method still returns -1.
     */
    public int saveSerialList(final List<Serial> serials) {
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            AsyncSession session = CarDaoHelper.getInstance().getDaoSession().startAsyncSession();
            session.runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (serialDao == null)
                        return;
                    serialDao.insertOrReplaceInTx(serials);
                }
            });

            session.setListener(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    // getThrowable() is null after a successful transaction, giving the log text
                    // "completed"; otherwise the throwable's message is logged.
                    YLog.d("AsyncOperation", operation.getThrowable() == null ? "completed" : operation.getThrowable().getMessage());
                }
            });
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            YLog.d("sssssss", e.getMessage());
        }
        return -1;
    }

    /**
     * 根据品牌ID查询车系
     */
    public <T extends Serial> void querySerialMaster(final Long brandId, final Class<T> clazz) {
        // Both early returns happen before any listener exists, so the sink receives nothing at
        // all under "query_serial_master", not even "".
        if (!CarDbCopier.isDbStateReady()) {
            return;
        }
        if (serialDao == null)
            return;
        try {
            // Each query gets its own session, so the listener set below only sees this one
            // query's completion.
            AsyncSession session = CarDaoHelper.getInstance().getDaoSession().startAsyncSession();
            // The listener is attached before queryList queues the read, so the completion cannot
            // arrive before there is a listener to receive it. greenDAO calls it on its executor
            // thread, so callback.put runs off the calling thread.
            session.setListener(new AsyncOperationListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    // When isCompletedSucessfully() is false, the key receives "" instead of a
                    // list. Readers of "query_serial_master" therefore have to check the value's
                    // type.
                    if (operation.isCompletedSucessfully()) {
                        // queryList yields a List of Serial rows, possibly empty. An empty list is
                        // still put under the key, while a null result sends nothing.
                        List<Serial> serials = (List<Serial>) operation.getResult();
                        // Compares classes exactly: only Serial.class itself takes the in-place
                        // path, and any subclass, even one adding nothing, gets fresh copies. For
                        // example, querySerialMaster(7L, Serial.class) hands back the loaded rows
                        // themselves, while passing a subclass yields a new list of that subclass.
                        if (clazz == Serial.class) {
                            if (null != callback && serials != null) {
                                for (Serial serial : serials) {
                                    // Fills whiteImg on each loaded row from its related
                                    // SerialImg, or with "" when there is none, overwriting
                                    // whatever whiteImg the row carried.
                                    SerialImg serialImg = serial.getSerialImg();
                                    serial.setWhiteImg(serialImg == null ? "" : serialImg.getWhiteImg());
                                }
                                callback.put("query_serial_master", serials);
                            }
                        } else {
                            if (null != callback && serials != null) {
                                // Builds copies through clazz.newInstance(), which needs an
                                // accessible no-argument constructor. If that call throws one of
                                // the caught exceptions, the loop stops at that row, and the list
                                // built so far, possibly empty, is still put under the key.
                                List<T> newSerials = new ArrayList<>();
                                try {
                                    for (Serial serial : serials) {
                                        T t = clazz.newInstance();
                                        copySerial(serial, t);
                                        newSerials.add(t);
                                    }
                                } catch (InstantiationException | IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                                callback.put("query_serial_master", newSerials);
                            }
                        }
                    } else {
                        if (null != callback) {
                            callback.put("query_serial_master", "");
                        }
                    }
                }
            });
            // Selects rows whose brandId equals the given id and sorts them by the sort column
            // ascending. The empty WhereCondition array only fills the varargs slot.
            session.queryList(serialDao.queryBuilder()
                    .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                    .orderAsc(SerialDao.Properties.sort).build());
        } catch (Exception e) {
        }
    }

    /**
     * 根据品牌ID以及销维状态查询车系
     */
    public <T extends Serial> void querySerialSaleStatus(final Long brandId, final String saleStatus, final Class<T> clazz) {
        // Same flow and result handling as querySerialMaster, but under the key
        // "query_serial_sale_status". Here too, the early returns send nothing.
        if (!CarDbCopier.isDbStateReady()) {
            return;
        }
        if (serialDao == null)
            return;
        try {
            AsyncSession session = CarDaoHelper.getInstance().getDaoSession().startAsyncSession();
            session.setListener(new AsyncOperationListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    // A false isCompletedSucessfully() sends "" under "query_serial_sale_status".
                    if (operation.isCompletedSucessfully()) {
                        List<Serial> serials = (List<Serial>) operation.getResult();
                        if (clazz == Serial.class) {
                            if (null != callback && serials != null) {
                                for (Serial serial : serials) {
                                    SerialImg serialImg = serial.getSerialImg();
                                    serial.setWhiteImg(serialImg == null ? "" : serialImg.getWhiteImg());
                                }
                                callback.put("query_serial_sale_status", serials);
                            }
                        } else {
                            if (null != callback && serials != null) {
                                List<T> newSerials = new ArrayList<>();
                                try {
                                    for (Serial serial : serials) {
                                        T t = clazz.newInstance();
                                        copySerial(serial, t);
                                        newSerials.add(t);
                                    }
                                } catch (InstantiationException | IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                                callback.put("query_serial_sale_status", newSerials);
                            }
                        }
                    } else {
                        if (null != callback) {
                            callback.put("query_serial_sale_status", "");
                        }
                    }
                }
            });
            // brandId and saleStatus must both match, because conditions passed to where are
            // joined with AND. saleStatus is compared against the string exactly as passed in.
            session.queryList(serialDao.queryBuilder()
                    .where(SerialDao.Properties.brandId.eq(brandId),
                            new WhereCondition[]{SerialDao.Properties.saleStatus.eq(saleStatus)})
                    .orderAsc(SerialDao.Properties.sort).build());
        } catch (Exception e) {
        }
    }

    /**
     * 根据品牌ID查询车系
     */
    public <T extends Serial> void querySerialSaleStatusSource(final Long brandId, final int source, int
            masterId, final Class<T> clazz) {
        // Reads source as a set of bit flags, where each of 1, 2, 4 and 8 stands for one
        // saleStatus value, and selects this brand's rows whose saleStatus matches any set flag.
        // For example, source 13 is 8 + 4 + 1, so the query matches saleStatus "1", "4" or "8".
        // Results go under "query_serial_sale_status_source". A failed query sends "", and the
        // early returns send nothing.
        if (!CarDbCopier.isDbStateReady()) {
            return;
        }
        if (serialDao == null)
            return;
        // The start and end log lines are written only while CarDbCopier.dbCopied is set. The end
        // line is written only when a non-null list reached a non-null sink, so a failed query
        // logs a start with no end.
        if (CarDbCopier.dbCopied) {
            YLog.d("DaoHelper", "querySerialStart");
        }
        try {
            AsyncSession session = CarDaoHelper.getInstance().getDaoSession().startAsyncSession();
            session.setListener(new AsyncOperationListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()) {
                        List<Serial> serials = (List<Serial>) operation.getResult();
                        if (clazz == Serial.class) {
                            if (null != callback && serials != null) {
                                for (Serial serial : serials) {
                                    SerialImg serialImg = serial.getSerialImg();
                                    serial.setWhiteImg(serialImg == null ? "" : serialImg.getWhiteImg());
                                }
                                callback.put("query_serial_sale_status_source", serials);
                                if (CarDbCopier.dbCopied) {
                                    YLog.d("DaoHelper", "querySerialEnd");
                                }
                            }
                        } else {
                            if (null != callback && serials != null) {
                                List<T> newSerials = new ArrayList<>();
                                try {
                                    for (Serial serial : serials) {
                                        T t = clazz.newInstance();
                                        copySerial(serial, t);
                                        newSerials.add(t);
                                    }
                                } catch (InstantiationException | IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                                callback.put("query_serial_sale_status_source", newSerials);
                                if (CarDbCopier.dbCopied) {
                                    YLog.d("DaoHelper", "querySerialEnd");
                                }
                            }
                        }
                    } else {
                        if (null != callback) {
                            callback.put("query_serial_sale_status_source", "");
                        }
                    }
                }
            });
            // A single flag is turned into its decimal string, so source 4 matches saleStatus "4".
            if (source == 1 || source == 2 || source == 4 || source == 8) {
                session.queryList(serialDao.queryBuilder()
                        .where(SerialDao.Properties.brandId.eq(brandId),
                                new WhereCondition[]{SerialDao.Properties.saleStatus.eq("" + source)})
                        .orderAsc(SerialDao.Properties.sort).build());
            } else {
                // 组合状态：任一状态满足即可
                if (source == 3) {
                    // For combined flags, whereOr adds one OR group that is ANDed with the brand
                    // condition. For source 3 (1 + 2) this gives brandId = ? AND (saleStatus = '1'
                    // OR saleStatus = '2').
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("2"),
                                    new WhereCondition[0])// 1、2
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 5) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("4"),
                                    new WhereCondition[0])// 1、4
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 6) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("2"),
                                    SerialDao.Properties.saleStatus.eq("4"),
                                    new WhereCondition[0])// 2、4
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 7) {
                    // Three flags need the third condition in the trailing array, since whereOr
                    // takes two fixed conditions before its varargs; source 7 is 1 + 2 + 4.
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("2"),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq("4")})//  1,2,4
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 9) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("8"),
                                    new WhereCondition[0])// 1,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 10) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("2"),
                                    SerialDao.Properties.saleStatus.eq("8"),
                                    new WhereCondition[0])// 2,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 11) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("2"),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq("8")})// 1,2,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 12) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("4"),
                                    SerialDao.Properties.saleStatus.eq("8"),
                                    new WhereCondition[0])// 4,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 13) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("4"),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq("8")})// 1,4,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 14) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("2"),
                                    SerialDao.Properties.saleStatus.eq("4"),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq("8")})// 2,4,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 15) {
                    // Source 15 sets all four flags, so a saleStatus of "1", "2", "4" or "8"
                    // matches.
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId), new WhereCondition[0])
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("2"),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq("4"),
                                            SerialDao.Properties.saleStatus.eq("8")})// 1，2,4,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else {
                    // Any source outside 1 to 15, such as 0, 16 or a negative number, is compared
                    // to saleStatus as the int itself rather than as a string, with no flag
                    // decoding.
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq(source)})// 其他直接查询
                            .orderAsc(SerialDao.Properties.sort).build());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 根据品牌ID、source查询车系
     */
    public <T extends Serial> void querySerialMasterNewEnergySaleStatusSource(final Long brandId, final int
            source, int masterId, final Class<T> clazz) {
        // Same flag rules as querySerialSaleStatusSource, with NewEnergy compared against 1 added
        // to every query. Results go under "query_serial_master_new_energy_sale_status_source",
        // and "" is sent when isCompletedSucessfully() is false.
        if (!CarDbCopier.isDbStateReady()) {
            return;
        }
        if (serialDao == null)
            return;
        if (CarDbCopier.dbCopied) {
            YLog.d("DaoHelper", "querySerialStart");
        }
        try {
            AsyncSession session = CarDaoHelper.getInstance().getDaoSession().startAsyncSession();
            session.setListener(new AsyncOperationListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()) {
                        List<Serial> serials = (List<Serial>) operation.getResult();
                        if (clazz == Serial.class) {
                            if (null != callback && serials != null) {
                                for (Serial serial : serials) {
                                    SerialImg serialImg = serial.getSerialImg();
                                    serial.setWhiteImg(serialImg == null ? "" : serialImg.getWhiteImg());
                                }
                                callback.put("query_serial_master_new_energy_sale_status_source", (serials));
                                if (CarDbCopier.dbCopied) {
                                    YLog.d("DaoHelper", "querySerialEnd");
                                }
                            }
                        } else {
                            if (null != callback && serials != null) {
                                List<T> newSerials = new ArrayList<>();
                                try {
                                    for (Serial serial : serials) {
                                        T t = clazz.newInstance();
                                        copySerial(serial, t);
                                        newSerials.add(t);
                                    }
                                } catch (InstantiationException | IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                                callback.put("query_serial_master_new_energy_sale_status_source", (newSerials));
                                if (CarDbCopier.dbCopied) {
                                    YLog.d("DaoHelper", "querySerialEnd");
                                }
                            }
                        }
                    } else {
                        if (null != callback) {
                            callback.put("query_serial_master_new_energy_sale_status_source", "");
                        }
                    }
                }
            });
            // For single flags, isNewEnergy = 1 joins brandId and saleStatus in the same AND list.
            // For example, source 2 gives brandId = ? AND saleStatus = '2' AND isNewEnergy = 1.
            if (source == 1 || source == 2 || source == 4 || source == 8) {
                session.queryList(serialDao.queryBuilder()
                        .where(SerialDao.Properties.brandId.eq(brandId),
                                new WhereCondition[]{SerialDao.Properties.saleStatus.eq("" + source),
                                        SerialDao.Properties.isNewEnergy.eq(1)})
                        .orderAsc(SerialDao.Properties.sort).build());
            } else {
                // 组合状态：任一状态满足即可
                if (source == 3) {
                    // For combined flags, isNewEnergy sits in the where list and the status OR
                    // group is ANDed after it. Source 3 gives brandId = ? AND isNewEnergy = 1 AND
                    // (saleStatus = '1' OR saleStatus = '2').
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("2"),
                                    new WhereCondition[0])// 1,2
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 5) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("4"),
                                    new WhereCondition[0])// 1,4
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 6) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("2"),
                                    SerialDao.Properties.saleStatus.eq("4"),
                                    new WhereCondition[0])// 2,4
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 7) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("2"),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq("4")})//  1,2,4
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 9) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("8"),
                                    new WhereCondition[0])// 1,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 10) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("2"),
                                    SerialDao.Properties.saleStatus.eq("8"),
                                    new WhereCondition[0])// 2,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 11) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("2"),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq("8")})// 1,2,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 12) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("4"),
                                    SerialDao.Properties.saleStatus.eq("8"),
                                    new WhereCondition[0])// 4,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 13) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("4"),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq("8")})// 1,4,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 14) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("2"),
                                    SerialDao.Properties.saleStatus.eq("4"),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq("8")})// 2,4,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else if (source == 15) {
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.isNewEnergy.eq(1)})
                            .whereOr(SerialDao.Properties.saleStatus.eq("1"),
                                    SerialDao.Properties.saleStatus.eq("2"),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq("4"),
                                            SerialDao.Properties.saleStatus.eq("8")})// 1，2,4,8
                            .orderAsc(SerialDao.Properties.sort).build());
                } else {
                    // Outside 1 to 15, the int source is compared directly, still together with
                    // isNewEnergy = 1.
                    session.queryList(serialDao.queryBuilder()
                            .where(SerialDao.Properties.brandId.eq(brandId),
                                    new WhereCondition[]{SerialDao.Properties.saleStatus.eq(source),
                                            SerialDao.Properties.isNewEnergy.eq(1)})//其他
                            .orderAsc(SerialDao.Properties.sort).build());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads rows from every brand whose arStatus is true, sorted by sort. It delivers them under
     * "query_serial_ar" with the same in-place or copy handling as the other list queries. A
     * failed query sends "", and the early returns send nothing.
     */
    public <T extends Serial> void querySerialAr(final Class<T> clazz) {
        if (!CarDbCopier.isDbStateReady()) {
            return;
        }
        if (serialDao == null)
            return;
        try {
            AsyncSession session = CarDaoHelper.getInstance().getDaoSession().startAsyncSession();
            session.setListener(new AsyncOperationListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()) {
                        List<Serial> serials = (List<Serial>) operation.getResult();
                        if (clazz == Serial.class) {
                            if (null != callback && serials != null) {
                                for (Serial serial : serials) {
                                    SerialImg serialImg = serial.getSerialImg();
                                    serial.setWhiteImg(serialImg == null ? "" : serialImg.getWhiteImg());
                                }
                                callback.put("query_serial_ar", serials);
                            }
                        } else {
                            if (null != callback && serials != null) {
                                List<T> newSerials = new ArrayList<>();
                                try {
                                    for (Serial serial : serials) {
                                        T t = clazz.newInstance();
                                        copySerial(serial, t);
                                        newSerials.add(t);
                                    }
                                } catch (InstantiationException | IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                                callback.put("query_serial_ar", newSerials);
                            }
                        }
                    } else {
                        if (null != callback) {
                            callback.put("query_serial_ar", "");
                        }
                    }
                }
            });
            session.queryList(serialDao.queryBuilder()
                    .where(SerialDao.Properties.arStatus.eq(true), new WhereCondition[0])
                    .orderAsc(SerialDao.Properties.sort).build());
        } catch (Exception e) {
        }
    }

    /**
     * 根据ID查询Serial
     */
    public <T extends Serial> void querySerialOne(final Long id, final Class<T> clazz) {
        // Delivers a single Serial under "query_serial_one", not a list. "" is sent only when
        // isCompletedSucessfully() is false.
        if (!CarDbCopier.isDbStateReady()) {
            // As in the list queries, a database that is not ready or a missing DAO ends the call
            // before anything is queued, so no value is put.
            return;
        }
        if (serialDao == null)
            return;
        try {
            AsyncSession session = CarDaoHelper.getInstance().getDaoSession().startAsyncSession();
            session.setListener(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()) {
                        // queryUnique yields one Serial or null. When no row has this serialId,
                        // the result is null and nothing is put, so an unknown id gets no answer
                        // rather than "".
                        Serial serial = (Serial) operation.getResult();
                        if (clazz == Serial.class) {
                            if (null != callback && serial != null) {
                                SerialImg serialImg = serial.getSerialImg();
                                serial.setWhiteImg(serialImg == null ? "" : serialImg.getWhiteImg());
                                callback.put("query_serial_one", serial);
                            }
                        } else {
                            if (null != callback && serial != null) {
                                // Here the put sits inside the try, so a newInstance that throws
                                // one of the caught exceptions sends nothing under the key.
                                try {
                                    T t = clazz.newInstance();
                                    copySerial(serial, t);
                                    callback.put("query_serial_one", t);
                                } catch (InstantiationException | IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        if (null != callback) {
                            callback.put("query_serial_one", "");
                        }
                    }
                }
            });
            // Matches on the serialId column; the result has no ordering because at most one row
            // is expected.
            session.queryUnique(serialDao.queryBuilder()
                    .where(SerialDao.Properties.serialId.eq(id), new WhereCondition[0]).build());
        } catch (Exception e) {
        }
    }

    /**
     * 删除指定Serial数据
     */
    public int deleteSerial(final Serial serial) {
        // Queues a delete of this entity and returns 1 once queued; it does not report whether a
        // row was actually removed. A return of -1 means the database was not ready or queueing
        // threw.
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (serialDao == null)
                        return;
                    serialDao.delete(serial);
                }
            });
            return 1;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 批量删除Serial
     */
    public int deleteSerials(final Serial... serials) {
        // Deletes all passed entities in one queued transaction. Returns 1 once queued, or -1 when
        // the database is not ready or queueing fails.
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (serialDao == null)
                        return;
                    serialDao.deleteInTx(serials);
                }
            });
            return 1;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 批量删除，通过List删除
     */
    public int deleteSerialList(final List<Serial> serials) {
        // List form of deleteSerials, with the same queued transaction and the same return values.
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (serialDao == null)
                        return;
                    serialDao.deleteInTx(serials);
                }
            });
            return 1;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Returns the highest ver in the Serial table through a synchronous raw query on the calling
     * thread, unlike the queued methods. It returns 0 when the database is not ready, when the
     * cursor has no first row, or on any exception. A 0 result therefore cannot tell a failed read
     * from a real version 0.
     */
    public static int getMaxVer() {
        if (!CarDbCopier.isDbStateReady()) {
            return 0;
        }
        int ver = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = CarDaoHelper.getInstance().getDatabase2();
            // db is declared as SQLiteDatabase, so for any non-null db the
            // NBSSQLiteInstrumentation branch runs. A null db fails the instanceof test, and the
            // call in the else branch then throws, which the catch turns into 0.
            if (db instanceof SQLiteDatabase) {
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db,
                        "select max(ver) from Serial", null);
            } else {
                cursor = db.rawQuery("select max(ver) from " +
                        "Serial", null);
            }
            // An aggregate without GROUP BY returns one row even for an empty table, so
            // moveToFirst() normally succeeds; column 0 holds the maximum.
            if (cursor.moveToFirst()) {
                ver = cursor.getInt(0);
            }
            return ver;
        } catch (Exception e) {
            return 0;
        } finally {
            // Closing in finally releases the cursor on both the return path and the exception
            // path. Errors from close() are swallowed so they cannot replace the value already
            // being returned.
            try {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 根据主键删除指定Serial
     */
    public int deleteSerialByKey(final Long id) {
        // Queues deleteByKey for one primary key. Returns 1 once queued, or -1 when the database
        // is not ready or queueing throws.
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (serialDao == null)
                        return;
                    serialDao.deleteByKey(id);
                }
            });
            return 1;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 根据多个主键删除指定的Serials
     */
    public int deleteSerialByKeys(final Long... ids) {
        // Deletes all given keys in one queued transaction; the result only reflects queueing.
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (serialDao == null)
                        return;
                    serialDao.deleteByKeyInTx(ids);
                }
            });
            return 1;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 根据多个主键删除指定的Serials 通过list删除
     */
    public int deleteSerialByKeyList(final List<Long> ids) {
        // List form of deleteSerialByKeys, with the same queued transaction and return values.
        if (!CarDbCopier.isDbStateReady()) {
            return -1;
        }
        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (serialDao == null)
                        return;
                    serialDao.deleteByKeyInTx(ids);
                }
            });
            return 1;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Flattens the serials of all brands, stamps each with its brand's id and name, and numbers
     * them for sort. It then queues an upsert and hands their white images to SerialImgRepository.
     * The passed Serial objects are changed in place. There is no try here, so a null brandList,
     * or a brand whose getSerialList() returns null, throws to the caller.
     */
    public void updateSerialList(List<? extends Brand<? extends Serial>> brandList) {
        if (!CarDbCopier.isDbStateReady()) {
            return;
        }
        if (CarDbCopier.dbCopied) {
            YLog.d("DaoHelper", "updateSerial start");
        }
        List<Serial> serialList = new ArrayList<>();
        List<SerialImg> serialImgList = new ArrayList<>();
        for (Brand<? extends Serial> brand : brandList) {
            List<? extends Serial> list = brand.getSerialList();
            for (Serial serial : list) {
                // Each serial takes the id and name of the brand whose list holds it, overwriting
                // the values it carried.
                serial.setBrandId(brand.getBrandId());
                serial.setBrandName(brand.getBrandName());
            }
            serialList.addAll(list);
        }
        // sort is the position in the flattened list, counted from 1 across all brands, so the
        // brand order in brandList decides it. With 3 serials in the first brand and 2 in the
        // second, the second brand's serials get sort 4 and 5. Queries order by this value.
        for (int i = 0; i < serialList.size(); i++) {
            Serial serial = serialList.get(i);
            serial.setSort(i + 1);
            // One SerialImg per serial, holding only its serialId and current whiteImg.
            SerialImg serialImg = new SerialImg();
            serialImg.setSerialId(serial.getSerialId());
            serialImg.setWhiteImg(serial.getWhiteImg());
            serialImgList.add(serialImg);
        }
        // upsertSerials only queues its transaction and its result is not checked, so the serial
        // rows may not be written yet when the image update starts on the next lines.
        upsertSerials(serialList);
        SerialImgRepository serialImgRepository = new SerialImgRepository(null);
        serialImgRepository.updateWhiteImgs(serialImgList);
    }

    /**
     * Inside one queued transaction, splits the incoming serials by serialId into rows that
     * already exist and new ones. Existing rows take only the eight fields listed below from the
     * incoming object, so columns such as serialName, masterId, arStatus and ver keep their stored
     * values. New serials are inserted whole. Returns 1 once queued, or -1 if queueing throws.
     * Unlike the public methods, it does not check readiness.
     */
    private int upsertSerials(final List<Serial> serials) {
        try {
            CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (serialDao == null)
                        return;
                    List<Serial> insertList = new ArrayList<>();
                    List<Serial> updataList = new ArrayList<>();
                    for (Serial serial : serials) {
                        // load looks the row up by key, here the serialId. Inserts run only after
                        // this loop, so a new id that appears twice in the input lands in
                        // insertList twice.
                        Serial dbSerial = serialDao.load(serial.getSerialId());
                        if (dbSerial != null) {
                            dbSerial.setBrandId(serial.getBrandId());
                            dbSerial.setBrandName(serial.getBrandName());
                            dbSerial.setAllSpell(serial.getAllSpell());
                            dbSerial.setWhiteImg(serial.getWhiteImg());
                            dbSerial.setInitial(serial.getInitial());
                            dbSerial.setSort(serial.getSort());
                            dbSerial.setReferPrice(serial.getReferPrice());
                            dbSerial.setSaleStatus(serial.getSaleStatus());
                            updataList.add(dbSerial);
                        } else {
                            insertList.add(serial);
                        }
                    }
                    // Updates run before inserts, and both belong to the surrounding transaction.
                    // A failure in either one rolls back the whole batch and skips the end log
                    // line.
                    serialDao.updateInTx(updataList);
                    serialDao.insertInTx(insertList);
                    if (CarDbCopier.dbCopied) {
                        YLog.d("DaoHelper", "updateSerial end");
                    }
                }
            });
            return 1;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Copies the row's columns one by one onto t, which lets a caller-defined subclass of Serial
     * carry query results; a null source or target leaves t untouched. Fields not set here,
     * including any added by the subclass, keep the values from its constructor.
     */
    private <T extends Serial> void copySerial(Serial serial, T t) {
        if (serial == null || t == null) {
            return;
        }
        t.setSerialId(serial.getSerialId());
        t.setAllSpell(serial.getAllSpell());
        t.setArNode(serial.getArNode());
        t.setArStatus(serial.getArStatus());
        t.setBrandId(serial.getBrandId());
        t.setBrandName(serial.getBrandName());
        t.setCarMarket(serial.getCarMarket());
        t.setCarNum(serial.getCarNum());
        t.setInitial(serial.getInitial());
        t.setMasterId(serial.getMasterId());
        t.setMasterName(serial.getMasterName());
        t.setModelTags(serial.getModelTags());
        t.setModelTagsStatic(serial.getModelTagsStatic());
        t.setReferPrice(serial.getReferPrice());
        t.setSaleStatus(serial.getSaleStatus());
        t.setSerialName(serial.getSerialName());
        t.setSort(serial.getSort());
        t.setVer(serial.getVer());
        // whiteImg prefers the row's own non-empty value, then falls back to its SerialImg, then
        // to "". A row with whiteImg "" and a SerialImg holding "a.png" gives "a.png", while a
        // null whiteImg and no SerialImg gives "". TextUtils.isEmpty treats null and "" alike.
        String whiteImg = serial.getWhiteImg();
        if (TextUtils.isEmpty(whiteImg)) {
            SerialImg serialImg = serial.getSerialImg();
            t.setWhiteImg(serialImg == null ? "" : serialImg.getWhiteImg());
        } else {
            t.setWhiteImg(whiteImg);
        }
    }
}
