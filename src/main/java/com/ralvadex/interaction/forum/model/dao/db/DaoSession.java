package com.ralvadex.interaction.forum.model.dao.db;

import com.ralvadex.interaction.forum.model.dao.ForumCollectAndVisitData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig forumCollectAndVisitDataDaoConfig;
    private final ForumCollectAndVisitDataDao forumCollectAndVisitDataDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        forumCollectAndVisitDataDaoConfig = daoConfigMap.get(ForumCollectAndVisitDataDao.class).clone();
        forumCollectAndVisitDataDaoConfig.initIdentityScope(type);
        forumCollectAndVisitDataDao = new ForumCollectAndVisitDataDao(forumCollectAndVisitDataDaoConfig, this);
        registerDao(ForumCollectAndVisitData.class, forumCollectAndVisitDataDao);
    }

    public void clear() {
        forumCollectAndVisitDataDaoConfig.clearIdentityScope();
    }

    public ForumCollectAndVisitDataDao getForumCollectAndVisitDataDao() {
        return forumCollectAndVisitDataDao;
    }
}
