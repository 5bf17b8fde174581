package com.ralvadex.news.database.green;

import com.ralvadex.news.model.News;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session of the news offline database.
 */
public class DaoSession2 extends AbstractDaoSession {

    private final DaoConfig newsDaoConfig;
    private final NewsDao newsDao;

    public DaoSession2(Database db, IdentityScopeType type,
                       Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        newsDaoConfig = daoConfigMap.get(NewsDao.class).clone();
        newsDaoConfig.initIdentityScope(type);
        newsDao = new NewsDao(newsDaoConfig, this);
        registerDao(News.class, newsDao);
    }

    public void clear() {
        newsDaoConfig.clearIdentityScope();
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }
}
