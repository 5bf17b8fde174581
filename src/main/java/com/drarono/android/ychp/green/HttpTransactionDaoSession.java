/*
 * Holds one HttpTransactionDao bound to a per-session copy of its config, so the generic session
 * API (such as queryBuilder by entity class) reaches that DAO.
 */
package com.drarono.android.ychp.green;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;


import com.drarono.android.ychp.model.HttpTransaction;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class HttpTransactionDaoSession extends AbstractDaoSession {

    private final DaoConfig httpTransactionDaoConfig;

    private final HttpTransactionDao httpTransactionDao;

    public HttpTransactionDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing cached entities
        // with other sessions; the lookup depends on the master having registered
        // HttpTransactionDao.
        httpTransactionDaoConfig = daoConfigMap.get(HttpTransactionDao.class).clone();
        httpTransactionDaoConfig.initIdentityScope(type);

        httpTransactionDao = new HttpTransactionDao(httpTransactionDaoConfig, this);

        // Maps the entity class to this DAO so that calls keyed by HttpTransaction.class resolve
        // here.
        registerDao(HttpTransaction.class, httpTransactionDao);
    }

    public void clearIdentityScope() {
        // Drops cached entities, so later loads read fresh rows from the database.
        httpTransactionDaoConfig.clearIdentityScope();
    }

    public HttpTransactionDao getHttpTransactionDao() {
        return httpTransactionDao;
    }

}
