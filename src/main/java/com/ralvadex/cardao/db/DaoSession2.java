/*
 * Holds one DAO per entity, bound to a single session over the database. The constructor copies
 * each DAO's config from the master's map and gives the copy an identity scope of the requested
 * type. It then builds the DAO around that copy and registers it under its entity class, so the
 * base session can route generic calls. Scope state lives in these copies, so clearing it affects
 * only this session.
 */
package com.ralvadex.cardao.db;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ralvadex.cardao.bean.Car;
import com.ralvadex.cardao.bean.MasterBrand;
import com.ralvadex.cardao.bean.Serial;
import com.ralvadex.cardao.bean.SerialImg;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession2 extends org.greenrobot.greendao.AbstractDaoSession {

    private final DaoConfig masterBrandDaoConfig;
    private final DaoConfig serialDaoConfig;
    private final DaoConfig serialImgDaoConfig;
    private final DaoConfig carDaoConfig;

    private final MasterBrandDao masterBrandDao;
    private final SerialDao serialDao;
    private final SerialImgDao serialImgDao;
    private final CarDao carDao;

    public DaoSession2(Database db, IdentityScopeType type,
                       Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
                               DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's config and from
        // other sessions; a class missing from the map makes get return null, and the clone call
        // then throws.
        masterBrandDaoConfig = daoConfigMap.get(MasterBrandDao.class).clone();
        masterBrandDaoConfig.initIdentityScope(type);

        serialDaoConfig = daoConfigMap.get(SerialDao.class).clone();
        serialDaoConfig.initIdentityScope(type);

        serialImgDaoConfig = daoConfigMap.get(SerialImgDao.class).clone();
        serialImgDaoConfig.initIdentityScope(type);

        carDaoConfig = daoConfigMap.get(CarDao.class).clone();
        carDaoConfig.initIdentityScope(type);

        masterBrandDao = new MasterBrandDao(masterBrandDaoConfig, this);
        serialDao = new SerialDao(serialDaoConfig, this);
        serialImgDao = new SerialImgDao(serialImgDaoConfig, this);
        carDao = new CarDao(carDaoConfig, this);

        // Maps each entity class to its DAO, so base-session methods given only an entity can find
        // the right DAO.
        registerDao(MasterBrand.class, masterBrandDao);
        registerDao(Serial.class, serialDao);
        registerDao(SerialImg.class, serialImgDao);
        registerDao(Car.class, carDao);
    }
    
    /**
     * Empties the cached entities of all four DAOs, so later loads build objects from the rows
     * again instead of returning previously held ones.
     */
    public void clearIdentityScopes() {
        masterBrandDaoConfig.clearIdentityScope();
        serialDaoConfig.clearIdentityScope();
        serialImgDaoConfig.clearIdentityScope();
        carDaoConfig.clearIdentityScope();
    }

    public MasterBrandDao getMasterBrandDao() {
        return masterBrandDao;
    }

    public SerialDao getSerialDao() {
        return serialDao;
    }

    public SerialImgDao getSerialImgDao() {
        return serialImgDao;
    }

    public CarDao getCarDao() {
        return carDao;
    }

}
