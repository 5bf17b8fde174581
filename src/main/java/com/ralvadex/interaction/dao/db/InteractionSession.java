/*
 * Gives one session its own DAO for each of the three tables. It clones each DAO's config from the
 * schema's map and gives the clone the requested identity scope, so cached entities stay in this
 * session. It then maps entity classes to those DAOs for greenDAO's generic session methods.
 */
package com.ralvadex.interaction.dao.db;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;

import presenter.AnswerInfo;
import presenter.EvaluationInfo;
import presenter.ReviewInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Session holding the DAOs of the interaction schema.
 */
public class InteractionSession extends AbstractDaoSession {

    private final AnswerInfoDao answerDao;
    private final EvaluationInfoDao evaluationDao;
    private final QuestionInfoDao questionDao;

    private final DaoConfig answerDaoConfig;
    private final DaoConfig evaluationDaoConfig;
    private final DaoConfig questionDaoConfig;

    public InteractionSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the schema's config unchanged for other sessions; a class missing from
        // the map makes get return null and the clone call fail.
        answerDaoConfig = daoConfigMap.get(AnswerInfoDao.class).clone();
        answerDaoConfig.initIdentityScope(type);

        evaluationDaoConfig = daoConfigMap.get(EvaluationInfoDao.class).clone();
        evaluationDaoConfig.initIdentityScope(type);

        questionDaoConfig = daoConfigMap.get(QuestionInfoDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have an identity scope, since each DAO takes
        // its config.
        answerDao = new AnswerInfoDao(answerDaoConfig, this);
        evaluationDao = new EvaluationInfoDao(evaluationDaoConfig, this);
        questionDao = new QuestionInfoDao(questionDaoConfig, this);

        // The session's generic entity calls look up the DAO by these entity-class keys.
        registerDao(AnswerInfo.class, answerDao);
        registerDao(EvaluationInfo.class, evaluationDao);
        registerDao(ReviewInfo.class, questionDao);
    }
    
    public void clearAllDaoCaches(){
        // Only the cached entities are dropped, so later loads read from the database again; table
        // contents are untouched.
        answerDaoConfig.clearIdentityScope();
        evaluationDaoConfig.clearIdentityScope();
        questionDaoConfig.clearIdentityScope();
    }
    
    public AnswerInfoDao getAnswerDao() {
        return answerDao;
    }

    public EvaluationInfoDao getEvaluationDao() {
        return evaluationDao;
    }

    public QuestionInfoDao getQuestionDao() {
        return questionDao;
    }

}
