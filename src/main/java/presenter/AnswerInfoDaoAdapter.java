/*
 * Wraps the greenDAO table of AnswerInfo rows in RxJava Observables for the generic CrudDao
 * contract, and adds lookups by question id and a size cap. Each Observable is built with
 * Observable.create, so no database work happens until someone subscribes. The work then runs on
 * the subscriber's thread unless the caller adds subscribeOn. Most bodies first check that
 * InteractionDatabase reports an active-database value of 1 and otherwise emit nothing; when they
 * run, they emit at most one item and none signals completion. setLimit chains count, a sorted
 * load and deleteAll into one background pipeline.
 */
package presenter;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import com.ralvadex.interaction.InteractionDatabase;
import com.ralvadex.interaction.dao.db.AnswerInfoDao;
import com.ralvadex.interaction.daoadapter.CrudDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.greenrobot.greendao.Property;

import java.util.List;

/**
 * Every DAO access goes through the InteractionDatabase singleton rather than a stored field, so
 * instances carry no state and are interchangeable.
 */
public class AnswerInfoDaoAdapter implements CrudDao<AnswerInfo, Long> {

   /**
    * Emits the row id greenDAO returns for the new row; the insert runs on each subscription, so
    * subscribing twice inserts twice.
    */
   @Override
   public Observable<Long> insert(final AnswerInfo answerInfo) {
      return Observable.create(new ObservableOnSubscribe<Long>() {
         public void subscribe(ObservableEmitter<Long> e) throws Exception {
            // When the flag is not 1, the subscriber gets neither an item nor a terminal signal.
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               e.onNext(Long.valueOf(InteractionDatabase.getInstance().getAnswerInfoDao().insert(answerInfo)));
            }

         }
      });
   }

   /**
    * Writes the whole Iterable in one transaction via insertInTx and emits no item; insertMany
    * below does the same for a varargs array.
    */
   @Override
   public Observable insertAll(final Iterable answerInfos) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               InteractionDatabase.getInstance().getAnswerInfoDao().insertInTx(answerInfos);
            }

         }
      });
   }

   @Override
   public Observable<Void> insertMany(final AnswerInfo... answerInfos) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               InteractionDatabase.getInstance().getAnswerInfoDao().insertInTx(answerInfos);
            }

         }
      });
   }

   /**
    * insertOrReplace writes the row whether or not its key already exists, and the resulting row
    * id is emitted.
    */
   @Override
   public Observable<Long> replace(final AnswerInfo answerInfo) {
      return Observable.create(new ObservableOnSubscribe<Long>() {
         public void subscribe(ObservableEmitter<Long> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               e.onNext(Long.valueOf(InteractionDatabase.getInstance().getAnswerInfoDao().insertOrReplace(answerInfo)));
            }

         }
      });
   }

   /**
    * Array form of replace, run as one transaction with no item emitted.
    */
   @Override
   public Observable<Void> replaceMany(final AnswerInfo... answerInfos) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               InteractionDatabase.getInstance().getAnswerInfoDao().insertOrReplaceInTx(answerInfos);
            }

         }
      });
   }

   @Override
   public Observable updateAll(final Iterable answerInfos) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               InteractionDatabase.getInstance().getAnswerInfoDao().insertOrReplaceInTx(answerInfos);
            }

         }
      });
   }

   @Override
   public Observable<Void> remove(final AnswerInfo answerInfo) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               InteractionDatabase.getInstance().getAnswerInfoDao().update(answerInfo);
            }

         }
      });
   }

   @Override
   public Observable removeAll(final Iterable answerInfos) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               InteractionDatabase.getInstance().getAnswerInfoDao().updateInTx(answerInfos);
            }

         }
      });
   }

   @Override
   public Observable<Void> removeMany(final AnswerInfo... answerInfos) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               InteractionDatabase.getInstance().getAnswerInfoDao().updateInTx(answerInfos);
            }

         }
      });
   }

   /**
    * Deletes the row whose key matches the entity's key.
    */
   @Override
   public Observable<Void> delete(final AnswerInfo answerInfo) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               InteractionDatabase.getInstance().getAnswerInfoDao().delete(answerInfo);
            }

         }
      });
   }

   /**
    * Unlike most methods here, this runs the delete without consulting the active-database flag;
    * deleteMany below behaves the same way.
    */
   @Override
   public Observable<Void> deleteByKey(final Long key) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            InteractionDatabase.getInstance().getAnswerInfoDao().deleteByKey(key);
         }
      });
   }

   /**
    * setLimit uses this to drop the trimmed rows; all the deletes share one transaction.
    */
   @Override
   public Observable deleteAll(final Iterable answerInfos) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               InteractionDatabase.getInstance().getAnswerInfoDao().deleteInTx(answerInfos);
            }

         }
      });
   }

   @Override
   public Observable<Void> deleteMany(final AnswerInfo... answerInfos) {
      return Observable.create(new ObservableOnSubscribe<Void>() {
         public void subscribe(ObservableEmitter<Void> e) throws Exception {
            InteractionDatabase.getInstance().getAnswerInfoDao().deleteInTx(answerInfos);
         }
      });
   }

   /**
    * Loads the full table into one List, emitted as a single item.
    */
   @Override
   public Observable<List<AnswerInfo>> queryAll() {
      return Observable.create(new ObservableOnSubscribe<List<AnswerInfo>>() {
         public void subscribe(ObservableEmitter<List<AnswerInfo>> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               e.onNext(InteractionDatabase.getInstance().getAnswerInfoDao().loadAll());
            }

         }
      });
   }

   /**
    * Emits the row whose primary key equals key.
    */
   @Override
   public Observable<AnswerInfo> queryByKey(final Long key) {
      return Observable.create(new ObservableOnSubscribe<AnswerInfo>() {
         public void subscribe(ObservableEmitter<AnswerInfo> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               e.onNext(InteractionDatabase.getInstance().getAnswerInfoDao().load(key));
            }

         }
      });
   }

   /**
    * Runs a caller-built builder, typically one from createQuery. Build and forCurrentThread
    * happen inside subscribe, so the Query belongs to the thread performing the subscription, as
    * greenDAO requires for Query objects.
    */
   @Override
   public Observable query(final QueryBuilder queryBuilder) {
      return Observable.create(new ObservableOnSubscribe<List<AnswerInfo>>() {
         public void subscribe(ObservableEmitter<List<AnswerInfo>> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               e.onNext(queryBuilder.build().forCurrentThread().list());
            }

         }
      });
   }

   /**
    * Same as query, but emits the single match from unique(), which greenDAO rejects with an
    * exception when more than one row matches.
    */
   @Override
   public Observable queryOne(final QueryBuilder queryBuilder) {
      return Observable.create(new ObservableOnSubscribe<AnswerInfo>() {
         public void subscribe(ObservableEmitter<AnswerInfo> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               e.onNext((AnswerInfo)queryBuilder.build().forCurrentThread().unique());
            }

         }
      });
   }

   /**
    * Pages start at 1 and are ordered newest insertDbTime first. Page 3 with pageSize 20 gives
    * offset (3 - 1) * 20 = 40, so rows 41 to 60 are emitted.
    */
   @Override
   public Observable<List<AnswerInfo>> queryPage(final int page, final int pageSize) {
      return Observable.create(new ObservableOnSubscribe<List<AnswerInfo>>() {
         public void subscribe(ObservableEmitter<List<AnswerInfo>> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               e.onNext(InteractionDatabase.getInstance().getAnswerInfoDao().queryBuilder().orderDesc(new Property[]{AnswerInfoDao.Properties.insertDbTime}).limit(pageSize).offset((page - 1) * pageSize).list());
            }

         }
      });
   }

   /**
    * Returns a fresh builder synchronously and skips the active-database check; pass it to query
    * or queryOne to run it through an Observable.
    */
   @Override
   public QueryBuilder createQuery() {
      return InteractionDatabase.getInstance().getAnswerInfoDao().queryBuilder();
   }

   /**
    * Counts through a builder with no conditions, which covers the whole table. setLimit depends
    * on this value, so when the database is inactive no trimming happens.
    */
   @Override
   public Observable<Long> count() {
      return Observable.create(new ObservableOnSubscribe<Long>() {
         public void subscribe(ObservableEmitter<Long> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               e.onNext(Long.valueOf(InteractionDatabase.getInstance().getAnswerInfoDao().queryBuilder().count()));
            }

         }
      });
   }

   /**
    * Matches on the questionId column, not the key. unique() fails if several answers share that
    * question id; loadAllByCode handles that case.
    */
   public Observable<AnswerInfo> loadByCode(final String code) {
      return Observable.create(new ObservableOnSubscribe<AnswerInfo>() {
         public void subscribe(ObservableEmitter<AnswerInfo> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               e.onNext(InteractionDatabase.getInstance().getAnswerInfoDao().queryBuilder().where(AnswerInfoDao.Properties.questionId.eq(code), new WhereCondition[0]).unique());
            }

         }
      });
   }

   /**
    * Synchronous twin of loadByCode, running on the caller's thread without the active-database
    * check.
    */
   public AnswerInfo findByCode(String code) {
      return InteractionDatabase.getInstance().getAnswerInfoDao().queryBuilder().where(AnswerInfoDao.Properties.questionId.eq(code), new WhereCondition[0]).unique();
   }

   /**
    * Synchronous list of every answer for the question id, with no ordering applied, unlike
    * loadAllByCode.
    */
   public List<AnswerInfo> findAllByCode(String code) {
      return InteractionDatabase.getInstance().getAnswerInfoDao().queryBuilder().where(AnswerInfoDao.Properties.questionId.eq(code), new WhereCondition[0]).list();
   }

   /**
    * Emits all answers for the question id, newest insertDbTime first.
    */
   public Observable<List<AnswerInfo>> loadAllByCode(final String code) {
      return Observable.create(new ObservableOnSubscribe<List<AnswerInfo>>() {
         public void subscribe(ObservableEmitter<List<AnswerInfo>> e) throws Exception {
            if(InteractionDatabase.getInstance().getActivateDb() == 1) {
               e.onNext(InteractionDatabase.getInstance().getAnswerInfoDao().queryBuilder().where(AnswerInfoDao.Properties.questionId.eq(code), new WhereCondition[0]).orderDesc(new Property[]{AnswerInfoDao.Properties.insertDbTime}).list());
            }

         }
      });
   }

   // Deletes every row past the first {@code limit} ones in insert-time order.
   @Override
   public void setLimit(final int limit) {
      // The count runs on the io scheduler and the later flatMap stages continue on that thread,
      // so setLimit returns before any row is removed.
      this.count().subscribeOn(Schedulers.io()).flatMap(new Function<Long, ObservableSource<List<AnswerInfo>>>() {
         public ObservableSource<List<AnswerInfo>> apply(final Long id) throws Exception {
            // next is the row count narrowed to int and serves as the exclusive end index of the
            // subList below.
            final int next = (int)id.longValue();
            return id.longValue() < (long)limit?null:Observable.create(new ObservableOnSubscribe<List<AnswerInfo>>() {
               public void subscribe(ObservableEmitter<List<AnswerInfo>> e) throws Exception {
                  // Sorting newest first puts the rows to keep at indexes 0 to limit - 1. With
                  // limit 100 and 130 rows, subList(100, 130) selects the 30 oldest rows.
                  e.onNext(InteractionDatabase.getInstance().getAnswerInfoDao().queryBuilder().orderDesc(new Property[]{AnswerInfoDao.Properties.insertDbTime}).list().subList(limit, next));
               }
            });
         }
      }).flatMap(new Function<List<AnswerInfo>, ObservableSource<?>>() {
         public ObservableSource<?> apply(List<AnswerInfo> answerInfos) throws Exception {
            // Deletes the selected rows in one transaction through deleteAll, which checks the
            // active-database flag again.
            return AnswerInfoDaoAdapter.this.deleteAll(answerInfos);
         }
      }).subscribe(new Observer<Object>() {
         // The observer ignores every signal, errors included, so nothing that happens in the
         // chain is reported back to the caller.
         public void onSubscribe(Disposable d) {
         }

         public void onNext(Object o) {
         }

         public void onError(Throwable e) {
         }

         public void onComplete() {
         }
      });
   }
}
