/*
 * Gives reactive create, read, update and delete access to EvaluationInfo rows through the
 * greenDAO EvaluationInfoDao held by the InteractionDatabase singleton. Nearly every method wraps
 * a single DAO call in Observable.create, so no database work happens until something subscribes,
 * and it then runs on that subscriber's thread. Each wrapped call first checks that
 * getActivateDb() returns 1; otherwise the observable emits nothing at all. queryPage and
 * searchFiltered build paged queries, and setLimit chains count, a sorted load and deleteAll to
 * trim the table down to a row cap.
 */
package presenter;

import android.text.TextUtils;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.greendao.query.QueryBuilder;

import com.ralvadex.interaction.InteractionDatabase;
import com.ralvadex.interaction.dao.db.EvaluationInfoDao;
import com.ralvadex.interaction.daoadapter.CrudDao;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Implements the CrudDao contract keyed by Long ids and has no fields of its own, so all shared
 * state lives in the InteractionDatabase singleton.
 */
public class EvaluationRepository implements CrudDao<EvaluationInfo, Long> {
    /**
     * Emits the row id that greenDAO returns for the newly inserted entity, once per subscription.
     */
    @Override
    public Observable<Long> insert(final EvaluationInfo evaluationInfo) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                // The activation flag is read at subscription time, not when the Observable is
                // built, so a stored Observable follows later changes to the flag.
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    e.onNext(InteractionDatabase.getInstance().getEvaluationInfoDao().insert(evaluationInfo));
            }
        });
    }

    /**
     * Inserts the whole iterable in one transaction and emits no item, so a subscriber observes
     * only a possible error.
     */
    @Override
    public Observable<Void> insertAll(final Iterable<EvaluationInfo> entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().insertInTx(entities);
            }
        });
    }

    /**
     * Same transactional insert as insertAll, but takes varargs instead of an Iterable; it also
     * emits no item.
     */
    @Override
    public Observable<Void> insertMany(final EvaluationInfo... entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().insertInTx(entities);
            }
        });
    }

    /**
     * Uses insert-or-replace, so an entity whose key already exists overwrites that row instead of
     * failing on the key; emits the resulting row id.
     */
    @Override
    public Observable<Long> replace(final EvaluationInfo evaluationInfo) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    e.onNext(InteractionDatabase.getInstance().getEvaluationInfoDao().insertOrReplace(evaluationInfo));
            }
        });
    }

    @Override
    public Observable<Void> replaceMany(final EvaluationInfo... entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().insertOrReplaceInTx(entities);
            }
        });
    }

    /**
     * Writes with insert-or-replace in one transaction, so entities that have no row yet are
     * inserted as well as existing rows overwritten.
     */
    @Override
    public Observable<Void> updateAll(final Iterable<EvaluationInfo> entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().insertOrReplaceInTx(entities);
            }
        });
    }

    @Override
    public Observable<Void> remove(final EvaluationInfo evaluationInfo) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().update(evaluationInfo);
            }
        });
    }

    @Override
    public Observable<Void> removeMany(final EvaluationInfo... entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().updateInTx(entities);
            }
        });
    }

    @Override
    public Observable<Void> removeAll(final Iterable<EvaluationInfo> entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().updateInTx(entities);
            }
        });
    }

    @Override
    public Observable<Void> delete(final EvaluationInfo evaluationInfo) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().delete(evaluationInfo);
            }
        });
    }

    /**
     * Deletes by primary key without loading the row first; an id with no matching row deletes
     * nothing.
     */
    @Override
    public Observable<Void> deleteByKey(final Long id) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().deleteByKey(id);
            }
        });
    }

    /**
     * Deletes every given entity in one transaction; setLimit relies on this method to drop the
     * rows past its cap.
     */
    @Override
    public Observable<Void> deleteAll(final Iterable<EvaluationInfo> entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().deleteInTx(entities);
            }
        });
    }

    @Override
    public Observable<Void> deleteMany(final EvaluationInfo... entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    InteractionDatabase.getInstance().getEvaluationInfoDao().deleteInTx(entities);
            }
        });
    }

    /**
     * Loads the whole table into one list; with no rows the list is empty rather than null.
     */
    @Override
    public Observable<List<EvaluationInfo>> queryAll() {
        return Observable.create(new ObservableOnSubscribe<List<EvaluationInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EvaluationInfo>> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    e.onNext(InteractionDatabase.getInstance().getEvaluationInfoDao().loadAll());
            }
        });
    }

    /**
     * load returns null for an unknown id, and RxJava 2 rejects null items, so a missing row
     * reaches the subscriber as a NullPointerException in onError instead of as an item.
     */
    @Override
    public Observable<EvaluationInfo> queryByKey(final Long id) {
        return Observable.create(new ObservableOnSubscribe<EvaluationInfo>() {
            @Override
            public void subscribe(ObservableEmitter<EvaluationInfo> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    e.onNext(InteractionDatabase.getInstance().getEvaluationInfoDao().load(id));
            }
        });
    }

    /**
     * Builds the caller's QueryBuilder only at subscription time and takes the query instance for
     * the current thread via forCurrentThread, because greenDAO query objects are bound to the
     * thread that uses them.
     */
    @Override
    public Observable<List<EvaluationInfo>> query(final QueryBuilder<EvaluationInfo> builder) {
        return Observable.create(new ObservableOnSubscribe<List<EvaluationInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EvaluationInfo>> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    e.onNext(builder.build().forCurrentThread().list());
            }
        });
    }

    /**
     * unique returns null when nothing matches, which turns into onError as in queryByKey;
     * greenDAO's unique also throws when more than one row matches.
     */
    @Override
    public Observable<EvaluationInfo> queryOne(final QueryBuilder<EvaluationInfo> builder) {
        return Observable.create(new ObservableOnSubscribe<EvaluationInfo>() {
            @Override
            public void subscribe(ObservableEmitter<EvaluationInfo> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    e.onNext(builder.build().forCurrentThread().unique());
            }
        });
    }

    /**
     * Pages start at 1 and rows are ordered by DefaultSort ascending; offset is (page - 1) *
     * pageSize, so pageSize 20 and page 3 skip 40 rows and return at most rows 41 to 60.
     */
    @Override
    public Observable<List<EvaluationInfo>> queryPage(final int pageSize, final int page) {
        return Observable.create(new ObservableOnSubscribe<List<EvaluationInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EvaluationInfo>> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    e.onNext(InteractionDatabase.getInstance().getEvaluationInfoDao().queryBuilder()
                            .orderAsc(EvaluationInfoDao.Properties.DefaultSort)
                            .limit(pageSize)
                            .offset((page - 1) * pageSize)
                            .list());
            }
        });
    }

    /**
     * Each non-empty filter adds one where clause, and greenDAO joins repeated where calls with
     * AND, so a row must match every supplied filter; null or empty strings are skipped by
     * TextUtils.isEmpty.
     */
    public Observable<List<EvaluationInfo>> searchFiltered(final int pageSize, final int page,
                                                     final String orderId, final String brandName, final String categoryName,
                                                     final String brandId,final String sortKey) {
        return Observable.create(new ObservableOnSubscribe<List<EvaluationInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EvaluationInfo>> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1) {
                    QueryBuilder<EvaluationInfo> queryBuilder = InteractionDatabase.getInstance().getEvaluationInfoDao().queryBuilder();
                    // 动态构建查询条件
                    if (!TextUtils.isEmpty(orderId)) {
                        queryBuilder.where(com.ralvadex.interaction.dao.db.EvaluationInfoDao.Properties.OrderId.eq(orderId));
                    }
                    if (!TextUtils.isEmpty(brandName)) {
                        queryBuilder.where(com.ralvadex.interaction.dao.db.EvaluationInfoDao.Properties.BrandName.eq(brandName));
                    }
                    if (!TextUtils.isEmpty(categoryName)) {
                        // Only categoryName is a substring match: wrapping it in % makes LIKE
                        // accept any category containing that text, so a value of sedan also
                        // matches compact sedan.
                        queryBuilder.where(com.ralvadex.interaction.dao.db.EvaluationInfoDao.Properties.CategoryName.like("%" + categoryName + "%"));
                    }
                    if (!TextUtils.isEmpty(brandId)) {
                        queryBuilder.where(com.ralvadex.interaction.dao.db.EvaluationInfoDao.Properties.BrandId.eq(brandId));
                    }
                    // Only whether sortKey is empty matters; its text never enters the query, and
                    // a non-empty value switches ordering to the SortKey column, with the same
                    // paging arithmetic as queryPage.
                    if (!TextUtils.isEmpty(sortKey)) {
                        queryBuilder.orderAsc(EvaluationInfoDao.Properties.SortKey)
                                .limit(pageSize)
                                .offset((page - 1) * pageSize);
                    } else {
                        queryBuilder.orderAsc(EvaluationInfoDao.Properties.DefaultSort)
                                .limit(pageSize)
                                .offset((page - 1) * pageSize);
                    }
                    e.onNext(queryBuilder.list());
                }
            }
        });
    }

    /**
     * Returns a fresh builder at once, without the activation check, for callers to refine and
     * pass back into query or queryOne.
     */
    @Override
    public QueryBuilder<EvaluationInfo> createQuery() {
        return InteractionDatabase.getInstance().getEvaluationInfoDao().queryBuilder();
    }

    /**
     * Counts rows with a COUNT query rather than loading them; setLimit starts its chain from this
     * emission.
     */
    @Override
    public Observable<Long> count() {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                if(InteractionDatabase.getInstance().getActivateDb() == 1)
                    e.onNext(InteractionDatabase.getInstance().getEvaluationInfoDao().queryBuilder().count());
            }
        });
    }

    // Deletes every row after the first `limit` ones in the default sort order.
    @Override
    public void setLimit(final int limit) {
        // subscribeOn moves the whole chain onto the io scheduler; if count emits nothing because
        // the database is inactive, no load or delete follows.
        count().subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<List<EvaluationInfo>>>() {
                    @Override
                    public ObservableSource<List<EvaluationInfo>> apply(Long aLong) throws Exception {
                        // The count is narrowed to int only for subList; the comparison just below
                        // still uses the long value.
                        final int size = (int) (long) aLong;
                        // At or over the cap, rows from index limit to the end are removed: limit
                        // 100 with 130 rows gives subList(100, 130) and 30 deletions, while
                        // exactly 100 rows gives an empty list.
                        if(aLong >= limit) {
                            return Observable.create(new ObservableOnSubscribe<List<EvaluationInfo>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<EvaluationInfo>> e) throws Exception {
                                    e.onNext(InteractionDatabase.getInstance().getEvaluationInfoDao().queryBuilder()
                                            .orderAsc(EvaluationInfoDao.Properties.DefaultSort)
                                            .list()
                                            .subList(limit, size));
                                }
                            });
                        }
                        // Below the cap nothing is emitted, so the second flatMap and deleteAll
                        // never run.
                        return Observable.<List<EvaluationInfo>>empty();
                    }
                })
                .flatMap(new Function<List<EvaluationInfo>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<EvaluationInfo> evaluationInfos) throws Exception {
                        return deleteAll(evaluationInfos);
                    }
                })
                .subscribe(new Observer<Object>() {
                    // All four callbacks are empty, so neither a result nor an error from the
                    // trimming chain reaches any caller.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
