package com.ralvadex.personalcenter.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session of the personal centre's database (the draft box).
 */
public class DraftBoxSession extends AbstractDaoSession {

    private final DaoConfig draftBoxInfoDaoConfig;
    private final DraftBoxInfoDao draftBoxInfoDao;

    public DraftBoxSession(Database db, IdentityScopeType type,
                           Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        draftBoxInfoDaoConfig = daoConfigMap.get(DraftBoxInfoDao.class).clone();
        draftBoxInfoDaoConfig.initIdentityScope(type);
        draftBoxInfoDao = new DraftBoxInfoDao(draftBoxInfoDaoConfig, this);
        registerDao(com.ralvadex.personalcenter.model.DraftBoxInfo.class, draftBoxInfoDao);
    }

    public void clear() {
        draftBoxInfoDaoConfig.clearIdentityScope();
    }

    public DraftBoxInfoDao getDraftBoxInfoDao() {
        return draftBoxInfoDao;
    }
}
