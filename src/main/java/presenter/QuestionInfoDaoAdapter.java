/*
 * Adapts the generated greenDAO QuestionInfoDao to the CrudDao interface by wrapping each database
 * call in an RxJava Observable whose body runs only when something subscribes. The untyped CrudDao
 * methods cast their arguments to ReviewInfo, ReviewInfo[] or Long and forward to typed overloads,
 * which do the DAO work. Apart from createQuery and findById, each entry point reaches the
 * database only when InteractionDatabase.getActivateDb() returns 1; for any other value the
 * Observable emits nothing. setLimit chains count, a load of the surplus rows and deleteAll into
 * one background pipeline that trims the table.
 */
package presenter;

import org.greenrobot.greendao.query.QueryBuilder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.ralvadex.interaction.InteractionDatabase;
import com.ralvadex.interaction.dao.db.QuestionInfoDao;
import com.ralvadex.interaction.daoadapter.CrudDao;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @see com.ralvadex.interaction.dao.db.QuestionInfoDao
 * 问答​实体类数据库操作
 */
public class QuestionInfoDaoAdapter implements CrudDao {
    @Override
    public Observable insert(Object o) {
        // The cast selects the typed insert(ReviewInfo) overload below; without it the call would
        // resolve back to this method. An argument that is not a ReviewInfo fails with
        // ClassCastException here, before any subscription.
        return insert((ReviewInfo) o);
    }

    @Override
    public Observable insertAll(Iterable iterable) {
        // The Iterable is passed to the DAO unchanged, and the whole batch runs in one DAO
        // transaction at subscription; no item is emitted.
        return Observable.create(new ObservableOnSubscribe<Void>() {

            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    InteractionDatabase.getInstance().getQuestionInfoDao().insertInTx(iterable);
                }
            }
        });
    }

    @Override
    public Observable insertMany(Object[] o) {
        // The cast needs the runtime array to be a ReviewInfo[]; a plain Object[] that merely
        // holds ReviewInfo items still throws ClassCastException.
        return insertInTx((ReviewInfo[]) o);
    }

    @Override
    public Observable replace(Object o) {
        // Forwards to insertOrReplace, so the stream emits the row id of the written entity.
        return insertOrReplace((ReviewInfo) o);
    }

    @Override
    public Observable replaceMany(Object[] o) {
        return insertOrReplaceInTx((ReviewInfo[]) o);
    }

    @Override
    public Observable updateAll(Iterable iterable) {
        return Observable.create(new ObservableOnSubscribe<Void>() {

            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    // Writes through insertOrReplaceInTx, so entities with no matching row are
                    // inserted, and entities with a matching row replace it.
                    InteractionDatabase.getInstance().getQuestionInfoDao().insertOrReplaceInTx(iterable);
                }
            }
        });
    }

    @Override
    public Observable remove(Object o) {
        return update((ReviewInfo) o);
    }

    @Override
    public Observable removeAll(Iterable iterable) {
        return Observable.create(new ObservableOnSubscribe<Void>() {

            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    InteractionDatabase.getInstance().getQuestionInfoDao().updateInTx(iterable);
                }
            }
        });
    }

    @Override
    public Observable removeMany(Object[] items) {
        return updateInTx((ReviewInfo[]) items);
    }

    @Override
    public Observable delete(Object o) {
        // The cast selects delete(ReviewInfo); without it the call would recurse into this method.
        return delete((ReviewInfo) o);
    }

    @Override
    public Observable deleteByKey(Object id) {
        // Casting to Long picks deleteByKey(Long) rather than this Object overload; a null id
        // passes the cast and reaches the DAO unchanged.
        return deleteByKey((Long) id);
    }

    @Override
    public Observable deleteAll(Iterable iterable) {
        return Observable.create(new ObservableOnSubscribe<Void>() {

            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    // setLimit passes its surplus rows here, so each trim deletes them in a single
                    // deleteInTx transaction.
                    InteractionDatabase.getInstance().getQuestionInfoDao().deleteInTx(iterable);
                }
            }
        });
    }

    @Override
    public Observable deleteMany(Object[] o) {
        // The same array-type rule as insertMany applies: the runtime array must be a
        // ReviewInfo[].
        return deleteInTx((ReviewInfo[]) o);
    }

    @Override
    public Observable<List<ReviewInfo>> queryAll() {
        return Observable.create(new ObservableOnSubscribe<List<ReviewInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ReviewInfo>> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    // loadAll returns the whole table as one list, so an empty table yields an
                    // empty list rather than completion.
                    e.onNext(InteractionDatabase.getInstance().getQuestionInfoDao().loadAll());
                }
            }
        });
    }

    @Override
    public Observable queryByKey(Object id) {
        // Delegates to load, which completes without an item when no row has the key.
        return load((Long) id);
    }

    @Override
    public Observable query(final QueryBuilder query) {
        return Observable.create(new ObservableOnSubscribe<List<ReviewInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ReviewInfo>> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    // forCurrentThread is needed because a greenDAO query belongs to the thread
                    // that created it, and this body runs on whatever thread subscribes. The
                    // caller's builder is built again on each subscription, so resubscribing
                    // reruns the query.
                    e.onNext(query.build().forCurrentThread().list());
                }
            }
        });
    }

    @Override
    public Observable queryOne(final QueryBuilder query) {
        return Observable.create(new ObservableOnSubscribe<ReviewInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ReviewInfo> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    // unique() gives null when nothing matches. That case becomes onComplete,
                    // because RxJava 2 rejects null items in onNext.
                    ReviewInfo result = (ReviewInfo) query.build().forCurrentThread().unique();
                    if (result != null) {
                        e.onNext(result);
                    } else {
                        e.onComplete();
                    }
                }
            }
        });
    }

    @Override
    public QueryBuilder createQuery() {
        // Returns a fresh builder for callers to fill and pass to query or queryOne. Unlike most
        // members, it does not consult getActivateDb.
        return InteractionDatabase.getInstance().getQuestionInfoDao().queryBuilder();
    }

    /**
     * The value from the DAO's load(id) is passed to onNext, or the source completes when no row exists.
     */
    public io.reactivex.Observable<ReviewInfo> load(final Long id) {
        return Observable.create(new ObservableOnSubscribe<ReviewInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ReviewInfo> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    ReviewInfo result = InteractionDatabase.getInstance().getQuestionInfoDao().load(id);
                    if (result != null) {
                        e.onNext(result);
                    } else {
                        e.onComplete();
                    }
                }
            }
        });
    }

    public io.reactivex.Observable<Void> deleteByKey(final Long id) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    InteractionDatabase.getInstance().getQuestionInfoDao().deleteByKey(id);
                }
            }
        });
    }

    public io.reactivex.Observable<Void> delete(final ReviewInfo entity) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    InteractionDatabase.getInstance().getQuestionInfoDao().delete(entity);
                }
            }
        });
    }

    public io.reactivex.Observable<Void> deleteInTx(final ReviewInfo... entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    InteractionDatabase.getInstance().getQuestionInfoDao().deleteInTx(entities);
                }
            }
        });
    }

    public io.reactivex.Observable<Void> update(final ReviewInfo entity) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    InteractionDatabase.getInstance().getQuestionInfoDao().update(entity);
                }
            }
        });
    }

    public io.reactivex.Observable<Void> updateInTx(final ReviewInfo... entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    InteractionDatabase.getInstance().getQuestionInfoDao().updateInTx(entities);
                }
            }
        });
    }

    public io.reactivex.Observable<Long> insert(final ReviewInfo entity) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    // Emits the row id that the DAO returns for the inserted entity.
                    e.onNext(InteractionDatabase.getInstance().getQuestionInfoDao().insert(entity));
                }
            }
        });
    }

    public io.reactivex.Observable<Void> insertInTx(final ReviewInfo... entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    InteractionDatabase.getInstance().getQuestionInfoDao().insertInTx(entities);
                }
            }
        });
    }

    public io.reactivex.Observable<Long> insertOrReplace(final ReviewInfo entity) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    // Emits the row id for the written entity; an entity whose key matches an
                    // existing row overwrites that row.
                    e.onNext(InteractionDatabase.getInstance().getQuestionInfoDao().insertOrReplace(entity));
                }
            }
        });
    }

    public io.reactivex.Observable<Void> insertOrReplaceInTx(final ReviewInfo... entities) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    InteractionDatabase.getInstance().getQuestionInfoDao().insertOrReplaceInTx(entities);
                }
            }
        });
    }

    /**
     * Synchronous, unlike the other reads: the query runs on the caller's thread. It returns the
     * row whose Id equals entityId, or null when no row matches or the database flag is not 1.
     */
    public ReviewInfo findById(Long entityId) {
        if (InteractionDatabase.getInstance().getActivateDb() == 1) {
            return InteractionDatabase.getInstance().getQuestionInfoDao().queryBuilder()
                    .where(QuestionInfoDao.Properties.Id.eq(entityId))
                    .build().forCurrentThread().unique();
        }
        return null;
    }

    @Override
    public io.reactivex.Observable<Long> count() {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    // A queryBuilder with no conditions counts every row. setLimit feeds this
                    // value into its trim step.
                    e.onNext(InteractionDatabase.getInstance().getQuestionInfoDao()
                            .queryBuilder().count());
                }
            }
        });
    }

    @Override
    public Observable<List<ReviewInfo>> queryPage(final int limit, final int page) {
        return Observable.create(new ObservableOnSubscribe<List<ReviewInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ReviewInfo>> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    // Pages are counted from 1 and sorted by Timestamp, smallest first. For
                    // example, limit 20 and page 3 give offset (3 - 1) * 20 = 40, which returns
                    // rows 41 to 60.
                    e.onNext(InteractionDatabase.getInstance().getQuestionInfoDao()
                            .queryBuilder()
                            .orderAsc(QuestionInfoDao.Properties.Timestamp)
                            .limit(limit)
                            .offset((page - 1) * limit)
                            .list());
                }
            }
        });
    }

    public Observable<List<ReviewInfo>> search(final int limit, final int page, final String seriesId,
                                               final String keywords, final String type) {
        return Observable.create(new ObservableOnSubscribe<List<ReviewInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ReviewInfo>> e) throws Exception {
                if (InteractionDatabase.getInstance().getActivateDb() == 1) {
                    QueryBuilder queryBuilder = InteractionDatabase.getInstance()
                            .getQuestionInfoDao().queryBuilder();
                    // Each where call adds an AND condition, so seriesId and keywords narrow the
                    // result together. A null or empty string skips its filter.
                    if (!TextUtils.isEmpty(seriesId)) {
                        queryBuilder.where(QuestionInfoDao.Properties.CarSeries
                                .eq(seriesId));
                    }
                    if (!TextUtils.isEmpty(keywords)) {
                        // Wrapping the keywords in % matches them anywhere in Title. Any % or _
                        // inside the keywords also acts as a LIKE wildcard.
                        queryBuilder.where(QuestionInfoDao.Properties.Title
                                .like("%" + keywords + "%"));
                    }
                    // type only chooses the ordering: any non-empty value sorts by Tag, otherwise
                    // rows sort by Timestamp. Its content is never compared with a column. Paging
                    // uses the same 1-based offset as queryPage.
                    if (!TextUtils.isEmpty(type)) {
                        queryBuilder.orderAsc(QuestionInfoDao.Properties.Tag)
                                .limit(limit)
                                .offset((page - 1) * limit);
                    } else {
                        queryBuilder
                                .orderAsc(QuestionInfoDao.Properties.Timestamp)
                                .limit(limit)
                                .offset((page - 1) * limit);
                    }
                    // With no filters and an empty type, this returns the same page as
                    // queryPage(limit, page).
                    e.onNext(queryBuilder.list());
                }
            }
        });
    }


    /**
     * Trims the table down to its first `limit` rows in DefaultOrder. The steps are: count on
     * Schedulers.io(), load the rows past the limit, then delete them with deleteAll. The
     * pipeline is fire-and-forget: the observer drops every event, errors included.
     */
    @Override
    public void setLimit(final int limit) {
        // subscribeOn moves count, and the stages chained after it, onto an io thread, so setLimit
        // returns before any row is touched.
        count().subscribeOn(Schedulers.io())
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // The Function is untyped, so the count arrives as an Object and is cast
                        // back to the Long that count() emits.
                        return loadExcess((Long) o);
                    }

                    // rows beyond the first `limit` entries, or none when the table is still within the limit
                    public ObservableSource<List<ReviewInfo>> loadExcess(final Long page) throws Exception {
                        // end is the row count narrowed to int and serves as the exclusive end
                        // index of the subList.
                        final int end = (int) ((long)page);
                        // For example, with limit 100 and 80 rows, the empty source means
                        // deleteAll never runs. With exactly 100 rows the check passes, but
                        // subList(100, 100) is empty, so nothing is deleted.
                        if (page < limit) {
                            return io.reactivex.Observable.<List<ReviewInfo>>empty();
                        }
                        return io.reactivex.Observable.create(new ObservableOnSubscribe<List<ReviewInfo>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<ReviewInfo>> e) throws Exception {
                                // Loads the full table sorted by Timestamp and keeps the indices
                                // from limit up to end. With limit 100 and 120 rows this is
                                // subList(100, 120): the 20 rows with the largest Timestamps.
                                e.onNext(InteractionDatabase.getInstance().getQuestionInfoDao().queryBuilder()
                                        .orderAsc(QuestionInfoDao.Properties.Timestamp)
                                        .list().subList(limit, end));
                            }
                        });
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // The raw Object is the surplus list from the previous stage; it is cast
                        // to List and handed to deleteAll.
                        return deleteExisting((List) o);
                    }

                    public ObservableSource<?> deleteExisting(List<ReviewInfo> news) throws Exception {
                        return QuestionInfoDaoAdapter.this.deleteAll(news);
                    }
                }).subscribe(new Observer<Object>() {
            // The Disposable is not kept, so a trim cannot be cancelled once it has started.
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
