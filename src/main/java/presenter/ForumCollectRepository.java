/*
 * Stores per-forum collect and visit flags in the greenDAO table behind ForumDatabase and reads
 * them back. Each database operation is wrapped in an RxJava Observable created lazily, so nothing
 * touches the database until subscription and the caller chooses the scheduler. Saves upsert a row
 * by forumId and stamp updateDbTime, which every sorted query orders by, newest first. Saving a
 * collect state also trims the table: trimCollectedForums counts rows on the io scheduler and,
 * through deleteForums, deletes all but the newest 200 in its own subscription. ForumDatabase.init
 * must have run first, since every method uses its DAO.
 */
package presenter;

import org.greenrobot.greendao.query.QueryBuilder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import com.ralvadex.interaction.forum.model.dao.ForumCollectAndVisitData;
import com.ralvadex.interaction.forum.model.dao.db.ForumCollectAndVisitDataDao;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ForumCollectRepository {
    /**
     * Emits no item: the effect is the write itself, and an exception thrown inside subscribe
     * reaches the subscriber as onError.
     */
    public Observable<Void> saveCollectState(ForumCollectAndVisitData forumCollectData) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                // Loads by forumId as the key; an existing row keeps its other fields, visitState
                // included, and takes only the collect state, name and image from the argument.
                ForumCollectAndVisitData entity = ForumDatabase.getInstance().getCollectDao().load(forumCollectData.forumId);
                if (entity != null) {
                    entity.collectState = forumCollectData.collectState;
                    entity.forumName = forumCollectData.forumName;
                    entity.forumImageUrl = forumCollectData.forumImageUrl;
                    entity.updateDbTime = System.currentTimeMillis();
                    ForumDatabase.getInstance().getCollectDao().update(entity);
                } else {
                    // A new row is inserted as given, with only updateDbTime set here, so the
                    // caller's visitState is stored too.
                    forumCollectData.updateDbTime = System.currentTimeMillis();
                    ForumDatabase.getInstance().getCollectDao().insert(forumCollectData);
                }

                // Runs after the write, so the row just saved counts toward the 200 kept; the trim
                // subscribes on io and does not hold up this subscription.
                trimCollectedForums(200);
            }
        });
    }

    /**
     * Counts every row in the table, whether collected, visited or neither, and emits that one
     * number.
     */
    public Observable<Long> countCollectedForums() {
        return Observable.create(new ObservableOnSubscribe<Long>() {

            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                long count = ForumDatabase.getInstance().getCollectDao().queryBuilder()
                        .count();
                e.onNext(count);
            }
        });
    }

    /**
     * offset is the number of newest rows kept; the empty observer below ignores every result and
     * any error in the chain.
     */
    public void trimCollectedForums(final int offset) {
        countCollectedForums()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<List<ForumCollectAndVisitData>>>() {
                    @Override
                    public ObservableSource<List<ForumCollectAndVisitData>> apply(Long aLong) throws Exception {
                        // Narrowed to int so it can serve as the end index of subList.
                        final int cnt = aLong.intValue();
                        if (aLong < offset) { // 要删除的没有，取消删除
                            return null;
                        } else {
                            return Observable.create(new ObservableOnSubscribe<List<ForumCollectAndVisitData>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<ForumCollectAndVisitData>> e) throws Exception {
                                    // All rows, newest first, so the rows past offset are the
                                    // oldest by updateDbTime.
                                    List<ForumCollectAndVisitData> forums = ForumDatabase.getInstance().getCollectDao()
                                            .queryBuilder().orderDesc(ForumCollectAndVisitDataDao.Properties.UpdateDbTime)
                                            .list();
                                    // Keeps only the rows past the newest offset for deletion:
                                    // with 250 rows and offset 200, indices 200 to 249, the 50
                                    // oldest, are deleted; with exactly 200 rows the sublist is
                                    // empty.
                                    forums = forums.subList(offset, cnt);
                                    e.onNext(forums);
                                }
                            });
                        }
                    }
                })
                .flatMap(new Function<List<ForumCollectAndVisitData>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<ForumCollectAndVisitData> forumData) throws Exception {
                        // The batch delete runs within this same io-scheduled chain.
                        return deleteForums(forumData);
                    }
                })
                .subscribe(new Observer<Object>() {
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

    /**
     * Same upsert as saveCollectState but for visitState, and it does not trim, so visit saves can
     * grow the table until a trim runs.
     */
    public Observable<Void> saveVisitState(ForumCollectAndVisitData forumCollectData) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                ForumCollectAndVisitData entity = ForumDatabase.getInstance().getCollectDao().load(forumCollectData.forumId);
                if (entity != null) {
                    entity.visitState = forumCollectData.visitState;
                    entity.forumName = forumCollectData.forumName;
                    entity.forumImageUrl = forumCollectData.forumImageUrl;
                    entity.updateDbTime = System.currentTimeMillis();
                    ForumDatabase.getInstance().getCollectDao().update(entity);
                } else {
                    forumCollectData.updateDbTime = System.currentTimeMillis();
                    ForumDatabase.getInstance().getCollectDao().insert(forumCollectData);
                }
            }
        });
    }

    /**
     * offset is the row limit for each of the two queries, so up to twice that many items are
     * emitted, collected forums first.
     */
    public Observable<List<ForumCollectAndVisitData>> loadCollectAndVisitForums(int offset) {
        return Observable.create(new ObservableOnSubscribe<List<ForumCollectAndVisitData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ForumCollectAndVisitData>> e) throws Exception {

                QueryBuilder<ForumCollectAndVisitData> collectBuilder = ForumDatabase.getInstance().getCollectDao().queryBuilder();
                // Newest collected forums, at most offset rows.
                collectBuilder
                        .orderDesc(ForumCollectAndVisitDataDao.Properties.UpdateDbTime)
                        .where(ForumCollectAndVisitDataDao.Properties.CollectState.eq(1))
                        .limit(offset);
                // 先取 collect
                List<ForumCollectAndVisitData> list = collectBuilder.list();
                List<ForumCollectAndVisitData> items = new ArrayList<>();
                //去掉已经加进去的object
                QueryBuilder<ForumCollectAndVisitData> visitBuilder = ForumDatabase.getInstance().getCollectDao().queryBuilder();
                visitBuilder
                        .orderDesc(ForumCollectAndVisitDataDao.Properties.UpdateDbTime)
                        .where(ForumCollectAndVisitDataDao.Properties.VisitState.eq(1));

                // Each where() call adds an AND condition, so for collected forums 3 and 7 the
                // visit query becomes VisitState = 1 AND ForumId != 3 AND ForumId != 7; a forum
                // both collected and visited appears once, in the collected part.
                if (list != null && list.size() > 0) {
                    items.addAll(list);
                    for (int i = 0; i < list.size(); i++) {
                        ForumCollectAndVisitData data = list.get(i);
                        visitBuilder
                                .where(ForumCollectAndVisitDataDao.Properties.ForumId.notEq(data.forumId));
                    }
                }

                // 再取 visit
                visitBuilder
                        .limit(offset);
                // Visited rows are appended after all collected ones, whatever their update times.
                items.addAll(visitBuilder.list());
                e.onNext(items);
            }
        });
    }

    /**
     * Deletes all the given rows in one transaction when subscribed; emits no item.
     */
    public Observable<Void> deleteForums(final Iterable<ForumCollectAndVisitData> forums) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                ForumDatabase.getInstance().getCollectDao().deleteInTx(forums);
            }
        });
    }

    /**
     * Queries the ForumId column and emits the single matching row.
     */
    public Observable<ForumCollectAndVisitData> loadForumById(final Long forumId) {
        return Observable.create(new ObservableOnSubscribe<ForumCollectAndVisitData>() {
            @Override
            public void subscribe(ObservableEmitter<ForumCollectAndVisitData> e) throws Exception {
                QueryBuilder<ForumCollectAndVisitData> builder = ForumDatabase.getInstance().getCollectDao().queryBuilder();
                builder.where(ForumCollectAndVisitDataDao.Properties.ForumId.eq(forumId));
                e.onNext(builder.unique());
            }
        });
    }

    /**
     * lastItemUpdateTime is used only as the row limit: at most that many collected forums are
     * emitted, newest first.
     */
    public Observable<List<ForumCollectAndVisitData>> loadCollectedForums(int lastItemUpdateTime) {
        return Observable.create(new ObservableOnSubscribe<List<ForumCollectAndVisitData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ForumCollectAndVisitData>> e) throws Exception {
                QueryBuilder<ForumCollectAndVisitData> builder = ForumDatabase.getInstance().getCollectDao().queryBuilder();
                builder
                        .orderDesc(ForumCollectAndVisitDataDao.Properties.UpdateDbTime)
                        .where(ForumCollectAndVisitDataDao.Properties.CollectState.eq(1))
                        .limit(lastItemUpdateTime);
                List<ForumCollectAndVisitData> list = builder.list();
                e.onNext(list);
            }
        });
    }

    /**
     * Same as loadCollectedForums but filters on VisitState, with lastItemUpdateTime again used
     * only as the limit.
     */
    public Observable<List<ForumCollectAndVisitData>> loadVisitedForums(int lastItemUpdateTime) {
        return Observable.create(new ObservableOnSubscribe<List<ForumCollectAndVisitData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ForumCollectAndVisitData>> e) throws Exception {
                QueryBuilder<ForumCollectAndVisitData> builder = ForumDatabase.getInstance().getCollectDao().queryBuilder();
                builder
                        .orderDesc(ForumCollectAndVisitDataDao.Properties.UpdateDbTime)
                        .where(ForumCollectAndVisitDataDao.Properties.VisitState.eq(1))
                        .limit(lastItemUpdateTime);
                List<ForumCollectAndVisitData> list = builder.list();
                e.onNext(list);
            }
        });
    }
}
