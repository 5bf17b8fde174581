/*
 * Holds one process-wide handle to Interaction.db and its greenDAO DAOs for answers, questions and
 * evaluations. init must run before the getters return usable values. It opens the database
 * through the migrating helper, builds the session, caches the three DAOs and then subscribes to
 * the remote offlineDatabase config. That config can set the activateDb flag and, when asked, drop
 * and recreate all three tables on the shared writable handle.
 */
package com.ralvadex.interaction;

import org.greenrobot.greendao.database.Database;

import presenter.AnswerInfoDaoAdapter;
import presenter.EvaluationRepository;
import presenter.QuestionInfoDaoAdapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralvadex.interaction.dao.db.AnswerInfoDao;
import com.ralvadex.interaction.dao.db.EvaluationInfoDao;
import com.ralvadex.interaction.dao.db.InteractionSchema;
import com.ralvadex.interaction.dao.db.InteractionSession;
import com.ralvadex.interaction.dao.db.MigratingOpenHelper;
import com.ralvadex.interaction.dao.db.QuestionInfoDao;
import com.ralvadex.news.model.OfflineDatabaseRes;
import com.ralvadex.libcommon.config.finals.AppConfigManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class InteractionDatabase {
  private static InteractionDatabase INSTANCE;
  public final static String DATABASE_NAME = "Interaction.db";
  private InteractionSession daoSession;

  private SQLiteDatabase database;

  private AnswerInfoDao answerInfoDao;
  private QuestionInfoDao questionInfoDao;
  private EvaluationInfoDao evaluationInfoDao;

  private Database writableDb;

  /**
   * Stays 1 until an offlineDatabase config value overrides it through setActivateDb.
   */
  private int activateDb = 1;

  private InteractionDatabase() {}

  public InteractionSession getDaoSession(){
    return daoSession;
  }

  public SQLiteDatabase getDatabase() {
    return database;
  }

  /**
   * If any step throws, the error is only printed and the fields assigned so far keep their
   * values, so after a failed first call the DAO getters return null. Calling init again replaces
   * the session and DAOs and subscribes to the config a second time.
   */
  public void init(Context context) {
    try {
      MigratingOpenHelper MigratingOpenHelper =
          new MigratingOpenHelper(context, DATABASE_NAME, null);
      database = MigratingOpenHelper.getWritableDatabase();
      writableDb = MigratingOpenHelper.getWritableDb();
      // The session is built on the greenDAO writable wrapper, the same handle later used to drop
      // and recreate tables.
      daoSession = new InteractionSchema(writableDb).createSession();
      answerInfoDao = daoSession.getAnswerDao();
      questionInfoDao = daoSession.getQuestionDao();
      evaluationInfoDao = daoSession.getEvaluationDao();
      observeOfflineDb();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates the single instance lazily; the second null check inside the lock stops two racing
   * threads from each creating one.
   */
  public static InteractionDatabase getInstance() {
    if (INSTANCE == null) {
      synchronized (InteractionDatabase.class) {
        if (INSTANCE == null) {
          INSTANCE = new InteractionDatabase();
        }
      }
    }
    return INSTANCE;
  }

  public AnswerInfoDao getAnswerInfoDao() {
    return answerInfoDao;
  }

  public QuestionInfoDao getQuestionInfoDao() {
    return questionInfoDao;
  }

  public EvaluationInfoDao getEvaluationInfoDao() {
    return evaluationInfoDao;
  }

  /**
   * Creates new question and answer adapters and hands each the same limit; this object keeps no
   * reference to either.
   */
  public void clearLocalData(int limit) {
    QuestionInfoDaoAdapter questionInfoDaoAdapter = new QuestionInfoDaoAdapter();
    questionInfoDaoAdapter.setLimit(limit);
    AnswerInfoDaoAdapter answerInfoDaoAdapter = new AnswerInfoDaoAdapter();
    answerInfoDaoAdapter.setLimit(limit);
  }

  public void updateDataChange(int fixedCount) {
    EvaluationRepository evaluationRepository = new EvaluationRepository();
    evaluationRepository.setLimit(fixedCount);
  }

  public int getActivateDb() {
    return activateDb;
  }

  public void setActivateDb(int activateDb) {
    this.activateDb = activateDb;
  }

  /**
   * Errors and completion are ignored, so a failed config fetch leaves activateDb and the tables
   * as they were.
   */
  private void observeOfflineDb() {
    AppConfigManager.getConfig("offlineDatabase", OfflineDatabaseRes.class)
        .subscribe(new Observer() {

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Object o) {
            handleConfig((OfflineDatabaseRes) o);
          }

          public void handleConfig(OfflineDatabaseRes bean) {
            if (bean != null && bean.switchManagerData != null) {//控制数据库使用
                InteractionDatabase.getInstance().setActivateDb(bean.switchManagerData.activateDB);
              // Only a deleteTable value of exactly 1 wipes data: all three tables are dropped if
              // present and then recreated empty, so every stored answer, question and evaluation
              // row is lost.
              if(bean.switchManagerData.deleteTable ==1){//需要删除表重新创建
                AnswerInfoDao.dropTable(writableDb, true);
                QuestionInfoDao.dropTable(writableDb, true);
                EvaluationInfoDao.dropTable(writableDb, true);
                QuestionInfoDao.createTable(writableDb, true);
                AnswerInfoDao.createTable(writableDb, true);
                EvaluationInfoDao.createTable(writableDb, true);
              }
            }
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
